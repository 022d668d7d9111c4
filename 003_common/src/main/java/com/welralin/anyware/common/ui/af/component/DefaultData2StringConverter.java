package com.welralin.anyware.common.ui.af.component;

/**
 * Default converter; always yields null.
 */
public
class DefaultData2StringConverter implements IData2StringConverter {

  // No state

  public String convert2String(IAFChangeDispatcher dispatcher) {
    // Returns null whatever dispatcher is passed, including null.
    return null;
  }

}
