package com.welralin.anyware.storage;

/**
 * Defines methods and variables for determining the information specific to
 * the Physical Disk Drive component in anyWare.
 */

public class PhysicalDiskDrive extends com.welralin.anyware.core.PhysicalDevice {

    /**
     * Specifies the numbers of disk heads present on the Physical Disk Drive.
     */
    public int numberOfHeads;

    /**
     * Specifies the number of user-addressable cylinders on the Physical Disk
     * Drive.
     */
    public long numberOfCylinders;

    /**
     * Specifies the speed of a disk's spindle.
     */
    public int mediumRotationRate;

    /**
     * Specifies the default capacity of the Physical Disk Drive in blocks.
     */
    public long capacity;

    /**
     * Indicates if the Physical Disk Drive is enabled for read caching.
     */
    public boolean readCacheEnabled;

    /**
     * Indicates if the Physical Disk Drive is enabled for write caching.
     */
    public boolean writeCacheEnabled;

    /**
     * Creates a default PhysicalDiskDrive component to be initialized prior
     * to its usage.
     */
    public static PhysicalDiskDrive createPhysicalDiskDrive() {
        // The factory builds the instance from the Class object, and the cast holds only if it
        // returns a PhysicalDiskDrive. Each call also stores that Class in physicalDiskDriveClass.
        return (PhysicalDiskDrive) com.welralin.anyware.middleware.ObjectFactory.createHardwareObject(physicalDiskDriveClass = classForName("com.welralin.anyware.storage.PhysicalDiskDrive"));
    }

    /**
     * Returns the capacity of the Physical Disk Drive in blocks.
     *
     * @return the capacity of the Physical Disk Drive in blocks
     */
    public long getCapacity() {
        // Returns 0 until setCapacity runs, so an unset capacity reads the same as an empty drive.
        return (this.capacity);
    }

    /**
     * Returns the speed of a disk's spindle when it is spinning.
     *
     * @return the speed of a disk's spindle when it is spinning
     *
     * @throws com.welralin.anyware.common.PropertyNotSupportedException if
     *         this property is not supported.
     * @throws com.welralin.anyware.common.PropertyNotSetException if this
     *         property has not been set
     */
    public int getMediumRotationRate()
        throws com.welralin.anyware.common.PropertyNotSupportedException,
               com.welralin.anyware.common.PropertyNotSetException {
        // Only returns the field and never throws the declared exceptions; the declaration lets
        // overriding methods throw them.
        return (this.mediumRotationRate);
    }

    /**
     * Returns the total number of cylinders on this disk.
     *
     * @return the total number of cylinders on this disk.
     *
     * @throws com.welralin.anyware.common.PropertyNotSupportedException if
     *         this property is not supported.
     * @throws com.welralin.anyware.common.PropertyNotSetException if this
     *         property has not been set
     */
    public long getNumberOfCylinders()
        throws com.welralin.anyware.common.PropertyNotSupportedException,
               com.welralin.anyware.common.PropertyNotSetException {
        // Returns 0 until setNumberOfCylinders runs; an unset count cannot be told from zero here.
        return (this.numberOfCylinders);
    }

    /**
     * Returns the total number of heads on this disk or the number of surfaces.
     *
     * @return the total number of heads on this disk
     *
     * @throws com.welralin.anyware.common.PropertyNotSupportedException if
     *         this property is not supported.
     * @throws com.welralin.anyware.common.PropertyNotSetException if this
     *         property has not been set
     */
    public int getNumberOfHeads()
        throws com.welralin.anyware.common.PropertyNotSupportedException,
               com.welralin.anyware.common.PropertyNotSetException {
        // Returns 0 until setNumberOfHeads runs; an unset count cannot be told from zero here.
        return (this.numberOfHeads);
    }

    /**
     * Indicates whether or not read caching is enabled on this unit.
     *
     * @return true if read caching is enabled on this unit; false otherwise
     *
     * @throws com.welralin.anyware.common.PropertyNotSupportedException if
     *         this property is not supported.
     * @throws com.welralin.anyware.common.PropertyNotSetException if this
     *         property has not been set
     */
    public boolean isReadCacheEnabled()
        throws com.welralin.anyware.common.PropertyNotSupportedException,
               com.welralin.anyware.common.PropertyNotSetException {
        // Returns false until setReadCacheEnabled runs, the same as an explicitly disabled cache.
        return (this.readCacheEnabled);
    }

    /**
     * Indicates whether or not write caching is enabled on this unit.
     *
     * @return true if write caching is enabled on this unit; false otherwise
     *
     * @throws com.welralin.anyware.common.PropertyNotSupportedException if
     *         this property is not supported.
     * @throws com.welralin.anyware.common.PropertyNotSetException if this
     *         property has not been set
     */
    public boolean isWriteCacheEnabled()
        throws com.welralin.anyware.common.PropertyNotSupportedException,
               com.welralin.anyware.common.PropertyNotSetException {
        // Returns false until setWriteCacheEnabled runs, the same as an explicitly disabled cache.
        return (this.writeCacheEnabled);
    }

    /**
     * Sets the capacity of the Physical Disk Drive in blocks.
     *
     * @param myCapacity the capacity of the Physical Disk Drive in blocks
     */
    public void setCapacity(long myCapacity) {
        // Stores the value as given, with no check; zero or negative capacities are kept.
        this.capacity = myCapacity;
    }

    /**
     * Sets the speed of a disk's spindle when it is spinning.
     *
     * @param myMediumRotationRate the speed of a disk's spindle when it is
     *                             spinning
     */
    public void setMediumRotationRate(int myMediumRotationRate) {
        // Stores the value as given; no unit or range is checked here.
        this.mediumRotationRate = myMediumRotationRate;
    }

    /**
     * Sets the total number of cylinders on this disk.
     *
     * @param myNumberOfCylinders the total number of cylinders on this disk
     */
    public void setNumberOfCylinders(long myNumberOfCylinders) {
        this.numberOfCylinders = myNumberOfCylinders;
    }

    /**
     * Sets the total number of heads on this disk
     *
     * @param myNumberOfHeads the total number of heads on this disk
     */
    public void setNumberOfHeads(int myNumberOfHeads) {
        this.numberOfHeads = myNumberOfHeads;
    }

    /**
     * Sets the read caching for this object.
     *
     * @param cacheEnabled value indicating whether to enable read
     *                     caching for this object.
     */
    public void setReadCacheEnabled(boolean cacheEnabled) {
        this.readCacheEnabled = cacheEnabled;
    }

    /**
     * Sets the write caching for this object.
     *
     * @param cacheEnabled value indicating whether to enable write
     *                     caching for this object.
     */
    public void setWriteCacheEnabled(boolean cacheEnabled) {
        this.writeCacheEnabled = cacheEnabled;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the factory method
     * needs no try block.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class physicalDiskDriveClass;
}  // End of com.welralin.anyware.storage.PhysicalDiskDrive
