/*
 * Builds the notification panel's user-list commands and keeps them, with the panel, in static
 * fields that every command and enableButtons read. Each command's actionPerformed fetches the
 * panel's currently selected UserTable at click time. It maps selected view rows to model rows
 * through getRow or getRows, then acts on that table's model or opens a dialog. The constructor
 * that takes a panel has to run before any command fires or enableButtons is called, since both
 * read notificationPanel and the command fields.
 */
package com.welralin.anyware.notification.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.util.BaseCommand;
import com.welralin.util.PersistedProperties;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

/**
 * User level list button factory.
 */
public class CommandFactory
{
    /**
     * The file version of this source file.
     */
    public static String fileVersion = "$Revision: 2$";

    /**
     * Shared by all instances; each call of the panel constructor replaces it, while the
     * no-argument constructor leaves it as it is.
     */
    static private NotificationPanel notificationPanel = null;

    public static AddUser addUser = null;
    public static DeleteUsers deleteUsers = null;
    public static Properties userProperties = null;
    public static TestEmail testEmail = null;
    public static Options options = null;
    private static boolean loaded = false;
    private IconLoader icons = new IconLoader();
    /**
     * TestEmail reads the notifyFrom sender address from these properties.
     */
    private PersistedProperties properties = new PersistedProperties();

    static class Save extends Command
    {
        private final CommandFactory factory;

        protected void init()
        {
        }

        public Save( CommandFactory factory, String aKeyString, ImageIcon aImage )
        {
            super( aKeyString, aImage );
            this.factory = factory;
        }

        public void actionPerformed( ActionEvent ae )
        {
            UserTable userTable = notificationPanel.getSelectedTable();

            // The wait cursor is shown on the selected table only while the model saves.
            super.setWaitCursor( userTable );
            userTable.tableModel.save();
            super.setDefaultCursor( userTable );
        }
    }

    static class AddUser extends Command
    {

        private final CommandFactory factory;

        protected void init()
        {
        }

        public AddUser( CommandFactory factory, String aKeyString, ImageIcon aImage )
        {
            super( aKeyString, aImage );
            this.factory = factory;
        }

        public void actionPerformed( ActionEvent ae )
        {
            UserTable userTable = notificationPanel.getSelectedTable();

            super.setWaitCursor( userTable );
            UserDialog propDlg = new UserDialog( userTable.parent, userTable, userTable
                    .hasGlobalAccounts() );
            // The cursor is reset once the dialog is built, before it is packed and shown.
            super.setDefaultCursor( userTable );
            propDlg.pack();
            propDlg.setVisible( true );
        }
    }

    static class Refresh extends Command
    {
        private final CommandFactory factory;

        protected void init()
        {
        }

        public Refresh( CommandFactory factory, String aKeyString, ImageIcon aImage )
        {
            super( aKeyString, aImage );
            this.factory = factory;
        }

        public void actionPerformed( ActionEvent ae )
        {
            UserTable userTable = notificationPanel.getSelectedTable();

            super.setWaitCursor( userTable );
            userTable.refresh();
            super.setDefaultCursor( userTable );
        }
    }

    static class DeleteUsers extends Command
    {
        private final CommandFactory factory;

        protected void init()
        {
        }

        public DeleteUsers( CommandFactory factory, String aKeyString, ImageIcon aImage )
        {
            super( aKeyString, aImage );
            this.factory = factory;
        }

        public void actionPerformed( ActionEvent ae )
        {
            UserTable userTable = notificationPanel.getSelectedTable();
            super.setWaitCursor( userTable );
            // getRows returns model indexes in ascending order, so the loop below visits them from
            // highest to lowest.
            int[] toDelete = this.factory.getRows( userTable );

            if ( toDelete.length > 0 )
            {
                // Delete from the last row down so earlier indexes stay valid
                for ( int i = toDelete.length - 1; i >= 0; i-- )
                {

                    // Example: with model rows {2, 5} selected, row 5 is removed first, then row
                    // 2; each pass drops the account through Account.remove and then removes its
                    // row from the table model.
                    Account account = userTable.tableModel.getAccount( toDelete[ i ] );
                    print( new String( "Deleting user " + account.getFullName() + " at row "
                            + toDelete[ i ] ) );
                    Account.remove( account );
                    userTable.tableModel.delete( toDelete[ i ] );
                }
            }
            // After the deletions the selection is cleared and reallocateIndexes is called on the
            // sorter before redo, because the model now has fewer rows than the sorter last
            // mapped.
            userTable.table.clearSelection();
            userTable.sorter.reallocateIndexes();
            userTable.redo( false );
            super.setDefaultCursor( userTable );
        }
    }

    static class Properties extends Command
    {
        private final CommandFactory factory;

        protected void init()
        {
        }

        public Properties( CommandFactory factory, String aKeyString, ImageIcon aImage )
        {
            super( aKeyString, aImage );
            this.factory = factory;
        }

        public void actionPerformed( ActionEvent ae )
        {
            UserTable userTable = notificationPanel.getSelectedTable();

            // Properties works on one account only; with zero or several rows selected the click
            // does nothing.
            if ( userTable.table.getSelectedRowCount() != 1 )
            {
                return;
            }

            int row = this.factory.getRow( userTable );

            // Both the account and its model row index go to the dialog.
            UserDialog propDlg = UserDialog.getInstance( userTable.parent, userTable, userTable.tableModel
                    .getAccount( row ), userTable.hasGlobalAccounts(), row );

            propDlg.pack();
            propDlg.setVisible( true );
        }
    }

    static class TestEmail extends Command
    {
        private final CommandFactory factory;

        public TestEmail( CommandFactory factory, String aKeyString, ImageIcon aImage )
        {
            super( aKeyString, aImage );
            this.factory = factory;
        }

        protected void init()
        {
        }

        public void actionPerformed( ActionEvent ae )
        {

            UserTable table = notificationPanel.getSelectedTable();

            // No selection count is checked here; enableButtons enables this command only when
            // exactly one row is selected.
            Account receiver = table.tableModel.getAccount( factory.getRow( table ) );
            print( new String( " DATA " + receiver.getEmail() ) );

            String sender = ( String )factory.properties.getProperty( "notifyFrom" );

            // Addresses stay empty unless the account has the matching notify flag set. EmailTest
            // disables the radio button for an empty address, so a newly built dialog for an
            // account with neither flag keeps its send button disabled.
            String rcvEmail = new String( "" );
            String rcvPager = new String( "" );

            if ( receiver.isNotifyViaEmail() )
                rcvEmail = receiver.getEmail();

            if ( receiver.isNotifyViaPager() )
                rcvPager = receiver.getPagerEmail();

            // The receiver's first name goes in the sender-name slot; EmailTest pairs it with the
            // chosen address when building the recipient.
            EmailTest emailTest = EmailTest.getInstance( table.parent, sender, receiver
                    .getFirstName(), rcvEmail, rcvPager );
            emailTest.show();
        }
    }

    static class Options extends Command
    {
        private final CommandFactory factory;

        public Options( CommandFactory factory, String aKeyString, ImageIcon aImage )
        {
            super( aKeyString, aImage );
            this.factory = factory;
        }

        protected void init()
        {
        }

        public void actionPerformed( ActionEvent ae )
        {

            OptionsDialog optionsDialog = OptionsDialog.getInstance( notificationPanel.getParentFrame() );
            optionsDialog.show();
        }
    }

    public CommandFactory()
    {
    }

    public CommandFactory( NotificationPanel aNotificationPanel )
    {
        notificationPanel = aNotificationPanel;

        // Through Command.set, each key selects the name entry and the _TT tool tip and _MN
        // mnemonic entries in the resource bundle.
        addUser = new AddUser( this, "newUser", icons.newUser );
        deleteUsers = new DeleteUsers( this, "delete", icons.delete );
        userProperties = new Properties( this, "properties", icons.properties );
        testEmail = new TestEmail( this, "Test_Email", icons.sendMail );
        options = new Options( this, "Options", icons.email );
    }

	public static void enableButtons()
	{
		enableButtons( true );
	}

	public static void enableButtons( boolean aEnable )
	{
		UserTable userTable = notificationPanel.getSelectedTable();

		// userType is 1 for a table without global accounts and 2 for one with them; NodeInfo
		// decides whether that type may be edited.
		int userType = 1;
		if ( userTable != null && userTable.hasGlobalAccounts() )
				userType = 2;

		boolean canEdit = NodeInfo.canUserEditAccount( userType );

		/**
		 * Only update the buttons when there is a table to get selections from.
		 */
		if (userTable != null && userTable.table != null)
		{
			/**
			 * Get the selection count
			 */
			int selCount = userTable.table.getSelectedRowCount();

			/**
			 * Enable/Disable the buttons depending on the selection
			 */
			userProperties.setEnabled( aEnable && selCount == 1 );
			// Properties and Test Email need exactly one selected row.
			testEmail.setEnabled( aEnable && selCount == 1 );

			// Add User allows no selection or one row, and Delete Users one or more; both also
			// need edit rights. Example: three rows selected, edit allowed and aEnable true leaves
			// Properties, Test Email and Add User disabled, with only Delete Users and Options
			// enabled.
			addUser.setEnabled( canEdit && aEnable && selCount <= 1);
			deleteUsers.setEnabled( canEdit && aEnable && selCount >= 1);

			// Options is enabled whenever a table exists, even when aEnable is false; without a
			// table none of the buttons change.
			options.setEnabled( true );
		}
	}
    /**
     * Returns the model row of the selected table row.
     * 
     * @return int
     */
    protected int getRow( UserTable table )
    {
        // getSelectedRow is a view index; when a sorter is present it is mapped to the model row,
        // e.g. view row 0 of a sorted table may be model row 7.
        int row = table.table.getSelectedRow();
        if ( table.sorter != null )
            row = table.sorter.getRowIndex( row );
        return row;
    }

    /**
     * Returns the model rows of the selected table rows, or null without a sorter.
     * 
     * @return int[]
     */
    protected int[] getRows( UserTable table )
    {
        int[] rows = table.table.getSelectedRows();

        int[] returnRows = null;
        if ( table.sorter != null )
        {
            returnRows = new int[ rows.length ];
            for ( int i = 0; i < rows.length; i++ )
            {
                // Each view row is mapped separately, e.g. selected view rows [0, 3] might give
                // model rows [7, 2], which the sort below turns into [2, 7].
                returnRows[ i ] = table.sorter.getRowIndex( rows[ i ] );
            }
            // ascending, as DeleteUsers' reverse loop needs when the view is sorted
            java.util.Arrays.sort( returnRows );
        }
        return returnRows;
    }
}
