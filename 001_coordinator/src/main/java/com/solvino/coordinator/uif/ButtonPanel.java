package com.solvino.coordinator.uif;

import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;

/** 
 * a panel in which buttons are laid out vertically
 */
public class ButtonPanel extends Box {
	private final int BUTTON_WIDTH = 130;
	private final int BUTTON_HEIGHT = 25;
	private final int BUTTONS_GAP = 5;
	/**
	 * The same size serves as minimum and maximum, so BoxLayout keeps every button at 130x25
	 * instead of stretching it to the panel width.
	 */
	private final Dimension size = new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT);
	
	public ButtonPanel() {
		super(BoxLayout.Y_AXIS);
	}
	
	/** add button with specified settings to panel */
	public void addButton(AbstractButton button) {
		button.setMinimumSize(size);
		button.setMaximumSize(size);
		add(button);
		// A 5-pixel gap follows every button, including the last.
		add(Box.createVerticalStrut(BUTTONS_GAP));
	}
	
	public void addSeparator(){
		add(Box.createVerticalStrut(30)); // 30: separator height
	}
}
