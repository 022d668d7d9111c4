package com.solvino.coordinator.uif;

import com.solvino.coordinator.DisplayPrintable;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * node of a tree
 */
public class BasicTreeNode extends DefaultMutableTreeNode {
	public JTree tree;
	public TreeNodeType type;
	/** the subjectIcon of this node's user object */
	public Icon subjectIcon;
	/** an optional sequence of badges (small icons)
	 to be drawn after subject icon */
	public Sequence badges;
	/** an optional string representation of the node;
	 if not specified, it is derived from the user object (via toString())
	 */
	public String text;
	public String referencePath;
	
	public BasicTreeNode() {}
	
	/** create a node whose subject is userObject */
	public BasicTreeNode(Object userObject) {
		// Subject nodes allow children; text nodes built with the String constructor do not.
		super(userObject, true); /* allows children*/
	}
	
	/** create a node that appears with value 'text' */
	public BasicTreeNode(String text) {
		super(null, false);
		this.text = text;
	}
	
	/** create text node in form: label+": "+value */
	public BasicTreeNode(String label, int value) {
		// For example, ("count", 3) gives "count: 3".
		this(label + ": " + value);
	}
	
	/** 
	 * create node with user object 'value'
	 * and text of the form: label+": "+value
	 */
	public BasicTreeNode(String label, Object value){
		super(value, true);
		// The value becomes the user object and its toString is frozen into the text; a null value
		// gives "label: null".
		text = label + ": " + value;
	}
	
	/** create text node in form: label+": "+value */
	public BasicTreeNode(String label, String value) {
		this(label + ": " + value);
	}
	
	/** 
	 * create node with user object 'collection' and text 'label',
	 * with a child node for each element of the collection.
	 */
	public BasicTreeNode(String label, Collection collection){
		super(collection, true);
		text = label;
		// add child nodes for collection elements:
		for(Iterator i = collection.iterator(); i.hasNext();)
			add(new BasicTreeNode(i.next()));
	}
	
	public BasicTreeNode(String label, boolean value) {
		// For example, ("visible", true) gives "visible: yes".
		this(label + ": " + (value ? "yes" : "no"));
	}
	
	/** add badge to badges sequence, lazily creating it if necessary */
	public void addBadge(Icon badge) {
		if (badges == null) {
			badges = new Sequence();
		}
		badges.add(badge);
	}
	
	public Icon getIcon(){	
		return subjectIcon;
	}
	
	/**
	 * Get the toolTipText to be associated with this node,
	 * which is specified in the tree node type.
	 */
	public String getToolTipText() {
		// A node without a type has no tooltip.
		return type == null ? null : type.toolTipText;
	}
	
	public JTree getTree() {
		return tree;
	}
	
	public void setTree(JTree aTree) {
		tree = aTree;
	}
	
	/** discard the badges shown for the previous state of the node */
	public void showState() {
		// Only the badges are reset; the icon and explicit text stay.
		badges = null;
	}
	
	/** 
	 * presentation string of the node (is called when the node is displayed);
	 * if an explicit text string has not been specified,
	 * one is derived from the node's user object
	 */
	public String toString() {                    
		// Explicit text wins over the user object. NamedObject is checked before DisplayPrintable.
		// With no text and no user object, the result is null.
		if (text == null && userObject != null) {
			if (userObject instanceof NamedObject)
				return ((NamedObject)userObject).getName();
			else if (userObject instanceof DisplayPrintable)
				return ((DisplayPrintable)userObject).getDisplayString();
			else
				return userObject.toString();
		} else return text;
	}
}
