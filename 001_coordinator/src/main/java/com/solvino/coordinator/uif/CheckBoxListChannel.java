package com.solvino.coordinator.uif;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A channel whose controls are checkboxes.
 * The checkboxes of such a channel can be selected simultaneously,
 * and appropriate selection events generated  for each selection.
 *
 */
public class CheckBoxListChannel extends CollectionChannel implements ListSelectionListener {
	protected CheckBoxList list;
	static Class listDataListenerClass;
 	 	
	public CheckBoxListChannel(String nam) {
		super(nam);
	}
	
	public CheckBoxListChannel(String nam, Class type) {
		super(nam, type);
	}
	
	/**
	 * Register a list data listener
	 */
	public void addListDataListener(ListDataListener l) {
		// listenerList is inherited from CollectionChannel.
		listenerList.add(listDataListenerClass != null ? listDataListenerClass : (listDataListenerClass = classForName("javax.swing.event.ListDataListener")), l);
	}
	
	/** 
	 * Contract method for CollectionChannel class
	 */
	public void addSelectionListener(ListSelectionListener listener) {
		// connectControl must have run first; until then list is null.
		list.addSelectionListener(listener);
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
	 * Contract method
	 */
	public ControlChannel connectControl(Object control) {
		// list is assigned before the super call because updateControl dereferences it.
		list = (CheckBoxList)control; 
		super.connectControl(control);
		// The channel listens to its own list, so any toggle starts editing.
		list.addSelectionListener(this);
		return this;
	}
	
	/**
	 * Contract method for CollectionChannel class
	 */
	protected void fireIntervalAdded(int index0, int index1) {}
	
	/** 
	 * Contract method for CollectionChannel class
	 */
	protected void fireIntervalRemoved(int index0, int index1) {}
	
	/**
	 * Contract method for CollectionChannel class
	 */
	public Object getSelectedSubject() {
		// Returns the whole selection sequence, not a single element.
		return list.getSelection();
	}
	
	/** 
	 * Contract method for CollectionChannel class
	 */
	public Sequence getSelectedSubjects() {
		return list.getSelection();
	}
	
	/**
	 * Unregister a list data listener
	 */
	public void removeListDataListener(ListDataListener l) {
		listenerList.remove(listDataListenerClass != null ? listDataListenerClass : (listDataListenerClass = classForName("javax.swing.event.ListDataListener")), l);
	}
	
	/** 
	 * This operation is not implemented.
	 */
	public void setSelectedIndices(int[] anArray) {
		throw new CoordinatorRuntimeException("unimplemented operation");
	}
	
	/** 
	 * Update the list based on the collection associated the subject channel
	 * i.e. notify the list of which elements are selected
	 */
	protected void updateControl(Object control) {
		// The list treats this channel's elements as the set of checked values.
		list.setSelection(this);
	}
	
	public void valueChanged(ListSelectionEvent e) {
		// Entering edit mode makes CollectionChannel.acceptEvent ignore incoming updates.
		startEditing();
	}	
}
