/*
 * Gives shared access to the common UI message bundle, loaded by name through the resource pool.
 */
package com.welralin.anyware.common.ui;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

public class CommonUIResources {

	public static RBundle getBundle()
	{
		return ResourcePool.getBundle("com.welralin.anyware.common.ui.lang.DefaultRB");
	}
}
