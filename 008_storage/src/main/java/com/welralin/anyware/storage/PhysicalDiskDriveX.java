/*
 * Runs each drive operation either on this instance or as a request sent elsewhere. Each accessor
 * and master operation first tests bits of the inherited coordinationState. If they are set, it
 * gets a ClientMessenger for its own request code, encodes its arguments in order, sends the
 * request, decodes any reply and frees the messenger. If they are clear, getters read inherited
 * fields or call the superclass, and setters record the change in the transaction when localId is
 * non-zero. encodeState, decodeState and copyFrom move one fixed set of fields, and encodeState
 * and decodeState must keep the same order.
 */
package com.welralin.anyware.storage;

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
 * Coordinated form of PhysicalDiskDrive: while the relevant coordination state
 * bits are set, each call is sent through a ClientMessenger; otherwise it is
 * handled locally.
 */
public class PhysicalDiskDriveX extends PhysicalDiskDrive {

	/**
	 * The master operations (deleteMaster, disableResourceCommits, performQuery, purgeMaster, both
	 * storeMaster overloads) test mask 0xc, which covers the bits of value 4 and 8. All later
	 * accessors test only bit 4. For example, a coordinationState of 8 forwards deleteMaster but
	 * lets getCaption return the local field.
	 */
	public void deleteMaster () {
		if ((coordinationState & 0xc) != 0) {
			// Request code 0 identifies this method to the receiver. Every method in this class
			// passes a different code, so a new method needs a code no other method uses.
			ClientMessenger messenger = getClientMessenger (0);
			// The call has no arguments and no result, so the request carries only its code and
			// the returned stream is ignored.
			messenger.sendRequest ();
			// The messenger is freed once the exchange is done.
			messenger.free ();
		}
		else {
			super.deleteMaster ();
		}
	}


	/**
	 * Same forwarding shape as deleteMaster, with request code 1 and no arguments or reply.
	 */
	public void disableResourceCommits () {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger (1);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			super.disableResourceCommits ();
		}
	}


	/**
	 * Forwards the query text and then the filter, in that order. The reply is decoded as a
	 * generic object and cast to Sequence, so a reply of any other type fails here with
	 * ClassCastException.
	 */
	public Sequence performQuery (String text, Filter filter) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger (2);
			messenger.encodeString (text);
			messenger.encodeCoordinatedObject (filter);
			TransportInputStream response = messenger.sendRequest ();
			// The reply is read before free is called, which keeps the result intact.
			Object result = response.decodeObject ();
			messenger.free ();
			return (Sequence) result;
		}
		else {
			return super.performQuery (text, filter);
		}
	}


	/**
	 * Same forwarding shape as deleteMaster, with request code 3.
	 */
	public void purgeMaster () {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger (3);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			super.purgeMaster ();
		}
	}


	/**
	 * The remote path reads a single boolean from the reply. The local path returns whatever the
	 * superclass's storeMaster returns.
	 */
	public boolean storeMaster () {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger (4);
			TransportInputStream response = messenger.sendRequest ();
			boolean result = response.decodeBoolean ();
			messenger.free ();
			return result;
		}
		else {
			return super.storeMaster ();
		}
	}


	/**
	 * Differs from the no-argument overload only by request code 5 and by sending the connection
	 * as a coordinated object before the request.
	 */
	public boolean storeMaster (DatabaseConnection connection) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger (5);
			messenger.encodeCoordinatedObject (connection);
			TransportInputStream response = messenger.sendRequest ();
			boolean result = response.decodeBoolean ();
			messenger.free ();
			return result;
		}
		else {
			return super.storeMaster (connection);
		}
	}


	/**
	 * Only bit 4 routes this remotely. Otherwise the inherited name field is returned as it
	 * stands, with no transaction involved.
	 */
	public String privateGetName () {
		String result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (6);
			TransportInputStream response = messenger.sendRequest ();
			// Strings come back through decodeObject and are cast, so a null name can come back as
			// null.
			result = (String) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = name;
		}
		return result;
	}


	/**
	 * Setters send the new value with no reply expected. Locally, an object whose localId is 0
	 * just has its field assigned, while any other object has the change logged in its transaction
	 * first.
	 */
	public void setName (String name) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (7);
			messenger.encodeString (name);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				// The transaction comes from getTransaction on every call rather than being held
				// by this object.
				AbstractTransaction transaction = getTransaction ();
				// The field name string must match the Java field, and "objectUpdated" tags the
				// kind of change. The transaction is told before the field itself changes.
				transaction.update (this, "name", name, "objectUpdated");
				this.name = name;
				// The field is assigned between update and commitStatement, so the committed
				// statement follows the new value being in place.
				transaction.commitStatement ();
			}
			else {
				// With localId 0 no transaction is touched, so the change is not recorded anywhere
				// but the field.
				this.name = name;
			}
		}
	}


	/**
	 * Same getter shape as privateGetName, with request code 8 and the caption field.
	 */
	public String getCaption () {
		String result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (8);
			TransportInputStream response = messenger.sendRequest ();
			result = (String) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = caption;
		}
		return result;
	}


	public String getDescription () {
		String result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (9);
			TransportInputStream response = messenger.sendRequest ();
			result = (String) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = description;
		}
		return result;
	}


	/**
	 * Unlike the field getters, the local path here asks the superclass to compute the facet
	 * instead of reading a field.
	 */
	public ManagedSystemElement getLogicalFacet () {
		ManagedSystemElement result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (10);
			TransportInputStream response = messenger.sendRequest ();
			result = (ManagedSystemElement) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = super.getLogicalFacet ();
		}
		return result;
	}


	/**
	 * Request code 12 follows 10. Locally the stored primaryFacet field is returned directly.
	 */
	public ManagedSystemElement getPrimaryFacet () {
		ManagedSystemElement result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (12);
			TransportInputStream response = messenger.sendRequest ();
			result = (ManagedSystemElement) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = primaryFacet;
		}
		return result;
	}


	/**
	 * The status text is computed by the superclass when local. The remote reply is cast to
	 * String.
	 */
	public String getStatusDescription () {
		String result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (13);
			TransportInputStream response = messenger.sendRequest ();
			result = (String) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = super.getStatusDescription ();
		}
		return result;
	}


	/**
	 * Returns the subelement set from the reply cast to IdentitySet, or from the superclass when
	 * local.
	 */
	public IdentitySet getSubelements () {
		IdentitySet result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (14);
			TransportInputStream response = messenger.sendRequest ();
			result = (IdentitySet) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = super.getSubelements ();
		}
		return result;
	}


	/**
	 * The Class argument is sent with encodeClass so the receiver can filter by type. The reply is
	 * cast to Sequence.
	 */
	public Sequence getSubelements (Class type) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (15);
			messenger.encodeClass (type);
			TransportInputStream response = messenger.sendRequest ();
			Object result = response.decodeObject ();
			messenger.free ();
			return (Sequence) result;
		}
		else {
			return super.getSubelements (type);
		}
	}


	/**
	 * Same shape as getSubelements, with request code 16 for the subfacet set.
	 */
	public IdentitySet getSubfacets () {
		IdentitySet result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (16);
			TransportInputStream response = messenger.sendRequest ();
			result = (IdentitySet) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = super.getSubfacets ();
		}
		return result;
	}


	/**
	 * Locally the superelement field is returned directly.
	 */
	public ManagedSystemElement getSuperelement () {
		ManagedSystemElement result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (17);
			TransportInputStream response = messenger.sendRequest ();
			result = (ManagedSystemElement) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = superelement;
		}
		return result;
	}


	/**
	 * Booleans are read with decodeBoolean, not decodeObject, so the reply holds a primitive
	 * value.
	 */
	public boolean isInstalled () {
		boolean result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (18);
			TransportInputStream response = messenger.sendRequest ();
			result = response.decodeBoolean ();
			messenger.free ();
		}
		else {
			result = installed;
		}
		return result;
	}


	/**
	 * The event from the refresh is decoded as an object and cast to TransactionEvent. The local
	 * path defers wholly to the superclass.
	 */
	public TransactionEvent refreshMaster () {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (19);
			TransportInputStream response = messenger.sendRequest ();
			Object result = response.decodeObject ();
			messenger.free ();
			return (TransactionEvent) result;
		}
		else {
			return super.refreshMaster ();
		}
	}


	/**
	 * The other element is sent as a coordinated object. The boolean answer comes from the
	 * receiver or from the superclass.
	 */
	public boolean representsSameThingAs (ManagedSystemElement other) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (20);
			messenger.encodeCoordinatedObject (other);
			TransportInputStream response = messenger.sendRequest ();
			boolean result = response.decodeBoolean ();
			messenger.free ();
			return result;
		}
		else {
			return super.representsSameThingAs (other);
		}
	}


	/**
	 * Same setter pattern as setName, for the caption field, with request code 21.
	 */
	public void setCaption (String caption) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (21);
			messenger.encodeString (caption);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "caption", caption, "objectUpdated");
				this.caption = caption;
				transaction.commitStatement ();
			}
			else {
				this.caption = caption;
			}
		}
	}


	/**
	 * Same setter pattern as setName, for the description field, with request code 22.
	 */
	public void setDescription (String description) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (22);
			messenger.encodeString (description);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "description", description, "objectUpdated");
				this.description = description;
				transaction.commitStatement ();
			}
			else {
				this.description = description;
			}
		}
	}


	/**
	 * The boolean goes out with encodeBoolean when remote. Locally it must be boxed for the
	 * transaction's update call.
	 */
	public void setInstalled (boolean installed) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (23);
			messenger.encodeBoolean (installed);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				// The primitive is wrapped in a Boolean because update takes the value as an
				// object.
				transaction.update (this, "installed", new Boolean (installed), "objectUpdated");
				this.installed = installed;
				transaction.commitStatement ();
			}
			else {
				this.installed = installed;
			}
		}
	}


	/**
	 * References to other elements are not set through the transaction block. The local path hands
	 * the field name and new value to updateParentField instead.
	 */
	public void setPrimaryFacet (ManagedSystemElement primaryFacet) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (24);
			messenger.encodeCoordinatedObject (primaryFacet);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			updateParentField ("primaryFacet", primaryFacet);
		}
	}


	/**
	 * Same as setPrimaryFacet, for the superelement field, with request code 25.
	 */
	public void setSuperelement (ManagedSystemElement superelement) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (25);
			messenger.encodeCoordinatedObject (superelement);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			updateParentField ("superelement", superelement);
		}
	}


	/**
	 * Returns the containing package, cast to PhysicalPackage from the reply, or the local field.
	 */
	public PhysicalPackage getContainingPackage () {
		PhysicalPackage result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (26);
			TransportInputStream response = messenger.sendRequest ();
			result = (PhysicalPackage) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = containingPackage;
		}
		return result;
	}


	/**
	 * The manufacturer, model, SKU, serial number, tag and version getters share one shape, with
	 * consecutive request codes 27 to 32 and a local read of the matching field.
	 */
	public String getManufacturer () {
		String result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (27);
			TransportInputStream response = messenger.sendRequest ();
			result = (String) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = manufacturer;
		}
		return result;
	}


	public String getModel () {
		String result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (28);
			TransportInputStream response = messenger.sendRequest ();
			result = (String) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = model;
		}
		return result;
	}


	public String getSKU () {
		String result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (29);
			TransportInputStream response = messenger.sendRequest ();
			result = (String) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = SKU;
		}
		return result;
	}


	public String getSerialNumber () {
		String result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (30);
			TransportInputStream response = messenger.sendRequest ();
			result = (String) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = serialNumber;
		}
		return result;
	}


	public String getTag () {
		String result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (31);
			TransportInputStream response = messenger.sendRequest ();
			result = (String) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = tag;
		}
		return result;
	}


	public String getVersion () {
		String result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (32);
			TransportInputStream response = messenger.sendRequest ();
			result = (String) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = version;
		}
		return result;
	}


	/**
	 * Like the other reference setters, the local path goes through updateParentField rather than
	 * a direct assignment.
	 */
	public void setContainingPackage (PhysicalPackage containingPackage) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (33);
			messenger.encodeCoordinatedObject (containingPackage);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			updateParentField ("containingPackage", containingPackage);
		}
	}


	/**
	 * The setters for manufacturer, model, SKU, serial number, tag and version use codes 34 to 39
	 * and the setName pattern, each logging its own field name.
	 */
	public void setManufacturer (String manufacturer) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (34);
			messenger.encodeString (manufacturer);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "manufacturer", manufacturer, "objectUpdated");
				this.manufacturer = manufacturer;
				transaction.commitStatement ();
			}
			else {
				this.manufacturer = manufacturer;
			}
		}
	}


	public void setModel (String model) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (35);
			messenger.encodeString (model);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "model", model, "objectUpdated");
				this.model = model;
				transaction.commitStatement ();
			}
			else {
				this.model = model;
			}
		}
	}


	/**
	 * The field name "SKU" is passed to the transaction exactly as the field is spelled.
	 */
	public void setSKU (String SKU) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (36);
			messenger.encodeString (SKU);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "SKU", SKU, "objectUpdated");
				this.SKU = SKU;
				transaction.commitStatement ();
			}
			else {
				this.SKU = SKU;
			}
		}
	}


	public void setSerialNumber (String serialNumber) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (37);
			messenger.encodeString (serialNumber);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "serialNumber", serialNumber, "objectUpdated");
				this.serialNumber = serialNumber;
				transaction.commitStatement ();
			}
			else {
				this.serialNumber = serialNumber;
			}
		}
	}


	public void setTag (String tag) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (38);
			messenger.encodeString (tag);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "tag", tag, "objectUpdated");
				this.tag = tag;
				transaction.commitStatement ();
			}
			else {
				this.tag = tag;
			}
		}
	}


	public void setVersion (String version) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (39);
			messenger.encodeString (version);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "version", version, "objectUpdated");
				this.version = version;
				transaction.commitStatement ();
			}
			else {
				this.version = version;
			}
		}
	}


	/**
	 * The device type getter and setter use codes 40 and 41. The drive-specific numeric and cache
	 * fields follow from 42.
	 */
	public String getDeviceType () {
		String result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (40);
			TransportInputStream response = messenger.sendRequest ();
			result = (String) response.decodeObject ();
			messenger.free ();
		}
		else {
			result = deviceType;
		}
		return result;
	}


	public void setDeviceType (String deviceType) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (41);
			messenger.encodeString (deviceType);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "deviceType", deviceType, "objectUpdated");
				this.deviceType = deviceType;
				transaction.commitStatement ();
			}
			else {
				this.deviceType = deviceType;
			}
		}
	}


	/**
	 * The capacity is read with decodeLong, matching the encodeLong used by setCapacity and
	 * encodeState.
	 */
	public long getCapacity () {
		long result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (42);
			TransportInputStream response = messenger.sendRequest ();
			result = response.decodeLong ();
			messenger.free ();
		}
		else {
			result = capacity;
		}
		return result;
	}


	/**
	 * The rotation rate is an int on the wire, read with decodeInteger.
	 */
	public int getMediumRotationRate () {
		int result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (43);
			TransportInputStream response = messenger.sendRequest ();
			result = response.decodeInteger ();
			messenger.free ();
		}
		else {
			result = mediumRotationRate;
		}
		return result;
	}


	public long getNumberOfCylinders () {
		long result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (44);
			TransportInputStream response = messenger.sendRequest ();
			result = response.decodeLong ();
			messenger.free ();
		}
		else {
			result = numberOfCylinders;
		}
		return result;
	}


	public int getNumberOfHeads () {
		int result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (45);
			TransportInputStream response = messenger.sendRequest ();
			result = response.decodeInteger ();
			messenger.free ();
		}
		else {
			result = numberOfHeads;
		}
		return result;
	}


	public boolean isReadCacheEnabled () {
		boolean result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (46);
			TransportInputStream response = messenger.sendRequest ();
			result = response.decodeBoolean ();
			messenger.free ();
		}
		else {
			result = readCacheEnabled;
		}
		return result;
	}


	public boolean isWriteCacheEnabled () {
		boolean result;
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (47);
			TransportInputStream response = messenger.sendRequest ();
			result = response.decodeBoolean ();
			messenger.free ();
		}
		else {
			result = writeCacheEnabled;
		}
		return result;
	}


	/**
	 * The long is boxed into a Long for the transaction. Remotely it is written with encodeLong.
	 */
	public void setCapacity (long capacity) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (48);
			messenger.encodeLong (capacity);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				// Boxing gives update an object value. The primitive field is assigned only
				// afterwards.
				transaction.update (this, "capacity", new Long (capacity), "objectUpdated");
				this.capacity = capacity;
				transaction.commitStatement ();
			}
			else {
				this.capacity = capacity;
			}
		}
	}


	/**
	 * Same as setCapacity but for an int, boxed as Integer and sent with encodeInteger.
	 */
	public void setMediumRotationRate (int mediumRotationRate) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (49);
			messenger.encodeInteger (mediumRotationRate);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "mediumRotationRate", new Integer (mediumRotationRate), "objectUpdated");
				this.mediumRotationRate = mediumRotationRate;
				transaction.commitStatement ();
			}
			else {
				this.mediumRotationRate = mediumRotationRate;
			}
		}
	}


	public void setNumberOfCylinders (long numberOfCylinders) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (50);
			messenger.encodeLong (numberOfCylinders);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "numberOfCylinders", new Long (numberOfCylinders), "objectUpdated");
				this.numberOfCylinders = numberOfCylinders;
				transaction.commitStatement ();
			}
			else {
				this.numberOfCylinders = numberOfCylinders;
			}
		}
	}


	/**
	 * The head count follows the int setter pattern with request code 51.
	 */
	public void setNumberOfHeads (int numberOfHeads) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (51);
			messenger.encodeInteger (numberOfHeads);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "numberOfHeads", new Integer (numberOfHeads), "objectUpdated");
				this.numberOfHeads = numberOfHeads;
				transaction.commitStatement ();
			}
			else {
				this.numberOfHeads = numberOfHeads;
			}
		}
	}


	/**
	 * setReadCacheEnabled and setWriteCacheEnabled use codes 52 and 53 and box their flags as
	 * Boolean for the transaction.
	 */
	public void setReadCacheEnabled (boolean readCacheEnabled) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (52);
			messenger.encodeBoolean (readCacheEnabled);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "readCacheEnabled", new Boolean (readCacheEnabled), "objectUpdated");
				this.readCacheEnabled = readCacheEnabled;
				transaction.commitStatement ();
			}
			else {
				this.readCacheEnabled = readCacheEnabled;
			}
		}
	}


	public void setWriteCacheEnabled (boolean writeCacheEnabled) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger (53);
			messenger.encodeBoolean (writeCacheEnabled);
			messenger.sendRequest ();
			messenger.free ();
		}
		else {
			if (localId != 0) {
				AbstractTransaction transaction = getTransaction ();
				transaction.update (this, "writeCacheEnabled", new Boolean (writeCacheEnabled), "objectUpdated");
				this.writeCacheEnabled = writeCacheEnabled;
				transaction.commitStatement ();
			}
			else {
				this.writeCacheEnabled = writeCacheEnabled;
			}
		}
	}


	/**
	 * Writes coordinationState first and then every field in a fixed order. decodeState reads the
	 * same order back, so a field added here must be added at the same position there, or every
	 * later value is read into the wrong field.
	 */
	public void encodeState (TransportOutputStream out) {
		// The state is written as a short, and decodeState reads it first with decodeShort.
		out.encodeShort (coordinationState);
		out.encodeString (name);
		out.encodeString (description);
		out.encodeString (caption);
		out.encodeBoolean (installed);
		// References to other elements go through encodeCoordinatedObject, and the two sets go
		// through encodeCollection.
		out.encodeCoordinatedObject (superelement);
		out.encodeCollection (subelements);
		out.encodeCoordinatedObject (primaryFacet);
		out.encodeCollection (subfacets);
		out.encodeString (tag);
		out.encodeString (manufacturer);
		out.encodeString (serialNumber);
		out.encodeString (model);
		out.encodeString (version);
		out.encodeString (SKU);
		out.encodeCoordinatedObject (containingPackage);
		// After deviceType come the drive's own fields: heads as int, cylinders as long, rotation
		// rate as int, capacity as long, then the two cache flags.
		out.encodeString (deviceType);
		out.encodeInteger (numberOfHeads);
		out.encodeLong (numberOfCylinders);
		out.encodeInteger (mediumRotationRate);
		out.encodeLong (capacity);
		out.encodeBoolean (readCacheEnabled);
		out.encodeBoolean (writeCacheEnabled);
	}


	/**
	 * Restores coordinationState and every field from the stream in the order encodeState wrote
	 * them, overwriting the current values.
	 */
	public void decodeState (TransportInputStream in) {
		coordinationState = in.decodeShort ();
		// Values written with encodeString, encodeCoordinatedObject or encodeCollection all come
		// back through decodeObject and are cast to the field's type.
		name = (String) in.decodeObject ();
		description = (String) in.decodeObject ();
		caption = (String) in.decodeObject ();
		installed = in.decodeBoolean ();
		superelement = (ManagedSystemElement) in.decodeObject ();
		subelements = (IdentitySet) in.decodeObject ();
		primaryFacet = (ManagedSystemElement) in.decodeObject ();
		subfacets = (IdentitySet) in.decodeObject ();
		tag = (String) in.decodeObject ();
		manufacturer = (String) in.decodeObject ();
		serialNumber = (String) in.decodeObject ();
		model = (String) in.decodeObject ();
		version = (String) in.decodeObject ();
		SKU = (String) in.decodeObject ();
		containingPackage = (PhysicalPackage) in.decodeObject ();
		deviceType = (String) in.decodeObject ();
		// Primitives are read with the decoder that matches their encoder: int with decodeInteger,
		// long with decodeLong.
		numberOfHeads = in.decodeInteger ();
		numberOfCylinders = in.decodeLong ();
		mediumRotationRate = in.decodeInteger ();
		capacity = in.decodeLong ();
		readCacheEnabled = in.decodeBoolean ();
		writeCacheEnabled = in.decodeBoolean ();
	}


	/**
	 * Always reports true for this class.
	 */
	public boolean isCoordinated () {
		return true;
	}


	/**
	 * Copies the same fields that encodeState writes, except coordinationState, which keeps its
	 * current value. The cast throws ClassCastException if other is not a PhysicalDiskDriveX.
	 */
	public void copyFrom (CoordinatedObject other) {
		// Each assignment copies a reference, so after the call both objects point at the same
		// element objects and the same subelements and subfacets sets.
		this.name = ((PhysicalDiskDriveX) other).name;
		this.description = ((PhysicalDiskDriveX) other).description;
		this.caption = ((PhysicalDiskDriveX) other).caption;
		this.installed = ((PhysicalDiskDriveX) other).installed;
		this.superelement = ((PhysicalDiskDriveX) other).superelement;
		this.subelements = ((PhysicalDiskDriveX) other).subelements;
		this.primaryFacet = ((PhysicalDiskDriveX) other).primaryFacet;
		this.subfacets = ((PhysicalDiskDriveX) other).subfacets;
		this.tag = ((PhysicalDiskDriveX) other).tag;
		this.manufacturer = ((PhysicalDiskDriveX) other).manufacturer;
		this.serialNumber = ((PhysicalDiskDriveX) other).serialNumber;
		this.model = ((PhysicalDiskDriveX) other).model;
		this.version = ((PhysicalDiskDriveX) other).version;
		this.SKU = ((PhysicalDiskDriveX) other).SKU;
		this.containingPackage = ((PhysicalDiskDriveX) other).containingPackage;
		this.deviceType = ((PhysicalDiskDriveX) other).deviceType;
		this.numberOfHeads = ((PhysicalDiskDriveX) other).numberOfHeads;
		this.numberOfCylinders = ((PhysicalDiskDriveX) other).numberOfCylinders;
		this.mediumRotationRate = ((PhysicalDiskDriveX) other).mediumRotationRate;
		this.capacity = ((PhysicalDiskDriveX) other).capacity;
		this.readCacheEnabled = ((PhysicalDiskDriveX) other).readCacheEnabled;
		this.writeCacheEnabled = ((PhysicalDiskDriveX) other).writeCacheEnabled;
	}


	/**
	 * Builds a fixed table of name and descriptor pairs for the drive-specific accessors: each
	 * method name sits at an even index and the slot after it holds its parameter type.
	 */
	public static String[] getExportDescriptors () {
		// 24 slots hold 12 pairs. The six getters take no parameters, so their odd slots stay
		// null.
		String [] result = new String [24];
		// Getters fill even indices 0 to 10, and their following slots are left unset.
		result [0] = "getCapacity";
		result [2] = "getMediumRotationRate";
		result [4] = "getNumberOfCylinders";
		result [6] = "getNumberOfHeads";
		result [8] = "isReadCacheEnabled";
		result [10] = "isWriteCacheEnabled";
		result [12] = "setCapacity";
		// setCapacity takes a long, so its descriptor is J. setNumberOfCylinders at 16 pairs with
		// J for the same reason.
		result [13] = "J";
		result [14] = "setMediumRotationRate";
		result [15] = "I";
		result [16] = "setNumberOfCylinders";
		result [17] = "J";
		result [18] = "setNumberOfHeads";
		result [19] = "I";
		result [20] = "setReadCacheEnabled";
		// Both cache setters take a boolean, so their descriptors at 21 and 23 are Z.
		result [21] = "Z";
		result [22] = "setWriteCacheEnabled";
		result [23] = "Z";
		return result;
	}

}
