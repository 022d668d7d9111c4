package com.solvino.coordinator.tif;

import com.solvino.coordinator.uif.ComboBoxChannel;
import com.solvino.coordinator.uif.SubjectChannel;

import javax.swing.JComboBox;

/** Panel for a test activity: adds the node lifecycle policy to the element's name and description. */
public abstract class TestActivityPanel extends TestElementPanel {
    protected JComboBox nodeLifecyclePolicyComboBox = new JComboBox();
    static Class stringClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected void setSubjectChannel(SubjectChannel channel) {
        super.setSubjectChannel(channel);
        // The policy is chosen from the three names TestActivity offers.
        new ComboBoxChannel("nodeLifecyclePolicy", stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))).setDomain(TestActivity.nodeLifecyclePolicies).connectAsAttributeChannelOf(subjectChannel).connectControl(nodeLifecyclePolicyComboBox);
    }
}
