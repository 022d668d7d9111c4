package com.welralin.util.ui;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * The wizard's pages, one shown at a time. Pages are chained in the SequenceManager in the order
 * they are added; the first page added is the first of the sequence and the last added is its
 * last until setLast names another.
 */
public class DeckPanel extends JPanel {
	protected CardLayout cards = new CardLayout();

	protected SequenceManager manager;

	protected Hashtable panels = new Hashtable();

	public DeckPanel(SequenceManager manager) {
		this.manager = manager;
		setLayout(cards);
	}

	public void addPanel(String name, Component panel) {
		add(panel, name);
		panels.put(name, panel);
		if (manager.getFirst() == null) {
			manager.setFirst(name);
			manager.setCurrent(name);
		} else {
			manager.setNext(manager.getLast(), name);
		}
		manager.setLast(name);
	}

	public Component getComponent(String name) {
		return (Component) panels.get(name);
	}

	/** Shows the named page and makes it the current one. The page left is disabled and the page
	 * shown enabled, which is when a wizard page loads its data.
	 */
	public void setPanel(String name) {
		Component left = manager.getCurrent() == null ? null : getComponent(manager.getCurrent());
		if (left != null && !manager.getCurrent().equals(name))
			left.setEnabled(false);
		cards.show(this, name);
		manager.setCurrent(name);
		getComponent(name).setEnabled(true);
	}

	public String getFirst() {
		return manager.getFirst();
	}

	public String getLast() {
		return manager.getLast();
	}

	public void setLast(String name) {
		manager.setLast(name);
	}

	public boolean isLast(String name) {
		return name.equals(manager.getLast());
	}

	public String getCurrent() {
		return manager.getCurrent();
	}

	/** The page after the current one; "" when there is none.
	 */
	public String getNext() {
		return manager.getNext(manager.getCurrent());
	}

	/** The page before the current one; "" when there is none.
	 */
	public String getPrevious() {
		return manager.getPrevious(manager.getCurrent());
	}
}
