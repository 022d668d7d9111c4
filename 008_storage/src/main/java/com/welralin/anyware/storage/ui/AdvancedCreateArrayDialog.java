/*
 * Builds a Swing dialog where the user names a new array, picks its type and size, and assigns
 * disks and spares. The user then confirms the choices in a separate verification dialog, after
 * which a background thread creates the array on the RAID subsystem. The constructor builds nested
 * panels that store their widgets in the dialog's fields, and initializeControls then fills the
 * type list. Size edits, radio and unit changes, type changes and disk-panel events all call
 * adjustUI, which re-checks disk counts and sizes through RaidSubsystem.calculateContainer and
 * enables Build only when the subsystem accepts the layout. Build opens the verification dialog:
 * its OK calls buildButtonPressed, which copies the stored array defaults into ContainerParameters
 * and starts the create thread, while Back shows this dialog again. A static flag records whether
 * an instance is open, and the parent view's child count rises on construction and falls on
 * dispose.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.DecimalField;
import com.welralin.anyware.common.ui.GeneralPropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.TextFieldPlus;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.AFCursor;
import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.Subsystem;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerDescriptor;
import com.welralin.anyware.storage.ContainerParameters;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.InvalidContainerTypeException;
import com.welralin.anyware.storage.PhysicalDiskDrive;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.welralin.util.ui.MessageBoxPlusException;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
*
* A dialog which allows the end user to enter data to create an array using
* the Advanced method.
*
* @see IWindowView
**/
public class AdvancedCreateArrayDialog extends JDialog implements ItemListener
{
	// Strings to keep track of the OK and Cancel buttons being pressed so that
	// we can report these events back to any listener of this dialog.
	//
	public static final String OK_PRESSED = new String("Ok");
	/**
	 * These strings are the action commands meant for ActionEvents that notifyListeners sends to
	 * myListener.
	 */
	public static final String CANCEL_PRESSED = new String("Cancel");
	
	// Stick to self decaring help when possible
	//
	private static String ADVANCED_CREATE_ARRAY_HELP_TOPIC = "Creating_an_Array__Advanced_Method_";
	
	/**
	 * Shared image manager; the four badge icons below and the button icons in ButtonPanel are all
	 * fetched through it.
	 */
	protected ImageResourceManager images = ImageResourceManager.getInstance();
	
	/**
	 * Each icon expression loads CommonResourceBase at most once into the static
	 * commonResourceBaseClass and reuses it afterwards. These field initializers run before the
	 * constructor body, so all four icons exist before any panel or adjustUI uses them.
	 */
	protected ImageIcon warningIcon = images.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getBadgeIconName("Warn", IconSpec.LARGE));
	protected ImageIcon errorIcon = images.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getBadgeIconName("Fatal", IconSpec.LARGE));
	protected ImageIcon blankIcon = images.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getBadgeIconName("Blank", IconSpec.LARGE));
	protected ImageIcon informIcon = images.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getBadgeIconName("Inform", IconSpec.LARGE));
	/**
	 * Stays null until the constructor loads StorageRB, and every panel reads labels and sizes
	 * from it, so it must be loaded before any panel is built.
	 */
	protected RBundle bundle = null;
	protected JFrame myParent = null;
	protected IWindowView parentView = null;
    protected String myTitle = null;
	/**
	 * Passed to ArrayCharacteristicsPanel and to the create-completion handler, and cast to
	 * StorageSubsystemNodeFacet when buildButtonPressed disables the view's commands.
	 */
	protected RaidSubsystemNodeFacet controllerFacet = null;
	
	// UI Components handled accross panels
	protected JLabel maxSizeLabel = null;
	protected JLabel currentSizeLabel = null;
	/**
	 * The single status line that adjustUI rewrites on every change; its icon shows whether the
	 * message is information, a warning or an error.
	 */
	protected MultiLineLabel arrayInfoLabel = null;
	protected TitledBorder arraySizePanelBorder = null;
	/**
	 * Created only when the subsystem is custom-size capable. Otherwise this field, both size
	 * radio buttons and sizeUnitsCombo stay null, which is why most size code tests customRadio
	 * for null first.
	 */
	protected DecimalField customSizeField = null;
	protected TextFieldPlus arrayNameField = null;
	protected String arraySizeString = null;
	/**
	 * Items are added in the order of supportedRaidTypes, so a selected index here is also an
	 * index into that array.
	 */
	protected JComboBox arrayTypesCombo = null;
	protected JLabel stripeSizeLabel = null;
	/**
	 * Created only when this instance is an AdvancedReconfigureArrayDialog and the subsystem
	 * allows stripe-size changes; otherwise null.
	 */
	protected JComboBox stripeSizeCombo = null;
	protected JComboBox sizeUnitsCombo = null;
	protected ButtonGroup sizeGroup = null;
	protected JRadioButton customRadio = null;
	protected JRadioButton useMaxRadio = null;
	/**
	 * Created only for AdvancedReconfigureArrayDialog, and then only when custom sizing is
	 * supported.
	 */
	protected JRadioButton sameSizeRadio = null;

	// The components that we really need access to
	//
	protected JButton buildButton;
	protected JButton cancelButton;
	protected JButton setDefaultsButton;
	protected JButton helpButton;
	protected DiskSelectionPanel diskSelectionPanel;
	protected ArrayCharacteristicsPanel characteristicsPanel;
	
	// Whether an instance of the dialog is currently active
	protected static boolean dialogActive = false;
	
	// Our handler to the subsystem so we can communicate to the controller if needed
	//
	protected IdentitySet allDisksList = new IdentitySet();
	/**
	 * The subsystem that answers every disk-count, size, capability and container calculation in
	 * this dialog; adjustUI does nothing while it is null.
	 */
	protected RaidSubsystem subsysInstance;
	/**
	 * The type code of the current combo selection, copied from supportedRaidTypes. Several
	 * methods compare it with literal codes to switch behaviour.
	 */
	protected int arrayType;
	protected int stripeSize;
	protected String arrayName;
	/**
	 * Filled by initializeControls from the subsystem, and parallel to arrayTypesCombo's items.
	 */
	protected int[] supportedRaidTypes; 

	/**
	 * Target of notifyListeners.
	 */
	protected ActionListener myListener;
	
	// Reference to this dialog, used by the inner panels and listeners.
	//
	protected AdvancedCreateArrayDialog createDialogInstance;	
	
	// Local instance of sticky settings
	//
	protected AdvancedCreateStickySettings stickySettings = null;
	
	// Local instance of the VerifyCreateArray dialog and the associated
	// VerifyRaid1DirectionPanel
	//
	protected VerifyCreateArrayDialog verifyDialog = null;
	/**
	 * Set by createVerifyDialog only for type 1 and cleared by the Back listener. While it is
	 * non-null, buildButtonPressed takes the disk order from it instead of from the disk selection
	 * panel.
	 */
	protected VerifyRaid1DirectionPanel raid1Panel = null;
		
	// Listeners
	protected ActionListener buildButtonListener;
	protected ActionListener customSizeFieldListener;
	protected DocumentListener customSizeDocumentListener;
	protected ActionListener diskSelectionPanelListener;
	protected ItemListener arrayTypesComboListener;

	// Cached class objects used for resource lookups
	static Class commonResourceBaseClass;
	static Class dialogClass;

	/**
	*
	* Creates an instance of the AdvancedCreateArrayDialog.
	*
	* @param parentWin the parent of this dialog
	* @param title the title of the dialog
	* @param aSubsystemFacet the related RaidSubsystemNodeFacet
	* @param subsystemInstance the related RaidSubsystem object
	*/
	public AdvancedCreateArrayDialog(JFrame parentWin, String title, RaidSubsystemNodeFacet aSubsystemFacet, RaidSubsystem subsystemInstance)
	{
		// Passing the parent frame to JDialog keeps the dialog owned by that frame.
		super(parentWin, title);
		
		// Initialize
		subsysInstance = subsystemInstance;
		// Both the subsystem and the facet must be set before the panels are built, because
		// ArraySizePanel, ArrayNamePanel and ArrayDetailsPanel query them during construction.
		controllerFacet = aSubsystemFacet;

		// Setup this frame
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// The child count raised here is lowered in dispose. All commands of the parent view are
		// disabled while the dialog exists.
		parentView = ViewManager.getViewForWindow(parentWin);
		if ( parentView != null ) {
			parentView.incrementChildCount();
			parentView.getCmdRegistry().disableAll();
		}
	
		// Copy params
		myTitle = title;
		myParent = parentWin;
		// Must be set before the panels are built, because they test it with instanceof
		// AdvancedReconfigureArrayDialog to choose the reconfigure layout.
		createDialogInstance = this;
		
		// We are singular. Let's keep track of the fact so we can prevent 
		// multiple windows.
		//
		dialogActive = true;
		
		// Load Resource Bundle
		//
		bundle = new RBundle((dialogClass != null ? dialogClass : (dialogClass = loadClass("com.welralin.anyware.storage.ui.AdvancedCreateArrayDialog"))),"StorageRB");
		
		// Get Local Instance of sticky settings.
		//
		stickySettings = AdvancedCreateStickySettings.getStickySettings();
		
		// Make TitledBorder for arraySizePanel.
		//
		arraySizePanelBorder = new TitledBorder(bundle.getString("arraySize.label"));

		// get the content pane for the frame
		//
		JPanel pane = (javax.swing.JPanel)this.getContentPane();
    	// Outer padding around the whole content pane: 8 pixels at the top and 10 on the other
    	// sides.
    	pane.setBorder(new EmptyBorder(8, 10, 10, 10));
        pane.setLayout(new BorderLayout(3,3));
		
		// Frame constructors
        //
        // TOP - main boxes
		pane.add(new TopMainPanel(this), BorderLayout.NORTH);
		
		//CENTER - The Disk selection panel
        //
    	diskSelectionPanel = new DiskSelectionPanel(true);
    	// The disk panel is given the frame to use as parent for any windows it opens.
    	diskSelectionPanel.setParentFrame(parentWin);
    	pane.add(diskSelectionPanel, BorderLayout.CENTER);
        
        // Setup the controls for interaction
        //
        initializeControls();
        
        // Now add our listeners
        //
		cancelButton.addActionListener(new CancelButtonListener());
		setDefaultsButton.addActionListener(new SetDefaultsButtonListener());
		// Listeners are attached only after initializeControls has filled the combos and run
		// adjustUI once, so the initial setup does not trigger these handlers.
		buildButtonListener = new BuildButtonListener();
		buildButton.addActionListener(buildButtonListener);
		diskSelectionPanelListener = new DiskSelectionPanelListener();
		diskSelectionPanel.addActionListener(diskSelectionPanelListener);

        // These listeners can only be attached when the subsystem is custom-size capable, because
        // the size field, radios and units combo are null otherwise.
        if(subsysInstance.isCustomSizeCapable() == true) {
        	customSizeFieldListener = new CustomSizeFieldListener();
        	((JTextField)customSizeField).addActionListener(customSizeFieldListener);
 			// Typing or deleting in the size field selects the custom radio and re-validates, so
 			// the status line follows each keystroke without Enter.
 			customSizeDocumentListener = new CustomSizeDocumentListener();
 			((JTextComponent)customSizeField).getDocument().addDocumentListener(customSizeDocumentListener);
 			
 			// The size radios and the units combo all report to this dialog's itemStateChanged,
 			// which re-runs adjustUI.
 			useMaxRadio.addItemListener(this);
 			customRadio.addItemListener(this);
 			sizeUnitsCombo.addItemListener(this);
		
 			// Make it more usable for the end user. they type in the box and that means
			// define a custom size. they shouldn't have to click the radio button too.
			//
 			((Component)customSizeField).addFocusListener(new FocusAdapter() {
 			  	// Focusing the size field selects the custom radio, so clicking into the box alone
 			  	// switches to a custom size.
 			  	public void focusGained(FocusEvent e) {
 			  		customRadio.setSelected(true);	
 			  	}	
			});
        	
			// Update any changes in selection
			useMaxRadio.setSelected(stickySettings.isMaxSizeSelected());
        }	

		// Links both the Help button and the help key on the root pane to the same topic.
		Help help = Help.getInstance();
		help.setHelpLink(helpButton, ADVANCED_CREATE_ARRAY_HELP_TOPIC);
		help.setHelpKeyLink(this.getRootPane(), ADVANCED_CREATE_ARRAY_HELP_TOPIC);

		// We are done with initialization
		this.pack();
		// Center self on parent
		// 
		this.setLocationRelativeTo(parentWin);

		((JComponent)arrayNameField).requestFocus();
                       
		return;
	}
	
	
	/**
	*  Adjust the UI as a result of a change in the number of disks
	*  or supported sizes.
	*/
	protected void adjustUI(Container sourceArray) 
	{
		// Re-validates the current selection and updates the status line, the Build button and the
		// max-size label. The disk-count checks run first and return at the first failure. Then
		// the subsystem computes the maximum container (size 0) to report per-disk usage. Finally,
		// a non-zero requested size is calculated again with that size, and its result replaces
		// the earlier status. Every call in this class passes null for sourceArray.
		long minimumDisks = 0;
		long maximumDisks = 0;
		
		// Without a subsystem nothing can be calculated, so the UI is left as it is.
		if (subsysInstance == null) {
			return;
		}
		
		// If the type is rejected, both limits stay 0; with, say, 3 disks assigned, the too-many
		// check below then reports a maximum of 0 and disables Build.
		try {
			minimumDisks = subsysInstance.getMinimumDisks(arrayType);
			maximumDisks = subsysInstance.getMaximumDisks(arrayType);
		} 
		catch (InvalidContainerTypeException e) {
			// this should NOT happen!
			System.out.println("Exception should NOT happen here!!");
		}
		
		// customSizeInBytes returns 0 unless the custom radio is selected and the field and units
		// give a value.
		int numberAssigned = diskSelectionPanel.getNumberAssigned();
		long customSize = customSizeInBytes();

		// Order matters: too few disks, too many disks, odd count for type 5, then custom size
		// below the subsystem minimum. Only the first failing rule is shown, and Build stays
		// disabled.
		if ( numberAssigned < minimumDisks ) {
			MessageFormat msgFormat = new MessageFormat(bundle.getString("needMinimum.text"));
			Object[] argObj = { new Long(minimumDisks) };
			arrayInfoLabel.setText(msgFormat.format(argObj));
			arrayInfoLabel.setIcon(warningIcon);
			buildButton.setEnabled(false);
			return;
		}

		if ( numberAssigned > maximumDisks ) {
			MessageFormat msgFormat = new MessageFormat(bundle.getString("exceededMax.text"));
			Object[] argObj = { new Long(maximumDisks) };
			arrayInfoLabel.setText(msgFormat.format(argObj));
			arrayInfoLabel.setIcon(errorIcon);
			buildButton.setEnabled(false);
			return;
		}

		// Type 5 needs an even disk count: with 3 assigned, 3 % 2 = 1, so the warning is shown and
		// Build is disabled.
		if ( arrayType == 5 && numberAssigned % 2 != 0 ) {
			arrayInfoLabel.setText(bundle.getString("needEvenDisks.text"));
			arrayInfoLabel.setIcon(warningIcon);
			buildButton.setEnabled(false);
			return;
		}
		
		if ( customRadio != null ) {
			// Applies only when a custom size is chosen; a size below the subsystem's minimum
			// array size blocks Build and shows that minimum in readable form.
			if ( customRadio.isSelected() && (customSize < subsysInstance.getMinimumArraySizeInBytes()) ) {
				String [] tokens = { StorageSpace.spaceToString(subsysInstance.getMinimumArraySizeInBytes()) } ;
				arrayInfoLabel.setText(MessageFormat.format(bundle.getString("mustBeGT.text"),tokens));
				arrayInfoLabel.setIcon(errorIcon);
				buildButton.setEnabled(false);
				return;
			}
		}
		
		Sequence assignedDiskDescriptors = new Sequence();
		assignedDiskDescriptors = diskSelectionPanel.getAssignedSequence();

		ContainerDescriptor cd = null;
		// A requested size of 0 asks the subsystem for the largest container the assigned disks
		// allow; this result also feeds the max-size label below.
		cd = subsysInstance.calculateContainer(arrayType, 0, true, sourceArray, assignedDiskDescriptors);
		
		// A non-success status shows the subsystem's own message as an error and disables Build.
		if (cd.getStatus().getPrimaryStatus() != Status.STS_SUCCESS) {
			arrayInfoLabel.setText(cd.getStatus().getDisplayString());
			arrayInfoLabel.setIcon(errorIcon);
			buildButton.setEnabled(false);
		} else if (arrayTypesCombo.getSelectedIndex() != -1) {
			// Every type except code 7 shows how much of each assigned disk the array would use;
			// code 7 blanks the line. Build is enabled only when a type is selected.
			if (supportedRaidTypes[arrayTypesCombo.getSelectedIndex()] != 7) {
				MessageFormat msgFormat = new MessageFormat(bundle.getString("eachAssignedDisk.text"));
				Object[] argObj = { StorageSpace.spaceToString(cd.getPerDiskSize()) };
				arrayInfoLabel.setText(msgFormat.format(argObj));
				arrayInfoLabel.setIcon(informIcon);
			} else {
				arrayInfoLabel.setText(" ");
				arrayInfoLabel.setIcon(blankIcon);
			}
			buildButton.setEnabled(true);
		}
		
		// Updated even when the calculation failed, from whatever container size the descriptor
		// carries.
		maxSizeLabel.setText(StorageSpace.spaceToString(cd.getContainerSize()));
		// With no source array, currentSize equals customSize, so the comparison at the end can
		// only stop the method when customSize is 0.
		long currentSize = customSize;
		if ( customRadio != null ) {
			// When a source array is given and a custom size is chosen, a size smaller than the
			// source array is reported as an error and Build is disabled.
			if ( sourceArray != null && customRadio.isSelected() == true ) {
				currentSize = ((StorageSpace)sourceArray).getSize();
				if ( customSize < currentSize ) {
					arrayInfoLabel.setText(bundle.getString("smallerSizeError.text"));
					arrayInfoLabel.setIcon(errorIcon);
					buildButton.setEnabled(false);
				}
			} 
		} 
		// With a source array, choosing the same-size option replaces the requested size with the
		// source array's size.
		if ( sameSizeRadio != null ) {
			if ( sameSizeRadio.isSelected() ) {
				if ( sourceArray != null ) {
					customSize = ((StorageSpace)sourceArray).getSize();
				}
			}
		}
		// With a source array, choosing maximum size requests the full container size computed
		// above.
		if ( useMaxRadio != null ) {
			if ( useMaxRadio.isSelected() ) {
				if ( sourceArray != null ) {
					customSize = cd.getContainerSize();
				}
			}
		}
		// Stops here when no explicit size is requested or it is below the source size. For
		// example, useMax with no source array gives customSize 0 and returns; a custom 500 MB
		// gives 524288000 bytes and goes on to a second calculation.
		if ( customSize == 0 || customSize < currentSize ) {
			return;
		}

		// Recalculates with the requested size, and its status and per-disk message replace those
		// from the maximum-size pass.
		cd = subsysInstance.calculateContainer(arrayType, customSize, true, sourceArray, assignedDiskDescriptors);

		if (cd.getStatus().getPrimaryStatus() != Status.STS_SUCCESS) {
			arrayInfoLabel.setText(cd.getStatus().getDisplayString());
			arrayInfoLabel.setIcon(errorIcon);
			buildButton.setEnabled(false);
		} else if (arrayTypesCombo.getSelectedIndex() != -1) {
			if (supportedRaidTypes[arrayTypesCombo.getSelectedIndex()] != 7) {
				MessageFormat msgFormat = new MessageFormat(bundle.getString("eachAssignedDisk.text"));
				Object[] argObj = { StorageSpace.spaceToString(cd.getPerDiskSize()) };
				arrayInfoLabel.setText(msgFormat.format(argObj));
				arrayInfoLabel.setIcon(informIcon);
			} else {
				arrayInfoLabel.setText(" ");
				arrayInfoLabel.setIcon(blankIcon);
			}
			buildButton.setEnabled(true);
		}
		
		return;
	}	

	protected void buildButtonPressed(Container ai) 
	{	
		// Starts array creation from the verification dialog's OK, always with ai null in this
		// class. It gathers the stored defaults, name, disks, spares, type and size, then lets the
		// subsystem calculate the container. On success it starts a CoordinatorThread that creates
		// the array; on failure it shows the subsystem message. Either way the finally block
		// disposes this dialog.
		Sequence saveDescriptors = null;
		
		// The wait cursor is restored on the failure and exception paths; on success, cursor
		// handling is left to the background creation.
		AFCursor.waitCursor(ViewManager.getActiveView());
	
		try {
			ContainerDescriptor cd = null;
	
			// Get ArrayDefaults sticky settings.
			//
			ArrayDefaultsSettings ads;
			ContainerParameters arrayParams = null;
			// Creation parameters come from the stored array defaults, not from widgets in this
			// dialog.
			ads = ArrayDefaultsSettings.retrieveArrayDefaultsSettings();
			arrayParams = new ContainerParameters();
			// Unit is in bytes need to check for compresssion.
			//
			int allocUnitSize = FileSystem.getAllocUnitSizeValue(ads.getFileSystem(),ads.getAllocationUnitSize(),ads.isEnableCompression());
			arrayParams.setAllocUnitSize(allocUnitSize);
			arrayParams.setDriveLabel(ads.getFileSystemLabel());
			arrayParams.setDriveLetter(ads.isDriveLetter());
			arrayParams.setQuickFormat(ads.isQuickFormat());
			arrayParams.setVolumeCompressed(ads.isEnableCompression());
			arrayParams.setFileSystemType(ads.getFileSystem());
			
			// The RAID 5 initialization method is set only for type code 4.
			if ( arrayType == 4 ) {
				arrayParams.setRaid5InitMethod(ads.getRaid5Creation());
			}
			// Cache settings are copied only when the subsystem reports it supports setting them.
			if (subsysInstance.isReadCacheSettingSupported() == true) {
				arrayParams.setEnableReadCache(ads.isEnableReadCache());
			}
			if (subsysInstance.isWriteCacheSettingSupported() == true) {
				arrayParams.setWriteCacheSetting(ads.getWriteCacheSetting());
			}
			
			// With no source array the default stripe size is used. Otherwise the stripe combo's
			// index is used directly into getSupportedStripeSizes(), so both lists must be in the
			// same order.
			if ( ai == null ) {
				stripeSize = ads.getStripeSize();
			} else if ( stripeSizeCombo != null ) {
				int index = stripeSizeCombo.getSelectedIndex();
				if ( index == -1 ) {
					stripeSize = ads.getStripeSize();
				} else {
					int[] sizes = subsysInstance.getSupportedStripeSizes();
					stripeSize = sizes[index];
				}
			} else {
				stripeSize = ads.getStripeSize();
			}
			String arrayName = ((JTextComponent)arrayNameField).getText();
			Sequence assignedDiskDescriptors = new Sequence();
			// A copy-direction panel from the verification step defines the disk order; otherwise
			// the order comes from the disk selection panel.
			if (raid1Panel != null) {
				assignedDiskDescriptors = raid1Panel.getDiskOrder();
			} else {
				assignedDiskDescriptors = diskSelectionPanel.getAssignedSequence();
			}
			IdentitySet spares = new IdentitySet();
			// The empty set created just above is replaced by the panel's set of spares newly
			// chosen in this dialog.
			spares = diskSelectionPanel.getNewSparesSet();
			
			// arrayType is re-read from the combo here so it matches the visible selection when
			// creation starts.
			int index = arrayTypesCombo.getSelectedIndex();
			if (index != -1) {
				arrayType = supportedRaidTypes[index];
			}
			
			// A size of 0 lets calculateContainer use the largest possible container, which
			// happens whenever the custom radio is absent or not selected.
			long customSize = 0;
			if ( customRadio != null ) {
				if ( customRadio.isSelected() == true ) {
					customSize = customSizeInBytes();
				}
			} else if ( sameSizeRadio != null ){
				if (sameSizeRadio.isSelected()) {
					customSize = ((StorageSpace)ai).getSize();
				}
			}
	
			// For type 1 the disk order is copied before the calculation and put back afterwards,
			// so the container keeps the order captured here whatever calculateContainer does to
			// the sequence.
			if (arrayType == 1) {
				saveDescriptors = (Sequence)assignedDiskDescriptors.clone();
			}
			
			cd = subsysInstance.calculateContainer(arrayType, customSize, true, ai, assignedDiskDescriptors);
			
			// On failure the status line and a warning box show the subsystem message, and the
			// verification dialog is closed; the return still runs the finally block.
			if (cd.getStatus().getPrimaryStatus() != Status.STS_SUCCESS) {
				arrayInfoLabel.setText(cd.getStatus().getDisplayString());
				arrayInfoLabel.setIcon(errorIcon);
				AFCursor.restoreCursor(ViewManager.getActiveView());
				String[] msg = { cd.getStatus().getDisplayString() };
				MessageBoxPlus.showMessageDialog(myParent, msg, myTitle, MessageBoxPlus.WARNING_MESSAGE);
				if (verifyDialog != null) {
					verifyDialog.dispose();
				}
				return;
			}
			
			if (arrayType == 1) {
				cd.setDiskDescriptors(saveDescriptors);
			}
			
			cd.setLabel(arrayName);
			cd.setStripeSize(stripeSize);
			cd.setSpares(spares);
	
			// Disable all toolbar, menu, and context menu cmds in the view controller
			((StorageSubsystemNodeFacet)controllerFacet).disableAllCmds(true);
	
			// Create a new thread and start it
			CoordinatorThread thread = null;
			// The completion handler receives the facet, the active view, the verification dialog
			// and the bundle, so it can report the outcome after this dialog is gone.
			thread = new CoordinatorThread(new CreateArrayThread(ai, cd, subsysInstance, arrayParams, new CreateArrayCompletionHandler(controllerFacet, ViewManager.getActiveView(), verifyDialog, bundle)));
			// bind() is called on the thread before start().
			thread.bind();
			thread.start();
			
		} catch (Exception e) {
			// An exception only restores the cursor. The finally block runs on every exit,
			// including the early return above, so this dialog is always disposed and the active
			// flag cleared.
			AFCursor.restoreCursor(ViewManager.getActiveView());
		} finally {
			// Dispose of self
			//
			dispose();
			dialogActive = false;
		}
		return;
	}

    
    static Class loadClass (String className) {
		try {
			// A missing class becomes NoClassDefFoundError, an unchecked error, so the
			// static-cache expressions in field initializers need no try block.
			return Class.forName(className);
		} catch (ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}

	/**
	*  Create the Disk and tabbed sections of the VerifyCreateArrayDialog.
	*/
	public VerifyCreateArrayDialog createVerifyDialog(Sequence diskDescriptors) 
	{
		// Builds the tabs for the verification dialog in display order: copy direction (type 1
		// only), container, cache (if either cache setting is supported) and file system (if
		// supported). It then fills the container tab with the name, type, size and RAID 5
		// creation method.
		Vector panels = new Vector();
		
		// For type 1 the first two descriptors form the copy-direction panel, so at least two
		// disks must be assigned; the panel is kept in raid1Panel for buildButtonPressed.
		if (arrayType == 1) {
			Object[] diskArray = ((AbstractCollection)diskDescriptors).toArray();
			DiskDescriptor disk1 = (DiskDescriptor)diskArray[0];
			DiskDescriptor disk2 = (DiskDescriptor)diskArray[1];
			raid1Panel = new VerifyRaid1DirectionPanel(subsysInstance, disk1, disk2);
	    	
			TabPaneDefinition raid1Pane = new TabPaneDefinition(
					bundle.getString("copyDirection.tab"), raid1Panel);
			
			panels.add(raid1Pane);
		}
		
		VerifyArrayPanel arrayPanel;
		arrayPanel = new VerifyArrayPanel();
		arrayPanel.populatePanel();					
		TabPaneDefinition arrayPane = new TabPaneDefinition(
				bundle.getString("container.tab"), arrayPanel);
		panels.add(arrayPane);
		
		// The cache tab appears if either the read-cache or the write-cache setting can be
		// changed.
		if (subsysInstance.isReadCacheSettingSupported() || subsysInstance.isWriteCacheSettingSupported()) {
			VerifyCachePanel cachePanel;
			cachePanel = new VerifyCachePanel(subsysInstance);

			cachePanel.populatePanel();					

			TabPaneDefinition cachePane = new TabPaneDefinition(
					bundle.getString("cache.tab"), cachePanel);
			panels.add(cachePane);
		}
		
		if (subsysInstance.isFilesystemCapable()) {
			VerifyFileSystemPanel fileSystemPanel;
			fileSystemPanel = new VerifyFileSystemPanel();
			fileSystemPanel.populatePanel();			
			
			TabPaneDefinition fileSystemPane = new TabPaneDefinition(
					bundle.getString("filesystem.tab"), fileSystemPanel);
			panels.add(fileSystemPane);
		}
	
		// The dialog is built from the panel list before the container tab is filled; arrayPanel
		// is the same object held by the tab, so the values set below still appear.
		VerifyCreateArrayDialog dialog = new VerifyCreateArrayDialog(myParent, panels);
		
		ArrayDefaultsSettings ads;
		ads = ArrayDefaultsSettings.retrieveArrayDefaultsSettings();
		
		arrayPanel.setArrayName(((JTextComponent)arrayNameField).getText());
		arrayPanel.setArrayType(Container.getTypeString(arrayType));
		// The size line is filled from the custom value only when the custom radio is selected;
		// without custom sizing the max-size label's text is shown.
		if ( customRadio != null ) {
			if ( customRadio.isSelected() == true ) {
				arrayPanel.setArraySize(StorageSpace.spaceToString(customSizeInBytes()));
			}
		} else {
			arrayPanel.setArraySize(maxSizeLabel.getText());
		}
		
		// Each row of getSupportedRAID5CreationMethods pairs an Integer code with a display
		// string; the row whose code equals the stored default supplies the label.
		if ( arrayType == 4 ) {
			Object[][] methods = subsysInstance.getSupportedRAID5CreationMethods();
			int index = 0; 
			for( index=0; index<methods.length; index++ ) {
				Integer method = (Integer)methods[index][0];
				if ( method.intValue() == ads.getRaid5Creation() ) {
					break;
				}
			}
			arrayPanel.setRaid5CreateType((String)methods[index][1]);
		} else {
			arrayPanel.setRaid5CreateType(bundle.getString("notApplicable.text"));
		}
		
		return dialog;
	}

	protected long customSizeInBytes()
	{
		// Returns the requested size in bytes, or 0 when the custom radio is missing or
		// unselected, the text is empty, or no unit is chosen. Example: 1.5 with MB selected gives
		// 1.5 * 1048576 = 1572864 bytes.
		if (customRadio != null) {
			if (customRadio.isSelected() == true) {
				final long BYTES  = 1L;
				final long KBYTES = 1024L * BYTES;
				final long MBYTES = 1024L * KBYTES;
				final long GBYTES = 1024L * MBYTES;
				final long TBYTES = 1024L * GBYTES;
				// Positions match the units combo items B, KB, MB, GB and TB, so the combo index
				// picks the multiplier.
				double[] units = { BYTES, KBYTES, MBYTES, GBYTES, TBYTES };
				String customSizeString;
				// A NullPointerException while reading the field text is treated as no size,
				// returning 0.
				try {
					customSizeString = new String(((JTextComponent)customSizeField).getText());
				} catch (NullPointerException e) {
					return 0;
				}

				int index = sizeUnitsCombo.getSelectedIndex();
				if (index == -1 || customSizeString.length() == 0) {
					return 0;
				}
				// DecimalField allows up to two fraction digits; the product is a double and the
				// cast to long drops any fraction of a byte.
				double dsize = customSizeField.getValue() * units[index];
				return (long)dsize;
			} 
		}
		return 0;
	}	

	/**
	*  This method converts a Sequence of DiskDescriptors to 
	*  a Sequence of DriveCellInformations.
	*/
	protected Sequence descriptorsToDCIs(Sequence descriptorSequence)
	{
		// Keeps only disks that can take part in a new array and turns each into a
		// DriveCellInformation for the disk selection panel. It applies the same filter as
		// findDiskDescriptors.
		Sequence dciSequence = new Sequence();
		
		Iterator iter = descriptorSequence.iterator();
		while (iter.hasNext()) {
			DiskDescriptor dd = (DiskDescriptor)iter.next();
			
			HardDiskUnit disk = dd.getDisk();
			// If the disk is not available for array and is initialized
			// don't put it into the list.  It will be either a disk
			// that is already in an array, an assigned spare, a pool spare,
			// or a disk with zero allocatable space.  Disks having zero 
			// allocatable space should be included when uninitialized.
			if (!disk.isAvailableForArray() && disk.isInitialized()) {
				continue;
			}

			// Disks with any pending task are skipped so they are not offered for a new array.
			if (!((AbstractCollection)((LogicalElement)disk).getTasks()).isEmpty()) {
				continue;
			}

			DriveCellInformation dci;
			dci = DriveCellInformation.descriptorToDCI(dd);
			dciSequence.add(dci);
		}
			
		return dciSequence;
	}	
	
	/**
	*  Display the Array Defaults dialog so that the user can
	*  override the defaults.
	*/
	protected void displayArrayDefaultsDialog(String title, boolean useListener)
	{
		ArrayDefaultsDialog adDialog;
		// Opened from the Set Defaults button; the ArrayDefaultsDialog is built with this dialog's
		// parent frame and subsystem.
		adDialog = new ArrayDefaultsDialog(myParent, subsysInstance);
	}
	
	/**
	*
	* Tell the view that this child window goes away
	*/
	public void dispose()
	{
		// Pairs with incrementChildCount in the constructor, so the view's child count stays
		// balanced however the dialog closes.
		if (parentView != null ) {
			parentView.decrementChildCount();
		}
		dialogActive = false;
		super.dispose();
	}
	
	
	/**
	*  This method is called by the finializer to mark our instance as inactive.
	*/
	protected void finalize() {
		// Clears the single-instance flag if the dialog is reclaimed without going through
		// dispose.
		dialogActive = false;
	}
	
	/**
	*
	* Given a RaidSubsystem instance, this method returns a Sequence of DiskDescriptors
	* of the available disks for the controller.
	*
	* @param subsystemInstance the RaidSubsystem instance to obtain a list of available disk descriptors
	*
	* @return a Sequence of DiskDescriptors of the available disks
	*/
	public static Sequence findDiskDescriptors(RaidSubsystem subsystemInstance)
	{
		// Walks every device interface of the subsystem and every device on it, collecting hard
		// disks that are free for a new array and have no pending tasks.
		IdentitySet interfaceSet = ((Subsystem)subsystemInstance).getDeviceInterfaces();
		
		Sequence diskDescriptors = new Sequence();
		
		Iterator interfaces = interfaceSet.iterator();
		while (interfaces.hasNext()) {
			DeviceInterface deviceInterface = (DeviceInterface)interfaces.next();
			
			// The interface number is recorded on each descriptor as its channel number.
			int channelNumber = deviceInterface.getInterfaceNumber();
			
			IdentitySet deviceSet = deviceInterface.getDeviceSet();
			Iterator devices = deviceSet.iterator();
			while (devices.hasNext()) {
				Object device = devices.next();
				// Only HardDiskUnit devices become descriptors; other device types on the
				// interface are ignored.
				if (device instanceof HardDiskUnit) {
					HardDiskUnit disk = (HardDiskUnit)device;

					// If the disk is not available for array and is initialized
					// don't put it into the list.  It will be either a disk
					// that is already in an array, an assigned spare, a pool spare,
					// or a disk with zero allocatable space.  Also, we don't want the
					// disks that already have tasks pending for them.
					if (!disk.isAvailableForArray() && disk.isInitialized()) {
						continue;
					}

					// A disk with any pending task is left out, even if it is otherwise available.
					if (!((AbstractCollection)((LogicalElement)disk).getTasks()).isEmpty()) {
						continue;
					}

					DiskDescriptor descriptor = new DiskDescriptor((HardDiskUnit)device);
					descriptor.setChannelNumber(channelNumber);
					diskDescriptors.add(descriptor);
				}
			}
		}
		
		return diskDescriptors;
	}

	protected void initializeControls() 
	{
		// At least one supported type is expected, since index 0 is used below as the fallback
		// selection.
		supportedRaidTypes = subsysInstance.getSupportedRaidTypes();

		int selectedIndex = 0;

		// Spare controls are hidden when the subsystem has no assigned-spare support.
		if (subsysInstance.isAssignedSpareSupport()) {
			diskSelectionPanel.setVisibleSparesState(true);
		} else {
			diskSelectionPanel.setEnableSparesState(false);
			diskSelectionPanel.setVisibleSparesState(false);
		}

		for (int index=0; index<supportedRaidTypes.length; index++) {
			String arrayTypeString = Container.getTypeString(supportedRaidTypes[index]);

			arrayTypesCombo.addItem(arrayTypeString);

			// The stored type from the sticky settings picks the initial selection; the last
			// matching index wins, and index 0 is used when none matches. Spares are enabled for
			// that type unless its code is 0 or 7.
			if (supportedRaidTypes[index] == stickySettings.getArrayType()) {
				selectedIndex = index;
				if (supportedRaidTypes[index] != 0 && supportedRaidTypes[index]
						!= 7) {
					diskSelectionPanel.setEnableSparesState(true);
				} else {
					diskSelectionPanel.setEnableSparesState(false);
				} 
			} 
		} 
		
		// Selecting before the combo listener is added keeps ArrayTypesComboListener from running
		// for this initial choice, so the panels are set up explicitly just below.
		arrayTypesCombo.setSelectedIndex(selectedIndex);
		
		arrayType = supportedRaidTypes[selectedIndex];
		diskSelectionPanel.setArrayType(arrayType);
		characteristicsPanel.setCharacteristics(arrayType);
		// The listener is added only now, so later user selections update arrayType, the
		// characteristics panel and the disk panel.
		arrayTypesComboListener = new ArrayTypesComboListener();
		arrayTypesCombo.addItemListener(arrayTypesComboListener);
		
        this.pack();
		// Packs first so the layout holds all controls, then runs the first validation to fill the
		// status line and set the Build button's state.
		adjustUI(null);

		return;
	}

	/**
	*  This routine returns a boolean indicating if this
	*  dialog is active or not.
	*/
	public static boolean isDialogActive()
	{
		// Lets callers check whether an instance is already open, since the flag is static and
		// shared by all instances.
		return dialogActive;
	}
	
	/**
	*
	* Process item state changes that take place in the array size panel.
	*
	* @param e the event returned from the size panel.
	*/
	public void itemStateChanged(ItemEvent e)
	{
		// Any size radio or unit change, in either direction, re-runs validation.
		adjustUI(null);
		return;
	}
	
	private void notifyListeners(String actionCommand)
	{
		// Report the action back to the registered listener, if any.
		//
		if ( this.myListener != null ) {
			// A null command is sent as an empty string, so the listener always receives a
			// non-null action command.
			if ( actionCommand == null ) {
				actionCommand = new String("");
			} 
			this.myListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
		}
	}
	
	/**
	*
	* Set the name of the array.
	*
	* @param newName the name to set the array to */
	public void setArrayName(String newName)
	{
		arrayNameField.setText(newName);
	}
	
	
	/**
	*  Set the index of a specified array type.
	*
	* @param index the index of the array type.
	*/
	public void setArrayTypeIndex(int index)
	{
		// If the index differs from the current one, the combo listener also updates arrayType and
		// the disk panel; the characteristics are set here directly as well.
		arrayTypesCombo.setSelectedIndex(index);
		characteristicsPanel.setCharacteristics(supportedRaidTypes[index]);
	}

	/**
	* Set the list of all assigned disk descriptors.
	* 
	* @param assignList the sequence of assigned disk descriptors.
	*/
	public void setAssignedList(Sequence assignList) 
	{
		// Unusable or busy disks are filtered out by descriptorsToDCIs before the panel sees them,
		// then the selection is re-validated.
		diskSelectionPanel.setAssignedList(descriptorsToDCIs(assignList));
		adjustUI(null);
	}
	
	/**
	* Set the list of all Available disk descriptors.
	* 
	* @param availList the Sequence of available disk descriptors.
	*/
	public void setAvailableList(Sequence availList) 
	{
		// Same filtering and re-validation as setAssignedList, applied to the available side.
		diskSelectionPanel.setAvailableList(descriptorsToDCIs(availList));
		adjustUI(null);
		return;
	}


	/**
	*  Set the list of selected disks.
	*
	* @param selectedList the list of selected disks.
	*/
	public void setSelectedList(Sequence selectedList) 
	{
		// Takes a Sequence of HardDiskUnit objects, not descriptors. It puts them on the assigned
		// side, offers to initialize uninitialized ones, leaves out disks that cannot be used, and
		// rebuilds the available side from the subsystem's current disks.
		boolean cannotUseAllDrives = false;
		Sequence disksWithZeroSpace = new Sequence();
		Sequence disksUninitialized = new Sequence();
		Iterator drive;
		DiskDescriptor dd;

		// Uninitialized disks are checked first, so a disk that is both uninitialized and
		// unavailable counts only as uninitialized.
		drive = selectedList.iterator();
		while (drive.hasNext()) {
			HardDiskUnit hdu = (HardDiskUnit)drive.next();
			if (!hdu.isInitialized()) {                               
				disksUninitialized.add(new DiskDescriptor(hdu));
				cannotUseAllDrives = true;
			} else if (!hdu.isAvailableForArray()) {
				disksWithZeroSpace.add(new DiskDescriptor(hdu));
				cannotUseAllDrives = true;
			}
		}

		if (cannotUseAllDrives) {
			// Each listed disk appears as its name in parentheses followed by the manufacturer and
			// model of its physical drive, one per line.
			if (!((AbstractCollection)disksUninitialized).isEmpty()) {
				Object[] disks = ((AbstractCollection)disksUninitialized).toArray();
				String listOfDisks = new String("\n");
				for (int index=0; index<disks.length; index++) {
					HardDiskUnit hdu = ((DiskDescriptor)disks[index]).getDisk();
					PhysicalDiskDrive physDisk = (PhysicalDiskDrive)
						((ManagedSystemElement)hdu).getPhysicalFacet();
					String name = new String("(" + ((NamedObject)hdu).getName() + ")" + " " +
						((PhysicalElement)physDisk).getManufacturer() +
						((PhysicalElement)physDisk).getModel() +
						"\n");
					listOfDisks = listOfDisks.concat(name);
				}
				listOfDisks = listOfDisks.concat("\n");
				String[] messages = {
					bundle.getString("someNotInitialized.text"), listOfDisks,
					bundle.getString("initializeQuestion.text"),
					bundle.getString("initializeWarning.text")};
				// If the message box throws, status keeps this starting value and is then compared
				// with YES_OPTION.
				int status = 1;
				try {
					status = MessageBoxPlus.showOptionDialog(
							myParent, messages,
							bundle.getString("notInitialized.title"),
							MessageBoxPlus.WARNING_MESSAGE,
							MessageBoxPlus.YES_NO_FORMAT);
				} catch(MessageBoxPlusException e) {}

				// Initializes the listed disks under a wait cursor. A disk whose initialization
				// succeeds is removed from disksUninitialized, so it is assigned below; failures
				// stay excluded.
				if (status == MessageBoxPlus.YES_OPTION) {
					AFCursor.waitCursor(ViewManager.getActiveView());
					// Walking backwards keeps the remaining indices of disksUninitialized lined up
					// with the disks array after each removeElementAt.
					for (int index=disks.length-1; index>=0; index--) {
						HardDiskUnit hdu = ((DiskDescriptor)disks[index]).getDisk();
						Status initStatus = hdu.initialize(true);
						if (initStatus.getPrimaryStatus() == Status.STS_SUCCESS) {
							disksUninitialized.removeElementAt(index);
						}
					}
					AFCursor.restoreCursor(ViewManager.getActiveView());
				}
			}
			// Disks with no usable space are only reported; they are never assigned.
			if (!((AbstractCollection)disksWithZeroSpace).isEmpty()) {
				Object[] disks = ((AbstractCollection)disksWithZeroSpace).toArray();
				String listOfDisks = new String("\n");
				for (int index=0; index<disks.length; index++) {
					HardDiskUnit hdu = ((DiskDescriptor)disks[index]).getDisk();
					PhysicalDiskDrive physDisk = (PhysicalDiskDrive)
							((ManagedSystemElement)hdu).getPhysicalFacet();
					String name = new String("(" + ((NamedObject)hdu).getName() + ")" + " " +
							((PhysicalElement)physDisk).getManufacturer() +
							((PhysicalElement)physDisk).getModel() +
							"\n");
					listOfDisks = listOfDisks.concat(name);
				}
				listOfDisks = listOfDisks.concat("\n");
				String[] messages = {
					bundle.getString("zeroDiskSpace.text"), listOfDisks,
					bundle.getString("disksNotUsed.text")};
				try {
					MessageBoxPlus.showOptionDialog(
							myParent, messages,
							bundle.getString("zeroDiskSpace.title"),
							MessageBoxPlus.INFORMATION_MESSAGE,
							MessageBoxPlus.OK_FORMAT);
				} catch(MessageBoxPlusException e) {}
			}
		}

		// The available side is rebuilt from a fresh scan of the subsystem, minus disks placed on
		// the assigned side.
		Sequence availableDiskDescriptors = findDiskDescriptors(subsysInstance);
		Sequence selectedDCIs = new Sequence();

		drive = selectedList.iterator();
		while (drive.hasNext()) {
			dd = new DiskDescriptor((HardDiskUnit)drive.next());
			// This relies on contains matching a newly built DiskDescriptor against the stored
			// ones for the same disk.
			if (!disksWithZeroSpace.contains(dd) && !disksUninitialized.contains(dd)) {
				selectedDCIs.add(new DriveCellInformation(dd, 5));
				// A disk moved to the assigned side is removed from the available list so it is
				// not shown twice.
				if (availableDiskDescriptors.contains(dd)) {
					availableDiskDescriptors.remove(dd);
				}
			}
		}

		diskSelectionPanel.setAssignedList(selectedDCIs);

		Sequence availableDCIs = new Sequence();
		Iterator iter = availableDiskDescriptors.iterator();
		while (iter.hasNext()) {
			dd = (DiskDescriptor)iter.next();
			HardDiskUnit disk = dd.getDisk();

			// The available side again keeps only disks that are available or still uninitialized.
			if ((disk.isAvailableForArray() || !disk.isInitialized())) {
				availableDCIs.add(DriveCellInformation.descriptorToDCI(dd));
			}
		}

		diskSelectionPanel.setAvailableList(availableDCIs);

		// Re-validates after both lists change, updating counts, sizes and the Build button.
		adjustUI(null);
	}

	static class TopMainPanel extends JPanel 
	{
		/**
		 * Builds the upper area: the parameter grid in the centre and the button column on the
		 * east. Its constructors fill fields of the dialog directly, so it must be built before
		 * initializeControls runs.
		 */
		private final AdvancedCreateArrayDialog dialog;
		
		JPanel arrayParmsPanel;
		JPanel buttonPanel;

		JPanel arrayNamePanel;
		JPanel arraySizePanel;
		JPanel arrayInfoPanel;
		JPanel arrayDetailsPanel;

		public TopMainPanel(AdvancedCreateArrayDialog dialog) {
			this.dialog = dialog;
			setLayout(new BorderLayout(3,3));
			
			arrayParmsPanel = createArrayParmsPanel();
			buttonPanel = new ButtonPanel(dialog);
			buttonPanel.setBorder(new EmptyBorder(5,4,0,0));
			
			// add the panels we just made
			add(arrayParmsPanel, BorderLayout.CENTER);
			add(buttonPanel, BorderLayout.EAST);
		}

		private JPanel createArrayInfoPanel() 
		{
			// Creates the dialog's arrayInfoLabel with the blank icon and a fixed preferred size
			// from the bundle, so the layout does not jump when messages change.
			JPanel panel = new JPanel();
			panel.setLayout(new BorderLayout());

			// This panel contains the array information i.e. disk capacity
			//
			CompoundBorder cb = new CompoundBorder(
								new EmptyBorder(0,0,1,0),
								new TitledBorder(dialog.bundle.getString("arrayInfo.title")));

			panel.setBorder(cb);

			// create a label to hold all the information
			//
			dialog.arrayInfoLabel = new MultiLineLabel(" ");
			dialog.arrayInfoLabel.setFont(UIConstants.TEXT_FONT);
			dialog.arrayInfoLabel.setIcon(dialog.blankIcon);
			dialog.arrayInfoLabel.setPreferredSize(dialog.bundle.getDimension("arrayInfoLabel.size"));
			panel.add(dialog.arrayInfoLabel, BorderLayout.CENTER);

			return panel;
		}

		private JPanel createArrayNamePanel() 
		{
			JPanel panel = new JPanel();

			TwoColumnLayout layout = new TwoColumnLayout(false);
			layout.setAVInsets(new Insets(0, 0, 3, 0));
			panel.setLayout(layout);

			// create the label for array name
			//
			JLabel label = new JLabel(dialog.bundle.getString("arrayName.label"));
			label.setFont(UIConstants.PROPERTY_LABEL_FONT);
			// Labels are set to black except in the reconfigure subclass.
			if (!(dialog.createDialogInstance instanceof AdvancedReconfigureArrayDialog)) {
				label.setForeground(Color.black);
			}
			panel.add(label);

			// create the array name field, restrict to 16 characters
			//
			dialog.arrayNameField = new TextFieldPlus();
			// The array name is limited to 16 characters in the field itself.
			dialog.arrayNameField.setMaximumLength(16);
			((JTextField)dialog.arrayNameField).setFont(UIConstants.TEXT_FONT);
			panel.add(dialog.arrayNameField);

			// create the label for array type
			//
			label = new JLabel(dialog.bundle.getString("arrayType.label"));
			label.setFont(UIConstants.PROPERTY_LABEL_FONT);
			if (!(dialog.createDialogInstance instanceof AdvancedReconfigureArrayDialog)) {
				label.setForeground(Color.black);
			}
			panel.add(label);

			dialog.arrayTypesCombo = new JComboBox();
			dialog.arrayTypesCombo.setFont(UIConstants.COMBOBOX_FONT);
			dialog.arrayTypesCombo.setPreferredSize(dialog.bundle.getDimension("arrayTypeCombo.size"));
			panel.add(dialog.arrayTypesCombo);
			
			
			// The stripe-size row exists only for the reconfigure subclass and only when the
			// subsystem allows stripe changes; buildButtonPressed checks stripeSizeCombo for null
			// for this reason.
			if ((dialog.createDialogInstance instanceof AdvancedReconfigureArrayDialog) &&
					(dialog.subsysInstance.isReconfigStripeSizeChangeable() == true)) {
				 
				// Create the Stripe Size label
				//
				dialog.stripeSizeLabel = new JLabel(dialog.bundle.getString("stripeSize.label"));
				dialog.stripeSizeLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
				dialog.stripeSizeLabel.setForeground(Color.black);
        		panel.add(dialog.stripeSizeLabel);
        		dialog.stripeSizeCombo = new JComboBox();
				dialog.stripeSizeCombo.setFont(UIConstants.COMBOBOX_FONT);
				dialog.stripeSizeCombo.setPreferredSize(dialog.bundle.getDimension("stripeSizeCombo.size"));
				panel.add(dialog.stripeSizeCombo);
			}
			
		 	return panel;
		}

		private JPanel createArrayParmsPanel() 
		{
			JPanel panel = new JPanel();
			GridBagLayout layout = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			panel.setLayout(layout);

			// add array name panel
			//
			arrayNamePanel = createArrayNamePanel();
			arrayNamePanel.setBorder(new EmptyBorder(4,2,0,2));

			// The grid has the name panel at (0,0), the size panel at column 1 spanning rows 0 and
			// 1, the details panel at (0,1) taking the rest of column 0 and all extra space, and
			// the info panel at (1,2).
			c.gridx = 0;
			c.gridy = 0;
			c.gridheight = 1;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.BOTH;
			c.anchor = GridBagConstraints.CENTER;
			c.weightx = 0;
			c.weighty = 0;
			// GridBagLayout.setConstraints stores a copy, so reusing one constraints object is
			// fine; fields not reset, such as these insets, carry over to later components.
			c.insets = new Insets(0, 0, 0, 3);
			layout.setConstraints(arrayNamePanel, c);
			panel.add(arrayNamePanel);

			// add array info panel
			arrayInfoPanel = createArrayInfoPanel();

			// Created before ArraySizePanel, so the info label exists before any validation writes
			// to it.
			c.gridx = 1;
			c.gridy = 2;
			c.gridheight = GridBagConstraints.REMAINDER;
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.fill = GridBagConstraints.BOTH;
			c.anchor = GridBagConstraints.CENTER;
			c.weightx = 0;
			c.weighty = 0;
			layout.setConstraints(arrayInfoPanel, c);
			panel.add(arrayInfoPanel);

			// add array size panel
			arraySizePanel = new ArraySizePanel(dialog);
			
			// The size panel is built here; it creates the size radios, field, units combo and
			// max-size label on the dialog.
			c.gridx = 1;
			c.gridy = 0;
			c.gridheight = 2;
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.fill = GridBagConstraints.BOTH;
			c.anchor = GridBagConstraints.CENTER;
			c.weightx = 0;
			c.weighty = 0;
			layout.setConstraints(arraySizePanel, c);
			panel.add(arraySizePanel);
        
			// add array details 
			arrayDetailsPanel = new ArrayDetailsPanel(dialog);
			
			// Only this cell has non-zero weights, so it takes all extra width and height when the
			// dialog is resized.
			c.gridx = 0;
			c.gridy = 1;
			c.gridheight = GridBagConstraints.REMAINDER;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.BOTH;
			c.anchor = GridBagConstraints.CENTER;
			c.weightx = 1;
			c.weighty = 1;
			c.insets = new Insets(0, 0, 0, 3);
			layout.setConstraints(arrayDetailsPanel, c);
			panel.add(arrayDetailsPanel);

			return panel;
		}
	} 

	static class ArraySizePanel extends JPanel 
	{
		/**
		 * The dialog whose size widgets this panel creates and stores.
		 */
		private final AdvancedCreateArrayDialog dialog;
		
		public ArraySizePanel(AdvancedCreateArrayDialog dialog) {
			this.dialog = dialog;

			// The reconfigure variant adds a current-size row and a same-size radio.
			boolean isReconfig = false;
			if (dialog.createDialogInstance instanceof AdvancedReconfigureArrayDialog) {
				isReconfig = true;
			}

			this.setBorder(dialog.arraySizePanelBorder);
	
			GridBagLayout gbl = new GridBagLayout();
			this.setLayout(gbl);
	
			GridBagConstraints gbc = new GridBagConstraints();
	
			// Create the maximum/current size label
			//
			dialog.maxSizeLabel = new JLabel(" ");
    		dialog.maxSizeLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
			dialog.maxSizeLabel.setFont(UIConstants.TEXT_FONT);

			// The max-size label sits to the right of the first option in row 0 and spans the
			// remaining columns.
			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.gridheight = 1;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.insets = new Insets(0, 0, 0, 2);
			gbc.weightx = 0;
			gbc.weighty = 0;
			gbl.setConstraints(dialog.maxSizeLabel, gbc);
			add(dialog.maxSizeLabel);

        	// Create the current size field
			//
			if (isReconfig) {
				// Placed in row 2 beside the same-size option, or beside the current-size label
				// when custom sizing is off.
				dialog.currentSizeLabel = new JLabel(" ");
    			dialog.currentSizeLabel.setBorder(new BevelBorder(BevelBorder.LOWERED));
				dialog.currentSizeLabel.setFont(UIConstants.TEXT_FONT);

				gbc.gridx = 1;
				gbc.gridy = 2;
				gbc.gridheight = GridBagConstraints.REMAINDER;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.anchor = GridBagConstraints.CENTER;
				gbc.insets = new Insets(0, 0, 0, 2);
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbl.setConstraints(dialog.currentSizeLabel, gbc);
				add(dialog.currentSizeLabel);
			}

			// With custom sizing, the rows are: use max with the max label, custom with field and
			// units, and for reconfigure, same size. Without it, static labels are shown instead.
			if (dialog.subsysInstance.isCustomSizeCapable()) {
				// Create radio button for using the maximum amount of space for this RAID level
				//
				dialog.useMaxRadio = new JRadioButton(dialog.bundle.getString("useMax.button"));
				dialog.useMaxRadio.setFont(UIConstants.PROPERTY_LABEL_FONT);
				gbc.gridx = 0;
				gbc.gridy = 0;
				gbc.gridheight = 1;
				gbc.gridwidth = 1;
				gbc.fill = GridBagConstraints.NONE;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbl.setConstraints(dialog.useMaxRadio, gbc);
				add(dialog.useMaxRadio);
        

				// Create radio button for customize array size option
				//
				dialog.customRadio = new JRadioButton(dialog.bundle.getString("customize.button"));
				dialog.customRadio.setFont(UIConstants.PROPERTY_LABEL_FONT);
				gbc.gridx = 0;
				gbc.gridy = 1;
				// Outside reconfigure the custom row is the last row, so it takes the remaining
				// height.
				if (isReconfig) {
					gbc.gridheight = 1;
				} else {
					gbc.gridheight = GridBagConstraints.REMAINDER;
				}
				gbc.gridwidth = 1;
				gbc.fill = GridBagConstraints.NONE;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbl.setConstraints(dialog.customRadio, gbc);
				add(dialog.customRadio);
			
				// Grouping the radios makes them exclusive, so selecting custom deselects use max.
				dialog.sizeGroup = new ButtonGroup();
				dialog.sizeGroup.add(dialog.useMaxRadio);
				dialog.sizeGroup.add(dialog.customRadio);
    	        
				// Create custom size field and custom size combo box and labels
				//
				NumberFormat numberFormat = NumberFormat.getNumberInstance();
				// Size entry allows at most two fraction digits, for example 1.25 GB.
				numberFormat.setMaximumFractionDigits(2);
				dialog.customSizeField = new DecimalField( 0, 10, numberFormat); 
				((JTextField)dialog.customSizeField).setFont(UIConstants.TEXT_FONT);
				((JComponent)dialog.customSizeField).setPreferredSize(dialog.bundle.getDimension("customSizeField.size"));
				dialog.customSizeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
				gbc.gridx = 1;
				gbc.gridy = 1;
				if (isReconfig) {
					gbc.gridheight = 1;
				} else {
					gbc.gridheight = GridBagConstraints.REMAINDER;
				}
				gbc.gridwidth = 1;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.anchor = GridBagConstraints.CENTER;
				gbc.weightx = 1;
				gbc.weighty = 0;
				gbl.setConstraints(dialog.customSizeField, gbc);
				add(dialog.customSizeField);
        
				dialog.sizeUnitsCombo = new JComboBox();
        
				// Column 3 holds the units; the insets set here replace the earlier right-only
				// padding for this and later components.
				gbc.gridx = 3;
				gbc.gridy = 1;
				if (isReconfig) {
					gbc.gridheight = 1;
				} else {
					gbc.gridheight = GridBagConstraints.REMAINDER;
				}
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				gbc.fill = GridBagConstraints.NONE;
				gbc.anchor = GridBagConstraints.CENTER;
				gbc.insets = new Insets(0, 2, 0, 2);
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbl.setConstraints(dialog.sizeUnitsCombo, gbc);
        
				dialog.sizeUnitsCombo.setPreferredSize(dialog.bundle.getDimension("arraySizeComboBox.size"));

				// The order B, KB, MB, GB, TB must match the units array in customSizeInBytes.
				dialog.sizeUnitsCombo.addItem(dialog.bundle.getString("B.text"));
				dialog.sizeUnitsCombo.addItem(dialog.bundle.getString("KB.text"));
				dialog.sizeUnitsCombo.addItem(dialog.bundle.getString("MB.text"));
				dialog.sizeUnitsCombo.addItem(dialog.bundle.getString("GB.text"));
				dialog.sizeUnitsCombo.addItem(dialog.bundle.getString("TB.text"));
				// MB is the default unit.
				dialog.sizeUnitsCombo.setSelectedIndex(2);
        
				dialog.sizeUnitsCombo.setFont(UIConstants.COMBOBOX_FONT);
				this.add(dialog.sizeUnitsCombo);

				if (isReconfig) {
					// Radio button for same size option.
					//
					dialog.sameSizeRadio = new JRadioButton(dialog.bundle.getString("sameSize.button"));
					// Added to the same group so same size, use max and custom are mutually
					// exclusive.
					dialog.sameSizeRadio.setFont(UIConstants.PROPERTY_LABEL_FONT);
					gbc.gridx = 0;
					gbc.gridy = 2;
					gbc.gridheight = GridBagConstraints.REMAINDER;
					gbc.gridwidth = 1;
					gbc.fill = GridBagConstraints.NONE;
					gbc.anchor = GridBagConstraints.WEST;
					gbc.weightx = 0;
					gbc.weighty = 0;
					gbl.setConstraints(dialog.sameSizeRadio, gbc);
					add(dialog.sameSizeRadio);
					dialog.sizeGroup.add(dialog.sameSizeRadio);
				}
			} else {
        
				// if we are not custom size then show this label
				//
				JLabel label;
				// Without custom sizing only the maximum size is shown, and the label gets a fixed
				// preferred size.
				label = new JLabel(dialog.bundle.getString("maximumSize.label"));
				label.setFont(UIConstants.PROPERTY_LABEL_FONT);
				gbc.gridx = 0;
				gbc.gridy = 0;
				gbc.gridheight = 1;
				gbc.gridwidth = 1;
				gbc.fill = GridBagConstraints.NONE;
				gbc.anchor = GridBagConstraints.WEST;
				gbc.weightx = 0;
				gbc.weighty = 0;
				gbl.setConstraints(label, gbc);
				add(label);
        	
				dialog.maxSizeLabel.setPreferredSize(dialog.bundle.getDimension("maxSizeField.size"));

				if (isReconfig) {
					label = new JLabel(dialog.bundle.getString("currentArraySize.label"));
					label.setFont(UIConstants.PROPERTY_LABEL_FONT);
					gbc.gridx = 0;
					gbc.gridy = 2;
					gbc.gridheight = GridBagConstraints.REMAINDER;
					gbc.gridwidth = 1;
					gbc.fill = GridBagConstraints.NONE;
					gbc.anchor = GridBagConstraints.WEST;
					gbc.weightx = 0;
					gbc.weighty = 0;
					gbl.setConstraints(label, gbc);
					add(label);
        			
					// currentSizeLabel was created above under the same reconfigure condition, so
					// it is non-null here.
					dialog.currentSizeLabel.setPreferredSize(dialog.bundle.getDimension("maxSizeField.size"));
				}
			}
		}
	}

	static class ArrayDetailsPanel extends JPanel 
	{
		private final AdvancedCreateArrayDialog dialog;
		public ArrayDetailsPanel(AdvancedCreateArrayDialog dialog) {
			this.dialog = dialog;
			this.setLayout(new BorderLayout());
			this.setBorder(new TitledBorder(dialog.bundle.getString("arrayDetails.title")));

			// Creates the dialog's characteristicsPanel, which initializeControls and the type
			// listener then update for each type.
			dialog.characteristicsPanel = new ArrayCharacteristicsPanel(dialog.controllerFacet);
			add(dialog.characteristicsPanel, BorderLayout.CENTER);

			dialog.pack();
		}
    
		/**
		 * The preferred size comes from the bundle rather than the panel's contents.
		 */
		public Dimension getPreferredSize()
		{
			return dialog.bundle.getDimension("detailPanel.size");
		}
	}

	static class ButtonPanel extends JPanel 
	{
		private final AdvancedCreateArrayDialog dialog;
		
		public ButtonPanel(AdvancedCreateArrayDialog dialog) {
			this.dialog = dialog;

			// Build, Cancel and Help are stacked at the top, and Set Defaults is kept apart at the
			// bottom.
			this.setLayout(new BorderLayout(3, 3));

			// put build, cancel, & help in its own panel
			JPanel topPanel = new JPanel();
			topPanel.setLayout(new GridLayout(0, 1, 3, 3));

			// Build Array button
			//
			dialog.buildButton = new JButton(dialog.bundle.getString("buildArray.button"));
			// The bundle must store each accelerator key as a Character object, or this cast fails
			// while the dialog is being built.
			dialog.buildButton.setMnemonic(((Character)dialog.bundle.getObject("buildArray.button.accel")).charValue());
			dialog.buildButton.setIcon(dialog.images.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getCmdIconName("OK", IconSpec.MEDIUM)));
			dialog.buildButton.setToolTipText(dialog.bundle.getString("buildArray.button.tooltip"));

			// Cancel button
			//
			dialog.cancelButton = new JButton(dialog.bundle.getString("cancel.button"));
			dialog.cancelButton.setMnemonic(((Character)dialog.bundle.getObject("cancel.button.accel")).charValue());
			dialog.cancelButton.setIcon(dialog.images.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getCmdIconName("Cancel", IconSpec.MEDIUM)));
			dialog.cancelButton.setToolTipText(dialog.bundle.getString("cancel.button.tooltip"));

			// Help button
			//
    	    dialog.helpButton = new JButton(dialog.bundle.getString("help.button"));
			dialog.helpButton.setMnemonic(((Character)dialog.bundle.getObject("help.button.accel")).charValue());
			dialog.helpButton.setIcon(dialog.images.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getCmdIconName("Help", IconSpec.MEDIUM)));
			dialog.helpButton.setToolTipText(dialog.bundle.getString("help.button.tooltip"));

			// add the buttons to the panel
			topPanel.add(dialog.buildButton);
			topPanel.add(dialog.cancelButton);
			topPanel.add(dialog.helpButton);
        
			// add the panels to the ButtonPanel
			this.add(topPanel, BorderLayout.NORTH);

			// put defaults stuff in its own panel
			JPanel defaultsPanel = new JPanel();
			defaultsPanel.setLayout(new GridLayout(0, 1, 3, 3));

			// Set Defaults button
			//
			dialog.setDefaultsButton = new JButton(dialog.bundle.getString("setDefaults.button"));
			dialog.setDefaultsButton.setMnemonic(((Character)dialog.bundle.getObject("setDefaults.button.accel")).charValue());
			dialog.setDefaultsButton.setToolTipText(dialog.bundle.getString("setDefaults.button.tooltip"));

			// add to panel
			defaultsPanel.add(dialog.setDefaultsButton);
			this.add(defaultsPanel, BorderLayout.SOUTH);
		}
	}

	class BuildButtonListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent e) 
		{
			// Handles Build: it checks whether any assigned disk is already a spare, then hides
			// this dialog and shows the verification dialog wired to OK, Back and Cancel.
			AdvancedCreateArrayDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			Sequence assignedDiskDescriptors = new Sequence();
			assignedDiskDescriptors = AdvancedCreateArrayDialog.this.diskSelectionPanel.getAssignedSequence();

			boolean usingSpareForArray = false;
			StringBuffer listOfDrives = new StringBuffer("\n");
			Iterator iter = assignedDiskDescriptors.iterator();
			while (iter.hasNext()) {
				DiskDescriptor dd = (DiskDescriptor)iter.next();
				HardDiskUnit disk = dd.getDisk();
				// Assigned or pool spares are listed so the user can confirm using them in the new
				// array.
				if (disk.isAssignedSpare() || disk.isPoolSpare()) {
					usingSpareForArray = true;
					PhysicalDiskDrive physDisk = (PhysicalDiskDrive)
						((ManagedSystemElement)disk).getPhysicalFacet();
					listOfDrives.append(
						"(" + ((NamedObject)disk).getName() + ") " +
						((PhysicalElement)physDisk).getManufacturer() +
						((PhysicalElement)physDisk).getModel() +
						"\n");
				}
			}

			if (usingSpareForArray) {
				listOfDrives.append("\n");
				String[] messages = {
					AdvancedCreateArrayDialog.this.bundle.getString("alreadyOtherSpare.text"),
					listOfDrives.toString(),
					AdvancedCreateArrayDialog.this.bundle.getString("usingSpare.text"),
					AdvancedCreateArrayDialog.this.bundle.getString("useSpareQuestion.text"),
					AdvancedCreateArrayDialog.this.bundle.getString("clickNoGoesBack.text")};
				// If the question box throws, status keeps this starting value and is compared
				// with NO_OPTION.
				int status = 1;
				try {
					status = MessageBoxPlus.showOptionDialog(
							AdvancedCreateArrayDialog.this.createDialogInstance,
							messages,
							AdvancedCreateArrayDialog.this.bundle.getString("alreadyOtherSpare.title"),
							MessageBoxPlus.QUESTION_MESSAGE,
							MessageBoxPlus.YES_NO_FORMAT);
				} catch(MessageBoxPlusException ex) {
				}
				// Answering No restores the cursor and leaves the user in this dialog to change
				// the selection.
				if (status == MessageBoxPlus.NO_OPTION) {
					AdvancedCreateArrayDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					return;
				}
			}

			// The verification dialog is stored on the dialog so the OK, Back and Cancel handlers
			// and buildButtonPressed can reach it.
			AdvancedCreateArrayDialog.this.verifyDialog = AdvancedCreateArrayDialog.this.createVerifyDialog(assignedDiskDescriptors);

			// OK starts creation, Back returns here, and Cancel closes both dialogs through the
			// same listener as this dialog's Cancel button.
			JButton okButton = ((GeneralPropertyDialog)AdvancedCreateArrayDialog.this.verifyDialog).getOkButton();
			JButton backButton = AdvancedCreateArrayDialog.this.verifyDialog.getBackButton();
			JButton cancelButton = ((GeneralPropertyDialog)AdvancedCreateArrayDialog.this.verifyDialog).getCancelButton();

			// Add our verify dialog listeners for the ok, back and cancel buttons
			okButton.addActionListener(new VerifyOkListener());
			backButton.addActionListener(new VerifyBackListener());
			cancelButton.addActionListener(new CancelButtonListener());

			// This dialog is hidden, not disposed, so Back can show it again with the same
			// selections.
			AdvancedCreateArrayDialog.this.setVisible(false);
			((GeneralPropertyDialog)AdvancedCreateArrayDialog.this.verifyDialog).setVisible(true);

			// The copy-direction panel exists only for type 1 and is enabled after the
			// verification dialog is shown.
			if (AdvancedCreateArrayDialog.this.raid1Panel != null) {
				AdvancedCreateArrayDialog.this.raid1Panel.setEnabled(true);
			}

			AdvancedCreateArrayDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	class CancelButtonListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent e) 
		{
			// Shared by this dialog's Cancel and the verification dialog's Cancel, so the
			// verification dialog is closed first if it exists.
			if( AdvancedCreateArrayDialog.this.verifyDialog != null) {
				AdvancedCreateArrayDialog.this.verifyDialog.dispose();
			}
			
			AdvancedCreateArrayDialog.this.dispose();
			dialogActive = false;
		}
	}

	class CustomSizeFieldListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent e)      
		{
			// Pressing Enter in the size field re-validates.
			AdvancedCreateArrayDialog.this.adjustUI(null);
		}
	}
	
	class CustomSizeDocumentListener implements DocumentListener 
	{
		/**
		 * Plain text fields send only insert and remove events for edits, so attribute changes are
		 * ignored.
		 */
		public void changedUpdate(DocumentEvent e)
		{
		}
		
		public void insertUpdate(DocumentEvent e)
		{
			// Any edit selects the custom radio, which also fires the radio's item listener.
			AdvancedCreateArrayDialog.this.customRadio.setSelected(true);
			AdvancedCreateArrayDialog.this.adjustUI(null);
		}
		
		public void removeUpdate(DocumentEvent e) 
		{
			AdvancedCreateArrayDialog.this.customRadio.setSelected(true);
			AdvancedCreateArrayDialog.this.adjustUI(null);
		}
	}

	class DiskSelectionPanelListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e) 
		{
			// Any change reported by the disk selection panel re-validates counts and sizes.
			AdvancedCreateArrayDialog.this.adjustUI(null);
		}
	}

	class SetDefaultsButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e) 
		{
			// The title and flag are passed along to displayArrayDefaultsDialog.
			AdvancedCreateArrayDialog.this.displayArrayDefaultsDialog(AdvancedCreateArrayDialog.this.bundle.getString("arrayDefaults.title"), false);
		}
	}

	class ArrayTypesComboListener implements ItemListener 
	{
		public void itemStateChanged(ItemEvent e) 
		{
			// Only SELECTED events update the type, so the DESELECTED event for the old item
			// changes nothing.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				int index = AdvancedCreateArrayDialog.this.arrayTypesCombo.getSelectedIndex();
				if (index != -1) {
					AdvancedCreateArrayDialog.this.arrayType = AdvancedCreateArrayDialog.this.supportedRaidTypes[index];
					AdvancedCreateArrayDialog.this.characteristicsPanel.setCharacteristics(AdvancedCreateArrayDialog.this.arrayType);
					AdvancedCreateArrayDialog.this.diskSelectionPanel.setArrayType(AdvancedCreateArrayDialog.this.arrayType);
					// Spares are enabled unless the type code is 0 or 7. For those two codes, any
					// newly chosen spares trigger a warning that they will not be used.
					if (AdvancedCreateArrayDialog.this.arrayType != 0
							&& AdvancedCreateArrayDialog.this.arrayType != 7) {
						AdvancedCreateArrayDialog.this.diskSelectionPanel.setEnableSparesState(true);
					} else {
						AdvancedCreateArrayDialog.this.diskSelectionPanel.setEnableSparesState(false);
						if (AdvancedCreateArrayDialog.this.diskSelectionPanel.getNumberNewSpares() > 0) {
							String[] msg = {
								AdvancedCreateArrayDialog.this.bundle.getString("nonRedundantArray.text"),
								AdvancedCreateArrayDialog.this.bundle.getString("sparesNotUsed.text")};
							try {
								MessageBoxPlus.showMessageDialog(
										AdvancedCreateArrayDialog.this.createDialogInstance,
										msg,
										AdvancedCreateArrayDialog.this.bundle.getString("sparesNotUsed.title"),
										MessageBoxPlus.WARNING_MESSAGE);
							} catch(MessageBoxPlusException ex) {
							}
						}
					}
				}
			}

			// Runs for both the deselect and the select event, so validation happens twice per
			// type change.
			AdvancedCreateArrayDialog.this.adjustUI(null);
		}

	}

	class VerifyOkListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent e) 
		{
			// Marks the verification dialog busy with a wait cursor before creation begins.
			if (AdvancedCreateArrayDialog.this.verifyDialog != null)
			{
				AdvancedCreateArrayDialog.this.verifyDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));				
				AdvancedCreateArrayDialog.this.verifyDialog.setBusy(true);
			}

			// null means a new array with no source array, so the default stripe size and the size
			// rules for creation apply.
			AdvancedCreateArrayDialog.this.buildButtonPressed(null);
		}

	}

	class VerifyBackListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent e) 
		{
			// Back discards the verification dialog; Build creates a new one from the current
			// selections.
			if (AdvancedCreateArrayDialog.this.verifyDialog != null) {
				AdvancedCreateArrayDialog.this.verifyDialog.dispose();
			}

			// Clearing raid1Panel makes buildButtonPressed use the disk panel's order again until
			// a new verification dialog is built.
			AdvancedCreateArrayDialog.this.raid1Panel = null;
			AdvancedCreateArrayDialog.this.setVisible(true);
		}

	}


}
