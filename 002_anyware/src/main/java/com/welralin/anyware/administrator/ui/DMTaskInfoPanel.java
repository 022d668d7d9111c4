package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.common.ui.TextFieldPlus;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * The panel that displays information and allows user input associated with a specific
 * task selected from the Join Directory Set dialog.
 */
public class DMTaskInfoPanel extends JPanel 
{
	/**
	 * Input kinds; each non-NONE value selects a prompt resource key, and NONE means the panel has
	 * no address field.
	 */
	public final static int INPUT_TYPE_DIR_MGR             = 1;
	public final static int INPUT_TYPE_SYSTEM_TO_REGISTER  = 2;
	public final static int INPUT_TYPE_SYSTEM_TO_REMOVE    = 3;
	public final static int INPUT_TYPE_MOVE_DIR_MGR        = 4;
	public final static int INPUT_TYPE_NONE                = 5;
	
	int inputType;
	String taskDefinition;
	String fieldPrompt;
	TextFieldPlus addressField = null;
	JPanel inputPanel;
	RBundle bundle;
	/**
	 * Set by registerOkButton; only the Enter handler of the address field reads it.
	 */
	JButton okButton;					// Button to simulate when user presses Enter
	
	/**
	 * inputType stays 0 here, which is not INPUT_TYPE_NONE, so init adds an address field whose
	 * prompt is null.
	 */
	protected DMTaskInfoPanel(String taskDefinition) {
		this.taskDefinition = taskDefinition;
		init();
	}
	
	/**
	 * Constructor
	 * @param taskDefinition A brief description of what the task is and does
	 * @param addressType The type of user input required to complete the task the panel is 
	 *        associated with. INPUT_TYPE_NONE indicates that no user input is required. 
	 */
	public DMTaskInfoPanel(String taskDefinition, int addressType)
	{
		this.taskDefinition = taskDefinition;
		this.inputType = addressType;
		String promptKey;
		switch (addressType) {
		case INPUT_TYPE_DIR_MGR:
			promptKey = "taskPrompt.dirMgr";
			break;
		case INPUT_TYPE_SYSTEM_TO_REGISTER:
			promptKey = "taskPrompt.systemToRegister";
			break;
		case INPUT_TYPE_SYSTEM_TO_REMOVE:
			promptKey = "taskPrompt.systemToRemove";
			break;
		case INPUT_TYPE_MOVE_DIR_MGR:
			promptKey = "taskPrompt.newDirMgr";
			break;
		// Unknown input types are treated as INPUT_TYPE_NONE, so no address field is built.
		default:
			this.inputType = INPUT_TYPE_NONE;
			promptKey = null;
			break;
		}
		if (promptKey == null)
			this.fieldPrompt = null;
		else {
			// The bundle is loaded only when there is a prompt, which getAddress also needs for
			// its empty-field message.
			bundle = new RBundle(DMTaskInfoPanel.class, "AdministratorRB");
			this.fieldPrompt = bundle.getString(promptKey);
		}
		init();
	}
	
	/**
	 * Constructor
	 * @param taskDefinition A brief description of what the task is and does
	 * @param fieldPrompt The user input prompt to display just above the field to the left
	 * Note: The input field associated with the task is a standard text field. 
	 */
	public DMTaskInfoPanel(String taskDefinition, String fieldPrompt)
	{
		this.taskDefinition = taskDefinition;
		this.fieldPrompt = fieldPrompt;
		init();
	}
	
	protected JPanel createInputPanel()
	{
		JPanel panel = new JPanel();
		
		OneColumnLayout inputLayout = new OneColumnLayout(false);
		inputLayout.setCompInsets(new Insets(0,0,0,0));
		panel.setLayout(inputLayout);

		JLabel prompt = new JLabel(this.fieldPrompt);
		prompt.setFont(UIConstants.TEXT_FONT);
		prompt.setForeground(Color.black);
		prompt.setBorder(new EmptyBorder(0,2,0,6));
		panel.add(prompt);
		
		// getAddress and registerOkButton depend on this field; it stays null for INPUT_TYPE_NONE
		// panels.
		addressField = new TextFieldPlus(10);
		panel.add(addressField);
		
		return panel;		
	}

	/**
	 * Return the value of the text typed into the input field.
	 * @return String
	 */
	public String getAddress()
	{
		// Only INPUT_TYPE_NONE panels get here, and they have no field; null makes the calling
		// task report failure.
		if (addressField == null) {
			AdministratorTraceObject.getInstance().
			    trace("Internal Error - Task Panel Address field = null!");
			return null;
		}
		String address = addressField.getText();
		// Surrounding blanks are dropped, e.g. "  host1 " gives "host1"; blank-only input counts
		// as empty.
		address = address.trim();
		// Empty input shows a message to the user and returns null, which the tasks treat as
		// failure.
		if (address.length() == 0) {
			if (bundle == null)
				bundle = new RBundle(DMTaskInfoPanel.class, "AdministratorRB");
			String title = bundle.getString("needName.title");
			String msg = bundle.getString("needName");
			MessageBoxPlus.showMessageDialog(this, msg, title, MessageBoxPlus.ERROR_MESSAGE);
			return null;
		}
		return address;
	}
	
	protected void init() 
	{
		OneColumnLayout layout = new OneColumnLayout(false);
		layout.setCompInsets(new Insets(8,3,0,3));
		layout.setSeparatorInsets(new Insets(8,0,0,0));
		setLayout(layout);

		MultiLineLabel definitionLabel = new MultiLineLabel(taskDefinition);
		definitionLabel.setFont(UIConstants.TEXT_FONT);
    	definitionLabel.setForeground(Color.black);
		add(definitionLabel);
		
		// The separator and input area are added only when the panel takes input.
		if (inputType != INPUT_TYPE_NONE) {
			JSeparator sep = new JSeparator();
			sep.setForeground(Color.gray);
			add(sep);
			inputPanel = createInputPanel();
			add(inputPanel);
		}
		setBorder(new EmptyBorder(1, 0, 0, 0));
	}
	
	/**
	 * Must be called after construction, since it checks addressField, which init has already set
	 * up.
	 */
	public void registerOkButton(JButton theOkButton)
	{
		this.okButton =  theOkButton;
		if (addressField == null)
			return;
		addressField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				Cursor saveCursor = getCursor();
				DMTaskInfoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// doClick runs the OK action synchronously, so the saved cursor is restored only
				// after the task finishes.
				DMTaskInfoPanel.this.okButton.doClick();
				DMTaskInfoPanel.this.setCursor(saveCursor);
			}
		});
	}
	
	public void resetAddressField()
	{
		// Clearing avoids carrying text between task switches; panels without a field are left
		// unchanged.
		if (this.addressField != null)
			this.addressField.setText("");
	}
}
