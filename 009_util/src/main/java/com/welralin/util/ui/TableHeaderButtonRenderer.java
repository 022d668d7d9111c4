package com.welralin.util.ui;

import com.welralin.util.ImageResource;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

/**
 *<P>
 *Render the contents of the set Header object with a button border.
 *</P>
 *
 * Add a simple selectable sort indicator.  Usage:
 * <ul>
 * <li> JTableHeader h = m_Table.getTableHeader();
 * <li> h.addMouseListener( new TableMouseAdapter(m_Table,this) );  // where the MA stands for mouse adapter.
 * <li> m_Table.getColumnModel().getColumn(N).setHeaderRenderer( new TableHeaderButtonRenderer() )
 * </ul>
 *  @version $Revision$
 */
public class TableHeaderButtonRenderer extends JLabel implements TableCellRenderer, Serializable {
	/**
	 * Static, so across all renderers only one header shows a sort icon at a time.
	 */
	private static TableHeaderButtonRenderer sortInstance = null;
	private boolean sortAscending = true;
	private boolean sorting = false;
	private boolean canHaveFocus = true;
	public boolean DEBUG = false;

	/**
	 * Shared by all instances and reloaded by each constructor.
	 */
	static ImageIcon upArrow = null;
	static ImageIcon downArrow = null;

	private Color unselectedForeground;
	private Color unselectedBackground;

	public TableHeaderButtonRenderer() {
		// Set designated icons
		ImageResource ir = new ImageResource(this);
		// upArrow comes from down.gif and downArrow from up.gif, so an ascending sort shows the
		// down.gif image.
		upArrow = ir.getImageResource("images/down.gif");
		downArrow = ir.getImageResource("images/up.gif");

		setBorder((BevelBorder) BorderFactory.createBevelBorder(BevelBorder.RAISED));
	}

	/** Changes the column sorting indicator.
		Single instance for now....
	 *  @param aRenderer a TableHeaderButtonRenderer object
	 */
	private static synchronized void changeSorting(TableHeaderButtonRenderer aRenderer) {
		// The previous sorter loses its icon and flag. If it is this same renderer, nothing else
		// changes.
		aRenderer.sorting = true;

		// Remove any previous column indicator
		if (sortInstance != null) {
			if (aRenderer == sortInstance) {
				return;
			}
			sortInstance.setIcon(null);
			sortInstance.sorting = false;
		}
		// Reset the indicator pointer
		sortInstance = aRenderer;
	}

	/** Gets the Component to use for rendering the cell.
	 *  @param table a JTable object
	 *  @param value the header value to display
	 *  @param isSelected a Boolean
	 *  @param hasFocus a Boolean
	 *  @param row an int indicating the row
	 *  @param viewColumn an int indicating the column
	 *  @return return the Component to use for rendering the cell
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int viewColumn) {
		// The header value must be non-null.
		setText(value.toString());
		return this;
	}

	/** Returns true if the table is sorted in an ascending fashion, returns false otherwise.
	 *  @return a boolean
	 */
	public boolean isSortAscending() {
		return sortAscending;
	}

	/** Identifies whether this column is the one being sorted.
	 *  @return a boolean
	 */
	public boolean isSorter() {
		return sorting;
	}

	/** a generic print method
	 *  @param msg a String to print out
	 */
	private void print(String msg) {
		if (DEBUG) {
			System.out.println(new StringBuffer(" TABLE HEADER BUTTON RENDERER: ").append(msg).toString());
		}
	}

	/** Overrides <code>JComponent.setBackground</code>
	 *  to assign the unselected-background color.
	 *  @param c a Color object
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		unselectedBackground = c;
	}

	/** Overrides <code>JComponent.setForeground</code> to assign
	 *  the unselected-foreground color.
	 *  @param c a Color object
	 */
	public void setForeground(Color c) {
		super.setForeground(c);
		unselectedForeground = c;
	}

	/** Sets the column sorting indicator for the current column renderered.
	 *  @param isAscending a boolean where true represents an ascending sort
	                       and false represents a descending sort
	 */
	public synchronized void setSortAscending(boolean isAscending) {
		// Same column and same direction, so there is nothing to redraw.
		if ((sortInstance == this) && (sortAscending == isAscending)) {
			print(" ** ** ** ** ** Duplicate sort ");
			return;
		}

		ImageIcon icon = downArrow;
		if (isAscending) {
			icon = upArrow;
		}

		/* Change the indicator */
		sortAscending = isAscending;
		// Marks this renderer as the sorter and clears the icon on the column that held it before.
		changeSorting(this);

		// Set icon
		setIcon(icon);
		// Text sits left of the arrow, both centered vertically.
		setVerticalTextPosition(SwingConstants.CENTER);
		setHorizontalTextPosition(SwingConstants.LEFT);
	}

	/** Notification from the UIFactory that the UI has changed.
	*/
	public void updateUI() {
		super.updateUI();
		// Null colors let the header take them from its parent after a look-and-feel change.
		setForeground(null);
		setBackground(null);
	}
}
