/*
 * Registers the notification tool with the coordinator's plugin system. An instance initializer
 * builds a resource bundle tied to NotifyPrint. initializeType uses that bundle for the plugin's
 * name and description, lists the packages the plugin covers and declares CoordinatorBase as a
 * prerequisite. doPrepareAction registers NotificationViewFacet as the view facet under the key
 * "notifier". Startup does nothing, and shutdown defers to the base class.
 */
package com.welralin.anyware.notification.ui;

import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.util.RBundle;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Plugin;

/**
 *	Plugin Class for Notification tool.
 */
public class NotificationAmcPlugin extends Plugin
{
  //==============================================   Private Members
  private transient RBundle res;

  //==============================================   Constructors
  {
    // Runs before the constructor body, so the bundle is ready when initializeType reads the name
    // and description keys.
    res = new RBundle(
        notifyPrintClass != null ? notifyPrintClass : (notifyPrintClass = loadClass("com.welralin.anyware.notification.NotifyPrint"))
        );
  }

  public NotificationAmcPlugin()
  {
    super();
  }

  static Class notifyPrintClass;
  static Class coordinatorBaseClass;
  static Class notificationViewFacetClass;

  /**
   * Resolves a class by name, and each caller caches the result in one of the static fields so the
   * lookup happens once. A missing class becomes NoClassDefFoundError, which is unchecked, so
   * callers need no throws clause.
   */
  static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  public void doPrepareAction()
  {
    FacetRegistry.addViewFacet("notifier", notificationViewFacetClass != null ? notificationViewFacetClass : (notificationViewFacetClass = loadClass("com.welralin.anyware.notification.ui.NotificationViewFacet")));

  }

  public void doShutdownAction()
  {
    super.doShutdownAction();
  }

  public void doStartupAction()
  {
  }

  public void initializeType()
  {

    Pragma_neverForward();
    ((NamedObject)this.type).name = this.res.getString("UIplugin.name");
    ((ManagedSystemElement)this.type).description = this.res.getString("UIplugin.description");

    // Package names are added as plain strings, so renaming any of these packages means updating
    // this list by hand.
    this.type.addPackage("com.welralin.anyware.notification.email");
    this.type.addPackage("com.welralin.anyware.notification.lang");
    this.type.addPackage("com.welralin.anyware.notification.ui");
    this.type.addPackage("com.welralin.anyware.authentication");
    this.type.addPackage("com.welralin.anyware.authentication.ui");
    this.type.addPackage("com.welralin.anyware.authentication.ui.lang");
   
    this.type.addPrerequisite(
        coordinatorBaseClass != null ? coordinatorBaseClass : (coordinatorBaseClass = loadClass("com.solvino.coordinator.systemMgr.CoordinatorBase"))
        );
  }
}
