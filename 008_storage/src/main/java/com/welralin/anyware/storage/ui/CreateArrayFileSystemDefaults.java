package com.welralin.anyware.storage.ui;

import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.CoordinatedObject;

/**
 * Holds the file system default properties for array creation.
 */
public class CreateArrayFileSystemDefaults extends CoordinatedObject
{
    /**
     * The size of a file system allocation unit.
     */
    public int allocationUnitSize;

    /**
     * Whether or not to assign a drive letter.
     */
    public boolean driveLetter;

    /**
     * Flag specifying whether to enable compression or not.
     */
    public boolean enableCompression;

    /**
     * Type of default file system.
     */
    public int fileSystem;

    /**
     * The default file system label.
     */
    public String fileSystemLabel;

    /**
     * Flag specifying the type of file system format to use (i.e., quick format
     * or not).
     */
    public boolean quickFormat;


    /**
     * Filled in on first use, by name, and reused afterwards.
     */
    static Class createArrayFileSystemDefaultsClass;

    /**
     * A missing class becomes NoClassDefFoundError, which is unchecked, so the factory method
     * needs no try block.
     */
    static Class classForName( String className )
    {
        try {
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    /**
     * Creates an instance through the ObjectFactory with all defaults cleared.
     *
     * @return CreateArrayFileSystemDefaults The new defaults object.
     */
    protected static CreateArrayFileSystemDefaults
    createArrayFileSystemDefaults()
    {
        // The instance comes from ObjectFactory, not from a constructor, and its fields are then
        // overwritten. Any values the factory set are lost: numbers become 0, flags false, and the
        // label null.
        CreateArrayFileSystemDefaults ads = (CreateArrayFileSystemDefaults)
                                            ObjectFactory.createObject(createArrayFileSystemDefaultsClass != null ? createArrayFileSystemDefaultsClass : (createArrayFileSystemDefaultsClass = classForName("com.welralin.anyware.storage.ui.CreateArrayFileSystemDefaults")));
        ads.allocationUnitSize = 0;
        ads.driveLetter = false;
        ads.enableCompression = false;
        ads.fileSystem = 0;
        ads.fileSystemLabel = null;
        ads.quickFormat = false;
        return(ads);
    }

    /**
     * Get the default file system allocation unit size.
     *
     * @return int The file system allocation unit size.
     */
    public int getAllocationUnitSize()
    {
        // 0 after createArrayFileSystemDefaults until a size is set.
        return(allocationUnitSize);
    }

    /**
     * Gets the default file system to use.
     *
     * @return int The default file system type.
     */
    public int getFileSystem()
    {
        // 0 after createArrayFileSystemDefaults until a type is set.
        return(fileSystem);
    }

    /**
     * Gets the default file system label.
     *
     * @return String The default drive label.
     */
    public String getFileSystemLabel()
    {
        // May return null; createArrayFileSystemDefaults leaves the label null.
        return(fileSystemLabel);
    }

    /**
     * Tests if a drive letter is assigned to the new container.
     *
     * @return boolean Whether or not a drive letter is assigned to the new container.
     */
    public boolean isDriveLetter()
    {
        return(driveLetter);
    }

    /**
     * Tests boolean flag specifying whether to enable compression or not.
     *
     * @return boolean boolean flag specifying whether to enable compression or not.
     */
    public boolean isEnableCompression()
    {
        return(enableCompression);
    }

    /**
     * Gets the default value for whether the default file system format is
     * quick format or not.
     *
     * @return boolean True to do a quick format of the default file system and
     * false to do a full format.
     */
    public boolean isQuickFormat()
    {
        return(quickFormat);
    }

    /**
     * Set the file system allocation unit size.
     *
     * @param newSize The default file system allocation unit size.
     */
    public void setAllocationUnitSize(int newSize)
    {
        // No range check is made, so any int, including zero or a negative value, is stored as
        // given. The field is public, so it can also be written without this setter.
        allocationUnitSize = newSize;
    }

    /**
     * Sets whether or not to assign a drive letter.
     *
     * @param newDriveLetter Whether or not a drive letter is assigned to the
     * new container.
     */
    public void setDriveLetter(boolean newDriveLetter)
    {
        driveLetter = newDriveLetter;
    }

    /**
     * Sets the boolean flag specifying whether to enable compression or not.
     *
     * @param compressionEnabled Boolean flag specifying whether to enable compression or not.
     */
    public void setEnableCompression(boolean compressionEnabled)
    {
        enableCompression = compressionEnabled;
    }

    /**
     * Sets the default file system to use.
     *
     * @param newFileSystem Default file system type.
     */
    public void setFileSystem(int newFileSystem)
    {
        // Any int is accepted, with no check against known file system types.
        fileSystem = newFileSystem;
    }

    /**
     * Sets the default file system label.
     *
     * @param newLabel The default drive label.
     */
    public void setFileSystemLabel(String newLabel)
    {
        // null is accepted and stored as given.
        fileSystemLabel = newLabel;
    }

    /**
     * Sets the default value for whether the default file system format is
     * quick format or not.
     *
     * @param newQuickFormat True to do a quick format of the default file system
     * and false to do a full format.
     */
    public void setQuickFormat(boolean newQuickFormat)
    {
        quickFormat = newQuickFormat;
    }

}
