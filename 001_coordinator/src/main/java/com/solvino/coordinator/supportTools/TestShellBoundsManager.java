/*
 * Computes screen rectangles for test shell windows on one host: a cascade for a single node, or a
 * two-column tiling for every node resolved to that host. Both paths share the cursor fields x, y,
 * width and height, so each public method resets them before calling its private generator.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Iterator;

public class TestShellBoundsManager
{
	private static final int X_INC = 60;
	private static final int Y_INC = 100;

	private Point offset = new Point ();
	private int height, width, x, y;
	private Dimension screenSize;
	private HostSystem host;
	private boolean hasConfigurator;
	
	public TestShellBoundsManager (HostSystem host)
	{
		this.host = host;
		screenSize = host.getScreenSize ();
    hasConfigurator = host.isLocal ();
    // On a local host the cascade starts right of the configurator's extent, at its screen y
    // position; elsewhere it starts at the origin.
    offset = (hasConfigurator) ? new Point (GalaxyConfigurator.extent.width, GalaxyConfigurator.screenPosition.y) : new Point (0, 0);
  }

	public void assignBoundsTo (NodeSpec node)
	{
		width = TestShell.defaultSize.width;
		height = TestShell.defaultSize.height;
		x = offset.x;
		y = offset.y;

		Sequence allocatedOrigins = new Sequence ();
		Node localNode = Node.local ();
		NodeSpec localSpec = localNode.getSpec ();

		for (Iterator i = Node.getLocalContainerFor (NodeSpec.class).iterator (); i.hasNext (); ) {
			NodeSpec ns = (NodeSpec)i.next ();
			Rectangle tsb = ns.getTestShellBounds ();
			
			// Collects origins held by other nodes, except the local spec while it has no test
			// shell.
			if ((ns != node) && !((ns == localSpec) && (localNode.testShell == null))) {
  			if (tsb != null)
					allocatedOrigins.add (tsb.getLocation ());
  		}
  	}

  	// try up to 20 positions, skipping origins already taken by other test shells
  	int n = 20;
  	Rectangle b = null;
  	// If all 20 candidates are taken, the last one is used anyway.
  	do {
			b = getNextBounds ();
  	} while (--n > 0 && allocatedOrigins.contains (b.getLocation ()));
		System.out.println ("bounds = " + b);
		node.setTestShellBounds (b);
	}
	
	public void assignBoundsTo (Sequence nodes)
	{
		Sequence localNodes = new Sequence ();
		for (Iterator i = nodes.iterator (); i.hasNext (); ) {
			NodeSpec node = (NodeSpec)i.next ();
			if (node.getResolvedHostSystem () == host)
				localNodes.add (node);
		}
		Dimension screenSize = this.screenSize;
		width = screenSize.width/2;
		int totalTiles = localNodes.size ();
		if (hasConfigurator)
			totalTiles++;
		// Tiles fill two columns, rounding up: 5 tiles give 3 per column, each a third of the
		// screen tall; zero tiles would divide by zero, hence the bump to 1.
		int tilesPerColumn = (totalTiles + 1)/2;
		if (tilesPerColumn == 0)
			tilesPerColumn++;
		height = screenSize.height/tilesPerColumn;
		y = x = 0;
		// the first tile is left to the configurator
		if (hasConfigurator)
  		getNextTile ();
		for (Iterator i = localNodes.iterator (); i.hasNext (); ) {
			NodeSpec node = (NodeSpec)i.next ();
			Rectangle b = getNextTile ();
			if (!b.equals (node.getTestShellBounds ()))
  			node.setTestShellBounds (b);
		}
	}

	private Rectangle getNextBounds ()
	{
		// Each window is 15 pixels shorter than its slot.
		Rectangle b = new Rectangle (x, y, width, height - 15);
		x += X_INC;
		y += Y_INC;
		// Past the right edge, x returns to the offset and y drops a further 50; past the bottom,
		// y returns to the offset.
		if (x + width > screenSize.width) {
			x = offset.x;
			y += 50;
		}
		if (y + height > screenSize.height)
			y = offset.y;
		return b;
	}
	
	private Rectangle getNextTile ()
	{
		Rectangle b = new Rectangle (x, y, width, height - 15);
		y += height;
		// Tiles run down a column, then the cursor moves to the top of the next column.
		if (y + height > screenSize.height) {
			y = 0;
			x += width;
		}
		return b;
	}
}
