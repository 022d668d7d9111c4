package com.welralin.anyware.common.ui.af.facet;

/**
 * Marks a synthetic facet association class (registered with
 * FacetRegistry.registerSyntheticFacetClass).
 */
public interface IFacetAssociation
{
}
