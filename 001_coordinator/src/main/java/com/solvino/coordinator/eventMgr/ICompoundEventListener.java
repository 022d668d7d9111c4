package com.solvino.coordinator.eventMgr;

//*************************************************************************
/**
 * An object that can receive CompoundEvents.
 */
public interface ICompoundEventListener extends IEventListener {

	//-----------------------------------------------------------------------
	/**
	 * Accept the specified CompoundEvent.
	 * 
	 * @param event
	 *            com.solvino.coordinator.eventMgr.CompoundEvent
	 */
	public void acceptCompoundEvent(CompoundEvent event);

}
