/*
 * Paints one navigator node by setting this single TreeNodeComponent from the facet and returning
 * it, so the same instance serves every row. The value must be a facet that is also an
 * IVisualFacet, and the tree must be a NavigatorTree, which supplies highlighting. Expanded nodes
 * show their own status, task and progress, and collapsed nodes show aggregate status. A
 * ConnectionFailureException is printed and passed to the facet's handler, and the component is
 * still returned.
 */
package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.storage.ui.ContainerNodeFacet;
import com.welralin.util.Assert;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * Renderer for a single node of the Navigator tree.
 */

public class NavigatorTreeCellRenderer extends TreeNodeComponent 
                   implements TreeCellRenderer
{

	//	
	// =-=-=-=-=-=-=-=-=-= CONSTRUCTORS=-=-=-=-=-=-=-=-=-=
	//

	public NavigatorTreeCellRenderer (boolean largeIcons) 
	{
		super (largeIcons);
				
	} // NavigatorTreeCellRenderer

	//
	// =-=-=-=-=-=-=-=-=-= PUBLIC API =-=-=-=-=-=-=-=-=-=
	//

	public Component getTreeCellRendererComponent (JTree tree, 
																			  Object value, 
																			  boolean selected, 
																			  boolean expanded, 
																			  boolean isLeaf, 
																			  int row, 
																			  boolean hasFocus) 
	{	
		IElementFacet facet = (IElementFacet) value;
		Assert.assert_(value != null);
		Assert.assert_(facet != null);
		
		try {
			setHighlighted (((NavigatorTree) tree).isHighlighted (facet));
			
			Icon icon = ((IVisualFacet) facet).getIcon (useLargeIcons(), selected);
			
			setSubjectIcon (icon);
			
			// Example: a collapsed node reports getAggregateStatus(), the same node expanded
			// reports getStatus().
			ElementStatus status = 
					expanded ? facet.getStatus() : (ElementStatus) facet.getAggregateStatus();
			
			setStatus (status.getStatus());
	
			// Locked and snapshot are set on every call because the shared component would
			// otherwise keep the previous row's values.
			setLocked (false);
			if (facet instanceof ContainerNodeFacet)
			{
				ContainerNodeFacet ncf = (ContainerNodeFacet) facet;
				setSnapshot (ncf.isSnapshot());
			}
			else
				setSnapshot (false);
				
			String taskType = facet.getTaskType (expanded);
			setTaskType (taskType);
	
			setTaskPaused (facet.isTaskPaused());
			
			int taskProgress = facet.getTaskProgress (expanded);
			setProgressValue (taskProgress);
			
			String displayName = facet.getDisplayName();
			setSubjectLabel (displayName);
			
			// The selection look follows the tree's focus rather than the cell's hasFocus
			// argument.
			setSelected (selected, tree.hasFocus());
						
		
		// A connection failure can happen at any point while painting;
		// report it and let the facet handle it so the repaint goes on.
		} catch (ConnectionFailureException recoverable) {
		
			System.out.println("Connection exception during repaint - facet: " + facet + ", node: " + recoverable.getDisconnectedNode());
			
			// Properties set before the failure stay, and later ones keep whatever the previously
			// rendered row left.
			facet.connectionFailureHandler (recoverable);		
		}
		return this;


	} // getTreeCellRendererComponent
	
} // NavigatorTreeCellRenderer
