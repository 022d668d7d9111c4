package com.welralin.anyware.common.ui.af.component;

/**
 * This interface must be implemented by users of AFControlEnabler.
 * AFControlEnabler will call back calculateEnableStatus() to find out whether to
 * enable the AFControl.
 */
public interface IAFControlEnablerLogic {
  /**
   * Answers whether the control should be enabled or disabled depending
   * on dependent channels data.
   */
  boolean calculateEnableStatus();
}
