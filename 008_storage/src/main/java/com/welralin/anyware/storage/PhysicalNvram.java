package com.welralin.anyware.storage;

/**
 * NVRAM component whose only own state is its size in bytes.
 */
public class PhysicalNvram extends com.welralin.anyware.core.PhysicalComponent {
    public static String fileVersion = "$Revision$";

    /**
     * Specifies the size of the NVRAM component in bytes.
     */
    public int sizeInBytes;

    /**
     * The cast holds only if the factory returns a PhysicalNvram; each call stores the Class in
     * physicalNvramClass.
     */
    public static PhysicalNvram createPhysicalNvram() {
        return (PhysicalNvram) com.welralin.anyware.middleware.ObjectFactory.createHardwareObject(physicalNvramClass = classForName("com.welralin.anyware.storage.PhysicalNvram"));
    }

    /**
     * Returns the size of the NVRAM component in bytes.
     *
     * @return the size of the NVRAM component in bytes
     */
    public int getSizeInBytes() {
        // Held as an int, so the largest size it can hold is Integer.MAX_VALUE bytes, just under 2
        // GiB; the value is 0 until set.
        return (this.sizeInBytes);
    }

    /**
     * Sets the size of the NVRAM component in bytes.
     *
     * @param newSizeInBytes the size of the NVRAM component in bytes
     */
    public void setSizeInBytes(int newSizeInBytes) {
        this.sizeInBytes = newSizeInBytes;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class physicalNvramClass;
}  // End of com.welralin.anyware.storage.PhysicalNvram
