package com.welralin.anyware.storage;

import com.solvino.coordinator.queryMgr.ValueComparator;

/**
 * Compares disk descriptors by the maximum free space of their disks.
 */
public class MaxFreeComparator extends ValueComparator
{

    public static String fileVersion = "$Revision$";

	public MaxFreeComparator()
	{
	}

	public MaxFreeComparator(String comp)
	{
		super(comp);
	}


	/**
	 * A Lower Interface API used by the query manager to compare objects
	 */
	public boolean compare(Object result, Object match)
	{
	    long l, r;
		DiskDescriptor leftD = (DiskDescriptor) result;
		DiskDescriptor rightD = (DiskDescriptor) match;

		// We need to get the DiskDescriptors left and right down into their DiskUnits.
		// Then we can get the max free space.

		if (leftD.isInSource()) { 
			// For a disk in the source container, that container's space plus the free runs
			// touching it count as free.
			l = ((DiskDescriptor)result).getDisk().getMaxFreeSpace(leftD.getSourceContainer());
		}
		else { 
			l = ((DiskDescriptor)result).getDisk().getMaxFreeSpace();
		}
		if (rightD.isInSource()) {
			r = ((DiskDescriptor)match).getDisk().getMaxFreeSpace(rightD.getSourceContainer());
		}
		else { 
			r = ((DiskDescriptor)match).getDisk().getMaxFreeSpace();
		}
		// Codes 0 and 2 both test equality, and 1 and 3 inequality. Any code outside 0 to 7 makes
		// every comparison false.
		switch (comparisonCode) {
			case 0:
			case 2:
				return  l == r;

			case 1:
			case 3:
				return l != r;

			case 4:
				return l < r;

			case 5:
				return l <= r;

			case 6:
				return l > r;

			case 7:
				return l >= r;

			default:
				return false;
		}
	}
}
