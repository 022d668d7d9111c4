package com.solvino.coordinator.uif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/** A tree model populated by subjects
 * linked to user objects. The displayed subjects are defined by the model.
 * Changes to those subjects are dynamically reflected in the model;
 * in particular deleted subjects are removed from the tree, and
 * newly stored subjects accepted by the subject filter are inserted.
 */
public class BasicTreeModel extends DefaultTreeModel{
	/**
	 * Only nodes created by insertNodeFor are entered here, so getNodeFor returns null for nodes
	 * built any other way.
	 */
	protected Hashtable subjectToNodeMap;
	protected Hashtable nodeTypeMap;
	protected Filter subjectFilter;
	
  public BasicTreeModel() {
		this(new BasicTreeNode(null));
	}
	
	public BasicTreeModel(TreeNode root) {
		super(root);
		init();
	}
	
	public BasicTreeModel(TreeNode root, boolean asksAllowsChildren){
		super(root, asksAllowsChildren);
		init();
	}
	
	public void addTreeNodeType(TreeNodeType t) {
		// Keyed by the exact class. getTreeNodeTypeFor walks superclasses, so a type registered
		// for a superclass also covers subclasses that have no entry of their own.
		nodeTypeMap.put(t.subjectClass, t);
		t.treeModel = this;
	}
	
	/** create a node of the appropriate class for the subject */
	public BasicTreeNode createNodeFor(Object subject, String referencePath) {
		TreeNodeType type = getTreeNodeTypeFor(subject);
		if (type == null) {
			throw new CoordinatorRuntimeException(
				"no tree node type found for " + subject); 
		}
		return type.createNodeFor(subject, referencePath);
	}
	
	/**
	 * return the node in the model for the specified subject, or
	 * null if the subject is not present in the tree
	 */
	public BasicTreeNode getNodeFor(Object subject) {
		return (BasicTreeNode)subjectToNodeMap.get(subject);
	}
	
	public TreeNodeType getTreeNodeTypeFor(Object subject) {
		// subject must be non-null. The first registered class met going up towards Object wins,
		// and interfaces are not consulted.
		Class c = subject.getClass();
		for (;c != null; c = c.getSuperclass()) {
			TreeNodeType t = (TreeNodeType)nodeTypeMap.get(c);
			if (t != null)
				return t;
		}
		return null;
	}
	
	public void init() {
		((BasicTreeNode)root).setAllowsChildren(true);
		subjectToNodeMap = new Hashtable(7);
		nodeTypeMap = new Hashtable(7);
		subjectFilter = new Filter();
	}
	
	public BasicTreeNode insertNodeFor(Object subject, String referencePath) {
		TreeNodeType type = getTreeNodeTypeFor(subject);
		if (type == null) {
			throw new CoordinatorRuntimeException(
				"no tree node type found for " + subject); 
		}
		BasicTreeNode node = type.createNodeFor(subject, referencePath);
		subjectToNodeMap.put(subject, node);
		// A parent not yet in the tree is inserted first, recursively. This creates missing
		// ancestors up to the first one present, or up to the root when getParent returns null.
		Object parent =  type.getParent(subject);
		BasicTreeNode parentNode;
		if (parent != null) {
			parentNode = getNodeFor(parent);
			if (parentNode == null) // create node for parent
				parentNode = insertNodeFor(parent, null);
		} else parentNode = (BasicTreeNode)root;
		// New nodes are always appended as the last child.
		int index = getChildCount(parentNode);
		insertNodeInto(node, parentNode, index);
		return node;
	}
/** register listener to system events pertaining to subjects of this tree */
	public void listenForEvents() {
		SwingEventAdapter listener = new SwingEventAdapter(this);
		listener.listenForEvents("objectStored");
		listener.listenForEvents("objectUpdated");
		listener.listenForEvents("objectDeleted");
		// Until this runs, the tree does not follow stored, updated or deleted subjects.
		Node.local().getStandardEventSource().connect(listener);
	}
	
	/** remove the node associated with the deleted subject from the tree */
	public void objectDeleted(SystemEvent e) {
		Object subject = e.getSubject();
		BasicTreeNode node = getNodeFor(subject);
		// Subjects that have no node are ignored.
		if (node != null) {
			removeNodeFromParent(node);
			subjectToNodeMap.remove(subject);
			for (Iterator it = subjectToNodeMap.values().iterator(); it.hasNext(); ) {
				if (node.isNodeDescendant((DefaultMutableTreeNode)it.next()))
					it.remove();
			}
		}
	}
	
	/**
	 * when a new subject is stored, add a corresponding node to the tree,
	 * if the subject matches the current filter expectations.
	 */
	 public void objectStored(SystemEvent e) {
		 Object subject = e.getSubject();
		 if (subjectFilter.accepts(subject)) {
			 TreeNodeType type = getTreeNodeTypeFor(subject);
			 // The type check lets unregistered subjects be skipped here instead of making
			 // insertNodeFor throw.
			 if (type != null) 
				 insertNodeFor(subject, null);
		 }
	 }
	
	 public void objectUpdated(SystemEvent e) {
	 	CoordinatedObject subject = e.getSubject();
	 	// Every node is visited because the same subject may be shown by several nodes. The match
	 	// is by identity, not equals.
	 	for (Enumeration enumeration = ((DefaultMutableTreeNode)getRoot()).depthFirstEnumeration(); enumeration.hasMoreElements(); ) 
  	{
 	 		BasicTreeNode node = (BasicTreeNode)enumeration.nextElement();
 	 		if (node.getUserObject() == subject) {
 	 			node.showState(); // show look of new version of subject
 	 			nodeStructureChanged(node); // redraw node
 	 		}
 	 	}
	 }
	
}
