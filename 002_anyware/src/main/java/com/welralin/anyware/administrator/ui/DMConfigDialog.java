/*
 * Builds the dialog that lists the directory-set tasks allowed for the local node's role and shows
 * the selected task's input panel as a card beside the list. The constructor works out the role
 * once and builds the task array first. The list and the card deck are then built from that same
 * array, so list index i always pairs with card tasks[i].getTaskID(). Picking a list entry records
 * displayedTaskIndex, and OK runs doTask on that task. Cancel, and any task result other than
 * KEEP_DIALOG_OPEN, dispose the dialog and clear RemoteConfigViewFacet's current view.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.Node;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The "Join Directory Set" dialog.
 */
@SuppressWarnings("serial")
public class DMConfigDialog extends BasePropertyDialog 
{
	/**
	 * Attached both to the root pane's help key and to the Help button, so both open the same
	 * topic.
	 */
	private final static String DIR_MANAGER_HELP_TOPIC = "About_Remote_Configuration";
	
	/**
	 * Role codes that determineSystemConfigStatus returns and that createTasks and
	 * createJoinStatusPanel switch on. Only these three are ever produced, so the default branches
	 * are not reached from the constructor.
	 */
	private final static int IS_DIR_MANAGER = 1;
	private final static int IS_STANDALONE  = 2;
	private final static int IS_MEMBER      = 3;

	RBundle            bundle;
	Frame              parentFrame;
	JPanel             taskInfoPanelDeck;
	JList              taskList;
	/**
	 * Array order fixes the list order, the card order and the meaning of displayedTaskIndex.
	 */
	DMAbstractTask []  tasks;
	CardLayout         cardLayout;
	/**
	 * Index into tasks of the card now shown. OKAction runs the task at this index, so it must be
	 * set before OK can be pressed.
	 */
	int                displayedTaskIndex;
	ActionListener     okAction;	
	
	/**
	 * The constructor
	 * @param parentFrame
	 * @param title
	 */
    public DMConfigDialog(Frame parentFrame, String title) {
    	
		super(parentFrame, title, false, 11);
		this.parentFrame = parentFrame;
		bundle = new RBundle(DMConfigDialog.class, "AdministratorRB");
		setResizable(false);
		// Computed once and passed to both createTasks and createJoinStatusPanel, so the offered
		// tasks and the status line describe the same role.
		int systemConfigStatus = determineSystemConfigStatus();
		okAction = new OKAction();
		// Must come before createTaskList and createInfoDeck, because both read tasks.
		tasks = createTasks(systemConfigStatus);
		taskList = createTaskList();
		taskInfoPanelDeck = createInfoDeck();
		JPanel listPanel = createListPanel();
		// Selecting entry 0 fires TaskListListener, which calls showInfoPanel(0). Either path ends
		// with card 0 shown and displayedTaskIndex at 0. Each role yields at least two tasks, so
		// index 0 exists.
		taskList.setSelectedIndex(0);
		showInfoPanel(0);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(listPanel, BorderLayout.WEST);
		mainPanel.add(taskInfoPanelDeck, BorderLayout.CENTER);
		mainPanel.setBorder(new EmptyBorder(12, 12, 7, 12));
		setSubject(mainPanel);

		super.okButton.addActionListener(okAction);
		super.okButton.setDefaultCapable(true);
		super.okButton.setEnabled(true);
		// Making OK the default button lets Enter run the selected task. Address fields also click
		// OK through registerOkButton.
		getRootPane().setDefaultButton(this.okButton);
		
		// Cancel runs no task. It only closes the dialog and clears the current view, the same two
		// steps OKAction takes on success.
		super.cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				dispose();
				RemoteConfigViewFacet.setCurrentView(null);
			}
		});
		
		//Set help topic
		Help help = Help.getInstance();
		help.setHelpKeyLink(getRootPane(), DIR_MANAGER_HELP_TOPIC);
		help.setHelpLink(super.helpButton, DIR_MANAGER_HELP_TOPIC);
		
		//Add join status panel
		getContentPane().add(createJoinStatusPanel(systemConfigStatus), BorderLayout.SOUTH);
    }
    
    /**
     * Each task's panel becomes a card keyed by its task ID. Each panel is also handed the OK
     * button, so pressing Enter in its address field clicks OK on the selected task.
     */
    private JPanel createInfoDeck() {
    	
    	JPanel panel = new JPanel();
    	cardLayout = new CardLayout();
    	panel.setLayout(cardLayout);
    	for (int i = 0; i < tasks.length; i++) {
    		DMTaskInfoPanel taskPanel = tasks[i].getUserInputPanel();
    		taskPanel.registerOkButton(super.okButton);
    		panel.add(tasks[i].getTaskID(), taskPanel);
    	}
    	return panel;
    }
    
    /**
     * Chooses the status text by role. For a member, the directory manager's host display string
     * fills the first argument of the bundle's message pattern.
     */
    private JPanel createJoinStatusPanel(int configStatus) {
    	
    	String statusMessage;
    	
    	switch (configStatus) {
    	
    		case IS_DIR_MANAGER:
    			statusMessage = bundle.getString("configStatus.dirMgr");
    			break;
    			
    		case IS_STANDALONE:
    			statusMessage = bundle.getString("configStatus.standalone");
    			break;
    			
    		case IS_MEMBER:
    			String fmtString = bundle.getString("configStatus.member.msgFmt");
    			// A one-element array, so only argument {0} of the pattern is filled.
    			String [] args = new String[] {
    				Node.local().getDirectoryManagerHostDisplayString()
    			};
    			statusMessage = MessageFormat.format(fmtString, args);
    			break;
    			
    		default:
    			statusMessage = bundle.getString("configStatus.unknown");
    			break;
    	}
    	JPanel panel = new JPanel();
    	panel.setLayout(new BorderLayout());
    	JLabel label = new JLabel(statusMessage);
    	label.setForeground(Color.black);
    	label.setFont(UIConstants.PROPERTY_LABEL_FONT);
    	label.setBorder(new EmptyBorder(0, 4, 0, 0));
    	JSeparator sep = new JSeparator();
    	sep.setForeground(Color.gray);
    	panel.add(sep, BorderLayout.NORTH);
    	panel.add(label, BorderLayout.SOUTH);
		return panel;
    }
    
	// -----------------------------------------------------------------------
	// ------------- Methods to create various sub-components ----------------
	// -----------------------------------------------------------------------

	protected JPanel createListPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
    	String taskListPrompt = bundle.getString("taskListPrompt");
    	JLabel prompt = new JLabel(taskListPrompt);
    	prompt.setFont(UIConstants.BDIALOG11);
    	prompt.setBorder(new EmptyBorder(0, 1, 0, 6));
    	panel.add(prompt, BorderLayout.NORTH);
    	panel.add(taskList, BorderLayout.CENTER);
    	panel.setBorder(new EmptyBorder(0, 0,4 ,14));
    	return panel;
	}
    
    /**
     * Entries are the task synopses in array order, which keeps list index equal to task index.
     */
    private JList createTaskList() {
    	
    	String [] taskSynopsis = new String [tasks.length];
    	for (int i = 0; i < tasks.length; i++)
    		taskSynopsis[i] = tasks[i].getTaskSynopsis();  
    	JList list = new JList(taskSynopsis);
    	list.setFont(UIConstants.LIST_FONT);
    	list.setBorder(new LineBorder(Color.gray));
    	list.addListSelectionListener(new TaskListListener());
    	return list;
    }
	
	// -----------------------------------------------------------------------
	// ------------------   Methods to support actions -----------------------
	// -----------------------------------------------------------------------

	private int determineSystemConfigStatus() {
    	
        // Standalone is tested first, so a node reporting both standalone and directory manager
        // gets IS_STANDALONE. Anything that is neither counts as a member.
        Node localNode = Node.local();
        
        if (localNode.isStandalone())
            return IS_STANDALONE;
        if (localNode.isDirectoryManager())
        	return IS_DIR_MANAGER;
        return IS_MEMBER;
    }
	
    private DMAbstractTask [] createTasks(int configStatus)
    {
    	DMAbstractTask [] tasks;
    	
        // A directory manager gets three tasks, a standalone system gets two, and a member gets
        // five: the three manager tasks plus changing or leaving the set.
        switch (configStatus) {
        case IS_DIR_MANAGER:
            tasks = new DMAbstractTask [] { 
                        new DMTaskAddToSet(),
                        new DMTaskRemoveSystem(),
                        new DMTaskMoveDirMgr()
                    };
            break;
        case IS_STANDALONE:
            tasks = new DMAbstractTask [] { 
                        new DMTaskJoinSet(),
                        new DMTaskMakeDirMgr()
                    };
            break;
            
        case IS_MEMBER:
        	tasks = new DMAbstractTask [] { 
                        new DMTaskChangeSet(), 
                        new DMTaskRemoveThisSys(),
                        new DMTaskAddToSet(),
                        new DMTaskRemoveSystem(),
                        new DMTaskMoveDirMgr()
                    };
            break;
            
        default:
            tasks = new DMAbstractTask [0];
            break;
        }
        return tasks;
    }
	
	/**
	 * Shows the info panel of the given task
	 * @param taskIndex
	 */
	protected void showInfoPanel(int taskIndex)
	{
		// Set before the card is shown, so OKAction always targets the visible task.
		displayedTaskIndex = taskIndex;
		// Clears the address field every time a task is shown. Text typed for a task is therefore
		// gone when the user leaves it and comes back.
		tasks[taskIndex].getUserInputPanel().resetAddressField();
		cardLayout.show(taskInfoPanelDeck, tasks[taskIndex].getTaskID());
	}

    
    // Inner classes to handle actions
    
    protected class TaskListListener implements ListSelectionListener {
    	
        public void valueChanged(ListSelectionEvent e) {
        	
            JList list = (JList)e.getSource();
            int index = list.getSelectedIndex();
            // getSelectedIndex is -1 when the selection is cleared. That case is skipped, so the
            // last card stays shown and stays the target of OK.
            if (index >= 0)
                showInfoPanel(index);
        }
    }
    
    protected class OKAction implements ActionListener 
    {
    	public void actionPerformed(ActionEvent e)
    	{
    		JButton okButton = getStandardButton(BasePropertyDialog.OK);
    		Cursor saveCursor = okButton.getCursor();
    		// doTask runs on the event thread while the wait cursor is showing. The saved cursor
    		// is put back before the result is checked.
    		okButton.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    		int results = tasks[displayedTaskIndex].doTask();
    		okButton.setCursor(saveCursor);
    		// Any value other than KEEP_DIALOG_OPEN is treated as success and closes the dialog.
    		if (results == DMAbstractTask.KEEP_DIALOG_OPEN)		// task failed, keep the dialog open
    			return;
    		DMConfigDialog.this.dispose();
			RemoteConfigViewFacet.setCurrentView(null);
    	}    	
    }
}
