/*
 * Each public operation of PowerSupply either runs here or is shipped to another process,
 * depending on bits in coordinationState. A forwarded call always follows the same steps: get a
 * messenger for a fixed method index, encode the arguments in order, send, decode a typed reply if
 * there is one, then free the messenger. The master-level operations test mask 0xc, while the
 * attribute accessors test only bit 4. Local setters of plain fields route the change through the
 * current transaction when localId is nonzero. encodeState, decodeState and copyFrom move the
 * whole field set in one fixed order.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated variant of PowerSupply: while the coordination state flags this
// object as a proxy, each call is forwarded through a client messenger;
// otherwise it is handled locally.
public class PowerSupplyX
   extends PowerSupply
{
   /**
    * Mask 0xc covers two bits, so the call is forwarded if either bit is set. With
    * coordinationState 8, 8 & 0xc is 8 and the request goes out, while the attribute methods
    * below, which test only 4, would still run locally.
    */
   public void deleteMaster()
   {
      if ((coordinationState & 0xc) != 0)
      {
         // Index 0 identifies this method to the receiving side. Each method here has its own
         // index, so an index must not be changed on one side only or reused for another method.
         ClientMessenger messenger = getClientMessenger(0);
         // No argument is encoded and the reply is not read; the request is sent only for its
         // effect.
         messenger.sendRequest();
         // On the normal path the messenger is freed once the request is done, and it is not
         // touched afterwards.
         messenger.free();
      }
      else
         super.deleteMaster();
   }
   public void disableResourceCommits()
   {
      if ((coordinationState & 0xc) != 0)
      {
         // Index 1; the inherited method runs only when neither bit of 0xc is set.
         ClientMessenger messenger = getClientMessenger(1);
         messenger.sendRequest();
         messenger.free();
      }
      else
         super.disableResourceCommits();
   }
   public Sequence performQuery(String query, Filter filter)
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger = getClientMessenger(2);
         messenger.encodeString(query);
         messenger.encodeCoordinatedObject(filter);
         // Arguments are encoded before sendRequest, in a fixed order: the query as a string first,
         // then the filter as a coordinated object. The reply is decoded before free(), and the
         // messenger is not used after that.
         Sequence result = (Sequence) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      // The local path hands both arguments unchanged to the inherited query.
      return super.performQuery(query, filter);
   }
   public void purgeMaster()
   {
      if ((coordinationState & 0xc) != 0)
      {
         // Index 3, with no arguments and no reply, like deleteMaster.
         ClientMessenger messenger = getClientMessenger(3);
         messenger.sendRequest();
         messenger.free();
      }
      else
         super.purgeMaster();
   }
   public boolean storeMaster()
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger = getClientMessenger(4);
         // The reply is read with decodeBoolean, so the receiving side must answer index 4 with a
         // boolean.
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      }
      return (super.storeMaster());
   }
   /**
    * This overload gets its own index, 5, distinct from the no-argument storeMaster, and sends the
    * connection as a coordinated object.
    */
   public boolean storeMaster(DatabaseConnection connection)
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger = getClientMessenger(5);
         messenger.encodeCoordinatedObject(connection);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      }
      return (super.storeMaster(connection));
   }
   /**
    * Tests only bit 4, unlike the master operations. Locally it returns the name field directly,
    * whereas getName (index 38) goes through the inherited getName.
    */
   public String privateGetName()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(6);
         String result = (String) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return (name);
   }
   /**
    * When forwarded, the setter sends the new value and ignores the reply, and this object's own
    * name field is left untouched.
    */
   public void setName(String value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(7);
         messenger.encodeString(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      // A nonzero localId routes the change through the transaction. update records the field
      // name, the new value and the event name objectUpdated before the field is written, and
      // commitStatement runs after. With localId 0 the field is set with no transaction involved.
      if (localId != 0)
      {
         com.solvino.coordinator.transactionMgr.AbstractTransaction t = getTransaction();
         // The field is identified to the transaction by this string, so renaming the field means
         // changing the literal too.
         t.update(this, "name", value, "objectUpdated");
         name = value;
         t.commitStatement();
      }
      else
         name = value;
      return;
   }
   public String getCaption()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(8);
         String result = (String) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return (caption);
   }
   public String getDescription()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(9);
         String result = (String) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return (description);
   }
   public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet()
   {
      if ((coordinationState & 4) != 0)
      {
         // Index 11. The local path delegates to the inherited method rather than reading a field.
         ClientMessenger messenger = getClientMessenger(11);
         com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return (super.getPhysicalFacet());
   }
   public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(12);
         com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return (primaryFacet);
   }
   public String getStatusDescription()
   {
      if ((coordinationState & 4) != 0)
      {
         // Uses index 41 rather than the next number in this class; indices are fixed per method,
         // not by position in the file.
         ClientMessenger messenger = getClientMessenger(41);
         String result = (String) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return super.getStatusDescription();
   }
   public com.solvino.coordinator.utilities.IdentitySet getSubelements()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(14);
         com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return super.getSubelements();
   }
   /**
    * The Class argument goes out through encodeClass. This overload uses index 15, apart from the
    * no-argument version at 14.
    */
   public com.solvino.coordinator.utilities.Sequence getSubelements(Class aType)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(15);
         messenger.encodeClass(aType);
         Sequence result = (Sequence) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return super.getSubelements(aType);
   }
   public com.solvino.coordinator.utilities.IdentitySet getSubfacets()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(16);
         com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return super.getSubfacets();
   }
   public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(17);
         com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return (superelement);
   }
   public boolean isInstalled()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(18);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      }
      return (installed);
   }
   /**
    * Although it is named like the master operations, this tests only bit 4, so with
    * coordinationState 8 it runs locally.
    */
   public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(19);
         com.solvino.coordinator.transactionMgr.TransactionEvent result = (com.solvino.coordinator.transactionMgr.TransactionEvent) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return super.refreshMaster();
   }
   public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(20);
         // The element is sent as a coordinated object and the answer is decoded as a boolean.
         messenger.encodeCoordinatedObject(element);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      }
      return super.representsSameThingAs(element);
   }
   public void setCaption(String value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(21);
         messenger.encodeString(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      if (localId != 0)
      {
         com.solvino.coordinator.transactionMgr.AbstractTransaction t = getTransaction();
         // Same transaction sequence as setName, recorded under the field name caption.
         t.update(this, "caption", value, "objectUpdated");
         caption = value;
         t.commitStatement();
      }
      else
         caption = value;
      return;
   }
   public void setDescription(String value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(22);
         messenger.encodeString(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      if (localId != 0)
      {
         com.solvino.coordinator.transactionMgr.AbstractTransaction t = getTransaction();
         t.update(this, "description", value, "objectUpdated");
         description = value;
         t.commitStatement();
      }
      else
         description = value;
      return;
   }
   public void setInstalled(boolean value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(23);
         messenger.encodeBoolean(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      if (localId != 0)
      {
         com.solvino.coordinator.transactionMgr.AbstractTransaction t = getTransaction();
         // The boolean is boxed because update takes the value as a reference, the same parameter
         // that receives strings in the other setters.
         t.update(this, "installed", new Boolean(value), "objectUpdated");
         installed = value;
         t.commitStatement();
      }
      else
         installed = value;
      return;
   }
   public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(24);
         messenger.encodeCoordinatedObject(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      // Reference fields of this kind go through updateParentField with the field name as a
      // string, instead of the transaction sequence used for plain values. The same helper serves
      // superelement and enclosureSubsystem.
      updateParentField("primaryFacet", value);
   }
   public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(25);
         messenger.encodeCoordinatedObject(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      updateParentField("superelement", value);
   }
   public int getAvailability()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(26);
         // decodeInteger yields a primitive int, so no cast is needed, unlike the object replies.
         int result = messenger.sendRequest().decodeInteger();
         messenger.free();
         return result;
      }
      return (availability);
   }
   public com.solvino.coordinator.utilities.IdentitySet getTasks()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(27);
         com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return super.getTasks();
   }
   public boolean isInUse()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(28);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      }
      return (inUse);
   }
   public void setAvailability(int value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(29);
         messenger.encodeInteger(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      if (localId != 0)
      {
         com.solvino.coordinator.transactionMgr.AbstractTransaction t = getTransaction();
         // Boxed for the same reason as in setInstalled; the event name stays objectUpdated.
         t.update(this, "availability", new Integer(value), "objectUpdated");
         availability = value;
         t.commitStatement();
      }
      else
         availability = value;
      return;
   }
   public void setInUse(boolean value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(30);
         messenger.encodeBoolean(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      if (localId != 0)
      {
         com.solvino.coordinator.transactionMgr.AbstractTransaction t = getTransaction();
         t.update(this, "inUse", new Boolean(value), "objectUpdated");
         inUse = value;
         t.commitStatement();
      }
      else
         inUse = value;
      return;
   }
   public Connection getConnection()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(31);
         // The reply is cast to Connection, so the receiver must answer index 31 with that type or
         // null.
         Connection result = (Connection) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return (connection);
   }
   public DeviceSlot getDeviceSlot()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(32);
         DeviceSlot result = (DeviceSlot) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return (deviceSlot);
   }
   public com.solvino.coordinator.utilities.Sequence getNeighboringUnits()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(33);
         com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return super.getNeighboringUnits();
   }
   public void setConnection(Connection value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(34);
         messenger.encodeCoordinatedObject(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      // connection and deviceSlot use updateOneToOneField rather than updateParentField. The
      // helper is chosen per field and is given the field name as a string.
      updateOneToOneField("connection", value);
   }
   public void setDeviceSlot(DeviceSlot value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(35);
         messenger.encodeCoordinatedObject(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      updateOneToOneField("deviceSlot", value);
   }
   public int getDeviceId()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(36);
         int result = messenger.sendRequest().decodeInteger();
         messenger.free();
         return result;
      }
      return (deviceId);
   }
   public com.welralin.anyware.core.EnclosureSubsystem getEnclosureSubsystem()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(37);
         EnclosureSubsystem result = (EnclosureSubsystem) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return (enclosureSubsystem);
   }
   public String getName()
   {
      if ((coordinationState & 4) != 0)
      {
         // Index 38 is separate from privateGetName's index 6. Locally this goes through the
         // inherited getName rather than the field.
         ClientMessenger messenger = getClientMessenger(38);
         String result = (String) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return super.getName();
   }
   public void setDeviceId(int value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(39);
         messenger.encodeInteger(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      if (localId != 0)
      {
         com.solvino.coordinator.transactionMgr.AbstractTransaction t = getTransaction();
         t.update(this, "deviceId", new Integer(value), "objectUpdated");
         deviceId = value;
         t.commitStatement();
      }
      else
         deviceId = value;
      return;
   }
   public void setEnclosureSubsystem(EnclosureSubsystem value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(40);
         messenger.encodeCoordinatedObject(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      updateParentField("enclosureSubsystem", value);
   }
   /**
    * Listed among the exported methods below, together with getStatusDescription, getHelpKey and
    * the two power-state setters and getter.
    */
   public com.solvino.coordinator.systemMgr.IManagedSystemElementStatus getElementStatus()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(42);
         com.solvino.coordinator.systemMgr.IManagedSystemElementStatus result = (com.solvino.coordinator.systemMgr.IManagedSystemElementStatus) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return super.getElementStatus();
   }
   public String getHelpKey()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(43);
         String result = (String) messenger.sendRequest().decodeObject();
         messenger.free();
         return result;
      }
      return super.getHelpKey();
   }
   public int getPowerSupplyState()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(44);
         int result = messenger.sendRequest().decodeInteger();
         messenger.free();
         return result;
      }
      // Reads the inherited field directly, while setPowerSupplyState below goes through the
      // inherited setter.
      return (super.powerSupplyState);
   }
   public void setActivatePowerState(boolean value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(45);
         messenger.encodeBoolean(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      if (localId != 0)
      {
         com.solvino.coordinator.transactionMgr.AbstractTransaction t = getTransaction();
         t.update(this, "activatePowerState", new Boolean(value), "objectUpdated");
         // Writes the inherited field directly. Inside the transaction the change is announced as
         // objectUpdated.
         super.activatePowerState = value;
         t.commitStatement();
      }
      else
         super.activatePowerState = value;
      return;
   }
   public void setPowerSupplyState(int value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(46);
         messenger.encodeInteger(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      if (localId != 0)
      {
         com.solvino.coordinator.transactionMgr.AbstractTransaction t = getTransaction();
         // Unlike the other setters, the event given to update is powerSupplyStateChanged. The
         // value is applied by the inherited setter rather than a plain field write, so whatever
         // that setter does also runs before commitStatement.
         t.update(this, "powerSupplyState", new Integer(value), "powerSupplyStateChanged");
         super.setPowerSupplyState(value);
         t.commitStatement();
      }
      else
         super.setPowerSupplyState(value);
      return;
   }
   /**
    * Writes eighteen values in a fixed order, starting with coordinationState. decodeState reads
    * them back in the same order, so adding, removing or reordering a field means changing both
    * together, or every later value lands in the wrong field.
    */
   public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream stream)
   {
      stream.encodeShort(coordinationState);
      // Strings go out through encodeString but come back through decodeObject with a cast, as do
      // the collections written with encodeCollection.
      stream.encodeString(name);
      stream.encodeString(description);
      stream.encodeString(caption);
      stream.encodeBoolean(installed);
      stream.encodeCoordinatedObject(superelement);
      stream.encodeCollection(subelements);
      stream.encodeCoordinatedObject(primaryFacet);
      stream.encodeCollection(subfacets);
      stream.encodeInteger(availability);
      stream.encodeBoolean(inUse);
      stream.encodeCollection(tasks);
      stream.encodeCoordinatedObject(connection);
      stream.encodeCoordinatedObject(deviceSlot);
      stream.encodeCoordinatedObject(enclosureSubsystem);
      stream.encodeInteger(deviceId);
      stream.encodeInteger(super.powerSupplyState);
      stream.encodeBoolean(super.activatePowerState);
   }
   public void decodeState(com.solvino.coordinator.transporter.TransportInputStream stream)
   {
      // coordinationState is restored first, so after decoding each accessor chooses forward or
      // local from the received bits. For example, a received value with bit 4 set makes getName
      // forward.
      coordinationState = stream.decodeShort();
      name = (String) stream.decodeObject();
      description = (String) stream.decodeObject();
      caption = (String) stream.decodeObject();
      installed = stream.decodeBoolean();
      superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
      subelements = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
      primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
      subfacets = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
      availability = stream.decodeInteger();
      inUse = stream.decodeBoolean();
      tasks = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
      connection = (Connection) stream.decodeObject();
      deviceSlot = (DeviceSlot) stream.decodeObject();
      enclosureSubsystem = (EnclosureSubsystem) stream.decodeObject();
      deviceId = stream.decodeInteger();
      super.powerSupplyState = stream.decodeInteger();
      super.activatePowerState = stream.decodeBoolean();
   }
   /**
    * Returns a constant true for every instance of this class.
    */
   public boolean isCoordinated()
   {
      return true;
   }
   /**
    * Copies seventeen fields: everything encodeState writes except coordinationState, so the
    * target keeps its own forward-or-local setting. The source is cast to PowerSupplyX each time,
    * so a source of any other type throws ClassCastException. Collections are assigned by
    * reference, leaving both objects sharing the same subelements, subfacets and tasks sets.
    */
   public void copyFrom(com.solvino.coordinator.CoordinatedObject source)
   {
      name = ((PowerSupplyX) source).name;
      description = ((PowerSupplyX) source).description;
      caption = ((PowerSupplyX) source).caption;
      installed = ((PowerSupplyX) source).installed;
      superelement = ((PowerSupplyX) source).superelement;
      subelements = ((PowerSupplyX) source).subelements;
      primaryFacet = ((PowerSupplyX) source).primaryFacet;
      subfacets = ((PowerSupplyX) source).subfacets;
      availability = ((PowerSupplyX) source).availability;
      inUse = ((PowerSupplyX) source).inUse;
      tasks = ((PowerSupplyX) source).tasks;
      connection = ((PowerSupplyX) source).connection;
      deviceSlot = ((PowerSupplyX) source).deviceSlot;
      enclosureSubsystem = ((PowerSupplyX) source).enclosureSubsystem;
      deviceId = ((PowerSupplyX) source).deviceId;
      super.powerSupplyState = ((PowerSupplyX) source).powerSupplyState;
      super.activatePowerState = ((PowerSupplyX) source).activatePowerState;
   }
   // Pairs of exported method name and parameter descriptor; no-argument methods have none.
   public static String[] getExportDescriptors()
   {
      // Length 12 gives two slots to each of six methods. Adding an exported method means raising
      // this size, or the extra writes throw ArrayIndexOutOfBoundsException.
      String[] signatures = new String[12];
      int idx = 0;
      signatures[idx++] = "getStatusDescription";
      signatures[idx++] = null;
      signatures[idx++] = "getElementStatus";
      signatures[idx++] = null;
      signatures[idx++] = "getHelpKey";
      signatures[idx++] = null;
      signatures[idx++] = "getPowerSupplyState";
      signatures[idx++] = null;
      signatures[idx++] = "setActivatePowerState";
      // Z is the JVM descriptor for boolean, matching setActivatePowerState(boolean).
      signatures[idx++] = "Z";
      signatures[idx++] = "setPowerSupplyState";
      signatures[idx++] = "I";
      return signatures;
   }
}
