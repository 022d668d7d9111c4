package com.welralin.anyware.storage.ui;

/**
 Implements the logic behind the &quot;spare&quot; synthetic facet association.
 */
public class SpareAssociation implements com.welralin.anyware.common.ui.af.facet.IFacetAssociation
{
    /**
     * Class objects cached on first use by initDescriptor. Null means the name has not been looked
     * up yet, so each one is resolved once and then reused.
     */
    static Class hardDiskUnitNodeFacetClass;
    static Class imageIconClass;
    static Class elementStatusClass;
    static Class tristateStatusClass;

    /**
     * Runs once, when this class is initialized. The "spare" facet name is therefore registered
     * only after something loads SpareAssociation.
     */
    static
    {
        // register the Spare synthetic facet
        com.welralin.anyware.common.ui.af.facet.FacetRegistry.registerSyntheticFacetClass(com.welralin.anyware.storage.ui.SpareAssociation.class, "spare");
    }
  
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so callers
     * need no throws clause. A missing class aborts the whole caller.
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
     Initializes the given descriptor with the association members and the default
     table layout of this facet.
      */
    public static void initDescriptor(com.welralin.anyware.common.ui.af.facet.FacetDescriptor descriptor)
    {
        // The association is made up of hard disk units
        descriptor.addSyntheticAssociationMember(com.welralin.anyware.storage.ui.SpareAssociation.hardDiskUnitNodeFacetClass != null ? com.welralin.anyware.storage.ui.SpareAssociation.hardDiskUnitNodeFacetClass : (com.welralin.anyware.storage.ui.SpareAssociation.hardDiskUnitNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet")));
        
        // Generate logical physical view
        com.welralin.anyware.common.ui.af.facet.FacetTableView tableView = descriptor.getDefaultTableView();
        
        // first reset the contents of the table view to now include some columns that
        // represent fields on the aggregated classes
        tableView.removeAllColumns();

        // After the reset, columns are appended in call order. The icon, status and SMART columns
        // carry a value class; the plain text columns pass null.
        tableView.addColumn("spareIcon", com.welralin.anyware.storage.ui.SpareAssociation.imageIconClass != null ? com.welralin.anyware.storage.ui.SpareAssociation.imageIconClass : (com.welralin.anyware.storage.ui.SpareAssociation.imageIconClass = loadClass("javax.swing.ImageIcon")), 45, 45, 45, javax.swing.SwingConstants.LEFT, true);

        tableView.addColumn("aggregateStatus", com.welralin.anyware.storage.ui.SpareAssociation.elementStatusClass != null ? com.welralin.anyware.storage.ui.SpareAssociation.elementStatusClass : (com.welralin.anyware.storage.ui.SpareAssociation.elementStatusClass = loadClass("com.welralin.anyware.common.ui.af.facet.ElementStatus")), 45, 45, 45, javax.swing.SwingConstants.LEFT);

        tableView.addColumn("name", null, 80, 80, 200, javax.swing.SwingConstants.LEFT);

        tableView.addColumn("manufacturer", null, 90, 90, 140, javax.swing.SwingConstants.LEFT);

        tableView.addColumn("model", null, 80, 100, 200, javax.swing.SwingConstants.LEFT);

        tableView.addColumn("capacityString", null, 80, 80, 120, javax.swing.SwingConstants.LEFT);

        tableView.addColumn("connection", null, 60, 60, 120, javax.swing.SwingConstants.LEFT);

        tableView.addColumn("smartStatus", com.welralin.anyware.storage.ui.SpareAssociation.tristateStatusClass != null ? com.welralin.anyware.storage.ui.SpareAssociation.tristateStatusClass : (com.welralin.anyware.storage.ui.SpareAssociation.tristateStatusClass = loadClass("com.welralin.anyware.common.ui.af.component.TristateStatus")), 50, 50, 50, javax.swing.SwingConstants.LEFT);
    }
}
