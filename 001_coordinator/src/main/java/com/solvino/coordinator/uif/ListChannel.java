package com.solvino.coordinator.uif;

import com.solvino.coordinator.utilities.Sequence;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;

/**
 * A channel whose control is a list.
 * The channel is the list's model: the list shows the elements of the
 * collection held by the channel's subject.
 *
 */
public class ListChannel extends CollectionChannel implements ListModel {
	protected JList list;
	static Class listDataListenerClass;

	public ListChannel(String nam) {
		super(nam);
	}

	public ListChannel(String nam, Class type) {
		super(nam, type);
	}

	/**
	 * Register a list data listener
	 */
	public void addListDataListener(ListDataListener l) {
		listenerList.add(listDataListenerClass != null ? listDataListenerClass : (listDataListenerClass = classForName("javax.swing.event.ListDataListener")), l);
	}

	/**
	 * Contract method for CollectionChannel class
	 */
	public void addSelectionListener(ListSelectionListener listener) {
		list.addListSelectionListener(listener);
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
	 * Connect a JList, which takes this channel as its model.
	 */
	public ControlChannel connectControl(Object control) {
		list = (JList)control;
		list.setModel(this);
		super.connectControl(control);
		return this;
	}

	/**
	 * Contract method for CollectionChannel class
	 */
	protected void fireIntervalAdded(int index0, int index1) {
		fireListChanged(new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, index0, index1));
	}

	/**
	 * Contract method for CollectionChannel class
	 */
	protected void fireIntervalRemoved(int index0, int index1) {
		fireListChanged(new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, index0, index1));
	}

	protected void fireListChanged(ListDataEvent e) {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == (listDataListenerClass != null ? listDataListenerClass : (listDataListenerClass = classForName("javax.swing.event.ListDataListener")))) {
				ListDataListener l = (ListDataListener)listeners[i+1];
				switch (e.getType()) {
					case ListDataEvent.INTERVAL_ADDED:
						l.intervalAdded(e);
						break;
					case ListDataEvent.INTERVAL_REMOVED:
						l.intervalRemoved(e);
						break;
					default:
						l.contentsChanged(e);
				}
			}
		}
	}

	/**
	 * Contract method for CollectionChannel class
	 */
	public Object getSelectedSubject() {
		return list.getSelectedValue();
	}

	/**
	 * Contract method for CollectionChannel class
	 */
	public Sequence getSelectedSubjects() {
		int[] indices = list.getSelectedIndices();
		Sequence result = new Sequence(indices.length);
		for (int i = 0; i < indices.length; i++)
			result.add(elements.at(indices[i]));
		return result;
	}

	/**
	 * Unregister a list data listener
	 */
	public void removeListDataListener(ListDataListener l) {
		listenerList.remove(listDataListenerClass != null ? listDataListenerClass : (listDataListenerClass = classForName("javax.swing.event.ListDataListener")), l);
	}

	/**
	 * Sets the indices of list entries to show as selected.
	 */
	public void setSelectedIndices(int[] indices) {
		list.setSelectedIndices(indices);
	}
}
