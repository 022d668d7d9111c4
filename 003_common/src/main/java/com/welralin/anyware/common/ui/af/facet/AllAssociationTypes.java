package com.welralin.anyware.common.ui.af.facet;

/**
 * Marker type used in facet-facet associations to indicate that the
 * association applies to all other types of facets.
 *
 * @class    AllAssociationTypes
 */
public class AllAssociationTypes {

/**
 * Constructor.
 */
public AllAssociationTypes() {
}

}
