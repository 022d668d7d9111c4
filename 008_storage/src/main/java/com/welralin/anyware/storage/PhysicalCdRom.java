package com.welralin.anyware.storage;

/**
 * Defines methods and variables for determining the information specific to
 * Physical CDROM component in anyWare.
 */
public class PhysicalCdRom
        extends com.welralin.anyware.storage.PhysicalDiskDrive {

    private static int NCDRom = 0;

    static transient com.solvino.coordinator.utilities.TraceSwitch storageTraceSwitch;

    /**
     * Specifies a conceptual index assigned to the Physical CDROM object
     * being created.
     */
    public int index;

    /**
     * Creates a default PhysicalCdRom component to be initialized prior to
     * its usage.
     */
    public static PhysicalCdRom createPhysicalCdRom() {
        // The factory builds the instance from the Class object, and the cast holds only if it
        // returns a PhysicalCdRom. Each call also stores that Class in physicalCdRomClass.
        PhysicalCdRom cdrom = (PhysicalCdRom) com.welralin.anyware.middleware.ObjectFactory.createHardwareObject(physicalCdRomClass = classForName("com.welralin.anyware.storage.PhysicalCdRom"
            ));
        // The trace switch is static, so every creation refreshes it for all PhysicalCdRom
        // objects.
        storageTraceSwitch = StorageBase.getTraceSwitch();
        return cdrom;
    }

    /**
     * Displays information on the current Physical CDROM.
     *
     * @param s the DisplayStream for printing to
     *
     * @return true
     */
    public boolean printState(
            com.solvino.coordinator.utilities.DisplayStream s) {
        // Parent state prints first; index follows after a "." separator.
        super.printState(s);
        s.print(".");
        s.printAttribute("index", this);
        return true;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no try
     * block.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class physicalCdRomClass;
} // End of com.welralin.anyware.storage.PhysicalCdRom
