package com.welralin.anyware.console.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.authentication.Authenticator;
import com.welralin.anyware.authentication.ui.AbstractLoginDialog;
import com.welralin.anyware.authentication.ui.LoginDialog;
import com.welralin.anyware.common.ui.AboutBoxDialog;
import com.welralin.anyware.common.ui.Cascader;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.af.facet.CmdResources;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.common.ui.af.view.Application;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.Assert;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import javax.swing.JFrame;
import javax.swing.UIManager;

/** This is the AnyWare Management Console application class.

 */
public class AMCApplication extends Application
{
   /**
    * Lazily created by getInstance() and cleared at the end of dispose(), so a later getInstance()
    * builds a fresh application.
    */
   private static AMCApplication instance = null;

   private boolean rebootDialogOn = true;    // set to false to disable it...

   /**
    * Filled in by startup() from autologin or the login dialog; both accounts are reset to null by
    * dispose().
    */
   public static Account userAccount = null;
   /**
    * Only set when the logged-in account reports isGlobal().
    */
   public static Account globalAccount = null;
   protected IViewFacet    desktopViewFacet = null;

   /** Shows the about box dialog.
    */
   public void cmdAboutBox()
   {
      RBundle bundle = new RBundle(AMCApplication.class, "AmcResources");
      CmdResources cmdResource = (CmdResources) bundle.getObject("cmdAboutBox");
      JFrame parentFrame = (JFrame) Application.getDesktopWindow();
      AboutBoxDialog.show(parentFrame, cmdResource.getLabel());
   }

   /**
    * Opens a help viewer and displays a topic.
    */
   public void cmdHelp()
   {
      Help help = Help.getInstance();
      help.showHelp(help.homeID());
   }

   /**
    * Handles a command to open a new view.
    */
   public void cmdOpenView() {}

   /** Creates DashboardView instance which is used as application's desktop rootView.
    */
   public IView createView()
   {
      getTraceObject().trace("AMCApplication::createView() - instantiating dashboard view facet");
      // The facet is kept in a field so dispose() can release it before the view it created.
      this.desktopViewFacet = new DashboardViewFacet(null, null);

      IWindowView desktopView = this.desktopViewFacet.createFrameView();
      // Registered before returning so that startup() and dispose() can reach it through
      // Application.desktopView.
      Application.setDesktopView(desktopView);

      return desktopView;
   }

   /**
    * Disposes this AMCApplication.  ALL VIEWS ARE ALSO DISPOSED.
    */
   public synchronized void dispose()
   {
      getTraceObject().trace("AMCApplication::dispose() entered");

      // The isDisposing flag and the null instance make this run at most once per instance, even
      // when called again during shutdown.
      if (!super.isDisposing && instance != null)
      {
         super.isDisposing = true;
         // Dispose the facet first, then the desktop view, and only then stop the plugin or node.
         if (desktopViewFacet != null) ((IVisualFacet)desktopViewFacet).dispose();
         if (Application.desktopView != null) ((IView)Application.desktopView).dispose();

         // The plugin's shutdownNodeOnExit attribute chooses between stopping the whole local node
         // and stopping only this plugin.
         if (getPlugin().isShutdownNodeOnExit())
         {
            getTraceObject().trace("AMCApplication::dispose() - calling local node shutdown");
            Node.local().shutdown();
         }
         else
         {
            getTraceObject().trace("AMCApplication::dispose() - calling plugin shutdown");
            getPlugin().shutdown();
         }

         getTraceObject().trace("AMCApplication::dispose() - exiting...");
         // Cleared last, after the views are gone, so nothing still open sees a missing account.
         userAccount = null;
         globalAccount = null;
         instance = null;
      }
   }

   /** Exits the application.
    */
   public void exit(int status)
   {
      // Requires a live singleton; it disposes the shared instance, which may not be this object.
      Assert.assert_(instance != null);
      instance.dispose();
   }

   /** Return the global account associate with the application.
    */
   public static Account getGlobalAccount()
   {
      return globalAccount;
   }

   /**
    * Gets the one and only instance of AMCApplication.
    */
   public static AMCApplication getInstance()
   {
      if ( instance == null )
      {
         getTraceObject().trace("AMCApplication::getInstance() - creating new application instance");
         instance = new AMCApplication();
      }
      return instance;
   }

   public static AMCPlugin getPlugin()
   {
      return AMCPlugin.getInstance();
   }

   public static AMCPlugin getTraceObject()
   {
      // Tracing goes through AMCPlugin.getInstance(), which is only set in
      // AMCPlugin.doPrepareAction() or AMCPlugin.main().
      return getPlugin();
   }
   /** Return the account associate with the application.
    */
   public static Account getUserAccount()
   {
      return userAccount;
   }

   /**
    * Called when a node connection attempt fails
    */
   public void handleConnectionException(ConnectionFailureException cfe, String anErrMsg)
   {
      System.out.println("ConnectionFailureException caught in AMCApplication");
      if (anErrMsg != null)
         getTraceObject().trace(anErrMsg);
   }

   public boolean isRebootDialogOn()
   {
      return rebootDialogOn;
   }

   /**
    * Prints that the application cannot be started from the command line.
    */
   public static void main(String args[])
   {
      RBundle bundle = new RBundle(AMCApplication.class, "DefaultRB");

      String msg = bundle.getString("AMCapp.noCmdLine");

      System.out.println(msg);

      msg = bundle.getString("AMCapp.assist");
      System.out.println(msg);
   }

   public static void setGlobalAccount(Account account)
   {
      globalAccount = account;
   }

   public void setRebootDialog(boolean onOff)
   {
      this.rebootDialogOn = onOff;
   }

   /**
    * Sets the look and feel, creates the desktop view and logs the user in.
    */
   public void startup()
   {
      getTraceObject().trace("AMCApplication::startup() - setting Swing look & feel");

      // set the Swing look and feel for the application
      try
      {
         // If this fails, the error is printed and startup continues with Swing's default look and
         // feel.
         UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
      }
      catch (Exception exc)
      {
         System.err.println("Error loading L&F: " + exc);
      }

      // create the top level view and bring it to the top
      IView topView = createView();
      if (topView == null)
      {
         System.out.println("Create AMC view failed.");
         return;
      }

      // load the application icon
      ImageResourceManager imageMgr = ImageResourceManager.getInstance();

      imageMgr.getIcon(AMCPlugin.class, "AnyWare_64.gif");

      // If the autologin system property is set, try it and fall through to
      // the login dialog if it fails.
      String autologin = System.getProperty("autologin");
      if (autologin != null)
      {
         // The value has the form "user:password" and is split at the first colon, so "admin:a:b"
         // gives user "admin" and password "a:b".
         int index = autologin.indexOf(':');
         // index > 0 requires a non-empty user name; the password may be empty.
         if (index > 0)
         {
            String username = autologin.substring(0, index);
            String password = autologin.substring(index + 1);
            userAccount = Authenticator.login(username, password, Authenticator.DIR_LOCAL);
         }
      }

      // Reached with no account when autologin is unset, malformed or rejected.
      if (userAccount == null)
      {
         new RBundle(AMCApplication.class, "AmcResources");
         AbstractLoginDialog loginDialog = new LoginDialog(null);
         userAccount = loginDialog.login();
      }

      // Cancelling or failing the login dialog disposes the application instead of showing the
      // view.
      if (userAccount == null)
      {
         Assert.assert_(instance != null);
         instance.dispose();
      }
      else
      {
         topView.showView(true);
         // Cascaded windows start from where the desktop view was placed, so this must follow
         // showView().
         Cascader.getInstance().setStart(((IView)Application.desktopView).getLocation());

         if (userAccount.isGlobal())
            setGlobalAccount(userAccount);

         if (Node.local().isStandalone())
         {
            // This cast relies on the top view being a DashboardView; any other type throws
            // ClassCastException.
            DashboardView dashboardView = (DashboardView)topView;
            dashboardView.openLocalSystemBrowser();
         }
      }
   }
}
