/*
 * A tree node that shows its user object's name, set after the superclass's showState runs.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.NamedObject;

public class NamedObjectTreeNode extends BasicTreeNode {

    public void showState() {
        super.showState();
        text = ((NamedObject)userObject).getName();
    }
}
