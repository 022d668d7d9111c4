/*
 * Loads the administrator's language resource bundle from the shared resource pool by its class
 * name.
 */
package com.welralin.anyware.administrator;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

public class AdministratorResources
{
	public static RBundle getBundle()
	{
		return ResourcePool.getBundle("com.welralin.anyware.administrator.lang.DefaultRB");
	}
}
