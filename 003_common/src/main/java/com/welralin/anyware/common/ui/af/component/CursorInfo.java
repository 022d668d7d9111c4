package com.welralin.anyware.common.ui.af.component;

/**
 * Each instance represents an "In use" use count for an
 * instantiated cursor.
 */
class CursorInfo {

  private int useCount = 0;

  /**
   * The count is clamped at zero, so extra decrements leave the cursor idle instead of going
   * negative.
   */
  public void decrementUseCount() {
    useCount -= 1;
    if(useCount <= 0) { useCount = 0; }
  }

  public int getUseCount() {
    return useCount;
  }

  public void incrementUseCount() {
    // A negative count is reset first, so one increment always makes the cursor busy.
    if(useCount < 0) { useCount = 0; }
    useCount += 1;
  }

  /**
   * Is the cursor currently viewed.
   */
  public boolean isBusy() {
    return (useCount > 0);
  }

  public void resetUseCount() {
    useCount = 0;
  }

}
