/*
 * Gives shared access to this package's default resource bundle through ResourcePool.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

public class AFComponentResources {
	
    public AFComponentResources() {
    }

	public static RBundle getBundle () {
		return (ResourcePool.getBundle("com.welralin.anyware.common.ui.af.component.lang.DefaultRB"));
	}
}
