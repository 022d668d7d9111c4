/*
 * Process-wide facade over the active ISelection: each list, listener and command call forwards to
 * one static delegate that setCurrent swaps. Because the delegate is static, every Selection
 * object and every getCurrent caller see the same target, while items and listeners added earlier
 * stay with the selection that was current then. With nothing set, the delegate is an empty
 * ViewSelection that has no view.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.common.ui.af.component.AFCursor;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.util.IBundle;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class Selection implements ISelection {

	/**
	 * Shared placeholder restored by setCurrent(null); its items and listeners persist between
	 * resets.
	 */
	private static final ISelection    EMPTY_SELECTION = new ViewSelection(null);
	private static Selection           instance = null;
	/**
	 * Starts as the empty placeholder; only setCurrent replaces it.
	 */
	private static ISelection          currSelection = EMPTY_SELECTION;

	public void add (int index, Object obj){
		currSelection.add(index, obj);
	}
	public void add(IElementFacet aFacet) {currSelection.add(aFacet);}
	public boolean add (Object obj){
		return currSelection.add(obj);
	}
	public boolean addAll (int index, Collection c){
		return currSelection.addAll(index, c);
	}
	public boolean addAll (Collection c){
		return currSelection.addAll(c);
	}
	public void addSelectionListener(ISelectionListener listener){
		currSelection.addSelectionListener(listener);
	}
	public void clear (){
		currSelection.clear();
	}
	public boolean contains (Object obj){
		return currSelection.contains(obj);
	}
	public boolean containsAll (Collection c){
		return currSelection.containsAll(c);
	}
	public void dispatchCmd (Command cmd){
		currSelection.dispatchCmd(cmd);
	}
	public void doContextMenu(Component c, int xPos, int yPos){
		currSelection.doContextMenu(c, xPos, yPos);
	}
	/**
	 * Shows a wait cursor on the active view around the delegate's notification; the view is
	 * looked up again when the cursor is restored.
	 */
	public void fireSelectionChanged (Component aSource){
		AFCursor.waitCursor(ViewManager.getActiveView());
		currSelection.fireSelectionChanged(aSource);
		AFCursor.restoreCursor(ViewManager.getActiveView());
	}
	public void fireSelectionContentsChanged (){
		currSelection.fireSelectionContentsChanged();
	}
	public Object get (int index){
		return currSelection.get(index);
	}
	
	/**
	 * getInstance only ensures the singleton exists; the value returned is the delegate itself, so
	 * holders of it keep the old selection after setCurrent.
	 */
	public static ISelection getCurrent(){
		getInstance();
		return currSelection;
	}
	public IElementFacet getFirstItem (){
		return currSelection.getFirstItem();
	}
	public static Selection getInstance(){
		if (instance  == null){
			instance = new Selection();
		}
		return instance;
	}
	public int getNotificationPolicy (){
		return currSelection.getNotificationPolicy();
	}
	public IBundle getResourceBundle (){
		return currSelection.getResourceBundle();
	}
	public int indexOf (Object obj){
		return currSelection.indexOf(obj);
	}
	public boolean isEmpty (){
		return currSelection.isEmpty();
	}
	public Iterator iterator (){
		return currSelection.iterator();
	}
	public int lastIndexOf (Object obj){
		return currSelection.lastIndexOf(obj);
	}
	public ListIterator listIterator (){
		return currSelection.listIterator();
	}
	public ListIterator listIterator (int index){
		return currSelection.listIterator(index);
	}
	public void notifyFacetModelChanged 
		(FacetNotificationSet	aNotificationList){
		currSelection.notifyFacetModelChanged(aNotificationList);
	}
	public Object remove (int index){
		return currSelection.remove(index);
	}
	public boolean remove (Object aFacet){
		return currSelection.remove(aFacet);
	}
	public boolean removeAll (Collection c){
		return currSelection.removeAll(c);
	}
	public void removeSelectionListener(ISelectionListener listener){
		currSelection.removeSelectionListener(listener);
	}
	public boolean retainAll (Collection c){
		return currSelection.retainAll(c);
	}
	public Object set (int index, Object obj){
		return currSelection.set(index, obj);
	}
	/**
	 * Null maps to the empty placeholder, so the delegate is never null.
	 */
	public static void setCurrent(ISelection aCurrentSelection){
		if (aCurrentSelection == null){
			getInstance();
			currSelection = EMPTY_SELECTION;
		} else {
			getInstance();
			currSelection = aCurrentSelection;
		}
	}
	public int size (){
		return currSelection.size();
	}
	/**
	 * The second argument is the exclusive end index, not a count: subList(1, 3) yields the items
	 * at 1 and 2.
	 */
	public List subList (int index, int size){
		return currSelection.subList(index, size);
	}
	public Object[] toArray (){
		return currSelection.toArray();
	}
	public Object[] toArray (Object[] array){
		return currSelection.toArray(array);
	}
	public ActionSet updateCmds (){
		return currSelection.updateCmds();
	}

}
