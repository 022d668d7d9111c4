package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

/**
 * Low level event bundle contents for notice of the beginning
 * of an operation.
 */
public class OperationBegunEvent extends DomainEvent {

	public String operationName;
	public OperationBegunEvent(){
		super();
	}
	public OperationBegunEvent (CoordinatedObject subj, String opName) {
		// The type "operationBegun" selects the template that prints operationName.
		super(subj, "operationBegun");
		operationName = opName;
	}
	public String getOperationName (){
	    return operationName;
	}
}
