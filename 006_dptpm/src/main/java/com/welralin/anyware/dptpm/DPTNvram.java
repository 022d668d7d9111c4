package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.Nvram;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * The NVRAM represents the PM's internal NVRAM associated with the
 * adapter. It contains information related to device-level caching.

 */
public class DPTNvram extends Nvram {

    /**
     * Shared by all instances and looked up once, when the class is initialised.
     */
    static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();

    public static String fileVersion = "$Revision$";

    /** Write-Back - one of the values that 'writeCaching' can take on    */
    public static final int CACHE_WRITE_BACK                = 1;
    /** Write-Through - one of the values that 'writeCaching' can take on  */
    public static final int CACHE_WRITE_THROUGH             = 2;
    /** 16k - one of the values that 'predReadAhead', 'predPrefetch' can
     * take on */
    public static final int CACHE_MAX_SIZE_16K     = 16;
    /** 32k - one of the values that 'predReadAhead', 'predPrefetch' can
     * take on */
    public static final int CACHE_MAX_SIZE_32K         = 32;
    /** 64k - one of the values that 'predReadAhead', 'predPrefetch' can
     * take on */
    public static final int CACHE_MAX_SIZE_64K         = 64;
    /** 128k - one of the values that 'predReadAhead', 'predPrefetch' can
     * take on */
    public static final int CACHE_MAX_SIZE_128K         = 128;
    /** 256k - one of the values that 'predReadAhead', 'predPrefetch' can
     * take on */
    public static final int CACHE_MAX_SIZE_256K         = 256;
    /**
     * By default caching is marked unsupported, with 512 Kb of cache and write-back mode. The
     * setters store any value without a range check.
     */
    public boolean supported = false;             // does the PM support \
                        // the caching?
    public long virtualCacheSize = 512;        // How much device memory, in Kb, \
                        // will be used for this \
                        // device's data cache
    public long syncPeriod = 300;              // time, at which  the host's data is \
                        // sync'd with the device
    public int writeCaching = CACHE_WRITE_BACK;// write-through or write-back (deferred)?
    
    /**
     * The default of 16 equals CACHE_MAX_SIZE_16K. The setters do not limit either field to the
     * CACHE_MAX_SIZE constants.
     */
    public int predReadAhead = 16;             // available prediction read ahead
    public int predPrefetch = 16;              // available prediction prefetch
    
    /**
     * Constructor
     */
    public DPTNvram() { super();
    }
    
    /**
     * This function checks the NVRAM's state and detects any
     * corruption and failures.  It does not return any list of
     * units.
     * @return A <b>DPTStatus</b> object describing the reason NV RAM is 
     * unsupported.
     */
    public Status checkState() {
        Pragma_alwaysForward();
        // Always returns the same status whatever the fields hold, because nothing here inspects
        // the NVRAM.
        return new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
    }
    
    // Utility methods to avoid checked exceptions
    static Class class$(String name) {
        // Wraps the checked ClassNotFoundException in NoClassDefFoundError so callers need no
        // throws clause.
        try { return Class.forName(name); }
        catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }    
    /**
     * This function returns a DPTNvram object that materializes this class
     * on an instance basis.
     * @return DPTNvram Hardware Representation of this class
     */
    static Class dptNvramClass = null;
    public static DPTNvram createDPTNvram() {
        
        // The Class is cached lazily in a static field without locking. A race only repeats the
        // lookup, since each lookup resolves the same class.
        DPTNvram obj = ((DPTNvram)ObjectFactory.createHardwareObject
                        (dptNvramClass != null ? dptNvramClass : (dptNvramClass = class$("com.welralin.anyware.dptpm.DPTNvram"))));
        return obj;
    }
    
    /**
     * This function clears the NVRAM contents.
     * @return A <b>DPTStatus</b> object describing the reason PROTOCOL
     * MANAGER unsupported.
     */
    public Status clear() {
        Pragma_alwaysForward();
        // Like checkState, this leaves every field unchanged and returns a fixed status.
        return new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
    }

    public int getPredPrefetch() {
        return predPrefetch;
    }

    public int getPredReadAhead() {
        return predReadAhead;
    }

    public long getSyncPeriod() {
        return syncPeriod;
    }

    public long getVirtualCacheSize() {
        return virtualCacheSize;
    }

    public int getWriteCaching() {
        return writeCaching;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setPredPrefetch(int i) {
        predPrefetch = i;
    }

    public void setPredReadAhead(int i) {
        predReadAhead = i;
    }

    public void setSupported(boolean b) {
        supported = b;
    }

    public void setSyncPeriod(long l) {
        syncPeriod = l;
    }

    public void setVirtualCacheSize(long l) {
        virtualCacheSize = l;
    }

    /**
     * Any int is stored, but only CACHE_WRITE_BACK and CACHE_WRITE_THROUGH are defined for this
     * field.
     */
    public void setWriteCaching(int i) {
        writeCaching = i;
    }

}
