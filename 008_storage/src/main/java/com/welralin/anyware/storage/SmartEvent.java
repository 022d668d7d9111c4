/*
 * An event that adds nothing to DomainEvent: the second constructor hands its subject and type
 * name straight to the superclass.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

public class SmartEvent extends DomainEvent 
{   
	public SmartEvent() {
	}

	public SmartEvent(CoordinatedObject subject, java.lang.String typeName) {
		super(subject, typeName);
	}
}
