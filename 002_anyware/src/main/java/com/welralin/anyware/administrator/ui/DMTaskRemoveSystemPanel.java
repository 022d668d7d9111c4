/*
 * Builds the input area of the remove-system task: a prompt label above a combo box of the systems
 * in the set. retrieveSystemsInSet fills nodes and displayNames together, and createInputPanel
 * calls it before building addressCB, so the getters depend on createInputPanel having run. The
 * index the user picks in the combo box is used directly as a position in nodes to get the
 * selected Node or its IP string.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.Color;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class DMTaskRemoveSystemPanel extends DMTaskInfoPanel {
    JComboBox addressCB;
    String[] displayNames;
    Sequence nodes;
    
    public DMTaskRemoveSystemPanel(String taskDefinition,int addressType) {
        super(taskDefinition,addressType);
    }

    protected JPanel createInputPanel() {
        JPanel panel = new JPanel();
        OneColumnLayout inputLayout = new OneColumnLayout(false);
        inputLayout.setCompInsets(new Insets(0,0,0,0));
        panel.setLayout(inputLayout);
        
        JLabel prompt = new JLabel(fieldPrompt);
        prompt.setFont(UIConstants.TEXT_FONT);
        prompt.setForeground(Color.black);
        prompt.setBorder(new EmptyBorder(0,2,0,6));
        panel.add(prompt);
        
        // Must run before the combo box is built, since displayNames stays null until this call
        // fills it.
        retrieveSystemsInSet();
        addressCB = new JComboBox(displayNames);        
        addressCB.setBackground(Color.white);
        addressCB.setFont(UIConstants.LIST_FONT);
        panel.add(addressCB);        

        return panel;

    }
    /**
     * @return the IP address of the selected system
     */
    public String getAddress() {   
        int index = addressCB.getSelectedIndex();
        // Entry i of the combo box and position i of nodes are taken to name the same system,
        // because displayNames was filled by iterating nodes.
        Node node = (Node)nodes.at(index);
        return node.getIPString();
    }

    /**
     * @return the node of the selected system
     */
    public Node getNode() {   
        int index = addressCB.getSelectedIndex();
        return (Node)nodes.at(index);
    }
    public void resetAddressField() {
        addressCB.setSelectedIndex(0);
    }
    /**
     * Collect the systems contained in the set (local system first, Master
     * Directory excluded) and their display names.
     */
    protected void retrieveSystemsInSet() {
        Node dirManagerNode = Node.local().getDirectoryManagerNode();
        
        nodes = Node.local().getSystemSiblings();
        // The local system goes first so it becomes the default selection; the Master Directory
        // node is dropped next.
        nodes.add(0,Node.local());
        nodes.remove(dirManagerNode);
        
        displayNames = new String[((BasicCollection)nodes).size()];
        
        int i=0;
        for (Iterator itr = nodes.stableIterator(); itr.hasNext(); ) {
            Node node = (Node)itr.next();
            displayNames[i++] = node.getSystem().getDisplayString();
        }
    }
}
