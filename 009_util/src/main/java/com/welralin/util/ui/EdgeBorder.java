/*
 * A Swing border that draws a two-pixel etched line along one side, a darker shadow line and a
 * brighter highlight line, both derived from the component's background. The insets reserve those
 * two pixels on that side only.
 */
package com.welralin.util.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * An etched line along one edge of a component. The side is a SwingConstants compass value:
 * NORTH, EAST, SOUTH or WEST.
 */
public class EdgeBorder implements Border, SwingConstants {
	protected int side;

	public EdgeBorder(int side) {
		this.side = side;
	}

	public Insets getBorderInsets(Component c) {
		switch (side) {
		// Insets are in the order top, left, bottom, right.
		case NORTH:
			return new Insets(2, 0, 0, 0);
		case EAST:
			return new Insets(0, 0, 0, 2);
		case SOUTH:
			return new Insets(0, 0, 2, 0);
		case WEST:
			return new Insets(0, 2, 0, 0);
		// Any other side value gives no insets and paints nothing.
		default:
			return new Insets(0, 0, 0, 0);
		}
	}

	public boolean isBorderOpaque() {
		return true;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color background = c.getBackground();
		// The colours are derived on every paint, so the line follows changes to the background.
		Color shadow = background.darker();
		Color highlight = background.brighter();
		switch (side) {
		case NORTH:
			// On every side the shadow is the upper or left line of the pair and the highlight the
			// lower or right one.
			g.setColor(shadow);
			g.drawLine(x, y, x + width - 1, y);
			g.setColor(highlight);
			g.drawLine(x, y + 1, x + width - 1, y + 1);
			break;
		case EAST:
			g.setColor(shadow);
			g.drawLine(x + width - 2, y, x + width - 2, y + height - 1);
			g.setColor(highlight);
			g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
			break;
		case SOUTH:
			g.setColor(shadow);
			g.drawLine(x, y + height - 2, x + width - 1, y + height - 2);
			g.setColor(highlight);
			g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
			break;
		case WEST:
			g.setColor(shadow);
			g.drawLine(x, y, x, y + height - 1);
			g.setColor(highlight);
			g.drawLine(x + 1, y, x + 1, y + height - 1);
			break;
		}
	}
}
