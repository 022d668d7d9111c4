package com.welralin.anyware.notification.ui;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

/**
 * The aim of this class is to provide a central access 
 * to all the UI strings for the Notification Console.
 *
 */
public class NotificationUIResources
{
	//==================== Static Utility Methods .. 


  public static RBundle getBundle()
	{
    	// The bundle is fetched from ResourcePool under its fully qualified name in the lang
    	// package.
    	return ResourcePool.getBundle(
     	 "com.welralin.anyware.notification.ui.lang.SwingNotifierView_RES");
  }
  
}
