/*
 * Gives each operation of PhysicalEnclosure two paths, chosen by bits of the inherited
 * coordinationState. When the tested bit is set, the call is written into a ClientMessenger and
 * sent with sendRequest, and any result is decoded from the stream that comes back. Otherwise the
 * inherited field or superclass method handles the call here. Each forwarded call gets its
 * messenger by a fixed integer index, writes its arguments in parameter order, and frees the
 * messenger after the reply is read. encodeState and decodeState move the whole state in one fixed
 * field order, and copyFrom copies the same fields from another instance.
 */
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
*	Coordinated form of PhysicalEnclosure: depending on the coordination state,
*	calls are either sent through a ClientMessenger or handled locally.
*/

public class PhysicalEnclosureX extends PhysicalEnclosure
{
	/**
	 * The store-related operations, from here down to the second storeMaster, forward when either
	 * bit of 0xc (4 or 8) is set. The attribute methods further down test only bit 4. With
	 * coordinationState 8, for example, 8 & 0xc = 8, so this call is forwarded, while 8 & 4 = 0,
	 * so getCaption still reads the local field.
	 */
	public void deleteMaster()
	{
		if ((coordinationState & 0xc) != 0) {
			// The integer passed to getClientMessenger selects the operation. Each method here
			// passes its own value, so the value must stay paired with this method.
			ClientMessenger messenger = getClientMessenger(0);

			// This call has no arguments and no reply value, so the returned stream is ignored and
			// the messenger is released straight away.
			messenger.sendRequest();	
			messenger.free();
			return;
		}
		super.deleteMaster();
	}

	public void disableResourceCommits()
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(1);

			messenger.sendRequest();	
			messenger.free();
			return;
		}
		super.disableResourceCommits();
	}

	/**
	 * A forwarded query returns whatever object the reply decodes to, cast to Sequence; a reply of
	 * any other type throws ClassCastException at the cast.
	 */
	public Sequence performQuery(String aQuery, Filter filter)
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger =
				getClientMessenger(2);
			// The messenger is itself the output stream. Arguments are written into it before
			// sendRequest, which returns the matching input stream.
			// The query string is written before the filter. The receiving side must decode them
			// in this same order.
			messenger.encodeString(aQuery);
			messenger.encodeCoordinatedObject(filter);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			// The reply is fully decoded before free is called; every method in this class keeps
			// that order.
			messenger.free();
			return (Sequence) result;
		}
		return super.performQuery(aQuery, filter);
	}

	public void purgeMaster()
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(3);

			messenger.sendRequest();	
			messenger.free();
			return;
		}
		super.purgeMaster();
	}

	/**
	 * Both storeMaster overloads read their reply with decodeBoolean rather than decodeObject,
	 * because the result is a primitive boolean.
	 */
	public boolean storeMaster()
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger =
				getClientMessenger(4);

			TransportInputStream in = messenger.sendRequest();
			boolean result = in.decodeBoolean();

			messenger.free();
			return result;
		}
		return super.storeMaster();
	}

	public boolean storeMaster(DatabaseConnection con)
	{
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger =
				getClientMessenger(5);
			// This overload differs from the one above only in this extra argument and in its
			// messenger index, 5 instead of 4.
			messenger.encodeCoordinatedObject(con);

			TransportInputStream in = messenger.sendRequest();
			boolean result = in.decodeBoolean();

			messenger.free();
			return result;
		}
		return super.storeMaster(con);
	}

	/**
	 * The getters from here on forward only when bit 4 is set. Otherwise they return the inherited
	 * field directly, here name, with no transaction involved.
	 */
	public String privateGetName()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (String) result;
		}
		return name;
	}

	public void setName(String aName)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			// The new value is written before sendRequest. Forwarded setters expect no reply value
			// and ignore the returned stream.
			messenger.encodeString(aName);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		// A nonzero localId takes the transactional path. With localId 0 the value is only
		// assigned, and no update is recorded.
		if (localId != 0) {
			AbstractTransaction txn = getTransaction();

			// The update is logged before the field changes, and commitStatement follows the
			// assignment, so the transaction receives the field name, the new value and the
			// "objectUpdated" tag before the statement closes. The string names the field that is
			// assigned on the next line.
			txn.update(this, "name", aName, "objectUpdated");
			name = aName;
			txn.commitStatement();
		} else {
			name = aName;
		}
	}

	public String getCaption()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(8);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (String) result;
		}
		return caption;
	}

	public String getDescription()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(9);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (String) result;
		}
		return description;
	}

	/**
	 * Unlike getPrimaryFacet below, which reads its own field, the local path here goes to the
	 * superclass.
	 */
	public ManagedSystemElement getLogicalFacet()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(10);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (ManagedSystemElement) result;
		}
		return super.getLogicalFacet();
	}

	public ManagedSystemElement getPrimaryFacet()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(12);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (ManagedSystemElement) result;
		}
		return primaryFacet;
	}

	public String getStatusDescription()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(13);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (String) result;
		}
		return super.getStatusDescription();
	}

	public IdentitySet getSubelements()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(14);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (IdentitySet) result;
		}
		return super.getSubelements();
	}

	/**
	 * The Class argument is written with encodeClass; this is the only place in the class that
	 * sends a class.
	 */
	public Sequence getSubelements(Class cls)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(15);
			messenger.encodeClass(cls);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (Sequence) result;
		}
		return super.getSubelements(cls);
	}

	public IdentitySet getSubfacets()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(16);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (IdentitySet) result;
		}
		return super.getSubfacets();
	}

	public ManagedSystemElement getSuperelement()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(17);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (ManagedSystemElement) result;
		}
		return superelement;
	}

	public boolean isInstalled()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(18);

			TransportInputStream in = messenger.sendRequest();
			boolean result = in.decodeBoolean();

			messenger.free();
			return result;
		}
		return installed;
	}

	/**
	 * refreshMaster forwards on bit 4 only, unlike storeMaster and the other store operations,
	 * which also forward when bit 8 is set.
	 */
	public TransactionEvent refreshMaster()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(19);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (TransactionEvent) result;
		}
		return super.refreshMaster();
	}

	/**
	 * The other element is sent as a coordinated object, and the comparison result comes back as a
	 * boolean.
	 */
	public boolean representsSameThingAs(ManagedSystemElement other)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(20);
			messenger.encodeCoordinatedObject(other);

			TransportInputStream in = messenger.sendRequest();
			boolean result = in.decodeBoolean();

			messenger.free();
			return result;
		}
		return super.representsSameThingAs(other);
	}

	public void setCaption(String aCaption)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(21);
			messenger.encodeString(aCaption);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction txn = getTransaction();

			txn.update(this, "caption", aCaption, "objectUpdated");
			caption = aCaption;
			txn.commitStatement();
		} else {
			caption = aCaption;
		}
	}

	public void setDescription(String aDescription)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(22);
			messenger.encodeString(aDescription);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction txn = getTransaction();

			txn.update(this, "description", aDescription, "objectUpdated");
			description = aDescription;
			txn.commitStatement();
		} else {
			description = aDescription;
		}
	}

	public void setInstalled(boolean aFlag)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(23);
			// The flag is written with encodeBoolean, the primitive counterpart of the
			// decodeBoolean reads used for boolean replies.
			messenger.encodeBoolean(aFlag);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction txn = getTransaction();

			// update takes an object value, so the flag is boxed as a Boolean; the field itself
			// stays a primitive.
			txn.update(this, "installed", new Boolean(aFlag), "objectUpdated");
			installed = aFlag;
			txn.commitStatement();
		} else {
			installed = aFlag;
		}
	}

	/**
	 * Setters for related objects do not use the transaction pattern of the attribute setters.
	 * Instead they pass the field name and the new value to the inherited updateParentField.
	 */
	public void setPrimaryFacet(ManagedSystemElement aPrimaryFacet)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(24);
			messenger.encodeCoordinatedObject(aPrimaryFacet);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		updateParentField("primaryFacet", aPrimaryFacet);
	}

	public void setSuperelement(ManagedSystemElement aSuperelement)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(25);
			messenger.encodeCoordinatedObject(aSuperelement);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		updateParentField("superelement", aSuperelement);
	}

	public PhysicalPackage getContainingPackage()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(26);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (PhysicalPackage) result;
		}
		return containingPackage;
	}

	public String getManufacturer()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(27);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (String) result;
		}
		return manufacturer;
	}

	public String getModel()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(28);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (String) result;
		}
		return model;
	}

	public String getSKU()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(29);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (String) result;
		}
		return SKU;
	}

	public String getSerialNumber()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(30);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (String) result;
		}
		return serialNumber;
	}

	public String getTag()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(31);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (String) result;
		}
		return tag;
	}

	public String getVersion()
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(32);

			TransportInputStream in = messenger.sendRequest();
			Object result = in.decodeObject();

			messenger.free();
			return (String) result;
		}
		return version;
	}

	public void setContainingPackage(PhysicalPackage aContainingPackage)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(33);
			messenger.encodeCoordinatedObject(aContainingPackage);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		// The containing package takes the same updateParentField path as superelement and
		// primaryFacet.
		updateParentField("containingPackage", aContainingPackage);
	}

	public void setManufacturer(String aManufacturer)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(34);
			messenger.encodeString(aManufacturer);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction txn = getTransaction();

			txn.update(this, "manufacturer", aManufacturer, "objectUpdated");
			manufacturer = aManufacturer;
			txn.commitStatement();
		} else {
			manufacturer = aManufacturer;
		}
	}

	public void setModel(String aModel)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(35);
			messenger.encodeString(aModel);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction txn = getTransaction();

			txn.update(this, "model", aModel, "objectUpdated");
			model = aModel;
			txn.commitStatement();
		} else {
			model = aModel;
		}
	}

	public void setSKU(String aSKU)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(36);
			messenger.encodeString(aSKU);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction txn = getTransaction();

			// The field string is "SKU" in upper case, matching the field name exactly.
			txn.update(this, "SKU", aSKU, "objectUpdated");
			SKU = aSKU;
			txn.commitStatement();
		} else {
			SKU = aSKU;
		}
	}

	public void setSerialNumber(String aSerialNumber)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(37);
			messenger.encodeString(aSerialNumber);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction txn = getTransaction();

			txn.update(this, "serialNumber", aSerialNumber, "objectUpdated");
			serialNumber = aSerialNumber;
			txn.commitStatement();
		} else {
			serialNumber = aSerialNumber;
		}
	}

	public void setTag(String aTag)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(38);
			messenger.encodeString(aTag);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction txn = getTransaction();

			txn.update(this, "tag", aTag, "objectUpdated");
			tag = aTag;
			txn.commitStatement();
		} else {
			tag = aTag;
		}
	}

	public void setVersion(String aVersion)
	{
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger =
				getClientMessenger(39);
			messenger.encodeString(aVersion);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		if (localId != 0) {
			AbstractTransaction txn = getTransaction();

			txn.update(this, "version", aVersion, "objectUpdated");
			version = aVersion;
			txn.commitStatement();
		} else {
			version = aVersion;
		}
	}

	/**
	 * Writes coordinationState as a short, then each field in a fixed order. decodeState reads the
	 * same order, so any field added or moved here must be added or moved at the same position
	 * there; otherwise every later value lands in the wrong field.
	 */
	public void encodeState(TransportOutputStream aStream)
	{
		aStream.encodeShort(coordinationState);
		// Strings are written with encodeString, and decodeState reads them back with decodeObject
		// and a cast to String.
		aStream.encodeString(this.name);
		aStream.encodeString(this.description);
		aStream.encodeString(this.caption);
		aStream.encodeBoolean(this.installed);
		aStream.encodeCoordinatedObject(this.superelement);
		// Both collections are written with encodeCollection, and decodeState casts each one back
		// to IdentitySet.
		aStream.encodeCollection(this.subelements);
		aStream.encodeCoordinatedObject(this.primaryFacet);
		aStream.encodeCollection(this.subfacets);
		aStream.encodeString(this.tag);
		aStream.encodeString(this.manufacturer);
		aStream.encodeString(this.serialNumber);
		aStream.encodeString(this.model);
		aStream.encodeString(this.version);
		aStream.encodeString(this.SKU);
		aStream.encodeCoordinatedObject(this.containingPackage);
	}

	public void decodeState(TransportInputStream aStream)
	{
		// coordinationState is read first, so the receiving object takes on the sender's state
		// bits. Those bits then decide whether its own calls are forwarded or handled locally.
		coordinationState = aStream.decodeShort();
		this.name = (String)aStream.decodeObject();
		this.description = (String)aStream.decodeObject();
		this.caption = (String)aStream.decodeObject();
		this.installed = aStream.decodeBoolean();
		this.superelement = (ManagedSystemElement)aStream.decodeObject();
		this.subelements = (IdentitySet)aStream.decodeObject();
		this.primaryFacet = (ManagedSystemElement)aStream.decodeObject();
		this.subfacets = (IdentitySet)aStream.decodeObject();
		this.tag = (String)aStream.decodeObject();
		this.manufacturer = (String)aStream.decodeObject();
		this.serialNumber = (String)aStream.decodeObject();
		this.model = (String)aStream.decodeObject();
		this.version = (String)aStream.decodeObject();
		this.SKU = (String)aStream.decodeObject();
		this.containingPackage = (PhysicalPackage)aStream.decodeObject();
	}

	/**
	 * Always true for this class, whatever coordinationState holds.
	 */
	public boolean isCoordinated()
	{
		return true;
	}

	/**
	 * The template must be a PhysicalEnclosureX; any other CoordinatedObject throws
	 * ClassCastException at the first cast. Only references are copied, so afterwards the
	 * subelements and subfacets collections are the same objects in both instances.
	 * coordinationState and localId are left as they were.
	 */
	public void copyFrom(CoordinatedObject aTemplate)
	{
		this.name = ((PhysicalEnclosureX)aTemplate).name;
		this.description = ((PhysicalEnclosureX)aTemplate).description;
		this.caption = ((PhysicalEnclosureX)aTemplate).caption;
		this.installed = ((PhysicalEnclosureX)aTemplate).installed;
		this.superelement = ((PhysicalEnclosureX)aTemplate).superelement;
		this.subelements = ((PhysicalEnclosureX)aTemplate).subelements;
		this.primaryFacet = ((PhysicalEnclosureX)aTemplate).primaryFacet;
		this.subfacets = ((PhysicalEnclosureX)aTemplate).subfacets;
		this.tag = ((PhysicalEnclosureX)aTemplate).tag;
		this.manufacturer = ((PhysicalEnclosureX)aTemplate).manufacturer;
		this.serialNumber = ((PhysicalEnclosureX)aTemplate).serialNumber;
		this.model = ((PhysicalEnclosureX)aTemplate).model;
		this.version = ((PhysicalEnclosureX)aTemplate).version;
		this.SKU = ((PhysicalEnclosureX)aTemplate).SKU;
		this.containingPackage = ((PhysicalEnclosureX)aTemplate).containingPackage;
	}

	/**
	 * Returns a new empty array on every call.
	 */
	public static String[] getExportDescriptors() {
		return new String[] {
		};
	}
}
