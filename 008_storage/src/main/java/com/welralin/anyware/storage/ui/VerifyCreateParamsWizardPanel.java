/*
 * Shows the final wizard step that lets the user check the settings gathered for a new array, then
 * starts creating that array. The constructor builds a grid of read-only label and value rows.
 * setEnabled(true) reads the choices from the wizard's DataCollectionModel, fills in a disk list
 * or size that is still missing, stores the values in fields and shows them. It also registers
 * CreateArrayActionListener on the navigator's create button. That listener calls createArray,
 * which turns the stored fields into ContainerParameters and a ContainerDescriptor and runs
 * CreateArrayThread on a CoordinatorThread, so setEnabled(true) must run before createArray.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.af.component.AFCursor;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.storage.Cache;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerDescriptor;
import com.welralin.anyware.storage.ContainerParameters;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.RBundle;
import com.welralin.util.ui.DataCollectionModel;
import com.welralin.util.ui.WizardPanel;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public class VerifyCreateParamsWizardPanel
	extends WizardPanel
{
protected JFrame parentFrame;

/**
 * Read-only value fields, created by VerifyInformationPanel; the read-cache and file-system fields
 * stay null unless the subsystem supports them.
 */
protected JTextField arrayTypeField = null;
protected JTextField arraySizeField = null;
protected JTextField readCacheField = null;
protected JTextField writeCacheField = null;
protected JTextField stripeSizeField = null;
protected JTextField fileSystemField = null;
protected JTextField driveLetterField = null;
protected JTextField fileSystemLabelField = null;

/**
 * Values copied from the data model by setEnabled(true) and read back by createArray, so they hold
 * whatever the last enabling loaded.
 */
protected int arrayType;
protected long arraySizeLong;
protected boolean readCache;
protected int writeCache;
protected int stripeSize;
protected int fileSystem;
protected boolean driveLetter;
protected String fileSystemLabel;
protected Sequence recommendedDisks;
protected boolean quickFormat, compression;

protected JList drives;
/**
 * Shared with the drives list; setEnabled passes it the array type before the list model is
 * replaced.
 */
protected DriveListCellRenderer cellRenderer = new DriveListCellRenderer();

/**
 * Its capability checks decide which rows VerifyInformationPanel adds, and setEnabled and
 * createArray repeat the same checks so they only touch fields that exist.
 */
protected RaidSubsystem subsystemInstance;
protected RaidSubsystemNodeFacet controllerFacet;
protected Font font;
/**
 * Result of the last container calculation in createArray; its status decides whether creation
 * starts.
 */
protected ContainerDescriptor containerDescriptor = null;

protected ContainerParameters arrayParams = null;

protected RaidSubsystemNodeFacet facet;
/**
 * One instance is kept so that each enabling registers the same listener object.
 */
protected ActionListener createArrayActionListener = new CreateArrayActionListener();

private static String HELP_TOPIC = "Wiz_Verify_Create_Config";
protected static RBundle bundle = StorageUIResources.getBundle();

public VerifyCreateParamsWizardPanel(JFrame aParent,
		RaidSubsystem subsystemInstance,
		RaidSubsystemNodeFacet aFacet)
{
	super(bundle.getString("verifyCreateParams.title"), null, bundle.getString("clickFinish.text"));
	this.subsystemInstance = subsystemInstance;
	parentFrame = aParent;
	facet = aFacet;
	add("Center", new VerifyInformationPanel(this));
	// Finish and forward are allowed at once because this step only displays values that earlier
	// steps collected.
	canMoveForward = true;
	canGoFinish = true;
}
	
/**
 * Static nested class, so it reaches the outer panel only through the reference passed in and
 * stores each new value component in the outer panel's fields. TwoColumnLayout pairs the
 * components in the order added: each label, then its value component.
 */
static class VerifyInformationPanel
		extends JPanel
{
	private final VerifyCreateParamsWizardPanel panel;
	
	public VerifyInformationPanel(VerifyCreateParamsWizardPanel panel)
	{
		this.panel = panel;
		Font font = new Font("sanserif", Font.PLAIN, 10);
		TwoColumnLayout layout = new TwoColumnLayout(false);
		// Leaves 3 pixels below each value so the bevelled rows don't touch.
		layout.setAVInsets(new Insets(0,0,3,0));
		setLayout(layout);
			
		JLabel label = new JLabel(bundle.getString("vcpArrayType.label"));
		label.setFont(font);
		label.setForeground(Color.black);
		add(label);
		this.panel.arrayTypeField = new JTextField("");
		this.panel.arrayTypeField.setEditable(false);
		this.panel.arrayTypeField.setOpaque(false);
		this.panel.arrayTypeField.setFont(font);
		this.panel.arrayTypeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		add(this.panel.arrayTypeField);
		
		label = new JLabel(bundle.getString("vcpArraySize.lable"));
		label.setFont(font);
		label.setForeground(Color.black);
		add(label);
		this.panel.arraySizeField = new JTextField("");
		this.panel.arraySizeField.setFont(font);
		this.panel.arraySizeField.setEditable(false);
		this.panel.arraySizeField.setOpaque(false);
		this.panel.arraySizeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		add(this.panel.arraySizeField);
 
   	label = new JLabel(bundle.getString("vcpDrivesSelected.label"));
		label.setFont(font);
		label.setForeground(Color.black);
		add(label);
		this.panel.drives = new JList();
		
		this.panel.drives.setFont(font);
		this.panel.drives.setBorder(new BevelBorder(BevelBorder.LOWERED));
		this.panel.drives.setCellRenderer(this.panel.cellRenderer);
		// The drive list only displays the chosen disks, so the renderer is told not to draw
		// selections.
		this.panel.cellRenderer.setAllowingSelection(false);
	   	JScrollPane scroll = new JScrollPane(this.panel.drives);
		// Using the same bundle size as preferred and minimum size keeps the scroll pane from
		// collapsing in the layout.
		Dimension listBoxSize = bundle.getDimension("verifyDriveListBox.size");
		scroll.setPreferredSize(listBoxSize);
		scroll.setMinimumSize(listBoxSize);
		add(scroll);

		if (this.panel.subsystemInstance.isReadCacheSettingSupported()) {
			label = new JLabel(bundle.getString("vcpReadCache.label"));
			label.setFont(font);
			label.setForeground(Color.black);
			add(label);
			this.panel.readCacheField = new JTextField("");
			this.panel.readCacheField.setFont(font);
			this.panel.readCacheField.setEditable(false);
			this.panel.readCacheField.setOpaque(false);
			this.panel.readCacheField.setBorder(new BevelBorder(BevelBorder.LOWERED));
			add(this.panel.readCacheField);
		}

		label = new JLabel(bundle.getString("vcpWriteCache.label"));
		label.setFont(font);
		label.setForeground(Color.black);
		add(label);
		this.panel.writeCacheField = new JTextField("");
		this.panel.writeCacheField.setFont(font);
		this.panel.writeCacheField.setEditable(false);
		this.panel.writeCacheField.setOpaque(false);
		this.panel.writeCacheField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		add(this.panel.writeCacheField);

		label = new JLabel(bundle.getString("vcpStripeSize.label"));
		label.setFont(font);
		label.setForeground(Color.black);
		add(label);
		this.panel.stripeSizeField = new JTextField("");
		this.panel.stripeSizeField.setFont(font);
		this.panel.stripeSizeField.setEditable(false);
		this.panel.stripeSizeField.setOpaque(false);
		this.panel.stripeSizeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		add(this.panel.stripeSizeField);
			
		if (this.panel.subsystemInstance.isFilesystemCapable()) {
			label = new JLabel(bundle.getString("vcpFileSystem.lable"));
			label.setFont(font);
			label.setForeground(Color.black);
			add(label);
			this.panel.fileSystemField = new JTextField("");
			this.panel.fileSystemField.setFont(font);
			this.panel.fileSystemField.setEditable(false);
			this.panel.fileSystemField.setOpaque(false);
			this.panel.fileSystemField.setBorder(new BevelBorder(BevelBorder.LOWERED));
			add(this.panel.fileSystemField);
				
			label = new JLabel(bundle.getString("vcpDriveLetter.label"));
			label.setFont(font);
			label.setForeground(Color.black);
			add(label);
			this.panel.driveLetterField = new JTextField("");
			this.panel.driveLetterField.setFont(font);
			this.panel.driveLetterField.setEditable(false);
			this.panel.driveLetterField.setOpaque(false);
			this.panel.driveLetterField.setBorder(new BevelBorder(BevelBorder.LOWERED));
			add(this.panel.driveLetterField);

            label = new JLabel(bundle.getString("vcpFileSystemLabel.label"));
            label.setFont(font);
            label.setForeground(Color.black);
            add(label);
            this.panel.fileSystemLabelField = new JTextField("");
            this.panel.fileSystemLabelField.setFont(font);
            this.panel.fileSystemLabelField.setEditable(false);
            this.panel.fileSystemLabelField.setOpaque(false);
            this.panel.fileSystemLabelField.setBorder(new BevelBorder(BevelBorder.LOWERED));
            add(this.panel.fileSystemLabelField);
        }
	}
}

    /**
     * Orders the two RAID 1 disks so that the disk with the lesser
     * free space comes first.
     */
    public void calculateRaid1Order(Sequence diskDescriptors) {

        // Expects at least two descriptors. Example: free space 500 then 300 gives 300 then 500;
        // with equal free space nothing moves. Because clear empties the sequence, a swapped
        // sequence holds only these two descriptors.
        DiskDescriptor hdu1 = ((DiskDescriptor)diskDescriptors.at(0));
        DiskDescriptor hdu2 = ((DiskDescriptor)diskDescriptors.at(1));

        if (hdu1.getDisk().getMaxFreeSpace() > hdu2.getDisk().getMaxFreeSpace()) {
            diskDescriptors.clear();
            diskDescriptors.add(0, hdu2);
            diskDescriptors.add(1, hdu1);
        }
    }

protected void createArray()
{
	// The wait cursor shows while the container is calculated on this thread; the create work
	// itself runs later on the CoordinatorThread.
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	AFCursor.waitCursor(null);

	// A fresh parameter object is built on each click, filled only with the settings the subsystem
	// reports it supports.
	arrayParams = new ContainerParameters();
	if (subsystemInstance.isFilesystemCapable()) {
		// Allocation unit size comes from the chosen file system type and the compression flag,
		// with 0 passed as the middle argument.
		int allocUnitSize = FileSystem.getAllocUnitSizeValue(fileSystem, 
			0, compression);
		arrayParams.setAllocUnitSize(allocUnitSize);
		arrayParams.setDriveLabel(fileSystemLabel);
		arrayParams.setDriveLetter(driveLetter);
		arrayParams.setQuickFormat(quickFormat);
		arrayParams.setVolumeCompressed(compression);
		arrayParams.setFileSystemType(fileSystem);
	}
	if (subsystemInstance.isReadCacheSettingSupported()) {
		arrayParams.setEnableReadCache(readCache);
	}
	if (subsystemInstance.isWriteCacheSettingSupported()) {
		arrayParams.setWriteCacheSetting(writeCache);
	}
	// Uses the size and disks loaded by setEnabled; the RAID 1 reorder below works on the sequence
	// returned by getDiskDescriptors.
	containerDescriptor = subsystemInstance.calculateContainer(arrayType, arraySizeLong, true, null, recommendedDisks);
    // RAID 1
    if (arrayType == 1) {
        calculateRaid1Order((Sequence) containerDescriptor.getDiskDescriptors());
    }

	// primary status 1: calculation succeeded
	if (containerDescriptor.getStatus().getPrimaryStatus() == Status.STS_SUCCESS) {
		// array types that use a stripe size
		if (arrayType == 0 || arrayType == 4 || arrayType == 5) {
			// Stripe size is set only after a successful calculation, on the descriptor that is
			// handed to the create thread.
			containerDescriptor.setStripeSize(stripeSize);
		}

		ViewManager.getActiveWindow();
		( (StorageSubsystemNodeFacet) facet).disableAllCmds(true);

		// Commands are disabled before the thread starts. CreateArrayThread does the creation, and
		// the completion handler gets the facet and current view to report the result. bind must
		// be called before start.
		CoordinatorThread asyncCall = new CoordinatorThread(
		        new CreateArrayThread(null, containerDescriptor, subsystemInstance, arrayParams,
                new CreateArrayCompletionHandler(facet, ViewManager.getActiveView(), null, bundle)));
        asyncCall.bind();
        asyncCall.start();

	}

	// Runs right after the thread starts, and also when the calculation failed and nothing was
	// started, so the cursor does not wait for creation to finish.
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));		
}

public void setEnabled(boolean flag)
{
	// When flag is false this method does nothing.
	if (flag) {
		// set up help on button
		Help help = Help.getInstance();
		JButton helpButton = getWizardNavigator().getHelpButton();
		help.setHelpLink(helpButton, HELP_TOPIC);
		help.setHelpKeyLink(getRootPane(),HELP_TOPIC);

		// The create button gets this panel's listener each time the page is enabled.
		getWizardNavigator().setCreateButtonActionListener(createArrayActionListener);
		DataCollectionModel dataModel = getDataModel();

		// A missing key gives array type 0.
		arrayType = ((Integer) dataModel.getValue("array.type.integer", new Integer(0))).intValue();
        arrayTypeField.setText(Container.getTypeString(arrayType));
        if (cellRenderer != null)
            cellRenderer.setArrayType(arrayType);

        //if array size is zero, then need to calculate the size
		arraySizeLong = ((Long) dataModel.getValue("array.customSize.long", new Long(0))).longValue();
		// A custom size of 0 falls back to the wizard's computed size. If both are 0, the block
		// below calculates the size.
		if (arraySizeLong == 0)
			arraySizeLong = ((Long) dataModel.getValue("array.size.long", new Long(0))).longValue();
		StorageSpace.spaceToString(arraySizeLong);
        recommendedDisks = (Sequence) dataModel.getValue("array.disks.sequence", new Sequence());

        // With size 0 over all disks, the subsystem works out a container. Only the missing value
        // is taken from it: with three chosen disks and size 0, the disks stay and only the size
        // is replaced. Both are written back to the data model so other steps see them. If the
        // calculation fails, the empty list or zero size stays.
        if (recommendedDisks.size() == 0 || arraySizeLong == 0) {
            // Do some calculations
            Sequence allDiskDescriptors = AdvancedCreateArrayDialog.findDiskDescriptors(subsystemInstance);
            ContainerDescriptor cd = subsystemInstance.calculateContainer(arrayType, 0, false, null, allDiskDescriptors);
            if (cd.getStatus().getPrimaryStatus() == Status.STS_SUCCESS) {
                if (recommendedDisks.size() == 0) {
                    recommendedDisks = (Sequence)cd.getDiskDescriptors();
                    dataModel.setValue("array.disks.sequence", recommendedDisks);
                }
                if (arraySizeLong == 0) {
                    arraySizeLong = cd.getContainerSize();
                    dataModel.setValue("array.size.long", new Long(arraySizeLong));
                }
            }
        }
        arraySizeField.setText(StorageSpace.spaceToString(arraySizeLong));


        // A new model is built on every enabling, so the list always matches the current
        // recommendedDisks.
        SelectionListModel model = new SelectionListModel();
        Iterator iter = recommendedDisks.iterator();
        while(iter.hasNext()) {
            DiskDescriptor dd = (DiskDescriptor) iter.next();
            model.addElement(DriveCellInformation.descriptorToDCI(dd));
        }
        drives.setModel(model);

		// A missing key gives write-cache setting 1, which the subsystem's Cache turns into
		// display text.
		writeCache = ((Integer) dataModel.getValue("array.writeCache.integer", new Integer(1))).intValue();
		Cache aCache = subsystemInstance.getCacheInstance();
		String text = aCache.getWriteCacheSettingsString(writeCache);
		writeCacheField.setText(text);

		if (subsystemInstance.isReadCacheSettingSupported()) {
			// Read cache defaults to enabled when the earlier steps stored nothing.
			readCache = ((Boolean) dataModel.getValue("array.readCache.boolean", new Boolean(true))).booleanValue();
			if (readCache) {
				readCacheField.setText(bundle.getString("enabled.label"));
			} else {
				readCacheField.setText(bundle.getString("disabled.label"));
			}
		}

		// A stripe size of 0 means none was chosen, so the subsystem default is used. For example,
		// 0 becomes the default n and shows as n followed by the kilobyte text.
		stripeSize = ((Integer) dataModel.getValue("array.stripeSize.integer", new Integer(0))).intValue();
		if (stripeSize == 0) {
			stripeSize = subsystemInstance.getDefaultStripeSize();
		}
		String value = (new Integer(stripeSize)).toString();
		stripeSizeField.setText(value + " " + bundle.getString("kbytes.text"));

		if (subsystemInstance.isFilesystemCapable()) {
			fileSystem = ((Integer) dataModel.getValue("array.filesystem.integer", new Integer(0))).intValue();
			fileSystemField.setText(
					FileSystem.getTypeString(fileSystem));

			// Only the integer 1 means the next available drive letter is used; 0 or any other
			// value means no drive letter.
			driveLetter = ((Integer) dataModel.getValue("array.driveLetter.integer", new Integer(0))).intValue() == 1;
			if (driveLetter) {
				driveLetterField.setText(bundle.getString("nextAvailableDriveLetter.text"));
			} else {
				driveLetterField.setText(bundle.getString("noDriveLetter.text"));
			}
			fileSystemLabel = (String) dataModel.getValue("array.fsLabel.string", "");
			fileSystemLabelField.setText(fileSystemLabel);
			// Quick format and compression are not shown on screen; they are loaded only for
			// createArray, where compression also affects the allocation unit size.
			quickFormat = ((Boolean) dataModel.getValue("array.quickFormat.boolean", 
				new Boolean(false))).booleanValue();
			compression = ((Boolean) dataModel.getValue("array.compression.boolean", 
				new Boolean(false))).booleanValue();
		}
	}
}

/**
 * Inner non-static class, so createArray runs on the enclosing panel and uses the values from its
 * last enabling.
 */
class CreateArrayActionListener
	implements ActionListener
{
public void actionPerformed(ActionEvent e)
{
	createArray();
}
}
}
