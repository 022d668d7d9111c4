/*
 * Edit panel for an ensemble that adds template and count fields to the site panel, puts them in
 * the focus loop and the fixed layout, and binds them to the subject's template and count
 * attributes.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.uif.TextChannel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class TestEnsemblePanel extends TestSitePanel {
    private JTextField templateField = new JTextField();
    private JTextField countField = new JTextField();
 
    /**
     * Tab order runs name, description, host, world, gang, template, count, then the three
     * buttons, and focus starts on the name field.
     */
    public TestEnsemblePanel() {
        this.setFocusLoop(new JComponent[]{this.nameTextField, this.descriptionTextField, this.hostComboBox,
                this.worldComboBox, this.gangComboBox, this.templateField,
                this.countField, this.okButton, this.cancelButton,
                this.applyButton}, this.nameTextField);
     }

    protected void initLayout() {
        super.initLayout();

        // Height comes to 350; the extra 114 makes room for the template row at y 217 and the
        // buttons at y 290, which end at 315.
        this.setSize(369, 236 + 114);

        // Numbers read as x, y, width, height: each 12-tall label sits above its field, in a left
        // column at x 15 or a right one at x 174.
        this.addComponent(new JLabel("Name:"), 15, 12, 100, 12);
        this.addComponent(this.nameTextField, 15, 24, 144, 24);
        this.addComponent(new JLabel("Description:"), 174, 12, 100, 12);
        this.addComponent(this.descriptionTextField, 174, 24, 171, 24);
        this.addComponent(new JLabel("Host:"), 15, 63, 100, 12);
        this.addComponent(this.hostComboBox, 15, 76, 144, 24);
        this.addComponent(new JLabel("World:"), 15, 115, 144, 12);
        this.addComponent(this.worldComboBox, 15, 129, 144, 24);
        this.addComponent(new JLabel("Gang:"), 15, 168, 144, 12);
        this.addComponent(this.gangComboBox, 15, 182, 144, 24);

        this.addComponent(new JLabel("Template:"), 15, 217, 100, 12);
        this.addComponent(this.templateField, 15, 231, 144, 24);
        this.addComponent(new JLabel("Count:"), 174, 217, 72, 12);
        this.addComponent(this.countField, 174, 231, 72, 24);

        // Buttons are 100 wide, with a new one every 115.
        this.addComponent(this.okButton, 15, 290, 100, 25);
        this.addComponent(this.cancelButton, 130, 290, 100, 25);
        this.addComponent(this.applyButton, 245, 290, 100, 25);
    }

    protected void setSubjectChannel(SubjectChannel channel) {
        super.setSubjectChannel(channel);

        TextChannel channelToCountField = new TextChannel("count");
        channelToCountField.connectAsAttributeChannelOf(this.subjectChannel).connectControl(this.countField);

        // Disabled, so the field shows the template attribute but cannot be typed into.
        this.templateField.setEnabled(false);

        TextChannel channelToTemplateField = new TextChannel("template");
        channelToTemplateField.connectAsAttributeChannelOf(this.subjectChannel).connectControl(this.templateField);
    }
}
