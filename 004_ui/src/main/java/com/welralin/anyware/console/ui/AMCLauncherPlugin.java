/*
 * Launches the console by looking up the node listening on localhost port 2521, taking its
 * AMCPlugin, activating and opening it, and then shutting down the local node. doPrepareAction
 * builds the splash screen, and doStartupAction later uses it as the parent of its error dialogs,
 * so prepare is expected to run first. Outside Windows 95/98, a ConnectionFailureException leads
 * to a prompt and a ten-second wait before retrying, with at most four attempts in all. On Windows
 * 95/98 there is a single attempt, and any failure opens the AMCPlugin of the local node instead.
 */
package com.welralin.anyware.console.ui;

import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.welralin.util.ui.SplashStatus;
import com.solvino.coordinator.systemMgr.CoordinatorBase;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.TraceSwitch;

import javax.swing.Icon;

/** AMC Plugin launcher.  Connects to the AMC node on the local
 *  machine and opens the AMC plugin there.
 */

public class AMCLauncherPlugin extends Plugin
{
   public static TraceSwitch amcTraceSwitch = new TraceSwitch();
   public static final int PORTNUMBER = 2521;
   /**
    * Not serialized; it stays null unless doPrepareAction has run, and it is then the parent of
    * every error dialog in doStartupAction.
    */
   private transient SplashStatus splash;
   protected static RBundle bundle = null;

   static {
	   // Loaded once when the class initializes; it supplies the splash title and all error texts
	   // used below.
	   bundle = new RBundle(AMCLauncherPlugin.class, "AmcResources"); 
   }

   /**
    * Shows the launcher splash screen.
    */
   public void doPrepareAction()
   {
      trace(amcTraceSwitch, "AMC Launcher Plugin preparing");
      ImageResourceManager im = ImageResourceManager.getInstance();
      Icon splashIcon = im.getIcon(this,"StorageMgr_splash.jpg");
      splash = SplashStatus.getInstance(false, splashIcon);
      splash.setTitle(bundle.getString("launcherStart.title")); 
      // The message is cleared, so the splash shows only its title.
      splash.setMessage(null);
   }

   /**
    * Launches the AMC plugin in a transparent manner
    */
   public void doStartupAction()
   {
      Node localNode = null;
      Node amcNode = null;

      localNode = Node.local();
      HostSystem hs = localNode.getSystem();
      
      trace( amcTraceSwitch, "AMC Launcher Plugin starting" );

      // On Windows 95/98 no retries are made; if the connection fails,
      // the AMC plugin of the local node is opened instead.
      if (! hs.isWindows95())
      {
         // Cleared after success, after the final failure or after an unexpected exception; the
         // Cancel path leaves through return instead.
         boolean keepTrying = true;
         // Counts connection failures; with the test failCount < 3, failures one to three prompt
         // and retry, and the fourth ends the launch.
         int failCount = 0;
         Plugin amcPlugin = null;

         while (keepTrying)
         {
            try
            {
               amcNode = localNode.lookupNode("localhost", PORTNUMBER );
               amcPlugin = amcNode.getPluginOfClass( AMCPlugin.class );
				   // The plugin is taken from the node found at localhost:PORTNUMBER and is
				   // activated before open is called.
				   amcPlugin.setActive( true );
				   amcPlugin.trace(amcTraceSwitch, "AmcLauncherPlugin::calling AmcPlugin::open()" );
   			   amcPlugin.open();
				   amcPlugin.trace(amcTraceSwitch, "AmcLauncherPlugin::calling AmcPlugin::shutdown()" );
			   
               //amc has finished - shutdown local node
               localNode.shutdown();
               keepTrying = false;
            }
            catch (ConnectionFailureException cfe)
            {
               //Retry failed connections up to three times.
               if (failCount < 3)
               {
                  // Incremented before the message is built, so the prompts show 1, 2 and 3 for
                  // the first three failures.
                  failCount++;
                  int retval = MessageBoxPlus.showOptionDialog(splash,
                                               bundle.getString("err.noServer") + failCount + 
                                               bundle.getString("err.noServerOf"),
                                               bundle.getString("err.noServer.title"),
                                               MessageBoxPlus.ERROR_MESSAGE , MessageBoxPlus.OK_CANCEL_FORMAT);

                  // Cancel shuts down the local node and ends the launch; any other
                  // result waits and retries.
                  if (retval == MessageBoxPlus.CANCEL_OPTION)
                  {
                     if (localNode != null)
                        localNode.shutdown();
                     return;
                  }
                  else
                  {
                     try
                     {
                        // sleep is static, so this pauses the current thread for 10,000 ms; an
                        // interrupt is swallowed and the retry simply comes sooner.
                        Thread.currentThread().sleep(1000 * 10);
                     }
                     catch (InterruptedException ie)
                     {
                     }
                     // Restarts the loop with keepTrying still true, so the lookup runs again.
                     continue;
                  }
               }
               else
               {
                  // Reached on the fourth failure, when failCount is already 3.
                  MessageBoxPlus.showMessageDialog(splash,
                                               bundle.getString("err.noServerFinal"),
                                               bundle.getString("err.noServer.title"),
                                               MessageBoxPlus.ERROR_MESSAGE);
                  if (localNode != null)
                     localNode.shutdown();
                  keepTrying = false;
               }
            }
            catch (Exception ex)
            {
               // Any other exception prints its trace, shuts the local node down and stops without
               // a dialog or retry.
               ex.printStackTrace();
               if (localNode != null)
                  localNode.shutdown();
               keepTrying = false;
            }
         }
      } //else is win95
      else
      {
		   Plugin amcPlugin = null;
         try
         {
            trace( amcTraceSwitch, "AmcLauncherPlugin::attempting to connect to local node(95/98)" );
            // Only one attempt is made, with no prompt.
            amcNode = localNode.lookupNode("localhost", PORTNUMBER );
            amcPlugin = amcNode.getPluginOfClass( AMCPlugin.class );
			   amcPlugin.setActive( true );
			   amcPlugin.trace(amcTraceSwitch, "AmcLauncherPlugin::calling AmcPlugin::open()" );
   			amcPlugin.open();
			   amcPlugin.trace(amcTraceSwitch, "AmcLauncherPlugin::calling AmcPlugin::shutdown()" );

            //amc has finished - shutdown local node
            localNode.shutdown();
         }
         catch ( Exception ex )
         {
            //Start up standalone code.
            amcPlugin = localNode.getPluginOfClass( AMCPlugin.class );
            // The catch also covers exceptions raised by open or shutdown in the try, so those too
            // fall through to opening the local node's plugin.
            amcPlugin.setActive( true );
            amcPlugin.open();
         }
      }
   }

   public static TraceSwitch getTraceSwitch()
   {
      return amcTraceSwitch;
   }


   /**
    * Initialize the type to describe the system component being managed.
    */
   public void initializeType()
   {
      Pragma_neverForward();

      type.name = "AMC Launcher Plugin";
      type.description = "Used to launch AMCPlugin in standard node.";

      type.addPackage("com.welralin.anyware.console.ui");
      type.addPackage("com.welralin.anyware.console.ui.lang");

      // CoordinatorBase is declared as the only prerequisite of this launcher.
      type.addPrerequisite(CoordinatorBase.class);
   }

   /**
    * Prints that this plugin cannot be started from the command line.
    */
   public static void main(String args[])
   {
      System.out.println("This application cannot be invoked from the command line.  Use the System Configurator utility.");
   }
}
