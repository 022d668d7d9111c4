package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.CommitFailureError;
import com.welralin.anyware.common.ModelElementStatus;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerSpareConnection;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StripeSet;
import com.welralin.anyware.storage.VirtualDiskUnit;
import com.welralin.util.RBundle;
import com.solvino.coordinator.eventMgr.DomainEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Date;
import java.util.Iterator;

/**
 * A DPTContainer object represents either a primary container, i.e. a container
 * that is actually defined on the hardware, or a secondary container, which is
 * a container that contains a primary container (i.e. in a Raid 10 system).
 *
 * DPTContainer objects should always be created by calling createDPTContainer().
 * They should never be created explicitly by calling their class constructor.
 */

public class DPTContainer
	extends Container
	implements ITransactionResource
{
	// These constants represent the container availabilities defined in the Api.
	public static final int FAULT_TOLERANT = 0;
	/**
	 * Availability codes; 10 (UNDEFINED) is one of the values for which getElementStatus reports a
	 * status.
	 */
	public static final int CRITICAL       = 1;
	public static final int OFFLINE        = 2;
	public static final int UNINITIALIZED  = 3;
	public static final int UNDEFINED      = 10;

	final transient long WINDOWS_NT = 1;

	/** RCS revision information */
	public static String fileVersion = "$" + "Revision$";

	/**
	 * For tracing
	 */
	transient static TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();

	//-------------------------------------------------------------------------------------
	// Resource bundles
	//-------------------------------------------------------------------------------------

	transient static RBundle bundle = DptpmResources.getBundle();

	//=============================//
	// Container attributes
	//=============================//

	/**
	 * The numerical tag that is assigned to a container by the DPT API.
	 */
	public long containerNumber;

	/**
	 * The field indicating if this container is already performing
	 * an operation. This is currently used to prevent more than
	 * one thread at a time from performing a delete operation.
	 */
	transient public boolean locked;
	
	/**
	 * The field indicating if this container top level
	 * or not,
	 * true means yes, false means no
	 */
	public boolean topLevelContainer;

	/**
	 * The size of this container in bytes.
	 */
	public long sizeInBytes;

	/**
	 * The date that this container was created.
	 */
	public Date createDate;

	/**
	 * The last committed event that caused this container
	 * to be non-available.
	 */
	public DomainEvent lastErrorCauseEvent;

	//=============================//
	// Transients
	//=============================//

    transient StorageSpace[] units;

    transient  DPTHashtable deadPartitionIdToDescriptorMap;

	transient DPTHashtable spaceToDeadPartitionIdMap;

    transient DevInfo devInfo = null;

	static Class dptContainerClass;

	/**
	 * Changes the label of the container with the given tag and
	 * propagates this container's name to its primary containers.
	 */
	public Status changeName(int arrayTag, String ctrName) {
		int status = 0;

		// The model name and the hardware label are both upper-cased. The label written to the
		// hardware comes from ctrName, not from name.
		setName(getName().toUpperCase());

		status = DPTPlugin.getDPTApi().setContainerLabel(arrayTag,
			ctrName.toUpperCase());

		// The API returns 0 on success; any other value is passed on inside a failure status.
		if (status != 0) {
			trace(dptTraceSwitch, "Set Container name failed: status = {0}",
				status);
			DPTStatus sts = new DPTStatus(Status.STS_FAILURE, status,
				"DefaultRB");
			sts.setStatusType(0);
			sts.setContainerName(name);
			return sts;
		}

		IdentitySet subSpaces = getSubelements();
		StorageSpace space;
		Iterator subSpacesS = subSpaces.stableIterator();
		while (subSpacesS.hasNext()) {
			space = (StorageSpace)subSpacesS.next();
			if (space instanceof DPTContainer) {
				DPTContainer primCtr = (DPTContainer)space;
				// Primary (sub-)containers take this container's upper-cased name. Sub-spaces that
				// are not containers are left unchanged.
				primCtr.setName(name);
			}
		}

		return new DPTStatus(Status.STS_SUCCESS);
	}

	static Class classForName(String className) {
		try {
			return Class.forName (className);
		} catch (ClassNotFoundException ex) {
			// The checked exception becomes an Error, so callers need no catch.
			throw new NoClassDefFoundError (ex.getMessage());
		}
	}

	/**
	 * clearIOStats()
	 * Clear IO statistics.
	 * @return true if the statistics were cleared
	 */
	public boolean clearIOStats() {

		Pragma_alwaysForward();
		DPTApi apiReference;
		apiReference = DPTPlugin.getDPTApi();
		if (apiReference == null) {
			trace(dptTraceSwitch,
				"DPTContainer.clearIOStats(): unable to get instance of DPTApi");
			return false;
		}

		trace(dptTraceSwitch, "DPTContainer.clearIOStats(): container tag is: {0}", (int) containerNumber);
		// Returns false both when the API is unavailable and when the call fails, so callers
		// cannot tell the two apart.
		if (!apiReference.clearIOStats(containerNumber)) {
			trace(dptTraceSwitch, "DPTContainer.clearIOStats(): call to DPTApi failed");
			return false;
		}
		return true;
	}

	public void commit() {}

	/**
	 * Factory method which instantiates a DPTContainer object.
	 *
	 * @return DPTContainer  The responding DPT-specific Container.
	 */
	public static DPTContainer createDPTContainer() {
		// The class is looked up once and cached in dptContainerClass; the object is built by
		// ObjectFactory, not by the constructor.
		DPTContainer container = (DPTContainer) ObjectFactory.createHardwareObject(dptContainerClass != null ?
			dptContainerClass : (dptContainerClass = classForName("com.welralin.anyware.dptpm.DPTContainer")));
		return container;
	}

	/**
	 * deletePrimaryContainer()
	 * This method is called to make sure that
	 * after the container is deleted in Enjin,
	 * we delete it in our coordinator.
	 */
	public void deletePrimaryContainer(DPTSubsystem subsystem) {

		StorageSpace space;
		StorageSpace topSpace;
		DPTContainer primCtr;
		DPTPartitionDescriptor partition;
		topSpace = null;

		// Reads units, which pmDelete fills first, so this must not run before pmDelete has set
		// it.
		for (int i = 0; i < units.length; i++) {
			space = units[i];


			if (space instanceof DPTContainer) {
				// Recurse down so that the leaves of the container-partition tree
				// are always deleted first.
				primCtr = (DPTContainer)space;
				// Children are torn down first. Their stripe set, redundancy group, cache, spares
				// and file systems are then deleted.
				primCtr.deletePrimaryContainer(subsystem);
				if( primCtr.getStripeSet()!= null)primCtr.getStripeSet().delete();
				if( primCtr.getRedundancyGroup()!= null)primCtr.getRedundancyGroup().delete();
				if (primCtr.getCache() != null) primCtr.getCache().delete();
				if ( primCtr.spareConnections!= null){
					Iterator spareIter = primCtr.spareConnections.stableIterator();
					while(spareIter.hasNext()){
						ContainerSpareConnection spare = (ContainerSpareConnection)spareIter.next();
						// The spare is unlinked from its unit before it is deleted, and file
						// systems are unlinked from their storage space the same way.
						spare.setUnit(null);
						spare.delete();
					}
				}
				if( primCtr.osPartitions!= null){
					Iterator partIter = primCtr.osPartitions.stableIterator();
					while(partIter.hasNext()){
						FileSystem fs = (FileSystem)partIter.next();
						fs.setStorageSpace(null);
						fs.delete();
					}
				}
			} else {
				// The storage space is not a container (i.e. it is a leaf of the
				// container-partition tree), so delete it now.
				topSpace = space;
				if (topSpace != null) {
					DPTHardDiskUnit spaceUnit =
						(DPTHardDiskUnit)topSpace.getUnit();
					if (spaceUnit != null) {
						// The disk's spaces are purged and it is given a default array again.
						spaceUnit.purgeSpaces();
						spaceUnit.createDefaultArray(subsystem);
					}
				} else {
					// Get the id of the dead partition.
					Long id = (Long)spaceToDeadPartitionIdMap.get(space);
					trace(dptTraceSwitch,
						"pmDelete:: Deleting phantom partition {0}.",
						id);
					if (id != null) {
						// Delete the dead partition.
						partition =
							(DPTPartitionDescriptor)deadPartitionIdToDescriptorMap.get(id);
						if (partition != null) {
							spaceToDeadPartitionIdMap.remove(space);
							deadPartitionIdToDescriptorMap.remove(
								new Long(partition.partitionId));
							partition.space = null;
							space.delete(false);
						}
					}
				}
			}
		}
		// A top-level container is not deleted from the model here, only its map entries are
		// removed.
		if (!isTopLevelContainer()){
			super.delete(true);
		}
		// Assumes this container is in the container-to-id map. pmDelete checks this before it
		// succeeds; a missing entry fails when the value is unboxed.
		int arrayTag =
			((Integer) subsystem.getContainerToContainerIdMap().get(this)).intValue();

		subsystem.getContainerToContainerIdMap().remove(this);
		// Both maps are cleared so that neither the container nor its array tag can be looked up
		// again.
		subsystem.getContainerIdToDescriptorMap().remove(new Integer(arrayTag));
	}

	/**
    * Get a detailed description of what has caused failure
    * in the managed element. This is the string display equivalent of the last error
    * cause event value, if one had been committed, or else status information of the enjin object
    *
    * @return The managed element failure cause event display string, or "" if one does not exist
    *
    * @see #getStatusDescription()
    * @see #setLastErrorCauseEvent
    */
   public String getCauseDescription() {
   	 	// Always forward to runtime.
     	Pragma_alwaysForward();
        String str = "";
        // A committed error event takes priority over the live device status.
        if (lastErrorCauseEvent != null) {
            str = lastErrorCauseEvent.getDisplayString();
        }
        else {
        	DPTApi dpt = DPTPlugin.getDPTApi();
        	// This local devInfo hides the field of the same name and is read fresh from the
        	// device each time.
        	DevInfo devInfo = dpt.e.getDeviceInfo(new Integer((int)containerNumber));
        	if(devInfo == null) {
        		return str;
        	}

        	// The resource key is built from the device's main and sub status, e.g. main 3 and sub
        	// 7 give "lapm_3_7". A key with no entry gives "".
        	String msgNo = new StringBuffer("lapm_").append(devInfo.devMainStatus).append("_")
        								 .append( devInfo.devSubStatus).toString();


        	str =  (String)bundle.getObject(msgNo);
        	if (str == null){
        		str = "";
        	}
        }
        return str;

    }

	/**
	 * Get this container's id in the EnjinEnterprise
	 *
	 * @return long  This container's EnjinEnterprise id
	 */
	public long getContainerNumber() {
		return containerNumber;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Returns the map of dead partition ids to their descriptors,
	 * creating it on first use.
	 */
	public DPTHashtable getDeadPartitionIdToDescriptorMap() {
		// Created lazily; code reading the field directly sees null until a getter has run.
		if (deadPartitionIdToDescriptorMap == null){
			deadPartitionIdToDescriptorMap = new DPTHashtable();
		}
		return deadPartitionIdToDescriptorMap;
	}

	/**
	 * getDisplayString()
	 * Returns the container name, or "<unnamed>" if it has none.
	 */
	public String getDisplayString() {
		Pragma_neverForward();
		String n = getName();
		return (n != null && ! n.equals("")) ? n : "<unnamed>";
	}

	/**
	 * getElementStatus()
	 * Returns a status only when the container is unavailable.
	 */
	public IManagedSystemElementStatus getElementStatus(){
		ModelElementStatus mes = null;
		// A status is built only for availability 8 or 10 (UNDEFINED); for any other value this
		// returns null.
		switch (getAvailability ()) {
			case 8:
			case 10:
				mes = new ModelElementStatus ();
				mes.setStatusDescription (getStatusDescription ());
				mes.setAvailability (availability);
				mes.setCauseDescription (getCauseDescription ());
				Date date = null;
				if(lastErrorCauseEvent != null){
					date = lastErrorCauseEvent.getTimestamp ();
				}else{
					// With no recorded error event, the current time stands in as the cause
					// timestamp.
					date = new Date (System.currentTimeMillis ());
				}
				mes.setCauseTimestampLong (date.getTime ());
				break;
			default:
				// Once the container leaves those states, the stored error cause is dropped, so a
				// later failure starts with no old cause.
				if (lastErrorCauseEvent != null) {
				lastErrorCauseEvent = null;
				}
				break;
		}
		return mes;
	}
	/**
	 * getIOStats()
	 * @return the IO statistics, or null on failure
	 */
	public IOStats getIOStats() {

		Pragma_alwaysForward();
		IOStats stats= new IOStats();
		if(stats== null) {
			trace(dptTraceSwitch,
				"DPTContainer.getIOStats(): unable to create instance of IOStats");
			return null;
		}

		DPTApi apiReference;
		apiReference = DPTPlugin.getDPTApi();
		if (apiReference == null) {
			trace(dptTraceSwitch,
				"DPTContainer.getIOStats(): unable to get instance of DPTApi");
			return null;
		}

		trace(dptTraceSwitch, "DPTContainer.getIOStats(): The tag is: {0}", (int) containerNumber);
		// On success the API fills stats in place; on failure null is returned, not a partly
		// filled object.
		if (!apiReference.getIOStats(containerNumber,stats)) {
			trace(dptTraceSwitch, "DPTContainer.getIOStats(): call to DPTApi failed" );
			return null;
		}
		trace(dptTraceSwitch, "DPTContainer.getIOStats(): Read Commands : {0}", (int) stats.read_cmds);
		return stats;
	}
	/**
	 * getLastErrorCauseEvent()
	 * Returns the last committed event that made this container unavailable.
	 */
	public DomainEvent getLastErrorCauseEvent()
	{ return lastErrorCauseEvent; }

	/**
	 * Get the size of this container in bytes.
	 *
	 * @return long  The container size in bytes.
	 */
	public long getSizeInBytes() {
		return sizeInBytes;
	}
	/**
	 * Returns the map of spaces to dead partition ids,
	 * creating it on first use.
	 */
	public DPTHashtable getSpaceToDeadPartitionIdMap() {
		if (spaceToDeadPartitionIdMap == null ){
			spaceToDeadPartitionIdMap = new DPTHashtable();
		}
		return spaceToDeadPartitionIdMap;
	}

	/**
    * Gets a description of the managed element's detailed status.
    *
    * @return Display string representing the Container element detailed availability.
    *
    * @see #getCauseDescription()
    */
   public String getStatusDescription() {

		SystemEvent e = new ObjectUpdatedEvent(this, "availability",
					new Integer(this.availability),
					getField("availability").getUpdateEventType(getClass()));

      return ( e.getDisplayString ( ) );
   }

	public boolean isAvailableForSnapshot() {
		return false;
	}

	public boolean isLocked() {
		return locked;
	}
	
	/**
	 * isTopLevelContainer()
	 * @return true if this is a top level container
	 */
	public boolean isTopLevelContainer(){
		return topLevelContainer;
	}

	/**
	 * Assigns the given spares to this container.
	 *
	 * @param spares
	 */
	public void pmAssignSpare(IdentitySet spares) {

		super.assignSpare(spares);
	}

	public Status pmDelete(boolean unconditional){
		Pragma_alwaysForward();

		DPTSubsystem subsystem;
		VirtualDiskUnit vunit;
		DPTContainer secdryContainer;
		DPTStatus sts;

		vunit = (VirtualDiskUnit)getUnit();
		sts = null;

		trace(dptTraceSwitch, "DPTContainer::pmDelete(): Container " + name
			+ ":{0} entered.", (int) containerNumber);
                
		if (isLocked()) {
			sts = new DPTStatus(Status.STS_FAILURE,
				42, "DefaultRB");
			sts.setStatusType(0);
			sts.setContainerName(name);
			return sts;
		}

		DPTLock lock = DPTLock.getLock();
		if (lock == null) {
			sts = new DPTStatus(Status.STS_FAILURE,
				Integer.MIN_VALUE, "DefaultRB");
			sts.setStatusType(0);
			sts.setContainerName(name);
			return sts;
		}
		// Keep waiting until the lock is available.
		while (!DPTSubsystem.tryLock(lock)) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {}
		}
		lock.setLocked(true);

		IdentitySet subSpaces = getSubelements();
		// The snapshot of sub-spaces is kept in units because deletePrimaryContainer walks it
		// after the hardware delete. The array is sized to the set, so every slot is filled in the
		// loop.
		units = new StorageSpace[subSpaces.size()];
		StorageSpace space;
		Iterator subSpacesS;
		int i = 0;

		subSpacesS = subSpaces.stableIterator();
		while (subSpacesS.hasNext()) {
			space = (StorageSpace)subSpacesS.next();
			units[i++] = space;
			if (space instanceof DPTContainer) {
				DPTContainer primCtr = (DPTContainer)space;
				// The sub-container is marked unusable, unutilized and hidden from the OS before
				// its own delete runs.
				primCtr.setUsable(false);
				primCtr.setUtilized(false);
				primCtr.setOsVisible(false);

				// Recurse down the container hierarchy.
				lock.setLocked(false);
				Status status = primCtr.pmDelete(unconditional);

				// Get the lock back since we have more to do.
				while (!DPTSubsystem.tryLock(lock)) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {}
				}
				lock.setLocked(true);
				// A primary status other than 1 is a failure. The lock is released and the child's
				// status is returned, so later sub-spaces are left as they are.
				if (status.getPrimaryStatus() != Status.STS_SUCCESS) {
					lock.setLocked(false);
					return status;
				}
			} else {
				// Process a partition.
				StorageSpace topSpace = space.getSuperspace();
				if (topSpace != null) {
					DPTHardDiskUnit spaceUnit =
						(DPTHardDiskUnit)topSpace.getUnit();
					// The disk holding this partition is told that the partition no longer exists.
					spaceUnit.clearPartitionExists();
				}
			}
		}

		// A top-level container resolves its own unit. A nested one uses its parent's unit to find
		// the subsystem.
		if(isTopLevelContainer()){
			vunit = (VirtualDiskUnit)getUnit();
		}else{
			secdryContainer = (DPTContainer) getSuperelement();
			// A nested container with no parent is only removed from the model; nothing is sent to
			// the hardware.
			if (secdryContainer == null) {
				super.delete(true);
				lock.setLocked(false);
				return new DPTStatus(Status.STS_SUCCESS);
			}
			vunit = (VirtualDiskUnit)secdryContainer.getUnit();
		}
		if (vunit == null) {
			lock.setLocked(false);
			sts = new DPTStatus(Status.STS_FAILURE,
				6001, "DefaultRB");
			sts.setStatusType(0);
			sts.setContainerName(name);
			return sts;
		}
		subsystem = (DPTSubsystem) vunit.getSubsystem();

		if (subsystem == null) {
			lock.setLocked(false);
			sts = new DPTStatus(Status.STS_FAILURE,
				6001, "DefaultRB");
			sts.setStatusType(0);
			sts.setContainerName(name);
			return sts;
		}

		// The container must be registered in the subsystem's container-to-id map. The id read
		// below is the array tag passed to the API.
		if (subsystem.getContainerToContainerIdMap().get(this) == null) {
			lock.setLocked(false);
			sts = new DPTStatus(Status.STS_FAILURE,
				6001, "DefaultRB");
			sts.setStatusType(0);
			sts.setContainerName(name);
			return sts;
		}

		int arrayTag = ((Integer) subsystem.getContainerToContainerIdMap().get(this)).
			intValue();

		// Only a top-level container is deleted on the hardware. Nested containers are removed
		// from the model later, when the top-level container runs deletePrimaryContainer.
		if(isTopLevelContainer()){	
			int retStatus = DPTPlugin.getDPTApi().e.deleteArray(
				(int)subsystem.handle, arrayTag, unconditional);
			if (retStatus != 0) {
				lock.setLocked(false);
				trace(dptTraceSwitch,
					"DPTContainer.pmDelete(): Delete container failed");
				sts = new DPTStatus(Status.STS_FAILURE,
					retStatus, "DefaultRB");
				sts.setStatusType(0);
				sts.setContainerName(name);
				return sts;
			}
			// Runs only after deleteArray returned 0, so the model is torn down only for an array
			// that is already gone from the hardware.
			this.deletePrimaryContainer(subsystem);
		}

		lock.setLocked(false);
		return new DPTStatus(Status.STS_SUCCESS);
	}

	/**
	 * Removes the given spares from this container.
	 *
	 * @param spares
	 */
	public void pmRemoveSpare(IdentitySet spares) {

		super.removeSpare(spares);
	}

	/**
    * Called at commit time. Only a name change is applied,
    * and only while the plugin is online.
	 *
    * @param fieldNames the sequence of field names that have been updated.
    *
    * @return A Sequence of CommitFailureError objects, or null
    */
   public Sequence prepareToCommit (Sequence fieldNames) {
		Pragma_neverForward();
		int retStatus = Status.STS_SUCCESS;
		Sequence seq = new Sequence();

		VirtualDiskUnit vunit = (VirtualDiskUnit)getUnit();
		if(vunit == null){
			return null;
		}

		DPTSubsystem subsystem = (DPTSubsystem) vunit.getSubsystem();
		if(subsystem == null){
				return null;
		}

		Integer containerHandleObject =
			(Integer)subsystem.getContainerToContainerIdMap
				().get(this);
		if (containerHandleObject == null) {
			trace(dptTraceSwitch,
				"No entry found for {0} in containerIdTable",
				name);
			return null;
		}

		int containerHandle = containerHandleObject.intValue();
		Iterator n;

		// Field changes are applied to the hardware only while the plugin reports "online";
		// otherwise nothing is done and null is returned.
		if ( DPTPlugin.getDPTApi().getPm().getStatus() == "online" ){

			n = fieldNames.iterator();
			while ( n.hasNext() ){

				String fieldName = (String)n.next();

				/**
				 * We only change the name on a live system.
				 */
				if ( fieldName.equals ("name") ) {
					trace(dptTraceSwitch, "Set Container name called.");
					Status sts = changeName(containerHandle, name);
					if (sts.getPrimaryStatus() != Status.STS_SUCCESS) {
						retStatus = sts.getPrimaryStatus();
						seq.add(new CommitFailureError(this, fieldName, sts));
					}
					trace(dptTraceSwitch, "Container name changed to {0}", name);
				}
			}
			// A sequence of errors is returned only when a name change failed; success returns
			// null.
			if(retStatus  != Status.STS_SUCCESS)
				return seq;
		}

		return null;
	}

	/**
	 * raidRebuild()
	 * @return the status of the rebuild request
	 */
	public Status raidRebuild(){
		Pragma_alwaysForward();
		DPTStatus status = null;
		DPTApi api;
		// Integer.MIN_VALUE is the error code reported when the API or its engine is not
		// available.
		int stat = Integer.MIN_VALUE;

		api = DPTPlugin.getDPTApi();
		if (api == null || api.e == null) {
			status = new DPTStatus(Status.STS_FAILURE,
			stat, "DefaultRB");
			status.setStatusType(0);
			status.setContainerName(name);
			return status;
		}

		stat = api.e.raidRebuild((int)containerNumber);
		trace(dptTraceSwitch,
			"DPTContainer.raidRebuild(): native method returned: " + stat);

		// The native call returns 0 on success; any other value is passed on in the failure
		// status.
		if (stat != 0) {
			status = new DPTStatus(Status.STS_FAILURE,
				stat, "DefaultRB");
			status.setStatusType(0);
			status.setContainerName(name);
		} else {
			status = new DPTStatus(Status.STS_SUCCESS);
		}

		return status;
	}
	/**
	 * Checks to see if another PMContainer object is representing
	 * the same thing that this one is; for example a two disk,
	 * raid 0 container.
	 */
	public boolean representsSameThingAs(DPTContainer eContainer){

		String myName = getName();

		long myStripeSize = 0;
		long eStripeSize = 0;
		StripeSet eStripe = null;

		int myRaidType = getGeometryType();

		if (stripeSet != null){
			myStripeSize = stripeSet.getStripeSize();
		}

		eStripe = eContainer.getStripeSet();
		if (eStripe != null){
			eStripeSize = eStripe.getStripeSize();
		}

		long mySize = getNumberOfBlocks();
		long myNumber = getContainerNumber();

		// Containers match on number, stripe size (0 when there is no stripe set), block count,
		// geometry type and name. Two null names count as equal.
		if ((myNumber == eContainer.getContainerNumber()) &&
					(myStripeSize == eStripeSize) &&
					(mySize == eContainer.getNumberOfBlocks()) &&
					(myRaidType == eContainer.getGeometryType()) &&
				(((myName == null) && (eContainer.getName() == null)) ||
					( myName != null && myName.equals( eContainer.getName())))) {

			// If either side has no sub-elements, the attribute match alone decides.
			if ((subelements != null) && (eContainer.subelements != null)) {

				Iterator subElementsS = getSubelements().stableIterator();
				if (subElementsS == null) {
					trace(dptTraceSwitch, "DPTContainer.representsSameThingAs(): subElementsS is null...aborting.");
					return false;
				}

				Iterator eSubelementsS = eContainer.getSubelements().stableIterator();
				StorageSpace space;
				StorageSpace eSpace;

				if (eSubelementsS == null) {
					trace(dptTraceSwitch, "DPTContainer.representsSameThingAs(): eSubelementsS is null...aborting.");
					return false;
				}

				while ((subElementsS.hasNext()) && (eSubelementsS.hasNext())) {
					space = (StorageSpace) subElementsS.next();
					eSpace = (StorageSpace) eSubelementsS.next();
					if (space == null) {
						trace(dptTraceSwitch, "DPTContainer.representsSameThingAs(): space is null...skipping.");
					}

					else if (space instanceof Container) {

						// If subelements  aren't the same size then the two
						// containers can't be the same.
						if (subelements.size() != eContainer.subelements.size())
							return false;

						if (eSpace == null) {
							trace(dptTraceSwitch, "DPTContainer.representsSameThingAs(): eSpace is null...skipping.");
						}

						else if (eSpace instanceof Container) {

							// Sub-containers are compared pairwise, in iteration order, by the
							// same rule.
							if (!((Container) space)
								.representsSameThingAs((Container) eSpace))
								return false;
						}
					}
				}
				return true;
			}
			return true;
		}

		return false;
	}

    /**
    * Called during rollback for the active transaction.
    *
    * @param updatedFieldNames The sequence of field names that have been
    * updated in this transaction.
    */
   public void rollback ( Sequence updatedFieldNames ) {
	Pragma_neverForward();
   }

	/**
	 * Set this containers unique tag.
	 *
	 * @param  myContainerNumber The new containerNumber value
	 *
	 * @see #containerNumber
	 */
	public void setContainerNumber(long myContainerNumber) {
		containerNumber = myContainerNumber;
	}

	/**
	 * Set this container's creation date.
	 *
	 * @param  myCreateDate The new createDate value
	 *
	 * @see #createDate
	 */
	public void setCreateDate(Date myCreateDate) {
		createDate = myCreateDate;
	}
        
        /**
	 * setDevInfo()
	 * Sets the DPT device information for this container.
	 */
	public void setDevInfo(DevInfo newDevInfo) {
		devInfo = newDevInfo;
	}
        
	/**
	 * setLastErrorCauseEvent
	 *
	 * @param  aErrorEvent
	 *
	 */
	public void setLastErrorCauseEvent(DomainEvent aErrorEvent) {
		lastErrorCauseEvent = aErrorEvent;
	}

	/**
	 * Set an indicator for this container. If the container is
	 * performing a long-running operation, i.e. a delete,
	 * then this is set to true.
	 *
	 * @param  myLockedState True if this container is currently
	 *                       performing some operation, false otherwise.
	 *
	 * @see #locked
	 */
	public void setLocked(boolean myLockedState) {
		locked = myLockedState;
	}

	/**
	 * set this container's total size in bytes
	 *
	 * @param  myContainerSize The size in bytes.
	 *
	 * @see #sizeInBytes
	 */
	public void setSizeInBytes(long myContainerSize) {
		sizeInBytes = myContainerSize;
	}

	/**
	 * setTopLevelContainer()
	 *
	 * @param  topContainer
	 *
	 */
	public void setTopLevelContainer(boolean topContainer) {
		topLevelContainer = topContainer;
	}

	public Status zero(){
		Pragma_alwaysForward();
		// Always returns the same status; nothing is sent to the API.
		return new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
	}
}
