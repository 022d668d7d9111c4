/*
 * Lets LogServerUser either serve each call from its own fields and superclass methods or send the
 * call elsewhere through a ClientMessenger, depending on bits in coordinationState. The six
 * methods before the accessor section forward when bit 4 or bit 8 is set, while the accessors
 * forward only on bit 4. A forwarded call gets a messenger for a fixed operation index, encodes
 * the arguments in parameter order, sends the request, decodes any reply and then frees the
 * messenger. Local setters record each change in a transaction when localId is nonzero.
 * encodeState, decodeState and copyFrom move the whole field set in one fixed order.
 */
package com.welralin.anyware.logserver;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.OperatorGroup;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated form of <code>LogServerUser</code>. When the coordination state
 * marks the object as remote, each call is forwarded to the master through a
 * client messenger; otherwise it is handled locally.
 *
 * @see 	LogServerUser
 */
public class LogServerUserX extends LogServerUser {

////////////////////////////////////////////////////////////////////////////////
//
// Functionality:	"transparent proxy" mechanisms
//
////////////////////////////////////////////////////////////////////////////////
public void deleteMaster() {
	// Mask 0xc tests bits 4 and 8 together. A state of 4, 8 or 12 forwards the call, while a state
	// of 0, 1, 2 or 3 runs super.deleteMaster() on this object. The six methods in this group all
	// use this wider mask.
	if ((coordinationState & 0xc) != 0) {
		// Every method in this class passes its own index to getClientMessenger, from 0 here up to
		// 40 in setHandle, and no two methods share one.
		ClientMessenger messenger = getClientMessenger(0);
		// The return value of sendRequest is not read, because this operation returns nothing.
		messenger.sendRequest();
		messenger.free();
	} else {
		// Both tested bits are clear, so the base class does the work locally.
		super.deleteMaster();
	}
}

public void disableResourceCommits() {
	// Same shape as deleteMaster with index 1: no arguments and no reply.
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.disableResourceCommits();
	}
}

public Sequence performQuery(String queryTerm, Filter filter) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(2);
		// Arguments are encoded in parameter order, the query string first and then the filter as
		// a coordinated object.
		messenger.encodeString(queryTerm);
		messenger.encodeCoordinatedObject(filter);
		// The reply is read as a generic object and cast to Sequence after free; a reply of any
		// other non-null type would make that cast throw ClassCastException.
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return ((Sequence)(opResult));
	} else {
		return super.performQuery(queryTerm,  
			filter);
	}
}

public void purgeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.purgeMaster();
	}
}

public boolean storeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(4);
		// decodeBoolean reads a primitive reply, so no cast is needed as in performQuery.
		boolean opResult = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return (opResult);
	} else {
		return super.storeMaster();
	}
}

public boolean storeMaster(DatabaseConnection dbCon) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(5);
		// The connection goes out as a coordinated object, the same way the filter does in
		// performQuery.
		messenger.encodeCoordinatedObject(dbCon);
		boolean opResult = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return (opResult);
	} else {
		return super.storeMaster(dbCon);
	}
}

////////////////////////////////////////////////////////////////////////////////
//
// Functionality:	datamember accessor methods
//
////////////////////////////////////////////////////////////////////////////////
public String privateGetName() {
	// Accessors test only bit 4. A state of 8 forwards the methods above, but here 8 & 4 = 0, so
	// the name field is returned locally.
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(6);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String) opResult;
	} else {
		return name;
	}
}

public void setName(String name) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(7);
		messenger.encodeString(name);
		messenger.sendRequest();
		messenger.free();
	} else {
		// With a nonzero localId the change goes through a transaction. With localId 0 the field
		// is only assigned and nothing is recorded.
		if (localId != 0L) {
			AbstractTransaction trans = getTransaction();
			// update receives the new value while the field still holds the old one. The field is
			// assigned next, and commitStatement closes the step last.
			trans.update(this,"name",name,"objectUpdated");
			this.name = name;
			trans.commitStatement();
		} else {
			this.name = name;
		}
	}
}

public String getCaption() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(8);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String) opResult;
	} else {
		// Plain field read; getters for derived values such as getStatusDescription call the
		// superclass instead.
		return caption;
	}
}

public String getDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(9);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String) opResult;
	} else {
		return description;
	}
}

public ManagedSystemElement getPhysicalFacet() {
	if ((coordinationState & 4) != 0) {
		// This getter uses index 11 and falls back to the superclass locally, not to a field.
		ClientMessenger messenger = getClientMessenger(11);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (ManagedSystemElement) opResult;
	} else {
		return super.getPhysicalFacet();
	}
}

public ManagedSystemElement getPrimaryFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(12);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (ManagedSystemElement) opResult;
	} else {
		return primaryFacet;
	}
}

public String getStatusDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(13);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String) opResult;
	} else {
		return super.getStatusDescription();
	}
}

public IdentitySet getSubelements() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(14);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (IdentitySet) opResult;
	} else {
		return super.getSubelements();
	}
}

public Sequence getSubelements(Class type) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(15);
		// The Class argument is sent with encodeClass, the only place this class uses that
		// encoder.
		messenger.encodeClass(type);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (Sequence) opResult;
	} else {
		return super.getSubelements(type);
	}
}

public IdentitySet getSubfacets() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(16);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (IdentitySet) opResult;
	} else {
		return super.getSubfacets();
	}
}

public ManagedSystemElement getSuperelement() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(17);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (ManagedSystemElement) opResult;
	} else {
		return superelement;
	}
}

public boolean isInstalled() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(18);
		boolean opResult = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return opResult;
	} else {
		return installed;
	}
}

public TransactionEvent refreshMaster() {
	// Although it is named like the methods in the first group, this one is gated by bit 4 alone,
	// so a state of 8 runs super.refreshMaster() locally.
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(19);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (TransactionEvent) 
			opResult;
	} else {
		return super.refreshMaster();
	}
}

public boolean representsSameThingAs(ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(20);
		// The element to compare is sent as a coordinated object, and the result comes back as a
		// boolean.
		messenger.encodeCoordinatedObject(element);
		boolean opResult = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return opResult;
	} else {
		return super.representsSameThingAs(element);
	}
}

public void setCaption(String caption) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(21);
		messenger.encodeString(caption);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0L) {
			AbstractTransaction trans = getTransaction();
			// Same transaction pattern as setName, with the field name "caption" passed as the
			// key.
			trans.update(this,"caption",caption,"objectUpdated");
			this.caption = caption;
			trans.commitStatement();
		} else {
			this.caption = caption;
		}
	}
}

public void setDescription(String description) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(22);
		messenger.encodeString(description);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0L) {
			AbstractTransaction trans = getTransaction();
			trans.update(this,"description",description,"objectUpdated");
			this.description = description;
			trans.commitStatement();
		} else {
			this.description = description;
		}
	}
}

public void setInstalled(boolean installed) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(23);
		messenger.encodeBoolean(installed);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0L) {
			AbstractTransaction trans = getTransaction();
			// The primitive is boxed as a Boolean for update, while the field keeps the primitive
			// value.
			trans.update(this,"installed",new Boolean(installed),"objectUpdated");
			this.installed = installed;
			trans.commitStatement();
		} else {
			this.installed = installed;
		}
	}
}

public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(24);
		messenger.encodeCoordinatedObject(primaryFacet);
		messenger.sendRequest();
		messenger.free();
	} else {
		// Fields that reference other elements go through updateParentField instead of the inline
		// transaction steps used by the plain setters.
		updateParentField("primaryFacet",primaryFacet);
	}
}

public void setSuperelement(ManagedSystemElement superelement) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(25);
		messenger.encodeCoordinatedObject(superelement);
		messenger.sendRequest();
		messenger.free();
	} else {
		updateParentField("superelement",superelement);
	}
}

public int getAvailability() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(26);
		// The reply is read with decodeInteger, matching encodeInteger in setAvailability.
		int opResult = messenger.sendRequest().decodeInteger();
		messenger.free();
		return opResult;
	} else {
		return availability;
	}
}

public IdentitySet getTasks() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(27);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (IdentitySet) opResult;
	} else {
		return super.getTasks();
	}
}

public boolean isInUse() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(28);
		boolean opResult = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return opResult;
	} else {
		return inUse;
	}
}

public void setAvailability(int availability) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(29);
		messenger.encodeInteger(availability);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0L) {
			AbstractTransaction trans = getTransaction();
			// The int is boxed as an Integer for update, as Boolean is in setInstalled.
			trans.update(this,"availability",new Integer(availability),"objectUpdated");
			this.availability = availability;
			trans.commitStatement();
		} else {
			this.availability = availability;
		}
	}
}

public void setInUse(boolean inUse) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(30);
		messenger.encodeBoolean(inUse);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0L) {
			AbstractTransaction trans = getTransaction();
			trans.update(this,"inUse",new Boolean(inUse),"objectUpdated");
			this.inUse = inUse;
			trans.commitStatement();
		} else {
			this.inUse = inUse;
		}
	}
}

public OperatorGroup getGroup() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(31);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (OperatorGroup) opResult;
	} else {
		return group;
	}
}

public void setGroup(OperatorGroup group) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(32);
		messenger.encodeCoordinatedObject(group);
		messenger.sendRequest();
		messenger.free();
	} else {
		// Like primaryFacet and superelement, the group reference is changed through
		// updateParentField.
		updateParentField("group",group);
	}
}

public String getFirstName() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(33);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String) opResult;
	} else {
		return firstName;
	}
}

public String getLastName() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(34);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String) opResult;
	} else {
		return lastName;
	}
}

public String getUserId() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(35);
		Object opResult = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String) opResult;
	} else {
		return userId;
	}
}

public void setFirstName(String firstName) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(36);
		messenger.encodeString(firstName);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0L) {
			AbstractTransaction trans = getTransaction();
			trans.update(this,"firstName",firstName,"objectUpdated");
			this.firstName = firstName;
			trans.commitStatement();
		} else {
			this.firstName = firstName;
		}
	}
}

public void setLastName(String lastName) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(37);
		messenger.encodeString(lastName);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0L) {
			AbstractTransaction trans = getTransaction();
			trans.update(this,"lastName",lastName,"objectUpdated");
			this.lastName = lastName;
			trans.commitStatement();
		} else {
			this.lastName = lastName;
		}
	}
}

public void setUserId(String userId) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(38);
		messenger.encodeString(userId);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0L) {
			AbstractTransaction trans = getTransaction();
			trans.update(this,"userId",userId,"objectUpdated");
			this.userId = userId;
			trans.commitStatement();
		} else {
			this.userId = userId;
		}
	}
}

public long getHandle() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(39);
		// The handle travels as a long in both directions: it is read with decodeLong here and
		// written with encodeLong in setHandle.
		long opResult = messenger.sendRequest().decodeLong();
		messenger.free();
		return opResult;
	} else {
		// No handle field is declared in this class, so this reads the inherited field, the same
		// one used by setHandle, encodeState, decodeState and copyFrom.
		return super.handle;
	}
}

public void setHandle(long handle) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(40);
		messenger.encodeLong(handle);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0L) {
			AbstractTransaction trans = getTransaction();
			// The long is boxed as a Long for update, matching the Integer and Boolean boxing in
			// the other primitive setters.
			trans.update(this,"handle",new Long(handle),"objectUpdated");
			super.handle = handle;
			trans.commitStatement();
		} else {
			super.handle = handle;
		}
	}
}

////////////////////////////////////////////////////////////////////////////////
//
// Functionality:	CoordinatedObject specific methods
//
////////////////////////////////////////////////////////////////////////////////
public void 
encodeState(TransportOutputStream encoder) {
	// coordinationState is written first, then every field in a fixed order. decodeState reads in
	// exactly this order, so adding or moving a field means changing both methods together.
	encoder.encodeShort(coordinationState);
	encoder.encodeString(name);
	encoder.encodeString(description);
	encoder.encodeString(caption);
	encoder.encodeBoolean(installed);
	encoder.encodeCoordinatedObject(superelement);
	// Collections are written with encodeCollection and read back in decodeState through
	// decodeObject with a cast to IdentitySet.
	encoder.encodeCollection(subelements);
	encoder.encodeCoordinatedObject(primaryFacet);
	encoder.encodeCollection(subfacets);
	encoder.encodeInteger(availability);
	encoder.encodeBoolean(inUse);
	encoder.encodeCollection(tasks);
	encoder.encodeCoordinatedObject(group);
	encoder.encodeString(firstName);
	encoder.encodeString(lastName);
	encoder.encodeString(userId);
	// The handle is written last, and decodeState reads it last with decodeLong.
	encoder.encodeLong(handle);
}

public void 
decodeState(TransportInputStream decoder) {
	// Overwriting coordinationState from the stream gives the decoded object the sender's
	// forwarding mode. For example, a sender with state 4 yields an object whose accessors also
	// forward.
	coordinationState = decoder.decodeShort();
	// Strings and collections are read with decodeObject and cast, while primitives use typed
	// decoders that pair with the typed encoders in encodeState.
	name = (String)decoder.decodeObject();
	description = (String)decoder.decodeObject();
	caption = (String)decoder.decodeObject();
	installed = decoder.decodeBoolean();
	superelement = (ManagedSystemElement)decoder.decodeObject();
	subelements = (IdentitySet)decoder.decodeObject();
	primaryFacet = (ManagedSystemElement)decoder.decodeObject();
	subfacets = (IdentitySet)decoder.decodeObject();
	availability = decoder.decodeInteger();
	inUse = decoder.decodeBoolean();
	tasks = (IdentitySet)decoder.decodeObject();
	group = (OperatorGroup)decoder.decodeObject();
	firstName = (String)decoder.decodeObject();
	lastName = (String)decoder.decodeObject();
	userId = (String)decoder.decodeObject();
	handle = decoder.decodeLong();
}

public boolean isCoordinated() {
	// Constant for every instance of this class.
	return true;
}

public void copyFrom(CoordinatedObject cObject) {
	// Each field is read through a cast to LogServerUserX, so any other CoordinatedObject type
	// makes this first cast throw ClassCastException before anything is copied. coordinationState
	// is not copied, so the receiver keeps its own forwarding mode.
	this.name = ((LogServerUserX) cObject).name;
	this.description = ((LogServerUserX) cObject).description;
	this.caption = ((LogServerUserX) cObject).caption;
	this.installed = ((LogServerUserX) cObject).installed;
	this.superelement = ((LogServerUserX) cObject).superelement;
	// Plain assignment copies the reference, so afterwards both objects share the same subelements
	// set, and likewise the subfacets and tasks sets.
	this.subelements = ((LogServerUserX) cObject).subelements;
	this.primaryFacet = ((LogServerUserX) cObject).primaryFacet;
	this.subfacets = ((LogServerUserX) cObject).subfacets;
	this.availability = ((LogServerUserX) cObject).availability;
	this.inUse = ((LogServerUserX) cObject).inUse;
	this.tasks = ((LogServerUserX) cObject).tasks;
	this.group = ((LogServerUserX) cObject).group;
	this.firstName = ((LogServerUserX) cObject).firstName;
	this.lastName = ((LogServerUserX) cObject).lastName;
	this.userId = ((LogServerUserX) cObject).userId;
	// The handle is copied last, ending the same field list used by encodeState apart from
	// coordinationState.
	this.handle = ((LogServerUserX) cObject).handle;
}

public static String[] getExportDescriptors() {
	// A new four-entry array is built on every call, so a caller can change it without affecting
	// later calls. Indices 0 and 2 name the handle getter and setter, and index 3 holds a fixed
	// string.
	String[] result = new String[4];
	result[0] = "getHandle";
	result[2] = "setHandle";
	result[3] = "J";
	return result;
}
}
