package com.solvino.coordinator.eventMgr;

/**
 * An object that generates events. Allows listener objects to connect to and
 * disconnect from itself.
 */
public interface IEventSource {

	/**
	 * Connect the specified IEventListener.
	 * 
	 * @param listener
	 *            com.solvino.coordinator.eventMgr.IEventListener
	 */
	public void connect(com.solvino.coordinator.eventMgr.IEventListener listener);

	/**
	 * Disconnect the specified IEventListener.
	 * 
	 * @param listener
	 *            com.solvino.coordinator.eventMgr.IEventListener
	 */
	public void disconnect(com.solvino.coordinator.eventMgr.IEventListener listener);

}
