package com.welralin.anyware.common.ui.af.component;

/**
 * This interface defines an Input Validator. 
 *
 */
public interface IInputValidator {

  /**
   * Validate the data. 
   * A failed validation is indicated by a non-null String answer, which
   * should not be an empty string.
   *
   * @param inData the data to be validated
   * @return an <code>String</code> containing the error if the validation failed; <code>null</code> otherwise.
   */
  public String validateInput(Object inData);
}
