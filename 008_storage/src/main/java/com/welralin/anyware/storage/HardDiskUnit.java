package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Collection;
import java.util.Iterator;

/**
 * A disk's top space is either used whole or split into subspaces. Each size query below reads
 * only one of those two levels, chosen by whether the subspace set is empty.
 */
public class HardDiskUnit extends DiskUnit {

	public IdentitySet containerSpareConnections;
	public IdentitySet subsystemSpareConnections;
   public boolean initialized = true;
   public boolean legacyDisk = false;
   public boolean blinking = false;
   public int blinkTimeoutValue= 0;
   public boolean osPartExists = false;
   
   public static final boolean BLINKING= true; 
   public static final boolean NOT_BLINKING = false;

static {

    // Updates to the blinking field raise a deviceBlinkStateChanged event
    Class hardDiskUnitClass = HardDiskUnit.class;
    ClassDescriptor cd  = ClassDescriptor.forClass(hardDiskUnitClass);

    // The first argument must match the field name; renaming blinking without changing this string
    // drops the deviceBlinkStateChanged event.
    cd.noteUpdatesTo("blinking",   "deviceBlinkStateChanged");
}

/**
 * Creates a new hard disk unit.
 */
public static HardDiskUnit createHardDiskUnit()
{
    Class hardDiskUnitClass = HardDiskUnit.class;
    // The cast assumes the factory returns an instance of the class passed in.
    return (HardDiskUnit)ObjectFactory.createHardwareObject(hardDiskUnitClass);
}


/**
 * Format request.
 * @return the operation status.
 */
public Status format()
{
    
    return new Status(5); 
}


/**
 * Returns the blink timeout value for the hard disk LED.
 */
public int getBlinkTimeoutValue()
{
    return blinkTimeoutValue;
}

/** Returns an IdentitySet of the containers populated on this unit.
 * @returns IdentitySet of the populated containers, or null if the unit has no space.
 */
public IdentitySet
getContainers()
{    
    // A null result (no top space) differs from an empty set (space exists but no container uses
    // it), so callers must check for both.
    IdentitySet containers = new IdentitySet();
    StorageSpace topSpace = getSpace();
	
	if (topSpace == null) return null;
    if (!topSpace.getSubspaces().isEmpty()) {
        for (Iterator subSpaces = topSpace.getSubspaces().stableIterator(); subSpaces.hasNext();) {
            StorageSpace space = (StorageSpace)subSpaces.next();

            // Free subspaces have no container to report.
            if ( !space.isUtilized() )
                continue;

            if ( space.getSuperelement() instanceof Container)
            {
                Container container = (Container)space.getSuperelement();

                // One level of nesting is lifted: a container inside another container is reported
                // as the outer one. Deeper levels are not climbed.
                if ( container.getSuperelement() instanceof Container)
                    containers.add( container.getSuperelement() );
                else
                    containers.add( container );
            }
        }
        return containers;    
    } else {
        if (topSpace.isUtilized())
        {
            if ( topSpace.getSuperelement() instanceof Container ) 
            {
                Container container = (Container)topSpace.getSuperelement();
                if ( container.getSuperelement() instanceof Container)
                    containers.add( container.getSuperelement() );
                else
                    containers.add( container );
            }
        }
    }
    return containers;
}


/**
 * Calculates the maximum free space for a hard disk.
 * @return the maximum free space
 */
public long getMaxFreeSpace()
{
    long maxSize = 0;
	IdentitySet subspaces ;
	
    StorageSpace topSpace = getSpace();
	
	if (topSpace == null) return 0;

    subspaces = topSpace.getSubspaces();
	// Only the largest single free subspace counts, not the sum. For example, free runs of 100 and
	// 300 blocks of 512 bytes give 153600.
	if ((subspaces != null) && (!subspaces.isEmpty())) {
		for(Iterator subSpaceIter = subspaces.stableIterator(); subSpaceIter.hasNext();) {
			StorageSpace space = (StorageSpace)subSpaceIter.next();
			if ( !space.isUtilized()) {
				long spaceSize = space.getBlockSize() * space.getNumberOfBlocks();
				if (spaceSize > maxSize)
					maxSize = spaceSize;
			}
		}
		return maxSize;
	}

    // With no subspaces, the whole top space is either free or in use.
    return topSpace.isUtilized() ? 0: topSpace.getBlockSize() * topSpace.getNumberOfBlocks();    
}

/**
 * Calculates the maximum free space for a disk or any disk being part of a container.
 * @param container Container whose space on this disk counts as free.
 * @return the maximum free space
 */

public long getMaxFreeSpace(Container container)
{
    long usedSize = 0;
    long maxFreeSize = getMaxFreeSpace();	
    // A non-null result implies getSpace() is non-null, so topSpace below is only read after that
    // check has passed.
    StorageSpace usedSpace = getStorageSpace(container);
    if (usedSpace != null)
    {
        usedSize = usedSpace.getBlockSize() * usedSpace.getNumberOfBlocks();;
        StorageSpace topSpace = getSpace();
        if (!topSpace.getSubspaces().isEmpty()) 
        {
            for (Iterator subSpaces = topSpace.getSubspaces().stableIterator(); subSpaces.hasNext();) 
            {
                StorageSpace space = (StorageSpace)subSpaces.next();
                if (space.isUtilized()) {
                    continue;
                }

                // endBlock is one past the last block, so equality with the other start means the
                // runs touch with no gap.
                long endBlock = space.getStartBlock() + space.getNumberOfBlocks();

                // Add free spaces adjacent to the container's space
                if ( (endBlock == usedSpace.getStartBlock()) ||
                     ((usedSpace.getStartBlock() + usedSpace.getNumberOfBlocks()) == space.getStartBlock()) )
                {
                    // Touching free runs on both sides are added. For example, a container at
                    // blocks 100-149 with free runs 80-99 and 150-179, at 512 bytes a block, gives
                    // (50+20+30)*512 = 51200.
                    usedSize += space.getNumberOfBlocks() * space.getBlockSize();
                }
            }
        }
    }
	// Returns whichever is larger: the container's space with its touching free runs, or the
	// largest free run anywhere on the disk.
	if(usedSize > maxFreeSize) {
		return usedSize;
	}
	else {
		return maxFreeSize;
	}
}

/** 
* Returns the StorageSpace used by the specified Container.
* @param container ref to Container
* @return ref to StorageSpace.
*/
public
StorageSpace
getStorageSpace(Container container)
{
    StorageSpace topSpace = getSpace();
    StorageSpace usedSpace = null;

	if (topSpace == null) return null;
    if (!topSpace.getSubspaces().isEmpty()) 
    {
        for (Iterator subSpaces = topSpace.getSubspaces().stableIterator(); subSpaces.hasNext();) {
            StorageSpace space = (StorageSpace)subSpaces.next();
            if (space.isUtilized()) {
                // This is an identity comparison. The first utilized subspace owned by the
                // container wins, so a container holding two subspaces here reports only one.
                if ((space.getSuperelement() == container)) {
                    usedSpace = space;
					break;
                }
            }
        }
    } else {
        if (topSpace.isUtilized() && (topSpace.getSuperelement() == container)) 
        {
            usedSpace = topSpace;
        }
	}

    return usedSpace;
}


/** Calculate the total free space available on a hard disk unit.
 * @returns total free space.
 */
public long
getTotalFreeSpace()
{
    long totalSize = 0;
    StorageSpace topSpace = getSpace();
	
	if (topSpace == null) return 0;

    if (!topSpace.getSubspaces().isEmpty()) {
        for(Iterator subSpaces = topSpace.getSubspaces().stableIterator(); subSpaces.hasNext();) {
            StorageSpace space = (StorageSpace)subSpaces.next();
            
            if ( !space.isUtilized() ) 
            {
                // This sums all free subspaces, unlike getMaxFreeSpace, which keeps only the
                // largest.
                long spaceSize = space.getBlockSize() * space.getNumberOfBlocks();
                totalSize += spaceSize;
            }
        }
        return totalSize;
    } else {
        return topSpace.isUtilized() ? 0: topSpace.getBlockSize() * topSpace.getNumberOfBlocks();    
    }
}



/** Calculate the total free space available on a hard disk unit or
 *  any disk being part of the container.
 * @param container.
 * @returns total free space.
 */
public long
getTotalFreeSpace (Container container)
{
    long totalSize = 0;
    totalSize = getTotalFreeSpace();       // Get all the free space.	
    StorageSpace usedSpace = getStorageSpace(container);
    if (usedSpace != null)
    {
        // The container's own space is counted as free on top of the disk's free space. Unlike
        // getMaxFreeSpace(Container), no adjacency is required.
        totalSize += usedSpace.getBlockSize() * usedSpace.getNumberOfBlocks ();
    }
    return totalSize;
}

/** Calculate the total used space on a hard disk unit.
 * @returns total used space.
 */
public long
getTotalUsedSpace()
{
    long totalSize = 0;
    StorageSpace topSpace = getSpace();

	if (topSpace == null) return 0;

    if (!topSpace.getSubspaces().isEmpty()) {
        for(Iterator subSpaces = topSpace.getSubspaces().stableIterator(); subSpaces.hasNext();) {
            StorageSpace space = (StorageSpace)subSpaces.next();
            // Utilized spaces with no superelement are left out, so used plus free can be less
            // than the disk size.
            if (space.isUtilized() && (space.getSuperelement() != null) ){
                long spaceSize = space.getBlockSize() * space.getNumberOfBlocks();
                totalSize += spaceSize;
            }
        }
        return totalSize;
    } else {
        return ( topSpace.isUtilized() && (topSpace.getSuperelement() != null) )?
                              topSpace.getBlockSize() * topSpace.getNumberOfBlocks() : 0;     
    }
}

/**
 * Initialize request; marks the unit as initialized.
 * @param unconditional whether the operation continues if the disk fails to open
 * @return the operation status.
 */
public Status initialize( boolean unconditional )
{
    initialized = true;

    return new Status( 5);    
}

/** Tells whether disk is assigned as dedicated spare. */
public boolean
isAssignedSpare()
{
    // A null set and an empty set both mean no dedicated spare assignment.
    if ( (containerSpareConnections != null) && !containerSpareConnections.isEmpty() )
    {
        return true;
    }
    return false;
}

/** Tells whether disk is available as a pool spare; true when initialized.
 */
public boolean
isAvailableAsPoolSpare()
{
     if(initialized) {
		return true;
        }
		return false;
}


/** Tells whether disk is available as a spare for the specified Container;
 *  true when initialized.
 */
public boolean
isAvailableAsSpare( Container ctr)
{
     if(initialized) {
		return true;
        }
		return false;
}


/**
 * A disk is available for array if it has no tasks, is initialized,
 * has availability 3, is in use and has unutilized space.
 **/
public boolean
isAvailableForArray()
{
	// first, make sure it has no active jobs
	IdentitySet tasks = getTasks();	
	// getTasks() is read outside the try below, so it must not return null.
	if ( !tasks.isEmpty() )
	{
		return false;
	}

    StorageSpace topSpace = getSpace();

    if ( initialized                                       // initialized
           && (getAvailability() == LogicalElement.RUNNING)  // normal availability
           && inUse )                                            // and in use)
    {
        // available if any subspace is not utilized
        try {
            // A missing top space or subspace set throws NullPointerException here, which the
            // catch turns into "not available".
            if (!topSpace.getSubspaces().isEmpty()) {
                for(Iterator subSpaces = topSpace.getSubspaces().stableIterator(); subSpaces.hasNext();) {
                    StorageSpace space = (StorageSpace)subSpaces.next();
                    if (!space.isUtilized()) {
                        return true;
                    }
                }
                return false;
            } else {
                if (topSpace.isUtilized()) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (NullPointerException e) {
            return false;
        }
    }

    return false;
}


/** Gets the current state of the blinking attribute */
public boolean isBlinking() {

    return blinking;
}

/** Is the unit initialized. */
public boolean isInitialized()
{
    return ( this.initialized);
}

/** Holds value of property legacyDisk. */
public boolean isLegacyDisk()
{
    return legacyDisk;
}

/**
 * Tells whether the disk has an OS partition.
 */
public boolean isOsPartExists() {
	return(osPartExists);
}
/**
 * Tells whether disk is used as global spare.
 */
public boolean
isPoolSpare()
{
    if( (subsystemSpareConnections != null) && !subsystemSpareConnections.isEmpty() )
    {
        return true;
    }
    return false;
}


/**
 * A disk is used in array if any of its subspacess are used in array
 * @return  true if used
 */
public boolean isUsedInArray()
{
	return this.isUsedInArray(null);
}

/**
 * A disk is used in array if the specified container uses part of disk space
 * @return  true if used
 */
public boolean isUsedInArray( Container ctr)
{
	StorageSpace topSpace = getSpace();

	if (	initialized                                       // initialized 
				&& inUse )                                            // and in use)
	{
		// used if a utilized subspace belongs to the container
		try 
		{
			if (!topSpace.getSubspaces().isEmpty()) 
			{
				for(Iterator subSpaces = topSpace.getSubspaces().stableIterator(); subSpaces.hasNext();) {
					StorageSpace space = (StorageSpace)subSpaces.next();
					if (space.isUtilized()) 
					{
						// With ctr null, any utilized space answers true.
						if( ctr == null) return true;
						if( space.getSuperelement() == ctr) return true;
					}
				}
			} 
			else 
			{
				if (topSpace.isUtilized()) 
				{
					if( ctr == null) return true;
					if( topSpace.getSuperelement() == ctr) return true;
				}
			}
			// Check nested containers down the hierarchy
			Collection subContainers = ctr.getSubelements();
			// This is reached with ctr null only when no space is utilized. ctr.getSubelements()
			// above then throws, and the catch returns false.
			if( !subContainers.isEmpty() )
			{
				StorageSpace subSpace;

				for( Iterator ctrsIt = subContainers.iterator(); ctrsIt.hasNext();)
				{
					subSpace = (StorageSpace)ctrsIt.next();
					// The first subelement that is not a Container ends the whole search with
					// false, even if later siblings would match.
					if( ! ( subSpace instanceof Container) )
					{
						return false;
					}
					else
					{
						// Recursion rechecks this disk's spaces against each nested container, so
						// the disk counts as used if any container below ctr owns a space here.
						if( isUsedInArray((Container)subSpace) == true )
						{
							 return true; 
						}
					}
				}
			}
		} 
		catch (NullPointerException e) {
		}
	}
	return false;
}
/**
 * Sets the blink timeout value for the LED.
 */

    
public void setBlinkTimeoutValue(int blinkTimeoutVal)
{
    blinkTimeoutValue = blinkTimeoutVal; 
}



/** Sets the blinking attribute to the specified value.
 */
public void setBlinking(boolean isBlinking) { 
 
    // This update is the one the static block registers for deviceBlinkStateChanged.
    this.blinking = isBlinking;
}

/** Set the initialized attribute. */
public void setInitialized( boolean initialized )
{
    this.initialized = initialized;
}

/** Set the legacy disk flag. */
public void setLegacyDisk(boolean legacyDisk)
{
      this.legacyDisk = legacyDisk;
}

/**
 * Sets the flag telling whether the disk has an OS partition.
 */
public void setOsPartExists(boolean exists) {
	osPartExists = exists;
}
/** 
 * Verify request.
 * @param replace whether bad blocks are replaced
 * @return the operation status.
 */ 
public Status verify( boolean replace )
{
   return new Status(5);
}


}
