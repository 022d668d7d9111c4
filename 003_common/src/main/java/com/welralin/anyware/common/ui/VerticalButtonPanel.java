/*
 * Stacks two groups of buttons in one vertical strip. Buttons passed to addTopButton line up from
 * the top edge, and those passed to addBottomButton gather at the bottom edge, with the leftover
 * height between the two groups. Each group is its own panel with a one-column layout, and the
 * outer GridBagLayout places those panels in rows 0 and 1.
 */
package com.welralin.anyware.common.ui;

import com.welralin.anyware.common.ui.af.component.OneColumnLayout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class VerticalButtonPanel extends JPanel {

	JPanel topButtonPanel = null;
	JPanel bottomButtonPanel = null;
	GridBagLayout buttonLayout;
	OneColumnLayout topLayout;
	OneColumnLayout bottomLayout;
	GridBagConstraints c;

	public VerticalButtonPanel() {
		super();

		OneColumnLayout topLayout = new OneColumnLayout(false);
		// A 5-pixel bottom inset spaces the top buttons apart. The bottom group uses a top inset
		// instead.
		topLayout.setCompInsets(new Insets(0,0,5,0));
		topButtonPanel = new JPanel();
		topButtonPanel.setLayout(topLayout);

		OneColumnLayout bottomLayout = new OneColumnLayout(false);
		bottomLayout.setCompInsets(new Insets(5,0,0,0));
		bottomButtonPanel = new JPanel();
		bottomButtonPanel.setLayout(bottomLayout);
		bottomButtonPanel.setBorder(new EmptyBorder(5,0,0,0));
		
		buttonLayout = new GridBagLayout();
		this.setLayout(buttonLayout);
		// One constraints object serves both rows. GridBagLayout.setConstraints stores a copy, so
		// editing it for the bottom row leaves the top panel's settings intact.
		c = new GridBagConstraints();

		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.insets = new Insets(0,0,0,0);
		c.weightx = 1.0;
		// With weighty 0 the top row keeps its preferred height and never grows.
		c.weighty = 0.0;
		buttonLayout.setConstraints(topButtonPanel, c);
		this.add(topButtonPanel);

		c.anchor = GridBagConstraints.SOUTH;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.insets = new Insets(0,0,0,0);
		c.weightx = 1.0;
		// Only this row takes extra height. Combined with the SOUTH anchor, this pushes the bottom
		// buttons to the lower edge when the panel is taller than its contents.
		c.weighty = 1.0;

		buttonLayout.setConstraints(bottomButtonPanel, c);
		this.add(bottomButtonPanel);

	}

	public void addBottomButton(JButton theButton) {
		bottomButtonPanel.add(theButton);
	}

	public void addTopButton(JButton theButton) {
		topButtonPanel.add(theButton);
	}
	
	
	

}
