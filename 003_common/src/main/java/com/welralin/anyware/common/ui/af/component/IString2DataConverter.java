package com.welralin.anyware.common.ui.af.component;

/**
 * Classes implementing this interface defines the procedure for Converting a String to Data
 *
 */
public interface IString2DataConverter {
  /**
   * Asks for converting the String send to the Channel by some component.  It will throw a UserInputException
   * containing the reason of failure, if the conversion fails.
   *
   * <p> Java Example: <br>
   * .<br>
   * IString2DataConverter aChar2IntConverter = new IString2DataConverter() {<br>
   * public Object convert2Data(String inInput) throws UserInputException {<br>
   *   if (inInput.equals("t")) return new Integer(33);<br>
   *   else throw new UserInputException("Something went wrong");}<br>
   * }; <br>
   * .<br>
   *
   * @param inUserInput the string inserted by the user
   * @return the converted data
   * @exception UserInputException if the value cannot be converted. You should use this construct for reporting errors only.
   */
  public Object convert2Data(String inUserInput) throws UserInputException;
}
