package com.welralin.anyware.common.ui.af.view;

import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Listens for low-level window, component and focus events and forwards
 * them to the view it controls.
 */
public class WindowController implements WindowListener,
                                         ComponentListener,
                                         FocusListener {
  /****************************************************************************************
  *                  WINDOW CONTROLLER MEMBER VARIABLE DECLARATIONS
  ***************************************************************************************/
  // ------------------------ View Content Data --------------------------
  private IView   view    = null;   // The view data that the Controller controls.

  /**
   * Constructor for a new window Controller.
   *
   * @param IView  v - The view that this is controlling.
   */
  
  public WindowController(IView v) {
    super();
    view = v;
  }
  
  /*****************************************************************************************
  *                       WINDOW CONTROLLER OVERRIDES
  ****************************************************************************************/
  /**
   * Implements the ComponentListener.componentHidden(ComponentEvent e) method
   */
  public void componentHidden(ComponentEvent e) {
  }

  /**
   * Implements the ComponentListener.componentMoved(ComponentEvent e) method
   */
  public void componentMoved(ComponentEvent e) {
    // This runs on every move event, so dragging a window saves its location many times.
    if (view != null) {
      view.saveLocation();
    }
  }

  /**
   * Implements the ComponentListener.componentResized(ComponentEvent e) method
   */
  public void componentResized(ComponentEvent e) {
  }

  /**
   * Implements the ComponentListener.componentShown(ComponentEvent e) method
   */
  public void componentShown(ComponentEvent e) {
  }

  /**
   * Releases the view held by this controller.
   */
  public synchronized void dispose() {
    // After this, every handler that reads the view does nothing; focusGained still reports focus
    // because it never reads the view.
    view = null;
  }

  /**
   * Reports the component that gained focus to the ViewManager.
   */
  public void focusGained(FocusEvent e) {
    // Focus is reported even after the view has been released.
    ViewManager.getInstance().setComponentWithFocus(e.getComponent());
  }

  /**
   * Implements the FocusListener.focusLost(FocusEvent e) method
   */
  public void focusLost(FocusEvent e) {
  }

  /**
   * Implements the WindowListener.windowActivated(WindowEvent e) method
   */
  public void windowActivated(WindowEvent e) {
    // Only a FrameView that has a window is reported as active; other views, and views whose
    // window is null, leave the ViewManager unchanged.
    if ((view != null) && (view instanceof FrameView)) {
      Window w = view.getWindow();
      if (w != null) {
    	// The active window and the active view are recorded together from the same view, so the
    	// ViewManager sees them as a pair.
    	ViewManager.getInstance().setActiveWindow(w);
    	ViewManager.getInstance().setActiveView((IWindowView)view);
      }
    }
  }

  /**
   * Implements the WindowListener.windowClosed(WindowEvent e) method
   */
  public void windowClosed(WindowEvent e) {
  }

  /**
   * Implements the WindowListener.windowClosing(WindowEvent e) method
   */
  public void windowClosing(WindowEvent e) {
    IView parentView = null;

    if (view != null) {
      // Closing disposes the view, but this controller keeps its reference until its own dispose()
      // is called.
      view.dispose();
    }
  }

  /**
   * Implements the WindowListener.windowDeactivated(WindowEvent e) method
   */
  public void windowDeactivated(WindowEvent e) {
    if (view != null) {
      ((IWindowView) view).deactivate();
    }
  }

  /**
   * Implements the WindowListener.windowDeiconified(WindowEvent e) method
   */
  public void windowDeiconified(WindowEvent e) {
    if (view != null) {
      // Keeps the view's iconified state in step with the window.
      view.setIconified(false);
    }
  }

  /**
   * Implements the WindowListener.windowIconified(WindowEvent e) method
   */
  public void windowIconified(WindowEvent e) {
    if (view != null) {
      view.setIconified(true);
    }
  }

  /**
   * Implements the WindowListener.windowOpened(WindowEvent e) method
   */
  public void windowOpened(WindowEvent e) {
  }
}
