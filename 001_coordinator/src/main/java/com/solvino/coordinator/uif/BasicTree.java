package com.solvino.coordinator.uif;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/** A tree which can expand or collapse all of its rows at once.
  */
public class BasicTree extends JTree
//************
{
	public BasicTree(TreeModel model)
	{
		super(model);
	}
	
	public synchronized void collapseAll()
	{
		// Rows are collapsed from the bottom up, so descendants are collapsed before their ancestors.
		for (int row = getRowCount() - 1; row >= 0; row--)
			collapseRow(row);
	}
	
	// rows added by expanding are visited as the count grows
	public synchronized void expandAll()
	{
		for (int row = 0; row < getRowCount(); row++)
			expandRow(row);
	}
}
