package com.solvino.coordinator.uif;

import com.solvino.coordinator.utilities.Sequence;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A panel containing a list of checkboxes.
 * The list allows to select 0 or more boxes at a time;
 * moreover, the selection operations generate a list selection event.
 *
 */
public class CheckBoxList extends JPanel implements Scrollable, ActionListener {
	private static FontMetrics fontMetrics;
	/**
	 * Null until setSelection is called; actionPerformed, clear, clearSelection and getSelection
	 * dereference it directly.
	 */
	private CheckBoxListChannel selection;
	private EventListenerList listeners = new EventListenerList();
	static Class listSelectionListenerClass;
	  /**
   * Constructor CheckBoxList
   */
  public CheckBoxList() {
		super(new AbsoluteLayout());
		setBackground(Color.white);
	}
	
	/** 
	 * Action for one of the check boxes
	 */
public void actionPerformed(ActionEvent evt) {
		// Only boxes made by addEnumerationElement register this listener, so the source is always
		// such a box.
		EnumerationElementCheckBox source = (EnumerationElementCheckBox)evt.getSource();
		if (source.isSelected())
			selection.add(source.getValue());
		else selection.remove(source.getValue());
		
		Object[] listenerList = listeners.getListenerList();
		// The source is the channel and both indices are 0. The event says that the selection
		// changed, not which rows changed.
		ListSelectionEvent e = new ListSelectionEvent(selection, 0, 0, true);
		// Process the listeners first to last, notifying
		// those that are interested in this event
		for (int i = 0; i < listenerList.length-1; i+=2) {
			// The class is resolved lazily and cached. This is the same object used when adding,
			// so the identity test matches.
			if (listenerList[i]==(listSelectionListenerClass != null ? listSelectionListenerClass : (listSelectionListenerClass = classForName("javax.swing.event.ListSelectionListener")))) {
				((ListSelectionListener)listenerList[i+1]).valueChanged(e);
			}
		}
    }
	
	public EnumerationElementCheckBox addEnumerationElement(String label, Object value) {
		return addEnumerationElement(label, value, 0);
	}
	
	/**
	 * Add an element to the selection panel 
	 */
	public synchronized EnumerationElementCheckBox addEnumerationElement(String label, Object value, int indentation) {
		EnumerationElementCheckBox box = new EnumerationElementCheckBox(label, value);
		// The metrics are static: computed once from the look-and-feel label font and shared by
		// all lists.
		if (fontMetrics == null) {
			fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(
				UIManager.getFont("Label.font"));
		}
		// the 30 below seems to be needed to avoid too short boxes
	 	int comprefwidth = 30+SwingUtilities.computeStringWidth(fontMetrics, label);
		// Rows are 24 pixels high and stacked by component count, with a 15-pixel indent per level
		// after a 5-pixel margin. For example, a third box at indentation 1 lands at x=20, y=48.
		GUIUtilities.addComponent(this, box, 5+15*indentation, getComponentCount()*24, comprefwidth, 24);
		box.addActionListener(this);
		return box;
  }
	
	 /**
   * Add an event listener.
   */
	public void addSelectionListener(ListSelectionListener listener) {
			listeners.add(listSelectionListenerClass != null ? listSelectionListenerClass : (listSelectionListenerClass = classForName("javax.swing.event.ListSelectionListener")), listener);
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
	 * Clear the selection panel
	 */
	public synchronized void clear() {
		selection.clear();
		// Removing the boxes too makes rows added afterwards start again at y=0.
		removeAll();
	}
	
	public synchronized void clearSelection() {
		selection.clear();
		for (int size = getComponentCount(), i=0; i<size; i++) {
			((EnumerationElementCheckBox)getComponent(i)).setSelected(false);
		}
	}
	
	/**
	 * Return whether the specified subject is represented by a check box.
	 */
	public synchronized boolean contains(Object value) {
		return getCheckBoxForValue(value) != null;
	}
	
	/**
	 * Return the check box representing the specified subject.
	 */
	private EnumerationElementCheckBox getCheckBoxForValue(Object value){
		// A null value never matches a box.
		if (value == null) return null;
		for (int size = getComponentCount(), i=0; i<size; i++) {
			// Every child must be an EnumerationElementCheckBox, or this cast fails.
			EnumerationElementCheckBox checkBox = (EnumerationElementCheckBox)getComponent(i);
			if (value.equals(checkBox.getValue()))
				return checkBox;
		}
		return null;
	}
	
	/** 
	 * Return the number of check boxes in this panel.
	 */
	public int getCount() {
		return getComponentCount();
	}
	
	/**
	 * Method implementing Scrollable interface
	 */
	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}
	
	/**
	 * Method implementing Scrollable interface
	 */
	public int getScrollableBlockIncrement(Rectangle rect, int orientation, int direction) {
		// Five 24-pixel rows per block, matching the row height used in addEnumerationElement.
		return 5*24;
	}
	
	/**
	 * Method implementing Scrollable interface
	 */
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
	
	
	/**
	 * Method implementing Scrollable interface
	 */
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}
	
	/**
	 * Method implementing Scrollable interface
	 */
	public int getScrollableUnitIncrement(Rectangle rect, int orientation, int direction) {
		return 24;
	}
	
	/** 
	 * Return a collection containing the selected subjects (if any)
	 */
	public synchronized Sequence getSelection() {
		return selection.getElements();
	}
	
	/** 
	 * Return whether the specified subject is/are selected
	 */
	public synchronized boolean isSelected(Object value) {
			// Throws NullPointerException when no box holds the value.
			return getCheckBoxForValue(value).isSelected();
	}
	
	public synchronized void removeSelectionListener(ListSelectionListener listener) {
		listeners.remove(listSelectionListenerClass != null ? listSelectionListenerClass : (listSelectionListenerClass = classForName("javax.swing.event.ListSelectionListener")), listener);
	}
	
	public synchronized void setSelection(CheckBoxListChannel newChannel) {
		selection = newChannel;
		for (int size = getComponentCount(), i=0; i<size; i++) {
			EnumerationElementCheckBox checkBox = (EnumerationElementCheckBox)getComponent(i);
			// JCheckBox.setSelected fires no ActionEvent, so syncing the boxes does not re-enter
			// actionPerformed.
			checkBox.setSelected(selection.contains(checkBox.getValue())); 
		}
	}
}
