package com.welralin.anyware.cli.ui;

import static org.junit.Assert.assertTrue;

import com.welralin.anyware.common.ui.af.facet.FacetRegistry;

import org.junit.Test;

public class CliAmcPluginTest {

    /** The server's CLI console plugin, once prepared, offers the command-line view on the dashboard. */
    @Test
    public void preparedPluginRegistersTheCommandLineView() {
	new CliAmcPlugin().doPrepareAction();

	assertTrue(FacetRegistry.getViewFacetClasses().contains(CliViewFacet.class));
    }
}
