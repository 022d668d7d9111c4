/*
 * Extends CdRomUnit so that each public operation either runs on this object or is sent as a
 * request through a ClientMessenger, depending on bits in the inherited coordinationState. Six
 * methods (deleteMaster, disableResourceCommits, performQuery, purgeMaster and both storeMaster
 * overloads) forward when bit 4 or bit 8 is set (mask 0xc). Every other accessor and operation
 * forwards only when bit 4 is set. A forwarded call takes a messenger by a fixed integer code,
 * encodes its arguments in parameter order, calls sendRequest, decodes any result from the
 * returned stream and then frees the messenger. encodeState, decodeState and copyFrom move the
 * same eighteen attribute fields.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Declares no fields of its own, so coordinationState, localId and every attribute read or written
 * here come from CdRomUnit or its ancestors.
 */
public class CdRomUnitX extends CdRomUnit
{
	public void deleteMaster()
	{
		// Either of the two masked bits is enough to forward: a coordinationState of 8 gives 8 &
		// 0xc = 8, which is non-zero, so this call is sent as a request even though bit 4 is
		// clear.
		if ((coordinationState & 0xc) != 0)
		{
			// Code 0 carries no arguments, and the stream returned by sendRequest is ignored
			// because the method returns nothing.
			ClientMessenger messenger = getClientMessenger(0);

			messenger.sendRequest();

			// The messenger is released only after sendRequest has returned, so it is held for the
			// whole round trip.
			messenger.free();
		}
		else
			super.deleteMaster();
	}

	public void disableResourceCommits()
	{
		// Uses the same 0xc test as deleteMaster, so a unit whose state forwards one of these also
		// forwards the other.
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(1);

			messenger.sendRequest();

			messenger.free();
		}
		else
			super.disableResourceCommits();
	}

	public Sequence performQuery(String str, Filter filter)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger messenger = getClientMessenger(2);

			// Arguments are written in parameter order, the string first and then the filter as a
			// coordinated object, before the request is sent under code 2.
			messenger.encodeString(str);
			messenger.encodeCoordinatedObject(filter);

			TransportInputStream inStream = messenger.sendRequest();

			// The reply is cast to Sequence, so a reply object of any other type raises
			// ClassCastException before free is reached.
			Sequence result = (Sequence)inStream.decodeObject();

			// The result is decoded from the stream before the messenger is freed, so the stream
			// is read while the messenger is still held.
			messenger.free();

			return result;
		}
		else
			return super.performQuery(str, filter);
	}

	public void purgeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			// Code 3 forwards with no arguments and reads no reply, like deleteMaster.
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

			TransportInputStream inStream = messenger.sendRequest();

			// The reply is a single boolean read straight from the stream rather than a decoded
			// object.
			boolean result = inStream.decodeBoolean();

			messenger.free();

			return result;
		}
		else
			return super.storeMaster();
	}

	public boolean storeMaster(DatabaseConnection con)
	{
		if ((coordinationState & 0xc) != 0)
		{
			// Code 5 differs from the no-argument storeMaster (code 4) only in encoding the
			// connection before sending.
			ClientMessenger messenger = getClientMessenger(5);

			messenger.encodeCoordinatedObject(con);

			TransportInputStream inStream = messenger.sendRequest();

			boolean result = inStream.decodeBoolean();

			messenger.free();

			return result;
		}
		else
			return super.storeMaster(con);
	}

	public String privateGetName()
	{
		// Only bit 4 is tested from here on, so with a coordinationState of 8 storeMaster forwards
		// but this getter returns the local name field.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(6);

			TransportInputStream inStream = messenger.sendRequest();

			String result = (String)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return name;
	}

	public void setName(String val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(7);

			messenger.encodeString(val);

			messenger.sendRequest();

			messenger.free();
		}
		else if (localId != 0)
		{
			// Only a unit with a non-zero localId logs the change in a transaction; with localId 0
			// the final branch just assigns the field.
			AbstractTransaction tx = getTransaction();

			// The update is logged with the field name and the "objectUpdated" label before the
			// field is assigned, and commitStatement follows the assignment, so the statement
			// spans the change.
			tx.update(this, "name", val, "objectUpdated");

			name = val;

			tx.commitStatement();
		}
		else
			name = val;
	}

	public String getCaption()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(8);

			TransportInputStream inStream = messenger.sendRequest();

			String result = (String)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return caption;
	}

	public String getDescription()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(9);

			TransportInputStream inStream = messenger.sendRequest();

			String result = (String)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return description;
	}

	public ManagedSystemElement getPhysicalFacet()
	{
		if ((coordinationState & 4) != 0)
		{
			// Codes are not dense: 10 is never passed in this class, and getPhysicalFacet takes
			// 11.
			ClientMessenger messenger = getClientMessenger(11);

			TransportInputStream inStream = messenger.sendRequest();

			// On the local branch this getter defers to the inherited getPhysicalFacet instead of
			// reading a field, unlike getPrimaryFacet below.
			ManagedSystemElement result = (ManagedSystemElement)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.getPhysicalFacet();
	}

	public ManagedSystemElement getPrimaryFacet()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(12);

			TransportInputStream inStream = messenger.sendRequest();

			ManagedSystemElement result = (ManagedSystemElement)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return primaryFacet;
	}

	public String getStatusDescription()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(13);

			TransportInputStream inStream = messenger.sendRequest();

			String result = (String)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.getStatusDescription();
	}

	public IdentitySet getSubelements()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(14);

			// The set is whatever the reply decodes to; the local branch instead returns the
			// inherited getSubelements result.
			TransportInputStream inStream = messenger.sendRequest();

			IdentitySet result = (IdentitySet)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.getSubelements();
	}

	public Sequence getSubelements(Class objectClass)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(15);

			// The class argument goes through encodeClass rather than encodeCoordinatedObject,
			// since it is a Class and not an attribute value.
			messenger.encodeClass(objectClass);

			TransportInputStream inStream = messenger.sendRequest();

			Sequence result = (Sequence)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.getSubelements(objectClass);
	}

	public IdentitySet getSubfacets()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(16);

			TransportInputStream inStream = messenger.sendRequest();

			IdentitySet result = (IdentitySet)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.getSubfacets();
	}

	public ManagedSystemElement getSuperelement()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(17);

			TransportInputStream inStream = messenger.sendRequest();

			ManagedSystemElement result = (ManagedSystemElement)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return superelement;
	}

	public boolean isInstalled()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(18);

			TransportInputStream inStream = messenger.sendRequest();

			boolean result = inStream.decodeBoolean();

			messenger.free();

			return result;
		}
		else
			return installed;
	}

	public TransactionEvent refreshMaster()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(19);

			TransportInputStream inStream = messenger.sendRequest();

			TransactionEvent result = (TransactionEvent)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.refreshMaster();
	}

	public boolean representsSameThingAs(ManagedSystemElement element)
	{
		if ((coordinationState & 4) != 0)
		{
			// This method uses code 36, out of member order, while 20 is never passed in this
			// class; every code passed in this class is distinct, so a newly forwarded method
			// needs one not yet taken.
			ClientMessenger messenger = getClientMessenger(36);

			messenger.encodeCoordinatedObject(element);

			TransportInputStream inStream = messenger.sendRequest();

			boolean result = inStream.decodeBoolean();

			messenger.free();

			return result;
		}
		else
			return super.representsSameThingAs(element);
	}

	public void setCaption(String val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(21);

			messenger.encodeString(val);

			messenger.sendRequest();

			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			tx.update(this, "caption", val, "objectUpdated");

			caption = val;

			tx.commitStatement();
		}
		else
			caption = val;
	}

	public void setDescription(String val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(22);

			messenger.encodeString(val);

			messenger.sendRequest();

			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			tx.update(this, "description", val, "objectUpdated");

			description = val;

			tx.commitStatement();
		}
		else
			description = val;
	}

	public void setInstalled(boolean val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(23);

			messenger.encodeBoolean(val);

			messenger.sendRequest();

			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			// The boolean is boxed because update takes the new value as an object; availability,
			// idNumber and the media flags are boxed the same way.
			tx.update(this, "installed", new Boolean(val), "objectUpdated");

			installed = val;

			tx.commitStatement();
		}
		else
			installed = val;
	}

	/**
	 * Locally the change goes through the inherited updateParentField with the field name, and
	 * there is no localId test here, unlike the setters of plain fields.
	 */
	public void setPrimaryFacet(ManagedSystemElement val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(24);

			messenger.encodeCoordinatedObject(val);

			messenger.sendRequest();

			messenger.free();
		}
		else
			updateParentField("primaryFacet", val);
	}

	public void setSuperelement(ManagedSystemElement val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(25);

			messenger.encodeCoordinatedObject(val);

			messenger.sendRequest();

			messenger.free();
		}
		else
			updateParentField("superelement", val);
	}

	public int getAvailability()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(26);

			TransportInputStream inStream = messenger.sendRequest();

			// The reply is read as an int with decodeInteger, matching the int field returned on
			// the local branch.
			int result = inStream.decodeInteger();

			messenger.free();

			return result;
		}
		else
			return availability;
	}

	public IdentitySet getTasks()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(27);

			TransportInputStream inStream = messenger.sendRequest();

			IdentitySet result = (IdentitySet)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.getTasks();
	}

	public boolean isInUse()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(28);

			TransportInputStream inStream = messenger.sendRequest();

			boolean result = inStream.decodeBoolean();

			messenger.free();

			return result;
		}
		else
			return inUse;
	}

	public void setAvailability(int val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(29);

			messenger.encodeInteger(val);

			messenger.sendRequest();

			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			// Availability changes are logged under "storageUnitStateChanged" rather than the
			// "objectUpdated" label used by the other plain-field setters.
			tx.update(this, "availability", new Integer(val), "storageUnitStateChanged");

			availability = val;

			tx.commitStatement();
		}
		else
			availability = val;
	}

	public void setInUse(boolean val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(30);

			messenger.encodeBoolean(val);

			messenger.sendRequest();

			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			// Same three-step pattern as setInstalled: log, assign the field, then commit the
			// statement.
			tx.update(this, "inUse", new Boolean(val), "objectUpdated");

			inUse = val;

			tx.commitStatement();
		}
		else
			inUse = val;
	}

	public Connection getConnection()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(31);

			TransportInputStream inStream = messenger.sendRequest();

			Connection result = (Connection)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return connection;
	}

	public DeviceSlot getDeviceSlot()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(32);

			TransportInputStream inStream = messenger.sendRequest();

			DeviceSlot result = (DeviceSlot)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return deviceSlot;
	}

	public Sequence getNeighboringUnits()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(33);

			TransportInputStream inStream = messenger.sendRequest();

			Sequence result = (Sequence)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.getNeighboringUnits();
	}

	public void setConnection(Connection val)
	{
		if ((coordinationState & 4) != 0)
		{
			// Code 41 is out of member order; the neighbouring setDeviceSlot uses 35.
			ClientMessenger messenger = getClientMessenger(41);

			messenger.encodeCoordinatedObject(val);

			messenger.sendRequest();

			messenger.free();
		}
		else
			updateOneToOneField("connection", val);
	}

	public void setDeviceSlot(DeviceSlot val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(35);

			messenger.encodeCoordinatedObject(val);

			messenger.sendRequest();

			messenger.free();
		}
		else
			updateOneToOneField("deviceSlot", val);
	}

	public String getIdName()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(37);

			TransportInputStream inStream = messenger.sendRequest();

			String result = (String)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return idName;
	}

	public long getIdNumber()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(38);

			TransportInputStream inStream = messenger.sendRequest();

			// The reply is read as a long with decodeLong, matching the long idNumber field.
			long result = inStream.decodeLong();

			messenger.free();

			return result;
		}
		else
			return idNumber;
	}

	public void setIdName(String val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(39);

			messenger.encodeString(val);

			messenger.sendRequest();

			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			tx.update(this, "idName", val, "objectUpdated");

			// Inside the transaction the inherited setIdName sets the value rather than a direct
			// field assignment, and the localId-0 branch calls it the same way.
			super.setIdName(val);

			tx.commitStatement();
		}
		else
			super.setIdName(val);
	}

	public void setIdNumber(long val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(40);

			messenger.encodeLong(val);

			messenger.sendRequest();

			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			// The long is boxed with new Long because the update call takes an object.
			tx.update(this, "idNumber", new Long(val), "objectUpdated");

			idNumber = val;

			tx.commitStatement();
		}
		else
			idNumber = val;
	}

	public StorageSpace getSpace()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(42);

			TransportInputStream inStream = messenger.sendRequest();

			StorageSpace result = (StorageSpace)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return space;
	}

	public boolean isOperational()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(43);

			TransportInputStream inStream = messenger.sendRequest();

			boolean result = inStream.decodeBoolean();

			messenger.free();

			return result;
		}
		else
			return super.isOperational();
	}

	public void setSpace(StorageSpace val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(44);

			// The space is sent as a coordinated object; the local branch uses updateOneToOneField
			// under the name "space".
			messenger.encodeCoordinatedObject(val);

			messenger.sendRequest();

			messenger.free();
		}
		else
			updateOneToOneField("space", val);
	}

	public Status ejectMedia()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(45);

			TransportInputStream inStream = messenger.sendRequest();

			// The Status reply is decoded as an object and cast, so a reply of another type throws
			// ClassCastException.
			Status result = (Status)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.ejectMedia();
	}

	public boolean isMediaPresent()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(46);

			TransportInputStream inStream = messenger.sendRequest();

			boolean result = inStream.decodeBoolean();

			messenger.free();

			return result;
		}
		else
			return super.isMediaPresent();
	}

	public boolean isRemovableMedia()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(47);

			TransportInputStream inStream = messenger.sendRequest();

			boolean result = inStream.decodeBoolean();

			messenger.free();

			return result;
		}
		else
			return super.isRemovableMedia();
	}

	public Status lockMedia()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(48);

			TransportInputStream inStream = messenger.sendRequest();

			Status result = (Status)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.lockMedia();
	}

	public void setMediaPresent(boolean val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(49);

			messenger.encodeBoolean(val);

			messenger.sendRequest();

			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			tx.update(this, "mediaPresent", new Boolean(val), "objectUpdated");

			// As with setIdName, both local branches change the value through the inherited setter
			// instead of assigning the field here.
			super.setMediaPresent(val);

			tx.commitStatement();
		}
		else
			super.setMediaPresent(val);
	}

	public void setRemovableMedia(boolean val)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(50);

			messenger.encodeBoolean(val);

			messenger.sendRequest();

			messenger.free();
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			tx.update(this, "removableMedia", new Boolean(val), "objectUpdated");

			// The transaction logs the field name "removableMedia" before the inherited setter
			// runs and commitStatement follows it.
			super.setRemovableMedia(val);

			tx.commitStatement();
		}
		else
			super.setRemovableMedia(val);
	}

	public Status unlockMedia()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(51);

			TransportInputStream inStream = messenger.sendRequest();

			Status result = (Status)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.unlockMedia();
	}

	/**
	 * toString is forwarded too under code 52, so when bit 4 is set even building a text form of
	 * the unit sends a request.
	 */
	public String toString()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger messenger = getClientMessenger(52);

			TransportInputStream inStream = messenger.sendRequest();

			String result = (String)inStream.decodeObject();

			messenger.free();

			return result;
		}
		else
			return super.toString();
	}

	public void encodeState(TransportOutputStream stream)
	{
		// coordinationState is written first as a short, ahead of the attributes, so decodeState
		// can restore it before reading them.
		stream.encodeShort(coordinationState);

		// The eighteen attributes are written in a fixed order that decodeState reads back one for
		// one; adding, removing or reordering a field here needs the same change there and in
		// copyFrom.
		stream.encodeString(this.name);
		stream.encodeString(this.description);
		stream.encodeString(this.caption);
		stream.encodeBoolean(this.installed);
		stream.encodeCoordinatedObject(this.superelement);
		stream.encodeCollection(this.subelements);
		stream.encodeCoordinatedObject(this.primaryFacet);
		stream.encodeCollection(this.subfacets);
		stream.encodeInteger(this.availability);
		stream.encodeBoolean(this.inUse);
		stream.encodeCollection(this.tasks);
		stream.encodeCoordinatedObject(this.connection);
		stream.encodeCoordinatedObject(this.deviceSlot);
		stream.encodeLong(this.idNumber);
		stream.encodeString(this.idName);
		stream.encodeCoordinatedObject(this.space);
		stream.encodeBoolean(this.removableMedia);
		stream.encodeBoolean(this.mediaPresent);
	}

	public void decodeState(TransportInputStream stream)
	{
		// The short read here is the first thing written by encodeState, so the forwarding bits
		// arrive together with the attribute values.
		coordinationState = stream.decodeShort();

		// Strings and references are read with decodeObject and cast, while booleans, the int and
		// the long use the typed decoders, mirroring the encode calls one by one.
		this.name = (String)stream.decodeObject();
		this.description = (String)stream.decodeObject();
		this.caption = (String)stream.decodeObject();
		this.installed = stream.decodeBoolean();
		this.superelement = (ManagedSystemElement)stream.decodeObject();
		this.subelements = (IdentitySet)stream.decodeObject();
		this.primaryFacet = (ManagedSystemElement)stream.decodeObject();
		this.subfacets = (IdentitySet)stream.decodeObject();
		this.availability = stream.decodeInteger();
		this.inUse = stream.decodeBoolean();
		this.tasks = (IdentitySet)stream.decodeObject();
		this.connection = (Connection)stream.decodeObject();
		this.deviceSlot = (DeviceSlot)stream.decodeObject();
		this.idNumber = stream.decodeLong();
		this.idName = (String)stream.decodeObject();
		this.space = (StorageSpace)stream.decodeObject();
		this.removableMedia = stream.decodeBoolean();
		this.mediaPresent = stream.decodeBoolean();
	}

	public boolean isCoordinated()
	{
		// Returns a constant true for every instance of this class, whatever its coordinationState
		// is.
		return true;
	}

	public void copyFrom(CoordinatedObject object)
	{
		// The cast throws ClassCastException if the argument is not a CdRomUnitX.
		CdRomUnitX tmp = (CdRomUnitX)object;

		// Only the attribute fields are copied; coordinationState and localId stay as they were,
		// and the assignments copy references, so both objects then share the same subelements,
		// subfacets and tasks collections.
		this.name = tmp.name;
		this.description = tmp.description;
		this.caption = tmp.caption;
		this.installed = tmp.installed;
		this.superelement = tmp.superelement;
		this.subelements = tmp.subelements;
		this.primaryFacet = tmp.primaryFacet;
		this.subfacets = tmp.subfacets;
		this.availability = tmp.availability;
		this.inUse = tmp.inUse;
		this.tasks = tmp.tasks;
		this.connection = tmp.connection;
		this.deviceSlot = tmp.deviceSlot;
		this.idNumber = tmp.idNumber;
		this.idName = tmp.idName;
		this.space = tmp.space;
		this.removableMedia = tmp.removableMedia;
		this.mediaPresent = tmp.mediaPresent;
	}

	public static String[] getExportDescriptors()
	{
		// A new two-element array is built on each call, holding "toString" followed by a null
		// element.
		return new String[]
		{
		"toString",
		null
		};
	}
}
