/*
 * Gives a power supply element two ways to run each accessor and operation: forwarded through a
 * messenger when bits of coordinationState are set, or run on its own fields or the superclass
 * otherwise. Master-storage and refresh calls test the mask 0xc, while getters, setters and
 * commit, prepareToCommit and rollback test only 0x4. Local setters for plain values go through a
 * transaction when localId is nonzero, and relation setters hand off to updateParentField or
 * updateOneToOneField. encodeState, decodeState and copyFrom move the same seventeen fields as a
 * unit, and getExportDescriptors lists the three-step commit protocol plus refresh.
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

// While the coordination state bits (0x4, or 0xc for master operations) are set,
// each call is forwarded through a client messenger using the method's command index.
public class DPTSAFTEPowerSupplyX extends DPTSAFTEPowerSupply
	{

	
	
public void deleteMaster ()
   {
   ClientMessenger clientMessenger = null;
   // The mask 0xc tests bits 0x4 and 0x8 together, so a state of 8 forwards this call even though
   // every method that tests only 0x4 would still run locally with that same state.
   if ((coordinationState & 0xc) != 0)
      {
      clientMessenger = getClientMessenger (0);
      // No arguments are encoded and the reply is ignored, so the command index alone picks the
      // operation; changing the index changes which command the messenger is obtained for.
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      super.deleteMaster ();
   }


   
public void disableResourceCommits ()
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 0xc) != 0)
      {
      clientMessenger = getClientMessenger (1);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      super.disableResourceCommits ();
   }


   
/**
 * Forwarded with command index 2 under the wider 0xc mask, like the other master-level calls;
 * locally the superclass runs the query.
 */
public Sequence performQuery (String qName, Filter params)
   {
   if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (2);
      // Arguments are written in parameter order, query name first and then the filter, ahead of
      // sendRequest, which returns the reply stream.
      clientMessenger.encodeString (qName);
      clientMessenger.encodeCoordinatedObject (params);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      // The decoded reply is cast to Sequence, so a reply of another type throws
      // ClassCastException here, while a null reply is returned as null.
      return (Sequence)result;
      }
   else
      return super.performQuery (qName, params);
   }


   
public void purgeMaster ()
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 0xc) != 0)
      {
      clientMessenger = getClientMessenger (3);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      super.purgeMaster ();
   }


   
public boolean storeMaster ()
   {
   ClientMessenger clientMessenger = null;
   boolean result;
   if ((coordinationState & 0xc) != 0)
      {
      clientMessenger = getClientMessenger (4);
      // The boolean result is read from the reply before the messenger is freed, the same
      // read-then-free order every forwarding branch in this class keeps.
      TransportInputStream reply = clientMessenger.sendRequest ();
      result = reply.decodeBoolean ();
      clientMessenger.free ();
      }
   else
      result = super.storeMaster ();
   return result;
   }


   
/**
 * The overload taking a connection has its own index, 5, and sends the connection as a coordinated
 * object; the no-argument overload uses index 4.
 */
public boolean storeMaster (DatabaseConnection connection)
   {
   ClientMessenger clientMessenger = null;
   boolean result;
   if ((coordinationState & 0xc) != 0)
      {
      clientMessenger = getClientMessenger (5);
      clientMessenger.encodeCoordinatedObject (connection);
      TransportInputStream reply = clientMessenger.sendRequest ();
      result = reply.decodeBoolean ();
      clientMessenger.free ();
      }
   else
      result = super.storeMaster (connection);
   return result;
   }


   
public String privateGetName ()
   {
   // Unlike getName, this reads the name field directly on the local path rather than going
   // through the superclass.
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (6);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (String)result;
      }
   else
      return name;
   }


   
public void setName (String newName)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (7);
      clientMessenger.encodeString (newName);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      if (localId != (long)0x0)
         {
         // A nonzero localId selects the transactional path; with localId 0 the field is assigned
         // directly and no transaction sees the change.
         AbstractTransaction tran = getTransaction ();
         // The update is recorded with the field name and the event name objectUpdated while the
         // field still holds its previous value.
         tran.update (this, "name", newName, "objectUpdated");
         name = newName;
         // The statement is committed only after the field holds the new value, so both the
         // recorded update and the field agree when the commit runs.
         tran.commitStatement ();
         }
      else
         name = newName;
   }


   
public String getCaption ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (8);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (String)result;
      }
   else
      return caption;
   }


   
public String getDescription ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (9);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (String)result;
      }
   else
      return description;
   }


   
/**
 * Command indices follow the source order except where noted: this getter uses 11, and the
 * numbering skips 10 after getDescription.
 */
public ManagedSystemElement getPhysicalFacet ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (11);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (ManagedSystemElement)result;
      }
   else
      return super.getPhysicalFacet ();
   }


   
/**
 * The local path returns the primaryFacet field itself, whereas getPhysicalFacet defers to the
 * superclass.
 */
public ManagedSystemElement getPrimaryFacet ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (12);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (ManagedSystemElement)result;
      }
   else
      return primaryFacet;
   }


   
public String getStatusDescription ()
   {
   if ((coordinationState & 4) != 0)
      {
      // This getter uses index 41, out of step with its neighbours at 12 and 14; the index goes
      // with the method, not its position in the file.
      ClientMessenger clientMessenger = getClientMessenger (41);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (String)result;
      }
   else
      return super.getStatusDescription ();
   }


   
public IdentitySet getSubelements ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (14);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (IdentitySet)result;
      }
   else
      return super.getSubelements ();
   }


   
public Sequence getSubelements (Class theClass)
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (15);
      // The class argument is sent with encodeClass, the one place in this class that encoding is
      // used, before the request is sent.
      clientMessenger.encodeClass (theClass);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (Sequence)result;
      }
   else
      return super.getSubelements (theClass);
   }


   
public IdentitySet getSubfacets ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (16);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (IdentitySet)result;
      }
   else
      return super.getSubfacets ();
   }


   
public ManagedSystemElement getSuperelement ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (17);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (ManagedSystemElement)result;
      }
   else
      return superelement;
   }


   
public boolean isInstalled ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (18);
      TransportInputStream reply = clientMessenger.sendRequest ();
      boolean result = reply.decodeBoolean ();
      clientMessenger.free ();
      return result;
      }
   else
      return installed;
   }


   
/**
 * The reply is cast to TransactionEvent on the forwarded path; locally the superclass produces the
 * event.
 */
public TransactionEvent refreshMaster ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (19);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (TransactionEvent)result;
      }
   else
      return super.refreshMaster ();
   }


   
public boolean representsSameThingAs (ManagedSystemElement mse)
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (20);
      // The element to compare is passed as a coordinated object and the comparison result comes
      // back as a boolean.
      clientMessenger.encodeCoordinatedObject (mse);
      TransportInputStream reply = clientMessenger.sendRequest ();
      boolean result = reply.decodeBoolean ();
      clientMessenger.free ();
      return result;
      }
   else
      return super.representsSameThingAs (mse);
   }


   
public void setCaption (String newCaption)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (21);
      clientMessenger.encodeString (newCaption);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      if (localId != (long)0x0)
         {
         AbstractTransaction tran = getTransaction ();
         tran.update (this, "caption", newCaption, "objectUpdated");
         caption = newCaption;
         tran.commitStatement ();
         }
      else
         caption = newCaption;
   }


   
public void setDescription (String newDescription)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (22);
      clientMessenger.encodeString (newDescription);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      if (localId != (long)0x0)
         {
         AbstractTransaction tran = getTransaction ();
         tran.update (this, "description", newDescription, "objectUpdated");
         description = newDescription;
         tran.commitStatement ();
         }
      else
         description = newDescription;
   }


   
public void setInstalled (boolean newInstalled)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (23);
      clientMessenger.encodeBoolean (newInstalled);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      if (localId != (long)0x0)
         {
         AbstractTransaction tran = getTransaction ();
         // The primitive is boxed into a Boolean because the transaction update takes the new
         // value as an object; the integer setters box with Integer the same way.
         tran.update (this, "installed", new Boolean (newInstalled), "objectUpdated");
         installed = newInstalled;
         tran.commitStatement ();
         }
      else
         installed = newInstalled;
   }


   
public void setPrimaryFacet (ManagedSystemElement newPrimaryFacet)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (24);
      clientMessenger.encodeCoordinatedObject (newPrimaryFacet);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      updateParentField ("primaryFacet", newPrimaryFacet);
   }


   
public void setSuperelement (ManagedSystemElement newSuperelement)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (25);
      clientMessenger.encodeCoordinatedObject (newSuperelement);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      updateParentField ("superelement", newSuperelement);
   }


   
public int getAvailability ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (26);
      TransportInputStream reply = clientMessenger.sendRequest ();
      int result = reply.decodeInteger ();
      clientMessenger.free ();
      return result;
      }
   else
      return availability;
   }


   
public IdentitySet getTasks ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (27);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (IdentitySet)result;
      }
   else
      return super.getTasks ();
   }


   
public boolean isInUse ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (28);
      TransportInputStream reply = clientMessenger.sendRequest ();
      boolean result = reply.decodeBoolean ();
      clientMessenger.free ();
      return result;
      }
   else
      return inUse;
   }


   
public void setAvailability (int newAvailability)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (29);
      clientMessenger.encodeInteger (newAvailability);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      if (localId != (long)0x0)
         {
         AbstractTransaction tran = getTransaction ();
         tran.update (this, "availability", new Integer (newAvailability), "objectUpdated");
         availability = newAvailability;
         tran.commitStatement ();
         }
      else
         availability = newAvailability;
   }


   
public void setInUse (boolean newInUse)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (30);
      clientMessenger.encodeBoolean (newInUse);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      if (localId != (long)0x0)
         {
         AbstractTransaction tran = getTransaction ();
         tran.update (this, "inUse", new Boolean (newInUse), "objectUpdated");
         inUse = newInUse;
         tran.commitStatement ();
         }
      else
         inUse = newInUse;
   }


   
public Connection getConnection ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (31);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (Connection)result;
      }
   else
      return connection;
   }


   
public DeviceSlot getDeviceSlot ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (32);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (DeviceSlot)result;
      }
   else
      return deviceSlot;
   }


   
public Sequence getNeighboringUnits ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (33);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (Sequence)result;
      }
   else
      return super.getNeighboringUnits ();
   }


   
public void setConnection (Connection newConnection)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (34);
      clientMessenger.encodeCoordinatedObject (newConnection);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      updateOneToOneField ("connection", newConnection);
   }


   
public void setDeviceSlot (DeviceSlot newDeviceSlot)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (35);
      clientMessenger.encodeCoordinatedObject (newDeviceSlot);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      updateOneToOneField ("deviceSlot", newDeviceSlot);
   }


   
public int getDeviceId ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (36);
      TransportInputStream reply = clientMessenger.sendRequest ();
      int result = reply.decodeInteger ();
      clientMessenger.free ();
      return result;
      }
   else
      return deviceId;
   }


   
public EnclosureSubsystem getEnclosureSubsystem ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (37);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (EnclosureSubsystem)result;
      }
   else
      return enclosureSubsystem;
   }


   
public String getName ()
   {
   // The local path calls super.getName rather than returning the name field, which is how it
   // differs from privateGetName.
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (38);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (String)result;
      }
   else
      return super.getName ();
   }


   
public void setDeviceId (int newDeviceId)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (39);
      clientMessenger.encodeInteger (newDeviceId);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      if (localId != (long)0x0)
         {
         AbstractTransaction tran = getTransaction ();
         tran.update (this, "deviceId", new Integer (newDeviceId), "objectUpdated");
         deviceId = newDeviceId;
         tran.commitStatement ();
         }
      else
         deviceId = newDeviceId;
   }


   
public void setEnclosureSubsystem (EnclosureSubsystem newEnclosureSubsystem)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (40);
      clientMessenger.encodeCoordinatedObject (newEnclosureSubsystem);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      updateParentField ("enclosureSubsystem", newEnclosureSubsystem);
   }


   
public IManagedSystemElementStatus getElementStatus ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (42);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (IManagedSystemElementStatus)result;
      }
   else
      return super.getElementStatus ();
   }


   
public String getHelpKey ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (43);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (String)result;
      }
   else
      return super.getHelpKey ();
   }


   
public int getPowerSupplyState ()
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (44);
      TransportInputStream reply = clientMessenger.sendRequest ();
      int result = reply.decodeInteger ();
      clientMessenger.free ();
      return result;
      }
   else
      return powerSupplyState;
   }


   
public void setActivatePowerState (boolean value)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (45);
      clientMessenger.encodeBoolean (value);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      if (localId != (long)0x0)
         {
         AbstractTransaction tran = getTransaction ();
         tran.update (this, "activatePowerState", new Boolean (value), "objectUpdated");
         activatePowerState = value;
         tran.commitStatement ();
         }
      else
         activatePowerState = value;
   }


   
public void setPowerSupplyState (int state)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (46);
      clientMessenger.encodeInteger (state);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      if (localId != (long)0x0)
         {
         AbstractTransaction tran = getTransaction ();
         // This is the one setter that records the event powerSupplyStateChanged instead of
         // objectUpdated.
         tran.update (this, "powerSupplyState", new Integer (state), "powerSupplyStateChanged");
         // The superclass setter performs the assignment here instead of a direct field write, and
         // the same call is made when localId is 0.
         super.setPowerSupplyState (state);
         tran.commitStatement ();
         }
      else
         super.setPowerSupplyState (state);
   }


   
public void commit ()
   {
   ClientMessenger clientMessenger = null;
   // commit, prepareToCommit and rollback test only bit 0x4, so a state with just 0x8 set runs
   // them locally; refresh uses the wider 0xc mask.
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (47);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      super.commit ();
   }


   
public Sequence prepareToCommit (Sequence protectedResources)
   {
   if ((coordinationState & 4) != 0)
      {
      ClientMessenger clientMessenger = getClientMessenger (48);
      // The protected resources go out with encodeCollection, and the sequence decoded from the
      // reply is returned in place of the superclass result.
      clientMessenger.encodeCollection (protectedResources);
      TransportInputStream reply = clientMessenger.sendRequest ();
      Object result = reply.decodeObject ();
      clientMessenger.free ();
      return (Sequence)result;
      }
   else
      return super.prepareToCommit (protectedResources);
   }


   
public void refresh ()
   {
   ClientMessenger clientMessenger = null;
   // refresh is the only exported method that forwards under the 0xc mask.
   if ((coordinationState & 0xc) != 0)
      {
      clientMessenger = getClientMessenger (49);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      super.refresh ();
   }


   
public void rollback (Sequence committedResources)
   {
   ClientMessenger clientMessenger = null;
   if ((coordinationState & 4) != 0)
      {
      clientMessenger = getClientMessenger (50);
      // The committed resources are sent as a collection and no reply is read, so a rollback gives
      // the caller no result on either path.
      clientMessenger.encodeCollection (committedResources);
      clientMessenger.sendRequest ();
      clientMessenger.free ();
      }
   else
      super.rollback (committedResources);
   }


   
/**
 * Writes the coordination state followed by every persistent field; decodeState reads them back in
 * exactly this order, so adding, removing or reordering a field needs the same change in both
 * methods and in copyFrom.
 */
public void encodeState (TransportOutputStream outputStream)
   {
   // Written as a short, and decodeState assigns the decoded short straight back to
   // coordinationState.
   outputStream.encodeShort (coordinationState);
   // The string fields are written with encodeString but decodeState reads them with decodeObject
   // and casts each to String.
   outputStream.encodeString (name);
   outputStream.encodeString (description);
   outputStream.encodeString (caption);
   outputStream.encodeBoolean (installed);
   outputStream.encodeCoordinatedObject (superelement);
   outputStream.encodeCollection (subelements);
   outputStream.encodeCoordinatedObject (primaryFacet);
   outputStream.encodeCollection (subfacets);
   outputStream.encodeInteger (availability);
   outputStream.encodeBoolean (inUse);
   outputStream.encodeCollection (tasks);
   outputStream.encodeCoordinatedObject (connection);
   outputStream.encodeCoordinatedObject (deviceSlot);
   outputStream.encodeCoordinatedObject (enclosureSubsystem);
   outputStream.encodeInteger (deviceId);
   outputStream.encodeInteger (powerSupplyState);
   outputStream.encodeBoolean (activatePowerState);
   }


   
/**
 * Restores fields in the order encodeState wrote them; reading out of order would hand a value to
 * the wrong field or fail a cast.
 */
public void decodeState (TransportInputStream inputStream)
   {
   // Unlike copyFrom, decoding overwrites coordinationState, which in turn decides whether later
   // calls on this object are forwarded.
   coordinationState = inputStream.decodeShort ();
   name = (String)inputStream.decodeObject ();
   description = (String)inputStream.decodeObject ();
   caption = (String)inputStream.decodeObject ();
   installed = inputStream.decodeBoolean ();
   // Related elements and collections come back through decodeObject and are cast to the declared
   // field types, so a mismatched stream throws ClassCastException.
   superelement = (ManagedSystemElement)inputStream.decodeObject ();
   subelements = (IdentitySet)inputStream.decodeObject ();
   primaryFacet = (ManagedSystemElement)inputStream.decodeObject ();
   subfacets = (IdentitySet)inputStream.decodeObject ();
   availability = inputStream.decodeInteger ();
   inUse = inputStream.decodeBoolean ();
   tasks = (IdentitySet)inputStream.decodeObject ();
   connection = (Connection)inputStream.decodeObject ();
   deviceSlot = (DeviceSlot)inputStream.decodeObject ();
   enclosureSubsystem = (EnclosureSubsystem)inputStream.decodeObject ();
   deviceId = inputStream.decodeInteger ();
   powerSupplyState = inputStream.decodeInteger ();
   activatePowerState = inputStream.decodeBoolean ();
   }


   
/**
 * Always true for this type, whatever bits coordinationState holds at the moment.
 */
public boolean isCoordinated ()
   {
   return true;
   }


   
/**
 * Copies the same seventeen fields that encodeState writes, but leaves coordinationState and
 * localId untouched.
 */
public void copyFrom (CoordinatedObject co)
   {
   // The argument is cast to this class for each field, so passing any other CoordinatedObject
   // type throws ClassCastException on the first line.
   name = ((DPTSAFTEPowerSupplyX)co).name;
   description = ((DPTSAFTEPowerSupplyX)co).description;
   caption = ((DPTSAFTEPowerSupplyX)co).caption;
   installed = ((DPTSAFTEPowerSupplyX)co).installed;
   superelement = ((DPTSAFTEPowerSupplyX)co).superelement;
   // Collections and related elements are copied by reference, so after this call both objects
   // share the same subelements, subfacets and tasks instances.
   subelements = ((DPTSAFTEPowerSupplyX)co).subelements;
   primaryFacet = ((DPTSAFTEPowerSupplyX)co).primaryFacet;
   subfacets = ((DPTSAFTEPowerSupplyX)co).subfacets;
   availability = ((DPTSAFTEPowerSupplyX)co).availability;
   inUse = ((DPTSAFTEPowerSupplyX)co).inUse;
   tasks = ((DPTSAFTEPowerSupplyX)co).tasks;
   connection = ((DPTSAFTEPowerSupplyX)co).connection;
   deviceSlot = ((DPTSAFTEPowerSupplyX)co).deviceSlot;
   enclosureSubsystem = ((DPTSAFTEPowerSupplyX)co).enclosureSubsystem;
   deviceId = ((DPTSAFTEPowerSupplyX)co).deviceId;
   powerSupplyState = ((DPTSAFTEPowerSupplyX)co).powerSupplyState;
   activatePowerState = ((DPTSAFTEPowerSupplyX)co).activatePowerState;
   }


   
public static String[] getExportDescriptors ()
   {
   // Pairs of method name and parameter descriptor; unset slots stay null
   String[] exportList = new String [8];
   // Even slots hold the four method names and the following odd slot holds that method's
   // parameter descriptor, giving four pairs in eight slots.
   exportList [0] = "commit";
   exportList [2] = "prepareToCommit";
   // Descriptors use the JVM type descriptor form, L plus the slash-separated class name plus a
   // semicolon, for the single Sequence parameter of prepareToCommit and rollback.
   exportList [3] = "Lcom/solvino/coordinator/utilities/Sequence;";
   exportList [4] = "refresh";
   exportList [6] = "rollback";
   exportList [7] = "Lcom/solvino/coordinator/utilities/Sequence;";
   return exportList;
   }


}
