package com.solvino.coordinator.uif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.utilities.Sequence;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class TableChannel extends CollectionChannel implements TableModel {
	protected JTable table;
	protected String[] columnNames;
	static Class tableModelListenerClass;
/**
   Creates a TableChannel on a collection of objects of the specified name.
*/
public TableChannel(String nam) {
	super(nam);
}
/**
   Creates a TableChannel on a collection of objects of the specified name
   and element type.
*/
public TableChannel(String nam,Class type) {
	super(nam,type);
}
/**
   Adds a ListSelectionListener to the selection model of the connected table.
*/
public void addSelectionListener(ListSelectionListener listener) {
	table.getSelectionModel().addListSelectionListener(listener);
}
public void addTableModelListener(TableModelListener l) {
	// The listener class is looked up once and cached, so registration, removal and firing all
	// match on the same Class key.
	listenerList.add((tableModelListenerClass != null ? tableModelListenerClass :
			(tableModelListenerClass = classForName("javax.swing.event.TableModelListener"))),
		l);
}
static Class classForName(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		// A missing class is rethrown as an unchecked error, so callers never have to handle
		// ClassNotFoundException.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
/**
   Connects this channel to aControl (which must be a JTable) and makes it the table's model.
*/
public ControlChannel connectControl(Object aControl) {
	table = (JTable)aControl;
	// The table takes this channel as its model before the superclass connects the control.
	table.setModel(this);
	super.connectControl(aControl);
	return this;
}
protected void fireContentsChanged(int row1,int row2) {
	fireTableChanged(new TableModelEvent(this,row1,row2,TableModelEvent.ALL_COLUMNS,TableModelEvent.UPDATE));
}
protected void fireIntervalAdded(int row1,int row2) {
	fireTableChanged(new TableModelEvent(this,row1,row2,TableModelEvent.ALL_COLUMNS,TableModelEvent.INSERT));
}
protected void fireIntervalRemoved(int row1,int row2) {
	fireTableChanged(new TableModelEvent(this,row1,row2,TableModelEvent.ALL_COLUMNS,TableModelEvent.DELETE));
}
protected void fireTableChanged(TableModelEvent e) {
	Object[] listeners = listenerList.getListenerList();
	// The listener list alternates class and listener, so it is walked in steps of two. Listeners
	// are notified last-added first.
	for (int i = listeners.length - 2; i >= 0; i -= 2) {
		if (listeners[i] == (tableModelListenerClass != null ? tableModelListenerClass :
				(tableModelListenerClass = classForName("javax.swing.event.TableModelListener")))) {
			((TableModelListener)listeners[i+1]).tableChanged(e);
		}
	}
}
protected void fireTableStructureChanged() {
	// A HEADER_ROW event makes the table rebuild its columns, for example after setColumnNames.
	fireTableChanged(new TableModelEvent(this,TableModelEvent.HEADER_ROW));
}
static Class objectClass;
public Class getColumnClass(int columnIndex) {
	return (objectClass != null ? objectClass :
		(objectClass = classForName("java.lang.Object")));
}
public int getColumnCount() {
	// setColumnNames must be called before the table asks for columns; a null array throws
	// NullPointerException.
	return columnNames.length;
}
/**
   Returns the name of the indexed column.
*/
public String getColumnName(int column) {
	return columnNames[column];
}
public int getRowCount() {
	return elements.size();
}
/**
   Returns the selected subject.
*/
public Object getSelectedSubject() {
	// getSelectedRow returns -1 when nothing is selected, which gives null here.
	int index = table.getSelectedRow();
	return index >= 0 ? (CoordinatedObject)elements.at(index) : null;
}
/**
   Return a sequence with the selected subjects
*/
public Sequence getSelectedSubjects() {
	int[] indices = table.getSelectedRows();
	Sequence result = new Sequence(indices.length);
	// A table row index is used directly as an element index, so the rows must show the elements
	// in their stored order.
	for (int i = 0; i < indices.length; i++)
		result.add(elements.at(indices[i]));
	return result;
}
public Object getValueAt(int row,int col) {
	return null;
}
public boolean isCellEditable(int rowIndex,int columnIndex) {
	return false;
}
public void removeTableModelListener(TableModelListener l) {
	listenerList.remove((tableModelListenerClass != null ? tableModelListenerClass :
			(tableModelListenerClass = classForName("javax.swing.event.TableModelListener"))),
		l);
}
/**
   Sets the names of the table's columns.
*/
public void setColumnNames(String[] names) {
	columnNames = names;
}
/**
   Sets the indices of table rows to show as selected.
*/
public void setSelectedIndices(int[] indices) {
	if (indices.length != 0) {
		int i, min = indices[0], max = min;
		for (i = 1; i < indices.length; i++) {
			min = Math.min(min,indices[i]);
			max = Math.max(max,indices[i]);
		}
		// Selects each listed row on its own, so gaps stay unselected: {2,7,4} selects rows 2,
		// 4 and 7. An empty array clears the selection.
		table.clearSelection();
		for (i = 0; i < indices.length; i++)
			table.addRowSelectionInterval(indices[i],indices[i]);
	} else table.clearSelection();
}
public void setValueAt(Object aValue,int rowIndex,int columnIndex) {
}
  }
