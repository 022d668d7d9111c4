package com.welralin.anyware.notification.ui;

import com.welralin.anyware.notification.NotifyPrint;
import com.welralin.util.BaseCommand;
import com.welralin.util.PersistedProperties;
import com.welralin.util.ui.TableHeaderButtonRenderer;
import com.welralin.util.ui.TableMouseAdapter;
import com.welralin.util.ui.TableSorter;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
* Shows a table of Accounts to be used for Notification
* Depending on which tab of which mode this is on, we will have an appropriate
* collection data of Accounts
*/
public class UserTable extends JPanel implements PropertyChangeListener {
 
	// Fields
	protected static final int GLOBAL = 1;
	/**
	 * Values for directoryType. hasGlobalAccounts is true only for GLOBAL.
	 */
	protected static final int LOCAL = 2;

	public JFrame parent;
    
	public  JTable			table;
 	public  UserTableModel  tableModel;
    public  TableSorter     sorter = null;
    
	private JScrollPane     scrollPane;
	private JPopupMenu      popup;
		
	private UserTableListener	tableListener;
    private TableMouseAdapter	mouseListener;

	private PersistedProperties properties = new PersistedProperties();

    private NotifyPrint print = new NotifyPrint();

	private int dirType;
	
    /**
     * Create an UserTable
     */
    public UserTable() {}
	
    public UserTable(JFrame theParent, CommandFactory cmdFactory, int directoryType)
	 {

		parent = theParent;
		dirType = directoryType;

        setLayout(new BorderLayout());

    	// See UserTableListener for the involvment of the listener
        tableListener = new UserTableListener(this);
        
        // tableListener must exist first: createTable registers it on the model, the table, the
        // column model and the selection model.
        createTable(directoryType,cmdFactory);

  		// scrollPane is created inside createTable, so it can only be added afterwards.
  		add(scrollPane, BorderLayout.CENTER);

 		setBorder(new EmptyBorder( 10, 10, 10, 10 ));
      }


    /**
    * Create Menu
    */
    private JPopupMenu createMenu(BaseCommand[] cmds)
    {
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < cmds.length; i++)
        {
            if (cmds[i] != null)
            {
                menu.add(cmds[i].newJMenuItem());
            }
            else
            {
                menu.addSeparator();
            }
                
        }

                
        return menu;
    }
 
        
	/**
	* Creates the popups for user editing
	*/
	private void createPopups(CommandFactory cf)
	{
        // Menu order: properties, separator, add, delete.
        BaseCommand userCmds[] =
        { 
        	CommandFactory.userProperties,
            null,
            CommandFactory.addUser,
            CommandFactory.deleteUsers,
        };

                  
        this.popup = createMenu(userCmds);
	}

	
	/**
	* Creates the actual JTable
	*/

	public void createTable(int directoryType, CommandFactory cmdFactory)
	 {
	 	// Create table model that contains all inner nodes

	  	tableModel = new UserTableModel(parent, directoryType);
		// The listener is on the unsorted model, so it sees model changes before the sorter's view
		// of them.
		tableModel.addTableModelListener(tableListener);
		// Create the sorter
        sorter = new TableSorter(tableModel);

        //create table with data
        table = new JTable(sorter);

        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

        table.addMouseListener(tableListener);
        TableColumnModel tcm = table.getColumnModel();
  		// Make all columns buttons
  		for (int i = 0; i < table.getColumnCount(); i++) {
  			TableColumn tc = tcm.getColumn(i);
	  		TableHeaderButtonRenderer thbr = new TableHeaderButtonRenderer();
	  		tc.setHeaderRenderer(thbr);
	  		table.setDefaultRenderer(tc.getClass(), renderer);

  			}
        //add mouse listener for column resizing and reordering
        sorter.addMouseListenerToHeaderInTable(table);
	 	mouseListener = sorter.getMouseListener();
 		// Gives the model a reference to the table that displays it through the sorter.
 		tableModel.setTable(table);
	 	// Add the tip listener, so that tooltips will work
	   ToolTipManager.sharedInstance().registerComponent (this);
	   table.setShowVerticalLines (false);
	   table.setShowHorizontalLines (false);
	   table.addPropertyChangeListener (this);
	
	  	// Create the scrollpane
	 	scrollPane = new JScrollPane(table);

 		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
 		
		// Add listener, so that column widths are honored.
		tcm.addColumnModelListener(this.tableListener);
		
		// Get the selection model so that we can add a listener to it
		ListSelectionModel rowSM = table.getSelectionModel();
		rowSM.addListSelectionListener(tableListener);

		createPopups(cmdFactory);
	   }
	   
	public UserTableModel getModel(){return this.tableModel;}
	
	public JPopupMenu getPopup(){return this.popup;}

	/**
	* Returns true if this is a global Accounts table
	*/
    public boolean hasGlobalAccounts(){
          return (dirType == GLOBAL );
    }

    private void print( String msg ){
        print.print("USER TABLE", msg );
    }

	
	/**
	* Property change handler for the table
	*/
	
	public void propertyChange (PropertyChangeEvent evt) {}

	/**
	* Makes sure the UI is properly updated after an edit
	*/
	public void redo(boolean repaint)
	{
 		// Revalidation always runs; the repaint happens only when requested.
 		table.revalidate();
	    if (repaint)
	       table.repaint();
	}
	public void refresh()
	{
 		// The model is refreshed first, then the sorter's index mapping is rebuilt so sorted rows
 		// match the new row count, then the table is redrawn.
 		tableModel.refresh();
        sorter.reallocateIndexes();
 	   	redo(true);
	}
	}
