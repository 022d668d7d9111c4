package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.Battery;
import com.welralin.anyware.storage.Nvram;
import com.welralin.anyware.storage.StorageSubsystem;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/** DPTNvram class ( X version ).
 * This class extends the <i>DPTNvram</i> class to add distributed object support.
 *
 * @see DPTNvram
 */

public class DPTNvramX extends DPTNvram {
/**
 * Deletes the master object associated with this object.
 */
	public void deleteMaster() {
		// Forwards when either bit 4 or bit 8 of coordinationState is set, so the 0xc mask is
		// wider than the mask of 4 used by the field accessors. For example, a state of 8 gives 8
		// & 0xc = 8, so this call goes out, while 8 & 4 = 0, so getName-style reads stay local. A
		// state of 1 keeps both local, and 4 forwards both.
		if ((super.coordinationState & 0xc) != 0) {
			// Each method passes its own number to getClientMessenger, and no two methods here
			// share one. Renumbering or reusing a number changes which request is sent for this
			// method.
			ClientMessenger cm = getClientMessenger(0);
			cm.sendRequest();
			cm.free();
			return;
		}
		// Only reached when neither bit 4 nor bit 8 is set; the inherited behaviour then runs on
		// this object.
		super.deleteMaster();
	}
/**
 * Disables resource commits for this object.
 */
	public void disableResourceCommits() {
		if ((super.coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(1);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.disableResourceCommits();
	}
/**
 * Returns a <i>Sequence</i> of objects matching <i>filter</i>.
 * @param rootClassName
 * @param filter
 */
	public Sequence performQuery(String rootClassName, Filter filter) {
		if ((super.coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(2);
			// Arguments go out in parameter order before sendRequest, so the root class name is
			// written ahead of the filter.
			cm.encodeString(rootClassName);
			cm.encodeCoordinatedObject(filter);
			// The reply must be read from the stream sendRequest returns before free() is called
			// on the messenger.
			TransportInputStream tis = cm.sendRequest();
			Sequence retVal = (Sequence) tis.decodeObject();
			cm.free();
			return retVal;
		}
		// Local path: the query runs through the inherited implementation.
		return super.performQuery(rootClassName, filter);
	}
/**
 * Deletes an object in the data layer.
 */
	public void purgeMaster() {
		if ((super.coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(3);
			cm.sendRequest();
			cm.free();
			return;
		}
		super.purgeMaster();
	}
/**
 * Commits the object to storage.
 */
	public boolean storeMaster() {
		if ((super.coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(4);
			// No arguments are encoded; the boolean result is whatever the reply stream carries.
			TransportInputStream tis = cm.sendRequest();
			boolean retVal = tis.decodeBoolean();
			cm.free();
			return retVal;
		}
		return super.storeMaster();
	}
/**
 * Commits object to the specified database.
 * @param connection Database to commit to.
 */
	public boolean storeMaster(DatabaseConnection connection) {
		if ((super.coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(5);
			// The connection is sent as a coordinated object, not by value fields.
			cm.encodeCoordinatedObject(connection);
			TransportInputStream tis = cm.sendRequest();
			boolean retVal = tis.decodeBoolean();
			cm.free();
			return retVal;
		}
		return super.storeMaster(connection);
	}
/**
 * Returns the String name of an object.
 */
	public String privateGetName() {
		// Uses a mask of 4 only, so with just bit 8 set the name is read from this object's own
		// field.
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(6);
			TransportInputStream tis = cm.sendRequest();
			String retVal = (String) tis.decodeObject();
			cm.free();
			return retVal;
		}
		// Returns the field directly; no transaction or remote call is involved on this path.
		return super.name;
	}
/**
 * Sets the String name of an object to the supplied string.
 */
	public void setName(String name) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(7);
			cm.encodeString(name);
			cm.sendRequest();
			cm.free();
			return;
		}
		// A localId of 0 means the change is made only in memory, with no transaction entry. Any
		// other value records the change through the object's transaction.
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			// The update receives the new value explicitly while the field still holds the old
			// one. The field is assigned afterwards, and commitStatement runs last, after the
			// field already holds the new value.
			transaction.update(this, "name", name, "objectUpdated");
			super.name = name;
			transaction.commitStatement();
			return;
		}
		super.name = name;
	}
/**
 * Returns the "caption" of an object - its identifying string.
 */
	public String getCaption() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(8);
			TransportInputStream tis = cm.sendRequest();
			String retVal = (String) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.caption;
	}
/**
 * Returns the description string of this object.
 */
	public String getDescription() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(9);
			TransportInputStream tis = cm.sendRequest();
			String retVal = (String) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.description;
	}
/**
 * Returns the ManagedSystemElement of the physical object this object represents.
 * @see ManagedSystemElement#getPrimaryFacet
 * @see ManagedSystemElement#setPrimaryFacet
 */
	public ManagedSystemElement getPhysicalFacet() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(11);
			TransportInputStream tis = cm.sendRequest();
			ManagedSystemElement retVal = (ManagedSystemElement) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.getPhysicalFacet();
	}
/**
 * Returns the primary facet of this object.
 * @see ManagedSystemElement#setPrimaryFacet
 */
	public ManagedSystemElement getPrimaryFacet() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(12);
			TransportInputStream tis = cm.sendRequest();
			ManagedSystemElement retVal = (ManagedSystemElement) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.primaryFacet;
	}
/**
 * Returns a String describing the status of the element.
 */
	public String getStatusDescription() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(31);
			TransportInputStream tis = cm.sendRequest();
			String retVal = (String) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.getStatusDescription();
	}
/**
 * Returns the set of first-level ManagedSystemElements aggregated by this object.
 * @see ManagedSystemElement#getSubelements(Class)
 */
	public IdentitySet getSubelements() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(14);
			TransportInputStream tis = cm.sendRequest();
			IdentitySet retVal = (IdentitySet) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.getSubelements();
	}
/**
 * Returns the set of first-level ManagedSystemElements of a specified class aggregated by this object.
 * @see ManagedSystemElement#getSubelements
 */
	public Sequence getSubelements(Class type) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(15);
			cm.encodeClass(type);
			TransportInputStream tis = cm.sendRequest();
			Sequence retVal = (Sequence) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.getSubelements(type);
	}
/**
 * Returns the first-level subfacets ManagedSystemElement of this object.
 * @see ManagedSystemElement#getSubelements
 */
	public IdentitySet getSubfacets() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(16);
			TransportInputStream tis = cm.sendRequest();
			IdentitySet retVal = (IdentitySet) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.getSubfacets();
	}
/**
 * Gets the ManagedSystemElement containing this object.
 * @see ManagedSystemElement#getSubelements
 */
	public ManagedSystemElement getSuperelement() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(17);
			TransportInputStream tis = cm.sendRequest();
			ManagedSystemElement retVal = (ManagedSystemElement) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.superelement;
	}
/**
 * Returns true if the element is installed.
 */
	public boolean isInstalled() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(18);
			TransportInputStream tis = cm.sendRequest();
			boolean retVal = tis.decodeBoolean();
			cm.free();
			return retVal;
		}
		return super.installed;
	}
/**
 * Updates the status of an object to track its primary site object.
 */
	public TransactionEvent refreshMaster() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(19);
			TransportInputStream tis = cm.sendRequest();
			TransactionEvent retVal = (TransactionEvent) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.refreshMaster();
	}
/**
 * Tests to see if another managed system element represents the same thing as this element.
 */
	public boolean representsSameThingAs(ManagedSystemElement obj) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(20);
			cm.encodeCoordinatedObject(obj);
			TransportInputStream tis = cm.sendRequest();
			boolean retVal = tis.decodeBoolean();
			cm.free();
			return retVal;
		}
		return super.representsSameThingAs(obj);
	}
/**
 * Sets the "caption" of an object.
 */
	public void setCaption(String caption) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(21);
			cm.encodeString(caption);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			transaction.update(this, "caption", caption, "objectUpdated");
			super.caption = caption;
			transaction.commitStatement();
			return;
		}
		super.caption = caption;
	}
/**
 * Sets the "description" of an object.
 */
	public void setDescription(String description) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(22);
			cm.encodeString(description);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			transaction.update(this, "description", description, "objectUpdated");
			super.description = description;
			transaction.commitStatement();
			return;
		}
		super.description = description;
	}
/**
 * Sets the installed status of the element.
 */
	public void setInstalled(boolean flag) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(23);
			cm.encodeBoolean(flag);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			// update takes an object value, so the primitive flag is boxed; the same applies to
			// the Integer and Long wrappers in the other setters.
			transaction.update(this, "installed", new Boolean(flag), "objectUpdated");
			super.installed = flag;
			transaction.commitStatement();
			return;
		}
		super.installed = flag;
	}
/**
 * Sets the primary facet of this object.
 * @see ManagedSystemElement#setPrimaryFacet
 * @see ManagedSystemElement#getPrimaryFacet
 */
	public void setPrimaryFacet(ManagedSystemElement facet) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(24);
			cm.encodeCoordinatedObject(facet);
			cm.sendRequest();
			cm.free();
			return;
		}
		// Unlike the plain field setters, this path makes no localId check or transaction call in
		// this class; the work is left to updateParentField.
		updateParentField("primaryFacet", facet);
	}
/**
 * Stores the ManagedSystemElement to which this one belongs.
 * @see ManagedSystemElement#getSuperelement
 */
	public void setSuperelement(ManagedSystemElement element) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(25);
			cm.encodeCoordinatedObject(element);
			cm.sendRequest();
			cm.free();
			return;
		}
		// Same as setPrimaryFacet: the change to the "superelement" field goes through
		// updateParentField rather than a direct assignment.
		updateParentField("superelement", element);
	}
/**
 * Returns a value corresponding to the state of the logical device.
 */
	public int getAvailability() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(26);
			TransportInputStream tis = cm.sendRequest();
			int retVal = tis.decodeInteger();
			cm.free();
			return retVal;
		}
		return super.availability;
	}
/**
 * Returns the set of tasks which are currently scheduled to run on a device or use the resources of the device.
 */
	public IdentitySet getTasks() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(27);
			TransportInputStream tis = cm.sendRequest();
			IdentitySet retVal = (IdentitySet) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.getTasks();
	}
/**
 * Returns true if the device is currently in use or allocated.
 */
	public boolean isInUse() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(28);
			TransportInputStream tis = cm.sendRequest();
			boolean retVal = tis.decodeBoolean();
			cm.free();
			return retVal;
		}
		return super.inUse;
	}
/**
 * Updates the availability value of the logical device.
 */
	public void setAvailability(int availability) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(29);
			cm.encodeInteger(availability);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			transaction.update(this, "availability", new Integer(availability), "objectUpdated");
			super.availability = availability;
			transaction.commitStatement();
			return;
		}
		super.availability = availability;
	}
/**
 * Updates a field specifying whether the resource is currently in use or allocated.
 */
	public void setInUse(boolean inUse) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(30);
			cm.encodeBoolean(inUse);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
			super.inUse = inUse;
			transaction.commitStatement();
			return;
		}
		super.inUse = inUse;
	}
/**
 * Returns a Status object describing the current state.
 * @see Status
 */
	public Status checkState() {
		// The NVRAM actions checkState and clear use the wider 0xc mask, like the master-object
		// operations. The plain NVRAM getters and setters below use 4 only.
		if ((super.coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(41);
			TransportInputStream tis = cm.sendRequest();
			Status retVal = (Status) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.checkState();
	}
/**
 * Clears the NVRAM and returns the resulting Status.
 * @see Status
 */
	public Status clear() {
		if ((super.coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(42);
			TransportInputStream tis = cm.sendRequest();
			Status retVal = (Status) tis.decodeObject();
			cm.free();
			return retVal;
		}
		// Clearing runs locally only when neither coordination bit 4 nor bit 8 is set.
		return super.clear();
	}
/**
 * Returns the battery of the NVRAM.
 */
	public Battery getBattery() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(34);
			TransportInputStream tis = cm.sendRequest();
			Battery retVal = (Battery) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.battery;
	}
/**
 * Returns data defining the state of this object.
 */
	public IManagedSystemElementStatus getElementStatus() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(35);
			TransportInputStream tis = cm.sendRequest();
			IManagedSystemElementStatus retVal = (IManagedSystemElementStatus) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.getElementStatus();
	}
/**
 * Returns the state of the NVRAM.
 */
	public int getState() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(36);
			TransportInputStream tis = cm.sendRequest();
			int retVal = tis.decodeInteger();
			cm.free();
			return retVal;
		}
		return super.state;
	}
/**
 * Returns the subsystem of which this NVRAM is a part.
 */
	public StorageSubsystem getSubsystem() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(37);
			TransportInputStream tis = cm.sendRequest();
			StorageSubsystem retVal = (StorageSubsystem) tis.decodeObject();
			cm.free();
			return retVal;
		}
		return super.subsystem;
	}
/**
 * Sets the battery pack of the NVRAM.
 */
	public void setBattery(Battery newBattery) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(38);
			cm.encodeCoordinatedObject(newBattery);
			cm.sendRequest();
			cm.free();
			return;
		}
		// Relationship fields go through updateOneToOneField instead of the
		// update/assign/commitStatement sequence used for primitive fields.
		updateOneToOneField("battery", newBattery);
	}
/**
 * Sets the state of the NVRAM object.
 */
	public void setState(int state) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(39);
			cm.encodeInteger(state);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			transaction.update(this, "state", new Integer(state), "objectUpdated");
			super.state = state;
			transaction.commitStatement();
			return;
		}
		super.state = state;
	}
/**
 * Sets the subsystem of the NVRAM.
 */
	public void setSubsystem(StorageSubsystem newSubsystem) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(40);
			cm.encodeCoordinatedObject(newSubsystem);
			cm.sendRequest();
			cm.free();
			return;
		}
		updateOneToOneField("subsystem", newSubsystem);
	}
/**
 * Returns the predictive prefetch cache size.
 */
	public int getPredPrefetch() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(43);
			TransportInputStream tis = cm.sendRequest();
			int retVal = tis.decodeInteger();
			cm.free();
			return retVal;
		}
		return super.predPrefetch;
	}
/**
 * Returns the predictive read-ahead cache size.
 */
	public int getPredReadAhead() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(44);
			TransportInputStream tis = cm.sendRequest();
			int retVal = tis.decodeInteger();
			cm.free();
			return retVal;
		}
		return super.predReadAhead;
	}
/**
 * Returns the background synchronization period.
 */
	public long getSyncPeriod() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(45);
			TransportInputStream tis = cm.sendRequest();
			long retVal = tis.decodeLong();
			cm.free();
			return retVal;
		}
		return super.syncPeriod;
	}
/**
 * Returns the cache size on the NVRAM.
 */
	public long getVirtualCacheSize() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(46);
			TransportInputStream tis = cm.sendRequest();
			long retVal = tis.decodeLong();
			cm.free();
			return retVal;
		}
		return super.virtualCacheSize;
	}
/**
 * Returns the write caching state of the NVRAM.
 */
	public int getWriteCaching() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(47);
			TransportInputStream tis = cm.sendRequest();
			int retVal = tis.decodeInteger();
			cm.free();
			return retVal;
		}
		return super.writeCaching;
	}
/**
 * Returns true if the NVRAM is supported, false otherwise.
 */
	public boolean isSupported() {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(48);
			TransportInputStream tis = cm.sendRequest();
			boolean retVal = tis.decodeBoolean();
			cm.free();
			return retVal;
		}
		return super.supported;
	}
/**
 * Sets the size of the NVRAM predictive prefetch cache to the value given.
 * @param newValue new prefetch cache size
 * @see #getPredPrefetch
 * @see #setPredReadAhead(int)
 * @see #setVirtualCacheSize(long)
 */
	public void setPredPrefetch(int newValue) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(49);
			cm.encodeInteger(newValue);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			transaction.update(this, "predPrefetch", new Integer(newValue), "objectUpdated");
			super.predPrefetch = newValue;
			transaction.commitStatement();
			return;
		}
		super.predPrefetch = newValue;
	}
/**
 * Sets the size of the NVRAM predictive read-ahead cache to the value given.
 * @param newValue new read-ahead cache size
 * @see #getPredReadAhead
 * @see #setPredPrefetch(int)
 * @see #setVirtualCacheSize(long)
 */
	public void setPredReadAhead(int newValue) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(50);
			cm.encodeInteger(newValue);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			transaction.update(this, "predReadAhead", new Integer(newValue), "objectUpdated");
			super.predReadAhead = newValue;
			transaction.commitStatement();
			return;
		}
		super.predReadAhead = newValue;
	}
/** Sets the supported status of the NVRAM to the value given.
 * @param newValue new supported status
 */
	public void setSupported(boolean newValue) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(51);
			cm.encodeBoolean(newValue);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			transaction.update(this, "supported", new Boolean(newValue), "objectUpdated");
			super.supported = newValue;
			transaction.commitStatement();
			return;
		}
		super.supported = newValue;
	}
/**
 * Sets the background synchronization period to the value given.
 * @param newValue new sync period
 * @see #getSyncPeriod
 */
	public void setSyncPeriod(long newValue) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(52);
			// The sync period is a long and is sent with encodeLong, so the receiving side must
			// read it as a long, not an int.
			cm.encodeLong(newValue);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			transaction.update(this, "syncPeriod", new Long(newValue), "objectUpdated");
			super.syncPeriod = newValue;
			transaction.commitStatement();
			return;
		}
		super.syncPeriod = newValue;
	}
/**
 * Sets the cache size of the NVRAM to the value given.
 * @param newValue new cache size
 * @see #getVirtualCacheSize
 * @see #setPredReadAhead(int)
 * @see #setPredPrefetch(int)
 */
	public void setVirtualCacheSize(long newValue) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(53);
			cm.encodeLong(newValue);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			transaction.update(this, "virtualCacheSize", new Long(newValue), "objectUpdated");
			super.virtualCacheSize = newValue;
			transaction.commitStatement();
			return;
		}
		super.virtualCacheSize = newValue;
	}
/**
 * Sets the write caching method for the NVRAM to the value given.
 * @param newValue new caching method
 */
	public void setWriteCaching(int newValue) {
		if ((super.coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(54);
			cm.encodeInteger(newValue);
			cm.sendRequest();
			cm.free();
			return;
		}
		if (super.localId != 0) {
			AbstractTransaction transaction = super.getTransaction();
			transaction.update(this, "writeCaching", new Integer(newValue), "objectUpdated");
			super.writeCaching = newValue;
			transaction.commitStatement();
			return;
		}
		super.writeCaching = newValue;
	}
/**
 * Encodes the state of this object to the transport stream.
 * @param stream Transport output stream.
 */
	public void encodeState(TransportOutputStream stream) {
		// The write order here is the wire format: decodeState reads the same 21 values in the
		// same order. Adding, removing or reordering a field must be done in both methods, or
		// every later value is read into the wrong field. coordinationState goes first, as a
		// short.
		stream.encodeShort(super.coordinationState);
		// Strings are written with encodeString but read back in decodeState with decodeObject and
		// a cast to String.
		stream.encodeString(super.name);
		stream.encodeString(super.description);
		stream.encodeString(super.caption);
		stream.encodeBoolean(super.installed);
		stream.encodeCoordinatedObject(super.superelement);
		// Collections are written with encodeCollection and read back with decodeObject, then cast
		// to IdentitySet.
		stream.encodeCollection(super.subelements);
		stream.encodeCoordinatedObject(super.primaryFacet);
		stream.encodeCollection(super.subfacets);
		stream.encodeInteger(super.availability);
		stream.encodeBoolean(super.inUse);
		stream.encodeCollection(super.tasks);
		stream.encodeInteger(super.state);
		stream.encodeCoordinatedObject(super.subsystem);
		stream.encodeCoordinatedObject(super.battery);
		stream.encodeBoolean(super.supported);
		stream.encodeLong(super.virtualCacheSize);
		stream.encodeLong(super.syncPeriod);
		stream.encodeInteger(super.writeCaching);
		stream.encodeInteger(super.predReadAhead);
		stream.encodeInteger(super.predPrefetch);
	}
/**
 * The complement of <i>encodeState</i>, this reconstructs the object from the serial stream.
 * @param stream Transport input stream.
 * @see #encodeState
 */
	public void decodeState(TransportInputStream stream) {
		// coordinationState is overwritten first. After decoding, this object's choice between
		// forwarding and local handling follows the bits that were sent, not its previous state.
		super.coordinationState = stream.decodeShort();
		super.name = (String) stream.decodeObject();
		super.description = (String) stream.decodeObject();
		super.caption = (String) stream.decodeObject();
		super.installed = stream.decodeBoolean();
		// Each cast must match the type written at the same position in encodeState; a mismatch
		// fails here with a ClassCastException.
		super.superelement = (ManagedSystemElement) stream.decodeObject();
		super.subelements = (IdentitySet) stream.decodeObject();
		super.primaryFacet = (ManagedSystemElement) stream.decodeObject();
		super.subfacets = (IdentitySet) stream.decodeObject();
		super.availability = stream.decodeInteger();
		super.inUse = stream.decodeBoolean();
		super.tasks = (IdentitySet) stream.decodeObject();
		super.state = stream.decodeInteger();
		super.subsystem = (StorageSubsystem) stream.decodeObject();
		super.battery = (Battery) stream.decodeObject();
		super.supported = stream.decodeBoolean();
		super.virtualCacheSize = stream.decodeLong();
		super.syncPeriod = stream.decodeLong();
		super.writeCaching = stream.decodeInteger();
		super.predReadAhead = stream.decodeInteger();
		super.predPrefetch = stream.decodeInteger();
	}
/**
 * Returns true; this object is coordinated.
 * @see CoordinatedObject
 */
	public boolean isCoordinated() {
		// Always true for this class, whatever coordinationState holds.
		return true;
	}
/**
 * Copies the fields of another object into "this" object.
 * @param that
 */
	public void copyFrom(CoordinatedObject that) {
		// that must be a DPTNvramX, or each cast throws ClassCastException. coordinationState is
		// not copied, so this object keeps its own forwarding behaviour.
		super.name = ((DPTNvramX) that).name;
		super.description = ((DPTNvramX) that).description;
		super.caption = ((DPTNvramX) that).caption;
		super.installed = ((DPTNvramX) that).installed;
		super.superelement = ((DPTNvramX) that).superelement;
		// Plain assignment: after copyFrom, subelements, subfacets and tasks refer to the same
		// IdentitySet instances as that. A change made through one object's set is seen by the
		// other.
		super.subelements = ((DPTNvramX) that).subelements;
		super.primaryFacet = ((DPTNvramX) that).primaryFacet;
		super.subfacets = ((DPTNvramX) that).subfacets;
		super.availability = ((DPTNvramX) that).availability;
		super.inUse = ((DPTNvramX) that).inUse;
		super.tasks = ((DPTNvramX) that).tasks;
		super.state = ((DPTNvramX) that).state;
		super.subsystem = ((DPTNvramX) that).subsystem;
		super.battery = ((DPTNvramX) that).battery;
		super.supported = ((DPTNvramX) that).supported;
		super.virtualCacheSize = ((DPTNvramX) that).virtualCacheSize;
		super.syncPeriod = ((DPTNvramX) that).syncPeriod;
		super.writeCaching = ((DPTNvramX) that).writeCaching;
		super.predReadAhead = ((DPTNvramX) that).predReadAhead;
		super.predPrefetch = ((DPTNvramX) that).predPrefetch;
	}

	/** Exported method names, each followed by its parameter types (null when it takes none). */
	public static String[] getExportDescriptors() {
		return new String[] {
			"checkState", null,
			"clear", null,
			"getPredPrefetch", null,
			"getPredReadAhead", null,
			"getSyncPeriod", null,
			"getVirtualCacheSize", null,
			"getWriteCaching", null,
			"isSupported", null,
			"setPredPrefetch", "I",
			"setPredReadAhead", "I",
			"setSupported", "Z",
			"setSyncPeriod", "J",
			"setVirtualCacheSize", "J",
			"setWriteCaching", "I",
		};
	}
}
