package com.solvino.coordinator.eventMgr;

/**
 * An object that can receive SystemEvents.
 */
public interface IEventListener {

	/**
	 * Accept the specified SystemEvent.
	 * 
	 * @param event
	 *            com.solvino.coordinator.eventMgr.SystemEvent
	 */
	public void acceptEvent(SystemEvent event);

}
