package com.welralin.anyware.notification;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

/**
 * Notification Resources class</p>
 */
public class NotificationResources {

	/**
	 * Get Resource Bundle
	 * @return RBundle Resource Bundle
	 */
	public static RBundle getBundle () { 
		// The bundle is looked up by its fully qualified base name on every call.
		return ResourcePool.getBundle("com.welralin.anyware.notification.lang.DefaultRB");
	}
}
