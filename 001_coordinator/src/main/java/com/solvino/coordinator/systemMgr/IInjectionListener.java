package com.solvino.coordinator.systemMgr;

/**
 * A listener which notifies the implementor when injection starts and
 * finishes.
 */
public interface IInjectionListener {
	/**
	 * Paired with injectionStarted; signals that the injection has finished.
	 */
	void injectionFinished();
	/**
	 * Signals the start of an injection before any finish notice.
	 */
	void injectionStarted();
}
