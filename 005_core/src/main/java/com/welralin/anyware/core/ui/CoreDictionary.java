/*
 * Keeps the string keys of the core element types and registers fifteen facet classes with
 * FacetRegistry, each paired with the caller's resource bundle. Each class is looked up by name on
 * first use and cached in a static field, so later calls to register reuse the same Class objects.
 * CoreAmcPlugin calls register as the last step of its preparation, after the facet factory is
 * installed.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.util.IBundle;

//------------------------------------------------------------------------------

/**
 *
 * Defines the keys of the core element types and registers the facet
 * classes of the core elements ( such as System, SubSystem, Channel, Domain etc..)
 *
 */

public class CoreDictionary
{
  /**
   * Element type keys; POWER_SUPPLY is written in camel case as powerSupply, while the others are
   * single lowercase words.
   */
  public static final String TASK = "task";
  public static final String SYSTEM = "system";
  public static final String SUBSYSTEM = "subsystem";
  public static final String CHANNEL = "channel";
  public static final String DEVICE = "device";
  public static final String UNIT = "unit";
  public static final String SLOT = "slot";
  public static final String FAN = "fan";
  public static final String TEMPERATURE = "temperature";
  public static final String POWER_SUPPLY = "powerSupply";
  public static final String NODE = "node";
  public static final String DOMAIN = "domain";

  /**
   * Caches of the facet classes, one for each registerFacet call in register; each stays null
   * until register first resolves it.
   */
  static Class elementFacetClass;
  static Class logicalElementNodeFacetClass;
  static Class taskFacetClass;
  static Class domainNodeFacetClass;
  static Class systemNodeFacetClass;
  static Class nodeNodeFacetClass;
  static Class deviceNodeFacetClass;
  static Class subsystemNodeFacetClass;
  static Class deviceInterfaceNodeFacetClass;
  static Class unitNodeFacetClass;
  static Class enclosureNodeFacetClass;
  static Class fanNodeFacetClass;
  static Class thermNodeFacetClass;
  static Class powerSupplyNodeFacetClass;
  static Class slotNodeFacetClass;
  

  //---------------------------------------------------------------------------
  static Class classForName ( String className )
  {
    // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
    // same message, so the inline lookups in register compile without a try/catch.
    try
    {
      return Class.forName ( className );
    }
    catch ( ClassNotFoundException cnf )
    {
      throw new NoClassDefFoundError ( cnf.getMessage () );
    }
  }
  
  /**
   * Registers the facets in a fixed order that starts with ElementFacet and
   * LogicalElementNodeFacet; if a class cannot be resolved, the error stops the method and the
   * classes registered before it stay registered.
   */
  public static void register ( IBundle aResourceBundle )
  {
		// Every line uses the same lookup: take the cached Class if it is set, otherwise resolve
		// it by name and store it, so a second call to register resolves nothing.
		FacetRegistry.registerFacet ( elementFacetClass != null ? elementFacetClass : (elementFacetClass = classForName ( "com.welralin.anyware.core.ui.ElementFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( logicalElementNodeFacetClass != null ? logicalElementNodeFacetClass : (logicalElementNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.LogicalElementNodeFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( taskFacetClass != null ? taskFacetClass : (taskFacetClass = classForName ( "com.welralin.anyware.core.ui.TaskFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( domainNodeFacetClass != null ? domainNodeFacetClass : (domainNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.DomainNodeFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( systemNodeFacetClass != null ? systemNodeFacetClass : (systemNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.SystemNodeFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( nodeNodeFacetClass != null ? nodeNodeFacetClass : (nodeNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.NodeNodeFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( deviceNodeFacetClass != null ? deviceNodeFacetClass : (deviceNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.DeviceNodeFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( subsystemNodeFacetClass != null ? subsystemNodeFacetClass : (subsystemNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.SubsystemNodeFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( deviceInterfaceNodeFacetClass != null ? deviceInterfaceNodeFacetClass : (deviceInterfaceNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.DeviceInterfaceNodeFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( unitNodeFacetClass != null ? unitNodeFacetClass : (unitNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.UnitNodeFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( enclosureNodeFacetClass != null ? enclosureNodeFacetClass : (enclosureNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.EnclosureNodeFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( fanNodeFacetClass != null ? fanNodeFacetClass : (fanNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.FanNodeFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( thermNodeFacetClass != null ? thermNodeFacetClass : (thermNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.ThermNodeFacet" )), aResourceBundle );
		FacetRegistry.registerFacet ( powerSupplyNodeFacetClass != null ? powerSupplyNodeFacetClass : (powerSupplyNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.PowerSupplyNodeFacet" )), aResourceBundle );
		// SlotNodeFacet is registered last; adding a facet class takes a cache field above and one
		// more line here.
		FacetRegistry.registerFacet ( slotNodeFacetClass != null ? slotNodeFacetClass : (slotNodeFacetClass = classForName ( "com.welralin.anyware.core.ui.SlotNodeFacet" )), aResourceBundle );
		
  }
}

//------------------------------------------------------------------------------
