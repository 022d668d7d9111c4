/*
 * Gives access to the dptpm resource bundle, which is fetched from ResourcePool by its fixed base
 * name on each call.
 */
package com.welralin.anyware.dptpm;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

public class DptpmResources {

	static private final String RESOURCE_FILE = "com.welralin.anyware.dptpm.lang.DefaultRB";

	public static RBundle getBundle() {

		return ResourcePool.getBundle(RESOURCE_FILE);
	}
}
