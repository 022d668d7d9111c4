/*
 * Routes each attribute access and persistence call on a tape-drive object either to the inherited
 * local fields and superclass methods, or out as a request through a ClientMessenger, depending on
 * bits of coordinationState. A forwarding path gets a messenger by a per-method number, encodes
 * the arguments in parameter order, calls sendRequest, decodes any result from the reply and then
 * frees the messenger. Local setters of plain attributes write through the current transaction
 * when localId is nonzero and assign the field directly otherwise, while parent links go through
 * updateParentField. encodeState and decodeState move the full field set in one fixed order, and
 * copyFrom copies the same fields except coordinationState.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.PhysicalDevice;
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
 * Every override here first tests coordinationState and either forwards or runs locally, so a new
 * delegating method should keep that test first and use a getClientMessenger number not already
 * used in this class.
 */
public class DPTPhysicalTapeDriveX extends com.welralin.anyware.dptpm.DPTPhysicalTapeDrive {

/**
 * @see DPTPhysicalTapeDrive.deleteMaster
 */
public void deleteMaster() {
    // Lifecycle methods test the mask 0xc, which covers both the 4 and 8 bits, while the attribute
    // methods below test only 4. With coordinationState = 8, 8 & 0xc = 8 so this call is
    // forwarded, but 8 & 4 = 0 so getName-style reads still use the local fields.
    if ((coordinationState & 0xc) != 0) {
	// Request number 0 picks this operation; there are no arguments to encode, so the request is
	// sent at once and the reply is ignored.
	ClientMessenger messenger = getClientMessenger(0);
	messenger.sendRequest();
	// The messenger is freed only after sendRequest has returned, and the method returns so the
	// superclass never runs on a forwarded call.
	messenger.free();
	return;
    }
    // Reached only when neither bit of 0xc is set, so the superclass handles the delete locally.
    super.deleteMaster();
}

/**
 * @see DPTPhysicalTapeDrive.disableResourceCommits
 */
public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
	ClientMessenger messenger = getClientMessenger(1);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    // Local path, taken when coordinationState & 0xc is zero.
    super.disableResourceCommits();
}

/**
 * @see DPTPhysicalTapeDrive.performQuery
 */
public Sequence performQuery(String queryExpression, Filter filter) {
    if ((coordinationState & 0xc) != 0) {
	ClientMessenger messenger = getClientMessenger(2);
	// Arguments are written in parameter order, query text first and filter second; decoding on
	// the receiving side depends on that order.
	messenger.encodeString(queryExpression);
	messenger.encodeCoordinatedObject(filter);
	// The reply is read before free is called, because the decoded value comes out of the response
	// that sendRequest returns.
	Sequence result = (Sequence) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return super.performQuery(queryExpression, filter);
}

/**
 * @see DPTPhysicalTapeDrive.purgeMaster
 */
public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
	ClientMessenger messenger = getClientMessenger(3);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    super.purgeMaster();
}

/**
 * @see DPTPhysicalTapeDrive.storeMaster
 */
public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
	ClientMessenger messenger = getClientMessenger(4);
	// A boolean reply is read with decodeBoolean rather than decodeObject, so no cast is needed.
	boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return result;
    }
    return super.storeMaster();
}

/**
 * @see DPTPhysicalTapeDrive.storeMaster
 */
public boolean storeMaster(DatabaseConnection connection) {
    if ((coordinationState & 0xc) != 0) {
	ClientMessenger messenger = getClientMessenger(5);
	// The connection travels as a coordinated object, the same encoding used for other
	// object-typed parameters in this class.
	messenger.encodeCoordinatedObject(connection);
	boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return result;
    }
    return super.storeMaster(connection);
}

/**
 * @see NamedObject.privateGetName
 */
public String privateGetName() {
    // Attribute reads forward only when bit 4 is set; for example coordinationState = 12 gives 12
    // & 4 = 4 and forwards, while 8 gives 0 and returns the local field.
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(6);
	String result = (String) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    // Local read returns the field as stored, which may be null if it was never set.
    return name;
}

/**
 * @see NamedObject.setName
 */
public void setName(String aName) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(7);
	messenger.encodeString(aName);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    // A nonzero localId routes the change through a transaction; with localId 0 only the field is
    // assigned and no update is recorded.
    if (localId != 0) {
	AbstractTransaction trans = getTransaction();
	// The update names the field, the new value and the event name "objectUpdated", and it is
	// recorded before the field itself changes.
	trans.update(this, "name", aName, "objectUpdated");
	name = aName;
	// commitStatement is called only after the field holds the new value, so both the transaction
	// record and the object agree when the statement ends.
	trans.commitStatement();
    } else {
	name = aName;
    }
}

/**
 * @see ManagedSystemElement.getCaption
 */
public String getCaption() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(8);
	String result = (String) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return caption;
}

/**
 * @see ManagedSystemElement.getDescription
 */
public String getDescription() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(9);
	String result = (String) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return description;
}

/**
 * @see ManagedSystemElement.getLogicalFacet
 */
public ManagedSystemElement getLogicalFacet() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(10);
	ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    // Unlike the plain getters, the local path here delegates to the superclass instead of reading
    // a field.
    return super.getLogicalFacet();
}

/**
 * @see ManagedSystemElement.getPrimaryFacet
 */
public ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(12);
	ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return primaryFacet;
}

/**
 * @see ManagedSystemElement.getStatusDescription
 */
public String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(13);
	String result = (String) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    // Local status text comes from the superclass method rather than from a field of this class.
    return super.getStatusDescription();
}

/**
 * @see ManagedSystemElement.getSubelements
 */
public IdentitySet getSubelements() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(14);
	IdentitySet result = (IdentitySet) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return super.getSubelements();
}

/**
 * @see ManagedSystemElement.getSubelements
 */
public Sequence getSubelements(Class resultClass) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(15);
	// The requested class is sent with encodeClass so the other side can filter by it; the result
	// comes back as a Sequence.
	messenger.encodeClass(resultClass);
	Sequence result = (Sequence) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    // Local filtering by resultClass is done by the superclass.
    return super.getSubelements(resultClass);
}

/**
 * @see ManagedSystemElement.getSubfacets
 */
public IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(16);
	IdentitySet result = (IdentitySet) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return super.getSubfacets();
}

/**
 * @see ManagedSystemElement.getSuperelement
 */
public ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(17);
	ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return superelement;
}

/**
 * @see ManagedSystemElement.isInstalled
 */
public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(18);
	boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return result;
    }
    return installed;
}

/**
 * @see ManagedSystemElement.refreshMaster
 */
public TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(19);
	TransactionEvent result = (TransactionEvent) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return super.refreshMaster();
}

/**
 * @see ManagedSystemElement.representsSameThingAs
 */
public boolean representsSameThingAs(ManagedSystemElement other) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(20);
	// The other element is sent as a coordinated object and the comparison result comes back as a
	// boolean.
	messenger.encodeCoordinatedObject(other);
	boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();
	return result;
    }
    return super.representsSameThingAs(other);
}

/**
 * @see ManagedSystemElement.setCaption
 */
public void setCaption(String aCaption) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(21);
	messenger.encodeString(aCaption);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    if (localId != 0) {
	AbstractTransaction trans = getTransaction();
	trans.update(this, "caption", aCaption, "objectUpdated");
	caption = aCaption;
	trans.commitStatement();
    } else {
	caption = aCaption;
    }
}

/**
 * @see ManagedSystemElement.setDescription
 */
public void setDescription(String aDescription) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(22);
	messenger.encodeString(aDescription);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    if (localId != 0) {
	AbstractTransaction trans = getTransaction();
	trans.update(this, "description", aDescription, "objectUpdated");
	description = aDescription;
	trans.commitStatement();
    } else {
	description = aDescription;
    }
}

/**
 * @see ManagedSystemElement.setInstalled
 */
public void setInstalled(boolean isInstalled) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(23);
	// A primitive boolean argument uses encodeBoolean, matching decodeBoolean on the read side.
	messenger.encodeBoolean(isInstalled);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    if (localId != 0) {
	AbstractTransaction trans = getTransaction();
	// The transaction update takes an object value, so the primitive is boxed into a Boolean
	// before being passed.
	trans.update(this, "installed", new Boolean(isInstalled), "objectUpdated");
	installed = isInstalled;
	trans.commitStatement();
    } else {
	installed = isInstalled;
    }
}

/**
 * @see ManagedSystemElement.setPrimaryFacet
 */
public void setPrimaryFacet(ManagedSystemElement facet) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(24);
	messenger.encodeCoordinatedObject(facet);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    // Parent-link setters skip the localId check and transaction steps used by plain attributes
    // and hand the field name and value to updateParentField.
    updateParentField("primaryFacet", facet);
}

/**
 * @see ManagedSystemElement.setSuperelement
 */
public void setSuperelement(ManagedSystemElement element) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(25);
	messenger.encodeCoordinatedObject(element);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    // Same path as setPrimaryFacet, with "superelement" as the field name.
    updateParentField("superelement", element);
}

/**
 * @see PhysicalElement.getContainingPackage
 */
public PhysicalPackage getContainingPackage() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(26);
	PhysicalPackage result = (PhysicalPackage) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    // Local read returns the stored package reference, null when none has been set.
    return containingPackage;
}

/**
 * @see PhysicalElement.getManufacturer
 */
public String getManufacturer() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(27);
	String result = (String) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return manufacturer;
}

/**
 * @see PhysicalElement.getModel
 */
public String getModel() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(28);
	String result = (String) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return model;
}

/**
 * @see PhysicalElement.getSKU
 */
public String getSKU() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(29);
	String result = (String) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return SKU;
}

/**
 * @see PhysicalElement.getSerialNumber
 */
public String getSerialNumber() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(30);
	String result = (String) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return serialNumber;
}

/**
 * @see PhysicalElement.getTag
 */
public String getTag() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(31);
	String result = (String) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return tag;
}

/**
 * @see PhysicalElement.getVersion
 */
public String getVersion() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(32);
	String result = (String) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return version;
}

/**
 * @see PhysicalElement.setContainingPackage
 */
public void setContainingPackage(PhysicalPackage aContainingPackage) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(33);
	messenger.encodeCoordinatedObject(aContainingPackage);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    // Containing package is treated as a parent link, so it also goes through updateParentField
    // rather than a direct transaction update.
    updateParentField("containingPackage", aContainingPackage);
}

/**
 * @see PhysicalElement.setManufacturer
 */
public void setManufacturer(String aManufacturer) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(34);
	messenger.encodeString(aManufacturer);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    if (localId != 0) {
	AbstractTransaction trans = getTransaction();
	trans.update(this, "manufacturer", aManufacturer, "objectUpdated");
	manufacturer = aManufacturer;
	trans.commitStatement();
    } else {
	manufacturer = aManufacturer;
    }
}

/**
 * @see PhysicalElement.setModel
 */
public void setModel(String aModel) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(35);
	messenger.encodeString(aModel);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    if (localId != 0) {
	AbstractTransaction trans = getTransaction();
	trans.update(this, "model", aModel, "objectUpdated");
	model = aModel;
	trans.commitStatement();
    } else {
	model = aModel;
    }
}

/**
 * @see PhysicalElement.setSKU
 */
public void setSKU(String aSKU) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(36);
	messenger.encodeString(aSKU);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    if (localId != 0) {
	AbstractTransaction trans = getTransaction();
	// The field name passed to the transaction is "SKU", spelled exactly as the field, matching
	// the pattern of the other setters.
	trans.update(this, "SKU", aSKU, "objectUpdated");
	SKU = aSKU;
	trans.commitStatement();
    } else {
	SKU = aSKU;
    }
}

/**
 * @see PhysicalElement.setSerialNumber
 */
public void setSerialNumber(String aSerialNumber) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(37);
	messenger.encodeString(aSerialNumber);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    if (localId != 0) {
	AbstractTransaction trans = getTransaction();
	trans.update(this, "serialNumber", aSerialNumber, "objectUpdated");
	serialNumber = aSerialNumber;
	trans.commitStatement();
    } else {
	serialNumber = aSerialNumber;
    }
}

/**
 * @see PhysicalElement.setTag
 */
public void setTag(String aTag) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(38);
	messenger.encodeString(aTag);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    if (localId != 0) {
	AbstractTransaction trans = getTransaction();
	trans.update(this, "tag", aTag, "objectUpdated");
	tag = aTag;
	trans.commitStatement();
    } else {
	tag = aTag;
    }
}

/**
 * @see PhysicalElement.setVersion
 */
public void setVersion(String aVersion) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(39);
	messenger.encodeString(aVersion);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    if (localId != 0) {
	AbstractTransaction trans = getTransaction();
	trans.update(this, "version", aVersion, "objectUpdated");
	version = aVersion;
	trans.commitStatement();
    } else {
	version = aVersion;
    }
}

/**
 * @see PhysicalDevice.getDeviceType
 */
public String getDeviceType() {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(40);
	String result = (String) messenger.sendRequest().decodeObject();
	messenger.free();
	return result;
    }
    return deviceType;
}

/**
 * @see PhysicalDevice.setDeviceType
 */
public void setDeviceType(String aDeviceType) {
    if ((coordinationState & 4) != 0) {
	ClientMessenger messenger = getClientMessenger(41);
	messenger.encodeString(aDeviceType);
	messenger.sendRequest();
	messenger.free();
	return;
    }
    // Same transaction pattern as the other string setters, with "deviceType" as the field name.
    if (localId != 0) {
	AbstractTransaction trans = getTransaction();
	trans.update(this, "deviceType", aDeviceType, "objectUpdated");
	deviceType = aDeviceType;
	trans.commitStatement();
    } else {
	deviceType = aDeviceType;
    }
}

/**
 * @see CoordinatedObject.encodeState
 */
public void encodeState(TransportOutputStream out) {
    // coordinationState is written first, as a short, so decodeState restores the routing bits
    // before any attribute value.
    out.encodeShort(coordinationState);
    // Strings are written with encodeString but read back with decodeObject and a cast, so each
    // write here has a matching read at the same position in decodeState.
    out.encodeString(name);
    out.encodeString(description);
    out.encodeString(caption);
    out.encodeBoolean(installed);
    out.encodeCoordinatedObject(superelement);
    // Collections are written with encodeCollection and come back as IdentitySet through
    // decodeObject.
    out.encodeCollection(subelements);
    out.encodeCoordinatedObject(primaryFacet);
    out.encodeCollection(subfacets);
    out.encodeString(tag);
    out.encodeString(manufacturer);
    out.encodeString(serialNumber);
    out.encodeString(model);
    out.encodeString(version);
    out.encodeString(SKU);
    out.encodeCoordinatedObject(containingPackage);
    // deviceType is the last value written; any new field must be appended at the same position in
    // both encodeState and decodeState.
    out.encodeString(deviceType);
}

/**
 * @see CoordinatedObject.decodeState
 */
public void decodeState(TransportInputStream in) {
    // Reads follow exactly the order encodeState writes; swapping two lines would put, for
    // example, the description into name and shift every later field.
    coordinationState = in.decodeShort();
    name = (String) in.decodeObject();
    description = (String) in.decodeObject();
    caption = (String) in.decodeObject();
    // The boolean is read with decodeBoolean because encodeState wrote it with encodeBoolean
    // rather than as an object.
    installed = in.decodeBoolean();
    superelement = (ManagedSystemElement) in.decodeObject();
    subelements = (IdentitySet) in.decodeObject();
    primaryFacet = (ManagedSystemElement) in.decodeObject();
    subfacets = (IdentitySet) in.decodeObject();
    tag = (String) in.decodeObject();
    manufacturer = (String) in.decodeObject();
    serialNumber = (String) in.decodeObject();
    model = (String) in.decodeObject();
    version = (String) in.decodeObject();
    SKU = (String) in.decodeObject();
    containingPackage = (PhysicalPackage) in.decodeObject();
    // Reading stops after deviceType, matching the last value encodeState writes.
    deviceType = (String) in.decodeObject();
}

/**
 * @see CoordinatedObject.isCoordinated
 */
public boolean isCoordinated() {
    // Always true for this class, regardless of coordinationState.
    return true;
}

/**
 * @see CoordinatedObject.copyFrom
 */
public void copyFrom(CoordinatedObject object) {
    // The argument is cast to DPTPhysicalTapeDriveX on every line, so an object of any other class
    // causes a ClassCastException on the first line, before any field here has changed.
    name = ((DPTPhysicalTapeDriveX) object).name;
    description = ((DPTPhysicalTapeDriveX) object).description;
    caption = ((DPTPhysicalTapeDriveX) object).caption;
    installed = ((DPTPhysicalTapeDriveX) object).installed;
    superelement = ((DPTPhysicalTapeDriveX) object).superelement;
    // The collection reference is assigned, not its contents, so both objects then refer to the
    // same IdentitySet and changes through one are seen by the other.
    subelements = ((DPTPhysicalTapeDriveX) object).subelements;
    primaryFacet = ((DPTPhysicalTapeDriveX) object).primaryFacet;
    subfacets = ((DPTPhysicalTapeDriveX) object).subfacets;
    tag = ((DPTPhysicalTapeDriveX) object).tag;
    manufacturer = ((DPTPhysicalTapeDriveX) object).manufacturer;
    serialNumber = ((DPTPhysicalTapeDriveX) object).serialNumber;
    model = ((DPTPhysicalTapeDriveX) object).model;
    version = ((DPTPhysicalTapeDriveX) object).version;
    SKU = ((DPTPhysicalTapeDriveX) object).SKU;
    containingPackage = ((DPTPhysicalTapeDriveX) object).containingPackage;
    // coordinationState, localId and any fields not listed are left unchanged, so the routing of
    // later calls on this object stays as it was before the copy.
    deviceType = ((DPTPhysicalTapeDriveX) object).deviceType;
}

/**
 * Each call returns a new zero-length array rather than null, so callers can loop over it without
 * a null check.
 */
public static String[] getExportDescriptors() {
    // No exported methods
    return new String[0];
}
}
