package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalPackage;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated variant of PhysicalAudibleAlarm. Each method either sends the call to the master
 * through a ClientMessenger or runs it on this copy, depending on bits in coordinationState. Every
 * forwarded method has its own fixed messenger index, from 0 to 40, and the receiving side relies
 * on that index and the argument order.
 */
public class PhysicalAudibleAlarmX extends PhysicalAudibleAlarm {

	/**
	 * Lifecycle methods forward when either bit of mask 0xc (values 4 and 8) is set. The attribute
	 * methods further down test only bit 4.
	 */
	public void deleteMaster() {
		// Forward to master if invoked locally
		//
		if ((coordinationState & 0xc) != 0) {
			// Index 0 selects deleteMaster on the receiving side. Changing an index sends the
			// request to a different method.
			ClientMessenger messenger = getClientMessenger(0);

			// No arguments are encoded and no reply is decoded, so only the request itself reaches
			// the master.
			messenger.sendRequest();
			messenger.free();
			return;
		}

		// Forward to superclass if transaction is nested
		//
		super.deleteMaster();

	}

	public void disableResourceCommits() {
		// Forward to master if invoked locally
		//
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(1);

			messenger.sendRequest();
			messenger.free();
			return;
		}

		// Forward to superclass if transaction is nested
		//
		super.disableResourceCommits();

	}

	/**
	 * For a remote query, queryId is encoded as a string and the filter as a coordinated object.
	 * The result comes back as a decoded Sequence.
	 */
	public Sequence performQuery(String queryId, Filter usingFilter) {
		// Forward to master if invoked locally
		//
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);

			// Arguments are: queryId, usingFilter
			//
			messenger.encodeString(queryId);
			// Arguments must be encoded before sendRequest and in declared order, because the
			// receiver decodes them positionally.
			messenger.encodeCoordinatedObject(usingFilter);

			// The reply is read completely before the messenger is released by free().
			Sequence result = (Sequence) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Forward to superclass if transaction is nested
		//
		return super.performQuery(queryId, usingFilter);

	}

	public void purgeMaster() {
		// Forward to master if invoked locally
		//
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(3);

			messenger.sendRequest();
			messenger.free();
			return;
		}

		// Forward to superclass if transaction is nested
		//
		super.purgeMaster();

	}

	/**
	 * The two storeMaster overloads use separate indices, 4 and 5. The remote answer is a decoded
	 * boolean.
	 */
	public boolean storeMaster() {
		// Forward to master if invoked locally
		//
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(4);
			boolean result;

			result = messenger.sendRequest().decodeBoolean();

			messenger.free();
			return result;
		}

		// Forward to superclass if transaction is nested
		//
		return super.storeMaster();

	}

	/**
	 * The connection travels as a coordinated object, not by value.
	 */
	public boolean storeMaster(DatabaseConnection database) {
		// Forward to master if invoked locally
		//
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			boolean result;

			// Arguments are: database
			//
			messenger.encodeCoordinatedObject(database);

			result = messenger.sendRequest().decodeBoolean();

			messenger.free();
			return result;
		}

		// Forward to superclass if transaction is nested
		//
		return super.storeMaster(database);

	}

	/**
	 * The mask here is 4 only. For example, with coordinationState 8, deleteMaster forwards
	 * because 8 & 0xc = 8. This method reads the local field because 8 & 4 = 0.
	 */
	public String privateGetName() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			String result;

			result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return name;

	}

	/**
	 * A setter takes one of three paths. With bit 4 set it sends the value to the master. With a
	 * nonzero localId it records the change in the current transaction and then assigns. Otherwise
	 * it assigns the field only, and no transaction is involved.
	 */
	public void setName(String aName) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);

			// Arguments are: aName
			//
			messenger.encodeString(aName);

			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0) {
			// Update replica if local but not a replica only transaction
			//
			AbstractTransaction transaction = getTransaction();
			// The change is recorded before the field is assigned, and commitStatement runs after
			// it. The other field setters keep this same order.
			transaction.update(this, "name", aName, "objectUpdated");
			name = aName;
			transaction.commitStatement();
		}
		else {
			// Only update local replica if operation is replica only
			//
			name = aName;
		}

	}

	public String getCaption() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			String result;

			result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return caption;

	}

	public String getDescription() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			String result;

			result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return description;

	}

	/**
	 * This getter uses index 10. The next one, getPrimaryFacet, uses 12. Each index must stay
	 * paired with the method the receiver expects.
	 */
	public ManagedSystemElement getLogicalFacet() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(10);
			ManagedSystemElement result;

			result = (ManagedSystemElement) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Forward to superclass if transaction is nested
		//
		return super.getLogicalFacet();

	}

	public ManagedSystemElement getPrimaryFacet() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(12);
			ManagedSystemElement result;

			result = (ManagedSystemElement) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return primaryFacet;

	}

	public String getStatusDescription() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(13);
			String result;

			result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Forward to superclass if transaction is nested
		//
		return super.getStatusDescription();

	}

	/**
	 * The remote result is decoded as a whole IdentitySet. Without forwarding, the superclass
	 * answers.
	 */
	public IdentitySet getSubelements() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(14);
			com.solvino.coordinator.utilities.IdentitySet result;

			result = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Forward to superclass if transaction is nested
		//
		return super.getSubelements();

	}

	/**
	 * The class argument is sent with encodeClass and not as an object.
	 */
	public Sequence getSubelements(Class ofClass) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(15);
			com.solvino.coordinator.utilities.Sequence result;

			// Arguments are: ofClass
			//
			messenger.encodeClass(ofClass);

			result = (com.solvino.coordinator.utilities.Sequence) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Forward to superclass if transaction is nested
		//
		return super.getSubelements(ofClass);

	}

	public IdentitySet getSubfacets() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(16);
			com.solvino.coordinator.utilities.IdentitySet result;

			result = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Forward to superclass if transaction is nested
		//
		return super.getSubfacets();

	}

	public ManagedSystemElement getSuperelement() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(17);
			ManagedSystemElement result;

			result = (ManagedSystemElement) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return superelement;

	}

	public boolean isInstalled() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(18);
			boolean result;

			result = messenger.sendRequest().decodeBoolean();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return installed;

	}

	public TransactionEvent refreshMaster() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(19);
			com.solvino.coordinator.transactionMgr.TransactionEvent result;

			result = (com.solvino.coordinator.transactionMgr.TransactionEvent) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Forward to superclass if transaction is nested
		//
		return super.refreshMaster();

	}

	/**
	 * The other element is sent as a coordinated object, so the comparison runs on the master.
	 */
	public boolean representsSameThingAs(ManagedSystemElement otherElement) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(20);
			boolean result;

			// Arguments are: otherElement
			//
			messenger.encodeCoordinatedObject(otherElement);

			result = messenger.sendRequest().decodeBoolean();

			messenger.free();
			return result;
		}

		// Forward to superclass if transaction is nested
		//
		return super.representsSameThingAs(otherElement);

	}

	public void setCaption(String aCaption) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(21);

			// Arguments are: aCaption
			//
			messenger.encodeString(aCaption);

			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0) {
			// Update replica if local but not a replica only transaction
			//
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "caption", aCaption, "objectUpdated");
			caption = aCaption;
			transaction.commitStatement();
		}
		else {
			// Only update local replica if operation is replica only
			//
			caption = aCaption;
		}

	}

	public void setDescription(String aDescription) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(22);

			// Arguments are: aDescription
			//
			messenger.encodeString(aDescription);

			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0) {
			// Update replica if local but not a replica only transaction
			//
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "description", aDescription, "objectUpdated");
			description = aDescription;
			transaction.commitStatement();
		}
		else {
			// Only update local replica if operation is replica only
			//
			description = aDescription;
		}

	}

	public void setInstalled(boolean yesNo) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(23);

			// Arguments are: yesNo
			//
			messenger.encodeBoolean(yesNo);

			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0) {
			// Update replica if local but not a replica only transaction
			//
			AbstractTransaction transaction = getTransaction();
			// The primitive is boxed because update takes the value as an object.
			transaction.update(this, "installed", new Boolean(yesNo), "objectUpdated");
			installed = yesNo;
			transaction.commitStatement();
		}
		else {
			// Only update local replica if operation is replica only
			//
			installed = yesNo;
		}

	}

	/**
	 * Reference-valued setters have no localId branch. When not forwarded, they always go through
	 * updateParentField with the field name as a string. That name must match the field.
	 */
	public void setPrimaryFacet(ManagedSystemElement aFacet) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(24);

			// Arguments are: aFacet
			//
			messenger.encodeCoordinatedObject(aFacet);

			messenger.sendRequest();
			messenger.free();
		}
		else {
			// Update master and replica if not a replica only operation
			//
			updateParentField("primaryFacet", aFacet);
		}

	}

	public void setSuperelement(ManagedSystemElement aSuperelement) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(25);

			// Arguments are: aSuperelement
			//
			messenger.encodeCoordinatedObject(aSuperelement);

			messenger.sendRequest();
			messenger.free();
		}
		else {
			// Update master and replica if not a replica only operation
			//
			updateParentField("superelement", aSuperelement);
		}

	}

	public PhysicalPackage getContainingPackage() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(26);
			PhysicalPackage result;

			result = (PhysicalPackage) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return containingPackage;

	}

	public String getManufacturer() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(27);
			String result;

			result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return manufacturer;

	}

	public String getModel() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(28);
			String result;

			result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return model;

	}

	public String getSKU() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(29);
			String result;

			result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return SKU;

	}

	public String getSerialNumber() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(30);
			String result;

			result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return serialNumber;

	}

	public String getTag() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(31);
			String result;

			result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return tag;

	}

	public String getVersion() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(32);
			String result;

			result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Perform no forwarding if transaction is replica only
		//
		return version;

	}

	/**
	 * Same pattern as setPrimaryFacet, using the field name "containingPackage".
	 */
	public void setContainingPackage(PhysicalPackage aPackage) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(33);

			// Arguments are: aPackage
			//
			messenger.encodeCoordinatedObject(aPackage);

			messenger.sendRequest();
			messenger.free();
		}
		else {
			// Update master and replica if not a replica only operation
			//
			updateParentField("containingPackage", aPackage);
		}

	}

	public void setManufacturer(String aManufacturer) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(34);

			// Arguments are: aManufacturer
			//
			messenger.encodeString(aManufacturer);

			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0) {
			// Update replica if local but not a replica only transaction
			//
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "manufacturer", aManufacturer, "objectUpdated");
			manufacturer = aManufacturer;
			transaction.commitStatement();
		}
		else {
			// Only update local replica if operation is replica only
			//
			manufacturer = aManufacturer;
		}

	}

	public void setModel(String aModel) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(35);

			// Arguments are: aModel
			//
			messenger.encodeString(aModel);

			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0) {
			// Update replica if local but not a replica only transaction
			//
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "model", aModel, "objectUpdated");
			model = aModel;
			transaction.commitStatement();
		}
		else {
			// Only update local replica if operation is replica only
			//
			model = aModel;
		}

	}

	public void setSKU(String aSKU) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(36);

			// Arguments are: aSKU
			//
			messenger.encodeString(aSKU);

			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0) {
			// Update replica if local but not a replica only transaction
			//
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "SKU", aSKU, "objectUpdated");
			SKU = aSKU;
			transaction.commitStatement();
		}
		else {
			// Only update local replica if operation is replica only
			//
			SKU = aSKU;
		}

	}

	public void setSerialNumber(String aSerialNumber) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(37);

			// Arguments are: aSerialNumber
			//
			messenger.encodeString(aSerialNumber);

			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0) {
			// Update replica if local but not a replica only transaction
			//
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "serialNumber", aSerialNumber, "objectUpdated");
			serialNumber = aSerialNumber;
			transaction.commitStatement();
		}
		else {
			// Only update local replica if operation is replica only
			//
			serialNumber = aSerialNumber;
		}

	}

	public void setTag(String aTag) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(38);

			// Arguments are: aTag
			//
			messenger.encodeString(aTag);

			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0) {
			// Update replica if local but not a replica only transaction
			//
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "tag", aTag, "objectUpdated");
			tag = aTag;
			transaction.commitStatement();
		}
		else {
			// Only update local replica if operation is replica only
			//
			tag = aTag;
		}

	}

	public void setVersion(String aVersion) {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(39);

			// Arguments are: aVersion
			//
			messenger.encodeString(aVersion);

			messenger.sendRequest();
			messenger.free();
		}
		else if (localId != 0) {
			// Update replica if local but not a replica only transaction
			//
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "version", aVersion, "objectUpdated");
			version = aVersion;
			transaction.commitStatement();
		}
		else {
			// Only update local replica if operation is replica only
			//
			version = aVersion;
		}

	}

	/**
	 * Index 40. This is the only method named in getExportDescriptors.
	 */
	public PhysicalAudibleAlarm createPhysicalAudibleAlarm() {
		// Forward to master if named locally
		//
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(40);
			com.welralin.anyware.core.PhysicalAudibleAlarm result;

			result = (com.welralin.anyware.core.PhysicalAudibleAlarm) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		}

		// Forward to superclass if transaction is nested
		//
		return super.createPhysicalAudibleAlarm();

	}

	/**
	 * Writes the full state in a fixed order. decodeState reads the same order. A field added to
	 * or moved in one method must be changed in the other, and also in copyFrom.
	 */
	public void encodeState(TransportOutputStream oStream) {
		// coordinationState comes first, as a short, so the receiver gets its forwarding bits
		// before any field.
		oStream.encodeShort(coordinationState);
		// Strings are written with encodeString but read back with decodeObject and a cast. The
		// two sides must keep this pairing.
		oStream.encodeString(name);
		oStream.encodeString(description);
		oStream.encodeString(caption);
		oStream.encodeBoolean(installed);
		oStream.encodeCoordinatedObject(superelement);
		// Collections are written with encodeCollection and read back through decodeObject as an
		// IdentitySet.
		oStream.encodeCollection(subelements);
		oStream.encodeCoordinatedObject(primaryFacet);
		oStream.encodeCollection(subfacets);
		oStream.encodeString(tag);
		oStream.encodeString(manufacturer);
		oStream.encodeString(serialNumber);
		oStream.encodeString(model);
		oStream.encodeString(version);
		oStream.encodeString(SKU);
		oStream.encodeCoordinatedObject(containingPackage);
	}

	/**
	 * Reads fields in exactly the order encodeState writes them. A mismatch shifts every later
	 * field and breaks the casts.
	 */
	public void decodeState(TransportInputStream iStream) {
		// This overwrites coordinationState. After decoding, the object forwards or runs locally
		// according to the sender's bits.
		coordinationState = iStream.decodeShort();
		name = (String) iStream.decodeObject();
		description = (String) iStream.decodeObject();
		caption = (String) iStream.decodeObject();
		installed = iStream.decodeBoolean();
		superelement = (ManagedSystemElement) iStream.decodeObject();
		subelements = (IdentitySet) iStream.decodeObject();
		primaryFacet = (ManagedSystemElement) iStream.decodeObject();
		subfacets = (IdentitySet) iStream.decodeObject();
		tag = (String) iStream.decodeObject();
		manufacturer = (String) iStream.decodeObject();
		serialNumber = (String) iStream.decodeObject();
		model = (String) iStream.decodeObject();
		version = (String) iStream.decodeObject();
		SKU = (String) iStream.decodeObject();
		containingPackage = (PhysicalPackage) iStream.decodeObject();
	}

	/**
	 * Always true for this class.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * The source must be a PhysicalAudibleAlarmX, or the first cast throws ClassCastException.
	 * coordinationState and localId are not copied, so this object keeps its own forwarding
	 * behavior.
	 */
	public void copyFrom(CoordinatedObject sourceObject) {
		// Copy all instance fields from the source object
		//
		name = ((PhysicalAudibleAlarmX) sourceObject).name;
		description = ((PhysicalAudibleAlarmX) sourceObject).description;
		caption = ((PhysicalAudibleAlarmX) sourceObject).caption;
		installed = ((PhysicalAudibleAlarmX) sourceObject).installed;
		superelement = ((PhysicalAudibleAlarmX) sourceObject).superelement;
		// Only references are assigned, so both objects share the same collection instances and
		// related elements afterwards.
		subelements = ((PhysicalAudibleAlarmX) sourceObject).subelements;
		primaryFacet = ((PhysicalAudibleAlarmX) sourceObject).primaryFacet;
		subfacets = ((PhysicalAudibleAlarmX) sourceObject).subfacets;
		tag = ((PhysicalAudibleAlarmX) sourceObject).tag;
		manufacturer = ((PhysicalAudibleAlarmX) sourceObject).manufacturer;
		serialNumber = ((PhysicalAudibleAlarmX) sourceObject).serialNumber;
		model = ((PhysicalAudibleAlarmX) sourceObject).model;
		version = ((PhysicalAudibleAlarmX) sourceObject).version;
		SKU = ((PhysicalAudibleAlarmX) sourceObject).SKU;
		containingPackage = ((PhysicalAudibleAlarmX) sourceObject).containingPackage;
	}

	/**
	 * Returns two entries: the exported method name "createPhysicalAudibleAlarm", followed by
	 * null.
	 */
	public static String[] getExportDescriptors() {
		return new String[] {
				"createPhysicalAudibleAlarm", null};

	}

}
