package com.welralin.anyware.common.ui.af.component;

/**
 * Listeners to ApplyState events
 *
 */
public interface IApplyStateListener {
  /** A change to data that requires user to Apply has been detected */
  public final static int ENABLE_APPLY = 1;
  /** Apply is not required anymore */
  public final static int IN_SYNC = 2;
  /** An inability to apply the change has been detected */
  public final static int DISABLE_APPLY = 3;

  /**
   * Called with the AFChannel concerned. ENABLE_APPLY, IN_SYNC and DISABLE_APPLY name the possible
   * states.
   */
  public void changeApplyState(AFChannel inDataChannel);
}
