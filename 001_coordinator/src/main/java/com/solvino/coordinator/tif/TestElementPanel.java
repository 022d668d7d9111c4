/*
 * Base property panel that binds the name and description attributes, each through a TextChannel,
 * to its own text field once a subject channel is set.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.uif.PropertyPanel;
import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.uif.TextChannel;

import javax.swing.JTextField;

public abstract class TestElementPanel extends PropertyPanel {
    protected JTextField nameTextField = new JTextField();
    protected JTextField descriptionTextField = new JTextField();
 
    /**
     * The superclass call runs first, and the two bindings then attach to the inherited
     * subjectChannel.
     */
    protected void setSubjectChannel(SubjectChannel channel) {
        super.setSubjectChannel(channel);
        new TextChannel("name").connectAsAttributeChannelOf(subjectChannel).connectControl(nameTextField);
        new TextChannel("description").connectAsAttributeChannelOf(subjectChannel).connectControl(descriptionTextField);
    }
}
