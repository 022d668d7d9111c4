package com.solvino.coordinator.systemMgr;

/**
 * The interface implemented by elements of the system model that maintain
 * status information.
 */
public interface IManagedSystemElementStatus {
	/**
	 * Returns the availability of the system element.
	 * 
	 * @return the numeric availability code
	 */
	public abstract int getAvailability();
	/**
	 * Returns the cause description.
	 * 
	 * @return a detailed cause description
	 */
	public abstract String getCauseDescription();
	/**
	 * Returns the cause timestamp as a formatted date string.
	 * 
	 * @return a formatted date string
	 */
	public abstract String getCauseTimestamp();
	/**
	 * Returns the cause timestamp as a long.
	 * 
	 * @return the timestamp value of the most recent state change
	 */
	public abstract long getCauseTimestampLong();
	/**
	 * Returns the status description.
	 * 
	 * @return a detailed status description
	 */
	public abstract String getStatusDescription();
	/**
	 * Returns the key value of the status.
	 * 
	 * @return the status constants
	 */
	public abstract String getStatusKey();
}
