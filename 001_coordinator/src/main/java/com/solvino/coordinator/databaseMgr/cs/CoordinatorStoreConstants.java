package com.solvino.coordinator.databaseMgr.cs;

/**
 * With 20 frames of 2048 bytes each, 40960 bytes are buffered.
 */
public interface CoordinatorStoreConstants {
	/**
	 * Size of a storage page
	 */
	public final static int PAGE_SIZE = 2048;

	/**
	 * Number of "page frames" in memory
	 */
	public final static int BUFFER_PAGE_FRAMES = 20;

	/**
	 * Number of object ids to be allocated in each commit which increments objectId
	 */
	public final static int ID_BLOCKSIZE = 100;
}
