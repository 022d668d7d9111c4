/*
 * Builds the editing panel for a world, with name and description fields, a list of its sites, and
 * OK, Cancel and Apply buttons. The sites list is bound to the subject's "sites" attribute.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.uif.ListChannel;
import com.solvino.coordinator.uif.NameCellRenderer;
import com.solvino.coordinator.uif.SubjectChannel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

public class TestWorldPanel extends TestElementPanel {

	private JList sitesList = new JList();

	public TestWorldPanel() {
		setFocusLoop(new JComponent[]{nameTextField, descriptionTextField, sitesList, okButton, cancelButton, applyButton}, nameTextField);
	}

	protected void initLayout() {
		super.initLayout();
		setSize(457, 326);
		addComponent(new JLabel("Name:"), 15, 12, 100, 12);
		addComponent(nameTextField, 15, 24, 144, 24);
		addComponent(new JLabel("Description:"), 174, 12, 100, 12);
		addComponent(descriptionTextField, 174, 24, 259, 24);
		addComponent(new JLabel("Sites:"), 15, 63, 100, 12);
		// Only the sites list is wrapped in a scroll pane; the text fields and buttons are placed
		// directly.
		addComponent(new JScrollPane(sitesList), 15, 76, 144, 156);
		addComponent(okButton, 15, 267, 100, 24);
		addComponent(cancelButton, 130, 267, 100, 24);
		addComponent(applyButton, 333, 267, 100, 24);
	}

	protected void setSubjectChannel(SubjectChannel sc) {
		super.setSubjectChannel(sc);
		ListCellRenderer cellRenderer = new NameCellRenderer();
		sitesList.setCellRenderer(cellRenderer);
		// Cells are drawn by NameCellRenderer, and sitesList is connected through a ListChannel
		// attached as the "sites" attribute channel of subjectChannel.
		new ListChannel("sites").connectAsAttributeChannelOf(subjectChannel).connectControl(sitesList);
	}

}
