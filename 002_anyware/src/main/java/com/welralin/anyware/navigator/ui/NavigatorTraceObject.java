package com.welralin.anyware.navigator.ui;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 *   Holds the trace switch used to enable and disable tracing
 *     for the navigator classes. 
 *
 *   This object is never directly visible to the end user
 *
 */
public class NavigatorTraceObject extends BasicObject {

   /**
    *   Returns the singleton instance of this object.
    */
   public static NavigatorTraceObject getInstance() {

      // Created on the first call and reused after that.
      if ( instance == null ) {
         instance = new NavigatorTraceObject();
      }

      return instance;
   }

   /**  Returns the navigator trace switch. */

   public static com.solvino.coordinator.utilities.TraceSwitch getTraceSwitch() {
      // Returns the shared static switch, which is created when the class loads.
      return navigatorTraceSwitch;
   }

   /**
    *   Traces a message using the navigator trace switch
    *
    *   @param aMessage the diagnostic message to display.
    *
    *   @precondition aMessage is not null.
    */
   public void trace( String aMessage ) {
      // Every instance traces through the one static switch, so turning it on affects all
      // navigator tracing.
      super.trace( navigatorTraceSwitch, aMessage );
   }

   private static NavigatorTraceObject instance = null;

   /**
    *  Navigator tracing
    */
   public static com.solvino.coordinator.utilities.TraceSwitch navigatorTraceSwitch
      = new com.solvino.coordinator.utilities.TraceSwitch();

}
