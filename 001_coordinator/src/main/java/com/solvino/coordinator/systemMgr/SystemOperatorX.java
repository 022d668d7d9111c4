package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated form of SystemOperator: while the coordination state bits are
 * set, each member is forwarded through a ClientMessenger request; otherwise
 * it acts on the local state.
 */
public class SystemOperatorX extends SystemOperator {
public void deleteMaster() {
	// Master-level operations forward when either bit 0x4 or 0x8 is set. The attribute members
	// below test 0x4 alone, so with only 0x8 set, attributes are read and written locally.
	if ((coordinationState & 0xc) != 0) {
		// The number passed to getClientMessenger selects the remote member and has to stay in
		// step with the receiving side. Each member here uses its own number.
		ClientMessenger m = getClientMessenger(0);

		m.sendRequest();
		m.free();
		return;
	}
	super.deleteMaster();
}
public void disableResourceCommits() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger m = getClientMessenger(1);

		m.sendRequest();
		m.free();
		return;
	}
	super.disableResourceCommits();
}
/**
 * Answer a Sequence containing the resource elements matched by the
 * given query.
 *
 * @param   query String containing a query.
 * @param 	filter A filter used to restrict the members that may be
 *					  returned as a result of the query.
 * @return 	A Sequence containing the matched resource elements.
 */
public Sequence performQuery(String query, Filter filter) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger m = getClientMessenger(2);
		// Arguments are encoded in parameter order before sendRequest(), and the receiving side
		// has to decode them in that same order.
		m.encodeString(query);
		m.encodeCoordinatedObject(filter);
		// The reply is decoded before free() releases the messenger. A null reply casts to
		// Sequence and is returned as null.
		Object result = m.sendRequest().decodeObject();
		m.free();
		return (Sequence) result;
	}
	return super.performQuery(query, filter);
}
/**
 * Purge the receiver.
 *
 */
public void purgeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger m = getClientMessenger(3);

		m.sendRequest();
		m.free();
		return;
	}
	super.purgeMaster();
}
/**
 * Store the receiver.
 *
 * @returns True iff the store is successful.
 */
public boolean storeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger m = getClientMessenger(4);

		boolean result = m.sendRequest().decodeBoolean();
		m.free();
		return result;
	}
	return super.storeMaster();
}
/**
 * Store the receiver using the given database connection.
 *
 * @returns True iff the store is successful.
 */
public boolean storeMaster(DatabaseConnection cxn) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger m = getClientMessenger(5);
		m.encodeCoordinatedObject(cxn);

		boolean result = m.sendRequest().decodeBoolean();
		m.free();
		return result;
	}
	return super.storeMaster(cxn);
}
/* Generated attribute for field name.
 * Monitored: true
 */
public String privateGetName() {
	// Attribute accessors test bit 0x4 only, unlike the master operations, which also forward on
	// 0x8.
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(6);

		String result = (String) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	return name;
}
/* Generated attribute for field name.
 * Monitored: true
 */
public void setName(String aValue) {
	// When forwarding, neither the local field nor a transaction is touched here.
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(7);
		m.encodeString(aValue);

		m.sendRequest();
		m.free();
		return;
	}
	// A localId of zero means the object has no local identity yet, so the value is set without a
	// transaction. Otherwise update() is logged before the field changes and commitStatement()
	// runs after, so the statement covers the assignment.
	if (localId != 0) {
		AbstractTransaction t = getTransaction();
		t.update(this, "name", aValue, "objectUpdated");
		name = aValue;
		t.commitStatement();
	} else {
		name = aValue;
	}
}
/* Generated attribute for field caption.
 * Monitored: true
 */
public String getCaption() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(8);

		String result = (String) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	return caption;
}
/* Generated attribute for field description.
 * Monitored: true
 */
public String getDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(9);

		String result = (String) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	return description;
}
/* Generated attribute for field physicalFacet.
 * Monitored: true
 */
public ManagedSystemElement getPhysicalFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(11);

		ManagedSystemElement result = (ManagedSystemElement) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	// Unlike most getters here, the local branch delegates to the superclass instead of reading a
	// field.
	return super.getPhysicalFacet();
}
/* Generated attribute for field primaryFacet.
 * Monitored: true
 */
public ManagedSystemElement getPrimaryFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(12);

		ManagedSystemElement result = (ManagedSystemElement) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	return primaryFacet;
}
public String getStatusDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(13);

		String result = (String) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	return super.getStatusDescription();
}
/**
 * Get the subelements of the receiver.
 *
 */
public IdentitySet getSubelements() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(14);

		IdentitySet result = (IdentitySet) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	return super.getSubelements();
}
/**
 * Get the subelements of the receiver of the given class.
 *
 * @param elementClass The class for which subelements are needed.
 */
public Sequence getSubelements(Class elementClass) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(15);
		m.encodeClass(elementClass);
		Object result = m.sendRequest().decodeObject();
		m.free();
		return (Sequence) result;
	}
	return super.getSubelements(elementClass);
}
/* Generated attribute for field subfacets.
 * Monitored: true
 */
public IdentitySet getSubfacets() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(16);

		IdentitySet result = (IdentitySet) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	return super.getSubfacets();
}
/* Generated attribute for field superelement.
 * Monitored: true
 */
public ManagedSystemElement getSuperelement() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(17);

		ManagedSystemElement result = (ManagedSystemElement) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	return superelement;
}
/* Generated attribute for field installed.
 * Monitored: true
 */
public boolean isInstalled() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(18);

		boolean result = m.sendRequest().decodeBoolean();
		m.free();
		return result;
	}
	return installed;
}
/**
 * Resynchronize the receiver.
 *
 */
public TransactionEvent refreshMaster() {
	// refreshMaster forwards on bit 0x4 only, unlike the other master operations, which also
	// forward when only 0x8 is set.
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(19);

		TransactionEvent result = (TransactionEvent) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	return super.refreshMaster();
}
/*
 * Test if the receiver is meant to represent the same thing as
 * anotherThing.
 *
 * @return True iff the receiver represents the same thing as
 * 	anotherThing.
 */
public boolean representsSameThingAs(ManagedSystemElement anotherThing) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(20);
		m.encodeCoordinatedObject(anotherThing);

		boolean result = m.sendRequest().decodeBoolean();
		m.free();
		return result;
	}
	return super.representsSameThingAs(anotherThing);
}
/* Generated attribute for field caption.
 * Monitored: true
 */
public void setCaption(String aValue) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(21);
		m.encodeString(aValue);

		m.sendRequest();
		m.free();
		return;
	}
	if (localId != 0) {
		AbstractTransaction t = getTransaction();
		t.update(this, "caption", aValue, "objectUpdated");
		caption = aValue;
		t.commitStatement();
	} else {
		caption = aValue;
	}
}
/* Generated attribute for field description.
 * Monitored: true
 */
public void setDescription(String aValue) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(22);
		m.encodeString(aValue);

		m.sendRequest();
		m.free();
		return;
	}
	if (localId != 0) {
		AbstractTransaction t = getTransaction();
		t.update(this, "description", aValue, "objectUpdated");
		description = aValue;
		t.commitStatement();
	} else {
		description = aValue;
	}
}
/* Generated attribute for field installed.
 * Monitored: true
 */
public void setInstalled(boolean aValue) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(23);
		m.encodeBoolean(aValue);

		m.sendRequest();
		m.free();
		return;
	}
	if (localId != 0) {
		AbstractTransaction t = getTransaction();
		// update() takes an object, so the boolean is boxed. The field itself keeps the primitive
		// value.
		t.update(this, "installed", new Boolean(aValue), "objectUpdated");
		installed = aValue;
		t.commitStatement();
	} else {
		installed = aValue;
	}
}
/* Generated attribute for field primaryFacet.
 * Monitored: true
 */
public void setPrimaryFacet(ManagedSystemElement aValue) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(24);
		m.encodeCoordinatedObject(aValue);

		m.sendRequest();
		m.free();
		return;
	}
	// Reference fields go through updateParentField rather than the transaction pattern used by
	// the plain-value setters.
	updateParentField("primaryFacet", aValue);
}
/* Generated attribute for field superelement.
 * Monitored: true
 */
public void setSuperelement(ManagedSystemElement aValue) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(25);
		m.encodeCoordinatedObject(aValue);

		m.sendRequest();
		m.free();
		return;
	}
	updateParentField("superelement", aValue);
}
/* Generated attribute for field availability.
 * Monitored: true
 */
public int getAvailability() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(26);

		int result = m.sendRequest().decodeInteger();
		m.free();
		return result;
	}
	return availability;
}
/**
 * Answer the receiver's tasks.
 */
public IdentitySet getTasks() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(27);

		IdentitySet result = (IdentitySet) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	return super.getTasks();
}
/* Generated attribute for field inUse.
 * Monitored: true
 */
public boolean isInUse() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(28);

		boolean result = m.sendRequest().decodeBoolean();
		m.free();
		return result;
	}
	return inUse;
}
/* Generated attribute for field availability.
 * Monitored: true
 */
public void setAvailability(int aValue) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(29);
		m.encodeInteger(aValue);

		m.sendRequest();
		m.free();
		return;
	}
	if (localId != 0) {
		AbstractTransaction t = getTransaction();
		// The int is boxed for update(), as with the boolean setters.
		t.update(this, "availability", new Integer(aValue), "objectUpdated");
		availability = aValue;
		t.commitStatement();
	} else {
		availability = aValue;
	}
}
/* Generated attribute for field inUse.
 * Monitored: true
 */
public void setInUse(boolean aValue) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(30);
		m.encodeBoolean(aValue);

		m.sendRequest();
		m.free();
		return;
	}
	if (localId != 0) {
		AbstractTransaction t = getTransaction();
		t.update(this, "inUse", new Boolean(aValue), "objectUpdated");
		inUse = aValue;
		t.commitStatement();
	} else {
		inUse = aValue;
	}
}
/* Inverse attribute for group.
 * Monitored: true
 */
public OperatorGroup getGroup() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(31);

		OperatorGroup result = (OperatorGroup) m.sendRequest().decodeObject();
		m.free();
		return result;
	}
	return group;
}
/* Inverse attribute for group.
 * Monitored: true
 */
public void setGroup(OperatorGroup aValue) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger m = getClientMessenger(32);
		m.encodeCoordinatedObject(aValue);

		m.sendRequest();
		m.free();
		return;
	}
	updateParentField("group", aValue);
}
/**
 * Encode the receiver's state onto aStream.
 *
 * <p>Note: Developers extending this method should implement
 * decodeState accordingly.
 */
public void encodeState(TransportOutputStream aStream) {
	// Field order here is the wire format. decodeState reads the same thirteen values in the same
	// order, so any insertion or reordering has to be made in both.
	aStream.encodeShort(coordinationState);
	// Strings are written with encodeString but read back through decodeObject and a cast.
	aStream.encodeString(name);
	aStream.encodeString(description);
	aStream.encodeString(caption);
	aStream.encodeBoolean(installed);
	aStream.encodeCoordinatedObject(superelement);
	aStream.encodeCollection(subelements);
	aStream.encodeCoordinatedObject(primaryFacet);
	aStream.encodeCollection(subfacets);
	aStream.encodeInteger(availability);
	aStream.encodeBoolean(inUse);
	aStream.encodeCollection(tasks);
	aStream.encodeCoordinatedObject(group);
}
/**
 * Decode the receiver's state from aStream.
 *
 * <p>Note: Developers extending this method should implement
 * encodeState accordingly.
 */
public void decodeState(TransportInputStream aStream) {
	// Read as a short to match encodeShort. These bits decide whether the members above forward or
	// act locally.
	coordinationState = aStream.decodeShort();
	name = (String) aStream.decodeObject();
	description = (String) aStream.decodeObject();
	caption = (String) aStream.decodeObject();
	installed = aStream.decodeBoolean();
	superelement = (ManagedSystemElement) aStream.decodeObject();
	subelements = (IdentitySet) aStream.decodeObject();
	primaryFacet = (ManagedSystemElement) aStream.decodeObject();
	subfacets = (IdentitySet) aStream.decodeObject();
	availability = aStream.decodeInteger();
	inUse = aStream.decodeBoolean();
	tasks = (IdentitySet) aStream.decodeObject();
	group = (OperatorGroup) aStream.decodeObject();
}
/**
 * Answer whether the receiver supports Coordination.
 */
public boolean isCoordinated() {
	return true;
}
/**
 * Copy the state of aTarget into the receiver.
 *
 */
public void copyFrom(CoordinatedObject aTarget) {
	// Every field written by encodeState is copied except coordinationState, so the receiver keeps
	// its own coordination bits. aTarget has to be a SystemOperatorX or the cast throws
	// ClassCastException. The collections are shared by reference, not duplicated.
	name = ((SystemOperatorX)aTarget).name;
	description = ((SystemOperatorX)aTarget).description;
	caption = ((SystemOperatorX)aTarget).caption;
	installed = ((SystemOperatorX)aTarget).installed;
	superelement = ((SystemOperatorX)aTarget).superelement;
	subelements = ((SystemOperatorX)aTarget).subelements;
	primaryFacet = ((SystemOperatorX)aTarget).primaryFacet;
	subfacets = ((SystemOperatorX)aTarget).subfacets;
	availability = ((SystemOperatorX)aTarget).availability;
	inUse = ((SystemOperatorX)aTarget).inUse;
	tasks = ((SystemOperatorX)aTarget).tasks;
	group = ((SystemOperatorX)aTarget).group;
}
/**
 * Answer the descriptions of the receiver's publicly exported atributes/methods.
 *
 * @return a String [] of export descriptors
 */
static public String [] getExportDescriptors() {
	// The array has four slots. Slot 3 holds the JVM type descriptor of OperatorGroup, the type
	// that both exported members read and write.
	String [] exportDescriptors = new String[4];
	exportDescriptors[0] = "getGroup";
	exportDescriptors[2] = "setGroup";
	exportDescriptors[3] = "Lcom/solvino/coordinator/systemMgr/OperatorGroup;";
	return exportDescriptors;
}
}
