package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.util.RBundle;
import com.solvino.coordinator.taskMgr.OperationBegunEvent;
import com.solvino.coordinator.taskMgr.OperationCompletedEvent;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * The base class from which Subsystems representing RAID containers are 
 * derived.  The hierarchy starts with core.Subsystem which represents any 
 * subsystem - anything that can act like a subsystem to a host.  Derived from
 * Subsystem is StorageSubsystem which represents subsystems that are capable 
 * of presenting StorageUnit objects to host DeviceInterfaces.  Finally, 
 * RaidSubsystem is derived to accomodate subsystems that present StorageUnit
 * objects having StorageSpace objects that represent an aggregation of 
 * HardDiskUnit objects.
 *
 */
public abstract class RaidSubsystem extends StorageSubsystem
{
	static public String fileVersion =
    "$Revision$";
    
	static transient TraceSwitch storageTraceSwitch = StorageBase.getTraceSwitch();

	// Return codes from check for Raid1 copy operation
    public static final int RAID1_COMPONENT_CHECK_OK                        = 0;	// Allow copy
    public static final int RAID1_COMPONENT_CHECK_TARGET_DRIVE_TOO_SMALL    = 1;	// Disallow copy
    public static final int RAID1_COMPONENT_CHECK_PARTITION_EXISTS_ON_TARGET= 2;	// Disallow copy
    public static final int RAID1_COMPONENT_CHECK_ENGINE_CALL_FAILED		= 3;	// Unknown error
    /**
     * This must stay one more than the highest code above, because it sizes the error string
     * Vector.
     */
    public static final int RAID1_COPY_MAX_ERROR_CODES	                 	= 4;	// Error code count
    
	public int                  	defaultStripeSize           = DEFAULT_STRIPE_SIZE;
	public long                 	maxAccessibleContainers;
	public long                 	maxContainerNumber;
	public long                 	chunkSizeGranularityInBytes;
	public long                 	minChunkSizeInBytes;
	public long                 	maxChunkSizeInBytes;
	public long                 	spaceAlignmentInBytes;
	public boolean              	maintenanceMode;
	public boolean              	assignedSpareSupport;
	public boolean              	poolSpareSupport;
	public boolean              	reconfigureCapable          = false; // If RAID Engine Client is capable of reconfiguring HardDiskpools.
	public boolean              	OCECapable                  = false; // If RAID Engine Client is capable of extending HardDiskpools.
	public boolean              	filesystemCapable           = false; // If RAID Engine Client is capable of creating filesystems.
	public boolean              	customSizeCapable           = true; // If RAID Engine Client is capable of changing configured size.
	public boolean					snapshotBackupSupport		= false; // If RAID Engine Client is capable of snapshot, backup and restore support.
	public boolean              	arraySpareCapable           = true; // If RAID Engine Client is capable of adding array spares.    
	public boolean              	reconfigurationInProgress   = false;
	public boolean              	reconfigStripeSizeChangeable = true; // If RAID Engine Client is capable of changing the stripe size on reconfiguration.
	public long                 	minFileSystemSizeInBytes;   // Minimum file system size supported.
	public long                  	totalUsedSpace      = 0;
	public long                  	totalFreeSpace      = 0;
	public long                  	minimumArraySizeInBytes = 0;
	public IdentitySet          	virtualDisks;
	public IdentitySet          	spareConnections;
	public static ArrayCharacteristics arrayCharacteristics[] = new ArrayCharacteristics[15];
	/**
	 * This is a compile-time constant, so the defaultStripeSize initializer above may refer to it.
	 */
	public final static int 		DEFAULT_STRIPE_SIZE = 32;

	// Error strings for the Raid1 copy return codes from the lower level.

    public static Vector raid1CopyError;

	/**
	 * arrayCharacteristics is indexed by RAID type. Only indices 0, 1, 2, 4, 5, 6 and 7 are
	 * filled, so the other slots up to 14 stay null. Types 2 and 4 share the same values.
	 */
	static
	{
		// Identify the index of the array with the RAID type, and the column 
		// with the array characteristic.
		
	    arrayCharacteristics[7] = 
	    	new ArrayCharacteristics(
	    		1, 
				5, 
				1, 
				1, 
				2, 
				3
			);
	    
	    arrayCharacteristics[0] =
			new ArrayCharacteristics(
				1, 
				5, 
				5, 
				4, 
				5, 
				5
			);
	    
		arrayCharacteristics[1] = 
			new ArrayCharacteristics(
				5, 
				1, 
				2, 
				2, 
				1, 
				2
			);
			
		arrayCharacteristics[2] = 
			new ArrayCharacteristics(
				5, 
				4, 
				4, 
				4, 
				4, 
				1
			);

		arrayCharacteristics[4] = 
			new ArrayCharacteristics(
				5, 
				4, 
				4, 
				4, 
				4, 
				1
			);

		arrayCharacteristics[5] = 
			new ArrayCharacteristics(
				5, 
				1, 
				4, 
				5, 
				2,
				3
			);

		arrayCharacteristics[6] = 
			new ArrayCharacteristics(
				5,
				4,
				4,
				5,
				2,
				3
			);

		RBundle rBundle = new RBundle(RaidSubsystem.class, "DefaultRB");
		// The initial capacity equals the number of codes.
		raid1CopyError = new Vector(RAID1_COPY_MAX_ERROR_CODES);
		
		// insertElementAt accepts an index only up to the current size, so entries must be
		// inserted in ascending code order; an index past the size throws
		// ArrayIndexOutOfBoundsException. A new code needs a string here and a higher
		// RAID1_COPY_MAX_ERROR_CODES.
		raid1CopyError.insertElementAt(rBundle.getString("raid1CopyOk.text"), RAID1_COMPONENT_CHECK_OK);
		raid1CopyError.insertElementAt(rBundle.getString("raid1CopyTargetTooSmall.text"), RAID1_COMPONENT_CHECK_TARGET_DRIVE_TOO_SMALL);
		raid1CopyError.insertElementAt(rBundle.getString("raid1CopyPartitionExists.text"), RAID1_COMPONENT_CHECK_PARTITION_EXISTS_ON_TARGET);
		raid1CopyError.insertElementAt(rBundle.getString("raid1CopyEngineCallFailed.text"), RAID1_COMPONENT_CHECK_ENGINE_CALL_FAILED);
		
	}

	/**
	 *  Create PoolSpareConnections for the given HardDiskUnits.
	 **/
	public Status assignPoolSpare(IdentitySet spareUnits)
	{
		// Every element must be a HardDiskUnit or the cast fails. Units that already have a
		// connection are not checked for.
		Iterator	spUnitIter = spareUnits.stableIterator();
        
        while(spUnitIter.hasNext())    // for each spare to be assigned
        {
			HardDiskUnit unit = (HardDiskUnit)spUnitIter.next();
            PoolSpareConnection.createPoolSpareConnection(unit, this);
        } // end for each spare
        
		// The result is always status 1.
		return new Status(1);
	}
    
    /**
     * This method calculates the parameters for creating a new container.
     * <P>
     * This method requires as input the type of container to create, and
     * a desired size (0 for the largest possible size). If a source
     * container is given, its space is taken into account when the free
     * space of the disks is computed.
     * <P>
     * The output of this method is a ContainerDescriptor instance.
     * This object contains fields describing properties of the container
     * to be created, such as the selected disk descriptors, the size per
     * disk, the container size, the RAID type, the stripe size and a
     * status code.
     * <P>
     * The diskDescriptors passed in are sorted, and the selected
     * descriptors are marked as being in the destination.
     */
    public ContainerDescriptor calculateContainer(int type, long desiredSize, boolean forceAll, Container source, Sequence diskDescriptors)
    {
    	Pragma_neverForward();
        Iterator es = null;
        long maximumSize = 0;
        long totalSize = 0;
        long smallestMaxSize = 0;
        long perDiskSize = 0;
        long tempSmallestMaxSize = 0;
        long maxFree = 0;
        long totalFree = 0;
        long largestPossibleSize = 0;
        int parityDisk = 0;
        long containerSize = 0;
        int numberOfDisks = 0;
        int numberOfDisksUsed = 0;
        int numberOfDisksAvailable = 0;
        int numberOfDisksRecommended = 0;
        int disksInMax = 0;
        int maxDisksInContainer = 0;
        int minDisksInContainer = 0;
        Iterator dds = null;

        // Set up data structures that will hold output results.

        ContainerDescriptor containerDescriptor = new ContainerDescriptor();

        // Flags left by an earlier call are cleared first, because selection below depends on the
        // in-destination flag.
        DiskDescriptor.markDescriptorsNotInDest(diskDescriptors);

        Sequence cdDiskDescriptors = new Sequence(); // Set up sequence to hold output selected descriptors.

        containerDescriptor.setType(type);
        containerDescriptor.setDiskDescriptors(cdDiskDescriptors);

        if (source != null)
        {
            containerDescriptor.setSourceContainer(source);
            // When a source is given, its space counts as free when the disks are sized below.
            containerDescriptor.markInSource(diskDescriptors);
        }

        // Check to make sure that the number of available disks in the diskDescriptors
        // is greater than the minimum number of disks in creating a new container.
        
        numberOfDisksAvailable =
        	containerDescriptor.markAvailableDescriptors(diskDescriptors);
        
        try
        {
            maxDisksInContainer = getMaximumDisks(type);
            minDisksInContainer = getMinimumDisks(type);
        }
        catch(InvalidContainerTypeException e)
        {
            trace(storageTraceSwitch, "Unsupported container type");
            // Status 4 when the subsystem rejects the type; the descriptor is returned with no
            // disks selected.
            containerDescriptor.setStatus(4);
            return containerDescriptor;
        }

        // Status 7 when fewer descriptors are available than the type's minimum. The same status
        // is used below when the total descriptor count is too small.
        if(numberOfDisksAvailable < minDisksInContainer)
        {
            trace(storageTraceSwitch, "Not enough valid disks");
            containerDescriptor.setStatus(7);
            return containerDescriptor;
        }

        // Check to make sure that the number of disks (not just available disks)
        // is greater than the minimum number of disks in this subsystem...

        numberOfDisks=diskDescriptors.size();

        if (numberOfDisks<minDisksInContainer)
        {
            trace(storageTraceSwitch, "Not enough disks");
            containerDescriptor.setStatus(7);
            return containerDescriptor;
        }

        // forceAll uses every disk, so a mirror type needs an even count (status 8) and type 6
        // needs a multiple of three or five (status 37). Without forceAll, such counts are skipped
        // during selection instead.
        if (forceAll && isMirrorType(type) && (numberOfDisks%2)!=0)
        {
            trace(storageTraceSwitch, "Not enough disks");
            containerDescriptor.setStatus(8);
            return containerDescriptor;
        }
        if (forceAll && type==6 && (numberOfDisks%3)!=0 && (numberOfDisks%5)!=0)
        {
            trace(storageTraceSwitch, "Not enough disks");
            containerDescriptor.setStatus(37);
            return containerDescriptor;
        }

        // Long.MAX_VALUE is a sentinel, so the first disk examined always counts as the smallest
        // so far. smallestMaxSize changes only when a disk count is accepted below; between
        // acceptances tempSmallestMaxSize follows each disk that has less free space than the last
        // accepted size.
        maximumSize = Long.MAX_VALUE;
        smallestMaxSize = maximumSize;
        // Sort input disk descriptors by total free space for concatenated
        // containers, otherwise by largest contiguous space.
        if (type==7)
        {
            // Concatenated containers use every free extent, so they are ordered by total free
            // space. Other types take one per-disk size, so they are ordered by the largest
            // contiguous extent. The disks selected are always the first ones in this order.
            new TotalFreeComparator(">").sort(diskDescriptors);
        }
        else
        {
            new MaxFreeComparator(">").sort(diskDescriptors);
        }

        numberOfDisksRecommended=0;

        // Choose the optimal set of disks to use for the container.

        if (hasParityDisk(type))
        {
            parityDisk = 1;
        }

        dds = diskDescriptors.iterator();

        possibly:
        while (dds.hasNext())
        {
            DiskDescriptor diskDescriptor = (DiskDescriptor)dds.next();
            HardDiskUnit disk = diskDescriptor.getDisk();
            // Every scanned descriptor is cleared here; only the final count is marked afterwards.
            diskDescriptor.setInDest(false);

            if (type==7)
            {
                if (source==null)
                {
                    largestPossibleSize+=disk.getTotalFreeSpace();
                }
                else
                {
                    largestPossibleSize+=disk.getTotalFreeSpace(source);
                }

                // Each concatenated disk adds all of its free space, and once the minimum is
                // reached every further disk is counted.
                if (++numberOfDisksRecommended>=minDisksInContainer)
                {
                    disksInMax = numberOfDisksRecommended;
                }
                // Concatenated containers are not limited by the maximum disk count here.
                continue;
            }
            else
            {
                // Get the largest contiguous free space available.
                if (source==null)
                {
                    maxFree = disk.getMaxFreeSpace();
                }
                else
                {
                    maxFree = disk.getMaxFreeSpace(source);
                }

                if (maxFree<smallestMaxSize)
                {
                    tempSmallestMaxSize = maxFree;
                }

                if (++numberOfDisksRecommended>=minDisksInContainer)
                {
                    if (isMirrorType(type) &&
                        (numberOfDisksRecommended%2)!=0)
                    {
                        continue;
                    }

                    if (type==6)
                    {
                        if ((numberOfDisksRecommended%3)!=0 &&    // Reject array sizes that are not
                            (numberOfDisksRecommended%5)!=0)      // a multiple of three or five
                        {
                            continue;
                        }

                        // For type 6 the parity count grows with the disk count: 9 and 18 disks
                        // give 1 and 2, 6 and 15 give 2 and 5, and 10 give 2. The nine test must
                        // come first, because every multiple of nine is also a multiple of three
                        // and would otherwise get count/3.
                        if (numberOfDisksRecommended %9==0)
                        {
                            parityDisk = numberOfDisksRecommended /9;
                        }
                        else if (numberOfDisksRecommended%3 == 0)
                        {
                            parityDisk = numberOfDisksRecommended /3;
                        }
                        else // Must be a multiple of five to get here.//
                        {
                            parityDisk = numberOfDisksRecommended /5;
                        }
                    }

                    // A candidate disk count is kept only if it raises usable capacity, or always
                    // under forceAll. Example with no parity and disks with 100, 80 and 50 free:
                    // two disks give 80*2=160 and three give 50*3=150, so two are kept. If fewer
                    // than three disks are below the minimum, three disks with one parity disk
                    // give 50*2=100 against 0, so all three are kept.
                    if (largestPossibleSize<
                        tempSmallestMaxSize * (numberOfDisksRecommended-parityDisk)||forceAll)
                    {
                        // tempSmallestMaxSize is the largest free space of the current disk.
                        smallestMaxSize=tempSmallestMaxSize;
                        largestPossibleSize=smallestMaxSize *(numberOfDisksRecommended-parityDisk);
                        disksInMax=numberOfDisksRecommended;
                    }
                }
            }

            // Once the type's maximum disk count is reached, later disks are never considered.
            if (numberOfDisksRecommended==maxDisksInContainer)
            {
                break possibly;
            }
        }

        dds = diskDescriptors.iterator();
        // The first disksInMax descriptors in sorted order become the destination, so this relies
        // on the sort above. disksInMax never exceeds the number of descriptors scanned, so next()
        // cannot run out. Availability is not checked here; the loop further down drops
        // unavailable descriptors.
        for (int i=0;i<disksInMax;i++)
        {
            DiskDescriptor diskDescriptor = (DiskDescriptor)dds.next();

            diskDescriptor.setInDest(true);
        }

        if (type==7)
        {
            containerSize=largestPossibleSize;
        }
        else
        {
            perDiskSize=smallestMaxSize;
        }

        // The clamp keeps the per-disk division below from spreading a request over more disks
        // than the type allows.
        if (numberOfDisksAvailable > maxDisksInContainer)
        {
            numberOfDisksAvailable = maxDisksInContainer;
        }

        // If a target "Size" not supplied set it to use the maximum available size

        if (desiredSize !=0)
        {
            // Min container size check.

            if ((type==7) ||
                ((source!=null) &&
                 (source.getGeometryType()==7) &&
                    (type==0) ))
            {
                // When a source is extended, only the growth beyond its current size (block size
                // times block count) is checked against the minimum extension, giving status 24. A
                // new container is checked against the minimum container size, giving status 9.
                if (source != null)
                {
                    // Minimum Extension size check.
                    long sourceSize=((StorageSpace)source).getBlockSize()*
                        ((StorageSpace)source).getNumberOfBlocks();

                    if (desiredSize-sourceSize < this.getMinimumExtensionSize())
                    {
                        containerDescriptor.setStatus(24);
                        return(containerDescriptor);
                    }
                }
                else
                {
                    if (desiredSize<getMinimumContainerSize())
                    {
                        containerDescriptor.setStatus(9);
                        return(containerDescriptor);
                    }
                }
            }
            
            if (type==7)
            {
                containerSize = desiredSize;
            }
            else if (isMirrorType(type))
            {
            	// The per-disk share is divided by the available count clamped above, not by
            	// disksInMax. Examples: 200 requested on 4 mirror disks is 100 per disk, 300 on 4
            	// parity disks is 100, and 300 on 3 plain disks is 100.
            	perDiskSize = desiredSize / (numberOfDisksAvailable / 2); // Take into account RAID 1 portion sizing
            }
            else if (hasParityDisk(type))
            {
                perDiskSize = desiredSize / (numberOfDisksAvailable - 1);
            }
            else
            {
                perDiskSize = desiredSize / numberOfDisksAvailable;
            }
        }
        containerDescriptor.setPerDiskSize(perDiskSize);

        // Status 6 when the request exceeds what the chosen disks can hold; a zero request never
        // fails here.
        if (desiredSize >largestPossibleSize)
        {
            containerDescriptor.setStatus(6);
            return(containerDescriptor);
        }

        long tempContainerSize;
        // For concatenated containers this holds the amount still to be placed. containerSize is
        // reset and rebuilt from the sizes actually assigned below.
        tempContainerSize = containerSize;
        containerSize = 0;
        numberOfDisksUsed = 0;

        dds = diskDescriptors.iterator();
        possibly:
        while (dds.hasNext() &&
               numberOfDisksUsed!=maxDisksInContainer)
        {
            DiskDescriptor diskDescriptor = (DiskDescriptor)dds.next();
            // Unavailable descriptors are dropped from the destination even if they were
            // preselected, and they do not count toward the maximum.
            if (!diskDescriptor.isAvailable())
            {
                diskDescriptor.setInDest(false);
                continue;
            }

            if (type!=7)
            {
                // With no requested size, only the preselected destination disks are used, each at
                // the smallest accepted free size. With a requested size, every available disk up
                // to the type maximum is used and marked as destination, whatever the earlier
                // selection was.
                if (desiredSize==0)
                {
                    if (diskDescriptor.isInDest())
                    {
                        numberOfDisksUsed++;
                        diskDescriptor.setSizeToUse(perDiskSize);
                        cdDiskDescriptors.add(diskDescriptor);
                    }
                }
                else
                {
                    numberOfDisksUsed++;
                    diskDescriptor.setInDest(true);
                    diskDescriptor.setSizeToUse(perDiskSize);
                    cdDiskDescriptors.add(diskDescriptor);
                }
            }
            else
            {
                // Concatenated
                HardDiskUnit disk = diskDescriptor.getDisk();
                if (source==null)
                {
                    totalFree = disk.getTotalFreeSpace();
                }
                else
                {
                    totalFree = disk.getTotalFreeSpace(source);
                }

                numberOfDisksUsed++;
                diskDescriptor.setInDest(true);
                cdDiskDescriptors.add(diskDescriptor);

                // Concatenated space fills each disk up to its total free space. The disk whose
                // free space exceeds what is still to be placed takes only the remainder, and the
                // loop ends there. Example: 250 requested over disks with 100 free each uses 100,
                // 100 and 50. With no requested size the remainder starts at the summed free
                // space, so every disk is filled.
                if (tempContainerSize <totalFree)
                {
                    diskDescriptor.setSizeToUse(tempContainerSize);
                    containerSize += tempContainerSize;

                    break possibly;
                }
                else
                {
                    diskDescriptor.setSizeToUse(totalFree);
                    tempContainerSize -= totalFree;
                    containerSize += totalFree;
                }
            }
        }

        // Dropping unavailable descriptors can leave fewer disks than the minimum, which again
        // gives status 7.
        if (numberOfDisksUsed < minDisksInContainer)
        {
            trace(storageTraceSwitch, "Not enough valid disks");
            containerDescriptor.setStatus(7);
            return(containerDescriptor);
        }

        // Now that the number of disks used is known, compute the container size.

        if (type==7)
        {
            containerDescriptor.setContainerSize(containerSize);
        }
        else if (isMirrorType(type))
        {
        	// Take into account RAID 1 sizing
        	containerDescriptor.setContainerSize(perDiskSize * (numberOfDisksUsed / 2));
        }
        else
        {
            // Parity disks are left out of the usable size. Example: 100 per disk on 4 disks with
            // one parity disk gives 300. The mirror branch above halves instead, so 100 on 4 disks
            // gives 200.
            containerDescriptor.setContainerSize(
                perDiskSize *
                (numberOfDisksUsed-parityDisk));
        }

        // The stripe size falls back to defaultStripeSize when the descriptor carries none.
        if (containerDescriptor.getStripeSize()==0)
        {
            containerDescriptor.setStripeSize(defaultStripeSize);
        }

        // Status 1 is success, the same code returned by the other Status-producing methods here.
        containerDescriptor.setStatus(1);
        return containerDescriptor;
    }
    
    /**
     * By default reports the components as suitable for a RAID 1 copy.
     * Specific subsystems can use this hook to check whether a given
     * HardDiskUnit qualifies as a RAID 1 component.
     */
    public int checkRaid1Components(HardDiskUnit source, HardDiskUnit target)
    {
    	Pragma_alwaysForward();
    	// The default always allows the copy.
    	return RAID1_COMPONENT_CHECK_OK;
    }

    /**
     * This method uses a ContainerDescriptor to perform a wizard create operation.
     * 
     */
    public Status containerWizardCreate(ContainerDescriptor containerDescriptor)
    {
    	Pragma_neverForward();
        // The descriptor list is copied, so createContainer receives a Sequence separate from the
        // descriptor's own.
        Sequence disks = new Sequence();
        Sequence diskDescriptors = (Sequence)containerDescriptor.getDiskDescriptors();

        // Copy the list of DiskDescriptor objects
        disks.addAll(diskDescriptors);
        Collection spares = containerDescriptor.getSpares();

        // spmSpecific stays null when the descriptor has no SPM-specific objects.
        Object[] spmSpecific = null;
        if (containerDescriptor.getSpmSpecificObjects() != null)
        	 spmSpecific = containerDescriptor.getSpmSpecificObjects().toArray();
        return createContainer(containerDescriptor.getType(), containerDescriptor.getContainerSize(), disks, spares, 
                                containerDescriptor.getLabel(), containerDescriptor.getStripeSize(), 
                                containerDescriptor.getContainerParameters(), spmSpecific);
    }

    public Status containerWizardReconfigure(ContainerDescriptor containerDescriptor)
    {
    	Pragma_neverForward();
        Sequence disks = new Sequence();
        Sequence diskDescriptors =
            (Sequence)containerDescriptor.getDiskDescriptors();


        // Walk the list of DiskDescriptor objects
        Iterator dds = diskDescriptors.iterator();
        while (dds.hasNext())
        {
            DiskDescriptor diskDescriptor = (DiskDescriptor)dds.next();
            if (diskDescriptor.isInDest())
            {
                disks.add(diskDescriptor.getDisk());
            }
        }
        Collection spares = containerDescriptor.getSpares();
        // spmSpecific stays null when the descriptor has no SPM-specific objects.
        Object[] spmSpecific = null;
        if (containerDescriptor.getSpmSpecificObjects() != null)
        	spmSpecific = containerDescriptor.getSpmSpecificObjects().toArray();
        return reconfigureContainer(containerDescriptor.getSourceContainer(), containerDescriptor.getType(),
                                    containerDescriptor.getContainerSize(), diskDescriptors, spares,
                                    containerDescriptor.getStripeSize(), containerDescriptor.getContainerParameters(), spmSpecific);
    }

    public abstract Status createContainer(int type, long size, Sequence diskDescriptors,
                                     Collection spares, String label, long stripeSize,
                                     ContainerParameters parameters, Object[] spmSpecificObjects);

    /**
     * Based on the type of RAID passed, this method returns the array characteristic.
     **/
    public ArrayCharacteristics getArrayCharacteristics(int raidType)
    {
         // This returns null for types without an entry, and a type outside 0..14 throws
         // ArrayIndexOutOfBoundsException.
         return arrayCharacteristics[raidType];
    }

    public abstract char[] getAvailableDriveLetters();

    public abstract Cache getCacheInstance();

    public long getChunkSizeGranularityInBytes()
    {
        return chunkSizeGranularityInBytes;
    }

    /**
     * Returns the container IdentitySet for the subsystem..
     **/
    public IdentitySet getContainers()
    {
         StorageSpace contner;
        IdentitySet containers = new IdentitySet();

        // getVirtualDisks creates the set on first use, so it is never null here.
        IdentitySet vdisks = this.getVirtualDisks();

        for (Iterator dskStrm = vdisks.iterator(); dskStrm.hasNext();)
        {
             StorageUnit disk = (StorageUnit)dskStrm.next();
             
             // Each virtual disk contributes the space it presents.
             contner = disk.getSpace();

             containers.add(contner);
        }
        return containers;
    }
    
    /**
     * This method returns the defaultStripeSize
     **/
    public int getDefaultStripeSize()
    {
        return defaultStripeSize;
    }

    /**
     * This method returns A IdentitySet Of DeviceInterfaces And Their Containers.
     **/
    public IdentitySet getDeviceInterFaceAndContainers()
    {
        IdentitySet devInt = this.getDeviceInterfaces();
        IdentitySet containers = this.getContainers();

        // The set is presized to hold both collections.
        IdentitySet devIntContnr = new IdentitySet(devInt.size() + containers.size());

        devIntContnr.addAll(devInt);
        devIntContnr.addAll(containers);
        return devIntContnr;
    }

    /**
     * Returns the maxAccessibleContainers field.
     */
    public long getMaxAccessibleContainers()
    {
        return(maxAccessibleContainers);
    }
    
    /**
     * Returns the maxChunkSizeInBytes field.
     */
    public long getMaxChunkSizeInBytes()
    {
        return maxChunkSizeInBytes;
    }
    
    /**
     * Returns the maxContainerNumber field.
     */
    public long getMaxContainerNumber()
    {
        return maxContainerNumber;
    }
    
    /**
     * This method returns the maximum number of disks for the 
     * type of container requested by the caller.
     * The supported container types are implementation specific.
     */
    public abstract int getMaximumDisks(int type) throws InvalidContainerTypeException;
    
    /**
     * Returns the minChunkSizeInBytes field. 
     */
    public long getMinChunkSizeInBytes()
    {
        return minChunkSizeInBytes;
    }

    /**
     * Returns the minFileSystemSizeInBytes field.
     */
	public long getMinFileSystemSizeInBytes() 
	{
		return minFileSystemSizeInBytes;
	}
		
	/**
	 * This method returns the minimumArraySizeInBytes.
     **/
    public long getMinimumArraySizeInBytes()
    {
        return minimumArraySizeInBytes;
    }

	public abstract long getMinimumContainerSize();

	/**
	 * This method is to return the minimumDisks value.
	 */
	public abstract int getMinimumDisks(int type) throws InvalidContainerTypeException;

	/**
	 * This method is to return minimum extension size value.
	 */
	public abstract long getMinimumExtensionSize(); 

	/**
	 * Returns the IdentitySet of HardDiskUnits 
	 * currently configured as pool spares.
     */
	public IdentitySet getPoolSpares()
	{
		PoolSpareConnection psc;
		Iterator	spConnIter;

        // A new set is built on every call, so changing it does not touch the spare connections.
        IdentitySet spares = new IdentitySet();

		// The set is created on first use, so later callers of getSpareConnections get an empty
		// set rather than null.
		if (spareConnections == null)
		{
			this.spareConnections = new IdentitySet();
		}
		for(spConnIter = spareConnections.stableIterator();spConnIter.hasNext();)
		{
			psc = (PoolSpareConnection)spConnIter.next();
			spares.add(psc.getUnit());
		}
		return spares;
	}
    public abstract String getRAID5CreationMethodTypeString(int methodType);
    
	public  String getRaid1CopyErrorString(int errorIndex)
	{
		// errorIndex must be one of the RAID1_COMPONENT_CHECK codes; any other value throws
		// ArrayIndexOutOfBoundsException.
		return (String)raid1CopyError.elementAt(errorIndex);
	}
    
    /**
     * Return the spaceAlignmentInBytes.
     */
    public long getSpaceAlignmentInBytes()
    {
        return spaceAlignmentInBytes;
    }
    
    /**
    * Returns the pool spare connections of this subsystem; may be null.
    */
    public IdentitySet getSpareConnections()
    {
        return spareConnections;
    }
    
    /**
     * This method returns appropriate values associated with the type of container requested by the caller.  
     * The supported file system types are implementation specific.
     **/
    public abstract int[] getSupportedFileSystemTypes();
    
    /**
     * This method returns the methods available via the lower level.
     */
    public abstract Object[][] getSupportedRAID5CreationMethods();
    
    /**
     * This method returns appropriate values associated with the type of container requested by the caller.  
     * The supported container types are implementation specific.
     **/
    public abstract int[] getSupportedRaidTypes();

    /**
     * Returns the RAID types the given container can be changed to,
     * based on its geometry type, or null if none are supported.
     **/
    public int[] getSupportedRaidTypes(Container container)
    {
	int raidPair[];

		// Geometries 0 and 1 may become 0, 1, 4 or 5, and geometries 4 and 5 may become 0, 4 or 5.
		// Any other geometry gives null. A new array is built on every call.
		switch(container.getGeometryType())
		{
			case 0:
				raidPair =  new int[]{0, 1, 4, 5};
				break;
			case 1: 
				raidPair =  new int[]{0, 1, 4, 5};
				break;
			case 4: 
				raidPair =  new int[]{0, 4, 5};
				break;
			case 5: 
				raidPair =  new int[]{0, 4, 5};
				break;
			default:
				raidPair = null;
		}
	return raidPair;
	
    }
    
    /**
     * This method returns appropriate values associated with the type of container requested by the caller.  
     * The stripe sizes are returned in # of bytes.  
     * The supported strip sizes are implementation specific.
     **/
    public abstract int[] getSupportedStripeSizes();

    public long getTotalFreeSpace()
    {
    	Pragma_neverForward();
        long totalSize = 0;
        IdentitySet devInts = this.getDeviceInterfaces();
        
        for (Iterator devIntIter = devInts.stableIterator(); devIntIter.hasNext();)
        {
             DeviceInterface devInt = (DeviceInterface)devIntIter.next();

            for (Iterator diskIter = devInt.getDeviceSet().stableIterator();diskIter.hasNext();)
            {
                 Device disk = (Device)diskIter.next();
                
                if (disk instanceof HardDiskUnit)
                {
					// Only initialized HardDiskUnits are counted; other devices are ignored. The
					// sum is not stored in the totalFreeSpace field.
					if (((HardDiskUnit)disk).isInitialized()) // don't add un-usable space...
					    totalSize += ((HardDiskUnit)disk).getTotalFreeSpace();
                }
            }
        }
        return totalSize;
    }
    
    public long getTotalUsedSpace()
    {
        Pragma_neverForward();
        long totalSize = 0;
        IdentitySet devInts = this.getDeviceInterfaces();

        for (Iterator devIntIter = devInts.stableIterator(); devIntIter.hasNext();)
        {
            DeviceInterface devInt = (DeviceInterface)devIntIter.next();

            for (Iterator diskIter = devInt.getDeviceSet().stableIterator();diskIter.hasNext();)
            {
                Device disk = (Device)diskIter.next();
                
                if (disk instanceof HardDiskUnit)
                {
                	// Only initialized HardDiskUnits are counted; the sum is not stored in the
                	// totalUsedSpace field.
                	if (((HardDiskUnit)disk).isInitialized()) // don't sum un-usable space...
                	totalSize += ((HardDiskUnit)disk).getTotalUsedSpace();
                }
            }
        }
        return totalSize;
    }

    /**
    * This method returns A IdentitySet Of Containers representing the 
	* virtual disk objects presented and accessed by products presenting 
	* both DeviceInterfaces and Containers.
    **/
    public IdentitySet getVirtualDisks()
    {
        if (this.virtualDisks == null)
        {
            this.virtualDisks = new IdentitySet();
        }
        return this.virtualDisks;
    }
	/**
     * Check to see if array type returns a parity space requirement
     */

    protected boolean hasParityDisk(int type)
    {
        // calculateContainer reserves one disk's worth of space for these types, except type 6,
        // which computes its own parity count.
        switch (type)
        {               
            case 2:
            case 3:
            case 4:
            case 6:
                return true;
            default:
                return false;
        }
    }

    public boolean isAssignedSpareSupport()
    {
        return assignedSpareSupport;
    }

	/**
	 * Checks whether the copy direction between the given drives is correct.
	 * By default every direction is accepted.
	 */
    public boolean isCorrectDirection(HardDiskUnit sourceHDU, HardDiskUnit targetHDU)
	{
		// By default every direction is accepted.
		return true;
	}

	/**
	 * Returns true if lower level can handle creating a RAID 5 array by clearing.
     */
    public abstract boolean isCreateRaid5ByClearSupported();

	/**
	 * Returns true if lower level can handle creating a RAID 5 array by verifying.
     */
    public abstract boolean isCreateRaid5ByVerifySupported();

    /**
     * Returns true if lower subsystem supports the methods passed in.
     */
    public abstract boolean isCreateRaid5MethodSupported(int creationMethod);

    /**
     * Returns true if lower object can handle custom sizes.
     */
    public boolean isCustomSizeCapable()
    {
        return customSizeCapable;
    }

    public boolean isFilesystemCapable()
    {
        return filesystemCapable;
    }

    public boolean isMaintenanceMode()
    {
        return maintenanceMode;
    }

    /**
     * Checks to see if the given type of array uses mirroring. 
     */

    protected boolean isMirrorType(int type)
    {
        // calculateContainer halves the usable size for these types and needs an even disk count
        // for them.
        switch (type)
        {
            case 1:
            case 5:
                return true;
            default:
                return false;
        }
    }
    
    public boolean isOCECapable()
    {
        return OCECapable;
    }

    public boolean isPoolSpareSupport()
    {
        return poolSpareSupport;
    }
    
    /**
     * Checks to see if the read cache setting is supported by the lower layer.
     */
    public abstract boolean isReadCacheSettingSupported();
    
    /**
     * Returns true if lower object can handle the reconfiguration of stripe sizes
     * on an already exsiting array.
     */
    public boolean isReconfigStripeSizeChangeable()
    {
        return reconfigStripeSizeChangeable;
    }
    
    public boolean isReconfigurationInProgress()
    {
        return reconfigurationInProgress;
    }

    public boolean isReconfigureCapable()
    {
        return reconfigureCapable;
    }
    
    /**
     * Returns whether or not the lower level object supports snapshot backup/restore.
     */
    public boolean isSnapshotBackupSupport()
    {
        return snapshotBackupSupport;
    }

    /**
     * Checks to see if the write cache setting is supported by the lower layer.
     */
    public abstract boolean isWriteCacheSettingSupported();

    public abstract Status reconfigureContainer(Container container, int type, long size,
                                     Sequence diskDescriptors, Collection spares, long stripeSize, 
                                     ContainerParameters parameters, Object[] spmSpecificObjects);
    
    /**
     * Given a list of HardDiskUnits the method removes 
     * their associated PoolSpareConnections and clears
     * them of this role.
     **/
    public Status removePoolSpare(IdentitySet spareUnits) {
        Transaction transaction = null;
        
        if (spareConnections == null) {
            return new Status(1);
        }
        
        Iterator spUnitIter = spareUnits.stableIterator();
        
        while (spUnitIter.hasNext()) {
            HardDiskUnit unit = (HardDiskUnit) spUnitIter.next();
            for (Iterator spConnectionIter = spareConnections.stableIterator(); spConnectionIter
                    .hasNext();) {
                PoolSpareConnection psc = (PoolSpareConnection) spConnectionIter.next();

                HardDiskUnit spUnit = psc.getUnit();
                
                // Units are matched by reference.
                if (spUnit == unit) {
                    // If a Transaction is current, the removal joins it. If none is current, one
                    // is started and committed right after this removal. If the current
                    // transaction is some other kind, the removal happens without begun and
                    // completed events.
                    AbstractTransaction t = Transaction.current();
                    if (t == null) {
                        transaction = new Transaction();
                        transaction.begin();
                    }
                    else if (t instanceof Transaction) {
                        transaction = (Transaction)t;
                    }
                    
                    if (transaction != null) {
                        OperationBegunEvent begunEvent = new OperationBegunEvent(spUnit, "pool spare");
                        transaction.beginOperation(begunEvent);
                    }
                    
                    /* this destroys the pool spare connection */
                    psc.setUnit(null);
                    psc.setSubsystem(null);
                    
                    if (transaction != null) {
                        transaction.endOperation( new OperationCompletedEvent(spUnit, "poolSpareRemoved"));
                        if (t == null) {
                            transaction.commit();
                        }
                    }
                    // only the first matching connection is removed
                    break;
                }
            }
        }
        // The result is always status 1; units with no connection are skipped without notice.
        return new Status(1);
    }

    public void setAssignedSpareSupport(boolean aAssignedSpareSupport)
    {
        assignedSpareSupport = aAssignedSpareSupport;
    }

    public void setChunkSizeGranularityInBytes(long aChunkSizeGranularityInBytes)
    {
        chunkSizeGranularityInBytes = aChunkSizeGranularityInBytes;
    }
    
    /**
     * Set whether or not this array supports custom sizes.
     */
    public void setCustomSizeCapable(boolean isCapable)
    {
        customSizeCapable = isCapable;
    }
    
    /**
     * Set whether or not the RAID Engine can create filesystems.
     */
    public void setFilesystemCapable(boolean isFsCapable)
    {
        filesystemCapable = isFsCapable;
    }
    
    public void setMaintenanceMode(boolean aMaintenanceMode)
    {
        maintenanceMode = aMaintenanceMode;
    }
    
    /**
     * Sets the maximum/preferred number of containers that the subsystem
     * can accomodate.
     * 
     * @param  aMaxAccessibleContainers long data type.
     */
	public void setMaxAccessibleContainers( long aMaxAccessibleContainers ) 
	{
		maxAccessibleContainers = aMaxAccessibleContainers;
	}
	
    /**
     * Set maximum chunk size in bytes.
     */
    public void setMaxChunkSizeInBytes(long aMaxChunkSizeInBytes)
    {
        maxChunkSizeInBytes = aMaxChunkSizeInBytes;
    }
	
	/**
	 * This method sets the maximum number of containers exposed by the sub
	 * system.
	 * @param aMaxContainerNumber - a long value.
	 */
    public void setMaxContainerNumber(long aMaxContainerNumber)
    {
        maxContainerNumber = aMaxContainerNumber;
    }
    
    /**
     * Set minimum chunk size in bytes.
     */
    public void setMinChunkSizeInBytes(long aMinChunkSizeInBytes)
    {
        minChunkSizeInBytes = aMinChunkSizeInBytes;
    }
    
    /**
     * Sets the minFileSystemSizeInBytes field.
     */
    public void setMinFileSystemSizeInBytes(long aMinFileSystemSizeInBytes)
    {
        minFileSystemSizeInBytes = aMinFileSystemSizeInBytes;
    }
    
	/**
	 * This method sets the minimumArraySizeInBytes field.
     */
    public void setMinimumArraySizeInBytes(long aMinimumArraySizeInBytes)
    {
        minimumArraySizeInBytes = aMinimumArraySizeInBytes;
    }

    /**
     * Set whether or not the RAID Engine can support Online Capacity Expansion.
     */
    public void setOCECapable(boolean isCapable)
    {
        OCECapable = isCapable;
    }
    
    public void setPoolSpareSupport(boolean aPoolSpareSupport)
    {
        poolSpareSupport = aPoolSpareSupport;
    }
    
    /**
     * Set whether or not the stripe size can be changed on reconfiguration.
     */
    public void setReconfigStripeSizeChangeable(boolean isChangeable)
    {
        reconfigStripeSizeChangeable = isChangeable;
    }
    
    public void setReconfigurationInProgress(boolean aReconfigurationInProgress)
    {
        reconfigurationInProgress = aReconfigurationInProgress;
    }
    
    /**
     * Set whether or not this array can be reconfigured.
     */
    public void setReconfigureCapable(boolean isCapable)
    {
        reconfigureCapable = isCapable;
    }
    
    /**
     * Sets whether or not the lower level object supports snapshot backup/restore.
     */
    public void setSnapshotBackupSupport(boolean aSnapshotBackupSupport)
    {
        snapshotBackupSupport = aSnapshotBackupSupport;
    }

    /**
     * Set space alignment in bytes.
     */
    public void setSpaceAlignmentInBytes(long aSpaceAlignmentInBytes)
    {
        spaceAlignmentInBytes = aSpaceAlignmentInBytes;
    }
}
