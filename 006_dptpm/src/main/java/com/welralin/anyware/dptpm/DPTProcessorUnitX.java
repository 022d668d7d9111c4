/*
 * Serves as a coordinated processor unit that either works on its own fields or forwards each call
 * to a remote peer, chosen per call from bits of the inherited coordinationState. Every forwarded
 * call follows one pattern: get a ClientMessenger for a fixed request code, encode the arguments,
 * call sendRequest, decode any reply and free the messenger. Local setters record the change in
 * the current transaction when localId is nonzero. encodeState and decodeState move the full field
 * set as one ordered stream, and copyFrom copies the same fields, except coordinationState,
 * between two instances.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated form of DPTProcessorUnit: while the coordination state marks the object
 * as remote, calls are forwarded through a ClientMessenger, otherwise handled locally.
**/

public class DPTProcessorUnitX extends DPTProcessorUnit
{
/**
 * Only deleteMaster, disableResourceCommits, performQuery, purgeMaster and both storeMaster
 * overloads test the mask 0xc, so they stay local only when both bit 4 and bit 8 are clear. With
 * coordinationState 8, 8 & 0xc is 8 and the call is forwarded. With 3, 3 & 0xc is 0 and
 * super.deleteMaster runs.
 */
public void deleteMaster()
{
if ((coordinationState & 0xc) == 0) {
	super.deleteMaster();
	return;
	}
// Request code 0 with no arguments; sendRequest's returned stream is ignored because there is no
// result to read.
ClientMessenger messenger = getClientMessenger(0);
messenger.sendRequest();
// free is called once the request has completed, so each forwarded call holds its messenger only
// for that call.
messenger.free();
}

/**
 * Same mask and pattern as deleteMaster, under request code 1.
 */
public void disableResourceCommits()
{
if ((coordinationState & 0xc) == 0) {
	super.disableResourceCommits();
	return;
	}
ClientMessenger messenger = getClientMessenger(1);
messenger.sendRequest();
messenger.free();
}

/**
 * The remote peer has to read the arguments in the order they are written: query as a string, then
 * filter as a coordinated object.
 */
public Sequence performQuery( java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter)
{
if ((coordinationState & 0xc) == 0) {
	return super.performQuery(query, filter);
	}
ClientMessenger messenger = getClientMessenger(2);
messenger.encodeString(query);
messenger.encodeCoordinatedObject(filter);
TransportInputStream reply = messenger.sendRequest();
// The reply is read as a plain object and cast to Sequence only on return, after free, so a reply
// of another type fails with ClassCastException at the return statement.
Object result = reply.decodeObject();
messenger.free();
return (Sequence) result;
}

/**
 * Same pattern as deleteMaster, under request code 3.
 */
public void purgeMaster()
{
if ((coordinationState & 0xc) == 0) {
	super.purgeMaster();
	return;
	}
ClientMessenger messenger = getClientMessenger(3);
messenger.sendRequest();
messenger.free();
}

/**
 * The remote result is read with decodeBoolean, matching the primitive return type.
 */
public boolean storeMaster()
{
if ((coordinationState & 0xc) == 0) {
	return super.storeMaster();
	}
ClientMessenger messenger = getClientMessenger(4);
TransportInputStream reply = messenger.sendRequest();
boolean result = reply.decodeBoolean();
messenger.free();
return result;
}

public boolean storeMaster( com.solvino.coordinator.databaseMgr.DatabaseConnection databaseConnection)
{
if ((coordinationState & 0xc) == 0) {
	return super.storeMaster(databaseConnection);
	}
// The overloads use separate codes, 4 without a connection and 5 with one, so the code alone tells
// the peer which overload to run.
ClientMessenger messenger = getClientMessenger(5);
messenger.encodeCoordinatedObject(databaseConnection);
TransportInputStream reply = messenger.sendRequest();
boolean result = reply.decodeBoolean();
messenger.free();
return result;
}

/**
 * From here on, each method tests only bit 4. With coordinationState 8, 8 & 4 is 0 and the name
 * field is read locally, while deleteMaster forwards for the same state.
 */
public String privateGetName()
{
if ((coordinationState & 4) == 0) {
	return name;
	}
ClientMessenger messenger = getClientMessenger(6);
TransportInputStream reply = messenger.sendRequest();
String result = (String) reply.decodeObject();
messenger.free();
return result;
}

/**
 * Remote setters send the new value under their own code and read no reply. Local setters take one
 * of two paths depending on localId.
 */
public void setName( java.lang.String newName)
{
if ((coordinationState & 4) == 0) {
	if (localId != 0) {
		// The transaction gets the field name, the new value and the event name "objectUpdated"
		// before the field changes. commitStatement runs only after the assignment.
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "name", newName, "objectUpdated");
		name = newName;
		transaction.commitStatement();
		} else {
		// When localId is 0, the field is set directly and no transaction is touched.
		name = newName;
		}
	return;
	}
ClientMessenger messenger = getClientMessenger(7);
messenger.encodeString(newName);
messenger.sendRequest();
messenger.free();
}

/**
 * String getters cast decodeObject's result to String, so a null encoded for a null field comes
 * back as null.
 */
public String getCaption()
{
if ((coordinationState & 4) == 0) {
	return caption;
	}
ClientMessenger messenger = getClientMessenger(8);
TransportInputStream reply = messenger.sendRequest();
String result = (String) reply.decodeObject();
messenger.free();
return result;
}

public String getDescription()
{
if ((coordinationState & 4) == 0) {
	return description;
	}
ClientMessenger messenger = getClientMessenger(9);
TransportInputStream reply = messenger.sendRequest();
String result = (String) reply.decodeObject();
messenger.free();
return result;
}

/**
 * Unlike getPrimaryFacet, the local path delegates to the superclass instead of reading a field.
 */
public ManagedSystemElement getPhysicalFacet()
{
if ((coordinationState & 4) == 0) {
	return super.getPhysicalFacet();
	}
ClientMessenger messenger = getClientMessenger(11);
TransportInputStream reply = messenger.sendRequest();
ManagedSystemElement result = (ManagedSystemElement) reply.decodeObject();
messenger.free();
return result;
}

public ManagedSystemElement getPrimaryFacet()
{
if ((coordinationState & 4) == 0) {
	return primaryFacet;
	}
ClientMessenger messenger = getClientMessenger(12);
TransportInputStream reply = messenger.sendRequest();
ManagedSystemElement result = (ManagedSystemElement) reply.decodeObject();
messenger.free();
return result;
}

public String getStatusDescription()
{
if ((coordinationState & 4) == 0) {
	return super.getStatusDescription();
	}
ClientMessenger messenger = getClientMessenger(13);
TransportInputStream reply = messenger.sendRequest();
String result = (String) reply.decodeObject();
messenger.free();
return result;
}

/**
 * The two getSubelements overloads use codes 14 and 15, and only the second sends an argument.
 */
public IdentitySet getSubelements()
{
if ((coordinationState & 4) == 0) {
	return super.getSubelements();
	}
ClientMessenger messenger = getClientMessenger(14);
TransportInputStream reply = messenger.sendRequest();
IdentitySet result = (IdentitySet) reply.decodeObject();
messenger.free();
return result;
}

/**
 * The element class is written with encodeClass, and the reply is cast to Sequence only after
 * free.
 */
public Sequence getSubelements( java.lang.Class elementClass)
{
if ((coordinationState & 4) == 0) {
	return super.getSubelements(elementClass);
	}
ClientMessenger messenger = getClientMessenger(15);
messenger.encodeClass(elementClass);
TransportInputStream reply = messenger.sendRequest();
Object result = reply.decodeObject();
messenger.free();
return (Sequence) result;
}

public IdentitySet getSubfacets()
{
if ((coordinationState & 4) == 0) {
	return super.getSubfacets();
	}
ClientMessenger messenger = getClientMessenger(16);
TransportInputStream reply = messenger.sendRequest();
IdentitySet result = (IdentitySet) reply.decodeObject();
messenger.free();
return result;
}

public ManagedSystemElement getSuperelement()
{
if ((coordinationState & 4) == 0) {
	return superelement;
	}
ClientMessenger messenger = getClientMessenger(17);
TransportInputStream reply = messenger.sendRequest();
ManagedSystemElement result = (ManagedSystemElement) reply.decodeObject();
messenger.free();
return result;
}

public boolean isInstalled()
{
if ((coordinationState & 4) == 0) {
	return installed;
	}
ClientMessenger messenger = getClientMessenger(18);
TransportInputStream reply = messenger.sendRequest();
boolean result = reply.decodeBoolean();
messenger.free();
return result;
}

/**
 * The forwarded result is a TransactionEvent decoded from the reply. Locally, the superclass
 * produces it.
 */
public TransactionEvent refreshMaster()
{
if ((coordinationState & 4) == 0) {
	return super.refreshMaster();
	}
ClientMessenger messenger = getClientMessenger(19);
TransportInputStream reply = messenger.sendRequest();
TransactionEvent result = (TransactionEvent) reply.decodeObject();
messenger.free();
return result;
}

/**
 * Uses request code 36 and sends the compared element as a coordinated object.
 */
public boolean representsSameThingAs( com.solvino.coordinator.systemMgr.ManagedSystemElement element)
{
if ((coordinationState & 4) == 0) {
	return super.representsSameThingAs(element);
	}
ClientMessenger messenger = getClientMessenger(36);
messenger.encodeCoordinatedObject(element);
TransportInputStream reply = messenger.sendRequest();
boolean result = reply.decodeBoolean();
messenger.free();
return result;
}

public void setCaption( java.lang.String newCaption)
{
if ((coordinationState & 4) == 0) {
	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "caption", newCaption, "objectUpdated");
		caption = newCaption;
		transaction.commitStatement();
		} else {
		caption = newCaption;
		}
	return;
	}
ClientMessenger messenger = getClientMessenger(21);
messenger.encodeString(newCaption);
messenger.sendRequest();
messenger.free();
}

public void setDescription( java.lang.String newDescription)
{
if ((coordinationState & 4) == 0) {
	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "description", newDescription, "objectUpdated");
		description = newDescription;
		transaction.commitStatement();
		} else {
		description = newDescription;
		}
	return;
	}
ClientMessenger messenger = getClientMessenger(22);
messenger.encodeString(newDescription);
messenger.sendRequest();
messenger.free();
}

/**
 * The primitive is boxed because transaction.update takes the new value as an object. The
 * transaction bracket is the same as in setName.
 */
public void setInstalled( boolean newInstalled)
{
if ((coordinationState & 4) == 0) {
	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
		installed = newInstalled;
		transaction.commitStatement();
		} else {
		installed = newInstalled;
		}
	return;
	}
ClientMessenger messenger = getClientMessenger(23);
messenger.encodeBoolean(newInstalled);
messenger.sendRequest();
messenger.free();
}

/**
 * There is no localId check or transaction bracket here. updateParentField receives the field name
 * "primaryFacet" and the element.
 */
public void setPrimaryFacet( com.solvino.coordinator.systemMgr.ManagedSystemElement element)
{
if ((coordinationState & 4) == 0) {
	updateParentField("primaryFacet", element);
	return;
	}
ClientMessenger messenger = getClientMessenger(24);
messenger.encodeCoordinatedObject(element);
messenger.sendRequest();
messenger.free();
}

/**
 * Same as setPrimaryFacet for the "superelement" field, under code 25.
 */
public void setSuperelement( com.solvino.coordinator.systemMgr.ManagedSystemElement element)
{
if ((coordinationState & 4) == 0) {
	updateParentField("superelement", element);
	return;
	}
ClientMessenger messenger = getClientMessenger(25);
messenger.encodeCoordinatedObject(element);
messenger.sendRequest();
messenger.free();
}

/**
 * The int result is read with decodeInteger, matching encodeInteger in setAvailability.
 */
public int getAvailability()
{
if ((coordinationState & 4) == 0) {
	return availability;
	}
ClientMessenger messenger = getClientMessenger(26);
TransportInputStream reply = messenger.sendRequest();
int result = reply.decodeInteger();
messenger.free();
return result;
}

public IdentitySet getTasks()
{
if ((coordinationState & 4) == 0) {
	return super.getTasks();
	}
ClientMessenger messenger = getClientMessenger(27);
TransportInputStream reply = messenger.sendRequest();
IdentitySet result = (IdentitySet) reply.decodeObject();
messenger.free();
return result;
}

public boolean isInUse()
{
if ((coordinationState & 4) == 0) {
	return inUse;
	}
ClientMessenger messenger = getClientMessenger(28);
TransportInputStream reply = messenger.sendRequest();
boolean result = reply.decodeBoolean();
messenger.free();
return result;
}

/**
 * The value is boxed as an Integer for transaction.update. The field and the recorded value are
 * the same int.
 */
public void setAvailability( int newAvailability)
{
if ((coordinationState & 4) == 0) {
	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "availability", new Integer(newAvailability), "objectUpdated");
		availability = newAvailability;
		transaction.commitStatement();
		} else {
		availability = newAvailability;
		}
	return;
	}
ClientMessenger messenger = getClientMessenger(29);
messenger.encodeInteger(newAvailability);
messenger.sendRequest();
messenger.free();
}

/**
 * Same transaction bracket as setInstalled, for the inUse field, under code 30.
 */
public void setInUse( boolean newInUse)
{
if ((coordinationState & 4) == 0) {
	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
		inUse = newInUse;
		transaction.commitStatement();
		} else {
		inUse = newInUse;
		}
	return;
	}
ClientMessenger messenger = getClientMessenger(30);
messenger.encodeBoolean(newInUse);
messenger.sendRequest();
messenger.free();
}

public Connection getConnection()
{
if ((coordinationState & 4) == 0) {
	return connection;
	}
ClientMessenger messenger = getClientMessenger(31);
TransportInputStream reply = messenger.sendRequest();
Connection result = (Connection) reply.decodeObject();
messenger.free();
return result;
}

public DeviceSlot getDeviceSlot()
{
if ((coordinationState & 4) == 0) {
	return deviceSlot;
	}
ClientMessenger messenger = getClientMessenger(32);
TransportInputStream reply = messenger.sendRequest();
DeviceSlot result = (DeviceSlot) reply.decodeObject();
messenger.free();
return result;
}

public Sequence getNeighboringUnits()
{
if ((coordinationState & 4) == 0) {
	return super.getNeighboringUnits();
	}
ClientMessenger messenger = getClientMessenger(33);
TransportInputStream reply = messenger.sendRequest();
Object result = reply.decodeObject();
messenger.free();
return (Sequence) result;
}

/**
 * The local path hands the field name "connection" to updateOneToOneField instead of assigning the
 * field directly.
 */
public void setConnection( com.welralin.anyware.core.Connection newConnection)
{
if ((coordinationState & 4) == 0) {
	updateOneToOneField("connection", newConnection);
	return;
	}
ClientMessenger messenger = getClientMessenger(34);
messenger.encodeCoordinatedObject(newConnection);
messenger.sendRequest();
messenger.free();
}

/**
 * Same as setConnection for the "deviceSlot" field, under code 35.
 */
public void setDeviceSlot( com.welralin.anyware.core.DeviceSlot slot)
{
if ((coordinationState & 4) == 0) {
	updateOneToOneField("deviceSlot", slot);
	return;
	}
ClientMessenger messenger = getClientMessenger(35);
messenger.encodeCoordinatedObject(slot);
messenger.sendRequest();
messenger.free();
}

public String getIdName()
{
if ((coordinationState & 4) == 0) {
	return idName;
	}
ClientMessenger messenger = getClientMessenger(37);
TransportInputStream reply = messenger.sendRequest();
String result = (String) reply.decodeObject();
messenger.free();
return result;
}

/**
 * The long result is read with decodeLong, matching encodeLong in setIdNumber.
 */
public long getIdNumber()
{
if ((coordinationState & 4) == 0) {
	return idNumber;
	}
ClientMessenger messenger = getClientMessenger(38);
TransportInputStream reply = messenger.sendRequest();
long result = reply.decodeLong();
messenger.free();
return result;
}

/**
 * Unlike the other setters, the local path calls super.setIdName between update and
 * commitStatement, so any work the superclass setter does runs inside the transaction bracket.
 */
public void setIdName( java.lang.String newIdName)
{
if ((coordinationState & 4) == 0) {
	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "idName", newIdName, "objectUpdated");
		super.setIdName(newIdName);
		transaction.commitStatement();
		} else {
		super.setIdName(newIdName);
		}
	return;
	}
ClientMessenger messenger = getClientMessenger(39);
messenger.encodeString(newIdName);
messenger.sendRequest();
messenger.free();
}

/**
 * The value is boxed as a Long for transaction.update. The transaction bracket is the same as in
 * setName.
 */
public void setIdNumber( long newIdNumber)
{
if ((coordinationState & 4) == 0) {
	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "idNumber", new Long(newIdNumber), "objectUpdated");
		idNumber = newIdNumber;
		transaction.commitStatement();
		} else {
		idNumber = newIdNumber;
		}
	return;
	}
ClientMessenger messenger = getClientMessenger(40);
messenger.encodeLong(newIdNumber);
messenger.sendRequest();
messenger.free();
}

/**
 * When bit 4 is set, even toString makes a remote request, under code 41.
 */
public String toString()
{
if ((coordinationState & 4) == 0) {
	return super.toString();
	}
ClientMessenger messenger = getClientMessenger(41);
TransportInputStream reply = messenger.sendRequest();
String result = (String) reply.decodeObject();
messenger.free();
return result;
}

/**
 * Writes 16 values in a fixed order. decodeState reads them back in exactly this order, so adding,
 * removing or moving a field means changing both methods together.
 */
public void encodeState(TransportOutputStream stream)
{
	// coordinationState goes first, so the receiver has its mode bits before any field.
	stream.encodeShort(coordinationState);
	stream.encodeString(name);
	stream.encodeString(description);
	stream.encodeString(caption);
	stream.encodeBoolean(installed);
	stream.encodeCoordinatedObject(superelement);
	// The three collections, subelements, subfacets and tasks, are written with encodeCollection
	// and read back as IdentitySet.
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
 * Replaces every field, coordinationState included, from the stream written by encodeState.
 */
public void decodeState(TransportInputStream stream)
{
	coordinationState = stream.decodeShort();
	// Strings are written with encodeString but read with decodeObject and a cast. References are
	// read the same way, so null values come back as null.
	name = (String) stream.decodeObject();
	description = (String) stream.decodeObject();
	caption = (String) stream.decodeObject();
	installed = stream.decodeBoolean();
	superelement = (ManagedSystemElement) stream.decodeObject();
	subelements = (IdentitySet) stream.decodeObject();
	primaryFacet = (ManagedSystemElement) stream.decodeObject();
	subfacets = (IdentitySet) stream.decodeObject();
	availability = stream.decodeInteger();
	inUse = stream.decodeBoolean();
	tasks = (IdentitySet) stream.decodeObject();
	connection = (Connection) stream.decodeObject();
	deviceSlot = (DeviceSlot) stream.decodeObject();
	idNumber = stream.decodeLong();
	idName = (String) stream.decodeObject();
}

/**
 * Always true for this class.
 */
public boolean isCoordinated()
{
return true;
}

/**
 * Copies the same 15 fields that encodeState writes after coordinationState; coordinationState
 * itself is left as it is.
 */
public void copyFrom(CoordinatedObject source)
{
// Casts the source each time, so a source of any other class fails with ClassCastException on this
// first line before any field changes.
name = ((DPTProcessorUnitX) source).name;
description = ((DPTProcessorUnitX) source).description;
caption = ((DPTProcessorUnitX) source).caption;
installed = ((DPTProcessorUnitX) source).installed;
superelement = ((DPTProcessorUnitX) source).superelement;
// Collections are assigned by reference, so after the copy both objects share the same
// subelements, subfacets and tasks sets.
subelements = ((DPTProcessorUnitX) source).subelements;
primaryFacet = ((DPTProcessorUnitX) source).primaryFacet;
subfacets = ((DPTProcessorUnitX) source).subfacets;
availability = ((DPTProcessorUnitX) source).availability;
inUse = ((DPTProcessorUnitX) source).inUse;
tasks = ((DPTProcessorUnitX) source).tasks;
connection = ((DPTProcessorUnitX) source).connection;
deviceSlot = ((DPTProcessorUnitX) source).deviceSlot;
idNumber = ((DPTProcessorUnitX) source).idNumber;
idName = ((DPTProcessorUnitX) source).idName;
}

/**
 * Returns the list of field names to be used as descriptors in an object export of this DMO
 * @return A String array of descriptors.
**/

public static String[] getExportDescriptors() {
	// No descriptors are defined for this object.
	return new String[0];
	}
}
