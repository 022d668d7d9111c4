/*
 * Opens the notification window from the console's facet framework and keeps it in the static
 * currentView. createFrameView brings an existing window to the front. Otherwise it builds a
 * SwingNotifierView titled with the local host name, cascades it from the desktop window and shows
 * it. If no SMTP host is stored yet, it then opens the e-mail OptionsDialog. Failures while
 * building are traced and mapped to an error message chosen by exception type, and the other
 * methods give the framework fixed names, the help key and the action list.
 */
package com.welralin.anyware.notification.ui;

import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.facet.AbstractViewFacet;
import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.anyware.common.ui.af.view.Application;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.notification.NotificationTraceObject;
import com.welralin.util.PersistedProperties;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import javax.swing.JFrame;

/** Notification view facet
 */ 
public class NotificationViewFacet extends AbstractViewFacet implements IViewFacet
{
  /** swingNotifierView instance */
  static SwingNotifierView currentView = null;
  
  public IWindowView createFrameView()
  {
    // currentView is static, so one window is shared by every instance of this facet until
    // setCurrentView replaces it.
    if (currentView != null)
    	{
    		currentView.show();
    		// When the window already exists, nothing new is created and null is returned instead
    		// of a view.
    		return null;
    	}
    else
	{
		// The frame view field is cleared before building, and nothing in this method assigns it
		// afterwards.
		super.frameView = null;
		try
	    {
	    	try
	    	{
	    		JFrame dashboard = (JFrame)Application.getDesktopWindow();
	    		String title = getResourceBundle().getString("Notification.title");
	    		// For example, a title of "Notification" on host "alpha" becomes "Notification -
	    		// alpha".
	    		title += " - " + HostSystem.getLocalHostName();
	    		SwingNotifierView notificationView = new SwingNotifierView(dashboard, title, getIconName());
	    		notificationView.pack();
	    		UIToolkit.cascade(dashboard, notificationView);
	    		notificationView.setVisible(true);
	    		// The window is recorded only after it is visible, so if any earlier step throws,
	    		// currentView stays null and the next call tries again.
	    		currentView = notificationView;
	    		
	    		// Bring up the email properties dialog if email properties are not set
	    		PersistedProperties props = new PersistedProperties();
	    		String emailHost = (String)props.getProperty("SMTP_HOST");
	    		// Only the SMTP host is checked; an empty value means mail was never configured,
	    		// so the options dialog opens over the new window.
	    		if(emailHost.equals(""))
	    		{
	    			OptionsDialog dlg = new OptionsDialog(notificationView);
	    			dlg.show();
	    		}
	    	}
	    	catch ( DirectoryServiceInaccessibleException ex1 ) 
	    	{
	    		// Each specific catch below traces, prints the stack and shows the message for its
	    		// own resource key; the order matters because the final Exception catch would
	    		// otherwise take them all.
	    		NotificationTraceObject.getInstance().trace("Exception occurred while creating SwingNotifierView");
	    		ex1.printStackTrace();
	    		displayError("dirServerErrOpeningNav");
	    		if (frameView != null) frameView.dispose();
	    	}
	    	catch ( ConnectionFailureException ex2 ) 
	    	{
	    		NotificationTraceObject.getInstance().trace("Exception occurred while creating SwingNotifierView");
	    		ex2.printStackTrace();
	    		displayError("connErrOpeningNav");
	    		if (frameView != null) frameView.dispose();
	    	}
	    	catch ( CoordinatorRuntimeException ex3 ) 
	    	{
	    		NotificationTraceObject.getInstance().trace("Exception occurred while creating SwingNotifierView");
	    		ex3.printStackTrace();
	    		displayError("runtimeErrOpeningNav");
	    		if (frameView != null) frameView.dispose();
	    	}
	    	catch ( Exception ex4 )
	    	{ 
	    		// Any other exception gets a generic internal-error box that appends the
	    		// exception's text to the message.
	    		NotificationTraceObject.getInstance().trace("Exception occurred while creating SwingNotifierView");
	    		ex4.printStackTrace();
	    		String errMsg = getResourceBundle().getString("adminInternalError.err");
	    		String errTitle = getResourceBundle().getString("internalError.title");
	    		
	    		MessageBoxPlus.showMessageDialog
	    		(Application.getDesktopWindow(), errMsg+"("+ex4+")", errTitle, MessageBoxPlus.ERROR_MESSAGE);
	    	}
		}
		catch ( Throwable ex5 ) 
		{
			// Catches Errors and other Throwables that the inner Exception handlers let through;
			// these are only traced and printed, with no dialog.
			NotificationTraceObject.getInstance().trace("Error occurred while creating SwingNotifierView");
			ex5.printStackTrace();
		}
	}
      
    // Returns whatever the base class frame view holds after the steps above.
    return super.frameView;
  }


  /** Returns list of actions;
   *  the cmdOpenView command is put into category 3.
   */
  public ActionSet getActions()
  {
    // The base call's return value is ignored; the method reads the base actionSet field
    // afterwards.
    super.getActions();
    
    ActionCmd openViewCmd = super.actionSet.find( "cmdOpenView" );
    
    // find can return null when the set has no cmdOpenView entry, so the category is changed only
    // when the command exists.
    if ( openViewCmd != null )
    {
      openViewCmd.setCategory( 3 );
    }
    
    return super.actionSet;
  }

  /** No selection.
   *  @return null
   */
  public ISelection getSelection()
  {
  	return null;
  }
  
    /* (non-Javadoc)
     * @see com.welralin.anyware.common.ui.af.facet.AbstractVisualFacet#getName()
     */
    public String getName()
    {
        return "EventNotifier";
    }

    public String getHelpKey()
    {
        return "Setting_Up_Notification";
    }

    /* (non-Javadoc)
     * @see com.welralin.anyware.common.ui.af.facet.AbstractVisualFacet#getResourceBundleName()
     */
    public String getResourceBundleName()
    {
        return "SwingNotifierView_RES";
    }
  
  /* (non-Javadoc)
  * @see com.welralin.anyware.common.ui.af.facet.AbstractVisualFacet#getIconName()
  */
	public String getIconName()
	{
	    // The icon name is the facet name, "EventNotifier".
	    return getName();
	}

   /**
    *  Access method for the currentView property.
    *  @param newView
    */
   public static void setCurrentView(SwingNotifierView newView) 
		{
       currentView = newView;
		}
    
}
