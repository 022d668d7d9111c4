/*
 * Binds a JCheckBox to a Boolean subject. Clicks on the box are reported through controlUpdated,
 * and updateControl sets the box from the subject.
 */
package com.solvino.coordinator.uif;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class CheckboxChannel extends SubjectChannel implements ItemListener {
	
	public CheckboxChannel(String nam) {
		super(nam);
	}
	
	public CheckboxChannel(String nam, Class type) {
		super(nam, type);
	}
	
	public ControlChannel connectControl(Object control) {
		((JCheckBox)control).addItemListener(this);
		super.connectControl(control);
		return this;
	}
	
	public void itemStateChanged(ItemEvent e) {
		controlUpdated(new Boolean(((JCheckBox)primaryControl).isSelected()));
	}
	
	protected void updateControl(Object control) {
		// A null subject shows as an unchecked box, so a missing value reads as false.
		boolean selected =subject == null ? false : ((Boolean)subject).booleanValue(); 
		((JCheckBox)control).setSelected(selected);
	}
}
