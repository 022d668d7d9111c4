package com.welralin.anyware.common.ui.af.component;

import java.awt.Insets;

/**
 * Shared pixel sizes for layouts. Implementing classes see these constants without qualification.
 */
public interface AFLayoutFactory {

	/**
	 * Use to add a gap of no space (for HGaps).
	 */
	public static final int zeroGap                     =  0;
	/**
	 * Padding added for combo boxes.
	 */
	public static final int comboBoxPadding             = 15;
	/**
	 * Maximum pixel width any panel in PropertiesSheet can be.  Components wider than this can use CX dialog units to override.
	 */
	public static final int maxFilterDialogPanelWidth	=  259;

	/**
	 * Default height of a row in PropertiesSheet.	
	 * The most efficient implementation will pre-scan the row components for the maximum height 
	 * 		(excluding grip gaps), rather than use this value,
	 * but at least this way this value can be used as a ceiling for performance - i.e. all components taller
	 * than this value will stand out and can be addressed.
	 */
	public static final int defaultRowHeight             = 24;

	/**
	 * 9px between a checkbox's icon and its text.
	 */
	public static final Insets defaultCheckboxIconTextInsets = new Insets(0,9,0,0);
}
