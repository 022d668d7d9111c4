/*
 * Holds the user accounts read from the node's global or local directory and shows each as a row
 * of first name, last name and login name. load fills vecData through loadAccounts, which skips
 * entries that are not Accounts and accounts with the notification privilege. If the global
 * directory cannot be reached, the user is told and the model is left empty. UserDialog appends or
 * replaces rows through addAddress and updateAddress, and refresh reloads from the same directory
 * type.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.DynamicCollection;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.Window;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class UserTableModel extends AbstractTableModel {

  protected static final int GLOBAL_DIR_DATA = 1;
  protected static final int LOCAL_DIR_DATA  = 2;

  private static final int COL_COUNT = 4;
  private RBundle bundle;
  /**
   * GLOBAL_DIR_DATA or LOCAL_DIR_DATA; any other value loads from the local directory.
   */
  private int dataDirectoryType = 0;
  private Window parent = null;
  /**
   * Row list; it is never null after load, which replaces a failed load with an empty Vector.
   */
  private Vector vecData;
  /**
   * Filled by loadAccounts(Iterator); loadAccounts(int) resets it before each load and returns it.
   */
  private Vector accountVec = null;
  private JTable table = null;
  private Print print = new Print();


  /**
   * Three headers taken from the bundle; getColumnCount reports this length.
   */
  private String[] columns;
  private Class[] classTypes = { new String().getClass(),
    new String().getClass(), new String().getClass() };


  public UserTableModel(Window aParent, int theDataDirectoryType) {

    bundle = new RBundle(UserTableModel.class, "AdministratorRB");

    columns = new String[] { bundle.getString("firstName.table"),
      bundle.getString("lastName.table"), bundle.getString("loginName.table")
    };

    parent = aParent;
    dataDirectoryType = theDataDirectoryType;
    load(dataDirectoryType);
  }


  /**
   * Appends at the end and fires a full data change so the sorter and table rebuild.
   */
  public void addAddress(Account acct) {

    vecData.addElement(acct);

    print("ADDING STRUCTURE " + acct.getFullName());
    fireTableDataChanged();
  }


  static Class class$ (String className) {

    try {
      return Class.forName(className);
    } catch (ClassNotFoundException forName) {

      throw new NoClassDefFoundError(forName.getMessage());
    }
  }


  /**
   * Linear scan using exact, case-sensitive equals on user names.
   */
  public boolean containsLogin(String loginName) {

    for (Iterator it = vecData.iterator(); it.hasNext();) {

      Account account = (Account)it.next();
      if (account.getUserName().equals(loginName)) {
        return true;
      }
    }

    return false;
  }


  /**
   * An out-of-range row is logged and ignored rather than thrown.
   */
  public void delete(int row) {

    try {
      vecData.removeElementAt(row);
    } catch (ArrayIndexOutOfBoundsException e) {
      print("Could not delete row " + row + " from user table");
    }
  }


  /**
   * A negative row gives null. A row at or past the end gives a new blank account from
   * createAccount, e.g. row 5 on a 3-row model.
   */
  public Account getAccount(int row) {

    Account account = null;

    if (row >= 0) {

      try {
        account = (Account)vecData.elementAt(row);
      } catch (ArrayIndexOutOfBoundsException e) {
        account = Account.createAccount();
      }
    }

    return account;
  }


  public Class getColumnClass(int col) {
    return classTypes[col];
  }


  public int getColumnCount() {
    return columns.length;
  }


  public String getColumnName(int col) {
    return columns[col];
  }


  public int getRowCount() {
    return vecData.size();
  }


  /**
   * Columns 0, 1 and 2 map to first name, last name and user name; any other column yields the
   * text <NULL>.
   */
  public Object getValueAt(int row, int col) {

    String val = "<NULL>";

    Account acct = getAccount(row);

    switch (col) {

      case 0:
        val = acct.getFirstName();
        break;

      case 1:
        val = acct.getLastName();
        break;

      case 2:
        val = acct.getUserName();
        break;
    }

    return val;

  }


  public Vector getVector() {
    return vecData;
  }


  public boolean isCellEditable(int row, int col) {
    return false;
  }


  /**
   * Returns false when loading failed, leaving an empty list.
   */
  public boolean load(int dataDirectoryType) {

    vecData = loadAccounts(dataDirectoryType);

    if (vecData != null) {
      return true;
    } else {
      vecData = new Vector();
      return false;
    }
  }


  public Vector loadAccounts(int dataDirectoryType) {

    // start from an empty list so a reload does not duplicate rows
    accountVec = new Vector();

    // Global accounts come from a select on the Account class; a
    // DirectoryServiceInaccessibleException shows an information dialog and makes this method
    // return null.
    if (dataDirectoryType == GLOBAL_DIR_DATA) {
      try {

        DynamicCollection globalDir =
          (DynamicCollection)Node.local().getGlobalDirectory();

        Sequence globalAccounts = globalDir.select(
          class$("com.welralin.anyware.authentication.Account"));

        Iterator accounts = globalAccounts.iterator();

        loadAccounts(accounts);
      } catch (DirectoryServiceInaccessibleException e) {

        MessageBoxPlus.showMessageDialog(parent,
          bundle.getString("dirServerInaccessible.msg"),
          bundle.getString("dirServerInaccessible.title"),
          JOptionPane.INFORMATION_MESSAGE);

        accountVec = null;
      }
    } else {

      // Local accounts are iterated from the local directory by class, with no handling for an
      // inaccessible service.
      Iterator accounts = ((DynamicCollection)Node.local().getLocalDirectory()).iterator(class$(
            "com.welralin.anyware.authentication.Account"));

      loadAccounts(accounts);
    }

    return accountVec;
  }


  /**
   * A null iterator adds nothing. Entries that are not Accounts, or that hold the notification
   * privilege, are skipped, so such accounts never appear as rows.
   */
  public void loadAccounts(Iterator accounts) {

    while (accounts != null && accounts.hasNext()) {

      Object obj = accounts.next();

      if (obj instanceof Account) {

        Account account = (Account)obj;

        if (!account.hasPrivilege(Account.PRIVILEGE_NOTIFICATION)) {

          accountVec.addElement(account);
          print("USER: " + account.getFullName());
        }
      }
    }
  }


  /**
   * Counts only loaded rows, so accounts that loadAccounts filtered out are not included.
   */
  public int numberOfAdminAccounts() {

    int numAccounts = 0;

    for (Iterator it = vecData.iterator(); it.hasNext();) {

      Account account = (Account)it.next();

      if (account.hasPrivilege(Account.PRIVILEGE_ADMINISTRATOR)) {
        numAccounts++;
      }
    }

    return numAccounts;
  }


  private void print(String msg) {
    print.print("USER TABLE MODEL", msg);
  }


  public boolean refresh() {
    return load(dataDirectoryType);
  }


  public void setTable(JTable table) {
    this.table = table;
  }


  public void setValueAt(Object aValue, int row, int col) {

    print(" SET VALUE AT:  row " + row + "   col " + col);
  }


  public void setVector(Vector vec) {
    vecData = vec;
  }


  /**
   * Replaces the row in place; an out-of-range row prints a stack trace and leaves the list
   * unchanged.
   */
  public void updateAddress(int row, Account account) {

    try {
      vecData.setElementAt(account, row);
    } catch (ArrayIndexOutOfBoundsException e) {
      e.printStackTrace();
    }
  }
}
