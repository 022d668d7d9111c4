/*
 * Hooks the DPT storage UI into the plugin framework. initializeType declares the plugin's
 * packages, prerequisites and associated plugins. doPrepareAction registers the DPT commands and
 * seven node and task facets, all against one shared resource bundle.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.console.ui.AMCPlugin;
import com.welralin.anyware.dptpm.DPTPlugin;
import com.welralin.anyware.storage.ui.StorageAmcPlugin;
import com.welralin.util.IBundle;
import com.welralin.util.RIBundle;
import com.solvino.coordinator.systemMgr.CoordinatorBase;
import com.solvino.coordinator.systemMgr.Plugin;

public class DPTAmcPlugin extends Plugin {
    public void doPrepareAction( ) {
        // One bundle wraps the DPT resource singleton and is handed to the command registration
        // and to every facet registration below.
        IBundle resources = new RIBundle( DPTResourceBase.getInstance() );

        DPTCmd.register(resources);
        FacetRegistry.registerFacet( DPTHardDiskUnitNodeFacet.class, resources );
        FacetRegistry.registerFacet( DPTCdRomUnitNodeFacet.class, resources );
        FacetRegistry.registerFacet( DPTSubsystemNodeFacet.class, resources );
        FacetRegistry.registerFacet( DPTContainerNodeFacet.class, resources );
        FacetRegistry.registerFacet( DPTTaskFacet.class, resources );
        FacetRegistry.registerFacet( DPTEnclosureNodeFacet.class, resources );
        FacetRegistry.registerFacet( DPTScsiConnectionFacet.class, resources );
    }

    public void initializeType() {
        this.Pragma_neverForward();
        // Both the UI package and its lang subpackage are declared.
        type.addPackage( "com.welralin.anyware.dptpm.ui" );
        type.addPackage( "com.welralin.anyware.dptpm.ui.lang" );
        // Two prerequisite plugins are declared here and two plugins are associated below.
        type.addPrerequisite( CoordinatorBase.class );
        type.addPrerequisite( StorageAmcPlugin.class );
        type.associate( DPTPlugin.class );
        type.associate( AMCPlugin.class );
    }
}
