package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.Subsystem;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * This class is the instantiation of a subsystem representing a specific hardware page. For every
 * controller instance there will be single instance of this storage sub system.
 * 
 *@see Subsystem
 */

public abstract class StorageSubsystem extends Subsystem {
    public int subSystemId;

    public String accessMode;

    public long partitionsPerDisk;

    public boolean forceFileSystemVerifyMode;

    public long devicesPerBus;

    public long maxDevicesPerBus;

    public long numberOfBuses;

    public String softwareRev;

    public String biosRev;

    public String hardwareRev;

    public String type;

    public boolean paused;

    public boolean resumeInProgress;

    public boolean rescanInProgress;

    public int platformForBattery;

    public Nvram nvram;

    /**
     * Values for platformForBattery. setPlatformForBattery stores any int, so nothing holds the
     * field to the range 1 to 5.
     */
    public final static int PLATFORM_BAT_REQ_PRESENT = 1;

    public final static int PLATFORM_BAT_REQ_NOTPRESENT = 2;

    public final static int PLATFORM_BAT_OPT_PRESENT = 3;

    public final static int PLATFORM_BAT_OPT_NOTPRESENT = 4;

    public final static int PLATFORM_BAT_NOT_SUPPORTED = 5;

    /**
     * One trace switch shared by every storage subsystem, fetched from StorageBase once when the
     * class loads; static fields are never serialized, whatever the modifier.
     */
    static transient TraceSwitch storageTraceSwitch = StorageBase.getTraceSwitch();

    static {
        // Runs once at class load, before any instance exists. The string "nvram" matches the
        // field name above, so renaming that field means changing this string too.
        ClassDescriptor cd = ClassDescriptor.forClass(StorageSubsystem.class);
        cd.declareAssociation("nvram", Nvram.class, "subsystem");
    }

    /**
     * The driver will invoke this method on the instantiated subsystem object to discover all the
     * device interfaces which belong to it.
     * 
     * <b>Discussion:<b>
     * <p>
     * This method will be called whenever the Coordinator starts up or this subsystem is added to
     * an existing Coordinator. The driver will discover and create all the managed objects
     * belonging to this subsystem.
     * <p>
     * The driver may choose to initialise all its devices during coordinator start up before
     * returning control.
     * 
     * <p>
     * The driver must be also be able to handle concurrent requests for various Anyware system
     * processes such as discovery, fault resolution etc.
     *@returns valid IdentitySet containing the Storage devices or will return an empty IdentitySet
     *         or null
     */
    public abstract IdentitySet discoverDeviceInterfaces();

    /**
     * Method to get the field accessMode
     * 
     * @return String - accessMode.
     */
    public String getAccessMode() {
        return accessMode;
    }

    /**
     * Method to get the field biosRev
     * 
     * @return String - biosRev
     */
    public String getBiosRev() {
        return biosRev;
    }

    /**
     * Method to get the field devicesPerBus
     * 
     * @return long - devicesPerBus
     */
    public long getDevicesPerBus() {
        return devicesPerBus;
    }

    /**
     * Method to get the field hardwareRev
     * 
     * @return String - hardwareRev
     */
    public String getHardwareRev() {
        return hardwareRev;
    }

    /**
     * Method to get the field maxDevicesPerBus
     * 
     * @return long - maxDevicesPerBus
     */
    public long getMaxDevicesPerBus() {
        return maxDevicesPerBus;
    }

    /**
     * Method to get the field numberOfBuses
     * 
     * @return long - numberOfBuses
     */
    public long getNumberOfBuses() {
        return numberOfBuses;
    }

    /**
     * Method to get the field nvram
     * 
     * @return Nvram - nvram
     */
    public Nvram getNvram() {
        return nvram;
    }

    /**
     * Method to get the field partitionsPerDisk
     * 
     * @return long - partitionsPerDisk
     */
    public long getPartitionsPerDisk() {
        return partitionsPerDisk;
    }

    /**
     * Method to get the field platformForBattery
     * 
     * @return int - platformForBattery
     */
    public int getPlatformForBattery() {
        return platformForBattery;
    }

    /**
     * Method to get the field softwareRev
     * 
     * @return String - softwareRev
     */
    public String getSoftwareRev() {
        return softwareRev;
    }

    /**
     * Method to get the field subSystemId
     * 
     * @return int - subSystemId
     */
    public int getSubSystemId() {
        return subSystemId;
    }

    /**
     * Method to get the field type
     * 
     * @return String - type
     */
    public String getType() {
        return type;
    }

    /**
     * This method forms part of the inherited lifecycle. In addition to what
     * it does in the base class, it creates the deviceInterfaces IdentitySet before
     * returning to its caller.
     */
    public void init() {
        // Base init runs first. The fresh empty set assigned after it replaces whatever the base
        // left in deviceInterfaces, so each init starts with no device interfaces.
        super.init();

        // All storage subsystems always have device interfaces
        super.deviceInterfaces = new IdentitySet();
    }

    /**
     * Method to get the field paused
     * 
     * @return boolean - paused
     */
    public boolean isPaused() {
        // Reads the flag without synchronization, so a value set on another thread is not
        // guaranteed to be visible here.
        return paused;
    }

    /**
     * Method to get the field rescanInProgress
     * 
     * @return boolean - rescanInProgress
     */
    public boolean isRescanInProgress() {
        return rescanInProgress;
    }

    /**
     * Method to get the field resumeInProgress
     * 
     * @return boolean - resumeInProgress
     */
    public boolean isResumeInProgress() {
        return resumeInProgress;
    }

    /**
     * The driver must implement this method if it supports the pause IO function
     * on this subsystem or its Devices.
     * 
     * @param timeInSeconds
     *  Timeout period in seconds
     *@returns a <i>Status<i>; this default implementation always returns status code 5
     */
    public Status pauseIO(int timeInSeconds) {
        // Default for drivers without pause support. The timeout is ignored and status code 5 is
        // returned, the same code rescan and resumeIO return. Nothing here changes paused.
        return new Status(5);
    }

    /**
     * The driver must implement this method if it supports the rescan devices function
     * on this subsystem or it children Devices, to determine if any new Devices
     * have appeared supported by the driver.
     *@returns a <i>Status<i>; this default implementation always returns status code 5
     */
    public Status rescan() {
        // Default for drivers without rescan support; rescanInProgress is neither read nor set
        // here.
        return new Status(5);
    }

    /**
     * The driver must implement this method if it supports resuming normal operation
     * of this subsystem after it has been paused.
     *@returns a <i>Status<i>; this default implementation always returns status code 5
     */
    public Status resumeIO() {
        // Default for drivers without resume support; paused and resumeInProgress are left as they
        // were.
        return new Status(5);
    }

    /**
     * Method to set the field accessMode
     * 
     * @param avail -
     *            accessMode
     */
    public void setAccessMode(String avail) {
        this.accessMode = avail;
    }

    /**
     * Method to set the field biosRev
     * 
     * @param aBiosRev -
     *            biosRev
     */
    public void setBiosRev(String aBiosRev) {
        biosRev = aBiosRev;
    }

    /**
     * Method to set the field devicesPerBus
     * 
     * @param newDevicesPerBus -
     *            devicesPerBus
     */
    public void setDevicesPerBus(long newDevicesPerBus) {
        devicesPerBus = newDevicesPerBus;
    }

    /**
     * Method to set the field hardwareRev
     * 
     * @param aHardwareRev -
     *            hardwareRev
     */
    public void setHardwareRev(String aHardwareRev) {
        hardwareRev = aHardwareRev;
    }

    /**
     * Method to set the field maxDevicesPerBus
     * 
     * @param newMaxDevicesPerBus -
     *            maxDevicesPerBus
     */
    public void setMaxDevicesPerBus(long newMaxDevicesPerBus) {
        // No check ties this to devicesPerBus or numberOfBuses. Any long, including zero or a
        // negative value, is stored as given.
        maxDevicesPerBus = newMaxDevicesPerBus;
    }

    /**
     * Method to set the field numberOfBuses
     * 
     * @param aNumberOfBuses -
     *            numberOfBuses
     */
    public void setNumberOfBuses(long aNumberOfBuses) {
        numberOfBuses = aNumberOfBuses;
    }

    /**
     * Method to set the field nvram
     * 
     * @param aNvram -
     *            nvram
     */
    public void setNvram(Nvram aNvram) {
        // Assigns only this field. The subsystem end held on the Nvram object is not touched here,
        // and null is accepted.
        nvram = aNvram;
    }

    /**
     * Method to set the field partitionsPerDisk
     * 
     * @param aPartitionsPerDisk -
     *            partitionsPerDisk
     */
    public void setPartitionsPerDisk(long aPartitionsPerDisk) {
        partitionsPerDisk = aPartitionsPerDisk;
    }

    /**
     * Method to set the field paused
     * 
     * @param aPaused -
     *            paused
     */
    public void setPaused(boolean aPaused) {
        // Plain assignment with no locking. The paused, resumeInProgress and rescanInProgress
        // setters never clear one another, so callers must keep the three flags consistent.
        paused = aPaused;
    }

    /**
     * Method to set the field platformForBattery
     * 
     * @param newBatterySupport -
     *            platformForBattery
     */
    public void setPlatformForBattery(int newBatterySupport) {
        platformForBattery = newBatterySupport;
    }

    /**
     * Method to set the field rescanInProgress
     * 
     * @param aRescanInProgress -
     *            rescanInProgress
     */
    public void setRescanInProgress(boolean aRescanInProgress) {
        rescanInProgress = aRescanInProgress;
    }

    /**
     * Method to set the field resumeInProgress
     * 
     * @param aResumeInProgress -
     *            resumeInProgress
     */
    public void setResumeInProgress(boolean aResumeInProgress) {
        resumeInProgress = aResumeInProgress;
    }

    /**
     * Method to set the field softwareRev
     * 
     * @param aSoftwareRev -
     *            softwareRev
     */
    public void setSoftwareRev(String aSoftwareRev) {
        softwareRev = aSoftwareRev;
    }

    /**
     * Method to set the field subSystemId
     * 
     * @param newSubSystemId -
     *            subSystemId
     */
    public void setSubSystemId(int newSubSystemId) {
        // Any int is accepted, and uniqueness across subsystems is not checked here.
        subSystemId = newSubSystemId;
    }

    /**
     * Method to set the field type
     * 
     * @param newType -
     *            type
     */
    public void setType(String newType) {
        type = newType;
    }

}
