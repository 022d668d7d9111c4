package com.welralin.anyware.notification.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.notification.NotificationTraceObject;
import com.welralin.anyware.notification.NotifyPrint;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.DynamicCollection;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.Window;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The table model that is used to pass data to the notifications tab screen.
 */
public class UserTableModel extends AbstractTableModel {

    public static final int GLOBAL_DIR_DATA = 1;
    public static final int LOCAL_DIR_DATA = 2;
    private static final int COL_COUNT = 3;

    private RBundle bundle;
    private int dataDirectoryType = 0;
    private Window parent = null;
    private Vector vecData;
    private Vector accountVec = null;
    private JTable table = null;
    private NotifyPrint print = new NotifyPrint();
    private String[] columns;
    private Class[] classTypes = { new String().getClass(),
						   					new String().getClass(),
						  					new String().getClass() };

	/**
	 * The constructor
	 */
    public UserTableModel(Window aParent, int theDataDirectoryType) {
		// The bundle is created first because the column headings below and the error dialog that
		// load can show both read from it.
		bundle = new RBundle(UserTableModel.class, "SwingNotifierView_RES");
		columns = new String [] { bundle.getString("firstName.table"),
		    							bundle.getString("minSevEmail.table"),
		    							bundle.getString("minSevPager.table") };

		parent = aParent;
		dataDirectoryType = theDataDirectoryType;
		// This runs last because a failed global load shows a dialog parented to parent, which
		// must already be set.
		load(dataDirectoryType);
    }

	/*
	 * Add an address to the data
	 * @param acct The new account to add
	 */
    public void addAddress(Account acct) {
		vecData.addElement(acct);
		print("ADDING STRUCTURE " + acct.getFullName());
		fireTableDataChanged();
    }

	/**
	 * Does the specified login name exist in this table?
	 * @param loginName The login name
	 */
    public boolean containsLogin(String loginName) {
		Account acct;
		for(Iterator itr = vecData.iterator(); itr.hasNext(); ) {
			acct = (Account)itr.next();
			// The match is against the first name, the value shown in column 0, and is
			// case-sensitive.
			if(acct.getFirstName().equals(loginName))
				return true;
		}

		return false;
    }

	/**
	 * Delete a given row from the data
	 */
    public void delete(int row) {
		try { 
		    // Unlike addAddress, no change event is fired here. An out-of-range row is traced and
		    // the data is left unchanged.
		    vecData.removeElementAt(row);
		}
		catch (ArrayIndexOutOfBoundsException e) { 
		    NotificationTraceObject.getInstance().trace("Exception occurred deleting row from user table");
		    e.printStackTrace(); 
		    print("Could not delete row " + row + " from user table");
		}
    }

    /**
     * Get the account for the specified row
     */
    public Account getAccount(int row) {
		Account account = null;
		if(row >= 0) {
		    try { account = (Account)vecData.elementAt(row); }
		    catch (ArrayIndexOutOfBoundsException e) { 
				NotificationTraceObject.getInstance().trace("Exception occurred while getting the Account for a row");
				e.printStackTrace(); 
		    }
		}

		return account;
    }

	/**
	 * Get the class type for the given cell
	 * @return the object class type
	 */
    public Class getColumnClass(int col) {
		// col must be 0 to 2, the length of classTypes.
		return classTypes[col];
    }

    public int getColumnCount() {
		return columns.length;
    }

	/**
	 * Get the column heading
	 * @return the column heading
	 */
    public String getColumnName(int col) {
		return columns[col];
    }

	/**
	 * Get the number of rows
	 * @return the number of rows
	 */
    public int getRowCount() {
		return vecData.size();
    }

	/**
	 * Get the value at the specified row and column
	 * @return the table data
	 */
    public Object getValueAt(int row, int col) {
		// This value is returned only for a column outside 0 to 2.
		String val = "<NULL>";
		// For a negative or out-of-range row getAccount yields null, and columns 0 to 2
		// dereference it, so row must be valid.
		Account acct = getAccount(row);
		switch(col) {

	    	case 0:  // First name
				val = acct.getFirstName();
				break;

	    	case 1: { // Severity Email
	    		int sev = -1;
				if(acct.isNotifyViaEmail())
				    sev = acct.getEmailMinSeverity();

				// Severity 0 maps to Informational, 1 to Warning and 4 to Critical. Any other
				// value, including -1 when e-mail is off, shows as disabled.
				switch(sev) {
				    case SystemEvent.INFORMATION: val = bundle.getString("sevInformational"); break;
				    case SystemEvent.WARNING: val = bundle.getString("sevWarning"); break;
				    case SystemEvent.CRITICAL: val = bundle.getString("sevCritical"); break;
				    default: val = bundle.getString("disabled.table"); break;
				}
			}
			break;

	    	case 2: { // Pager Severity
	    		int sev = -1;
				if(acct.isNotifyViaPager())
				    sev = acct.getPagerMinSeverity();

				switch(sev) {
				    case SystemEvent.INFORMATION: val = bundle.getString("sevInformational"); break;
				    case SystemEvent.WARNING: val = bundle.getString("sevWarning"); break;
				    case SystemEvent.CRITICAL: val = bundle.getString("sevCritical"); break;
				    default: val = bundle.getString("disabled.table"); break;
				}
			}
			break;
		}

		return val;
    }

	/**
	 * Get the user data
	 * @return the user data
	 */
    public Vector getVector() {
		// This returns the live vector, so changes made through it bypass table events.
		return vecData;
    }

	/**
	 * Is this cell editable?
	 * @return true if this cell is editable
	 */
    public boolean isCellEditable(int row, int col) {
		return false;
    }

    /**
     * Load the data from the Anyware directory
     * @param dataDirectoryType GLOBAL_DIR_DATA for the global directory, otherwise the local directory
     */
    public boolean load(int dataDirectoryType) {
		// After this, vecData and accountVec are the same object, so addAddress, delete and
		// updateAddress also change accountVec.
		vecData = loadAccounts(dataDirectoryType);
		if(vecData != null)
		    return true;

		/* We did not get the data! */
		vecData = new Vector();
		return false;
    }

    /**
     * Load the accounts that are enabled for notification through SwingNotifier
     */
    public Vector loadAccounts(int dataDirectoryType) {
		// Each load starts a fresh vector, so a reload does not list an account twice.
		accountVec = new Vector();

		if(dataDirectoryType == GLOBAL_DIR_DATA) {
		    try {
				Sequence globalAccounts = ((DynamicCollection)Node.local().getGlobalDirectory()).select(Account.class);
				Iterator accounts = globalAccounts.iterator();
				loadAccounts(accounts);
		    }
		    catch (DirectoryServiceInaccessibleException e) {
				MessageBoxPlus.showMessageDialog(parent, bundle.getString("dirServerInaccessible.msg"), bundle.getString("dirServerInaccessible.title"), MessageBoxPlus.INFORMATION_MESSAGE);
				// A null result makes load fall back to an empty vector and return false.
				accountVec = null;
			}
		}
		else {  // If it is not global, it is local directory data
		    Iterator accounts = ((DynamicCollection)Node.local().getLocalDirectory()).iterator(Account.class);
		    loadAccounts(accounts);
		}

		return accountVec;
    }

    /**
     * For each of the accounts, see if we are to monitor the associated event messages
     */
    public void loadAccounts(Iterator accounts) {
		Object obj;
		Account account;
		// A null iterator adds nothing, and elements that are not Account are skipped.
		while(accounts != null && accounts.hasNext()) {
		    if((obj = accounts.next()) instanceof Account) {
			account = (Account)obj;
			// Only accounts holding privilege 1 are listed.
			if(account.hasPrivilege(Account.PRIVILEGE_NOTIFICATION)) {
			    // accountVec must be non-null here. Calling this overload directly, before
			    // loadAccounts(int) has run, fails.
			    accountVec.addElement(account);
			    print("Notification: " + account.getFirstName());
			}
		    }
		}
    }

	/**
	 * Print a trace message
	 * @param msg the message to print
	 */
    private void print(String msg) {
		print.print("USER TABLE MODEL", msg);
    }

	/**
	 * Refresh the data
	 */
    public boolean refresh() {
		return load(dataDirectoryType);
    }

	/**
	 * Save the data (does nothing)
	 */
    public void save() {

    }

	/**
	 * Set the JTable
	 * @param table the JTable
	 */
    public void setTable(JTable table) {
		this.table = table;
    }

	/**
	 * Set the value at a given row and column
	 * @param aValue the new value
	 * @param row the row id
	 * @param col the column id
	 */
    public void setValueAt(Object aValue, int row, int col) {
		print(" SET VALUE AT: " + " row " + row + "   col " + col);
    }

	/**
	 * Set the data vector
	 * @param vec The vector of data
	 */
    public void setVector(Vector vec) {
		// The vector is replaced without firing a change event. A null vector makes getRowCount
		// fail.
		vecData = vec;
    }

	/**
	 * Update a given row
	 * @param row the row to update
	 * @param account the new account
	 */
    public void updateAddress(int row, Account account) {
		try {
		    // No change event is fired. An out-of-range row only prints a stack trace.
		    vecData.setElementAt(account, row);
		}
		catch (ArrayIndexOutOfBoundsException e) { e.printStackTrace(); }
    }
}
