/*
 * Declares a callback that receives the ActionEvent for a suspend action.
 */
package com.welralin.util.ui;

import java.awt.event.ActionEvent;

public interface ISuspendListener {
	public void suspendPerformed(ActionEvent e);
}
