/*
 * Wraps a device interface object so that each of its element and device operations either goes
 * out as a numbered request through a client messenger or runs against the local fields and the
 * superclass. Two masks over coordinationState pick the path: 0xc gates the storage and query
 * operations and 4 gates the property and device operations. A forwarded call encodes its
 * arguments, sends the request, decodes a typed reply and frees the messenger; a local setter
 * routes the assignment through the current transaction once the object has a nonzero localId.
 * encodeState and decodeState carry coordinationState and every data field in one fixed order,
 * while copyFrom takes the data fields alone from another instance.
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

// Each method forwards its call through a client messenger when the matching
// coordination state bits are set, and otherwise acts on the local object.
public class DeviceInterfaceX extends DeviceInterface {



	/**
	 * Forwards when either bit of mask 0xc is set: with coordinationState 8, 8 & 0xc is 8, so this
	 * request goes out, while the methods masked with 4 below still run locally because 8 & 4 is
	 * 0. The request carries no arguments and its reply is not read.
	 */
	public void deleteMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(0);
			cm.sendRequest();
			cm.free();
		} else {
			super.deleteMaster();
		}
	}

	public void disableResourceCommits() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(1);
			cm.sendRequest();
			cm.free();
		} else {
			super.disableResourceCommits();
		}
	}

	/**
	 * The query string is encoded before the filter, so the handler of messenger 2 must read them
	 * in that order. The decoded reply is held as an Object and cast to Sequence only after free
	 * has been called.
	 */
	public Sequence performQuery(String query, Filter filter) {
		if ((coordinationState & 0xc) != 0) {
			Object returnValue;
			ClientMessenger cm = getClientMessenger(2);
			cm.encodeString(query);
			cm.encodeCoordinatedObject(filter);
			returnValue = cm.sendRequest().decodeObject();
			cm.free();
			return (Sequence)returnValue;
		} else {
			return super.performQuery(query, filter);
		}
	}

	public void purgeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(3);
			cm.sendRequest();
			cm.free();
		} else {
			super.purgeMaster();
		}
	}

	/**
	 * The boolean is decoded from the reply before the messenger is freed, and that value is what
	 * the caller gets.
	 */
	public boolean storeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(4);
			TransportInputStream reply = cm.sendRequest();
			boolean returnValue = reply.decodeBoolean();
			cm.free();
			return returnValue;
		} else {
			return super.storeMaster();
		}
	}

	/**
	 * Same request shape as storeMaster() with no arguments, but it uses its own messenger index
	 * and encodes the connection as a coordinated object ahead of sending.
	 */
	public boolean storeMaster(DatabaseConnection connection) {
		if ((coordinationState & 0xc) != 0) {
			boolean returnValue;
			ClientMessenger cm = getClientMessenger(5);
			cm.encodeCoordinatedObject(connection);
			returnValue = cm.sendRequest().decodeBoolean();
			cm.free();
			return returnValue;
		} else {
			return super.storeMaster(connection);
		}
	}


	/**
	 * Only bit 4 decides here; on the local path the name field is read directly instead of going
	 * through the superclass.
	 */
	public String privateGetName() {
		String returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(6);
			TransportInputStream reply = cm.sendRequest();
			returnValue = (String)reply.decodeObject();
			cm.free();
		} else
			returnValue = name;
		return returnValue;
	}

	/**
	 * Bit 4 forwards the new name as a string and ignores the reply; otherwise the field is set
	 * locally.
	 */
	public void setName(String newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(7);
			cm.encodeString(newValue);
			cm.sendRequest();
			cm.free();
		} else {
			// A localId of 0 skips the transaction and just assigns the field; any other value
			// routes the change through the current transaction.
			if (localId != 0) {
				AbstractTransaction curTrn = getTransaction();
				// The transaction receives the field name, the new value and the event name before
				// the field is changed, and commitStatement runs only after the assignment, so the
				// field already holds the new value when the statement is committed.
				curTrn.update(this, "name", newValue, "objectUpdated");
				name = newValue;
				curTrn.commitStatement();
			} else
				name = newValue;
		}
	}

	public String getCaption() {
		String returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(8);
			TransportInputStream reply = cm.sendRequest();
			returnValue = (String)reply.decodeObject();
			cm.free();
		} else
			returnValue = caption;
		return returnValue;
	}

	public String getDescription() {
		String returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(9);
			TransportInputStream reply = cm.sendRequest();
			returnValue = (String)reply.decodeObject();
			cm.free();
		} else
			returnValue = description;
		return returnValue;
	}

	/**
	 * Unlike getPrimaryFacet, which reads its field, the local path here defers to the superclass.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) != 0) {
			ManagedSystemElement returnValue;
			ClientMessenger cm = getClientMessenger(11);
			returnValue = (ManagedSystemElement)cm.sendRequest().decodeObject();
			cm.free();
			return returnValue;
		} else {
			return super.getPhysicalFacet();
		}
	}

	public ManagedSystemElement getPrimaryFacet() {
		ManagedSystemElement returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(12);
			TransportInputStream reply = cm.sendRequest();
			returnValue = (ManagedSystemElement)reply.decodeObject();
			cm.free();
		} else
			returnValue = primaryFacet;
		return returnValue;
	}

	public String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
			String returnValue;
			ClientMessenger cm = getClientMessenger(13);
			returnValue = (String)cm.sendRequest().decodeObject();
			cm.free();
			return returnValue;
		} else {
			return super.getStatusDescription();
		}
	}

	/**
	 * Collection getters cast the decoded reply to IdentitySet; on the local path the superclass
	 * supplies the set.
	 */
	public IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
			IdentitySet returnValue;
			ClientMessenger cm = getClientMessenger(14);
			returnValue = (IdentitySet)cm.sendRequest().decodeObject();
			cm.free();
			return returnValue;
		} else {
			return super.getSubelements();
		}
	}

	/**
	 * The element class is the only argument and goes out through encodeClass; locally the
	 * superclass computes the sequence.
	 */
	public Sequence getSubelements(Class elementClass) {
		if ((coordinationState & 4) != 0) {
			Object returnValue;
			ClientMessenger cm = getClientMessenger(15);
			cm.encodeClass(elementClass);
			returnValue = cm.sendRequest().decodeObject();
			cm.free();
			return (Sequence)returnValue;
		} else {
			return super.getSubelements(elementClass);
		}
	}

	public IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
			IdentitySet returnValue;
			ClientMessenger cm = getClientMessenger(16);
			returnValue = (IdentitySet)cm.sendRequest().decodeObject();
			cm.free();
			return returnValue;
		} else {
			return super.getSubfacets();
		}
	}

	public ManagedSystemElement getSuperelement() {
		ManagedSystemElement returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(17);
			TransportInputStream reply = cm.sendRequest();
			returnValue = (ManagedSystemElement)reply.decodeObject();
			cm.free();
		} else
			returnValue = superelement;
		return returnValue;
	}

	public boolean isInstalled() {
		boolean returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(18);
			TransportInputStream reply = cm.sendRequest();
			returnValue = reply.decodeBoolean();
			cm.free();
		} else
			returnValue = installed;
		return returnValue;
	}

	/**
	 * Although it concerns the stored master, this method is gated by bit 4 alone, not by the 0xc
	 * mask used by storeMaster and purgeMaster, so state 8 runs it locally.
	 */
	public TransactionEvent refreshMaster() {
		if ((coordinationState & 4) != 0) {
			Object returnValue;
			ClientMessenger cm = getClientMessenger(19);
			returnValue = cm.sendRequest().decodeObject();
			cm.free();
			return (TransactionEvent)returnValue;
		} else {
			return super.refreshMaster();
		}
	}

	/**
	 * The element is encoded as a coordinated object and only a boolean comes back, so on the
	 * forwarded path the comparison is done by whoever handles messenger 20.
	 */
	public boolean representsSameThingAs(ManagedSystemElement element) {
		boolean returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(20);
			cm.encodeCoordinatedObject(element);
			TransportInputStream reply = cm.sendRequest();
			returnValue = reply.decodeBoolean();
			cm.free();
		} else
			returnValue = super.representsSameThingAs(element);
		return returnValue;
	}

	public void setCaption(String newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(21);
			cm.encodeString(newValue);
			cm.sendRequest();
			cm.free();
		} else {
			if (localId != 0) {
				AbstractTransaction curTrn = getTransaction();
				curTrn.update(this, "caption", newValue, "objectUpdated");
				caption = newValue;
				curTrn.commitStatement();
			} else
				caption = newValue;
		}
	}

	public void setDescription(String newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(22);
			cm.encodeString(newValue);
			cm.sendRequest();
			cm.free();
		} else {
			if (localId != 0) {
				AbstractTransaction curTrn = getTransaction();
				curTrn.update(this, "description", newValue, "objectUpdated");
				description = newValue;
				curTrn.commitStatement();
			} else
				description = newValue;
		}
	}

	/**
	 * Booleans are sent with encodeBoolean; the local path follows the same localId rule as
	 * setName.
	 */
	public void setInstalled(boolean newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(23);
			cm.encodeBoolean(newValue);
			cm.sendRequest();
			cm.free();
		} else {
			if (localId != 0) {
				AbstractTransaction curTrn = getTransaction();
				// The flag is boxed so it can be handed to update as an object value, the way the
				// string setters pass theirs.
				curTrn.update(this, "installed", new Boolean(newValue), "objectUpdated");
				installed = newValue;
				curTrn.commitStatement();
			} else
				installed = newValue;
		}
	}

	/**
	 * Locally the field is not assigned here; the field name and value go to updateParentField, as
	 * in setSuperelement and setSubsystem.
	 */
	public void setPrimaryFacet(ManagedSystemElement newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(24);
			cm.encodeCoordinatedObject(newValue);
			cm.sendRequest();
			cm.free();
		} else 
			updateParentField("primaryFacet", newValue);
	}

	public void setSuperelement(ManagedSystemElement newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(25);
			cm.encodeCoordinatedObject(newValue);
			cm.sendRequest();
			cm.free();
		} else 
			updateParentField("superelement", newValue);
	}

	/**
	 * Integer properties decode the reply with decodeInteger and read the availability field when
	 * bit 4 is clear.
	 */
	public int getAvailability() {
		int returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(26);
			TransportInputStream reply = cm.sendRequest();
			returnValue = reply.decodeInteger();
			cm.free();
		} else
			returnValue = availability;
		return returnValue;
	}

	public IdentitySet getTasks() {
		if ((coordinationState & 4) != 0) {
			IdentitySet returnValue;
			ClientMessenger cm = getClientMessenger(27);
			returnValue = (IdentitySet)cm.sendRequest().decodeObject();
			cm.free();
			return returnValue;
		} else {
			return super.getTasks();
		}
	}

	public boolean isInUse() {
		boolean returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(28);
			TransportInputStream reply = cm.sendRequest();
			returnValue = reply.decodeBoolean();
			cm.free();
		} else
			returnValue = inUse;
		return returnValue;
	}

	/**
	 * Sent as an integer when forwarded; locally it is boxed for update and then assigned under
	 * the same localId rule as the other setters.
	 */
	public void setAvailability(int newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(29);
			cm.encodeInteger(newValue);
			cm.sendRequest();
			cm.free();
		} else {
			if (localId != 0) {
				AbstractTransaction curTrn = getTransaction();
				curTrn.update(this, "availability", new Integer(newValue), "objectUpdated");
				availability = newValue;
				curTrn.commitStatement();
			} else
				availability = newValue;
		}
	}

	public void setInUse(boolean newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(30);
			cm.encodeBoolean(newValue);
			cm.sendRequest();
			cm.free();
		} else {
			if (localId != 0) {
				AbstractTransaction curTrn = getTransaction();
				curTrn.update(this, "inUse", new Boolean(newValue), "objectUpdated");
				inUse = newValue;
				curTrn.commitStatement();
			} else
				inUse = newValue;
		}
	}

	/**
	 * The decoded reply is cast to Connection, so a reply of any other type raises
	 * ClassCastException here.
	 */
	public Connection getConnection() {
		Connection returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(31);
			TransportInputStream reply = cm.sendRequest();
			returnValue = (Connection)reply.decodeObject();
			cm.free();
		} else
			returnValue = connection;
		return returnValue;
	}

	public DeviceSlot getDeviceSlot() {
		DeviceSlot returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(32);
			TransportInputStream reply = cm.sendRequest();
			returnValue = (DeviceSlot)reply.decodeObject();
			cm.free();
		} else
			returnValue = deviceSlot;
		return returnValue;
	}

	public Sequence getNeighboringUnits() {
		if ((coordinationState & 4) != 0) {
			Object returnValue;
			ClientMessenger cm = getClientMessenger(33);
			returnValue = cm.sendRequest().decodeObject();
			cm.free();
			return (Sequence)returnValue;
		} else {
			return super.getNeighboringUnits();
		}
	}

	/**
	 * Locally uses updateOneToOneField rather than updateParentField; setDeviceSlot is the only
	 * other method here that does so.
	 */
	public void setConnection(Connection newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(34);
			cm.encodeCoordinatedObject(newValue);
			cm.sendRequest();
			cm.free();
		} else 
			updateOneToOneField("connection", newValue);
	}

	public void setDeviceSlot(DeviceSlot newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(35);
			cm.encodeCoordinatedObject(newValue);
			cm.sendRequest();
			cm.free();
		} else 
			updateOneToOneField("deviceSlot", newValue);
	}


	/**
	 * Only the unit is sent and nothing is read from the reply; the local path leaves the work to
	 * the superclass.
	 */
	public void addProjectedUnit(Unit unit) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(36);
			cm.encodeCoordinatedObject(unit);
			cm.sendRequest();
			cm.free();
		} else {
			super.addProjectedUnit(unit);
		}
	}

	public IdentitySet getDeviceSet() {
		if ((coordinationState & 4) != 0) {
			IdentitySet returnValue;
			ClientMessenger cm = getClientMessenger(37);
			returnValue = (IdentitySet)cm.sendRequest().decodeObject();
			cm.free();
			return returnValue;
		} else {
			return super.getDeviceSet();
		}
	}

	public int getInterfaceNumber() {
		int returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(38);
			TransportInputStream reply = cm.sendRequest();
			returnValue = reply.decodeInteger();
			cm.free();
		} else
			returnValue = interfaceNumber;
		return returnValue;
	}

	public IdentitySet getProjectedUnits() {
		if ((coordinationState & 4) != 0) {
			IdentitySet returnValue;
			ClientMessenger cm = getClientMessenger(39);
			returnValue = (IdentitySet)cm.sendRequest().decodeObject();
			cm.free();
			return returnValue;
		} else {
			return super.getProjectedUnits();
		}
	}

	public Subsystem getSubsystem() {
		Subsystem returnValue;
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(40);
			TransportInputStream reply = cm.sendRequest();
			returnValue = (Subsystem)reply.decodeObject();
			cm.free();
		} else
			returnValue = subsystem;
		return returnValue;
	}

	/**
	 * The duration is encoded as a long and the reply decoded as a boolean, which is returned
	 * unchanged.
	 */
	public boolean pauseIO(long duration) {
		if ((coordinationState & 4) != 0) {
			boolean returnValue;
			ClientMessenger cm = getClientMessenger(41);
			cm.encodeLong(duration);
			returnValue = cm.sendRequest().decodeBoolean();
			cm.free();
			return returnValue;
		} else {
			return super.pauseIO(duration);
		}
	}

	public IdentitySet rescan() {
		if ((coordinationState & 4) != 0) {
			IdentitySet returnValue;
			ClientMessenger cm = getClientMessenger(42);
			returnValue = (IdentitySet)cm.sendRequest().decodeObject();
			cm.free();
			return returnValue;
		} else {
			return super.rescan();
		}
	}

	public boolean reset() {
		if ((coordinationState & 4) != 0) {
			boolean returnValue;
			ClientMessenger cm = getClientMessenger(43);
			returnValue = cm.sendRequest().decodeBoolean();
			cm.free();
			return returnValue;
		} else {
			return super.reset();
		}
	}

	public boolean resumeIO() {
		if ((coordinationState & 4) != 0) {
			boolean returnValue;
			ClientMessenger cm = getClientMessenger(44);
			returnValue = cm.sendRequest().decodeBoolean();
			cm.free();
			return returnValue;
		} else {
			return super.resumeIO();
		}
	}

	/**
	 * Same pattern as setAvailability: encoded as an integer when forwarded, boxed and recorded on
	 * the transaction when localId is nonzero.
	 */
	public void setInterfaceNumber(int newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(45);
			cm.encodeInteger(newValue);
			cm.sendRequest();
			cm.free();
		} else {
			if (localId != 0) {
				AbstractTransaction curTrn = getTransaction();
				curTrn.update(this, "interfaceNumber", new Integer(newValue), "objectUpdated");
				interfaceNumber = newValue;
				curTrn.commitStatement();
			} else
				interfaceNumber = newValue;
		}
	}

	/**
	 * Like setPrimaryFacet, the local path goes through updateParentField by field name.
	 */
	public void setSubsystem(Subsystem newValue) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(46);
			cm.encodeCoordinatedObject(newValue);
			cm.sendRequest();
			cm.free();
		} else 
			updateParentField("subsystem", newValue);
	}


	/**
	 * Writes coordinationState first and then each data field in a fixed order that decodeState
	 * reads back one for one; adding, removing or reordering a field here without the same change
	 * there shifts every later value. Strings go through encodeString, single references through
	 * encodeCoordinatedObject and sets through encodeCollection.
	 */
	public void encodeState(TransportOutputStream os) {
		os.encodeShort(coordinationState);
		os.encodeString(name);
		os.encodeString(description);
		os.encodeString(caption);
		os.encodeBoolean(installed);
		os.encodeCoordinatedObject(superelement);
		os.encodeCollection(subelements);
		os.encodeCoordinatedObject(primaryFacet);
		os.encodeCollection(subfacets);
		os.encodeInteger(availability);
		os.encodeBoolean(inUse);
		os.encodeCollection(tasks);
		os.encodeCoordinatedObject(connection);
		os.encodeCoordinatedObject(deviceSlot);
		os.encodeCoordinatedObject(subsystem);
		os.encodeBoolean(interfaceState);
		os.encodeInteger(interfaceNumber);
		os.encodeCollection(deviceSet);
		os.encodeCollection(projectedDeviceSet);
	}

	public void decodeState(TransportInputStream is) {
		// coordinationState is restored from the stream as well, so a decoded object takes on the
		// sender's forwarding bits along with its data.
		coordinationState = is.decodeShort();
		// Strings, references and collections all come back through decodeObject and are cast to
		// the field's type; only the short, the booleans and the integers use typed decoders.
		name = (String)is.decodeObject();
		description = (String)is.decodeObject();
		caption = (String)is.decodeObject();
		installed = is.decodeBoolean();
		superelement = (ManagedSystemElement)is.decodeObject();
		subelements = (IdentitySet)is.decodeObject();
		primaryFacet = (ManagedSystemElement)is.decodeObject();
		subfacets = (IdentitySet)is.decodeObject();
		availability = is.decodeInteger();
		inUse = is.decodeBoolean();
		tasks = (IdentitySet)is.decodeObject();
		connection = (Connection)is.decodeObject();
		deviceSlot = (DeviceSlot)is.decodeObject();
		subsystem = (Subsystem)is.decodeObject();
		interfaceState = is.decodeBoolean();
		interfaceNumber = is.decodeInteger();
		deviceSet = (IdentitySet)is.decodeObject();
		projectedDeviceSet = (IdentitySet)is.decodeObject();
	}

	/**
	 * Returns true whatever the value of coordinationState.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Takes every data field that encodeState writes except coordinationState, so the receiver
	 * keeps its own forwarding bits. An argument that is not a DeviceInterfaceX fails the cast
	 * with ClassCastException.
	 */
	public void copyFrom(CoordinatedObject obj) {
		DeviceInterfaceX newObj = (DeviceInterfaceX)obj;
		name = newObj.name;
		description = newObj.description;
		caption = newObj.caption;
		installed = newObj.installed;
		superelement = newObj.superelement;
		// References and collections are assigned, not cloned, so after the copy both objects
		// share the same IdentitySet and element instances.
		subelements = newObj.subelements;
		primaryFacet = newObj.primaryFacet;
		subfacets = newObj.subfacets;
		availability = newObj.availability;
		inUse = newObj.inUse;
		tasks = newObj.tasks;
		connection = newObj.connection;
		deviceSlot = newObj.deviceSlot;
		subsystem = newObj.subsystem;
		interfaceState = newObj.interfaceState;
		interfaceNumber = newObj.interfaceNumber;
		deviceSet = newObj.deviceSet;
		projectedDeviceSet = newObj.projectedDeviceSet;
	}

	public static String[] getExportDescriptors() {
		return new String[] {
			"addProjectedUnit", 
			"Lcom/welralin/anyware/core/Unit;", 
			"getDeviceSet", 
			null, 
			"getInterfaceNumber", 
			null, 
			"getProjectedUnits", 
			null, 
			"getSubsystem", 
			null, 
			"pauseIO", 
			"J", 
			"rescan", 
			null, 
			"reset", 
			null, 
			"resumeIO", 
			null, 
			"setInterfaceNumber", 
			"I", 
			"setSubsystem", 
			"Lcom/welralin/anyware/core/Subsystem;", 
		};
	}

}
