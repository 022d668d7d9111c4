/*
 * Registers the core UI layer with the host plugin framework. initializeType names the plugin,
 * lists its packages and declares two prerequisite classes. doPrepareAction then installs the core
 * facet factory, registers the core commands, builds two icon legend tabs and has CoreDictionary
 * register the facet classes. Commands and facets read their labels from the bundle held by the
 * CoreResourceBase singleton, while the icon tabs open the bundle by its full name. Class objects
 * are looked up by name on first use and cached in static fields, so later references to the same
 * class do not resolve it again.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.IconAndDescription;
import com.welralin.anyware.common.ui.IconDisplayInfo;
import com.welralin.anyware.common.ui.IconLegend;
import com.welralin.anyware.common.ui.af.facet.CmdRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.util.IBundle;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.Plugin;

public class CoreAmcPlugin
  extends Plugin
{
  //---------------------------------------------------------------------------
  static Class coreCmdClass;
  /**
   * Cache of this plugin's own class, filled by whichever icon tab is built first and reused by
   * the other.
   */
  static Class coreAmcPluginClass;
  /**
   * Caches of the two prerequisite classes, filled by initializeType.
   */
  static Class coordinatorBaseClass;
  static Class coreBaseClass;

  
  //---------------------------------------------------------------------------
  static Class classForName ( String className )
  {
    // Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
    // same message, so the inline lazy lookups need no try/catch and a missing class stops the
    // registration step that asked for it.
    try
    {
      return Class.forName ( className );
    }
    catch ( ClassNotFoundException cnf )
    {
      throw new NoClassDefFoundError ( cnf.getMessage () );
    }
  }
  //---------------------------------------------------------------------------

	/**
	 * Registers the facet factory, commands, icons and facets of this plugin.
	 */
	public void doPrepareAction()
	{
		// The same bundle object is passed to command registration and to facet registration, so
		// both take their labels from the core plugin's bundle.
		IBundle resources = CoreResourceBase.getInstance().getResourceBundle ();
		// The factory is installed before any command or facet is registered below;
		// CoreFacetFactory hands out ElementFacet instances.
		FacetRegistry.init ( new CoreFacetFactory () );
		registerCommands ( resources );
		registerIcons ();
		// Facet classes are registered last, after the commands and the icons.
		CoreDictionary.register ( resources );
	}
	

	//---------------------------------------------------------------------------

	public void initializeType()
	{
		Pragma_neverForward();
		type.addPackage ( "com.welralin.anyware.core.ui" );
		type.addPackage ( "com.welralin.anyware.core.ui.lang" );
		type.name = "Core AMC Plugin";
		type.description	= "Defines facets for core elements.";
		// Each prerequisite is resolved through its static cache; if the class cannot be found,
		// NoClassDefFoundError propagates out of initializeType before the second prerequisite is
		// added.
		type.addPrerequisite ( coordinatorBaseClass != null ? coordinatorBaseClass : (coordinatorBaseClass = classForName ( "com.solvino.coordinator.systemMgr.CoordinatorBase" )) );
		type.addPrerequisite ( coreBaseClass != null ? coreBaseClass : (coreBaseClass = classForName ( "com.welralin.anyware.core.CoreBase" )) );
	}

	//---------------------------------------------------------------------------
	private IconDisplayInfo registerBrowserIcons(String resourceFile, IconLegend iconLegend)
	{
    // A new bundle is opened from the fully qualified resource name on each call; registerIcons
    // passes the lang.CoreRB name.
    RBundle bundle = new RBundle(resourceFile);
    // The tab title comes from the iconLegend.browserTabTitle key, and the plugin class, resolved
    // through the static cache, and the fixed integer 3 are passed along with the resource name.
    IconDisplayInfo iconinfo = new IconDisplayInfo(bundle.getString("iconLegend.browserTabTitle"),
      resourceFile, coreAmcPluginClass != null ? coreAmcPluginClass : (coreAmcPluginClass = classForName ( "com.welralin.anyware.core.ui.CoreAmcPlugin" )),
      3);
		// Each entry pairs an icon name with the label stored under a matching bundle key, for
		// example Enclosure with enclosure.label; nine entries are added in this order.
		iconinfo.addIcon(new IconAndDescription("Enclosure", bundle.getString("enclosure.label")));
	  iconinfo.addIcon(new IconAndDescription("Channel", bundle.getString("channel.label")));
	  iconinfo.addIcon(new IconAndDescription("Domain", bundle.getString("domain.label")));
	  iconinfo.addIcon(new IconAndDescription("System", bundle.getString("system.label")));
	  iconinfo.addIcon(new IconAndDescription("SubsystemPaused", bundle.getString("subsystemPaused.label")));
	  iconinfo.addIcon(new IconAndDescription("SystemOffline", bundle.getString("systemOffline.label")));
	  iconinfo.addIcon(new IconAndDescription("Subsystem", bundle.getString("subsystem.label")));
	  iconinfo.addIcon(new IconAndDescription("World", bundle.getString("world.label")));
	  iconinfo.addIcon(new IconAndDescription("GenericUnit", bundle.getString("genericUnit.label")));
	  
		return iconinfo;
	}

	//---------------------------------------------------------------------------
	public void registerCommands(IBundle aResourceBundle)
	{
    // The framework's base commands are registered before any core command.
    CmdRegistry.registerBaseCommands();
    
    // Every core command is registered against CoreCmd with the same bundle, and the integer
    // argument takes the values 11, 12, 15 and 16 across these calls.
    CmdRegistry.addCmd(CoreCmd.ANALYZE, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 11, null);
  
    CmdRegistry.addCmd(CoreCmd.IDENTIFY_ON, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 12, null);
    
    CmdRegistry.addCmd(CoreCmd.IDENTIFY_OFF, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 12, null);

    CmdRegistry.addCmd(CoreCmd.SHOW_EVENTS, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 12, null);

    // PAUSE_IO is the only command given a string array, with resumed first and paused second; all
    // the others pass null.
    CmdRegistry.addCmd(CoreCmd.PAUSE_IO, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 15, new String[] { "resumed", "paused" });

    CmdRegistry.addCmd(CoreCmd.PREPARE_SLOTS, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 15, null);
  
    CmdRegistry.addCmd(CoreCmd.ACTIVATE, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 15, null);
  
    CmdRegistry.addCmd(CoreCmd.SET_FAN_SPEED, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 15, null);

    CmdRegistry.addCmd(CoreCmd.SET_POWER_OFF, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 15, null);
  
    CmdRegistry.addCmd(CoreCmd.SET_POWER_ON, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 15, null);
  
    CmdRegistry.addCmd(CoreCmd.TASK_ABORT, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 16, null);

    CmdRegistry.addCmd(CoreCmd.TASK_PAUSE, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 16, null);

    CmdRegistry.addCmd(CoreCmd.TASK_RESUME, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 16, null);

    CmdRegistry.addCmd(CoreCmd.TASK_SPEED, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 16, null);

    CmdRegistry.addCmd(CoreCmd.TASK_DISMISS, 
                       coreCmdClass != null ? coreCmdClass : (coreCmdClass = classForName ( "com.welralin.anyware.core.ui.CoreCmd" )),
      aResourceBundle, 16, null);
	}

	//---------------------------------------------------------------------------
	private IconDisplayInfo registerEnclosureIcons(String resourceFile, IconLegend iconLegend)
	{
    RBundle bundle = new RBundle(resourceFile);
    // Built the same way as the browser tab, with the title from iconLegend.enclosureTabTitle and
    // ten entries covering door locks, fan, power, temperature and speakers.
    IconDisplayInfo iconinfo = new IconDisplayInfo(bundle.getString("iconLegend.enclosureTabTitle"),
      resourceFile, coreAmcPluginClass != null ? coreAmcPluginClass : (coreAmcPluginClass = classForName ( "com.welralin.anyware.core.ui.CoreAmcPlugin" )),
      3);
		iconinfo.addIcon(new IconAndDescription("DoorLockOn", bundle.getString("doorLockOn.label")));
	  	iconinfo.addIcon(new IconAndDescription("DoorLockOff", bundle.getString("doorLockOff.label")));
	  	iconinfo.addIcon(new IconAndDescription("DoorLockNone", bundle.getString("doorLockNone.label")));
	  	iconinfo.addIcon(new IconAndDescription("DoorLockUnknown", bundle.getString("doorLockUnknown.label")));
	  	iconinfo.addIcon(new IconAndDescription("Fan", bundle.getString("fan.label")));
	  	iconinfo.addIcon(new IconAndDescription("Power", bundle.getString("power.label")));
	  	iconinfo.addIcon(new IconAndDescription("Temperature", bundle.getString("temperature.label")));
	  	iconinfo.addIcon(new IconAndDescription("SpeakerOn", bundle.getString("speakerOn.label")));
	  	iconinfo.addIcon(new IconAndDescription("SpeakerOff", bundle.getString("speakerOff.label")));
	  	iconinfo.addIcon(new IconAndDescription("SpeakerNone", bundle.getString("speakerNone.label")));
	  
		return iconinfo;
	}
	//---------------------------------------------------------------------------
	public void registerIcons()
	{
    // Fully qualified bundle name used for both tabs; each tab builder opens its own RBundle from
    // it.
    String resourceFile = "com.welralin.anyware.core.ui.lang.CoreRB";
    //Register the icons
    final IconLegend iconLegend = IconLegend.getInstance();
    // With no legend instance the method does nothing, so neither bundle is opened and no tab is
    // added.
    if(iconLegend != null)
    {
    	// The browser tab is added before the enclosure tab.
    	iconLegend.addTabInfo(registerBrowserIcons(resourceFile, iconLegend));
    	iconLegend.addTabInfo(registerEnclosureIcons(resourceFile, iconLegend));
    }
	}
  //---------------------------------------------------------------------------
}
