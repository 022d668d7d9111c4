package com.welralin.anyware.storage;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 *  This class is the API class that will be used by the storage plug-in.
 */

public abstract class StorageApi extends BasicObject
{
	/**
	 * This stays 0 until setNumOfSubsystems is called; -1 marks a native load failure.
	 */
	private int numOfSubsystems;
	static transient TraceSwitch storageTraceSwitch = StorageBase.getTraceSwitch();
	protected StoragePm pm;
	protected boolean scanAll; // to indicate whether to poll again or just report from cache.

	abstract public void shutdown();

	public StorageApi() { }

	public int getNumOfSubsystems() { return numOfSubsystems; }

	/**
	 * Returns -1 on native load failure, otherwise the subsystem count, which may be 0.
	 */
	public int init_2() {
		if (numOfSubsystems == -1) // -1 means the native side failed to load
	  {
			trace(storageTraceSwitch, "StorageApi.init(): C side of SPM fails loading");
			return -1;
		}
		else return numOfSubsystems;
	}

	public void setNumOfSubsystems(int num) { numOfSubsystems = num; }
	
	/**
	 * Does nothing here; subclasses that have to poll for info override this.
	 */
	public void startPollingThreads(int seconds, StorageApi api) { }
}
