package com.welralin.anyware.common.ui.af.facet;

import java.util.LinkedHashSet;

/**
 * The FacetNotificationEvents handed to a facet listener in one notification,
 * each once, in the order they were recorded.
 */
public class FacetNotificationSet extends LinkedHashSet
{
    public FacetNotificationSet()
    {
        super();
    }
}
