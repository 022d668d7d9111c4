package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.eventMgr.SystemEvent;

/**
 * Maps a coordinator system event to facet events.
 */
public interface IEventHandler
{
    /**
     * @return an IFacetEvent, an IFacetEvent[] or null when nothing maps
     */
    public Object mapEvent(SystemEvent anEvent);
}
