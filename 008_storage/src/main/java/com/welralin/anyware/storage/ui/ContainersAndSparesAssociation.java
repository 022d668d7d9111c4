package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.common.ui.af.facet.IFacetAssociation;

/**
 * Synthetic facet association that groups containers and spares
 * of the RAID subsystem.
 */
public class ContainersAndSparesAssociation implements IFacetAssociation
{
    /**
     * Filled in on first use, by name, and reused afterwards.
     */
    static Class containersAndSparesAssociationClass;

    /**
     * This runs once, when the class is initialized. Until this class is loaded,
     * "containersAndSpares" is not registered as a synthetic facet.
     */
    static
    {
        // Register this association as a synthetic facet.
        FacetRegistry.registerSyntheticFacetClass(containersAndSparesAssociationClass != null ? containersAndSparesAssociationClass : (containersAndSparesAssociationClass = classForName("com.welralin.anyware.storage.ui.ContainersAndSparesAssociation")), "containersAndSpares");
    }

    /**
     * A missing class becomes NoClassDefFoundError, which is unchecked, so static initializers and
     * static methods need no try block.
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
     * Both are cached on the first call to initDescriptor.
     */
    static Class containerNodeFacetClass;
    static Class hardDiskUnitNodeFacetClass;

    /**
     * Initializes a FacetDescriptor that holds ContainerNodeFacet and
     * HardDiskUnitNodeFacet instances.
     *
     * @param descriptor FacetDescriptor to hold child containers and spares.
     */
    public static void initDescriptor( FacetDescriptor descriptor )
    {
        // If either member class cannot be found, an error is thrown before the capacity column is
        // added.
        descriptor.addSyntheticAssociationMember(containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")));
        descriptor.addSyntheticAssociationMember(hardDiskUnitNodeFacetClass != null ? hardDiskUnitNodeFacetClass : (hardDiskUnitNodeFacetClass = classForName("com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet")));

        // Specify that this column is a table default.
        FacetTableView defaultView =
            descriptor.getDefaultTableView();

        // Capacity string.
        defaultView.addColumn("capacityString", null , 80, 80,
                              100, 2);
    }
}
