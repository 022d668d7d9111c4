/*
 * Shared constants for task priorities, interval units and the names of tasks in progress, for
 * classes that implement or reference the interface.
 */
package com.welralin.anyware.core;

/**
* This interface defines the default task priorities, task intervals and task names.
*
*/
public interface ITaskDefinitions
{

	/**
	 * Task Priority constants.
	 */
	public static final int	TASK_PRIORITY_0 	= 0;
	public static final int	TASK_PRIORITY_1 	= 1;
	public static final int	TASK_PRIORITY_2 	= 2;
	public static final int	TASK_PRIORITY_3 	= 3;
	public static final int	TASK_PRIORITY_4 	= 4;
	public static final int	TASK_PRIORITY_5 	= 5;
	public static final int	TASK_PRIORITY_6 	= 6;
	public static final int	TASK_PRIORITY_7 	= 7;
	public static final int	TASK_PRIORITY_8 	= 8;
	public static final int	TASK_PRIORITY_9 	= 9;

	/**
	 * Higher numbers mean higher priority here: HIGH is 9, LOW is 0 and LMEDIUM is 4, the reverse
	 * of ExternalTask, where HIGH is 0.
	 */
	public static final int	TASK_PRIORITY_HIGH 	= TASK_PRIORITY_9;
	public static final int	TASK_PRIORITY_LOW 	= TASK_PRIORITY_0;
	public static final int	TASK_PRIORITY_LMEDIUM = TASK_PRIORITY_4;

	/**
	 * Task interval unit constants.
	 */
	public static final int TASK_INTERVAL_MILLISECONDS = 1;

	public static final int TASK_INTERVAL_SECONDS = 2;

	public static final int TASK_INTERVAL_MINUTES = 3;

	public static final int TASK_INTERVAL_HOURS = 4;

	public static final int TASK_INTERVAL_DAYS = 5;

	public static final String Initialize	= "Initializing";
	public static final String Reconstruct	= "Reconstructing";
	public static final String Verify		= "Verifying";
	public static final String Format		= "Formatting";
	public static final String Expand		= "Expanding";
	public static final String Morph		= "Morphing";
}
