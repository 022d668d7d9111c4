package com.welralin.util.ui;

import java.util.Date;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A TableMap that shows the rows of its model in sorted order. indexes maps each view row to
 * its model row; it starts as the model order and is rebuilt in model order whenever the model
 * changes or reallocateIndexes is called. sortByColumn reorders it, keeping equal rows in their
 * previous order.
 */
public class TableSorter extends TableMap {
	int[] indexes = new int[0];

	int sortColumn = -1;

	boolean ascending = true;

	TableMouseAdapter mouseListener = null;

	public TableSorter(TableModel model) {
		setModel(model);
	}

	public void setModel(TableModel model) {
		super.setModel(model);
		reallocateIndexes();
	}

	/** Maps a view row to the row of the underlying model.
	 *  @param aRow a view row
	 *  @return the model row shown there
	 */
	public int getRowIndex(int aRow) {
		return indexes[aRow];
	}

	public Object getValueAt(int aRow, int aColumn) {
		return model.getValueAt(indexes[aRow], aColumn);
	}

	public void setValueAt(Object aValue, int aRow, int aColumn) {
		model.setValueAt(aValue, indexes[aRow], aColumn);
	}

	public boolean isCellEditable(int aRow, int aColumn) {
		return model.isCellEditable(indexes[aRow], aColumn);
	}

	/** Resets the view order to the model order for the current row count.
	 */
	public void reallocateIndexes() {
		int rowCount = (model != null) ? model.getRowCount() : 0;
		indexes = new int[rowCount];
		for (int row = 0; row < rowCount; row++) {
			indexes[row] = row;
		}
	}

	public void tableChanged(TableModelEvent e) {
		reallocateIndexes();
		super.tableChanged(e);
	}

	/** Sorts the view rows by the values of the given model column.
	 *  @param column a model column
	 *  @param ascending true for ascending order
	 */
	public void sortByColumn(int column, boolean ascending) {
		this.sortColumn = column;
		this.ascending = ascending;
		if (indexes.length != model.getRowCount()) {
			reallocateIndexes();
		}
		// Insertion sort: stable, so rows that compare equal keep their order.
		for (int i = 1; i < indexes.length; i++) {
			int row = indexes[i];
			int j = i - 1;
			while (j >= 0 && compare(indexes[j], row) > 0) {
				indexes[j + 1] = indexes[j];
				j--;
			}
			indexes[j + 1] = row;
		}
		fireTableChanged(new TableModelEvent(this));
	}

	/** Compares two model rows in the sort column, in the sort direction. Nulls come first.
	 */
	int compare(int row1, int row2) {
		Object o1 = model.getValueAt(row1, sortColumn);
		Object o2 = model.getValueAt(row2, sortColumn);
		int result;
		if (o1 == null && o2 == null) {
			result = 0;
		} else if (o1 == null) {
			result = -1;
		} else if (o2 == null) {
			result = 1;
		} else if (o1 instanceof Number && o2 instanceof Number) {
			double d1 = ((Number) o1).doubleValue();
			double d2 = ((Number) o2).doubleValue();
			result = (d1 < d2) ? -1 : ((d1 > d2) ? 1 : 0);
		} else if (o1 instanceof Date && o2 instanceof Date) {
			result = ((Date) o1).compareTo((Date) o2);
		} else if (o1 instanceof Boolean && o2 instanceof Boolean) {
			boolean b1 = ((Boolean) o1).booleanValue();
			boolean b2 = ((Boolean) o2).booleanValue();
			// false sorts before true
			result = (b1 == b2) ? 0 : (b1 ? 1 : -1);
		} else if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
			result = ((Comparable) o1).compareTo(o2);
		} else {
			result = o1.toString().compareTo(o2.toString());
		}
		return ascending ? result : -result;
	}

	/** Lets a click on the table's header sort by that column, through a TableMouseAdapter.
	 *  @param table the JTable that shows this sorter
	 */
	public void addMouseListenerToHeaderInTable(JTable table) {
		mouseListener = new TableMouseAdapter(this, table);
		JTableHeader th = table.getTableHeader();
		th.addMouseListener(mouseListener);
	}

	public TableMouseAdapter getMouseListener() {
		return mouseListener;
	}
}
