package com.welralin.anyware.console.ui;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

/**
 * Provides access to all of the properties in the localized resource properties
 * files for the Console UI package.
 */
public class ConsoleUIResources
{
   /**
    * Returns the resource bundle containing all of the localized UI properties
    * for the Console UI package.
    */
   public static RBundle getBundle()
   {
      // The same AmcResources bundle the console classes load, resolved through the shared
      // ResourcePool.
      return ResourcePool.getBundle("com.welralin.anyware.console.ui.lang.AmcResources");
   }
}
