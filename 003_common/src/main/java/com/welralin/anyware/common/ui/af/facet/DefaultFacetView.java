package com.welralin.anyware.common.ui.af.facet;

import com.welralin.util.RBundle;

import javax.swing.ImageIcon;

/**
 * DefaultFacetView - Default FacetTableView implementation for a Facet Object; a
 * three-column table including typeIcon, aggregateStatus, and name attributes,
 * respectively.
 */
public class DefaultFacetView extends FacetTableView
{
/**
 * @param    aViewName  java.lang.String
 */
DefaultFacetView(String aViewName)
{
    super(aViewName);
    // The trailing 2 has the value of ColumnDescriptor.RIGHT; the icon and status columns pass 45
    // for all three widths.
    addColumn("typeIcon", ImageIcon.class, 45, 45, 45, 2);
    addColumn("aggregateStatus", ElementStatus.class, 45, 45, 45, 2);
    addColumn("name", null, 80, 80, 200, 2);
    localizeColumns(new RBundle(this, "FacetResources"));
}
}
