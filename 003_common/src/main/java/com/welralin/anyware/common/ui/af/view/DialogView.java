package com.welralin.anyware.common.ui.af.view;

import com.welralin.anyware.common.ui.af.facet.CmdRegistry;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.util.Assert;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * Abstract implementation of a dialog view.  This handles the top-level window
 * of this view (a <CODE>JDialog</CODE>) and implements all the <CODE>IView</CODE>
 * methods.
 *
 * <P>Most of the methods are implemented in this class.  The subclasses must implement 
 * the methods required for handling the child views.  Other methods also must be
 * implemented but are abstract here since they vary depending on the type of
 * component we are decendent from.
 */
public abstract class DialogView extends AbstractView implements IWindowView
{
  /**
   * Creates a new DialogView without an owner frame, with the view reference
   * as the parent view.
   *
   * @param aParentView the parent view which is to be the parent of this new view.
   */
  public DialogView(IView aParentView)
  {
    // All constructors funnel into the four-argument one.
    this(aParentView, null, null, false);
  }

  
  /**
   * Creates a new DialogView with the passed frame as the owner and the view reference
   * as the parent view.
   *
   * @param aParentView the parent view which is to be the parent of this new view.
   * @param anOwner the owner frame of the underlying JDialog which is used to implement 
   *        this view.
   */
  public DialogView(IView aParentView, Frame anOwner)
  {
    this(aParentView, anOwner, null, false);
  }


  /**
   * Creates a new DialogView with the passed frame as the owner and the view reference
   * as the parent view.  The dialog view is also set with a title as passed in the 
   * aTitle argument.
   *
   * @param aParentView the parent view which is to be the parent of this new view.
   * @param anOwner the owner frame of the underlying JDialog which is used to implement 
   *        this view.
   * @param aTitle the title to place on the title bar of the dialog window.
   */
  public DialogView(IView aParentView, Frame anOwner, String aTitle)
  {
    this(aParentView, anOwner, aTitle, false);
  }


  /**
   * Creates a new DialogView with the passed frame as the owner and the view reference
   * as the parent view.  The dialog view is also set with a title as passed in the 
   * aTitle argument.
   *
   * @param aParentView the parent view which is to be the parent of this new view.
   * @param anOwner the owner frame of the underlying JDialog which is used to implement 
   *        this view.
   * @param aTitle the title to place on the title bar of the dialog window.
   * @param isModal "true" if this dialog should be a modal dialog.
   */
  public DialogView(IView aParentView, Frame anOwner, String aTitle, boolean isModal)
  {
    // The facet is null because getFacet is overridden to use the parent's facet. The base
    // constructor registers this view with its parent before the dialog exists.
    super(aParentView, null);
    
    owner    = anOwner;
    // A null owner is allowed. Swing then gives the dialog a shared hidden owner frame.
    dialog   = new JDialog(anOwner, aTitle, isModal);
    
    // The close button neither hides nor disposes the dialog by itself. The closing event goes to
    // the window listener registered below.
    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    windowController = new WindowController(this);
    
    dialog.addWindowListener(windowController);
    dialog.addComponentListener(windowController);

    // With a null layout, anything placed on the glass pane needs explicit bounds.
    getGlassPane().setLayout(null);
  }


  /**
   * Creates a new DialogView with the passed frame as the owner and the view reference
   * as the parent view.
   *
   * @param aParentView the parent view which is to be the parent of this new view.
   * @param anOwner the owner frame of the underlying JDialog which is used to implement 
   *        this view.
   * @param isModal "true" if this dialog should be a modal dialog.
   */
  public DialogView(IView aParentView, Frame anOwner, boolean isModal)
  {
    this(aParentView, anOwner, null, isModal);
  }


  /**
   * Activate this view.  This is called when we're made to be the current view as 
   * specified by the WindowController of this view.  This method must be overriden
   * by any class which implements this dialog.
   */
  public abstract void activate();


  /**
   * Center this view within the bounds of its parent view, or relative to the
   * owner frame if there is no parent view.
   */
  public void center()
  {
    if (dialog == null)
    {
      return;
    }

    IView parentView = getParentView();
    
    if (parentView != null)
    {
      // The centred offset is measured from the parent's position.
      Point viewOrigin = AbstractView.centerBounds(parentView.getSize(), dialog.getSize());
      Point parentOrigin = parentView.getLocation();
      dialog.setLocation(parentOrigin.x + viewOrigin.x, parentOrigin.y + viewOrigin.y);
    }
    else
    {
      // A null owner centres the dialog on the screen.
      dialog.setLocationRelativeTo(owner);
    }
  }


  /**
   * Deactivate this view.  This is called when we're made to be no longer be the current 
   * view as specified by the WindowController of this view.  This method must be 
   * overriden by any class which implements this dialog.
   */
  public abstract void deactivate();


  /**
   * Decrement the number of child windows associated with this view.
   */
  public abstract void decrementChildCount();


  /**
   * Destroy this view and any of its children.
   */
  public synchronized void dispose()
  {
    // Child views are disposed first, while this dialog still exists. The dialog itself is
    // released last.
    super.dispose();

    if (dialog != null)
    {
      if (windowController != null)
      {
        dialog.removeWindowListener(windowController);
        windowController.dispose();
        windowController = null;
      }
      
      dialog.dispose();
      dialog = null;
    }
  }


  /**
   * Get the command regsitry object associated with this view.
   */
  public abstract CmdRegistry getCmdRegistry();


  /**
   * Get the cursor associated with this view.
   */
  public abstract Cursor getCursor();


  /**
   * Get the underlying JDialog associated with this view.
   */
  public JDialog getDialog()
  {
    Assert.assert_(dialog);
    
    return dialog;
  }


  /**
   * Get the facet associated with this view, which is the facet of the parent view.
   */
  public IViewFacet getFacet()
  {
    // Requires a parent view, since this dialog keeps no facet of its own.
    return getParentView().getFacet();
  }


  /**
   * Get the glass pane of the underlying dialog.
   */
  public Container getGlassPane()
  {
    Assert.assert_(dialog);

    return (Container)dialog.getGlassPane();
  }


  /**
   * Get the point which describes this view's location within its parent.
   *
   * @return a Point which describe the location within the parent view.
   */
  public Point getLocation()
  {
    // getLocationOnScreen requires the dialog to be showing. After dispose this returns (0,0).
    return dialog != null ? dialog.getLocationOnScreen() : new Point();
  }


  /**
   * Returns the selection object associated with this view.
   */
  public abstract ISelection getSelection();


  /**
   * Get the size of this dialog.
   *
   * @return a Dimension object containing the size of this view.
   */
  public Dimension getSize()
  {
    return dialog != null ? dialog.getSize() : new Dimension();
  }


  /**
   * Returns true if there are child windows associated with this dialog.
   */
  public abstract boolean hasChildWindows();


  /**
   * Increment the number of child windows associated with this view.
   */
  public abstract void incrementChildCount();


  /**
   * Makes the view visible (if not already visible) and raised to "front" of the
   * display.
   *
   * @see java.awt.Component#setVisible
   */
  public void raiseView()
  {
    if (dialog != null)
    {
      dialog.setVisible(true);
      dialog.toFront();
    }
  }


  /**
   * Save the location of this view for later use.
   */
  public void saveLocation()
  {
    if (dialog != null)
    {
      // Stored only in the package-visible position field.
      position = dialog.getLocation();
    }
  }


  /**
   * Set the cursor for this view.  This is required for any view container which
   * contains other views that also have to set the cursor on this view.
   *
   * @param aCursor the cursor that is to be set for this view.
   */
  public abstract void setCursor(Cursor aCursor);


  /**
   * Move the location of this view within its parent's view bounds.
   *
   * @see java.awt.Component#setLocation
   */
  public void setLocation(int x, int y)
  {
    if (dialog != null)
    {
      dialog.setLocation(x, y);
    }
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
    if (dialog != null)
    {
      dialog.setVisible(show);
    }
  }


  // ---------  P r i v a t e  ---------------------------------------------------------------------------------------

  private JDialog          dialog  = null;
  private Frame            owner   = null;
  private WindowController windowController = null;

  Point position = new Point(0,0);
}
