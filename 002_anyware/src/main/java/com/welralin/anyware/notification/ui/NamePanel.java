/*
 * Builds a Swing panel that shows and edits one account's notification settings: the recipient
 * name, plus an enable check box, an address field and a minimum-severity combo for e-mail and
 * again for pager. The constructor snapshots the account's current values and builds the severity
 * names, then initNamePanel creates the widgets in a fixed order that the labels array depends on.
 * Listeners keep each channel's address and severity enabled only while its box is ticked, and
 * tell the owning UserDialog whether OK/Apply may be used. The owner is expected to call
 * verifyInput before transferData, which writes back only the values that differ from the
 * snapshot.
 */
package com.welralin.anyware.notification.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.common.ui.TextFieldPlus;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.notification.NotificationTraceObject;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.welralin.util.ui.MessageBoxPlusException;
import com.solvino.coordinator.eventMgr.SystemEvent;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class NamePanel extends JPanel implements ActionListener {

  /**
   * Edit-right levels; getEditRights only ever returns FULL_EDIT or NO_EDITS.
   */
  static final int NO_EDITS = 0;
  static final int PASSWORD_ONLY = 1;
  static final int FULL_EDIT = 2;

  //
  //  Identify the items in the severity combo boxes
  //
  static final int SEVERITY_INFO_INDEX = 0;
  /**
   * addSeverityCombo maps SystemEvent severities to these combo slots, and transferData maps them
   * back.
   */
  static final int SEVERITY_WARN_INDEX = 1;
  static final int SEVERITY_CRIT_INDEX = 2;

  /**
   * Static initializers run in text order, so namePanelClass and notifyPrintClass, declared
   * further down with no initializer, are still null here; classForName fills each one and the
   * value is kept. bundle supplies this panel's labels and messages, res the shared address-error
   * strings.
   */
  private static RBundle bundle = new RBundle(NamePanel.namePanelClass != null             ? NamePanel.namePanelClass :      (NamePanel.namePanelClass      = classForName("com.welralin.anyware.notification.ui.NamePanel")), "SwingNotifierView_RES");

  private static RBundle res = new RBundle(NamePanel.notifyPrintClass != null             ? NamePanel.notifyPrintClass :      (NamePanel.notifyPrintClass      = classForName("com.welralin.anyware.notification.NotifyPrint")));

  private Account account;  // A reference to the account for which this panel was
                            //  created.  The panel transfers data back to that
                            //  account when requested.

  private Vector components = new Vector();

  //  Name panel

  public TextFieldPlus recipientName;

  public TextFieldPlus emailAddress;
  public TextFieldPlus pagerAddress;

  public JCheckBox emailEnabler;
  public JCheckBox pagerEnabler;

  public JComboBox emailSeverity;
  public JComboBox pagerSeverity;

  /**
   * Filled in creation order by addField and addSeverityCombo only, since check boxes add no
   * entry: 0 recipient name, 1 e-mail address, 2 e-mail severity, 3 pager address, 4 pager
   * severity. resetEnabledState reads these slots by number.
   */
  public JLabel[] labels = new JLabel[8];
  public int    labelCount = 0;

  private UserDialog owner;
  private boolean isGlobalAccount; // True if a global account, false if local for this node.

  private int dialogTask;
  private Vector severityNames;

  private UserChangeListener ucl;

  /** Property fields */

  private boolean origNotifyViaEmail;
  /**
   * Snapshot taken in the constructor; transferData compares against these values so unchanged
   * settings are never written back to the account.
   */
  private boolean origNotifyViaPager;
  private String origEmail;
  private String origPagerEmail;
  private String origFirstName;
  private int origEmailMinSeverity;
  private int origPagerMinSeverity;
  private boolean origIsGlobal; //  True if a global account, false if local.
  private boolean origHasNotification;

  //
  //  Classes used for lazy initialization of shared resource bundles.
  //

  static Class namePanelClass;

  static Class notifyPrintClass;

  /**
   * The account must be snapshotted and severityNames filled before initNamePanel runs, because
   * the widgets are built from both. Null strings from the account are stored as empty strings, so
   * the equals comparisons in transferData always have a non-null receiver.
   */
  public NamePanel(Account anAccount, UserDialog anOwner, boolean isAGlobalAccount, int dialogTask) {

    owner = anOwner;
    this.dialogTask = dialogTask;
    account = anAccount;

    //  Save the values that we'll be adjusting for later comparison in case we
    //  need to change a value in the underlying account record.

    origNotifyViaEmail = account.isNotifyViaEmail();
    origNotifyViaPager = account.isNotifyViaPager();

    String buffer = account.getEmail();

    if (buffer != null) {      origEmail = new String(buffer);    } else {      origEmail = new String("");    }

    buffer = account.getPagerEmail();

    if (buffer != null) {       origPagerEmail = new String(buffer);     } else {      origPagerEmail = new String("");    }

    buffer = account.getFirstName();

    if (buffer != null) {      origFirstName = new String(buffer);    } else {      origFirstName = new String("");    }

    origEmailMinSeverity = account.getEmailMinSeverity();
    origPagerMinSeverity = account.getPagerMinSeverity();

    origIsGlobal = account.isGlobal();
    origHasNotification = account.hasPrivilege(Account.PRIVILEGE_NOTIFICATION);

    isGlobalAccount = isAGlobalAccount;

    //  Set up the change listener

    ucl = new UserChangeListener();

    //  Severity names shown in the severity combo boxes

    severityNames = new Vector(3);
    // setSize(3) creates three null slots so the indexed set calls below work; set on an empty
    // Vector would throw.
    severityNames.setSize(3);

    severityNames.set(SEVERITY_INFO_INDEX, bundle.getString("sevInformational"));
    severityNames.set(SEVERITY_WARN_INDEX, bundle.getString("sevWarning"));
    severityNames.set(SEVERITY_CRIT_INDEX, bundle.getString("sevCritical"));

    initNamePanel();
  }

  /**
   * Reached when Enter is pressed in any text field made by addField; it acts as a click on the
   * owner's OK button.
   */
  public void actionPerformed(ActionEvent event) {
    owner.clickTheOkBtn();
  }

  /**
   * helper method; adds a new JCheckBox, with label and value.
   */
  private JCheckBox addCheckBox(JPanel panel,
                                String   aLabel,
                                boolean   aValue)
  {
    JCheckBox box = null;

    box = new JCheckBox(bundle.getString(aLabel), aValue);
    // this listener is for showing/hiding & enabling/disabling other components
    box.addActionListener(ucl);
    box.addActionListener(owner.getUserActionListener());
    box.setFont(UIConstants.COMBOBOX_FONT);
    box.setForeground(UIConstants.PROPERTY_LABEL_COLOR);

    components.addElement(box);

    JLabel label = new JLabel();
    // An invisible empty label follows the box, so each check-box row adds two components, like
    // the label/field pairs the other helpers add.
    label.setVisible(false);

    // Without full edit rights the box stays visible but cannot be toggled.
    if (getEditRights() != FULL_EDIT) {
      box.setEnabled(false);
    }

    panel.add(box);
    panel.add(label);

    return box;
  }

  /**
   * helper method; adds a new JTextField, with label and value
   */
  private JTextField addField(JPanel panel,
                              String   aLabel,
                              String   aValue)
  {
    JTextField txtFld = null;

    txtFld = new TextFieldPlus(aValue);
      ((TextFieldPlus) txtFld).addUserEditListener(owner.getUserEditListener());
    txtFld.setColumns(12);
    txtFld.addActionListener(this); // So hitting enter can close the dialog.
    txtFld.setToolTipText(bundle.getString(aLabel + ".tooltip"));
    components.addElement(txtFld);
    JLabel lbl = new JLabel(bundle.getString(aLabel));
    lbl.setFont(UIConstants.PROPERTY_LABEL_FONT);
    lbl.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
    // Records the label so callers can restyle or enable it later; the array has eight slots and
    // this panel fills five.
    labels[labelCount++] = lbl;
    lbl.setVerticalTextPosition(SwingConstants.CENTER);
    lbl.setHorizontalTextPosition(SwingConstants.LEFT);
    lbl.setLabelFor(txtFld);

    // Read-only rather than disabled, so the current value can still be read and selected.
    if (getEditRights() != FULL_EDIT) {
      txtFld.setEditable(false);
    }

    panel.add(lbl);
    panel.add(txtFld);

    return txtFld;
  }

    /**
     * helper method; adds a new JComboBox, with label and selectedIndex.
     */
  private JComboBox addSeverityCombo(JPanel panel, String aLabel, int aSeverity) {

      JComboBox comboBox = new JComboBox(severityNames);

    comboBox = new JComboBox(severityNames);
    comboBox.setToolTipText(bundle.getString(aLabel + ".tooltip"));
    comboBox.addActionListener(owner.getUserActionListener());
    comboBox.setFont(UIConstants.PROPERTY_LABEL_FONT);
    comboBox.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
    components.addElement(comboBox);

    // Starts at the Critical slot, so a severity matching none of the three SystemEvent values
    // shows as Critical; SystemEvent.INFORMATION, for instance, selects slot 0.
    int index = 2;
    switch (aSeverity) {
    case SystemEvent.INFORMATION:
      index = SEVERITY_INFO_INDEX;
      break;
    case SystemEvent.WARNING:
      index = SEVERITY_WARN_INDEX;
      break;
    case SystemEvent.CRITICAL:
      index = SEVERITY_CRIT_INDEX;
      break;
    default:
      break;
    }
    comboBox.setSelectedIndex(index);
    comboBox.setEditable(false);
    JLabel lbl = new JLabel(bundle.getString(aLabel));
    lbl.setFont(UIConstants.PROPERTY_LABEL_FONT);
    lbl.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
    labels[labelCount++] = lbl;
    lbl.setVerticalTextPosition(SwingConstants.CENTER);
    lbl.setHorizontalTextPosition(SwingConstants.LEFT);
    // Combos are disabled outright when edit rights are not full.
    if (getEditRights() != FULL_EDIT) {
      comboBox.setEnabled(false);
    }
    panel.add(lbl);
    panel.add(comboBox);

    return comboBox;
  }

  /**
   * helper method; adds a new JTextField, with label and value
   */
  private TextFieldPlus addTextField(JPanel   panel,
                                     String   aLabel,
                                     String   aValue)
  {
    // The cast holds because addField always creates a TextFieldPlus.
    TextFieldPlus tf = (TextFieldPlus) addField(panel, aLabel, aValue);

    return tf;
  }

  //
  //  Utility to dynamically establish class references
  //

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Compute the edit rights for this account.
   */
  public int getEditRights() {

    // Rights come from NodeInfo, using the account's scope and the logged-in user: e.g. a global
    // account seen from a global login, or on the master directory node, gives FULL_EDIT; any case
    // not allowed gives NO_EDITS.
    int accountType = isGlobalAccount ? NodeInfo.GLOBAL : NodeInfo.LOCAL;
    boolean canEdit = NodeInfo.canUserEditAccount(accountType);

    if (canEdit) {    return FULL_EDIT;    } else {      return NO_EDITS;    }
  }

  /**
   * Returns the panel's own vector of check boxes, fields and combos in creation order.
   */
  public Vector getFocusComponents() {
    return components;
  }

  /**
   *  Create UI widgets and lay out the Name Panel for display.
   */
  private void initNamePanel() {

    JPanel topPanel = new JPanel();

    TwoColumnLayout layout = new TwoColumnLayout(false);

    topPanel.setLayout(layout);

    // This must be the first addTextField call so its label lands in labels[0], which the next two
    // lines restyle.
    recipientName = addTextField(topPanel, "Recipient_Name", account.getFirstName());

    labels[labelCount - 1].setFont(UIConstants.COMBOBOX_FONT);
    labels[labelCount - 1].setForeground(UIConstants.PROPERTY_LABEL_COLOR);

    // For the VIEW_PROPERTIES task the name is locked even when edit rights are full.
    if (dialogTask == UserDialog.VIEW_PROPERTIES) {
      recipientName.setEditable(false);
    }

    JSeparator sep = new JSeparator();

    topPanel.add(sep);

    emailEnabler = addCheckBox(topPanel, "emailEnabler", account.isNotifyViaEmail());
    emailAddress = addTextField(topPanel, "emailAddress",  account.getEmail());
    emailSeverity = addSeverityCombo(topPanel, "emailSeverity", account.getEmailMinSeverity());

    // This second separator is added to the layout but kept hidden.
    sep = new JSeparator();
    sep.setVisible(false);

    topPanel.add(sep);

    pagerEnabler = addCheckBox(topPanel, "pagerEnabler", account.isNotifyViaPager());
    pagerAddress = addTextField(topPanel, "pagerAddress", account.getPagerEmail());
    pagerSeverity = addSeverityCombo(topPanel, "pagerSeverity", account.getPagerMinSeverity());

    setLayout(new BorderLayout());

    add(topPanel, BorderLayout.CENTER);

    ((JTextComponent) recipientName).getDocument().addDocumentListener(new UserNameListener());

    // Run once here so the enabled states and the OK/Apply state match the loaded account before
    // any user input.
    resetEnabledState();
    testName();

    setBorder(new EmptyBorder(5, 0, 3, 0));
  }

  private void msgBox(String msg) {

    // The owner must be a Window at run time for the cast below, which brings the dialog back to
    // the front after the message.
    MessageBoxPlus.showMessageDialog(owner, msg, bundle.getString("Required_Field_Title"), MessageBoxPlus.ERROR_MESSAGE);

    ((java.awt.Window) owner).toFront();
  }

  /**
   * Greys out each channel's address field, severity combo and their two labels whenever that
   * channel's box is unticked; it relies on the label slot order set up by initNamePanel.
   */
  private void resetEnabledState() {

    boolean selected = emailEnabler.isSelected();

    ((JTextComponent) emailAddress).setEnabled(selected);
    emailSeverity.setEnabled(selected);
    labels[1].setEnabled(selected);
    labels[2].setEnabled(selected);

    selected = pagerEnabler.isSelected();

    ((JTextComponent) pagerAddress).setEnabled(selected);
    pagerSeverity.setEnabled(selected);
    labels[3].setEnabled(selected);
    labels[4].setEnabled(selected);
  }

  private void testName() {

    // The name is trimmed first, so a name of only spaces keeps OK/Apply disabled.
    boolean enable = ((JTextComponent) recipientName).getText().trim().length() > 0;

    owner.enableOkApply(enable);
  }

  /**
   *  Transfer the edited information to the designated Account object.
   */
  public Account transferData() {

    // Trimming before the compare means "Ann " against an original "Ann" writes nothing back.
    String newName = ((JTextComponent) recipientName).getText().trim();

    if (!origFirstName.equals(newName)) { account.setFirstName(newName); }

    boolean enabled = emailEnabler.isSelected();

    if (origNotifyViaEmail != enabled) {   account.setNotifyViaEmail(enabled);     }

    // Address and severity are written only when the channel is ticked; an unticked channel keeps
    // the account's old address and severity.
    if (enabled) {

      String newAddress = ((JTextComponent) emailAddress).getText().trim();

      if (!origEmail.equals(newAddress)) { account.setEmail(newAddress);         }

      int sel = emailSeverity.getSelectedIndex();
      // If the combo has no selection, getSelectedIndex gives -1, no case matches and sev stays -1
      // for the compare below.
      int sev = -1;

      switch (sel) {
      case SEVERITY_INFO_INDEX:
        sev = SystemEvent.INFORMATION;
        break;

      case SEVERITY_WARN_INDEX:
        sev = SystemEvent.WARNING;
        break;

      case SEVERITY_CRIT_INDEX:
        sev = SystemEvent.CRITICAL;
        break;
      }

      if (sev != origEmailMinSeverity) { account.setEmailMinSeverity(sev); }
    }

    enabled = pagerEnabler.isSelected();

    if (origNotifyViaPager != enabled) {      account.setNotifyViaPager(enabled);           }

    // Same steps as the e-mail block, applied to the pager fields and snapshot.
    if (enabled) {

      String newAddress = ((JTextComponent) pagerAddress).getText().trim();

      if (!origPagerEmail.equals(newAddress)) { account.setPagerEmail(newAddress); }

      int sel = pagerSeverity.getSelectedIndex();
      int sev = -1;

      switch (sel) {
      case SEVERITY_INFO_INDEX:
        sev = SystemEvent.INFORMATION;
        break;

      case SEVERITY_WARN_INDEX:
        sev = SystemEvent.WARNING;
        break;

      case SEVERITY_CRIT_INDEX:
        sev = SystemEvent.CRITICAL;
        break;
      }

      if (sev != origPagerMinSeverity) { account.setPagerMinSeverity(sev); }
    }

    //
    //  Only flag the users that may receive notifications.  If the flag
    //  was already set, leave it alone and do not change it.
    //

    if (origIsGlobal != isGlobalAccount) { account.setGlobal(isGlobalAccount); }

    // Every account saved through this panel ends up holding the notification privilege; this code
    // only ever grants it.
    if (!origHasNotification) { account.setPrivilege(Account.PRIVILEGE_NOTIFICATION, true); }

    return account;
  }

  /** Static methods for validation */
  /**
   * Helper for verifying e-mail/pager address fields
   */
  public static String verifyEmailTextField(String txt, String fieldName) {
    // Returns null when the address parses; otherwise a message starting with the bundle text for
    // fieldName. Null or blank input returns only that text.
    String errString = null;

    if (txt != null && txt.trim().length() >= 1) {
      try {
        // Only the parse is checked; the constructed InternetAddress is discarded.
        new InternetAddress(txt);
      } catch (AddressException e) {
        NotificationTraceObject.getInstance().trace("Exception occurred while creating a new InternetAddress");

        errString = bundle.getString(fieldName);

        errString += "\n";
        errString += res.getString("Invalid_Address");
        errString += ": ";
        errString += txt;

        // getPos is zero-based and may be -1; e.g. pos 3 quotes txt.charAt(3) and reports position
        // 4 to the user.
        int pos = e.getPos();

        if (pos > -1 && pos < txt.length()) {
          errString += " \"";
          errString += txt.charAt(pos);
          errString += "\" ";
          errString += res.getString("Invalid_Char_Pos");
          errString += " ";
          errString += String.valueOf((pos + 1));
        }
      }
    } else {
      errString = bundle.getString(fieldName);
    }

    return errString;
  }

  /** Validation object for all core NamePanel fields */
  public boolean verifyInput(UserTable userTable) {

    // Checks stop at the first failure, which shows its message and returns false: the name first,
    // then the e-mail and pager addresses only for ticked channels, then the duplicate-login
    // check.
    String errString = verifyTextField(((JTextComponent) recipientName).getText(), "loginName.msg");

    if (errString != null) {
      msgBox(errString);
      return false;
    }

    if (emailEnabler.isSelected()) {

      errString = verifyEmailTextField(((JTextComponent) emailAddress).getText(), "emailAddress.msg");

      if (errString != null) {
        msgBox(errString);
        return false;
      }
    }

    if (pagerEnabler.isSelected()) {

      errString = verifyEmailTextField(((JTextComponent) pagerAddress).getText(), "pagerAddress.msg");

      if (errString != null) {
        msgBox(errString);
        return false;
      }
    }

    // When dialogTask is ADD_USER, the trimmed name must not already be a login in the table.
    if (dialogTask == UserDialog.ADD_USER) {

      String recipName = ((JTextComponent) recipientName).getText().trim();

      UserTableModel model = userTable.getModel();

      if (model.containsLogin(recipName)) {

        try {

          // A failure to show this box is only traced and printed; the method still returns false.
          MessageBoxPlus.showMessageDialog(this, bundle.getStringArray("duplicateName.msg"), bundle.getString("duplicateName.title"), MessageBoxPlus.ERROR_MESSAGE);

        } catch (MessageBoxPlusException e) {

          NotificationTraceObject.getInstance().trace("Exception occurred while putting up a message box");

          e.printStackTrace();
        }

        ((java.awt.Window) owner).toFront();

        return false;
      }
    }

    return true;
  }

  /**
   * General purpose verification routine for a given field
   */
  public static String verifyTextField(String txt, String fieldName) {
    String msg = null;

    // Null or whitespace-only text fails with the bundle message; any other text returns null.
    if (txt == null || txt.trim().length() < 1) {
      msg = bundle.getString(fieldName);
    }

    return msg;
  }

  class RequiredListener implements DocumentListener {

    public void changedUpdate(DocumentEvent e) {
    }

    public void insertUpdate(DocumentEvent e) {
    }

    public void removeUpdate(DocumentEvent e) {
    }
  }

  class UserNameListener implements DocumentListener {

    /**
     * Attribute changes leave the text as it is, so nothing is rechecked.
     */
    public void changedUpdate(DocumentEvent event) {
    }

    /**
     * Each insert or removal in the name field rechecks the enabled states and whether OK/Apply
     * may be used.
     */
    public void insertUpdate(DocumentEvent event) {

      NamePanel.this.resetEnabledState();
      NamePanel.this.testName();
    }

    public void removeUpdate(DocumentEvent event) {

      NamePanel.this.resetEnabledState();
      NamePanel.this.testName();
    }
  }

  class UserChangeListener implements ActionListener {

    /**
     * Called from both enable check boxes; it re-syncs both channels without looking at which box
     * fired.
     */
    public void actionPerformed(ActionEvent e) {

      NamePanel.this.resetEnabledState();
    }
  }
}
