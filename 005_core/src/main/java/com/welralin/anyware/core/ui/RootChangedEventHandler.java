/*
 * Maps any system event to a RootChangedFacetEvent.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.IEventHandler;
import com.solvino.coordinator.eventMgr.SystemEvent;

// =======================================================================
/**
 * <b>RootChangedEventHandler </b>
 * Maps system events to RootChangedFacetEvent.
 */
// =======================================================================
class RootChangedEventHandler implements IEventHandler
{
	public Object mapEvent(SystemEvent aEvent)
	{
		// Only the timestamp is taken from the event; its subject and other data are not used.
		return new RootChangedFacetEvent(aEvent.getTimestamp());
	}
}
