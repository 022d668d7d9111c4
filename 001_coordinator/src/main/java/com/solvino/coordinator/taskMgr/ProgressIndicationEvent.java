package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

/**
 * Low level event bundle contents for a progress
 * indicator.
 */
public class ProgressIndicationEvent extends DomainEvent {

	/** Indicates percent completed so far */
	public int percentComplete;

	public ProgressIndicationEvent() {
		super();
	}

	/**
	 * pc is stored unchecked; the template prints it before "%", e.g. 40 shows "40% done".
	 */
	public ProgressIndicationEvent (CoordinatedObject task, int pc) {
		super (task, "progressIndication");
		percentComplete = pc;
	}
	public int getPercentComplete() {
		return percentComplete;
	}

	/**
	 * Always true for progress reports.
	 */
	public boolean isIdempotent() {
		return true;
	}
}
