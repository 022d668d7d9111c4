/*
 * Adds an Execute button to the test activity panel; a click asks the manager's single controller
 * panel to schedule a new run of the shown unit test, and does nothing when no subject is set.
 */
package com.solvino.coordinator.tif;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/** Panel for a unit test. */
public class UnitTestPanel extends TestActivityPanel {
	/** Execution button. */
	protected JButton executeButton;
public UnitTestPanel() {
	executeButton = new JButton("Execute");

// Link up the button

executeButton.setToolTipText("Execute my test.");
executeButton.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent evt) {
		UnitTest t = (UnitTest) getSubject();
		if (t != null) {
			// manager must be a TifUiManager or the cast fails; the first click creates and opens
			// the controller panel.
			TestControllerPanel p =
				((TifUiManager) manager).getControllerPanel(UnitTestPanel.this);
			p.schedule(t.createExecution());
		}
	}
});

}
}
