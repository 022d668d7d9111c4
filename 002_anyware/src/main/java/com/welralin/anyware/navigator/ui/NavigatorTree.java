/*
 * Swing tree for the navigator that shows a facet tree model, keeps one node selected and copies
 * the selected nodes into both its own selection and the view's selection. The constructor
 * requires a NavigatorTreeModel and a panel whose view is a NavigatorView, and registers itself
 * with that model as its subsystem-available listener. When the model reports subsystems, the tree
 * expands every row and, in perspective 0, selects a RAID subsystem and asks for focus. The
 * selection is copied by updateSelection whenever focus is gained, or when the selection changes
 * while the tree has focus. Popup-trigger mouse events open the view selection's context menu.
 */
package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.af.component.FacetTreeModel;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.view.AbstractView;
import com.welralin.anyware.core.ui.DomainNodeFacet;
import com.welralin.anyware.core.ui.SubsystemNodeFacet;
import com.welralin.anyware.core.ui.SystemNodeFacet;
import com.welralin.anyware.storage.ui.RaidSubsystemNodeFacet;
import com.solvino.coordinator.utilities.OsType;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Navigator JTree component.
 */

public class NavigatorTree extends JTree
     implements SubsystemAvailableListener
{

	//
	// =-=-=-=-=-=-=-=-=-= PRIVATE DATA =-=-=-=-=-=-=-=-=-=
	//

	private static final Color TREE_COLOR = new Color (243, 243, 243);
	
	private NavigatorTreePanel parentPanel = null;
	private NavigatorView view = null;
	
	/**
	 * Snapshot of the tree's selected paths, taken on each updateSelection call.
	 */
	private TreePath selectedPaths[] = null;
	private TreeModel treeModel = null;
	private ISelection selectedFacets = null;
	
	private boolean largeIcons = false;
	
	private List parentPathNodes = null;
	
	private TreeSelectionListener treeSelectionListener;
	private FocusListener focusListener;
	private TreeModelListener modelListener;
	/**
	 * Perspective 0 is the only value for which subsystemAvailable auto-selects a node and
	 * requests focus.
	 */
	private int perspective = 0;
	
	//
	// =-=-=-=-=-=-=-=-=-= CONSTRUCTORS =-=-=-=-=-=-=-=-=-=
	//

	public NavigatorTree (TreeModel aModel, 
											 NavigatorTreePanel aPanel,
											 int aPerspective)
	{
		super (aModel);
		parentPanel = aPanel;
		perspective = aPerspective;
		
		// Throws ClassCastException unless the panel's view is a NavigatorView.
		view = (NavigatorView) aPanel.getView();
		
		treeModel = aModel;
		// This selection is separate from view.getSelection(); updateSelection clears and refills
		// both.
		selectedFacets = new NavigatorTreeSelection (view);
		
		((NavigatorTreeModel) aModel).setSubsystemAvailableListener (this);
		
		// Client property read by the Metal look and feel to draw angled connecting lines.
		putClientProperty ("JTree.lineStyle", "Angled");
		
		setBackground (TREE_COLOR);
		setBorder (BorderFactory.createEmptyBorder (4, 8, 0, 0));
		setRootVisible (true);
		setShowsRootHandles (false);
		setScrollsOnExpand (true);			
		// Starts with small icons; setLargeIcons swaps in a new renderer.
		setCellRenderer (new NavigatorTreeCellRenderer (false ));
				
		//
		// set up to do our own selection through AnyWare interface
		//
		
		getSelectionModel().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		addMouseListener (new MyMouseListener (this));
		
		treeSelectionListener = new MySelectionListener();
		addTreeSelectionListener (treeSelectionListener);
						
		focusListener = new MyFocusListener();
		addFocusListener (focusListener);
		
		// The view also receives this tree's focus events when it implements FocusListener.
		if (view instanceof FocusListener)
			addFocusListener (view);

     } // NavigatorTree
     
     
	//
	// =-=-=-=-=-=-=-=-=-= PROTECTED CLASSES =-=-=-=-=-=-=-=-=-=
	//

	protected static class MyTreeModelHandler extends TreeModelHandler
	{
	
		//	
		// =-=-=-=-=-=-=-=-=-= PRIVATE DATA=-=-=-=-=-=-=-=-=-=
		//
		
		private final NavigatorTree tree;
		
		
		//	
		// =-=-=-=-=-=-=-=-=-= CONSTRUCTORS=-=-=-=-=-=-=-=-=-=
		//
	
		protected MyTreeModelHandler (NavigatorTree tree) 
		{
			// TreeModelHandler is an inner class of JTree, so this qualified super call makes the
			// given tree its enclosing instance. NavigatorTreeModel.postDispatchHook finds
			// handlers of this type among its listeners and uses getTree to reach the tree.
			tree.super();
			this.tree = tree;
		}

		
		//
		// =-=-=-=-=-=-=-=-=-= PUBLIC API=-=-=-=-=-=-=-=-=-=
		//
		
		public NavigatorTree getTree()
		{
			return tree;
		}
		
	
	} // MyTreeModelHandler

	
	class MyExpansionListener implements TreeExpansionListener {

	 	public MyExpansionListener() 
	 	{
		}

	 	public void treeCollapsed (TreeExpansionEvent event)
	 	{
		}

	 	/**
	 	 * Scrolls to the row just past the expanded node's last direct child, so that child is
	 	 * fully in view. Example: a node on row 3 with children on rows 4 and 5 scrolls to row 6.
	 	 * With no children it scrolls to the row after the node itself.
	 	 */
	 	public void treeExpanded (TreeExpansionEvent event)
	 	{
			TreePath tp = event.getPath ();
			IElementFacet parentNode = (IElementFacet) tp.getLastPathComponent();
			List children = ((FacetTreeModel) treeModel).getChildNodes (parentNode);
			int row = 0;
			if (children == null || children.size() == 0)
				row = getRowForPath (event.getPath());
			else
			{
				IElementFacet lastNode = (IElementFacet) children.get (children.size() - 1);
				Object array[] = ((FacetTreeModel) treeModel).getPath (lastNode);
				tp = new TreePath (array);
				row = getRowForPath (tp);
			}
				
			row++;
			scrollRowToVisible (row);

		}
	}

	
	class MySelectionListener implements TreeSelectionListener {
	
		/**
		 * Drops every selected path shorter than the deepest one. Example: with selected paths of
		 * length 2 and 4, the length-2 path is removed.
		 */
		public void adjustSelection()
		{
			TreePath paths[] = getSelectionPaths();
			if (paths == null) return;
			int maxPathCount = 0;
			for (int i = 0; i < paths.length; i++) {
				TreePath tp = paths[i];
				int count = tp.getPathCount();
				maxPathCount = Math.max (count, maxPathCount);
			}
			for (int i = 0; i < paths.length; i++) {
				TreePath tp = paths[i];
				int count = tp.getPathCount();
				if (count < maxPathCount)
					removeSelectionPath (paths[i]);
			}			
		} // adjustSelection

		//
		// valueChanged -- only resynchronizes the selection while
		// the tree has the focus
		//
		 
		public void valueChanged (TreeSelectionEvent e) 
		{
			// Selection changes made while the tree lacks focus are not lost, because focusGained
			// calls updateSelection.
			if (!hasFocus())
			return;

			updateSelection();

		
		 } // valueChanged
	
	} // MySelectionListener

	
	class MyFocusListener implements FocusListener {
	
		public void focusGained (FocusEvent e) 
		{
			// Gaining focus also makes this tree's view the active view, via updateSelection.
			updateSelection();
		}
	
		public void focusLost (FocusEvent e) 
		{
			
		}
	} // MyFocusListener


	static class MyMouseListener extends MouseAdapter
	{
	    private final NavigatorTree tree;

	    MyMouseListener (NavigatorTree tree) {
	        this.tree = tree;
	    }

	    /**
	     * For all, but netware - get a real popup trigger on the mouse down.
	     * However, Netware doesn't generate a popup on the mouse down, so 
	     * for Netware assume that single clicks with the second or third
	     * mouse button are trying to generate a pop-up.
	     */

	     protected boolean isPopupTrigger (MouseEvent e) {
	     	// NetWare check uses the button 2 or 3 modifier mask and requires exactly one click.
	     	if (!OsType.isNetWare())
	     		return e.isPopupTrigger();
	   
	     	 else
	     	     return (((e.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) != 0) &&
	     	     		e.getClickCount() == 1);
	     	
	     }     
	     
	    /**
	     * Handles platforms that report the popup trigger on press.
	     */
	    public void mousePressed (MouseEvent e) {
	    	if (isPopupTrigger(e) && tree.view.getSelection().size() > 0)
	    		tree.view.getSelection().doContextMenu (e.getComponent(), e.getX(), e.getY());
	    }

	    public void mouseReleased (MouseEvent e) {
	    	// With one item selected, the row under the pointer is selected first, so the menu
	    	// applies to the clicked node; row -1 means the click missed every row.
	    	if ( isPopupTrigger(e) && tree.view.getSelection().size() == 1 ) {
	    		int row = tree.getRowForLocation ( e.getX(), e.getY() );
	    		if ( row != -1 )
	    			tree.setSelectionRow ( row );
			}
	    	
	    	// Selection size is read again because the row change above may have altered it.
	    	if (isPopupTrigger(e) && tree.view.getSelection().size() > 0)
	    		tree.view.getSelection().doContextMenu (e.getComponent(), e.getX(), e.getY());
	    }
	    
	} // MyMouseListener



	//	
	// =-=-=-=-=-=-=-=-=-= PUBLIC API=-=-=-=-=-=-=-=-=-=
	//

        public void collapseAllNodes()
        {
           // Collapses bottom-up, so collapsing a row never shifts the indices of rows still to
           // visit.
           int row = getRowCount() - 1;
           while(row >= 0) {
               collapseRow(row);
               row--;
           }
        }


        public void expandAllNodes()
        {
           // getRowCount is re-read on every pass, so rows revealed by an expansion are expanded
           // too. Example: a root with two children gives a count of 3 after row 0 expands, and
           // the loop goes on to rows 1 and 2.
           int row = 0;
           while(row < getRowCount()) {
               expandRow(row);
               row++;
           }
        }




	public boolean getLargeIcons()
	{
		return largeIcons;
	}
	//
	// getNavigatorView -- give up our view
	//
	
	public NavigatorView getNavigatorView()
	{
		return view;
	}
	
	public IElementFacet[] getSelectedPath()
	{
		// Reads the view's selection, not this tree's; the result is null when nothing is
		// selected.
		IElementFacet facet = view.getSelection().getFirstItem();

		IElementFacet[] path = null;
		if (facet != null) {
			FacetTreeModel treeModel = (FacetTreeModel) this.treeModel;
			path = treeModel.getPath (facet);
		}

		return path;
	} // getSelectedPath


	//
	// getSelection -- return our selection
	//
	
	public ISelection getSelection()
	{
		return selectedFacets;
	}

	//
	// getSubjectFacet -- return the selected facet
	//
	
	public IElementFacet getSubjectFacet()
	{
		// Falls back to the DomainNodeFacet singleton when nothing is selected.
		IElementFacet selectedFacet =view.getSelection().getFirstItem();
		if (selectedFacet == null)
			selectedFacet = DomainNodeFacet.getInstance();
		
		return selectedFacet;
	}
					
	//
	// getTreePanel -- give up our parent panel
	//
	
	public NavigatorTreePanel getTreePanel()
	{
		return parentPanel;
	}
	
	//
	// isHighlighted (IElementFacet aFacet) -- return true if the given
	// facet should be highlighted
	//
	
	public boolean isHighlighted (IElementFacet aFacet)
	{
		return view.isHighlighted (aFacet);
	}
	
	//
	// notifyAssociationIndicatorsChanged -- nothing to do for the tree
	//

	public void notifyAssociationIndicatorsChanged()
	{
	}
	
	public void selectRaidSubsystem()
	{
		// Picks the first RAID subsystem under the root, otherwise the first subsystem, otherwise
		// the root itself. Example: subfacets [A, RaidB, C] give RaidB, and [A, C] give A.
		SystemNodeFacet systemNode = (SystemNodeFacet) 
			((FacetTreeModel) treeModel).getRoot();
		
		IElementFacet rootFacet = null;
		
		SubsystemNodeFacet firstSubsystem = null;
		SubsystemNodeFacet raidSubsystem = null;
		
		if (systemNode != null)
		{
			List subfacets = ((AbstractElementFacet) systemNode).getSubfacets (SubsystemNodeFacet.class);
			
			if (subfacets != null) {
				Iterator iter = subfacets.iterator();
				while (iter.hasNext()) {
					SubsystemNodeFacet subsystem = 
						(SubsystemNodeFacet) iter.next();
						// The first subsystem is recorded before the RAID test, so a RAID
						// subsystem in first place counts as both.
						if (firstSubsystem == null)
							firstSubsystem = subsystem;
						if (subsystem instanceof RaidSubsystemNodeFacet) {
							raidSubsystem = subsystem;
							break;
						}
						
				} // while()
			}
			
		} // if systemNode...
		
		rootFacet = systemNode;
		if (raidSubsystem != null)
			rootFacet = raidSubsystem;
		else if (firstSubsystem != null)
			rootFacet = firstSubsystem;
		
		// Null only when the model has no root.
		if (rootFacet != null) {
				IElementFacet path[] = 
					((FacetTreeModel) treeModel).getPath (rootFacet);
				TreePath tp = new TreePath (path);
				// The selection event only syncs the view while the tree has focus;
				// subsystemAvailable requests focus afterwards, so focusGained completes the sync.
				setSelectionPath (tp);
		}
	
	} // selectRaidSubsystem()
	
	//
	// setLargeIcons -- set large icons parameter
	//
	
	public void setLargeIcons (boolean largeIcons)
	{
		this.largeIcons = largeIcons;
		
		// A new renderer is needed because the icon size is fixed when the renderer is
		// constructed.
		setCellRenderer (new NavigatorTreeCellRenderer (largeIcons ));		
	}

	
	//
	// subsystemAvailable -- called by the model when it has
	// obtained the subsystem descriptors
	//
	
	public void subsystemAvailable() 
	{
		// Runs once, on the first AllAssociationTypes change to a system node dispatched by
		// NavigatorTreeModel.
		expandAllNodes();
		
		if (perspective == 0) {
			selectRaidSubsystem();
			// make sure we get the focus
			requestFocus();
		}
			
	}
	//
	// updateSelection -- brings our selection and the view's selection
	// back in sync with the tree's selected paths
	//
	
	public void updateSelection()
	{
			
			// Marks this view, and its window when it has one, as active before the selections
			// change.
			com.welralin.anyware.common.ui.af.view.ViewManager.getInstance().setActiveView (view);
				Window window = ((AbstractView) view).getWindow();
				if (window != null)
					com.welralin.anyware.common.ui.af.view.ViewManager.getInstance().setActiveWindow (window);
			((List) getSelection()).clear();
			// the view's selection has to be cleared separately
			((List) view.getSelection()).clear();
			selectedPaths = getSelectionPaths();
			if (selectedPaths != null)
			{
				IElementFacet facet = null;
				// Each selected path contributes its last component, the node itself, to both
				// selections.
				for (int i = 0; i < selectedPaths.length; i++)
				{
					TreePath tp = selectedPaths[i];
					Object obj = tp.getLastPathComponent();
					facet = (IElementFacet) obj;
					((List) getSelection()).add (facet);
					((List) view.getSelection()).add (facet);
				}
			}
			// Both selections fire even when empty, so listeners also learn that the selection was
			// cleared.
			getSelection().fireSelectionChanged (this);
			view.getSelection().fireSelectionChanged (this);
	} 
	
	
} // NavigatorTree
