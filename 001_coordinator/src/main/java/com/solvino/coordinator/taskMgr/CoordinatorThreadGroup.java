/*
 * Thread group that reports uncaught exceptions: ThreadDeath is ignored, and anything else is
 * printed to System.out, again to the given stream if non-null, then passed to the listener if
 * set.
 */
package com.solvino.coordinator.taskMgr;

import java.io.PrintStream;

public class CoordinatorThreadGroup extends ThreadGroup {
	protected PrintStream standardOut;
	protected IExceptionListener listener;

	public CoordinatorThreadGroup (String name, PrintStream standardOut) {
		super (name);
		this.standardOut = standardOut;
	}
	public void setExceptionListener (IExceptionListener listener) {
		this.listener = listener;
	}
	public void uncaughtException (Thread t, Throwable e) {
		if (!(e instanceof ThreadDeath)) {
			e.printStackTrace (System.out);
			if (standardOut != null) {
				e.printStackTrace (standardOut);
			}
			if (listener != null) {
				listener.uncaughtException (t, e);
			}
		}
	}
}
