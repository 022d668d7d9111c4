/*
 * Builds a Swing panel for choosing the default file system of a new array: type, drive-letter
 * choice, volume label, allocation unit size, compression and quick format. setPanelDefaults must
 * run before the panel is used, because it fills the combos and the index-aligned type array that
 * the listeners and getFileSystemDefaults read. User changes go through item and action listeners
 * into fileSystemStateChanged, driveLetterStateChanged and populateAllocSizeCombo. Those methods
 * enable or disable the dependent controls and rebuild the allocation-size list.
 * getFileSystemDefaults turns the current selections back into a fresh defaults object.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.TextFieldPlus;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.RBundle;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ArrayDefaultsFileSystemPanel extends JPanel {
    private static final String RESOURCE_FILE = "StorageRB";
    
    protected RBundle bundle = null;
    protected boolean enabled = true;
    protected JPanel fsPanel;
    protected JComboBox fileSystemCombo;
    protected JLabel fsComboLabel;
    protected JComboBox driveLetterCombo;
    protected JLabel dlComboLabel;
    protected JComboBox allocationSizeCombo;
    protected JLabel asComboLabel;
    protected TextFieldPlus fileSystemLabel;
    protected JLabel fsLabelLabel;
    protected JCheckBox enableCompressionCheckbox;
    protected JCheckBox quickFormatCheckbox;
    /**
     * File-system type codes in the same order as the items of fileSystemCombo, so a combo index
     * is also an index into this array; code 0 means no file system.
     */
    protected int[] supportedFileSystems;
    /**
     * Allocation sizes in the same order as the items of allocationSizeCombo; the array is
     * replaced each time populateAllocSizeCombo rebuilds the list.
     */
    protected int[] supportedAllocationSizes;
    protected RaidSubsystem subsystem = null;
    /**
     * Size to preselect whenever the allocation list is rebuilt; it stays 0 until setPanelDefaults
     * stores the real default.
     */
    protected int defaultAllocUnitSize = 0;

    /**
     * All combos start empty here; they get their items only in setPanelDefaults.
     */
    public ArrayDefaultsFileSystemPanel() {
        bundle = new RBundle(loadClass("com.welralin.anyware.storage.ui.ArrayDefaultsFileSystemPanel"), RESOURCE_FILE);
        OneColumnLayout panelLayout = new OneColumnLayout(false);
        panelLayout.setCompInsets(new Insets(0, 0, 0, 0));
        setLayout(panelLayout);
        setBorder(new EmptyBorder(10, 10, 10, 10));

        JPanel center = new JPanel();
        center.setName("fileSystemPanel");
        center.setLayout(panelLayout);
        center.add(createFileSystemInfoPanel());
        center.add(new JSeparator());
        center.add(createFormatParamsPanel());

        add(center);
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the constructor can
     * pass a Class to RBundle without declaring an exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Each label takes its mnemonic from a ".accel" bundle entry, which must hold a Character or
     * the cast throws ClassCastException.
     */
    private JPanel createFileSystemInfoPanel() {
        JPanel fsPanel = new JPanel();
        TwoColumnLayout twoColLayout = new TwoColumnLayout(false);
        twoColLayout.setAVInsets(new Insets(0, 3, 3, 0));
        fsPanel.setLayout(twoColLayout);
        fsPanel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        fsPanel.setBorder(new CompoundBorder(new TitledBorder(new EmptyBorder(0, 0, 0, 0), 
                                                              bundle.getString("fileSystemPanel.title")), 
                                             new EmptyBorder(10, 10, 10, 10)));

        fsComboLabel = new JLabel(bundle.getString("fileSystemType.label"));
        fsComboLabel.setDisplayedMnemonic(((Character)bundle.getObject("fileSystemType.accel")).charValue());
        fsComboLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        fsComboLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        fileSystemCombo = new JComboBox();
        fsComboLabel.setLabelFor(fileSystemCombo);
        fileSystemCombo.setFont(UIConstants.COMBOBOX_FONT);
        // Any change of type re-evaluates which dependent controls are enabled.
        fileSystemCombo.addItemListener(new FileSystemItemListener());
        fsPanel.add(fsComboLabel);
        fsPanel.add(fileSystemCombo);

        dlComboLabel = new JLabel(bundle.getString("driveLetter.label"));
        dlComboLabel.setDisplayedMnemonic(((Character)bundle.getObject("driveLetter.accel")).charValue());
        dlComboLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        dlComboLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        driveLetterCombo = new JComboBox();
        dlComboLabel.setLabelFor(driveLetterCombo);
        driveLetterCombo.setFont(UIConstants.COMBOBOX_FONT);
        driveLetterCombo.addItemListener(new DriveLetterItemListener());
        fsPanel.add(dlComboLabel);
        fsPanel.add(driveLetterCombo);

        fsLabelLabel = new JLabel(bundle.getString("fileSystemLabel.label"));
        fsLabelLabel.setDisplayedMnemonic(((Character)bundle.getObject("fileSystemLabel.accel")).charValue());
        fsLabelLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        fsLabelLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        fileSystemLabel = new TextFieldPlus("");
        fileSystemLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        fsPanel.add(fsLabelLabel);
        fsPanel.add(fileSystemLabel);

        asComboLabel = new JLabel(bundle.getString("allocUnitSize.label"));
        asComboLabel.setDisplayedMnemonic(((Character)bundle.getObject("allocUnitSize.accel")).charValue());
        asComboLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        asComboLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        // This combo has no listener; populateAllocSizeCombo rebuilds its contents whenever the
        // type or the compression flag changes.
        allocationSizeCombo = new JComboBox();
        asComboLabel.setLabelFor(allocationSizeCombo);
        allocationSizeCombo.setFont(UIConstants.COMBOBOX_FONT);
        fsPanel.add(asComboLabel);
        fsPanel.add(allocationSizeCombo);

        return fsPanel;
    }

    class FileSystemItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
            fileSystemStateChanged();
        }
    };

    class DriveLetterItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
            driveLetterStateChanged();
        }
    };

    /**
     * FileSystem.getSupportedAllocUnitSize takes the compression flag, so toggling the checkbox
     * must refresh the size list.
     */
    class CompressionCheckboxListener implements ActionListener {
        public void actionPerformed(ActionEvent ev) {
            populateAllocSizeCombo();
        }
    };
    
    private JPanel createFormatParamsPanel() {
        JPanel formatPanel = new JPanel();
        OneColumnLayout oneColLayout = new OneColumnLayout(false);
        oneColLayout.setCompInsets(new Insets(0, 0, 0, 0));
        formatPanel.setLayout(oneColLayout);
        formatPanel.setBorder(new CompoundBorder(new TitledBorder(new EmptyBorder(0, 0, 0, 0), 
                                                                  bundle.getString("format.title")), 
                                                 new EmptyBorder(10, 10, 10, 10)));
        
        enableCompressionCheckbox = new JCheckBox(bundle.getString("compressionEnable.label"));
        enableCompressionCheckbox.setFont(UIConstants.PROPERTY_LABEL_FONT);
        enableCompressionCheckbox.setMnemonic(((Character)bundle.getObject("compressionEnable.accel")).charValue());
        enableCompressionCheckbox.addActionListener(new CompressionCheckboxListener());
        formatPanel.add(enableCompressionCheckbox);

        quickFormatCheckbox = new JCheckBox(bundle.getString("quickFormat.label"));
        quickFormatCheckbox.setFont(UIConstants.PROPERTY_LABEL_FONT);
        quickFormatCheckbox.setMnemonic(((Character)bundle.getObject("quickFormat.accel")).charValue());
        formatPanel.add(quickFormatCheckbox);

        return formatPanel;
    }

    /**
     * Acts only while the type combo is enabled and a real file system (code not 0) is selected.
     * Index 0 (no drive letter) disables the label field and index 1 (next available letter)
     * enables it; any other index, including -1, leaves both unchanged.
     */
    private void driveLetterStateChanged() {
        if (fileSystemCombo.isEnabled()) {
            int selectedDriveLetterIndex = driveLetterCombo.getSelectedIndex();
            int selectedFSIndex = fileSystemCombo.getSelectedIndex();
            // type 0 means no file system
            if (selectedFSIndex != -1 && 
                supportedFileSystems[selectedFSIndex] != 0) {
                if (selectedDriveLetterIndex == 0) {
                    fileSystemLabel.setEnabled(false);
                    fsLabelLabel.setEnabled(false);
                } else if (selectedDriveLetterIndex == 1) {
                    fileSystemLabel.setEnabled(true);
                    fsLabelLabel.setEnabled(true);
                }
            }
        }
    }
    
    /**
     * For example, type 7 enables compression, any other non-zero type disables and clears it, and
     * type 0 disables every format control and the label. A disabled combo disables the same
     * controls but keeps the compression selection. If nothing is selected while the combo is
     * enabled, nothing changes. driveLetterStateChanged runs last in every case, so after a
     * non-zero type it can re-enable the label.
     */
    private void fileSystemStateChanged() {
        if (fileSystemCombo.isEnabled()) {
            int selectedIndex = fileSystemCombo.getSelectedIndex();
            if (selectedIndex != -1) {
                // type 0 means no file system
                if (supportedFileSystems[selectedIndex] != 0) {
                    allocationSizeCombo.setEnabled(true);
                    asComboLabel.setEnabled(true);
                    quickFormatCheckbox.setEnabled(true);
                    // compression is only offered for file system type 7
                    if (supportedFileSystems[selectedIndex] == 7) { 
                        enableCompressionCheckbox.setEnabled(true);
                    } else {
                        enableCompressionCheckbox.setEnabled(false);
                        // Cleared before populateAllocSizeCombo below, so the size list is fetched
                        // for the uncompressed case.
                        enableCompressionCheckbox.setSelected(false);
                    }
                    populateAllocSizeCombo();
                } else {
                    allocationSizeCombo.setEnabled(false);
                    asComboLabel.setEnabled(false);
                    quickFormatCheckbox.setEnabled(false);
                    enableCompressionCheckbox.setEnabled(false);
                    enableCompressionCheckbox.setSelected(false);
                    fileSystemLabel.setEnabled(false);
                    fsLabelLabel.setEnabled(false);
                }
            }
        } else {
            allocationSizeCombo.setEnabled(false);
            asComboLabel.setEnabled(false);
            quickFormatCheckbox.setEnabled(false);
            enableCompressionCheckbox.setEnabled(false);
            fileSystemLabel.setEnabled(false);
            fsLabelLabel.setEnabled(false);
        }
        driveLetterStateChanged();
    }

    /**
     * Unselected combos map to 0, which for the file system is the same code as no file system.
     * For the drive letter, index 0 or -1 gives false and index 1 gives true.
     */
    public CreateArrayFileSystemDefaults getFileSystemDefaults() {
        CreateArrayFileSystemDefaults result = CreateArrayFileSystemDefaults.createArrayFileSystemDefaults();
        int selectedIndex = allocationSizeCombo.getSelectedIndex();
        int allocationSize = 0;
        if (selectedIndex != -1) {
            allocationSize = supportedAllocationSizes[selectedIndex];
        }
        result.setAllocationUnitSize(allocationSize);
        
        selectedIndex = driveLetterCombo.getSelectedIndex();
        boolean driveLetter = false;
        if (selectedIndex != -1) {
            if (selectedIndex == 0) {
                driveLetter = false;
            } else {
                driveLetter = true;
            }
        }
        result.setDriveLetter(driveLetter);

        result.setEnableCompression(enableCompressionCheckbox.isSelected());
        result.setQuickFormat(quickFormatCheckbox.isSelected());

        result.setFileSystemLabel(fileSystemLabel.getText());
        
        selectedIndex = fileSystemCombo.getSelectedIndex();
        int fileSystem = 0;
        if (selectedIndex != -1) {
            fileSystem = supportedFileSystems[selectedIndex];
        }
        result.setFileSystem(fileSystem);
        
        return result;
    }
    
    /**
     * For example, if the query returns {512, 4096} and defaultAllocUnitSize is 4096, index 1 is
     * selected. If no entry matches, the index stays -1 and nothing is selected; if several match,
     * the last one wins.
     */
    private void populateAllocSizeCombo() {
        int selectedFileSystemIndex = fileSystemCombo.getSelectedIndex();
        if (selectedFileSystemIndex != -1) {
            supportedAllocationSizes = FileSystem.getSupportedAllocUnitSize(supportedFileSystems[selectedFileSystemIndex], 
                                                                            enableCompressionCheckbox.isSelected());
            int defaultIndex = -1;
            // supportedAllocationSizes has already been replaced, so the new items stay aligned
            // with the new array.
            allocationSizeCombo.removeAllItems();
            for (int counter = 0; counter < supportedAllocationSizes.length; counter++) {
                allocationSizeCombo.addItem(FileSystem.getAllocUnitSizeString(supportedAllocationSizes[counter]));
                if (defaultAllocUnitSize == supportedAllocationSizes[counter]) {
                    defaultIndex = counter;
                }
            }
            allocationSizeCombo.setSelectedIndex(defaultIndex);
        }
    }
    
    /**
     * Appends rather than replaces, so it expects an empty combo. Index 0 means no drive letter
     * and index 1 means the next available one, matching the checks in driveLetterStateChanged and
     * getFileSystemDefaults.
     */
    private void populateDriveLetterCombo(boolean dlDefault) {
        driveLetterCombo.addItem(bundle.getString("noDriveLetter.text"));
        driveLetterCombo.addItem(bundle.getString("nextAvailableDriveLetter.text"));
        driveLetterCombo.setSelectedIndex((dlDefault ? 1 : 0));
    }

    /**
     * The type array is assigned before any item is added, because the item listener reads it
     * while items are added and selected. The selection becomes the last index whose code equals
     * fsDefault, or -1 if none does.
     */
    private void populateFileSystemCombo(int fsDefault) {
        supportedFileSystems = subsystem.getSupportedFileSystemTypes();
        int selectedIndex = -1;
        for (int index = 0; index < supportedFileSystems.length; index++) {
            if (supportedFileSystems[index] == fsDefault) {
                selectedIndex = index;
            }
            fileSystemCombo.addItem(FileSystem.getTypeString(supportedFileSystems[index]));
        }
        fileSystemCombo.setSelectedIndex(selectedIndex);
    }

    /**
     * Only the type combo and its label are toggled directly. The other controls follow through
     * fileSystemStateChanged, which reads the combo's enabled state, so setEnabled must come
     * first.
     */
    public void setControlsEnabled(boolean state) {
        fileSystemCombo.setEnabled(state);
        fsComboLabel.setEnabled(state);
        fileSystemStateChanged();
    }
    
    /**
     * Order matters here. Filling the file-system combo fires its listener, which builds the size
     * list with the previous defaultAllocUnitSize. The stored default and the compression flag are
     * therefore set before populateAllocSizeCombo runs again. Filling the drive-letter combo
     * afterwards lets its listener set the label field's enabled state for the chosen type.
     */
    public void setPanelDefaults(RaidSubsystem subsystem, CreateArrayFileSystemDefaults fsDefaults) {
        this.subsystem = subsystem;
        
        populateFileSystemCombo(fsDefaults.getFileSystem());
        
        populateDriveLetterCombo(fsDefaults.isDriveLetter());
        
        this.defaultAllocUnitSize = fsDefaults.getAllocationUnitSize();
        enableCompressionCheckbox.setSelected(fsDefaults.isEnableCompression());
        populateAllocSizeCombo();
        
        quickFormatCheckbox.setSelected(fsDefaults.isQuickFormat());

        // Only the text changes here; the field's enabled state stays as the listeners left it.
        fileSystemLabel.setText(fsDefaults.getFileSystemLabel());
    }

}
