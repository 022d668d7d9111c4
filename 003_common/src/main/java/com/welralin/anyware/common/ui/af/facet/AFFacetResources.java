package com.welralin.anyware.common.ui.af.facet;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

/**
 * Provides access to the facet resource bundle.
 */
public class AFFacetResources {
    public static RBundle getBundle() {
        // Lookup by fully qualified name is delegated to ResourcePool on every call.
        return ResourcePool.getBundle("com.welralin.anyware.common.ui.af.facet.lang.FacetResources"); //$NON-NLS-1$
    }
}
