package com.welralin.anyware.common.ui.af.view;

import com.welralin.anyware.common.ui.af.facet.CmdRegistry;
import com.welralin.anyware.common.ui.af.facet.ISelection;

import java.awt.Container;
import java.awt.Cursor;

/**
 * This is the most widely exposed interface of all the view interfaces in AMC.  This is
 * used by the view package classes (like the ViewManager) to check up on the state of
 * all the open views.  This exposes the IView interface which contains all of the generic
 * view methods, but also the window-specific methods.
 */
public interface IWindowView extends IView
{
  /**
   * Activate this view.  This is called when we're made to be the current view as 
   * specified by the WindowController of this view.  This method must be overriden
   * by any class which implements this frame.
   */
  public void activate();


  /**
   * Deactivate this view.  This is called when we're made to be no longer be the current 
   * view as specified by the WindowController of this view.  This method must be 
   * overriden by any class which implements this frame.
   */
  public void deactivate();


  /**
   * Decrement the number of child windows associated with this view.
   */
  public void decrementChildCount();


  /**
   * Get the command regsitry object associated with this view.
   */
  public CmdRegistry getCmdRegistry();
  
  
  /**
   * Get the cursor associated with this view.
   */
  public Cursor getCursor();
  

  /**
   * Get the glass pane of the window of this view.
   */
  public  Container getGlassPane();


  /**
   * Returns the selection object associated with this view.
   */
  public ISelection getSelection();


  /**
   * Returns true if there are child windows associated with this view.
   */
  public boolean hasChildWindows();


  /**
   * Increment the number of child windows associated with this view.
   */
  public void incrementChildCount();


  /**
   * Set the cursor for this view.  This is required for any view container which
   * contains other views that also have to set the cursor on this view.
   *
   * @param aCursor the cursor that is to be set for this view.
   */
  public void setCursor(Cursor aCursor);
}
