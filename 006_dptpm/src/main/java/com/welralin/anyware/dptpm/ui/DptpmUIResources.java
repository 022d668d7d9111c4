package com.welralin.anyware.dptpm.ui;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

/**
 Provides access to the resource bundle for the DPT UI
 classes.
 */

public class DptpmUIResources {
    
    /**
     * Looks up the shared DefaultRB bundle by its full base name on each call.
     */
    public static RBundle getBundle() {
        return( ResourcePool.getBundle( 
            "com.welralin.anyware.dptpm.ui.lang.DefaultRB" ));
    }
}
