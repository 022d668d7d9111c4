package com.welralin.anyware.common.ui.af.view;

import com.welralin.anyware.common.ui.af.facet.Command;
import com.welralin.anyware.common.ui.af.facet.ICmdTarget;
import com.welralin.util.IBundle;
import com.welralin.util.RBundle;

import java.awt.Window;

/**
 * Default implemention of the application object.  This class maintains the desktop view
 * and the application's resource bundle.
 */
public abstract class Application implements ICmdTarget
{
  /**
   * Creates a default application.
   */
  public Application()
  {
    // isDisposing is only initialised here.
    isDisposing = false;
  }


  /**
   * Closes the given view.
   *
   * @param aTarget the view to close; nothing is done if it is null.
   */
  public void cmdCloseView(IView aTarget)
  {
    if (aTarget != null)
    {
      aTarget.close();
    }    
  }


  /**
   * Exit the application with status code 0.
   */
  public void cmdExit()
  {
    // 0 is the status passed to the abstract exit.
    exit(0);
  }


  /**
   * Opens a new view when this object is target of a command from the command service
   * that contains a reference to this object.
   */
  abstract public void cmdOpenView();


  /**
   * Method invoked by the CmdRegistry when this ICmdTarget has been blessed as the 
   * target object which will be used to invoke this command.
   *
   * @param aCmd the Command object encapsulating the command to be executed.
   */
  public void dispatchCmd(Command aCmd)
  {
    aCmd.bind(this);
  }


  /**
   * Exit the application with the specified status code.
   *
   * @param status the status code passed to the exit call.
   */
  abstract public void exit(int status);


  /**
   * Get the desktop view for the this application. This view represents the
   * top level view created in the parent window. AMC uses a <I>desktop</I>
   * paradigm and this means that all views are created with this window as the
   * parent.
   *
   * <P>Note, that this method will return null if the desktop view for this
   * application has not been set. The method to do this is setDesktopView().
   */
  static public IWindowView getDesktopView()
  {
    // The desktop view is static, so one value is shared by every Application. It is null until
    // setDesktopView is called.
    return desktopView;
  }


  /**
   * Retrieve the desktop window for this application.  AMC uses the desktop model and
   * all windows are expected to have the same parent window.  This window will be that
   * object.
   *
   * <P>Note, that this method will return null if the desktop view for this application
   * has not been set.  The method to do this is setDesktopView().
   */
  static public Window getDesktopWindow()
  {
    IWindowView view = getDesktopView();

    // This is null both when no desktop view is set and when the view has no window.
    return view != null ? view.getWindow() : null;
  }


  /**
   * Get an IBundle interface unique to this object.
   */
  public IBundle getResourceBundle()
  {
    if (resources == null)
    {
      // The bundle is created on first request and then reused for the life of this object.
      resources = new RBundle(this, "AmcResources");
    }
    
    return resources;
  }


  /**
   * Set the desktop view for this application.  AMC uses a desktop paradigm which means
   * all windows (and hence child views) have the same parent.
   *
   * @param aDesktopView the desktop view that represents the top-most parent application
   *        window in AMC.
   */
  static public void setDesktopView(IWindowView aDesktopView)
  {
    // Replaces the previous desktop view for all callers. Passing null clears it.
    desktopView = aDesktopView;
  }

  
  // ---------  P r i v a t e  --------------------------------------------------------------

  protected boolean   isDisposing = false;
  protected IBundle   resources   = null;

  static protected IWindowView desktopView = null;
}
