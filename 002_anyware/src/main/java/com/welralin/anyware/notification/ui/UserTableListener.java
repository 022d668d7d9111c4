package com.welralin.anyware.notification.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
* Listener of one UserTable: its model, its table's mouse, its column model and its selection.
* A selection change updates the CommandFactory buttons, the popup trigger shows the table's
* popup and a double-click opens the selected user's properties.
*/
public class UserTableListener implements TableModelListener, MouseListener,
	TableColumnModelListener, ListSelectionListener {

	private UserTable userTable;

	public UserTableListener(UserTable theUserTable)
	{
		userTable = theUserTable;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		if (!e.getValueIsAdjusting())
			CommandFactory.enableButtons();
	}

	public void mouseClicked(MouseEvent e)
	{
		if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2)
			CommandFactory.userProperties.actionPerformed(null);
	}

	/**
	* Platforms flag the popup trigger on either the press or the release, so both check for it.
	*/
	public void mousePressed(MouseEvent e)
	{
		showPopup(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		showPopup(e);
	}

	private void showPopup(MouseEvent e)
	{
		if (e.isPopupTrigger())
			userTable.getPopup().show(e.getComponent(), e.getX(), e.getY());
	}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void tableChanged(TableModelEvent e) {}

	public void columnAdded(TableColumnModelEvent e) {}

	public void columnRemoved(TableColumnModelEvent e) {}

	public void columnMoved(TableColumnModelEvent e) {}

	public void columnMarginChanged(ChangeEvent e) {}

	public void columnSelectionChanged(ListSelectionEvent e) {}
}
