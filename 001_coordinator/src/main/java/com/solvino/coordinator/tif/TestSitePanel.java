/*
 * Abstract Swing editor panel for test sites that binds three combo boxes, for world, gang and
 * host, to the matching attributes of the edited subject. The constructor creates the boxes.
 * Later, setSubjectChannel gives each box a name renderer and a ComboBoxChannel. Each channel's
 * choices come from the manager's database container for the related class.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.uif.ComboBoxChannel;
import com.solvino.coordinator.uif.NameCellRenderer;
import com.solvino.coordinator.uif.SubjectChannel;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

public abstract class TestSitePanel extends TestElementPanel {

    protected JComboBox gangComboBox;
    protected JComboBox hostComboBox;
    protected JComboBox worldComboBox;

    public TestSitePanel() {
        worldComboBox = new JComboBox();
        hostComboBox = new JComboBox();
        gangComboBox = new JComboBox();
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Calls super first, because each channel below attaches to the inherited subjectChannel field
     * rather than to the parameter. One NameCellRenderer instance is shared by all three boxes,
     * and every channel is chained as domain, then attribute binding, then control.
     */
    protected void setSubjectChannel(SubjectChannel channel) {
        super.setSubjectChannel(channel);
        ListCellRenderer nameCellRenderer = new NameCellRenderer();
        worldComboBox.setRenderer(nameCellRenderer);
        ComboBoxChannel worldChannel = new ComboBoxChannel("world");
        worldChannel.setDomain(manager.getDatabaseContainer(testWorldClass != null ? testWorldClass : (testWorldClass = loadClass("com.solvino.coordinator.tif.TestWorld"))))
                .connectAsAttributeChannelOf(subjectChannel).connectControl(worldComboBox);
        gangComboBox.setRenderer(nameCellRenderer);
        ComboBoxChannel gangChannel = new ComboBoxChannel("gang");
        gangChannel.setDomain(manager.getDatabaseContainer(testGangClass != null ? testGangClass : (testGangClass = loadClass("com.solvino.coordinator.tif.TestGang"))))
                .connectAsAttributeChannelOf(subjectChannel).connectControl(gangComboBox);
        hostComboBox.setRenderer(nameCellRenderer);
        ComboBoxChannel hostChannel = new ComboBoxChannel("host");
        hostChannel.setDomain(manager.getDatabaseContainer(testHostClass != null ? testHostClass : (testHostClass = loadClass("com.solvino.coordinator.tif.TestHost"))))
                .connectAsAttributeChannelOf(subjectChannel).connectControl(hostComboBox);
    }

    /**
     * Class caches filled on the first setSubjectChannel call, so later panels reuse the loaded
     * classes.
     */
    static Class testWorldClass;
    static Class testGangClass;
    static Class testHostClass;
}
