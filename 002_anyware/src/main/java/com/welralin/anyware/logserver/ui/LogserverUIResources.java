package com.welralin.anyware.logserver.ui;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

/** Utility class for retrieving Logserver UI string resources
 *
 *
 */
public class LogserverUIResources {
   
	/** Retrieves the resource bundle associated with the Logserver UI
	 */
	public static RBundle getBundle () {	
		// Every call asks the pool for the same EventLogRB bundle name.
		return ResourcePool.getBundle("com.welralin.anyware.logserver.ui.lang.EventLogRB");
	}
}
