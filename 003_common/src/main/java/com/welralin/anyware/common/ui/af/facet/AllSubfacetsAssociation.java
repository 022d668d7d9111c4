package com.welralin.anyware.common.ui.af.facet;

/**
 * Marker type for an association between a parent visual facet's
 * entry and all of the subfacets of a given subfacet type.
 *
 * @class    AllSubfacetsAssociation
 */
public class AllSubfacetsAssociation {

/**
 * Constructor.
 */
public AllSubfacetsAssociation() {
}

}
