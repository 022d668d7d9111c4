/*
 * Identifies a node by its name alone, so two nodes with equal names compare equal.
 */
package com.solvino.coordinator.tif.tif0;

class TestNode extends Named {

    public boolean equals(Object obj) {
        if ((obj == null) || !(obj instanceof TestNode)) {
            return false;
        }
        if (obj == this) {
            return true;
        } else {
            // Delegates to String.equals on the two names. For example, two separate nodes both
            // named "n1" are equal.
            return ((TestNode)obj).getName().equals(getName());
        }
    }

    public String toString() {
        return new StringBuffer("Node: ").append(getName()).toString();
    }

}
