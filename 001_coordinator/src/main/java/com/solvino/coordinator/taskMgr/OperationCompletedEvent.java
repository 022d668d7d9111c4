/*
 * Base for operation completion events; adds no fields and passes the caller's event type string
 * through to DomainEvent.
 */
package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

/**
 * Superclass for operation completion events.
 */
public class OperationCompletedEvent extends DomainEvent {

	public OperationCompletedEvent() {
		super();
	}
	public OperationCompletedEvent (CoordinatedObject subj, String type) {
		super (subj, type);
	}
}
