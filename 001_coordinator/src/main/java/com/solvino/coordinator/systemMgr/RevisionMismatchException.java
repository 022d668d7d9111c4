/*
 * Runtime exception signalling a revision mismatch, with a default or caller-given message.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

public class RevisionMismatchException extends CoordinatorRuntimeException {

	public RevisionMismatchException() {
		super("revision mismatch");
	}
	
	public RevisionMismatchException(String message) {
		super(message);
	}
	
}
