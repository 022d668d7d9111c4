/*
 * Each overridden operation branches on coordinationState: when the tested bits are set, the call
 * goes into a ClientMessenger obtained with that operation's own index, is sent with sendRequest,
 * has any reply decoded, and the messenger is freed; otherwise the call runs locally, using the
 * inherited fields or the superclass. The delete, disable-commits, query, purge and store calls
 * test mask 0xc, so either of those two bits forwards them, while every later call tests only bit
 * 4. Local setters record the change through the current transaction once localId is non-zero.
 * encodeState, decodeState and copyFrom move the field state in one fixed order, and
 * getExportDescriptors names the exported Filter methods.
 */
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

/**
 * Mask 0xc is 4 plus 8, so with coordinationState 8 deleteMaster forwards its request, while
 * getCaption still returns the local caption field because it tests only bit 4.
 */
public class FilterX extends Filter {
public FilterX() {}
/**
 * Each method asks for a messenger with a distinct index, 0 here up to 36 for translate; for
 * argument-less calls like this one the index is the only thing that tells the requests apart, and
 * the reply is never read.
 */
public void deleteMaster() {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(0); 
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		super.deleteMaster();
	}
}
public void disableResourceCommits() {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(1); 
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		super.disableResourceCommits();
	}
}
/**
 * Arguments are encoded in signature order, query string first and then the filter as a
 * coordinated object; the reply is decoded before free() and cast to Sequence, so a reply of any
 * other type throws ClassCastException.
 */
public Sequence performQuery(String query, Filter filter) {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(2); 
		clientMessenger.encodeString(query);
		clientMessenger.encodeCoordinatedObject(filter);
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (Sequence)result;
	} else {
		return super.performQuery(query, filter);
	}
}
public void purgeMaster() {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(3); 
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		super.purgeMaster();
	}
}
/**
 * Boolean replies are read with decodeBoolean, so no cast is needed; the overload that takes a
 * connection differs only by index 5 and the encoded connection.
 */
public boolean storeMaster() {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(4); 
		boolean result = clientMessenger.sendRequest().decodeBoolean();
		clientMessenger.free();
		return result;
	} else {
		return super.storeMaster();
	}
}
public boolean storeMaster(DatabaseConnection connection) {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(5); 
		clientMessenger.encodeCoordinatedObject(connection);
		boolean result = clientMessenger.sendRequest().decodeBoolean();
		clientMessenger.free();
		return result;
	} else {
		return super.storeMaster(connection);
	}
}
/**
 * From here on every accessor forwards only when bit 4 is set; with bit 8 alone this returns the
 * local name field directly.
 */
public String privateGetName() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(6); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (String)result;
	} else {
		return name;
	}
}
/**
 * Locally, a non-zero localId routes the change through getTransaction(): update receives the
 * field name, the new value and the label "objectUpdated" while name still holds the old value,
 * the field is then assigned, and commitStatement runs last; with localId 0 the field is set with
 * no transaction. setCaption, setDescription, setInstalled, setReplicationDepth and setScopeClass
 * follow the same sequence.
 */
public void setName(String newName) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(7); 
		clientMessenger.encodeString(newName);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		if (localId != 0) {
			AbstractTransaction t = getTransaction();
			t.update(this, "name", newName, "objectUpdated");
			name = newName;
			t.commitStatement();
		} else {
			name = newName;
		}
	}
}
public String getCaption() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(8); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (String)result;
	} else {
		return caption;
	}
}
public String getDescription() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(9); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (String)result;
	} else {
		return description;
	}
}
/**
 * Local branches differ: getPrimaryFacet and getSuperelement read their fields directly, while
 * this method and getPhysicalFacet defer to the superclass, so a change in Filter affects only
 * their local path.
 */
public ManagedSystemElement getLogicalFacet() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(10); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (ManagedSystemElement)result;
	} else {
		return super.getLogicalFacet();
	}
}
public ManagedSystemElement getPhysicalFacet() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(11); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (ManagedSystemElement)result;
	} else {
		return super.getPhysicalFacet();
	}
}
public ManagedSystemElement getPrimaryFacet() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(12); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (ManagedSystemElement)result;
	} else {
		return primaryFacet;
	}
}
public String getStatusDescription() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(13); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (String)result;
	} else {
		return super.getStatusDescription();
	}
}
public IdentitySet getSubelements() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(14); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (IdentitySet)result;
	} else {
		return super.getSubelements();
	}
}
/**
 * The class argument is written with encodeClass and the reply is cast to Sequence, whereas the
 * argument-less overload returns an IdentitySet.
 */
public Sequence getSubelements(Class cls) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(15); 
		clientMessenger.encodeClass(cls);
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (Sequence)result;
	} else {
		return super.getSubelements(cls);
	}
}
public IdentitySet getSubfacets() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(16); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (IdentitySet)result;
	} else {
		return super.getSubfacets();
	}
}
public ManagedSystemElement getSuperelement() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(17); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (ManagedSystemElement)result;
	} else {
		return superelement;
	}
}
public boolean isInstalled() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(18); 
		boolean result = clientMessenger.sendRequest().decodeBoolean();
		clientMessenger.free();
		return result;
	} else {
		return installed;
	}
}
public TransactionEvent refreshMaster() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(19); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (TransactionEvent)result;
	} else {
		return super.refreshMaster();
	}
}
public boolean representsSameThingAs(ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(20); 
		clientMessenger.encodeCoordinatedObject(element);
		boolean result = clientMessenger.sendRequest().decodeBoolean();
		clientMessenger.free();
		return result;
	} else {
		return super.representsSameThingAs(element);
	}
}
public void setCaption(String newCaption) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(21); 
		clientMessenger.encodeString(newCaption);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		if (localId != 0) {
			AbstractTransaction t = getTransaction();
			t.update(this, "caption", newCaption, "objectUpdated");
			caption = newCaption;
			t.commitStatement();
		} else {
			caption = newCaption;
		}
	}
}
public void setDescription(String newDescription) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(22); 
		clientMessenger.encodeString(newDescription);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		if (localId != 0) {
			AbstractTransaction t = getTransaction();
			t.update(this, "description", newDescription, "objectUpdated");
			description = newDescription;
			t.commitStatement();
		} else {
			description = newDescription;
		}
	}
}
/**
 * update takes an object value, so the boolean is boxed into a Boolean before it is logged;
 * setReplicationDepth boxes its int into an Integer in the same way.
 */
public void setInstalled(boolean newInstalled) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(23); 
		clientMessenger.encodeBoolean(newInstalled);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		if (localId != 0) {
			AbstractTransaction t = getTransaction();
			t.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
			installed = newInstalled;
			t.commitStatement();
		} else {
			installed = newInstalled;
		}
	}
}
/**
 * The local branch passes the field name to updateParentField instead of following the update,
 * assign and commitStatement sequence of the plain setters; setSuperelement does the same.
 */
public void setPrimaryFacet(ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(24); 
		clientMessenger.encodeCoordinatedObject(element);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		updateParentField("primaryFacet", element);
	}
}
public void setSuperelement(ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(25); 
		clientMessenger.encodeCoordinatedObject(element);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		updateParentField("superelement", element);
	}
}
/**
 * Arguments that need not be coordinated objects, namely the tested object, iterators and the
 * translator, are sent with encodeReference, while Filter and element arguments go through
 * encodeCoordinatedObject.
 */
public boolean accepts(Object object) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(26); 
		clientMessenger.encodeReference(object);
		boolean result = clientMessenger.sendRequest().decodeBoolean();
		clientMessenger.free();
		return result;
	} else {
		return super.accepts(object);
	}
}
public Filter and(Filter filter) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(27); 
		clientMessenger.encodeCoordinatedObject(filter);
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (Filter)result;
	} else {
		return super.and(filter);
	}
}
public Iterator elementsFrom(Iterator iterator) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(28); 
		clientMessenger.encodeReference(iterator);
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (Iterator)result;
	} else {
		return super.elementsFrom(iterator);
	}
}
public int getReplicationDepth() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(29); 
		int result = clientMessenger.sendRequest().decodeInteger();
		clientMessenger.free();
		return result;
	} else {
		return replicationDepth;
	}
}
public Class getScopeClass() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(30); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (Class)result;
	} else {
		return scopeClass;
	}
}
public Filter getSource() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(31); 
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (Filter)result;
	} else {
		return source;
	}
}
public Iterator iterateOver(Iterator iterator) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(32); 
		clientMessenger.encodeReference(iterator);
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (Iterator)result;
	} else {
		return super.iterateOver(iterator);
	}
}
public Filter selectFrom(Filter filter) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(33); 
		clientMessenger.encodeCoordinatedObject(filter);
		Object result = clientMessenger.sendRequest().decodeObject();
		clientMessenger.free();
		return (Filter)result;
	} else {
		return super.selectFrom(filter);
	}
}
public void setReplicationDepth(int newDepth) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(34); 
		clientMessenger.encodeInteger(newDepth);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		if (localId != 0) {
			AbstractTransaction t = getTransaction();
			t.update(this, "replicationDepth", new Integer(newDepth), "objectUpdated");
			replicationDepth = newDepth;
			t.commitStatement();
		} else {
			replicationDepth = newDepth;
		}
	}
}
/**
 * The Class value is written with encodeClass when forwarded, but is passed to update unchanged
 * locally because it is already an object.
 */
public void setScopeClass(Class newScopeClass) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(35); 
		clientMessenger.encodeClass(newScopeClass);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		if (localId != 0) {
			AbstractTransaction t = getTransaction();
			t.update(this, "scopeClass", newScopeClass, "objectUpdated");
			scopeClass = newScopeClass;
			t.commitStatement();
		} else {
			scopeClass = newScopeClass;
		}
	}
}
public void translate(IQueryTranslator translator) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger clientMessenger = getClientMessenger(36); 
		clientMessenger.encodeReference(translator);
		clientMessenger.sendRequest();
		clientMessenger.free();
	} else {
		super.translate(translator);
	}
}
/**
 * Writes coordinationState as a short, then every field in a fixed order that decodeState reads
 * back one for one; a field added to or moved in one method must be changed in the other as well,
 * or each later value is misread.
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
}
/**
 * Strings and collections written by encodeString and encodeCollection are read back through
 * decodeObject and cast, so a stream out of step with encodeState gives wrong values or a
 * ClassCastException.
 */
public void decodeState(TransportInputStream stream) {
	coordinationState = stream.decodeShort();
	name = (String)stream.decodeObject();
	description = (String)stream.decodeObject();
	caption = (String)stream.decodeObject();
	installed = stream.decodeBoolean();
	superelement = (ManagedSystemElement)stream.decodeObject();
	subelements = (IdentitySet)stream.decodeObject();
	primaryFacet = (ManagedSystemElement)stream.decodeObject();
	subfacets = (IdentitySet)stream.decodeObject();
	scopeClass = (Class)stream.decodeObject();
	source = (Filter)stream.decodeObject();
	replicationDepth = stream.decodeInteger();
}
/**
 * Always true for this class, whatever the bits of coordinationState are.
 */
public boolean isCoordinated() {
	return true;
}
/**
 * Slot 2k holds a method name and slot 2k+1 its parameter in JVM descriptor notation, such as "I"
 * for the int of setReplicationDepth; the eleven methods from accepts to translate fill the 22
 * slots, and inherited setters such as setName are not listed.
 */
public static String[] getExportDescriptors() {
	// pairs of method name and parameter descriptor; methods without parameters leave it null
	String[] descriptors = new String[22];
	descriptors[0] = "accepts";
	descriptors[1] = "Ljava/lang/Object;";
	descriptors[2] = "and";
	descriptors[3] = "Lcom/solvino/coordinator/queryMgr/Filter;";
	descriptors[4] = "elementsFrom";
	descriptors[5] = "Ljava/util/Iterator;";
	descriptors[6] = "getReplicationDepth";
	descriptors[8] = "getScopeClass";
	descriptors[10] = "getSource";
	descriptors[12] = "iterateOver";
	descriptors[13] = "Ljava/util/Iterator;";
	descriptors[14] = "selectFrom";
	descriptors[15] = "Lcom/solvino/coordinator/queryMgr/Filter;";
	descriptors[16] = "setReplicationDepth";
	descriptors[17] = "I";
	descriptors[18] = "setScopeClass";
	descriptors[19] = "Ljava/lang/Class;";
	descriptors[20] = "translate";
	descriptors[21] = "Lcom/solvino/coordinator/queryMgr/IQueryTranslator;";
	return descriptors;
}
/**
 * The argument is cast to FilterX, so any other CoordinatedObject throws ClassCastException;
 * coordinationState is left unchanged, and the collections and referenced objects become shared
 * with other, because only references are assigned.
 */
public void copyFrom(CoordinatedObject other) {
	name = ((FilterX)other).name;
	description = ((FilterX)other).description;
	caption = ((FilterX)other).caption;
	installed = ((FilterX)other).installed;
	superelement = ((FilterX)other).superelement;
	subelements = ((FilterX)other).subelements;
	primaryFacet = ((FilterX)other).primaryFacet;
	subfacets = ((FilterX)other).subfacets;
	scopeClass = ((FilterX)other).scopeClass;
	source = ((FilterX)other).source;
	replicationDepth = ((FilterX)other).replicationDepth;
}
}
