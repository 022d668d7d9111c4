package com.welralin.anyware.common;

import com.welralin.util.RBundle;
import com.welralin.util.ResourcePool;

/************************************************************************

<code>CommonResources</code> locates the properties file for the
package. The properties file is expected to be
in the lang sub-directory relative to the java package.<p>

@see com.welralin.util.RBundle

************************************************************************/
public class CommonResources {

/**************************************************************************
    Methods
**************************************************************************/

/**
 * Return the resource bundle of this package.
 * @return       The resource bundle
 */
public static RBundle getBundle() {
  // The bundle name points to DefaultRB in the lang sub-package below this package.
  return ResourcePool.getBundle("com.welralin.anyware.common.lang.DefaultRB");
  }
}
