/*
 * Declares a callback that receives the ActionEvent for an abort action.
 */
package com.welralin.util.ui;

import java.awt.event.ActionEvent;

public interface IAbortListener {
	public void abortPerformed(ActionEvent e);
}
