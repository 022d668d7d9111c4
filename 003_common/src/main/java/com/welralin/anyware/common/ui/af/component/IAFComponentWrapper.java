/*
 * Change listener that is also bound to an AFControlSet through setControlSet.
 */
package com.welralin.anyware.common.ui.af.component;

import javax.swing.event.ChangeListener;

public interface IAFComponentWrapper extends ChangeListener {

  void setControlSet(AFControlSet inControlSet);
}
