/*
 * Serves as its own ComboBoxModel, listing a domain sequence behind one extra null entry at index
 * 0. Picks from the combo box go to controlUpdated, with the null entry turned back into null.
 * updateControl shows the current subject as the selection.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.queryMgr.IQuerySource;
import com.solvino.coordinator.utilities.Sequence;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataListener;

/**
 * A channel whose controls are combo boxes.
 * The combo box is bound to a data sequence representing the domain of the channel.
 * The null value appears as the first entry of the list,
 * represented by an object depending on the value type: "<none>" for String.
 *
 */
public class ComboBoxChannel extends SubjectChannel implements ComboBoxModel {
	protected EventListenerList listenerList = new EventListenerList();
	protected Object nullObject;
	protected Sequence domain = new Sequence();
	private transient Object selection;
	static Class listDataListenerClass;
	public ComboBoxChannel(String nam) {
		super(nam);
	}
	
	public ComboBoxChannel(String nam, Class type) {
		super(nam, type);
	}
	
	public void addListDataListener(ListDataListener l) {
		listenerList.add(listDataListenerClass != null ? listDataListenerClass : (listDataListenerClass = classForName("javax.swing.event.ListDataListener")), l);
	}
	/* internal method used by generated code. */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
	public ControlChannel connectControl(Object control) {
		JComboBox comboBox = (JComboBox)control;
		// The channel itself becomes the combo box's model.
		comboBox.setModel(this);
		super.connectControl(comboBox);
		return this;
	}
	
	public Object getElementAt(int index) {
		// Domain entries are shifted by one for the null entry. Index 0 gives nullObject, and
		// index 3 gives domain.at(2).
		return index == 0 ? nullObject : domain.at(index-1);
	}
	
	public int getIndexOf(Object element) {
		return element == nullObject ? 0 : domain.indexOf(element)+1;
	}
	
	public Object getSelectedItem() {
		// An unset selection is shown as the null entry.
		if (selection == null) selection = nullObject;
		return selection;
	}
	
	public int getSize() {
		// One more than the domain size for the null entry, so an empty domain still gives 1.
		return domain.size()+1;
	}
	
	protected boolean isCutCopyPasteAllowable() {
		return true;
	}
	
	public void removeListDataListener(ListDataListener l) {
		listenerList.remove(listDataListenerClass != null ? listDataListenerClass : (listDataListenerClass = classForName("javax.swing.event.ListDataListener")), l);
	}
	
	public ComboBoxChannel setDomain(IQuerySource newDomain) {
		// A Sequence is used as it is. Any other source is queried once with select() at this
		// call.
		if (newDomain instanceof Sequence)
			domain = (Sequence)newDomain;
		else domain = newDomain.select();
		return this;
	}
	
	public void setSelectedItem(Object item) {
		selection = item;
		// Choosing the null entry stores null in the subject.
		controlUpdated(selection == nullObject ? null : selection);
	}
	
	public SubjectChannel setType(Class subjectClass) {
		nullObject = subjectClass == (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))) ? "<none>" : NullObject.instance;
		return super.setType(subjectClass);
	}
	
	protected void updateControl(Object control) {
		// A null subject selects the null entry. Repainting makes the box show the new selection.
		selection = subject == null ? nullObject : subject;
		primaryComponent.repaint();
	}
	static Class stringClass;
}
