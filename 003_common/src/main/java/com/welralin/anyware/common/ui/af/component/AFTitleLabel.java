/*
 * Builds a label whose text uses the bold form of the default label font, keeping its name and
 * size.
 */
package com.welralin.anyware.common.ui.af.component;

import java.awt.Font;

import javax.swing.JLabel;

public class AFTitleLabel extends JLabel {

public AFTitleLabel(String text, String aName) {
	super(text);
	Font f = this.getFont();
	Font titleFont = new Font(f.getName(), Font.BOLD, f.getSize());
	setFont(titleFont);
	setName(aName);
}
}
