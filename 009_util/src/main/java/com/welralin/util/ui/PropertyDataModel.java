/*
 * Keeps named values in a Hashtable and notifies the listeners after every setValue call;
 * removeValue changes the values without any event.
 */
package com.welralin.util.ui;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The values a wizard collects, by name. Each setValue tells the listeners with a ChangeEvent.
 */
public class PropertyDataModel implements DataCollectionModel {
	/**
	 * A Hashtable refuses null values, which is why setValue turns null into a removal.
	 */
	protected Hashtable values = new Hashtable();

	protected Vector listeners = new Vector();

	public void addChangeListener(ChangeListener listener) {
		listeners.addElement(listener);
	}

	public Object getValue(String name) {
		return values.get(name);
	}

	public Object getValue(String name, Object defaultValue) {
		// The default applies only when the name is absent.
		if (!values.containsKey(name))
			return defaultValue;
		return values.get(name);
	}

	public boolean hasValue(String name) {
		return values.containsKey(name);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.removeElement(listener);
	}

	public void removeValue(String name) {
		values.remove(name);
	}

	/**
	 * A null value removes the name.
	 */
	public void setValue(String name, Object value) {
		if (value == null)
			values.remove(name);
		else
			values.put(name, value);
		// One event per call, even when the value is unchanged; the event names no property, so
		// listeners have to read back what they need.
		ChangeEvent event = new ChangeEvent(this);
		// Iterating over a copy lets a listener add or remove listeners while it is being
		// notified.
		Vector targets = (Vector) listeners.clone();
		for (int i = 0; i < targets.size(); i++) {
			((ChangeListener) targets.elementAt(i)).stateChanged(event);
		}
	}
}
