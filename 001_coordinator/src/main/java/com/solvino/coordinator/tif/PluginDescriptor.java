/*
 * Records a registered plugin by name and class name, creates and stores such records, and seeds a
 * directory with a default set when it holds none. The PluginDescriptor Class object is looked up
 * on first use and cached in a static field for later calls.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.Directory;
import com.solvino.coordinator.transactionMgr.Transaction;

/** This corresponds to a plugin class that is registered
 *  in the directory.
 */
public class PluginDescriptor extends NamedObject {
	public String className;		// class for plugin
	public PluginDescriptor prerequisite; // the plugin that must be loaded before this one
	
    /**
     * A missing class is turned into NoClassDefFoundError, an unchecked error, so callers need no
     * throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(
                ex.getMessage());
        }
    }	
    
    static Class pluginDescriptorClass;
    
	public static PluginDescriptor createPlugin(String pluginName, String pluginClassName) {
		PluginDescriptor comp = (PluginDescriptor) CoordinatedObject.newInstance((
            pluginDescriptorClass != null ? pluginDescriptorClass :
            (pluginDescriptorClass = classForName("com.solvino.coordinator.tif.PluginDescriptor"))));
		comp.name = pluginName;
		comp.className = pluginClassName;
		// prerequisite is left unset, and the record is stored before being returned.
		comp.store();
		return comp;
	}
	
	/**
	 * Nothing is created when the directory already yields any PluginDescriptor. Otherwise the
	 * three defaults are created inside one transaction that is committed at the end.
	 */
	public static void initPlugins(Directory directory) {
	    // Create a standard set of plugins if none are registered yet
        if (!directory.iterator((pluginDescriptorClass != null ? pluginDescriptorClass :
            (pluginDescriptorClass = classForName("com.solvino.coordinator.tif.PluginDescriptor")))).hasNext()) {   
            Transaction transaction = new Transaction();
            transaction.begin();
		    createPlugin("Coordinator Base", "com.solvino.coordinator.systemMgr.CoordinatorBase");
		    createPlugin("directory server", "com.solvino.coordinator.systemMgr.DirectoryService");
		    createPlugin("TIF Platform", "com.solvino.coordinator.tif.TifPlatform");
		    transaction.commit();
        }        
    }
}
