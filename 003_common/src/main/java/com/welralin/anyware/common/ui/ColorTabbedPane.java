package com.welralin.anyware.common.ui;

import com.welralin.util.ui.ColorTabbedPaneUI;

import java.awt.Color;

import javax.swing.JTabbedPane;

/**
 *  This class extends the JTabbedPane to incorporate mixed background colors
 *
 */
public class ColorTabbedPane extends JTabbedPane
{
   public ColorTabbedPane()
   {
   		this(UIConstants.SELECTED_TAB_COLOR, UIConstants.UNSELECTED_TAB_COLOR);
   }

   public ColorTabbedPane(Color selectedColor, Color nonSelectedColor)
   {
   		// Set the ui to ColorTabbedPaneUI
   		// and set the selectedColor.
		ColorTabbedPaneUI tpUI = new ColorTabbedPaneUI();
		// The selected tab color goes to the UI delegate and the unselected color to the pane
		// background. A later updateUI replaces this delegate.
		tpUI.setSelectBackground(selectedColor);
		setBackground(nonSelectedColor);
		setUI(tpUI);
   }
}
