/*
 * Builds the form for editing a test node: name, description and host fields, two check boxes,
 * world and gang choices, and two plugin lists with move buttons between them, closed by OK,
 * Cancel and Apply. The constructor sets the keyboard focus order and the tooltips, and initLayout
 * places every widget at fixed numbers. The text fields, combo boxes and dialog buttons are not
 * declared here but inherited.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.uif.SubjectChannel;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class TestNodePanel extends TestSitePanel
{
	/**
	 * The four move buttons get only captions and tooltips in this class; no listeners are
	 * attached to them here.
	 */
	private JButton addButton = new JButton("< Add");
	private JButton addAllButton = new JButton("Add All");
	private JButton removeButton = new JButton("Remove >");
	private JButton removeAllButton = new JButton("Remove All");

	/**
	 * pluginsList sits on the left under "Plugins:" and allPluginsList on the right under "All
	 * Plugins:", with the move buttons in the column between them.
	 */
	private JList pluginsList = new JList();
	private JList allPluginsList = new JList();
	private JCheckBox openTestShellCheckBox = new JCheckBox("Open Test Shell");
	private JCheckBox warmStartCheckBox = new JCheckBox("Warm Start");

	public TestNodePanel()
	{
		// Sixteen slots, one per focusable widget, ordered as the widgets appear in initLayout:
		// the top fields, the check boxes, the two combo boxes, the plugin controls and then the
		// dialog buttons. A widget added to the form needs its own slot here and a larger array.
		JComponent[] array = new JComponent[16];
		array[0] = nameTextField;
		array[1] = descriptionTextField;
		array[2] = hostComboBox;
		array[3] = this.openTestShellCheckBox;
		array[4] = this.warmStartCheckBox;
		array[5] = worldComboBox;
		array[6] = gangComboBox;
		array[7] = this.pluginsList;
		array[8] = this.addButton;
		array[9] = this.addAllButton;
		array[10] = this.removeButton;
		array[11] = this.removeAllButton;
		array[12] = this.allPluginsList;
		array[13] = okButton;
		array[14] = cancelButton;
		array[15] = applyButton;
		setFocusLoop(array, nameTextField);
		this.addButton.setToolTipText("Add selected plugin.");
		this.addAllButton.setToolTipText("Add all plugins.");
		this.removeButton.setToolTipText("Remove selected plugin.");
		this.removeAllButton.setToolTipText("Remove all plugins.");
	}

	protected void initLayout()
	{
		// The parent's layout runs first, and then the panel is sized to 457 by 482 before its
		// children are placed.
		super.initLayout();
		this.setSize(457, 482);
		// Each label shares its first number with the widget below it: 15 for the left column, 174
		// for the middle and 289 for the All Plugins list. Rows step down through 24, 76, 129, 182
		// and 233, and the dialog buttons share 424 at the bottom.
		this.addComponent(new JLabel("Name:"), 15, 12, 100, 12);
		this.addComponent(nameTextField, 15, 24, 144, 24);
		this.addComponent(new JLabel("Description:"), 174, 12, 100, 12);
		this.addComponent(descriptionTextField, 174, 24, 259, 24);
		this.addComponent(new JLabel("Host:"), 15, 63, 100, 12);
		this.addComponent(hostComboBox, 15, 76, 144, 24);
		this.addComponent(this.openTestShellCheckBox, 174, 76, 120, 24);
		this.addComponent(this.warmStartCheckBox, 309, 76, 144, 24);
		this.addComponent(new JLabel("World:"), 15, 115, 144, 12);
		this.addComponent(worldComboBox, 15, 129, 144, 24);
		this.addComponent(new JLabel("Gang:"), 15, 168, 144, 12);
		this.addComponent(gangComboBox, 15, 182, 144, 24);
		this.addComponent(new JLabel("Plugins:"), 15, 221, 100, 12);
		this.addComponent(new JScrollPane(this.pluginsList), 15, 233, 144, 156);
		this.addComponent(this.addButton, 174, 233, 100, 25);
		this.addComponent(this.addAllButton, 174, 268, 100, 25);
		this.addComponent(this.removeButton, 174, 334, 100, 25);
		this.addComponent(this.removeAllButton, 174, 364, 100, 24);
		this.addComponent(new JLabel("All Plugins:"), 289, 220, 100, 12);
		this.addComponent(new JScrollPane(this.allPluginsList), 289, 233, 144, 156);
		this.addComponent(okButton, 15, 424, 100, 24);
		this.addComponent(cancelButton, 130, 424, 100, 24);
		this.addComponent(applyButton, 333, 424, 100, 24);
	}

	protected void setSubjectChannel(SubjectChannel subjectChannel)
	{
		// Adds nothing to the parent's handling of the channel.
		super.setSubjectChannel(subjectChannel);
	}
}
