package com.welralin.util.ui;

import com.welralin.util.StyleManager;

import javax.swing.UIManager;

/**
 * Switches the Swing look and feel between the platform's own and the cross-platform one.
 */
public class PLAF {

	/**
	 * @param useNative true for the system look and feel, false for the cross-platform one
	 */
	public static void setNativeLookAndFeel(boolean useNative) {
		if (useNative) {
			StyleManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} else {
			StyleManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		}
	}
}
