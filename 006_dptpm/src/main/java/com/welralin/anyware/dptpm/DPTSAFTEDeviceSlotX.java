/*
 * Wraps DPTSAFTEDeviceSlot so that each overridden call either runs on this object or is packed
 * into a request, depending on bits of coordinationState. On the request path, a method gets a
 * ClientMessenger for a fixed integer index, encodes its arguments in parameter order, sends the
 * request, decodes any reply value, and then frees the messenger. On the local path, it reads or
 * writes the field or calls the superclass. Local setters for plain fields record the change in a
 * transaction when localId is nonzero. encodeState and decodeState move the whole field set in one
 * shared order, and copyFrom copies those same fields from another instance.
 */
package com.welralin.anyware.dptpm;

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

/*
 * Coordinated stub: each call is sent through a client messenger when the
 * coordination state marks the object as remote, otherwise it runs locally.
 */
public class DPTSAFTEDeviceSlotX extends com.welralin.anyware.dptpm.DPTSAFTEDeviceSlot {
	/**
	 * Forwards when either of two state bits is set, and otherwise deletes through the superclass.
	 */
	public void deleteMaster() {
		// The mask 0x0c tests two bits at once, so either one forces a request. For example,
		// coordinationState 0x08 gives 0x08 & 0x0c = 0x08, which is nonzero, so this call is sent.
		// The same state gives 0x08 & 0x04 = 0 for the accessors below that test only 0x04, so
		// those run locally.
		if ((coordinationState & 0x0c) != 0x00) {
		    // The integer passed to getClientMessenger tells this call apart from the others in
		    // the class: 0 here, rising to 57 for rollback. Each index is used by one method, so
		    // reusing or renumbering one would point a request at a different call.
		    ClientMessenger msg = getClientMessenger(0);
		    // The stream returned by sendRequest is not read because the method returns nothing.
		    // The messenger is still freed afterwards.
		    msg.sendRequest();
		        msg.free();
		} else
		    super.deleteMaster();
	}
	/**
	 * Same two-bit test as deleteMaster, and also has no arguments and no reply; it sends index 1.
	 */
	public void disableResourceCommits() {
		if ((coordinationState & 0x0c) != 0x00) {
		    ClientMessenger msg = getClientMessenger(1);
		    msg.sendRequest();
		        msg.free();
		} else
		    super.disableResourceCommits();
	}
	/**
	 * Sends the query text and the filter, then returns the Sequence decoded from the reply.
	 * Locally, it runs the superclass query.
	 */
	public Sequence performQuery(String query, Filter filter) {
		if ((coordinationState & 0x0c) != 0x00) {
		    ClientMessenger msg = getClientMessenger(2);
		    // The string is written before the filter, and this order of encoding is the order of
		    // the parameters.
		    msg.encodeString(query);
		    // The filter goes out as a coordinated object rather than a string or a collection.
		    msg.encodeCoordinatedObject(filter);
		    TransportInputStream replyStream = msg.sendRequest();
		    // The decoded object is cast to Sequence, so a reply of any other type throws
		    // ClassCastException here, before free is reached.
		    Sequence result = (Sequence)replyStream.decodeObject();
		        // The result is held in a local variable so the messenger can be freed after the
		        // reply is read and before the value is returned.
		        msg.free();
		    return result;
		} else
		    return super.performQuery(query, filter);
	}
	public void purgeMaster() {
		if ((coordinationState & 0x0c) != 0x00) {
		    ClientMessenger msg = getClientMessenger(3);
		    msg.sendRequest();
		        msg.free();
		} else
		    super.purgeMaster();
	}
	/**
	 * Returns the boolean read from the reply with decodeBoolean, or the superclass result when
	 * neither bit is set.
	 */
	public boolean storeMaster() {
		if ((coordinationState & 0x0c) != 0x00) {
		    ClientMessenger msg = getClientMessenger(4);
		    TransportInputStream replyStream = msg.sendRequest();
		    boolean result = replyStream.decodeBoolean();
		        msg.free();
		    return result;
		} else
		    return super.storeMaster();
	}
	/**
	 * This overload also encodes the connection, and it uses index 5 so that it stays distinct
	 * from the no-argument form at index 4.
	 */
	public boolean storeMaster(DatabaseConnection dbConnection) {
		if ((coordinationState & 0x0c) != 0x00) {
		    ClientMessenger msg = getClientMessenger(5);
		    msg.encodeCoordinatedObject(dbConnection);
		    TransportInputStream replyStream = msg.sendRequest();
		    boolean result = replyStream.decodeBoolean();
		        msg.free();
		    return result;
		} else
		    return super.storeMaster(dbConnection);
	}
	/**
	 * The local branch returns the name field directly. getName, at index 38, calls
	 * super.getName() instead, so the two can differ locally.
	 */
	public String privateGetName() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(6);
		    TransportInputStream replyStream = msg.sendRequest();
		    String result = (String)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return name;
	}
	/**
	 * Tests only bit 0x04, so state 0x08 alone sets the field locally even though the two-bit
	 * methods above would forward in that state.
	 */
	public void setName(String value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(7);
		    msg.encodeString(value);
		    msg.sendRequest();
		        msg.free();
		} else {
		      // Objects with a nonzero localId record the change in the current transaction. When
		      // localId is 0, only the field is assigned and no update is recorded.
		      if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        // update is called while the field still holds the old value. The field is
		        // assigned next, and commitStatement closes the statement last. Every plain-field
		        // setter below keeps this same three-step order.
		        transaction.update(this, "name", value, "objectUpdated");
		        name = value;
		        transaction.commitStatement();
		      } else
		        name = value;
		    }
	}
	public String getCaption() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(8);
		    TransportInputStream replyStream = msg.sendRequest();
		    String result = (String)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return caption;
	}
	public String getDescription() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(9);
		    TransportInputStream replyStream = msg.sendRequest();
		    String result = (String)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return description;
	}
	/**
	 * On the local path this defers to the superclass instead of reading a field, unlike
	 * getPrimaryFacet.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 0x04) != 0x00) {
		    // Index 10 is not used anywhere in this class; the getters run from 11.
		    ClientMessenger msg = getClientMessenger(11);
		    TransportInputStream replyStream = msg.sendRequest();
		    ManagedSystemElement result = (ManagedSystemElement)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.getPhysicalFacet();
	}
	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(12);
		    TransportInputStream replyStream = msg.sendRequest();
		    ManagedSystemElement result = (ManagedSystemElement)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return primaryFacet;
	}
	public String getStatusDescription() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(13);
		    TransportInputStream replyStream = msg.sendRequest();
		    String result = (String)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.getStatusDescription();
	}
	/**
	 * Returns the reply cast to IdentitySet, or the superclass result.
	 */
	public IdentitySet getSubelements() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(14);
		    TransportInputStream replyStream = msg.sendRequest();
		    IdentitySet result = (IdentitySet)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.getSubelements();
	}
	/**
	 * The Class argument is written with encodeClass, and the matching elements come back as a
	 * Sequence.
	 */
	public Sequence getSubelements(Class type) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(15);
		    msg.encodeClass(type);
		    TransportInputStream replyStream = msg.sendRequest();
		    Sequence result = (Sequence)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.getSubelements(type);
	}
	public IdentitySet getSubfacets() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(16);
		    TransportInputStream replyStream = msg.sendRequest();
		    IdentitySet result = (IdentitySet)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.getSubfacets();
	}
	/**
	 * The local branch returns the superelement field that setSuperelement changes through
	 * updateParentField.
	 */
	public ManagedSystemElement getSuperelement() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(17);
		    TransportInputStream replyStream = msg.sendRequest();
		    ManagedSystemElement result = (ManagedSystemElement)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return superelement;
	}
	/**
	 * Reads the reply with decodeBoolean, or returns the installed field.
	 */
	public boolean isInstalled() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(18);
		    TransportInputStream replyStream = msg.sendRequest();
		    boolean result = replyStream.decodeBoolean();
		        msg.free();
		    return result;
		} else
		    return installed;
	}
	/**
	 * Uses the single-bit test 0x04, whereas refresh uses 0x0c, so the two can take different
	 * paths for the same state.
	 */
	public TransactionEvent refreshMaster() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(19);
		    TransportInputStream replyStream = msg.sendRequest();
		    TransactionEvent result = (TransactionEvent)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.refreshMaster();
	}
	/**
	 * The element to compare is sent as a coordinated object, and the boolean answer is read from
	 * the reply.
	 */
	public boolean representsSameThingAs(ManagedSystemElement element) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(20);
		    msg.encodeCoordinatedObject(element);
		    TransportInputStream replyStream = msg.sendRequest();
		    boolean result = replyStream.decodeBoolean();
		        msg.free();
		    return result;
		} else
		    return super.representsSameThingAs(element);
	}
	/**
	 * Follows the setName pattern for caption: the request carries the new string, and the local
	 * path goes through the transaction when localId is nonzero.
	 */
	public void setCaption(String value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(21);
		    msg.encodeString(value);
		    msg.sendRequest();
		        msg.free();
		} else {
		      if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this, "caption", value, "objectUpdated");
		        caption = value;
		        transaction.commitStatement();
		      } else
		        caption = value;
		    }
	}
	public void setDescription(String value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(22);
		    msg.encodeString(value);
		    msg.sendRequest();
		        msg.free();
		} else {
		      if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this, "description", value, "objectUpdated");
		        description = value;
		        transaction.commitStatement();
		      } else
		        description = value;
		    }
	}
	/**
	 * The boolean is written with encodeBoolean on the request path.
	 */
	public void setInstalled(boolean value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(23);
		    msg.encodeBoolean(value);
		    msg.sendRequest();
		        msg.free();
		} else {
		      if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        // The primitive is boxed with new Boolean because the update call receives the
		        // value as an object. The same is done with new Integer for the int setters below.
		        transaction.update(this, "installed", new Boolean(value), "objectUpdated");
		        installed = value;
		        transaction.commitStatement();
		      } else
		        installed = value;
		    }
	}
	/**
	 * Locally, the change goes through updateParentField by field name, with no localId check or
	 * explicit transaction in this method.
	 */
	public void setPrimaryFacet(ManagedSystemElement value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(24);
		    msg.encodeCoordinatedObject(value);
		    msg.sendRequest();
		        msg.free();
		} else
		    updateParentField("primaryFacet", value);
	}
	/**
	 * Same as setPrimaryFacet, but for the superelement field, at index 25.
	 */
	public void setSuperelement(ManagedSystemElement value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(25);
		    msg.encodeCoordinatedObject(value);
		    msg.sendRequest();
		        msg.free();
		} else
		    updateParentField("superelement", value);
	}
	/**
	 * Reads an int from the reply with decodeInteger, or returns the availability field.
	 */
	public int getAvailability() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(26);
		    TransportInputStream replyStream = msg.sendRequest();
		    int result = replyStream.decodeInteger();
		        msg.free();
		    return result;
		} else
		    return availability;
	}
	/**
	 * Returns the reply cast to IdentitySet, or the superclass result.
	 */
	public IdentitySet getTasks() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(27);
		    TransportInputStream replyStream = msg.sendRequest();
		    IdentitySet result = (IdentitySet)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.getTasks();
	}
	public boolean isInUse() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(28);
		    TransportInputStream replyStream = msg.sendRequest();
		    boolean result = replyStream.decodeBoolean();
		        msg.free();
		    return result;
		} else
		    return inUse;
	}
	/**
	 * The request carries the int through encodeInteger. The local path boxes it with new Integer
	 * for the transaction.
	 */
	public void setAvailability(int value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(29);
		    msg.encodeInteger(value);
		    msg.sendRequest();
		        msg.free();
		} else {
		      if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this, "availability", new Integer(value), "objectUpdated");
		        availability = value;
		        transaction.commitStatement();
		      } else
		        availability = value;
		    }
	}
	public void setInUse(boolean value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(30);
		    msg.encodeBoolean(value);
		    msg.sendRequest();
		        msg.free();
		} else {
		      if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this, "inUse", new Boolean(value), "objectUpdated");
		        inUse = value;
		        transaction.commitStatement();
		      } else
		        inUse = value;
		    }
	}
	/**
	 * Returns the connection field locally, which is the same field setConnection changes through
	 * updateOneToOneField.
	 */
	public Connection getConnection() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(31);
		    TransportInputStream replyStream = msg.sendRequest();
		    Connection result = (Connection)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return connection;
	}
	public DeviceSlot getDeviceSlot() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(32);
		    TransportInputStream replyStream = msg.sendRequest();
		    DeviceSlot result = (DeviceSlot)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return deviceSlot;
	}
	public Sequence getNeighboringUnits() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(33);
		    TransportInputStream replyStream = msg.sendRequest();
		    Sequence result = (Sequence)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.getNeighboringUnits();
	}
	/**
	 * Connection, deviceSlot and device are changed through updateOneToOneField, while
	 * superelement, primaryFacet and enclosureSubsystem use updateParentField.
	 */
	public void setConnection(Connection value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(34);
		    msg.encodeCoordinatedObject(value);
		    msg.sendRequest();
		        msg.free();
		} else
		    updateOneToOneField("connection", value);
	}
	/**
	 * Same as setConnection, but for the deviceSlot field, at index 35.
	 */
	public void setDeviceSlot(DeviceSlot value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(35);
		    msg.encodeCoordinatedObject(value);
		    msg.sendRequest();
		        msg.free();
		} else
		    updateOneToOneField("deviceSlot", value);
	}
	public int getDeviceId() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(36);
		    TransportInputStream replyStream = msg.sendRequest();
		    int result = replyStream.decodeInteger();
		        msg.free();
		    return result;
		} else
		    return deviceId;
	}
	/**
	 * Returns the reply cast to EnclosureSubsystem, or the enclosureSubsystem field.
	 */
	public EnclosureSubsystem getEnclosureSubsystem() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(37);
		    TransportInputStream replyStream = msg.sendRequest();
		    EnclosureSubsystem result = (EnclosureSubsystem)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return enclosureSubsystem;
	}
	/**
	 * The local branch delegates to the superclass rather than returning the name field, which
	 * differs from privateGetName.
	 */
	public String getName() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(38);
		    TransportInputStream replyStream = msg.sendRequest();
		    String result = (String)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.getName();
	}
	/**
	 * Follows the int setter pattern for deviceId: encodeInteger on the request path, and on the
	 * local path the transaction when localId is nonzero.
	 */
	public void setDeviceId(int value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(39);
		    msg.encodeInteger(value);
		    msg.sendRequest();
		        msg.free();
		} else {
		      if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this, "deviceId", new Integer(value), "objectUpdated");
		        deviceId = value;
		        transaction.commitStatement();
		      } else
		        deviceId = value;
		    }
	}
	/**
	 * Locally, the change goes through updateParentField, like superelement and primaryFacet.
	 */
	public void setEnclosureSubsystem(EnclosureSubsystem value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(40);
		    msg.encodeCoordinatedObject(value);
		    msg.sendRequest();
		        msg.free();
		} else
		    updateParentField("enclosureSubsystem", value);
	}
	public Device getDevice() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(41);
		    TransportInputStream replyStream = msg.sendRequest();
		    Device result = (Device)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return device;
	}
	public int getDeviceSlotScsiId() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(42);
		    TransportInputStream replyStream = msg.sendRequest();
		    int result = replyStream.decodeInteger();
		        msg.free();
		    return result;
		} else
		    return deviceSlotScsiId;
	}
	/**
	 * The int status is encoded and the boolean answer is decoded. Locally, the superclass
	 * evaluates it against the stored status.
	 */
	public boolean getDeviceSlotStatus(int status) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(43);
		    msg.encodeInteger(status);
		    TransportInputStream replyStream = msg.sendRequest();
		    boolean result = replyStream.decodeBoolean();
		        msg.free();
		    return result;
		} else
		    return super.getDeviceSlotStatus(status);
	}
	/**
	 * Returns the reply cast to IManagedSystemElementStatus, or the superclass result.
	 */
	public IManagedSystemElementStatus getElementStatus() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(44);
		    TransportInputStream replyStream = msg.sendRequest();
		    IManagedSystemElementStatus result = (IManagedSystemElementStatus)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.getElementStatus();
	}
	public int getNumberOfInsertions() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(45);
		    TransportInputStream replyStream = msg.sendRequest();
		    int result = replyStream.decodeInteger();
		        msg.free();
		    return result;
		} else
		    return numberOfInsertions;
	}
	/**
	 * Same as setConnection, but for the device field, at index 46.
	 */
	public void setDevice(Device value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(46);
		    msg.encodeCoordinatedObject(value);
		    msg.sendRequest();
		        msg.free();
		} else
		    updateOneToOneField("device", value);
	}
	/**
	 * Unlike the other int setters, the local path calls super.setDeviceSlotScsiId instead of
	 * assigning the field, so any work the superclass setter does runs between update and
	 * commitStatement.
	 */
	public void setDeviceSlotScsiId(int value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(47);
		    msg.encodeInteger(value);
		    msg.sendRequest();
		        msg.free();
		} else {
		      if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this, "deviceSlotScsiId", new Integer(value), "objectUpdated");
		        // This runs after update has been recorded, so the transaction entry carries the
		        // new value before the superclass applies it.
		        super.setDeviceSlotScsiId(value);
		        transaction.commitStatement();
		      } else
		        super.setDeviceSlotScsiId(value);
		    }
	}
	/**
	 * Replaces the whole deviceSlotStatus int. The two-argument overload below instead passes a
	 * status and a flag to the superclass.
	 */
	public void setDeviceSlotStatus(int value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(48);
		    msg.encodeInteger(value);
		    msg.sendRequest();
		        msg.free();
		} else {
		      if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this, "deviceSlotStatus", new Integer(value), "objectUpdated");
		        deviceSlotStatus = value;
		        transaction.commitStatement();
		      } else
		        deviceSlotStatus = value;
		    }
	}
	/**
	 * Both arguments are encoded, status first and then the boolean. The local branch delegates
	 * straight to the superclass, and no transaction appears in this method.
	 */
	public void setDeviceSlotStatus(int status, boolean value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(49);
		    msg.encodeInteger(status);
		    msg.encodeBoolean(value);
		    msg.sendRequest();
		        msg.free();
		} else
		    super.setDeviceSlotStatus(status, value);
	}
	/**
	 * Follows the int setter pattern for numberOfInsertions, at index 50.
	 */
	public void setNumberOfInsertions(int value) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(50);
		    msg.encodeInteger(value);
		    msg.sendRequest();
		        msg.free();
		} else {
		      if (localId != 0) {
		        AbstractTransaction transaction = getTransaction();
		        transaction.update(this, "numberOfInsertions", new Integer(value), "objectUpdated");
		        numberOfInsertions = value;
		        transaction.commitStatement();
		      } else
		        numberOfInsertions = value;
		    }
	}
	/**
	 * Returns the Status decoded from the reply, or the superclass result. activate is the first
	 * name listed by getExportDescriptors.
	 */
	public com.welralin.anyware.common.Status activate() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(51);
		    TransportInputStream replyStream = msg.sendRequest();
		    com.welralin.anyware.common.Status result = (com.welralin.anyware.common.Status)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.activate();
	}
	/**
	 * Uses the single-bit test 0x04 and returns nothing.
	 */
	public void commit() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(52);
		    msg.sendRequest();
		        msg.free();
		} else
		    super.commit();
	}
	/**
	 * Uses the two-bit mask 0x0c, unlike the other methods listed in getExportDescriptors, and
	 * sends the on flag as a boolean.
	 */
	public void identify(boolean on) {
		if ((coordinationState & 0x0c) != 0x00) {
		    ClientMessenger msg = getClientMessenger(53);
		    msg.encodeBoolean(on);
		    msg.sendRequest();
		        msg.free();
		} else
		    super.identify(on);
	}
	/**
	 * Returns the Status decoded from the reply, or the superclass result.
	 */
	public com.welralin.anyware.common.Status prepareInsertRemove() {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(54);
		    TransportInputStream replyStream = msg.sendRequest();
		    com.welralin.anyware.common.Status result = (com.welralin.anyware.common.Status)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.prepareInsertRemove();
	}
	/**
	 * The incoming Sequence is written with encodeCollection, not as a coordinated object, and the
	 * reply is cast back to Sequence.
	 */
	public Sequence prepareToCommit(Sequence sequence) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(55);
		    msg.encodeCollection(sequence);
		    TransportInputStream replyStream = msg.sendRequest();
		    Sequence result = (Sequence)replyStream.decodeObject();
		        msg.free();
		    return result;
		} else
		    return super.prepareToCommit(sequence);
	}
	/**
	 * Uses the two-bit mask, so state 0x08 forwards here while refreshMaster runs locally in that
	 * state.
	 */
	public void refresh() {
		if ((coordinationState & 0x0c) != 0x00) {
		    ClientMessenger msg = getClientMessenger(56);
		    msg.sendRequest();
		        msg.free();
		} else
		    super.refresh();
	}
	/**
	 * Sends the Sequence as a collection and reads no reply.
	 */
	public void rollback(Sequence sequence) {
		if ((coordinationState & 0x04) != 0x00) {
		    ClientMessenger msg = getClientMessenger(57);
		    msg.encodeCollection(sequence);
		    msg.sendRequest();
		        msg.free();
		} else
		    super.rollback(sequence);
	}
	/**
	 * Returns a flat array of name and descriptor pairs: seven pairs in 14 entries, covering
	 * activate through rollback. null marks a method with no parameters. "Z" is the JVM descriptor
	 * for boolean, and the Sequence entry uses the JVM class descriptor form for that type.
	 */
	public static String[] getExportDescriptors() {
	    return new String[] {
		"activate", null,
		"commit", null,
		"identify", "Z",
		"prepareInsertRemove", null,
		"prepareToCommit", "Lcom/solvino/coordinator/utilities/Sequence;",
		"refresh", null,
		"rollback", "Lcom/solvino/coordinator/utilities/Sequence;",
	    };
	}
	/**
	 * Writes coordinationState followed by 19 fields. decodeState must read them back in exactly
	 * this order and with matching kinds, or every later value is misread.
	 */
	public void encodeState(TransportOutputStream output) {
		// The state goes first as a short, so the receiver restores the coordination bits before
		// any field.
		output.encodeShort(coordinationState);
		// Strings are written with encodeString but read back in decodeState with decodeObject and
		// a cast.
		output.encodeString(name);
		output.encodeString(description);
		output.encodeString(caption);
		output.encodeBoolean(installed);
		output.encodeCoordinatedObject(superelement);
		// The IdentitySet fields go out through encodeCollection and are decoded as objects.
		output.encodeCollection(subelements);
		output.encodeCoordinatedObject(primaryFacet);
		output.encodeCollection(subfacets);
		// Primitive ints and booleans use the typed encoders, and they line up with decodeInteger
		// and decodeBoolean in decodeState.
		output.encodeInteger(availability);
		output.encodeBoolean(inUse);
		output.encodeCollection(tasks);
		output.encodeCoordinatedObject(connection);
		output.encodeCoordinatedObject(deviceSlot);
		output.encodeCoordinatedObject(enclosureSubsystem);
		output.encodeInteger(deviceId);
		output.encodeInteger(deviceSlotStatus);
		output.encodeInteger(deviceSlotScsiId);
		output.encodeInteger(numberOfInsertions);
		output.encodeCoordinatedObject(device);
	}
	/**
	 * Reads the stream in the same order as encodeState and overwrites every field, including
	 * coordinationState. Because of that, the decoded state decides which path the later calls
	 * take.
	 */
	public void decodeState(TransportInputStream input) {
		// This is read first, so a state of 0x04 set here makes the single-bit methods forward
		// from then on.
		coordinationState = input.decodeShort();
		name = (String)input.decodeObject();
		description = (String)input.decodeObject();
		caption = (String)input.decodeObject();
		installed = input.decodeBoolean();
		// Each object field is cast after decodeObject, and a value of the wrong type throws
		// ClassCastException partway through, leaving the earlier fields already replaced.
		superelement = (ManagedSystemElement)input.decodeObject();
		subelements = (IdentitySet)input.decodeObject();
		primaryFacet = (ManagedSystemElement)input.decodeObject();
		subfacets = (IdentitySet)input.decodeObject();
		availability = input.decodeInteger();
		inUse = input.decodeBoolean();
		tasks = (IdentitySet)input.decodeObject();
		connection = (Connection)input.decodeObject();
		deviceSlot = (DeviceSlot)input.decodeObject();
		enclosureSubsystem = (EnclosureSubsystem)input.decodeObject();
		deviceId = input.decodeInteger();
		deviceSlotStatus = input.decodeInteger();
		deviceSlotScsiId = input.decodeInteger();
		numberOfInsertions = input.decodeInteger();
		device = (Device)input.decodeObject();
	}
	/**
	 * Always returns true for this class.
	 */
	public boolean isCoordinated() {
	    return true;
	}
	/**
	 * Copies the same 19 fields as encodeState, but not coordinationState, so this object keeps
	 * its own routing bits.
	 */
	public void copyFrom(CoordinatedObject src) {
		// src is cast to DPTSAFTEDeviceSlotX on every line, so an argument of another type throws
		// ClassCastException on this first assignment, before anything is copied.
		name = ((DPTSAFTEDeviceSlotX)src).name;
		description = ((DPTSAFTEDeviceSlotX)src).description;
		caption = ((DPTSAFTEDeviceSlotX)src).caption;
		installed = ((DPTSAFTEDeviceSlotX)src).installed;
		superelement = ((DPTSAFTEDeviceSlotX)src).superelement;
		// These are reference assignments, so this object and src share the same IdentitySet
		// instances after the copy.
		subelements = ((DPTSAFTEDeviceSlotX)src).subelements;
		primaryFacet = ((DPTSAFTEDeviceSlotX)src).primaryFacet;
		subfacets = ((DPTSAFTEDeviceSlotX)src).subfacets;
		availability = ((DPTSAFTEDeviceSlotX)src).availability;
		inUse = ((DPTSAFTEDeviceSlotX)src).inUse;
		tasks = ((DPTSAFTEDeviceSlotX)src).tasks;
		connection = ((DPTSAFTEDeviceSlotX)src).connection;
		deviceSlot = ((DPTSAFTEDeviceSlotX)src).deviceSlot;
		enclosureSubsystem = ((DPTSAFTEDeviceSlotX)src).enclosureSubsystem;
		deviceId = ((DPTSAFTEDeviceSlotX)src).deviceId;
		deviceSlotStatus = ((DPTSAFTEDeviceSlotX)src).deviceSlotStatus;
		deviceSlotScsiId = ((DPTSAFTEDeviceSlotX)src).deviceSlotScsiId;
		numberOfInsertions = ((DPTSAFTEDeviceSlotX)src).numberOfInsertions;
		device = ((DPTSAFTEDeviceSlotX)src).device;
	}
}
