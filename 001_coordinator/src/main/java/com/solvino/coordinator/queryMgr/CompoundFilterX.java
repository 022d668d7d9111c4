package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;
import java.util.Vector;

/**
 * An extension of CompoundFilter used in coordinated contexts. It is in fact 
 * this class that implements coordination primitives related to coordinated filters.
 */
public abstract class CompoundFilterX extends CompoundFilter {

/**
 * This instance method sends a "deleteMaster" message to the master coordinator of this object.
 */
public void deleteMaster() {
	ClientMessenger messenger;
	
	// Lifecycle requests forward when either bit of 0xc is set in coordinationState. The attribute
	// and filter methods further down test only bit 4, so with just bit 8 set, those run locally
	// while this one forwards.
	if ((coordinationState & 0xc) != 0) {
		// Each request here uses its own messenger index. The indexes run from 0 to 36 in method
		// order, and no two methods in this class share one.
		messenger = getClientMessenger(0);
		messenger.sendRequest();
		messenger.free();
	} else super.deleteMaster();
}

/**
 * This instance method sends a "disableResourceCommits" message to the master coordinator of this object.
 */
public void disableResourceCommits() {
	ClientMessenger messenger;
	
	if ((coordinationState & 0xc) != 0) {
		messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
	} else super.disableResourceCommits();
}

/**
 * This instance method sends a "performQuery" message to the master coordinator of this object.
 * Query contents are specified as an object of class Filter.
 * @param queryLanguage java.lang.String
 * @param queryContents com.solvino.coordinator.queryMgr.Filter
 * @return com.solvino.coordinator.utilities.Sequence
 */
public com.solvino.coordinator.utilities.Sequence performQuery(
	String queryLanguage,
	com.solvino.coordinator.queryMgr.Filter queryContents) {

	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 0xc) != 0) {
	
		messenger = getClientMessenger(2);
		messenger.encodeString(queryLanguage);
		messenger.encodeCoordinatedObject(queryContents);
		// The reply is decoded before free() is called, while the messenger is still held. A null
		// reply passes the cast, but any reply that is not a Sequence throws ClassCastException.
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return(com.solvino.coordinator.utilities.Sequence) result;
	} else
		return super.performQuery(queryLanguage, queryContents);
}

/**
 * This instance method sends a "purgeMaster" message to the master coordinator of this object.
 */
public void purgeMaster() {
	ClientMessenger messenger;
	
	if ((coordinationState & 0xc) != 0) {
		messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
	} else super.purgeMaster();
}

/**
 * This instance method sends a "storeMaster" message to the master coordinator of this object.
 * @return boolean
 */
public boolean storeMaster() {
	ClientMessenger messenger;
	boolean result;
	
	if ((coordinationState & 0xc) != 0) {
		messenger = getClientMessenger(4);
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		
		return result;
	} else
		return super.storeMaster();
}

/**
 * This instance method sends a "storeMaster" message to the master coordinator of this object.
 * The database connection over which the store is to be done is specified as parameter.
 * @param databaseConnection com.solvino.coordinator.databaseMgr.DatabaseConnection
 * @return boolean
 */
public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection databaseConnection) {
	ClientMessenger messenger;
	boolean result;
	
	if ((coordinationState & 0xc) != 0) {
		messenger = getClientMessenger(5);
		messenger.encodeCoordinatedObject(databaseConnection);
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		
		return result;
	} else
		return super.storeMaster(databaseConnection);
}

/**
 * This instance method returns this object's management name.
 * @return java.lang.String
 */
public String privateGetName() {
	Object result;
	ClientMessenger messenger;
	
	// This accessor and those below forward only when bit 4 is set. Otherwise they return the
	// local field or the superclass value.
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(6);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (String) result;
	} else
		return name;
}

public void setName(String newName) {
	ClientMessenger messenger;
	AbstractTransaction transaction;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(7);
		messenger.encodeString(newName);
		messenger.sendRequest();
		messenger.free();
	} else if (localId != 0) {
		transaction = getTransaction();
		// update is called before the field is assigned, so during update the field still holds
		// the old value. commitStatement runs only after the assignment. With localId 0, the field
		// is set with no transaction record.
		transaction.update(this, "name", newName, "objectUpdated");
		name = newName;
		transaction.commitStatement();
	} else name = newName;
}

public String getCaption() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(8);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (String) result;
	} else
		return caption;
}

public String getDescription() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(9);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (String) result;
	} else
		return description;
}

public ManagedSystemElement getLogicalFacet() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(10);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (ManagedSystemElement) result;
	} else
		return super.getLogicalFacet();
}

public ManagedSystemElement getPhysicalFacet() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(11);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (ManagedSystemElement) result;
	} else
		return super.getPhysicalFacet();
}

public ManagedSystemElement getPrimaryFacet() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(12);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (ManagedSystemElement) result;
	} else
		return primaryFacet;
}

public String getStatusDescription() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(13);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (String) result;
	} else
		return super.getStatusDescription();
}

public IdentitySet getSubelements() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(14);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (IdentitySet) result;
	} else
		return super.getSubelements();
}

public Sequence getSubelements(Class subelementsClass) {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(15);
		messenger.encodeClass(subelementsClass);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (Sequence) result;
	} else
		return super.getSubelements(subelementsClass);
}

public IdentitySet getSubfacets() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(16);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (IdentitySet) result;
	} else
		return super.getSubfacets();
}

public ManagedSystemElement getSuperelement() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(17);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (ManagedSystemElement) result;
	} else
		return superelement;
}

public boolean isInstalled() {
	boolean result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(18);
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		
		return result;
	} else
		return installed;
}

public TransactionEvent refreshMaster() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(19);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (TransactionEvent) result;
	} else
		return super.refreshMaster();
}

public boolean representsSameThingAs(ManagedSystemElement element) {
	boolean result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(20);
		messenger.encodeCoordinatedObject(element);
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		
		return result;
	} else
		return super.representsSameThingAs(element);
}

public void setCaption(String newCaption) {
	ClientMessenger messenger;
	AbstractTransaction transaction;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(21);
		messenger.encodeString(newCaption);
		messenger.sendRequest();
		messenger.free();
	} else if (localId != 0) {
		transaction = getTransaction();
		transaction.update(this, "caption", newCaption, "objectUpdated");
		// Same record, assign, commit order as setName.
		caption = newCaption;
		transaction.commitStatement();
	} else caption = newCaption;
}

public void setDescription(String newDescription) { 
	ClientMessenger messenger;
	AbstractTransaction transaction;

	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(22);
		messenger.encodeString(newDescription);
		messenger.sendRequest();
		messenger.free();
	} else if (localId != 0) {
		transaction = getTransaction();
		transaction.update(this, "description", newDescription, "objectUpdated");
		// Same record, assign, commit order as setName.
		description = newDescription;
		transaction.commitStatement();
	} else description = newDescription;
}

public void setInstalled(boolean newState) {
	ClientMessenger messenger;
	AbstractTransaction transaction;

	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(23);
		messenger.encodeBoolean(newState);
		messenger.sendRequest();
		messenger.free();
	} else if (localId != 0) {
		transaction = getTransaction();
		// The boolean is boxed because update takes an Object value.
		transaction.update(this, "installed", new Boolean(newState), "objectUpdated");
		installed = newState;
		transaction.commitStatement();
	} else installed = newState;
}

public void setPrimaryFacet(ManagedSystemElement element) {
	ClientMessenger messenger;

	// Unlike the other setters, the local path has no localId check. updateParentField receives
	// the field name and the new element.
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(24);
		messenger.encodeCoordinatedObject(element);
		messenger.sendRequest();
		messenger.free();
	} else updateParentField("primaryFacet", element);
}

public void setSuperelement(ManagedSystemElement element) {
	ClientMessenger messenger;

	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(25);
		messenger.encodeCoordinatedObject(element);
		messenger.sendRequest();
		messenger.free();
	} else updateParentField("superelement", element);
}

/**
 * This instance method sends an 'accepts' message to the master coordinator of this object.
 * Data specifying the evaluation of the filter upon the Object specified as argument.
 * @param testData java.lang.Object
 * @return boolean
 */
public boolean accepts(Object testData) {
	boolean result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {

		messenger = getClientMessenger(26);
		// testData is sent with encodeReference rather than encodeCoordinatedObject, as are the
		// iterators and the translator below.
		messenger.encodeReference(testData);
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		
		return result;
	} else return super.accepts(testData);
}

/**
 * This instance method returns a filter representing the conjunction of this filter with the filter received as argument.
 * @param argument com.solvino.coordinator.queryMgr.Filter
 * @return com.solvino.coordinator.queryMgr.Filter
 */
public com.solvino.coordinator.queryMgr.Filter and(com.solvino.coordinator.queryMgr.Filter argument) {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(27);
		messenger.encodeCoordinatedObject(argument);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (Filter) result;
	} else return super.and(argument);
}

/**
 * This instance method sends an 'elementsFrom' message to the master coordinator of this object.
 * @param anIterator java.util.Iterator
 * @return java.util.Iterator
 */
public Iterator elementsFrom(java.util.Iterator anIterator) {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(28);
		messenger.encodeReference(anIterator);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (Iterator) result;
	} else return super.elementsFrom(anIterator);
}

/**
 * This instance method sends a 'getReplicationDepth' message to the master coordinator of this object.
 * @return int
 */
public int getReplicationDepth() {
	int result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(29);
		// The depth comes back as an int. The local path returns the field directly rather than
		// calling super.
		result = messenger.sendRequest().decodeInteger();
		messenger.free();
		
		return result;
	} else return replicationDepth;
}

/**
 * This instance method sends a 'getScopeClass' message to the master coordinator of this object.
 * @return java.lang.Class
 */
public java.lang.Class getScopeClass() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(30);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (java.lang.Class) result;
	} else return scopeClass;
}

/**
 * This instance method sends a 'getSource' message to the master coordinator of this object.
 * @return com.solvino.coordinator.queryMgr.Filter
 */
public com.solvino.coordinator.queryMgr.Filter getSource() {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(31);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (Filter) result;
	} else return source;
}

/**
 * This instance method sends an 'iterateOver' message to the master coordinator of this object.
 * @param anIterator java.util.Iterator
 * @return java.util.Iterator
 */
public java.util.Iterator iterateOver(java.util.Iterator anIterator) {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(32);
		messenger.encodeReference(anIterator);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (Iterator) result;
	} else return super.iterateOver(anIterator);
}

/**
 * This instance method sends a 'selectFrom' message to the master coordinator of this object.
 * @param argument com.solvino.coordinator.queryMgr.Filter
 * @return com.solvino.coordinator.queryMgr.Filter
 */
public com.solvino.coordinator.queryMgr.Filter selectFrom(com.solvino.coordinator.queryMgr.Filter argument) {
	Object result;
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(33);
		messenger.encodeCoordinatedObject(argument);
		result = messenger.sendRequest().decodeObject();
		messenger.free();
		
		return (Filter) result;
	} else return super.selectFrom(argument);
}

/**
 * This instance method sends a 'setReplicationDepth' message to the master coordinator of this object.
 * @param newDepth int
 */
public void setReplicationDepth(int newDepth) {
	ClientMessenger messenger;
	AbstractTransaction transaction;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(34);
		messenger.encodeInteger(newDepth);
		messenger.sendRequest();
		messenger.free();
	} else if (localId != 0) {
		transaction = getTransaction();
		// The int is boxed because update takes an Object value.
		transaction.update(this, "replicationDepth", new Integer(newDepth), "objectUpdated");
		replicationDepth = newDepth;
		transaction.commitStatement();
	} else replicationDepth = newDepth;
}

/**
 * This instance method sends a 'setScopeClass' message to the master coordinator of this object.
 * @param newScopeClass java.lang.Class
 */
public void setScopeClass(java.lang.Class newScopeClass) {
	ClientMessenger messenger;
	AbstractTransaction transaction;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(35);
		messenger.encodeClass(newScopeClass);
		messenger.sendRequest();
		messenger.free();
	} else if (localId != 0) {
		transaction = getTransaction();
		transaction.update(this, "scopeClass", newScopeClass, "objectUpdated");
		scopeClass = newScopeClass;
		transaction.commitStatement();
	} else scopeClass = newScopeClass;
}

/**
 * This instance method sends a 'translate' message to the master coordinator of this object.
 * @param queryInterpreter com.solvino.coordinator.queryMgr.IQueryTranslator
 */
public void translate(com.solvino.coordinator.queryMgr.IQueryTranslator queryInterpreter) {
	ClientMessenger messenger;
	
	if ((coordinationState & 4) != 0) {
		messenger = getClientMessenger(36);
		messenger.encodeReference(queryInterpreter);
		messenger.sendRequest();
		messenger.free();
	} else super.translate(queryInterpreter);
}

/**
 * decodeState reads fields in exactly this order. Adding, removing or reordering a field needs the
 * same change in both methods, or every later field is read from the wrong position.
 */
public void encodeState(TransportOutputStream tos) {
	/* Encode the coordinated state */
	tos.encodeShort(coordinationState);
	tos.encodeString(name);
	tos.encodeString(description);
	tos.encodeString(caption);
	tos.encodeBoolean(installed);
	tos.encodeCoordinatedObject(superelement);
	tos.encodeCollection(subelements);
	tos.encodeCoordinatedObject(primaryFacet);
	tos.encodeCollection(subfacets);
	tos.encodeClass(scopeClass);
	tos.encodeCoordinatedObject(source);
	tos.encodeInteger(replicationDepth);
	tos.encodeVector(components);
}

/**
 * Strings and collections written with typed encoders are read back with decodeObject and cast. A
 * value of another type in the stream throws ClassCastException at its cast.
 */
public void decodeState(TransportInputStream tis) {
	// coordinationState is read from the stream, so after decoding, the 4 and 0xc tests in the
	// other methods follow the sender's state.
	coordinationState = tis.decodeShort();
	name = (String) tis.decodeObject();
	description = (String) tis.decodeObject();
	caption = (String) tis.decodeObject();
	installed = tis.decodeBoolean();
	superelement = (ManagedSystemElement) tis.decodeObject();
	subelements = (IdentitySet) tis.decodeObject();
	primaryFacet = (ManagedSystemElement) tis.decodeObject();
	subfacets = (IdentitySet) tis.decodeObject();
	scopeClass = (Class) tis.decodeObject();
	source = (Filter) tis.decodeObject();
	replicationDepth = tis.decodeInteger();
	components = (Vector) tis.decodeObject();
}

/**
 * Always true for this class, whatever coordinationState holds.
 */
public boolean isCoordinated() {
	return true;
}

/**
 * Copies every encoded field except coordinationState, so this object keeps its own forwarding
 * behaviour. Collections and referenced elements are assigned, not duplicated, so both objects
 * share the same IdentitySet and Vector instances afterwards. Throws ClassCastException unless
 * anObject is a CompoundFilterX.
 */
public void copyFrom(CoordinatedObject anObject) {
	/* Copy managed object state */
	name = ((CompoundFilterX) anObject).name;
	description = ((CompoundFilterX) anObject).description;
	caption = ((CompoundFilterX) anObject).caption;
	installed = ((CompoundFilterX) anObject).installed;
	superelement = ((CompoundFilterX) anObject).superelement;
	subelements = ((CompoundFilterX) anObject).subelements;
	primaryFacet = ((CompoundFilterX) anObject).primaryFacet;
	subfacets = ((CompoundFilterX) anObject).subfacets;
	scopeClass = ((CompoundFilterX) anObject).scopeClass;
	source = ((CompoundFilterX) anObject).source;
	replicationDepth = ((CompoundFilterX) anObject).replicationDepth;
	components = ((CompoundFilterX) anObject).components;
}

/**
 * A new empty array is built on each call, so a change to the result does not affect later calls.
 */
public static String[] getExportDescriptors() {
	String[] descriptors = {};

	return descriptors;
}

}
