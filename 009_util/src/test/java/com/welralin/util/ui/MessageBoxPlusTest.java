package com.welralin.util.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A message wider than the screen that no split can narrow, such as one long path, as the
 * console's error dialogs show it. Needs a display.
 */
public class MessageBoxPlusTest {

	@Test(timeout = 60000)
	public void unsplittableWideMessageGivesError() {
		StringBuilder path = new StringBuilder();
		for (int i = 0; i < 200; i++)
			path.append("/storage");
		assertEquals(MessageBoxPlus.ERROR,
				MessageBoxPlus.showMessageDialog(null, path.toString(), "Error", MessageBoxPlus.ERROR_MESSAGE));
	}
}
