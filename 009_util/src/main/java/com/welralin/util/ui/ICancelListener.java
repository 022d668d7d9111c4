/*
 * Declares a callback that receives the ActionEvent for a cancel action.
 */
package com.welralin.util.ui;

import java.awt.event.ActionEvent;

public interface ICancelListener {
	public void cancelPerformed(ActionEvent e);
}
