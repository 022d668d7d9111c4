/*
 * A Plugin that registers the LogBrowser view facet when prepared. On type initialization it
 * declares the UI packages and a CoordinatorBase prerequisite. It reports "name" and "enabled" as
 * its configurable attributes. Class references are resolved by name on first use and then kept in
 * static fields.
 */
package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.systemMgr.Plugin;

public class EventLogAmcPlugin extends Plugin
{


private static String [] configurableAttributes =
  {"name", "enabled"} ;


public String [] getConfigurableAttributes()
  {
  // Returns the shared static array itself.
  return (configurableAttributes);
  }


// Plugin specific run-time "init" method
public void doPrepareAction ()
  {
    //----------
    //Facets for view menu
    //----------
    FacetRegistry.addViewFacet
      ("LogBrowser",
       eventLogViewFacetClass != null ? eventLogViewFacetClass : (eventLogViewFacetClass = classForName("com.welralin.anyware.logserver.ui.EventLogViewFacet")));
  } //doPrepareAction(EventLogAmcPlugin)


// Plugin specific shutdown method
public void doShutdownAction ()
  {
  super.doShutdownAction ();
  } //doShutdownAction(EventLogAmcPlugin)


// Plugin specific startup method
public void doStartupAction ()
  {
  super.doStartupAction ();
  } //doStartupAction(EventLogAmcPlugin)


// Plugin specific internal initialization of type
public void initializeType ()
  {
  ((BasicObject)this).Pragma_neverForward ();
  // Declares the UI package and its lang resources package as belonging to this plugin type.
  type.addPackage ("com.welralin.anyware.logserver.ui");
  type.addPackage ("com.welralin.anyware.logserver.ui.lang");
  type.addPrerequisite
    (coordinatorBaseClass != null ? coordinatorBaseClass : (coordinatorBaseClass = classForName("com.solvino.coordinator.systemMgr.CoordinatorBase")));
  } //initializeType(EventLogAmcPlugin)


/**
 * Filled on first use by the conditional expressions and reused after that.
 */
static Class coordinatorBaseClass;
static Class eventLogViewFacetClass;

/**
 * Turns a missing class into a NoClassDefFoundError, so callers need no checked-exception
 * handling.
 */
static Class classForName(String className) {
  try
    {
    return (Class.forName(className));
    }
  catch (ClassNotFoundException e)
    {
    throw (new NoClassDefFoundError(e.getMessage()));
    }
  } // classForName

} //EventLogAmcPlugin(Plugin)
