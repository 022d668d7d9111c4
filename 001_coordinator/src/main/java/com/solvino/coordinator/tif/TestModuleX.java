/*
 * TestModule as a coordinated object: each overridden method either forwards the call as a request
 * or runs the local code. The choice depends on bits in coordinationState. A forwarding method
 * gets a ClientMessenger with its own number, 0 to 31 in declaration order, encodes its arguments
 * in parameter order, sends the request, and decodes a reply if it returns a value before freeing
 * the messenger. Otherwise it returns the field or calls the superclass. encodeState and
 * decodeState write and read the same fields in the same order, and copyFrom copies those fields
 * from another instance.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

public class TestModuleX extends com.solvino.coordinator.tif.TestModule {

public void deleteMaster() {
	// The 0xc mask tests bits 4 and 8 together, so a state of 8 forwards these storage calls but
	// not the attribute methods below, which test only bit 4.
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(0);
		// No reply value is read; the request is sent only for its effect.
		messenger.sendRequest();
		messenger.free();
	}
	else super.deleteMaster();
}

public void disableResourceCommits() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
	}
	else super.disableResourceCommits();
}

public Sequence performQuery(String className, Filter afilter) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(2);
		messenger.encodeString(className);
		messenger.encodeCoordinatedObject(afilter);
		// The reply is decoded from the stream sendRequest returns, before the messenger is freed.
		Sequence returnValue = (Sequence)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return super.performQuery(className, afilter);
}

public void purgeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
	}
	else super.purgeMaster();
}

public boolean storeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(4);
		// The boolean result is read from the reply before the messenger is freed.
		boolean returnValue = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return returnValue;
	}
	else return super.storeMaster();
}

public boolean storeMaster(DatabaseConnection aDatabaseConnection) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(5);
		// The connection is sent as a coordinated object and is the only argument of request 5.
		messenger.encodeCoordinatedObject(aDatabaseConnection);
		boolean returnValue = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return returnValue;
	}
	else return super.storeMaster(aDatabaseConnection);
}

public String privateGetName() {
	// Attribute reads forward only when bit 4 is set; otherwise they return the local field.
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(6);
		String returnValue = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return name;
}

public void setName(String aName) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(7);
		messenger.encodeString(aName);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		// A nonzero localId routes the change through a transaction; with localId 0 the field is
		// assigned directly.
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// The update is recorded under field "name" with event "objectUpdated" before the
			// field changes, and commitStatement runs only after the assignment.
			transaction.update(this, "name", aName, "objectUpdated");
			name = aName;
		transaction.commitStatement();
	}
	else name = aName;
	}
}

public String getCaption() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(8);
		String returnValue = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return caption;
}

public String getDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(9);
		String returnValue = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return description;
}

public ManagedSystemElement getLogicalFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(10);
		ManagedSystemElement returnValue = (ManagedSystemElement)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return super.getLogicalFacet();
}

public ManagedSystemElement getPhysicalFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(11);
		ManagedSystemElement returnValue = (ManagedSystemElement)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return super.getPhysicalFacet();
}

public ManagedSystemElement getPrimaryFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(12);
		ManagedSystemElement returnValue = (ManagedSystemElement)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return primaryFacet;
}

public String getStatusDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(13);
		String returnValue = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return super.getStatusDescription();
}

public IdentitySet getSubelements() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(14);
		IdentitySet returnValue = (IdentitySet)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return super.getSubelements();
}

public Sequence getSubelements(Class aClass) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(15);
		messenger.encodeClass(aClass);
		Sequence returnValue = (Sequence)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return super.getSubelements(aClass);
}

public IdentitySet getSubfacets() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(16);
		IdentitySet returnValue = (IdentitySet)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return super.getSubfacets();
}

public ManagedSystemElement getSuperelement() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(17);
		ManagedSystemElement returnValue = (ManagedSystemElement)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return superelement;
}

public boolean isInstalled() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(18);
		boolean returnValue = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return returnValue;
	}
	else return installed;
}

public TransactionEvent refreshMaster() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(19);
		TransactionEvent returnValue = (TransactionEvent)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return super.refreshMaster();
}

public boolean representsSameThingAs(ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(20);
		messenger.encodeCoordinatedObject(element);
		boolean returnValue = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return returnValue;
	}
	else return super.representsSameThingAs(element);
}

public void setCaption(String aCaption) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(21);
		messenger.encodeString(aCaption);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// Same sequence as setName: record under "caption", assign, then commit the statement.
			transaction.update(this, "caption", aCaption, "objectUpdated");
			caption = aCaption;
		transaction.commitStatement();
	}
	else caption = aCaption;
	}
}

public void setDescription(String aDescription) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(22);
		messenger.encodeString(aDescription);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// Same sequence as setName, under the field name "description".
			transaction.update(this, "description", aDescription, "objectUpdated");
			description = aDescription;
		transaction.commitStatement();
	}
	else description = aDescription;
	}
}

public void setInstalled(boolean aBoolean) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(23);
		messenger.encodeBoolean(aBoolean);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// The boolean is boxed because the transaction update takes an object value.
			transaction.update(this, "installed", new Boolean(aBoolean), "objectUpdated");
			installed = aBoolean;
		transaction.commitStatement();
	}
	else installed = aBoolean;
	}
}

/**
 * The local path goes through updateParentField by field name instead of an explicit transaction
 * block, unlike the plain setters.
 */
public void setPrimaryFacet(ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(24);
		messenger.encodeCoordinatedObject(element);
		messenger.sendRequest();
		messenger.free();
	}
	else updateParentField("primaryFacet", element);
}

/**
 * Same pattern as setPrimaryFacet, for the "superelement" field.
 */
public void setSuperelement(ManagedSystemElement aManagedSystemElement) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(25);
		messenger.encodeCoordinatedObject(aManagedSystemElement);
		messenger.sendRequest();
		messenger.free();
	}
	else updateParentField("superelement", aManagedSystemElement);
}

/**
 * Requests 26 to 31 correspond, in order, to the six TestModule methods listed in
 * getExportDescriptors.
 */
public Sequence getUnitTests() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(26);
		Sequence returnValue = (Sequence)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return super.getUnitTests();
}

/**
 * When forwarded, the node lookup and the choice of module in TestModule.newTask happen on the
 * receiving side.
 */
public TestTask newTask(String nodeName, String selector, Command command) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(27);
		messenger.encodeString(nodeName);
		messenger.encodeString(selector);
		// The command is sent with encodeReference, while the filter and connection above use
		// encodeCoordinatedObject.
		messenger.encodeReference(command);
		TestTask returnValue = (TestTask)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return super.newTask(nodeName, selector, command);
}

public void shutdown() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(28);
		messenger.sendRequest();
		messenger.free();
	}
	else super.shutdown();
}

public TestTask spawnTask(String selector, Command command) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(29);
		messenger.encodeString(selector);
		messenger.encodeReference(command);
		TestTask returnValue = (TestTask)messenger.sendRequest().decodeObject();
		messenger.free();
		return returnValue;
	}
	else return super.spawnTask(selector, command);
}

/**
 * Forwarding startup means the remote side runs the startup hook.
 */
public void startup() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(30);
		messenger.sendRequest();
		messenger.free();
	}
	else super.startup();
}

/**
 * The delay travels as an integer; locally it falls through to TestModule's sleep.
 */
public void yield(int milliseconds) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(31);
		messenger.encodeInteger(milliseconds);
		messenger.sendRequest();
		messenger.free();
	}
	else super.yield(milliseconds);
}

public void encodeState(TransportOutputStream aTransportOutputStream) {
	// The order here is the wire format: the state as a short, three strings, a boolean, then a
	// parent object, a collection, an object and a collection. decodeState must read them in
	// exactly this order, so adding a field means changing both methods.
	aTransportOutputStream.encodeShort(coordinationState);
	aTransportOutputStream.encodeString(name);
	aTransportOutputStream.encodeString(description);
	aTransportOutputStream.encodeString(caption);
	aTransportOutputStream.encodeBoolean(installed);
	aTransportOutputStream.encodeCoordinatedObject(superelement);
	aTransportOutputStream.encodeCollection(subelements);
	aTransportOutputStream.encodeCoordinatedObject(primaryFacet);
	aTransportOutputStream.encodeCollection(subfacets);
}

public void decodeState(TransportInputStream aTransportInputStream) {
	coordinationState = aTransportInputStream.decodeShort();
	// Strings written with encodeString are read back through decodeObject and cast.
	name = (String)aTransportInputStream.decodeObject();
	description = (String)aTransportInputStream.decodeObject();
	caption = (String)aTransportInputStream.decodeObject();
	installed = aTransportInputStream.decodeBoolean();
	superelement = (ManagedSystemElement)aTransportInputStream.decodeObject();
	// Collections written with encodeCollection come back as objects cast to IdentitySet.
	subelements = (IdentitySet)aTransportInputStream.decodeObject();
	primaryFacet = (ManagedSystemElement)aTransportInputStream.decodeObject();
	subfacets = (IdentitySet)aTransportInputStream.decodeObject();
}

public boolean isCoordinated() {
	// Returns true for every instance of this class.
	return true;
}

/**
 * coordinationState is not copied, and the sets and parent references are shared with anObject
 * rather than cloned.
 */
public void copyFrom(CoordinatedObject anObject) {
	name = ((TestModuleX)anObject).name;
	description = ((TestModuleX)anObject).description;
	caption = ((TestModuleX)anObject).caption;
	installed = ((TestModuleX)anObject).installed;
	superelement = ((TestModuleX)anObject).superelement;
	subelements = ((TestModuleX)anObject).subelements;
	primaryFacet = ((TestModuleX)anObject).primaryFacet;
	subfacets = ((TestModuleX)anObject).subfacets;
}

// pairs of method name and parameter descriptor (null when the method takes none)
public static String[] getExportDescriptors() {
// Each method name is followed by its JVM parameter descriptor, so "I" marks yield's int argument.
return new String[] {
"getUnitTests", null,
	"newTask", "Ljava/lang/String;Ljava/lang/String;Lcom/solvino/coordinator/taskMgr/Command;",
	"shutdown", null,
	"spawnTask", "Ljava/lang/String;Lcom/solvino/coordinator/taskMgr/Command;",
	"startup", null,
	"yield", "I"
};}


}
