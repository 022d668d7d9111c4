/*
 * Builds a read-only property panel for a CD-ROM unit. It treats the unit as a
 * ManagedSystemElement and fetches its physical facet. If the facet exists, the panel shows a
 * product info title and vendor, model and revision fields bound to that facet. If it is missing,
 * the panel shows only an error label.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.storage.CdRomUnit;
import com.welralin.anyware.storage.PhysicalCdRom;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

/**
 * This panel shows the CDRom properties information.
 */
public class CdRomPropertyPanel extends AFControlSetPanel
{
    /** The resource file name */
    private static final String RESOURCE_FILE = "StorageRB";
    
    /** The resource bundle */
    RBundle bundle = null;
    
    public CdRomPropertyPanel(CdRomUnit aSubject)
    {
        super(true);
        // Strings come from the StorageRB bundle, looked up relative to DiskPropertyPanel rather
        // than this class.
        bundle = new RBundle(DiskPropertyPanel.class, RESOURCE_FILE);
        
        // get the physical facet
        PhysicalCdRom physCd = (PhysicalCdRom)((ManagedSystemElement)aSubject).getPhysicalFacet();
        // A missing physical facet ends construction early, so no title or fields are added.
        if (physCd == null)
        {
            add(new AFLabel(bundle.getString("errorGetPhysicalCdRomProperties.label"), "getPhysicalFacetError"));
            return;
        }

        // info: vendor, model, firmware revision
        addTitle(bundle.getString("productInfo.title"), "productInfoTitle");
        // Each field takes a localized label, a component name, the facet as data source and the
        // facet property to read; the revision row reads the "version" property.
        addReadOnlyField(bundle.getString("vendorId.label"),
            "vendorId", physCd, "manufacturer");
        addReadOnlyField(bundle.getString("model.label"), "model", physCd,
            "model");
        addReadOnlyField(bundle.getString("revision.label"),
            "revision", physCd, "version");

    }    
}
