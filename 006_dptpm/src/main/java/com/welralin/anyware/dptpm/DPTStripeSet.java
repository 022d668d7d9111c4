/*
 * A StripeSet subtype whose instances come from the middleware object factory instead of direct
 * construction.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.StripeSet;

public class DPTStripeSet extends StripeSet
{
  public static DPTStripeSet createDPTStripeSet()
  {
    // The cast throws ClassCastException if the factory returns anything other than a
    // DPTStripeSet.
    return (DPTStripeSet)ObjectFactory.createHardwareObject(DPTStripeSet.class);
  }
}
