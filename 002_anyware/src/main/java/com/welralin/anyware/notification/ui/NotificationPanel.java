package com.welralin.anyware.notification.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.common.ui.ColorTabbedPane;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The main UI component showing the local and global user tables.
 */
public class NotificationPanel extends JPanel
{
    JFrame      parent;                       // parent frame
    ColorTabbedPane accountTabPane;			  //tabbed pane for the accounts  
    protected static final int GLOBAL=1;      // global context
    protected static final int LOCAL=2;		  // local context  
    JPanel globalPanel;  // Panel for global user
    JPanel localPanel;   // Panel for local user
    Account loginAccount;
    RBundle bundle;
    CommandFactory cmdFactory;
  
    /** Create a Panel.
     *  @param theParentFrame parent frame
     */
    public NotificationPanel(JFrame theParentFrame) 
    {
	    this.bundle = new RBundle(
	      NotificationPanel.class, "SwingNotifierView_RES"
	      );
        parent = theParentFrame;
	    loginAccount = AMCApplication.getUserAccount();
	    accountTabPane = new ColorTabbedPane();
	    // Create CommandFactory instance, all actions share the same CommandFactory instance
	    cmdFactory = new CommandFactory(this);
	    // The local tab is always added first, so index 0 is always the local table.
	    localPanel = new UserTable(parent, cmdFactory, LOCAL);
	    accountTabPane.add(bundle.getString("local.tab"), localPanel);
	    // The global tab exists only on a master directory node or on one connected to it.
	    // Otherwise globalPanel stays null and there is a single tab.
	    if(NodeInfo.isMasterDirectory() || NodeInfo.connectedToMasterDirectory())
	     {
		      globalPanel = new UserTable(parent, cmdFactory, GLOBAL);
		      accountTabPane.add(bundle.getString("global.tab"), globalPanel);
	     }
	     setLayout(new BorderLayout());
	     add(accountTabPane, BorderLayout.CENTER);
	     // Every tab change calls the static CommandFactory.enableButtons, so button state is
	     // re-evaluated for the newly selected table.
	     accountTabPane.addChangeListener (new ChangeListener() 
	    		 {
				 	public void stateChanged (ChangeEvent e) 
				 	{
						CommandFactory.enableButtons();
			 		}
		 		}
	     );
	      // Selects the local tab, which is always at index 0.
	      accountTabPane.setSelectedIndex(0); 
    	}
    /**
     * Gets the Parent Frame for this panel 
     * @return JFrame : Parent Frame 
     */
    public JFrame getParentFrame()
    {
    	return parent;
    }

    /**
     * Returns the sizing for this panel.
     * @see         java.awt.Component#preferredSize
     * @return      preferred dimension for the panel.
     */
    public Dimension getPreferredSize() 
    {
        // The size comes from the bundle key NotificationPanel.size, not from the contents of the
        // panel.
        Dimension d = bundle.getDimension("NotificationPanel.size");
		
		return d;
    }

    /** Gets the currently selected table in this panel
     * @return Selected UserTable
     */
    public UserTable getSelectedTable() 
    {
    	// Every tab holds a UserTable, so this cast holds for whichever tab is selected.
    	return (UserTable)accountTabPane.getSelectedComponent();
    }
    
}
