package com.welralin.anyware.storage;

/**
 * Pairs a storage subsystem with an int handle. Until the setters run, subsystem is null and
 * handle is 0, and neither setter checks its argument.
 */
public class StorageSubsystemSession {

    private StorageSubsystem subsystem;

    private int handle;

    /**
     * Method to get the field handle
     * 
     * @return int - handle
     */
    public int getHandle() {
        return handle;
    }

    /**
     * Method to get the field subsystem
     * 
     * @return com.welralin.anyware.storage.StorageSubsystem - subsystem
     */
    public com.welralin.anyware.storage.StorageSubsystem getSubsystem() {
        return subsystem;
    }

    /**
     * Method to set the field handle
     * 
     * @param handle -
     *            handle
     */
    public void setHandle(int handle) {
        this.handle = handle;
    }

    /**
     * Method to set the field subsystem
     * 
     * @param subsystem -
     *            subsystem
     */
    public void setSubsystem(com.welralin.anyware.storage.StorageSubsystem subsystem) {
        this.subsystem = subsystem;
    }

}
