/*
 * Receives uncaught exceptions forwarded by CoordinatorThreadGroup after printing.
 */
package com.solvino.coordinator.taskMgr;

public interface IExceptionListener {
	public void uncaughtException (Thread t, Throwable e);
}
