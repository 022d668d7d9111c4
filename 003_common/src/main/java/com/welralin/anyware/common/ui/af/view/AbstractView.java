package com.welralin.anyware.common.ui.af.view;

import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.util.Assert;
import com.welralin.util.IBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Default implementation of the IView interface.  This implementation does almost nothing since
 * almost all methods are overridden.  Instead, it acts as a grouping of methods, ensuring that
 * their names are consistent between the classes (like FrameView and DialogView) that actually
 * implement them.
 */
public abstract class AbstractView implements IView
{
  /**
   * Creates a new AbstractView.
   */
  public AbstractView()
  {
  }


  /**
   * Creates a new AbstractView.
   *
   * @param parentView the view which is creating this view.
   * @param viewFacet the facet for this view.
   */
  public AbstractView(IView parentView, IViewFacet viewFacet)
  {
    // init can be overridden, and FrameView does so. An override called here runs before the
    // subclass's own field initializers, so any field it sets that also has an initializer is
    // overwritten afterwards.
    init(parentView, viewFacet);
  }


  /**
   * Add the given IView to the child view collection.
   *
   * @param aChildView the IView to add to the child collection.
   */
  public void addChildView(IView aChildView)
  {
    // Check to make sure we're not our own parent - this might
    // happen if a view is opening a child which uses the same facet.
    
    if (aChildView == parentView)
    {
      // Adding our own parent as a child would link the two views in a cycle, and dispose would
      // then walk from each to the other.
      return;
    }

    if (childViews == null)
    {
      // The list is created only on the first add. A null list means no children, and
      // getChildCount, getChildViews, removeChildView and dispose all accept that.
      childViews = new ArrayList(0);
    }
    
    // Duplicates are not checked, so adding the same view twice lists it twice.
    childViews.add(aChildView);
  }


  /**
   * Align this view within the bounds of its parent view (one of the IView.ALIGN_XXX values).
   *
   * @param anAlignment one of the IView.ALIGN_XXX values.
   */
  public void align(int anAlignment)
  {
    // Only ALIGN_CENTER has its own handling. Every other value, including DOCK and TILE values,
    // cascades.
    switch (anAlignment)
    {
      case IView.ALIGN_CENTER:
        center();
        break;
      default:
        cascade();
        break;
    }
  }


  /**
   * Align all open view in their parent view.
   *
   * @todo Implement this!
   */
  public static void alignAllViews(int anAlignment, boolean isRelativeToScreen)
  {
    // TODO Implement this!!!
  }


  /**
   * Align the given child view within this view (one of the IView.ALIGN_XXX values).
   *
   * @param aView the child view to align.
   * @param anAlignment one of the IView.ALIGN_XXX values.
   */
  public void alignChildView(IView aView, int anAlignment)
  {
    aView.align(anAlignment);
  }


  /**
   * Cascade this view within the bounds of its parent view.
   */
  public void cascade()
  {
    // Example with the parent origin at (100,100): the offsets give (140,130). A 300-wide view in
    // a 1024-wide area fits, since 440 <= 1024. A 1000-wide view would end at 1140, so x becomes
    // max(1024-1000,0) = 24. The bounds are a size only, compared against the absolute origin.
    Dimension viewBounds   = getSize();
    Point     viewOrigin   = getParentOrigin();
    Dimension parentBounds = getParentBounds();

    // Offset the parent origin by the specified amount.
    
    viewOrigin.translate(CASCADE_X_OFFSET, CASCADE_Y_OFFSET);

    // Bound the offset coordinates to the bounds of the parent (so the
    // view is always inside its parrent's bounds.

    if ((viewOrigin.x + viewBounds.width) > parentBounds.width)
    {
      // Make sure we don't have a negative value.

      viewOrigin.x = Math.max((parentBounds.width - viewBounds.width), 0);
    }
    if ((viewOrigin.y + viewBounds.height) > parentBounds.height)
    {
      // Make sure we don't have a negative value.
      
      viewOrigin.y = Math.max((parentBounds.height - viewBounds.height), 0);
    }
    
    // Set the view's location.
    
    setLocation(viewOrigin.x, viewOrigin.y);
  }


  /**
   * Center this view within the bounds of its parent view.
   */
  public void center()
  {
    // Without a parent view the screen is used. The centered origin is offset by the parent's
    // location.
    Dimension parentBounds = (getParentView() != null) ? getParentView().getSize() : getParentBounds();
    Point     viewOrigin   = centerBounds(parentBounds, getSize());
    Point     parentOrigin = getParentOrigin();

    setLocation(parentOrigin.x + viewOrigin.x, parentOrigin.y + viewOrigin.y);
  }


  /**
   * @todo implement this!
   */
  static public void center(Component aParent)
  {
    // Todo implement this!
  }


  /**
   * Center the given child size within the given parent size and return the centered origin.
   * 
   * @param parentSize the dimensions of the bounding parent area of the child view.
   * @param childSize the dimensions to center within the parent.
   *
   * @return a Point containing the origin of the centered child within its parent area.
   */
  static public Point centerBounds(Dimension parentSize, Dimension childSize)
  {
    // Integer division. Example: a 300x200 child in an 800x600 parent gives (250,200). A child
    // larger than the parent is clamped to 0 on that axis.
    Point viewOrigin = new Point(Math.max((parentSize.width  - childSize.width)  / 2, 0), 
                                 Math.max((parentSize.height - childSize.height) / 2, 0));
    return viewOrigin;
  }


  /**
   * Close the view.
   *
   * <P>Synonym for dispose method.
   */
  public void close()
  {
    dispose();
  }


  /**
   * Close the current active view. If there is no active view no action is take.
   */
  public void closeActiveChildView()
  {
    // Implement this
  }


  /**
   * Destroy this view and any of its children.
   */
  public synchronized void dispose()
  {
    // dispose must not be re-entered on the same view. While the flag is set, children can see
    // that this parent is going away.
    Assert.assert_(!beingDisposed);
    beingDisposed = true;
    
    // Detach from parent.
    
    if (parentView != null)
    {
      // When the parent is itself disposing, it is iterating its child list and drops the list
      // afterwards. Removing from that list here would change it mid-iteration, so parentView is
      // left set in that case.
      if (!parentView.isBeingDisposed())
      {
        parentView.removeChildView(this);
        parentView = null;
      }
    }

    // Dispose all the child views.
    
    if (childViews != null)
    {
      // Each child sees this view's beingDisposed flag set, so it does not remove itself from
      // childViews while this loop runs.
      for (Iterator i = childViews.iterator(); i.hasNext();)
      {
        IView component = (IView)i.next();
        if (component == null)
        {
          // Iteration stops at the first null entry, and the children after it are not disposed
          // here.
          break;
        }
        component.dispose();
      }

      childViews = null;
    }

    // The flag is cleared again, so a later dispose call on this object passes the assertion.
    beingDisposed = false;
  }


  /**
   * Dock this view at the given alignment within the bounds of
   * its parent view (one of the IView.DOCK_XXX values).
   *
   * <P>This method is not supported in MDI based applications.
   *
   * @param anAlignment one of the IView.DOCK_XXX values.
   */
  public void dock(int anAlignment)
  {
  }


  /**
   * Get the number of child views associated with this view.
   */
  public int getChildCount()
  {
    return (childViews != null ? childViews.size() : 0);
  }


  /**
   * Get a collection of all child views associated with this view. Note, that the collection
   * returned by this method is a clone of the internal collection so modification of the 
   * collection will not effect the view itself.
   */
  public ArrayList getChildViews()
  {
    ArrayList views = null;
    
    if (childViews != null)
    {
      // The clone is shallow: the list is new but the views in it are shared. The result is null
      // if no child was ever added.
      views = (ArrayList)childViews.clone();
    }
    
    return views;
  }


  /**
   * Get the facet associated with this view.
   *
   * @return the facet which created this view.
   */
  public IViewFacet getFacet()
  {
    Assert.assert_(viewFacet != null);
    
    return viewFacet;
  }


  /**
   * Get the point which describes this view's location within its parent.
   *
   * @return a Point which describe the location within the parent view.
   *
   * @see java.awt.Component#getLocation
   */
  public abstract Point getLocation();

  /**
   * Get the bounds of the parent view or screen if no parent exists.
   */
  protected Dimension getParentBounds()
  {
    Dimension bounds;
    
    if (getParentView() == null)
    {
      bounds = getWindow().getToolkit().getScreenSize();
    }
    else
    {
      bounds = getWindow().getToolkit().getScreenSize();
    }
    
    return bounds;
  }


  /**
   * Get the origin of the parent view or the origin of the screen if no parent exists.
   */
  protected Point getParentOrigin()
  {
    Point origin;
    
    if (getParentView() == null)
    {
      origin = new Point(0, 0);
    }
    else
    {
      // Both FrameView and DialogView report this as a screen location.
      origin = getParentView().getLocation();
    }
    
    return origin;
  }


  /**
   * Get the view which is the parent of this view.
   *
   * @return the IView which created this view.
   */
  public IView getParentView()
  {
    return parentView;
  }


  /**
   * Get an IBundle interface unique to this object.
   */
  public IBundle getResourceBundle()
  {
    IViewFacet viewFacet = getFacet();
    
    return viewFacet.getResourceBundle();
  }


  /**
   * Gets the size of this view.
   *
   * @see java.awt.Component#getSize
   */
  public abstract Dimension getSize();


  /**
   * Get an Iterator to iterate over all the views that are currently open.
   */
  static public Iterator getViewIterator()
  {
    return null;
  }


  /**
   * Mehtod used to gain access to the Window contained in this view.
   * This method is for interal use only.
   */
  public Window getWindow()
  {
    return window;
  }


  /**
   * Initialznie this view.  All initialization code is placed here so that the code
   * can be invoked from the constructor and through this method so that init methods
   * of siblings can be invoked..
   *
   * @param aParentView the view which is creating this view.
   * @param aViewFacet the facet controller for this view.
   */
  public void init(IView aParentView, IViewFacet aViewFacet)
  {
    parentView = aParentView;
    viewFacet  = aViewFacet;
    
    if (parentView != null)
    {
      // The parent compares this view with its own parent before adding it, so a view whose parent
      // is its own parent is not recorded.
      aParentView.addChildView(this);
    }
  }


  /**
   * Returns true if the dispose method has been invoked for this view.
   */
  public final boolean isBeingDisposed()
  {
    return beingDisposed;
  }


  /**
   * This method will return true if this view is iconified, otherwise
   * the method will return false;
   */
  public boolean isIconified()
  {
    // No swing implementation so just return false.

    return false;
  }


  /**
   * This method will return true if this view is maximized, otherwise
   * the method will return false;
   */
  public boolean isMaximized()
  {
    // No swing implementation so just return false.

    return false;
  }


  /**
   * Opens the frame view of the given facet, creating it if it does not exist yet,
   * centers it and raises it.
   *
   * @param aViewFacet the aViewFacet to use to invoke this view.
   * @param isDragOperation true if this is a drag operation.
   */
  public void openChildView(IViewFacet aViewFacet, boolean isDragOperation)
  {
    // An existing frame view of the facet is reused before a new one is created.
    IView view = aViewFacet.getFrameView();

    if (view == null)
    {
      view = aViewFacet.createFrameView();
    }
    
    if (view != null)
    {
      view.align(IView.ALIGN_CENTER);
      view.raise();
    }
  }


  /**
   * Raises the view to the "front" of the display.
   */
  public abstract void raise();


  /**
   * Raise the given view (child view of this view) to the "front" of the parent contain.
   *
   * @param view the IView to raise to the front of this view's children.
   */
  public synchronized void raiseChildView(IView view)
  {
    // childViews must exist here. Index 0 holds the front-most child.
    if (childViews.size() > 0)
    {
      if (view != childViews.get(0))
      {
        // Move instance of this view's collection to the beginning.

        childViews.remove(view);
        // Only the first occurrence is removed. If the view was not listed, it is still inserted
        // at the front.
        childViews.add(0, view);
      }
    }
    else
    {
      // Otherwise just add this view to child view collection.
      
      childViews.add(0, view);
    }
  }


  /**
   * Removed the passed child view reference from the internal collection.
   *
   * @param component the child view to remove.
   *
   * @return true if view removed, false if view not found.
   */
  public boolean removeChildView(IView component)
  {
    return (childViews != null ? childViews.remove(component) : false);
  }


  /**
   * Save the location and size bounds of this IView. This -
   * for the lack of a better word, persists the state of this 
   * view for later use. This IView will be displayed using
   * the last valid state bounds information when it is created
   * again.
   */
  public void saveLocation()
  {
    // No swing implementation so just return.
  }


  /**
   * Set whether this view is iconified or not.
   */
  public void setIconified(boolean iconified)
  {
    // No swing implementation so just return.
  }


  /**
   * Set the location of this view for a given parent.
   */
  public abstract void setLocation(int x, int y);


  /**
   * Set this view to be maximized.
   */
  public void setMaximized()
  {
    // No swing implementation so just return.
  }


  /**
   * Set the view which is the parent of this view.
   *
   * @param parentView the IView which created this view.
   */
  protected void setParentView(IView parentView)
  {
    this.parentView = parentView;
  }


  /**
   * Show or hide this view.
   *
   * @see java.awt.Component#setVisible
   */
  public abstract void showView(boolean show);


  /**
   * Tile this view horizontally within the bounds of its parent view.
   *
   * @todo implemented this!!!
   */
  public void tileHorizontally()
  {
    // TODO: implement this!
  }


  /**
   * Tile this view vertically within the bounds of its parent view.
   *
   * @todo implemented this!!!
   */
  public void tileVertically()
  {
    // TODO: implement this!
  }


  // ---------  P r i v a t e  ---------------------------------------------------------------------------------------

  private IView parentView   = null;

  protected IViewFacet viewFacet  = null;
  protected Window     window     = null;
  
  private ArrayList    childViews  = null;

  private boolean      beingDisposed = false;

  private String    name           = null;
  private String    controllerName = null;

  /**
   * Pixels to the right of and below the parent origin used by cascade.
   */
  public static final int CASCADE_X_OFFSET = 40;
  public static final int CASCADE_Y_OFFSET = 30;

}
