/*
 * Implements a coordinated NVRAM record that, depending on bits of the inherited
 * coordinationState, either answers each call from its own fields and inherited logic or sends it
 * as a numbered request through a ClientMessenger and returns the decoded reply. Reference-valued,
 * persistence and query operations forward when either bit of the 0xc mask is set, while plain
 * attribute accessors forward only when bit 4 is set. Local setters record the change in the
 * current transaction when localId is non-zero. encodeState and decodeState carry the full field
 * set in one fixed order, and copyFrom takes the same fields straight from another instance.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;
import com.solvino.coordinator.systemMgr.PhysicalPackage;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Every override follows one shape: test a state bit, then either build a request with the
 * method's own messenger index and argument encodings, or fall through to the field or to the
 * superclass.
 */
public class PhysicalNvramX extends PhysicalNvram {


// While a coordination channel bit is set, calls are forwarded to the master
// through a messenger; otherwise they run on the local state.
public void deleteMaster() {
	// Mask 0xc accepts bit 4 or bit 8, so with coordinationState of 8 this call is forwarded (8 &
	// 0xc is 8), while getters such as getName, which test only bit 4, read the local field (8 & 4
	// is 0).
	if((coordinationState&0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(0);
		// The reply stream is not read, so nothing from the master changes this instance.
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.deleteMaster();
}


public void disableResourceCommits() {
	if((coordinationState&0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.disableResourceCommits();
}


public Sequence performQuery(String anId, Filter aFilter) {
	if((coordinationState&0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(2);
		// Arguments are written in the order id, then filter, which the receiving side has to read
		// back in the same order.
		messenger.encodeString(anId);
		messenger.encodeCoordinatedObject(aFilter);
		TransportInputStream inStream = messenger.sendRequest();
		// The decoded reply is cast to Sequence; a reply of another type raises ClassCastException
		// before free() is reached.
		Sequence result = (Sequence)inStream.decodeObject();
		// The reply is fully decoded before the messenger is freed; if sendRequest or a decode
		// throws, the exception propagates and free() is skipped.
		messenger.free();
		return result;
	}
	else
		return super.performQuery(anId, aFilter);
}


public void purgeMaster() {
	if((coordinationState&0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.purgeMaster();
}


public boolean storeMaster() {
	if((coordinationState&0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(4);
		TransportInputStream inStream = messenger.sendRequest();
		// The boolean outcome of the store comes from the master's reply, not from any local
		// attempt.
		boolean result = inStream.decodeBoolean();
		messenger.free();
		return result;
	}
	else
		return super.storeMaster();
}


public boolean storeMaster(DatabaseConnection aConnection) {
	if((coordinationState&0xc) != 0) {
		ClientMessenger messenger = getClientMessenger(5);
		// The connection goes into the request as a coordinated object, as the filter does in
		// performQuery.
		messenger.encodeCoordinatedObject(aConnection);
		TransportInputStream inStream = messenger.sendRequest();
		boolean result = inStream.decodeBoolean();
		messenger.free();
		return result;
	}
	else
		return super.storeMaster(aConnection);
}


public String privateGetName() {
	// Only bit 4 routes this remotely; otherwise the local name field is returned as is, without
	// calling the superclass.
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(6);
		TransportInputStream inStream = messenger.sendRequest();
		String result = (String)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return name;
}


public void setName(String aString) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(7);
		messenger.encodeString(aString);
		// When forwarded, the local name field keeps its old value; only the master's copy is
		// changed.
		messenger.sendRequest();
		messenger.free();
	}
	else if(localId != 0) {
		// With a non-zero localId the change goes through the transaction; with localId of 0 the
		// field is assigned and no transaction is touched.
		AbstractTransaction txn = getTransaction();
		// The transaction receives this object, the attribute name, the new value and the event
		// label "objectUpdated" before the field itself is assigned.
		txn.update(this, "name", aString, "objectUpdated");
		name = aString;
		// The statement is committed only once the field already holds the new value.
		txn.commitStatement();
	}
	else
		name = aString;
}


public String getCaption() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(8);
		TransportInputStream inStream = messenger.sendRequest();
		String result = (String)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return caption;
}


public String getDescription() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(9);
		TransportInputStream inStream = messenger.sendRequest();
		String result = (String)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return description;
}


public ManagedSystemElement getLogicalFacet() {
	// Unlike most getters here, the local branch calls the superclass rather than reading a field.
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(10);
		TransportInputStream inStream = messenger.sendRequest();
		ManagedSystemElement result = (ManagedSystemElement)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.getLogicalFacet();
}


public ManagedSystemElement getPrimaryFacet() {
	if((coordinationState&4) != 0) {
		// Each method has its own fixed messenger index, which the master uses to pick the
		// operation, so changing an index here changes which operation runs remotely.
		ClientMessenger messenger = getClientMessenger(12);
		TransportInputStream inStream = messenger.sendRequest();
		ManagedSystemElement result = (ManagedSystemElement)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return primaryFacet;
}


public String getStatusDescription() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(13);
		TransportInputStream inStream = messenger.sendRequest();
		String result = (String)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.getStatusDescription();
}


public IdentitySet getSubelements() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(14);
		TransportInputStream inStream = messenger.sendRequest();
		IdentitySet result = (IdentitySet)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.getSubelements();
}


public Sequence getSubelements(Class aClass) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(15);
		// The class argument is sent with encodeClass so the master can filter subelements by that
		// type.
		messenger.encodeClass(aClass);
		TransportInputStream inStream = messenger.sendRequest();
		Sequence result = (Sequence)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.getSubelements(aClass);
}


public IdentitySet getSubfacets() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(16);
		TransportInputStream inStream = messenger.sendRequest();
		IdentitySet result = (IdentitySet)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.getSubfacets();
}


public ManagedSystemElement getSuperelement() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(17);
		TransportInputStream inStream = messenger.sendRequest();
		ManagedSystemElement result = (ManagedSystemElement)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return superelement;
}


public boolean isInstalled() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(18);
		TransportInputStream inStream = messenger.sendRequest();
		boolean result = inStream.decodeBoolean();
		messenger.free();
		return result;
	}
	else
		return installed;
}


public TransactionEvent refreshMaster() {
	// A refresh sent to the master returns the master's TransactionEvent; locally the superclass
	// produces it.
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(19);
		TransportInputStream inStream = messenger.sendRequest();
		TransactionEvent result = (TransactionEvent)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.refreshMaster();
}


public boolean representsSameThingAs(ManagedSystemElement anElement) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(20);
		// The element being compared is sent to the master, which does the comparison and replies
		// with a boolean.
		messenger.encodeCoordinatedObject(anElement);
		TransportInputStream inStream = messenger.sendRequest();
		boolean result = inStream.decodeBoolean();
		messenger.free();
		return result;
	}
	else
		return super.representsSameThingAs(anElement);
}


public void setCaption(String aString) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(21);
		messenger.encodeString(aString);
		messenger.sendRequest();
		messenger.free();
	}
	else if(localId != 0) {
		AbstractTransaction txn = getTransaction();
		txn.update(this, "caption", aString, "objectUpdated");
		caption = aString;
		txn.commitStatement();
	}
	else
		caption = aString;
}


public void setDescription(String aString) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(22);
		messenger.encodeString(aString);
		messenger.sendRequest();
		messenger.free();
	}
	else if(localId != 0) {
		AbstractTransaction txn = getTransaction();
		txn.update(this, "description", aString, "objectUpdated");
		description = aString;
		txn.commitStatement();
	}
	else
		description = aString;
}


public void setInstalled(boolean aBoolean) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(23);
		messenger.encodeBoolean(aBoolean);
		messenger.sendRequest();
		messenger.free();
	}
	else if(localId != 0) {
		AbstractTransaction txn = getTransaction();
		// The boolean is boxed with new Boolean because update takes an object value.
		txn.update(this, "installed", new Boolean(aBoolean), "objectUpdated");
		installed = aBoolean;
		txn.commitStatement();
	}
	else
		installed = aBoolean;
}


/**
 * Reference fields are not set directly; the local branch hands the attribute name and element to
 * the inherited updateParentField.
 */
public void setPrimaryFacet(ManagedSystemElement anElement) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(24);
		messenger.encodeCoordinatedObject(anElement);
		messenger.sendRequest();
		messenger.free();
	}
	else
		updateParentField("primaryFacet", anElement);
}


public void setSuperelement(ManagedSystemElement anElement) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(25);
		messenger.encodeCoordinatedObject(anElement);
		messenger.sendRequest();
		messenger.free();
	}
	else
		updateParentField("superelement", anElement);
}


public PhysicalPackage getContainingPackage() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(26);
		TransportInputStream inStream = messenger.sendRequest();
		PhysicalPackage result = (PhysicalPackage)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return containingPackage;
}


public String getManufacturer() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(27);
		TransportInputStream inStream = messenger.sendRequest();
		String result = (String)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return manufacturer;
}


public String getModel() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(28);
		TransportInputStream inStream = messenger.sendRequest();
		String result = (String)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return model;
}


public String getSKU() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(29);
		TransportInputStream inStream = messenger.sendRequest();
		String result = (String)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return SKU;
}


public String getSerialNumber() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(30);
		TransportInputStream inStream = messenger.sendRequest();
		String result = (String)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return serialNumber;
}


public String getTag() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(31);
		TransportInputStream inStream = messenger.sendRequest();
		String result = (String)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return tag;
}


public String getVersion() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(32);
		TransportInputStream inStream = messenger.sendRequest();
		String result = (String)inStream.decodeObject();
		messenger.free();
		return result;
	}
	else
		return version;
}


/**
 * The package is sent as a coordinated object and, locally, stored through updateParentField under
 * "containingPackage".
 */
public void setContainingPackage(PhysicalPackage anElement) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(33);
		messenger.encodeCoordinatedObject(anElement);
		messenger.sendRequest();
		messenger.free();
	}
	else
		updateParentField("containingPackage", anElement);
}


public void setManufacturer(String aString) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(34);
		messenger.encodeString(aString);
		messenger.sendRequest();
		messenger.free();
	}
	else if(localId != 0) {
		AbstractTransaction txn = getTransaction();
		txn.update(this, "manufacturer", aString, "objectUpdated");
		manufacturer = aString;
		txn.commitStatement();
	}
	else
		manufacturer = aString;
}


public void setModel(String aString) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(35);
		messenger.encodeString(aString);
		messenger.sendRequest();
		messenger.free();
	}
	else if(localId != 0) {
		AbstractTransaction txn = getTransaction();
		txn.update(this, "model", aString, "objectUpdated");
		model = aString;
		txn.commitStatement();
	}
	else
		model = aString;
}


public void setSKU(String aString) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(36);
		messenger.encodeString(aString);
		messenger.sendRequest();
		messenger.free();
	}
	else if(localId != 0) {
		AbstractTransaction txn = getTransaction();
		txn.update(this, "SKU", aString, "objectUpdated");
		SKU = aString;
		txn.commitStatement();
	}
	else
		SKU = aString;
}


public void setSerialNumber(String aString) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(37);
		messenger.encodeString(aString);
		messenger.sendRequest();
		messenger.free();
	}
	else if(localId != 0) {
		AbstractTransaction txn = getTransaction();
		txn.update(this, "serialNumber", aString, "objectUpdated");
		serialNumber = aString;
		txn.commitStatement();
	}
	else
		serialNumber = aString;
}


public void setTag(String aString) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(38);
		messenger.encodeString(aString);
		messenger.sendRequest();
		messenger.free();
	}
	else if(localId != 0) {
		AbstractTransaction txn = getTransaction();
		txn.update(this, "tag", aString, "objectUpdated");
		tag = aString;
		txn.commitStatement();
	}
	else
		tag = aString;
}


public void setVersion(String aString) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(39);
		messenger.encodeString(aString);
		messenger.sendRequest();
		messenger.free();
	}
	else if(localId != 0) {
		AbstractTransaction txn = getTransaction();
		txn.update(this, "version", aString, "objectUpdated");
		version = aString;
		txn.commitStatement();
	}
	else
		version = aString;
}


public int getSizeInBytes() {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(40);
		TransportInputStream inStream = messenger.sendRequest();
		// The size travels as an integer encoding rather than as a decoded object, so no cast is
		// needed.
		int result = inStream.decodeInteger();
		messenger.free();
		return result;
	}
	else
		return sizeInBytes;
}


public void setSizeInBytes(int anInteger) {
	if((coordinationState&4) != 0) {
		ClientMessenger messenger = getClientMessenger(41);
		messenger.encodeInteger(anInteger);
		messenger.sendRequest();
		messenger.free();
	}
	else if(localId != 0) {
		AbstractTransaction txn = getTransaction();
		// The int is boxed with new Integer because update takes an object value.
		txn.update(this, "sizeInBytes", new Integer(anInteger), "objectUpdated");
		sizeInBytes = anInteger;
		txn.commitStatement();
	}
	else
		sizeInBytes = anInteger;
}


public void encodeState(TransportOutputStream aStream) {
	// coordinationState is written first, as a short, so a receiver restores the routing bits
	// before any field data.
	aStream.encodeShort(coordinationState);
	// Strings are written with encodeString, while decodeState reads each of them back with
	// decodeObject and casts it.
	aStream.encodeString(name);

	aStream.encodeString(description);
	aStream.encodeString(caption);
	aStream.encodeBoolean(installed);
	aStream.encodeCoordinatedObject(superelement);

	// Subelements and subfacets are written as whole collections, between the reference fields
	// they sit next to.
	aStream.encodeCollection(subelements);

	aStream.encodeCoordinatedObject(primaryFacet);

	aStream.encodeCollection(subfacets);

	aStream.encodeString(tag);
	aStream.encodeString(manufacturer);
	aStream.encodeString(serialNumber);
	aStream.encodeString(model);
	aStream.encodeString(version);
	aStream.encodeString(SKU);

	// The order of the strings here (tag, manufacturer, serialNumber, model, version, SKU) is not
	// alphabetical and must stay identical in decodeState.
	aStream.encodeCoordinatedObject(containingPackage);

	// sizeInBytes is written last, so adding a field after it means adding the matching read after
	// the sizeInBytes read.
	aStream.encodeInteger(sizeInBytes);
}


/**
 * Reads the state in the order written by encodeState.
 */
public void decodeState(TransportInputStream aStream) {
	// Restoring coordinationState from the stream means the decoded instance routes calls by the
	// sender's bits, not by its own earlier ones.
	coordinationState = aStream.decodeShort();
	name = (String)aStream.decodeObject();

	description = (String)aStream.decodeObject();
	caption = (String)aStream.decodeObject();
	installed = aStream.decodeBoolean();
	superelement = (ManagedSystemElement)aStream.decodeObject();

	// A collection written with encodeCollection is read back through decodeObject and cast to
	// IdentitySet.
	subelements = (IdentitySet)aStream.decodeObject();

	primaryFacet = (ManagedSystemElement)aStream.decodeObject();

	subfacets = (IdentitySet)aStream.decodeObject();

	tag = (String)aStream.decodeObject();
	manufacturer = (String)aStream.decodeObject();
	serialNumber = (String)aStream.decodeObject();
	model = (String)aStream.decodeObject();
	version = (String)aStream.decodeObject();
	SKU = (String)aStream.decodeObject();

	containingPackage = (PhysicalPackage)aStream.decodeObject();

	sizeInBytes = aStream.decodeInteger();
}


public boolean isCoordinated() {
	// The answer is fixed at true for every instance, whatever its coordinationState bits are.
	return true;
}


public void copyFrom(CoordinatedObject anObject) {
	// The argument must be a PhysicalNvramX, otherwise the cast throws ClassCastException before
	// any field is copied.
	PhysicalNvramX other = (PhysicalNvramX)anObject;
	// All fields written by encodeState are copied except coordinationState, so this instance
	// keeps its own routing bits.
	name = other.name;

	description = other.description;
	caption = other.caption;
	installed = other.installed;
	superelement = other.superelement;

	// Collections and references are assigned, not duplicated, so both instances afterwards share
	// the same subelements and subfacets objects.
	subelements = other.subelements;

	primaryFacet = other.primaryFacet;

	subfacets = other.subfacets;

	tag = other.tag;
	manufacturer = other.manufacturer;
	serialNumber = other.serialNumber;
	model = other.model;
	version = other.version;
	SKU = other.SKU;

	containingPackage = other.containingPackage;

	sizeInBytes = other.sizeInBytes;
}

/**
 * Getter name, unused slot, setter name and type signature of the exported attribute.
 */
public static String[] getExportDescriptors() {
	// Slot 1 is never assigned and stays null, the array's default.
	String[] sigs = new String[4];
	sigs[0] = "getSizeInBytes";

	sigs[2] = "setSizeInBytes";
	// "I" is the JVM type descriptor for int, the type taken by setSizeInBytes and returned by
	// getSizeInBytes.
	sigs[3] = "I";

	return sigs;
}

}
