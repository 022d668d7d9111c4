/*
 * Supplies the storage UI's resource bundle, looked up by name from the shared resource pool.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

public class StorageUIResources
{
  public static RBundle getBundle()
  {
    return ResourcePool.getBundle("com.welralin.anyware.storage.ui.lang.StorageRB");
  }

}
