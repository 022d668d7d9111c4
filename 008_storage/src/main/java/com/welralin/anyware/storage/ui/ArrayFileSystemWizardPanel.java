/*
 * Builds a wizard step where the user picks a file system type, a drive-letter option, a volume
 * label and compression and quick-format flags for a new array, and writes those choices into the
 * wizard's data model under array.* keys. The constructor builds the widgets through
 * FileSystemInformationPanel, then fills both combos. Selection changes flow through
 * fileSystemStateChanged and driveLetterStateChanged, which enable or disable the dependent
 * controls. Combo selections reach the model only while panelEnabled is true, which setEnabled
 * sets; checkbox and label edits are written whenever they happen. setEnabled also wires help and
 * puts the array type and size into the description.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.TextFieldPlus;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.RBundle;
import com.welralin.util.ui.ComboBoxPlus;
import com.welralin.util.ui.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ArrayFileSystemWizardPanel extends WizardPanel {

	private static String HELP_TOPIC = "Wiz_File_System";
	/**
	 * Cached class literal used to locate the resource bundle, filled through loadClass during
	 * static initialization.
	 */
	static Class arrayFileSystemWizardPanelClass;

	/**
	 * Static fields initialize in textual order, so the bundle must stay above the title and
	 * description strings that read from it.
	 */
	protected static RBundle bundle = new RBundle(
			(arrayFileSystemWizardPanelClass != null ? arrayFileSystemWizardPanelClass
					: (arrayFileSystemWizardPanelClass = loadClass("com.welralin.anyware.storage.ui.ArrayFileSystemWizardPanel"))),
			"StorageRB");

	protected static String title = new String(bundle.getString("arrayFSWizard.title"));
	/**
	 * Used both as the initial description and, in setEnabled, as a MessageFormat pattern with two
	 * arguments: the array type string and the array size string.
	 */
	protected static String topDescription =
		new String(bundle.getString("fileSystemDescription.text"));
	protected static String clickStuff = new String(bundle.getString("clickStuff.text"));

	protected ComboBoxPlus fileSystemCombo;
	protected JLabel fsComboLabel;
	protected ComboBoxPlus driveLetterCombo;
	protected JLabel dlComboLabel;
	protected TextFieldPlus fileSystemLabel;
	protected JLabel fsLabelLabel;
	protected JCheckBox compressionCheckbox;
	protected JCheckBox quickFormatCheckbox;
	protected RaidSubsystem subsystemInstance;
	/**
	 * Type values reported by the subsystem, in combo order, so a combo index maps straight to the
	 * type value at that position.
	 */
	protected int[] supportedFileSystems;
	/**
	 * False during construction, so item events fired while the combos are being filled do not
	 * write to the data model.
	 */
	protected boolean panelEnabled = false;
	protected DocumentListener fsLabelDocumentListener;
	protected Font font = new Font("sanserif", Font.PLAIN, 10);

	public ArrayFileSystemWizardPanel(RaidSubsystem subsystemInstance) {
		super(title, topDescription, clickStuff);

		// Recall some parameters and set up the GUI...
		this.subsystemInstance = subsystemInstance;
		supportedFileSystems = subsystemInstance.getSupportedFileSystemTypes();
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout(5, 5));
		mainPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				new String(bundle.getString("fsInfoAndParams.title"))));
		// Building this panel creates every combo, checkbox and label field; the populate calls
		// below use them, and populateFileSystemCombo also touches the checkboxes, so both calls
		// must follow.
		mainPanel.add(new FileSystemInformationPanel(this), BorderLayout.CENTER);
		populateFileSystemCombo();
		populateDriveLetterCombo();
		add(BorderLayout.CENTER, mainPanel);
		// Nothing on this panel is required, so the wizard may advance or finish straight away.
		super.canMoveForward = true;
		super.canGoFinish = true;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so it can be called
	 * from static initializers.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}

	static class FileSystemInformationPanel extends JPanel {
		private final ArrayFileSystemWizardPanel arrayPanel;

		public FileSystemInformationPanel(ArrayFileSystemWizardPanel arrayPanel) {
			this.arrayPanel = arrayPanel;
			setLayout(new BorderLayout());
			add(BorderLayout.NORTH, arrayPanel.fileInfo());
			add(BorderLayout.SOUTH, arrayPanel.fileParams());
		}
	}

	/**
	 * Disables the label field for drive-letter index 0 and enables it for index 1. Returns
	 * without change when no file system is selected or the selected type value is 0, so the label
	 * keeps the disabled state fileSystemStateChanged gave it.
	 */
	private void driveLetterStateChanged() {
		int driveLetterIndex = driveLetterCombo.getSelectedIndex();
		int fileSystemTypeIndex = fileSystemCombo.getSelectedIndex();

		if (fileSystemTypeIndex == -1)
			return;

		if (supportedFileSystems[fileSystemTypeIndex] == 0)
			return;

		if (driveLetterIndex == 0) // No Drive Letter
			{
			fileSystemLabel.setEnabled(false);
			fsLabelLabel.setEnabled(false);
		} else if (driveLetterIndex == 1) // Next Available Drive Letter
			{
			fileSystemLabel.setEnabled(true);
			fsLabelLabel.setEnabled(true);
		}
	}

	/**
	 * Disables all dependent controls for a type value of 0, otherwise enables quick format and
	 * sets compression, then applies the drive-letter rule so the label field matches both combos.
	 * Example: a nonzero type other than the compression type with drive-letter index 0 leaves
	 * quick format on, compression off and the label off.
	 */
	private void fileSystemStateChanged() {
		int index = fileSystemCombo.getSelectedIndex();

		if (index != -1) {
			if (supportedFileSystems[index] == 0) {
				quickFormatCheckbox.setEnabled(false);
				compressionCheckbox.setEnabled(false);
				fileSystemLabel.setEnabled(false);
				fsLabelLabel.setEnabled(false);
			} else {
				quickFormatCheckbox.setEnabled(true);

				// Compression is only offered for file system type 7
				if (supportedFileSystems[index] == 7) {
					compressionCheckbox.setEnabled(true);
				} else {
					compressionCheckbox.setEnabled(false);
				}
			}
		}

		driveLetterStateChanged();
	}

	private void populateDriveLetterCombo() {
		// Clearing first keeps a repeat call from duplicating the two entries;
		// DriveLetterItemListener stores their indexes 0 and 1 directly.
		driveLetterCombo.removeAllItems();
		// Populate the drive letter combo with 'No Drive Letter' and
		// 'Next Available Drive Letter'.
		driveLetterCombo.addItem(bundle.getString("noDriveLetter.text"));
		driveLetterCombo.addItem(bundle.getString("nextAvailableDriveLetter.text"));
		// Make no drive letter the default
		driveLetterCombo.setSelectedIndex(0);
	}

	/* Fill the file system combo with the subsystem's supported types */
	private void populateFileSystemCombo() {
		// Each entry is the display string for the matching type value, so indexes in the combo
		// and in supportedFileSystems stay aligned.
		fileSystemCombo.removeAllItems();
		// Populate the file system combo...

		for (int i = 0; i < supportedFileSystems.length; i++)
			fileSystemCombo.addItem(FileSystem.getTypeString(supportedFileSystems[i]));

		// Applies enable states for the selection left after filling; with an empty list the index
		// is -1, so neither state method changes anything.
		fileSystemStateChanged();
	}

	private JPanel fileInfo() {
		JPanel fileInformationPanel = new JPanel();
		TwoColumnLayout tcl = new TwoColumnLayout(false);
		tcl.setAVInsets(new Insets(0, 0, 3, 0));
		fileInformationPanel.setLayout(tcl);

		// FILE SYSTEM TYPE
		fsComboLabel = new JLabel(bundle.getString("fileSystemType.label"));
		fsComboLabel.setFont(font);
		fsComboLabel.setForeground(Color.black);
		// The bundle entry must hold a Character, or this cast throws ClassCastException.
		fsComboLabel.setDisplayedMnemonic(((Character)bundle.getObject("fileSystemType.accel")).charValue());
		fileInformationPanel.add(fsComboLabel);

		fileSystemCombo = new ComboBoxPlus();
		fsComboLabel.setLabelFor(fileSystemCombo);
		fileSystemCombo.setFont(font);
		fileInformationPanel.add(fileSystemCombo);

		// DRIVE LETTER
		dlComboLabel = new JLabel(bundle.getString("driveLetter.label"));
		dlComboLabel.setFont(font);
		dlComboLabel.setForeground(Color.black);
		dlComboLabel.setDisplayedMnemonic(((Character)bundle.getObject("driveLetter.accel")).charValue());
		fileInformationPanel.add(dlComboLabel);

		driveLetterCombo = new ComboBoxPlus();
		dlComboLabel.setLabelFor(driveLetterCombo);
		driveLetterCombo.setFont(font);
		fileInformationPanel.add(driveLetterCombo);

		// FILE SYSTEM LABEL
		fsLabelLabel = new JLabel(bundle.getString("fileSystemLabel.label"));
		fsLabelLabel.setFont(font);
		fsLabelLabel.setForeground(Color.black);
		fsLabelLabel.setDisplayedMnemonic(((Character)bundle.getObject("fileSystemLabel.accel")).charValue());
		fileInformationPanel.add(fsLabelLabel);

		fileSystemLabel = new TextFieldPlus("");
		fsLabelLabel.setLabelFor(fileSystemLabel);
		fileInformationPanel.add(fileSystemLabel);

		// Capture combobox selections
		fileSystemCombo.addItemListener(new FileSystemItemListener());
		driveLetterCombo.addItemListener(new DriveLetterItemListener());

		fsLabelDocumentListener = new FSLabelDocumentListener();
		fileSystemLabel.getDocument().addDocumentListener(fsLabelDocumentListener);

		return fileInformationPanel;
	}

	private JPanel fileParams() {
		JPanel fileParameters = new JPanel();
		OneColumnLayout ocl = new OneColumnLayout(false);
		ocl.setCompInsets(new Insets(0, 0, 0, 0));
		fileParameters.setLayout(ocl);

		// ENABLE COMPRESSION
		compressionCheckbox = new JCheckBox(bundle.getString("enableCompression.checkbox"));
		compressionCheckbox.setFont(font);
		compressionCheckbox.setMnemonic(
			((Character) bundle.getObject("compressionEnable.accel")).charValue());
		compressionCheckbox.addActionListener(new CompressionCheckboxListener());

		// ENABLE QUICK FORMAT
		quickFormatCheckbox = new JCheckBox(bundle.getString("enableQuickFormat.checkbox"));
		quickFormatCheckbox.setFont(font);
		quickFormatCheckbox.setMnemonic(
			((Character) bundle.getObject("quickFormat.accel")).charValue());
		quickFormatCheckbox.addActionListener(new QuickFormatCheckboxListener());

		fileParameters.add(compressionCheckbox);
		fileParameters.add(quickFormatCheckbox);

		return fileParameters;
	}

	/**
	 * Disabling only clears the flag. Enabling points the help button and help key at the file
	 * system topic and rebuilds the explanation. The size comes from the custom size when it is
	 * nonzero. A custom size of 0, including the default passed when none is read, falls back to
	 * array.size.long.
	 */
	public void setEnabled(boolean enabled) {
		// Set this flag so we know we can save stuff to the data model
		panelEnabled = enabled;

		if (panelEnabled == true) {
			Help helpSystem = Help.getInstance();
			JButton helpButton = this.getWizardNavigator().getHelpButton();
			helpSystem.setHelpLink(helpButton, HELP_TOPIC);
			helpSystem.setHelpKeyLink(this.getRootPane(), HELP_TOPIC);

			// Fix the description
			int arrayType = ((Integer) getDataModel().getValue("array.type.integer")).intValue();
			String arrayTypeString = com.welralin.anyware.storage.Container.getTypeString(arrayType);
			long arraySize = ((Long) getDataModel().getValue("array.customSize.long", new Long(0))).longValue();
			if (arraySize==0L)
				arraySize = ((Long) getDataModel().getValue("array.size.long")).longValue();
			String arraySizeString = StorageSpace.spaceToString(arraySize);
			MessageFormat messageFormat = new MessageFormat(topDescription);
			Object argObj[] = { arrayTypeString, arraySizeString };
			setExplain(messageFormat.format(argObj));
		}
	}

	/**
	 * The enable rules run first whatever panelEnabled is. The stored value is the selected type
	 * value, not the combo index, and 0 when nothing is selected.
	 */
	class FileSystemItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			fileSystemStateChanged();
			// Find out what the selection is...
			// Selection is the fs type from the RAID subsystem's supported list.
			int fsSelection = 0;
			int index = fileSystemCombo.getSelectedIndex();
			if (index != -1)
				fsSelection = supportedFileSystems[index];

			if (panelEnabled == true) {
				// Stick the selection in the data model
				getDataModel().setValue("array.filesystem.integer", new Integer(fsSelection));
			}
		}
	}

	/**
	 * Stores the combo index itself (0 or 1) under array.driveLetter.integer, or 0 when nothing is
	 * selected.
	 */
	class DriveLetterItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			driveLetterStateChanged();
			// Find out what the selection is...
			int dlSelection = 0;
			int index = driveLetterCombo.getSelectedIndex();
			if (index != -1)
				dlSelection = index;

			if (panelEnabled == true) {
				// Stick the selection in the data model
				getDataModel().setValue("array.driveLetter.integer", new Integer(dlSelection));
			}
		}
	}

	/**
	 * Writes on every click without checking panelEnabled, as does the quick-format listener.
	 */
	class CompressionCheckboxListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Get the state and stick it in the data model;
			getDataModel().setValue(
				"array.compression.boolean",
				new Boolean(compressionCheckbox.isSelected()));
		}
	}

	class QuickFormatCheckboxListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Get the state and stick it in the data model;
			getDataModel().setValue(
				"array.quickFormat.boolean",
				new Boolean(quickFormatCheckbox.isSelected()));
		}
	}

	/**
	 * Label text is copied to array.fsLabel.string after each insert or removal; changedUpdate
	 * reports attribute changes only, so it is ignored.
	 */
	class FSLabelDocumentListener implements DocumentListener {
		public void changedUpdate(DocumentEvent e) {
			// Do nothing
			return;
		}
		public void insertUpdate(DocumentEvent e) {
			getDataModel().setValue("array.fsLabel.string", fileSystemLabel.getText());
		}
		public void removeUpdate(DocumentEvent e) {
			getDataModel().setValue("array.fsLabel.string", fileSystemLabel.getText());
		}
	}

}
