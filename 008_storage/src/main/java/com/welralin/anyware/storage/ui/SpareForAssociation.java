package com.welralin.anyware.storage.ui;

/**
 Implements the logic behind the &quot;spareFor&quot; synthetic facet association.
 */
public class SpareForAssociation implements com.welralin.anyware.common.ui.af.facet.IFacetAssociation
{
    /**
     * Cached on first use by initDescriptor. Null means the class has not been looked up yet.
     */
    static Class hardDiskUnitNodeFacetClass;

    /**
     * Registers "spareFor" once, when this class is initialized.
     */
    static
    {
        // register specific facet
        com.welralin.anyware.common.ui.af.facet.FacetRegistry.registerSyntheticFacetClass(com.welralin.anyware.storage.ui.SpareForAssociation.class, "spareFor");
    }
  
    /**
     * A missing class surfaces as NoClassDefFoundError rather than a checked exception.
     */
    static Class loadClass(final String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     Initializes the given descriptor with the association members of this facet.
      */
    public static void initDescriptor(com.welralin.anyware.common.ui.af.facet.FacetDescriptor descriptor)
    {
        // The association is made up of hard disk units
        descriptor.addSyntheticAssociationMember(com.welralin.anyware.storage.ui.SpareForAssociation.hardDiskUnitNodeFacetClass != null ? com.welralin.anyware.storage.ui.SpareForAssociation.hardDiskUnitNodeFacetClass : (com.welralin.anyware.storage.ui.SpareForAssociation.hardDiskUnitNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet")));
    }
}
