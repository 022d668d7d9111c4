/*
 * Describes one member disk with the size, offset and capacity figures to use on it, plus flags
 * for availability, destination and source membership, forced use and spare role, a channel number
 * and a source container. All fields are public and set one at a time; nothing here checks that
 * the sizes agree with each other. Equality and hashing depend only on the wrapped disk. A
 * descriptor therefore stands for its disk in hash-based collections, whatever its flags or sizes.
 * The static helper clears the destination flag across a whole sequence.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/**
 * Describes a member disk and the space to use on it.
 */
public class DiskDescriptor {
    public HardDiskUnit disk;
    public long sizeToUse;
    public long offsetToUse;
    public long totalAvailableSize;
    public long maxSize;
    public boolean available;          // the member can be used
    public boolean inDest;             // true when the disk is in the destination Sequence
    public boolean inSource;
    public boolean forceUse;
    public boolean spare;
    public int channelNumber;
    public Container sourceContainer;

    public Container getSourceContainer() {
        return sourceContainer;
    }

    public void setSourceContainer(Container sourceContainer) {
        this.sourceContainer = sourceContainer;
    }

    /**
     * available is the only field given a non-default value here: the other flags start false, the
     * numbers at zero and disk at null.
     */
    public DiskDescriptor() {available = true;}

    public DiskDescriptor(HardDiskUnit newDisk) {
        disk = newDisk;
        available = true;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    protected long getMaxSize() {
        return maxSize;
    }

    public long getSizeToUse() {
        return sizeToUse;
    }

    public long getOffsetToUse() {
        return offsetToUse;
    }

    protected long getTotalAvailableSize() {
        return totalAvailableSize;
    }

    protected void setMaxSize(long newMaxSize) {
        maxSize = newMaxSize;
    }

    protected void setSizeToUse(long newSizeToUse) {
        sizeToUse = newSizeToUse;
    }

    protected void setOffsetToUse(long newOffsetToUse) {
        offsetToUse = newOffsetToUse;
    }

    protected void setTotalAvailableSize(long newTotalSize) {
        totalAvailableSize = newTotalSize;
    }

    public boolean isAvailable() { return available; }

    public boolean isInDest() { return inDest; }

    public boolean isInSource() { return inSource; }

    public boolean isForceUse() { return forceUse; }

    public boolean isSpare() { return spare; }

    /**
     * Each element of the sequence must be a DiskDescriptor or the cast throws ClassCastException;
     * an empty sequence changes nothing.
     */
    public static void markDescriptorsNotInDest(Sequence newDisks) {
        Iterator diskIt = newDisks.iterator();
        while(diskIt.hasNext()) {
            DiskDescriptor diskDescriptor = (DiskDescriptor)diskIt.next();
            HardDiskUnit disk   = diskDescriptor.getDisk();
            diskDescriptor.setInDest(false);
        }
    }

    public HardDiskUnit getDisk() { return disk; }


    public void setAvailable(boolean newAvailable) {
        available = newAvailable;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setDisk(HardDiskUnit myDisk) {
        disk    = myDisk;
    }

    public void setForceUse(boolean newForceUse) {
        forceUse = newForceUse;
    }

    public void setInDest(boolean newInDest) {
        inDest = newInDest;
    }

    public void setInSource(boolean newInSource) {
        inSource = newInSource;
    }

    public void setSpare(boolean newSpare) {
        spare = newSpare;
    }

    /**
     * Uses the disk's hash so that it agrees with equals; with no disk it falls back to the
     * identity hash.
     */
    public int hashCode() {
        return (disk == null) ? super.hashCode(): disk.hashCode();
    }

    /**
     * Two descriptors are equal when this one has a disk and that disk equals the other's disk;
     * sizes, flags and channel are ignored. With a null disk this returns false for every
     * argument.
     */
    public boolean equals(Object object) {
        if ((disk != null) && (object instanceof DiskDescriptor)) {
            DiskDescriptor tempDiskDescriptor = (DiskDescriptor)object;
            HardDiskUnit checkDisk = tempDiskDescriptor.getDisk();

            if(disk.equals(checkDisk)) {
                return true;
            }
        }

        return false;
    }
}
