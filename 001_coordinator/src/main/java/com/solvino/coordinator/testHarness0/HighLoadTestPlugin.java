/*
 * Declares an empty plugin type whose only content is its metadata; HighLoadTest's plugin stresser
 * repeatedly installs it on remote NUTs and shuts it down.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.systemMgr.Plugin;

public class HighLoadTestPlugin extends Plugin
{

   public void initializeType ()
   {
      Pragma_neverForward ();
      type.setName ("HLT Test plugin");
      type.setDescription (
         "Used for \"stress\" testing of plugin machinery.");
      type.setRevision ("#major#", "#minor#", "#dash#", "#build#");
      type.setPluginClass (HighLoadTestPlugin.class);
      type.addPackage ("com.solvino.coordinator.testHarness0");
   }

} // class HighLoadTestPlugin
