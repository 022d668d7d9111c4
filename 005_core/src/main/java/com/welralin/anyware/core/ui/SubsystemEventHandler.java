/*
 * Turns subsystem events into object-updated facet events. Pause and resume both update the
 * "pauseSubsystem" property, with TRUE and FALSE. The listed battery events update a property
 * named after the event type, with TRUE. Any other event gives null.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.FacetEventHandler;
import com.welralin.anyware.common.ui.af.facet.ObjectUpdatedFacetEvent;
import com.welralin.anyware.core.SubsystemEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

class SubsystemEventHandler extends FacetEventHandler {
	/**
	 * maps an Ensemble event to a facet event 
	 */
	public Object mapEvent(SystemEvent anEvent)
	{
		// Any input that is not a SubsystemEvent, including null, falls through to the null
		// result.
		if(anEvent != null && anEvent instanceof SubsystemEvent)
		{
			SubsystemEvent e = (SubsystemEvent)anEvent;
			if(e.getTypeName().equals("pauseSubsystem"))
			{
				return new ObjectUpdatedFacetEvent((ManagedSystemElement)anEvent.getSubject(), "pauseSubsystem", Boolean.TRUE, anEvent.getTimestamp());
			}else if(e.getTypeName().equals("resumeSubsystem"))
			{
				// Resume reuses the pause property name, so a single boolean shows the paused
				// state.
				return new ObjectUpdatedFacetEvent((ManagedSystemElement)anEvent.getSubject(), "pauseSubsystem", Boolean.FALSE, anEvent.getTimestamp());
			}else if(e.getTypeName().equals("batteryNeedsReconditioning") ||
			         e.getTypeName().equals("batteryUnknownEvent") ||
			         e.getTypeName().equals("batteryDead") ||
			         e.getTypeName().equals("batteryLowImprove") ||
			         e.getTypeName().equals("batteryLowDegrading") ||
			         e.getTypeName().equals("batteryLowDegrading") ||
			         e.getTypeName().equals("batteryGood") ||
			         e.getTypeName().equals("batteryRecondition") ||
			         e.getTypeName().equals("batteryLowRecondition") ||
			         e.getTypeName().equals("batteryGoodRecondition"))
			{
				// The property name is the event's own type name, so each battery condition has
				// its own property.
				return new ObjectUpdatedFacetEvent((ManagedSystemElement)anEvent.getSubject(), e.getTypeName(), Boolean.TRUE, anEvent.getTimestamp());
			}
		}
		return null;
	}
}
