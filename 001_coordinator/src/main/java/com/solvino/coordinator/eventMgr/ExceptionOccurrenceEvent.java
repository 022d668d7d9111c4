package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.CoordinatedObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * ExceptionOccurrenceEvent represents the occurrence of an exception.
 * Includes a stack backtrace of the exception.
 */
public class ExceptionOccurrenceEvent extends DomainEvent {
	/**
	 * Backtrace of the stack at the point where the exception was created.
	 */
	public String backtrace;

	/**
	 * Construct an empty instance.
	 */
	public ExceptionOccurrenceEvent() {
	}

	/**
	 * Construct and return an exceptionOccurred event.
	 * 
	 * @param subj
	 *            com.solvino.coordinator.CoordinatedObject
	 * @param ex
	 *            java.lang.Throwable
	 */
	public ExceptionOccurrenceEvent(CoordinatedObject subj,
	        Throwable ex) {
		super(subj, "exceptionOccurred");

		// The trace is kept only as text. The Throwable itself is not retained, and ex must be
		// non-null.
		StringWriter s = new StringWriter();
		ex.printStackTrace(new PrintWriter(s));
		backtrace = s.toString();
	}

	/**
	 * Return the exception backtrace.
	 */
	public String getBacktrace() {
		return backtrace;
	}
}
