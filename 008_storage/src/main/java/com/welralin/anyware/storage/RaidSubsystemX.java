/*
 * Routes every RAID subsystem operation either to a ClientMessenger request or to local state,
 * choosing per call from bits of the inherited coordinationState. When the tested bit is set, a
 * method gets a messenger for its fixed integer code, encodes its arguments in parameter order,
 * calls sendRequest, decodes the reply to the return type and frees the messenger. When the bit is
 * clear, getters read a field or call the superclass. Scalar setters assign the field, and when
 * localId is nonzero they wrap the assignment between a transaction update and commitStatement.
 * encodeState and decodeState carry coordinationState and the same ordered fields over a transport
 * stream, and copyFrom copies those fields from another instance. getExportDescriptors names a
 * subset of the methods with JVM parameter descriptors.
 */
package com.welralin.anyware.storage;

/**
 * Abstract and declares no fields of its own. coordinationState, localId, getClientMessenger,
 * getTransaction and every data field used below are inherited, so renaming any of them in a
 * superclass breaks all the proxy methods at once.
 */
public abstract class RaidSubsystemX extends RaidSubsystem {

/**
 * RaidSubsystem method 'deleteMaster'.
 */
public void deleteMaster() {
	// The mask 0xc is 4 | 8, so the call is forwarded if either bit is set; most accessors further
	// down test 4 alone. With coordinationState 8, 8 & 0xc = 8 and deleteMaster is forwarded, but
	// 8 & 4 = 0, so getCaption still reads the local field.
	if ((coordinationState & 0xc) != 0) {
		// Code 0 identifies this operation. No arguments follow, and the reply returned by
		// sendRequest is discarded because the method returns nothing.
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(0);
		_messenger.sendRequest();
		// free runs only after sendRequest has returned, so each forwarded call releases the
		// messenger it obtained exactly once.
		_messenger.free();
	}
	else super.deleteMaster();
}

/**
 * RaidSubsystem method 'disableResourceCommits'.
 */
public void disableResourceCommits() {
	// Shares the 0xc test with deleteMaster, so the inherited implementation runs only when both
	// bits 4 and 8 are clear. For example, coordinationState 3 gives 3 & 0xc = 0 and stays local.
	if ((coordinationState & 0xc) != 0) {
		// Code 1, sent with an empty argument list; only the fact that the request completed
		// matters here.
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(1);
		_messenger.sendRequest();
		_messenger.free();
	}
	else super.disableResourceCommits();
}

/**
 * RaidSubsystem method 'performQuery'.
 */
public com.solvino.coordinator.utilities.Sequence performQuery(String queryString, com.solvino.coordinator.queryMgr.Filter filter) {
	// Forwarded under the 0xc mask with code 2. The query text and the filter go out in parameter
	// order, text first, and the reply carries the resulting Sequence.
	if ((coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(2);
		_messenger.encodeString(queryString);
		// The filter is written with encodeCoordinatedObject, the call this file uses for every
		// argument of a coordinated type; plain strings use encodeString instead.
		_messenger.encodeCoordinatedObject(filter);
		// decodeObject yields an Object that is cast to Sequence right here. A reply of any other
		// type raises ClassCastException at this cast, and a null reply passes through as null.
		com.solvino.coordinator.utilities.Sequence _rc = (com.solvino.coordinator.utilities.Sequence) (_messenger.sendRequest().decodeObject());
		_messenger.free();
		return _rc;
	}
	else return super.performQuery(queryString, filter);
}

/**
 * RaidSubsystem method 'purgeMaster'.
 */
public void purgeMaster() {
	// Code 3, a bare request like deleteMaster. When neither bit 4 nor bit 8 is set, the
	// superclass purgeMaster runs instead.
	if ((coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(3);
		_messenger.sendRequest();
		_messenger.free();
	}
	else super.purgeMaster();
}

/**
 * RaidSubsystem method 'storeMaster'.
 */
public boolean storeMaster() {
	// The no-argument storeMaster uses code 4 and the overload taking a DatabaseConnection uses
	// code 5, so the two overloads are kept apart by their codes.
	if ((coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(4);
		// The boolean result is read straight from the reply with decodeBoolean, so no cast or
		// unboxing is involved, unlike the object-valued getters.
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return super.storeMaster();
}

/**
 * RaidSubsystem method 'storeMaster'.
 */
public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
	// Under the 0xc mask the connection is encoded as a coordinated object after code 5. With both
	// bits clear, the superclass overload receives the same connection.
	if ((coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(5);
		_messenger.encodeCoordinatedObject(connection);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return super.storeMaster(connection);
}

/**
 * ManagedSystemElement method 'privateGetName'.
 */
public String privateGetName() {
	// From here through setType the test is the single bit 4, not 0xc. So coordinationState 8
	// forwards deleteMaster but leaves this getter reading this.name. Code 6 names the request.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(6);
		// The name comes back as a plain object and is cast to String only at the return, after
		// free. A null reply simply returns null.
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (String) _rc;
	}
	else return this.name;
}

/**
 * ManagedSystemElement method 'setName'.
 */
public void setName(String name) {
	// Code 7 carries the new name as a string. Locally, a transaction records the change only when
	// localId is nonzero; an object whose localId is 0 just has its field overwritten.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(7);
		_messenger.encodeString(name);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		// update is called while this.name still holds the old value, and commitStatement only
		// after the assignment. The field therefore changes between recording and committing; keep
		// that order when adding steps.
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "name", name, "objectUpdated");
		this.name = name;
		_transaction.commitStatement();
	}
	else this.name = name;
}

/**
 * ManagedSystemElement method 'getCaption'.
 */
public String getCaption() {
	// Code 8. Locally the caption field is returned as is, without consulting the superclass.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(8);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (String) _rc;
	}
	else return this.caption;
}

/**
 * ManagedSystemElement method 'getDescription'.
 */
public String getDescription() {
	// Code 9. The local path returns this.description directly, in the same way as getCaption.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(9);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (String) _rc;
	}
	else return this.description;
}

/**
 * ManagedSystemElement method 'getPhysicalFacet'.
 */
public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
	// Code 11. Locally the result comes from super.getPhysicalFacet rather than a field;
	// encodeState carries no field of that name, so this value is not part of the transferred
	// state.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(11);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.systemMgr.ManagedSystemElement) _rc;
	}
	else return super.getPhysicalFacet();
}

/**
 * ManagedSystemElement method 'getPrimaryFacet'.
 */
public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
	// Code 12. Unlike getPhysicalFacet, the local path reads the primaryFacet field, which
	// encodeState transfers and setPrimaryFacet updates through updateParentField.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(12);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.systemMgr.ManagedSystemElement) _rc;
	}
	else return this.primaryFacet;
}

/**
 * ManagedSystemElement method 'getStatusDescription'.
 */
public String getStatusDescription() {
	// Code 13. The status text is computed by the superclass when bit 4 is clear, and arrives as
	// an object cast to String when it is set.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(13);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (String) _rc;
	}
	else return super.getStatusDescription();
}

/**
 * ManagedSystemElement method 'getSubelements'.
 */
public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
	// Code 14 returns an IdentitySet. Although this.subelements is transferred by encodeState and
	// copyFrom, the local path calls super.getSubelements instead of returning that field.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(14);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) _rc;
	}
	else return super.getSubelements();
}

/**
 * ManagedSystemElement method 'getSubelements'.
 */
public com.solvino.coordinator.utilities.Sequence getSubelements(Class elementClass) {
	// Code 15 with one argument, the element class, written by encodeClass. The result is a
	// Sequence rather than the IdentitySet of the no-argument overload, so the two casts differ.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(15);
		_messenger.encodeClass(elementClass);
		// The cast is applied inline before free, where most getters here cast at the return;
		// either way a wrong reply type fails with ClassCastException.
		com.solvino.coordinator.utilities.Sequence _rc = (com.solvino.coordinator.utilities.Sequence) (_messenger.sendRequest().decodeObject());
		_messenger.free();
		return _rc;
	}
	else return super.getSubelements(elementClass);
}

/**
 * ManagedSystemElement method 'getSubfacets'.
 */
public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
	// Code 16. As with getSubelements, the local result comes from the superclass even though the
	// subfacets field is part of the encoded state.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(16);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) _rc;
	}
	else return super.getSubfacets();
}

/**
 * ManagedSystemElement method 'getSuperelement'.
 */
public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
	// Code 17. Locally returns the superelement field, which setSuperelement maintains through
	// updateParentField.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(17);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.systemMgr.ManagedSystemElement) _rc;
	}
	else return this.superelement;
}

/**
 * ManagedSystemElement method 'isInstalled'.
 */
public boolean isInstalled() {
	// Code 18. The reply is read with decodeBoolean and returned as a primitive; locally the
	// installed field is returned.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(18);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.installed;
}

/**
 * ManagedSystemElement method 'refreshMaster'.
 */
public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
	// Code 19. refreshMaster tests bit 4 only, whereas deleteMaster, purgeMaster and both
	// storeMaster overloads test 0xc. With state 8 those four are forwarded and this one runs in
	// the superclass.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(19);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.transactionMgr.TransactionEvent) _rc;
	}
	else return super.refreshMaster();
}

/**
 * ManagedSystemElement method 'representsSameThingAs'.
 */
public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
	// Code 20 sends the element to compare as a coordinated object and expects a boolean reply.
	// Locally, the superclass makes the comparison.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(20);
		_messenger.encodeCoordinatedObject(element);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return super.representsSameThingAs(element);
}

/**
 * ManagedSystemElement method 'setCaption'.
 */
public void setCaption(String caption) {
	// Code 21 forwards the caption string. Otherwise, the same localId split as setName chooses
	// between a transactional update and a plain assignment.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(21);
		_messenger.encodeString(caption);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		// update is given the field name "caption" while the field still holds its old value;
		// commitStatement follows the assignment.
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "caption", caption, "objectUpdated");
		this.caption = caption;
		_transaction.commitStatement();
	}
	else this.caption = caption;
}

/**
 * ManagedSystemElement method 'setDescription'.
 */
public void setDescription(String description) {
	// Code 22 carries the description, and the local branches have the same shape as setCaption.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(22);
		_messenger.encodeString(description);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		// The string handed to update is the field's own name. Renaming the field without changing
		// this string would leave the two out of step, because the compiler cannot check it.
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "description", description, "objectUpdated");
		this.description = description;
		_transaction.commitStatement();
	}
	else this.description = description;
}

/**
 * ManagedSystemElement method 'setInstalled'.
 */
public void setInstalled(boolean installed) {
	// Code 23 encodes the flag with encodeBoolean. Locally, as in the string setters, localId
	// decides whether a transaction records the change.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(23);
		_messenger.encodeBoolean(installed);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		// The primitive is boxed into a Boolean before being passed to update, and new Boolean
		// creates a fresh instance on every call.
		_transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
		this.installed = installed;
		_transaction.commitStatement();
	}
	else this.installed = installed;
}

/**
 * ManagedSystemElement method 'setPrimaryFacet'.
 */
public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
	// Code 24. The local path hands the element to updateParentField under the name
	// "primaryFacet"; unlike the scalar setters, this method has no localId test and no
	// transaction call of its own.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(24);
		_messenger.encodeCoordinatedObject(element);
		_messenger.sendRequest();
		_messenger.free();
	}
	else updateParentField("primaryFacet", element);
}

/**
 * ManagedSystemElement method 'setSuperelement'.
 */
public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
	// Code 25, the same shape as setPrimaryFacet. It passes "superelement", the field that
	// getSuperelement reads.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(25);
		_messenger.encodeCoordinatedObject(element);
		_messenger.sendRequest();
		_messenger.free();
	}
	else updateParentField("superelement", element);
}

/**
 * LogicalElement method 'getAvailability'.
 */
public int getAvailability() {
	// Code 26 expects an int reply via decodeInteger; locally the availability field is returned.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(26);
		int _rc = _messenger.sendRequest().decodeInteger();
		_messenger.free();
		return _rc;
	}
	else return this.availability;
}

/**
 * LogicalElement method 'getTasks'.
 */
public com.solvino.coordinator.utilities.IdentitySet getTasks() {
	// Code 27. tasks is an IdentitySet computed by the superclass on the local path, though the
	// tasks field itself is encoded in encodeState.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(27);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) _rc;
	}
	else return super.getTasks();
}

/**
 * LogicalElement method 'isInUse'.
 */
public boolean isInUse() {
	// Code 28. Returns the decoded boolean when forwarded, or the inUse field otherwise.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(28);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.inUse;
}

/**
 * LogicalElement method 'setAvailability'.
 */
public void setAvailability(int availability) {
	// Code 29 writes the int with encodeInteger. The local branches follow the same localId rule
	// as the other scalar setters.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(29);
		_messenger.encodeInteger(availability);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		// Boxed as an Integer for update under "availability". The field is assigned between
		// update and commitStatement, never before update.
		_transaction.update(this, "availability", new Integer(availability), "objectUpdated");
		this.availability = availability;
		_transaction.commitStatement();
	}
	else this.availability = availability;
}

/**
 * LogicalElement method 'setInUse'.
 */
public void setInUse(boolean inUse) {
	// Code 30 forwards the flag with encodeBoolean.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(30);
		_messenger.encodeBoolean(inUse);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		// Recorded as field "inUse", the same name the field carries in encodeState and copyFrom.
		_transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
		this.inUse = inUse;
		_transaction.commitStatement();
	}
	else this.inUse = inUse;
}

/**
 * Device method 'getConnection'.
 */
public com.welralin.anyware.core.Connection getConnection() {
	// Code 31. The Connection is cast from the decoded object, or read from the connection field
	// locally.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(31);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.welralin.anyware.core.Connection) _rc;
	}
	else return this.connection;
}

/**
 * Device method 'getDeviceSlot'.
 */
public com.welralin.anyware.core.DeviceSlot getDeviceSlot() {
	// Code 32. Returns the deviceSlot field locally, which setDeviceSlot maintains through
	// updateOneToOneField.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(32);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.welralin.anyware.core.DeviceSlot) _rc;
	}
	else return this.deviceSlot;
}

/**
 * Device method 'getNeighboringUnits'.
 */
public com.solvino.coordinator.utilities.Sequence getNeighboringUnits() {
	// Code 33. Neighbouring units come back as a Sequence, computed by the superclass when bit 4
	// is clear.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(33);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.utilities.Sequence) _rc;
	}
	else return super.getNeighboringUnits();
}

/**
 * Device method 'setConnection'.
 */
public void setConnection(com.welralin.anyware.core.Connection connection) {
	// Code 34. Locally the connection goes through updateOneToOneField with the name "connection",
	// whereas the facet and superelement setters use updateParentField.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(34);
		_messenger.encodeCoordinatedObject(connection);
		_messenger.sendRequest();
		_messenger.free();
	}
	else updateOneToOneField("connection", connection);
}

/**
 * Device method 'setDeviceSlot'.
 */
public void setDeviceSlot(com.welralin.anyware.core.DeviceSlot slot) {
	// Code 35. The parameter is called slot, but the name given to updateOneToOneField is
	// "deviceSlot", the field that getDeviceSlot returns.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(35);
		_messenger.encodeCoordinatedObject(slot);
		_messenger.sendRequest();
		_messenger.free();
	}
	else updateOneToOneField("deviceSlot", slot);
}

/**
 * Subsystem method 'getDeviceInterfaces'.
 */
public com.solvino.coordinator.utilities.IdentitySet getDeviceInterfaces() {
	// Code 36. The deviceInterfaces set is returned directly when local.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(36);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) _rc;
	}
	else return this.deviceInterfaces;
}

/**
 * Subsystem method 'getInterface'.
 */
public com.welralin.anyware.core.DeviceInterface getInterface(int index) {
	// Code 37 sends the index with encodeInteger before the request. Locally the index reaches
	// super.getInterface unchanged; this method does no range check.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(37);
		_messenger.encodeInteger(index);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.welralin.anyware.core.DeviceInterface) _rc;
	}
	else return super.getInterface(index);
}

/**
 * StorageSubsystem method 'getAccessMode'.
 */
public String getAccessMode() {
	// Code 38. The access mode string is a plain field read on the local path.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(38);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (String) _rc;
	}
	else return this.accessMode;
}

/**
 * StorageSubsystem method 'getBiosRev'.
 */
public String getBiosRev() {
	// Code 39, the same pattern for the BIOS revision string.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(39);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (String) _rc;
	}
	else return this.biosRev;
}

/**
 * StorageSubsystem method 'getDevicesPerBus'.
 */
public long getDevicesPerBus() {
	// Code 40 is answered with a long read by decodeLong, matching the long field returned
	// locally.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(40);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.devicesPerBus;
}

/**
 * StorageSubsystem method 'getHardwareRev'.
 */
public String getHardwareRev() {
	// Code 41 for the hardware revision string.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(41);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (String) _rc;
	}
	else return this.hardwareRev;
}

/**
 * StorageSubsystem method 'getMaxDevicesPerBus'.
 */
public long getMaxDevicesPerBus() {
	// Code 42. The reply is read as a long, the same type as the maxDevicesPerBus field.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(42);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.maxDevicesPerBus;
}

/**
 * StorageSubsystem method 'getNumberOfBuses'.
 */
public long getNumberOfBuses() {
	// Code 43. The bus count is a long on both paths and is never narrowed to int here.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(43);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.numberOfBuses;
}

/**
 * StorageSubsystem method 'getNvram'.
 */
public com.welralin.anyware.storage.Nvram getNvram() {
	// Code 44. The Nvram is cast from the decoded object, or read from the nvram field that
	// setNvram maintains.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(44);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.welralin.anyware.storage.Nvram) _rc;
	}
	else return this.nvram;
}

/**
 * StorageSubsystem method 'getPartitionsPerDisk'.
 */
public long getPartitionsPerDisk() {
	// Code 45. Partitions per disk is handled as a long.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(45);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.partitionsPerDisk;
}

/**
 * StorageSubsystem method 'getPlatformForBattery'.
 */
public int getPlatformForBattery() {
	// Code 46. The int reply is read via decodeInteger.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(46);
		int _rc = _messenger.sendRequest().decodeInteger();
		_messenger.free();
		return _rc;
	}
	else return this.platformForBattery;
}

/**
 * StorageSubsystem method 'getSoftwareRev'.
 */
public String getSoftwareRev() {
	// Code 47 for the software revision string.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(47);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (String) _rc;
	}
	else return this.softwareRev;
}

/**
 * StorageSubsystem method 'getSubSystemId'.
 */
public int getSubSystemId() {
	// Code 48. The subsystem id is an int on both paths.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(48);
		int _rc = _messenger.sendRequest().decodeInteger();
		_messenger.free();
		return _rc;
	}
	else return this.subSystemId;
}

/**
 * StorageSubsystem method 'getType'.
 */
public String getType() {
	// Code 49. Locally, the type string is read from this.type.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(49);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (String) _rc;
	}
	else return this.type;
}

/**
 * StorageSubsystem method 'isPaused'.
 */
public boolean isPaused() {
	// Code 50. Returns the paused flag; pauseIO itself does not read or write that field in this
	// file.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(50);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.paused;
}

/**
 * StorageSubsystem method 'isRescanInProgress'.
 */
public boolean isRescanInProgress() {
	// Code 51 for the rescan-in-progress flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(51);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.rescanInProgress;
}

/**
 * StorageSubsystem method 'isResumeInProgress'.
 */
public boolean isResumeInProgress() {
	// Code 52 for the resume-in-progress flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(52);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.resumeInProgress;
}

/**
 * StorageSubsystem method 'pauseIO'.
 */
public com.welralin.anyware.common.Status pauseIO(int option) {
	// Code 53 sends the option int and expects a Status object. Locally super.pauseIO produces the
	// result, and this method does not touch the paused field itself.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(53);
		_messenger.encodeInteger(option);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.welralin.anyware.common.Status) _rc;
	}
	else return super.pauseIO(option);
}

/**
 * StorageSubsystem method 'rescan'.
 */
public com.welralin.anyware.common.Status rescan() {
	// Code 54, with no arguments. The Status reply is cast from the decoded object.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(54);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.welralin.anyware.common.Status) _rc;
	}
	else return super.rescan();
}

/**
 * StorageSubsystem method 'resumeIO'.
 */
public com.welralin.anyware.common.Status resumeIO() {
	// Code 55. resumeIO has the same shape as rescan and returns a Status on either path.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(55);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.welralin.anyware.common.Status) _rc;
	}
	else return super.resumeIO();
}

/**
 * StorageSubsystem method 'setAccessMode'.
 */
public void setAccessMode(String accessMode) {
	// Code 56 carries the access mode. Local updates go through a transaction only when localId is
	// nonzero.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(56);
		_messenger.encodeString(accessMode);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		// Strings need no boxing, so accessMode is passed to update as is, under its field name.
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "accessMode", accessMode, "objectUpdated");
		this.accessMode = accessMode;
		_transaction.commitStatement();
	}
	else this.accessMode = accessMode;
}

/**
 * StorageSubsystem method 'setBiosRev'.
 */
public void setBiosRev(String biosRev) {
	// Code 57 for the BIOS revision string.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(57);
		_messenger.encodeString(biosRev);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "biosRev", biosRev, "objectUpdated");
		this.biosRev = biosRev;
		_transaction.commitStatement();
	}
	else this.biosRev = biosRev;
}

/**
 * StorageSubsystem method 'setDevicesPerBus'.
 */
public void setDevicesPerBus(long devicesPerBus) {
	// Code 58 writes the value with encodeLong, so the full long range is preserved on the
	// forwarded path as well as the local one.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(58);
		_messenger.encodeLong(devicesPerBus);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		// Boxed into a Long for update; the string "devicesPerBus" matches the field name that
		// encodeState writes.
		_transaction.update(this, "devicesPerBus", new Long(devicesPerBus), "objectUpdated");
		this.devicesPerBus = devicesPerBus;
		_transaction.commitStatement();
	}
	else this.devicesPerBus = devicesPerBus;
}

/**
 * StorageSubsystem method 'setHardwareRev'.
 */
public void setHardwareRev(String hardwareRev) {
	// Code 59 for the hardware revision.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(59);
		_messenger.encodeString(hardwareRev);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "hardwareRev", hardwareRev, "objectUpdated");
		this.hardwareRev = hardwareRev;
		_transaction.commitStatement();
	}
	else this.hardwareRev = hardwareRev;
}

/**
 * StorageSubsystem method 'setMaxDevicesPerBus'.
 */
public void setMaxDevicesPerBus(long maxDevicesPerBus) {
	// Code 60. The maximum devices per bus is a long, encoded with encodeLong.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(60);
		_messenger.encodeLong(maxDevicesPerBus);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		// Changing the field without calling update first, as copyFrom and decodeState do, leaves
		// the transaction with no record of the change.
		_transaction.update(this, "maxDevicesPerBus", new Long(maxDevicesPerBus), "objectUpdated");
		this.maxDevicesPerBus = maxDevicesPerBus;
		_transaction.commitStatement();
	}
	else this.maxDevicesPerBus = maxDevicesPerBus;
}

/**
 * StorageSubsystem method 'setNumberOfBuses'.
 */
public void setNumberOfBuses(long numberOfBuses) {
	// Code 61, the bus count as a long.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(61);
		_messenger.encodeLong(numberOfBuses);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "numberOfBuses", new Long(numberOfBuses), "objectUpdated");
		this.numberOfBuses = numberOfBuses;
		_transaction.commitStatement();
	}
	else this.numberOfBuses = numberOfBuses;
}

/**
 * StorageSubsystem method 'setNvram'.
 */
public void setNvram(com.welralin.anyware.storage.Nvram nvram) {
	// Code 62. The local path calls updateOneToOneField with "nvram", the same helper used for
	// connection and deviceSlot.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(62);
		_messenger.encodeCoordinatedObject(nvram);
		_messenger.sendRequest();
		_messenger.free();
	}
	else updateOneToOneField("nvram", nvram);
}

/**
 * StorageSubsystem method 'setPartitionsPerDisk'.
 */
public void setPartitionsPerDisk(long partitionsPerDisk) {
	// Code 63 for partitions per disk.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(63);
		_messenger.encodeLong(partitionsPerDisk);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "partitionsPerDisk", new Long(partitionsPerDisk), "objectUpdated");
		this.partitionsPerDisk = partitionsPerDisk;
		_transaction.commitStatement();
	}
	else this.partitionsPerDisk = partitionsPerDisk;
}

/**
 * StorageSubsystem method 'setPaused'.
 */
public void setPaused(boolean paused) {
	// Code 64. Sets the paused flag; the setter does not itself pause or resume anything.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(64);
		_messenger.encodeBoolean(paused);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "paused", new Boolean(paused), "objectUpdated");
		this.paused = paused;
		_transaction.commitStatement();
	}
	else this.paused = paused;
}

/**
 * StorageSubsystem method 'setPlatformForBattery'.
 */
public void setPlatformForBattery(int platformForBattery) {
	// Code 65, an int encoded with encodeInteger.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(65);
		_messenger.encodeInteger(platformForBattery);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		// Boxed as an Integer, like availability and subSystemId, the other int fields set through
		// a transaction here.
		_transaction.update(this, "platformForBattery", new Integer(platformForBattery), "objectUpdated");
		this.platformForBattery = platformForBattery;
		_transaction.commitStatement();
	}
	else this.platformForBattery = platformForBattery;
}

/**
 * StorageSubsystem method 'setRescanInProgress'.
 */
public void setRescanInProgress(boolean rescanInProgress) {
	// Code 66 for the rescan flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(66);
		_messenger.encodeBoolean(rescanInProgress);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "rescanInProgress", new Boolean(rescanInProgress), "objectUpdated");
		this.rescanInProgress = rescanInProgress;
		_transaction.commitStatement();
	}
	else this.rescanInProgress = rescanInProgress;
}

/**
 * StorageSubsystem method 'setResumeInProgress'.
 */
public void setResumeInProgress(boolean resumeInProgress) {
	// Code 67 for the resume flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(67);
		_messenger.encodeBoolean(resumeInProgress);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "resumeInProgress", new Boolean(resumeInProgress), "objectUpdated");
		this.resumeInProgress = resumeInProgress;
		_transaction.commitStatement();
	}
	else this.resumeInProgress = resumeInProgress;
}

/**
 * StorageSubsystem method 'setSoftwareRev'.
 */
public void setSoftwareRev(String softwareRev) {
	// Code 68 for the software revision string.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(68);
		_messenger.encodeString(softwareRev);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "softwareRev", softwareRev, "objectUpdated");
		this.softwareRev = softwareRev;
		_transaction.commitStatement();
	}
	else this.softwareRev = softwareRev;
}

/**
 * StorageSubsystem method 'setSubSystemId'.
 */
public void setSubSystemId(int subSystemId) {
	// Code 69, an int sent with encodeInteger.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(69);
		_messenger.encodeInteger(subSystemId);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "subSystemId", new Integer(subSystemId), "objectUpdated");
		this.subSystemId = subSystemId;
		_transaction.commitStatement();
	}
	else this.subSystemId = subSystemId;
}

/**
 * StorageSubsystem method 'setType'.
 */
public void setType(String type) {
	// Code 70, the last StorageSubsystem setter, forwards the type string.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(70);
		_messenger.encodeString(type);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "type", type, "objectUpdated");
		this.type = type;
		_transaction.commitStatement();
	}
	else this.type = type;
}

/**
 * RaidSubsystem method 'assignPoolSpare'.
 */
public com.welralin.anyware.common.Status assignPoolSpare(com.solvino.coordinator.utilities.IdentitySet spares) {
	// Code 71 is the first code among the methods listed by getExportDescriptors, whose entries
	// run in this same order up to code 119. The spare set is written with encodeCollection, and a
	// Status comes back.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(71);
		_messenger.encodeCollection(spares);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.welralin.anyware.common.Status) _rc;
	}
	else return super.assignPoolSpare(spares);
}

/**
 * RaidSubsystem method 'checkRaid1Components'.
 */
public int checkRaid1Components(com.welralin.anyware.storage.HardDiskUnit firstUnit, com.welralin.anyware.storage.HardDiskUnit secondUnit) {
	// Code 72. checkRaid1Components tests 0xc rather than 4, so with coordinationState 8 it is
	// forwarded, while isCorrectDirection, which takes the same two units, stays local.
	if ((coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(72);
		// firstUnit is encoded before secondUnit, matching parameter order, so swapping the
		// arguments changes the request.
		_messenger.encodeCoordinatedObject(firstUnit);
		_messenger.encodeCoordinatedObject(secondUnit);
		int _rc = _messenger.sendRequest().decodeInteger();
		_messenger.free();
		return _rc;
	}
	else return super.checkRaid1Components(firstUnit, secondUnit);
}

/**
 * RaidSubsystem method 'getArrayCharacteristics'.
 */
public com.welralin.anyware.storage.ArrayCharacteristics getArrayCharacteristics(int arrayType) {
	// Code 73 sends the array type as an int and casts the reply to ArrayCharacteristics.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(73);
		_messenger.encodeInteger(arrayType);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.welralin.anyware.storage.ArrayCharacteristics) _rc;
	}
	else return super.getArrayCharacteristics(arrayType);
}

/**
 * RaidSubsystem method 'getChunkSizeGranularityInBytes'.
 */
public long getChunkSizeGranularityInBytes() {
	// Code 74. The chunk granularity is a long field read locally.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(74);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.chunkSizeGranularityInBytes;
}

/**
 * RaidSubsystem method 'getContainers'.
 */
public com.solvino.coordinator.utilities.IdentitySet getContainers() {
	// Code 75. The container set is computed by the superclass on the local path.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(75);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) _rc;
	}
	else return super.getContainers();
}

/**
 * RaidSubsystem method 'getDefaultStripeSize'.
 */
public int getDefaultStripeSize() {
	// Code 76. defaultStripeSize is an int that encodeState and copyFrom transfer, but this file
	// defines no setter for it.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(76);
		int _rc = _messenger.sendRequest().decodeInteger();
		_messenger.free();
		return _rc;
	}
	else return this.defaultStripeSize;
}

/**
 * RaidSubsystem method 'getDeviceInterFaceAndContainers'.
 */
public com.solvino.coordinator.utilities.IdentitySet getDeviceInterFaceAndContainers() {
	// Code 77. The IdentitySet is built by the superclass when local.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(77);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) _rc;
	}
	else return super.getDeviceInterFaceAndContainers();
}

/**
 * RaidSubsystem method 'getMaxAccessibleContainers'.
 */
public long getMaxAccessibleContainers() {
	// Code 78. A long read with decodeLong, or the maxAccessibleContainers field.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(78);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.maxAccessibleContainers;
}

/**
 * RaidSubsystem method 'getMaxChunkSizeInBytes'.
 */
public long getMaxChunkSizeInBytes() {
	// Code 79 for the maximum chunk size in bytes.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(79);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.maxChunkSizeInBytes;
}

/**
 * RaidSubsystem method 'getMaxContainerNumber'.
 */
public long getMaxContainerNumber() {
	// Code 80 for the maximum container number, a long.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(80);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.maxContainerNumber;
}

/**
 * RaidSubsystem method 'getMinChunkSizeInBytes'.
 */
public long getMinChunkSizeInBytes() {
	// Code 81 for the minimum chunk size in bytes.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(81);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.minChunkSizeInBytes;
}

/**
 * RaidSubsystem method 'getMinFileSystemSizeInBytes'.
 */
public long getMinFileSystemSizeInBytes() {
	// Code 82 for the minimum file system size in bytes.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(82);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.minFileSystemSizeInBytes;
}

/**
 * RaidSubsystem method 'getMinimumArraySizeInBytes'.
 */
public long getMinimumArraySizeInBytes() {
	// Code 83 for the minimum array size in bytes.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(83);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.minimumArraySizeInBytes;
}

/**
 * RaidSubsystem method 'getPoolSpares'.
 */
public com.solvino.coordinator.utilities.IdentitySet getPoolSpares() {
	// Code 84. The pool spares set is computed by the superclass, not read from spareConnections.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(84);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) _rc;
	}
	else return super.getPoolSpares();
}

/**
 * RaidSubsystem method 'getRaid1CopyErrorString'.
 */
public String getRaid1CopyErrorString(int errorCode) {
	// Code 85 sends the error code as an int and returns the text cast to String.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(85);
		_messenger.encodeInteger(errorCode);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (String) _rc;
	}
	else return super.getRaid1CopyErrorString(errorCode);
}

/**
 * RaidSubsystem method 'getSpaceAlignmentInBytes'.
 */
public long getSpaceAlignmentInBytes() {
	// Code 86. The space alignment in bytes is a long.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(86);
		long _rc = _messenger.sendRequest().decodeLong();
		_messenger.free();
		return _rc;
	}
	else return this.spaceAlignmentInBytes;
}

/**
 * RaidSubsystem method 'getSpareConnections'.
 */
public com.solvino.coordinator.utilities.IdentitySet getSpareConnections() {
	// Code 87. The spareConnections field is returned directly on the local path.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(87);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) _rc;
	}
	else return this.spareConnections;
}

/**
 * RaidSubsystem method 'getSupportedRaidTypes'.
 */
public int[] getSupportedRaidTypes(com.welralin.anyware.storage.Container container) {
	// Code 88. The container is sent as a coordinated object and the reply is cast to int[]; a
	// null reply yields null.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(88);
		_messenger.encodeCoordinatedObject(container);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (int[]) _rc;
	}
	else return super.getSupportedRaidTypes(container);
}

/**
 * RaidSubsystem method 'getVirtualDisks'.
 */
public com.solvino.coordinator.utilities.IdentitySet getVirtualDisks() {
	// Code 89. Although virtualDisks is part of the encoded state, the local path asks
	// super.getVirtualDisks.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(89);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.solvino.coordinator.utilities.IdentitySet) _rc;
	}
	else return super.getVirtualDisks();
}

/**
 * RaidSubsystem method 'isAssignedSpareSupport'.
 */
public boolean isAssignedSpareSupport() {
	// Code 90 for the assigned-spare support flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(90);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.assignedSpareSupport;
}

/**
 * RaidSubsystem method 'isCorrectDirection'.
 */
public boolean isCorrectDirection(com.welralin.anyware.storage.HardDiskUnit firstUnit, com.welralin.anyware.storage.HardDiskUnit secondUnit) {
	// Code 91. The units are encoded in argument order like checkRaid1Components, but only bit 4
	// triggers forwarding.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(91);
		_messenger.encodeCoordinatedObject(firstUnit);
		_messenger.encodeCoordinatedObject(secondUnit);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return super.isCorrectDirection(firstUnit, secondUnit);
}

/**
 * RaidSubsystem method 'isCustomSizeCapable'.
 */
public boolean isCustomSizeCapable() {
	// Code 92 for the custom-size flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(92);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.customSizeCapable;
}

/**
 * RaidSubsystem method 'isFilesystemCapable'.
 */
public boolean isFilesystemCapable() {
	// Code 93 for the filesystem flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(93);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.filesystemCapable;
}

/**
 * RaidSubsystem method 'isMaintenanceMode'.
 */
public boolean isMaintenanceMode() {
	// Code 94. Returns the maintenanceMode field locally.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(94);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.maintenanceMode;
}

/**
 * RaidSubsystem method 'isOCECapable'.
 */
public boolean isOCECapable() {
	// Code 95. Locally returns the field OCECapable, which begins with capitals unlike the other
	// field names.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(95);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.OCECapable;
}

/**
 * RaidSubsystem method 'isPoolSpareSupport'.
 */
public boolean isPoolSpareSupport() {
	// Code 96 for the pool-spare support flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(96);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.poolSpareSupport;
}

/**
 * RaidSubsystem method 'isReconfigStripeSizeChangeable'.
 */
public boolean isReconfigStripeSizeChangeable() {
	// Code 97 for the stripe-size-changeable flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(97);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.reconfigStripeSizeChangeable;
}

/**
 * RaidSubsystem method 'isReconfigurationInProgress'.
 */
public boolean isReconfigurationInProgress() {
	// Code 98 for the reconfiguration-in-progress flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(98);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.reconfigurationInProgress;
}

/**
 * RaidSubsystem method 'isReconfigureCapable'.
 */
public boolean isReconfigureCapable() {
	// Code 99 for the reconfigure-capable flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(99);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.reconfigureCapable;
}

/**
 * RaidSubsystem method 'isSnapshotBackupSupport'.
 */
public boolean isSnapshotBackupSupport() {
	// Code 100, the last of the boolean getters.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(100);
		boolean _rc = _messenger.sendRequest().decodeBoolean();
		_messenger.free();
		return _rc;
	}
	else return this.snapshotBackupSupport;
}

/**
 * RaidSubsystem method 'removePoolSpare'.
 */
public com.welralin.anyware.common.Status removePoolSpare(com.solvino.coordinator.utilities.IdentitySet spares) {
	// Code 101, the counterpart to assignPoolSpare, with the same encodeCollection argument and
	// Status reply.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(101);
		_messenger.encodeCollection(spares);
		Object _rc = _messenger.sendRequest().decodeObject();
		_messenger.free();
		return (com.welralin.anyware.common.Status) _rc;
	}
	else return super.removePoolSpare(spares);
}

/**
 * RaidSubsystem method 'setAssignedSpareSupport'.
 */
public void setAssignedSpareSupport(boolean assignedSpareSupport) {
	// Code 102. The RaidSubsystem setters from here on follow the same three-way split as the
	// StorageSubsystem ones.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(102);
		_messenger.encodeBoolean(assignedSpareSupport);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		// Boxed into a Boolean and recorded as "assignedSpareSupport" before the field changes.
		_transaction.update(this, "assignedSpareSupport", new Boolean(assignedSpareSupport), "objectUpdated");
		this.assignedSpareSupport = assignedSpareSupport;
		_transaction.commitStatement();
	}
	else this.assignedSpareSupport = assignedSpareSupport;
}

/**
 * RaidSubsystem method 'setChunkSizeGranularityInBytes'.
 */
public void setChunkSizeGranularityInBytes(long chunkSizeGranularityInBytes) {
	// Code 103, a long sent with encodeLong.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(103);
		_messenger.encodeLong(chunkSizeGranularityInBytes);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "chunkSizeGranularityInBytes", new Long(chunkSizeGranularityInBytes), "objectUpdated");
		this.chunkSizeGranularityInBytes = chunkSizeGranularityInBytes;
		_transaction.commitStatement();
	}
	else this.chunkSizeGranularityInBytes = chunkSizeGranularityInBytes;
}

/**
 * RaidSubsystem method 'setCustomSizeCapable'.
 */
public void setCustomSizeCapable(boolean customSizeCapable) {
	// Code 104 for the custom-size flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(104);
		_messenger.encodeBoolean(customSizeCapable);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "customSizeCapable", new Boolean(customSizeCapable), "objectUpdated");
		this.customSizeCapable = customSizeCapable;
		_transaction.commitStatement();
	}
	else this.customSizeCapable = customSizeCapable;
}

/**
 * RaidSubsystem method 'setFilesystemCapable'.
 */
public void setFilesystemCapable(boolean filesystemCapable) {
	// Code 105 for the filesystem flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(105);
		_messenger.encodeBoolean(filesystemCapable);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "filesystemCapable", new Boolean(filesystemCapable), "objectUpdated");
		this.filesystemCapable = filesystemCapable;
		_transaction.commitStatement();
	}
	else this.filesystemCapable = filesystemCapable;
}

/**
 * RaidSubsystem method 'setMaintenanceMode'.
 */
public void setMaintenanceMode(boolean maintenanceMode) {
	// Code 106 for maintenance mode.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(106);
		_messenger.encodeBoolean(maintenanceMode);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "maintenanceMode", new Boolean(maintenanceMode), "objectUpdated");
		this.maintenanceMode = maintenanceMode;
		_transaction.commitStatement();
	}
	else this.maintenanceMode = maintenanceMode;
}

/**
 * RaidSubsystem method 'setMaxAccessibleContainers'.
 */
public void setMaxAccessibleContainers(long maxAccessibleContainers) {
	// Code 107 for the maximum accessible containers.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(107);
		_messenger.encodeLong(maxAccessibleContainers);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "maxAccessibleContainers", new Long(maxAccessibleContainers), "objectUpdated");
		this.maxAccessibleContainers = maxAccessibleContainers;
		_transaction.commitStatement();
	}
	else this.maxAccessibleContainers = maxAccessibleContainers;
}

/**
 * RaidSubsystem method 'setMaxChunkSizeInBytes'.
 */
public void setMaxChunkSizeInBytes(long maxChunkSizeInBytes) {
	// Code 108 for the maximum chunk size.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(108);
		_messenger.encodeLong(maxChunkSizeInBytes);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "maxChunkSizeInBytes", new Long(maxChunkSizeInBytes), "objectUpdated");
		this.maxChunkSizeInBytes = maxChunkSizeInBytes;
		_transaction.commitStatement();
	}
	else this.maxChunkSizeInBytes = maxChunkSizeInBytes;
}

/**
 * RaidSubsystem method 'setMaxContainerNumber'.
 */
public void setMaxContainerNumber(long maxContainerNumber) {
	// Code 109 for the maximum container number.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(109);
		_messenger.encodeLong(maxContainerNumber);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "maxContainerNumber", new Long(maxContainerNumber), "objectUpdated");
		this.maxContainerNumber = maxContainerNumber;
		_transaction.commitStatement();
	}
	else this.maxContainerNumber = maxContainerNumber;
}

/**
 * RaidSubsystem method 'setMinChunkSizeInBytes'.
 */
public void setMinChunkSizeInBytes(long minChunkSizeInBytes) {
	// Code 110 for the minimum chunk size.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(110);
		_messenger.encodeLong(minChunkSizeInBytes);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "minChunkSizeInBytes", new Long(minChunkSizeInBytes), "objectUpdated");
		this.minChunkSizeInBytes = minChunkSizeInBytes;
		_transaction.commitStatement();
	}
	else this.minChunkSizeInBytes = minChunkSizeInBytes;
}

/**
 * RaidSubsystem method 'setMinFileSystemSizeInBytes'.
 */
public void setMinFileSystemSizeInBytes(long minFileSystemSizeInBytes) {
	// Code 111 for the minimum file system size.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(111);
		_messenger.encodeLong(minFileSystemSizeInBytes);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "minFileSystemSizeInBytes", new Long(minFileSystemSizeInBytes), "objectUpdated");
		this.minFileSystemSizeInBytes = minFileSystemSizeInBytes;
		_transaction.commitStatement();
	}
	else this.minFileSystemSizeInBytes = minFileSystemSizeInBytes;
}

/**
 * RaidSubsystem method 'setMinimumArraySizeInBytes'.
 */
public void setMinimumArraySizeInBytes(long minimumArraySizeInBytes) {
	// Code 112 for the minimum array size.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(112);
		_messenger.encodeLong(minimumArraySizeInBytes);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "minimumArraySizeInBytes", new Long(minimumArraySizeInBytes), "objectUpdated");
		this.minimumArraySizeInBytes = minimumArraySizeInBytes;
		_transaction.commitStatement();
	}
	else this.minimumArraySizeInBytes = minimumArraySizeInBytes;
}

/**
 * RaidSubsystem method 'setOCECapable'.
 */
public void setOCECapable(boolean oceCapable) {
	// Code 113. The parameter is named oceCapable, but the field it sets is OCECapable.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(113);
		_messenger.encodeBoolean(oceCapable);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		// The transaction is given "OCECapable", the field's name rather than the parameter's; the
		// two differ only in case, so this string must follow the field.
		_transaction.update(this, "OCECapable", new Boolean(oceCapable), "objectUpdated");
		this.OCECapable = oceCapable;
		_transaction.commitStatement();
	}
	else this.OCECapable = oceCapable;
}

/**
 * RaidSubsystem method 'setPoolSpareSupport'.
 */
public void setPoolSpareSupport(boolean poolSpareSupport) {
	// Code 114 for the pool-spare support flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(114);
		_messenger.encodeBoolean(poolSpareSupport);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "poolSpareSupport", new Boolean(poolSpareSupport), "objectUpdated");
		this.poolSpareSupport = poolSpareSupport;
		_transaction.commitStatement();
	}
	else this.poolSpareSupport = poolSpareSupport;
}

/**
 * RaidSubsystem method 'setReconfigStripeSizeChangeable'.
 */
public void setReconfigStripeSizeChangeable(boolean reconfigStripeSizeChangeable) {
	// Code 115 for the stripe-size-changeable flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(115);
		_messenger.encodeBoolean(reconfigStripeSizeChangeable);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "reconfigStripeSizeChangeable", new Boolean(reconfigStripeSizeChangeable), "objectUpdated");
		this.reconfigStripeSizeChangeable = reconfigStripeSizeChangeable;
		_transaction.commitStatement();
	}
	else this.reconfigStripeSizeChangeable = reconfigStripeSizeChangeable;
}

/**
 * RaidSubsystem method 'setReconfigurationInProgress'.
 */
public void setReconfigurationInProgress(boolean reconfigurationInProgress) {
	// Code 116. Sets the reconfiguration-in-progress flag, which isReconfigurationInProgress
	// reads.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(116);
		_messenger.encodeBoolean(reconfigurationInProgress);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "reconfigurationInProgress", new Boolean(reconfigurationInProgress), "objectUpdated");
		this.reconfigurationInProgress = reconfigurationInProgress;
		_transaction.commitStatement();
	}
	else this.reconfigurationInProgress = reconfigurationInProgress;
}

/**
 * RaidSubsystem method 'setReconfigureCapable'.
 */
public void setReconfigureCapable(boolean reconfigureCapable) {
	// Code 117 for the reconfigure-capable flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(117);
		_messenger.encodeBoolean(reconfigureCapable);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "reconfigureCapable", new Boolean(reconfigureCapable), "objectUpdated");
		this.reconfigureCapable = reconfigureCapable;
		_transaction.commitStatement();
	}
	else this.reconfigureCapable = reconfigureCapable;
}

/**
 * RaidSubsystem method 'setSnapshotBackupSupport'.
 */
public void setSnapshotBackupSupport(boolean snapshotBackupSupport) {
	// Code 118 for the snapshot-backup flag.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(118);
		_messenger.encodeBoolean(snapshotBackupSupport);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "snapshotBackupSupport", new Boolean(snapshotBackupSupport), "objectUpdated");
		this.snapshotBackupSupport = snapshotBackupSupport;
		_transaction.commitStatement();
	}
	else this.snapshotBackupSupport = snapshotBackupSupport;
}

/**
 * RaidSubsystem method 'setSpaceAlignmentInBytes'.
 */
public void setSpaceAlignmentInBytes(long spaceAlignmentInBytes) {
	// Code 119 is the highest code in this file and matches the last pair in getExportDescriptors.
	if ((coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger _messenger = getClientMessenger(119);
		_messenger.encodeLong(spaceAlignmentInBytes);
		_messenger.sendRequest();
		_messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction _transaction = getTransaction();
		_transaction.update(this, "spaceAlignmentInBytes", new Long(spaceAlignmentInBytes), "objectUpdated");
		this.spaceAlignmentInBytes = spaceAlignmentInBytes;
		_transaction.commitStatement();
	}
	else this.spaceAlignmentInBytes = spaceAlignmentInBytes;
}

/**
 * Method to encode all portable members
 * @param outputStream output stream to encoded by
 */
public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream outputStream) {
	// Writes coordinationState first as a short, then 54 fields in a fixed order. decodeState
	// reads the same sequence back, so adding, removing or reordering a field here without the
	// identical change there shifts every later value into the wrong member.
	outputStream.encodeShort(coordinationState);
	// Strings are written with encodeString but read back in decodeState through decodeObject with
	// a cast, so the two sides pair up by position rather than by method name.
	outputStream.encodeString(this.name);
	outputStream.encodeString(this.description);
	outputStream.encodeString(this.caption);
	outputStream.encodeBoolean(this.installed);
	outputStream.encodeCoordinatedObject(this.superelement);
	// Collections such as subelements go through encodeCollection, and references to coordinated
	// objects through encodeCoordinatedObject; decodeState reads both back with decodeObject.
	outputStream.encodeCollection(this.subelements);
	outputStream.encodeCoordinatedObject(this.primaryFacet);
	outputStream.encodeCollection(this.subfacets);
	outputStream.encodeInteger(this.availability);
	outputStream.encodeBoolean(this.inUse);
	outputStream.encodeCollection(this.tasks);
	outputStream.encodeCoordinatedObject(this.connection);
	outputStream.encodeCoordinatedObject(this.deviceSlot);
	outputStream.encodeCollection(this.deviceInterfaces);
	outputStream.encodeInteger(this.subSystemId);
	outputStream.encodeString(this.accessMode);
	outputStream.encodeLong(this.partitionsPerDisk);
	// forceFileSystemVerifyMode has no accessor in this file, yet it is still transferred here,
	// between partitionsPerDisk and devicesPerBus.
	outputStream.encodeBoolean(this.forceFileSystemVerifyMode);
	outputStream.encodeLong(this.devicesPerBus);
	outputStream.encodeLong(this.maxDevicesPerBus);
	outputStream.encodeLong(this.numberOfBuses);
	outputStream.encodeString(this.softwareRev);
	outputStream.encodeString(this.biosRev);
	outputStream.encodeString(this.hardwareRev);
	outputStream.encodeString(this.type);
	outputStream.encodeBoolean(this.paused);
	outputStream.encodeBoolean(this.resumeInProgress);
	outputStream.encodeBoolean(this.rescanInProgress);
	outputStream.encodeInteger(this.platformForBattery);
	outputStream.encodeCoordinatedObject(this.nvram);
	outputStream.encodeInteger(this.defaultStripeSize);
	outputStream.encodeLong(this.maxAccessibleContainers);
	outputStream.encodeLong(this.maxContainerNumber);
	outputStream.encodeLong(this.chunkSizeGranularityInBytes);
	outputStream.encodeLong(this.minChunkSizeInBytes);
	outputStream.encodeLong(this.maxChunkSizeInBytes);
	outputStream.encodeLong(this.spaceAlignmentInBytes);
	outputStream.encodeBoolean(this.maintenanceMode);
	outputStream.encodeBoolean(this.assignedSpareSupport);
	outputStream.encodeBoolean(this.poolSpareSupport);
	outputStream.encodeBoolean(this.reconfigureCapable);
	outputStream.encodeBoolean(this.OCECapable);
	outputStream.encodeBoolean(this.filesystemCapable);
	outputStream.encodeBoolean(this.customSizeCapable);
	outputStream.encodeBoolean(this.snapshotBackupSupport);
	// arraySpareCapable is likewise transferred without an accessor in this file.
	outputStream.encodeBoolean(this.arraySpareCapable);
	outputStream.encodeBoolean(this.reconfigurationInProgress);
	outputStream.encodeBoolean(this.reconfigStripeSizeChangeable);
	outputStream.encodeLong(this.minFileSystemSizeInBytes);
	// totalUsedSpace and totalFreeSpace also lack accessors here but belong to the transferred
	// state.
	outputStream.encodeLong(this.totalUsedSpace);
	outputStream.encodeLong(this.totalFreeSpace);
	outputStream.encodeLong(this.minimumArraySizeInBytes);
	outputStream.encodeCollection(this.virtualDisks);
	outputStream.encodeCollection(this.spareConnections);
}

/**
 * Method to decode all portable members
 * @param inputStream input stream to be decoded from
 */
public void decodeState(com.solvino.coordinator.transporter.TransportInputStream inputStream) {
	// Overwrites coordinationState with the sender's value before anything else. After decoding,
	// every & 4 and & 0xc test in this object follows the state the sender wrote.
	coordinationState = inputStream.decodeShort();
	// A cast of null succeeds, so a decoded null leaves the field null rather than failing.
	this.name = (String)inputStream.decodeObject();
	this.description = (String)inputStream.decodeObject();
	this.caption = (String)inputStream.decodeObject();
	this.installed = inputStream.decodeBoolean();
	// Coordinated references are restored through decodeObject and cast to the declared type. If
	// the order drifts from encodeState, the result is a ClassCastException or a field filled with
	// the wrong value.
	this.superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)inputStream.decodeObject();
	this.subelements = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
	this.primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)inputStream.decodeObject();
	this.subfacets = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
	// Primitive fields use the typed decoders, so their positions must line up with the matching
	// encodeInteger, encodeBoolean or encodeLong calls.
	this.availability = inputStream.decodeInteger();
	this.inUse = inputStream.decodeBoolean();
	this.tasks = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
	this.connection = (com.welralin.anyware.core.Connection)inputStream.decodeObject();
	this.deviceSlot = (com.welralin.anyware.core.DeviceSlot)inputStream.decodeObject();
	this.deviceInterfaces = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
	this.subSystemId = inputStream.decodeInteger();
	this.accessMode = (String)inputStream.decodeObject();
	this.partitionsPerDisk = inputStream.decodeLong();
	this.forceFileSystemVerifyMode = inputStream.decodeBoolean();
	this.devicesPerBus = inputStream.decodeLong();
	this.maxDevicesPerBus = inputStream.decodeLong();
	this.numberOfBuses = inputStream.decodeLong();
	this.softwareRev = (String)inputStream.decodeObject();
	this.biosRev = (String)inputStream.decodeObject();
	this.hardwareRev = (String)inputStream.decodeObject();
	this.type = (String)inputStream.decodeObject();
	this.paused = inputStream.decodeBoolean();
	this.resumeInProgress = inputStream.decodeBoolean();
	this.rescanInProgress = inputStream.decodeBoolean();
	this.platformForBattery = inputStream.decodeInteger();
	this.nvram = (com.welralin.anyware.storage.Nvram)inputStream.decodeObject();
	this.defaultStripeSize = inputStream.decodeInteger();
	this.maxAccessibleContainers = inputStream.decodeLong();
	this.maxContainerNumber = inputStream.decodeLong();
	this.chunkSizeGranularityInBytes = inputStream.decodeLong();
	this.minChunkSizeInBytes = inputStream.decodeLong();
	this.maxChunkSizeInBytes = inputStream.decodeLong();
	this.spaceAlignmentInBytes = inputStream.decodeLong();
	this.maintenanceMode = inputStream.decodeBoolean();
	this.assignedSpareSupport = inputStream.decodeBoolean();
	this.poolSpareSupport = inputStream.decodeBoolean();
	this.reconfigureCapable = inputStream.decodeBoolean();
	this.OCECapable = inputStream.decodeBoolean();
	this.filesystemCapable = inputStream.decodeBoolean();
	this.customSizeCapable = inputStream.decodeBoolean();
	this.snapshotBackupSupport = inputStream.decodeBoolean();
	this.arraySpareCapable = inputStream.decodeBoolean();
	this.reconfigurationInProgress = inputStream.decodeBoolean();
	this.reconfigStripeSizeChangeable = inputStream.decodeBoolean();
	this.minFileSystemSizeInBytes = inputStream.decodeLong();
	this.totalUsedSpace = inputStream.decodeLong();
	this.totalFreeSpace = inputStream.decodeLong();
	this.minimumArraySizeInBytes = inputStream.decodeLong();
	this.virtualDisks = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
	this.spareConnections = (com.solvino.coordinator.utilities.IdentitySet)inputStream.decodeObject();
}

/**
 * Requests that coordination happens at the object level.
 * @return an indication of object level coordination
 */
public boolean isCoordinated() {
	// Always returns true, independent of coordinationState, so every instance reports
	// object-level coordination.
	return true;
}

/**
 * Method to initialize this coordinated object from another.
 * @param object object to be used as model
 */
public void copyFrom(com.solvino.coordinator.CoordinatedObject object) {
	// Every line casts the source to RaidSubsystemX, so passing any other CoordinatedObject throws
	// ClassCastException at the first assignment. The same 54 fields as encodeState are copied but
	// coordinationState is not, and direct assignment bypasses setters, transactions and
	// forwarding.
	this.name = ((RaidSubsystemX)object).name;
	this.description = ((RaidSubsystemX)object).description;
	this.caption = ((RaidSubsystemX)object).caption;
	this.installed = ((RaidSubsystemX)object).installed;
	this.superelement = ((RaidSubsystemX)object).superelement;
	// Collections are assigned by reference, so after the copy both objects share the same
	// IdentitySet instances, and a change through one is visible through the other.
	this.subelements = ((RaidSubsystemX)object).subelements;
	this.primaryFacet = ((RaidSubsystemX)object).primaryFacet;
	this.subfacets = ((RaidSubsystemX)object).subfacets;
	this.availability = ((RaidSubsystemX)object).availability;
	this.inUse = ((RaidSubsystemX)object).inUse;
	this.tasks = ((RaidSubsystemX)object).tasks;
	this.connection = ((RaidSubsystemX)object).connection;
	this.deviceSlot = ((RaidSubsystemX)object).deviceSlot;
	this.deviceInterfaces = ((RaidSubsystemX)object).deviceInterfaces;
	this.subSystemId = ((RaidSubsystemX)object).subSystemId;
	this.accessMode = ((RaidSubsystemX)object).accessMode;
	this.partitionsPerDisk = ((RaidSubsystemX)object).partitionsPerDisk;
	this.forceFileSystemVerifyMode = ((RaidSubsystemX)object).forceFileSystemVerifyMode;
	this.devicesPerBus = ((RaidSubsystemX)object).devicesPerBus;
	this.maxDevicesPerBus = ((RaidSubsystemX)object).maxDevicesPerBus;
	this.numberOfBuses = ((RaidSubsystemX)object).numberOfBuses;
	this.softwareRev = ((RaidSubsystemX)object).softwareRev;
	this.biosRev = ((RaidSubsystemX)object).biosRev;
	this.hardwareRev = ((RaidSubsystemX)object).hardwareRev;
	this.type = ((RaidSubsystemX)object).type;
	this.paused = ((RaidSubsystemX)object).paused;
	this.resumeInProgress = ((RaidSubsystemX)object).resumeInProgress;
	this.rescanInProgress = ((RaidSubsystemX)object).rescanInProgress;
	this.platformForBattery = ((RaidSubsystemX)object).platformForBattery;
	// nvram, connection and the other object references are shared too, not duplicated.
	this.nvram = ((RaidSubsystemX)object).nvram;
	this.defaultStripeSize = ((RaidSubsystemX)object).defaultStripeSize;
	this.maxAccessibleContainers = ((RaidSubsystemX)object).maxAccessibleContainers;
	this.maxContainerNumber = ((RaidSubsystemX)object).maxContainerNumber;
	this.chunkSizeGranularityInBytes = ((RaidSubsystemX)object).chunkSizeGranularityInBytes;
	this.minChunkSizeInBytes = ((RaidSubsystemX)object).minChunkSizeInBytes;
	this.maxChunkSizeInBytes = ((RaidSubsystemX)object).maxChunkSizeInBytes;
	this.spaceAlignmentInBytes = ((RaidSubsystemX)object).spaceAlignmentInBytes;
	this.maintenanceMode = ((RaidSubsystemX)object).maintenanceMode;
	this.assignedSpareSupport = ((RaidSubsystemX)object).assignedSpareSupport;
	this.poolSpareSupport = ((RaidSubsystemX)object).poolSpareSupport;
	this.reconfigureCapable = ((RaidSubsystemX)object).reconfigureCapable;
	this.OCECapable = ((RaidSubsystemX)object).OCECapable;
	this.filesystemCapable = ((RaidSubsystemX)object).filesystemCapable;
	this.customSizeCapable = ((RaidSubsystemX)object).customSizeCapable;
	this.snapshotBackupSupport = ((RaidSubsystemX)object).snapshotBackupSupport;
	this.arraySpareCapable = ((RaidSubsystemX)object).arraySpareCapable;
	this.reconfigurationInProgress = ((RaidSubsystemX)object).reconfigurationInProgress;
	this.reconfigStripeSizeChangeable = ((RaidSubsystemX)object).reconfigStripeSizeChangeable;
	this.minFileSystemSizeInBytes = ((RaidSubsystemX)object).minFileSystemSizeInBytes;
	this.totalUsedSpace = ((RaidSubsystemX)object).totalUsedSpace;
	this.totalFreeSpace = ((RaidSubsystemX)object).totalFreeSpace;
	this.minimumArraySizeInBytes = ((RaidSubsystemX)object).minimumArraySizeInBytes;
	this.virtualDisks = ((RaidSubsystemX)object).virtualDisks;
	this.spareConnections = ((RaidSubsystemX)object).spareConnections;
}

/**
 * Pairs of method name and parameter descriptor; null for methods without parameters.
 */
public static String[] getExportDescriptors() {
	return new String[] {
		"assignPoolSpare", "Lcom/solvino/coordinator/utilities/IdentitySet;",
		"checkRaid1Components", "Lcom/welralin/anyware/storage/HardDiskUnit;Lcom/welralin/anyware/storage/HardDiskUnit;",
		"getArrayCharacteristics", "I",
		"getChunkSizeGranularityInBytes", null,
		"getContainers", null,
		"getDefaultStripeSize", null,
		"getDeviceInterFaceAndContainers", null,
		"getMaxAccessibleContainers", null,
		"getMaxChunkSizeInBytes", null,
		"getMaxContainerNumber", null,
		"getMinChunkSizeInBytes", null,
		"getMinFileSystemSizeInBytes", null,
		"getMinimumArraySizeInBytes", null,
		"getPoolSpares", null,
		"getRaid1CopyErrorString", "I",
		"getSpaceAlignmentInBytes", null,
		"getSpareConnections", null,
		"getSupportedRaidTypes", "Lcom/welralin/anyware/storage/Container;",
		"getVirtualDisks", null,
		"isAssignedSpareSupport", null,
		"isCorrectDirection", "Lcom/welralin/anyware/storage/HardDiskUnit;Lcom/welralin/anyware/storage/HardDiskUnit;",
		"isCustomSizeCapable", null,
		"isFilesystemCapable", null,
		"isMaintenanceMode", null,
		"isOCECapable", null,
		"isPoolSpareSupport", null,
		"isReconfigStripeSizeChangeable", null,
		"isReconfigurationInProgress", null,
		"isReconfigureCapable", null,
		"isSnapshotBackupSupport", null,
		"removePoolSpare", "Lcom/solvino/coordinator/utilities/IdentitySet;",
		"setAssignedSpareSupport", "Z",
		"setChunkSizeGranularityInBytes", "J",
		"setCustomSizeCapable", "Z",
		"setFilesystemCapable", "Z",
		"setMaintenanceMode", "Z",
		"setMaxAccessibleContainers", "J",
		"setMaxChunkSizeInBytes", "J",
		"setMaxContainerNumber", "J",
		"setMinChunkSizeInBytes", "J",
		"setMinFileSystemSizeInBytes", "J",
		"setMinimumArraySizeInBytes", "J",
		"setOCECapable", "Z",
		"setPoolSpareSupport", "Z",
		"setReconfigStripeSizeChangeable", "Z",
		"setReconfigurationInProgress", "Z",
		"setReconfigureCapable", "Z",
		"setSnapshotBackupSupport", "Z",
		"setSpaceAlignmentInBytes", "J"
		};
}
}
