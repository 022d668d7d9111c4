package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.welralin.util.ui.MessageBoxPlusException;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Panel that lets the user move drives between an available list and an
 *  assigned list, either as array members or as hot spares.
 *
 */
public class DiskSelectionPanel extends javax.swing.JPanel {

    /**
     * The array this panel is associated with when modifying an existing array.
     */
    public Container arrayInstance = null;

    /**
     * The raid type of this panel.
     */
    protected int arrayType = 0;

    /**
     * Parent JFrame to use for this panel.
     */
    protected JFrame parentFrame = null;

    /**
     * Add hot spares button.
     */
    protected JButton addSparesButton;

    /**
     * Remove button.
     */
    protected JButton removeButton;

    /**
     * Add drives, add all drives and remove all drives buttons.
     */
    protected JButton addDrivesButton = null;
    protected JButton addAllDrivesButton = null;
    protected JButton removeAllDrivesButton = null;

    /**
     * Assigned list.
     */
    protected JList assignedList;

    /**
     * Available list.
     */
    protected JList availableList;

    /**
     * Identity set of hard disk units.
     */
    protected IdentitySet allDisksIdentitySet = new IdentitySet();

    // Resource bundle for the panel's strings.
    protected static RBundle bundle = null;

    /**
     * Whether the panel offers adding drives to the array in addition to spares.
     */
    protected boolean arraySelection = true;

    /**
     * Image resource manager instance.
     */
    protected ImageResourceManager images = ImageResourceManager.getInstance();

    /**
     * Right arrow icon registered under the common ui component context name.
     */
    protected ImageIcon arrowRightIcon = images.getIcon(
            ((commonResourceBaseClass != null)
                    ? commonResourceBaseClass
                    : (commonResourceBaseClass =
                            classForName("com.welralin.anyware.common.ui.af.component.CommonResourceBase"))),
                    IconSpec.getCmdIconName("right", IconSpec.MEDIUM));

    /**
     * Left arrow icon registered under the common ui component context name.
     */
    protected ImageIcon arrowLeftIcon = images.getIcon(
            ((commonResourceBaseClass != null)
                    ? commonResourceBaseClass
                    : (commonResourceBaseClass =
                            classForName("com.welralin.anyware.common.ui.af.component.CommonResourceBase"))),
                    IconSpec.getCmdIconName("left", IconSpec.MEDIUM));

    /**
     * Cell renderer used to render each item in the displayed lists.
     */
    protected DriveListCellRenderer cellRenderer = new DriveListCellRenderer();

    /**
     * Event notification support.
     */
    protected ActionListener myListener = null;

    /**
     * List selection listener instance.
     */
    protected ListListener listListener;

    /**
     * Mouse listener instance.
     */
    protected MyMouseListener mouseListener;

    /**
     * Enables/disables the interface hot spares controls as a group
     */
    protected boolean enableSparesState = true;
    protected boolean visibleSparesState = true;
    protected boolean enableRemoveState = true;     // State of removal ability of the entire list

    // Resource file for storage UI component string constants
    private static final String RESOURCE_FILE = "StorageRB";

    static transient TraceSwitch localTraceSwitch;

    // Cached class used to look up the arrow icons.
    static Class commonResourceBaseClass;

    /**
     * Constructs the panel.
     *
     * @param isExpansion     True to show the add drives buttons as well as the add spares button.
     **/
    public DiskSelectionPanel(boolean isExpansion) {

        // The static bundle is replaced on every construction, so all instances share whichever
        // bundle the latest constructor fetched.
        bundle = StorageUIResources.getBundle(); // Resource file for string constants

        // Get panel configuration information
        Dimension listBoxSize = bundle.getDimension("driveListBox.size");

        arraySelection = isExpansion;

        setBorder(new TitledBorder(bundle.getString("driveSelection.title")));

        GridBagLayout gbl = new GridBagLayout();
        setLayout(gbl);

        GridBagConstraints gbc = new GridBagConstraints();

        // Set the available drives label

        JLabel drivesLabel = new JLabel(bundle.getString("drivesAvailable.label"));

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(4, 4, 2, 2);
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;

        gbl.setConstraints(drivesLabel, gbc);
        add(drivesLabel);

        JLabel assignedLabel = new JLabel(bundle.getString("drivesAssigned.label"));

        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        // REMAINDER closes the label row, so both lists start on row 1.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(4, 4, 2, 2);
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;

        gbl.setConstraints(assignedLabel, gbc);
        add(assignedLabel);

        listListener = this.new ListListener();
        mouseListener = new MyMouseListener(this);

        // The available list (one that has drives available to be assigned)

        // Create the list.
        availableList = new JList();
        SelectionListModel model = new SelectionListModel();

        // Set the model
        availableList.setModel(model);

        availableList.addListSelectionListener(listListener);
        availableList.addMouseListener(mouseListener);
        availableList.setCellRenderer(cellRenderer);

        // Add the drives available list to a scroll panel.
        JScrollPane scrollPane = new JScrollPane(availableList);
        scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        scrollPane.setAlignmentY(Component.TOP_ALIGNMENT);

        // Set the size of the list box.
        scrollPane.setPreferredSize(listBoxSize);
        scrollPane.setMinimumSize(listBoxSize);

        // Add the component to the grid bag panel.
        gbc.gridx = 0;
        gbc.gridy = 1;
        // gridheight 0 is GridBagConstraints.REMAINDER. Each list therefore spans every row below
        // the labels, and the buttons stack in column 1 between the two lists.
        gbc.gridheight = 0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(4, 4, 2, 2);
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;

        gbl.setConstraints(scrollPane, gbc);
        add(scrollPane);

        // Construct 'assigned' list (one that has all drives currently assigned)

        // Create the list.
        assignedList = new JList();
        model = new SelectionListModel();

        // Set the model
        assignedList.setModel(model);

        assignedList.addListSelectionListener(listListener);
        assignedList.addMouseListener(mouseListener);
        assignedList.setCellRenderer(cellRenderer);

        // Add the assigned list to a scroll panel.
        JScrollPane assignedScrollPane = new JScrollPane(assignedList);
        assignedScrollPane.setAlignmentX(Component.RIGHT_ALIGNMENT);
        assignedScrollPane.setAlignmentY(Component.TOP_ALIGNMENT);

        // Set the size of the assigned list box.
        assignedScrollPane.setPreferredSize(listBoxSize);
        assignedScrollPane.setMinimumSize(listBoxSize);

        // Add the component to the grid bag panel.
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridheight = 0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(4, 4, 2, 2);
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;

        gbl.setConstraints(assignedScrollPane, gbc);
        add(assignedScrollPane);

        // Construct and add the panel with the add and remove buttons
        // add the drive to the array
        if (isExpansion) {

            addDrivesButton = new JButton(bundle.getString("addDrives.button"));
            // The bundle entry must hold a Character; any other type throws ClassCastException
            // here and aborts construction.
            addDrivesButton.setMnemonic(((Character)bundle.getObject("addDrives.button.accel")).charValue());
            addDrivesButton.setToolTipText(bundle.getString("addDrives.button.tooltip"));
            addDrivesButton.setIcon(arrowRightIcon);
            addDrivesButton.setHorizontalTextPosition(SwingConstants.LEFT);

            // The add buttons occupy rows 1 to 3 of the middle column, and the remove panel takes
            // row 4 below them.
            gbc.gridx = 1;
            gbc.gridy = 1;
            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            gbc.insets = new Insets(4, 4, 2, 2);
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;

            gbl.setConstraints(addDrivesButton, gbc);
            add(addDrivesButton);

            addAllDrivesButton = new JButton(bundle.getString("addAllDrives.button"));
            addAllDrivesButton.setMnemonic(((Character)bundle.getObject("addAllDrives.button.accel")).charValue());
            addAllDrivesButton.setToolTipText(bundle.getString("addAllDrives.button.tooltip"));
            addAllDrivesButton.setIcon(arrowRightIcon);
            addAllDrivesButton.setHorizontalTextPosition(SwingConstants.LEFT);

            gbc.gridx = 1;
            gbc.gridy = 2;
            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            gbc.insets = new Insets(4, 4, 2, 2);
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;

            gbl.setConstraints(addAllDrivesButton, gbc);
            add(addAllDrivesButton);

            addSparesButton = new JButton(bundle.getString("addSpares.button"));
            addSparesButton.setMnemonic(((Character)bundle.getObject("addSpares.button.accel")).charValue());
            addSparesButton.setToolTipText(bundle.getString("addSpares.button.tooltip"));
            addSparesButton.setIcon(arrowRightIcon);
            addSparesButton.setHorizontalTextPosition(SwingConstants.LEFT);

            gbc.gridx = 1;
            gbc.gridy = 3;
            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            gbc.insets = new Insets(4, 4, 2, 2);
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;

            gbl.setConstraints(addSparesButton, gbc);
            add(addSparesButton);
        }
        else {
            // add the spare button only
            addSparesButton = new JButton(bundle.getString("addSpares.button"));
            addSparesButton.setMnemonic(((Character)bundle.getObject("addSpares.button.accel")).charValue());
            addSparesButton.setToolTipText(bundle.getString("addSpares.button.tooltip"));
            addSparesButton.setIcon(arrowRightIcon);
            addSparesButton.setHorizontalTextPosition(SwingConstants.LEFT);

            // Without the drive buttons, the spares button takes row 1 and rows 2 and 3 stay empty
            // above the remove panel.
            gbc.gridx = 1;
            gbc.gridy = 1;
            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTH;
            gbc.insets = new Insets(4, 4, 2, 2);
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;

            gbl.setConstraints(addSparesButton, gbc);
            add(addSparesButton);
        }

        // 'remove drive' button panel
        JPanel removePanel = new JPanel();
        removePanel.setLayout(new GridLayout(2, 1));

        removeButton = new JButton(bundle.getString("remove.button"));
        removeButton.setMnemonic(((Character)bundle.getObject("remove.button.accel")).charValue());
        removeButton.setToolTipText(bundle.getString("remove.button.tooltip"));
        removeButton.setIcon(arrowLeftIcon);
        removeButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        removePanel.add(removeButton);

        removeAllDrivesButton = new JButton(bundle.getString("removeAllDrives.button"));
        removeAllDrivesButton.setMnemonic(((Character)bundle.getObject("removeAllDrives.button.accel")).charValue());
        removeAllDrivesButton.setToolTipText(bundle.getString("removeAllDrives.button.tooltip"));
        removeAllDrivesButton.setIcon(arrowLeftIcon);
        removeAllDrivesButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        removePanel.add(removeAllDrivesButton);

        // With a REMAINDER height and a SOUTH anchor, the remove buttons sit at the bottom of the
        // middle column.
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.gridheight = 0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.insets = new Insets(4, 4, 2, 2);
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;

        gbl.setConstraints(removePanel, gbc);
        add(removePanel);

        // Add listeners for each button
        if (isExpansion) {
            // only activate the button if it exists
            addDrivesButton.addActionListener(this.new AddDrivesButtonListener());
            addAllDrivesButton.addActionListener(this.new AddAllDrivesButtonListener());
        }
        removeButton.addActionListener(this.new RemoveButtonListener());
        removeAllDrivesButton.addActionListener(this.new RemoveAllDrivesButtonListener());
        addSparesButton.addActionListener(this.new AddSparesButtonListener());
    }

    /**
     * Adds a listener to get notified when the drive assignment changes.
     * <p>
     *
     * @param     l the listener.
     */
    public void addActionListener(ActionListener l) {
        // AWTEventMulticaster.add returns the other argument when one is null. myListener holds a
        // single listener directly until a second one is added.
        myListener = AWTEventMulticaster.add(myListener, l);
    }

    // Loads a class by name, turning a missing class into a NoClassDefFoundError
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // The icon fields call this from their initializers, which cannot throw checked
            // exceptions. A missing class therefore escapes as an Error while the panel is being
            // constructed.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Gets the array which is currently associated with this panel.
     *
     * @return    Array instance associated with this panel .
     */
    public Container getArrayInstance() {
        return arrayInstance;
    }

    /**
     * Gets the RAID level.
     *
     * @return    RAID level.
     */
    public int getArrayType() {
        return arrayType;
    }

    /**
     * Gets the list of assigned DiskDescriptors excluding those listed as spare drives.
     *
     * @return  Vector of assigned DiskDescriptors.
     */
    public Vector getAssignedList() {
        // Returns DiskDescriptors from non-spare cells, whereas the spares getters return
        // HardDiskUnits taken from dd.getDisk(). Callers must not mix the two element types.
        Vector assignedDiskDescriptors = new Vector();
        SelectionListModel listModel = (SelectionListModel) assignedList.getModel();
        Enumeration listElements = listModel.elements();
        while (listElements.hasMoreElements()) {
            DriveCellInformation dci = (DriveCellInformation) listElements.nextElement();
            DiskDescriptor dd = dci.getDiskDescriptor();
            if (! dci.isAssignedAsSpare())
                assignedDiskDescriptors.addElement(dd);
        }

        return assignedDiskDescriptors;
    }

    /**
     * Gets the sequence of assigned DiskDescriptors excluding those listed as spare drives.
     *
     * @return  Sequence of assigned DiskDescriptors.
     */
    public Sequence getAssignedSequence() {
        Sequence assignedDiskDescriptors = new Sequence();
        SelectionListModel listModel = (SelectionListModel) assignedList.getModel();
        Enumeration listElements = listModel.elements();
        while (listElements.hasMoreElements()) {
            DriveCellInformation dci = (DriveCellInformation) listElements.nextElement();
            DiskDescriptor dd = dci.getDiskDescriptor();
            if (! dci.isAssignedAsSpare())
                assignedDiskDescriptors.add(dd);
        }

        return assignedDiskDescriptors;
    }

    /**
     * Gets the Sequence of available DiskDescriptor's in this panel.
     *
     * @return  Sequence of available DiskDescriptor's in this panel.
     */
    public Sequence getAvailableSequence() {
        Sequence availDiskDescriptors = new Sequence();
        SelectionListModel listModel = (SelectionListModel) availableList.getModel();
        Enumeration listElements = listModel.elements();
        while (listElements.hasMoreElements()) {
            DriveCellInformation dci = (DriveCellInformation) listElements.nextElement();
            DiskDescriptor dd = dci.getDiskDescriptor();
            availDiskDescriptors.add(dd);
        }

        return availDiskDescriptors;
    }

    /**
     * Gets the set of new spare hard disks in this panel
     *
     */
    public IdentitySet getNewSparesSet() {
        IdentitySet sparesHardDiskUnits = new IdentitySet();
        SelectionListModel listModel = (SelectionListModel) assignedList.getModel();
        Enumeration listElements = listModel.elements();
        while (listElements.hasMoreElements()) {
            DriveCellInformation dci = (DriveCellInformation) listElements.nextElement();
            DiskDescriptor dd = dci.getDiskDescriptor();

            // Selected by isAssignedAsNewSpare rather than isAssignedAsSpare, so the result can
            // differ from getSparesSet.
            if (dci.isAssignedAsNewSpare()) {
                sparesHardDiskUnits.add(dd.getDisk());
            }
        }
        return sparesHardDiskUnits;
    }

    /**
     * Gets the number of hard disk marked as assigned in this panel.
     *
     * @return  number of assigned HardDisks in this panel.
     */
    public int getNumberAssigned() {
        Sequence al = getAssignedSequence();
        return al.size();
    }

    /**
     * Gets the number of new spare hard disks in this panel
     *
     * @return  number of new HardDisk spares in this panel.
     */
    public int getNumberNewSpares() {
        IdentitySet sl = getNewSparesSet();
        return sl.size();
    }

    /**
     * Gets the number of spare hard disks removed in this panel
     *
     * @return  number of removed HardDisk spares in this panel.
     */
    public int getNumberRemovedSpares() {
        IdentitySet is = getRemovedSparesSet();
        return is.size();
    }

    /**
     * Gets the number of spare hard disks in this panel
     *
     * @return  number of HardDisk spares in this panel.
     */
    public int getNumberSpares() {
        Vector sl = getSparesList();
        return sl.size();
    }

    /**
     * Gets the set of spare hard disks which have been removed from the array
     *
     */
    public IdentitySet getRemovedSparesSet() {
        IdentitySet sparesHardDiskUnits = new IdentitySet();
        // Removed spares are looked for in the available list, since removing a drive moves its
        // cell there.
        SelectionListModel listModel = (SelectionListModel) availableList.getModel();
        Enumeration listElements = listModel.elements();
        while (listElements.hasMoreElements()) {
            DriveCellInformation dci = (DriveCellInformation) listElements.nextElement();
            DiskDescriptor dd = dci.getDiskDescriptor();

            if (dci.isRemovedAsSpare()) {
                sparesHardDiskUnits.add(dd.getDisk());
            }
        }
        return sparesHardDiskUnits;
    }

    /**
     * Gets the list of spare hard disks in this panel
     *
     * @return  Vector of HardDisk spares in this panel.
     */
    public Vector getSparesList() {
        Vector sparesHardDiskUnits = new Vector();
        SelectionListModel listModel = (SelectionListModel) assignedList.getModel();
        Enumeration listElements = listModel.elements();
        while (listElements.hasMoreElements()) {
            DriveCellInformation dci = (DriveCellInformation) listElements.nextElement();
            DiskDescriptor dd = dci.getDiskDescriptor();

            if (dci.isAssignedAsSpare()) {
                sparesHardDiskUnits.addElement(dd.getDisk());
            }
        }
        return sparesHardDiskUnits;
    }

    /**
     * Gets the sequence of spare hard disks in this panel.
     *
     */
    public Sequence getSparesSequence() {
        Sequence sparesHardDiskUnits = new Sequence();
        SelectionListModel listModel = (SelectionListModel) assignedList.getModel();
        Enumeration listElements = listModel.elements();
        while (listElements.hasMoreElements()) {
            DriveCellInformation dci = (DriveCellInformation) listElements.nextElement();
            DiskDescriptor dd = dci.getDiskDescriptor();

            if (dci.isAssignedAsSpare()) {
                sparesHardDiskUnits.add(dd.getDisk());
            }
        }
        return sparesHardDiskUnits;
    }

    /**
     * Gets the set of spare hard disks in this panel
     *
     */
    public IdentitySet getSparesSet() {
        IdentitySet sparesHardDiskUnits = new IdentitySet();
        SelectionListModel listModel = (SelectionListModel) assignedList.getModel();
        Enumeration listElements = listModel.elements();
        while (listElements.hasMoreElements()) {
            DriveCellInformation dci = (DriveCellInformation) listElements.nextElement();
            DiskDescriptor dd = dci.getDiskDescriptor();

            if (dci.isAssignedAsSpare()) {
                sparesHardDiskUnits.add(dd.getDisk());
            }
        }
        return sparesHardDiskUnits;
    }

    /**
     * Gets whether array initial members can be removed from this array.
     *
     * @return      True, if array initial members can be removed.
     */
    public boolean isEnableRemoveState() {
        return enableRemoveState;
    }

    /**
     * Notifies all listeners.
     *
     * @param     command     Name of the action.
     */
    private void notifyListeners(String command) {

        // No event is built when no listener is registered.
        if (myListener != null) {
            // Every caller in this class passes null, so listeners always receive an empty action
            // command with the panel as the event source.
            if (command == null) {
                command = new String("");
            }
            myListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
        }
    }

    /**
     * Removes a listener.
     *
     * @param     l the listener.
     */
    public void removeActionListener(ActionListener l) {
        myListener = AWTEventMulticaster.remove(myListener, l);
    }

    /**
     * Returns whether the drives selected in the assigned list may be removed.
     *
     */
    private boolean selectedDrivesCanBeRemoved() {

        boolean canBeRemoved = true;

        // Returns true for an empty selection. Only cells marked as initial array members block
        // removal, and only while enableRemoveState is false.
        if (! assignedList.isSelectionEmpty()) {
            SelectionListModel assignedModel = (SelectionListModel) assignedList.getModel();
            int[] indices = assignedList.getSelectedIndices();
            for (int index = 0; index < indices.length; index++) {
                DriveCellInformation dci = (DriveCellInformation) assignedModel.getElementAt(indices[index]);
                if (dci.isInitialArray()) {
                    // if not allowed to remove initial array members then return false
                    if (! enableRemoveState) {
                        canBeRemoved = false;
                        break;
                    }
                }
            }
        }
        return canBeRemoved;
    }

    /**
     * Returns enable state of add spare button based on whether selected drives available to this array
     * can be assigned as spares at this time.
     *
     */
    private boolean selectedDrivesCanBeSpares() {

        boolean canBeSpares = true;

        // Returns true for an empty selection; updateButtonStates disables the add spares button
        // separately in that case.
        if (! availableList.isSelectionEmpty()) {
            SelectionListModel availModel = (SelectionListModel) availableList.getModel();
            int[] indices = availableList.getSelectedIndices();
            for (int index = 0; index < indices.length; index++) {
                DriveCellInformation dci = (DriveCellInformation) availModel.getElementAt(indices[index]);
                DiskDescriptor dd = dci.getDiskDescriptor();
                HardDiskUnit hdu = dd.getDisk();
                // A drive qualifies if hdu reports it available as a spare for arrayInstance, or
                // if its cell is marked as an initial spare. The first drive that meets neither
                // rule makes the whole selection ineligible.
                if (! hdu.isAvailableAsSpare(arrayInstance) && (! dci.isInitialSpare())) {
                    canBeSpares = false;
                    break;
                }
            }
        }
        return canBeSpares;
    }

    /**
     * Sets the array instance that hard disk units, as spares, will be added to.
     *
     * @param    instance    Instance of array to add spares to.
     */
    public void setArrayInstance(Container instance) {
        arrayInstance = instance;
        if (cellRenderer != null)
            cellRenderer.setArrayInstance(instance);
    }

    /**
     * Sets the array type for this and related classes.
     *
     * @param  type    New value for the array type.
     */
    public void setArrayType(int type) {
        arrayType = type;
        if (cellRenderer != null)
            cellRenderer.setArrayType(type);
    }

    /**
     * Sets the list of assigned DiskDescriptors.
     *
     * @param  assignedSet     a Sequence of initial assigned DiskDescriptor's.
     *
     */
    public void setAssignedList(Sequence assignedSet) {

        // Elements are appended without clearing the model or checking for duplicates. Every
        // element must be a DriveCellInformation, because the getters and listeners cast model
        // elements to that type.
        SelectionListModel assignedModel = (SelectionListModel) assignedList.getModel();
        Iterator drives = assignedSet.iterator();
        while (drives.hasNext()) {
            assignedModel.addElement(drives.next());
        }
        updateButtonStates();
    }

    /**
     * Sets the Sequence of available DiskDescriptors.
     *
     * @param  availableSet     a Sequence of initial available DiskDescriptor's.
     *
     */
    public void setAvailableList(Sequence availableSet) {
        // Appends as setAssignedList does; elements must likewise be DriveCellInformation cells.
        SelectionListModel availableModel = (SelectionListModel) availableList.getModel();
        Iterator drives = availableSet.iterator();
        while (drives.hasNext()) {
            availableModel.addElement(drives.next());
        }
        updateButtonStates();
    }

    /**
     * Sets whether array initial members can be removed from this array.
     *
     * @param   newState    State of removal of array components.
     *
     */
    public void setEnableRemoveState(boolean newState) {
        // Also read by selectedDrivesCanBeRemoved. The enable below ignores whether the assigned
        // list is empty, and the remove button is not re-evaluated here; the next
        // updateButtonStates call settles both.
        enableRemoveState = newState;

        removeAllDrivesButton.setVisible(newState);
        removeAllDrivesButton.setEnabled(newState);
    }

    /**
     * Set whether add spares functions are enabled
     * This requires visible spares State to be true otherwise
     * this method will be ignored
     *
     * @param   newState   Visibility of add spares control functions.
     */
    public void setEnableSparesState(boolean newState) {
        // While the spares control is hidden, enable requests are dropped and not remembered for
        // when it is shown again.
        if (visibleSparesState) {
            enableSparesState = newState;
            updateButtonStates();
        }
    }

    /**
     * Sets the parent JFrame for use when putting up messages.
     *
     * @param  frame    New value for the parent JFrame.
     */
    public void setParentFrame(JFrame frame) {
        parentFrame = frame;
    }

    /**
     * Set whether add spares functions are visible.
     *
     * @param   newState    Visibility of add spare control functions.
     */
    public void setVisibleSparesState(boolean newState) {
        visibleSparesState = newState;
        addSparesButton.setVisible(visibleSparesState);
        // visibleSparesState is stored first. Hiding the control therefore makes this call a no-op
        // and leaves enableSparesState at its previous value, while showing it sets
        // enableSparesState to true.
        setEnableSparesState(newState);
        updateButtonStates();
    }

    /**
     * Sets the enable/disable state of all the panel's buttons depending on the
     * current selections.
     */
    private void updateButtonStates() {
        SelectionListModel availModel = (SelectionListModel) availableList.getModel();
        SelectionListModel assignedModel = (SelectionListModel) assignedList.getModel();

        // Set initial button states
        if (assignedModel.size() == 0) {
            removeButton.setEnabled(false);
            if (removeAllDrivesButton != null)
                removeAllDrivesButton.setEnabled(false);
        }
        else {
            removeButton.setEnabled(selectedDrivesCanBeRemoved());
            if (removeAllDrivesButton != null)
                removeAllDrivesButton.setEnabled(enableRemoveState);
        }

        // An empty available list disables every add button regardless of the selection.
        if (availModel.size() == 0) {
            if (addDrivesButton != null)
                addDrivesButton.setEnabled(false);
            if (addAllDrivesButton != null)
                addAllDrivesButton.setEnabled(false);
            addSparesButton.setEnabled(false);
        }
        else {
            if (addDrivesButton != null)
                addDrivesButton.setEnabled(true);
            if (addAllDrivesButton != null)
                addAllDrivesButton.setEnabled(true);
            // Spares can be added only while enableSparesState is set and every selected drive
            // passes selectedDrivesCanBeSpares.
            addSparesButton.setEnabled(enableSparesState && selectedDrivesCanBeSpares());
        }
        // adjust on current selection
        if (availableList.isSelectionEmpty()) {
            if (addSparesButton != null)
                addSparesButton.setEnabled(false);
            if (addDrivesButton != null)
                addDrivesButton.setEnabled(false);
        }
        else {
            if (addSparesButton != null)
                addSparesButton.setEnabled(enableSparesState && selectedDrivesCanBeSpares());
            if (addDrivesButton != null)
                addDrivesButton.setEnabled(true);
        }
        if (assignedList.isSelectionEmpty()) {
            if (removeButton != null)
                removeButton.setEnabled(false);
        }
        else {
            if (removeButton != null)
                removeButton.setEnabled(selectedDrivesCanBeRemoved());
        }
    }

    /**
     * Moves a drive to the assigned list, first offering to initialize it or
     * warning about an OS partition when needed.
     */
    private void validateDiskDrive(DriveCellInformation dci, SelectionListModel availModel,
                                    SelectionListModel assignedModel, int index, boolean showDialog) {

        // index must be the position of dci in availModel. Callers walk positions from high to
        // low, so removals from earlier calls only affect higher positions and never shift this
        // one. A drive that is declined or fails initialization simply stays where it is.
        if (dci.isUninitialized()) {
            // dialogValue stays 0 when no dialog is shown, which leads to initialization; when
            // MessageBoxPlusException is thrown, the drive is left as it is.
            int dialogValue = 0; // Default to proceed

            if (showDialog) {
                String[] messages = {
                        bundle.getString("someNotInitialized.text"),
                        bundle.getString("initializeQuestion.text"),
                        bundle.getString("initializeWarning.text")
                };

                try {
                    dialogValue = MessageBoxPlus.showOptionDialog(parentFrame,
                                messages,
                                bundle.getString("notInitialized.title"),
                                MessageBoxPlus.QUESTION_MESSAGE,
                                MessageBoxPlus.YES_NO_FORMAT);
                }
                catch (com.welralin.util.ui.MessageBoxPlusException e) { dialogValue = -1; }
            }

            if (dialogValue == MessageBoxPlus.YES_OPTION) {
                // Answered yes, initialize

                Status initStatus = dci.getDisk().initialize(true);
                // only add to list if initialize was successful
                if (initStatus.getPrimaryStatus() == Status.STS_SUCCESS) {
                    // The cell is reset with setUnassigned before it is marked as an array member.
                    // Any other primary status leaves the drive in the available list.
                    dci.setUnassigned();
                    dci.assignToArray();
                    assignedModel.addElement(dci);
                    availModel.removeElementAt(index);
                }
            }
        }
        else // Drive is initialized...
            if (dci.getDisk().isOsPartExists()) {
                //there is a partition for the os on this drive
                //notify the user
                String msgString = bundle.getString("partitionExistsOnDrive.text");
                int status = 0; //ok
                if (showDialog)
                    status = MessageBoxPlus.showOptionDialog(
                            parentFrame,
                            msgString,
                            bundle.getString("warning.text"),
                            MessageBoxPlus.QUESTION_MESSAGE,
                            MessageBoxPlus.YES_NO_FORMAT);

                if (status == MessageBoxPlus.YES_OPTION) {
                    //the user would like to add the drive anyway
                    dci.assignToArray();
                    assignedModel.addElement(dci);
                    availModel.removeElementAt(index);
                }
            }
            else {
                dci.assignToArray();
                assignedModel.addElement(dci);
                availModel.removeElementAt(index);
            }
    }

    /*****************************************
     * Inner Classes
     ******************************************/

    /**
     * Action performed on button press.
     */
    class AddDrivesButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (! availableList.isSelectionEmpty()) {

                SelectionListModel availModel = (SelectionListModel) availableList.getModel();
                SelectionListModel assignedModel = (SelectionListModel) assignedList.getModel();

                int[] indices = availableList.getSelectedIndices();
                boolean showInitDialog = true;  // show the dialog for each selected drive that needs one

                // Run the loop backwards since deletions may take place.
                // Otherwise the indices wouldn't remain valid.
                for (int index = indices.length-1; index >= 0; index--) {
                    DriveCellInformation dci = (DriveCellInformation) availModel.getElementAt(indices[index]);

                    validateDiskDrive(dci, availModel, assignedModel, indices[index], showInitDialog);
                    // Every uninitialized drive and every drive with an OS partition raises its
                    // own dialog. Declining for one drive leaves only that drive behind.
                }
            }

            // Update the button status.
            updateButtonStates();
            notifyListeners(null);
        }
    }

    /**
     * Action performed on button press.
     */
    class AddSparesButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (! availableList.isSelectionEmpty()) {

                SelectionListModel availModel = (SelectionListModel) availableList.getModel();
                SelectionListModel assignedModel = (SelectionListModel) assignedList.getModel();

                int[] indices = availableList.getSelectedIndices();

                // Run the loop backwards since deletions may take place.  Otherwise
                // the indices wouldn't remain valid.
                for (int index = indices.length-1; index >= 0; index--) {
                    DriveCellInformation dci = (DriveCellInformation) availModel.getElementAt(indices[index]);
                    DiskDescriptor dd = dci.getDiskDescriptor();
                    HardDiskUnit hdu = dd.getDisk();

                    // Same eligibility rule as selectedDrivesCanBeSpares. Drives that fail it are
                    // skipped without a message and stay in the available list.
                    if (hdu.isAvailableAsSpare(arrayInstance) || dci.isInitialSpare()) {

                        if (dci.isUninitialized()) {

                            String[] messages = {
                                bundle.getString("notInitialized.text"),
                                bundle.getString("initializeQuestion.text"),
                                bundle.getString("initializeWarning.text")
                            };

                            // Here the default is 1. A MessageBoxPlusException, or any answer
                            // other than 0, leaves the drive in the available list.
                            int status = 1; // default to cancel
                            try {
                                status = MessageBoxPlus.showOptionDialog(
                                            parentFrame,
                                            messages,
                                            bundle.getString("notInitialized.title"),
                                            MessageBoxPlus.QUESTION_MESSAGE,
                                            MessageBoxPlus.YES_NO_FORMAT);
                            }
                            catch (com.welralin.util.ui.MessageBoxPlusException mbpe) { }

                            if (status == MessageBoxPlus.YES_OPTION) {
                                Status initStatus = dci.getDisk().initialize(true);
                                if (initStatus.getPrimaryStatus() == Status.STS_SUCCESS) {
                                    dci.setUnassigned();
                                    // As in validateDiskDrive, the cell is reset before it is
                                    // marked as a spare.
                                    dci.assignAsSpare();
                                    assignedModel.addElement(dci);
                                    availModel.removeElementAt(indices[index]);
                                }
                            }
                        }
                        else {
                            dci.assignAsSpare();
                            assignedModel.addElement(dci);
                            availModel.removeElementAt(indices[index]);
                        }
                    }
                }
            }

            // Update the button status.
            updateButtonStates();
            notifyListeners(null);
        }
    }

    /**
     * Action performed on button press.
     */
    class RemoveButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (! assignedList.isSelectionEmpty()) {
                SelectionListModel availModel = (SelectionListModel) availableList.getModel();
                SelectionListModel assignedModel = (SelectionListModel) assignedList.getModel();

                int[] indices = assignedList.getSelectedIndices();
                // Run the loop backwards since deletions may take place.
                // Otherwise the indices wouldn't remain valid.
                for (int index = indices.length-1; index >= 0; index--) {
                    DriveCellInformation dci = (DriveCellInformation) assignedModel.getElementAt(indices[index]);

                    // The cell's flags are updated before it moves, so the available-list getters
                    // see its new state.
                    dci.removeFromAssigned();
                    availModel.addElement(dci);
                    assignedModel.removeElementAt(indices[index]);
                }
            }

            // Update the button status.
            updateButtonStates();
            notifyListeners(null);
        }
    }

    /**
     * Action performed on button press.
     */
    class RemoveAllDrivesButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {

            SelectionListModel assignedModel = (SelectionListModel) assignedList.getModel();
            // Moves every assigned drive, including initial array members, without checking
            // enableRemoveState. The button itself is hidden and disabled when removal is turned
            // off.
            int listLength = assignedModel.getSize();
            if (listLength > 0) {
                SelectionListModel availModel = (SelectionListModel) availableList.getModel();
                // Run the loop backwards since deletions may take place.
                // Otherwise the indices wouldn't remain valid.
                for (int index = listLength-1; index >= 0; index--) {
                    DriveCellInformation dci = (DriveCellInformation) assignedModel.getElementAt(index);

                    dci.removeFromAssigned();
                    availModel.addElement(dci);
                    assignedModel.removeElementAt(index);
                }
            }

            // Update the button status.
            updateButtonStates();
            notifyListeners(null);
        }
    }

    /**
     * Action performed on button press.
     */
    class AddAllDrivesButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {

            boolean showInitDialog = true;
            // move all items in the available list to the 'add to array' list
            SelectionListModel availModel = (SelectionListModel) availableList.getModel();
            int listLength = availModel.getSize();
            if (listLength > 0) {
                SelectionListModel assignedModel = (SelectionListModel) assignedList.getModel();

                // Run the loop backwards since deletions may take place.
                // Otherwise the indices wouldn't remain valid.
                for (int index = listLength-1; index >= 0; index--) {
                    DriveCellInformation dci = (DriveCellInformation) availModel.getElementAt(index);

                    validateDiskDrive(dci, availModel, assignedModel, index, showInitDialog);
                    // Same rule as the add-drives loop. Every drive that needs a dialog raises
                    // its own.
                }
            }

            // Update the button status.
            updateButtonStates();
            notifyListeners(null);
        }
    }

    /**
     * Updates the button states when a list selection changes.
     */
    class ListListener implements ListSelectionListener {


        /**
         * Fires for both lists on every selection change, including intermediate changes while the
         * user drags across items.
         */
        public void valueChanged(ListSelectionEvent e) {
            updateButtonStates();
        }
    }


    /**
     * Class used to detect when an item is double clicked on.
     */
    static class MyMouseListener extends MouseAdapter {

        /**
         * A static class with an explicit owner reference. It reaches the panel's lists and
         * private methods through owner instead of an enclosing instance.
         */
        private final DiskSelectionPanel owner;
        MyMouseListener(DiskSelectionPanel owner){
            this.owner = owner;
        }

        /**
         * Responds the mouse being released.
         *
         * @param e Event which occurred.
         */
        public void mouseReleased(MouseEvent e) {
            // A second click within the platform's double-click interval moves the drive. Single
            // clicks only change the selection, which ListListener handles.
            if (e.getClickCount() == 2) {

                JList list = (JList) e.getComponent();

                if (list == owner.availableList) {
                    if (! owner.availableList.isSelectionEmpty()) {

                        SelectionListModel availModel = (SelectionListModel) owner.availableList.getModel();
                        SelectionListModel assignedModel = (SelectionListModel) owner.assignedList.getModel();

                        // getSelectedIndex returns the lowest selected index. With several drives
                        // selected, a double click moves only that one.
                        int index = owner.availableList.getSelectedIndex();
                        DriveCellInformation dci = (DriveCellInformation) availModel.getElementAt(index);
                        // A non-null addDrivesButton means the panel was built with isExpansion
                        // true. In that case a double click adds the drive as an array member
                        // through validateDiskDrive. Otherwise it is added as a spare, and only if
                        // it qualifies.
                        if (owner.addDrivesButton != null) {
                            owner.validateDiskDrive(dci, availModel, assignedModel, index, true);
                        }
                        else {
                            if (dci.isInitialSpare() || dci.getDisk().isAvailableAsSpare(owner.arrayInstance)) {
                                dci.assignAsSpare();
                                assignedModel.addElement(dci);
                                availModel.removeElementAt(index);
                            }
                        }
                    }
                    // Runs even when nothing moved, so listeners are notified on every double
                    // click in this list.
                    owner.updateButtonStates();           // Update the button status.
                    owner.notifyListeners(null);
                }
                else if (list == owner.assignedList) {
                    if (! owner.assignedList.isSelectionEmpty()) {
                        // The removal check covers the whole selection. One protected initial
                        // member anywhere in it blocks the move, even if the drive at the lowest
                        // selected index is not protected.
                        if (owner.selectedDrivesCanBeRemoved()) {
                            SelectionListModel availModel = (SelectionListModel) owner.availableList.getModel();
                            SelectionListModel assignedModel = (SelectionListModel) owner.assignedList.getModel();

                            int index = owner.assignedList.getSelectedIndex();
                            DriveCellInformation dci = (DriveCellInformation) assignedModel.getElementAt(index);

                            dci.removeFromAssigned();
                            availModel.addElement(dci);
                            assignedModel.removeElementAt(index);
                        }
                    }
                    owner.updateButtonStates();     // Update the button status.
                    owner.notifyListeners(null);
                }
            }
        }
    }

} // End class DiskSelectionPanel
