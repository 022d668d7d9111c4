package com.solvino.coordinator.uif;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

/** A simple manager which does not manage anything - it assumes that the subcomponents are 
  * absolutely positioned.  It is a replacement for passing null to Container.setLayout().
  */
public class AbsoluteLayout implements LayoutManager
//***********

{
	/**
	 * Components keep the bounds their owner gives them, so adding and removing need no
	 * bookkeeping.
	 */
	public void addLayoutComponent(java.lang.String name, Component component)
	{
	}
	
	/**
	 * Does nothing, so bounds set through setBounds are never overridden.
	 */
	public void layoutContainer(Container target)
	{
	}
	
	public Dimension minimumLayoutSize(Container target)
	{
		return preferredLayoutSize(target);
	}
	
	public Dimension preferredLayoutSize(Container target)
	{
		// The union starts from the origin, so the size always reaches from (0,0) to the farthest
		// edge. A component at (10,20) sized 100x30 gives 110x50. An empty container gives 0x0.
		Rectangle constraints = new Rectangle(0, 0, 0, 0);
		
		int n = target.getComponentCount();
		for (int i = 0; i < n; i++)
		{
			Component component = target.getComponent(i);
			Rectangle bounds = component.getBounds();
			constraints = SwingUtilities.computeUnion(bounds.x, bounds.y, bounds.width, bounds.height, 
					constraints);
		}
		
		return new Dimension(constraints.width, constraints.height);
	}
	
	public void removeLayoutComponent(Component component)
	{
	}
}
