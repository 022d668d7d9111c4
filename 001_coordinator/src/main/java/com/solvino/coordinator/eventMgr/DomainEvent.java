package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.CoordinatedObject;

/**
 * A user defined event type.  This event represents some action in the system that
 * users may want to keep track of.
 * 
 */

public abstract class DomainEvent extends SystemEvent {
	
	/**
	 * Default, no-argument constructor.
	 */
	public DomainEvent() {}
	
	/**
	 * Construct a DomainEvent with the given Ensemble Coordinated Object
	 * and type name.
	 * 
	 * @param subj origin object associated with the event
	 * @param type type name for the given DomainEvent
	 */
	public DomainEvent(CoordinatedObject subj, String type) { super(subj, type); }
}
