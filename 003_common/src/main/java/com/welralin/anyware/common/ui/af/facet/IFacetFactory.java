package com.welralin.anyware.common.ui.af.facet;

/**
 * Makes the facet of an element whose class has no registered facet class.
 */
public interface IFacetFactory
{
    public IElementFacet newFacetInstance();
}
