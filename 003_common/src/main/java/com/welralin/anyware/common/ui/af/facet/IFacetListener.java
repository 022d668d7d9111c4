package com.welralin.anyware.common.ui.af.facet;

/**
 * Receives the changes of the facets it listens to.
 */
public interface IFacetListener
{
    /**
     * The depth below the facet listened to from which changes are
     * collected (0 for the facet alone).
     */
    public int getNotificationPolicy();

    public void notifyFacetModelChanged(FacetNotificationSet aNotificationSet);
}
