package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.view.IWindowView;

/**
 * Facet to control the log browser window.
 */
public class EventLogViewFacet extends EventViewFacet
{
 
     public IWindowView createFrameView() 
     {
        frameView = new SwingEventLogView(getParentView(), this, 2);
        return frameView; 
     }

     /**
      * Populates the actionSet and returns it.  Since we're the log viewer,
      * we'll change some of the actions.
      */
     public ActionSet getActions()
     {
         // Call the super class method.
         super.getActions();

         // But we're the log viewer, so change some things.
         ActionCmd openViewCmd = actionSet.find("cmdOpenView");
         if ( openViewCmd != null )
         {
             // The log browser's open command gets category 2 and its own resource in place of
             // those set by the superclass. If the superclass defined no cmdOpenView, nothing
             // changes.
             openViewCmd.setCategory(2);
             openViewCmd.setCmdResource("cmdOpenLogView");
         }

         return actionSet;
     }

     public String getHelpKey() { return null; }

     public String getName() { return "LogBrowser"; }
 

}
