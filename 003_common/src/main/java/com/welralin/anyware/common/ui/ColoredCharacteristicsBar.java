/*
 * A horizontal progress bar with a teal fill, used to show a rating on a scale of 1 to 5. A value
 * of 3 fills half the bar, since (3−1)/(5−1) = 0.5.
 */
package com.welralin.anyware.common.ui;

import java.awt.Color;

import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class ColoredCharacteristicsBar extends JProgressBar
{

	private static final Color ASSIGN_COLOR = new Color(0, 163, 163);
	private static final Color FREE_COLOR = new Color(199, 255, 255);
	
	public ColoredCharacteristicsBar() {
		setOrientation(SwingConstants.HORIZONTAL);
		setForeground(ASSIGN_COLOR);
		setMinimum(1);
		setMaximum(5);
	}
}
