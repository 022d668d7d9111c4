package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationEvent;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationSet;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IFacetListener;
import com.welralin.anyware.common.ui.af.facet.TreeAssociationMap;
import com.welralin.util.Assert;
import com.welralin.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
* FacetTreeModel is an instance of a TreeModel that knows how to display Facet
* objects.
*/

public class FacetTreeModel implements TreeModel, IFacetListener
{
	/**
	* ASSOC_PHYSICAL perspective is one in which children are shown under their physical (containing)
	* parent.
	*/
	public static final int ASSOC_PHYSICAL = 0;
	
	/**
	* ASSOC_LOGICAL perspective is one in which children are shown under their logical (connection)
	* parent.
	*/
	public static final int ASSOC_LOGICAL = 1;
	
	/**
	* The object which is at the root of this tree.
	*/
	protected IElementFacet root;
	
	/**
	* 	the perspective from which the tree is constructed: physical or logical.
	*/
	protected int perspective;
	
	/**
	* A TreeAssociationMap instance which provides access to the association map
	* which gives associations from parent to child.
	*/
	protected TreeAssociationMap assocMap;
	
	/**
	* HashMap of parents. The key is a child facet and the value is
	* the parent facet of the child.
	*/
	protected HashMap parentMap;
	
	/**
	* List of listeners who want to know about changes to the tree model.
	*/
	protected List listenerList = new ArrayList();
	
	// Lazily loaded association marker classes.
	static Class nullAssociationClass;
	/**
	 * Both marker classes are loaded by name on first use through loadClass and kept in these
	 * static fields. Later checks then compare the Class objects by reference.
	 */
	static Class allAssociationTypesClass;
	
	/**
	* The FacetTreeModel constructor sets up the fields of the
	* FacetTreeModel object.
	*
	* <PRE>
	* pre	aRootFacet != null
	* pre	anAssocMap != null
	* post	root = root param
	* post	perspective = perspective param
	* post	assocMap = assocMap param
	* </PRE>
	*
	* @param	aRootFacet	the root of the tree.
	* @param	anAssocMap	the association map between parent and child in tree.
	* @param	aPerspective	the perspective that the tree will view facets from.
	*/
	public FacetTreeModel (IElementFacet aRootFacet, TreeAssociationMap anAssocMap, int aPerspective)
	{
		// Run-time checks - pre-conditions
		if (aRootFacet == null)
		{
			// Only the root is checked here. anAssocMap is dereferenced by getCurrentAssociation
			// on every child query, so it must be non-null as the precondition says.
			throw new IllegalArgumentException ("root is null");
		}
		// Run-time checks - pre-conditions
		
		perspective = aPerspective;
		assocMap = anAssocMap;
		this.root = aRootFacet;
		// Starts empty. Entries are added only by getChildNodes, so a facet has a known parent,
		// and therefore a path, only after its parent's children have been listed.
		parentMap = new HashMap (100);
	}
	
	/** 
	* method PrintArray is a utility to just print out the contents of an object array.
	* @param	anObjArray	the array to print in readable form.
	*/
	private void PrintArray (Object[] anObjArray)
	{
		System.out.print ("[");
		if (anObjArray != null)
		{
			for (int i = 0; i < anObjArray.length; i++)
			{
				if (i > 0)
				{
					System.out.print (", ");
				}
				System.out.print (Utilities.getObjectName (anObjArray[i]));
			}
		}
		System.out.print ("]");
	}
    
	/** 
	* method PrintIntArray is a utility to just print out the contents of an int array.
	* @param	anIntArray	the array to print in readable form.
	*/
	private void PrintIntArray (int[] anIntArray)
	{
		System.out.print ("[");
		if (anIntArray != null)
		{
			for (int i = 0; i < anIntArray.length; i++)
			{
				if (i > 0)
				{
					System.out.print (", ");
				}
				System.out.print (anIntArray[i]);
			}
		}
		else
		{
			System.out.print ("<null>");
		}
		System.out.print ("]");
	}

	/**
	* The addTreeModelListener method adds a tree model listener to this
	* tree model, unless it is null or already registered.
	*
	* @param	listener	the listener to be added.
	*/
	public void addTreeModelListener (TreeModelListener listener)
	{
		// Duplicates are refused, using equals. Each listener therefore receives every event once,
		// and a single removeTreeModelListener call fully unregisters it.
		if ((listener != null) && !listenerList.contains (listener))
		{
			listenerList.add (listener);
		}
	}

	// Loads a class by name, turning a missing class into a NoClassDefFoundError.
	static Class loadClass(String className) {
		// ClassNotFoundException becomes an Error, so the inline lazy lookups need no
		// checked-exception handling.
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException forName) {
			throw new NoClassDefFoundError(forName.getMessage());
		}
	}

	/**
	* The createTreeModelEvent method is a hook which allows subclasses to override
	* this method and add neccessary information to the event object, e.g. via a user
	* object.
	*
	* @param	aNotifyFacet	the IElementFacet which is the destination of the notification event chain.
	* @param	aTreeNodePath	the path from the root to the notified facet.
	* @param	anAssocType		the association type of the change.
	*/
	protected TreeModelEvent createTreeModelEvent (IElementFacet aNotifyFacet, IElementFacet[] aTreeNodePath, Class anAssocType)
	{
		// The base event carries only the path, with no child indices, so listeners treat it as a
		// change at that node. aNotifyFacet and anAssocType exist for overrides. Returning null
		// makes notifyTreeStructureChanged skip the listeners.
		TreeModelEvent retEvent;
		
		// Subclass  hook: this method can be overridden by subclasses to get additional context for the event.
		retEvent = new TreeModelEvent (this, aTreeNodePath);
		
		return retEvent;
	}

	/**
	* The getChild method returns the nth ordinal child of the parentFacet parent.
	*
	* <PRE>
	* pre	parentFacet != null or its the root node
	* </PRE>
	*
	* @param	parentFacet	the parent facet whose child we are asking for.
	* @param	index	the child's index from the parent.
	*
	* @returns		the child at index or null if index > child count or child is null
	*/
	public Object getChild (Object parentFacet, int index)
	{
		List childNodes;
		
		// A null parent stands for a virtual node above the tree whose only child is the root, so
		// any index gives the root.
		if (parentFacet == null)
		{
			return root;
		}
		// The child list is fetched anew on every call. Fetching it also records this parent for
		// each child not yet in parentMap.
		childNodes = getChildNodes ((IElementFacet)parentFacet);
		if (childNodes == null)
		{
			return null;
		}
		
		if (index < childNodes.size ())
		{
			return childNodes.get (index);
		}
		else
		{
			return null;
		}
	}

	/**
	* The getChildCount method returns the child count from a parent.
	*
	* <PRE>
	* pre	parentFacet != null or its the root node
	* </PRE>
	*
	* @param	parentFacet	the parent facet whose child count we are interested in.
	*
	* @returns		the number of children.
	*/
	public int getChildCount (Object parentFacet)
	{
		List childNodes;
		
		// A null parent has exactly one child, the root, matching getChild (null, index).
		if (parentFacet == null)
		{
			// root case.
			return 1;
		}
		
		childNodes = getChildNodes ((IElementFacet)parentFacet);
		if (childNodes == null)
		{
			// No child list for this facet class means no children, so the node counts as empty.
			return 0;
		}
		
		return childNodes.size ();
	}
	
	/**
	* method getChildNodes rturns a list of the objects which are the child nodes of the
	* parent (the aParentFacet object).
	* @param	aParentFacet	the object from which we want to get the subfacets.
	* @returns	a list of subfacet objects.
	*/
	public List getChildNodes (IElementFacet aParentFacet) {
		// Lists the children under the association chosen for the parent's class and records the
		// parent of each child seen for the first time. Returns null when the class maps to
		// NullAssociation; otherwise returns whatever getSubfacets gives, which may also be null.
		List subfacets;
		IElementFacet child;
		IElementFacet parent;
		Iterator iter;
		Class currentAssociation;
		
		// Determine which association is appropriate for the perspective.
		// Inherently assumes that an element has at most one physical parent and one connection
		// parent.
		
		currentAssociation = getCurrentAssociation (aParentFacet);
		// Now that we have the association (the wave end point), ask the facet for the subfacets
		// (things from the other end of the wave). For example if we have father - son relationships
		// then the father facet associated with the SonAssociation will return the son. The following line
		// provides the father with a SonAssociation and the father returns the subfacets (in this case, sons).
		if (currentAssociation == (nullAssociationClass != null ? nullAssociationClass : (nullAssociationClass = loadClass ("com.welralin.anyware.common.ui.af.facet.NullAssociation"))))
		{
			// The NullAssociation marker means facets of this class show no children.
			return null;
		}
		subfacets = aParentFacet.getSubfacets (currentAssociation);
		// Subfacets can legitimately be null, since the object could be "empty".
		if (subfacets != null)
		{
			iter = subfacets.iterator ();
			while (iter.hasNext ())
			{
				child = (IElementFacet)iter.next ();
				parent = (IElementFacet)parentMap.get (child);
				// First parent wins. A facet reached again under another parent keeps the parent
				// recorded first, so getPath always follows that first route.
				if (parent == null)
				{
					// Stuff the current parent as the unique parent facet of the child.
					parentMap.put (child, aParentFacet);
				}
			}
		}

		return subfacets;
	}

	/**
	* method getCurrentAssociation  returns the association type which applies to the
	* implementing class at a particular time.  Since the model may vary based upon
	* changes in the underlying facet model perspective, we have to query the model
	* every time we decide which association to use in getting child info.
	* 
	* @param	aFacet	the facet from which we want to get the child (for now, the class)
	* 
	* @returns	the Java Class object which speifies which proxy binding relationship to use.
	*/
	public Class getCurrentAssociation (IElementFacet aFacet)
	{
		Class assocType;
		
		// The association depends only on the facet's runtime class, so all facets of one class
		// share it. It is looked up on each call so that a changed map takes effect at once.
		assocType = assocMap.getChildClass (aFacet.getClass ());
		return assocType;
	}

	/**
	* method getIndexOfChild returns ordinal position (index) of a child node given its parent
	* facet.
	*<PRE>
	*post	if ret >= 0, then success
	* </PRE>
	*
	* @param	parentFacet	the parent facet whose children we want an index into.
	* @param	childNode	the child facet whose index we want.
	*
	* @returns	the ordinal position, or -1 if not found.
	*/
	public int getIndexOfChild (Object parentFacet, Object childNode)
	{
		List childNodes;
		int childIndex;
		
		// Both null is the root's position under the virtual null parent used by getChild and
		// getChildCount.
		if ((parentFacet == null) && (childNode == null))
		{
			return 0;
		}
		
		childNodes = getChildNodes ((IElementFacet)parentFacet);
		if (childNodes == null)
		{
			return -1;
		}
		
		// indexOf compares with equals and gives -1 when the child is not among the current
		// subfacets.
		childIndex = childNodes.indexOf (childNode);
		if (childIndex == -1)
		{
			int i = 1;
		}
		return childIndex;
	}

	/**
	* The getNotificationPolicy method returns the minimum event
	* priority that this model wants to receive from the facet
	* notification bus.
	*
	* @returns		the minimum priority.
	*/
	public int getNotificationPolicy ()
	{
		return 9999;
	}

	/**
	* method getParent returns the parent node object (as lightweight an object as IElementFacet) of "this" node.
	*
	* <PRE>
	* post	if ret <> null then the facet which is the parent of this facet is ret.
	* </PRE>
	*
	* @returns	the parent node, or null.
	*/
	public IElementFacet getParent (IElementFacet aFacet)
	{
		return getParentFacet (aFacet);
	}
	
  /**
   * method getParentFacet returns a parent facet given a child facet
   * 
   * @param   aChildFacet the facet whose info we are interested in
   * 
   * @returns the parent value
   */
  public IElementFacet getParentFacet (IElementFacet aChildFacet)
  {
    IElementFacet parent;
    
    // Null when the facet has never appeared in a child list returned by getChildNodes. That
    // includes the root, unless it is itself some facet's subfacet.
    parent = (IElementFacet) parentMap.get (aChildFacet);
    
    return parent;
  }
  
	/**
	* The getPath method returns the path array of nodes leading from the
	* root node to this node, inclusive of both root and parameter node.
	*
	* <PRE>
	* post	ret == null means aFacet is null.
	* post	forall i in the range 1..ret.length-1, ret[i].getParent == ret[i-1].
	* </PRE>
	*
	* @param	aFacet	the facet at one end of the path.
	*
	* @returns		an array of nodes representing a path to the root (inclusive).
	*/
	public IElementFacet[] getPath (IElementFacet aFacet)
	{
		// Walks parentMap upward, so the path starts at the root or at the first facet without a recorded parent.
		// That facet is the root only when every link in between has been recorded.
		return getPathToRoot (aFacet, 0);
	}

	/**
	* method getPathToRoot - recursive helper for getPath method to specify depth
	*
	* <PRE>
	* post	ret == null means aFacet is null at depth 0.
	* </PRE>
	*
	* @param	aFacet	the current parent of a parent - initially the child.
	* @param	depth	the recursive depth relative to initial passed-in node.
	*
	* @returns		an array of nodes representing a path to the root (inclusive).
	*/
	protected IElementFacet[] getPathToRoot(IElementFacet aFacet, int depth)
	{
		IElementFacet[] retNodes;
		IElementFacet parent;
		
		// The recursion counts the depth on the way up and allocates the array once, at the top,
		// with that length. Each frame then fills its own slot on the way back. Example: C under B
		// under A, where A has no parent, gives depth 3 at the null step. A goes to index 3 - 3 =
		// 0, B to 3 - 2 = 1, and C to 3 - 1 = 2.
		if(aFacet == null)
		{
			if (depth == 0)
			{
				retNodes = null;
			}
			else
			{
				retNodes = new IElementFacet[depth];
			}
		}
		else
		{
			depth++;
			// The walk ends at the root even if a parent has been recorded for it.
			parent = (aFacet == root) ? null : getParent (aFacet);
			retNodes = getPathToRoot(parent, depth);
			retNodes[retNodes.length - depth] = aFacet;
		}
		return retNodes;
	}

	/**
	* The getRoot method returns the root of the tree.
	*
	* @returns		the root of the tree.
	*/
	public Object getRoot ()
	{
		return root;
	}
	
	/**
	* method indicatorsChanged informs the subject facets of the event and updates the display
	* @param	aFacetSet	the set of subject facets
	*/
	public void indicatorsChanged (Set aFacetSet)
	{
		Iterator iter, parentIter;
		TreeModelEvent e;
		IElementFacet parentFacet, subjectFacet;
		Set parentSet;
		// This local map shadows the parentMap field. It maps each parent to the list of its
		// changed children, and a null key to null when the root itself changed.
		HashMap parentMap;
		List childList;
		int[] childIndices;
		int i, childCount, childIndex;
		Object[] childArray;
		
		Assert.assert_ (aFacetSet != null);
		
		// Create a map of parents, each of which map to a list of children under them
		// TreeModelEvent planned to be sent on a per-parent basis.
		
		parentMap = new HashMap ();
		// For each of the child facets which have changed, create a mapping which links each parent
		// facet to a list of child facets (under each parent) which have changed
		iter = aFacetSet.iterator ();
		while (iter.hasNext ())
		{
			subjectFacet = (IElementFacet)iter.next ();
			if (subjectFacet != null)
			{
				parentFacet = getParent (subjectFacet);
				// Facets with no recorded parent sit under no known node, so they are skipped.
				// Only the root is kept, under a null key as a marker.
				if (parentFacet == null)
				{
					if (subjectFacet == root)
					{
						parentMap.put (null, null);
					}
					continue;
				}
				
				// aFacetSet is a Set, so each facet appears at most once in a parent's list.
				childList = (List)parentMap.get (parentFacet);
				if (childList == null)
				{
					childList = new ArrayList ();
				}
				childList.add (subjectFacet);
				parentMap.put (parentFacet, childList);
			}
		}
		
		// For each parent facet which has changed children
		parentSet = parentMap.keySet ();
		parentIter = parentSet.iterator ();
		while (parentIter.hasNext ())
		{
			parentFacet = (IElementFacet)parentIter.next ();
			if ((parentFacet != null) || aFacetSet.contains (root))
			{
				// Create a notification event to specify each of the changed children
				// Create the changed indices array
				
				e = null;
				// The null key yields an event with only the root path and no indices. Every
				// parent, the root included, gets indices and children.
				if (parentFacet != null)
				{
					childList = (List)parentMap.get (parentFacet);
					if (childList == null)
					{
						continue;
					}
					childCount = childList.size ();
					// now we have the number of childen which have changed.
					// Using that size, we can allocate an array of the same size
					childIndices = new int[childCount];
					childArray = new Object[childCount];
					iter = childList.iterator ();
					i = 0;
					// For each of the changed children, fill in the changed index array
					while (iter.hasNext ())
					{
						subjectFacet = (IElementFacet)iter.next ();
						Assert.assert_ (subjectFacet != null, "FacetTreeModel::indicatorsChanged() - null child");
						// This lookup and the count below each re-list the parent's subfacets, so
						// the cost grows with changed children times child count.
						childIndex = getIndexOfChild (parentFacet, subjectFacet);
						// If the index is > the direct child count then the facet is a more remote offspring.
						if (childIndex >=0 && childIndex < this.getChildCount (parentFacet))
						{
							childIndices[i] = childIndex;
							childArray[i] = subjectFacet;
							i++;
						}
					}
					
					// Now that we have computed the changed indices and changed children arrays,
					// create a tree model event which specifies them.
					
					if (i < childCount)
					{
						int[] foundIndices = new int[i];
						Object[] foundChildren = new Object[i];
						System.arraycopy (childIndices, 0, foundIndices, 0, i);
						System.arraycopy (childArray, 0, foundChildren, 0, i);
						childIndices = foundIndices;
						childArray = foundChildren;
					}
					e = new TreeModelEvent (this, getPath (parentFacet), childIndices, childArray);
				}
				else
				{
					childArray = getPath (root);
					if (childArray != null)
					{
						e = new TreeModelEvent (this, childArray);
					}
				}
				
				
				if (e != null)
				{
					//Loop through registered tree model listeners
					iter = listenerList.iterator ();
					while (iter.hasNext ())
					{
						TreeModelListener listener = (TreeModelListener)iter.next ();
						try
						{
							listener.treeNodesChanged (e);
						}
						catch (NullPointerException nullPointerException)
						{
							// A deleted subject facet makes the listener report a null child.
							String msg = nullPointerException.getMessage ();
							// Only a NullPointerException with exactly this message is absorbed,
							// and delivery moves on to the next listener. Any other one is
							// rethrown, which stops delivery to the remaining listeners and
							// parents.
							if ((msg != null) &&
									msg.equals ("Null child not allowed"))
							{
								EventTraceObject.getInstance ().trace ("FacetTreeModel indicator change event: subject facet has been deleted");
								continue;
							}
							else
							{
								throw nullPointerException;
							}
						}
					}
				}
			}
		}
		
	}//end indicatorsChanged
	
	/**
	* The isLeaf method Returns true if aFacet is a leaf, i.e. it has no
	* subfacets for its current association.
	*
	* <PRE>
	* post	ret == false if there are children.
	* post	ret == true if no children.
	* </PRE>
	*
	* @param	aFacet	the facet we are interested in knowing if it is a leaf node.
	*
	* @returns		true if aFacet is a leaf node in the tree.
	*/
	public boolean isLeaf (Object aFacet)
	{
		Class assocType;
		List subfacets;
		
		if (aFacet == null)
		{
			// Null is treated as a leaf.
			return true;
		}
		
		// A null association or NullAssociation makes a leaf. Unlike getChildNodes, this check
		// records no parents in parentMap.
		assocType = getCurrentAssociation ((IElementFacet)aFacet);
		if ((assocType != null) && (assocType != (nullAssociationClass != null ? nullAssociationClass : (nullAssociationClass = loadClass ("com.welralin.anyware.common.ui.af.facet.NullAssociation")))))
		{
			subfacets = ((IElementFacet)aFacet).getSubfacets (assocType);
			if ((subfacets != null) && (subfacets.size () != 0))
			{
				return false;
			}
		}
		return true;
	}

	/**
	* The notifyFacetModelChanged method notifies the listener of a change to the underlying node
	* model.
	*
	* <PRE>
	* post	if a relevant facet change, then fire an event to the UI element.
	* </PRE>
	*
	* @param	anEventList	the set of facet notification events.
	*/
	public void notifyFacetModelChanged (FacetNotificationSet anEventList)
	{
		Iterator iter;
		FacetNotificationEvent event;
		IElementFacet subjectFacet;
		Class assocType;
		
		if (anEventList == null)
		{
			// A null set is ignored.
			return;
		}
		
		iter = anEventList.iterator ();
		while (iter.hasNext ())
		{
			event = (FacetNotificationEvent)iter.next ();
			subjectFacet = event.getSubjectFacet ();
			
			// Only do the action if the subject facet was parented to this model already.
			if ((getParent (subjectFacet) == null) && (subjectFacet != root))
			{
				// From such a facet getPath could not reach the root, so no meaningful event can
				// be formed.
				continue;
			}
			
			// If the notification involves an association (traversing an association pair) then we have a
			// structure change.  Otherwise we only have a facet update to propagate into the tree.
			if (notifyHookTest (event))
			{
				assocType = event.getAssociationType ();
				if ((assocType != null) && (subjectFacet == root))
				{
				}
				// A non-null association type means children changed under the subject, so its
				// subtree is rebuilt. Null means only the subject's own display changed.
				if (assocType != null)
				{
					// trace it
					EventTraceObject.getInstance ().trace (new StringBuffer ("Tree model ").append (Utilities.getObjectName (this)).append ("::").append ("notifyTreeStructureChanged()").toString ());
					EventTraceObject.getInstance ().trace (new StringBuffer ("   subject: ").append (event.getSubjectFacet ().getName ()).toString ());
					EventTraceObject.getInstance ().trace (new StringBuffer ("   assoc: ").append (Utilities.getObjectName (assocType)).toString ());
					
					// Dispatch to appropriate handler
					notifyTreeStructureChanged (event);
				}
				else
				{
					// trace it
					EventTraceObject.getInstance ().trace (new StringBuffer ("Tree model ").append (Utilities.getObjectName (this)).append ("::").append ("notifyFacetUpdated()").toString ());
					EventTraceObject.getInstance ().trace (new StringBuffer ("   subject: ").append (event.getSubjectFacet ().getName ()).toString ());
					
					// Dispatch to appropriate handler
					notifyFacetUpdated (event);
				}
			}
		}
		
	}//end notifyFacetModelChanged
	
	/**
	* The notifyFacetUpdated method handles a notification that a particular node (facet)
	* in the tree has had a value change.
	*
	* @param	anEvent	a FacetNotificationEvent instance.
	*/
	public void notifyFacetUpdated (FacetNotificationEvent anEvent)
	{
		Assert.assert_ (anEvent != null);
		
		IElementFacet subjectFacet = anEvent.getSubjectFacet ();
		
		Assert.assert_ (subjectFacet != null);
		
		TreeModelEvent e = new TreeModelEvent (this, getPath (subjectFacet));
		Iterator iter = listenerList.iterator ();
		while (iter.hasNext ())
		{
			TreeModelListener listener = (TreeModelListener)iter.next ();
			// Unlike the other dispatch loops, exceptions thrown by listeners are not caught here.
			// The path is non-null because the subject is non-null.
			listener.treeNodesChanged (e);
		}
	}

	/**
	* The notifyHookTest method is a hook which allows subclasses to override
	* this method to decide whether to decide to process a structure change and
	* deliver a facetStructureChanged() change from a tree model.
	*
	* <PRE>
	* post	ret = true means continue processing the event.
	* </PRE>
	*
	* @param	anEvent	the event we want to look at to decide whether to dispatch it.
	*
	* @returns		true if the event should be dispatched.
	*/
	protected boolean notifyHookTest (FacetNotificationEvent anEvent)
	{
		return true;
	}

	/**
	* The notifyTreeStructureChanged method sends the event to the listeners.
	*
	* @param	anEvent	a FacetNotificationEvent instance.
	*/
	public void notifyTreeStructureChanged (FacetNotificationEvent anEvent)
	{
		Class assocType;
		
		Assert.assert_ (anEvent != null);
		
		IElementFacet subjectFacet;
		TreeModelEvent e;
		IElementFacet[] treeNodePath;
		
		subjectFacet = anEvent.getSubjectFacet ();
		assocType = anEvent.getAssociationType ();
		
		EventTraceObject.getInstance ().trace (new StringBuffer ("FacetTreeModel::notifyTreeStructureChanged - event subject: ").append (subjectFacet.getName ()).toString ());
		
		Assert.assert_ (subjectFacet != null);
		treeNodePath = getPath (subjectFacet);
		
		// if we cannot form a path to root, then we must not be able to notify endpoints.
		if (treeNodePath == null)
		{
			return;
		}
		
		e = createTreeModelEvent (subjectFacet, treeNodePath, assocType);
		// A null event from createTreeModelEvent skips the listeners, but postDispatchHook below
		// still runs. A null path returns before both.
		if (e != null)
		{
			Iterator iter = listenerList.iterator ();
			while (iter.hasNext ())
			{
				TreeModelListener listener = (TreeModelListener)iter.next ();
				try
				{
					listener.treeStructureChanged (e);
				}
				catch (NullPointerException nullPointerException)
				{
          // A deleted subject facet makes the listener report a null child.
					String msg = nullPointerException.getMessage ();
					// Same exact-message rule as in indicatorsChanged. Any other
					// NullPointerException propagates and skips the remaining listeners and
					// postDispatchHook.
					if ((msg != null) &&
							msg.equals ("Null child not allowed"))
					{
						EventTraceObject.getInstance ().trace ("FacetTreeModel tree structure change event: subject facet has been deleted");
						continue;
					}
					else
					{
						throw nullPointerException;
					}
				}
			}
		}
		
		// Subclass  hook...
		postDispatchHook (subjectFacet, treeNodePath, assocType);
	}//end notifyTreeStructureChanged
	
	/**
	* The postDispatchHook method is invoked in order to allow the subclasses to invoke some action
	* after the standard event is sent.
	*/
	protected void postDispatchHook (IElementFacet aSubjectFacet, IElementFacet[] aTreeNodePath, Class anAssocType)
	{
	}
	
	/**
	* method reload reloads all nodes in the tree by notifying the root.
	*/
	public void reload ()
	{
		// Sends a structure change at the root path with the AllAssociationTypes marker, so every
		// listener rebuilds the whole tree.
		if (root != null)
		{
			// Dispatch a tree structure change but take wildcard to represent association.
			// But that is ok here since we are reloading all nodes anyway.
			notifyTreeStructureChanged (new FacetNotificationEvent (root,
				(allAssociationTypesClass != null ? allAssociationTypesClass : (allAssociationTypesClass = loadClass ("com.welralin.anyware.common.ui.af.facet.AllAssociationTypes"))),
				null, new Date ()));
		}
	}
	
	/**
	* The removeTreeModelListener method removes a modelListener from this
	* instance.
	*
	* <PRE>
	* post	listenerList does not contain this listener
	* </PRE>
	*
	* @param	listener	the listener to be removed.
	*/
	public void removeTreeModelListener (TreeModelListener listener)
	{
		if (listener != null)
		{
			// Since addTreeModelListener refuses duplicates, one removal fully unregisters the
			// listener.
			listenerList.remove (listener);
		}
	}
	
	/**
	* The valueForPathChanged method is not supported.
	*
	* @param	aPath	the path to the facet whos value changed.
	* @param	aValue	the value that changed.
	*/
	public void valueForPathChanged (TreePath aPath, Object aValue)
	{
	}

}//end class FacetTreeModel
