package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.IdentitySet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Create Snapshot Backup dialog.
 */
public class SnapshotBackupDialog extends JDialog implements ItemListener,
    ListSelectionListener
{
    private static final char NO_DRIVE_LETTER = ' ';

// Attributes

    /**
     * Resource bundle.
     */
    protected RBundle bundle = null;

    /**
     * Utility to laod icons.
     */
    protected ImageResourceManager images = ImageResourceManager.getInstance();

    /**
     * Parent frame.
     */
    protected JFrame myParent;

    /**
     * Title of this dialog.
     */
    protected String myTitle;

    /**
     * Dialog active.
     */
    protected boolean dialogActive;

    /**
     * OK button.
     */
    protected JButton okButton = null;

    /**
     * Cancel button.
     */
    protected JButton cancelButton = null;

    /**
     * Help button.
     */
    protected JButton helpButton = null;

    /**
     * OK button listener.
     */
    protected ActionListener okButtonListener = null;

    /**
     * Cancel button listener.
     */
    protected ActionListener cancelButtonListener = null;

    /**
     * Snapshot description label.
     */
    protected MultiLineLabel snapshotInfoLabel = null;

    /**
     * Array list.
     */
    protected JList arrayList = null;

    /**
     * Drive letter combo.
     */
    protected JComboBox driveLetterCombo = null;

    /**
     * Instance of the selected array.
     */
    protected Container arrayInstance = null;

    /**
     * Subsystem instance.
     */
    protected RaidSubsystem subsystemInstance = null;

    /**
     * Values of the supported characters for drive letter.
     */
    protected char[] supportedDriveLetters;

    /**
     * Drive letters.
     */
    protected Object [] driveLetters;

    /**
     * String representation of drive letters included in above.
     */
    protected Object [] driveLetterStrings;

//Help topic name
    private static final String SNAPSHOT_HELP_TOPIC = "Snapshot_for_Array";

// Ctors

    public SnapshotBackupDialog(JFrame parentWin, String title) {
    super(parentWin, title);
    myTitle  = title;
    myParent = parentWin;
    dialogActive = true;

    // The bundle must exist before createNorthPanel and createSouthPanel run, because both read
    // their labels, mnemonics and tooltips from it.
    bundle = new RBundle(loadClass("com.welralin.anyware.storage.ui.SnapshotBackupDialog"), "StorageRB");

    JPanel pane = (JPanel) getContentPane();
    pane.setBorder(new EmptyBorder(8, 10, 10, 10));
    pane.setLayout(new BorderLayout(3,3));

    // North Panel
    pane.add(createNorthPanel(), BorderLayout.NORTH);
    
    arrayList = new JList();
    arrayList.setModel(new ArraySelectionListModel());
    bundle.getDimension("snapshotArrayListBox.size");
    arrayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    arrayList.addListSelectionListener(this);
    arrayList.setCellRenderer(new ArrayListCellRenderer(this));
       
    JScrollPane scrollPane = new JScrollPane(arrayList);
    scrollPane.setAlignmentX(LEFT_ALIGNMENT);
    scrollPane.setAlignmentY(TOP_ALIGNMENT);

    pane.add(scrollPane, BorderLayout.CENTER);
    pane.add(createSouthPanel(), BorderLayout.SOUTH);

    // OK starts disabled; only checkAndEnableOKButton turns it on, once both a list row and a
    // combo entry are selected.
    okButton.setEnabled(false);

    Help help = Help.getInstance();
    help.setHelpLink(helpButton, SNAPSHOT_HELP_TOPIC);
    help.setHelpKeyLink(this.getRootPane(), SNAPSHOT_HELP_TOPIC);

        // pack runs after every panel is added, so the dialog is sized to the finished content.
        pack();
    
    setLocationRelativeTo(parentWin);
    }

/**
 * Check whether or not to enable the OK button based on the validity of the
 * currently selected items in the dialog.
 */
private void checkAndEnableOKButton()
{
    // Index -1 means nothing is selected, so both controls must report a real selection before OK
    // is enabled.
    if (driveLetterCombo.getSelectedIndex() != -1 &&
        arrayList.getSelectedIndex() != -1)
    {
        okButton.setEnabled(true);
    }
    else
    {
        okButton.setEnabled(false);
    }
}

/**
 * Load a class.
 *
 * @param className Name of class
 *
 * @return Reference to the loaded class
 */
static Class loadClass(String className)
{
    try
    {
    // Rethrowing as an Error lets callers such as field initializers use this without a throws
    // clause.
    return Class.forName(className);
    }
    catch (ClassNotFoundException ce)
    {
    throw new NoClassDefFoundError(ce.getMessage());
    }
}

/**
 * Create the north panel for the dialog.
 * @return north panel for the dialog.
 */
private JPanel createNorthPanel()
{
    JPanel northPanel = new JPanel();
    northPanel.setLayout(new BorderLayout(3,3));

    JPanel llPanel = new JPanel();
    llPanel.setLayout(new BorderLayout(3,3));


    snapshotInfoLabel = new MultiLineLabel(bundle.getString("snapshotInfo.label"));
    snapshotInfoLabel.setPreferredSize(new Dimension(50, 80));    
    llPanel.add(snapshotInfoLabel, BorderLayout.WEST);
    
    northPanel.add(llPanel, BorderLayout.WEST);

    JPanel rightPanel = new JPanel();
    rightPanel.setLayout(new GridLayout(0,1,3,3));

    okButton = new JButton(bundle.getString("takeSnapshot.button"));
    okButton.setMnemonic(((Character)bundle.getObject("takeSnapshot.button.accel")).charValue());
    okButton.setIcon(images.getIcon(loadClass("com.welralin.anyware.storage.ui.SnapshotBackupDialog"),
				    IconSpec.getCmdIconName("Snapshot",IconSpec.MEDIUM)));
    okButton.setToolTipText(bundle.getString("takeSnapshot.button.tooltip"));
    this.okButtonListener = new OkButtonActionListener();
    okButton.addActionListener(this.okButtonListener);    

    cancelButton = new JButton(bundle.getString("cancel.button"));
    cancelButton.setMnemonic(((Character)bundle.getObject("cancel.button.accel")).charValue());
    cancelButton.setIcon(images.getIcon(loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase"),
				       IconSpec.getCmdIconName("Cancel",IconSpec.MEDIUM)));
    cancelButton.setToolTipText(bundle.getString("cancel.button.tooltip"));
    this.cancelButtonListener = new CancelButtonActionListener();
    cancelButton.addActionListener(this.cancelButtonListener);

    helpButton = new JButton(bundle.getString("help.button"));
    helpButton.setMnemonic(((Character)bundle.getObject("help.button.accel")).charValue());
    helpButton.setIcon(images.getIcon(loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase"),
				      IconSpec.getCmdIconName("Help",IconSpec.MEDIUM)));
    helpButton.setToolTipText(bundle.getString("help.button.tooltip"));

    rightPanel.add(okButton);
    rightPanel.add(cancelButton);
    rightPanel.add(helpButton);
    northPanel.add(rightPanel, BorderLayout.EAST);

    return northPanel;
}

/**
 * Create the south panel for the dialog.
 * @return south panel for the dialog.
 */
private JPanel createSouthPanel()
{
    JPanel southPanel = new JPanel();
    TwoColumnLayout southPanelLayout = new TwoColumnLayout(false);
    southPanelLayout.setAVInsets(new Insets(0,0,3,0));
    southPanel.setLayout(southPanelLayout);


    // drive letter combo label
    JLabel dlComboLabel = new JLabel(bundle.getString("snapshotDriveLetter.label"));
    dlComboLabel.setDisplayedMnemonic(((Character) bundle.getObject("snapshotDriveLetter.combo.accel")).charValue());
    dlComboLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
    dlComboLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);

    // drive letter combo
    this.driveLetterCombo = new JComboBox();
    dlComboLabel.setLabelFor(this.driveLetterCombo);
    this.driveLetterCombo.setFont(UIConstants.COMBOBOX_FONT);
    this.driveLetterCombo.setToolTipText(bundle.getString("snapshotDriveLetter.combo.tooltip"));

    // add the listener
    this.driveLetterCombo.addItemListener(this);

    // add to the panel
    southPanel.add(dlComboLabel);
    southPanel.add(this.driveLetterCombo);

    return southPanel;
}


/**
 * Detaches every listener the constructor and panel builders attached, and drops the button
 * listener references.
 */
public void dispose()
{
    super.dispose();
    this.okButton.removeActionListener(this.okButtonListener);
    this.cancelButton.removeActionListener(this.cancelButtonListener);
    this.okButtonListener = null;
    this.cancelButtonListener = null;
    this.driveLetterCombo.removeItemListener(this);
    this.arrayList.removeListSelectionListener(this);
}


/**
 * Get the string to create image icon for the passed array.
 * @param array Array for which this information is required.
 * @return String used for creating image icon.
 */
private String getIconString(Container array)
{ 
    // If the first subelement is itself a Container, the array is nested and the extended geometry
    // type selects the icon.
    StorageSpace space = (StorageSpace)((AbstractCollection)array.getSubelements()).first();

    int raidLevel;
    if (space instanceof Container) 
    {
	raidLevel = array.getExtendedGeometryType();
    }
    else
    {
	raidLevel = array.getGeometryType();
    }


    // map the geometry type code to its icon name
    StringBuffer returnIconName = new StringBuffer("objects/");
    // Codes not listed fall back to the VolumeSet icon. For example, code 4 gives
    // "objects/RAID5_16.gif".
    switch (raidLevel)
    {
    case 0:
        returnIconName.append("StripeSet");
        break;
    case 1:
        returnIconName.append("MirrorSet");
        break;
    case 4:
        returnIconName.append("RAID5");
        break;
    case 5:
        returnIconName.append("StripeOfMirrors");
        break;
    case 7:
        returnIconName.append("VolumeSet");
        break;
    case 8:
        returnIconName.append("VolumeOfMirrors");
        break;
    case 9:
        returnIconName.append("VolumeOfStripes");
        break;
    case 10:
        returnIconName.append("VolumeOfRAID5");
        break;
    case 11:
        returnIconName.append("VolumeOfVolumes");
        break;
    case 12:
        returnIconName.append("StripeOfStripes");
        break;
    case 13:
        returnIconName.append("StripeOfVolumes");
        break;
    default:
        returnIconName.append("VolumeSet");
        break;
    }
    return (returnIconName.append("_16.gif")).toString();
}

/**
 * Initialize the array selection list box.
 */
private void initializeArrayList()
{
    // arrayInstance and subsystemInstance must already be set; setInstances assigns them before
    // calling this.
    IdentitySet arraysInSubsystem = subsystemInstance.getContainers();
    ArraySelectionListModel model = (ArraySelectionListModel)arrayList.getModel();

    for (Iterator arrayIter = arraysInSubsystem.iterator(); arrayIter.hasNext(); ) {
        Container array = (Container)arrayIter.next();
        // The list offers only arrays available for snapshot, and never the array being backed up.
        if (array.isAvailableForSnapshot() && (!this.arrayInstance.representsSameThingAs(array)))
            model.addElement(array);
    }
}

/**
 * Initialize the drive letter selection choices.
 */
private void initializeDriveLetters()
{
    this.supportedDriveLetters = this.subsystemInstance.getAvailableDriveLetters();

    // Array to store available drive letters.
    this.driveLetters = new Object[this.supportedDriveLetters.length + 2];

    // Similar as above array, but contains strings which are displayed at the UI.
    this.driveLetterStrings = new Object[this.supportedDriveLetters.length + 2];

    // first item is always no drive letter
    this.driveLetters[0] = new Character('\0');
    this.driveLetterStrings[0] = bundle.getString("noDriveLetter.text");

    // now add the drive letters into the combo
    char[] driveStringLetter = new char[1];
    // j runs one ahead of i because slot 0 is reserved for the placeholder.
    for (int i = 0, j = 1; i < this.supportedDriveLetters.length; i++, j++) {
        this.driveLetters[j] = new Character(supportedDriveLetters[i]);

        // create the drive letter string and add to combo
        driveStringLetter[0] = supportedDriveLetters[i];
        this.driveLetterStrings[j] = new String(driveStringLetter);
        // Only the real letters go into the combo, so combo index i matches
        // supportedDriveLetters[i]; the OK listener depends on that match.
        this.driveLetterCombo.addItem(this.driveLetterStrings[j]);
    }

    // select the first entry of the combo
    if (this.driveLetterCombo.getItemCount() > 0)
        this.driveLetterCombo.setSelectedIndex(0);
}

/**
 * A drive letter was selected.
 *
 * @param e Item event
 */
public void itemStateChanged(ItemEvent e)
{
    checkAndEnableOKButton();
}

/**
 * Set instance of the selected array.
 *
 * @param aInstance Instance of the selected array
 * @param rInstance Instance of the raid subsystem
 */
public void setInstances(Container aInstance, RaidSubsystem rInstance)
{
    // Both instances must be stored before the two initializers run, because both dereference
    // them. Until this is called, the list and combo stay empty and OK stays disabled.
    this.arrayInstance = aInstance;
    this.subsystemInstance = rInstance;
    initializeArrayList();
    initializeDriveLetters();
}

/**
 * One of the arrays was selected or deselected.
 *
 * @param e List selection event
 */
public void valueChanged(ListSelectionEvent e)
{
    checkAndEnableOKButton();
}

private class OkButtonActionListener implements ActionListener
{
        OkButtonActionListener(){
        }

        public void actionPerformed(ActionEvent e)
        {
            // get the selected list item
            int arrayIndex = arrayList.getSelectedIndex();
            if (arrayIndex != -1)
            {
            // get the selected array instance from the model
                ListModel model = arrayList.getModel();
                Container selectedArray = (Container)model.getElementAt(arrayIndex);
                FileSystem fs = null;
                // Only the first OS partition is checked for an existing file system.
                Iterator partitions = ((StorageSpace)selectedArray).getOsPartitions().iterator();
                if (partitions.hasNext())
                {
                    fs = (FileSystem) partitions.next();
                }

                // ask the user whether to overwrite the file system if this array has one
                if (fs != null && fs.getFileSystemType() != 0)
                {
                    int retval = MessageBoxPlus.showConfirmationDialog(myParent,
                                   bundle.getString("arrayHasFileSystem.text"),
                                   bundle.getString("arrayHasFileSystem.title"));
                    // Only an explicit No abandons the snapshot, and it closes the whole dialog.
                    // Any other answer goes ahead.
                    if (retval == JOptionPane.NO_OPTION)
                    {
                        dispose();
                        return;
                    }
                }
                int chunkSizeInBytes = 16;
                int letterIndex = driveLetterCombo.getSelectedIndex();
                char driveLetter = '\0';
                if (letterIndex != -1)
                {
                    // The letters are fetched again here, so the combo index matches only while
                    // the subsystem returns the same list as in initializeDriveLetters.
                    char[] driveLetters = subsystemInstance.getAvailableDriveLetters();
                    driveLetter = driveLetters[letterIndex];
                }
                // The wait cursor covers the snapshot call, which runs on this thread before the
                // cursor is restored.
                Cursor oldCursor = getCursor();
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                Status snapshotStatus = arrayInstance.snapshot(selectedArray, chunkSizeInBytes,
                                true, driveLetter, null);
                setCursor(oldCursor);
                // A primary status of 1 means success. For anything else, the subsystem's own
                // display string is preferred over the generic bundle text.
                if (snapshotStatus.getPrimaryStatus() != Status.STS_SUCCESS)
                {
                    String errorString = snapshotStatus.getPluginDisplayString();
                    if (errorString == null)
                        errorString = bundle.getString("snapshotCreationError.text");
                    MessageBoxPlus.showMessageDialog(myParent, errorString,
                         bundle.getString("error.text"), MessageBoxPlus.ERROR_MESSAGE);
                }
            }
            // The dialog closes whether the snapshot succeeded or not, and also when no array was
            // selected.
            dispose();
            dialogActive = false;
        };
}

class CancelButtonActionListener implements ActionListener
{        
        public void actionPerformed(ActionEvent e)
        {
        	dispose();
        	dialogActive = false;
        };
}


/**
 * A single label is reused to paint every cell of the array list.
 */
private static class ArrayListCellRenderer
    extends JLabel
    implements ListCellRenderer
{

// Attributes
    private final SnapshotBackupDialog dialog;

// Ctors
    ArrayListCellRenderer(SnapshotBackupDialog container)
    {
    super();
    this.dialog = container;
    // The label must be opaque, otherwise the background colours set below are never painted.
    setOpaque(true);
    }

// Methods
    public Component getListCellRendererComponent(
    JList    list,
    Object     value,
    int        index,
    boolean isSelected,
    boolean cellHasFocus)
    {
    ImageResourceManager images = ImageResourceManager.getInstance();
    Container array = (Container) value; 
    StringBuffer arrayName = new StringBuffer(((StorageSpace)array).getDisplayString());	

    // append the dash if the array has already got a name.
    if (arrayName.length() != 0)
        arrayName.append(" - ");
    else
        arrayName.append("");

    setText((arrayName.append(Container.getTypeString(array.getGeometryType()))
		 .append(" - ").append(StorageSpace.spaceToString(((StorageSpace)array).getSize()))).toString());
    arrayName = null;

    setFont(new Font("Dialog", Font.PLAIN, 11));
    String imageName = this.dialog.getIconString(array);
    ImageIcon icon = images.getIcon(loadClass("com.welralin.anyware.storage.ui.SnapshotBackupDialog"), 
				    imageName);
    setIcon(icon);
    // Colours are reset on every call because the same label is reused for selected and unselected
    // rows.
    if (isSelected)
    {
        setBackground(UIManager.getColor("List.selectionBackground"));
        setForeground(UIManager.getColor("List.selectionForeground"));
    }
    else
    {
        setBackground(UIManager.getColor("List.background"));
        setForeground(UIManager.getColor("List.foreground"));
    }

    return this;
    }
}
}
