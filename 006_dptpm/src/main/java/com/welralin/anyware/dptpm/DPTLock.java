package com.welralin.anyware.dptpm;

import com.solvino.coordinator.BasicObject;

/*
 * Simple boolean class used to synchronized threads running through the 
 * provider.  
 * 
 *
 */
public class DPTLock extends BasicObject {

    private boolean locked = false;

    // The single instance
    private static DPTLock thisLock = null;

    /**
     * Constructor.
     */
    private DPTLock() {

    }

    /** 
     * Returns an instance of this particular lock.
     */
    public static synchronized DPTLock getLock() {

        // The single shared instance is created on first call. All callers share its one locked
        // flag.
        if (thisLock == null) {
            thisLock = new DPTLock();
        }
        return thisLock;
    }

    /**
     * Synchronized so that changes to the flag are seen across threads.
     */
    public synchronized boolean isLocked() {
        return locked;
    }

    public synchronized void setLocked(boolean lock) {
        this.locked = lock;
    }

}
