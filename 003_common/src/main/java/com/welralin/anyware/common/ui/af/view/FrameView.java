package com.welralin.anyware.common.ui.af.view;

import com.welralin.anyware.common.ui.af.facet.AbstractViewFacet;
import com.welralin.anyware.common.ui.af.facet.CmdRegistry;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.anyware.common.ui.af.facet.Selection;
import com.welralin.util.Assert;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Abstract implementation of a frame view.  This handles the top-level window
 * of this view (a <CODE>JFrame</CODE>) and implements all the <CODE>IView</CODE>
 * methods.
 *
 * <P>Most of the methods are implemented in this class.  The subclasses must implement 
 * the methods required for handling the child views.  Other methods also must be
 * implemented but are abstract here since they vary depending on the type of
 * component we are decendent from.
 */
public abstract class FrameView extends AbstractView implements IWindowView
{
  /**
   * Creates a new FrameView.
   */
  public FrameView()
  {
  }


  /**
   * Activate this view.  This is called when we're made to be the current view as 
   * specified by the WindowController of this view.  Makes this view's selection
   * the current selection.
   */
  public void activate()
  {
    // The base getSelection returns null, so unless a subclass overrides it, activation sets a
    // null current selection.
    Selection.setCurrent(getSelection());
  }


  /**
   * Center this view within the bounds of its parent view.
   */
  public void center()
  {
    if (window == null)
    {
      return;
    }

    IView     parentView   = getParentView();
    Dimension parentBounds = getParentBounds();

    // The bounds come from getParentBounds, which here is the screen size, and the window's own
    // size.
    Point viewOrigin = AbstractView.centerBounds(parentBounds, window.getSize());

    window.setLocation(viewOrigin.x, viewOrigin.y);
  }


  /**
   * Deactivate this view.  This is called when we're made to be no longer be the current 
   * view as specified by the WindowController of this view.
   */
  public void deactivate()
  {
    // Default is to do nothing.
  }


  /**
   * Decrement the number of child windows associated with this view.
   */
  public void decrementChildCount()
  {
    // The count never drops below zero, and extra decrements are ignored.
    if (childCount > 0)
    {
      --childCount;
    }
  }


  /**
   * Destroy this view and any of its children.
   */
  public synchronized void dispose()
  {
    // Keep the window so its mapping can be removed after it is released.

    Window disposedWindow = window;

    super.dispose();

    if (window != null)
    {
      if (windowController != null)
      {
        // The listener is detached before the controller is disposed and the window is released.
        window.removeWindowListener(windowController);
        windowController.dispose();
        windowController = null;
      }
      
      window.dispose();
      window = null;
    }

    // The key is the saved reference because window is already null at this point.
    ViewManager.removeViewForWindow(this, disposedWindow);
  }


  /**
   * Get the command regsitry object associated with this view.
   */
  public CmdRegistry getCmdRegistry()
  {
    // If we have no command registry then return the shared one.

    if (cmdRegistry == null)
    {
      // Views without their own registry share the global one.
      return CmdRegistry.getInstance();
    }
    
    // Otherwise return this view's command registry object.

    else
    {
      return cmdRegistry;
    }
  }


  /**
   * Get the cursor associated with this view, or null if there is no window.
   */
  public Cursor getCursor()
  {
    if (window == null)
    {
      return null;
    }
    else
    {
      return window.getCursor();
    }
  }


  /**
   * Get the glass pane of the underlying frame.
   */
  public  Container getGlassPane()
  {
    Assert.assert_(window);

    // The cast relies on init having created the window as a JFrame.
    return (Container)((JFrame)window).getGlassPane();
  }


  /**
   * Get the point which describes this view's location within its parent.
   *
   * @return a Point which describe the location within the parent view.
   */
  public Point getLocation()
  {
    return window != null ? window.getLocationOnScreen() : new Point();
  }


  /**
   * Returns the selection object associated with this view.
   */
  public ISelection getSelection()
  {
    return null;
  }


  /**
   * Get the size of this view.
   *
   * @return a Dimension object containing the size of this view.
   */
  public Dimension getSize()
  {
    return window != null ? window.getSize() : new Dimension();
  }


  /**
   * Returns true if there are child windows associated with this view.
   */
  public boolean hasChildWindows()
  {
    return (childCount > 0);
  }


  /**
   * Increment the number of child windows associated with this view.
   */
  public void incrementChildCount()
  {
    ++childCount;
  }


  /**
   * Initialznie this view.  All initialization code is placed here so that the code
   * can be invoked from the constructor and through this method so that init methods
   * of siblings can be invoked..
   *
   * @param aParentView the view that is creating this view.
   * @param aViewFacet the facet to use for this view.
   */
  public void init(IView aParentView, IViewFacet aViewFacet)
  {
    init(aParentView, aViewFacet, null);
  }


  /**
   * Initialznie this view.  All initialization code is placed here so that the code
   * can be invoked from the constructor and through this method so that init methods
   * of siblings can be invoked..
   *
   * @param aViewFacet the facet to use for this view.
   * @param aParentView the view that is creating this view.
   * @param aTitle the title of the frame window.
   */
  public void init(IView aParentView, IViewFacet aViewFacet, String aTitle)
  {
    // The base init runs first, so the view is registered with its parent before any window
    // exists.
    super.init(aParentView, aViewFacet);

    // Create the necessary view classes.
        
    window = new JFrame(aTitle);
    // The window-to-view mapping is stored before the listeners are added, so lookups from the
    // first window event find this view.
    ViewManager.setViewForWindow(window, this);

    ((JFrame)window).setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    windowController = new WindowController(this);

    window.addWindowListener(windowController);
    window.addComponentListener(windowController);

    // The facet must be an AbstractViewFacet and its icon an ImageIcon. A null icon fails at
    // getImage.
    ImageIcon icon  = (ImageIcon)((AbstractViewFacet)aViewFacet).getIcon(false);
    Image     image = icon.getImage();

    ((JFrame)window).setIconImage(image); 

    // With a null layout, components on the glass pane need explicit bounds.
    getGlassPane().setLayout(null);
  }


  /**
   * This method will return true if this view is iconified, otherwise
   * the method will return false;
   */
  public boolean isIconified()
  {
    return iconified;
  }


  /**
   * Makes the view visible (if not already visible) and raised to "front" of the
   * display.
   *
   * @see java.awt.Component#setVisible
   */
  public void raise()
  {
    if (window != null)
    {
      // iconified is only changed through setIconified and in this method.
      if (iconified)
      {
        // Unset the iconify flag.

        iconified = false;

        // Set the view to be visible again and restore its saved location.

        window.dispose();
        // dispose releases the native window and setVisible creates it again, so the frame is
        // rebuilt before the saved position is applied.
        window.setVisible(true);

        if (position == null)
        {
          window.setLocation(0, 0);
        }
        else
        {
          window.setLocation(position);
        }
      }
      else if (!window.isVisible())
      {
        // This view is not visible so make it so.

        window.setVisible(true);
      }

      // Bring the window to the front.

      window.toFront();
    }
  }


  /**
   * Save the location of this view for later use, as long as the window is at least
   * partly on the screen.
   */
  public void saveLocation()
  {
    if (window != null)
    {      
      Dimension frameSize      = window.getSize();
      Dimension screenSize     = window.getToolkit().getScreenSize();
      Point     newLocationPos = window.getLocationOnScreen();

      // Only fully off-screen positions are rejected. Example on a 1024-wide screen with a
      // 400-wide frame: x = -500 ends at -100 and is not saved, while x = -300 ends at 100 and is
      // saved. An x of exactly 1024 is not saved.
      if ((newLocationPos.x < screenSize.width) &&
          (newLocationPos.y < screenSize.height) &&
          ((newLocationPos.x + frameSize.width) > 0) &&
          ((newLocationPos.y + frameSize.height) > 0))
      {
        position = newLocationPos;
      }
    }

  }


  /**
   * Exposed access to the windows cursor.
   */
  public void setCursor(java.awt.Cursor aCursor)
  {
    if (window != null)
    {
      window.setCursor(aCursor);
    }
  }


  /**
   * Set whether this view is iconified or not.
   */
  public void setIconified(boolean iconified)
  {
    this.iconified = iconified;
  }


  /**
   * Move the location of this view within its parent's view bounds.
   *
   * @see java.awt.Component#setLocation
   */
  public void setLocation(int x, int y)
  {
    if (window != null)
    {
      window.setLocation(x, y);
      // Remembered so that raise can restore it after the view is iconified.
      position = new Point(x, y);
    }
  }


  /**
   * Set the size of the view, limited to the screen size.
   */
  public void setSize(Dimension aSize)
  {
    Dimension screenBounds = window.getToolkit().getScreenSize();
    
    // Each axis is capped separately. Example on a 1280x1024 screen: a request of 1600x900 gives
    // 1280x900. Requires an existing window.
    window.setSize(Math.min(screenBounds.width, aSize.width), Math.min(screenBounds.height, aSize.height));
    window.validate();
  }


  /**
   * Show or hide this view.
   *
   * @param show "true" to make this view visible, false for "not" visible.
   *
   * @see java.awt.Component#setVisible
   */
  public void showView(boolean show)
  {
    if (window != null)
    {
      window.setVisible(show);
    }
  }


  // ---------  P r i v a t e  ---------------------------------------------------------------------------------------

  private Point            position = new Point(0,0);
  private boolean          iconified = false;
  private WindowController windowController = null;
  
  /**
   * Counts only the increment and decrement calls. It is not derived from childViews.
   */
  protected int          childCount = 0;
  protected CmdRegistry  cmdRegistry = null;
}
