package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IFacetAssociation;

/**
 * Creates an association between a disk array and the snapshot backup of it.
 */
public class SnapshotForAssociation implements IFacetAssociation {

    static {
    // Registration happens once, when the class is first loaded, under the name "snapshotFor".
    FacetRegistry.registerSyntheticFacetClass(
        loadClass("com.welralin.anyware.storage.ui.SnapshotForAssociation"),
        "snapshotFor"); 
    }

    /**
     * Load a class.
     *
     * @param className Name of class
     *
     * @return Reference to the loaded class
     */
    static Class loadClass(String className)
    {
        // A missing class becomes NoClassDefFoundError, so the static initializer needs no
        // checked-exception handling.
        try
        {
        return Class.forName(className);
        }
        catch (ClassNotFoundException ce)
        {
        throw new NoClassDefFoundError(ce.getMessage());
        }
    }

    /**
     * Init the facet descriptor for this class.
     *
     * @param facetDescriptor Descriptor to add the association member to
     */
    public static void initDescriptor(FacetDescriptor facetDescriptor) {
    // ContainerNodeFacet is added as the synthetic association member of this descriptor.
    facetDescriptor.addSyntheticAssociationMember(loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")); 
    }
    
}
