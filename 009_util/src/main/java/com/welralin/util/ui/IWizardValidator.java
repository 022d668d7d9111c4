/*
 * Declares checks for whether a wizard may move backward, forward or finish.
 */
package com.welralin.util.ui;

public interface IWizardValidator {
	public boolean canGoFinish();
	public boolean canMoveBackward();
	public boolean canMoveForward();
}
