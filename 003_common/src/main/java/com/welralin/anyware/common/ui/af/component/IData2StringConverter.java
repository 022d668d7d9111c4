package com.welralin.anyware.common.ui.af.component;

/**
 * Classes implementing this interface define the procedure for Converting data to a String
 *
 */
public interface IData2StringConverter {

  /**
   *  Converts data to a String during a user viewable channel broadcast.
   *  <p>Example:
   *  <br>IData2StringConverter aData2StringConverter = new IData2StringConverter() {
   *  <br>    public String convert2String(IAFChangeDispatcher inSource) {
   *  <br>      return (String) inSource.getData();
   *  <br>    }
   *  <br>};
   *
   * @param inSource the source IAFChangeDispatcher containing the data
   * @return converted string
   */
  public String convert2String(IAFChangeDispatcher inSource);

}
