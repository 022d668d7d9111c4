package com.welralin.anyware.common.ui.af.view;

import com.welralin.anyware.common.ui.af.facet.ICmdTarget;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.util.IBundle;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

/**
 * Generic view interface.  This is the base interface exposed by all view objects.
 * These methods are used to manipulat a generic view object.
 */
public interface IView extends ICmdTarget
{
  // --------- position constants ---------------------------------------------------------------

  static public final int ALIGN_NONE   = 0;

  /**
   * DOCK values share one int range with the ALIGN values, so a single int can be checked against
   * both sets.
   */
  static public final int DOCK_NORTH = 1;
  static public final int DOCK_SOUTH = 2;
  static public final int DOCK_EAST  = 3;
  static public final int DOCK_WEST  = 4;

  static public final int ALIGN_MINIMIZE = 5;
  /**
   * Same value as ALIGN_MINIMIZE, so code cannot tell the two apart, and they cannot both appear
   * as case labels in one switch.
   */
  static public final int ALIGN_ICONIZE  = 5;     // Equivalent constant.
  static public final int ALIGN_MAXIMIZE = 6;
  /**
   * AbstractView.align handles only this value itself and cascades for all others.
   */
  static public final int ALIGN_CENTER   = 7;
  static public final int ALIGN_CASCADE  = 8;
  
  /**
   * The tile values are accepted by align but fall through to cascade there.
   */
  static public final int ALIGN_TILE_HORIZONTALLY = 9;
  static public final int ALIGN_TILE_VERTICALLY   = 10;

  // --------- view type constants --------------------------------------------------------------
  
  static public final int DESKTOP_SDI  = 0;      // Single document interface
  /**
   * View types are a separate set. Value 0 matches ALIGN_NONE, so the number alone does not say
   * which set it belongs to.
   */
  static public final int DESKTOP_MDI  = 1;      // Multiple document interface
  static public final int TASKPANEL_SDI = 2;


  // --------- IView methods --------------------------------------------------------------------

  /**
   * Add the given IView to the child view collection.
   *
   * @param aChildView the IView to add to the child collection.
   */
  public void addChildView(IView aChildView);

  
  /**
   * Align this view within the bounds of its parent view (one of the IView.ALIGN_XXX values).
   *
   * @param anAlignment one of the IView.ALIGN_XXX values.
   */
  public void align(int anAlignment);

  
  /**
   * Center this view within the bounds of its parent view.
   */
  public void center();


  /**
   * Destroy this view and any of its children.
   */
  public void close();


  /**
   * Destroy this view and any of its children.
   */
  public void dispose();


  /**
   * Dock this view at the given alignment within the bounds of 
   * its parent view (one of the IView.DOCK_XXX values).
   *
   * @param anAlignment one of the IView.DOCK_XXX values.
   */
  public void dock(int anAlignment);
  

  /**
   * Get the facet associated with this view.
   */
  public IViewFacet getFacet();


  /**
   * Get the point which describes this view's location within its parent.
   *
   * @return a Point which describe the location within the parent view.
   */
  public Point getLocation();


  /**
   * Get the view which is the parent of this view.
   *
   * @return the IView which created this view.
   */
  public IView getParentView();

  
  /**
   * Get an IBundle interface unique to this object.
   */
  public IBundle getResourceBundle();

  
  /**
   * Get the size of this view.
   *
   * @return a Dimension object containing the size of this view.
   */
  public Dimension getSize();


  /**
   * Mehtod used to gain access to the Window contained in this view.
   * This method is for interal use only.
   */
  public Window getWindow();


  /**
   * Returns true if the dispose method has been invoked for this view.
   */
  public boolean isBeingDisposed();

  /**
   * This method will return true if this view is iconified, otherwise
   * the method will return false;
   */
  public boolean isIconified();

  /**
   * This method will return true if this view is maximized, otherwise
   * the method will return false;
   */
  public boolean isMaximized();


  /**
   * Raises the window to be visible and to be the active window on 
   * the desktop.
   */
  public void raise();


  /**
   * Raise the given view (child view of this view) to the "front" of the parent contain.
   *
   * @param view the IView to raise to the front of this view's children.
   */
  public void raiseChildView(IView view);


  /**
   * Removed the passed child view reference from the internal collection.
   *
   * @param component the child view to remove.
   *
   * @return true if view removed, false if view not found.
   */
  public boolean removeChildView(IView component);


  /**
   * Save the location of this view.
   *
   */
  public void saveLocation();


  /**
   * Set whether this view is iconified or not.
   */
  public void setIconified(boolean iconified);


  /**
   * Set the location of this view for a given parent.
   */
  public void setLocation(int x, int y);


  /**
   * Set this view to be maximized.
   */
  public void setMaximized();


  /**
   * Show or hide this view.
   *
   * @see java.awt.Component#setVisible
   */
  public void showView(boolean show);
}
