/*
 * Gives a class-set filter a second mode in which its calls go through a ClientMessenger instead
 * of running on the local fields. Each public operation first tests bits of coordinationState:
 * when they are set it gets a messenger by an integer request code, encodes the arguments in
 * order, sends the request, decodes any result from the reply and frees the messenger; otherwise
 * it reads or writes the local field or calls the ClassSetFilter method. Local setters on an
 * object with a nonzero localId record the change in the current transaction. encodeState and
 * decodeState move the whole field set over a transport stream in one fixed order.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Collection;
import java.util.Iterator;

/**
 * Each forwarding method passes its own integer code to getClientMessenger, and overloads get
 * different codes, for example 4 for storeMaster() and 5 for storeMaster(connection), 14 and 15
 * for the two getSubelements.
 */
public class ClassSetFilterX extends ClassSetFilter {

/**
 * The master operations from here through storeMaster(connection) test mask 12, which is nonzero
 * when bit 4 or bit 8 is set, while the accessors below test mask 4 only. With coordinationState
 * 8, for instance, 8 & 12 = 8 forwards deleteMaster, but 8 & 4 = 0 makes privateGetName return the
 * local name.
 */
public void deleteMaster() {
	if ((coordinationState & 12) != 0) {
		// No arguments are encoded, so the request carries only code 0, and the reply is not read
		// before free.
		ClientMessenger messenger = getClientMessenger(0);
		messenger.sendRequest();
		messenger.free();
		}
	else super.deleteMaster();
}
public void disableResourceCommits() {
	if ((coordinationState & 12) != 0) {
		ClientMessenger messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
		}
	else super.disableResourceCommits();
}
public Sequence performQuery(String query, Filter filter) {
	if ((coordinationState & 12) != 0) {
		ClientMessenger messenger = getClientMessenger(2);
		// Arguments are encoded in parameter order, query first and filter second, before
		// sendRequest; the decoded reply is cast to Sequence on return, so a reply of another type
		// throws ClassCastException there.
		messenger.encodeString(query);
		messenger.encodeCoordinatedObject(filter);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(Sequence)(result);
		}
	else return super.performQuery(query,filter);
}
public void purgeMaster() {
	if ((coordinationState & 12) != 0) {
		ClientMessenger messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
		}
	else super.purgeMaster();
}
public boolean storeMaster() {
	if ((coordinationState & 12) != 0) {
		ClientMessenger messenger = getClientMessenger(4);
		// The boolean is decoded from the reply that sendRequest returns, and only after that is
		// the messenger freed.
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
		}
	else return super.storeMaster();
}
public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
	if ((coordinationState & 12) != 0) {
		ClientMessenger messenger = getClientMessenger(5);
		messenger.encodeCoordinatedObject(connection);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
		}
	else return super.storeMaster(connection);
}
/**
 * Field accessors test only bit 4; with it clear the name field is returned directly, with no
 * transaction or messenger involved.
 */
public String privateGetName() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(6);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(String)(result);
		}
	else return name;
}
/**
 * In forwarded mode code 7 is sent with the new name and the local field is left unchanged.
 */
public void setName(String name) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(7);
		messenger.encodeString(name);
		messenger.sendRequest();
		messenger.free();
		}
	else {
		// A localId of 0 skips the transaction and assigns directly. Any other value records the
		// change first: update is called while this.name still holds the previous value, then the
		// field is assigned, then commitStatement ends the step, and the other setters that use
		// getTransaction keep the same update, assign, commit order.
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "name", name, "objectUpdated");
			this.name = name;
			transaction.commitStatement();
			}
		else this.name = name;
		}
}
public String getCaption() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(8);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(String)(result);
		}
	else return caption;
}
public String getDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(9);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(String)(result);
		}
	else return description;
}
/**
 * With bit 4 clear this reads through the ClassSetFilter getter rather than a field, whereas
 * getPrimaryFacet below returns its field directly.
 */
public com.solvino.coordinator.systemMgr.ManagedSystemElement getLogicalFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(10);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(com.solvino.coordinator.systemMgr.ManagedSystemElement)(result);
		}
	else return super.getLogicalFacet();
}
public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(11);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(com.solvino.coordinator.systemMgr.ManagedSystemElement)(result);
		}
	else return super.getPhysicalFacet();
}
public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(12);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(com.solvino.coordinator.systemMgr.ManagedSystemElement)(result);
		}
	else return primaryFacet;
}
public String getStatusDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(13);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(String)(result);
		}
	else return super.getStatusDescription();
}
public IdentitySet getSubelements() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(14);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(IdentitySet)(result);
		}
	else return super.getSubelements();
}
/**
 * The element class is sent with encodeClass and the reply is cast to Sequence, while the
 * no-argument overload above sends code 14 and casts to IdentitySet.
 */
public Sequence getSubelements(Class elementClass) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(15);
		messenger.encodeClass(elementClass);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(Sequence)(result);
		}
	else return super.getSubelements(elementClass);
}
public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(16);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(com.solvino.coordinator.utilities.IdentitySet)(result);
		}
	else return super.getSubfacets();
}
public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(17);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(com.solvino.coordinator.systemMgr.ManagedSystemElement)(result);
		}
	else return superelement;
}
public boolean isInstalled() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(18);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
		}
	else return installed;
}
/**
 * Unlike storeMaster and purgeMaster, refreshMaster tests mask 4, so a coordinationState of 8
 * alone runs the local refresh.
 */
public TransactionEvent refreshMaster() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(19);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(TransactionEvent)(result);
		}
	else return super.refreshMaster();
}
public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(20);
		messenger.encodeCoordinatedObject(element);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
		}
	else return super.representsSameThingAs(element);
}
public void setCaption(String caption) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(21);
		messenger.encodeString(caption);
		messenger.sendRequest();
		messenger.free();
		}
	else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "caption", caption, "objectUpdated");
			this.caption = caption;
			transaction.commitStatement();
			}
		else this.caption = caption;
		}
}
public void setDescription(String description) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(22);
		messenger.encodeString(description);
		messenger.sendRequest();
		messenger.free();
		}
	else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "description", description, "objectUpdated");
			this.description = description;
			transaction.commitStatement();
			}
		else this.description = description;
		}
}
public void setInstalled(boolean installed) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(23);
		messenger.encodeBoolean(installed);
		messenger.sendRequest();
		messenger.free();
		}
	else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// The primitive is boxed into a Boolean for the transaction's update call, while the
			// field itself keeps the primitive value.
			transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
			this.installed = installed;
			transaction.commitStatement();
			}
		else this.installed = installed;
		}
}
public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(24);
		messenger.encodeCoordinatedObject(element);
		messenger.sendRequest();
		messenger.free();
		}
	else updateParentField("primaryFacet", element);
}
public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(25);
		messenger.encodeCoordinatedObject(element);
		messenger.sendRequest();
		messenger.free();
		}
	else updateParentField("superelement", element);
}
/**
 * Sends code 37. The argument goes with encodeReference, as do the Iterator, Collection and
 * translator arguments below, while filters, system elements and the database connection use
 * encodeCoordinatedObject.
 */
public boolean accepts(Object object) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(37);
		messenger.encodeReference(object);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
		}
	else return super.accepts(object);
}
public Filter and(Filter filter) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(27);
		messenger.encodeCoordinatedObject(filter);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(Filter)(result);
		}
	else return super.and(filter);
}
public Iterator elementsFrom(Iterator objects) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(28);
		messenger.encodeReference(objects);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(Iterator)(result);
		}
	else return super.elementsFrom(objects);
}
/**
 * The reply is decoded with decodeInteger to match the int return; in local mode the field is
 * returned without calling the superclass.
 */
public int getReplicationDepth() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(29);
		int result = messenger.sendRequest().decodeInteger();
		messenger.free();
		return result;
		}
	else return replicationDepth;
}
public Class getScopeClass() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(30);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(Class)(result);
		}
	else return scopeClass;
}
public Filter getSource() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(31);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(Filter)(result);
		}
	else return source;
}
public Iterator iterateOver(Iterator source) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(32);
		messenger.encodeReference(source);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(Iterator)(result);
		}
	else return super.iterateOver(source);
}
public Filter selectFrom(Filter source) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(33);
		messenger.encodeCoordinatedObject(source);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(Filter)(result);
		}
	else return super.selectFrom(source);
}
public void setReplicationDepth(int replicationDepth) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(34);
		messenger.encodeInteger(replicationDepth);
		messenger.sendRequest();
		messenger.free();
		}
	else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// The int is boxed to Integer for the transaction, the same way setInstalled boxes its
			// boolean.
			transaction.update(this, "replicationDepth", new Integer(replicationDepth), "objectUpdated");
			this.replicationDepth = replicationDepth;
			transaction.commitStatement();
			}
		else this.replicationDepth = replicationDepth;
		}
}
public void setScopeClass(Class scopeClass) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(35);
		messenger.encodeClass(scopeClass);
		messenger.sendRequest();
		messenger.free();
		}
	else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "scopeClass", scopeClass, "objectUpdated");
			this.scopeClass = scopeClass;
			transaction.commitStatement();
			}
		else this.scopeClass = scopeClass;
		}
}
public void translate(IQueryTranslator translator) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(36);
		messenger.encodeReference(translator);
		messenger.sendRequest();
		messenger.free();
		}
	else super.translate(translator);
}
public void addClass(Class aClass) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(38);
		messenger.encodeClass(aClass);
		messenger.sendRequest();
		messenger.free();
		}
	else super.addClass(aClass);
}
public void addClasses(Collection classes) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(39);
		messenger.encodeReference(classes);
		messenger.sendRequest();
		messenger.free();
		}
	else super.addClasses(classes);
}
public IdentitySet getClasses() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(40);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return(IdentitySet)(result);
		}
	else return classes;
}
/**
 * The set is sent with encodeCollection, whereas addClasses sends its Collection with
 * encodeReference. In local mode the field takes the passed reference itself, not a copy.
 */
public void setClasses(IdentitySet classes) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(41);
		messenger.encodeCollection(classes);
		messenger.sendRequest();
		messenger.free();
		}
	else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "classes", classes, "objectUpdated");
			this.classes = classes;
			transaction.commitStatement();
			}
		else this.classes = classes;
		}
}
/**
 * Writes coordinationState first and then every field in a fixed order. decodeState reads them
 * back in exactly this order, so adding or moving a field means changing both methods together.
 * subelements, subfacets and classes are written with encodeCollection and scopeClass with
 * encodeClass, while decodeState reads all four with decodeObject.
 */
public void encodeState(TransportOutputStream stream) {
	stream.encodeShort(coordinationState);
	stream.encodeString(name);
	stream.encodeString(description);
	stream.encodeString(caption);
	stream.encodeBoolean(installed);
	stream.encodeCoordinatedObject(superelement);
	stream.encodeCollection(subelements);
	stream.encodeCoordinatedObject(primaryFacet);
	stream.encodeCollection(subfacets);
	stream.encodeClass(scopeClass);
	stream.encodeCoordinatedObject(source);
	stream.encodeInteger(replicationDepth);
	stream.encodeCollection(classes);
}
/**
 * Reads fields in the order encodeState writes them. Strings, elements, sets, the class and the
 * source all come back through decodeObject and are cast, so a stream written in another order
 * fails with ClassCastException or silently swaps same-typed fields such as name and description.
 */
public void decodeState(TransportInputStream stream) {
	coordinationState = stream.decodeShort();
	name = (String)(stream.decodeObject());
	description = (String)(stream.decodeObject());
	caption = (String)(stream.decodeObject());
	installed = stream.decodeBoolean();
	superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)(stream.decodeObject());
	subelements = (IdentitySet)(stream.decodeObject());
	primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)(stream.decodeObject());
	subfacets = (com.solvino.coordinator.utilities.IdentitySet)(stream.decodeObject());
	scopeClass = (Class)(stream.decodeObject());
	source = (Filter)(stream.decodeObject());
	replicationDepth = stream.decodeInteger();
	classes = (IdentitySet)(stream.decodeObject());
}
/**
 * Returns true whatever the value of coordinationState.
 */
public boolean isCoordinated() {
	return true;
}
/**
 * The argument is cast to ClassSetFilterX for each field, so any other CoordinatedObject throws
 * ClassCastException at the first assignment. coordinationState is not copied, unlike in
 * decodeState, and sets and element links are shared by reference rather than duplicated.
 */
public void copyFrom(CoordinatedObject object) {
	name = ((ClassSetFilterX)object).name;
	description = ((ClassSetFilterX)object).description;
	caption = ((ClassSetFilterX)object).caption;
	installed = ((ClassSetFilterX)object).installed;
	superelement = ((ClassSetFilterX)object).superelement;
	subelements = ((ClassSetFilterX)object).subelements;
	primaryFacet = ((ClassSetFilterX)object).primaryFacet;
	subfacets = ((ClassSetFilterX)object).subfacets;
	scopeClass = ((ClassSetFilterX)object).scopeClass;
	source = ((ClassSetFilterX)object).source;
	replicationDepth = ((ClassSetFilterX)object).replicationDepth;
	classes = ((ClassSetFilterX)object).classes;
}
/**
 * Returns name and descriptor pairs for accepts, addClass, addClasses, getClasses and setClasses:
 * even indices hold method names and each following odd index holds the JVM type descriptor of
 * that method's single parameter, so the 10 slots hold five pairs.
 */
public static String[] getExportDescriptors() {
	String[] descriptors = new String[10];
	descriptors[0] = "accepts";
	descriptors[1] = "Ljava/lang/Object;";
	descriptors[2] = "addClass";
	descriptors[3] = "Ljava/lang/Class;";
	descriptors[4] = "addClasses";
	descriptors[5] = "Ljava/util/Collection;";
	descriptors[6] = "getClasses";
	// getClasses takes no parameter, and index 7 is never assigned, so it stays null in the
	// returned array.
	descriptors[8] = "setClasses";
	descriptors[9] = "Lcom/solvino/coordinator/utilities/IdentitySet;";
	return descriptors;
}
}
