/*
 * Lays out a fixed-coordinate editor for a compound unit test, with name, description, a
 * scrollable member list and the inherited action buttons. Once a subject channel is supplied, the
 * member list is bound to the subject's members attribute.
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

/** Graphical inspecting and editing of CompoundUnitTest.
 */
public class CompoundUnitTestPanel extends UnitTestPanel {
    private JList membersList = new JList();
	/**
	 * The constructor sets up the focus loop.
	 */
	public CompoundUnitTestPanel()
	{
		// list the focus propagation loop
		JComponent[] focusLoop = {
			nameTextField,
			descriptionTextField,
			membersList,
			executeButton,
			okButton,
			cancelButton,
			applyButton};
		setFocusLoop( focusLoop, nameTextField );
	}

	protected void initLayout()
	{
		int x=15, y=12;

		super.initLayout();
		setSize(572, 326);

		addComponent(new JLabel("Name:"),		x, y, 100, 12);
		addComponent(nameTextField,				x, y+12, 144, 24);
		x += 159;
		addComponent(new JLabel("Description:"),x, y, 100, 12);
		addComponent(descriptionTextField,		x, y+12, 374, 24);
		x = 15;
		y += 51;
		addComponent(new JLabel("Members:"),	x, y, 100, 12);
		y += 13;
		addComponent(new JScrollPane(membersList),	
												x, y, 144, 156);
		// The column 15 + 433 = 448 matches applyButton's x, and 448 + 100 = 548 matches the
		// description field's right edge at 174 + 374.
		x += 433;
		addComponent(executeButton,				x, y, 100, 25);
		
		x = 15;
		y = 267;
		addComponent(okButton,					x, y, 100, 24);		
		x += 115;
		addComponent(cancelButton,				x, y, 100, 24);
		x = 448;
		addComponent(applyButton,				x, y, 100, 24);
	}

	protected void setSubjectChannel(SubjectChannel channel)
	{
		// The superclass call comes first, and the members ListChannel is then attached to the
		// inherited subjectChannel, with each member drawn by NameCellRenderer.
		super.setSubjectChannel(channel);
		ListCellRenderer renderer = new NameCellRenderer();
		membersList.setCellRenderer(renderer);

		new ListChannel("members").
			connectAsAttributeChannelOf(subjectChannel).connectControl(membersList);
	}
}
