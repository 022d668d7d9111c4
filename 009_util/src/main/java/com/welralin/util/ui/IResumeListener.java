/*
 * Declares a callback that receives the ActionEvent for a resume action.
 */
package com.welralin.util.ui;

import java.awt.event.ActionEvent;

public interface IResumeListener {
	public void resumePerformed(ActionEvent e);
}
