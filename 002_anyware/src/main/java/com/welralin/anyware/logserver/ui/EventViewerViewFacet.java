/*
 * Concrete facet for the event viewer window. It builds a SwingEventViewView as its frame view and
 * relabels the inherited open-view action for the event view.
 */
package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.view.IWindowView;

public class EventViewerViewFacet extends EventViewFacet
{
    public EventViewerViewFacet()
    {
    }
    public IWindowView createFrameView()
    {
        // Stored in the inherited frameView field, which the about and refresh commands in
        // EventViewFacet read.
        frameView = new SwingEventViewView(getParentView(), this, 1);
        return frameView;
    }

    public ActionSet getActions()
    {
        // The superclass call fills the actionSet field, so its return value is not needed.
        super.getActions();
        ActionCmd cmd = actionSet.find("cmdOpenView");
        if (cmd != null)
        {
            // When no cmdOpenView action exists, the set is returned unchanged.
            cmd.setCategory(2);
            cmd.setCmdResource("cmdOpenEventView");
        }
        return actionSet;
    }
    public String getName()
    {
        return "EventViewer";
    }
    public String getHelpKey()
    {
        return(null);
    }
}
