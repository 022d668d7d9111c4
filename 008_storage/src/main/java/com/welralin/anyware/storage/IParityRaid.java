package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;

/**
 * A ParityRaid.
	This interface is meant to be implemented by entities that support parity RAID arrays
 **/
public interface IParityRaid
{
    /** Restores the dead partition.
    */
    
    Status restoreDeadPartition();
}
