/*
 * Turns association-change events on a hard disk into facet events. When the changed child is a
 * container spare or pool spare connection, it returns two events: one marking the disk updated
 * under "spare", and one saying its SpareForAssociation changed. For any other child element it
 * returns null.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.AssociationChangedFacetEvent;
import com.welralin.anyware.common.ui.af.facet.FacetEventHandler;
import com.welralin.anyware.common.ui.af.facet.IFacetEvent;
import com.welralin.anyware.common.ui.af.facet.ObjectUpdatedFacetEvent;
import com.welralin.anyware.storage.ContainerSpareConnection;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.PoolSpareConnection;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

class HardDiskAssocChangeEventHandler extends FacetEventHandler
{
		
	public Object mapEvent(SystemEvent anEvent) {
		HardDiskUnit disk = (HardDiskUnit)anEvent.getSubject();

		// Get the child element.
		ManagedSystemElement childElement = getChildElement(anEvent);

		Object newEvent = null;
		
		// The subject is cast to HardDiskUnit before this check, so a different subject throws
		// even when no event would be produced.
		if ( (childElement instanceof ContainerSpareConnection) ||
			 (childElement instanceof PoolSpareConnection) ) {
			// the object has changed ...
			ObjectUpdatedFacetEvent updatedEvent =
				new ObjectUpdatedFacetEvent( disk,
											 "spare",
											 null,
											 anEvent.getTimestamp());
			// and the association
			AssociationChangedFacetEvent associationEvent =
				new AssociationChangedFacetEvent(disk,
												 SpareForAssociation.class,
												 anEvent.getTimestamp());
			// Both events carry the source event's timestamp, and the update comes first in the
			// array.
			newEvent = new IFacetEvent[] { updatedEvent, associationEvent };
		}
		
		// Null when the child is not a spare connection.
		return(newEvent);
	}

}
