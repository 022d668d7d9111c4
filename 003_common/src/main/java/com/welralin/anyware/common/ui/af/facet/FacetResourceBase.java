package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.common.ui.af.component.CommonResourceBase;
import com.welralin.util.ui.ResourceBase;

/**
 * Encapsulate all resources necessary for this package
 */
public
class FacetResourceBase extends CommonResourceBase {

  private static final String UI_RESOURCE_FILE_NAME = "FacetResources";

  private static FacetResourceBase instance = null;

  protected FacetResourceBase(ResourceBase aResourceBase) {
    super(aResourceBase);
  }

  /**
   * Built on the first call around the shared CommonResourceBase instance, and the same object is
   * returned on every later call.
   */
  public static ResourceBase getInstance() {
    if(instance == null) {
      instance = new FacetResourceBase(CommonResourceBase.getInstance());
    }

    return instance;
  }

  public String getResourceBundleName() {
    return UI_RESOURCE_FILE_NAME;
  }
}
