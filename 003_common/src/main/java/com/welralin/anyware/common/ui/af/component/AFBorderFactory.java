/*
 * Supplies empty borders and a button margin used as padding around AF panels, windows and
 * buttons. Most borders are public constants. Three private values are reached only through the
 * create methods, which return the same shared instance on every call instead of building a new
 * one.
 */
package com.welralin.anyware.common.ui.af.component;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class AFBorderFactory {

public static final Border emptyBorder0 =  BorderFactory.createEmptyBorder(0,0,0,0);

/**
 * The arguments run top, left, bottom, right, so this border adds 11 pixels of space on the right
 * edge only.
 */
public static final Border defaultComponentBorder =
  BorderFactory.createEmptyBorder(0, 0, 0, 11);
/**
 * Pads all four sides equally by 11 pixels.
 */
public static final Border defaultWindowBorder =
  BorderFactory.createEmptyBorder(11, 11, 11, 11);

public static final Border defaultCenterPanelBorder =
  BorderFactory.createEmptyBorder(9, 0, 9, 0);
public static final Border bottomPanelBorder =
  BorderFactory.createEmptyBorder(9, 0, 0, 0);
public static final Border defaultTitledBorder =
  BorderFactory.createEmptyBorder(0, 9, 7, 0);
public static final Border adjustedDefaultWindowBorder =
  BorderFactory.createEmptyBorder(9, 10, 11, 10);
public static final Border adjustedBottomPanelBorder =
  BorderFactory.createEmptyBorder(8, 1, 0, 1);

/**
 * The button margin keeps 2 pixels above and below and 10 pixels on each side.
 */
private static final Insets buttonMargin = new Insets(2, 10, 2, 10);
private static final Border tabbedContentPaneBorder = new EmptyBorder(0, 0, 0, 2);
private static final Border tabbedContentButtonPaneBorder = new EmptyBorder(9, 11, 7, 11);

public AFBorderFactory() {
	super();
}
/**
 * Returns the shared border for the button pane of tabbed content.
 * @return javax.swing.border.Border
 */
public static javax.swing.border.Border createTabbedContentButtonPaneBorder() {
	return tabbedContentButtonPaneBorder;
}
/**
 * Returns the shared border for tabbed content panes.
 * @return javax.swing.border.Border
 */
public static javax.swing.border.Border createTabbedContentPaneBorder() {
	return tabbedContentPaneBorder;
}
/**
 * Returns the shared button margin.
 * @return java.awt.Insets
 */
public static Insets createButtonMargin() {
	// Insets is mutable and this one object goes to every caller, so a change made by any caller
	// shows up for all of them.
	return buttonMargin;
}
}
