/*
 * Returns the core bundle from ResourcePool by its fully qualified lang.CoreRB name.
 */
package com.welralin.anyware.core.ui;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

public class CoreUIResources {
	
	public static RBundle getBundle(){
		return ResourcePool.getBundle("com.welralin.anyware.core.ui.lang.CoreRB");
	}
	

}
