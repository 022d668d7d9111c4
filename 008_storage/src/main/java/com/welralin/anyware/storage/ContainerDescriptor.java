package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Collection;
import java.util.Iterator;

/**
 * Input and result of a container create or reconfigure: geometry type, sizes, disks, spares and
 * an optional source container whose disks may be reused.
 */
public class ContainerDescriptor
{
	public ContainerParameters containerParameters;
	public long containerSize;
	public Sequence diskDescriptors;
	public String label = null;
	public long perDiskSize;
	public Container sourceContainer;
	public Collection spares;
	public Collection spmSpecificObjects = null;
	public Status status;
	public long stripeSize;
	public int type;

	public ContainerDescriptor ()
	{

	}

	public ContainerParameters getContainerParameters ()
	{
		return containerParameters;
	}

	public long getContainerSize ()
	{
		return containerSize;
	}
	
	public Collection getDiskDescriptors ()
	{
		return diskDescriptors;
	}

	public String getLabel ()
	{
		return label;
	}

	public long getPerDiskSize ()
	{
		return perDiskSize;
	}

	public Container getSourceContainer ()
	{
		return sourceContainer;
	}

	public Collection getSpares ()
	{
		return spares;
	}

	public Collection getSpmSpecificObjects ()
	{
		return spmSpecificObjects;
	}

	public Status getStatus ()
	{
		return status;
	}

	public long getStripeSize ()
	{
		return stripeSize;
	}

	public int getType ()
	{
		return type;
	}

	// marks each descriptor's availability and returns the count of available disks
	public int markAvailableDescriptors (Sequence newDisks)
	{
		int numberOfDisksAvailable = 0;

		Iterator diskIt = newDisks.iterator ();

		while (diskIt.hasNext ()) {
			DiskDescriptor diskDescriptor = (DiskDescriptor)diskIt.next ();
			HardDiskUnit disk = diskDescriptor.getDisk ();

			if (disk.isAvailableForArray () || (sourceContainer != null && sourceContainer.getDisks ().contains (disk))) {
				diskDescriptor.setAvailable (true);
				numberOfDisksAvailable++;
			}
			else {
				diskDescriptor.setAvailable (false);
			}
		}

		return numberOfDisksAvailable;
	}

	/**
	 * Returns 2 for a null sequence and 1 otherwise; sourceContainer must be non-null. Descriptors
	 * are matched by disk identity, every match is flagged, and non-matching descriptors keep
	 * their earlier flags.
	 */
	public int markInSource (Sequence newDisks)
	{
		if (newDisks == null) {
			return 2;
		}

		IdentitySet inSource = sourceContainer.getDisks ();
		Iterator inSourceIt = inSource.iterator ();

		while (inSourceIt.hasNext ()) {
			HardDiskUnit unit = (HardDiskUnit)inSourceIt.next ();
			Iterator diskIt = newDisks.iterator ();

			while (diskIt.hasNext ()) {
				DiskDescriptor descriptor = (DiskDescriptor)diskIt.next ();

				if (unit == descriptor.getDisk ()) {
					descriptor.setInSource (true);
					descriptor.setSourceContainer (sourceContainer);
				}
			}
		}

		return 1;
	}

	public void setContainerParameters (ContainerParameters newContainerParameters)
	{
		this.containerParameters = newContainerParameters;
	}

	/**
	 * @param newSize
	 *                long
	 */
	public void setContainerSize (long newSize)
	{
		containerSize = newSize;
	}

	public void setDiskDescriptors (Sequence newDescriptors)
	{
		diskDescriptors = newDescriptors;
	}

	/**
	 * @param newLabel
	 *                java.lang.String
	 */
	public void setLabel (java.lang.String newLabel)
	{
		label = newLabel;
	}

	public void setPerDiskSize (long newSize)
	{
		perDiskSize = newSize;
	}

	public void setSourceContainer (Container newContainer)
	{
		sourceContainer = newContainer;
	}

	public void setSpares (Collection newSpares)
	{
		spares = newSpares;
	}

	public void setSpmSpecificObjects (Collection newSpmSpecificObject)
	{
		spmSpecificObjects = newSpmSpecificObject;
	}

	public void setStatus (int statusValue)
	{
		// Wraps the raw value in a new Status.
		status = new Status (statusValue);
	}

	public void setStatus (Status newStatus)
	{
		status = newStatus;
	}

	/**
	 * @param newStripeSize
	 *                long
	 */
	public void setStripeSize (long newStripeSize)
	{
		stripeSize = newStripeSize;
	}

	/**
	 * @param newType
	 *                int
	 */
	public void setType (int newType)
	{
		type = newType;
	}
}
