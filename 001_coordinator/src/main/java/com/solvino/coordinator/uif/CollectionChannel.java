/*
 * Mirrors a BasicCollection subject in a local Sequence, elements, which list controls read by
 * index. add and remove change that copy, call elementAdded or elementRemoved for user changes,
 * and tell subclasses the changed range through fireIntervalAdded or fireIntervalRemoved.
 * acceptEvent replays child additions and removals made on the stored object. updateSubject writes
 * the copy back to the superchannel's subject.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.transactionMgr.ChildAddedEvent;
import com.solvino.coordinator.transactionMgr.ChildRemovedEvent;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionListener;

public abstract class CollectionChannel extends SubjectChannel {
	protected EventListenerList listenerList = new EventListenerList();
	protected BasicCollection collection;
	protected Sequence elements = new Sequence();
	
	public CollectionChannel(String nam) {
		super(nam);
	}
	
	public CollectionChannel(String nam, Class type) {
		super(nam, type);
	}
	
	/* listens to changes in the collection held by the superchannel's subject */
	public void acceptEvent(SystemEvent event) {
		// Outside editing, only ObjectUpdatedEvents are handled. They must name this channel's
		// field and carry the superchannel's subject, compared by identity, so unsaved local edits
		// are not overwritten.
		if (!isEditing() &&
			event instanceof ObjectUpdatedEvent) {
			ObjectUpdatedEvent e = (ObjectUpdatedEvent)event;
			if (e.fieldName.equals(name) && 
				((SubjectChannel)superchannel).subject == e.subject) {
				// The flag makes add and remove skip elementAdded and elementRemoved, because this
				// change comes from the stored object and not from the user. It is cleared right
				// after.
				updateGoingToControl = true;
				if (e instanceof ChildAddedEvent)
					add(e.value);
				else if (e instanceof ChildRemovedEvent)
					remove(e.value);
				updateGoingToControl = false;
			}
		}
	}
	
	public void add(Object item) {
		elements.add(item);
		// The new item is last. With 3 elements, adding one gives size 4, so fireIntervalAdded(3,
		// 3) is sent.
		int size = elements.size();
		if (!updateGoingToControl) {
			elementAdded(item);
		}
		fireIntervalAdded(size - 1, size - 1);
	}
	
	public void addAll(AbstractCollection c) {
		for(Iterator i = c.iterator(); i.hasNext();) {
			add(i.next());
		}
	}
	
	public abstract void addSelectionListener(ListSelectionListener listener);
	
	public void clear() {
		// Each element goes through remove, so every removal is notified. stableIterator is used
		// because elements shrinks during the loop.
		for(Iterator i = elements.stableIterator(); i.hasNext();) {
			remove(i.next());
		}
	}
	
	public boolean contains(Object element) {
		return elements.contains(element);
	}
	
	/**
	 * Process a drop event on the subject represented by the channel.
	 */
	public void drop(Object dragee) {
		// Check that dragged item is of the right class:
		if (parentPointer != null) {
			// The dragged object must be an instance of the class declaring parentPointer.
			// Otherwise a warning is shown and nothing is added. Without a parentPointer, no check
			// is made.
			Class c = parentPointer.getDeclaringClass();
			if (! c.isInstance(dragee)) {
				WarningDialog.warn(primaryComponent, "Type violation", dragee + " is not an instance of " + ClassDescriptor.forClass(c).getName());
				return;
			}
		}
		// Editing starts before the add, so the drop is handled as a user edit.
		startEditing();
		add(dragee);
	}
	
	protected abstract void fireIntervalAdded(int index0, int index1);
	
	protected abstract void fireIntervalRemoved(int index0, int index1);
	
	public Object getElementAt(int index) {
		return elements.at(index);
	}
	
	public Sequence getElements() {
		return elements;
	}
	
	public int getIndexOf(Object element) {
		return elements.indexOf(element);
	}
	
	public abstract Object getSelectedSubject();
	
	/**
	 * Return the selected elements of a selection collection.
	 */
	public abstract Sequence getSelectedSubjects();
	
	public int getSize() {
		return elements.size();
	}
	
	protected boolean isCutCopyPasteAllowable() {
		return true;
	}
	
	public Iterator iterator() {
		return elements.iterator();
	}
	
	public void remove(Object item) {
		// The index is taken before removal so the notification can report it. An item that is not
		// present changes nothing and fires nothing.
		int index = elements.indexOf(item);
		if (index >= 0) {
			elements.remove(item);
			if (!updateGoingToControl) {
				elementRemoved(item);
			}
			 fireIntervalRemoved(index, index);
		}
	}
	
	public void removeElementAt(int index) {
		Object item = elements.at(index);
		// Unlike remove, this also removes the item from the backing collection itself.
		collection.remove(item);
		elements.removeElementAt(index);
		if (!updateGoingToControl) {
			elementRemoved(item);
		}
		fireIntervalRemoved(index, index);
	}
		
	public abstract void setSelectedIndices(int[] anArray);
	
	
	
	public void setSubject(Object newValue) {
		collection = (BasicCollection)newValue;
		// elements is a fresh copy, so later adds and removes leave collection alone until
		// updateSubject. A null subject gives an empty sequence.
		elements = new Sequence();
		if (collection != null) {
			elements.addAll(collection);
		}
		super.setSubject(newValue);
	}
	
	protected void updateControl(Object control) {
		if (elements != null && !elements.isEmpty()) {
			// The old contents are reported as removed, then the new ones as added. With 3
			// elements this fires removed(0, 3) and then added(0, 3). No addition is fired when
			// collection is null.
			fireIntervalRemoved(0, elements.size());
		}
		if (collection != null) {
			fireIntervalAdded(0, elements.size());
		}
	}
	
	protected void updateSubject() {
		// The subject becomes the local sequence. It is written to the superchannel's subject only
		// when there is no parentPointer and the superchannel is a SubjectChannel.
		subject = elements;
		if (parentPointer == null &&
			superchannel instanceof SubjectChannel) {
			Object supersubject = ((SubjectChannel)superchannel).subject;
			if (updateImmediately) {
				accessor.set(supersubject, subject);
			} else if (accessMode == EDIT) { // subject out of date
				if (modeListener != null)
					modeListener.validateSubject();
				if (accessor != null) {
					trace(ControlChannel.traceSwitch, "applying update of " + primaryControl);
					if (isWritable)
						accessor.set(supersubject, subject);
					else if (supersubject instanceof CoordinatedObject)
						((CoordinatedObject)supersubject).updateField(name, subject);
				}
				setAccessMode(BROWSE); // up to date
			}
		}
	}	
}
