/*
 * Shows one notification recipient Account in a dialog, either to add a new one or to view and
 * edit an existing table row, with a NamePanel holding the fields. A static vector indexed by
 * table row keeps at most one properties dialog per row: getInstance reuses that dialog, and OK,
 * Cancel and Close clear the slot before disposing. Edits are reported through listeners the
 * NamePanel can obtain from this dialog. OK verifies the input and writes it back to the
 * UserTable's model only once an edit has been reported; otherwise it just closes.
 */
package com.welralin.anyware.notification.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.util.PersistedProperties;
import com.welralin.util.RBundle;
import com.solvino.coordinator.uif.GUIUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Properties Dialog used for viewing a recipient's notification properties. 
 */

public class UserDialog extends BasePropertyDialog
{
	
	
	// Constants
    
	private static final String	USER_HELP_ID = "Setting_Up_Notification";
	
	/**
	 * The task value selects the title format, the help topic, and whether OK appends a new
	 * account or overwrites an existing row.
	 */
	public static final int		ADD_USER = 1;
	public static final int		VIEW_PROPERTIES = 2;

    /**
     * Shared by all dialogs; createTitle reads the management labels and message formats from it.
     */
    private static RBundle bundle = new RBundle(Print.class,
                                        "SwingNotifierView_RES");
	
	// Components
	private JPanel mainPanel;
	private Account account;
	private NamePanel namePanel;
	private UserTable userTable;
	private Dimension sz;
	private PersistedProperties properties;
	private Frame parentFrame;
	private boolean hitOK;
	private int dialogTask;
	private boolean globalUser;
	private boolean userBeganEditing;
	private ChangeListener userEditListener;
	private UserActionListener userActionListener;
	/**
	 * Row being edited. It is both the index passed to the table model on update and the slot in
	 * myInstance; it stays 0 in add dialogs.
	 */
	private int rowInTable;

    private static String ADD_HELP_TOPIC = "Adding_Notification_Recipients";
    private static String PROP_HELP_TOPIC = "props_notification";

    /**
     * Holds one dialog per table row index, with null where no dialog is open. Only getInstance
     * fills it, so add dialogs never appear in it.
     */
    private static java.util.Vector myInstance = new java.util.Vector();


	/**
	 * Constructor
	 */
	private UserDialog (Account anAddrStruc, Frame frame, UserTable userTable, 
						int dialogTask, boolean globalUser)
	{       
		super (frame, null, 8);
        // The title is built before any field is assigned; this works because createTitle uses
        // only its arguments and the static bundle.
        this.setTitle(createTitle(dialogTask,globalUser,anAddrStruc));

		properties = new PersistedProperties();
		mainPanel = new JPanel();
		this.parentFrame = frame;
		this.account = anAddrStruc;
        // createID is called on every account shown, whether new or existing.
        this.account.createID();
		this.userTable = userTable;
		this.globalUser = globalUser;
		this.dialogTask = dialogTask;
		// init runs last because it reads account, globalUser, dialogTask and parentFrame, which
		// must already be assigned.
		init();        
	}

	private UserDialog(Frame frame, UserTable userTable, Account anAddrStruc,
						boolean globalUser, int rowInTable) {
		this(anAddrStruc, frame, userTable, VIEW_PROPERTIES, globalUser);
		// Assigned after the chained constructor, and therefore after init; init does not read it,
		// and only OKAction uses it later.
		this.rowInTable = rowInTable;
	}

	/**
	 * Constructor - for Add a new user. create a new Account and open the Name panel for editing
	 * the new user
	 */
	public UserDialog(Frame frame, UserTable userTable, boolean globalUser) {
		this(new Account(), frame, userTable, ADD_USER, globalUser);
	}

	private void clearInstance() {
		// Compares by identity and clears only the first matching slot, so the next getInstance
		// for that row builds a fresh dialog. If the dialog is not stored, nothing changes.
		for (int i = 0; i < myInstance.size(); i++) {
			if (this == (UserDialog)myInstance.elementAt(i)) {
				myInstance.setElementAt(null, i);
				break;
			}
		}
	}

    /**
     * Fires OKAction only while OK is enabled, as a user click would.
     */
    public void clickTheOkBtn() {
        if (super.okButton.isEnabled())
            super.okButton.doClick();
    }

	protected String createTitle (int dialogTask,
								boolean globalUser,
								Account theAccount) {
		String managementLabel;
		String resourceString;
		Object args[];

        managementLabel = globalUser ? bundle.getString("global.label") :
										bundle.getString("local.label");
										
		resourceString = (dialogTask == this.ADD_USER) 
                            ?
                            bundle.getString("newUser.msgFormat") :
						       bundle.getString("properties.msgFormat");


		Object addArgs[] = {managementLabel};
		Object propArgs[] = {managementLabel, theAccount.getFirstName()};
		
		// For example, viewing a local account passes properties.msgFormat two arguments, the
		// local label and the account's first name, while adding passes newUser.msgFormat only the
		// management label.
		args = ( dialogTask == this.ADD_USER) ? addArgs : propArgs;
		
		return(MessageFormat.format(resourceString, args));
												
	}

								
    /**
     * Appends the dialog buttons to the given components, makes the first
     * component the default focus and sets up the tab loop on the panel.
     * @param comps Vector - of components in the tabloop, in the final tab order.
     * @param panel JPanel
     */
    private void doFocusLoop(Vector comps, JPanel panel) {
		// The caller's vector is modified: OK, Cancel and Help are appended after the panel's
		// components, so they come last in the tab order.
		comps.addElement((Component)super.okButton);
		comps.addElement((Component)super.cancelButton);
		comps.addElement((Component)super.helpButton);

		Component[] compArray = new Component[comps.size()];
		for (int i=0; i < comps.size(); i++)
			compArray[i] = (Component)comps.elementAt(i);

		// The first entry gets initial focus; this is a NamePanel component unless the panel
		// supplied none.
		GUIUtilities.setDefaultFocus(this, compArray[0]);
		
		GUIUtilities.addFocusLoop(panel, compArray);
	}


    public void enableOkApply(boolean enable)
    {
        // Does nothing when there is no OK button.
        if (super.okButton != null)
            super.okButton.setEnabled(enable);
    }
	public Account getAccount() {
		return account;
	}

    public static UserDialog getInstance(Frame frame, UserTable userTable, Account anAddrStruc,
						boolean globalUser, int rowInTable) {

        // Pads the vector with nulls up to the requested index. For an empty vector and row 3, it
        // adds four nulls at indices 0 to 3, and the new dialog is then stored at index 3.
        while (myInstance.size() <= rowInTable)
            myInstance.addElement(null);

        // An existing dialog for the row is returned unchanged; the account and flags passed on
        // this call are then ignored.
        if (myInstance.elementAt(rowInTable) == null) {
            UserDialog newUserDialog = new UserDialog(frame, userTable, anAddrStruc, globalUser, rowInTable);
            myInstance.setElementAt(newUserDialog, rowInTable);
        }
        return (UserDialog)myInstance.elementAt(rowInTable);
    }


	public ActionListener getUserActionListener() {
		return userActionListener;
	}

	public ChangeListener getUserEditListener() {
		return userEditListener;
	}

	/**
	 * Initialize the dialog. 
	 */
	protected void init()
	{
		String helpid;
		Help help;

		
		// Both listeners are created before the NamePanel, which is given this dialog, so the
		// getters return them even while that panel is being built.
		hitOK = false;
		userBeganEditing = false;
		userEditListener = new UserEditListener();
		userActionListener = new UserActionListener();


		namePanel = new NamePanel(this.account, this, this.globalUser,
									this.dialogTask);
		super.setSubject(namePanel);

		
		// Read-only accounts only get a Close button
		if (namePanel.getEditRights() == NamePanel.NO_EDITS ) {

			super.addStandardButtons(BasePropertyDialog.CLOSE);
			// Close reuses CancelAction, so it clears the row's slot just as Cancel does.
			super.closeButton.addActionListener(new CancelAction());

		} else {

			super.addStandardButtons(BasePropertyDialog.OK | BasePropertyDialog.CANCEL);
        	// OK becomes the default button on both the dialog's and the NamePanel's root panes,
        	// so Enter in either one triggers OKAction.
        	this.getRootPane().setDefaultButton(super.okButton);
			namePanel.getRootPane().setDefaultButton(super.okButton);
			super.okButton.addActionListener(new OKAction());
			super.cancelButton.addActionListener(new CancelAction());

		}
	
		// initialize the help system
		help = Help.getInstance();
		// Adding links to the topic for adding recipients; viewing links to the properties topic.
		helpid = (this.dialogTask == ADD_USER) ?
						ADD_HELP_TOPIC : PROP_HELP_TOPIC;

		help.setHelpKeyLink(this.getRootPane(), helpid);
		help.setHelpLink(super.helpButton, helpid);
		
		doFocusLoop(namePanel.getFocusComponents(), namePanel);

		UIToolkit.cascade(parentFrame, this);

	}
	
	private void transferData()
	{
		// The account field is replaced by the object the NamePanel returns, and OKAction stores
		// that object.
		account = namePanel.transferData();		
	}
	

	/**
	 * Verifies the information typed in. If everything fine, returns true, false otherwise.
	 */
	public boolean verifyInput() {
		return namePanel.verifyInput(userTable);
	}

	/**********************************  ACTION HANDLER  ***********************************/


	/**
     *
	 * Handler for the OK button.
     *
	 */
	public class OKAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{

			// With no reported edit, the dialog closes without verifying or saving; for an add
			// dialog this means no account is created.
			if (!userBeganEditing) {
				clearInstance();
				dispose();
				return;
			}

			// If verification fails, the dialog stays open and its slot stays set, so the user can
			// correct the input.
			if (verifyInput() ) {
				  transferData();
				  if (dialogTask == ADD_USER) {
					  // A new account goes through Account.createAccount with the global flag, and
					  // the result is appended; an existing account overwrites the model entry at
					  // rowInTable.
					  account = Account.createAccount(account, globalUser);
					  userTable.tableModel.addAddress(account);
				  } else {
					  userTable.tableModel.updateAddress(rowInTable, account);
					  userTable.tableModel.getAccount(rowInTable);

				  }
				  // Revalidates and repaints the table so the changed row shows at once.
				  userTable.redo(true);
				  clearInstance();
				  dispose();
			}
		}

	}


    /**************************** ACTION HANDLER  ******************************************/
    /**
     *
     * Handler for the Cancel button. Dispose of the  Property Dialog
     *
     */
    public class CancelAction implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
	        hitOK = false;
			// Cancel and Close both free the row's slot before disposing, so reopening that row
			// creates a new dialog.
			clearInstance();
			dispose();
		}
	}

	public class UserEditListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			// Either listener marks the dialog as edited; only init resets the flag, so a single
			// change is enough for OK to verify and save.
			userBeganEditing = true;
		}
	}
	
	public class UserActionListener implements ActionListener {
		public void actionPerformed (ActionEvent event) {
            userBeganEditing = true;
        }
	}

}
