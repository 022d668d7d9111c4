/*
 * Each public method tests a mask against coordinationState: the master lifecycle and query
 * methods use 0x000c, so either bit forwards them, while every other method uses 0x0004 alone. A
 * forwarded call takes a ClientMessenger by a fixed index, encodes its arguments in parameter
 * order, sends the request, decodes any reply and frees the messenger. On the local path the four
 * plain setters record the change in the current transaction when localId is nonzero. encodeState
 * and decodeState write and read the same fields in the same order, and copyFrom copies those
 * fields except coordinationState.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.tif.TestTask;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/*
 * Coordinated variant of BasicCoordinatorTests: when the coordination state
 * marks this object as remote, each call is forwarded through a ClientMessenger;
 * otherwise it runs locally.
 */
public class BasicCoordinatorTestsX extends BasicCoordinatorTests {

public void deleteMaster() {
	// With 0x000c either the 0x0004 or the 0x0008 bit forwards the call; for example, a state of
	// 0x0008 forwards deleteMaster but lets privateGetName run locally.
	if ((coordinationState & 0x000c) != 0){
		// Every forwarding method passes its own index, numbered 0 through 35 in declaration
		// order, and no two methods share one.
		ClientMessenger msg = getClientMessenger(0);
		msg.sendRequest();
		// The messenger is freed only after the request has been sent.
		msg.free();
}
	else
		super.deleteMaster();
}

public void disableResourceCommits() {
	if ((coordinationState & 0x000c) != 0){
		ClientMessenger msg = getClientMessenger(1);
		msg.sendRequest();
		msg.free();
}
	else
		super.disableResourceCommits();
}

public Sequence performQuery(java.lang.String commandType, com.solvino.coordinator.queryMgr.Filter filter) {
	if ((coordinationState & 0x000c) != 0){
		ClientMessenger msg = getClientMessenger(2);
		msg.encodeString(commandType);
		// Arguments are encoded in the same order as the parameters, before sendRequest is called.
		msg.encodeCoordinatedObject(filter);
		// sendRequest returns a stream, and the reply is decoded from it before free is called, so
		// the result is read while the messenger is still held.
		Sequence result = (Sequence)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return super.performQuery(commandType,filter);
}

public void purgeMaster() {
	if ((coordinationState & 0x000c) != 0){
		ClientMessenger msg = getClientMessenger(3);
		msg.sendRequest();
		msg.free();
}
	else
		super.purgeMaster();
}

public boolean storeMaster() {
	if ((coordinationState & 0x000c) != 0){
		ClientMessenger msg = getClientMessenger(4);
		// A boolean reply is read with decodeBoolean, not decodeObject, so no cast is needed.
		boolean result = msg.sendRequest().decodeBoolean();
		msg.free();
		return result;
	}
	else
		return super.storeMaster();
}

public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection dbc) {
	if ((coordinationState & 0x000c) != 0){
		ClientMessenger msg = getClientMessenger(5);
		msg.encodeCoordinatedObject(dbc);
		boolean result = msg.sendRequest().decodeBoolean();
		msg.free();
		return result;
	}
	else
		return super.storeMaster(dbc);
}

public java.lang.String privateGetName() {
	// The local path returns the name field directly instead of calling the superclass.
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(6);
		java.lang.String result = (java.lang.String)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return name;
}

public void setName(java.lang.String newName) {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(7);
		msg.encodeString(newName);
		msg.sendRequest();
		msg.free();
}
	else
		if(localId != 0) {
			// With a nonzero localId the change is first registered with the current transaction,
			// giving the field name, the new value and the event name "objectUpdated". The field
			// is then assigned and the statement committed. With localId 0 the field is only
			// assigned.
			AbstractTransaction t = getTransaction(); 
			t.update(this, "name", newName, "objectUpdated"); 
			name = newName;
			// The field already holds the new value when the statement is committed.
			t.commitStatement();
		}
		else {
			name = newName;
		}
}

public java.lang.String getCaption() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(8);
		java.lang.String result = (java.lang.String)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return caption;
}

public java.lang.String getDescription() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(9);
		java.lang.String result = (java.lang.String)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return description;
}

public com.solvino.coordinator.systemMgr.ManagedSystemElement getLogicalFacet() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(10);
		com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return super.getLogicalFacet();
}

public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(11);
		com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return super.getPhysicalFacet();
}

public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(12);
		com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return primaryFacet;
}

public java.lang.String getStatusDescription() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(13);
		java.lang.String result = (java.lang.String)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return super.getStatusDescription();
}

public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(14);
		com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return super.getSubelements();
}

public Sequence getSubelements(java.lang.Class elementClass) {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(15);
		msg.encodeClass(elementClass);
		Sequence result = (Sequence)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return super.getSubelements(elementClass);
}

public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(16);
		com.solvino.coordinator.utilities.IdentitySet result = (com.solvino.coordinator.utilities.IdentitySet)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return super.getSubfacets();
}

public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(17);
		com.solvino.coordinator.systemMgr.ManagedSystemElement result = (com.solvino.coordinator.systemMgr.ManagedSystemElement)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return superelement;
}

public boolean isInstalled() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(18);
		boolean result = msg.sendRequest().decodeBoolean();
		msg.free();
		return result;
	}
	else
		return installed;
}

public TransactionEvent refreshMaster() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(19);
		TransactionEvent result = (TransactionEvent)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return super.refreshMaster();
}

public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement mse) {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(20);
		msg.encodeCoordinatedObject(mse);
		boolean result = msg.sendRequest().decodeBoolean();
		msg.free();
		return result;
	}
	else
		return super.representsSameThingAs(mse);
}

public void setCaption(java.lang.String newCaption) {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(21);
		msg.encodeString(newCaption);
		msg.sendRequest();
		msg.free();
}
	else
		if(localId != 0) {
			// Follows the same transaction sequence as setName, for the caption field.
			AbstractTransaction t = getTransaction(); 
			t.update(this, "caption", newCaption, "objectUpdated"); 
			caption = newCaption;
			t.commitStatement();
		}
		else {
			caption = newCaption;
		}
}

public void setDescription(java.lang.String newDescription) {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(22);
		msg.encodeString(newDescription);
		msg.sendRequest();
		msg.free();
}
	else
		if(localId != 0) {
			// Follows the same transaction sequence as setName, for the description field.
			AbstractTransaction t = getTransaction(); 
			t.update(this, "description", newDescription, "objectUpdated"); 
			description = newDescription;
			t.commitStatement();
		}
		else {
			description = newDescription;
		}
}

public void setInstalled(boolean newInstalled) {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(23);
		msg.encodeBoolean(newInstalled);
		msg.sendRequest();
		msg.free();
}
	else
		if(localId != 0) {
			AbstractTransaction t = getTransaction(); 
			// The boolean is boxed because update takes an object value.
			t.update(this, "installed", new Boolean(newInstalled), "objectUpdated"); 
			installed = newInstalled;
			t.commitStatement();
		}
		else {
			installed = newInstalled;
		}
}

/**
 * Locally, the facet link is changed through updateParentField under the field name, not by direct
 * assignment with a transaction update.
 */
public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement mse) {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(24);
		msg.encodeCoordinatedObject(mse);
		msg.sendRequest();
		msg.free();
}
	else
		updateParentField("primaryFacet", mse);
}

/**
 * Locally, the superelement link is changed through updateParentField, like setPrimaryFacet.
 */
public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement mse) {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(25);
		msg.encodeCoordinatedObject(mse);
		msg.sendRequest();
		msg.free();
}
	else
		updateParentField("superelement", mse);
}

public Sequence getUnitTests() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(26);
		Sequence result = (Sequence)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return super.getUnitTests();
}

public TestTask newTask(java.lang.String name, java.lang.String description, com.solvino.coordinator.taskMgr.Command command) {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(27);
		msg.encodeString(name);
		msg.encodeString(description);
		// The command is encoded with encodeReference, while the filter, connection and element
		// arguments elsewhere use encodeCoordinatedObject.
		msg.encodeReference(command);
		TestTask result = (TestTask)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return super.newTask(name,description,command);
}

public void shutdown() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(28);
		msg.sendRequest();
		msg.free();
}
	else
		super.shutdown();
}

public TestTask spawnTask(java.lang.String name, com.solvino.coordinator.taskMgr.Command command) {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(29);
		msg.encodeString(name);
		msg.encodeReference(command);
		TestTask result = (TestTask)msg.sendRequest().decodeObject();
		msg.free();
		return result;
	}
	else
		return super.spawnTask(name,command);
}

public void startup() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(30);
		msg.sendRequest();
		msg.free();
}
	else
		super.startup();
}

public void yield(int duration) {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(31);
		msg.encodeInteger(duration);
		msg.sendRequest();
		msg.free();
}
	else
		super.yield(duration);
}

/**
 * Like the other unit test overrides, this one sends no arguments and decodes no reply, since the
 * test method returns nothing.
 */
public void checkTaskOwnerUT() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(32);
		msg.sendRequest();
		msg.free();
}
	else
		super.checkTaskOwnerUT();
}

public void createTaskOwnerUT() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(33);
		msg.sendRequest();
		msg.free();
}
	else
		super.createTaskOwnerUT();
}

public void createUserUT() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(34);
		msg.sendRequest();
		msg.free();
}
	else
		super.createUserUT();
}

public void writeDatabaseUT() {
	if ((coordinationState & 0x0004) != 0){
		ClientMessenger msg = getClientMessenger(35);
		msg.sendRequest();
		msg.free();
}
	else
		super.writeDatabaseUT();
}

/**
 * The array holds pairs of a method name followed by null, and only the four unit test methods are
 * listed.
 */
public static java.lang.String[] getExportDescriptors() {
	java.lang.String[] exports = {
		"checkTaskOwnerUT",
		null,
		"createTaskOwnerUT",
		null,
		"createUserUT",
		null,
		"writeDatabaseUT",
		null,
		};
	return exports;
}

/**
 * decodeState reads these fields back in this order, so a field added, removed or moved here must
 * be changed there too.
 */
public void encodeState(TransportOutputStream stream) {
	// coordinationState is written first as a short, so the receiver restores the remote or local
	// choice before it reads any field.
	stream.encodeShort(coordinationState);
	stream.encodeString(name);
	stream.encodeString(description);
	stream.encodeString(caption);
	stream.encodeBoolean(installed);
	stream.encodeCoordinatedObject(superelement);
	stream.encodeCollection(subelements);
	stream.encodeCoordinatedObject(primaryFacet);
	stream.encodeCollection(subfacets);
}

public void decodeState(TransportInputStream stream) {
	// Decoding overwrites coordinationState, so every method's choice between forwarding and
	// running locally follows the decoded value.
	this.coordinationState = stream.decodeShort();
	// The strings were written with encodeString but are read back with decodeObject and a cast.
	this.name = (String) stream.decodeObject();
	this.description = (String) stream.decodeObject();
	this.caption = (String) stream.decodeObject();
	this.installed = stream.decodeBoolean();
	this.superelement = (ManagedSystemElement) stream.decodeObject();
	this.subelements = (IdentitySet) stream.decodeObject();
	this.primaryFacet = (ManagedSystemElement) stream.decodeObject();
	this.subfacets = (IdentitySet) stream.decodeObject();
}

public boolean isCoordinated() {
	// Returns true unconditionally.
	return true;
}

public void copyFrom(CoordinatedObject source) {
	// source must be a BasicCoordinatorTestsX or the cast throws ClassCastException. The
	// collections and element links are assigned by reference, so both objects share them
	// afterwards.
	this.name = ((BasicCoordinatorTestsX)source).name;
	this.description = ((BasicCoordinatorTestsX)source).description;
	this.caption = ((BasicCoordinatorTestsX)source).caption;
	this.installed = ((BasicCoordinatorTestsX)source).installed;
	this.superelement = ((BasicCoordinatorTestsX)source).superelement;
	this.subelements = ((BasicCoordinatorTestsX)source).subelements;
	this.primaryFacet = ((BasicCoordinatorTestsX)source).primaryFacet;
	this.subfacets = ((BasicCoordinatorTestsX)source).subfacets;
	}


}
