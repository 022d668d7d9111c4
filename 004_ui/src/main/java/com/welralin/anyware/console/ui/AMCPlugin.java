/*
 * Hosts the console. doPrepareAction records this object as the static instance, caches five trace
 * singletons, enables injection on the master node, registers the cmdOpenView command and four
 * view facets by key. doOpenAction marks the master node as a UI client and starts the
 * AMCApplication singleton, while doShutdownAction disposes that application before the base
 * shutdown. getInstance returns null until doPrepareAction or main assigns it, and AMCApplication
 * reaches the plugin and its tracing only through it. shutdownNodeOnExit is settable as a
 * configurable attribute and is read by AMCApplication.dispose to choose between node shutdown and
 * plugin shutdown.
 */
package com.welralin.anyware.console.ui;

import com.welralin.anyware.administrator.ui.AdministratorTraceObject;
import com.welralin.anyware.administrator.ui.RemoteConfigViewFacet;
import com.welralin.anyware.administrator.ui.UserAdministrationViewFacet;
import com.welralin.anyware.common.ui.af.component.AFTraceObject;
import com.welralin.anyware.common.ui.af.facet.CmdRegistry;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.InjectionTraceObject;
import com.welralin.anyware.logserver.ui.EventLogViewFacet;
import com.welralin.anyware.navigator.ui.NavigatorTraceObject;
import com.welralin.anyware.navigator.ui.NavigatorViewFacet;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.CoordinatorBase;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.utilities.TraceSwitch;

/** Management Console Plugin.
 */

public class AMCPlugin extends Plugin
{
   /**
    * Class names of the same five trace objects cached in the fields below.
    */
   private static String[] subcontrollerNames =
   {
      "com.welralin.anyware.common.ui.af.facet.EventTraceObject",
      "com.welralin.anyware.common.ui.af.facet.InjectionTraceObject",
      "com.welralin.anyware.common.ui.af.component.AFTraceObject",
      "com.welralin.anyware.administrator.ui.AdministratorTraceObject",
      "com.welralin.anyware.navigator.ui.NavigatorTraceObject"
   };
   
   public static TraceSwitch amcTraceSwitch = new TraceSwitch();

   private static AMCPlugin instance = null;
   /**
    * Each name matches a settable property, such as shutdownNodeOnExit with its getter and setter.
    */
   private static String[] configurableAttributes = { "name", "enabled", "shutdownNodeOnExit" };
   /**
    * Set in doOpenAction; while it is null, doShutdownAction skips disposing.
    */
   private transient AMCApplication app = null;

   // exposed as a configurable attribute
   public boolean shutdownNodeOnExit = false;

   public EventTraceObject eventTrace;
   public InjectionTraceObject injectionTrace;
   public AFTraceObject AfTrace;
   public AdministratorTraceObject adminTrace;
   public NavigatorTraceObject navigatorTrace;

   /**
    * Creates the main application and starts it up.
    */
   public void doOpenAction()
   {
      // Traced on the alwaysEnabled switch, so this line does not depend on amcTraceSwitch.
      trace(alwaysEnabled, "Entered AMCPlugin::doOpenAction()");

      // Tell the master node that this is a UI client.
      if (masterNode != null)
         masterNode.beUiClient();

      trace("AMCPlugin::nodeOnlineEventHandler() - starting AMCApplication");
      // getInstance creates the application lazily; startup logs the user in and disposes the
      // application itself if login fails.
      this.app = AMCApplication.getInstance();
      this.app.startup();
   }

   /**
    * Registers the trace objects, the default view commands and the view facets.
    */
   public void doPrepareAction()
   {
      // Assigned first, so AMCApplication.getPlugin and getTraceObject work during the steps
      // below.
      instance = this;
      
      trace( amcTraceSwitch, "AMCPlugin::doPrepareAction()" );

      eventTrace = EventTraceObject.getInstance();
      injectionTrace = InjectionTraceObject.getInstance();
      AfTrace = AFTraceObject.getInstance();
      adminTrace = AdministratorTraceObject.getInstance();
      navigatorTrace = NavigatorTraceObject.getInstance();
      
      trace(amcTraceSwitch, "AMC Plugin preparing");
      masterNode.getConfigurationManager().setInjectionEnabled(true);

      trace(amcTraceSwitch, "Registering default view commands");

      RBundle resBundle = new RBundle(this, "AmcResources");
      CmdRegistry.addCmd("cmdOpenView", AMCPlugin.class, resBundle, 9, null);

      trace(amcTraceSwitch, "Registering view facets");

      // Each key maps to a facet class, so later lookups by key get that class.
      FacetRegistry.addViewFacet("system", NavigatorViewFacet.class);
      FacetRegistry.addViewFacet("logBrowser", EventLogViewFacet.class);
      FacetRegistry.addViewFacet("userAdministration", UserAdministrationViewFacet.class);
      FacetRegistry.addViewFacet("remoteConfig", RemoteConfigViewFacet.class);
   }

   /**
    * Disposes the application and shuts down the AMC Plugin.
    */
   public void doShutdownAction()
   {
      // First dispose the application view
      if (this.app != null)
      {
         // If shutdownNodeOnExit is false, dispose calls this plugin's shutdown; isDisposing,
         // already set, makes any re-entered dispose return at once.
         app.dispose();
      }

      super.doShutdownAction();
   }

   public String[] getConfigurableAttributes()
   {
      // Returns the static array itself, so callers share it.
      return configurableAttributes;
   }

   public static AMCPlugin getInstance()
   {
      return instance;
   }

   public static String[] getSubcontrollerNames()
   {
      return subcontrollerNames;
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

      type.addPackage("com.welralin.anyware.console.ui");
      type.addPackage("com.welralin.anyware.console.ui.lang");
      type.addPackage("com.welralin.anyware.administrator");
      type.addPackage("com.welralin.anyware.administrator.ui");
      type.addPackage("com.welralin.anyware.administrator.lang");
      type.addPackage("com.welralin.anyware.authentication");
      type.addPackage("com.welralin.anyware.authentication.ui");
      type.addPackage("com.welralin.anyware.authentication.ui.lang");
      type.addPrerequisite(CoordinatorBase.class);
      type.addPrerequisite(com.welralin.anyware.storage.ui.StorageAmcPlugin.class);
      // The storage console and authentication plugins must be present along with CoordinatorBase.
      type.addPrerequisite(com.welralin.anyware.authentication.AuthenticationPlugin.class);
   }

   public boolean isShutdownNodeOnExit()
   {
      return this.shutdownNodeOnExit;
   }

   /**
    * Prints a command line notice, then creates and starts the plugin.
    */
   public static void main(String args[])
   {
      System.out.println("This application cannot be invoked from the command line.  Use the System Configurator utility.");

      // Despite the notice, a plugin is still created and started.
      instance = new AMCPlugin();
      instance.startup();
   }

   public void setShutdownNodeOnExit(boolean doShutdownNode)
   {
      this.shutdownNodeOnExit = doShutdownNode;
   }

   public void trace(String aMessage)
   {
      // Single-argument trace calls go through amcTraceSwitch, while the two-argument form keeps
      // any switch given.
      super.trace(amcTraceSwitch, aMessage);
   }
}
