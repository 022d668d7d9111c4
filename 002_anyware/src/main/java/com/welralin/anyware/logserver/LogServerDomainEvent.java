package com.welralin.anyware.logserver;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

/**
 * Log-server event type; both constructors only delegate to DomainEvent unchanged.
 */
public class LogServerDomainEvent extends DomainEvent {


	/**
	 * constructs a DomainEvent
	 */
	public LogServerDomainEvent() {
		super();
	}


	/**
	 * constructs a DomainEvent with a name
	 */
	public LogServerDomainEvent(CoordinatedObject aSubject, String aName) {
		super(aSubject, aName);
	}


}
