package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.component.ComboCellEditorRenderer;
import com.welralin.anyware.common.ui.af.component.DialogTableModel;
import com.welralin.anyware.common.ui.af.component.SimpleTableModel;

import java.awt.Component;
import java.awt.Font;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;

// =======================================================================//
/**
* <b>ScsiIDCellEditor </b>
* <p>
* Cell editor /renderer for SCSI id cell
* </p>
*/
// =======================================================================//
public class ScsiIDCellEditor extends ComboCellEditorRenderer
{

	/**
	 * Constructor 
	 */
	public ScsiIDCellEditor()
	{
		// set my comboBoxes tooltip
		((JComponent) this).setToolTipText("Use this column to select new SCSI IDs.");
	}

	/* 
	 * Return the table cell editor component for the row and column passed in
	 * @param aTable the table in which the model lives
	 * @param aValue the value of the cell
	 * @param aIsSelected true if the cell is selected
	 * @param aRow the row of the cell
	 * @param aColumn the column of the cell
	 */
	public Component getTableCellEditorComponent(
		JTable aTable,
		Object aValue,
		boolean aIsSelected,
		int aRow,
		int aColumn)
	{
		// clear any items that have been added for previous row
		((JComboBox) this).removeAllItems();
		// get the table model
		DialogTableModel dialogTableModel = (DialogTableModel) aTable.getModel();
		// Column 2 must never hold null, because equals is called on it. Only an Integer -1
		// matches minusOne, so a -1 of another type leaves the editor enabled.
		if (dialogTableModel != null)
		{
			// a -1 in the "previous" column marks a device that
			// cannot participate in ID switching
			Object previous = ((SimpleTableModel) dialogTableModel).getValueAt(aRow, 2);
			if (previous.equals(minusOne))
			{
				// Disable editor
				((JComboBox) this).setEnabled(false);
			}
			else
			{
				// enabled combo box to enter the new scsi Id
				((JComboBox) this).setEnabled(true);
				// Set the values for the list based on this controller and the selected PD.  
				// This list is available through a callback on the dialog.
				JDialog dialog = dialogTableModel.getDialog();
				if (dialog != null)
				{
					// The dialog must be a ChangeIDDialog. The list is rebuilt for each edit, so
					// each row offers only its own IDs. Null entries are skipped.
					Collection ids = ((ChangeIDDialog) dialog).getAvailableScsiIDs(aRow);
					if (ids != null)
					{
						Iterator iter = ids.iterator();
						while (iter.hasNext())
						{
							Object id = iter.next();
							if (id != null)
							{
								((JComboBox) this).addItem(id);
							}
						}
					}
				}
			}
		}
		// Called after the list is filled, so the superclass works with this row's items.
		return super.getTableCellEditorComponent(aTable, aValue, aIsSelected, aRow, aColumn);
	}

	/* (non-Javadoc)
	 * @see com.welralin.anyware.common.ui.af.component.ComboCellEditorRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(
		JTable aTable,
		Object aValue,
		boolean aIsSelected,
		boolean aHasFocus,
		int aRow,
		int aColumn)
	{
		Component component =
			super.getTableCellRendererComponent(aTable, aValue, aIsSelected, aHasFocus, aRow, aColumn);
		// a -1 in the "previous" column marks a device that
		// cannot participate in ID switching
		DialogTableModel dialogTableModel = (DialogTableModel) aTable.getModel();
		// The renderer sets the same enabled state as the editor, so disabled rows also look
		// disabled when they are not being edited.
		if (dialogTableModel != null)
		{
			Object previous =
				((SimpleTableModel) dialogTableModel).getValueAt(aRow, 2);
			if (previous.equals(minusOne))
			{
				// Disable editor
				((JComboBox) this).setEnabled(false);
			}
			else
			{
				((JComboBox) this).setEnabled(true);
			}

			// unchanged IDs are drawn in a non-bold font, changed ones in bold
			if (((SimpleTableModel) dialogTableModel).getValueAt(aRow, 2).equals(
				((SimpleTableModel) dialogTableModel).getValueAt(aRow, 3)))
			{
				// Both fonts are built once from the first component's font, and later font
				// changes are ignored.
				if (plainFont == null)
				{
					Font font = component.getFont();
					// Only the italic bit is kept: bold italic becomes italic, and bold becomes
					// plain.
					plainFont = new Font(font.getName(), font.getStyle() & Font.ITALIC, font.getSize());
				}
				component.setFont(plainFont);
			}
			else
			{
				if (boldFont == null)
				{
					Font font = component.getFont();
					// The bold bit is added: plain becomes bold, and italic becomes bold italic.
					boldFont = new Font(font.getName(), font.getStyle() | Font.BOLD, font.getSize());
				}
				component.setFont(boldFont);
			}
		}
		return component;
	}

	// typefaces for changed and unchanged items
	Font boldFont = null;
	Font plainFont = null;

	// integer value for -1
	static Integer minusOne = new Integer(-1);
}
