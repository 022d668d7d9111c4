/*
 * Registers this facet class for Unit elements under the "unit" key when the class loads.
 * initDescriptor appends five device columns to the default table view in the order shown and
 * removes none of the columns already there.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.component.TristateStatus;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.core.Unit;

import javax.swing.JLabel;

public class UnitNodeFacet
    extends DeviceNodeFacet
{
    static {
        Class unitClass = Unit.class;
        Class unitNodeFacetClass = UnitNodeFacet.class;
        FacetRegistry.registerFacetClass(unitClass, unitNodeFacetClass, "unit");
    }


    public static void initDescriptor(
        FacetDescriptor facetDescriptor)
    {
        FacetTableView view = facetDescriptor.getDefaultTableView();
        view.addColumn("manufacturer", null, 90, 90, 140, JLabel.LEFT);
        view.addColumn("model", null, 80, 100, 200, JLabel.LEFT);
        view.addColumn("capacityString", null, 80, 80, 120, JLabel.LEFT);
        view.addColumn("connection", null, 60, 60, 120, JLabel.LEFT);
        // This is the only column here given a cell class, TristateStatus, instead of null. All
        // three of its size numbers are 50.
        view.addColumn(
            "smartStatus",
            TristateStatus.class,
            50,
            50,
            50,
            JLabel.LEFT);
    }
}
