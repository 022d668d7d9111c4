/*
 * Holds volume settings as a mutable serializable bean whose ten public fields each have a getter
 * and a setter that read or write the field directly, with no checks or links between fields.
 * Callers can use the fields or the accessors interchangeably, since both touch the same state.
 */
package com.welralin.anyware.storage;

import java.io.Serializable;

/**
 * This class is used to hold volume attribute values.
 */
public class ContainerParameters implements Serializable {
    /**
     * Int settings are stored exactly as given; unset ones read as 0, and what each value means is
     * left to callers.
     */
    public int raid5InitMethod;
    public boolean enableReadCache;
    public int writeCacheSetting;
    public int fileSystemType;
    /**
     * Holds only true or false, never an actual letter.
     */
    public boolean driveLetter;
    public int allocUnitSize;
    public boolean volumeCompressed;
    public boolean quickFormat;
    /**
     * Null until set, and the setter accepts null or empty text.
     */
    public String driveLabel;
    public boolean readOnly;

    public int getAllocUnitSize() {
        return allocUnitSize;
    }

    public String getDriveLabel() {
        return driveLabel;
    }

    public int getFileSystemType() {
        return fileSystemType;
    }

    public int getRaid5InitMethod() {
        return raid5InitMethod;
    }

    public int getWriteCacheSetting() {
        return writeCacheSetting;
    }

    public boolean isDriveLetter() {
        return driveLetter;
    }

    public boolean isEnableReadCache() {
        return enableReadCache;
    }

    public boolean isQuickFormat() {
        return quickFormat;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isVolumeCompressed() {
        return volumeCompressed;
    }

    public void setAllocUnitSize(int aAllocUnitSize) {
        allocUnitSize = aAllocUnitSize;
    }

    public void setDriveLabel(String aDriveLabel) {
        driveLabel = aDriveLabel;
    }

    public void setDriveLetter(boolean aDriveLetter) {
        driveLetter = aDriveLetter;
    }

    public void setEnableReadCache(boolean enable) {
        enableReadCache = enable;
    }

    public void setFileSystemType(int aFileSystemType) {
        fileSystemType = aFileSystemType;
    }

    public void setQuickFormat(boolean aQuickFormat) {
        quickFormat = aQuickFormat;
    }

    public void setRaid5InitMethod(int initMethod) {
        raid5InitMethod = initMethod;
    }

    public void setReadOnly(boolean myAccessState) {
        readOnly = myAccessState;
    }

    public void setVolumeCompressed(boolean aVolumeCompressed) {
        volumeCompressed = aVolumeCompressed;
    }

    /**
     * Despite the parameter name, the whole int is kept, not just on or off.
     */
    public void setWriteCacheSetting(int enable) {
        writeCacheSetting = enable;
    }
}
