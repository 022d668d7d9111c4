package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;

/**
 * A storage unit that keeps its media flags in StorageUnit fields. The media control operations
 * return status 1 without acting.
 */
public class DiskUnit extends StorageUnit {
	
	/**
	 * Ejecting media is not implemented; always returns a status of 1.
	 */
	public Status ejectMedia() {
		return new Status(1);
	}


	public void init() {
		super.init();
	}

	/**
	 * Tests if media is present in the drive.
     * 
     * @return	true if media is present.
	 */
	public boolean isMediaPresent() {
		return super.mediaPresent;
	}
	

	/**
	 * Tests if the device uses removable media.
     * 
     * @return	true if the drive uses removable media. 
	 */
	public boolean isRemovableMedia() {
		return super.removableMedia;
	}
	

	/**
	 * Locking the drive door is not implemented; always returns a status of 1.
	 */
	public Status lockMedia() {
		return new Status(1);
	}
	

	/**
	 * Turns the mediaPresent attribute of the drive on or off.
     *
     * @param	present		true for media present. 
	 */
	public void setMediaPresent(boolean present) {
		super.mediaPresent = present;
	}

    /**
     * Sets the removableMedia attribute inherited from StorageUnit.
     */
    public void setRemovableMedia(boolean value) {
        super.removableMedia = value;
    }

    /**
     * Unlocking the media is not implemented; always returns a status of 1.
     */
    public Status unlockMedia() {
        return new Status(1);
    }
}
