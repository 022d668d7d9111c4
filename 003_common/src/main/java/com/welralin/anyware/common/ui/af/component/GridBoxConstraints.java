package com.welralin.anyware.common.ui.af.component;

import java.awt.Insets;
import java.io.Serializable;

/**
 * The constraints of a component placed by a GridBoxLayout: its cell (row,
 * column), where it is anchored in the cell (1 = north, then clockwise up to
 * 8 = northwest; any other value centers it) and the insets kept from the
 * cell's edges.
 */
public class GridBoxConstraints implements Cloneable, Serializable {

  public int row = 0;

  public int column = 0;

  public int anchor = 0;

  public Insets insets = new Insets(0, 0, 0, 0);

  public GridBoxConstraints() {
  }

  /**
   * A copy with its own insets.
   */
  public Object clone() {
    try {
      GridBoxConstraints copy = (GridBoxConstraints) super.clone();
      copy.insets = (Insets) insets.clone();
      return copy;
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
  }
}
