package com.welralin.anyware.common.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * The subject area sits in the center with a lowered bevel. The vertical button column sits on the
 * east side, with a 12 px gap on its left.
 */
public class BasePropertyPanel extends JPanel
{
	VerticalButtonPanel buttonPanel = null;
	JPanel subjectPanel				= null;

/**
 * Creates a default BasePropertyPanel.
 */
public BasePropertyPanel()
{
	setLayout(new BorderLayout());
	subjectPanel = new JPanel();
	subjectPanel.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
	subjectPanel.setLayout(new BorderLayout());
	add(subjectPanel, BorderLayout.CENTER);

	buttonPanel = new VerticalButtonPanel();
	buttonPanel.setBorder(new EmptyBorder(0, 12, 0, 0));
	add(buttonPanel, BorderLayout.EAST);
}

/**
 * Adds the specified button to the bottom of the property panel.
 */
public void addBottomButton(JButton theButton)
{
	buttonPanel.addBottomButton(theButton);
}

/**
 * Adds the specified button above all others (on the top).
 */
public void addTopButton(JButton theButton)
{
	buttonPanel.addTopButton(theButton);

}

/**
 * Sets the component as the subject of the property panel.
 */
public void setSubject(Component theComp)
{
	// The component goes into the BorderLayout center slot, so a later call takes that slot over.
	subjectPanel.add(theComp, BorderLayout.CENTER);
}


}
