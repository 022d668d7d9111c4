/*
 * Gives a door lock object two ways to run each operation, chosen by coordinationState bits. When
 * the bits that method tests are set, the call is sent instead. A ClientMessenger is taken under a
 * fixed numeric code, the arguments are encoded, sendRequest is called, any reply is decoded from
 * the returned stream, and the messenger is freed. Otherwise the method runs locally against the
 * inherited fields or the superclass. Local setters of plain fields record the change in the
 * current transaction unless localId is 0. encodeState and decodeState move the coordination state
 * plus seventeen fields in one shared order, and copyFrom copies those same seventeen fields.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.core.DoorLock;
import com.welralin.anyware.core.EnclosureDevice;
import com.welralin.anyware.core.EnclosureSubsystem;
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

// While the coordinationState bits (0x4, or 0x4/0x8) are set, each call is sent
// to the master object under its numeric message code instead of running locally.
public class DPTDoorLockX extends DPTDoorLock {

/**
 * Tests mask 0xc, so bit 4 or bit 8 sends the call as code 0. For example, coordinationState 8
 * gives 8 & 0xc = 8, so it is sent, while the property accessors below test only 4 and would run
 * locally for that same state. Nothing is encoded and the reply stream is ignored.
 */
public void deleteMaster() {
	if((coordinationState & 0xc) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(0);
		// Every remote path in this class pairs its getClientMessenger call with one free call
		// after the request.
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		super.deleteMaster();
	}
}

/**
 * Same 0xc routing as deleteMaster, sent as code 1 with no arguments and no reply read.
 */
public void disableResourceCommits() {
	if((coordinationState & 0xc) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(1);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		super.disableResourceCommits();
	}
}

/**
 * The remote path encodes the query name as a string and then the filter as a coordinated object
 * under code 2, so the arguments travel in that order. The decoded reply is cast to Sequence.
 */
public Sequence performQuery(String queryName, Filter filter) {
	if((coordinationState & 0xc) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(2);
		clientMessenger.encodeString(queryName);
		clientMessenger.encodeCoordinatedObject(filter);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		// The reply is decoded from the stream returned by sendRequest before free is called on
		// the messenger that produced it.
		Sequence queryResult = (Sequence)messageStream.decodeObject();
		clientMessenger.free();
		return queryResult ;
	} else {
		return super.performQuery(queryName, filter);
	}
}

/**
 * Same 0xc routing, sent as code 3 with no arguments.
 */
public void purgeMaster() {
	if((coordinationState & 0xc) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(3);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		super.purgeMaster();
	}
}

/**
 * The two storeMaster overloads use separate codes, 4 without a connection and 5 with one, so the
 * code alone tells them apart in the request. The decoded boolean is the result.
 */
public boolean storeMaster() {
	if((coordinationState & 0xc) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(4);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		boolean result = messageStream.decodeBoolean();
		clientMessenger.free();
		return result ;
	} else {
		return super.storeMaster();
	}
}

public boolean storeMaster(DatabaseConnection databaseConnection) {
	if((coordinationState & 0xc) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(5);
		// The connection is the only argument for code 5 and is written as a coordinated object.
		clientMessenger.encodeCoordinatedObject(databaseConnection);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		boolean result = messageStream.decodeBoolean();
		clientMessenger.free();
		return result ;
	} else {
		return super.storeMaster(databaseConnection);
	}
}

/**
 * Tests only bit 4. Locally it returns the name field directly, unlike getName, whose local path
 * goes through super.getName().
 */
public String privateGetName() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(6);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		String result = (String)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return name;

	}
}

/**
 * The remote path sends the value as code 7 and reads no reply. Locally, a nonzero localId records
 * an update of "name" with event "objectUpdated", sets the field, then calls commitStatement. With
 * localId 0 only the field changes and no transaction is touched.
 */
public void setName(String value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(7);
		clientMessenger.encodeString(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// update receives the new value while the field still holds the old one, and the
			// assignment happens between recording and commitStatement.
			transaction.update(this,"name",value,"objectUpdated");
			name = value;
			transaction.commitStatement();
		}else{
			name = value;
		}
	}
}

/**
 * Code 8 remotely; locally returns the caption field without going through the superclass.
 */
public String getCaption() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(8);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		String result = (String)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return caption;

	}
}

/**
 * Code 9 remotely; locally returns the description field.
 */
public String getDescription() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(9);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		String result = (String)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return description;

	}
}

/**
 * Code 11. Each method's number is what names the operation in the request, so renumbering one
 * changes which operation a request refers to.
 */
public ManagedSystemElement getPhysicalFacet() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(11);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		ManagedSystemElement result = (ManagedSystemElement)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return super.getPhysicalFacet();
	}
}

/**
 * Code 12; the local path reads the primaryFacet field rather than calling the superclass.
 */
public ManagedSystemElement getPrimaryFacet() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(12);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		ManagedSystemElement result = (ManagedSystemElement)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return primaryFacet;

	}
}

/**
 * Code 13; the local path delegates to the superclass.
 */
public String getStatusDescription() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(13);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		String result = (String)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return super.getStatusDescription();
	}
}

/**
 * The no-argument overload uses code 14 and the class-filtered one uses 15, so the two stay
 * distinct.
 */
public IdentitySet getSubelements() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(14);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		IdentitySet result = (IdentitySet)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return super.getSubelements();
	}
}

public Sequence getSubelements(Class elementClass) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(15);
		// encodeClass is used only here, for the element class argument.
		clientMessenger.encodeClass(elementClass);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		Sequence result = (Sequence)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return super.getSubelements(elementClass);
	}
}

/**
 * Code 16; the local result comes from the superclass.
 */
public IdentitySet getSubfacets() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(16);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		IdentitySet result = (IdentitySet)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return super.getSubfacets();
	}
}

/**
 * Code 17; locally returns the superelement field.
 */
public ManagedSystemElement getSuperelement() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(17);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		ManagedSystemElement result = (ManagedSystemElement)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return superelement;
	}
}

/**
 * Code 18; the reply is read with decodeBoolean.
 */
public boolean isInstalled() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(18);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		boolean result = messageStream.decodeBoolean();
		clientMessenger.free();
		return result ;
	} else {
		return installed;

	}
}

/**
 * Tests only bit 4, whereas refresh tests 0xc. With state 8, refresh is sent remotely but
 * refreshMaster runs super.refreshMaster() locally.
 */
public TransactionEvent refreshMaster() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(19);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		TransactionEvent result = (TransactionEvent)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return super.refreshMaster();
	}
}

public boolean representsSameThingAs(ManagedSystemElement element) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(20);
		// The element is sent as a coordinated object under code 20, and the boolean reply is the
		// result.
		clientMessenger.encodeCoordinatedObject(element);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		boolean result = messageStream.decodeBoolean();
		clientMessenger.free();
		return result ;
	} else {
		return super.representsSameThingAs(element);
	}
}

/**
 * Code 21; the local path follows the same transaction pattern as setName, for field "caption".
 */
public void setCaption(String value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(21);
		clientMessenger.encodeString(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"caption",value,"objectUpdated");
			caption = value;
			transaction.commitStatement();
		}else{
			caption = value;
		}
	}
}

/**
 * Code 22; same local pattern, for field "description".
 */
public void setDescription(String value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(22);
		clientMessenger.encodeString(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"description",value,"objectUpdated");
			description = value;
			transaction.commitStatement();
		}else{
			description = value;
		}
	}
}

/**
 * Code 23; the value is sent with encodeBoolean remotely and boxed into a Boolean for the
 * transaction record locally.
 */
public void setInstalled(boolean value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(23);
		clientMessenger.encodeBoolean(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"installed",new Boolean(value),"objectUpdated");
			installed = value;
			transaction.commitStatement();
		}else{
			installed = value;
		}
	}
}

/**
 * Unlike the plain setters, the local path records nothing itself. It passes the field name and
 * value to updateParentField, and the string matches the field name.
 */
public void setPrimaryFacet(ManagedSystemElement value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(24);
		clientMessenger.encodeCoordinatedObject(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		updateParentField("primaryFacet",value);
	}
}

/**
 * Code 25; the local path also goes through updateParentField, for "superelement".
 */
public void setSuperelement(ManagedSystemElement value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(25);
		clientMessenger.encodeCoordinatedObject(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		updateParentField("superelement",value);
	}
}

/**
 * Code 26; the reply is read with decodeInteger.
 */
public int getAvailability() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(26);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		int result = messageStream.decodeInteger();
		clientMessenger.free();
		return result ;
	} else {
		return availability;

	}
}

/**
 * Code 27; the local result comes from the superclass.
 */
public IdentitySet getTasks() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(27);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		IdentitySet result = (IdentitySet)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return super.getTasks();
	}
}

/**
 * Code 28; locally returns the inUse field.
 */
public boolean isInUse() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(28);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		boolean result = messageStream.decodeBoolean();
		clientMessenger.free();
		return result ;
	} else {
		return inUse;

	}
}

/**
 * setAvailability(3) with localId 0 only sets availability to 3. With a nonzero localId it records
 * update(this, "availability", Integer 3, "objectUpdated"), sets the field, then commits the
 * statement.
 */
public void setAvailability(int value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(29);
		clientMessenger.encodeInteger(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"availability",new Integer(value),"objectUpdated");
			availability = value;
			transaction.commitStatement();
		}else{
			availability = value;
		}
	}
}

/**
 * Code 30; the boolean is boxed for the transaction record on the local path.
 */
public void setInUse(boolean value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(30);
		clientMessenger.encodeBoolean(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"inUse",new Boolean(value),"objectUpdated");
			inUse = value;
			transaction.commitStatement();
		}else{
			inUse = value;
		}
	}
}

/**
 * Code 31; locally returns the connection field.
 */
public Connection getConnection() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(31);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		Connection result = (Connection)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return connection;

	}
}

/**
 * Code 32; locally returns the deviceSlot field.
 */
public DeviceSlot getDeviceSlot() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(32);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		DeviceSlot result = (DeviceSlot)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return deviceSlot;

	}
}

/**
 * Code 33; the local result comes from the superclass.
 */
public Sequence getNeighboringUnits() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(33);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		Sequence result = (Sequence)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return super.getNeighboringUnits();
	}
}

/**
 * connection and deviceSlot are set locally through updateOneToOneField, while primaryFacet,
 * superelement and enclosureSubsystem use updateParentField.
 */
public void setConnection(Connection value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(34);
		clientMessenger.encodeCoordinatedObject(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		updateOneToOneField("connection",value);
	}
}

/**
 * Code 35; local path uses updateOneToOneField for "deviceSlot".
 */
public void setDeviceSlot(DeviceSlot value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(35);
		clientMessenger.encodeCoordinatedObject(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		updateOneToOneField("deviceSlot",value);
	}
}

/**
 * Code 36; locally returns the deviceId field.
 */
public int getDeviceId() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(36);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		int result = messageStream.decodeInteger();
		clientMessenger.free();
		return result ;
	} else {
		return deviceId;

	}
}

/**
 * Code 37; locally returns the enclosureSubsystem field.
 */
public EnclosureSubsystem getEnclosureSubsystem() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(37);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		EnclosureSubsystem result = (EnclosureSubsystem)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return enclosureSubsystem;

	}
}

/**
 * Code 38, separate from privateGetName's code 6. The local path calls super.getName() rather than
 * reading name directly.
 */
public String getName() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(38);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		String result = (String)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return super.getName();
	}
}

/**
 * Code 39; same local transaction pattern, for "deviceId".
 */
public void setDeviceId(int value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(39);
		clientMessenger.encodeInteger(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"deviceId",new Integer(value),"objectUpdated");
			deviceId = value;
			transaction.commitStatement();
		}else{
			deviceId = value;
		}
	}
}

/**
 * Code 40; local path uses updateParentField for "enclosureSubsystem".
 */
public void setEnclosureSubsystem(EnclosureSubsystem value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(40);
		clientMessenger.encodeCoordinatedObject(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		updateParentField("enclosureSubsystem",value);
	}
}

/**
 * Code 41; locally returns the doorLockId field.
 */
public int getDoorLockId() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(41);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		int result = messageStream.decodeInteger();
		clientMessenger.free();
		return result ;
	} else {
		return doorLockId;

	}
}

/**
 * Code 42; locally returns the doorLockState field.
 */
public int getDoorLockState() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(42);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		int result = messageStream.decodeInteger();
		clientMessenger.free();
		return result ;
	} else {
		return doorLockState;

	}
}

/**
 * Code 43; same local transaction pattern, for "doorLockId".
 */
public void setDoorLockId(int value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(43);
		clientMessenger.encodeInteger(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"doorLockId",new Integer(value),"objectUpdated");
			doorLockId = value;
			transaction.commitStatement();
		}else{
			doorLockId = value;
		}
	}
}

/**
 * setDoorLockState(2) with localId 0 just sets doorLockState to 2. Otherwise the change is
 * recorded as "doorLockState" before the assignment and committed after it.
 */
public void setDoorLockState(int value) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(44);
		clientMessenger.encodeInteger(value);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"doorLockState",new Integer(value),"objectUpdated");
			doorLockState = value;
			transaction.commitStatement();
		}else{
			doorLockState = value;
		}
	}
}

/**
 * commit, prepareToCommit, refresh and rollback, codes 45 to 48, are the four names listed by
 * getExportDescriptors.
 */
public void commit() {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(45);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		super.commit();
	}
}

public Sequence prepareToCommit(Sequence sequence) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
		getClientMessenger(46);
		// The sequence is sent with encodeCollection, and the reply is cast back to a Sequence.
		clientMessenger.encodeCollection(sequence);
		TransportInputStream messageStream = clientMessenger.sendRequest();
		Sequence result = (Sequence)messageStream.decodeObject();
		clientMessenger.free();
		return result ;
	} else {
		return super.prepareToCommit(sequence);
	}
}

/**
 * Tests 0xc like the master operations, not 4 like commit and rollback.
 */
public void refresh() {
	if((coordinationState & 0xc) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(47);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		super.refresh();
	}
}

public void rollback(Sequence sequence) {
	if((coordinationState & 4) != 0) {
		ClientMessenger clientMessenger =
			getClientMessenger(48);
		// The sequence is sent with encodeCollection under code 48; no reply is read.
		clientMessenger.encodeCollection(sequence);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		super.rollback(sequence);
	}
}

/**
 * Writes the coordination state first, then the seventeen fields in a fixed order, and decodeState
 * reads them back in that order. A field added, removed or moved here must change there too, or
 * every later value lands in the wrong field.
 */
public void encodeState(TransportOutputStream messageStream) {
	// Leading with the coordination state means decodeState restores the bits that choose remote
	// or local handling along with the data.
	messageStream.encodeShort(coordinationState);
	messageStream.encodeString(name);
	messageStream.encodeString(description);
	messageStream.encodeString(caption);
	messageStream.encodeBoolean(installed);
	// Object references use encodeCoordinatedObject and the three sets use encodeCollection.
	// decodeState reads both kinds back with decodeObject and a cast.
	messageStream.encodeCoordinatedObject(superelement);
	messageStream.encodeCollection(subelements);
	messageStream.encodeCoordinatedObject(primaryFacet);
	messageStream.encodeCollection(subfacets);
	messageStream.encodeInteger(availability);
	messageStream.encodeBoolean(inUse);
	messageStream.encodeCollection(tasks);
	messageStream.encodeCoordinatedObject(connection);
	messageStream.encodeCoordinatedObject(deviceSlot);
	messageStream.encodeCoordinatedObject(enclosureSubsystem);
	messageStream.encodeInteger(deviceId);
	messageStream.encodeInteger(doorLockState);
	messageStream.encodeInteger(doorLockId);
}

/**
 * Overwrites coordinationState and every field the stream carries, so after decoding the object
 * routes calls by the sender's bits.
 */
public void decodeState(TransportInputStream messageStream) {
	coordinationState = messageStream.decodeShort();
	// Strings are read back through decodeObject with a String cast.
	name = (String)messageStream.decodeObject();
	description = (String)messageStream.decodeObject();
	caption = (String)messageStream.decodeObject();
	installed = messageStream.decodeBoolean();
	superelement = (ManagedSystemElement)messageStream.decodeObject();
	subelements = (IdentitySet)messageStream.decodeObject();
	primaryFacet = (ManagedSystemElement)messageStream.decodeObject();
	subfacets = (IdentitySet)messageStream.decodeObject();
	availability = messageStream.decodeInteger();
	inUse = messageStream.decodeBoolean();
	tasks = (IdentitySet)messageStream.decodeObject();
	connection = (Connection)messageStream.decodeObject();
	deviceSlot = (DeviceSlot)messageStream.decodeObject();
	enclosureSubsystem = (EnclosureSubsystem)messageStream.decodeObject();
	deviceId = messageStream.decodeInteger();
	doorLockState = messageStream.decodeInteger();
	doorLockId = messageStream.decodeInteger();
}

/**
 * Always reports true, whatever coordinationState holds.
 */
public boolean isCoordinated() {
	return true;
}

/**
 * Casts the sibling to DPTDoorLockX for each field, so a sibling of another class throws
 * ClassCastException on the first line and a null sibling throws NullPointerException. References,
 * including the three sets, are assigned rather than copied, so both objects then share them.
 * coordinationState is not copied.
 */
public void copyFrom(CoordinatedObject sibling) {
	name = ((DPTDoorLockX)sibling).name;
	description = ((DPTDoorLockX)sibling).description;
	caption = ((DPTDoorLockX)sibling).caption;
	installed = ((DPTDoorLockX)sibling).installed;
	superelement = ((DPTDoorLockX)sibling).superelement;
	subelements = ((DPTDoorLockX)sibling).subelements;
	primaryFacet = ((DPTDoorLockX)sibling).primaryFacet;
	subfacets = ((DPTDoorLockX)sibling).subfacets;
	availability = ((DPTDoorLockX)sibling).availability;
	inUse = ((DPTDoorLockX)sibling).inUse;
	tasks = ((DPTDoorLockX)sibling).tasks;
	connection = ((DPTDoorLockX)sibling).connection;
	deviceSlot = ((DPTDoorLockX)sibling).deviceSlot;
	enclosureSubsystem = ((DPTDoorLockX)sibling).enclosureSubsystem;
	deviceId = ((DPTDoorLockX)sibling).deviceId;
	doorLockState = ((DPTDoorLockX)sibling).doorLockState;
	doorLockId = ((DPTDoorLockX)sibling).doorLockId;
}

/**
 * Returns a flat array of pairs: a method name, then its argument type as a JVM descriptor, or
 * null when it takes none. Four methods fill eight slots. slot starts at -1, so the first
 * pre-increment writes index 0 and the last writes index 7. Adding a pair requires raising the
 * array size by 2.
 */
public static String[] getExportDescriptors() {
	String[] signatures = new String[8];
	int slot = -1;
	signatures[++slot] = "commit";
	signatures[++slot] = null;
	signatures[++slot] = "prepareToCommit";
	signatures[++slot] = "Lcom/solvino/coordinator/utilities/Sequence;";
	signatures[++slot] = "refresh";
	signatures[++slot] = null;
	signatures[++slot] = "rollback";
	signatures[++slot] = "Lcom/solvino/coordinator/utilities/Sequence;";
	return signatures;
}

}
