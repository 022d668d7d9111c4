package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * The coordinator-specific extension class for <code>StorageBase</code>.
 */
public class StorageBaseX extends StorageBase {

/**
 * Extension of superclass method.
 */
public void deleteMaster() {
	// Either coordination bit (4 or 8) sends this call to the remote side, so a set 8 bit alone
	// also forwards it. Only deleteMaster, disableResourceCommits, performQuery, purgeMaster, both
	// storeMaster overloads and setActive use this wider 0xc mask. The accessors and setters
	// forward only when bit 4 is set and otherwise run locally.
	if ((coordinationState & 0xc) != 0) {
		int labelId = 0;
		// Each forwarding method passes a different labelId, and nothing else in the request names
		// the method. Renumbering a label, or reusing one, changes which operation the request
		// selects.
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.sendRequest(); // send the request
		messenger.free();
	} else {
		super.deleteMaster(); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public void disableResourceCommits() {
	if ((coordinationState & 0xc) != 0) {
		int labelId = 1;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.sendRequest(); // send the request
		messenger.free();
	} else {
		super.disableResourceCommits(); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public Sequence performQuery(String query, Filter filter) {
	// Arguments are encoded onto the messenger before sendRequest, in parameter order. Moving an
	// encode after the send, or swapping two encodes, changes what the request carries.
	if ((coordinationState & 0xc) != 0) {
		int labelId = 2;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeString(query);
		messenger.encodeCoordinatedObject((CoordinatedObject)filter);
		// The Filter is cast to CoordinatedObject for encoding, so a filter of another class fails
		// with ClassCastException before anything is sent. A null filter passes the cast.
		TransportInputStream in = messenger.sendRequest();
		Sequence result = (Sequence)in.decodeObject();
		// The reply is decoded before free() hands the messenger back, and every forwarding method
		// keeps that order.
		messenger.free();
		return result;
	} else {
		return super.performQuery(query, filter); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public void purgeMaster() {
	if ((coordinationState & 0xc) != 0) {
		int labelId = 3;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.sendRequest(); // send the request
		messenger.free();
	} else {
		super.purgeMaster(); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public boolean storeMaster() {
	if ((coordinationState & 0xc) != 0) {
		int labelId = 4;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest(); // send the request
		boolean result = in.decodeBoolean();
		messenger.free();
		return result;
	} else {
		return super.storeMaster(); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public boolean storeMaster(DatabaseConnection connection) {
	if ((coordinationState & 0xc) != 0) {
		int labelId = 5;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeCoordinatedObject((CoordinatedObject)connection);
		TransportInputStream in = messenger.sendRequest();
		boolean result = in.decodeBoolean();
		messenger.free();
		return result;
	} else {
		return super.storeMaster(connection); // call the superclass method
	}
}

/**
 * Return the name, remotely if this object is coordinated.
 */
public String privateGetName() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		// This getter forwards only on bit 4, so with bit 8 alone set it returns the local name
		// field.
		int labelId = 6;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		String result = (String)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return name;
	} 
}

/**
 * Extension of superclass method.
 */
public void setName(String value) {
	// The remote branch returns early, so the local field is left unchanged. On this path the new
	// value lives only on the remote side until decodeState or copyFrom brings it back.
	if ((coordinationState & 4) != 0) {
		int labelId = 7;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeString(value);
		messenger.sendRequest(); // encode arguments and send the request
		messenger.free();
		return;
	}

	// A nonzero localId routes the change through the transaction. When localId is 0 the field is
	// assigned directly and no update is recorded.
	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		// The update is recorded with the new value while the field still holds the old one. The
		// field is then assigned, and the statement is committed last.
		transaction.update(this, "name", value, "objectUpdated");
		name = value;
		transaction.commitStatement();
	} else {
		name = value;
	}
}

/**
 * Extension of superclass method.
 */
public String getCaption() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 8;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		String result = (String)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return caption;
	} 
}

/**
 * Extension of superclass method.
 */
public String getDescription() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 9;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		String result = (String)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return description;
	} 
}

/**
 * Extension of superclass method.
 */
public ManagedSystemElement getPhysicalFacet() {
	if ((coordinationState & 4) != 0) {
		int labelId = 11;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest(); // send the request
		ManagedSystemElement result = (ManagedSystemElement)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.getPhysicalFacet(); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public ManagedSystemElement getPrimaryFacet() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 12;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		ManagedSystemElement result = (ManagedSystemElement)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return primaryFacet;
	} 
}

/**
 * Extension of superclass method.
 */
public String getStatusDescription() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 13;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		String result = (String)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.getStatusDescription();
	} 
}

/**
 * Extension of superclass method.
 */
public IdentitySet getSubelements() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 14;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		IdentitySet result = (IdentitySet)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.getSubelements();
	} 
}

/**
 * Extension of superclass method.
 */
public Sequence getSubelements(Class elementClass) {
	if ((coordinationState & 4) != 0) {
		int labelId = 15;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeClass(elementClass);
		TransportInputStream in = messenger.sendRequest();
		Sequence result = (Sequence)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.getSubelements(elementClass); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public IdentitySet getSubfacets() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 16;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		IdentitySet result = (IdentitySet)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.getSubfacets();
	} 
}

/**
 * Extension of superclass method.
 */
public ManagedSystemElement getSuperelement() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 17;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		ManagedSystemElement result = (ManagedSystemElement)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return superelement;
	} 
}

/**
 * Extension of superclass method.
 */
public boolean isInstalled() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 18;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		boolean result = in.decodeBoolean();
		messenger.free();
		return result;
	} else {
		return installed;
	} 
}

/**
 * Extension of superclass method.
 */
public TransactionEvent refreshMaster() {
	if ((coordinationState & 4) != 0) {
		int labelId = 19;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest(); // send the request
		TransactionEvent result = (TransactionEvent)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.refreshMaster(); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public boolean representsSameThingAs(ManagedSystemElement element) {
	if ((coordinationState & 4) != 0) {
		int labelId = 20;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeCoordinatedObject((CoordinatedObject)element);
		TransportInputStream in = messenger.sendRequest();
		boolean result = in.decodeBoolean();
		messenger.free();
		return result;
	} else {
		return super.representsSameThingAs(element); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public void setCaption(String value) {
	if ((coordinationState & 4) != 0) {
		int labelId = 21;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeString(value);
		messenger.sendRequest(); // encode arguments and send the request
		messenger.free();
		return;
	}

	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "caption", value, "objectUpdated");
		caption = value;
		transaction.commitStatement();
	} else {
		caption = value;
	}
}

/**
 * Extension of superclass method.
 */
public void setDescription(String value) {
	if ((coordinationState & 4) != 0) {
		int labelId = 22;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeString(value);
		messenger.sendRequest(); // encode arguments and send the request
		messenger.free();
		return;
	}

	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "description", value, "objectUpdated");
		description = value;
		transaction.commitStatement();
	} else {
		description = value;
	}
}

/**
 * Extension of superclass method.
 */
public void setInstalled(boolean value) {
	if ((coordinationState & 4) != 0) {
		int labelId = 23;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeBoolean(value);
		messenger.sendRequest(); // encode arguments and send the request
		messenger.free();
		return;
	}

	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		// The transaction takes the value as an object, so the boolean is boxed. setInUse,
		// setEnabled and setAvailability box their primitives the same way.
		transaction.update(this, "installed", new Boolean(value), "objectUpdated");
		installed = value;
		transaction.commitStatement();
	} else {
		installed = value;
	}
}

/**
 * Extension of superclass method.
 */
public void setPrimaryFacet(ManagedSystemElement value) {
	if ((coordinationState & 4) != 0) {
		int labelId = 24;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeCoordinatedObject((CoordinatedObject)value);
		messenger.sendRequest(); // encode arguments and send the request
		messenger.free();
		return;
	}

	// Unlike the other setters, this one has no localId branch. Every local change goes through
	// updateParentField, as it does in setSuperelement.
	updateParentField("primaryFacet", value);
}

/**
 * Extension of superclass method.
 */
public void setSuperelement(ManagedSystemElement value) {
	if ((coordinationState & 4) != 0) {
		int labelId = 25;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeCoordinatedObject((CoordinatedObject)value);
		messenger.sendRequest(); // encode arguments and send the request
		messenger.free();
		return;
	}

	updateParentField("superelement", value);
}

/**
 * Extension of superclass method.
 */
public int getAvailability() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 26;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		int result = in.decodeInteger();
		messenger.free();
		return result;
	} else {
		return availability;
	} 
}

/**
 * Extension of superclass method.
 */
public IdentitySet getTasks() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 27;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		IdentitySet result = (IdentitySet)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.getTasks();
	} 
}

/**
 * Extension of superclass method.
 */
public boolean isInUse() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 28;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		boolean result = in.decodeBoolean();
		messenger.free();
		return result;
	} else {
		return inUse;
	} 
}

/**
 * Extension of superclass method.
 */
public void setAvailability(int value) {
	if ((coordinationState & 4) != 0) {
		int labelId = 29;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeInteger(value);
		messenger.sendRequest(); // encode arguments and send the request
		messenger.free();
		return;
	}

	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "availability", new Integer(value), "objectUpdated");
		availability = value;
		transaction.commitStatement();
	} else {
		availability = value;
	}
}

/**
 * Extension of superclass method.
 */
public void setInUse(boolean value) {
	if ((coordinationState & 4) != 0) {
		int labelId = 30;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeBoolean(value);
		messenger.sendRequest(); // encode arguments and send the request
		messenger.free();
		return;
	}

	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "inUse", new Boolean(value), "objectUpdated");
		inUse = value;
		transaction.commitStatement();
	} else {
		inUse = value;
	}
}

/**
 * Extension of superclass method.
 */
public String[] getConfigurableAttributes() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 31;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		String[] result = (String[])in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.getConfigurableAttributes();
	} 
}

/**
 * Extension of superclass method.
 */
public PluginType getType() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 32;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		PluginType result = (PluginType)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return type;
	} 
}

/**
 * Extension of superclass method.
 */
public boolean isEnabled() {
	// return the value encoded from a remote request
	if ((coordinationState & 4) != 0) {
		int labelId = 33;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest();
		boolean result = in.decodeBoolean();
		messenger.free();
		return result;
	} else {
		return enabled;
	} 
}

/**
 * Extension of superclass method.
 */
public String open() {
	if ((coordinationState & 4) != 0) {
		int labelId = 34;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest(); // send the request
		String result = (String)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.open(); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public String prepare() {
	if ((coordinationState & 4) != 0) {
		int labelId = 35;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest(); // send the request
		String result = (String)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.prepare(); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public void setActive(boolean value) {
	// This setter uses the 0xc mask, unlike setEnabled and the other setters that test bit 4
	// alone. With only bit 8 set, it forwards while they update locally.
	if ((coordinationState & 0xc) != 0) {
		int labelId = 36;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeBoolean(value);
		messenger.sendRequest(); // encode arguments and send the request
		messenger.free();
	} else {
		super.setActive(value); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public void setEnabled(boolean value) {
	if ((coordinationState & 4) != 0) {
		int labelId = 37;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeBoolean(value);
		messenger.sendRequest(); // encode arguments and send the request
		messenger.free();
		return;
	}

	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "enabled", new Boolean(value), "objectUpdated");
		enabled = value;
		transaction.commitStatement();
	} else {
		enabled = value;
	}
}

/**
 * Extension of superclass method.
 */
public void setType(PluginType value) {
	if ((coordinationState & 4) != 0) {
		int labelId = 38;
		ClientMessenger messenger = getClientMessenger(labelId);
		messenger.encodeCoordinatedObject((CoordinatedObject)value);
		messenger.sendRequest(); // encode arguments and send the request
		messenger.free();
		return;
	}

	if (localId != 0) {
		AbstractTransaction transaction = getTransaction();
		transaction.update(this, "type", value, "objectUpdated");
		type = value;
		transaction.commitStatement();
	} else {
		type = value;
	}
}

/**
 * Extension of superclass method.
 */
public String shutdown() {
	if ((coordinationState & 4) != 0) {
		int labelId = 39;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest(); // send the request
		String result = (String)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.shutdown(); // call the superclass method
	}
}

/**
 * Extension of superclass method.
 */
public String startup() {
	if ((coordinationState & 4) != 0) {
		int labelId = 40;
		ClientMessenger messenger = getClientMessenger(labelId);
		TransportInputStream in = messenger.sendRequest(); // send the request
		String result = (String)in.decodeObject();
		messenger.free();
		return result;
	} else {
		return super.startup(); // call the superclass method
	}
}

/**
 * Encode this object's state into a <code>TransportOutputStream</code>.
 */
public void encodeState(TransportOutputStream out) {
	// The field order here is the wire layout and must match decodeState step for step. Adding,
	// removing or reordering a field in only one of the two methods misaligns every value read
	// after it.
	out.encodeShort(coordinationState);
	out.encodeString(name);
	out.encodeString(description);
	out.encodeString(caption);
	out.encodeBoolean(installed);
	// References are cast to CoordinatedObject, so an element that is not one fails with
	// ClassCastException while encoding. A null value passes the cast.
	out.encodeCoordinatedObject((CoordinatedObject)superelement);
	out.encodeCollection(subelements);
	out.encodeCoordinatedObject((CoordinatedObject)primaryFacet);
	out.encodeCollection(subfacets);
	out.encodeInteger(availability);
	out.encodeBoolean(inUse);
	out.encodeCollection(tasks);
	out.encodeBoolean(enabled);
	out.encodeCoordinatedObject((CoordinatedObject)type);
}

/**
 * Decode this object's state from a <code>TransportInputStream</code>.
 */
public void decodeState(TransportInputStream in) {
	// coordinationState is read back as a short, because encodeState writes it with encodeShort.
	// Decoding it therefore also replaces the bits that choose between the local and the remote
	// path.
	coordinationState = in.decodeShort();
	// Strings written with encodeString and collections written with encodeCollection are both
	// read back through decodeObject. Each result is cast to the field's type.
	name = (String)in.decodeObject();
	description = (String)in.decodeObject();
	caption = (String)in.decodeObject();
	installed = in.decodeBoolean();
	superelement = (ManagedSystemElement)in.decodeObject();
	subelements = (IdentitySet)in.decodeObject();
	primaryFacet = (ManagedSystemElement)in.decodeObject();
	subfacets = (IdentitySet)in.decodeObject();
	availability = in.decodeInteger();
	inUse = in.decodeBoolean();
	tasks = (IdentitySet)in.decodeObject();
	enabled = in.decodeBoolean();
	type = (PluginType)in.decodeObject();
}

/**
 * Return true indicating this class implements a coordinated object.
 */
public boolean isCoordinated() {
	// This always returns true, because this class is the coordinated form of StorageBase.
	return true;
}

/**
 * Copy the contents of the specified object into this object.
 */
public void copyFrom(CoordinatedObject coordinatedObject) {
	// The argument must be a StorageBaseX, or the cast throws ClassCastException.
	// coordinationState is not copied, so this object keeps its own local or remote routing.
	StorageBaseX that = (StorageBaseX)coordinatedObject;
	this.name = that.name;
	this.description = that.description;
	this.caption = that.caption;
	this.installed = that.installed;
	this.superelement = that.superelement;
	// The collection fields are assigned by reference, so both objects share the same IdentitySet
	// instances afterwards. A later change to one set shows in both objects.
	this.subelements = that.subelements;
	this.primaryFacet = that.primaryFacet;
	this.subfacets = that.subfacets;
	this.availability = that.availability;
	this.inUse = that.inUse;
	this.tasks = that.tasks;
	this.enabled = that.enabled;
	this.type = that.type;
}

/**
 * Return the list of descriptors of the objects that should be included in a stream
 * when this object is exported in a transaction file.
 */
public static String[] getExportDescriptors() {
	// This returns a new, empty array on each call. No related objects are added to the stream
	// when this object is exported.
	String[] list = {
	};
	return list;
}
}
