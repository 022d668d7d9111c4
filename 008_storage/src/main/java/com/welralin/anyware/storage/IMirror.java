package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;

/**
 * A mirror.
   		This interface is meant to be implemented by entities that support mirroring or RAID-1 arrays
 **/
public interface IMirror
{
    
    /** Splits a mirror into two container structures.*/
    
    Status split();
    
    /** Unmirrors (breaks mirror connection). */
    
    Status unmirror();
}
