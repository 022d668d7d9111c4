/*
 * Builds the dialog for adding a user or showing a user's properties around a NamePanel, and
 * writes the result back into a UserTable's model. Add-user dialogs are created directly.
 * Properties dialogs come from getInstance, which keeps one open dialog per table row in a static
 * Vector and hands it back while that row's dialog is open. init chooses the buttons, help topic
 * and focus order, and adds window listeners that free the row slot when this dialog or its parent
 * closes. OK saves only after UserEditListener has recorded an edit and the panel's input checks
 * pass.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.util.PersistedProperties;
import com.welralin.util.RBundle;
import com.solvino.coordinator.uif.GUIUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class UserDialog extends BasePropertyDialog {
	
  private static final String USER_HELP_ID = Help.getInstance().homeID();

  public static final int ADD_USER = 1;
  public static final int VIEW_PROPERTIES = 2;
  private static RBundle bundle = new RBundle(Print.class, "AdministratorRB");
  private JPanel mainPanel = new JPanel();
  private Account account;
  private NamePanel namePanel;
  private UserTable userTable;
  private Dimension sz;
  private PersistedProperties properties = new PersistedProperties();
  private UserAccountsView parent;
  private boolean hitOK;
  private int dialogTask;
  private boolean globalUser;
  /**
   * Set by UserEditListener; while it is false, OK closes the dialog without verifying or saving
   * anything.
   */
  private boolean userBeganEditing;
  private ChangeListener userEditListener;
  /**
   * Row passed to getInstance: the index of this dialog's slot in myInstance and the row that
   * updateAddress replaces on OK. It stays 0 for add-user dialogs.
   */
  private int rowInTable;
  private static String LOCAL_HELP_TOPIC = "Adding_a_Local_User_Account";
  private static String GLOBAL_HELP_TOPIC = "Adding_a_Global_User_Account";
  private static String LOCAL_PROP_HELP_TOPIC = "Local_User_Properties";
  private static String GLOBAL_PROP_HELP_TOPIC = "Global_User_Properties";

  /** Open properties dialogs, indexed by table row */
  private static Vector myInstance = new Vector();


  /**
   * Only getInstance calls this, so every properties dialog is registered in myInstance.
   */
  private UserDialog(UserAccountsView parent, UserTable userTable,
      Account anAddrStruc, boolean globalUser, int rowInTable) {
    this(anAddrStruc, parent, userTable, VIEW_PROPERTIES, globalUser);
    this.rowInTable = rowInTable;
  }


  /**
   * Add-user dialog over a fresh Account; it is never placed in myInstance, so several can be open
   * at once.
   */
  public UserDialog(UserAccountsView parent, UserTable userTable, boolean globalUser) {
    this(new Account(), parent, userTable, ADD_USER, globalUser);
  }


  /**
   * The fields are assigned before init runs because init reads account, globalUser, dialogTask
   * and parent.
   */
  private UserDialog(Account anAddrStruc, UserAccountsView parentWindow,
      UserTable userTable, int dialogTask, boolean globalUser) {

    super(parentWindow, null, 8);

    setTitle(createTitle(dialogTask, globalUser, anAddrStruc));

    this.parent = parentWindow;
    this.account = anAddrStruc;
    this.userTable = userTable;
    this.globalUser = globalUser;
    this.dialogTask = dialogTask;

    setResizable(false);

    init();
  }


  /**
   * Resolves a class by name and rethrows a missing class as NoClassDefFoundError, so callers need
   * not catch a checked exception.
   */
  static Class class$ (String className) {

    try {
      return Class.forName(className);
    } catch (ClassNotFoundException forName) {

      throw new NoClassDefFoundError(forName.getMessage());
    }
  }


  /**
   * Finds this dialog by identity and nulls its slot, so the next getInstance for that row builds
   * a new dialog. A second call, as when an action and windowClosed both run, finds no match and
   * changes nothing.
   */
  final void clearInstance() {

    int i;

    for (i =0; i < myInstance.size(); i++) {

      if (this == (UserDialog)myInstance.elementAt(i)) {
        myInstance.setElementAt(null, i);
        break;
      }
    }
  }


  /**
   * Does nothing while OK is disabled, so it cannot get around the state set through
   * enableOkApply.
   */
  public void clickTheOkBtn() {

    // if the OK button is enabled, then click it
    //
    if (super.okButton.isEnabled()) {
      super.okButton.doClick();
    }
  }


  /**
   * For ADD_USER the format gets one argument, the local or global label. For properties it gets
   * the label and the account's user name as arguments 0 and 1, e.g. a global properties dialog
   * formats properties.msgFormat with the global label and the login name.
   */
  protected String createTitle(int dialogTask, boolean globalUser, Account theAccount) {

    String accountType = globalUser ? bundle.getString("global.label") :
      bundle.getString("local.label");

    String formatString = dialogTask == ADD_USER ?
      bundle.getString("newUser.msgFormat") : bundle.getString("properties.msgFormat");

    String addArgs[] = { accountType };
    String propArgs[] = { accountType, theAccount.getUserName() };

    String args[] = (dialogTask == ADD_USER) ? addArgs : propArgs;

    String title = MessageFormat.format(formatString, args);

    return title;
  }


  /**
   * Appends OK, Cancel and Help after the panel's own components, which also modifies the caller's
   * Vector. The first entry gets default focus and the whole array becomes the panel's focus loop.
   */
  private void doFocusLoop(Vector comps, JPanel panel) {

    comps.addElement(super.okButton);
    comps.addElement(super.cancelButton);
    comps.addElement(super.helpButton);

    Component compArray[] = new Component[comps.size()];

    for (int i = 0; i < comps.size(); i++) {
      compArray[i] = (Component)comps.elementAt(i);
    }

    GUIUtilities.setDefaultFocus(this, compArray[0]);
    GUIUtilities.addFocusLoop(panel, compArray);
  }


  public void enableOkApply(boolean enable) {

    if (super.okButton != null) {
      super.okButton.setEnabled(enable);
    }
  }


  public Account getAccount() {
    return account;
  }


  /**
   * Pads the Vector with nulls until rowInTable is a valid index; for example, size 2 and row 4
   * adds three nulls, giving size 5. A dialog is built only if that slot is empty; otherwise the
   * open dialog is returned, and the account and flags passed now are ignored.
   */
  public static UserDialog getInstance(UserAccountsView parent, UserTable anAddrTable,
      Account anAddrStruc, boolean globalUser, int rowInTable) {

    while (myInstance.size() <= rowInTable) {
      myInstance.addElement(null);
    }

    if (myInstance.elementAt(rowInTable) == null) {

      UserDialog newUserDialog =
        new UserDialog(parent, anAddrTable, anAddrStruc, globalUser, rowInTable);

      myInstance.setElementAt(newUserDialog, rowInTable);
    }

    return (UserDialog)myInstance.elementAt(rowInTable);
  }


  public ChangeListener getUserEditListener() {

    return userEditListener;
  }


  /**
   * Resets the edit state and builds the NamePanel. If the panel reports zero edit rights, a lone
   * Close button is added; otherwise OK and Cancel are added with OK as the default button. Close
   * and Cancel both run CancelAction.
   */
  protected void init() {

    hitOK = false;
    userBeganEditing = false;

    userEditListener = new UserEditListener();

    namePanel = new NamePanel(account, this, globalUser, dialogTask);

    setSubject(namePanel);

    if (namePanel.getEditRights() == 0) {
      addStandardButtons(BasePropertyDialog.CLOSE);
      closeButton.addActionListener(new CancelAction());
    } else {

      addStandardButtons(BasePropertyDialog.OK | BasePropertyDialog.CANCEL);
      getRootPane().setDefaultButton(okButton);
      namePanel.getRootPane().setDefaultButton(okButton);

      okButton.addActionListener(new OKAction());
      cancelButton.addActionListener(new CancelAction());
    }

    Help help = Help.getInstance();
    String helpid;

    // The help topic depends on both the task and the account scope, giving four topics.
    if (dialogTask == ADD_USER) {
      if (globalUser) {
        helpid = GLOBAL_HELP_TOPIC;
      } else {
        helpid = LOCAL_HELP_TOPIC;
      }      
    } else {
      if (globalUser) {
        helpid = GLOBAL_PROP_HELP_TOPIC;
      } else {
        helpid = LOCAL_PROP_HELP_TOPIC;
      }      
    }

    help.setHelpKeyLink(getRootPane(), helpid);
    help.setHelpLink(super.helpButton, helpid);

    doFocusLoop(namePanel.getFocusComponents(), namePanel);

    UIToolkit.cascade(parent, this);

    // Closes this dialog and frees its row slot when the parent window closes. Every dialog adds
    // its own listener to the parent and removes it once the dialog is closed, when its row slot
    // is freed too, so a closed dialog is never shown again without the listener.
    final WindowAdapter parentListener = new WindowAdapter() {
      public void windowClosing(WindowEvent we) {
        clearInstance();
        dispose();
      }
    };
    parent.addWindowListener(parentListener);
    // dispose fires windowClosed, so every close path, including CancelAction and OKAction, ends
    // here and detaches the parent listener.
    addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent we) {
        parent.removeWindowListener(parentListener);
        clearInstance();
      }
    });
  }


  private void transferData() {
    // Replaces account with the object NamePanel builds from its fields; OKAction calls this only
    // after verifyInput succeeds.
    account = namePanel.transferData();
  }


  public boolean verifyInput() {
    return namePanel.verifyInput(userTable);
  }


  /**
   * Discards edits; nothing is written to the table.
   */
  public class CancelAction implements ActionListener {

    public void actionPerformed(ActionEvent event) {
      hitOK = false;
      clearInstance();
      dispose();
    }
  }


  public class OKAction implements ActionListener {

    public void actionPerformed(ActionEvent event) {

      // abort if nothing was changed
      //
      if (!userBeganEditing) {

        clearInstance();       
        dispose();
        return;
      }

      // If verification fails, the dialog stays open with its edits.
      if (verifyInput()) {

        transferData();

        if (dialogTask == ADD_USER) {
          // A new account is created with the local or global flag before it is appended as a row.
          account = Account.createAccount(account, globalUser);
          userTable.tableModel.addAddress(account);
        } else {

          // Properties edits overwrite the row this dialog was opened for.
          userTable.tableModel.updateAddress(rowInTable, account);
          userTable.tableModel.getAccount(rowInTable);
        }

        // Revalidates and repaints so the added or changed row shows.
        userTable.redo(true);

        clearInstance();
        dispose();
      }
    }
  }


  /**
   * Handed out by getUserEditListener; any source it is attached to marks the dialog as edited,
   * and only that state lets OK save.
   */
  public class UserEditListener implements ChangeListener {

    public void stateChanged(ChangeEvent e) {

      userBeganEditing = true;
    }
  }
}
