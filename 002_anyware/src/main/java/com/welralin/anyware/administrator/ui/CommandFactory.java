/*
 * Builds the add, delete and properties commands for a user account panel and keeps them, with the
 * panel, in static fields shared by every instance. The panel constructor must run before any
 * command fires or enableButtons is called, since each reads the panel's selected UserTable.
 * Commands map the table's selected view rows to model rows through getRow or getRows. They then
 * remove accounts or open a UserDialog, and enableButtons derives which commands are enabled from
 * the selection size and edit rights.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.util.PersistedProperties;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class CommandFactory
{
	/**
	 * Opens a UserDialog for a new account, showing the wait cursor on the table only while the
	 * dialog is being built.
	 */
	static class AddUser extends Command
	{
		public AddUser(CommandFactory parent, String s, ImageIcon i)
		{
			super( s, i );
		}

		public void actionPerformed(ActionEvent e)
		{
			UserTable userTable = CommandFactory.accountPanel.getSelectedTable();

			super.setWaitCursor( userTable );
			UserDialog propDlg = new UserDialog(
				userTable.parent,
				userTable,
				userTable.hasGlobalAccounts());
			super.setDefaultCursor( userTable );
			propDlg.pack();
			propDlg.setVisible(true);
		}

		protected void init()
		{
		}
	}

	static class DeleteUsers extends Command
	{
		private final CommandFactory outer;

		public DeleteUsers(CommandFactory parent, String s, ImageIcon i)
		{
			super( s, i );
			this.outer = parent;
		}

		/**
		 * Removes the selected users.
		 *
		 * @param e
		 *            the action event.
		 */
		public void actionPerformed(ActionEvent e)
		{
			UserTable userTable = CommandFactory.accountPanel.getSelectedTable();
			super.setWaitCursor( userTable );

			// The loop below walks these model indices from highest to lowest, so any shift caused
			// by a delete falls only on rows already handled.
			int[] selRows = outer.getRows( userTable );
			if ( selRows.length > 0 )
			{
				Account acct;
				for( int i = selRows.length - 1; i >= 0; --i )
				{
					acct = userTable.tableModel.getAccount( selRows[ i ] );

					// Only remove the user objects if their not the current login.
					if ( acct != AMCApplication.userAccount )
					{
						print( "Deleting user " + acct.getFullName() + " at row " + selRows[ i ] );

						Account.remove( acct );
						userTable.tableModel.delete( selRows[ i ] );
					} else
					{
						// Display alert to user that they cannot delete their own login account.
						MessageBoxPlus.showMessageDialog( 
							userTable, 
							bundle.getString( "cannotDeleteLogin.msg" ), 
							bundle.getString( "cannotDeleteLogin.title" ), 
							JOptionPane.INFORMATION_MESSAGE );
					}
				}
			}

			// Runs even when nothing was selected: clears the selection and rebuilds the sorter's
			// index map so it matches the model after the deletions. It then redraws the table
			// before restoring the cursor.
			userTable.table.clearSelection();
			userTable.sorter.reallocateIndexes();
			userTable.redo( false );
			super.setDefaultCursor( userTable );
		}

		protected void init()
		{
		}
	}

	static class Properties extends Command
	{
		private final CommandFactory outer;

		public Properties(CommandFactory parent, String s, ImageIcon i)
		{
			super( s, i );
			this.outer = parent;
		}

		public void actionPerformed(ActionEvent e)
		{
			UserTable userTable = CommandFactory.accountPanel.getSelectedTable();
			// Properties works on exactly one account; with none or several rows selected it does
			// nothing.
			if ( userTable.table.getSelectedRowCount() != 1 )
				return;

			// Translates the selected view row to a model row, so the dialog opens the account
			// shown rather than the one at that position in the unsorted model.
			int row = outer.getRow( userTable );
			UserDialog propDlg = UserDialog.getInstance(
				userTable.parent,
				userTable,
				userTable.tableModel.getAccount( row ),
				userTable.hasGlobalAccounts(),
				row );
			propDlg.pack();
			propDlg.setVisible( true );
		}

		protected void init()
		{
		}
	}

	public static String fileVersion = "$Revision: 2$";

	/**
	 * Static, so the most recently constructed panel-based factory replaces the panel and all
	 * three commands for every caller.
	 */
	private static UserAccountPanel accountPanel;
	public static AddUser addUser = null;
	public static DeleteUsers deleteUsers = null;
	public static Properties userProperties = null;

	private IconLoader icons = new IconLoader();

	private PersistedProperties properties = new PersistedProperties();

	/** Constructor */
	public CommandFactory()
	{
	}

	/**
	 * Binds the shared static panel and creates each command with its resource key and icon.
	 * Command's constructor looks up the name, tooltip and mnemonic under these keys.
	 */
	public CommandFactory( UserAccountPanel userAccountsPanel )
	{
		accountPanel = userAccountsPanel;
			
		addUser = new AddUser( this, "newUser", IconLoader.newUser );
		deleteUsers = new DeleteUsers( this, "delete", IconLoader.delete );
		userProperties = new Properties( this, "properties", IconLoader.properties );
	}

	/**
	 * Enables or disables the commands according to the current selection.
	 */

	public static void enableButtons() 
	{
		enableButtons( true );
	}

	public static void enableButtons( boolean isVisible ) 
	{
		UserTable userTable = CommandFactory.accountPanel.getSelectedTable();

		// 2 = global accounts, 1 = local accounts
		int accountType = 	
			userTable != null && userTable.hasGlobalAccounts() 
			? 2
			: 1;

		// Edit rights are checked for the selected table's account type; a null table counts as
		// type 1 here, though the method then returns before using the result.
		boolean canEdit = NodeInfo.canUserEditAccount( accountType );

		// Without a table, the enabled states are left as they were.
		if ( userTable == null || userTable.table == null ) 
		{
			return;
		}

		int rowCount = userTable.table.getSelectedRowCount();

		// Properties needs exactly one row and ignores edit rights; add needs at most one row and
		// delete at least one, and both also need edit rights. For example, three selected rows
		// with edit rights enable only delete, and isVisible false disables all three.
		userProperties.setEnabled( isVisible && rowCount == 1);
		addUser.setEnabled( canEdit && isVisible && rowCount <= 1 );
		deleteUsers.setEnabled( canEdit && isVisible && rowCount >= 1 );
	}

	/**
	 * Returns the model row for the selected view row, or the view row itself when there is no
	 * sorter. With nothing selected, JTable reports -1, which is passed on unchanged.
	 */
	protected int getRow( UserTable userTable )
	{
		// retrieve the selected row
		int row = userTable.table.getSelectedRow();

		// if sorted, get the actual row
		if ( userTable.sorter != null )
			row = userTable.sorter.getRowIndex( row );

		return row;
	}

	/**
	 * Maps every selected view row to its model row through the sorter; without a sorter it
	 * returns null.
	 */
	protected int[] getRows( UserTable userTable )
	{
		int[] selRows; // retrieve the selected rows

		int[] rows = userTable.table.getSelectedRows();

		// if sorted, get the actual row
		if ( userTable.sorter != null )
		{
			selRows = new int[ rows.length ];
			for( int i = 0; i < rows.length; i++ )
				selRows[ i ] = userTable.sorter.getRowIndex( rows[ i ] );
			// ascending, as DeleteUsers' reverse loop needs when the view is sorted
			java.util.Arrays.sort( selRows );
		} else
			selRows = null;

		return selRows;
	}
}
