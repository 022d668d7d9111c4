package com.welralin.anyware.storage;

/**
 * Defines methods and variables for determining the information specific to the
 * PhysicalTapeDrive component in anyWare.
 */

public class PhysicalTapeDrive extends com.welralin.anyware.core.PhysicalDevice {

    /**
     * Performs initialization on the Physical TapeDrive.
     */
    public void init() {
        // Defers entirely to the parent, so tape drives initialize like any PhysicalDevice.
        super.init();
    }
} // End of com.welralin.anyware.storage.PhysicalTapeDrive
