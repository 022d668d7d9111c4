package com.solvino.coordinator.uif;

import com.solvino.coordinator.utilities.Sequence;

import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A channel whose control is a tree.
 * The tree's model holds the nodes; the channel reports the subjects of
 * the selected nodes, and passes tree selection changes on to its
 * selection listeners as list selection events.
 *
 */
public class TreeChannel extends CollectionChannel implements TreeSelectionListener {
	protected JTree tree;
	static Class listSelectionListenerClass;

	public TreeChannel(String nam) {
		super(nam);
	}

	public TreeChannel(String nam, Class type) {
		super(nam, type);
	}

	/**
	 * Contract method for CollectionChannel class
	 */
	public void addSelectionListener(ListSelectionListener listener) {
		listenerList.add(listSelectionListenerClass != null ? listSelectionListenerClass : (listSelectionListenerClass = classForName("javax.swing.event.ListSelectionListener")), listener);
	}

	/* internal method used by generated code. */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Connect a JTree; the channel listens to its selection.
	 */
	public ControlChannel connectControl(Object control) {
		tree = (JTree)control;
		super.connectControl(control);
		tree.addTreeSelectionListener(this);
		return this;
	}

	/**
	 * Contract method for CollectionChannel class: the tree's model holds the nodes.
	 */
	protected void fireIntervalAdded(int index0, int index1) {}

	/**
	 * Contract method for CollectionChannel class: the tree's model holds the nodes.
	 */
	protected void fireIntervalRemoved(int index0, int index1) {}

	/**
	 * Contract method for CollectionChannel class
	 */
	public Object getSelectedSubject() {
		TreePath path = tree.getSelectionPath();
		return path == null ? null : subjectOf(path);
	}

	/**
	 * Contract method for CollectionChannel class
	 */
	public Sequence getSelectedSubjects() {
		TreePath[] paths = tree.getSelectionPaths();
		Sequence result = new Sequence(paths == null ? 0 : paths.length);
		if (paths != null)
			for (int i = 0; i < paths.length; i++)
				result.add(subjectOf(paths[i]));
		return result;
	}

	/**
	 * Select the tree nodes of the indexed elements.
	 */
	public void setSelectedIndices(int[] indices) {
		Sequence paths = new Sequence(indices.length);
		TreeModel model = tree.getModel();
		for (int i = 0; i < indices.length; i++) {
			if (indices[i] >= 0 && indices[i] < elements.size() && model instanceof BasicTreeModel) {
				BasicTreeNode node = ((BasicTreeModel)model).getNodeFor(elements.at(indices[i]));
				if (node != null)
					paths.add(new TreePath(node.getPath()));
			}
		}
		if (paths.isEmpty())
			tree.clearSelection();
		else {
			TreePath[] selection = new TreePath[paths.size()];
			for (int i = 0; i < selection.length; i++)
				selection[i] = (TreePath)paths.at(i);
			tree.setSelectionPaths(selection);
		}
	}

	private Object subjectOf(TreePath path) {
		Object node = path.getLastPathComponent();
		return node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)node).getUserObject() : node;
	}

	/**
	 * Pass a tree selection change on to the selection listeners.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		int[] rows = tree.getSelectionRows();
		int first = 0, last = 0;
		if (rows != null && rows.length > 0) {
			first = last = rows[0];
			for (int i = 1; i < rows.length; i++) {
				first = Math.min(first, rows[i]);
				last = Math.max(last, rows[i]);
			}
		}
		ListSelectionEvent event = new ListSelectionEvent(this, first, last, false);
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == (listSelectionListenerClass != null ? listSelectionListenerClass : (listSelectionListenerClass = classForName("javax.swing.event.ListSelectionListener"))))
				((ListSelectionListener)listeners[i+1]).valueChanged(event);
		}
	}
}
