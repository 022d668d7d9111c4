/*
 * Mutable constraint record of an anchor kind and an icon height; clone gives a shallow copy,
 * which is enough since both fields are ints.
 */
package com.welralin.anyware.common.ui.af.component;

import java.io.Serializable;

public class DesktopConstraints implements Cloneable, Serializable {
  public static final int TOOL = 0;
  public static final int SYSTEM = 1;
  public static final int CONTAINER = 2;
  public static final int TRASH = 3;

  public static final int SHORTCUT = 4;

  /**
   * Starts at 0, which equals TOOL.
   */
  public int anchor = 0;
  public int iconHeight = 0;

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      // this should never happen
      throw new InternalError("Can't clone DesktopConstraints");
    }
  }
}
