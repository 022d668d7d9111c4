/*
 * Most public methods give GenericUnit a proxy mode by first testing bits of the inherited
 * coordinationState. When those bits are set, the method encodes its arguments into a
 * ClientMessenger, sends the request and decodes the reply instead of touching local fields.
 * Otherwise reads return the local field or the inherited result, and writes to an object with a
 * nonzero localId are wrapped in the current transaction's update and commitStatement. encodeState
 * and decodeState move the whole field set across a transport stream in one fixed order,
 * coordinationState first, and copyFrom copies the same fields except coordinationState. Every
 * remote call follows the same order: obtain a messenger, encode arguments, send, read the reply,
 * then free it.
 */
package com.welralin.anyware.core;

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
 * Coordinated variant of GenericUnit. While the coordination state marks this
 * object as a proxy, calls are forwarded through a ClientMessenger; otherwise
 * they act on the local state.
 */
public class GenericUnitX extends GenericUnit {

/**
 * Delete master objects for this proxy object.
 * The request is propagated to the node that holds the master object.
 */
public void deleteMaster()
{
	// The mask 0xc tests two bits, so the master operations forward when either bit is set. With
	// coordinationState 8, 8 & 0xc is 8 and the call is forwarded, while the accessors further
	// down test only bit 4 and would act locally for that same value.
	if ((coordinationState & 0xc)==0) {
		super.deleteMaster();
	} else {
		// Each method in this class passes its own distinct integer to getClientMessenger, and the
		// same value is used on every call of that method.
		ClientMessenger messenger = getClientMessenger(0);
		// No arguments are encoded and the reply is not read; the messenger is freed once
		// sendRequest returns.
		messenger.sendRequest();
		messenger.free();
	}
}
/**
 * Disable resource commits.
 */
public void disableResourceCommits()
{
	if ((coordinationState & 0xc)==0) {
		super.disableResourceCommits();
	} else {
		ClientMessenger messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
	}
}
/**
 * Perform the specified query using the specified filter.
 */
public Sequence performQuery(String queryName,Filter aFilter)
{
	// The query methods use the same two-bit test as the master operations, not the single bit
	// used by the field accessors.
	if ((coordinationState & 0xc)==0) {
		return super.performQuery(queryName,aFilter);
	} else {
		ClientMessenger messenger = getClientMessenger(2);
		// Arguments are encoded in parameter order, query name then filter, before sendRequest is
		// called.
		messenger.encodeString(queryName);
		messenger.encodeCoordinatedObject(aFilter);
		// The reply is read from the stream that sendRequest returns and is cast to Sequence, so a
		// reply of any other type throws ClassCastException here.
		Object replyValue = messenger.sendRequest().decodeObject();
		// free is called only after the reply has been decoded, so the reply stream is read while
		// the messenger is still held.
		messenger.free();
		return (Sequence)replyValue;
	}
}
/**
 * Purge master objects for this proxy object.
 * The request is propagated to the node that holds the master object.
 */
public void purgeMaster()
{
	if ((coordinationState & 0xc)==0) {
		super.purgeMaster();
	} else {
		ClientMessenger messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
	}
}
/**
 * Store master objects for this proxy object.
 * The request is propagated to the node that holds the master object.
 *
 * @return boolean
 */
public boolean storeMaster()
{
	if ((coordinationState & 0xc)==0) {
		return super.storeMaster();
	} else {
		ClientMessenger messenger = getClientMessenger(4);
		// The result is read with decodeBoolean to match the primitive return type, rather than
		// through decodeObject and a cast.
		boolean replyValue = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return replyValue;
	}
}
/**
 * Stores a master in a given database
 *
 * @return boolean
 */
public boolean storeMaster(DatabaseConnection aDatabaseConnection)
{
	if ((coordinationState & 0xc)==0) {
		return super.storeMaster(aDatabaseConnection);
	} else {
		ClientMessenger messenger = getClientMessenger(5);
		// The database connection is the request's only argument and is encoded as a coordinated
		// object before sending.
		messenger.encodeCoordinatedObject(aDatabaseConnection);
		boolean replyValue = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return replyValue;
	}
}

	public String privateGetName()
	{
	// Name and the other field accessors test only bit 4, so a state with just bit 8 set reads the
	// local name field.
	if ((coordinationState & 4)!=0) {
		ClientMessenger messenger = getClientMessenger(6);
		java.lang.String replyValue = (java.lang.String) messenger.sendRequest().decodeObject();
		messenger.free();
		return replyValue;
	}
		return this.name;
	}
/**
 * Sets the name of this CoordinatedObject
 */
public void setName(String aname)
{
	if ((coordinationState & 4)!=0) {
		// In proxy mode the new name is only sent; the local name field is left unchanged.
		ClientMessenger messenger = getClientMessenger(7);
		messenger.encodeString(aname);
		messenger.sendRequest();
		messenger.free();
	} else if (localId != 0) {
		// With a nonzero localId, the change is recorded in the current transaction under the
		// field name and the event "objectUpdated" before the field is assigned, and
		// commitStatement follows the assignment. With localId 0 the final branch assigns without
		// any transaction.
		AbstractTransaction currentTransaction = getTransaction();
		currentTransaction.update(this, "name", aname, "objectUpdated");
		this.name = aname;
		currentTransaction.commitStatement();
	} else {
		this.name = aname;
	}
}
	public String getCaption()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(8);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)replyValue;
		}
		return caption;
	}
	public String getDescription()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(9);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)replyValue;
		}
		return description;
	}
	public ManagedSystemElement getPhysicalFacet()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(11);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement)replyValue;
		}
		// The local path calls the inherited getter instead of reading a field, so whatever
		// GenericUnit does to produce the facet also applies here.
		return super.getPhysicalFacet();
	}
	public ManagedSystemElement getPrimaryFacet()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(12);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement)replyValue;
		}
		return primaryFacet;
	}
	public String getStatusDescription()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(13);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)replyValue;
		}
		return super.getStatusDescription();
	}
	public IdentitySet getSubelements()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(14);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet)replyValue;
		}
		return super.getSubelements();
	}
	public Sequence getSubelements(Class aClass)
	{
		// The test is written the other way round from the neighbouring getters but gives the same
		// split: local when bit 4 is clear, forwarded when it is set.
		if ((coordinationState & 4)==0) {
			return super.getSubelements(aClass);
		} else {
			ClientMessenger messenger = getClientMessenger(15);
			// The Class argument is encoded with encodeClass, and the reply is cast to Sequence.
			messenger.encodeClass(aClass);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence)replyValue;
		}
	}
	public IdentitySet getSubfacets()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(16);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet)replyValue;
		}
		return super.getSubfacets();
	}
	public ManagedSystemElement getSuperelement()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(17);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (ManagedSystemElement)replyValue;
		}
		return superelement;
	}
	public boolean isInstalled()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(18);
			// Primitive results use the matching typed decoder, as decodeInteger and decodeLong do
			// further down.
			boolean replyValue = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return replyValue;
		}
		return installed;
	}
	public TransactionEvent refreshMaster()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(19);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (TransactionEvent)replyValue;
		}
		return super.refreshMaster();
	}
	public boolean representsSameThingAs(ManagedSystemElement aManagedSystemElement)
	{
		if ((coordinationState & 4)==0) {
			return super.representsSameThingAs(aManagedSystemElement);
		} else {
			ClientMessenger messenger = getClientMessenger(36);
			messenger.encodeCoordinatedObject(aManagedSystemElement);
			boolean replyValue = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return replyValue;
		}
	}
	public void setCaption(String aString)
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(aString);
			messenger.sendRequest();
			messenger.free();
		} else if (localId != 0) {
			AbstractTransaction currentTransaction = getTransaction();
			currentTransaction.update(this, "caption", aString, "objectUpdated");
			this.caption = aString;
			currentTransaction.commitStatement();
		} else {
			this.caption = aString;
		}
	}
	public void setDescription(String aString)
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(aString);
			messenger.sendRequest();
			messenger.free();
		} else if (localId != 0) {
			AbstractTransaction currentTransaction = getTransaction();
			currentTransaction.update(this, "description", aString, "objectUpdated");
			this.description = aString;
			currentTransaction.commitStatement();
		} else {
			this.description = aString;
		}
	}
	public void setInstalled(boolean aBoolean)
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(aBoolean);
			messenger.sendRequest();
			messenger.free();
		} else if (localId != 0) {
			AbstractTransaction currentTransaction = getTransaction();
			// The boolean is wrapped in a Boolean because update receives the new value as an
			// object; availability and idNumber are wrapped in Integer and Long the same way.
			currentTransaction.update(this, "installed", new Boolean(aBoolean), "objectUpdated");
			this.installed = aBoolean;
			currentTransaction.commitStatement();
		} else {
			this.installed = aBoolean;
		}
	}
	public void setPrimaryFacet(ManagedSystemElement aManagedSystemElement)
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(aManagedSystemElement);
			messenger.sendRequest();
			messenger.free();
		} else {
			// Relationship fields are not assigned directly. The field name and new value go to
			// the inherited updateParentField, and this method itself opens no transaction.
			updateParentField("primaryFacet", aManagedSystemElement);
		}
	}
	public void setSuperelement(ManagedSystemElement aSuperelement)
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(aSuperelement);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateParentField("superelement", aSuperelement);
		}
	}
	public int getAvailability()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(26);
			int replyValue = messenger.sendRequest().decodeInteger();
			messenger.free();
			return replyValue;
		}
		return availability;
	}
	public IdentitySet getTasks()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(27);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet)replyValue;
		}
		return super.getTasks();
	}
	public boolean isInUse()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(28);
			boolean replyValue = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return replyValue;
		}
		return inUse;
	}
	public void setAvailability(int anInteger)
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(anInteger);
			messenger.sendRequest();
			messenger.free();
		} else if (localId != 0) {
			AbstractTransaction currentTransaction = getTransaction();
			currentTransaction.update(this, "availability", new Integer(anInteger), "objectUpdated");
			this.availability = anInteger;
			currentTransaction.commitStatement();
		} else {
			this.availability = anInteger;
		}
	}
	public void setInUse(boolean aBoolean)
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(aBoolean);
			messenger.sendRequest();
			messenger.free();
		} else if (localId != 0) {
			AbstractTransaction currentTransaction = getTransaction();
			currentTransaction.update(this, "inUse", new Boolean(aBoolean), "objectUpdated");
			this.inUse = aBoolean;
			currentTransaction.commitStatement();
		} else {
			this.inUse = aBoolean;
		}
	}
	public Connection getConnection()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(31);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Connection)replyValue;
		}
		return connection;
	}
	public DeviceSlot getDeviceSlot()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(32);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (DeviceSlot)replyValue;
		}
		return deviceSlot;
	}
	public Sequence getNeighboringUnits()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(33);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence)replyValue;
		}
		return super.getNeighboringUnits();
	}
	public void setConnection(Connection aConnection)
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(34);
			// A forwarded relationship change sends the target as a coordinated object and leaves
			// the local connection field untouched.
			messenger.encodeCoordinatedObject(aConnection);
			messenger.sendRequest();
			messenger.free();
		} else {
			// One-to-one relationships go through the inherited updateOneToOneField with the field
			// name, instead of the update and commitStatement sequence used for plain fields.
			updateOneToOneField("connection", aConnection);
		}
	}
	public void setDeviceSlot(DeviceSlot aDeviceSlot)
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(35);
			messenger.encodeCoordinatedObject(aDeviceSlot);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateOneToOneField("deviceSlot", aDeviceSlot);
		}
	}
	public String getIdName()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(37);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)replyValue;
		}
		return idName;
	}
	public long getIdNumber()
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(38);
			long replyValue = messenger.sendRequest().decodeLong();
			messenger.free();
			return replyValue;
		}
		return idNumber;
	}
	public void setIdName(String aString)
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(39);
			messenger.encodeString(aString);
			messenger.sendRequest();
			messenger.free();
		} else if (localId != 0) {
			AbstractTransaction currentTransaction = getTransaction();
			currentTransaction.update(this, "idName", aString, "objectUpdated");
			// Inside the transaction, idName is applied through super.setIdName rather than by
			// direct assignment, so the inherited setter runs between update and commitStatement.
			super.setIdName(aString);
			currentTransaction.commitStatement();
		} else {
			super.setIdName(aString);
		}
	}
	public void setIdNumber(long aLong)
	{
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(40);
			messenger.encodeLong(aLong);
			messenger.sendRequest();
			messenger.free();
		} else if (localId != 0) {
			AbstractTransaction currentTransaction = getTransaction();
			currentTransaction.update(this, "idNumber", new Long(aLong), "objectUpdated");
			this.idNumber = aLong;
			currentTransaction.commitStatement();
		} else {
			this.idNumber = aLong;
		}
	}
	public String toString()
	{
		// toString forwards too, so printing or logging a proxy sends a request and frees a
		// messenger each time.
		if ((coordinationState & 4)!=0) {
			ClientMessenger messenger = getClientMessenger(41);
			Object replyValue = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)replyValue;
		}
		return super.toString();
	}
/**
 * Encode the state of this component.
 *
 * @param stream The transport stream to encode the state into.
 */
public void encodeState(TransportOutputStream stream)
{
    // This field order is the wire format. decodeState reads the same sixteen values in the same
    // sequence, so adding, removing or reordering a field must be done identically in both
    // methods.
    stream.encodeShort(coordinationState);
    stream.encodeString(name);
    stream.encodeString(description);
    stream.encodeString(caption);
    stream.encodeBoolean(installed);
    stream.encodeCoordinatedObject(superelement);
    // Collections are written with encodeCollection but are read back in decodeState through
    // decodeObject and cast to IdentitySet.
    stream.encodeCollection(subelements);
    stream.encodeCoordinatedObject(primaryFacet);
    stream.encodeCollection(subfacets);
    stream.encodeInteger(availability);
    stream.encodeBoolean(inUse);
    stream.encodeCollection(tasks);
    stream.encodeCoordinatedObject(connection);
    stream.encodeCoordinatedObject(deviceSlot);
    stream.encodeLong(idNumber);
    stream.encodeString(idName);
}
/**
 * Decode the state of this component.
 *
 * @param stream The transport stream used to decode this component's state from.
 */
public void decodeState(TransportInputStream stream)
{
    // coordinationState is restored first, so the receiving object takes on the sender's proxy
    // bits along with the rest of the state.
    coordinationState = stream.decodeShort();
    // Strings written with encodeString are read back through decodeObject and cast to String; a
    // null name therefore comes back as null only if the stream preserves it.
    name = (String)stream.decodeObject();
    description = (String)stream.decodeObject();
    caption = (String)stream.decodeObject();
    installed = stream.decodeBoolean();
    superelement = (ManagedSystemElement)stream.decodeObject();
    subelements = (IdentitySet)stream.decodeObject();
    primaryFacet = (ManagedSystemElement)stream.decodeObject();
    subfacets = (IdentitySet)stream.decodeObject();
    availability = stream.decodeInteger();
    inUse = stream.decodeBoolean();
    tasks = (IdentitySet)stream.decodeObject();
    connection = (Connection)stream.decodeObject();
    deviceSlot = (DeviceSlot)stream.decodeObject();
    idNumber = stream.decodeLong();
    idName = (String)stream.decodeObject();
}
/**
 * Return true.
 *
 * @return Always return 'true' to indicate that this is a 'com.solvino.coordinator' object.
 */
public boolean isCoordinated()
{
    // The answer is constant and does not depend on coordinationState.
    return true;
}
/**
 * Sets this object's state to the state of another
 *
 * @param anotherObject The component whose state we are to set this from.
 */
public void copyFrom(CoordinatedObject anotherObject)
{
    // Each field is read from anotherObject cast to GenericUnitX, so passing any other
    // CoordinatedObject throws ClassCastException on this first line. coordinationState is not
    // copied, so this object keeps its own proxy bits.
    name = ((GenericUnitX)anotherObject).name;
    description = ((GenericUnitX)anotherObject).description;
    caption = ((GenericUnitX)anotherObject).caption;
    installed = ((GenericUnitX)anotherObject).installed;
    superelement = ((GenericUnitX)anotherObject).superelement;
    // Collection fields are copied by reference, so after copyFrom both objects share the same
    // subelements, subfacets and tasks instances, and a change through one is visible through the
    // other.
    subelements = ((GenericUnitX)anotherObject).subelements;
    primaryFacet = ((GenericUnitX)anotherObject).primaryFacet;
    subfacets = ((GenericUnitX)anotherObject).subfacets;
    availability = ((GenericUnitX)anotherObject).availability;
    inUse = ((GenericUnitX)anotherObject).inUse;
    tasks = ((GenericUnitX)anotherObject).tasks;
    connection = ((GenericUnitX)anotherObject).connection;
    deviceSlot = ((GenericUnitX)anotherObject).deviceSlot;
    idNumber = ((GenericUnitX)anotherObject).idNumber;
    idName = ((GenericUnitX)anotherObject).idName;
}
/**
 * Return the string names of those methods that are exportable.
 *
 * @return An array of string names of methods that are exportable.
 */
public static String[] getExportDescriptors()
{
    // The returned array names toString as the exportable method in its first slot.
    String[] returnArray = new String[2];
    returnArray[0] /* a method */ = "toString";
    return returnArray;
}
}
