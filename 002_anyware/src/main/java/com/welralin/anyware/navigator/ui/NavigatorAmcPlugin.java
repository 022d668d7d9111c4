/*
 * Plugs the navigator UI into the coordinator's plugin system. It declares its packages and the
 * plugins it needs, and registers NavigatorViewFacet under the "navigator" view key in the prepare
 * step.
 */
package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.solvino.coordinator.systemMgr.Plugin;

public class NavigatorAmcPlugin extends Plugin {

   private static String[]
      subcontrollerNames
         = {
              "com.welralin.anyware.navigator.ui.NavigatorTraceObject"
              };


   public void doPrepareAction() {
      FacetRegistry.addViewFacet( "navigator", NavigatorViewFacet.class );
   }

   public void initializeType() {
      Pragma_neverForward();
      super.type.addPackage( "com.welralin.anyware.navigator.ui");
      super.type.addPackage( "com.welralin.anyware.navigator.ui.lang");
      // These prerequisites name what the navigator needs first: the coordinator base, the storage
      // model and the storage UI plugin.
      super.type.addPrerequisite( com.solvino.coordinator.systemMgr.CoordinatorBase.class );
      super.type.addPrerequisite( com.welralin.anyware.storage.StoragePm.class );
      super.type.addPrerequisite( com.welralin.anyware.storage.ui.StorageAmcPlugin.class );
   }

}
