package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.RBundle;
import com.welralin.util.ui.DataCollectionModel;
import com.welralin.util.ui.MessageBoxPlus;
import com.welralin.util.ui.MessageBoxPlusException;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The logical drive wizard panel used to assign drives to the array.
 */
public class DiskSelectionWizardInnerPanel extends JPanel
{
    protected DataCollectionModel dataModel;
    protected int arrayType;
    protected JButton addButton = null;
    protected JButton removeButton = null;
    protected JButton restoreButton = null;
    protected JFrame parentFrame;
    protected JList availableList;
    protected JList assignedList;
    protected Sequence drivesToBeUsed;
    protected DriveListCellRenderer cellRenderer = new DriveListCellRenderer();
    protected ActionListener myListener = null;
    protected ListListener listListener;
    protected MyMouseListener mouseListener;
    protected static RBundle bundle = new RBundle(DiskSelectionWizardInnerPanel.class, "StorageRB");

    /**
     * Adds the specified action listener to receive action events from this panel.
     */
    public void addActionListener(ActionListener l) {
	// AWTEventMulticaster chains listeners, so several can be registered and each receives every
	// event; adding null leaves the chain unchanged.
	myListener = AWTEventMulticaster.add(myListener, l);
    }

    /**
     * Returns the integer level array type of the logical drive (RAID or
     * spanning type).
     */
    public int getArrayType() {
	return arrayType;
    }

    /**
     * Returns the collection of assigned drives, excluding those assigned as spares.
     */
    public Sequence getAssignedSequence() {
	Sequence assignedDiskDescriptors = new Sequence();

	// Every element of the list models must be a DriveCellInformation, since the elements are cast
	// here; the set methods must be given such elements.
	SelectionListModel listModel = (SelectionListModel)assignedList.getModel();
	Enumeration listElements = listModel.elements();
	while(listElements.hasMoreElements())
	{
	    DriveCellInformation dci = (DriveCellInformation)listElements.nextElement();
	    DiskDescriptor dd = dci.getDiskDescriptor();
	    // Spares stay in the assigned list but are left out of the returned sequence and out of
	    // getNumberAssigned.
	    if(!dci.isAssignedAsSpare())
		assignedDiskDescriptors.add(dd);
	}
	return assignedDiskDescriptors;
    }

    /**
     * Returns the collection of available drives.
     */
    public Sequence getAvailableSequence() {
	Sequence availDiskDescriptors = new Sequence();
	SelectionListModel listModel = (SelectionListModel)availableList.getModel();
	Enumeration listElements = listModel.elements();
	while(listElements.hasMoreElements())
	{
	    DriveCellInformation dci = (DriveCellInformation)listElements.nextElement();
	    DiskDescriptor dd = dci.getDiskDescriptor();
	    availDiskDescriptors.add(dd);
	}
	return availDiskDescriptors;
    }

    /**
     * Returns the number of assigned drives, excluding spares.
     */
    public int getNumberAssigned() {
	Sequence al = getAssignedSequence();
	return ((BasicCollection)al).size();
    }

    private void notifyListeners(String actionCommand)
    {
	if(myListener != null) {
	    // Listeners always receive a non-null action command.
	    if(actionCommand == null)
		actionCommand = new String("");
	    myListener.actionPerformed(new ActionEvent(this,
						       ActionEvent.ACTION_FIRST,
						       actionCommand));
	}
    }

    /**
     * Removes the specified action listener from receiving action events from this panel.
     */
    public void removeActionListener(ActionListener l) {
	myListener = AWTEventMulticaster.remove(myListener, l);
    }

    /**
     * Replaces the contents of the assigned list with the drives in the given set.
     */
    public void setAssignedSequence(Sequence assignedSet) {
	// The old contents are cleared first, so the given set replaces the list rather than being
	// merged into it. Elements must be DriveCellInformation objects, because the getters cast them
	// back.
	SelectionListModel assignedModel = (SelectionListModel)assignedList.getModel();
	assignedModel.removeAllElements();

	Iterator drives = assignedSet.iterator();
	while(drives.hasNext())
	    assignedModel.addElement(drives.next());

	updateButtonStates();
    }

    /**
     * Replaces the contents of the available list with the drives in the given set.
     */
    public void setAvailableSequence(Sequence availableSet) {
	SelectionListModel availableModel = (SelectionListModel)availableList.getModel();
	availableModel.removeAllElements();

	Iterator drives = availableSet.iterator();
	while(drives.hasNext())
	    availableModel.addElement(drives.next());

	updateButtonStates();
    }

    /**
     * Sets the data model and takes the array type from it.
     */
    public void setDataModel(DataCollectionModel model) {
	dataModel = model;
	// The model must hold an Integer under "array.type.integer"; a missing value makes intValue
	// throw a NullPointerException.
	arrayType = ((Integer)dataModel.getValue("array.type.integer")).intValue();
	// Both lists share this renderer, so the array type applies to both.
	if(cellRenderer != null)
	    cellRenderer.setArrayType(arrayType);
    }

    /**
     * Sets the parent frame used when showing dialogs.
     */
    public void setParentFrame(JFrame frame) {
	parentFrame = frame;
    }

    private void updateButtonStates()
    {
	SelectionListModel availModel = (SelectionListModel)availableList.getModel();
	SelectionListModel assignedModel = (SelectionListModel)assignedList.getModel();

	if(assignedModel.size() == 0) {
	    removeButton.setEnabled(false);
	} else {
	    removeButton.setEnabled(true);
	}

	if(availModel.size() == 0) {
	    if(addButton != null)
		addButton.setEnabled(false);
	} else {
	    if(addButton != null)
		addButton.setEnabled(true);
	}

	// These selection checks run last, so they decide the final button states and override the
	// size checks above. A selection can only exist in a non-empty list, so each button ends up
	// enabled exactly when its list has a selection.
	if(availableList.isSelectionEmpty()) {
	    if(addButton != null)
		addButton.setEnabled(false);
	} else {
	    if(addButton != null)
		addButton.setEnabled(true);
	}

	if(assignedList.isSelectionEmpty()) {
	    if(removeButton != null)
		removeButton.setEnabled(false);
	} else {
	    if(removeButton != null)
		removeButton.setEnabled(true);
	}
    }

    /**
     * Moves a drive from the available list to the assigned list, initializing
     * uninitialized drives and asking the user to confirm overwriting drives
     * that have an OS partition.
     */
    private void validateDiskDrive(DriveCellInformation dci,
				   SelectionListModel availModel,
				   SelectionListModel assignedModel,
				   int index,
				   boolean showDialog) {
	if (dci.isUninitialized())  {   // drive must be initialized before use
	    int dialogValue = 0;
	    if (showDialog) {
		String[] messages = {
		    bundle.getString("someNotInitialized.text"),
		    bundle.getString("initializeQuestion.text"),
		    bundle.getString("initializeWarning.text")};
		try {
		    dialogValue = MessageBoxPlus.showOptionDialog(parentFrame,
		     messages, bundle.getString("notInitialized.title"),
		     MessageBoxPlus.QUESTION_MESSAGE, MessageBoxPlus.YES_NO_FORMAT);
		} catch (MessageBoxPlusException ex) {
		    dialogValue = -1;
		}
	    }
	    // dialogValue starts at 0, so with showDialog false the drive is initialized as if the
	    // user had confirmed; when the dialog throws, the drive is left as it is.
	    if (dialogValue == MessageBoxPlus.YES_OPTION)   {    // user said initialize the disk
		Status initStatus = dci.getDisk().initialize(true);
		// The drive moves only when initialization reports primary status 1; otherwise it stays in
		// the available list and the loop goes on to the next selection.
		if (initStatus.getPrimaryStatus() == Status.STS_SUCCESS) {
		    // The cell state is reset to unassigned before it is marked for the array.
		    dci.setUnassigned();
		    dci.assignToArray();
		    assignedModel.addElement(dci);
		    availModel.removeElementAt(index);
		}
	    }
	} else {    // check if drive has OS partition
	    if (dci.getDisk().isOsPartExists())   {
		String msgString = bundle.getString("partitionExistsOnDrive.text");
		int status = 0;
		if (showDialog) {
		    status = MessageBoxPlus.showOptionDialog(parentFrame, msgString,
		     bundle.getString("warning.text"), MessageBoxPlus.QUESTION_MESSAGE, MessageBoxPlus.YES_NO_FORMAT);
		}
		// status also starts at 0, so without a dialog a drive with an OS partition is assigned as
		// if overwrite was chosen.
		if (status == MessageBoxPlus.YES_OPTION)  {   // user said overwrite
		    dci.assignToArray();
		    assignedModel.addElement(dci);
		    availModel.removeElementAt(index);
		}
	    } else {   // no OS partition
		dci.assignToArray();
		assignedModel.addElement(dci);
		availModel.removeElementAt(index);
	    }
	}
    }

    /**
     * The class to receive action events generated by our buttons.
     */
    class AddDrivesButtonListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    if(!availableList.isSelectionEmpty())
	    {
		SelectionListModel availModel = (SelectionListModel)availableList.getModel();
		SelectionListModel assignedModel = (SelectionListModel)assignedList.getModel();

		int[] indices = availableList.getSelectedIndices();
		// Walk the selection from the highest index down, because each move removes a row from the
		// available model and shifts every later row up. With rows 1 and 3 selected, removing row
		// 1 first would move the drive at 3 to 2, and index 3 would then name the wrong drive or
		// none.
		for(int i = indices.length - 1; i >= 0; --i)
		{
		    DriveCellInformation dci = (DriveCellInformation) availModel.getElementAt(indices[i]);
		    validateDiskDrive(dci, availModel, assignedModel, indices[i], true);
		}
	    }

	    updateButtonStates();
	    notifyListeners("add");
	}
    }

    class RemoveButtonListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    if(!assignedList.isSelectionEmpty())
	    {
		SelectionListModel availModel = (SelectionListModel)availableList.getModel();
		SelectionListModel assignedModel = (SelectionListModel)assignedList.getModel();

		int indices[] = assignedList.getSelectedIndices();
		// Iterate from the highest selected index down for the same reason: removing a lower row
		// first would shift the rows still to be moved.
		for(int i = indices.length - 1; i >= 0; --i)
		{
		    DriveCellInformation dci = (DriveCellInformation)assignedModel.getElementAt(indices[i]);
		    dci.removeFromAssigned();
		    availModel.addElement(dci);
		    assignedModel.removeElementAt(indices[i]);
		}
	    }
	    updateButtonStates();
	    notifyListeners("remove");
	}
    }

    /**
     * The class to receive action events generated by our buttons.
     */
    class RestoreButtonListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    // Restore does not change the lists itself; listeners receive "restore" and are expected
	    // to reset them, for example through the set methods.
	    notifyListeners("restore");
	}
    }

    /**
     * The class to receive selection changes of the drive lists.
     */
    class ListListener implements ListSelectionListener
    {
	public void valueChanged(ListSelectionEvent e)
	{
	    updateButtonStates();
	}
    }

    /**
     * Moves a drive between the lists when it is double-clicked.
     */
    static class MyMouseListener extends MouseAdapter
    {
	private final DiskSelectionWizardInnerPanel panel;

	MyMouseListener(DiskSelectionWizardInnerPanel panel) {
	    this.panel = panel;
	}

	/**
	 * A double-click moves only the lead selected row (getSelectedIndex gives the lowest index).
	 * It goes through validateDiskDrive, so the initialization and OS partition prompts apply on
	 * this path too.
	 */
	public void mouseReleased(MouseEvent e)
	{
	    // One instance serves both lists; the source component tells which direction to move.
	    if(e.getClickCount() == 2)
	    {
		JList list = (JList)e.getComponent();
		if(list == panel.availableList)
		{
		    if(!panel.availableList.isSelectionEmpty())
		    {
			SelectionListModel availModel = (SelectionListModel)panel.availableList.getModel();
			SelectionListModel assignedModel = (SelectionListModel)panel.assignedList.getModel();

			int index = panel.availableList.getSelectedIndex();
			DriveCellInformation dci = (DriveCellInformation)availModel.getElementAt(index);
			panel.validateDiskDrive(dci, availModel, assignedModel, index, true);
		    }
		    panel.updateButtonStates();
		    // A null command becomes an empty string in notifyListeners, so double-click moves
		    // reach listeners with no "add" or "remove" command.
		    panel.notifyListeners(null);
		}
		else if(list == panel.assignedList)
		{
		    if(!panel.assignedList.isSelectionEmpty())
		    {
			SelectionListModel availModel = (SelectionListModel)panel.availableList.getModel();
			SelectionListModel assignedModel = (SelectionListModel)panel.assignedList.getModel();

			int index = panel.assignedList.getSelectedIndex();
			DriveCellInformation dci = (DriveCellInformation)assignedModel.getElementAt(index);
			dci.removeFromAssigned();
			availModel.addElement(dci);
			assignedModel.removeElementAt(index);
		    }
		    panel.updateButtonStates();
		    panel.notifyListeners(null);
		}
	    }
	}
    }

    /**
     * Constructs the drive selection panel and adds the buttons and lists
     * used to show and modify the array drive composition.
     */
    public DiskSelectionWizardInnerPanel(RaidSubsystem subsystemInstance)
    {
	// Both list scroll panes use this size as their preferred and minimum size, so the lists keep
	// equal widths.
	Dimension listBoxSize = bundle.getDimension("driveListBox.size");

	setBorder(new EtchedBorder());
	GridBagLayout gbl = new GridBagLayout();
	setLayout(gbl);
	GridBagConstraints gbc = new GridBagConstraints();

	// Define the available drive label
	JLabel drivesLabel = new JLabel(bundle.getString("available.label"));
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridheight = 1;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(4, 4, 2, 2);
	gbc.weightx = 1;
	gbc.weighty = 0;
	gbl.setConstraints(drivesLabel, gbc);
	add(drivesLabel);

	// Define the assigned drive label
	JLabel assignedLabel = new JLabel(bundle.getString("selected.label"));
	gbc.gridx = 2;
	gbc.gridy = 0;
	gbc.gridheight = 1;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(4, 4, 2, 2);
	gbc.weightx = 1;
	gbc.weighty = 0;
	gbl.setConstraints(assignedLabel, gbc);
	add(assignedLabel);

	// Create the listener that goes with the lists.
	listListener = new ListListener();
	mouseListener = new MyMouseListener(this);

	// Create the list for the available drives.
	availableList = new JList();
	SelectionListModel model = new SelectionListModel();
	availableList.setModel(model);
	availableList.addListSelectionListener(listListener);
	availableList.addMouseListener(mouseListener);
	availableList.setCellRenderer(cellRenderer);

	// Layout grid: column 0 holds the available list, column 1 holds the buttons, and column 2
	// holds the assigned list. Row 0 holds the labels.
	JScrollPane scrollPane = new JScrollPane(availableList);
	scrollPane.setAlignmentX(JScrollPane.LEFT_ALIGNMENT);
	scrollPane.setAlignmentY(JScrollPane.TOP_ALIGNMENT);
	scrollPane.setPreferredSize(listBoxSize);
	scrollPane.setMinimumSize(listBoxSize);
	gbc.gridx = 0;
	gbc.gridy = 1;
	// The list spans all remaining rows, so the buttons in column 1 can stack beside it in rows 1,
	// 2 and 4.
	gbc.gridheight = GridBagConstraints.REMAINDER;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(4, 4, 2, 2);
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbl.setConstraints(scrollPane, gbc);
	add(scrollPane);

	// Create the list for the assigned drives
	assignedList = new JList();
	model = new SelectionListModel();
	assignedList.setModel(model);
	assignedList.addListSelectionListener(listListener);
	assignedList.addMouseListener(mouseListener);
	assignedList.setCellRenderer(cellRenderer);

	JScrollPane assignedScrollPane = new JScrollPane(assignedList);
	assignedScrollPane.setAlignmentX(JScrollPane.RIGHT_ALIGNMENT);
	assignedScrollPane.setAlignmentY(JScrollPane.TOP_ALIGNMENT);
	assignedScrollPane.setPreferredSize(listBoxSize);
	assignedScrollPane.setMinimumSize(listBoxSize);
	gbc.gridx = 2;
	gbc.gridy = 1;
	gbc.gridheight = GridBagConstraints.REMAINDER;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.insets = new Insets(4, 4, 2, 2);
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbl.setConstraints(assignedScrollPane, gbc);
	add(assignedScrollPane);

	// Define the add button.
	addButton = new JButton(bundle.getString("add.button"));
	addButton.setMnemonic((Character)bundle.getObject("add.button.accel"));
	addButton.setHorizontalTextPosition(AbstractButton.LEFT);
	gbc.gridx = 1;
	gbc.gridy = 1;
	gbc.gridheight = 1;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTH;
	gbc.insets = new Insets(4, 4, 2, 2);
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbl.setConstraints(addButton, gbc);
	add(addButton);

	// Define the remove button.
	removeButton = new JButton(bundle.getString("remove.button"));
	removeButton.setMnemonic((Character)bundle.getObject("remove.button.accel"));
	removeButton.setHorizontalTextPosition(AbstractButton.LEFT);
	gbc.gridx = 1;
	gbc.gridy = 2;
	gbc.gridheight = 1;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTH;
	gbc.insets = new Insets(4, 4, 2, 2);
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbl.setConstraints(removeButton, gbc);
	add(removeButton);

	// Define the restore button.
	JPanel restorePanel = new JPanel();
	restorePanel.setLayout(new BorderLayout());
	restoreButton = new JButton(bundle.getString("restore.button"));
	restoreButton.setMnemonic((Character)bundle.getObject("restore.button.accel"));
	restoreButton.setHorizontalTextPosition(AbstractButton.RIGHT);
	restorePanel.add(restoreButton, BorderLayout.SOUTH);
	gbc.gridx = 1;
	// Row 3 is left empty, and the SOUTH anchor together with the BorderLayout SOUTH placement
	// keeps restore at the bottom, apart from add and remove.
	gbc.gridy = 4;
	gbc.gridheight = GridBagConstraints.REMAINDER;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.SOUTH;
	gbc.insets = new Insets(4, 4, 2, 2);
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbl.setConstraints(restorePanel, gbc);
	add(restorePanel);

	// Button listeners are attached last, after every component exists, because updateButtonStates
	// touches both lists and buttons.
	addButton.addActionListener(new AddDrivesButtonListener());
	removeButton.addActionListener(new RemoveButtonListener());
	restoreButton.addActionListener(new RestoreButtonListener());
    }

}
