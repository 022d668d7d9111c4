/*
 * Extends TempOutOfRangeFlags so that persistence calls, attribute getters and setters, and the
 * temperature flag field can run either on a remote peer or on this instance, chosen per call by
 * testing bits of the inherited coordinationState field. Every forwarded call follows one
 * sequence: obtain a ClientMessenger for a fixed request code, encode the arguments, call
 * sendRequest, decode any reply from the stream it returns, then free the messenger. Local setters
 * for plain values go through the object's transaction only when localId is nonzero, while
 * reference setters hand off to updateParentField or updateOneToOneField. encodeState and
 * decodeState move the full field set in one fixed order, and copyFrom copies that set minus
 * coordinationState.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// Each call is forwarded through a ClientMessenger when the matching
// coordination state bits are set; otherwise it is handled locally.
public class TempOutOfRangeFlagsX extends TempOutOfRangeFlags
{
	//{{{ deleteMaster()
	public void deleteMaster()
	{
		// 0xc is 12, covering the bits 4 and 8, so this forwards when either is set. For example,
		// with coordinationState 8 this call goes remote, while the attribute getters further
		// down, which test only bit 4, still read local fields.
		if ((coordinationState & 0xc) != 0)
		{
			// The integer names the operation in the request; each method here passes its own
			// distinct code, so two methods must never share one.
			ClientMessenger clientMessenger = getClientMessenger(0);

			// Nothing is decoded from the reply, so the call returns once the request completes
			// and the messenger has been freed.
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}
		else
			super.deleteMaster();
	}
	//}}}

	//{{{ disableResourceCommits()
	public void disableResourceCommits()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(1);

			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}
		else
			super.disableResourceCommits();
	}
	//}}}

	//{{{ performQuery(String query, Filter filter)
	public Sequence performQuery(String query, Filter filter)
	{
		// Same 0xc test as the other persistence entry points (deleteMaster,
		// disableResourceCommits, purgeMaster and both storeMaster overloads).
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(2);

			// Arguments are written in parameter order, query string first and filter second,
			// before the request is sent.
			clientMessenger.encodeString(query);
			clientMessenger.encodeCoordinatedObject(filter);

			// sendRequest returns a stream that the reply is read from; the result is decoded
			// before free is called, and the cast throws ClassCastException if the reply holds
			// anything but a Sequence.
			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (Sequence)returnedObject;
		}
		else
			return super.performQuery(query, filter);
	}
	//}}}

	//{{{ purgeMaster()
	public void purgeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(3);

			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}
		else
			super.purgeMaster();
	}
	//}}}

	//{{{ storeMaster()
	public boolean storeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(4);

			// The reply is read as a primitive boolean with decodeBoolean rather than as an
			// object, so no cast is needed.
			boolean returnedValue = clientMessenger.sendRequest().decodeBoolean();

			clientMessenger.free();

			return returnedValue;
		}
		else
			return super.storeMaster();
	}
	//}}}

	//{{{ storeMaster(DatabaseConnection connection)
	public boolean storeMaster(DatabaseConnection connection)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(5);

			// The connection goes on the wire as a coordinated object, the same encoding used for
			// element and facet references elsewhere in the class.
			clientMessenger.encodeCoordinatedObject(connection);

			boolean returnedValue = clientMessenger.sendRequest().decodeBoolean();

			clientMessenger.free();

			return returnedValue;
		}
		else
			return super.storeMaster(connection);
	}
	//}}}

	//{{{ privateGetName()
	public String privateGetName()
	{
		// From here on every accessor tests only bit 4, so a state with just bit 8 set keeps them
		// local. Locally this returns the name field itself, whereas getName falls back to
		// super.getName().
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(6);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (String)returnedObject;
		}
		else
			return name;
	}
	//}}}

	//{{{ setName(String name)
	public void setName(String name)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(7);

			// The new name is the only payload; no reply is read, so the caller cannot tell from
			// the return whether the remote side applied it.
			clientMessenger.encodeString(name);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else if (localId != 0)
		{
			// Reached only when localId is nonzero; with localId 0 the field is assigned directly
			// and no transaction sees the change.
			AbstractTransaction tx = getTransaction();

			// The update is recorded with the new value and the "objectUpdated" tag while the
			// field still holds the old value.
			tx.update(this,"name",name,"objectUpdated");

			this.name = name;

			// commitStatement runs only after the field is assigned, so the committed statement
			// and the in-memory value agree.
			tx.commitStatement();
		}
		else
			this.name = name;
	}
	//}}}

	//{{{ getCaption()
	public String getCaption()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(8);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (String)returnedObject;
		}
		else
			return caption;
	}
	//}}}

	//{{{ getDescription()
	public String getDescription()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(9);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (String)returnedObject;
		}
		else
			return description;
	}
	//}}}

	//{{{ getPhysicalFacet()
	public ManagedSystemElement getPhysicalFacet()
	{
		if ((coordinationState & 4) != 0)
		{
			// Forwarded getters that return references decode the reply as an object and cast it
			// to the declared return type.
			ClientMessenger clientMessenger = getClientMessenger(11);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (ManagedSystemElement)returnedObject;
		}
		else
			return super.getPhysicalFacet();
	}
	//}}}

	//{{{ getPrimaryFacet()
	public ManagedSystemElement getPrimaryFacet()
	{
		// Locally this returns the primaryFacet field, unlike getPhysicalFacet, which defers to
		// the superclass.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(12);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (ManagedSystemElement)returnedObject;
		}
		else
			return primaryFacet;
	}
	//}}}

	//{{{ getStatusDescription()
	public String getStatusDescription()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(13);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (String)returnedObject;
		}
		else
			return super.getStatusDescription();
	}
	//}}}

	//{{{ getSubelements()
	public IdentitySet getSubelements()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(14);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (IdentitySet)returnedObject;
		}
		else
			return super.getSubelements();
	}
	//}}}

	//{{{ getSubelements(Class subelementClass)
	public Sequence getSubelements(Class subelementClass)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(15);

			// The class argument is written with encodeClass, the only use of that encoding in
			// this class.
			clientMessenger.encodeClass(subelementClass);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (Sequence)returnedObject;
		}
		else
			return super.getSubelements(subelementClass);
	}
	//}}}

	//{{{ getSubfacets()
	public IdentitySet getSubfacets()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(16);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (IdentitySet)returnedObject;
		}
		else
			return super.getSubfacets();
	}
	//}}}

	//{{{ getSuperelement()
	public ManagedSystemElement getSuperelement()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(17);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (ManagedSystemElement)returnedObject;
		}
		else
			return superelement;
	}
	//}}}

	//{{{ isInstalled()
	public boolean isInstalled()
	{
		if ((coordinationState & 4) != 0)
		{
			// Locally this returns the installed field without calling the superclass.
			ClientMessenger clientMessenger = getClientMessenger(18);

			boolean returnedValue = clientMessenger.sendRequest().decodeBoolean();

			clientMessenger.free();

			return returnedValue;
		}
		else
			return installed;
	}
	//}}}

	//{{{ refreshMaster()
	public TransactionEvent refreshMaster()
	{
		// Unlike storeMaster, this refresh tests only bit 4, so with bit 8 alone it runs the
		// superclass version locally.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(19);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (TransactionEvent)returnedObject;
		}
		else
			return super.refreshMaster();
	}
	//}}}

	//{{{ representsSameThingAs(ManagedSystemElement mse)
	public boolean representsSameThingAs(ManagedSystemElement mse)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(20);

			// The element to compare against is sent as a coordinated object, and the comparison
			// result comes back as a boolean.
			clientMessenger.encodeCoordinatedObject(mse);

			boolean returnedValue = clientMessenger.sendRequest().decodeBoolean();

			clientMessenger.free();

			return returnedValue;
		}
		else
			return super.representsSameThingAs(mse);
	}
	//}}}

	//{{{ setCaption(String caption)
	public void setCaption(String caption)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(21);

			clientMessenger.encodeString(caption);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			// Same three-step transaction sequence as setName, applied to the caption field.
			tx.update(this,"caption",caption,"objectUpdated");

			this.caption = caption;

			tx.commitStatement();
		}
		else
			this.caption = caption;
	}
	//}}}

	//{{{ setDescription(String description)
	public void setDescription(String description)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(22);

			clientMessenger.encodeString(description);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			tx.update(this,"description",description,"objectUpdated");

			this.description = description;

			tx.commitStatement();
		}
		else
			this.description = description;
	}
	//}}}

	//{{{ setInstalled(boolean installed)
	public void setInstalled(boolean installed)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(23);

			// The boolean is sent as a primitive with encodeBoolean.
			clientMessenger.encodeBoolean(installed);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			// The primitive is boxed into a Boolean here so it can be passed as the value in the
			// transaction update.
			tx.update(this,"installed",new Boolean(installed),"objectUpdated");

			this.installed = installed;

			tx.commitStatement();
		}
		else
			this.installed = installed;
	}
	//}}}

	//{{{ setPrimaryFacet(ManagedSystemElement primaryFacet)
	public void setPrimaryFacet(ManagedSystemElement primaryFacet)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(24);

			// This reference setter has no localId branch; locally it calls updateParentField with
			// the field name instead of assigning the field.
			clientMessenger.encodeCoordinatedObject(primaryFacet);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else
			updateParentField("primaryFacet",primaryFacet);
	}
	//}}}

	//{{{ setSuperelement(ManagedSystemElement superelement)
	public void setSuperelement(ManagedSystemElement superelement)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(25);

			// Like setPrimaryFacet, the local path goes through updateParentField, here for
			// "superelement".
			clientMessenger.encodeCoordinatedObject(superelement);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else
			updateParentField("superelement",superelement);
	}
	//}}}

	//{{{ getAvailability()
	public int getAvailability()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(26);

			// The reply is read as a primitive int with decodeInteger.
			int returnedValue = clientMessenger.sendRequest().decodeInteger();

			clientMessenger.free();

			return returnedValue;
		}
		else
			return availability;
	}
	//}}}

	//{{{ getTasks()
	public IdentitySet getTasks()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(27);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (IdentitySet)returnedObject;
		}
		else
			return super.getTasks();
	}
	//}}}

	//{{{ isInUse()
	public boolean isInUse()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(28);

			boolean returnedValue = clientMessenger.sendRequest().decodeBoolean();

			clientMessenger.free();

			return returnedValue;
		}
		else
			return inUse;
	}
	//}}}

	//{{{ setAvailability(int newValue)
	public void setAvailability(int newValue)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(29);

			clientMessenger.encodeInteger(newValue);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			// The int is boxed into an Integer for the transaction update, the same way
			// setInstalled boxes its boolean.
			tx.update(this,"availability",new Integer(newValue),"objectUpdated");

			this.availability = newValue;

			tx.commitStatement();
		}
		else
			this.availability = newValue;
	}
	//}}}

	//{{{ setInUse(boolean newValue)
	public void setInUse(boolean newValue)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(30);

			clientMessenger.encodeBoolean(newValue);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			// Same sequence as setAvailability, for the inUse boolean.
			tx.update(this,"inUse",new Boolean(newValue),"objectUpdated");

			this.inUse = newValue;

			tx.commitStatement();
		}
		else
			this.inUse = newValue;
	}
	//}}}

	//{{{ getConnection()
	public Connection getConnection()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(31);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (Connection)returnedObject;
		}
		else
			return connection;
	}
	//}}}

	//{{{ getDeviceSlot()
	public DeviceSlot getDeviceSlot()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(32);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (DeviceSlot)returnedObject;
		}
		else
			return deviceSlot;
	}
	//}}}

	//{{{ getNeighboringUnits()
	public Sequence getNeighboringUnits()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(33);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (Sequence)returnedObject;
		}
		else
			return super.getNeighboringUnits();
	}
	//}}}

	//{{{ setConnection(Connection connection)
	public void setConnection(Connection connection)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(34);

			// Locally, connection and deviceSlot go through updateOneToOneField, while
			// primaryFacet, superelement and enclosureSubsystem go through updateParentField.
			clientMessenger.encodeCoordinatedObject(connection);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else
			updateOneToOneField("connection",connection);
	}
	//}}}

	//{{{ setDeviceSlot(DeviceSlot deviceSlot)
	public void setDeviceSlot(DeviceSlot deviceSlot)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(35);

			clientMessenger.encodeCoordinatedObject(deviceSlot);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else
			updateOneToOneField("deviceSlot",deviceSlot);
	}
	//}}}

	//{{{ getDeviceId()
	public int getDeviceId()
	{
		if ((coordinationState & 4) != 0)
		{
			// The device id comes back as a primitive int; locally the deviceId field is returned
			// as stored.
			ClientMessenger clientMessenger = getClientMessenger(36);

			int returnedValue = clientMessenger.sendRequest().decodeInteger();

			clientMessenger.free();

			return returnedValue;
		}
		else
			return deviceId;
	}
	//}}}

	//{{{ getEnclosureSubsystem()
	public EnclosureSubsystem getEnclosureSubsystem()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(37);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (EnclosureSubsystem)returnedObject;
		}
		else
			return enclosureSubsystem;
	}
	//}}}

	//{{{ getName()
	public String getName()
	{
		if ((coordinationState & 4) != 0)
		{
			// getName's local path defers to super.getName(), while privateGetName returns the
			// name field directly.
			ClientMessenger clientMessenger = getClientMessenger(38);

			Object returnedObject = clientMessenger.sendRequest().decodeObject();

			clientMessenger.free();

			return (String)returnedObject;
		}
		else
			return super.getName();
	}
	//}}}

	//{{{ setDeviceId(int deviceId)
	public void setDeviceId(int deviceId)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(39);

			clientMessenger.encodeInteger(deviceId);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			// Same transaction sequence as the other plain-value setters, boxing the int as
			// Integer.
			tx.update(this,"deviceId",new Integer(deviceId),"objectUpdated");

			this.deviceId = deviceId;

			tx.commitStatement();
		}
		else
			this.deviceId = deviceId;
	}
	//}}}

	//{{{ setEnclosureSubsystem(EnclosureSubsystem enclosureSubsystem)
	public void setEnclosureSubsystem(EnclosureSubsystem enclosureSubsystem)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(40);

			// enclosureSubsystem is treated as a parent reference: updateParentField when local, a
			// coordinated object on the wire when forwarded.
			clientMessenger.encodeCoordinatedObject(enclosureSubsystem);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else
			updateParentField("enclosureSubsystem",enclosureSubsystem);
	}
	//}}}

	//{{{ getTempOutOfRange()
	public long getTempOutOfRange()
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(41);

			// The flag value is a long and is read with decodeLong, the only 64-bit reply in the
			// class.
			long returnedValue = clientMessenger.sendRequest().decodeLong();

			clientMessenger.free();

			return returnedValue;
		}
		else
			return tempOutOfRange;
	}
	//}}}

	//{{{ setTempOutOfRange(long tempOutOfRange)
	public void setTempOutOfRange(long tempOutOfRange)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(42);

			// encodeLong keeps the full 64-bit value in the request.
			clientMessenger.encodeLong(tempOutOfRange);

			clientMessenger.sendRequest();

			clientMessenger.free();

			return;
		}
		else if (localId != 0)
		{
			AbstractTransaction tx = getTransaction();

			// The long is boxed as Long for the update. When localId is 0, the else branch assigns
			// tempOutOfRange with no transaction.
			tx.update(this,"tempOutOfRange",new Long(tempOutOfRange),"objectUpdated");

			this.tempOutOfRange = tempOutOfRange;

			tx.commitStatement();
		}
		else
			this.tempOutOfRange = tempOutOfRange;
	}
	//}}}

	//{{{ encodeState(TransportOutputStream stream)
	public void encodeState(TransportOutputStream stream)
	{
		// Writes 17 values, starting with coordinationState as a short. decodeState reads them
		// back in exactly this order, so any field added or reordered here must change there in
		// the same position.
		stream.encodeShort(this.coordinationState);
		stream.encodeString(this.name);
		stream.encodeString(this.description);
		stream.encodeString(this.caption);
		stream.encodeBoolean(this.installed);
		stream.encodeCoordinatedObject(this.superelement);
		// The three collections are written with encodeCollection and read back in decodeState
		// with decodeObject and a cast to IdentitySet.
		stream.encodeCollection(this.subelements);
		stream.encodeCoordinatedObject(this.primaryFacet);
		stream.encodeCollection(this.subfacets);
		stream.encodeInteger(this.availability);
		stream.encodeBoolean(this.inUse);
		stream.encodeCollection(this.tasks);
		stream.encodeCoordinatedObject(this.connection);
		stream.encodeCoordinatedObject(this.deviceSlot);
		stream.encodeCoordinatedObject(this.enclosureSubsystem);
		stream.encodeInteger(this.deviceId);
		stream.encodeLong(this.tempOutOfRange);
	}
	//}}}

	//{{{ decodeState(TransportInputStream stream)
	public void decodeState(TransportInputStream stream)
	{
		// Mirrors encodeState position by position; the strings and references are read with
		// decodeObject and cast, so a stream written in another order fails with
		// ClassCastException or yields wrong values.
		this.coordinationState = stream.decodeShort();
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
		this.enclosureSubsystem = (EnclosureSubsystem)stream.decodeObject();
		this.deviceId = stream.decodeInteger();
		this.tempOutOfRange = stream.decodeLong();
	}
	//}}}

	//{{{ isCoordinated()
	public boolean isCoordinated()
	{
		// Returns true whatever coordinationState holds.
		return true;
	}
	//}}}

	//{{{ copyFrom(CoordinatedObject source)
	public void copyFrom(CoordinatedObject source)
	{
		// Copies the 16 fields that decodeState restores, all except coordinationState, so this
		// object keeps its own routing bits. Collections and references are assigned, not
		// duplicated, so afterwards both objects point at the same set instances. Any source that
		// is not a TempOutOfRangeFlagsX throws ClassCastException on the first cast.
		this.name = ((TempOutOfRangeFlagsX)source).name;
		this.description = ((TempOutOfRangeFlagsX)source).description;
		this.caption = ((TempOutOfRangeFlagsX)source).caption;
		this.installed = ((TempOutOfRangeFlagsX)source).installed;
		this.superelement = ((TempOutOfRangeFlagsX)source).superelement;
		this.subelements = ((TempOutOfRangeFlagsX)source).subelements;
		this.primaryFacet = ((TempOutOfRangeFlagsX)source).primaryFacet;
		this.subfacets = ((TempOutOfRangeFlagsX)source).subfacets;
		this.availability = ((TempOutOfRangeFlagsX)source).availability;
		this.inUse = ((TempOutOfRangeFlagsX)source).inUse;
		this.tasks = ((TempOutOfRangeFlagsX)source).tasks;
		this.connection = ((TempOutOfRangeFlagsX)source).connection;
		this.deviceSlot = ((TempOutOfRangeFlagsX)source).deviceSlot;
		this.enclosureSubsystem = ((TempOutOfRangeFlagsX)source).enclosureSubsystem;
		this.deviceId = ((TempOutOfRangeFlagsX)source).deviceId;
		this.tempOutOfRange = ((TempOutOfRangeFlagsX)source).tempOutOfRange;
	}
	//}}}

	//{{{ getExportDescriptors()
	public static String[] getExportDescriptors()
	{
		// The array has four slots; only slots 0, 2 and 3 are filled with literals, so slot 1 is
		// returned as null.
		final String[] expDescriptors = new String[4];

		String s0 = "getTempOutOfRange";

		expDescriptors[0] = s0;

		String s2 = "setTempOutOfRange";

		expDescriptors[2] = s2;

		// The literal is placed in slot 3 and returned unchanged.
		String s3 = "J";

		expDescriptors[3] = s3;

		return expDescriptors;
	}
	//}}}

 }
