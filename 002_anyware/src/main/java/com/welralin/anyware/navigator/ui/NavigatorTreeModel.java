package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.af.component.FacetTreeModel;
import com.welralin.anyware.common.ui.af.facet.AllAssociationTypes;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationEvent;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.common.ui.af.facet.TreeAssociationMap;
import com.welralin.anyware.core.ui.SystemNodeFacet;
import com.welralin.anyware.storage.ui.ContainerNodeFacet;
import com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet;
import com.welralin.anyware.storage.ui.SpareAssociation;
import com.welralin.util.Assert;

import java.util.Iterator;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * A facet tree model that filters notifications by association type and reports when a system
 * node's subsystems become available.
 */
public class NavigatorTreeModel extends FacetTreeModel {
	//	
	// =-=-=-=-=-=-=-=-=-= PRIVATE DATA=-=-=-=-=-=-=-=-=-=
	//
	
	private SubsystemAvailableListener subsystemAvailableListener = null;
	private boolean firstCall = true;
	
	//	
	// =-=-=-=-=-=-=-=-=-= CONSTRUCTORS=-=-=-=-=-=-=-=-=-=
	//

	public NavigatorTreeModel (IElementFacet rootNode,
										 TreeAssociationMap parentMap, int perspective) 
	{
		super (rootNode, parentMap, perspective);
		
		
	} // NavigatorTreeModel
	
	//
	// =-=-=-=-=-=-=-=-=-= METHODS=-=-=-=-=-=-=-=-=-=
	//
	
	//
	// Method: createTreeModelEvent
	//
	// Builds the event for a change.  A system node that has become a
	// leaf gets an event for the root node only.
	//

	protected TreeModelEvent createTreeModelEvent (IElementFacet subjectFacet, 
																 IElementFacet treeNodePath[],
																 Class associationType)
	{
		// treeNodePath[0] is the root, so the path must hold at least one element.
		if ((subjectFacet instanceof SystemNodeFacet) && isLeaf (treeNodePath[0]))
		{
		// root node only
			IElementFacet nodePath[] = new IElementFacet[1];
			nodePath[0] = treeNodePath[0];
			
			return new TreeModelEvent (this, nodePath);
		}

		// This branch builds the same full-path event as the default case below.
		if (associationType == AllAssociationTypes.class) {
			return new TreeModelEvent (this, treeNodePath);
		}
		
		return new TreeModelEvent (this, treeNodePath);
	} // createTreeModelEvent
	
	
	/**
	 * Sends treeStructureChanged directly to every listener with a one-element path holding the
	 * vanishing root. The event's source is the node rather than the model.
	 */
	protected void dirServerNodeOfflineHack (IElementFacet disappearingRoot)
	{
	IElementFacet nodePath[] = new IElementFacet[1];
	nodePath[0] = disappearingRoot;
	TreePath tp = new TreePath (nodePath);
	
	TreeModelEvent e = new TreeModelEvent (nodePath[0], nodePath); 
	Iterator iter = listenerList.iterator();
	while (iter.hasNext()) {
		Object obj = iter.next();
		TreeModelListener listener = (TreeModelListener) obj;
		listener.treeStructureChanged (e);
	}
	
	}
	
	// notifyHookTest -- called before the dispatching is performed.  Allows us to 
	// selectively turn off notifications
	
	protected boolean notifyHookTest (FacetNotificationEvent event) 
	{
		IElementFacet subjectNode = event.getSubjectFacet();
		Class eventAssociationType = event.getAssociationType();
			
		if (eventAssociationType != null) {
		// get the current association.  If there is none, we don't care.
		// if the types match, they can proceed.  If the recipient is a superset
		// of the currentAssociation, they can proceed as well
			Class currentAssociation = getCurrentAssociation (subjectNode);
			// A subject with no current association receives no association-typed events.
			if (currentAssociation == null)
				return false;
			// AllAssociationTypes and SpareAssociation events pass regardless of the current
			// association. Other types pass only when they are the current association or a
			// subtype of it.
			if (eventAssociationType == AllAssociationTypes.class || 
				 eventAssociationType == SpareAssociation.class ||
				currentAssociation.isAssignableFrom (eventAssociationType)) {
					// Spare events reach only container and hard disk nodes. For example, a spare
					// event for a system node is dropped.
					if (eventAssociationType == SpareAssociation.class &&
						!(subjectNode instanceof ContainerNodeFacet) &&
						!(subjectNode instanceof HardDiskUnitNodeFacet))
							return false;							
					return true;
				}
			return false;
		}
		// Events without an association type always pass.
		return true;
		
	} // notifyHookTest()
	
	//
	// notifyTreeStructureChanged -- use this to workaround a model problem
	// where the model does not notify for a subsystem node going offline
	//
	
	public void notifyTreeStructureChanged (FacetNotificationEvent event)
	{
	
	Assert.assert_ (event != null);
	
	IElementFacet subjectFacet = event.getSubjectFacet();
	Class associationType = event.getAssociationType();

	EventTraceObject.getInstance().trace ("NavigatorTreeModel::notifyTreeStructureChanged() - subject facet: " + ((IVisualFacet) subjectFacet).getName());
	
	// The trace is written even when there are no listeners to notify.
	if (listenerList.size() == 0)
		return;
		
		Assert.assert_ (subjectFacet != null);
// get the path to the node

		IElementFacet[] treeNodePath = getPath (subjectFacet);

		// This is the same leaf-system test as in createTreeModelEvent, so both paths treat a
		// childless system node as root-only.
		if ((subjectFacet instanceof SystemNodeFacet) && isLeaf (treeNodePath[0]))
			dirServerNodeOfflineHack (treeNodePath[0]);
		else
			super.notifyTreeStructureChanged (event);
	} // notifyTreeStructureChanged
	

	// postDispatchHook -- called after the dispatching activity is performed
	// Allows us to do post-dispatching cleanup
	
	protected void postDispatchHook (IElementFacet subjectFacet, 
																   IElementFacet treeNodePath[],
																   Class associationType)
	{

		// Only the first AllAssociationTypes change on a system node notifies the listener.
		if (firstCall && subjectFacet instanceof SystemNodeFacet && associationType == AllAssociationTypes.class && subsystemAvailableListener != null) 
		{
			subsystemAvailableListener.subsystemAvailable();
 			firstCall = false;
		}
		// expand the facet path back out
		Iterator iter = listenerList.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof NavigatorTree.MyTreeModelHandler) 
			{
					NavigatorTree.MyTreeModelHandler handler = (NavigatorTree.MyTreeModelHandler) obj;
					NavigatorTree tree = handler.getTree();
					int row = tree.getRowForPath (new TreePath (treeNodePath));
					tree.expandRow (row);
					// This return ends the whole loop, so later tree handlers are neither expanded
					// nor updated.
					if (!tree.getNavigatorView().isActiveComponent (tree))
									return;
					tree.updateSelection();
			} 
		}
		
	} // postDispatchHook()

	/**
	 * Only one listener is held, and each call replaces the previous one.
	 */
	public void setSubsystemAvailableListener (SubsystemAvailableListener listener)
	{
			subsystemAvailableListener = listener;
	}	


} // NavigatorTreeModel
