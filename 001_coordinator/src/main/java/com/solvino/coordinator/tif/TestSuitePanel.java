/*
 * Swing editor panel for a test suite, showing name and description fields, a scrolling list of
 * subactivities, and OK, Cancel and Apply buttons. The constructor builds the list and sets the
 * keyboard focus order. initLayout places the components, and setSubjectChannel binds the list to
 * the subject's subactivities attribute.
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

public class TestSuitePanel extends TestElementPanel {
    private JList subactivitiesList;

    public TestSuitePanel() {
        subactivitiesList = new JList();
        setFocusLoop(new JComponent[] {
            nameTextField,
            descriptionTextField,
            subactivitiesList,
            okButton,
            cancelButton,
            applyButton
        }, nameTextField);
    }

    protected void initLayout() {
        super.initLayout();
        setSize(457, 326);
        addComponent(new JLabel("Name:"), 15, 12, 100, 12);
        addComponent(nameTextField, 15, 24, 144, 24);
        addComponent(new JLabel("Description:"), 174, 12, 100, 12);
        addComponent(descriptionTextField, 174, 24, 259, 24);
        addComponent(new JLabel("Subactivities:"), 15, 63, 100, 12);
        // The list is added inside a JScrollPane, so the scroll pane, not the list itself, is what
        // gets placed in the layout.
        addComponent(new JScrollPane(subactivitiesList), 15, 76, 144, 156);
        addComponent(okButton, 15, 267, 100, 24);
        addComponent(cancelButton, 130, 267, 100, 24);
        addComponent(applyButton, 333, 267, 100, 24);
    }

    /**
     * Unlike the combo channels in TestSitePanel, this channel gets no domain, so the list is tied
     * only to the subject's subactivities attribute, with entries drawn by name.
     */
    protected void setSubjectChannel(SubjectChannel channel) {
        super.setSubjectChannel(channel);
        ListCellRenderer nameCellRenderer = new NameCellRenderer();
        subactivitiesList.setCellRenderer(nameCellRenderer);
        ListChannel subactivitiesChannel = new ListChannel("subactivities");
        subactivitiesChannel.connectAsAttributeChannelOf(subjectChannel).connectControl(subactivitiesList);
    }
}
