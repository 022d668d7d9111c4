package com.welralin.util.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A TableMap which can be used to display only a part or
	modified content of the associated model.
	It forwards all calls to the associated model and passes its
	change events on to its own listeners.

	@version $Revision$
*/
public class TableMap extends AbstractTableModel implements TableModelListener {
	/**
	 * Null until setModel. Meanwhile the table reads as empty: no rows or columns, null values, ""
	 * names, nothing editable.
	 */
	protected TableModel model;

	/** get the class for the given column number.
	 *  @param aColumn an int
	 *  @return a Class
	 */
	public Class getColumnClass(int aColumn) {
		if (model != null) {
			return model.getColumnClass(aColumn);
		}
		return null;
	}

	/** get the number of columns in the model.
	 * @return an int
	 */
	public int getColumnCount() {
		if (model != null) {
			return model.getColumnCount();
		}
		return 0;
	}

	/** get the name of the given column.
	 *
	 * @param aColumn an int
	 * @return the name of the given column
	 */
	public String getColumnName(int aColumn) {
		if (model != null) {
			return model.getColumnName(aColumn);
		}
		return "";
	}

	public TableModel getModel() {
		return model;
	}

	/** get the number of rows in the model.
	 *
	 * @return an int
	 */
	public int getRowCount() {
		if (model != null) {
			return model.getRowCount();
		}
		return 0;
	}

	/** get the value for the given row and column.
	 *
	 * @param aRow an int
	 * @param aColumn an int
	 * @return an object
	 */
	public Object getValueAt(int aRow, int aColumn) {
		if (model != null) {
			return model.getValueAt(aRow, aColumn);
		}
		return null;
	}

	public boolean isCellEditable(int row, int column) {
		if (model != null) {
			return model.isCellEditable(row, column);
		}
		return false;
	}

	/** set the given model.
	 *
	 * @param model a TableModel
	 */
	public void setModel(TableModel model) {
		this.model = model;
		// The model must be non-null; this map then forwards its change events.
		model.addTableModelListener(this);
	}

	public void setValueAt(Object aValue, int aRow, int aColumn) {
		if (model != null) {
			model.setValueAt(aValue, aRow, aColumn);
		}
	}

	public void tableChanged(TableModelEvent e) {
		// The event is passed on unchanged, so its row and column indices are those of the
		// underlying model.
		fireTableChanged(e);
	}
}
