/*
 * Turns a task progress system event into an ObjectUpdatedFacetEvent that reports the percent
 * complete as the "taskProgress" property of the event's subject element, keeping the original
 * event's timestamp.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetEventHandler;
import com.welralin.anyware.common.ui.af.facet.ObjectUpdatedFacetEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.taskMgr.ProgressIndicationEvent;

// =======================================================================//
/**
* <b>ProgressIndicationEventHandler</b>
* <p>
* 
* <p> Description:
* Converts progress indication events to ObjectUpdatedFacetEvent
* when tasks' progresses are updated.
* </p>
*/
// =======================================================================//
class ProgressIndicationEventHandler extends FacetEventHandler
{
	public Object mapEvent(SystemEvent aEvent)
	{
		// A null event produces no facet event.
		if (aEvent == null)
		{
			return null;
		}
		else
		{
			EventTraceObject.getInstance().trace("Calling progress indication event handler for " + aEvent.getSubject());
			// Any SystemEvent that is not a ProgressIndicationEvent throws ClassCastException
			// here, and the subject must be a ManagedSystemElement.
			ProgressIndicationEvent progressIndicationEvent = (ProgressIndicationEvent) aEvent;
			return new ObjectUpdatedFacetEvent(
				((ManagedSystemElement) progressIndicationEvent.getSubject()), "taskProgress", 
				new Integer(progressIndicationEvent.getPercentComplete()),
				((SystemEvent) progressIndicationEvent).getTimestamp());
		}
	}
}
