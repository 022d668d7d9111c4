/*
 * Wraps a power-supply device so that each operation either runs on this object or is sent as a
 * request through a ClientMessenger, depending on bits in coordinationState. Operations on the
 * stored master record (store, delete, purge, query, disabling commits) forward when bit 4 or bit
 * 8 is set, while attribute getters and setters forward only when bit 4 is set. For example, with
 * coordinationState 8, storeMaster sends a request because 8 & 12 is 8, but getCaption returns the
 * local field because 8 & 4 is 0. Each forwarded call gets a messenger for its own operation
 * number, encodes its arguments in parameter order, sends the request, decodes any result and then
 * frees the messenger. encodeState, decodeState and copyFrom carry the same fields, so each field
 * must appear in all three.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalPackage;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

public class PhysicalPowerSupplyDeviceX extends com.welralin.anyware.core.PhysicalPowerSupplyDevice
{
   /**
    * Forwards with no arguments when bit 4 or 8 is set and ignores any response; otherwise the
    * inherited deletion runs locally.
    */
   public void deleteMaster ()
   {
      // Mask 12 tests bits 4 and 8 together, so either bit alone is enough to forward; only the
      // attribute methods below use the narrower mask 4.
      if ((coordinationState & 12) != 0) {
         ClientMessenger messenger = getClientMessenger(0);
         messenger.sendRequest();
         messenger.free();
      } else {
         super.deleteMaster();
      }
   }

   /**
    * Forwards operation 1 under the same mask-12 rule as deleteMaster; with neither bit set, the
    * inherited method runs on this object.
    */
   public void disableResourceCommits ()
   {
      if ((coordinationState & 12) != 0) {
         ClientMessenger messenger = getClientMessenger(1);
         messenger.sendRequest();
         messenger.free();
      } else {
         super.disableResourceCommits();
      }
   }

   /**
    * The from clause is encoded before the filter, matching the parameter order. The decoded reply
    * is cast to Sequence, so a reply of another type throws ClassCastException here.
    */
   public Sequence performQuery (String fromClause, Filter criteria)
   {
      if ((coordinationState & 12) != 0) {
         ClientMessenger messenger = getClientMessenger(2);
         messenger.encodeString(fromClause);
         messenger.encodeCoordinatedObject(criteria);
         TransportInputStream response = messenger.sendRequest();
         // The result is read from the response before the messenger is freed on the next line.
         Object responseObj = response.decodeObject();
         messenger.free();
         return (Sequence)responseObj;
      } else {
         return super.performQuery(fromClause, criteria);
      }
   }

   public void purgeMaster ()
   {
      if ((coordinationState & 12) != 0) {
         ClientMessenger messenger = getClientMessenger(3);
         messenger.sendRequest();
         messenger.free();
      } else {
         super.purgeMaster();
      }
   }

   /**
    * Forwarded form returns the boolean decoded from the reply; the local form returns whatever
    * the inherited storeMaster reports.
    */
   public boolean storeMaster ()
   {
      if ((coordinationState & 12) != 0) {
         ClientMessenger messenger = getClientMessenger(4);
         TransportInputStream response = messenger.sendRequest();
         boolean responseObj = response.decodeBoolean();
         messenger.free();
         return responseObj;
      } else {
         return super.storeMaster();
      }
   }

   /**
    * Overload of storeMaster with its own operation number, 5, and the connection encoded as a
    * coordinated object, so the two overloads never share a request.
    */
   public boolean storeMaster (DatabaseConnection connection)
   {
      if ((coordinationState & 12) != 0) {
         ClientMessenger messenger = getClientMessenger(5);
         messenger.encodeCoordinatedObject(connection);
         TransportInputStream response = messenger.sendRequest();
         boolean responseObj = response.decodeBoolean();
         messenger.free();
         return responseObj;
      } else {
         return super.storeMaster(connection);
      }
   }

   /**
    * Under bit 4 the name comes from the remote reply and is cast to String; otherwise the local
    * name field is returned directly, with no inherited call involved.
    */
   public String privateGetName ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(6);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (String)responseObj;
      } else {
         return name;
      }
   }

   /**
    * Setters follow three paths: forward when bit 4 is set, record through a transaction when
    * localId is nonzero, or else just assign. A localId of 0 skips the transaction, so the change
    * is not recorded and only the field changes.
    */
   public void setName (String name)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(7);
         messenger.encodeString(name);
         messenger.sendRequest();
         messenger.free();
      } else if (localId != 0) {
         // The update is registered with the transaction before the field is assigned, and
         // commitStatement runs only after the assignment, so the new value is in place when the
         // statement is committed.
         AbstractTransaction transaction = getTransaction();
         // Passes the field name, the new value and the event name "objectUpdated"; the same
         // pattern repeats in every attribute setter below, with only the field name changing.
         transaction.update(this, "name", name, "objectUpdated");
         this.name = name;
         transaction.commitStatement();
      } else {
         this.name = name;
      }
   }

   public String getCaption ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(8);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (String)responseObj;
      } else {
         return caption;
      }
   }

   public String getDescription ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(9);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (String)responseObj;
      } else {
         return description;
      }
   }

   /**
    * Locally this defers to the inherited getLogicalFacet rather than reading a field, unlike
    * getPrimaryFacet, which returns its field.
    */
   public ManagedSystemElement getLogicalFacet ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(10);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (ManagedSystemElement)responseObj;
      } else {
         return super.getLogicalFacet();
      }
   }

   public ManagedSystemElement getPrimaryFacet ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(12);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (ManagedSystemElement)responseObj;
      } else {
         return primaryFacet;
      }
   }

   /**
    * The remote reply is cast to String; the local path asks the inherited method, so the
    * description is computed there rather than read from a field here.
    */
   public String getStatusDescription ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(13);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (String)responseObj;
      } else {
         return super.getStatusDescription();
      }
   }

   /**
    * The no-argument form returns the subelements as an IdentitySet, while the overload below
    * takes a Class and returns a Sequence.
    */
   public IdentitySet getSubelements ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(14);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (IdentitySet)responseObj;
      } else {
         return super.getSubelements();
      }
   }

   /**
    * The element type is sent with encodeClass, so the remote side receives the class itself and
    * not an instance of it.
    */
   public Sequence getSubelements (Class elementType)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(15);
         messenger.encodeClass(elementType);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (Sequence)responseObj;
      } else {
         return super.getSubelements(elementType);
      }
   }

   public IdentitySet getSubfacets ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(16);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (IdentitySet)responseObj;
      } else {
         return super.getSubfacets();
      }
   }

   public ManagedSystemElement getSuperelement ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(17);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (ManagedSystemElement)responseObj;
      } else {
         return superelement;
      }
   }

   /**
    * Booleans travel with decodeBoolean rather than decodeObject, so no cast or unboxing is needed
    * on the result.
    */
   public boolean isInstalled ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(18);
         TransportInputStream response = messenger.sendRequest();
         boolean responseObj = response.decodeBoolean();
         messenger.free();
         return responseObj;
      } else {
         return installed;
      }
   }

   /**
    * Forwarded under mask 4, not mask 12, even though it works on the master record like
    * storeMaster; with bit 8 alone set, it runs locally.
    */
   public TransactionEvent refreshMaster ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(19);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (TransactionEvent)responseObj;
      } else {
         return super.refreshMaster();
      }
   }

   /**
    * The second element is encoded as a coordinated object; the answer comes from the remote side
    * or from the inherited comparison.
    */
   public boolean representsSameThingAs (ManagedSystemElement secondElement)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(20);
         messenger.encodeCoordinatedObject(secondElement);
         TransportInputStream response = messenger.sendRequest();
         boolean responseObj = response.decodeBoolean();
         messenger.free();
         return responseObj;
      } else {
         return super.representsSameThingAs(secondElement);
      }
   }

   /**
    * The caption takes the same three-way path as setName: remote, recorded through a transaction,
    * or a plain assignment.
    */
   public void setCaption (String caption)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(21);
         messenger.encodeString(caption);
         messenger.sendRequest();
         messenger.free();
      } else if (localId != 0) {
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "caption", caption, "objectUpdated");
         this.caption = caption;
         transaction.commitStatement();
      } else {
         this.caption = caption;
      }
   }

   public void setDescription (String description)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(22);
         messenger.encodeString(description);
         messenger.sendRequest();
         messenger.free();
      } else if (localId != 0) {
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "description", description, "objectUpdated");
         this.description = description;
         transaction.commitStatement();
      } else {
         this.description = description;
      }
   }

   /**
    * The primitive is wrapped in a Boolean for the transaction update call, while the field itself
    * keeps the primitive value.
    */
   public void setInstalled (boolean installed)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(23);
         messenger.encodeBoolean(installed);
         messenger.sendRequest();
         messenger.free();
      } else if (localId != 0) {
         AbstractTransaction transaction = getTransaction();
         // For example, setInstalled(true) on an object with a nonzero localId records
         // Boolean.TRUE under "installed", then sets the field to true, then commits the
         // statement.
         transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
         this.installed = installed;
         transaction.commitStatement();
      } else {
         this.installed = installed;
      }
   }

   /**
    * Reference fields such as the primary facet are not assigned directly here. Locally,
    * updateParentField is called whatever localId holds, so this method has no separate
    * unpersisted branch.
    */
   public void setPrimaryFacet (ManagedSystemElement primaryFacet)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(24);
         messenger.encodeCoordinatedObject(primaryFacet);
         messenger.sendRequest();
         messenger.free();
      } else {
         updateParentField("primaryFacet", primaryFacet);
      }
   }

   /**
    * Same pattern as setPrimaryFacet, with the field name "superelement" passed to
    * updateParentField.
    */
   public void setSuperelement (ManagedSystemElement superelement)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(25);
         messenger.encodeCoordinatedObject(superelement);
         messenger.sendRequest();
         messenger.free();
      } else {
         updateParentField("superelement", superelement);
      }
   }

   /**
    * The remote reply is cast to PhysicalPackage; locally the containingPackage field is returned
    * as it is.
    */
   public PhysicalPackage getContainingPackage ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(26);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (PhysicalPackage)responseObj;
      } else {
         return containingPackage;
      }
   }

   public String getManufacturer ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(27);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (String)responseObj;
      } else {
         return manufacturer;
      }
   }

   public String getModel ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(28);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (String)responseObj;
      } else {
         return model;
      }
   }

   /**
    * The SKU field and the getter name are uppercase, and setSKU passes the update key "SKU"
    * spelled the same way.
    */
   public String getSKU ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(29);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (String)responseObj;
      } else {
         return SKU;
      }
   }

   public String getSerialNumber ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(30);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (String)responseObj;
      } else {
         return serialNumber;
      }
   }

   public String getTag ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(31);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (String)responseObj;
      } else {
         return tag;
      }
   }

   public String getVersion ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(32);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (String)responseObj;
      } else {
         return version;
      }
   }

   /**
    * Like the other reference setters, this calls updateParentField locally and does not check
    * localId.
    */
   public void setContainingPackage (PhysicalPackage containingPackage)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(33);
         messenger.encodeCoordinatedObject(containingPackage);
         messenger.sendRequest();
         messenger.free();
      } else {
         updateParentField("containingPackage", containingPackage);
      }
   }

   /**
    * Manufacturer, model, SKU, serial number, tag and version setters all repeat this three-way
    * shape and differ only in operation number and field name.
    */
   public void setManufacturer (String manufacturer)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(34);
         messenger.encodeString(manufacturer);
         messenger.sendRequest();
         messenger.free();
      } else if (localId != 0) {
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "manufacturer", manufacturer, "objectUpdated");
         this.manufacturer = manufacturer;
         transaction.commitStatement();
      } else {
         this.manufacturer = manufacturer;
      }
   }

   public void setModel (String model)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(35);
         messenger.encodeString(model);
         messenger.sendRequest();
         messenger.free();
      } else if (localId != 0) {
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "model", model, "objectUpdated");
         this.model = model;
         transaction.commitStatement();
      } else {
         this.model = model;
      }
   }

   public void setSKU (String SKU)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(36);
         messenger.encodeString(SKU);
         messenger.sendRequest();
         messenger.free();
      } else if (localId != 0) {
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "SKU", SKU, "objectUpdated");
         this.SKU = SKU;
         transaction.commitStatement();
      } else {
         this.SKU = SKU;
      }
   }

   public void setSerialNumber (String serialNumber)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(37);
         messenger.encodeString(serialNumber);
         messenger.sendRequest();
         messenger.free();
      } else if (localId != 0) {
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "serialNumber", serialNumber, "objectUpdated");
         this.serialNumber = serialNumber;
         transaction.commitStatement();
      } else {
         this.serialNumber = serialNumber;
      }
   }

   public void setTag (String tag)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(38);
         messenger.encodeString(tag);
         messenger.sendRequest();
         messenger.free();
      } else if (localId != 0) {
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "tag", tag, "objectUpdated");
         this.tag = tag;
         transaction.commitStatement();
      } else {
         this.tag = tag;
      }
   }

   public void setVersion (String version)
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(39);
         messenger.encodeString(version);
         messenger.sendRequest();
         messenger.free();
      } else if (localId != 0) {
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "version", version, "objectUpdated");
         this.version = version;
         transaction.commitStatement();
      } else {
         this.version = version;
      }
   }

   /**
    * Under bit 4 the new device is returned from the remote reply, cast to
    * PhysicalPowerSupplyDevice; otherwise the inherited factory method creates it.
    */
   public PhysicalPowerSupplyDevice createPhysicalPowerSupplyDevice ()
   {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(40);
         TransportInputStream response = messenger.sendRequest();
         Object responseObj = response.decodeObject();
         messenger.free();
         return (PhysicalPowerSupplyDevice)responseObj;
      } else {
         return super.createPhysicalPowerSupplyDevice();
      }
   }

   /**
    * Writes coordinationState first and then every field in a fixed order. decodeState reads them
    * back in that same order, so adding, removing or moving a field here means the same change
    * there.
    */
   public void encodeState (TransportOutputStream output)
   {
      // coordinationState goes out as a short, so only its low 16 bits are carried; bits 4 and 8
      // fall well inside that range.
      output.encodeShort(coordinationState);
      output.encodeString(name);
      output.encodeString(description);
      output.encodeString(caption);
      output.encodeBoolean(installed);
      output.encodeCoordinatedObject(superelement);
      // Collections use encodeCollection, and strings use encodeString, while coordinated
      // references use encodeCoordinatedObject.
      output.encodeCollection(subelements);
      output.encodeCoordinatedObject(primaryFacet);
      output.encodeCollection(subfacets);
      output.encodeString(tag);
      output.encodeString(manufacturer);
      output.encodeString(serialNumber);
      output.encodeString(model);
      output.encodeString(version);
      output.encodeString(SKU);
      output.encodeCoordinatedObject(containingPackage);
   }

   /**
    * Reads fields in the order encodeState wrote them. Strings and collections come back through
    * decodeObject and are cast, so a stream written in a different order would fail with a
    * ClassCastException or assign values to the wrong fields.
    */
   public void decodeState (TransportInputStream input)
   {
      // The coordination bits are restored first, so after decoding, the bit-4 and bit-8 tests
      // above use the state that was sent.
      coordinationState = input.decodeShort();
      name = (String)input.decodeObject();
      description = (String)input.decodeObject();
      caption = (String)input.decodeObject();
      installed = input.decodeBoolean();
      superelement = (ManagedSystemElement)input.decodeObject();
      // Subelements and subfacets were written with encodeCollection and are read back as
      // IdentitySet.
      subelements = (IdentitySet)input.decodeObject();
      primaryFacet = (ManagedSystemElement)input.decodeObject();
      subfacets = (IdentitySet)input.decodeObject();
      tag = (String)input.decodeObject();
      manufacturer = (String)input.decodeObject();
      serialNumber = (String)input.decodeObject();
      model = (String)input.decodeObject();
      version = (String)input.decodeObject();
      SKU = (String)input.decodeObject();
      containingPackage = (PhysicalPackage)input.decodeObject();
   }

   /**
    * Always true for this class, whatever coordinationState holds.
    */
   public boolean isCoordinated ()
   {
      return true;
   }

   /**
    * Copies the same fields that encodeState writes, but leaves coordinationState and localId
    * unchanged, so this object keeps its own forwarding and persistence behaviour. The argument
    * must be a PhysicalPowerSupplyDeviceX, or each cast throws ClassCastException.
    */
   public void copyFrom (CoordinatedObject coordinatedObject)
   {
      name = ((PhysicalPowerSupplyDeviceX)coordinatedObject).name;
      description = ((PhysicalPowerSupplyDeviceX)coordinatedObject).description;
      caption = ((PhysicalPowerSupplyDeviceX)coordinatedObject).caption;
      installed = ((PhysicalPowerSupplyDeviceX)coordinatedObject).installed;
      superelement = ((PhysicalPowerSupplyDeviceX)coordinatedObject).superelement;
      // The collections are assigned by reference, so afterwards both objects share the same
      // subelements and subfacets instances.
      subelements = ((PhysicalPowerSupplyDeviceX)coordinatedObject).subelements;
      primaryFacet = ((PhysicalPowerSupplyDeviceX)coordinatedObject).primaryFacet;
      subfacets = ((PhysicalPowerSupplyDeviceX)coordinatedObject).subfacets;
      tag = ((PhysicalPowerSupplyDeviceX)coordinatedObject).tag;
      manufacturer = ((PhysicalPowerSupplyDeviceX)coordinatedObject).manufacturer;
      serialNumber = ((PhysicalPowerSupplyDeviceX)coordinatedObject).serialNumber;
      model = ((PhysicalPowerSupplyDeviceX)coordinatedObject).model;
      version = ((PhysicalPowerSupplyDeviceX)coordinatedObject).version;
      SKU = ((PhysicalPowerSupplyDeviceX)coordinatedObject).SKU;
      containingPackage = ((PhysicalPowerSupplyDeviceX)coordinatedObject).containingPackage;
   }

   /**
    * Returns the names of exported operations; slot 0 holds "createPhysicalPowerSupplyDevice",
    * which matches the factory method forwarded as operation 40 above.
    */
   public static String[] getExportDescriptors ()
   {
      String[] test = new String[2];
      test[0] = "createPhysicalPowerSupplyDevice";
      return test;
   }
}
