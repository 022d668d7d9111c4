package com.welralin.anyware.common;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.utilities.TraceSwitch;

/***********************************************************
    The <code>AnyWareStopServerPlugin</code> is a special plugin which
    stops an already running server node on the local host and then
    shuts down the local node itself.
 ***********************************************************/

public class AnyWareStopServerPlugin extends Plugin {
  
/*******************************************************************************
    Variables
*******************************************************************************/
/**
* Trace.
*/
public static com.solvino.coordinator.utilities.TraceSwitch stopTraceSwitch = new com.solvino.coordinator.utilities.TraceSwitch();

/**
 * Port on localhost where the server node to be stopped is looked up.
 */
public static final int PORTNUMBER = 2521; //Port where AnyWareServer runs
  
  public static TraceSwitch getTraceSwitch () { return stopTraceSwitch;}
  
  /** Prepare the plugin by tracing a preparation message.
   */

  public void doPrepareAction() {
		((BasicObject) this).trace(stopTraceSwitch, "AnyWareServerStop Plugin preparing");
		}
    
  /**
   * Registers this plugin's name, description, class and package with its type.
   */
  public void initializeType() {
    ((BasicObject) this).Pragma_neverForward();
    ((NamedObject) super.type).setName("AnyWare NodeStop Plugin");
    ((ManagedSystemElement) super.type).setDescription("Used to stop the standard node.");
    // The plugin class is loaded once and cached in pluginClass; later calls reuse it.
    super.type.setPluginClass(pluginClass != null? pluginClass : (pluginClass = loadClass("com.welralin.anyware.common.AnyWareStopServerPlugin")));
    super.type.addPackage("com.welralin.anyware.common");
    }

  /** Shut down the server node on the local host, if any, and then
    the local node.
  */
  
  public void doStartupAction() {
    // Any failure to find or stop the server node is ignored, so the local node is still shut
    // down. This also covers the case where no server is running.
    try {
      Node node = Node.local().lookupNode("localhost",PORTNUMBER);
      node.shutdown();  // kill the previous instance of AnyWareServer, if any.
      }
    catch(Exception excep) {}
    // Runs last because it stops the node this plugin runs in.
    Node.local().shutdown();
    }

  /** Trace progress or error messages from the plugin using the
   * plugin's trace switch.
   * @param message Text to be traced.
   */
  
  public void trace(String message) { super.trace(stopTraceSwitch, message); }  
  
static Class pluginClass;

  /**
   * Turns a checked ClassNotFoundException into a NoClassDefFoundError, so callers need no try
   * block.
   */
  static Class loadClass(String className) {
    try {return Class.forName(className);}
    catch (ClassNotFoundException excep) {throw new NoClassDefFoundError(excep.getMessage());}
  }  
  
}
