/*
 * Registers the CLI view facet under the name AfaCli during the prepare step; initializeType marks
 * the plugin never-forwarded and sets its revision and package.
 */
package com.welralin.anyware.cli.ui;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.systemMgr.SpecElement;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;

// CLI plugin for AMC.

public class CliAmcPlugin extends Plugin {
    public void doPrepareAction() {
	// AfaCli must match CliViewFacet.getName and the CLI bundle key.
	FacetRegistry.addViewFacet("AfaCli", CliViewFacet.class);
    }
    public void initializeType() {
	((BasicObject)this).Pragma_neverForward();

	((SpecElement)type).setRevision("#major#", "#minor#", "#dash#", "#build#");
	type.addPackage("com.welralin.anyware.cli.ui");
    }
}
