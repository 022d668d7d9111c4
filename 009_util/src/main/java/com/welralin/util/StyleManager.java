package com.welralin.util;

import javax.swing.UIManager;

/**
 * Tool for setting the Swing look and feel.
 */
public class StyleManager {

	/**
	 * Sets the look and feel to the given class name; failures are reported
	 * on the error stream.
	 */
	public static void setLookAndFeel(String lookAndFeelClass) {
		try {
			// Any failure only prints a message, and the current look and feel stays in place.
			UIManager.setLookAndFeel(lookAndFeelClass);
		} catch (Exception e) {
			System.err.println("Internal Error: can't set \"" + lookAndFeelClass + "\"");
		}
	}
}
