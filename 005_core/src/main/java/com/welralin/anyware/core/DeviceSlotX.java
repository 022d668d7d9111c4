/*
 * Wraps each DeviceSlot operation so that, depending on bits in coordinationState, it is either
 * sent elsewhere as a numbered ClientMessenger request or carried out on this object's own fields.
 * A forwarded call encodes its arguments, sends, decodes any result from the reply stream and then
 * frees the messenger. A local setter on an object with a nonzero localId records the change in
 * the current transaction, assigns the field, then commits the statement. encodeState and
 * decodeState move the full field set over a transport stream in one fixed order, copyFrom copies
 * it between instances, and getExportDescriptors names some of the methods with their parameter
 * descriptors.
 */
package com.welralin.anyware.core;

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
 * Coordination layer for DeviceSlot: when the coordination state bits are set,
 * each call is forwarded through a ClientMessenger; otherwise it runs locally.
 */
public abstract class DeviceSlotX extends DeviceSlot {
	/**
	 * This method and the other persistence operations up to the second storeMaster forward when
	 * either bit of mask 0xc is set, a wider test than the mask 4 used by the accessors below. For
	 * example, with coordinationState 8, 8 & 0xc is 8, so deleteMaster forwards, while 8 & 4 is 0,
	 * so getCaption still returns its local field.
	 */
	public void deleteMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(0);
			// Nothing is encoded before the request and nothing is read from the reply; free
			// follows sendRequest here as in every forwarding path.
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.deleteMaster();
	}
	public void disableResourceCommits() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.disableResourceCommits();
	}
	public Sequence performQuery(String queryName, Filter filter) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			// Arguments are written in parameter order, query name first and filter second, so the
			// receiving side has to read them in that same order from the stream.
			messenger.encodeString(queryName);
			messenger.encodeCoordinatedObject(filter);
			// The result is decoded from the stream that sendRequest returns and kept in a local
			// variable, so decoding finishes before free is called and the value can still be
			// returned afterwards.
			Sequence returnValue = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return super.performQuery(queryName, filter);
	}
	public void purgeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.purgeMaster();
	}
	public boolean storeMaster() {
		if ((coordinationState & 0xc) != 0) {
			// The two storeMaster overloads use different request numbers, 4 and 5, which keeps
			// them apart even though they share a name; the boolean result is read with
			// decodeBoolean.
			ClientMessenger messenger = getClientMessenger(4);
			boolean returnValue = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnValue;
		}
		return super.storeMaster();
	}
	public boolean storeMaster(DatabaseConnection databaseConnection) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			// The connection is written as a coordinated object rather than as a string or
			// primitive.
			messenger.encodeCoordinatedObject(databaseConnection);
			boolean returnValue = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnValue;
		}
		return super.storeMaster(databaseConnection);
	}
	public String privateGetName() {
		// Locally this returns the name field directly, whereas getName uses request 38 and defers
		// to the superclass getter.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			String returnValue = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return name;
	}
	public void setName(String n) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(n);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		// A nonzero localId selects the transactional path; with localId 0 the field is simply
		// assigned and no transaction is touched.
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// The change is recorded under the field's name as a string with the tag objectUpdated
			// before the field is assigned, and commitStatement runs only after the assignment;
			// the string has to stay in step with the field name if the field is renamed.
			transaction.update(this, "name", n, "objectUpdated");
			name = n;
			transaction.commitStatement();
			return;
		}
		name = n;
	}
	public String getCaption() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			String returnValue = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return caption;
	}
	public String getDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			String returnValue = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return description;
	}
	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) != 0) {
			// Request number 11 follows 9 in getDescription; no method in this class passes 10 to
			// getClientMessenger.
			ClientMessenger messenger = getClientMessenger(11);
			ManagedSystemElement returnValue = (ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return super.getPhysicalFacet();
	}
	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(12);
			ManagedSystemElement returnValue = (ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return primaryFacet;
	}
	public String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(13);
			String returnValue = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return super.getStatusDescription();
	}
	public IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(14);
			IdentitySet returnValue = (IdentitySet) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return super.getSubelements();
	}
	/**
	 * The Class argument is written with encodeClass, unlike object arguments elsewhere, which go
	 * through encodeCoordinatedObject.
	 */
	public Sequence getSubelements(Class clazz) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(15);
			messenger.encodeClass(clazz);
			Sequence returnValue = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return super.getSubelements(clazz);
	}
	public IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(16);
			IdentitySet returnValue = (IdentitySet) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return super.getSubfacets();
	}
	public ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(17);
			ManagedSystemElement returnValue = (ManagedSystemElement) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return superelement;
	}
	public boolean isInstalled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(18);
			boolean returnValue = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnValue;
		}
		return installed;
	}
	public TransactionEvent refreshMaster() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(19);
			TransactionEvent returnValue = (TransactionEvent) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return super.refreshMaster();
	}
	public boolean representsSameThingAs(ManagedSystemElement other) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(20);
			// The other element is sent as a coordinated object and the comparison result comes
			// back as a boolean; locally the superclass decides.
			messenger.encodeCoordinatedObject(other);
			boolean returnValue = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnValue;
		}
		return super.representsSameThingAs(other);
	}
	public void setCaption(String d) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(d);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "caption", d, "objectUpdated");
			caption = d;
			transaction.commitStatement();
			return;
		}
		caption = d;
	}
	public void setDescription(String d) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(d);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "description", d, "objectUpdated");
			description = d;
			transaction.commitStatement();
			return;
		}
		description = d;
	}
	public void setInstalled(boolean newInstalled) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(newInstalled);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// The boolean is boxed into a Boolean before being handed to update, as the int
			// setters below do with Integer.
			transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
			installed = newInstalled;
			transaction.commitStatement();
			return;
		}
		installed = newInstalled;
	}
	public void setPrimaryFacet(ManagedSystemElement m) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(m);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		// Relationship fields are not assigned here but passed by name to updateParentField, with
		// no localId check in this class; the same holds for superelement and enclosureSubsystem.
		updateParentField("primaryFacet", m);
	}
	public void setSuperelement(ManagedSystemElement newSuperfacet) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(newSuperfacet);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		updateParentField("superelement", newSuperfacet);
	}
	public int getAvailability() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(26);
			// Integer results are read with decodeInteger rather than decoded as objects and cast.
			int returnValue = messenger.sendRequest().decodeInteger();
			messenger.free();
			return returnValue;
		}
		return availability;
	}
	public IdentitySet getTasks() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(27);
			IdentitySet returnValue = (IdentitySet) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return super.getTasks();
	}
	public boolean isInUse() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(28);
			boolean returnValue = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnValue;
		}
		return inUse;
	}
	public void setAvailability(int newAvailability) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(newAvailability);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "availability", new Integer(newAvailability), "objectUpdated");
			availability = newAvailability;
			transaction.commitStatement();
			return;
		}
		availability = newAvailability;
	}
	public void setInUse(boolean newInUse) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(newInUse);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
			inUse = newInUse;
			transaction.commitStatement();
			return;
		}
		inUse = newInUse;
	}
	public Connection getConnection() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(31);
			Connection returnValue = (Connection) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return connection;
	}
	public DeviceSlot getDeviceSlot() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(32);
			DeviceSlot returnValue = (DeviceSlot) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return deviceSlot;
	}
	public Sequence getNeighboringUnits() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(33);
			Sequence returnValue = (Sequence) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return super.getNeighboringUnits();
	}
	public void setConnection(Connection connection) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(34);
			messenger.encodeCoordinatedObject(connection);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		// connection, deviceSlot and device are set through updateOneToOneField, while
		// primaryFacet, superelement and enclosureSubsystem go through updateParentField.
		updateOneToOneField("connection", connection);
	}
	public void setDeviceSlot(DeviceSlot deviceSlot) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(35);
			messenger.encodeCoordinatedObject(deviceSlot);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		// The parameter shadows the field of the same name, but only its value is passed along
		// together with the field name as a string, so the shadowing has no effect here.
		updateOneToOneField("deviceSlot", deviceSlot);
	}
	public int getDeviceId() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(36);
			int returnValue = messenger.sendRequest().decodeInteger();
			messenger.free();
			return returnValue;
		}
		return deviceId;
	}
	public EnclosureSubsystem getEnclosureSubsystem() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(37);
			EnclosureSubsystem returnValue = (EnclosureSubsystem) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return enclosureSubsystem;
	}
	public String getName() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(38);
			// Uses request 38, distinct from privateGetName's 6, and locally defers to the
			// superclass getter instead of reading the field.
			String returnValue = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return super.getName();
	}
	public void setDeviceId(int deviceId) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(39);
			messenger.encodeInteger(deviceId);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "deviceId", new Integer(deviceId), "objectUpdated");
			// The this qualifier is needed because the parameter shadows the field; without it the
			// assignment would change only the parameter and leave the field as it was.
			this.deviceId = deviceId;
			transaction.commitStatement();
			return;
		}
		this.deviceId = deviceId;
	}
	public void setEnclosureSubsystem(EnclosureSubsystem enclosureSubsystem) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(40);
			messenger.encodeCoordinatedObject(enclosureSubsystem);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		updateParentField("enclosureSubsystem", enclosureSubsystem);
	}
	public Device getDevice() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(41);
			Device returnValue = (Device) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return device;
	}
	public int getDeviceSlotScsiId() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(42);
			int returnValue = messenger.sendRequest().decodeInteger();
			messenger.free();
			return returnValue;
		}
		return deviceSlotScsiId;
	}
	public boolean getDeviceSlotStatus(int status) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(43);
			// The status argument is encoded as an integer, and the result comes back as a
			// boolean; locally the superclass evaluates it.
			messenger.encodeInteger(status);
			boolean returnValue = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return returnValue;
		}
		return super.getDeviceSlotStatus(status);
	}
	public IManagedSystemElementStatus getElementStatus() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(44);
			IManagedSystemElementStatus returnValue = (IManagedSystemElementStatus) messenger.sendRequest().decodeObject();
			messenger.free();
			return returnValue;
		}
		return super.getElementStatus();
	}
	public int getNumberOfInsertions() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(45);
			int returnValue = messenger.sendRequest().decodeInteger();
			messenger.free();
			return returnValue;
		}
		return numberOfInsertions;
	}
	public void setDevice(Device device) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(46);
			// The device reference is sent as a coordinated object; locally it goes through
			// updateOneToOneField like the other one-to-one links.
			messenger.encodeCoordinatedObject(device);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		updateOneToOneField("device", device);
	}
	public void setDeviceSlotScsiId(int deviceSlotScsiIdentifier) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(47);
			messenger.encodeInteger(deviceSlotScsiIdentifier);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "deviceSlotScsiId", new Integer(deviceSlotScsiIdentifier), "objectUpdated");
			// Unlike the other transactional setters, the field changes through the superclass
			// setter between update and commitStatement, so whatever that setter does runs inside
			// the same statement.
			super.setDeviceSlotScsiId(deviceSlotScsiIdentifier);
			transaction.commitStatement();
			return;
		}
		super.setDeviceSlotScsiId(deviceSlotScsiIdentifier);
	}
	public void setDeviceSlotStatus(int status) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(48);
			messenger.encodeInteger(status);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// This overload replaces the whole status value, in contrast to the two-argument form
			// below.
			transaction.update(this, "deviceSlotStatus", new Integer(status), "objectUpdated");
			deviceSlotStatus = status;
			transaction.commitStatement();
			return;
		}
		deviceSlotStatus = status;
	}
	public void setDeviceSlotStatus(int bitSelect, boolean setOrClear) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(49);
			// bitSelect is encoded before setOrClear, matching the parameter order.
			messenger.encodeInteger(bitSelect);
			messenger.encodeBoolean(setOrClear);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		// The two-argument form has no localId branch in this class; locally both values are
		// handed straight to the superclass.
		super.setDeviceSlotStatus(bitSelect, setOrClear);
	}
	public void setNumberOfInsertions(int numberOfInsertions) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(50);
			messenger.encodeInteger(numberOfInsertions);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "numberOfInsertions", new Integer(numberOfInsertions), "objectUpdated");
			// As in setDeviceId, the this qualifier is needed because the parameter shadows the
			// field.
			this.numberOfInsertions = numberOfInsertions;
			transaction.commitStatement();
			return;
		}
		this.numberOfInsertions = numberOfInsertions;
	}
	public void encodeState(TransportOutputStream stream) {
		// coordinationState leads as a short, followed by the nineteen fields in a fixed order;
		// decodeState reads them in exactly this order, so adding or moving a field means changing
		// both methods together, or every later value would land in the wrong field.
		stream.encodeShort(coordinationState);
		// Strings are written with encodeString but read back in decodeState through decodeObject
		// with a cast.
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		stream.encodeBoolean(installed);
		stream.encodeCoordinatedObject(superelement);
		// Collections are written with encodeCollection and read back as IdentitySet objects.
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
		stream.encodeInteger(deviceSlotStatus);
		stream.encodeInteger(deviceSlotScsiId);
		stream.encodeInteger(numberOfInsertions);
		stream.encodeCoordinatedObject(device);
	}
	public void decodeState(TransportInputStream stream) {
		// coordinationState is overwritten first, so after decoding, whether each method forwards
		// or runs locally follows the state that was encoded.
		coordinationState = stream.decodeShort();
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
		enclosureSubsystem = (EnclosureSubsystem) stream.decodeObject();
		deviceId = stream.decodeInteger();
		deviceSlotStatus = stream.decodeInteger();
		deviceSlotScsiId = stream.decodeInteger();
		numberOfInsertions = stream.decodeInteger();
		device = (Device) stream.decodeObject();
	}
	public boolean isCoordinated() {
		// Returns true regardless of coordinationState, so it says nothing about whether calls are
		// currently forwarded.
		return true;
	}
	public void copyFrom(CoordinatedObject coordinatedObject) {
		// Copies the same nineteen fields that encodeState writes after coordinationState, and
		// leaves coordinationState as it was. References are assigned, so collections such as
		// subelements and tasks end up shared with the source rather than duplicated. An argument
		// that is not a DeviceSlotX fails with ClassCastException at the first cast, and a null
		// argument fails with NullPointerException.
		super.name = ((DeviceSlotX)coordinatedObject).name;
		super.description = ((DeviceSlotX)coordinatedObject).description;
		super.caption = ((DeviceSlotX)coordinatedObject).caption;
		super.installed = ((DeviceSlotX)coordinatedObject).installed;
		super.superelement = ((DeviceSlotX)coordinatedObject).superelement;
		super.subelements = ((DeviceSlotX)coordinatedObject).subelements;
		super.primaryFacet = ((DeviceSlotX)coordinatedObject).primaryFacet;
		super.subfacets = ((DeviceSlotX)coordinatedObject).subfacets;
		super.availability = ((DeviceSlotX)coordinatedObject).availability;
		super.inUse = ((DeviceSlotX)coordinatedObject).inUse;
		super.tasks = ((DeviceSlotX)coordinatedObject).tasks;
		super.connection = ((DeviceSlotX)coordinatedObject).connection;
		super.deviceSlot = ((DeviceSlotX)coordinatedObject).deviceSlot;
		super.enclosureSubsystem = ((DeviceSlotX)coordinatedObject).enclosureSubsystem;
		super.deviceId = ((DeviceSlotX)coordinatedObject).deviceId;
		super.deviceSlotStatus = ((DeviceSlotX)coordinatedObject).deviceSlotStatus;
		super.deviceSlotScsiId = ((DeviceSlotX)coordinatedObject).deviceSlotScsiId;
		super.numberOfInsertions = ((DeviceSlotX)coordinatedObject).numberOfInsertions;
		super.device = ((DeviceSlotX)coordinatedObject).device;
	}
	// Pairs of method name and parameter descriptor; null where the method takes no parameters.
	public static String[] getExportDescriptors() {
		return new String[] {
			"getDevice", null,
			"getDeviceSlotScsiId", null,
			"getDeviceSlotStatus", "I",
			"getElementStatus", null,
			"getNumberOfInsertions", null,
			"setDevice", "Lcom/welralin/anyware/core/Device;",
			"setDeviceSlotScsiId", "I",
			"setDeviceSlotStatus", "I",
			"setDeviceSlotStatus", "IZ",
			"setNumberOfInsertions", "I",
		};
	}
}
