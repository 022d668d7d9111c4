package com.solvino.coordinator.uif;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.queryMgr.AttributeAccessor;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import javax.swing.Icon;

/**
* A {@code TreeNodeType} specifies one of the kinds of nodes that can be 
* found in a {@code BasicTreeModel}.
*
*/

public class TreeNodeType extends BasicObject {

// ===========================================================================
//                                   FIELDS
// ===========================================================================
    
    /** The subject class -- instances of this type are drawn
    * as nodes in the tree. */

    public Class subjectClass;

    /** The class that instances of this type are created as. */

    public Class nodeClass;

    /** An accessor for the parent; null if none was given. */

    public AttributeAccessor parentAccessor;
    
    /** An accessor for the children. */

    public AttributeAccessor childrenAccessor;

    /** The tree model we belong to. */

    public BasicTreeModel treeModel;

    /** An icon for the subject class. */

    public Icon subjectIcon;

    /** A string to serve as a tool tip when the mouse hovers over the icon. */

    public String toolTipText;

// ===========================================================================
//                              PUBLIC INTERFACE
// ===========================================================================

    /** Create an instance of TreeNodeType without accessors. */

    public TreeNodeType(Class subjectClass, Class nodeClass, Icon icon) {
        this.subjectClass = subjectClass;
        this.nodeClass = nodeClass;
        this.subjectIcon = icon;
    }

    /** Create an instance of TreeNodeType
     * with parent and children accessors.
     */

    public TreeNodeType(
            Class subjectClass,
            Class nodeClass,
            Icon icon,
            String parentSelector,
            String childrenSelector) {
        this(subjectClass, nodeClass, icon);
        if (parentSelector != null) {
            // A null selector leaves the accessor null, and getParent or getChildren then returns
            // null.
            this.parentAccessor = new AttributeAccessor(subjectClass, parentSelector);
        }

        if (childrenSelector != null) {
            this.childrenAccessor = new AttributeAccessor(subjectClass, childrenSelector);
        }
    }
    
    /** Create a node for the indicated object. */

    public BasicTreeNode createNodeFor(Object subject, String referencePath) {

        try {
            // nodeClass must be a BasicTreeNode with a public no-argument constructor; any failure
            // is wrapped in a CoordinatorRuntimeException.
            BasicTreeNode n = (BasicTreeNode) nodeClass.newInstance();
            n.setUserObject(subject);
            n.type = this;
            n.subjectIcon = subjectIcon;
            n.referencePath = referencePath;
            // showState is called only after type, icon and reference path are set.
            n.showState();
            return n;
        } catch (Exception e) {
            throw new CoordinatorRuntimeException(e);
        }
    }

    /** Return the children of the given subject. */

    public BasicCollection getChildren(Object subject) {
        // Null means no children accessor, not an empty collection; the attribute must hold a
        // BasicCollection or the cast fails.
        return (childrenAccessor == null)
            ? null : (BasicCollection)childrenAccessor.get(subject);
    }

    /** Return the parent of the given subject. */

    public Object getParent(Object subject) {
        return (parentAccessor == null)
            ? null : parentAccessor.get(subject);
    }

}
