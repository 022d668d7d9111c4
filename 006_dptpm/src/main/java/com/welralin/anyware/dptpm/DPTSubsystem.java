package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.CommitFailureError;
import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.dptpm.enjin.BusInfo;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.dptpm.enjin.Enjin;
import com.welralin.anyware.dptpm.enjin.EnjinArrayStatus;
import com.welralin.anyware.dptpm.enjin.HbaInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.Cache;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerParameters;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.InvalidContainerTypeException;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.ScsiBus;
import com.welralin.anyware.storage.ScsiConnection;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageUnit;
import com.welralin.util.RBundle;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * This class represents a DPT Subsystem, it extends 
 * <code>RaidSubsystem</code> and implements its abstract methods.
 */
public class DPTSubsystem 
    extends RaidSubsystem 
    implements ITransactionResource {
    
    //Minimum raid 0 elements allowed
    public static final int MIN_RAID0_ELEMENTS = 2;
    
    /**
     * This is an exact count, not a minimum. createContainer refuses any other disk count for a
     * mirror, and getMaximumDisks returns it for type 1.
     */
    public static final int MIRROR_ELEMENTS = 2;

    //Minimum raid 5 elements allowed
    public static final int MIN_RAID5_ELEMENTS = 3;

    //Minimum raid10 elements allowed
    public static final int MIN_RAID10_ELEMENTS = 4;

    //Minimum volume elements allowed
    public static final int MIN_VOLUME_ELEMENTS = 1;

    //Minimum raid50 elements allowed
    public static final int MIN_RAID50_ELEMENTS = 6;

    //Create Raid 5 by Verify
    public static final int CREATE_RAID5_BY_VERIFY = 0;

    //Create Raid 5 by Clear
    public static final int CREATE_RAID5_BY_CLEAR = 1;

    //Maximum number of raid5 creation types we support
    public static final int MAX_RAID5_CREATION_TYPES = 2;

    //Specifies the path where resources are put
    private static final String RESOURCE_FILE = 
            "com.welralin.anyware.dptpm.lang.DefaultRB";

    /**
     * Static, so every subsystem shares it; it is taken from the plugin when the class is loaded.
     */
    static transient TraceSwitch dptTraceSwitch = 
        DPTPlugin.getTraceSwitch();

    
    //Transient Data -- cannot be in CoordinatedDB
    transient boolean allNew = false;   // All non-existant disks in array?
    /**
     * Most enjin calls take this tag narrowed to int. pauseIO, resumeIO and the I/O statistics
     * calls pass the full long. Because the field is transient, it must be set again after the
     * object is reloaded.
     */
    transient long handle;              // HBA tag of this adapter
    transient boolean bIsPaused = false;
                                        // true = I/O is paused

    //Persistent Data

    public DPTPlugin pm;

    //DPTSubsys specific
    public String driverRev;            // Driver revision number
    public String monitorRev;           // Monitor revision
    public long programMemorySizeInBytes;   // Program Memory size
    
    //Generic to DPT subsystems
    public String serialNumber;
    /**
     * getMaximumDisks allows type 5 half of the even part of this value.
     */
    public long maxElementsPerContainer;
    /**
     * getMaximumDisks limit for type 7.
     */
    public long maxElementsPerVolumeSet;
    /**
     * getMaximumDisks limit for type 0.
     */
    public long maxElementsPerStripeSet;
    /**
     * getMaximumDisks limit for types 4 and 6.
     */
    public long maxElementsPerRaid5Set;
    public long maxFailoverPartitions;
    public long maxGlobalFailoverPartitions;
    public boolean autoFailoverEnable;
    public boolean writeCacheSupport;
    public boolean consistencyCheck;
    public long consistencyErrors;
    public long consistencyRepairedErrors;
    public short moduleList; // ROM module bit vector
    public short[] memBank;

    //Host adapter temperature
    public long temperature;
    
    //HBA_IOInfo
    public int ioAddress = -1;

    /**
     * Stays -1 until setIrqNum stores the adapter's value.
     */
    public byte irqNum = (byte)-1;

    public boolean irqLevel = false;            // can be only Edge or Level

    public boolean busMaster = false;           // bus master 

    public String iface = "EATA"; // interface type("ISA","EISA","PCI","EATA") 

    public boolean eccMemory = false;

    public String busType = "PCI";              // bus type

    public String busSpeed = "000";             // bus speed
    
    /**
     * prepareToCommit sends changes of this field to the adapter through soundAlarm or
     * silenceAlarm. Those two set it themselves only after the enjin accepts the change.
     */
    public boolean alarmOn = false; // Current ON/OFF state of the  speaker
    
    /**
     * prepareToCommit sends changes of this field to the adapter through enableAlarm or
     * disableAlarm.
     */
    public boolean alarmEnabled = true; //Indicates if the alarm is 
    //enabled or not - the menu choice
    //will be to disable or enable

    //Hashtable: keys are devId, values are DPTDeviceDescriptors
    transient DPTHashtable devIdToDescriptorMap; 

    //Hashtable: keys are disks, values are device IDs
    transient DPTHashtable deviceToDevIdMap;

    //Hashtable: keys are container IDs, values are descriptors
    transient DPTHashtable containerIdToDescriptorMap; 
    
    //Hashtable: keys are containers, values are container IDs
    transient DPTHashtable containerToContainerIdMap; 

    //Hashtable: keys are taskId, values are DPTTask
    transient DPTHashtable taskIdToTaskMap; 

    //Hash table of enclosure descriptors
    //keys are enclosure ID numbers, values are descriptors
    transient DPTHashtable enclosureIdToDescriptorMap;

    //Hash table mapping enclosures to enclosure ID numbers
    //keys are enclosure objects, values are enclosure ID numbers
    transient DPTHashtable enclosureToEnclosureIdMap;

    //Resource keys of the raid5 creation methods
    protected static Vector raid5CreationTypeString; 
    
    //resource bundle
    protected static RBundle bundle = null;
    
    /**
     * prepareToCommit passes this value unchanged to setRaidRate when it changes.
     */
    public int subsystemTaskSpeed = 1;
    
    static {
        //static initializer section
        raid5CreationTypeString =
            new Vector(MAX_RAID5_CREATION_TYPES);
        
        // new Vector(capacity) starts with size 0. setSize must come before setElementAt, which
        // accepts only indices below the current size. The indices are the CREATE_RAID5_BY_*
        // values, so the constants and this table must stay in step.
        if (raid5CreationTypeString != null) {
            //ensure we set it to correct size
            raid5CreationTypeString.setSize(MAX_RAID5_CREATION_TYPES);
            //set data 
            raid5CreationTypeString.setElementAt("raid5CreateVerify",
                CREATE_RAID5_BY_VERIFY);  //index 0
            raid5CreationTypeString.setElementAt("raid5CreateClear",
                CREATE_RAID5_BY_CLEAR);   //index 1
        }
        
        //Now load the resources (after the strings have been loaded
        //as they are used as keys to identify the strings to load
        //from the resource files
        bundle = new RBundle(RESOURCE_FILE);
    } //end of static initializer;
    
    //Guards the check and set of the shared DPTLock
    private static final Object LOCK_GUARD = new Object();
    
    /**
     * Takes the lock if it is free, in one step.
     *
     * @param lock the shared lock
     * @return true if the lock was taken by this call
     */
    static boolean tryLock(DPTLock lock) {
        synchronized (LOCK_GUARD) {
            if (lock.isLocked())
                return false;
            lock.setLocked(true);
            return true;
        }
    }
    
    /**
     * assignPoolSpare
     *
     * Assign the spares to the pool of spares at the SBA level.
     *
     * @param spareUnits  a list of units to be assigned as spares
     * @return a status with the result of the call
     * 
     * @see Subsystem#assignPoolSpare(IdentitySet)
     */
    
    public Status assignPoolSpare(IdentitySet spareUnits) {
        
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Three cases return success without calling the enjin: a null set, an empty set, and a
        // set in which every unit is already a pool spare.
        if (spareUnits == null) 
            return (new DPTStatus(Status.STS_SUCCESS));
            
        if (spareUnits.isEmpty()) 
            return (new DPTStatus(Status.STS_SUCCESS));
            
        //Determine how many spares were not assigned
        int spareSize = 0;
        // Every element must be a DPTHardDiskUnit; the casts in all three passes assume it.
        java.util.Iterator spUnitIter = spareUnits.stableIterator();
        if (spUnitIter == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.assignPoolSpare(): Unable to get spare units iterator");
            return (new DPTStatus(Status.STS_FAILURE));
        }
        
        // The first pass only counts units that are not pool spares yet. The second pass must
        // apply the same test, so that it fills exactly spareSize slots after the count.
        while (spUnitIter.hasNext()) {
            DPTHardDiskUnit unit = (DPTHardDiskUnit) spUnitIter.next();
            if (!unit.isPoolSpare()) {
                spareSize++;
            }
        }
        
        if (spareSize == 0) 
            return (new DPTStatus(Status.STS_SUCCESS));
            
        int i = 0;
        // Array layout for the enjin: element 0 is the count, followed by one device ID per new
        // spare. For three units, one of them already a spare, the array is {2, idA, idB}.
        long[] longParams = new long[spareSize + 1];
        longParams[i++] = spareSize;
            
        spUnitIter = spareUnits.stableIterator();
        while (spUnitIter.hasNext()) {
            DPTHardDiskUnit unit = (DPTHardDiskUnit) spUnitIter.next();
            if (!unit.isPoolSpare()) {
                // Each unit that is not yet a pool spare must have an entry in the device ID map.
                // Its Long value is the device ID sent to the enjin.
                longParams[i++] = 
                    ((Long) getDeviceIdMap().get(unit)).longValue();
            }
        }
        
        int status = DPTPlugin.getDPTApi().e.assignGlobalSpares((int)this.handle,
                                                                longParams);
        // A nonzero enjin code is returned as a status-2 result of type 1 that names this
        // subsystem. No poll events are posted in that case.
        if (status != 0) {
            DPTStatus sts = new DPTStatus
                (Status.STS_FAILURE,
                 status, "DefaultRB");
            sts.setStatusType(1);
            sts.setSubsystemName(this.getDisplayString());
            return sts;
        }
        // on success, log a polling event to reload the system tree
        DPTPlugin.getDPTApi().e.acquireSystemTree(false);
        // Poll events go out for every unit in the set, including units that were already spares,
        // each posted with false. The subsystem event after them is posted with true.
        spUnitIter = spareUnits.stableIterator();
        while (spUnitIter.hasNext()) {
            DPTHardDiskUnit unit = (DPTHardDiskUnit) spUnitIter.next();
            DPTPollEvent ev = 
                new DPTPollEvent(DPTPollEvent.EV_UPDATE, unit, this);
            DPTPlugin.postRequest(ev, false);
        }
        
        DPTPollEvent ev = new DPTPollEvent(
            DPTPollEvent.EV_UPDATE_ALL_ARRAYS,
            this, this);
        DPTPlugin.postRequest(ev, true);
        return(new DPTStatus(Status.STS_SUCCESS));
    } //end of assignPoolSpare
    
    /**
     * checkRaid1Components
     *
     * Check which direction hard disk units should be copied in order to create
     * a RAID 1 container.
     * Only 2 hard disk units can be supplied.
     *
     * @param source the disk containing the information to copy
     * @param target the disk to which to copy
     * @return the status returned by the enjin, or 3 if the disks
     *         cannot be checked
     */
    
    public int checkRaid1Components(HardDiskUnit source, HardDiskUnit target) {
        
        // Returns 3 when the API or enjin is missing or either disk is not a DPTHardDiskUnit.
        // Otherwise the enjin result is returned as is.
        int status = 3;
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.checkRaid1Components(): unable to get instance of DPTApi");
            return 3;
        }
        if (!(source instanceof DPTHardDiskUnit)) {
            return 3;
        }
            
        if (!(target instanceof DPTHardDiskUnit)) {
            return 3;
        }
        
        // The disks are passed by tag, source first.
        if (api.e != null) {
            status =
                api.e.checkRaid1Components((int)this.handle,
                                          ((DPTHardDiskUnit)source).getTag(),
                                          ((DPTHardDiskUnit)target).getTag());
        }
        return status;
    } //end of checkRaid1Components

    /**
     * clearHBAIOStats
     *
     * Clears the host bus adapter I/O statistics
     *
     * @return true if successful, false otherwise
     */
    
    public boolean clearHBAIOStats() {
        
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Returns false when the API is missing or the call fails. The handle goes to the API as a
        // full long.
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.clearHBAIOStats(): unable to get instance of DPTApi");
            return false;
        }
        
        this.trace(dptTraceSwitch,
            "DPTSubsystem.clearHBAIOStats(): HBA tag is: {0}", (int)this.handle);
        if (!api.clearHBAIOStats(this.handle)) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.clearHBAIOStats(): call to DPTApi failed");
            return false;
        }
        return true;
    } //end of clearHBAIOStats()
    
    /**
     * close
     *
     * Method override. Nothing to close for this subsystem.
     *
     * @see Subsystem#close()
     * @see RaidSubsystem#close()
     */
    
    public void close() {
        // Method body intentionally left blank.
    }
    
    /**
     * commit -- nothing to do for this subsystem.
     *
     * @see com.welralin.anyware.core.WelralinCoordinatedObject#commit
     */
    
    public void commit() {
    }
    
    /**
    * copyStateTo
    * 
    * Copy the common state from me to fsSub.  All coordinated fields are 
    * checked for equality.
    * 
    * @param fsSub The DPTSubsystem that is the target of copyStateTo
    */
    public void  copyStateTo(DPTSubsystem fsSub) {
       // Copies this subsystem's coordinated data fields onto fsSub. fsSub must not be null. Both
       // objects must share one class descriptor; otherwise the method returns before anything is
       // written or committed.
       ClassDescriptor cd = this.getClassDescriptor();
       if (cd == null) {
          return; // Should never happen
       }
       if (cd != fsSub.getClassDescriptor()) {
          return; // Should never happen
       }
       // This joins the caller's current transaction if there is one. commitStatement at the end
       // closes only this statement of it.
       AbstractTransaction t = Transaction.getOrCreateCurrent();
       FieldDescriptor[] fieldArray = cd.getCoordinatedFields();
       FieldDescriptor field=null;
       Object oldVal = null;
       Object myVal = null;
       for(int i=0; i<fieldArray.length; i++) {
	  field = fieldArray[i];
	  // Only data-valued coordinated fields are compared. Fields declared by CoordinatedObject
	  // itself, and the fields named inUse and serialNumber, are never copied, so fsSub keeps its
	  // own identity and usage state.
	  if(field.isDataValued()) {
	     try{
		oldVal = field.get(fsSub); 
		myVal = field.get(this);		
		if (field.getDeclaringClass() != CoordinatedObject.class) {
		   // The null test comes first so that oldVal.equals is never called on a null oldVal. A
		   // change from null to a value is copied. A change from a value to null is also copied,
		   // because equals(null) is false. Null to null is skipped.
		   if( (oldVal != null || myVal != null) && 
                        !field.getName().equals("inUse") &&
                        !field.getName().equals("serialNumber") &&
			(( (oldVal == null) && (myVal != null)) ||
			 !oldVal.equals(myVal) ) ) {
		      // Only values that differ are written, so an unchanged field adds nothing to the
		      // transaction.
		      field.set(fsSub, myVal, t);
		   }
		} 
	     }
	     catch(Exception e) {
		// A failure on one field is printed and the loop goes on, so the remaining fields are
		// still copied and the statement is still committed.
		e.printStackTrace();
	     }
       	  }
       } 
       t.commitStatement();
    } //end of copyStateTo
    
    /**
     * createContainer
     * 
     * Create a Container of specified type and parameters.
     * The disks used to create the container are specified 
     * in the Sequence of diskDescriptors.  The enjin is always passed a
     * size of 0.  <code>strpSize</code> is in number of blocks; 0 selects
     * the default stripe size.
     *
     * @param type              container parameter type
     * @param size              container parameter size
     * @param diskDescriptors   disk descriptors
     * @param spares            spare disk sequence
     * @param label             container parameter label
     * @param strpSize          stripe size in blocks
     * @param containerParameters
     *                          additional settings which can modify 
     *                          the container behavior
     * @param spmSpecific       SPM specific parameters
     * 
     * @return Status           operation status (success/fail etc)
     */
    
    public Status createContainer(int type, long size,
                                  Sequence diskDescriptors,
                                  Collection spares, 
                                  String label, 
                                  long strpSize,
                                  ContainerParameters containerParameters,
                                  Object[] spmSpecific)  {
                                      
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Builds one enjin array from the disks in diskDescriptors while holding the global
        // DPTLock. Every return taken after the lock is set must release it first. The size
        // argument is replaced by 0 before the enjin call.
        int numberOfDisks = 0;
        int status = 0;
        DPTStatus sts = null;
        int containerType = -1;
        Vector disks = new Vector();
        
        // A null label becomes an empty string. The label is also set as the container name on
        // most failure statuses.
        if (label == null) 
            label = new String("");
        
        //prepare to create container!
        DPTLock lock = DPTLock.getLock();
        // Without a lock object no work is done, and the result carries Integer.MIN_VALUE as its
        // code.
        if (lock == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.createContainer(): unable to get instance of DPTLock.");
            sts = new DPTStatus(Status.STS_FAILURE,
                Integer.MIN_VALUE, "DefaultRB");
            sts.setStatusType(0);
            sts.setContainerName(label);
            return sts;
        }
        
        // Waits in 100 ms steps until the lock is free. An interrupt is swallowed and the wait
        // goes on, so this loop cannot be cancelled by interruption.
        while(!tryLock(lock)) {
            try {
                Thread.sleep(100);
            }
            catch(InterruptedException ex) {
            }
        }
        
        lock.setLocked(true);
        
        String str = new StringBuffer().append("Type: ") .append(type) 
            .append(", Size: ").append(size) .append(", label: ") 
            .append(label) .append(", StripeSize: ").append(strpSize) 
            .toString();
        this.trace(dptTraceSwitch, new 
            StringBuffer() .append("DPTSubsystem:createContainer() entered...").append(str) .toString());
        //end preparation

        Iterator descripIt = diskDescriptors.iterator();
        // Disks reach the enjin in descriptor order. Each descriptor's disk is cast to
        // DPTHardDiskUnit further down.
        while (descripIt.hasNext()) {
            DiskDescriptor descrip = (DiskDescriptor)descripIt.next();
            //this will always be a DPTHardDiskUnit..
            disks.addElement(descrip.getDisk());
        }
        numberOfDisks = disks.size();
        
        //default stripe size is 64 blocks for types 0 and 5,
        //32 blocks for everything else
        if(strpSize == 0) {
            // The default is picked from the requested type, before it is mapped. Types 0 and 5
            // get 64 blocks and all other types get 32, whatever getDefaultStripeSize reports.
            if(type == 0 ||
                type == 5)
                strpSize = 64;
            else
                strpSize = 32;
        }
        //map the requested type to the enjin array type
        switch (type) {
        // Maps the requested type to the enjin array type: 0→0, 1→1, 4→5, 5→13, 6→23 and 7→4,
        // while 2, 3 and unknown types return status 4. reconfigureContainer repeats this mapping,
        // so the two must be changed together.
        case 0:
            containerType = 0;
            break;
        
        case 1:
            // A mirror needs exactly MIRROR_ELEMENTS disks. One disk and three disks are both
            // refused, with code 5001.
            if (numberOfDisks != MIRROR_ELEMENTS) {
                this.trace(dptTraceSwitch,
                    "DPTSubsystem.createContainer(): mirror must have only 2 disks");
                lock.setLocked(false);
                sts = new DPTStatus(Status.STS_FAILURE,
                    5001, "DefaultRB");
                sts.setStatusType(0);
                sts.setContainerName(label);
                return sts;
            }
            containerType = 1;
            break;
            
        case 2:
        case 3:
            // Types 2 and 3 return status 4 without a container name.
            lock.setLocked(false);  //release our lock -->>
            this.trace(dptTraceSwitch,
                "DPTSubsystem.createContainer(): Not a supported container type");
            return new DPTStatus(Status.STS_UNSUPPORTED_CONTAINER_TYPE);
        
        case 4:
            // RAID 5 needs at least 3 disks; fewer are refused with code 5002. The other types get
            // no disk-count check here.
            if (numberOfDisks < 3) {
                lock.setLocked(false);
                this.trace(dptTraceSwitch,
                    "DPTSubsystem.createContainer(): RAID5 must have at least 3 disks");
                sts = new DPTStatus(Status.STS_FAILURE,
                    5002, "DefaultRB");
                sts.setStatusType(0);
                sts.setContainerName(label);
                return sts;
            }
            containerType = 5;
            break;
            
        case 5:
            containerType = 13;
            break;
            
        case 6:
            containerType = 23;
            break;
            
        case 7:
            containerType = 4;
            break;
            
        default:
            lock.setLocked(false);  //release our lock -->>
            this.trace(dptTraceSwitch,
                "DPTSubsystem.createContainer(): Not a supported container type");
            return new DPTStatus(Status.STS_UNSUPPORTED_CONTAINER_TYPE);
        }
        
        size = 0; //the enjin is always passed a size of zero
        
        // clear partition and default array on every disk used,
        // else the enjin creates a default array in addition to ours
        descripIt = diskDescriptors.iterator();
        while (descripIt.hasNext()) {
            DiskDescriptor descrip = (DiskDescriptor)descripIt.next();
            //this will always be a DPTHardDiskUnit..
            DPTHardDiskUnit unit = (DPTHardDiskUnit) descrip.getDisk();
            
            //get objid for DPT dev
            Long deviceId = (Long)getDeviceIdMap().get(unit);
            
            // A disk with no device ID stops the whole create with code 5003. The disks before it
            // in the list have by then already had their partition flag cleared and their default
            // array deleted.
            if (deviceId == null) {
                lock.setLocked(false);
                this.trace(dptTraceSwitch,
                    "DPTSubsystem.createContainer(): Invalid space");
                sts = new DPTStatus(Status.STS_FAILURE,
                    5003, "DefaultRB");
                sts.setStatusType(0);
                sts.setContainerName(label);
                return sts;
            }
            unit.clearPartitionExists();
            unit.deleteDefaultArray();
        }
        
        // Only a write cache setting of 1 turns the cache on. Every other value creates the array
        // with write cache off.
        int cacheSetting = containerParameters.getWriteCacheSetting();
        boolean writeCacheEnabled;
        if (cacheSetting == 1)
            writeCacheEnabled = true;
        else
            writeCacheEnabled = false;
            
        //OK, NOW we are ready to begin a transaction for this operation
        
        Transaction trans = new Transaction();
        // The transaction begins only after all validation, so the early returns above have
        // nothing to roll back.
        trans.begin();
        this.trace(dptTraceSwitch,
            "DPTSubsystem.createContainer(): Calling enjin create array");
        DPTApi api = DPTPlugin.getDPTApi();
        // A missing API or enjin releases the lock, rolls back and returns status 5.
        if ((api == null) || (api.e == null)) {
            lock.setLocked(false);
            trans.rollback();
            sts = new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
            return sts;
        }
        // The enjin receives the size 0, the mapped type, the stripe size narrowed to int, the
        // disk vector, the label (never null) and the write cache flag.
        EnjinArrayStatus arrayStat =
            api.e.createArray((int)this.handle, size, containerType,
                              (int)strpSize, disks, label, writeCacheEnabled);
        status = arrayStat.status;
        
        int arrayTag = arrayStat.arrayTag;
        
        this.trace(dptTraceSwitch, new StringBuffer()
            .append("DPTSubsystem.createContainer(): create array status is ").append(status).toString());
        
        // Code 0x1a2 counts as created. The model is refreshed and the transaction committed
        // exactly as for 0, but the caller receives a status-2 result that carries the code.
        if ((status == 0) || (status == 0x1a2)) {
            //update progress model if we get this far..
            DPTPollEvent ev = null;
            
            // One poll event per member disk, posted with false, followed by one event for the new
            // array tag, posted with true.
            descripIt = diskDescriptors.iterator();
            while (descripIt.hasNext()) {
                DiskDescriptor descrip = (DiskDescriptor)descripIt.next();
                //this will always be a DPTHardDiskUnit..
                DPTHardDiskUnit unit = (DPTHardDiskUnit) descrip.getDisk();
                ev = new DPTPollEvent(
                    DPTPollEvent.EV_UPDATE,
                    unit, this);
                DPTPlugin.postRequest(ev, false);
            }
            
            ev = new DPTPollEvent(
                DPTPollEvent.EV_UPDATE_ARRAY,
                arrayTag, this);
            
            DPTPlugin.postRequest(ev, true);
            
            // On success the lock is released before the commit.
            lock.setLocked(false);
            
            trans.commit();
            
            if (status == 0x1a2) {
                //created, but report the status to the application
                sts = new DPTStatus(Status.STS_FAILURE,
                    status, "DefaultRB");
                sts.setStatusType(0);
                sts.setContainerName(label);
            } else {
                //otherwise we are OK
                sts = new DPTStatus(Status.STS_SUCCESS);
            }
        } else {
            // Any other code releases the lock, rolls back and reports the enjin code. The loop
            // below then gives every disk its default array again.
            lock.setLocked(false);
            this.trace(dptTraceSwitch,
                "DPTSubsystem.createContainer(): CreateContainer failed: status is {0}",
                status);
            
            trans.rollback();
            
            sts = new DPTStatus(Status.STS_FAILURE,
                status, "DefaultRB");
            sts.setStatusType(0);
            sts.setContainerName(label);
            
            //Failure, restore the default arrays on the disks
            descripIt = diskDescriptors.iterator();
            while (descripIt.hasNext()) {
                DiskDescriptor descrip = (DiskDescriptor)descripIt.next();
                DPTHardDiskUnit unit = (DPTHardDiskUnit)descrip.getDisk();
                unit.createDefaultArray(this);
            }
        } //end of fail
        
        return sts;
    } //end of createContainer
    
    /**
     * createDPTSubsystem - Wrapper to create a DPTSubsystem.
     *
     * @return DPTSubsystem object
     */
    
    public static DPTSubsystem createDPTSubsystem() {
        // The instance comes from ObjectFactory rather than the constructor. The cast relies on
        // the factory returning this class for DPTSubsystem.class.
        return (DPTSubsystem) ObjectFactory.createHardwareObject(
            DPTSubsystem.class);
    } //end of createDPTSubsystem()
    
    /**
     * createRaid1WithCopy
     *
     * Create a RAID 1 container using two hard disk units.  A copy of the
     * source HardDiskUnit is made and placed on the target HardDiskUnit.  The
     * information on the destination disk is lost.
     *
     * @param source the source disk to copy information
     * @param target the target disk to copy information to
     * @return true if successful
     * @see #checkRaid1Components(HardDiskUnit, HardDiskUnit)
     */
    
    public boolean createRaid1WithCopy(DPTHardDiskUnit source,
                                       DPTHardDiskUnit target)  {
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // false covers a missing API or enjin as well as an enjin failure.
        boolean success = false;
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.createRaid1WithCopy(): unable to get instance of DPTApi");
            return false;
        }
        
        if (api.e != null)
            success = api.e.createRaid1WithCopy((int)this.handle, 
                                                source.getTag(), 
                                                target.getTag());
        return success;
    } //end of createRaid1WithCopy
    
    /**
     * Deleting a container through the subsystem is not done here.
     *
     * @param container to be deleted
     * @return primary error code, always 2
     * @see com.welralin.anyware.storage.StorageService#delete
     */
    
    public int deleteContainer(Container container)  {
        // Always 2; containers are not deleted through the subsystem.
        return 2;
    }
    
    /**
     * disableAlarm
     *
     * Disables the Alarm.
     *
     * @return the status of the operation
     */
    
    public Status disableAlarm() {
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Changes only the adapter's alarm enable setting and leaves alarmEnabled as it is.
        // prepareToCommit calls this after the field already holds the new value.
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.disableAlarm(): unable to get instance of DPTApi");
            return new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
        }
        
        if (api.e != null) {
            int status = api.e.alarmEnableDisable((int)this.getHandle(), false);
            if (status == 0)
                return new DPTStatus(Status.STS_SUCCESS);
            else {
                // A failure names this subsystem as the device, with status type 1.
                DPTStatus sts = new DPTStatus
                    (Status.STS_FAILURE, status, "DefaultRB");
                sts.setStatusType(1);
                sts.setDeviceName(this.getDisplayString());
                return sts;
            }
        } else {
            // A missing enjin gives the same status 5 as a missing API.
            this.trace(dptTraceSwitch,
                "DPTSubsystem.disableAlarm(): unable to get instance of DPTApi");
            return new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
        }
    } //end of disableAlarm
    
    /**
     * discoverDeviceInterfaces - Method override
     * 
     * Not used; device interfaces are created by initializeInterfaces.
     *
     * @return null
     */
    
    public IdentitySet discoverDeviceInterfaces() {
        return null; //not used since we have legacy discovery in effect...
    }
    
    /**
     * enableAlarm
     *
     * Enables the Alarm.
     *
     * @return the status of the operation
     */
    public Status enableAlarm() {
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Counterpart of disableAlarm, with the same status rules; alarmEnabled stays as the
        // caller set it.
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.enableAlarm(): unable to get instance of DPTApi");
            return new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
        }
        
        if (api.e != null) {
            int status = api.e.alarmEnableDisable((int)this.getHandle(), true);
            if (status == 0)
                return new DPTStatus(Status.STS_SUCCESS);
            else {
                DPTStatus sts = new DPTStatus
                    (Status.STS_FAILURE, status, "DefaultRB");
                sts.setStatusType(1);
                sts.setDeviceName(this.getDisplayString());
                return sts;
            }
        } else {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.enableAlarm(): unable to get instance of DPTApi");
            return new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
        }
    } //end of enableAlarm
    
    /**
     * getAvailableDriveLetters
     *
     * Not supported by this subsystem.
     *
     * @return null
     */
    
    public char[] getAvailableDriveLetters() {
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        return null;
    }
    
    /**
     * getBusSpeed
     *
     * Gets the maximum speed of the bus
     *
     * @return maximum speed of the bus
     */
    
    public String getBusSpeed() {
        return this.busSpeed;
    }
    
    /**
     * getBusType
     *
     * gets  the maximum bus type
     *
     * @return maximum bus type
     */
    
    public String getBusType() {
        return this.busType;
    }
    
    /**
     * getCacheInstance (a virtual method from StorageService)
     *
     * Get the subsystem specific Cache instance
     * @return Cache
     */
    
    public Cache getCacheInstance() {
        // Returns a new DPTCache on every call; nothing is kept on the subsystem.
        return new DPTCache();
    }
    
    /**
     * getChunkSizeGranularityInBytes
     *
     * gets the chunk size granularity for this subsystem
     *
     * @return chunk size granularity for this subsystem
     */
    
    public long getChunkSizeGranularityInBytes() {
        return super.chunkSizeGranularityInBytes;
    }
    
    /**
     * getConsistencyErrors
     *
     * gets the the number of consistency errors
     *
     * @return the number of consistency errors
     */
    
    public long getConsistencyErrors() {
        return consistencyErrors;
    }
    
    /**
     * getConsistencyRepairedErrors
     *
     * Get the number of consistency repaired errors
     *
     * @return the number of consistency repaired errors
     */
    
    public long getConsistencyRepairedErrors() {
        return consistencyRepairedErrors;
    }
    
    /**
     * getContainerIdToDescriptorMap
     *
     * Gets the reference to the HashTable containing the Container descriptors
     *
     * @return a Hashtable where the keys are container IDs and the values
     *         are the Container descriptors
     */
    
    public DPTHashtable getContainerIdToDescriptorMap()
    {
        // The maps are transient, so each getter creates an empty one on first use, including
        // after the object is reloaded.
        if (this.containerIdToDescriptorMap == null) {
            this.containerIdToDescriptorMap = new DPTHashtable();
        }
        return this.containerIdToDescriptorMap;
    }
    
    /**
     * getContainerToContainerIdMap
     *
     * Gets the reference to the HashTable containing the Containers.
     *
     * @return a Hashtable where the keys are the Container objects and the
     *         values are their IDs
     */
    
    public DPTHashtable getContainerToContainerIdMap() {
        if (this.containerToContainerIdMap == null) {
            this.containerToContainerIdMap = new DPTHashtable();
        }
        return this.containerToContainerIdMap;
    }
    
    /**
     * getDefaultStripeSize
     *
     * Gets the default stripe size for this subsystem
     *
     * @return returns the default stripe size for this subsystem
     */
    
    public int getDefaultStripeSize() {
        // Value is in blocks. createContainer does not call this; it picks 64 for types 0 and 5
        // and 32 for the rest.
        return 32;
    }
    
    /**
     * getDeviceDescriptorMap
     *
     * Gets the Hashtable for descripters for devices in this subsystem
     *
     * @return a Hashtable of devices on this subsystem
     */
    
    public DPTHashtable getDeviceDescriptorMap() {
        // Created empty on first use, like the other transient maps.
        if (this.devIdToDescriptorMap == null) {
            this.devIdToDescriptorMap = new DPTHashtable();
        }
        return this.devIdToDescriptorMap;
    }
    
    /**
     * getDeviceIdMap
     *
     * Gets the Hashtable for devices and devIDs, creating it if needed
     *
     * @return a Hashtable where the keys are devices and the values
     *         are device IDs
     */
    
    public DPTHashtable getDeviceIdMap() {
        // Keys are disk objects and values are Long device IDs. assignPoolSpare and
        // createContainer read the IDs they send to the enjin from here.
        if (this.deviceToDevIdMap == null) {
            this.deviceToDevIdMap = new DPTHashtable();
        }
        return this.deviceToDevIdMap;
    }
    
    /**
     * getDriverRev
     *
     * Gets the revision for this subsystem driver
     *
     * @return subsystem driver revision
     */
    
    public String getDriverRev() {
        return this.driverRev;
    }
    
    /**
     * getEnclosureIdToDescriptorMap
     * 
     * This gets a reference to the enclosureIdToDescriptorMap Hashtable, which 
     * maps enclosures to ID numbers, and initializes it if it isn't already 
     * initialized.
     * <Logic> If the transient enclosureIdToDescriptorMap Hashtable is null, 
     * then initialize it. Then return the reference to it.
     * 
     * @return DPTHashtable where the keys are enclosure ID numbers and the
     *         values are the enclosure object
     */
    
    public DPTHashtable getEnclosureIdToDescriptorMap() {
        if (this.enclosureIdToDescriptorMap == null) {
            this.enclosureIdToDescriptorMap = new DPTHashtable();
        }
        return this.enclosureIdToDescriptorMap;
    }  // end getEnclosureIdToDescriptorMap(...)
    
    /**
     * getEnclosureToEnclosureIdMap
     * 
     * This gets a reference to the enclosureToEnclsoureIdMap Hashtable and 
     * instantiates a new Hashtable if the current one is null.
     * <Logic> If the transient enclosureToEnclsoureIdMap Hashtable is null, 
     * then initialize it. Then return the reference to it.
     * 
     * @return DPTHashtable that maps the enclosure objects to ID numbers
     */
    
    public DPTHashtable getEnclosureToEnclosureIdMap() {
        if (this.enclosureToEnclosureIdMap == null) {
            this.enclosureToEnclosureIdMap = new DPTHashtable();
        }
        return this.enclosureToEnclosureIdMap;
    } // end getEnclosureToEnclosureIdMap(...)
    
    /**
     * getHBAIOStats
     *
     * Gets the host bus adaptor I/O statistics
     *
     * @return a HBA_IOStats object with the host bus adaptor information
     */
    
    public HBA_IOStats getHBAIOStats() {
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Returns null when the API is missing or the statistics call fails; otherwise it returns
        // the filled object.
        HBA_IOStats stats = new HBA_IOStats();
        if (stats == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.getHBAIOStats(): unable to create instance of HBA_IOStats");
            return null;
        }
        
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.getHBAIOStats(): unable to get instance of DPTApi");
            return null;
        }
        
        this.trace(dptTraceSwitch,
            "DPTSubsystem.getHBAIOStats(): HBA tag is: {0}", (int)this.handle);
        // Reads with the full long handle, while the trace above prints it narrowed to int.
        if (!api.getIOStats(this.handle, stats)) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.getHBAIOStats(): call to DPTApi failed");
            return null;
        }
        //dump the statistics to the trace
        this.trace(dptTraceSwitch,
            "DPTSubsystem.getHBAIOStats(): SCSI Resets                            : {0}",
            (int)stats.scsiResets);
        this.trace(dptTraceSwitch,
            "DPTSubsystem.getHBAIOStats(): Cacheable Blocks                       : {0}",
            (int)stats.totalCacheBlks);
        this.trace(dptTraceSwitch,
            "DPTSubsystem.getHBAIOStats(): Blocks in Cache                        : {0}",
            (int)stats.cachedBlks);
        this.trace(dptTraceSwitch,
            "DPTSubsystem.getHBAIOStats(): Dirty Blocks in Cache                  : {0}",
            (int)stats.dirtyBlks);
        this.trace(dptTraceSwitch,
            "DPTSubsystem.getHBAIOStats(): Blocks Locked in Cache                 : {0}",
            (int)stats.lockedBlks);
        this.trace(dptTraceSwitch,
            "DPTSubsystem.getHBAIOStats(): Transfers started on odd byte boundary : {0}",
            (int)stats.unalignedXfrs);
        this.trace(dptTraceSwitch,
            "DPTSubsystem.getHBAIOStats(): Look ahead blocks in cache             : {0}",
            (int)stats.lookAheadBlks);
        this.trace(dptTraceSwitch,
            "DPTSubsystem.getHBAIOStats(): Blocks reassigned due to ECC           : {0}",
            (int)stats.badBlocks);
        this.trace(dptTraceSwitch,
            "DPTSubsystem.getHBAIOStats(): Host adapter command count             : {0}",
            (int)stats.cmdCount);
        
        // The traced counters were narrowed to int; the returned object still holds them as read.
        return stats;
    } //end of getHBAIOStats()
    
    /**
     * getHandle
     *
     * Gets the handle for this subsystem
     *
     * @return the handle for this subsystem
     */
    
    public long getHandle() {
        return this.handle;
    }
    
    /**
     * getIface
     *
     * Gets the interface this subsystem uses
     *
     * @return the intrface for this subsystem
     */
    
    public String getIface() {
        return this.iface;
    }
    
    /**
     * getIoAddress
     *
     * Gets the port address for this subsystem
     *
     * @return port address for this subsystem
     */
    public int getIoAddress() {
        return this.ioAddress;
    }
    
    /**
     * getIrqNum
     *
     * Gets the interrupt number for this subsystem
     *
     * @return the interrupt number for this subsystem
     */
    
    public byte getIrqNum() {
        return this.irqNum;
    }
    
    /**
     * getMaximumDisks
     *
     * Gets the maximum number of drives that can be added to a container of
     * the given type.  The valid types are defined in ContainerParameters.
     *
     * @param raidType the type of the container
     * @exception InvalidContainerTypeException
     * @return the maximum number of drives that can be added to a container
     *         of the given type.
     * @see com.welralin.anyware.storage.ContainerParameters
     */
    
    public int getMaximumDisks(int raidType)
        throws InvalidContainerTypeException {
        
        int maximumNumberOfDisks = 0;
        switch (raidType) {
            case 0:
                // The long limits reported by the adapter are narrowed to int. Only mirrors use a
                // fixed count, and types 2, 3 and unknown types throw.
                maximumNumberOfDisks = (int)this.maxElementsPerStripeSet;
                break;
            case 1:
                maximumNumberOfDisks = MIRROR_ELEMENTS;
                break;
            case 4:
            // Type 6 shares the RAID 5 limit.
            case 6:
                maximumNumberOfDisks = (int)this.maxElementsPerRaid5Set;
                break;
            case 5:
                // half of the even part of the container element limit
                maximumNumberOfDisks = (int)(this.maxElementsPerContainer % 2);
                // Odd limits are rounded down to even before halving. A limit of 9 gives 9 % 2 =
                // 1, then 9 - 1 = 8, then 8 / 2 = 4. A limit of 8 also gives 4.
                maximumNumberOfDisks = 
                    (int)(this.maxElementsPerContainer)-maximumNumberOfDisks;
                maximumNumberOfDisks = maximumNumberOfDisks / 2;
                break;
                
            case 7:
                maximumNumberOfDisks = (int)this.maxElementsPerVolumeSet;
                break;
            default:
                throw new InvalidContainerTypeException();
        }
        return maximumNumberOfDisks;
    }
    
    /**
     * getMemBank
     *
     * Get the membank array
     *
     * @return membank array
     */
    
    public short[] getMemBank() {
        return this.memBank;
    }
    
    /**
     * getMinimumContainerSize
     *
     * Gets the smallest container size available. Specified in bytes.
     *
     * @return smallest container available specified in bytes
     */

    public long getMinimumContainerSize() {
        // 10 * 1024 * 1024 = 10,485,760 bytes, computed in int and widened to long.
        return 10*1024*1024;  // 10megs in bytes
    }
    
    /**
     * getMinimumDisks
     *
     * Gets the smallest number of drives required to build a container of
     * the specified type.  The valid types are defined in
     * ContainerParameters.
     *
     * @param raidType the type of the container
     * @exception InvalidContainerTypeException
     * @return smallest number of drives required to build  a container of
     *         the specified type
     * @see com.welralin.anyware.storage.ContainerParameters
     */
    
    public int getMinimumDisks(int raidType)
        throws InvalidContainerTypeException {
        int minimumNumberOfDisks = 0;
        
        switch (raidType) {
            case 0:
                minimumNumberOfDisks = MIN_RAID0_ELEMENTS;
                break;
            case 1:
                // The mirror minimum reuses MIN_RAID0_ELEMENTS. Its value, 2, equals
                // MIRROR_ELEMENTS, which matches the exactly-two rule in createContainer.
                minimumNumberOfDisks = MIN_RAID0_ELEMENTS;
                break;
            case 4:
                minimumNumberOfDisks = MIN_RAID5_ELEMENTS;
                break;
            case 5:
                minimumNumberOfDisks = MIN_RAID10_ELEMENTS;
                break;
            case 6:
                // Type 6 needs MIN_RAID50_ELEMENTS, which is 6 disks. Types 2 and 3 fall through
                // to the default and throw.
                minimumNumberOfDisks = MIN_RAID50_ELEMENTS;
                break;
            case 7:
                minimumNumberOfDisks = MIN_VOLUME_ELEMENTS;
                break;
            
            default:
                throw new InvalidContainerTypeException();
            } //end of switch on type parm
            
        return minimumNumberOfDisks;

    } //end of getMinimumDisks
    
    /**
     * getMinimumExtensionSize
     *
     * Gets the minimum size a container can be extended. Specified in bytes
     *
     * @return minimum size a container can be extended. Specified in bytes
     */
    
    public long getMinimumExtensionSize() {
        // 32 * 1024 * 1024 = 33,554,432 bytes, computed in int and widened to long.
        return 32*1024*1024; // 32 megs in bytes
    }
    
    /**
     * getModuleList
     * 
     * Get the ModuleList short
     *
     * @return ModuleList short
     */
    
    public short getModuleList() {
        return this.moduleList;
    }
    
    /**
     * getMonitorRev
     *
     * Gets the revision of the monitor for this subsystem
     *
     * @return revision of the monitor for this subsystem
     */
    
    public String getMonitorRev() {
        return this.monitorRev;
    }
    
    /**
     * getPm
     *
     * Gets the plugin for this subsystem
     *
     * @return the plugin for this subsystem
     */
    
    public DPTPlugin getPm() {
        return this.pm;
    }
    
    /**
     * getProgramMemorySizeInBytes
     *
     * gets the program memory size (boot block) for this subsystem
     *
     * @return program memory size (boot block) for this subsystem
     */
    
    public long getProgramMemorySizeInBytes() {
        return this.programMemorySizeInBytes;
    }
    
    /**
     * getRAID5CreationMethodTypeString
     * 
     * Gets the type string for the supported raid5 creation methods.
     *
     * @param methodNumber the number of the method defined in this class
     * @return a string used to identify the method
     */
    public String getRAID5CreationMethodTypeString(int methodNumber)
    {
        // methodNumber must be 0 or 1, because Vector.elementAt throws
        // ArrayIndexOutOfBoundsException for other values. The stored key is then looked up in the
        // resource bundle.
        return bundle.getString((String) raid5CreationTypeString.elementAt
            (methodNumber));
    }  // end getRAID5CreationMethodTypeString(...)
    
    /**
     * getSerialNumber
     *
     * gets the serial number of this subsystem
     *
     * @return serial number of this subsystem
     */
    
    public String getSerialNumber() {
        return this.serialNumber;
    }
    
    /**
     * getSpaceAlignmentInBytes
     *
     * Gets the space aligment in bytes for this subsystem
     *
     * @return space aligment in bytes for this subsystem
     */
    
    public long getSpaceAlignmentInBytes() {
        return super.spaceAlignmentInBytes;
    }
    
    /**
     * getSubsystemTaskSpeed
     *
     * Gets the speed at which the task runs, used for things like
     * reconstruct, consistency check and initialize
     *
     * @return speed at which the task runs, used for things like 
     *          reconstruct, consistency check and initialize
     *
     * @see com.welralin.anyware.storage.ContainerTask
     */
    
    public int getSubsystemTaskSpeed() {
        return this.subsystemTaskSpeed;
    } //end of getSubsystemTaskSpeed()
    
    /**
     * getSupportedFileSystemTypes
     *
     * Gets the supported filesystems.  The valid file system types are
     * defined in <code>ContainerParameters</code>.
     *
     * @return Array containing the file sytems supported by this system
     * @see com.welralin.anyware.storage.ContainerParameters
     */
    
    public int[] getSupportedFileSystemTypes()
    {
        // A single entry: file system type 0.
        int [] fsType = new int[1];
        fsType[0] = 0;
        return fsType;
    }  // end getSupportedFileSystemTypes(...)
    
    /**
     * getSupportedRAID5CreationMethods
     * 
     * Gets the supported raid5 creation types. Callers should use
     * getRAID5CreationMethodTypeString(int) to obtain suitable strings to
     * identify the methods.
     * Currently only create raid5 by verify is supported.
     *
     * @return Object[][] an object key-display pair. The first element is an Integer which corresponds
     *         to the CREATE_RAID5_BY_* definitions in this class.  The second is an String which identifies the method name.
     */

    public Object[][] getSupportedRAID5CreationMethods()
    {
        // One row per method: an Integer key from CREATE_RAID5_BY_* and its localized display
        // string. Only the verify row is built here.
        Object[][] supportedMethods = 
		   { { new Integer(CREATE_RAID5_BY_VERIFY),
		       getRAID5CreationMethodTypeString(CREATE_RAID5_BY_VERIFY) } };
        return supportedMethods;
    }  // end getSupportedRAID5CreationMethods(...)
    
    /**
     * getSupportedRaidTypes
     *
     * Gets the supported RAID types.  The valid RAID types are defined in
     * <code>ContainerParameters</code>.
     *
     * @return array containing the supported RAID types
     * @see com.welralin.anyware.storage.ContainerParameters
     */
    
    public int[] getSupportedRaidTypes()
    {
        // Types offered for new containers, as ContainerParameters values: 0, 1, 4, 5 and 6.
        int [] raidTypes = new int[5];
        raidTypes[0] = 0;
        raidTypes[1] = 1;
        raidTypes[2] = 4;
        raidTypes[3] = 5;
        raidTypes[4] = 6;
        return raidTypes;
    }  // end getSupportedRaidTypes(...)
    
    /**
     * getSupportedRaidTypes
     *
     * Gets the supported RAID types for the given container.  The valid RAID
     * types are defined in <code>ContainerParameters</code>.
     *
     * @param container  the container for which to get the supported RAID types
     * @return array containing the supported RAID types, or null for an
     *         unknown geometry
     * @see com.welralin.anyware.storage.ContainerParameters
     */
    
    public int[] getSupportedRaidTypes(Container container)
    {
        // container must not be null. Types 0, 4 and 5 offer 0, 4 and 5. Type 1 adds 1 to those.
        // Type 7 offers itself plus 0, 1, 4 and 5. Any other geometry returns null, which callers
        // must handle.
        int [] raidTypes = null;
        
        switch(container.getGeometryType()) {
            case 0: {
                raidTypes = new int[3];
                
                raidTypes[0] = 0;
                raidTypes[1] = 4;
                raidTypes[2] = 5;
                break;
                }
            case 4: {
                raidTypes = new int[3];
                
                raidTypes[0] = 0;
                raidTypes[1] = 4;
                raidTypes[2] = 5;
                break;
                }
            case 5: {
                raidTypes = new int[3];
                
                raidTypes[0] = 0;
                raidTypes[1] = 4;
                raidTypes[2] = 5;
                break;
                }                                      
            case 7: {
                raidTypes = new int[5];
                
                raidTypes[0] = 7;
        
                raidTypes[1] = 0;
                raidTypes[2] = 1;
                raidTypes[3] = 4;
                raidTypes[4] = 5;
                break;
                }
            case 1: {
                raidTypes = new int[4];
                
                raidTypes[0] = 0;
                raidTypes[1] = 1;
                raidTypes[2] = 4;
                raidTypes[3] = 5;
                break;
                }
            default:
                break;
        }
        return raidTypes;    
    }  // end getSupportedRaidTypes(...)
    
    /**
     * getSupportedStripeSizes
     *
     * Gets the supported stripe sizes measured in blocks: 0 (no stripe),
     * 8, 16, 32, 64, 128 and 256.
     *
     * @see com.welralin.anyware.storage.ContainerParameters
     */
    
    public int[] getSupportedStripeSizes()
    {
        // Values are in blocks, in ascending order. createContainer replaces a stripe size of 0
        // with its default, so 0 never reaches the enjin from there.
        int [] stripeSizes = new int[7];
        stripeSizes[0] = 0;
        stripeSizes[1] = 8;
        stripeSizes[2] = 16;
        stripeSizes[3] = 32;
        stripeSizes[4] = 64;
        stripeSizes[5] = 128;
        stripeSizes[6] = 256;
        return stripeSizes;
    } //end of getSupportedStripeSizes()
    
    /**
     * getTaskIdToTaskMap
     *
     * Gets the Hastable for tasks in this subsystem, creating it if needed
     *
     * @return Hastable for tasks in this subsystem
     */
    
    public DPTHashtable getTaskIdToTaskMap() {
        if (this.taskIdToTaskMap == null) {
            this.taskIdToTaskMap = new DPTHashtable();
        }
        return this.taskIdToTaskMap;
    }
    
    /**
     * getTemperature
     *
     * gets the temperature of the host adapter.
     *
     * @return temperature of this subsystems’ host adapter
     * @exception PropertyNotSupportedException if no temperature is
     *            available
     */
    
    public long getTemperature()
        throws PropertyNotSupportedException {
        // A reading of 0 is treated as not available. It throws instead of returning, so a true
        // zero can never be reported.
        if (this.temperature == 0) {
            throw new PropertyNotSupportedException();
        }
        return this.temperature;
    }
    
    /**
     * init
     *
     * Initializes the subsystem through the overridden method.
     */
    
    public void init() {
        super.init(); // always call overridden method
    } //end of init();
    
    /**
     * initializeInterfaces
     *
     * Scan the enjin model and update the statemachine model.
     * 
     * @param hInfo   Enjin model info for the HBA
     * @param enjin   The enjin structure for this system
     * @param isNewTag  There is new device since last initialize
     */
    
    public void initializeInterfaces (HbaInfo hInfo, Enjin enjin, boolean isNewTag) {
        DeviceInterface persistentChannel = null;

        // For the HBA hInfo this creates one channel per bus, the devices on each bus that is not
        // fibre channel, and then the arrays on the adapter. hInfo must not be null. A null enjin
        // builds nothing.
        this.trace(dptTraceSwitch, "DPTSubsystem.initializeInterfaces(): number of buses = {0}", 
                   (int)this.numberOfBuses);

        if (enjin == null) {
            return;
        }

        //populate the Buses - there may be no buses at this point,
        //so if the iterator is null then return

        java.util.Iterator it = enjin.busOnHbaIterator(new Integer(hInfo.tag));

        // A null bus iterator means there are no buses yet. Arrays are not populated either in
        // that case.
        if (it == null) {
            return;
        }

        this.trace(dptTraceSwitch, "DPTSubsystem.initializeInterfaces(): got non-null bus iterator"); 

        while (it.hasNext()) {
            
            Integer tag = (Integer)it.next();

            if (tag != null) {                

                BusInfo bInfo = enjin.getBusInfo(tag);

                //we got the BusInfo
                if (bInfo != null) {
                    //initialize
                    this.trace(dptTraceSwitch, "DPTSubsystem.initializeInterfaces(): creating bus {0}", bInfo.addrBusNum); 
                    
                    // The channel is numbered by the bus address. Every bus gets a channel,
                    // whether or not it is fibre channel.
                    DeviceInterface channel =
                        this.pm.constructDeviceInterface(this, bInfo.addrBusNum);

                    // create a connection with the id of initiator
                    Connection interfaceConnection = null;

                    // Both constructors must return a DPTScsiConnection. The fibre channel
                    // connection is configured through the same ScsiConnection and
                    // DPTScsiConnection casts, with a width of 16.
                    if (bInfo.isFibreChannel) {
                        interfaceConnection = this.pm.constructFCConnection(bInfo.addrId, 0);                        
		    } 
		    else {
		       interfaceConnection = this.pm.constructScsiConnection(bInfo.addrId, 0);                        
                    }


                    
                    ((ScsiConnection)interfaceConnection).setTaggedCommandEnabled(bInfo.commandQueueingEnabled);
                    ((ScsiConnection)interfaceConnection).setSpeed(bInfo.speed);
                    ((ScsiConnection)interfaceConnection).setWidth(16);
                    ((DPTScsiConnection)interfaceConnection).setTermination(bInfo.terminationState);
                    ((DPTScsiConnection)interfaceConnection).setTerminalPower(bInfo.terminalPower);

                    //the following link channel with suBsystem
                    ScsiBus bus = this.pm.constructScsiBus();

                    // The connection, channel and bus are wired before the persistence check. A
                    // channel that turns out to be a duplicate therefore has to be unwired again.
                    this.pm.wireConnection(interfaceConnection, channel, bus);

                    persistentChannel = this.pm.checkDeviceInterfaceSubmodelExists(this, channel);

                    // If a persistent channel for this bus already exists, that channel is reused
                    // and marked in use, and the new connection is unwired. Otherwise the new
                    // channel is wired to this subsystem.
                    if (persistentChannel == channel) { 

                      this.pm.wireDeviceInterface(channel, this);
                      channel.setInUse(true);
                    }
                    else {
                      //If there is already a persistent channel, we don't
                      //want to keep the new instance around
                      this.pm.unwireConnection(interfaceConnection);
                      persistentChannel.setInUse(true);
                    }

                    //note: this method adds the devices into the
                    //deviceInterface

                    if(!bInfo.isFibreChannel) 
                      populateDeviceInterface(enjin, bInfo, tag.intValue());
                }
            }
        }//end of while for buses
        // Arrays are populated once, after every bus and its devices.
        populateArrays(enjin, hInfo.tag);
    }  // end initializeInterfaces(...)
    
    /**
     * isAlarmEnabled
     *
     * Gets the flag to determine if alarm is used
     *
     * @return flag to determine if alarm is used
     */
    
    public boolean isAlarmEnabled() {
        return this.alarmEnabled;
    }
    
    /**
     * isAlarmOn
     *
     * Gets the flag to determine if alarm is on
     *
     * @return flag to determine if alarm is on
     */
    
    public boolean isAlarmOn() {
        return this.alarmOn;
    }
    
    /**
     * isAllNew
     *
     * Gets the flag to determine if the subsystems disks are empty
     *
     * @return flag to determine if the subsystems disks are empty
     */
    
    public boolean isAllNew() {
        return this.allNew;
    }
    
    /**
     * isAutoFailoverEnable
     *
     * Gets the flag to determine if automatic failove is enabled
     *
     * @return flag to determine if automatic failove is enabled
     */
    
    public boolean isAutoFailoverEnable() {
        return this.autoFailoverEnable;
    }
    
    /**
     * isBusMaster
     *
     * Gets the flag to determine if the subsystem is a bus master
     *
     * @return flag to determine if the subsystem is a bus master
     */
    
    public boolean isBusMaster() {
        return this.busMaster;
    }
    
    /**
     * isConsistencyCheck
     *
     * Gets the flag to determine if a consistency check is enabled
     *
     * @return  flag to determine if a consistency check is enabled
     */
    
    public boolean isConsistencyCheck() {
        return this.consistencyCheck;
    }
    
    /**
     * isCorrectDirection
     *
     * Check if the proper drive is being copied from
     *
     * @param source  the source drive to copy from
     * @param target  the target drive to copy to
     * @return true if the proper drive is being copied from
     */
    
    public boolean isCorrectDirection(HardDiskUnit source, HardDiskUnit target) {
        //put yourself on the stack
        this.Pragma_alwaysForward();

        // false covers a missing API or enjin and non-DPT disks as well as a wrong direction;
        // callers cannot tell these apart.
        boolean success = false;

        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.isCorrectDirection(): unable to get instance of DPTApi");
            return false;
        }

        if (!(source instanceof DPTHardDiskUnit)) {
            return false;
        }

        if (!(target instanceof DPTHardDiskUnit))  {
            return false;
        }

        if (api.e != null)
        {
            success = api.e.isCorrectDirection((int)this.handle,
                                      ((DPTHardDiskUnit)source).getTag(),
                                      ((DPTHardDiskUnit)target).getTag());
        }

        return success;
    }
    
    /**
     * isCreateRaid5ByClearSupported
     *
     * Gets the flag indicating if create by clear is supported
     *
     * @return true if create by clear is supported
     */
    
    public boolean isCreateRaid5ByClearSupported()
    {
        return true;
    }  // end isCreateRaid5ByClearSupported(...)
    
    /**
     * isCreateRaid5ByVerifySupported
     *
     * Gets the flag indicating if verfication raid creation is supported
     *
     * @return true if verfication raid creation is supported
     */
    
    public boolean isCreateRaid5ByVerifySupported()
    {
        return true;
    }  // end isCreateRaid5ByVerifySupported(...)
    
    /**
     * isCreateRaid5MethodSupported
     *
     * Returns true if the given method is supported for onlining RAID 5
     * containers.  Defined by the CREATE_RAID5_BY_* constants.
     *
     * @param method verify or clear
     * @return true if the given method is supported for onlining RAID 5
     *         containers.
     * @see Subsystem#isCreateRaid5MethodSupported(int) 
     */
    
    public boolean isCreateRaid5MethodSupported(int method)
    {
        // Both CREATE_RAID5_BY_* values are accepted; any other number is refused.
        if (method == CREATE_RAID5_BY_VERIFY)
           return true;
        else if (method == CREATE_RAID5_BY_CLEAR)
            return true;
        else
            return false;
    }  // end isCreateRaid5MethodSupported(...)
    
    /**
     * isEccMemory
     *
     * Gets the flag to determine if the memory is protected by an 
     * error correcting code.
     *
     * @return flag to determine if the memory is protected by an error 
     *         correcting code.
     */
    
    public boolean isEccMemory() {
        return this.eccMemory;
    }
    
    /**
     * isForcedWriteThruCacheEnabled
     *
     * Ask for written data to be immediately put in cache AND written to
     * disk even for cached containers
     *
     * @return true if forced write thru cache is enabled
     */
    
    public boolean isForcedWriteThruCacheEnabled() {
        
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // A missing API or enjin reads as disabled.
        boolean isEnabled = false;
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.isForcedWriteThruCacheEnabled(): unable to get instance of DPTApi");
            return false;
        }
        
        if (api.e != null)
            isEnabled = api.e.isForcedWriteThruCacheEnabled((int)this.getHandle());
        
        return isEnabled;
    } //end of isForcedWriteThruCacheEnabled()
    
    /**
     * isIrqLevel
     *
     * Gets the flag to determine if the subsystem has edge or level IRQ
     *
     * @return flag to determine if the subsystem has edge or level IRQ
     */
    
    public boolean isIrqLevel() {
        return this.irqLevel;
    }
    
    /**
     * isMaintenanceMode
     *
     * Gets if this subsystem is in maintenance mode.
     *
     * @return true if this subsystem is in maintenance mode.
     */
    
    public boolean isMaintenanceMode() {
        return super.maintenanceMode;
    }
    
    /**
     * isReadCacheSettingSupported
     *
     * Check to see if this subsystem supports the container read cache
     * setting.
     *
     * @return true if this supports the attribute read cache setting,
     *         false otherwise
     */
    
    public boolean isReadCacheSettingSupported() {
        // No per-container read cache setting is offered. Write cache is offered, and
        // createContainer passes it to the enjin.
        return false;
    } //end of isReadCacheSettingSupported()
    
    /**
     * isWriteCacheSettingSupported
     *
     * Check to see if this subsystem supports the container write cache
     * setting.
     *
     * @return true if this supports the attribute write cache setting,
     *         false otherwise
     */
    
    public boolean isWriteCacheSettingSupported() {
        return true;
    } //end of isWriteCacheSettingSupported()
    
    /**
     * isWriteCacheSupport
     *
     * Gets the flag for the write cache support
     *
     * @return flag for the write cache support
     */
    
    public boolean isWriteCacheSupport() {
        return this.writeCacheSupport;
    }
    
    /**
     * pauseIO
     *
     * Pause driver IO.
     *
     * @param timeInSeconds amount of time to pause IO
     * @return pause status
     */
    
    public Status pauseIO(int timeInSeconds)  {
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.pauseIO(): unable to get API");
            return (new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }
        if (api.e == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.pauseIO(): unable to get Enjin");
            return (new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }
        // The enjin call runs inside a transaction, which is rolled back on failure and committed
        // on success.
        Transaction t = new Transaction();
        if (t != null) 
            t.begin();
        boolean bSuccess = api.e.pauseIO(this.handle);
        if (bSuccess == false) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.pauseIO(): call to API failed");
            
            if (t != null) t.rollback();
                // This return belongs to the failure branch, despite its indentation.
                return (new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }
        
        if (t != null) t.commit();
        
        // The paused flag is set only after the enjin has accepted the pause and the transaction
        // has committed.
        this.setPaused(true);
        return(new DPTStatus(Status.STS_SUCCESS));
    } //end of pauseIO()
    
    /**
     * pmAssignPoolSpare()
     *
     * Assign hard disk units as global spares.
     *
     * @param unitsAssigned Sequence containing units to be assigned
     * 
     * @see Subsystem#assignPoolSpare(IdentitySet)
     */
    
    public void pmAssignPoolSpare(IdentitySet unitsAssigned) {                            
        // Each unit must be a DPTHardDiskUnit. Its default array is removed before the superclass
        // records it as a pool spare.
        Iterator it = unitsAssigned.iterator();
        
        while (it.hasNext()) {
            DPTHardDiskUnit unit = (DPTHardDiskUnit)it.next();
            unit.deleteDefaultArray();
        }
        
        //Call this at the end of the method
        super.assignPoolSpare(unitsAssigned);
    } //end of pmAssignPoolSpare()
    
    /**
     * pmRemovePoolSpare()
     *
     * Removes global spares from a subsystem
     *
     * @param unitsRemoved Sequence containing units to be removed
     * 
     * @see Subsystem#removePoolSpare(IdentitySet)
     */
    
    public void pmRemovePoolSpare(IdentitySet unitsRemoved) {

        //Call this at the beginning of the method
        super.removePoolSpare(unitsRemoved);
        
        // The reverse of pmAssignPoolSpare: the units leave the pool first, then each one gets its
        // default array back.
        Iterator it = unitsRemoved.iterator();
        
        while (it.hasNext()) {
            DPTHardDiskUnit unit = (DPTHardDiskUnit)it.next();
            unit.createDefaultArray(this);
        }
        
    } //end of pmRemovePoolSpare(IdentitySet)
    
    /**
     * populateArrays
     *
     * Scan the enjin model and update the statemachine model.
     * 
     * @param enjin
     * @param tag
     *
     */
    public void populateArrays(Enjin enjin, int tag) {
        
        //Logic:
        // for each array on the adapter, have DPTApi create its container

        this.trace(dptTraceSwitch, "populateArrays: entered");

        if (enjin == null) {
            return;
        }
        
        // Every array on the HBA with this tag is handed to DPTApi.newContainer. Null tags and
        // tags without device info are skipped.
        java.util.Iterator it = enjin.arrayOnHbaIterator(new Integer(tag));
        if (it == null) {
            return;
        }
        
        this.trace(dptTraceSwitch, "populateArrays: got a non-null iterator"); 
        
        //we have an interator
        while (it.hasNext()) {
            Integer aTag = (Integer)it.next();
            if (aTag != null) {
                DevInfo info = enjin.getDeviceInfo(aTag);
                
                if (info != null) {
                    this.trace(dptTraceSwitch,
                        "DPTSubsystem.populateArrays(): Got an array");
                    
                    // DPTPlugin.getDPTApi() must return a non-null API here; this method does not
                    // check it.
                    DPTPlugin.getDPTApi().newContainer(info);
                }
            }//endif not null
        } //end of while
        this.trace(dptTraceSwitch,
            "DPTSubsystem.populateArrays(): exiting");
    } //end of populateArrays(int)
    
    /**
     * <code>populateDeviceInterface - Populate scsibus with scsi devices</code>
     *
     * @param enjin the enjin being used 
     * @param bInfo the Bus info
     * @param tag the parent tag
     */
    
    public void populateDeviceInterface(Enjin enjin, BusInfo bInfo, int tag) {
        
        if (enjin == null) {
            return;
        }
        
        // Device tags are collected in a set, so a device reported both on the bus and in an
        // enclosure is created only once.
        Vector enclosureTags = new Vector();
        Set devices = new HashSet();
        
        //add all things on bus NOT in enclosures
        Set devicesOnBus = enjin.devicesOnBus(new Integer(tag));
        // Devices outside any enclosure are added first. A null set from the enjin simply adds
        // none.
        if (devicesOnBus != null) {
            devices.addAll(devicesOnBus);
        }//add all objs not in enclosure (if any)
        
        java.util.Iterator it = enjin.enclosureOnBusIterator(new Integer(tag));
        
        if (it != null) {
            while (it.hasNext()) {
                Integer dTag = (Integer)it.next();
                
                if (dTag != null) {
                    DevInfo info = enjin.getDeviceInfo(dTag);
                    
                    if (info != null) {
                        //we have an object
                        
                        if (info.isSafte) {
                            // A SAFTE enclosure is created, but its devices are not added to the
                            // set here.
                            this.trace(dptTraceSwitch, 
                                "Creating SAFTE enclosure for tag {0}", dTag); 
                            
                            EncInfo encInfo = enjin.getEnclosureInfo(dTag);
                            
                            // An enclosure is created only when the enjin returns enclosure info
                            // for its tag.
                            if (encInfo != null) {
                                enclosureTags.add(dTag);
                                DPTPlugin.getDPTApi().newEnclosure(info, encInfo, bInfo);
                            }
                        } //end of isSafte
                        else if (info.isSes) {
                            this.trace(dptTraceSwitch, 
                                "Creating SES enclosure for tag {0}", dTag); 
                            EncInfo encInfo = enjin.getEnclosureInfo(dTag);
                            if (encInfo != null) {
                                enclosureTags.add(dTag);
                                DPTPlugin.getDPTApi().newEnclosure(info, encInfo, bInfo);
                                // For an SES enclosure, the contained devices join the set and are
                                // created along with the rest below.
                                devices.addAll(enjin.devicesInEnclosure(dTag));
                            }
                        }
                    }
                }
            } //end of while it.hasNext() -- add it in!
        } 
        
        // Alright, create device stuff
        
        it = devices.iterator();
        if (it != null) {
            while (it.hasNext()) {
                Integer dTag = (Integer)it.next();
                
                if (dTag != null) {
                    DevInfo info = enjin.getDeviceInfo(dTag);
                    
                    if (info != null) {
                        // Devices are created only after all enclosures on this bus have been
                        // handled.
                        DPTPlugin.getDPTApi().newDevice(info, bInfo);
                    }
                }
            } //end of while
        }
    } //end of populateDeviceInterface
    
    /**
     * prepareToCommit
     *
     * Applies changes of alarmEnabled, alarmOn and subsystemTaskSpeed to the
     * adapter.
     * 
     *  @param fieldNames  - a Sequence of Strings, where each String is a 
     *        fully qualified coordinated field name.
     *  @return a Sequence of CommitFailureError for the fields that could
     *        not be changed, or null if all changes succeeded
     *
     * @see com.welralin.anyware.core.WelralinCoordinatedObject#prepareToCommit(Sequence)
     */
    
    public Sequence prepareToCommit(Sequence fieldNames) {
        
        //allow further behavior if we get this far because we persist
        this.Pragma_neverForward();
        
        //changes are only applied when the enjin is available and the
        //plugin is online
        DPTApi api = DPTPlugin.getDPTApi();
        // Unless the API, its enjin and its plugin all exist and the plugin status is "online",
        // nothing is sent to the adapter and null (no failures) is returned. The new field values
        // then stay in the model without reaching the adapter.
        if (api != null) {
            if (api.e != null) {
                // This local holds the plugin taken from the API and hides the pm field for the
                // rest of the method.
                DPTPlugin pm = api.getPm();
                if (pm == null) {
                    return null; 
                } else {
                    String status = pm.getStatus();
                    if (status.equals("online")==false)
                        return null;
                } //end of else we have pm
            } else {
                return null;
            }
        } else {
            return null;
        }
        
        int retStatus = 1;
        Sequence undo = new Sequence();

        // Field names other than alarmEnabled, alarmOn and subsystemTaskSpeed are ignored. Each
        // listed field is applied on its own, so a failure on one does not stop the others.
        Iterator n = fieldNames.iterator();
        while ( n.hasNext()) {
            String fieldName = (String)n.next();
            if (fieldName.equals("alarmEnabled")) {
                this.trace(dptTraceSwitch,
                    "DPTSubsystem.prepareToCommit(): alarmEnabled value changed.");
                
                // The field already holds the new value, and that value selects which enjin call
                // is made.
                Status sts = null;
                //we have to choose to enable/disable based on
                //DPT value
                if (this.alarmEnabled == true)
                    sts = this.enableAlarm();
                else
                    sts = this.disableAlarm();
                // Only primary status 1 counts as success. Any other value adds a
                // CommitFailureError for this field to undo.
                if (sts.getPrimaryStatus() != Status.STS_SUCCESS) {
                    retStatus = sts.getPrimaryStatus();
                    undo.add(new CommitFailureError(this, fieldName, sts));
                    this.trace(dptTraceSwitch, 
                        new
                        StringBuffer().append
                        ("DPTSubsystem.prepareToCommit(): alarmEnabled " + 
                        "FAILED change to: ").append(this.alarmEnabled).toString());
                }
                else {
                    this.trace(dptTraceSwitch, 
                        new
                        StringBuffer().append
                        ("DPTSubsystem.prepareToCommit(): alarmEnabled " +
                        "changed to: ").append(this.alarmEnabled).toString());
                }
                
            } else if (fieldName.equals("alarmOn")) {
                this.trace(dptTraceSwitch,
                    "DPTSubsystem.prepareToCommit(): alarmOn value changed.");
                
                Status sts = null;
                
                // alarmOn chooses between soundAlarm and silenceAlarm. These change the current
                // speaker state, not the enable setting.
                if (this.alarmOn == true) {
                    sts = this.soundAlarm();
                } else {
                    sts = this.silenceAlarm();
                }
                if (sts.getPrimaryStatus() != Status.STS_SUCCESS) {
                    retStatus = sts.getPrimaryStatus();
                    undo.add(new CommitFailureError(this, fieldName, sts));
                    this.trace(dptTraceSwitch, 
                        new 
                        StringBuffer().append
                        ("DPTSubsystem.prepareToCommit(): alarmOn " +
                        "FAILED change to: ").append(this.alarmOn).toString());
                }
                else {
                    this.trace(dptTraceSwitch, 
                        new
                        StringBuffer().append
                        ("DPTSubsystem.prepareToCommit(): alarmOn " +
                        "changed to: ").append(this.alarmOn).toString());
                }
                
            } else if (fieldName.equals("subsystemTaskSpeed")) {
                this.trace(dptTraceSwitch,
                    "DPTSubsystem.prepareToCommit(): subsystem task speed changed.");
                
                // setRaidRate returns 0 on success. Any other code is wrapped into the failure
                // status recorded for this field.
                retStatus = 
                    api.e.setRaidRate((int)this.handle, this.subsystemTaskSpeed);

                if (retStatus != 0) 
                {
                    DPTStatus sts = new DPTStatus(Status.STS_FAILURE,
                                                  retStatus, 
                                                  "DefaultRB");
                    sts.setStatusType(1);
                    sts.setSubsystemName(this.name);
                    undo.add(new CommitFailureError(this, fieldName, sts));

                    this.trace(dptTraceSwitch, 
                        new 
                        StringBuffer().append("DPTSubsystem.prepareToCommit(): subsystemTaskSpeed FAILED change to: ").append 
                        (this.subsystemTaskSpeed).toString());
                }
                else {
                    this.trace(dptTraceSwitch, 
                        new StringBuffer().append("DPTSubsystem.prepareToCommit(): subsystemTaskSpeed changed to: ").append(this.subsystemTaskSpeed).toString());                              

                    retStatus = 1;
                }
            } // end SetRaidRate
        } //end of while
        
        // any failed field leaves an entry in undo
        if (!undo.isEmpty()) 
            return undo;
        else 
            return null;
    } //end of prepareToCommit(...)
    
    /**
     * reconfigureContainer
     *
     * Expands a container with the disks given in <code>diskDescriptor</code>
     * that are not yet part of it.  If there are no such disks nothing is
     * done.
     *
     * @param source the container to be reconfigured
     * @param type the type for the new container
     * @param size the size for the new container
     * @param diskDescriptor the disks of the reconfigured container
     * @param spares spares for the new container
     * @param strpSize stripe size for the new container
     * @param containerParameters container parameters for the new container
     * @param spmSpecific any spm specific information for the new container
     * @return status of the reconfiguration of the container
     */
    
    public Status reconfigureContainer(Container source,
                                       int type,
                                       long size,
                                       Sequence diskDescriptor,
                                       Collection spares,
                                       long strpSize,
                                       ContainerParameters containerParameters,
                                       Object[] spmSpecific) {
        //put yourself on the stack
        this.Pragma_alwaysForward();

        // Expands source with the disks in diskDescriptor that it does not already hold. The
        // request goes to the enjin expandArray call, with the type mapped as in createContainer.
        this.trace(dptTraceSwitch, "DPTSubsystem.reconfigureContainer(): entered...");

        int containerType = -1;
        
        DPTApi api = DPTPlugin.getDPTApi();

        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.reconfigureContainer(): unable to get DPTApi instance.");
            return(new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }

        if (api.e == null)
        {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.reconfigureContainer(): unable to get Enjin instance.");
            return(new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }

        DPTContainer array = null;
        
        // Only a DPTContainer source can be expanded; any other source returns status 5.
        if (source instanceof DPTContainer) {
            array = (DPTContainer) source;
        }
            
        if (array == null) 
        {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.reconfigureContainer(): unable to get DPTContainer instance.");
            return(new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }
        
        //prepare to reconfigure the container!
        DPTLock lock = DPTLock.getLock();
        if (lock == null) 
        {
            return(new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }
        
        // This is the same wait as in createContainer, interrupts included. Here the lock is held
        // only while the disk lists are built.
        while(!tryLock(lock)) 
        {
            try 
            {
                Thread.sleep(100);
            }
            catch(InterruptedException ex) 
            {
            }
        }
        
        lock.setLocked(true);

        // new disks to be added to array
        Sequence newDisks = new Sequence();
        
        Iterator dIt = diskDescriptor.iterator();
        if (dIt == null)
        {
            lock.setLocked(false);
            this.trace(dptTraceSwitch,
                       "DPTSubsystem.reconfigureContainer(): unable to get disk descriptor iterator.");
            return(new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }

        DiskDescriptor desc;

        // Null descriptors are skipped.
        while (dIt.hasNext())
        {
            desc = (DiskDescriptor)dIt.next();
            if (desc != null)
            {
                newDisks.add(desc.getDisk());
            }
        }

        // old disk ID set
        IdentitySet oldDisks = source.getDisks();

        if (oldDisks == null)
        {
            lock.setLocked(false);
            this.trace(dptTraceSwitch,
                       "DPTSubsystem.reconfigureContainer(): unable to get old disks ID set.");
            return(new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }

        // Removing each current member leaves only the disks to add. For a container holding A and
        // B, with descriptors A, B, C and D, newDisks becomes C, D.
        Iterator iOldDisk = oldDisks.iterator();

        if (iOldDisk == null)
        {
            lock.setLocked(false);
            this.trace(dptTraceSwitch,
                       "DPTSubsystem.reconfigureContainer(): unable to get old disks iterator.");
            return(new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }

        
        // calculate diff between to get new disks to be added to old container
        while (iOldDisk.hasNext())
        {
            newDisks.remove(iOldDisk.next());
        }


        int numDisks = newDisks.size();

        // When there is nothing to add, the method reports success without calling the enjin.
        if (numDisks < 1) {
            lock.setLocked(false);
            return(new DPTStatus(Status.STS_SUCCESS));
        }

        int [] newDiskIDs = new int [numDisks];

        // An entry that is not a DPTHardDiskUnit keeps the default 0 in newDiskIDs. The other
        // entries contribute their tag, in newDisks order.
        for (int i = 0; i < numDisks; i++)
        {
            Object o = newDisks.at(i);
            
            if (o != null && o instanceof DPTHardDiskUnit)
            {
                DPTHardDiskUnit d = (DPTHardDiskUnit)o;
                newDiskIDs[i] = d.getTag();
            }
        }

        // The lock is released here. The type switch and expandArray run after this point, so the
        // later setLocked(false) calls find the lock already released.
        lock.setLocked(false);

        // The mapping matches createContainer: 0→0, 1→1, 4→5, 5→13, 6→23 and 7→4, while 2, 3 and
        // unknown types return status 4.
        switch (type) 
        {
            case 0:
            {
                containerType = 0;
                break;
            }
            case 1: 
            {
                containerType = 1;
                break;
            }
            case 2:
            case 3:
            {
                lock.setLocked(false);  //release our lock -->>
                this.trace(dptTraceSwitch,
                    "DPTSubsystem.reconfigureContainer(): Not a supported container type");
                return(new DPTStatus(Status.STS_UNSUPPORTED_CONTAINER_TYPE));
            }
            case 4: 
            {
                containerType = 5;
                break;
            }             
            case 5: 
            {
                containerType = 13;
                break;            
            }
            case 6: 
            {
                containerType = 23;
                break;
            }  
            case 7: 
            {
                containerType = 4;
                break;
            }  
            default: {
                lock.setLocked(false);  //release our lock -->>
            
                this.trace(dptTraceSwitch,
                           "DPTSubsystem.reconfigureContainer(): Not a supported container type");
                return(new DPTStatus(Status.STS_UNSUPPORTED_CONTAINER_TYPE));
            }
        }

        if (containerType == -1) {
            lock.setLocked(false);
            this.trace(dptTraceSwitch,
                       "DPTSubsystem.reconfigureContainer(): Not a supported container type");
            return(new DPTStatus(Status.STS_UNSUPPORTED_CONTAINER_TYPE));
        }

        // The handle and the container number are both narrowed to int. newDiskIDs holds only the
        // added disks, not the full membership.
        int eStatus = api.e.expandArray((int)this.getHandle(),
                                        (int)array.getContainerNumber(),
                                        containerType,
                                        newDiskIDs);

        if (eStatus == 0) {
            // On success the model is updated directly. Each added disk loses its default array,
            // and its space is placed under source as a utilized member, with the disk's tag as
            // its array position index.
            for (Iterator uI = newDisks.iterator(); uI != null && uI.hasNext(); ) {
                Object o = uI.next();
                if (o instanceof DPTHardDiskUnit) {
                    DPTHardDiskUnit unit = (DPTHardDiskUnit)o;                  
                    // Alter some things on the spaceTree
                    StorageUnit su = unit;
                    StorageSpace space = su.getSpace();
                    unit.deleteDefaultArray();
                    space.setSuperelement(source);
                    space.setUtilized(true);
                    space.setArrayPositionIndex(unit.getTag());
                }
            }            
            lock.setLocked(false); //release our lock -->>
            
            this.trace(dptTraceSwitch,
                       new StringBuffer().append
                       ("DPTSubsystem.reconfigureContainer(): " + 
                        "successful.").toString());
            
            return new DPTStatus(Status.STS_SUCCESS);
        }        

        lock.setLocked(false); //release our lock -->>

        this.trace(dptTraceSwitch, 
                   new
                   StringBuffer().append
                   ("DPTSubsystem.reconfigureContainer(): " +
                    "failed.").toString());
        // On failure the enjin code is returned as a type-0 status that names this subsystem as
        // the device.
        DPTStatus sts = new DPTStatus(Status.STS_FAILURE,
                     eStatus, "DefaultRB");
        sts.setStatusType(0);
        sts.setDeviceName(this.getDisplayString());

        return sts;
    }
    
    //end of reconfigureContainer(...)
    
    /**
     * refresh
     *
     * Nothing to refresh for this subsystem.
     */
    
    public void refresh() {
    }
    
    /**
     * removePoolSpare
     *
     * Removes the spares from the pool of spares at the SBA level.
     *
     * @param spareUnits IdentitySet of units to be removed from the pool
     * @return Status with the result of the call
     * @see Subsystem#removePoolSpare(IdentitySet)
     */
    
    public Status removePoolSpare(IdentitySet spareUnits) {
        
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // As in assignPoolSpare, a null or empty set returns success without calling the enjin.
        if (spareUnits == null) {
            return (new DPTStatus(Status.STS_SUCCESS));
        }
            
        if (spareUnits.isEmpty()) {
            return (new DPTStatus(Status.STS_SUCCESS));
        }

        int i = 0;
        // Unlike assignPoolSpare, every unit in the set is sent, with no filter on its current
        // spare state. Layout: the count first, then each unit's parent tag, so two units give {2,
        // tagA, tagB}.
        long[] longParams = new long[spareUnits.size() + 1];
        longParams[i++] = spareUnits.size();
            
        Iterator spUnitIter = spareUnits.stableIterator();
        
        while (spUnitIter.hasNext()) {
            DPTHardDiskUnit unit = (DPTHardDiskUnit) spUnitIter.next();
            // This sends the unit's parent tag, not the device ID that assignPoolSpare reads from
            // the device ID map.
            longParams[i++] = unit.getParentTag();
        }
        
        int status = DPTPlugin.getDPTApi().e.removeGlobalSpares(
                         (int)this.handle, longParams);
        // On failure the model is left untouched and no poll events are posted.
        if (status != 0) {
            DPTStatus sts = new DPTStatus
                (Status.STS_FAILURE, status, "DefaultRB");
            sts.setStatusType(1);
            sts.setSubsystemName(this.getDisplayString());
            return sts;
        }
        // on success, log a polling event to reload the system tree
        DPTPlugin.getDPTApi().e.acquireSystemTree(false);
        // The refresh order matches assignPoolSpare: reload the system tree, post one event per
        // unit with false, then post the subsystem event with true.
        spUnitIter = spareUnits.stableIterator();
        while (spUnitIter.hasNext()) {
            DPTHardDiskUnit unit = (DPTHardDiskUnit) spUnitIter.next();
            DPTPollEvent ev = 
                new DPTPollEvent(DPTPollEvent.EV_UPDATE, unit, this);
            DPTPlugin.postRequest(ev, false);
        }
        
        DPTPollEvent ev = new DPTPollEvent(
            DPTPollEvent.EV_UPDATE_ALL_ARRAYS,
            this, this);
        DPTPlugin.postRequest(ev, true);
        return(new DPTStatus(Status.STS_SUCCESS));
    } //end of removePoolSpare()
    
    /**
     * representsSameThingAs - compares type, name and serial number.
     *
     * @param aElement a FSS element
     * @return true if this ManagedSystemElement represents the same thing as
     *         the ManagedSystemElement passed in, used to update
     *         the state machine tree...
     * @see ManagedSystemElement#representsSameThingAs
     */
    
    public boolean representsSameThingAs(ManagedSystemElement aElement)
    {
        if ((aElement instanceof DPTSubsystem) == false)
        {
            this.trace(dptTraceSwitch, "DPTSubsystem.representsSameThingAs(): wrong object type passed");
            return false;
        }

        DPTSubsystem aDPTSubsystem = (DPTSubsystem)aElement;

        String myType = this.getType();
        String myName = this.getName();
        String mySerialNumber = this.getSerialNumber();

        this.trace(dptTraceSwitch, "DPTSubsystem.representsSameThingAs(): entered"); 

        // Type, name and serial number must all match. This object's three values must be
        // non-null. The other object's may be null, which counts as a mismatch.
        boolean isSame = (myType.equals(aDPTSubsystem.getType())) && (myName.equals(aDPTSubsystem.getName())) && (mySerialNumber.equals(aDPTSubsystem.getSerialNumber()));

        if (isSame) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.representsSameThingAs(): objects represent the same thing.");
        }
        else {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.representsSameThingAs(): objects DO NOT represent the same thing.");
        }

        return isSame;
    } //end of representsSameThingAs()
    
    /**
     * rescan
     *
     * Rescan the buses looking for lost disks
     *
     * @return status, always successful
     */
    
    public Status rescan() {
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Waits for and takes the global DPTLock, then marks the subsystem paused for the whole
        // rescan. The wait ends only when the lock is free, so a caller that already holds it
        // waits until something else clears it.
        DPTLock lock = DPTLock.getLock();
        
        while(!tryLock(lock)) {
            try {
                Thread.sleep(100);
            }
            catch(InterruptedException ex) {
            }
        }
        
        lock.setLocked(true);
        
        this.setPaused(true);
        
        DPTApi api = DPTPlugin.getDPTApi();
        
        //this Rescan will involve a commit instead
        //getting the tree and updating all relevant objs
        Transaction t = new Transaction();
        t.begin();
        
        if (api != null) {
            
            // The enjin rescan and populate both run inside the transaction begun above. Without
            // an enjin neither runs, but the commit still happens.
            if (api.e != null) {
                //rescan the adapter
                api.e.acquireSystemTree(true);
                api.populate();
            }
            
            //no longer busy
            lock.setLocked(false);
        }
        
        //we don't change local or persistent data
        this.disableResourceCommits();
        
        t.commit();
        
        // When the API is missing, the lock is still held at this point; this release covers that
        // path.
        if(lock.isLocked())
            lock.setLocked(false);
            
        // updateDueToRescan runs after the commit and before the paused flag is cleared.
        if (api != null)
            api.updateDueToRescan(this);
        this.setPaused(false);
        // Always reports success, even when no API or enjin was available.
        return(new DPTStatus(Status.STS_SUCCESS));
    } //end of rescan()
    
    /**
     * restoreConfig
     *
     * Deletes all existing disk containers and restores a saved configuration
     *
     * @param fileName name of file to restore
     * @return status of restore
     */
    
    public boolean restoreConfig(String fileName)  {
        
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Every known container is deleted from the model first. Then the saved file is restored
        // and a rescan rebuilds the model, and the rescan runs whether or not the restore
        // succeeded.
        boolean status = false;
        
        // delete all containers before performing the restore operation
        
        // Obtain the containerToContainerIdMap object that serves as a dictionary
        // of all containers
        DPTHashtable map = this.getContainerToContainerIdMap();
        if (map != null)
        {
            // Keys are taken from a clone, so removals from the live map during the deletes do not
            // disturb this loop.
            DPTHashtable containerClone = (DPTHashtable)map.clone();
            Set keys = containerClone.keySet();

            if (keys != null)
            {
                Iterator keyIter = keys.iterator();
                DPTContainer curTainer = null;

                while ( keyIter.hasNext() )
                {
                    Object curDevice = keyIter.next();

                    if ( curDevice != null && curDevice instanceof DPTContainer ) {
                        curTainer = (DPTContainer)curDevice;
                        // delete the container from the array
                        int tagId = (int)curTainer.getContainerNumber();
                        curTainer.setInUse(false);
                        // Each container is marked not in use before pmDelete is called on it.
                        curTainer.pmDelete(true);

                    }
                }
            }
        }
        
        DPTApi api = DPTPlugin.getDPTApi();
        
        // If this returns false, the containers above have already been deleted.
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.restoreConfig(): unable to get instacne of DPTApi");
            return false;
        }
        
        if (api.e != null) {
            status = api.e.restoreConfiguration(fileName);
        }
        // rescan takes the DPTLock itself, so restoreConfig must not be called while that lock is
        // held.
        this.rescan();

        return status;
    } //end of restoreConfig()
    
    /**
     * resumeIO
     *
     * resumes I/O on the subsystem
     *
     * @return status of resume driver IO
     */
    
    public Status resumeIO() {
        
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.resumeIO(): unable to get API");
            return (new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }
        if (api.e == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.resumeIO(): unable to get Enjin");
            return (new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }
        Transaction t = new Transaction();
        if (t != null) 
            t.begin();
        // Same pattern as pauseIO: the paused flag is cleared only when the enjin reports success.
        boolean bSuccess = api.e.resumeIO(this.handle);
        if (bSuccess == false) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.resumeIO(): call to API failed");
            if (t != null) t.rollback();
            return (new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED));
        }
        if (t != null) t.commit();
        
        this.setPaused(false);
        return(new DPTStatus(Status.STS_SUCCESS));
    } //end of resumeIO()
    
    /**
     * rollback
     *
     * Nothing to roll back for this subsystem.
     *
     * @param updatedFieldNames - a Sequence of Strings 
     *        (fully qualified names)
     *
     * @see ServiceContainer#rollback
     */
    
    public void rollback(Sequence updatedFieldNames) {
    }
    
    /**
     * saveCurrentConfig
     *
     * Saves a configuration to disk
     *
     * @param fileName is name of file to save the configuration to
     * @return status of the saved configuration
     */
    
    public boolean saveCurrentConfig(String fileName)  {
        
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Returns false when the API or enjin is missing, otherwise the enjin's result.
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) {
            this.trace(dptTraceSwitch,
                "DPTSubsystem.saveCurrentConfig(): unable to get instance of DPTApi");
            return false;
        }
        
        if (api.e != null) {
            return api.e.saveConfiguration(fileName);
        }
        return false;
    } //end of saveCurrentConfig()
    
    /**
     * scan
     *
     * Scan the buses looking for new disks
     */
    
    public void scan() {
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Unlike rescan, this takes no lock, does not pause and does not ask the enjin for a new
        // tree; it only calls populate. A missing API does nothing.
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null) 
            return;
        
        api.populate();
    } //end of scan()
    
    /**
     * setAlarmEnabled
     *
     * Sets the flag to determine if alarm is used
     *
     * @param aEnabled flag to determine if alarm is used
     */
    
    public void setAlarmEnabled(boolean aEnabled) {
        this.alarmEnabled = aEnabled;
    }
    
    /**
     * setAlarmOn
     *
     * Sets the flag to determine if alarm is on
     *
     * @param aOn flag to determine if alarm is on
     */
    
    public void setAlarmOn(boolean aOn) {
        this.alarmOn = aOn;
    }
    
    /**
     * setAllNew
     *
     * Sets the flag tofor unitialized disks
     *
     * @param isNew flag for unitialized disks
     */
    
    public void setAllNew(boolean isNew) {
        this.allNew = isNew;
    }
    
    /**
     * setAutoFailoverEnable
     *
     * Sets the flag for autofailover
     *
     * @param newAutoFailover flag for autofailover
     */
    
    public void setAutoFailoverEnable(boolean newAutoFailover) {
        this.autoFailoverEnable = newAutoFailover;
    }
    
    /**
     * setBusMaster
     *
     * Sets the flag for a bus master
     *
     * @param isBusMaster flag for a bus master
     */
    
    public void setBusMaster(boolean isBusMaster) {
        this.busMaster = isBusMaster;
    }
    
    /**
     * setBusSpeed
     *
     * sets the speed of the bus
     *
     * @param aBusSpeed speed of the bus
     */
    
    public void setBusSpeed(String aBusSpeed) {
        this.busSpeed = aBusSpeed;
    }
    
    /**
     * setBusType
     *
     * Set the bus type
     *
     * @param aBusType the new bus type
     */
    
    public void setBusType(String aBusType) {
        this.busType = aBusType;
    }
    
    /**
     * setChunkSizeGranularityInBytes
     *
     * @param aChunkSizeGranularity the new chunk size granularity
     */
    
    public void setChunkSizeGranularityInBytes(long aChunkSizeGranularity) {
        super.chunkSizeGranularityInBytes = aChunkSizeGranularity;
    }
    
    /**
     * setConsistencyCheck
     *
     * Sets the flag for consistency checking
     *
     * @param newCcheck flag for consistency checking
     */
    
    public void setConsistencyCheck(boolean newCcheck) {
        this.consistencyCheck = newCcheck;
    }
    
    /**
     * setConsistencyErrors
     *
     * Set the number of consistency errors
     *
     * @param newConsistencyErrors the number of consistency errors
     */
    
    public void setConsistencyErrors(long newConsistencyErrors) {
        this.consistencyErrors = newConsistencyErrors;
    }
    
    /**
     * setConsistencyRepairedErrors
     *
     * Set the number of consistency repaired errors
     *
     * @param newConsistencyRepairedErrors the number of consistency 
     *        repaired errors
     */
    
    public void setConsistencyRepairedErrors
        (long newConsistencyRepairedErrors)
    {
        this.consistencyRepairedErrors = newConsistencyRepairedErrors;
    }
    
    /**
     * setDriverRev
     *
     * Set the driver revision
     * 
     * @param aDriverRev the driver revision
     */
    
    public void setDriverRev(String aDriverRev) {
        this.driverRev = aDriverRev;
    }
    
    /**
     * setEccMemory
     *
     * Sets the flag to determine if the memory is protected by an error 
     * correcting code.
     *
     * @param isEccMemory flag to determine if the memory is protected by an 
     *        error correcting code.
     */
    
    public void setEccMemory(boolean isEccMemory) {
        this.eccMemory = isEccMemory;
    }
    
    /**
     * setHandle
     *
     * Sets the handle
     *
     * @param aHandle the new handle
     */
    
    public void setHandle(long aHandle) {
        this.handle = aHandle;
    }
    
    /**
     * setIface
     *
     * Sets the interface this subsystem uses
     *
     * @param aIface the interface for this subsystem
     */
    
    public void setIface(String aIface) {
        this.iface = aIface;
    }
    
    /**
     * setIoAddress
     *
     * Sets the port address for this subsystem
     *
     * @param aIoAddress the port address for this subsystem
     */
    
    public void setIoAddress(int aIoAddress) {
        this.ioAddress = aIoAddress;
    }
    
    /**
     * setIrqLevel
     * 
     * Sets the flag for an IRQ level
     *
     * @param isIrqLevel flag for an IRQ level
     */
    
    public void setIrqLevel(boolean isIrqLevel) {
        this.irqLevel = isIrqLevel;
    }
    
    /**
     * setIrqNum
     *
     * Sets the IRQ number
     *
     * @param aIrqNum the IRQ number
     */
    
    public void setIrqNum(byte aIrqNum) {
        this.irqNum = aIrqNum;
    }
    
    /**
     * setMaintenanceMode
     *
     * Sets if this subsystem is in maintenance mode.
     *
     * @param aMaintenanceMode true if this subsystem is in maintenance mode.
     */
    
    public void setMaintenanceMode(boolean aMaintenanceMode) {
        super.maintenanceMode = aMaintenanceMode;
    }  // end of setMaintenanceMode(...)
    
    /**
     * setMaxElementsPerContainer
     *
     * Sets maximum number of elements that can be contained in a 
     * 'meta-container'.
     *
     * @param aMaxElementsPerConatiner the maximum number of elements
     */
    
    public void setMaxElementsPerContainer (long aMaxElementsPerConatiner) {
        this.maxElementsPerContainer = aMaxElementsPerConatiner;
    }
    
    /**
     * setMaxElementsPerRaid5Set
     *
     * maximum elements per RAID 5 set
     *
     * @param aMaxElementsPerRaid5Set maximum elements per RAID 5 set
     */
    
    public void setMaxElementsPerRaid5Set (long aMaxElementsPerRaid5Set) {
        this.maxElementsPerRaid5Set = aMaxElementsPerRaid5Set;
    }
    
    /**
     * setMaxElementsPerStripeSet
     *
     * maximum elements per stripe set
     *
     * @param aMaxElementsPerStripeSet maximum elements per stripe set
     */
    
    public void setMaxElementsPerStripeSet (long aMaxElementsPerStripeSet) {
        this.maxElementsPerStripeSet = aMaxElementsPerStripeSet;
    }
    
    /**
     * setMaxElementsPerVolumeSet
     *
     * Maximum number of elements per volume set
     *
     * @param aMaxElementsPerVolumeSet maximum elements per volume set
     */
    
    public void setMaxElementsPerVolumeSet (long aMaxElementsPerVolumeSet) {
        this.maxElementsPerVolumeSet = aMaxElementsPerVolumeSet;
    }
    
    /**
     * setMaxFailoverPartitions
     *
     * sets the maximum failover partitions
     *
     * @param aMaxFailoverPartitions the maximum failover partitions
     */
    
    public void setMaxFailoverPartitions(long aMaxFailoverPartitions) {
        this.maxFailoverPartitions = aMaxFailoverPartitions;
    }
    
    /**
     * setMaxGlobalFailoverPartitions
     *
     * sets the maximum global failover partitions
     *
     * @param aMaxGlobalFailoverPartitions the maximum global failover
     *        partitions
     */
    
    public void setMaxGlobalFailoverPartitions
        (long aMaxGlobalFailoverPartitions)
    {
        this.maxGlobalFailoverPartitions = aMaxGlobalFailoverPartitions;
    }
    
    /**
     * setMemBank
     *
     * Set the membank array
     *
     * @param aMemBank the membank array
     */
    
    public void setMemBank(short[] aMemBank) {
        this.memBank = aMemBank;
    }
    
    /**
     * setModuleList
     *
     * set the ModuleList short
     *
     * @param aModuleList the ModuleList short
     */
    
    public void setModuleList(short aModuleList) {
        this.moduleList = aModuleList;
    }
    
    /**
     * setMonitorRev
     *
     * set the monitors revision
     *
     * @param aMonitorRev the monitor revision
     */
    
    public void setMonitorRev(String aMonitorRev) {
        this.monitorRev = aMonitorRev;
    }
    
    /**
     * setPm
     *
     * Sets the plugin
     *
     * @param aPm the plugin
     */
    
    public void setPm(DPTPlugin aPm) {
        this.pm = aPm;
    }
    
    /**
     * setProgramMemorySizeInBytes
     *
     * sets the program (boot block) memory size in bytes
     *
     * @param aProgramSize the program (boot block) memory size in bytes
     * 
     */
    
    public void setProgramMemorySizeInBytes(long aProgramSize) {
        this.programMemorySizeInBytes = aProgramSize;
    }
    
    /**
     * setSerialNumber
     *
     * Sets the serial number of this subsystem
     *
     * @param aSerialNumber the serial number of this subsystem
     */
    
    public void setSerialNumber(String aSerialNumber) {
        this.serialNumber = aSerialNumber;
    }
    
    /**
     * setSpaceAlignmentInBytes
     *
     * Sets the space alignment in bytes for subsystem
     *
     * @param aSpaceAlignment the space alignment in bytes for subsystem
     */
    
    public void setSpaceAlignmentInBytes(long aSpaceAlignment) {
        super.spaceAlignmentInBytes = aSpaceAlignment;
    }
    
    /**
     * setSubsystemTaskSpeed
     *
     * Sets the speed at which the task runs. This is used for things like
     * reconstruct, consistency check, and initialize.
     *
     * @param value the speed at which the task runs.
     *
     * @see com.welralin.anyware.storage.ContainerTask
     */
    
    public void setSubsystemTaskSpeed(int value) {
        this.subsystemTaskSpeed = value;
    }
    
    /**
     * setTemperature
     *
     * Set the temperature
     *
     * @param aTemp the temperature
     */
    
    public void setTemperature(long aTemp) {
        this.temperature = aTemp;
    }
    
    /**
     * setWriteCacheSupport
     *
     * Sets the flag to determine if write cache is supported on the subsystem
     *
     * @param newWriteCacheSupport flag to determine if write cache is supported
     *        on the subsystem
     */
    
    public void setWriteCacheSupport(boolean newWriteCacheSupport) {
        this.writeCacheSupport = newWriteCacheSupport;
    }
    
    /**
     * silenceAlarm
     *
     * Change the alarm state to off.
     *
     * @return the status of the alarm.
     * @see #soundAlarm()
     */
    
    public Status silenceAlarm() {
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Switches the speaker off on the adapter. alarmOn becomes false only when the enjin
        // returns 0, and only after resource commits are disabled.
        DPTStatus sts;
        
        DPTApi api = DPTPlugin.getDPTApi();
        if (api != null) {
            if(api.e != null) {
                int status = api.e.AlarmOnOff
                    ((int)this.getHandle(), false);
                
                if (status == 0) {
                    this.disableResourceCommits();
                    this.setAlarmOn(false);
                    return(new DPTStatus(Status.STS_SUCCESS));
                }
                
                sts = new DPTStatus(Status.STS_FAILURE,
                                    status, "DefaultRB");
                sts.setStatusType(1);
                sts.setSubsystemName(this.name);
                
                return sts;
            }
        }
        
        this.trace(dptTraceSwitch,
            "DPTSubsystem.silenceAlarm(): unable to get instance of DPTApi");
        
        // A missing API or enjin gives a status-2 result with code Integer.MIN_VALUE. soundAlarm
        // returns status 5 in the same case.
        sts = new DPTStatus(Status.STS_FAILURE,
                            Integer.MIN_VALUE, "DefaultRB");
        sts.setStatusType(1);
        sts.setSubsystemName(this.name);
        
        return sts;
    } //end of silenceAlarm()
    
    /**
     * soundAlarm
     *
     * Change the alarm state to on
     *
     * @return the status of the alarm
     * @see #silenceAlarm()
     */
    
    public Status soundAlarm() {
        //put yourself on the stack
        this.Pragma_alwaysForward();
        
        // Switches the speaker on. alarmOn becomes true only after the enjin returns 0.
        DPTApi api = DPTPlugin.getDPTApi();
        if (api != null) {
            if(api.e != null) {
                int status = api.e.AlarmOnOff
                    ((int)this.getHandle(), true);
                
                if (status == 0) {
                    this.disableResourceCommits();
                    this.setAlarmOn(true);
                    return(new DPTStatus(Status.STS_SUCCESS));
                }
                
                DPTStatus sts = new DPTStatus
                    (Status.STS_FAILURE, status, "DefaultRB");
                sts.setStatusType(1);
                sts.setSubsystemName(this.name);
                
                return sts;
            }
        }
        
        this.trace(dptTraceSwitch,
            "DPTSubsystem.soundAlarm(): unable to get instance of DPTApi");
        // A missing API or enjin returns status 5 here, unlike silenceAlarm.
        return new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
    } //end of soundAlarm()
    
}
//end of DPTSubsystem
