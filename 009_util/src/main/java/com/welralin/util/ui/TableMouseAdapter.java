package com.welralin.util.ui;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Mouse listener for a table header. It gives the header under the mouse a pressed or released
 * look, and a single click sorts the table through the TableSorter.
 */
public class TableMouseAdapter extends MouseAdapter {
	public static final boolean PRESSED = true;

	public static final boolean RELEASED = false;

	/**
	 * Size of pressedState. Column indices passed to pressed() must be below 16, or the array
	 * access throws.
	 */
	public static final int MAX_COLS = 16;

	private final TableSorter sorter;

	private final JTable table;

	private BevelBorder pressedBorder;

	private BevelBorder releasedBorder;

	private Border defaultBorder;

	/**
	 * Index 0 is the lowered (pressed) bevel and index 1 the raised (released) bevel; pressed()
	 * maps true to 0 and false to 1.
	 */
	private Border[] borders = {
			(BevelBorder) BorderFactory.createBevelBorder(BevelBorder.LOWERED),
			(BevelBorder) BorderFactory.createBevelBorder(BevelBorder.RAISED) };

	/**
	 * Parallel to borders: blue while pressed, black when released.
	 */
	private Color[] colors = { Color.blue, Color.black };

	/**
	 * Shared by every handler. It holds the view index of the last mouse x and is -1 when x lies
	 * past the last column. pressed() styles this column, not its own argument.
	 */
	private int viewColumn;

	private boolean canHaveFocus = true;

	private boolean[] pressedState;

	private JComponent pressedTableHeader;

	public boolean DEBUG = false;

	public TableMouseAdapter(TableSorter aSorter, JTable aTable) {
		sorter = aSorter;
		table = aTable;
		pressedBorder = (BevelBorder) BorderFactory.createBevelBorder(BevelBorder.LOWERED);
		releasedBorder = (BevelBorder) BorderFactory.createBevelBorder(BevelBorder.RAISED);
		defaultBorder = table.getTableHeader().getBorder();
		pressedState = new boolean[MAX_COLS];
		// View column 1 must exist when the adapter is built. It is marked as sorted ascending.
		setIcon(1, true); // makes the name column show up as a sorted column
							// correctly
	}

	/**
	 * Uses column index from the ViewModel method and converts to TableModel
	 * index if necessary.
	 */

	private int getColumn(MouseEvent evt) {
		TableColumnModel columnModel = table.getColumnModel();
		// An x outside every column gives -1, and JTable maps a negative view index to -1, which
		// mouseClicked checks for.
		viewColumn = columnModel.getColumnIndexAtX(evt.getX());
		return table.convertColumnIndexToModel(viewColumn);
	}

	/**
	 * Calls up the column model to determine which column was clicked.
	 * "viewColumn" is index as displayed on JTable, "column" is index of data
	 * in the table model. A single click sorts by that column; with shift held
	 * the sort starts descending.
	 */

	public void mouseClicked(MouseEvent evt) {
		// With focusing turned off, clicks neither take focus nor sort.
		if (canHaveFocus) {
			if (!table.hasFocus()) {
				table.requestFocus();
			}
			if (evt.getClickCount() == 1) {
				int column = getColumn(evt);
				if (column > -1) {
					// Holding shift asks for a descending sort.
					int shiftPressed = (evt.getModifiers() & InputEvent.SHIFT_MASK);
					boolean ascending = (shiftPressed == 0);
					// setIcon may flip the direction of an already sorted column. The returned
					// value drives the sort so the icon and the row order agree.
					ascending = setIcon(viewColumn, ascending);
					// With zero or one row the sort is skipped, but the icon has still been
					// toggled.
					if (table.getRowCount() > 1) {
						sorter.sortByColumn(column, ascending);
					}
				}
			}
		}
	}

	public void mouseEntered(MouseEvent evt) {
	}

	/**
	 * Sets unpressed state if mouse is dragged outside the header of table.
	 */

	public void mouseExited(MouseEvent evt) {
		for (int i = 0; i < MAX_COLS; i++) {
			if (pressedState[i]) {
				pressed(i, false);
				print(" Mouse exited: Col: " + i);
			}
		}
	}

	/**
	 * Shows the pressed look on the header of the column under the mouse.
	 */

	public void mousePressed(MouseEvent evt) {
		TableColumnModel columnModel = table.getColumnModel();
		viewColumn = columnModel.getColumnIndexAtX(evt.getX());
		if (viewColumn < 0)
			return;
		table.convertColumnIndexToModel(viewColumn);
		TableColumnModel tcm = table.getColumnModel();
		TableColumn tc = tcm.getColumn(viewColumn);
		tc.getHeaderRenderer();
		JComponent jc = (JComponent) tc.getHeaderRenderer();
		if (jc == null)
			return;
		jc.setBorder(borders[0]);
		jc.setForeground(colors[0]);
		jc.repaint();
		// Remembered so mouseReleased can restore this header even when the mouse is released
		// elsewhere.
		pressedTableHeader = jc; // sets a class variable if mouse is pressed on
									// table header
	}

	/**
	 * Restores the released look on the header that was pressed.
	 */

	public void mouseReleased(MouseEvent evt) {
		TableColumnModel columnModel = table.getColumnModel();
		viewColumn = columnModel.getColumnIndexAtX(evt.getX());
		if (pressedTableHeader == null)
			return;
		// Released past the last column: restore the header that was pressed.
		if (viewColumn < 0) { // case where mouse pressed on table header but
								// released off header
			pressedTableHeader.setBorder(borders[1]);
			pressedTableHeader.setForeground(colors[1]);
			pressedTableHeader.repaint();
		} else { // default mouse button released on table header
			table.convertColumnIndexToModel(viewColumn);
			TableColumnModel tcm = table.getColumnModel();
			TableColumn tc = tcm.getColumn(viewColumn);
			tc.getHeaderRenderer();
			JComponent jc = (JComponent) tc.getHeaderRenderer();
			// Released over a different column: restore the pressed header and leave the one under
			// the cursor as it is.
			if (jc != pressedTableHeader) {
				pressedTableHeader.setBorder(borders[1]);
				pressedTableHeader.setForeground(colors[1]);
				pressedTableHeader.repaint();
			} else {
				jc.setBorder(borders[1]);
				jc.setForeground(colors[1]);
				jc.repaint();
			}
		}
	}

	/**
	 * Sets the pressed or released border and color on the header of the
	 * current view column and records the state for the given column. The
	 * 'pressed' boolean determines if pressed or released.
	 */

	public void pressed(int column, boolean pressed) {
		int indx = pressed ? 0 : 1;
		// Column 0 never gets the pressed look, and nothing happens while the mouse is past the
		// last column.
		if ((column == 0) || (viewColumn < 0))
			return;
		pressedState[column] = pressed;
		TableColumnModel tcm = table.getColumnModel();
		TableColumn tc = tcm.getColumn(viewColumn);
		tc.getHeaderRenderer();
		JComponent jc = (JComponent) tc.getHeaderRenderer();
		jc.setBorder(borders[indx]);
		jc.setForeground(colors[indx]);
		jc.repaint();
		JTableHeader th = table.getTableHeader();
		th.repaint();
	}

	private void print(String message) {
		if (DEBUG)
			System.out.println(" TABLE MOUSE ADAPTER: " + message);
	}

	public void setFocusing(boolean focusing) {
		canHaveFocus = focusing;
	}

	/**
	 * Updates the sort icon of the header renderer of the given column. If the
	 * column is already sorted, the sort direction is reversed; otherwise the
	 * given direction is kept.
	 * @param column
	 *                        view column
	 * @return
	 *                        true for ascending sort
	 */
	private boolean setIcon(int column, boolean ascending) {
		TableColumnModel tcm = table.getColumnModel();
		TableColumn tc = tcm.getColumn(column);
		tc.getCellRenderer();
		// Only TableHeaderButtonRenderer headers track a sort direction. Any other header returns
		// the requested direction unchanged.
		if (!(tc.getHeaderRenderer() instanceof TableHeaderButtonRenderer))
			return ascending;
		TableHeaderButtonRenderer thr = (TableHeaderButtonRenderer) tc
				.getHeaderRenderer();
		if (thr == null) {
			return ascending;
		} else if (thr.isSorter()) {
			// if sorted, reverse... else keep original
			ascending = !thr.isSortAscending();
		}
		thr.setSortAscending(ascending);
		return ascending;
	}
}
