/*
 * Converts coordinator ObjectUpdatedEvents whose subject is a ManagedSystemElement into
 * facet-level ObjectUpdatedFacetEvents, copying the changed field name, new value and timestamp;
 * any other event maps to null.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

/**
 * ObjectUpdatedEventHandler transforms ObjectUpdatedEvents
 * (non-facet-specific) into ObjectUpdatedFacetEvents (facet-specific).
 *
 */
public class ObjectUpdatedEventHandler extends FacetEventHandler {

	public ObjectUpdatedEventHandler() {
	}

	public Object mapEvent( SystemEvent anEvent )
	{
		if (anEvent instanceof ObjectUpdatedEvent ) {
			ObjectUpdatedEvent ouEvent = (ObjectUpdatedEvent) anEvent;
			CoordinatedObject coordObject = ((SystemEvent) ouEvent).getSubject();
			
			if (coordObject instanceof ManagedSystemElement) {
				return new ObjectUpdatedFacetEvent(
													(ManagedSystemElement) coordObject,
													ouEvent.getFieldName(),
													ouEvent.getValue(),
													((SystemEvent) ouEvent).getTimestamp()
												  );
			}
		}
		// Reached when the event is not an update or its subject is not a managed element, so no
		// facet event exists for it.
		return null;
	}

}
