/*
 * Registers the storage UI's node facets, connection facets and association classes with
 * FacetRegistry, one registerFacet call per class together with the caller's bundle. Each class is
 * looked up by its fully qualified name through classForName the first time register needs it and
 * kept in its own static field, so a later register call skips those lookups. The public string
 * constants are separate keys that register does not read.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.util.IBundle;

/**
 * Class that defines the dictionary for the storage ui.
 */
public class StorageDictionary
{
    /**
     * One cache field per registered class, each null until register loads and stores it. A field
     * still null after a failed lookup is looked up again on the next register call, because the
     * null check runs each time.
     */
    static Class storageSubsystemNodeFacetClass;
    static Class raidSubsystemNodeFacetClass;
    static Class diskUnitNodeFacetClass;
    static Class hardDiskUnitNodeFacetClass;
    static Class cdRomNodeFacetClass;
    static Class spaceNodeFacetClass;
    static Class containerNodeFacetClass;
    static Class scsiConnectionFacetClass;
    static Class fcConnectionFacetClass;
    static Class spareAssociationClass;
    static Class tapeUnitNodeFacetClass;
    static Class spareForAssociationClass;
    static Class snapshotAssociationClass;
    static Class snapshotForAssociationClass;
    static Class arrayMemberAssociationClass;
    static Class containersAndSparesAssociationClass;
    
    /**
     * Public keys held as literal strings; nothing in this class reads them, so their values
     * matter only to code that compares against them.
     */
    public static final String SPARE = "spare";

    public static final String SPARE_FOR = "spareFor";

    public static final String CONTAINER = "container";

    public static final String PARTITION = "partition";

    public static final String SNAPSHOT = "snapshot";

    public static final String SNAPSHOT_FOR = "snapshotFor";

    /**
     * Loads the class with the given name.
     * 
     * @param className
     *            - the class name.
     * @return the class bound with the class name.
     */
    static Class classForName(String className)
    {
        // Same conversion as in StorageCmd: the checked ClassNotFoundException becomes an
        // unchecked NoClassDefFoundError with only the message kept, so the lookup fits inside the
        // conditional expressions in register.
        try 
        {
            // Loading a facet class by name also runs its static initializer the first time, so
            // any side effects there happen during register, in the order of the calls below.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Register the facets with the registerFacet method.
     * @param aResourceBundle The resource bundle to use.
     */
    public static void register(IBundle aResourceBundle)
    {
        // Unlike in StorageCmd, each call here looks up a different class, so a missing or renamed
        // class fails at its own call: the NoClassDefFoundError stops register there, the
        // registerFacet calls before it have already run, and the ones after it never do.
        FacetRegistry.registerFacet(
                        storageSubsystemNodeFacetClass != null ? storageSubsystemNodeFacetClass : (storageSubsystemNodeFacetClass = classForName("com.welralin.anyware.storage.ui.StorageSubsystemNodeFacet")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        raidSubsystemNodeFacetClass != null ? raidSubsystemNodeFacetClass : (raidSubsystemNodeFacetClass = classForName("com.welralin.anyware.storage.ui.RaidSubsystemNodeFacet")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        diskUnitNodeFacetClass != null ? diskUnitNodeFacetClass : (diskUnitNodeFacetClass = classForName("com.welralin.anyware.storage.ui.DiskUnitNodeFacet")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        hardDiskUnitNodeFacetClass != null ? hardDiskUnitNodeFacetClass : (hardDiskUnitNodeFacetClass = classForName("com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        cdRomNodeFacetClass != null ? cdRomNodeFacetClass : (cdRomNodeFacetClass = classForName("com.welralin.anyware.storage.ui.CdRomNodeFacet")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        spaceNodeFacetClass != null ? spaceNodeFacetClass : (spaceNodeFacetClass = classForName("com.welralin.anyware.storage.ui.SpaceNodeFacet")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        scsiConnectionFacetClass != null ? scsiConnectionFacetClass : (scsiConnectionFacetClass = classForName("com.welralin.anyware.storage.ui.ScsiConnectionFacet")),
                        aResourceBundle);
        // The name string must match the class name's exact case; here it is FCConnectionFacet,
        // although the cache field is spelled fcConnectionFacetClass.
        FacetRegistry.registerFacet(
                        fcConnectionFacetClass != null ? fcConnectionFacetClass : (fcConnectionFacetClass = classForName("com.welralin.anyware.storage.ui.FCConnectionFacet")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        spareAssociationClass != null ? spareAssociationClass : (spareAssociationClass = classForName("com.welralin.anyware.storage.ui.SpareAssociation")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        tapeUnitNodeFacetClass != null ? tapeUnitNodeFacetClass : (tapeUnitNodeFacetClass = classForName("com.welralin.anyware.storage.ui.TapeUnitNodeFacet")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        spareForAssociationClass != null ? spareForAssociationClass : (spareForAssociationClass = classForName("com.welralin.anyware.storage.ui.SpareForAssociation")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        snapshotAssociationClass != null ? snapshotAssociationClass : (snapshotAssociationClass = classForName("com.welralin.anyware.storage.ui.SnapshotAssociation")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        snapshotForAssociationClass != null ? snapshotForAssociationClass : (snapshotForAssociationClass = classForName("com.welralin.anyware.storage.ui.SnapshotForAssociation")),
                        aResourceBundle);
        FacetRegistry.registerFacet(
                        arrayMemberAssociationClass != null ? arrayMemberAssociationClass : (arrayMemberAssociationClass = classForName("com.welralin.anyware.storage.ui.ArrayMemberAssociation")),
                        aResourceBundle);
        // Last registration; a new facet class needs both a cache field and a call like this one,
        // with its fully qualified name written out as a string.
        FacetRegistry.registerFacet(
                        containersAndSparesAssociationClass != null ? containersAndSparesAssociationClass : (containersAndSparesAssociationClass = classForName("com.welralin.anyware.storage.ui.ContainersAndSparesAssociation")),
                        aResourceBundle);
    }
}
