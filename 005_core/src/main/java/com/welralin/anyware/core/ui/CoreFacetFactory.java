/*
 * Facet factory whose newFacetInstance returns a new ElementFacet on every call.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IFacetFactory;

public class CoreFacetFactory implements IFacetFactory 
{
	public IElementFacet newFacetInstance()
	{
		return new ElementFacet();
	}
}
