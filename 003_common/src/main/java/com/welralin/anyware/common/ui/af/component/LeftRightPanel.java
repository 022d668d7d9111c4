package com.welralin.anyware.common.ui.af.component;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

/**
 * Panel class used to display a component on the left and one on the right.
 * The left component is placed at its natural size and the right one is
 * pushed to the right side of the container.
 */
public class LeftRightPanel extends AFPanel {
	public LeftRightPanel(JComponent leftComp,
									JComponent rightComp ) {
		super();

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		// Use a grid bag layout so we can right justify the right component
		this.setLayout( layout );

		// Add the status label
		c.anchor= GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		// gridheight 0 is REMAINDER, so the component spans the remaining rows.
		c.gridheight = 0;
		c.insets = new Insets(0, 0, 0, 0);
		c.weightx = 0.0;
		c.weighty = 1.0;
		layout.setConstraints( leftComp, c );
		this.add( leftComp );
	
		// Just add the rightComponent and push it to the east side
		c.anchor = GridBagConstraints.NORTHEAST;
		c.fill = GridBagConstraints.NONE;
		c.gridx = 1;
		c.gridy = 0;
		// gridwidth 0 is REMAINDER, so the button is the last cell in its row.
		c.gridwidth = 0;
		c.gridheight = 0;
		c.insets = new Insets(0, 0, 0, 0);
		// The button takes all extra width while the label keeps weight 0. With the NORTHEAST
		// anchor this puts the button at the right edge and leaves the label at its natural
		// size on the left.
		c.weightx = 1.0;
		c.weighty = 1.0;
		layout.setConstraints( rightComp, c );
		this.add( rightComp );
		
		this.setBorder( (new EmptyBorder(0, 0, 10, 0)) );
	}
}
