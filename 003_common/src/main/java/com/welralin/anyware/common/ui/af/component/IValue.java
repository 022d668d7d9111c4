package com.welralin.anyware.common.ui.af.component;

/**
 * Objects implementing this interface provide a numeric value.
 */
public interface IValue {
  /**
   * Gets the value from an underlying object.
   * 
   * @return a <code>double</code> value.
   */
  public double getValue();

}
