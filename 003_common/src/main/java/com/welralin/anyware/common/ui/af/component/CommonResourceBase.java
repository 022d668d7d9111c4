/*
 * Lazily wraps the global ResourceBase in one shared instance for this package.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.util.ui.ResourceBase;

/**
 * Encapsulate all resources necessary for this package
 */
public
class CommonResourceBase extends ResourceBase {

  private static CommonResourceBase instance = null;

  protected CommonResourceBase(ResourceBase aResourceBase) {
    super(aResourceBase);
  }

  public static ResourceBase getInstance() {
    // Created on the first call; later calls return the same object.
    if(instance == null) {
      instance = new CommonResourceBase(ResourceBase.getInstance());
    }

    return instance;
  }
}
