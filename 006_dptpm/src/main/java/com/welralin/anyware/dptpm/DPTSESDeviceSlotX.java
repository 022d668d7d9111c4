/*
 * Wraps a device slot so that each accessor, mutator and operation either runs on this object or
 * is forwarded as a request through a ClientMessenger, chosen per call by bits of
 * coordinationState. On the forwarded path a method gets a messenger with its own integer code,
 * writes any arguments onto it as a TransportOutputStream, sends it, decodes the reply and then
 * frees the messenger. When localId is nonzero, local setters of plain fields first record the
 * change in the current transaction. encodeState, decodeState and copyFrom move the whole set of
 * fields between copies, and getExportDescriptors lists the remotely exported operations.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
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
   Coordinated form of DPTSESDeviceSlot. When the coordination state marks
   this object as a remote copy, each call is forwarded through a
   ClientMessenger; otherwise it is handled locally.
 **/
public class DPTSESDeviceSlotX extends DPTSESDeviceSlot
{

/**
 * Adds no initialisation beyond the superclass constructor; in this class, decodeState and
 * copyFrom are the methods that fill the mirrored fields.
 */
public DPTSESDeviceSlotX ()
{
    super ();
}

public boolean isInstalled ()
{
    // Bit value 4 of coordinationState selects the remote path, and every getter and setter in
    // this class tests that same bit. For example, a state of 5 forwards (5 & 4 = 4) while a state
    // of 8 stays local (8 & 4 = 0). The messenger is freed only after the reply has been decoded,
    // because the value is read from the stream that sendRequest returns.
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (18);
	boolean result = messenger.sendRequest ().decodeBoolean ();
	messenger.free ();
	return (result);
    }
    else
	return (this.installed);
}

public int getAvailability ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (26);
	int result = messenger.sendRequest ().decodeInteger ();
	messenger.free ();
	return (result);
    }
    else
	return (this.availability);
}

public boolean isInUse ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (28);
	boolean result = messenger.sendRequest ().decodeBoolean ();
	messenger.free ();
	return (result);
    }
    else
	return (this.inUse);
}

/**
 * Locally this defers to the superclass instead of reading a field. Remotely the reply is decoded
 * as a plain object and cast, so a reply that is not an IdentitySet raises ClassCastException
 * here.
 */
public IdentitySet getTasks ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (27);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((IdentitySet) result);
    }
    else
	return (super.getTasks ());
}

public Connection getConnection ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (31);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((Connection) result);
    }
    else
	return (this.connection);
}

public Sequence getNeighboringUnits ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (33);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((Sequence) result);
    }
    else
	return (super.getNeighboringUnits ());
}

/**
 * The local path here goes through super.getName(), while privateGetName returns the name field
 * directly. The two methods also send different request codes, 38 and 6.
 */
public String getName ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (38);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((String) result);
    }
    else
	return (super.getName ());
}

public void setName (final String name)
{
    if ((coordinationState & 4) != 0)
    {
	// The name travels as an encoded string. The reply to sendRequest is never read, so the caller
	// only learns that the call finished.
	ClientMessenger messenger = getClientMessenger (7);
	TransportOutputStream tos = (messenger);
	tos.encodeString (name);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	if (localId != 0)
	  {
	    // With a nonzero localId, the change is registered with the transaction before the field
	    // is assigned, and commitStatement runs only after the assignment. With localId zero, the
	    // field is simply set and no transaction is involved. The other plain-value setters below
	    // follow the same order.
	    AbstractTransaction transaction = getTransaction ();
		  transaction.update
	      (
	       this,
	       "name",
	       name,
	       "objectUpdated"
	       );
	    this.name = name;
	    transaction.commitStatement ();
	  }
	else
	  this.name = name;
}

public String privateGetName()
{
  if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger (6);
      Object result = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return ((String) result);
    }
  else
    return (this.name);
}

public String getCaption ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (8);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((String) result);
    }
    else
	return (this.caption);
}

public String getDescription ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (9);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((String) result);
    }
    else
	return (this.description);
}

/**
 * Of the facet and element getters, only getPrimaryFacet reads its field directly on the local
 * path; physical facet, subfacets and both getSubelements forms come from the superclass.
 */
public ManagedSystemElement getPhysicalFacet ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (11);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((ManagedSystemElement) result);
    }
    else
	return (super.getPhysicalFacet ());
}

public ManagedSystemElement getPrimaryFacet ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (12);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((ManagedSystemElement) result);
    }
    else
	return (this.primaryFacet);
}

public String getStatusDescription ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (13);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((String) result);
    }
    else
	return (super.getStatusDescription ());
}

public IdentitySet getSubelements ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (14);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((IdentitySet) result);
    }
    else
	return (super.getSubelements ());
}

public Sequence getSubelements (Class elementClass)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (15);
	TransportOutputStream tos = (messenger);
	// The class argument is written before sendRequest so that it travels with the request. The
	// no-argument getSubelements uses a different code, 14, and sends nothing extra.
	tos.encodeClass (elementClass);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((Sequence) result);
    }
    else
	return (super.getSubelements (elementClass));
}

public IdentitySet getSubfacets ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (16);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((IdentitySet) result);
    }
    else
	return (super.getSubfacets ());
}

public ManagedSystemElement getSuperelement ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (17);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((ManagedSystemElement) result);
    }
    else
	return (this.superelement);
}

public DeviceSlot getDeviceSlot ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (32);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((DeviceSlot) result);
    }
    else
	return (this.deviceSlot);
}

public IManagedSystemElementStatus getElementStatus ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (44);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((IManagedSystemElementStatus) result);
    }
    else
	return (super.getElementStatus ());
}

public int getNumberOfInsertions ()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (45);
	int result = messenger.sendRequest ().decodeInteger ();
	messenger.free ();
	return (result);
    }
    else
	return (this.numberOfInsertions);
}

//------------------------------------------------------------------------
// Remote Operations
//------------------------------------------------------------------------

	public Status activate ()
	{
		// The operations in this section are exactly the seven that getExportDescriptors lists.
		// Refresh switches on MASK_CLIENT_STATE; the other six test bit 4 alone.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger (51);
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return ((Status) result);
		}
		else
			return (super.activate ());
	}

	public void commit()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger (52);
			messenger.sendRequest ();
			messenger.free ();
		}
		else
			super.commit();
	}

	public void identify(boolean identify)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger (53);
			TransportOutputStream tos = (messenger);
			// The flag is encoded before sending and the reply is ignored; locally the same flag
			// goes unchanged to the superclass.
			tos.encodeBoolean (identify);
			messenger.sendRequest ();
			messenger.free ();
		}
		else
			super.identify(identify);
	}

	public Status prepareInsertRemove()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger (54);
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return ((Status) result);
		}
		else
			return (super.prepareInsertRemove());
	}

	public Sequence prepareToCommit(Sequence resources)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger (55);
			TransportOutputStream tos = (messenger);
			// The resources sequence is encoded as a collection, and the reply is decoded as an
			// object and cast to Sequence. Locally the same sequence is passed to the superclass.
			tos.encodeCollection (resources);
			Object result = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return ((Sequence) result);
		}
		else
			return (super.prepareToCommit(resources));
	}

	public void refresh()
	{
		// MASK_CLIENT_STATE is 0xC, so this forwards when either bit 4 or bit 8 is set. A state of
		// 8 therefore forwards here, even though 8 & 4 = 0 keeps the getters and setters local.
		if ((coordinationState & MASK_CLIENT_STATE) != 0)
		{
			ClientMessenger messenger = getClientMessenger (56);
			messenger.sendRequest ();
			messenger.free ();
		}
		else
			super.refresh();
	}

	public void rollback(Sequence resources)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger (57);
			TransportOutputStream tos = (messenger);
			// Encodes its argument the same way as prepareToCommit but returns nothing, so the
			// reply stream is never read before free.
			tos.encodeCollection (resources);
			messenger.sendRequest ();
			messenger.free ();
		}
		else
			super.rollback(resources);
	}

public void deleteMaster()
{
    // Like refresh, the methods deleteMaster, disableResourceCommits, performQuery, purgeMaster
    // and both storeMaster overloads test the wider mask. Bit 8 alone is enough to forward any of
    // them.
    if ((coordinationState & MASK_CLIENT_STATE) != 0)
    {
	ClientMessenger messenger = getClientMessenger (0);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	super.deleteMaster();
}

public void disableResourceCommits()
{
    if ((coordinationState & MASK_CLIENT_STATE) != 0)
    {
	ClientMessenger messenger = getClientMessenger (1);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	super.disableResourceCommits();
}

public Sequence performQuery(String classQuery, Filter filter)
{
    if ((coordinationState & MASK_CLIENT_STATE) != 0)
    {
	ClientMessenger messenger = getClientMessenger (2);
	TransportOutputStream tos = (messenger);
	tos.encodeString (classQuery);
	// Arguments are written in parameter order, the query string first and then the filter as a
	// coordinated object; the reply is cast to Sequence.
	tos.encodeCoordinatedObject (filter);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((Sequence) result);
    }
    else
	return (super.performQuery(classQuery, filter));
}

public void purgeMaster()
{
    if ((coordinationState & MASK_CLIENT_STATE) != 0)
    {
	ClientMessenger messenger = getClientMessenger (3);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	super.purgeMaster();
}

public boolean storeMaster()
{
    if ((coordinationState & MASK_CLIENT_STATE) != 0)
    {
	ClientMessenger messenger = getClientMessenger (4);
	boolean result = messenger.sendRequest ().decodeBoolean ();
	messenger.free ();
	return (result);
    }
    else
	return (super.storeMaster());
}

public boolean storeMaster(DatabaseConnection dbConnection)
{
    if ((coordinationState & MASK_CLIENT_STATE) != 0)
    {
	// This overload encodes the DatabaseConnection as a coordinated object and uses code 5, while
	// the no-argument form uses 4. Both return the decoded boolean unchanged.
	ClientMessenger messenger = getClientMessenger (5);
	TransportOutputStream tos = (messenger);
	tos.encodeCoordinatedObject (dbConnection);
	boolean result = messenger.sendRequest ().decodeBoolean ();
	messenger.free ();
	return (result);
    }
    else
	return (super.storeMaster(dbConnection));
}

public TransactionEvent refreshMaster()
{
    // Unlike the surrounding master methods, this one tests only bit 4. A state of 8 therefore
    // runs the superclass version locally instead of forwarding.
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (19);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((TransactionEvent) result);
    }
    else
	return (super.refreshMaster());
}

public boolean representsSameThingAs(ManagedSystemElement anotherElement)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (20);
	TransportOutputStream tos = (messenger);
	// The other element is encoded as a coordinated object so the comparison runs on the receiving
	// side, and the boolean reply is returned as is.
	tos.encodeCoordinatedObject (anotherElement);
	boolean result = messenger.sendRequest ().decodeBoolean ();
	messenger.free ();
	return (result);
    }
    else
	return (super.representsSameThingAs(anotherElement));
}

public void setCaption(String caption)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (21);
	TransportOutputStream tos = (messenger);
	tos.encodeString (caption);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
		if (localId != 0)
		{
			// Uses the same update, assign, commitStatement order as setName, with "caption"
			// naming the changed field and "objectUpdated" passed as the last argument.
			AbstractTransaction transaction = getTransaction ();
				transaction.update
				(
	     	this,
	     	"caption",
	     	caption,
					"objectUpdated"
		 		);
			this.caption = caption;
			transaction.commitStatement ();
		}
		else
			this.caption = caption;
}

public void setDescription(String description)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (22);
	TransportOutputStream tos = (messenger);
	tos.encodeString (description);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	if (localId != 0)
		{
	  	AbstractTransaction transaction = getTransaction ();
		  transaction.update
	     	(
	      	this,
	     		"description",
	      	description,
						"objectUpdated"
		 			);
			this.description = description;
				transaction.commitStatement ();
		}
		else
			this.description = description;
}

public void setInstalled(boolean installed)
{
    if ((coordinationState & 4) != 0)
    {
		ClientMessenger messenger = getClientMessenger (23);
	TransportOutputStream tos = (messenger);
	tos.encodeBoolean (installed);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction ();
				// The primitive is wrapped in a Boolean for transaction.update, just as the int
				// setters below wrap their values in Integer. The raw field is then assigned from
				// the unwrapped parameter.
				transaction.update
				(
	     	this,
	     	"installed",
	     	new Boolean (installed),
					"objectUpdated"
		 		);
			this.installed = installed;
			transaction.commitStatement ();
		}
		else
			this.installed = installed;
}

/**
 * Locally this hands the field name and value to updateParentField instead of using the
 * transaction pattern of the plain-value setters. setSuperelement and setEnclosureSubsystem work
 * the same way.
 */
public void setPrimaryFacet(ManagedSystemElement primaryFacet)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (24);
	TransportOutputStream tos = (messenger);
	tos.encodeCoordinatedObject (primaryFacet);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	updateParentField ("primaryFacet", primaryFacet);
}

public void setSuperelement(ManagedSystemElement superelement)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (25);
	TransportOutputStream tos = (messenger);
	tos.encodeCoordinatedObject (superelement);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	updateParentField ("superelement", superelement);
}

public void setAvailability(int availability)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (29);
	TransportOutputStream tos = (messenger);
	tos.encodeInteger (availability);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction ();
				transaction.update
				(
	     	this,
	     	"availability",
	     	new Integer (availability),
					"objectUpdated"
		 		);
			this.availability = availability;
			transaction.commitStatement ();
		}
		else
			this.availability = availability;
}

public void setInUse(boolean inUse)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (30);
	TransportOutputStream tos = (messenger);
	tos.encodeBoolean (inUse);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction ();
				transaction.update
				(
	     	this,
	     	"inUse",
	     	new Boolean (inUse),
					"objectUpdated"
		 		);
			this.inUse = inUse;
			transaction.commitStatement ();
		}
		else
			this.inUse = inUse;
}

/**
 * The relation setters for connection, deviceSlot and device delegate locally to
 * updateOneToOneField with the field's name. Remotely each one encodes the target as a coordinated
 * object.
 */
public void setConnection(Connection connection)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (34);
	TransportOutputStream tos = (messenger);
	tos.encodeCoordinatedObject (connection);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	updateOneToOneField ("connection", connection);
}

public void setDeviceSlot(DeviceSlot deviceSlot)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (35);
	TransportOutputStream tos = (messenger);
	tos.encodeCoordinatedObject (deviceSlot);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	updateOneToOneField ("deviceSlot", deviceSlot);
}

public int getDeviceId()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (36);
	int result = messenger.sendRequest ().decodeInteger ();
	messenger.free ();
	return (result);
    }
    else
	return (this.deviceId);
}

public void setDeviceId(int deviceId)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (39);
	TransportOutputStream tos = (messenger);
	tos.encodeInteger (deviceId);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction ();
				transaction.update
				(
	     	this,
	     	"deviceId",
	     	new Integer (deviceId),
					"objectUpdated"
		 		);
			this.deviceId = deviceId;
			transaction.commitStatement ();
		}
		else
			this.deviceId = deviceId;
}

public EnclosureSubsystem getEnclosureSubsystem()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (37);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((EnclosureSubsystem) result);
    }
    else
	return (this.enclosureSubsystem);
}

public void setEnclosureSubsystem(EnclosureSubsystem enclosureSubsystem)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (40);
	TransportOutputStream tos = (messenger);
	tos.encodeCoordinatedObject (enclosureSubsystem);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	updateParentField ("enclosureSubsystem", enclosureSubsystem);
}

public Device getDevice()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (41);
	Object result = messenger.sendRequest ().decodeObject ();
	messenger.free ();
	return ((Device) result);
    }
    else
	return (this.device);
}

public int getDeviceSlotScsiId()
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (42);
	int result = messenger.sendRequest ().decodeInteger ();
	messenger.free ();
	return (result);
    }
    else
	return (this.deviceSlotScsiId);
}

public boolean getDeviceSlotStatus(int deviceSlotStatus)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (43);
	TransportOutputStream tos = (messenger);
	// Here the status value is an argument sent with the request and a boolean comes back. The
	// local path passes the same value to the superclass.
	tos.encodeInteger (deviceSlotStatus);
	boolean result = messenger.sendRequest ().decodeBoolean ();
	messenger.free ();
	return (result);
    }
    else
	return (super.getDeviceSlotStatus(deviceSlotStatus));
}

public void setDevice(Device device)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (46);
	TransportOutputStream tos = (messenger);
	tos.encodeCoordinatedObject (device);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	updateOneToOneField ("device", device);
}

public void setDeviceSlotScsiId(int deviceSlotScsiId)
{
    if ((coordinationState & 4) != 0)
    {
		ClientMessenger messenger = getClientMessenger (47);
	TransportOutputStream tos = (messenger);
	tos.encodeInteger (deviceSlotScsiId);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
    if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction ();
				transaction.update
				(
	     	this,
	     	"deviceSlotScsiId",
	     	new Integer (deviceSlotScsiId),
					"objectUpdated"
		 		);
  	// Unlike the other plain setters, the value is stored through super.setDeviceSlotScsiId in
  	// both branches instead of by direct assignment. In the transactional branch that call still
  	// sits between update and commitStatement.
  	super.setDeviceSlotScsiId(deviceSlotScsiId);
			transaction.commitStatement ();
		}
		else
  	super.setDeviceSlotScsiId(deviceSlotScsiId);
}

public void setDeviceSlotStatus(int deviceSlotStatus, boolean start)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (49);
	TransportOutputStream tos = (messenger);
	// The status and then the start flag are encoded in parameter order. Locally this two-argument
	// overload has no transaction step and leaves all the work to the superclass.
	tos.encodeInteger (deviceSlotStatus);
	tos.encodeBoolean (start);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
	super.setDeviceSlotStatus(deviceSlotStatus, start);
}

public void setDeviceSlotStatus(int deviceSlotStatus)
{
    if ((coordinationState & 4) != 0)
      {
	    ClientMessenger messenger = getClientMessenger (48);
	    TransportOutputStream tos = (messenger);
	    tos.encodeInteger (deviceSlotStatus);
	    messenger.sendRequest ();
	    messenger.free ();
      }
    else
	if (localId != 0)
		{
			// This one-argument overload stores deviceSlotStatus directly under the transaction
			// pattern and uses code 48, while the two-argument overload uses 49.
			AbstractTransaction transaction = getTransaction ();
				transaction.update
				(
	     	this,
	     	"deviceSlotStatus",
	     	new Integer (deviceSlotStatus),
					"objectUpdated"
		 		);
			this.deviceSlotStatus = deviceSlotStatus;
			transaction.commitStatement ();
		}
		else
			this.deviceSlotStatus = deviceSlotStatus;
}


public void setNumberOfInsertions(int numberOfInsertions)
{
    if ((coordinationState & 4) != 0)
    {
	ClientMessenger messenger = getClientMessenger (50);
	TransportOutputStream tos = (messenger);
	tos.encodeInteger (numberOfInsertions);
	messenger.sendRequest ();
	messenger.free ();
    }
    else
		if (localId != 0)
		{
			AbstractTransaction transaction = getTransaction ();
			transaction.update
				(
	     	this,
	     	"numberOfInsertions",
		 		new Integer (numberOfInsertions),
					"objectUpdated"
		 		);
			this.numberOfInsertions = numberOfInsertions;
			transaction.commitStatement ();
		}
		else
			this.numberOfInsertions = numberOfInsertions;
}

//------------------------------------------------------------------------
// CoordinatedObject Methods
//------------------------------------------------------------------------

public void encodeState (TransportOutputStream out)
{
    // Writes coordinationState first and then every mirrored field in a fixed order. decodeState
    // reads them back in exactly this order, so adding, removing or moving a field here needs the
    // same change there, or every later value lands in the wrong field. Related objects go through
    // encodeCoordinatedObject and sets through encodeCollection.
    out.encodeShort (coordinationState);
    out.encodeString (name);
    out.encodeString (description);
    out.encodeString (caption);
    out.encodeBoolean (installed);
    out.encodeCoordinatedObject (superelement);
    out.encodeCollection (subelements);
    out.encodeCoordinatedObject (primaryFacet);
    out.encodeCollection (subfacets);
    out.encodeInteger (availability);
    out.encodeBoolean (inUse);
    out.encodeCollection (tasks);
    out.encodeCoordinatedObject (connection);
    out.encodeCoordinatedObject (deviceSlot);
    out.encodeCoordinatedObject (enclosureSubsystem);
    out.encodeInteger (deviceId);
    out.encodeInteger (deviceSlotStatus);
    out.encodeInteger (deviceSlotScsiId);
    out.encodeInteger (numberOfInsertions);
    out.encodeCoordinatedObject (device);
}

public void decodeState (TransportInputStream in)
{
	// coordinationState is restored first, so after decoding, this copy's getters and setters
	// switch on the bits the sender encoded. Each decodeObject result is cast to its field's type,
	// and a value of another type raises ClassCastException partway through, leaving the earlier
	// fields already overwritten.
	coordinationState = in.decodeShort();
	name = (String) in.decodeObject();
    description = (String) in.decodeObject ();
    caption = (String) in.decodeObject ();
    installed = in.decodeBoolean ();
    superelement = (ManagedSystemElement) in.decodeObject ();
    subelements = (IdentitySet) in.decodeObject ();
    primaryFacet = (ManagedSystemElement) in.decodeObject ();
    subfacets = (IdentitySet) in.decodeObject ();
    availability = in.decodeInteger ();
    inUse = in.decodeBoolean ();
    tasks = (IdentitySet) in.decodeObject ();
    connection = (Connection) in.decodeObject ();
    deviceSlot = (DeviceSlot) in.decodeObject ();
    enclosureSubsystem = (EnclosureSubsystem) in.decodeObject ();
    deviceId = in.decodeInteger ();
    deviceSlotStatus = in.decodeInteger ();
    deviceSlotScsiId = in.decodeInteger ();
    numberOfInsertions = in.decodeInteger ();
    device = (Device) in.decodeObject ();
}

public boolean isCoordinated()
{
    // Returns true unconditionally, whatever coordinationState holds.
    return (true);
}

public void copyFrom (CoordinatedObject cobj)
{
    // The argument is cast to DPTSESDeviceSlotX for every field, so any other CoordinatedObject
    // fails with ClassCastException on this first line, before anything is copied.
    // coordinationState is not copied, so this object keeps its own local or remote mode.
    // Collections and related objects are shared by reference, not duplicated.
    this.name = ((DPTSESDeviceSlotX) cobj).name;
    this.description = ((DPTSESDeviceSlotX) cobj).description;
    this.caption = ((DPTSESDeviceSlotX) cobj).caption;
    this.installed = ((DPTSESDeviceSlotX) cobj).installed;
    this.superelement = ((DPTSESDeviceSlotX) cobj).superelement;
    this.subelements = ((DPTSESDeviceSlotX) cobj).subelements;
    this.primaryFacet = ((DPTSESDeviceSlotX) cobj).primaryFacet;
    this.subfacets = ((DPTSESDeviceSlotX) cobj).subfacets;
    this.availability = ((DPTSESDeviceSlotX) cobj).availability;
    this.inUse = ((DPTSESDeviceSlotX) cobj).inUse;
    this.tasks = ((DPTSESDeviceSlotX) cobj).tasks;
    this.connection = ((DPTSESDeviceSlotX) cobj).connection;
    this.deviceSlot = ((DPTSESDeviceSlotX) cobj).deviceSlot;
    this.enclosureSubsystem = ((DPTSESDeviceSlotX) cobj).enclosureSubsystem;
    this.deviceId = ((DPTSESDeviceSlotX) cobj).deviceId;
    this.deviceSlotStatus = ((DPTSESDeviceSlotX) cobj).deviceSlotStatus;
    this.deviceSlotScsiId = ((DPTSESDeviceSlotX) cobj).deviceSlotScsiId;
    this.numberOfInsertions = ((DPTSESDeviceSlotX) cobj).numberOfInsertions;
    this.device = ((DPTSESDeviceSlotX) cobj).device;
}

/**
 * 0xC is 4 | 8, so a state with either bit set gives a nonzero result: 4 & 0xC = 4 and 8 & 0xC =
 * 8, while 3 & 0xC = 0 stays local.
 */
static private final long MASK_CLIENT_STATE = 0x000000000000000C;

/**
 * Entries come in pairs: an even index holds an operation name and the next odd index holds its
 * parameter type in JVM descriptor form, Z for boolean and L...; for a class. Operations without
 * parameters leave the odd slot null, for example index 1 after activate and index 3 after commit.
 * Seven operations fill the 14 slots, so each added operation needs the array to grow by two.
 */
static public String[] getExportDescriptors()
{
  String[] descriptors = new String[14];
  descriptors[0] = "activate";
  descriptors[2] = "commit";
  descriptors[4] = "identify";
  descriptors[5] = "Z";
  descriptors[6] = "prepareInsertRemove";
  descriptors[8] = "prepareToCommit";
  descriptors[9] = "Lcom/solvino/coordinator/utilities/Sequence;";
  descriptors[10] = "refresh";
  descriptors[12] = "rollback";
  descriptors[13] = "Lcom/solvino/coordinator/utilities/Sequence;";
  return descriptors;
}

}
