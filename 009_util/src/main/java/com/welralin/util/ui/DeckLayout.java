/*
 * An AWT layout manager that stacks every child over the container's whole inner area and keeps
 * only one of them visible. current holds the index of the shown child and is kept in step when
 * children are removed. Names map to components rather than indices, so show by name finds the
 * index anew on each call. The parent is passed in on every call and not kept, but current is, so
 * one instance should serve a single container.
 */
package com.welralin.util.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

/**
 * Lays the children of a container on top of each other and shows one at a time. Children are
 * known by their index, or by the name given as constraint when they were added. next and
 * previous stop at the ends and return the index now shown.
 */
public class DeckLayout implements LayoutManager2 {
	/**
	 * Name to component; a name added twice keeps the later component.
	 */
	protected Hashtable names = new Hashtable();

	protected int current = 0;

	public void addLayoutComponent(String name, Component comp) {
		// A child added without a name is still laid out but can only be reached by index.
		if (name != null)
			names.put(name, comp);
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		// Constraints that are not Strings are ignored.
		if (constraints instanceof String)
			addLayoutComponent((String) constraints, comp);
	}

	public void removeLayoutComponent(Component comp) {
		// Collection.remove drops only one mapping, so a component added under two names keeps the
		// other one.
		names.values().remove(comp);
		Container parent = comp.getParent();
		if (parent == null)
			return;
		Component[] children = parent.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] == comp) {
				// Container calls this while comp still has its parent, which is why its index can
				// be found. Removing a child before the shown one shifts current down by one.
				// Removing the shown child when it is last moves current to the one before it:
				// with three children and current 2, removing index 2 gives 1. Otherwise the next
				// child slides into the same index.
				if (i < current || (i == current && i == children.length - 1 && i > 0))
					current--;
				break;
			}
		}
	}

	public void first(Container parent) {
		show(parent, 0);
	}

	public void last(Container parent) {
		// With no children the index is -1, which show ignores.
		show(parent, parent.getComponentCount() - 1);
	}

	/**
	 * At the last child current is left as it is and returned unchanged.
	 */
	public int next(Container parent) {
		if (current < parent.getComponentCount() - 1)
			show(parent, current + 1);
		return current;
	}

	public int previous(Container parent) {
		if (current > 0)
			show(parent, current - 1);
		return current;
	}

	public void show(Container parent, int index) {
		synchronized (parent.getTreeLock()) {
			int count = parent.getComponentCount();
			// An index out of range leaves current and the visible child as they were.
			if (index < 0 || index >= count)
				return;
			current = index;
			for (int i = 0; i < count; i++) {
				parent.getComponent(i).setVisible(i == index);
			}
			// Lays the container out again so the shown child gets its bounds.
			parent.validate();
		}
	}

	public void show(Container parent, String name) {
		Component comp = (Component) names.get(name);
		// An unknown name is ignored, and so is a name whose component is no longer in parent.
		if (comp == null)
			return;
		Component[] children = parent.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] == comp) {
				show(parent, i);
				return;
			}
		}
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int count = parent.getComponentCount();
			for (int i = 0; i < count; i++) {
				Component comp = parent.getComponent(i);
				comp.setBounds(insets.left, insets.top,
						parent.getWidth() - insets.left - insets.right,
						parent.getHeight() - insets.top - insets.bottom);
				// Visibility is set again here, so a child added after show stays hidden.
				comp.setVisible(i == current);
			}
		}
	}

	/**
	 * Width and height are maxima taken separately: children of 100x50 and 80x70 give 100x70, plus
	 * the insets.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int width = 0;
			int height = 0;
			int count = parent.getComponentCount();
			for (int i = 0; i < count; i++) {
				Dimension d = parent.getComponent(i).getPreferredSize();
				width = Math.max(width, d.width);
				height = Math.max(height, d.height);
			}
			return new Dimension(width + insets.left + insets.right,
					height + insets.top + insets.bottom);
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int width = 0;
			int height = 0;
			int count = parent.getComponentCount();
			for (int i = 0; i < count; i++) {
				Dimension d = parent.getComponent(i).getMinimumSize();
				width = Math.max(width, d.width);
				height = Math.max(height, d.height);
			}
			return new Dimension(width + insets.left + insets.right,
					height + insets.top + insets.bottom);
		}
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	/**
	 * Nothing is cached, so there is nothing to clear.
	 */
	public void invalidateLayout(Container target) {
	}
}
