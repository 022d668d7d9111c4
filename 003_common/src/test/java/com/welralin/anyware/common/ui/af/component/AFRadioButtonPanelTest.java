/*
 * Drives an AFRadioButtonPanel through its channel, checking that a value matching no button
 * deselects every button instead of leaving the last choice shown.
 */
package com.welralin.anyware.common.ui.af.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JRadioButton;

import org.junit.Test;

public class AFRadioButtonPanelTest {

	/** Write cache as a container's cache panel offers it without "disabled": the cache turns off. */
	@Test
	public void settingWithoutButtonClearsTheShownChoice() {
		AFRadioButtonPanel panel = new AFRadioButtonPanel("", "writeCacheRadioButton", new AFStatusButton("writeCacheButton"));
		JRadioButton enabledPro = panel.addRadioButton("Enabled (protected)", 'p', new Integer(1));
		// Values 1 and 2 get buttons, and 0 gets none.
		JRadioButton enabled = panel.addRadioButton("Enabled", 'e', new Integer(2));

		new AFChangeDispatcher(new Integer(1), "writeCacheChannel", null, null).notify(panel);
		assertTrue(enabledPro.isSelected());

		// Value 0 matches neither button's value, so both buttons must end up unselected.
		new AFChangeDispatcher(new Integer(0), "writeCacheChannel", null, null).notify(panel);
		assertFalse(enabledPro.isSelected());
		assertFalse(enabled.isSelected());
	}
}
