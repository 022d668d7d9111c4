/*
 * Shows an image icon in a JPanel with a fixed preferred size of 180 by 460 pixels, wrapped in a
 * 10-pixel empty margin around a lowered bevel.
 */
package com.welralin.util.ui;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class WizardImage extends JPanel {
	public WizardImage(ImageIcon icon) {
		JLabel image = new JLabel(icon);
		setPreferredSize(new Dimension(180, 460));
		image.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10),
				new BevelBorder(BevelBorder.LOWERED)));
		add(image);
	}

}
