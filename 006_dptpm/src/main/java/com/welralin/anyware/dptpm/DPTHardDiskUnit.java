package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.ModelElementStatus;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.PhysicalDevice;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageUnit;
import com.welralin.anyware.storage.VirtualDiskUnit;
import com.welralin.util.RBundle;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.taskMgr.OperationBegunEvent;
import com.solvino.coordinator.taskMgr.Task;
import com.solvino.coordinator.taskMgr.TaskSchedule;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.TraceSwitch;
import com.solvino.coordinator.systemMgr.LogicalElement;

import java.util.Iterator;

/**
 * DPT implementation of the logical hard disk unit.
 *
 */
public class DPTHardDiskUnit extends HardDiskUnit {

    // Member Variables
    //
    // Transient variables
    static transient TraceSwitch dptTraceSwitch;
    /**
     * These fields are transient, so they are left out of Java serialization and must be set again
     * after an object is deserialized.
     */
    transient DPTDeviceDescriptor deviceDescriptor;
    transient DPTHashtable partitionIdToDescriptorMap;
    transient DPTHashtable spaceToPartitionIdMap;
    /**
     * tag is the device handle passed to the DPTApi calls here: clearIOStats, getIOStats, format
     * and getProgress. ejectMedia and verify use devInfo.tag instead.
     */
    transient int tag;
    transient int parentTag;
    /**
     * At most one blink thread is kept per disk. blink() stops the previous one and unblink()
     * drops it.
     */
    transient DPTBlinkThread bt = null;
    transient DevInfo devInfo = null;

    static RBundle bundle = null;

    public TaskSchedule progressTaskScheduler = null;

    static {
        dptTraceSwitch = DPTPlugin.getTraceSwitch();
        bundle = DptpmResources.getBundle();
    }

    /*
     * 
     * The following blink()method will fire of a separate blink thread to start the blinking of the hard disk
     * 
     */
    public Status blink() {

        Pragma_alwaysForward();

        trace(dptTraceSwitch, "DPTHardDiskUnit.blink(): called");

        // The thread swap and the blinking flag change are committed together in this transaction.
        Transaction t = new Transaction();
        if (t != null) {
            t.begin();
        }

        // The next piece of code will create the blink thread
        if (bt != null) {
            // Stop the old thread before the reference is replaced. Otherwise it keeps running
            // with nothing left to stop it.
            bt.stopBlinking();
        }
        bt = new DPTBlinkThread(this);
        if (bt == null) {
            trace(dptTraceSwitch,
                    "DPTHardDiskUnit.blink(): unable to create instance of DPTBlinkThread");
            if (t != null) {
                t.rollback();
            }
            return new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
        }

        // The ensemble methods.
        bt.bind();

        bt.start();

        // The flag is set only if the thread is still alive right after start. A thread that has
        // already ended leaves the flag unchanged.
        if (bt.isAlive()) {
            setBlinking(true);
        }

        if (t != null) {
            t.commit();
        }
        return new DPTStatus(Status.STS_SUCCESS);

    }

    /*
     * The following will issue a command to the DPTApi class to clearIOStatistics
     */

    public boolean clearIOStats() {

        Pragma_alwaysForward();

        // get DPTApi
        DPTApi api = DPTPlugin.getDPTApi();

        if (api == null) {
            trace(dptTraceSwitch,
                    "DPTHardDiskUnit.clearIOStats(): unable to get instance of DPTApi");
            return false;
        }

        trace(dptTraceSwitch, "DPTHardDiskUnit.clearIOStats(): HBA tag is: {0}",
                tag);

        // A false result covers both a missing API and a failed call, so callers cannot tell the
        // two apart.
        if (!api.clearIOStats(tag)) {
            trace(dptTraceSwitch,
                    "DPTHardDiskUnit.clearIOStats(): call to DPTApi failed");
            return false;
        }
        return true;
    }

    /**
     * Marks all known partitions on the hard disk as no longer existing,
     * creating the partition map if there is none yet.
     */
    public synchronized void clearPartitionExists() {
        // A missing map is created empty. Existing descriptors stay in the map and only their
        // exists flag is cleared.
        if (partitionIdToDescriptorMap == null) {
            partitionIdToDescriptorMap = new DPTHashtable();
        } else {
			DPTPartitionDescriptor partition = null;

			// - Loop through the set of partitions on the
			// hard disk 
			Iterator partitions = partitionIdToDescriptorMap.values()
					.iterator();
			while (partitions.hasNext()) {
				partition = (DPTPartitionDescriptor) partitions.next();
				partition.exists = false;
			}
        }
    }

    /**
     * Copies changed coordinated data-valued fields from this disk onto hd in the current
     * transaction. Nothing is copied unless both share the same class descriptor. A failing field
     * is printed and the loop goes on.
     */
    public void copyStateTo(DPTHardDiskUnit hd) {

        ClassDescriptor cd = getClassDescriptor();
        if (cd != hd.getClassDescriptor()) {
            return;
        }
        AbstractTransaction t = Transaction.getOrCreateCurrent();
        FieldDescriptor[] fieldArray = cd.getCoordinatedFields();
        for (int i = 0; i < fieldArray.length; i++) {
            FieldDescriptor field = fieldArray[i];
            if (field.isDataValued()) {
                try {
                    Object oldVal = field.get(hd);
                    Object myVal = field.get(this);
                    if (oldVal == null && myVal == null) {
                        continue;
                    }
                    // A null on this side never overwrites a value on hd.
                    if (oldVal != null && myVal == null) {
                        continue;
                    }
                    // Base CoordinatedObject fields, inUse and connection are never copied.
                    if (field.getDeclaringClass() == CoordinatedObject.class) {
                        continue;
                    }
                    if (field.getName().equals("inUse")) {
                        continue;
                    }
                    if (field.getName().equals("connection")) {
                        continue;
                    }
                    // oldVal is tested for null first, so equals is only called on a non-null
                    // value. Equal values are not set, which avoids needless updates.
                    if (oldVal == null && myVal != null || oldVal.equals(
                            myVal) != true) {
                        field.set(hd, myVal, t);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The statement is committed even when no field changed.
        t.commitStatement();

    }

    /**
     * Static creator method.
     *
     * @return the new instance
     */
    public static DPTHardDiskUnit createDPTHardDiskUnit() {
        return (DPTHardDiskUnit) ObjectFactory.createHardwareObject(DPTHardDiskUnit.class);
    }

    /*
     * This piece of code will create a default array around this particular hd
     */
    public synchronized void createDefaultArray(DPTSubsystem sub) {

        // devInfo must already be set through setDevInfo, or this fails.
        devInfo.isArray = false;
        devInfo.isHotSpare = false;

        // The subsystem handle is cast to int to fit hbaTag. The updated device info is then
        // pushed to the API.
        devInfo.hbaTag = (int) sub.getHandle();

        trace(dptTraceSwitch,
                "DPTHardDiskUnit.createDefaultArray(): updateing Disk tag ID from " +
                tag + " to " + devInfo.tag);
        DPTPlugin.getDPTApi().updateDevice(devInfo);

    }

    /*
     * This piece of code will delete a default array around this particular hd
     */
	public synchronized void deleteDefaultArray() {

		// get the container
		Container container = (Container) this.space.getSuperelement();
		// With no container or no virtual disk, the method returns and leaves the stack as it is.
		if (container == null)
			return;

		// get the virtual disk
        VirtualDiskUnit vdisk = (VirtualDiskUnit) container.getUnit();
        if (vdisk == null) {
            return;
        }

		// break up the stack
		this.space.setSuperelement(null);
		container.setUnit(null);
		container.setCache(null);
		vdisk.setSubsystem(null);

		// delete layers
		vdisk.delete();
		container.delete(false);
	}

    /**
     * Eject the media from the drive: calls out to DPT initiate eject
     *
     * @return Status
     *
     */
    public Status ejectMedia() {
        Pragma_alwaysForward();

        DPTApi api = DPTPlugin.getDPTApi();
        boolean rval = api.e.ejectMedia(devInfo.tag);

        if (rval) {
            return new Status(Status.STS_SUCCESS);
        } else {
            return new Status(Status.STS_OPERATION_NOT_SUPPORTED);
        }

    }

    public Status format() {

        Pragma_alwaysForward();

        DPTApi api = DPTPlugin.getDPTApi();

        if (api == null) {
            trace(dptTraceSwitch,
                    "DPTHardDiskUnit.format(): unable to get API");
            return new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
        }

        int retStatus = 0;
        retStatus = api.e.scsiLowLevelFormatDrive(tag);

        // A nonzero result is a driver code. It is passed back in the status together with this
        // disk's display name.
        if (retStatus != 0) {
            DPTStatus sts = new DPTStatus(Status.STS_FAILURE, retStatus, "DefaultRB");
            sts.setStatusType(2);
            sts.setDeviceName(this.getDisplayString());

            return sts;
        }

        // The subsystem is looked up by devInfo.hbaTag boxed as a Long. If none is found, no poll
        // event is posted.
        DPTSubsystem sub = (DPTSubsystem) api.subsystemMap.get(new Long(
                devInfo.hbaTag));
        DPTTask task = DPTTask.createDPTTask(sub);
        task.setName("Format");
        task.setStatus("running");

        Transaction t = new Transaction();
        t.begin();
        OperationBegunEvent begunEvent = new OperationBegunEvent(task, "Task");
        t.beginOperation(begunEvent);
        // add a poll event to ensure that we complete this operation
        task.setOwner(this);
        if (sub != null) {
            DPTPollEvent pe = new DPTPollEvent(DPTPollEvent.EV_FORMAT_PROGRESS,
                    this, sub);
            DPTPlugin.postRequest(pe, true);
        }
        t.commit();

        // no percentage is known yet; progress is polled from the driver
        task.setPercentComplete(-1);

        return new DPTStatus(Status.STS_SUCCESS);
    }

    public String getCauseDescription() {

        Pragma_alwaysForward();

        String description = null;

        // Fetch the current status of this disk
        // before we build the string desc.
        DevInfo deviceInfo = DPTPlugin.getDPTApi().e.getDeviceInfo(new Integer(
                getTag()));

        // For example, main status 3 and sub status 5 give the key "papm_3_5". A key with no text
        // yields "".
        String key = "papm_" + deviceInfo.devMainStatus + "_" +
                     deviceInfo.devSubStatus;

        description = (String) bundle.getObject(key);

        if (description == null) {
            return "";
        }

        return description;

    }

    /**
     * DeviceDescriptor accessor
     *
     * @return DPTDeviceDescriptor
     */
    public DPTDeviceDescriptor getDeviceDescriptor() {
        return this.deviceDescriptor;
    }

    /**
     * Gets a user-friendly display string for this element.
     *
     * @return The user-friendly display string.
     */
    public String getDisplayString() {
        Pragma_neverForward();

        // First get the model based on the PhysicalElement:model
        PhysicalDevice physDev = (PhysicalDevice) getPhysicalFacet();
        // For example, model "X" and name "Disk 1" give "X(Disk 1)".
        return physDev.getModel() + "(" + getName() + ")";

    }

    public IManagedSystemElementStatus getElementStatus() {
        ModelElementStatus mes = null;

        // Only availability 8 or 10 produces a status object. Every other value returns null.
        switch (getAvailability()) {
        case 8:
        case 10:
            mes = new ModelElementStatus();
            mes.setStatusDescription(getStatusDescription());
            mes.setAvailability(this.availability);
            mes.setCauseDescription(this.getCauseDescription());
            java.util.Date date = new java.util.Date(System.currentTimeMillis());

            // The timestamp is the time of this call.
            mes.setCauseTimestampLong(date.getTime());
        default:
            // do nothing
        }

        return mes;

    }

    /**
     * returns the IOStats instance that is filled out/populated with disk io stats
     *
     */
    public IOStats getIOStats() {

        Pragma_alwaysForward();

        // local variable declarations
        IOStats stats = new IOStats();

        if (stats == null) {
            trace(dptTraceSwitch,
                    "DPTHardDiskUnit.getIOStats(): unable to create instance of IOStats");
            return null;
        }

        // get DPTApi
        DPTApi api = DPTPlugin.getDPTApi();

        if (api == null) {
            trace(dptTraceSwitch,
                    "DPTHardDiskUnit.getIOStats(): unable to get instance of DPTApi");
            return null;
        }

        trace(dptTraceSwitch, "DPTHardDiskUnit.getIOStats(): The tag is: {0}",
                tag);

        // The API fills stats in place. Any failure returns null instead of partial stats.
        if (!api.getIOStats(tag, stats)) {
            trace(dptTraceSwitch,
                    "DPTHardDiskUnit.getIOStats(): call to DPTApi failed");
            return null;
        }

        trace(dptTraceSwitch,
                "DPTHardDiskUnit.getIOStats(): Read Commands  : {0}",
                (int) stats.read_cmds);

        trace(dptTraceSwitch,
                "DPTHardDiskUnit.getIOStats(): Wtite Commands : {0}",
                (int) stats.phyWriteSize_cmds);

        return stats;
    }

    public int getParentTag() {
        return parentTag;
    }

    /**
     * @return DPTHashTable containing the partitionIds as keys, and the
     * corresponding DPTPartitionDescriptor objects as values. The DPTPartition
     * Descriptor objects contain DPT specific data about the partitions.
     */
    public DPTHashtable getPartitionIdToDescriptorMap() {
        if (partitionIdToDescriptorMap == null) {
            partitionIdToDescriptorMap = new DPTHashtable();
        }
        return partitionIdToDescriptorMap;
    }

    public long getProgress() {

        DPTApi api = DPTPlugin.getDPTApi();

        if (api == null) {
            trace(dptTraceSwitch,
                    "DPTHardDiskUnit.format(): unable to get API");
            return -1;
        }
        if (api.e == null) {
            trace(dptTraceSwitch,
                    "DPTHardDiskUnit.format(): unable to get Enjin");
            return -1;
        }

        // A value of 100 means the format has finished. At that point the first DPTTask found is
        // completed and detached from this disk.
        long percentDone = api.e.getFormatProgress(tag);
        Task task = null;
        // The first DPTTask among this disk's tasks is taken to be the format task.
        Iterator devTasksIter = getTasks().iterator();
        while (devTasksIter.hasNext()) {
            task = (Task) devTasksIter.next();
            if (task instanceof DPTTask) {
                break;
            }
        }

        if (percentDone == 100) {
            ((DPTTask) task).apiComplete();

            task.setOwner(null);
        }

        return percentDone;
    }

    /**
     * @return DPTHashTable mapping storage spaces to partition ids, created
     * on first use.
     */
    public DPTHashtable getSpaceToPartitionIdMap() {
        if (spaceToPartitionIdMap == null) {
            spaceToPartitionIdMap = new DPTHashtable();
        }
        return spaceToPartitionIdMap;
    }

    public String getStatusDescription() {

        SystemEvent e = new ObjectUpdatedEvent(this, "availability", new Integer(
                this.availability),
                this.getField("availability").getUpdateEventType(this.getClass()));

        return e.getDisplayString();

    }

    public int getTag() {
        return tag;
    }

    /**
     * Returns true if this StorageUnit is available as a pool spare, otherwise returns false.
     *
     */
    public boolean isAvailableAsPoolSpare() {
        // A disk is available only when it is not already a pool spare, not in an array, has
        // availability 3, and inUse is true.
        return !(this.isPoolSpare())
                && !(this.isUsedInArray())
               && this.getAvailability() == LogicalElement.RUNNING
               && this.inUse == true;
    }

    /**
     * 
     * Returns true if this hard disk is available as a spare for the specified Container parameter, otherwise returns false.
	 * Note: Use null for the Container, if this hard disk is to be used as a global pool spare.
     * 
     * @param ctr null for global hotspare otherwise a DPTContainer instance
     */
    public boolean isAvailableAsSpare(Container ctr) {
        // if trying to get a global pool spare, assign
        if (ctr == null)
            return isAvailableAsPoolSpare();
        // always return false if trying local spare
        return false;
    }

    /**
     * 
     * Returns true if this StorageUnit is available to be added to a dedicated array.
     * 
     * @return boolean
     */
    public boolean isAvailableForArray() {
        boolean isPS = isPoolSpare();
        boolean isUA = isUsedInArray();
        return !(isPS) && !(isUA)
               && getAvailability() == LogicalElement.RUNNING
               && this.inUse == true;
    }

    /**
     * isBlinking accessor
     *
     * @return boolean
     */
    public boolean isBlinking() {
        // The flag is cleared once the thread has ended on its own, so callers see the disk stop
        // blinking.
        if (bt != null) {
            if (bt.isAlive() == false) {
                setBlinking(false);
            }
        }

        return super.blinking;
    }

    /**
     * Purges any existing container-spaces from the drive.
     */
    public synchronized void purgeSpaces() {
        // Every subspace is deleted first. Then the top space is marked unused and detached from
        // its superelement.
        StorageSpace topSpace = this.space;
        Iterator partitions = this.space.getSubspaces().iterator();
        while (partitions.hasNext()) {
            StorageSpace partition = (StorageSpace) partitions.next();
            partition.delete(false);
        }
        
        
        // set available and remove superelement
        topSpace.setUtilized(false);
        topSpace.setSuperelement(null);
    }

    public void setDevInfo(DevInfo newDevInfo) {
        devInfo = newDevInfo;
    }

    /**
     * DPTDeviceDescriptor accessor
     *
     * @param newDevDesc
     */
    public void setDeviceDescriptor(DPTDeviceDescriptor newDevDesc) {
        this.deviceDescriptor = newDevDesc;
    }

    public void setParentTag(int aTag) {
        parentTag = aTag;

    }

    public void setTag(int aTag) {
        tag = aTag;

    }

    /*
     * The following method will stop the blink thread and unblink the hard 
     * disk.
     */

    public Status unblink() {

        Pragma_alwaysForward();

        trace(dptTraceSwitch, "DPTHardDiskUnit.unblink(): called");

        Transaction t = new Transaction();
        if (t != null) {
            t.begin();
        }

        // The blinking flag is cleared even when no thread existed.
        if (bt != null) {
            bt.stopBlinking();
            bt = null;
        }

        setBlinking(false);

        if (t != null) {
            t.commit();
        }

        return new DPTStatus(Status.STS_SUCCESS);
    }

	public Status verify(boolean replace) {
		Pragma_alwaysForward();

		Transaction t = new Transaction();
		t.begin();

		// A nonzero verify code rolls back the transaction and is returned in the status with the
		// display name.
		int status = DPTPlugin.getDPTApi().e.verify(new Integer(devInfo.tag));

		if (status != 0) {
			t.rollback();
			DPTStatus sts = new DPTStatus(Status.STS_FAILURE, status, "DefaultRB");
			sts.setStatusType(2);
			sts.setDeviceName(this.getDisplayString());
			return sts;
		}

		t.commit();
		return new DPTStatus(Status.STS_SUCCESS);
	}

}
