package com.welralin.anyware.core;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

/**
 * CoreResources is a class which maintains the resources used
 * throughout the Core subsystem.
 *
 */

public class CoreResources {

	/**
	 * Get the resource bundle for this subsystem
	 */

	static public RBundle getBundle()
	{
		// use the resource pool to maintain a handle to
		// this resource bundle.
		return ResourcePool.getBundle("com.welralin.anyware.core.lang.DefaultRB");
	}
}
