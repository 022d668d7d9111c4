/*
 * Metal tabbed-pane UI whose selected-tab background can be replaced: setSelectBackground stores a
 * color that installDefaults copies into the inherited selectColor.
 */
package com.welralin.util.ui;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class ColorTabbedPaneUI extends MetalTabbedPaneUI {
	
	Color selectedColor = null;
	/**
	 * Both factory methods build a new instance for each component, so each tabbed pane keeps its
	 * own color.
	 */
	public static ComponentUI CreateUI(JComponent c) {
			return new ColorTabbedPaneUI();
	}
	
	public static ComponentUI createUI(JComponent c) {
			return CreateUI(c);
	}
	
	public ColorTabbedPaneUI() {
		super();
	}
	
		
	public Color getSelectBackground() {
		return selectColor;
	}
	
	
	protected void installDefaults() {
		super.installDefaults();
		
		// A null stored color keeps the Metal default; since the copy happens only here, a color
		// set after install takes effect on the next install.
		if (selectedColor != null)
			selectColor = selectedColor;
		
	}
			
	public void setSelectBackground(Color c) {
	  selectedColor = c;
	}
}
