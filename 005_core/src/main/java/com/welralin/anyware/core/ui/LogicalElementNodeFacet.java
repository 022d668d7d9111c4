/*
 * When loaded, it registers this facet class under the key logicalElement with no element class
 * given. Its descriptor adds a subsystem column to the default table view.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;

public class LogicalElementNodeFacet extends ElementFacet {

	static {
		FacetRegistry.registerFacetClass(
			LogicalElementNodeFacet.class,
			"logicalElement"
		);
	}
	public static void initDescriptor(FacetDescriptor facetDescriptor){
		FacetTableView view = facetDescriptor.getDefaultTableView();
        view.addColumn("subsystem", null, 80, 120, 200, 2);
	}
}
