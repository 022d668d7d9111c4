/*
 * Holds the user table tabs for the accounts window. A local UserTable is always added first, and
 * a global one is added only when this node is the master directory or is connected to one. Both
 * tables share one CommandFactory built for this panel, and every tab change calls
 * CommandFactory.enableButtons. getSelectedTable returns whichever table is showing.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.common.ui.ColorTabbedPane;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>UserAccountPanel class.</p>
 *
 */
public class UserAccountPanel extends JPanel {
    
    /*
     * Active tab: GLOBAL, LOCAL
     */

    /**
     * Constant <code>GLOBAL=1</code>
     */
    protected static final int GLOBAL = 1;
    /**
     * Constant <code>LOCAL=2</code>
     */
    protected static final int LOCAL = 2;

    UserAccountsView parent;
    ColorTabbedPane accountTabPane;
    JPanel globalPanel, localPanel;
    /**
     * Read from AMCApplication once when the panel is built and not refreshed afterwards.
     */
    Account loginAccount;
    
    RBundle bundle = new RBundle(UserAccountPanel.class, "AdministratorRB");
    
    CommandFactory cmdFactory;

    /**
     * <p>Constructor for UserAccountPanel.</p>
     *
     * @param theParent a {@link com.welralin.anyware.administrator.ui.UserAccountsView} object.
     */
    public UserAccountPanel(UserAccountsView theParent) {
	parent = theParent;
	loginAccount = AMCApplication.getUserAccount();
	accountTabPane = new ColorTabbedPane();
	
	cmdFactory = new CommandFactory(this);
	// Added first, so the local table is always at tab index 0.
	localPanel = new UserTable(theParent, cmdFactory,LOCAL);
	accountTabPane.add(bundle.getString("local.tab"), localPanel);
	if( NodeInfo.isMasterDirectory() || NodeInfo.connectedToMasterDirectory()) {
	    // create  global tab
	    globalPanel = new UserTable(parent,cmdFactory,GLOBAL);		
	    accountTabPane.add(bundle.getString("global.tab"), globalPanel);
	}
	setLayout(new BorderLayout());
	add(accountTabPane, BorderLayout.CENTER); 
	// Fires on every change of the selected tab, so the button state is recomputed each time the
	// user switches tables.
	accountTabPane.addChangeListener(new ChangeListener() {
	    public void stateChanged(ChangeEvent e){
		CommandFactory.enableButtons();
	    }
	});
	accountTabPane.setSelectedIndex(0);
    }

    /**
     * <p>Getter for the field <code>preferredSize</code>.</p>
     *
     * @return a {@link java.awt.Dimension} object.
     */
    public Dimension getPreferredSize(){
	// Fixed by the resource bundle entry rather than computed from the tabs.
	return bundle.getDimension("userAccountPanel.size");
    }
        
    /**
     * <p>getSelectedTable.</p>
     *
     * @return a {@link com.welralin.anyware.administrator.ui.UserTable} object.
     */
    public UserTable getSelectedTable(){
	// The cast holds because every tab added in the constructor is a UserTable.
	return (UserTable) accountTabPane.getSelectedComponent();		
    }
    
 
}
