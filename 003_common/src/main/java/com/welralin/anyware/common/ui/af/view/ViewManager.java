package com.welralin.anyware.common.ui.af.view;

import com.welralin.anyware.common.ui.af.facet.EventTraceObject;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Action;
import javax.swing.text.JTextComponent;

/**
 * The ViewManager maintains state information about the windows on the desktop: the
 * view bound to each window, the active view and window, and the edit actions of the
 * focused text component, which are passed to the CmdRegistry of the active view.
 */
public class ViewManager implements FocusListener
{
   /**
    * Create a new ViewManager object.
    */
   public ViewManager()
   {
      // Window does not override equals, so entries are keyed by window identity.
      viewForWindowMap    = new HashMap();
   }
   
   
   /**
    * Destroy this manager and its objects.  This method is for internal use only.
    */
   synchronized public void dispose()
   {
      // Setting instance null is all we need to do.
      
      instance = null;
   }


   /**
    * Method invoked when a component has gained focus on the desktop.  This method is public because
    * it implements the FocusListener interface.
    */
   public void focusGained(FocusEvent e)
   {
      // Focus events are only traced. They do not update focusComponent.
      EventTraceObject.getInstance().trace("Focus gained: " + e);
   }
   
   
   /**
    * Method invoked when a component has lost focus on the desktop.  This method is public because
    * it implements the FocusListener interface.
    */
   public void focusLost(FocusEvent e)
   {
      EventTraceObject.getInstance().trace("Focus lost: " + e);
   }
   
   
   /**
    * Get the active view.  This is the view that has focus for user input.  If there are no views open, 
    * this value should be null.
    *
    * @return the current gui view object that has been selected as the active view.
    */
   public static IWindowView getActiveView()
   {
      // The manager is created here if it does not exist yet.
      return ViewManager.getInstance().activeView;
   }
   
   
   /**
    * Get the active window.
    *
    * @return the current active Window.  Use the window to retrieve other information
    *         like the window's location.  Note that if the active window is null then
    *         this method will return the desktop window if it exists.
    */
   public static Window getActiveWindow()
   {
      Window window = ViewManager.getInstance().activeWindow;
      
      // The desktop window can also be null, so callers must accept a null result.
      return window != null ? window : Application.getDesktopWindow();
   }
   
   
   /**
    * Get the current object which currently has the focus on the desktop.
    *
    * @return the Component object which currently has the focus.
    */
   public Component getComponentWithFocus()
   {
      return focusComponent;
   }
   
   
   /**
    * Get the singleton instance of this manager.  If this object has not been created for
    * the current VM then create it.
    */
   static public ViewManager getInstance()
   {
      if (instance == null)
      {
         // After dispose, a new manager starts with an empty map, so earlier window mappings are
         // lost.
         instance = new ViewManager();
      }
      return instance;
   }
   
   
   /**
    * This method is used to retrieve the IWindowView bound to the passed in Window instance.
    */
   static public IWindowView getViewForWindow(Window aWindow)
   {
      return (IWindowView)ViewManager.getInstance().viewForWindowMap.get(aWindow);
   }
   
   
   /**
    * This method is used to store the passed in IView object with a Window instance
    * as its key.
    */
   static public void setViewForWindow(Window aWindow, IWindowView aView)
   {
      // A second view stored for the same window replaces the first.
      ViewManager.getInstance().viewForWindowMap.put(aWindow, aView);
   }
   
   
   /**
    * This method is used to remove an IView object from the manager's internal set of
    * management objects.  If the view was not found then this method will return NULL.
    *
    * @return null if no view was removed.
    */
   static public IWindowView removeViewForWindow(IWindowView aView, Window aWindow)
   {
      // Removal is by window alone. The result is the view that was bound, or null.
      return (IWindowView)ViewManager.getInstance().viewForWindowMap.remove(aWindow);
   }
   
   
   /**
    * Set the active view in this object and activate it.
    *
    * @param aView the view that is to be set the active view.
    */
   public void setActiveView(IWindowView aView)
   {
      activeView = aView;
      // aView must not be null.
      activeView.activate();
   }
   
   
   /**
    * Set the active window in this object.  This window is the current active window on the
    * desktop.
    *
    * @param aWindow the Window parent of a newly activated window view.
    */
   public void setActiveWindow(Window aWindow)
   {
      activeWindow = aWindow;
   }
   
   
   /**
    * Sets the current component which has the focus on the desktop.
    *
    * @param aComponent the component that has the focus.
    */
   public void setComponentWithFocus(Component aComponent)
   {
      // Only text components contribute actions. For any other component, the registry is left
      // unchanged.
      focusComponent = aComponent;
      List actions = null;
      
      // Load the present actions defined in this container.
      
      if (aComponent instanceof JTextComponent)
      {
         Action[] actionArray = ((JTextComponent)aComponent).getActions();
         
         actions = new ArrayList();
         
         for (int i = 0; i < actionArray.length; ++i)
         {
            // The actions keep the order returned by getActions.
            actions.add(actionArray[i]);
         }
      }
      
      if (actions != null)
      {
         // An active view must already be set whenever a text component gains focus.
         activeView.getCmdRegistry().update(actions);
      }
   }
   
   
   // ---------  P r i v a t e  ----------------------------------------------------------------
   
   private static ViewManager instance = null;
   
   private HashMap viewForWindowMap = null;
   
   private Window activeWindow = null;
   
   private Component focusComponent = null;
   
   private IWindowView activeView = null;
}
