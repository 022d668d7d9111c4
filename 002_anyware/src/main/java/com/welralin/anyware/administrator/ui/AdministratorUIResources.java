/*
 * Loads the administrator UI's language bundle, a different class from the package-level one,
 * through the shared resource pool.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

public class AdministratorUIResources
{
	public static RBundle getBundle()
	{
		return ResourcePool.getBundle( "com.welralin.anyware.administrator.ui.lang.DefaultRB" );
	}
}
