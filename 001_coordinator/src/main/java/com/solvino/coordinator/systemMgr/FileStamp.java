package com.solvino.coordinator.systemMgr;

/**
 * An auxiliary object for encapsulating client-side
 * file information sent over the transport.
 *
 * @see FileHandle
 */
public class FileStamp implements Cloneable {

    /** Master empty constructor */
    public FileStamp() {
    }

    /**
     * Master constructor
     *
     * @param    path   File path in <code>FileSpace</code>
     * @param    lastModified   File last modified 
     */
    public FileStamp(String path, long lastModified) {
        // The handle back-reference stays null here. Because it is transient, Java serialization
        // also drops it, so a deserialized stamp has handle null.
        this.path = path;
        this.lastModified = lastModified;
    }

    /**
     * File path in <code>FileSpace</code>
     */
    public String path;

    /**
     * File last modified
     */
    public long lastModified;

    /**
     * Handle back-reference.  Not to be serialized
     *
     * @see FileHandle
     */
    public transient FileHandle handle;
}
