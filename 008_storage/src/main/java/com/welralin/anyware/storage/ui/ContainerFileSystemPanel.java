package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFCheckBox;
import com.welralin.anyware.common.ui.af.component.AFComboBox;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFStateUserEdited;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.AFTextField;
import com.welralin.anyware.common.ui.af.component.FillLinePanel;
import com.welralin.anyware.common.ui.af.component.IAFControlEnablerLogic;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.VirtualDiskUnit;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.AbstractCollection;

import java.awt.FlowLayout;
import java.util.Iterator;

/**
 * Property panel for a container's file system: type, drive letter, label, allocation unit size,
 * compression and quick format. Edits go through channels bound to the container and to its first
 * OS partition.
 */
public class ContainerFileSystemPanel extends AFControlSetPanel {
    private static final char NO_DRIVE_LETTER                = ' ';
    private static final String RESOURCE_FILE   = "StorageRB";

    RBundle bundle = null;

    protected FileSystem          fs                         = null; 
    protected Container container = null;
    protected int[]               supportedFileSystems;
    protected char[]              supportedDriveLetters;

    protected AFChannel           fileSystemTypeChannel;
    protected AFChannel           existingFSChannel;
    protected AFChannel           driveLetterChannel;
    protected AFChannel           fsLabelChannel;
    protected AFChannel           readOnlyChannel;

    protected AFTextField         fsLabelTF;

    protected boolean             taskRunning                = false;

    /**
     * The subsystem is looked up from the container's own unit when it has no superelement.
     * Otherwise it comes from the parent container's unit.
     */
    public ContainerFileSystemPanel( Container aContainer )
    {
	super( true );
	container = aContainer;
	RaidSubsystem subsystem;

	if (((ManagedSystemElement)aContainer).getSuperelement() == null) {
	   subsystem = 
	       ((VirtualDiskUnit) ((StorageSpace) aContainer).getUnit()).getSubsystem();
	} else {
	   subsystem = (((VirtualDiskUnit)((Container) ((ManagedSystemElement) aContainer).getSuperelement()).getUnit())).getSubsystem();
	}
	    // Only the first OS partition is used. Any further partitions are ignored.
	    Iterator fileSystems = ((StorageSpace) aContainer).
		getOsPartitions().iterator();
	    if (fileSystems.hasNext()) {
		fs = (FileSystem) fileSystems.next();
	    }
   
	

	// Check to see if any tasks are running - disabling applicable fields
	if(((AbstractCollection) ((LogicalElement) aContainer).getTasks()).isEmpty()) {
	    // taskRunning is true if the container itself has tasks or any direct sub-element that is
	    // a Container has tasks. The loop stops at the first busy one, and non-Container
	    // sub-elements are skipped.
	    if (((ManagedSystemElement) aContainer).getSubelements() != null) {
		Iterator subContainers = 
		    ((ManagedSystemElement) aContainer).getSubelements().iterator();
		// If no tasks are running, enable
		while (subContainers.hasNext()) {
		    StorageSpace subCtr = 
			(StorageSpace) subContainers.next();
		    if (subCtr instanceof Container) {
			if(((AbstractCollection) ((LogicalElement) subCtr).
			    getTasks()).isEmpty()) {
			    taskRunning = false;
			} else {
			    taskRunning = true;
			    break;
			}
		    }
		}
	    } else {
		taskRunning = false;
	    }
	} else {
	    taskRunning = true;
	}



	// Get the supported services from the managed object
	supportedFileSystems = fs.getSupportedFileSystemTypes();
	supportedDriveLetters = subsystem.getAvailableDriveLetters();

	// The Class object is cached in a static field on first use, so later panels reuse it.
	bundle = new RBundle((containerFileSystemPanelClass != null ? containerFileSystemPanelClass : (containerFileSystemPanelClass = classForName("com.welralin.anyware.storage.ui.ContainerFileSystemPanel"))), RESOURCE_FILE);

	// Build the file system controls.
	createFileSystemInfo();
    }

    /**
     * When a file system exists and the chosen type is 0, the user must confirm removal first. On
     * any answer other than 0, a notice is shown and true is returned without calling super, so no
     * change is applied.
     */
    public boolean applyChanges()
    {
	Integer fsType = (Integer) fileSystemTypeChannel.getData();
	Integer existingType = (Integer) existingFSChannel.getData();
	if( fsType != null && existingType != null )
	    if( existingType.intValue() != 0 && fsType.intValue() == 0 ) {
		int results = MessageBoxPlus.
		    showConfirmationDialog( null, 
					    bundle.getString( "removeFS.msg" ),
					    bundle.getString( "removeFS.title" ) );
		if( results != MessageBoxPlus.YES_OPTION )
		    {
			MessageBoxPlus.showMessageDialog(null,
					     bundle.getString("cancelRemove.msg"),
					     bundle.getString("cancelRemove.title"),
					     MessageBoxPlus.INFORMATION_MESSAGE);
			return true; // don't apply
		    }
	    }
	return super.applyChanges();
    }

    static Class containerFileSystemPanelClass;
    /**
     * Turns the checked ClassNotFoundException into an unchecked error so the call can sit inside
     * a field initializer expression.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException exception) {
	    throw new NoClassDefFoundError (exception.getMessage());
	}
    }

    /**
     * Create the Info section that is common to all file systems.
     */
    private void createFileSystemInfo()
    {
	// Create the list of local file systems from the managed object
	Object[] supportedFSTypes = 
	    new Object[supportedFileSystems.length];
	// The two arrays run in parallel: the string at index i is shown for the type value at index
	// i.
	Object[] supportedFSStrings = 
	    new Object[supportedFileSystems.length];
	for( int i = 0; i < supportedFileSystems.length; i++ )
	    {
		supportedFSTypes[i] = 
		    new Integer( supportedFileSystems[i] );
		supportedFSStrings[i] = 
		    new String( FileSystem.getTypeString(supportedFileSystems[i]) );
	    }

	// BEGIN Create control channels

	// Channel for enabling volume compression.
	AFChannel enableCompressChannel = 
	    new AFChannel(fs,"volumeCompressed",this,"enableCompressChannel");
 
	// File System Information
	existingFSChannel = 
	    new AFChannel(fs,"fileSystemType",this,"existingFSType");

	readOnlyChannel = 
	    new AFChannel(container,"readOnly",this,"readOnly");

	// These are for quickFormat.
	AFChannel quickFormatChannel = 
	    new AFChannel(fs, "quickFormat", this, "quickFormatChannel" );
	AFChannel allocUnitChannel = 
	    new AFChannel(fs,"allocUnitSize", this, "allocUnitSizeChannel" );
	// END Create control channels


	// BEGIN File system creation panel
	this.addTitle( bundle.getString( "fileSystemPanel.title" ),
		       "fsTitle");

	// Add File System Combo box
	AFComboBox fileSystemCombo =
	    new AFComboBox(supportedFSStrings, supportedFSTypes, "FileSystemComboBox" );
	this.addField( bundle.getString( "fileSystemType.label" ),
		       bundle.getChar( "fileSystemType.accel"),
		       fileSystemCombo,
		       "fsType",fs, "fileSystemType");
	// This name is the field name "fsType" with "Channel" appended, so the two must stay in step.
	fileSystemTypeChannel = this.getChannel( "fsTypeChannel" );

	// This is the union of all channels that are related to
	// enabling/disabling the new file system type
	AFCheckBox enableCompressionBox = 
	    new AFCheckBox(bundle.getString("compressionEnable.label"),
			   "enableCheckBox" );

	// the combination of these channels determines the enabling/disabling
	// of these items: "enableCheckBox", "quickFormatCheckBox"
	AFChannel[] SwitchFsEnablerChannels =
	    { fileSystemTypeChannel,
	      existingFSChannel
	    };
	// "Switch File System" enabler logic
	IAFControlEnablerLogic SwitchFsEnablerLogic =
	    new IAFControlEnablerLogic(){
		    // Used by the allocation unit size and quick format controls. They are enabled only
		    // when a nonzero type is chosen for a volume with no file system (existing type 0) and
		    // geometry type is not 14. Missing data on either channel disables them.
		    public boolean calculateEnableStatus(){
			if (container.getGeometryType() == 14)
			    return(false);

			Integer fsType = 
			    (Integer) fileSystemTypeChannel.getData();
			Integer existingType = (Integer)existingFSChannel.getData();
			if( fsType != null && existingType != null ){
			    // if file System type is "none", then disable
			    if( fsType.intValue() == 0 ) return( false );
			
			    // if a file system already exists, disable.
			    if( existingType.intValue() != 0 ) return( false );
			    
			    return( true );
			} else {
			    return( false );
			}
		    }
		};
	    // END "Switch File System" enabler logic

	// Add DriveLetter Combo Box
	Object[] driveLetters = new Object[supportedDriveLetters.length +
					   (fs.getDriveLetter() == NO_DRIVE_LETTER ? 1 : 2)];
	// Extra slots beyond the available letters: slot 0 holds the "no drive letter" entry, and,
	// when the volume has a letter, one more holds the current letter. The current letter is not
	// expected among the available ones.
	Object[] driveLetterStrings = new Object[driveLetters.length];
	char curLetter = fs.getDriveLetter();
	if (curLetter == NO_DRIVE_LETTER) {
	    // 0xFFFF is the largest char, so no available letter compares greater. With no current
	    // letter, nothing is inserted.
	    curLetter = (char)0xFFFF;
	}
	driveLetters[0] = new Character(NO_DRIVE_LETTER);
	driveLetterStrings[0] = 
	    new String(bundle.getString( "noDriveLetter.text" ));

	char[] charArray = new char[1];
	int i = 0;
	int j = 1;
	// The current letter is merged into the available letters, which are assumed to be in
	// ascending order. Example: available E, G with current F gives ' ', E, F, G. If the current
	// letter sorts after every available one, it is added at the end after the loop.
	while (i < supportedDriveLetters.length) {
	    if (supportedDriveLetters[i] > curLetter) {
		driveLetters[j] = new Character(curLetter);
		charArray[0] = curLetter;
		driveLetterStrings[j++] = new String(charArray);
		// Resetting to 0xFFFF keeps the current letter from being inserted a second time.
		curLetter = (char)0xFFFF;
	    }
	    driveLetters[j] = new Character(supportedDriveLetters[i]);
	    charArray[0] = supportedDriveLetters[i];
	    driveLetterStrings[j] = new String(charArray);
	    i++;
	    j++;
	}
	if (curLetter != (char)0xFFFF) {
	    driveLetters[j] = new Character(curLetter);
	    charArray[0] = curLetter;
	    driveLetterStrings[j] = new String(charArray);
	}
	AFComboBox driveLetterCombo =
	    new AFComboBox(driveLetterStrings, driveLetters, "driveLetterComboBox" );
	this.addField( bundle.getString( "driveLetter.label" ),
		       bundle.getChar( "driveLetter.accel" ),
		       driveLetterCombo,
		       "driveLetter",fs, "driveLetter" );
	// The name must match "driveLetter" plus "Channel", as with fsTypeChannel.
	driveLetterChannel = this.getChannel("driveLetterChannel");

	// This is the union of all channels that are related to
	// enabling/disabling of the fs enabler logic cluster
	AFChannel[] fsNDlEnablerChannels =
	    { fileSystemTypeChannel,
	      driveLetterChannel,
	      readOnlyChannel
	    };
	// File system enabler logic
	IAFControlEnablerLogic fsTypeNDlEnablerLogic = 
	    new IAFControlEnablerLogic(){
		// Shared by the file system and drive letter combos. taskRunning is fixed at construction,
		// so it does not change between re-evaluations.
		public boolean calculateEnableStatus(){
		    if (container.getGeometryType() == 14) {
			return(false);
		    }

		    Boolean readOnlyFlag = 
			(Boolean)readOnlyChannel.getData();
		    if( readOnlyFlag == null ) return( false );

		    // Need to check if a task is running - don't enable
		    if( taskRunning == true ) return( false );
		    // Don't allow changes if the volume is mounted read only
		    if( readOnlyFlag == true ) return( false );
		    return( true );
		    
		}
	    };
        // Used by the file system and drive letter combo boxes.
	fileSystemCombo.getControlSet().setEnablerLogic(fsNDlEnablerChannels,
							fsTypeNDlEnablerLogic);
	driveLetterCombo.getControlSet().setEnablerLogic(fsNDlEnablerChannels,
							 fsTypeNDlEnablerLogic);


	// Add File System Label Label
	fsLabelTF =
	    this.addEditableField(bundle.getString("fileSystemLabel.label"),
				  bundle.getChar( "fileSystemLabel.accel" ),
				  16,
				  "fsLabel", fs, "driveLabel" );
	fsLabelChannel = this.getChannel("fsLabelChannel" );

	// This is the union of all channels that are related to
	// enabling/disabling of fsLabelTF
	AFChannel[] fsEnablerChannels =
	    { fileSystemTypeChannel,
	      driveLetterChannel,
	      fsLabelChannel,
	      readOnlyChannel
	    };
	// File system label enabler logic
	IAFControlEnablerLogic fsEnablerLogic = 
	    new IAFControlEnablerLogic(){
		// Besides the shared checks, the label needs a nonzero type and a real drive letter. Each
		// evaluation may also fill in a default label as a side effect.
		public boolean calculateEnableStatus(){
		    if (container.getGeometryType() == 14) {
			return(false);
		    }
		    Integer fsType = (Integer)fileSystemTypeChannel.getData();
		    Character driveLetter = 
			(Character)driveLetterChannel.getData();
		    String dLabel = (String)fsLabelChannel.getData();
		    Boolean readOnlyFlag = 
			(Boolean)readOnlyChannel.getData();

		    if( fsType == null || driveLetter == null ||
			readOnlyFlag == null ) return( false );

		    // Need to check if a task is running - don't enable
		    if( taskRunning == true ) return( false );
		    // Don't allow changes if the volume is mounted read only
		    if( readOnlyFlag == true ) return( false );
		    if( fsType.intValue() == 0 || 
			driveLetter.charValue() == NO_DRIVE_LETTER ) 
			return( false );
		    // Default fsLabel to Drive Label if it is empty and
		    // the user has no yet edited the text field.
		    if( dLabel.length() == 0 &&
			!(fsLabelChannel.getStateInfo().getState() instanceof AFStateUserEdited) ) {
			// Example: the "driveLabel.text" resource followed by letter E. This runs only until
			// the user types in the field; after that the user's text is kept.
			String dLabelStr = 
			    bundle.getString( "driveLabel.text" )+
			    driveLetter;
			fsLabelTF.changeText( dLabelStr );
					   
		    }
		    return( true );
		}
	    };

	fsLabelTF.getControlSet().setEnablerLogic( fsEnablerChannels,
						   fsEnablerLogic);

        //BEGIN ADD Allocation Unit Size Combo Box
	AllocUnitComboBox allocUnitSizeCombo = 
	    new AllocUnitComboBox(fileSystemCombo, enableCompressionBox,
				  "allocUnitValue");
        //BEGIN ADD Allocation Unit Size Label
	AFLabel allocLabel = 
	    new AFLabel( bundle.getString("allocUnitSize.label"), 
			 "allocUnitSizeLabel" );
        allocLabel.setDisplayedMnemonic( bundle.getChar("allocUnitSize.accel") );
        allocLabel.setLabelFor(allocUnitSizeCombo);
        //BEGIN ADD Allocation Unit Size Status Button

	AFStatusButton allocButton = 
	    new AFStatusButton( "allowUnitSizeButton" );
	// Ties the allocation unit channel to its label, combo and status button as one control set.
	AFControlSet.connect( allocUnitChannel, allocLabel, 
			      allocUnitSizeCombo, allocButton );

	allocUnitSizeCombo . getControlSet()
	    . setEnablerLogic( SwitchFsEnablerChannels, SwitchFsEnablerLogic );

	this.add(allocLabel);
	this.add(allocUnitSizeCombo);
	this.add(allocButton);

        //END Add Allocation Unit Size Combo Box
        //END Add Allocation Unit Size Label
        //END Add Allocation Unit Size Status Button

	this.addSeparator( "sep1" );

	// Compression Support

	this.addTitle( bundle.getString( "format.title" ),
		       "formatTitle");

	enableCompressionBox.setMnemonic( bundle.getChar( "compressionEnable.accel" ) );
	AFStatusButton ecStatus = 
	    new AFStatusButton( "compressionButton" );
	AFControlSet.
	    connect( enableCompressChannel, null, 
		     enableCompressionBox, ecStatus );
	enableCompressionBox.getControlSet().
	    setEnablerLogic( SwitchFsEnablerChannels, 
			     new IAFControlEnablerLogic(){
				     // Compression is offered only for type 7 on a volume with no file system.
				     // Unlike the other rules, it does not check geometry type 14, running tasks
				     // or read-only state.
				     public boolean calculateEnableStatus(){
					 Integer fsType = 
					     (Integer)fileSystemTypeChannel.getData();
					 Integer existingType = 
					     (Integer)existingFSChannel.getData();
					 if( fsType == null || existingType == null )
					     return( false );
					 if( fsType.intValue() != 7 )
					     return( false );
					 if( existingType.intValue() != 0 )
					     return( false );
					 return( true );
				     }
				 } );
	FillLinePanel ecPanel = 
	    new FillLinePanel("enableCompressionPanel");
	// Left-aligned with no gaps, so the check box and its status button sit flush on one line.
	ecPanel.setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
	ecPanel.add( enableCompressionBox );
	ecPanel.add( ecStatus );
	this.add( ecPanel );


	// Add the QuickFormat Button
	AFCheckBox quickFormatBox = 
	    new AFCheckBox( bundle.getString( "quickFormat.label" ),
			    "quickFormatCheckBox" );
	quickFormatBox.
	    setMnemonic( bundle.getChar( "quickFormat.accel" ) );
	AFStatusButton quickFormatStatus = 
	    new AFStatusButton( "quickFormatStatus" );
	AFControlSet.connect( quickFormatChannel, null, 
			      quickFormatBox, 
			      quickFormatStatus );
	quickFormatBox.getControlSet().setEnablerLogic( SwitchFsEnablerChannels,
							SwitchFsEnablerLogic);
	FillLinePanel panel = new FillLinePanel("quickFormatPanel");
        panel.setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );	
	panel.add( quickFormatBox );
	panel.add( quickFormatStatus );
	this.add( panel );

	// END File System Creation Panel

    } // createFileSystemInfo
}
