package com.welralin.anyware.common.ui.af.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A combo box that edits and draws the cells of a table column. AFTable
 * installs a column's editor of this class as the column's cell editor and
 * a second instance of the same class as its renderer. Picking an item ends
 * the edit.
 */
public class ComboCellEditorRenderer extends JComboBox implements TableCellEditor, TableCellRenderer
{
	/**
	 * The row of the cell last edited or drawn.
	 */
	private int row = -1;

	public ComboCellEditorRenderer()
	{
		super();
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				stopCellEditing();
			}
		});
	}

	/**
	 * The row of the cell last edited or drawn.
	 */
	public int getRow()
	{
		return row;
	}

	// ---- TableCellEditor

	public Component getTableCellEditorComponent(
		JTable aTable,
		Object aValue,
		boolean aIsSelected,
		int aRow,
		int aColumn)
	{
		row = aRow;
		setSelectedItem(aValue);
		return this;
	}

	public Object getCellEditorValue()
	{
		return getSelectedItem();
	}

	public boolean isCellEditable(EventObject anEvent)
	{
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}

	public boolean stopCellEditing()
	{
		ChangeEvent changeEvent = new ChangeEvent(this);
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == CellEditorListener.class)
				((CellEditorListener)listeners[i + 1]).editingStopped(changeEvent);
		}
		return true;
	}

	public void cancelCellEditing()
	{
		ChangeEvent changeEvent = new ChangeEvent(this);
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == CellEditorListener.class)
				((CellEditorListener)listeners[i + 1]).editingCanceled(changeEvent);
		}
	}

	public void addCellEditorListener(CellEditorListener aListener)
	{
		listenerList.add(CellEditorListener.class, aListener);
	}

	public void removeCellEditorListener(CellEditorListener aListener)
	{
		listenerList.remove(CellEditorListener.class, aListener);
	}

	// ---- TableCellRenderer

	/**
	 * Shows the cell's value as the selected (only) item.
	 */
	public Component getTableCellRendererComponent(
		JTable aTable,
		Object aValue,
		boolean aIsSelected,
		boolean aHasFocus,
		int aRow,
		int aColumn)
	{
		row = aRow;
		removeAllItems();
		if (aValue != null)
			addItem(aValue);
		if (aIsSelected)
		{
			setForeground(aTable.getSelectionForeground());
			setBackground(aTable.getSelectionBackground());
		}
		else
		{
			setForeground(aTable.getForeground());
			setBackground(aTable.getBackground());
		}
		return this;
	}
}
