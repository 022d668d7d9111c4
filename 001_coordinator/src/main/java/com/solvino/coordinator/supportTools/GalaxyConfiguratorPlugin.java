/*
 * Plugin that opens the configurator tool. At startup it builds a GalaxyManager over the master
 * node's home-base connection, loads plugin type definitions, and keeps the manager in the plugin.
 * On open it creates the configurator UI by reflection and connects it to that manager, so startup
 * must come first. Both classes are loaded by name on first use and cached in static fields.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.systemMgr.SpecElement;
import com.solvino.coordinator.uif.UifManager;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

/** A plugin that launches GalaxyConfigurator.
 */
public class GalaxyConfiguratorPlugin extends Plugin
{
// Dynamically loaded classes
static Class loadClassByName(String className)
{
	try
	{
		return Class.forName(className);
	}
	catch(ClassNotFoundException ex)
	{
		// Turns the checked exception into an Error so callers need not declare it.
		throw new NoClassDefFoundError(ex.getMessage());
	}
}

static Class galaxyManagerClass;
static Class galaxyConfiguratorClass;

protected transient UifManager manager;

public transient GalaxyConfigurator configurator;

public void doOpenAction()
{
	Pragma_neverForward();

	try
	{
		// newInstance needs an accessible no-argument constructor; any failure is wrapped in
		// CoordinatorRuntimeException.
		configurator = (GalaxyConfigurator) getUIClass().newInstance();
	} catch(Exception e)
	{
		throw new CoordinatorRuntimeException(e);
	}
	manager.connectPanel(
		configurator,
		galaxyManagerClass!=null ? galaxyManagerClass : (galaxyManagerClass=loadClassByName("com.solvino.coordinator.supportTools.GalaxyManager"))
		);
	configurator.open();

	// Asks for the master system's full agent; a failure is dropped and the opened panel stays.
	try{ masterNode.getSystem().getFullAgent(); }
	catch(Exception ex) { /* Failure to reach the agent is ignored here. */ }
}

public void doStartupAction()
{
	Pragma_neverForward();

	NodeSpec.fileWritingEnabled = true;
	
	DatabaseConnection storage = masterNode.getHomeBaseConnection();
	GalaxyManager gm = new GalaxyManager(storage);
	manager = gm;
	// "PlgnTyps.dat" is tried only when loading "PluginTypes.dat" returns false.
	if(!gm.loadPluginTypes(SpecElement.pathForDataFile("PluginTypes.dat")))
	{
		gm.loadPluginTypes(SpecElement.pathForDataFile("PlgnTyps.dat"));
	}
	// Local type definitions are loaded every time, after the main file.
	gm.loadPluginTypes(SpecElement.pathForDataFile("LocalPluginTypes.dat"));
	gm.defineTraceControllers();
}

protected Class getUIClass()
{
	return galaxyConfiguratorClass!=null ? galaxyConfiguratorClass : (galaxyConfiguratorClass=loadClassByName("com.solvino.coordinator.supportTools.GalaxyConfigurator"));
}

public void initializeType()
{
	Pragma_neverForward();

	type.name = "Galaxy Configurator";
	type.description = "Development configuration tool.";
	type.addPackage("com.solvino.coordinator.supportTools");
}

}
