package com.welralin.anyware.navigator.ui;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

/**
 * Static class for accessing the resource bundles for the user interface classes.
 *
 */
public class NavigatorUIResources {

    public static RBundle getBundle() {
        // The bundle is looked up again by its full base name on every call.
        return ResourcePool.getBundle( "com.welralin.anyware.navigator.ui.lang.NavigatorResources");
    }

}
