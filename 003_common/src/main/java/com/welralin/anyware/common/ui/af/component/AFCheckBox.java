/*
 * A check box bound in both directions. A click sends the new selected state as a Boolean to the
 * attached control set, and a change event from the business layer sets the selection from the
 * dispatcher's data.
 */
package com.welralin.anyware.common.ui.af.component;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;

public class AFCheckBox extends JCheckBox implements IAFComponentWrapper, ActionListener
{

	AFControlSet controlSet = null;
	static Font standardFont = new Font("sanserif", Font.PLAIN, 11);

	public AFCheckBox(String aText, String aCompName) {
		super(aText);
		setFont(standardFont);
		setForeground(Color.black);
		setName(aCompName);
		this.addActionListener(this);
	}

	//Notification from the UI
	public void actionPerformed(ActionEvent e) {
		// This runs after Swing has toggled the box, so isSelected gives the new value. Without a
		// control set, a click only changes the display.
		Boolean data = new Boolean(isSelected());
		if (controlSet != null)
			controlSet.userEdit(data);
	}

	/**
	 * @return AFControlSet
	 */
	public AFControlSet getControlSet() {
		return controlSet;
	}
	/**
	 * @param theControlSet AFControlSet
	 */
	public void setControlSet(AFControlSet theControlSet) {
		controlSet = theControlSet;
	}
	//Notification from the BL
	public void stateChanged(ChangeEvent e) {
		// The event source must be an IAFChangeDispatcher, or this cast throws.
		IAFChangeDispatcher dispatcher = (IAFChangeDispatcher)e.getSource();
		Boolean	value = (Boolean)dispatcher.getData();
		// A null value leaves the current selection unchanged instead of clearing it.
		if (value != null) {
			setSelected(value.booleanValue());
		}
	}
}
