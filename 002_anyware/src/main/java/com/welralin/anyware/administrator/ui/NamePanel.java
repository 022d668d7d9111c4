package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.common.ui.PasswordSpecificationField;
import com.welralin.anyware.common.ui.TextFieldPlus;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFTitleLabel;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.welralin.util.ui.MessageBoxPlusException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Subpanel displaying account name information
 */
public class NamePanel extends JPanel implements ActionListener {

	/**
	 * Ordered levels: each one allows everything the level below it does, and more.
	 */
	final static int NO_EDITS = 0;		// Name can not be changed
	final static int PASSWORD_ONLY = 1;	// Only password can be changed
	final static int FULL_EDIT = 2;		// Name can be edited


	private Account account;
	/**
	 * The order of addition here is the focus cycle order returned by getFocusComponents.
	 */
	private Vector components = new Vector();
	
	
	public TextFieldPlus firstName;	// first (common) name.
	public TextFieldPlus lastName;	// last (family) name.
	public TextFieldPlus userName;	// login name, case doesn't matter.
	public JCheckBox cbAdmin;
	/**
	 * Filled in the order fields are added: 0 login name, 1 password, 2 verify password, 3 first
	 * name, 4 last name. testUserName depends on indexes 1 and 2, and a ninth field would overflow
	 * the array.
	 */
	public JLabel[] labels = new JLabel[8];
	public int labelCount = 0;
    public PasswordSpecificationField password;
	public PasswordSpecificationField verifyPassword;
	private RBundle bundle = null;
	private UserDialog owner;
	private boolean isGlobalAccount;
	private int dialogTask;

	/**
	 * Create a new name panel.
	 * @param anAccount
	 * @param anOwner
	 * @param isAGlobalAccount
	 * @param dialogTask
	 */
	public NamePanel(Account anAccount, UserDialog anOwner, boolean isAGlobalAccount, int dialogTask) {
		owner = anOwner;
		this.dialogTask = dialogTask;
		bundle = new RBundle(
			com.welralin.anyware.administrator.ui.Print.class,
			"AdministratorRB");
		account = anAccount;
		isGlobalAccount = isAGlobalAccount;
		initNamePanel();
	}

	/**
	 * Called when the use presses enter in one of the text fields. Fake 
	 * like they pressed the OK button.
	 */
	public void actionPerformed(ActionEvent event) {
		// Pressing Enter in any text field acts as the OK button.
		owner.clickTheOkBtn();
	}

	/**
	 * add the specified label and field to the containing panel.
	 * @param panel the panel to add the field and label to
	 * @param aLabel i18n resource for the label for the new field
	 * @param aValue the initial value for the fiels.
	 * @param isPasswordField if true, create a password field
	 * @return the field
	 */
	private  JTextField addField(JPanel panel, String aLabel, String aValue, boolean isPasswordField) {
		JTextField txtFld = null;
		// Resource keys are derived from aLabel; for example "password" reads "password.accel" and
		// "password.tooltip".
		char mnemonic = bundle.getChar(aLabel+".accel");
		if(isPasswordField) {
			txtFld = new PasswordSpecificationField(aValue);
        	((PasswordSpecificationField)txtFld).addUserEditListener(owner.getUserEditListener());
		} else {
			txtFld = new TextFieldPlus(aValue);
        	((TextFieldPlus)txtFld).addUserEditListener(owner.getUserEditListener());
		}

        txtFld.setColumns(12);
		txtFld.addActionListener(this);
		txtFld.setToolTipText(bundle.getString(aLabel+".tooltip"));
		txtFld.setFocusAccelerator(mnemonic);

		components.addElement(txtFld);  // track components to arrange cycles & set focus
        JLabel lbl = new JLabel(bundle.getString(aLabel));  // label for text field
        lbl.setFont(UIConstants.PROPERTY_LABEL_FONT);
		lbl.setForeground(Color.black);
		labels[labelCount++] = lbl;
		lbl.setVerticalTextPosition(SwingConstants.CENTER);
		lbl.setHorizontalTextPosition(SwingConstants.LEFT);
		lbl.setLabelFor(txtFld);
		lbl.setDisplayedMnemonic(mnemonic);

		// Setup editability of the field based on owning panel editing rights.
		if(isPasswordField) {
			if(getEditRights() == NO_EDITS) {
				txtFld.setEditable(false);
			}
		} else {
			if(getEditRights() != FULL_EDIT) {
				txtFld.setEditable(false);
			}
		}
		
		panel.add(lbl);
		panel.add(txtFld);
		return txtFld;
	}

	/**
	 * add the specified label and password field to the containing panel.
	 * @param panel the panel to add the field and label to
	 * @param aLabel i18n resource for the label for the new field
	 * @param aValue the initial value for the fiels.
	 * @return the new field
	 */
	private  PasswordSpecificationField addPwdField(JPanel panel, String aLabel, String aValue) {
		return (PasswordSpecificationField) addField(panel, aLabel, aValue, true);
	}

	/**
	 * add the specified label and text field to the containing panel.
	 * @param panel the panel to add the field and label to
	 * @param aLabel i18n resource for the label for the new field
	 * @param aValue the initial value for the fiels.
	 * @return the new field
	 */
	private  TextFieldPlus addTextField(JPanel panel, String aLabel, String aValue) {
		return (TextFieldPlus) addField(panel, aLabel, aValue, false);
	}

	/**
	 * Get the rights the user has to edit this data.
	 * @return NO_EDITS, PASSWORD_ONLY or FULL_EDIT
	 */
	public int getEditRights()
	{
		// Worked out on every call from the current login account, not cached.
		int accountType = (isGlobalAccount) ? NodeInfo.GLOBAL : NodeInfo.LOCAL;
		boolean hasAdminRights = NodeInfo.canUserEditAccount(accountType);
		if(hasAdminRights) {
			return FULL_EDIT;
		}

		// if this isn't an administrator group, perhaps the user
		// is trying to edit their own account.
		if( AMCApplication.userAccount.getUserName().equals(account.getUserName()) &&
		    AMCApplication.userAccount.isGlobal() == isGlobalAccount &&
		    AMCApplication.userAccount.getId() == account.getId() )
		{
			// only the password of the own account can be changed.
			return PASSWORD_ONLY;
		}

		// Reached only when the user neither has admin rights for this account type nor matches
		// this account by user name, global flag and id.
		return NO_EDITS;
	}

	/**
	 * get the components in focus cycle order.
	 * @return Vector of the components in order of increasing focus.
	 */
	public Vector getFocusComponents() {
		return components;
	}

	
	/**
	 * Get the user name and cannonicalize it a bit.
	 * @return the user name
	 */
	private String getUserNameText() {
		// Trimmed and lower-cased, e.g. "  Bob " becomes "bob", so stored names and the duplicate
		// check ignore case.
		return userName.getText().trim().toLowerCase();
	}

	/**
	 * Initialize the name panel.
	 */
	private void initNamePanel() {

        JPanel topPanel = new JPanel();
        TwoColumnLayout layout = new TwoColumnLayout(true);  // labels v. values
        topPanel.setLayout(layout);
		
        topPanel.add(new AFTitleLabel(bundle.getString("Name_prompt"), "prompt"));

        userName = addTextField( topPanel, "loginName", account.getUserName() );
		// With dialogTask VIEW_PROPERTIES the login name is shown but can't be changed.
		if(dialogTask == UserDialog.VIEW_PROPERTIES)
			userName.setEditable(false);
		
		// Without edit rights the password rows are added as read-only text fields. password and
		// verifyPassword then become fields never added to the panel, so later code still has
		// objects to read. Labels 1 and 2 are still the password rows.
		if(getEditRights() != NO_EDITS) {
			password        = addPwdField( topPanel, "password",  account.getPasswordText() );
			verifyPassword   = addPwdField( topPanel, "verifyPassword",  account.getPasswordText() );
		} else {
			verifyPassword = new PasswordSpecificationField();
			password = new PasswordSpecificationField();
			addTextField( topPanel, "password",  account.getPasswordText() );
			addTextField( topPanel, "verifyPassword",  account.getPasswordText() );
    }
        firstName       = addTextField( topPanel, "firstName", account.getFirstName() );
		lastName        = addTextField( topPanel, "lastName", account.getLastName() );       
        
        setLayout(new BorderLayout());

        this.add(topPanel,BorderLayout.CENTER);  
        		
        // admin priv checkbox
        cbAdmin = new JCheckBox(bundle.getString("adminPriv.label"), account.hasPrivilege(Account.PRIVILEGE_ADMINISTRATOR));
        cbAdmin.setFont(UIConstants.PROPERTY_LABEL_FONT);
        cbAdmin.setMnemonic(bundle.getChar("adminPriv.accel"));
        cbAdmin.setForeground(Color.black);
		components.addElement(cbAdmin);

		if(getEditRights() != FULL_EDIT) {
			cbAdmin.setEnabled(false);
		}
		// Toggling the box is reported to the owner's edit listener as a ChangeEvent.
		cbAdmin.addItemListener(
		    new ItemListener() {
				public void itemStateChanged(ItemEvent e){
					ChangeEvent ce = new ChangeEvent(cbAdmin);
					owner.getUserEditListener().stateChanged(ce);
					}
				});
        
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new FlowLayout());
		bottomPanel.add(cbAdmin);
		bottomPanel.setBorder(new EmptyBorder(2,0,0,0));
		this.add(bottomPanel,BorderLayout.SOUTH);

        // The listener only reacts to later edits, so testUserName is called once to set the
        // initial state from the loaded name.
        userName.getDocument().addDocumentListener(new UserNameListener());
        testUserName();

        firstName.getDocument().addDocumentListener(new RequiredListener());
        testName();
        setBorder( new EmptyBorder(5, 0, 3, 0) );
    }

	/* Show an error message box
	 * 	@param msg
	 */
	private void msgBox(String msg)
	{
		// Message type 0; the owner dialog is brought back to the front after the box closes.
		MessageBoxPlus.showMessageDialog(owner, msg, bundle.getString("Required_Field_Title"), MessageBoxPlus.ERROR_MESSAGE);
		owner.toFront();
	}

	/**
	 * Enable or disble depending upon the data. If no data has been entered for the 
	 * mandatory fields, then there is nothing to do!
	 */
	private void testName() {
		// OK and Apply stay disabled until the first name has a non-blank value.
		boolean enable = firstName.getText().trim().length() > 0;
		owner.enableOkApply(enable);
	}

	/**
	 * If there is no valid login name, disable the controls depending on it.
	 */
	private void testUserName() {
		boolean enable = getUserNameText().length() > 0;
		password.setEnabled(enable);
		labels[1].setEnabled(enable);
		verifyPassword.setEnabled(enable);
		labels[2].setEnabled(enable);
	}

	/**
	 * Transfer data from the UI to the account object.
	 * @return the account.
	 */	
	public Account transferData() {
		account.setFirstName(firstName.getText().trim());
		account.setLastName(lastName.getText().trim());
		account.setUserName(getUserNameText());
		
		// A disabled password field, as with a blank login name, leaves the stored password as it
		// was.
		if( password.isEnabled() ) {
			String passwd = new String(password.getPassword());
			if(passwd != null) {
				passwd = passwd.trim();
				// A value starting with '*', e.g. "******", is taken as the masked indicator and
				// not stored. This also applies to any typed password whose first character is
				// '*'.
				if(passwd.length() > 0 && passwd.charAt(0) != '*' ) { // do nothing with it if it's just an indicator.
					account.setPassword(passwd);
				}
			}
		}
		account.setGlobal(isGlobalAccount);
		account.setPrivilege(Account.PRIVILEGE_ADMINISTRATOR, cbAdmin.isSelected());
		return account;
	}
	
	/**
	 * Verify that all of the values entered in the name panel are valid
	 * @return boolean true if the login name is non-empty and not a duplicate,
	 * the last admin keeps admin privileges, and password & confirm password
	 * are non-empty and matching.
	 */
	public boolean verifyInput(UserTable userTable) {
			
		// Checks run in this order: login name, duplicate name, last admin, password. They stop at
		// the first failure, each having shown its own message.
		if( ! verifyTextField( getUserNameText(), "loginName.arg") ) return false;
        
		// Check for duplicate names
		if (dialogTask == UserDialog.ADD_USER) {
			String loginName = getUserNameText();
			UserTableModel model = userTable.getModel();
			if (model.containsLogin(loginName)) {
				try {
					MessageBoxPlus.showMessageDialog(this,
					bundle.getStringArray("duplicateName.msg"),
					bundle.getString("duplicateName.title"),
					MessageBoxPlus.ERROR_MESSAGE);
				} catch (MessageBoxPlusException e) {
					e.printStackTrace();
				}
				this.owner.toFront();
				return false;
			}
		}
		
		// Don't allow the last admin to lose admin privileges
		if (dialogTask == UserDialog.VIEW_PROPERTIES) {
			// Only local accounts are guarded. The count includes this account, so with one admin
			// left the box is ticked again and the save refused.
			if (!isGlobalAccount && account.hasPrivilege(Account.PRIVILEGE_ADMINISTRATOR) && !cbAdmin.isSelected()) {
               if (userTable.getModel().numberOfAdminAccounts() <= 1) {
				   MessageBoxPlus.showMessageDialog(this,
				   	  bundle.getString("lastAdmin.msg"),
					  bundle.getString("lastAdmin.title"), 
					  MessageBoxPlus.ERROR_MESSAGE);
					  cbAdmin.setSelected(true);
					  this.owner.toFront();
					  return false; 
			   }
			}
		}
		
		/* If we can edit passwords, then cannot have an empty password. */
		String userName = getUserNameText();
		String passwd = new String(password.getPassword());
        String verify = new String(verifyPassword.getPassword());
		// The passwords are compared untrimmed, so "abc" and "abc " mismatch, although the
		// emptiness test and transferData both trim.
		if(password.isEnabled() ) {
			if( ! verifyTextField(passwd, "password.arg"))
			    return false; 
			if( ! passwd.equals(verify) 
			){
				msgBox(bundle.getString("Password_Mismatch"));
				return false;
			}	
        }
		return true;
	}
  
	/**
	 * Test a field for non-null & len > 0. If failure, throw up msg box.
	 * @param txt the text to test
	 * @param fieldName resource key of the field name (displayable)
	 * @return true if ok, false otherwise
	 */
	private boolean verifyTextField(String txt, String fieldName)
	{
		// Whitespace-only text counts as empty.
		if(txt == null || txt.trim().length() < 1 )
		{
			String msgFormat = bundle.getString("requiredField.msgFmt");
			Object[] args = {bundle.getString(fieldName)};
			msgBox(MessageFormat.format(msgFormat, args));
			return false;
		}
		return true;
	}

    /**
     * Enable or disable the password fields as the user name changes.
     */
    class UserNameListener implements DocumentListener
	{
        /**
         * changedUpdate reports attribute changes only, not text, so there is nothing to test.
         */
        public void changedUpdate(DocumentEvent event) {}
        public void insertUpdate(DocumentEvent event) {
            testUserName();
        }
        public void removeUpdate(DocumentEvent event) {
            testUserName();
        }
    }  

    /**
     * Enable or disable the OK button as the required fields changes.
     */
    class RequiredListener implements DocumentListener
	{
        public void changedUpdate(DocumentEvent event) {}
        public void insertUpdate(DocumentEvent event) {
            testName();
        }
        public void removeUpdate(DocumentEvent event) {
            testName();
        }
    }
}
