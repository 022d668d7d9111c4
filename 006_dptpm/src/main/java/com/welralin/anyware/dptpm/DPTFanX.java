/*
 * Routes most operations of a fan element either to a numbered remote request or to local field
 * state, choosing by bits of the inherited coordinationState. Each forwarded call follows the same
 * steps: take a ClientMessenger for a fixed request number, encode the arguments in order, send,
 * decode any reply, then free the messenger. Local setters wrap the assignment in a transaction
 * statement when localId is nonzero and assign directly when it is zero. encodeState and
 * decodeState carry the same eighteen values in the same order, so the two must change together.
 * copyFrom copies all of those values except coordinationState.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Each member sends its call through a numbered ClientMessenger request when the
 * matching coordination state bits are set; otherwise it works on the local state.
 */
public abstract class DPTFanX extends DPTFan
{
   /**
    * The master operations test the mask 0xc, so either bit 4 or bit 8 forwards the call, while
    * the property accessors below test only bit 4. Example: with coordinationState 8, 8 & 0xc is 8
    * and deleteMaster is forwarded, but 8 & 4 is 0 and getName reads local state.
    */
   public void deleteMaster()
   {
      if ((coordinationState & 0xc) != 0)
      {
         // The number passed to getClientMessenger is what identifies the call inside the request,
         // so each method must keep its own number.
         ClientMessenger messenger = getClientMessenger(0);
         // The method returns void, so the reply stream from sendRequest is ignored and the
         // messenger is freed at once.
         messenger.sendRequest();
         messenger.free();
      }
      else
         super.deleteMaster();
   }

   public void disableResourceCommits()
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger = getClientMessenger(1);
         messenger.sendRequest();
         messenger.free();
      }
      else
         super.disableResourceCommits();
   }

   /**
    * The query name and the filter are encoded in that order, and the receiving side has to decode
    * them in the same order. The reply is decoded as a generic object and cast to Sequence, so a
    * reply of any other type fails with ClassCastException.
    */
   public Sequence performQuery(String queryName, Filter filter)
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger = getClientMessenger(2);
         messenger.encodeString(queryName);
         messenger.encodeCoordinatedObject(filter);
         // The reply is fully decoded before free is called on the messenger that produced it.
         Object obj = messenger.sendRequest().decodeObject();
         messenger.free();
         return (Sequence)obj;
      }
      else
         return super.performQuery(queryName, filter);
   }

   public void purgeMaster()
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger = getClientMessenger(3);
         messenger.sendRequest();
         messenger.free();
      }
      else
         super.purgeMaster();
   }

   /**
    * The forwarded call has no arguments and returns the boolean decoded from the reply. The local
    * path defers to the inherited storeMaster.
    */
   public boolean storeMaster()
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger = getClientMessenger(4);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      }
      else
         return super.storeMaster();
   }

   /**
    * The connection is sent with encodeCoordinatedObject, the same encoding used for the related
    * elements elsewhere in this class.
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
      else
         return super.storeMaster(connection);
   }

   /**
    * The local path reads the name field directly. getName (request 38) instead falls back to
    * super.getName(), so the two can return different values locally.
    */
   public String privateGetName()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(6);
         String obj= (String)messenger.sendRequest().decodeObject();
         messenger.free();
         return obj;
      }
      else
         return (name);
   }

   /**
    * Has three paths: a forwarded request when bit 4 is set, a transaction-recorded change when
    * localId is nonzero, and a bare assignment otherwise. The bare assignment records nothing.
    */
   public void setName(String string)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(7);
         messenger.encodeString(string);
         messenger.sendRequest();
         messenger.free();
      }
      else if (localId != 0)
      {
         AbstractTransaction txn = getTransaction();
         // The change is recorded under the field name "name" with the event "objectUpdated". The
         // new value is passed explicitly, so the record does not depend on the field already
         // holding it. The field is then assigned, and commitStatement closes the statement.
         txn.update(this,"name",string,"objectUpdated");
         name = string;
         txn.commitStatement();
      }
      else
         name = string;
   }

   public String getCaption()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(8);
         String obj= (String)messenger.sendRequest().decodeObject();
         messenger.free();
         return obj;
      }
      else
         return (caption);
   }

   public String getDescription()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(9);
         String obj= (String)messenger.sendRequest().decodeObject();
         messenger.free();
         return obj;
      }
      else
         return (description);
   }

   /**
    * Only the forwarded path uses request 11. The local path delegates to the inherited
    * getPhysicalFacet rather than to a field of this class.
    */
   public ManagedSystemElement getPhysicalFacet()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(11);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement)obj;
      }
      else
         return super.getPhysicalFacet();
   }

   public ManagedSystemElement getPrimaryFacet()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(12);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement)obj;
      }
      else
         return (primaryFacet);
   }

   /**
    * Request numbers here do not follow declaration order; this getter uses 41. Only the number,
    * not the method's position, ties a call to its request.
    */
   public String getStatusDescription()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(41);
         String obj= (String)messenger.sendRequest().decodeObject();
         messenger.free();
         return obj;
      }
      else
         return super.getStatusDescription();
   }

   public IdentitySet getSubelements()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(14);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet)obj;
      }
      else
         return super.getSubelements();
   }

   /**
    * The class argument is sent with encodeClass. The reply is cast to Sequence, while the
    * no-argument overload casts its reply to IdentitySet.
    */
   public Sequence getSubelements(Class clazz)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(15);
         messenger.encodeClass(clazz);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (Sequence)obj;
      }
      else
         return super.getSubelements(clazz);
   }

   public IdentitySet getSubfacets()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(16);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet)obj;
      }
      else
         return super.getSubfacets();
   }

   public ManagedSystemElement getSuperelement()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(17);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement)obj;
      }
      else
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
      else
         return (installed);
   }

   /**
    * Unlike the other master operations, this one tests only bit 4. With coordinationState 8, it
    * runs the inherited refreshMaster locally.
    */
   public TransactionEvent refreshMaster()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(19);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (TransactionEvent)result;
      }
      else
         return super.refreshMaster();
   }

   /**
    * The element being compared is encoded as a coordinated object, and the receiver's boolean
    * answer is returned unchanged.
    */
   public boolean representsSameThingAs(ManagedSystemElement element)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(20);
         messenger.encodeCoordinatedObject(element);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      }
      else
         return super.representsSameThingAs(element);
   }

   public void setCaption(String string)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(21);
         messenger.encodeString(string);
         messenger.sendRequest();
         messenger.free();
      }
      else if (localId != 0)
      {
         AbstractTransaction txn = getTransaction();
         txn.update(this,"caption",string,"objectUpdated");
         caption = string;
         txn.commitStatement();
      }
      else
         caption = string;
   }

   public void setDescription(String string)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(22);
         messenger.encodeString(string);
         messenger.sendRequest();
         messenger.free();
      }
      else if (localId != 0)
      {
         AbstractTransaction txn = getTransaction();
         txn.update(this,"description",string,"objectUpdated");
         description = string;
         txn.commitStatement();
      }
      else
         description = string;
   }

   /**
    * The transaction update takes an object value, so the boolean is boxed with new Boolean before
    * it is recorded. setInUse does the same.
    */
   public void setInstalled(boolean bool)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(23);
         messenger.encodeBoolean(bool);
         messenger.sendRequest();
         messenger.free();
      }
      else if (localId != 0)
      {
         AbstractTransaction txn = getTransaction();
         txn.update(this,"installed",new Boolean(bool),"objectUpdated");
         installed = bool;
         txn.commitStatement();
      }
      else
         installed = bool;
   }

   /**
    * The local path does not open a transaction here. It hands the change to the inherited
    * updateParentField, keyed by the string "primaryFacet", which must match the field name.
    */
   public void setPrimaryFacet(ManagedSystemElement element)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(24);
         messenger.encodeCoordinatedObject(element);
         messenger.sendRequest();
         messenger.free();
      }
      else
         updateParentField("primaryFacet",element);
   }

   public void setSuperelement(ManagedSystemElement element)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(25);
         messenger.encodeCoordinatedObject(element);
         messenger.sendRequest();
         messenger.free();
      }
      else
         updateParentField("superelement",element);
   }

   /**
    * The forwarded reply is read with decodeInteger, so the receiver must answer with an integer
    * rather than an object.
    */
   public int getAvailability()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(26);
         int result = messenger.sendRequest().decodeInteger();
         messenger.free();
         return result;
      }
      else
         return (availability);
   }

   public IdentitySet getTasks()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(27);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet)obj;
      }
      else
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
      else
         return (inUse);
   }

   /**
    * The int is boxed with new Integer for the transaction record. setDeviceId, setFanSpeed and
    * setFanStatus follow the same pattern.
    */
   public void setAvailability(int value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(29);
         messenger.encodeInteger(value);
         messenger.sendRequest();
         messenger.free();
      }
      else if (localId != 0)
      {
         AbstractTransaction txn = getTransaction();
         txn.update(this,"availability",new Integer(value),"objectUpdated");
         availability = value;
         txn.commitStatement();
      }
      else
         availability = value;
   }

   public void setInUse(boolean bool)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(30);
         messenger.encodeBoolean(bool);
         messenger.sendRequest();
         messenger.free();
      }
      else if (localId != 0)
      {
         AbstractTransaction txn = getTransaction();
         txn.update(this,"inUse",new Boolean(bool),"objectUpdated");
         inUse = bool;
         txn.commitStatement();
      }
      else
         inUse = bool;
   }

   public Connection getConnection()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(31);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (Connection)obj;
      }
      else
         return (connection);
   }

   public DeviceSlot getDeviceSlot()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(32);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (DeviceSlot)obj;
      }
      else
         return (deviceSlot);
   }

   public Sequence getNeighboringUnits()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(33);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (Sequence)obj;
      }
      else
         return super.getNeighboringUnits();
   }

   /**
    * The local path uses updateOneToOneField, not updateParentField. The string "connection" names
    * the field being updated.
    */
   public void setConnection(Connection e_Connection)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(34);
         messenger.encodeCoordinatedObject(e_Connection);
         messenger.sendRequest();
         messenger.free();
      }
      else
         updateOneToOneField("connection",e_Connection);
   }

   public void setDeviceSlot(DeviceSlot e_DeviceSlot)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(35);
         messenger.encodeCoordinatedObject(e_DeviceSlot);
         messenger.sendRequest();
         messenger.free();
      }
      else
         updateOneToOneField("deviceSlot",e_DeviceSlot);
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
      else
         return (deviceId);
   }

   public EnclosureSubsystem getEnclosureSubsystem()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(37);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (EnclosureSubsystem)obj;
      }
      else
         return (enclosureSubsystem);
   }

   /**
    * Uses request 38, separate from privateGetName's request 6. Its local path calls
    * super.getName() instead of reading the field.
    */
   public String getName()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(38);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (String)obj;
      }
      else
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
      }
      else if (localId != 0)
      {
         AbstractTransaction txn = getTransaction();
         txn.update(this,"deviceId",new Integer(value),"objectUpdated");
         deviceId = value;
         txn.commitStatement();
      }
      else
         deviceId = value;
   }

   /**
    * The local update goes through updateParentField with "enclosureSubsystem", like
    * setPrimaryFacet and setSuperelement.
    */
   public void setEnclosureSubsystem(EnclosureSubsystem e_EnclosureSubsystem)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(40);
         messenger.encodeCoordinatedObject(e_EnclosureSubsystem);
         messenger.sendRequest();
         messenger.free();
      }
      else
         updateParentField("enclosureSubsystem",e_EnclosureSubsystem);
   }

   public IManagedSystemElementStatus getElementStatus()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(42);
         Object obj= messenger.sendRequest().decodeObject();
         messenger.free();
         return (IManagedSystemElementStatus)obj;
      }
      else
         return super.getElementStatus();
   }

   /**
    * Locally returns the fanSpeed field as stored. Remotely it returns whatever integer the reply
    * to request 43 carries.
    */
   public int getFanSpeed()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(43);
         int result = messenger.sendRequest().decodeInteger();
         messenger.free();
         return result;
      }
      else
         return (fanSpeed);
   }

   public int getFanStatus()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(44);
         int result = messenger.sendRequest().decodeInteger();
         messenger.free();
         return result;
      }
      else
         return (fanStatus);
   }

   public void setFanSpeed(int value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(45);
         messenger.encodeInteger(value);
         messenger.sendRequest();
         messenger.free();
      }
      else if (localId != 0)
      {
         AbstractTransaction txn = getTransaction();
         txn.update(this,"fanSpeed",new Integer(value),"objectUpdated");
         fanSpeed = value;
         txn.commitStatement();
      }
      else
         fanSpeed = value;
   }

   /**
    * Records the event "fanStateChanged" instead of "objectUpdated". Both local paths call
    * super.setFanStatus rather than assigning fanStatus, so the inherited setter's behaviour runs
    * whether or not a transaction wraps it.
    */
   public void setFanStatus(int value)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger = getClientMessenger(46);
         messenger.encodeInteger(value);
         messenger.sendRequest();
         messenger.free();
      }
      else if (localId != 0)
      {
         AbstractTransaction txn = getTransaction();
         txn.update(this,"fanStatus",new Integer(value),"fanStateChanged");
         super.setFanStatus(value);
         txn.commitStatement();
      }
      else
         super.setFanStatus(value);
   }

   /**
    * Writes coordinationState first as a short, then every field in a fixed order; decodeState
    * reads back in exactly this order. Adding, removing or reordering a value here without the
    * same change there shifts every later value.
    */
   public void encodeState(TransportOutputStream stream)
   {
      stream.encodeShort(coordinationState);
      // The strings are written with encodeString, while decodeState reads them back with
      // decodeObject and casts them to String.
      stream.encodeString(name);
      stream.encodeString(description);
      stream.encodeString(caption);
      stream.encodeBoolean(installed);
      // Single related elements go through encodeCoordinatedObject, and the IdentitySet fields
      // subelements, subfacets and tasks go through encodeCollection.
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
      stream.encodeInteger(fanSpeed);
      stream.encodeInteger(fanStatus);
   }

   /**
    * Restores coordinationState as well as the fields, so after decoding the object routes calls
    * according to the sender's bits. Example: if the sender's state was 4, every accessor of the
    * decoded object forwards its calls.
    */
   public void decodeState(TransportInputStream stream)
   {
      coordinationState = stream.decodeShort();
      name = (String)stream.decodeObject();
      description = (String)stream.decodeObject();
      caption = (String)stream.decodeObject();
      installed = stream.decodeBoolean();
      // Each related element and collection is decoded as an object and cast to its field type. A
      // stream whose order does not match encodeState fails here with ClassCastException or
      // assigns wrong values.
      superelement = (ManagedSystemElement)stream.decodeObject();
      subelements = (IdentitySet)stream.decodeObject();
      primaryFacet = (ManagedSystemElement)stream.decodeObject();
      subfacets = (IdentitySet)stream.decodeObject();
      availability = stream.decodeInteger();
      inUse = stream.decodeBoolean();
      tasks = (IdentitySet)stream.decodeObject();
      connection = (Connection)stream.decodeObject();
      deviceSlot = (DeviceSlot)stream.decodeObject();
      enclosureSubsystem = (EnclosureSubsystem)stream.decodeObject();
      deviceId = stream.decodeInteger();
      fanSpeed = stream.decodeInteger();
      fanStatus = stream.decodeInteger();
   }

   /**
    * Always returns true, regardless of the current coordinationState bits.
    */
   public boolean isCoordinated()
   {
      return true;
   }

   /**
    * Casts original to DPTFanX for every field, so any other CoordinatedObject fails with
    * ClassCastException. Plain assignment copies references, so the IdentitySet fields and related
    * elements are shared with original, not duplicated. coordinationState is left as it was, so
    * this object keeps its own routing.
    */
   public void copyFrom(CoordinatedObject original)
   {
      name = ((DPTFanX) original).name;
      description = ((DPTFanX) original).description;
      caption = ((DPTFanX) original).caption;
      installed = ((DPTFanX) original).installed;
      superelement = ((DPTFanX) original).superelement;
      subelements = ((DPTFanX) original).subelements;
      primaryFacet = ((DPTFanX) original).primaryFacet;
      subfacets = ((DPTFanX) original).subfacets;
      availability = ((DPTFanX) original).availability;
      inUse = ((DPTFanX) original).inUse;
      tasks = ((DPTFanX) original).tasks;
      connection = ((DPTFanX) original).connection;
      deviceSlot = ((DPTFanX) original).deviceSlot;
      enclosureSubsystem = ((DPTFanX) original).enclosureSubsystem;
      deviceId = ((DPTFanX) original).deviceId;
      fanSpeed = ((DPTFanX) original).fanSpeed;
      fanStatus = ((DPTFanX) original).fanStatus;
   }

   /**
    * Returns a new empty array on each call.
    */
   public static String[] getExportDescriptors()
   {
      return new String[0];
   }
}
