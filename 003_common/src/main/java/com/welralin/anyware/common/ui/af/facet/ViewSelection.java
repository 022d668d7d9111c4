/*
 * Selection bound to one window view: selected element facets sit in an ArrayList, commands go to
 * the first one, and change events go to registered ISelectionListeners. Each fire call first runs
 * updateCmds, which intersects the selected facets' commands, passes them through the active
 * view's command registry and caches the resulting ActionSet that also drives the context menu.
 * Only add(Object) subscribes this selection to a facet, while clear, remove(Object) and
 * set(IElementFacet) unsubscribe.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.common.ui.af.component.AFCursor;
import com.welralin.anyware.common.ui.af.component.CmdPopupMenu;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.ui.NodeNodeFacet;
import com.welralin.util.IBundle;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JOptionPane;

public class ViewSelection implements ISelection {

	/**
	 * Shared by all instances; built lazily from the FacetResources bundle beside this class.
	 */
	static IBundle                 resources = null;
	protected IWindowView          view;
	/**
	 * Every element is cast to IElementFacet by clear, getCmds and getFirstItem, so only facets
	 * should be stored.
	 */
	protected java.util.List       selectedItems = new java.util.ArrayList();
	protected CmdPopupMenu         menu = null;
	/**
	 * Results of the last updateCmds; facetActions also feeds doContextMenu and getActions.
	 */
	CmdSet                         facetCmds = null;
	ActionSet                      facetActions = null;
	/**
	 * Stays null until the first listener registers; fire calls skip notification while it is
	 * null.
	 */
	protected java.util.List       listenerList = null;

	public ViewSelection (IWindowView aView){
		view = aView;
	}
	/**
	 * Ignores null; attaches no facet listener and does no type check, unlike add(Object).
	 */
	public void add (int index, Object obj){
		if (obj != null){
			selectedItems.add(index, obj);
		}
	}
	public void add (IElementFacet aFacet){
		if (aFacet != null){
			selectedItems.add(aFacet);
		}
	}
	/**
	 * Only add path that subscribes this selection, so the facet's model changes return through
	 * notifyFacetModelChanged; null or a non-facet returns false and leaves the list unchanged.
	 */
	public boolean add (Object aFacet){
		if (aFacet == null){
			return false;
		} 
		if (!(aFacet instanceof IElementFacet)) {
			System.out.println("ViewSelection::add() - attempt to add non-IElementFacet:");
			System.out.println(aFacet);
			return false;
		}
		if (aFacet instanceof IElementFacet)
		{
			((IElementFacet) aFacet).addFacetListener( this );
			return selectedItems.add(aFacet);
		}
		else {
			return false;
		}
	}
	/**
	 * Bulk inserts take elements as given, without null filtering or facet listeners.
	 */
	public boolean addAll (int index, Collection c){
		return selectedItems.addAll(index, c);
	}
	public boolean addAll (Collection c){
		return selectedItems.addAll(c);
	}
	/**
	 * Null and duplicates are ignored, so each listener gets one call per event, in registration
	 * order.
	 */
	public void addSelectionListener(ISelectionListener aListener){
		if (aListener == null){
			return;
		}
		if (listenerList == null){
			listenerList = new ArrayList();
		}
		if (!listenerList.contains(aListener)){
			listenerList.add(aListener);
		}
	}
	static Class loadClass (String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}
	public void clear (){
		for (Iterator iter = selectedItems.iterator(); iter.hasNext();){
			IElementFacet facet = (IElementFacet)iter.next();
			if (facet != null) {
				facet.removeFacetListener( this );
			}
		}
		selectedItems.clear();
	}
	public boolean contains (Object obj){
		return selectedItems.contains(obj);
	}
	public boolean containsAll (Collection c){
		return selectedItems.containsAll(c);
	}
	/**
	 * Only the first item is offered the command; an empty selection or a false bind ends with
	 * nothing done.
	 */
	public void dispatchCmd (Command aCmd){
		ICmdTarget target = getFirstItem();
		if (target != null)
		{
			if (aCmd.bind(target) == true){
				return;
			}
		}
	}
	/**
	 * With no cached actions, or none enabled, no menu is shown.
	 */
	public void doContextMenu(Component aComponent, int xPos, int yPos){
		if (facetActions != null){
			ActionSet menuCmds = facetActions.getEnabledCmds();
			if (menuCmds == null || menuCmds.size() < 1){
				return;
			} else {
				menu = new CmdPopupMenu(menuCmds);
				menu.show(aComponent, xPos, yPos);
			}
		}
	}
	/**
	 * Actions are recomputed before notifying so every listener receives the same set; a
	 * ConnectionFailureException stops the remaining notifications, and the finally restores the
	 * cursor on every path.
	 */
	public void fireSelectionChanged(Component aSource){
		AFCursor.waitCursor( ViewManager.getActiveView() );
		try {
			facetActions = updateCmds();
			if (listenerList != null){
				for (Iterator iter = listenerList.iterator(); iter.hasNext();){
					ISelectionListener listener = (ISelectionListener)iter.next();
					listener.notifySelectionChanged(aSource, this, facetActions);
				}
			}
		} catch( ConnectionFailureException e ) {
			handleConnectionException( e, "err.connectionFailure" );
		} finally {
			AFCursor.restoreCursor( ViewManager.getActiveView() );
		}
	}
	public void fireSelectionContentsChanged(){
		try {
			facetActions = updateCmds();
			if (listenerList != null){
				for (Iterator iter = listenerList.iterator(); iter.hasNext();){
					ISelectionListener listener = (ISelectionListener)iter.next();
					listener.notifySelectionContentsChanged(this);
				}
			}
		} catch( ConnectionFailureException e ) {
			handleConnectionException( e, "err.connectionFailure" );
		}

	}
	public Object get (int index){
		return selectedItems.get(index);
	}
	public ActionSet getActions (){
		return facetActions;
	}
	/**
	 * Empty selection gives null; one item gives its own set. Several items give the commands
	 * common to all: the first item's set seeds the result and retainAll narrows it for each later
	 * one, so {open, delete, rename} then {open, delete} leaves {open, delete}. A null set from a
	 * later facet is skipped; from the first, the result starts and stays empty.
	 */
	public CmdSet getCmds(){
		CmdSet cmdSet = null;
	    
		if (selectedItems.size() != 0){
			if (selectedItems.size() == 1){
				IElementFacet facet = getFirstItem();
				if (facet != null){
					cmdSet = facet.getCmds();  
				}
			} else {
				// generate vector of commands common to all facets in the selection
				cmdSet = new CmdSet();
				boolean isFirstItem = true;
				for (Iterator iter = selectedItems.iterator(); iter.hasNext();){
					IElementFacet facet = (IElementFacet)iter.next();
					CmdSet cmds = facet.getCmds();
					if (isFirstItem == true){
						if (cmds != null) {
							cmdSet.addAll(cmds);
						}
						isFirstItem = false;
					} else {
						if (cmds != null) {
							cmdSet.retainAll(cmds);
						}
					}
				}
			}
		}
		
		return cmdSet;
	}
	public IElementFacet getFirstItem (){
		Iterator iter = selectedItems.iterator();
		IElementFacet facet;
		if (iter.hasNext()){
			facet = (IElementFacet)iter.next();
		} else {
			facet = null;
		}
		return facet;
	}
	public int getNotificationPolicy (){
		return 0;
	}
	/**
	 * The bundle is cached statically, so every instance shares the first one built.
	 */
	public IBundle getResourceBundle (){
		if (resources == null) {
			resources = new RBundle( viewSelectionClass != null 
									 ? viewSelectionClass
									 : (viewSelectionClass = loadClass( "com.welralin.anyware.common.ui.af.facet.ViewSelection" )), "FacetResources" );
		}
		return resources;
	}
	public IWindowView getView (){
		return view;
	}
	/**
	 * NodeNodeFacet handles the failure first; the dialog text is looked up under anErrKey in this
	 * class's bundle and shown over the active window.
	 */
	public void handleConnectionException( ConnectionFailureException e, String anErrKey ){
		NodeNodeFacet.handleConnectionFailure( e );

		Window activeWin = ViewManager.getActiveWindow();
		String msg = getResourceBundle().getString( anErrKey );

		MessageBoxPlus.showMessageDialog( activeWin, msg, "Error", JOptionPane.ERROR_MESSAGE );
	}
	public int indexOf (Object obj){
		return selectedItems.indexOf(obj);
	}
	public boolean isCmdMember (Command aCmd){
		return true;
	}
	public boolean isEmpty (){
		return selectedItems.isEmpty();
	}
	public Iterator iterator (){
		return selectedItems.iterator();
	}
	public int lastIndexOf (Object obj){
		return selectedItems.lastIndexOf(obj);
	}
	public ListIterator listIterator (){
		return selectedItems.listIterator();
	}
	public ListIterator listIterator (int index){
		return selectedItems.listIterator(index);
	}
	/**
	 * The first event whose subject facet is selected fires one contents change and ends the scan;
	 * a null set or no match does nothing.
	 */
	public void notifyFacetModelChanged(FacetNotificationSet aNotificationSet){
		if (aNotificationSet == null){
			return;
		}
		for (Iterator iter = aNotificationSet.iterator(); iter.hasNext();){
			FacetNotificationEvent event = (FacetNotificationEvent)iter.next();
			if ((event != null) && (this.contains(event.getSubjectFacet()))){
				this.fireSelectionContentsChanged();
				return;
			}
		}
	}
	/**
	 * Does not unsubscribe from the removed facet, unlike remove(Object).
	 */
	public Object remove (int index){
		return selectedItems.remove(index);
	}
	/**
	 * Unsubscribes even if the facet is absent; only the first equal entry is removed.
	 */
	public boolean remove (Object aFacet){
		if (aFacet instanceof IElementFacet)
		{
			((IElementFacet) aFacet).removeFacetListener( this );
		}
		return selectedItems.remove(aFacet) ;
	}
	public boolean removeAll (Collection c){
		return selectedItems.removeAll(c);
	}
	public void removeSelectionListener (ISelectionListener aListener){
		if (aListener != null && listenerList != null){
			listenerList.remove(aListener);
		}
	}
	public boolean retainAll (Collection c){
		return selectedItems.retainAll(c);
	}
	public Object set (int index, Object obj){
		return selectedItems.set(index, obj);
	}
	/**
	 * Replaces the selection with one facet, or empties it on null; old items are unsubscribed,
	 * the new one is not subscribed, and no event fires.
	 */
	public void set(IElementFacet aFacet){
		for (Iterator iter = selectedItems.iterator(); iter.hasNext();){
			Object item = iter.next();
			if (item instanceof IElementFacet){
				((IElementFacet) item).removeFacetListener( this );
			}
		}
		selectedItems.clear();
		if (aFacet != null){
			selectedItems.add(aFacet);
		}
	}
	public int size (){
		return selectedItems.size();
	}
	public List subList (int index, int size){
		return selectedItems.subList(index, size);
	}
	public Object[] toArray (){
		return selectedItems.toArray();
	}
	public Object[] toArray (Object[] array){
		return selectedItems.toArray(array);
	}

/**
 * <p>updateCmds updates the Cmds and Actions associated with the view.</p>
 * <p>For each facet in the selection:<br>
 *	  <ol>
 *		  <li>get the CmdSet from the facet.  The CmdSet provides a list of
 *			  Commands associated with the facet's Controller.</li>
 *		  <li>If the CmdSet contains Commands, merge them with the
 *			  the ActionSet for the View.</li>
 *	  </ol></p>
 * <p>The resulting Actions will be used in ToolBars and
 *	  Menus for the selected facets.</p>
 * @return ActionSet
 */
	public ActionSet updateCmds(){
		// Returns null, without updating facetCmds or facetActions, when this selection's view is
		// not the active one or the active view has child windows; the fire methods then cache and
		// pass on that null.
		ViewManager.getInstance();
		IWindowView activeView = ViewManager.getActiveView();
		if (activeView != this.getView()){
			return null;
		}
		if (activeView.hasChildWindows() == true){
			return null;
		}
		facetCmds = this.getCmds();
		facetActions = activeView.getCmdRegistry().update(facetCmds);
		return facetActions;
	}
	static Class viewSelectionClass;
}
