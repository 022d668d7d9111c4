package com.welralin.anyware.dptpm;

import com.welralin.anyware.storage.StorageSpace;

public class DPTPartitionDescriptor 
{
	public long handle;			// handle returned by DPT
	public long dptDevicePtr;	// Device pointer in DPT
	public long partitionId;	// ID in DPT
	public long type;			// Partition type.
	public long offset;			// Logical offset.
	public long blockSize;		// Block size.
	public long numberOfBlocks;	// Number of blocks.
	
	public boolean exists = false;
	public StorageSpace space;
	
	/**
	 * Overloads rather than overrides Object.equals. It compares only type, blockSize, offset and
	 * numberOfBlocks, and a null p throws NullPointerException.
	 */
	boolean equals(DPTPartitionDescriptor p)
	{
		if(p.type != type)
			return false;
		if(p.blockSize != blockSize)
			return false;
		if(p.offset != offset)
			return false;
		if(p.numberOfBlocks != numberOfBlocks)
			return false;
		return true;
	}
	
	/**
	 * ld must hold at least seven values in field order; extra values are ignored. exists and
	 * space are left untouched.
	 */
	void setLongs(long ld[])
	{
		int i = 0;
	
		handle = ld[i++];			// handle returned by DPT
		dptDevicePtr = ld[i++];		// Device pointer in DPT
		partitionId = ld[i++];		// ID in DPT
		type = ld[i++];				// Partition type.
		offset = ld[i++];			// Logical offset.
		blockSize = ld[i++];		// Block size.
		numberOfBlocks = ld[i++];	// Number of blocks.
	}
}
