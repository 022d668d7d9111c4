/*
 * Signals a failure while running a test sequence, carrying either a message or a wrapped cause.
 */
package com.solvino.coordinator.tif.tif0;

import com.solvino.coordinator.utilities.CoordinatorException;

/**
 * Execution exception.
 * 
 */
class TestExecutionException extends CoordinatorException 
{
	/** Constructor. */
	public TestExecutionException(String message) 
	{
		super(message); 
	}
	   
	/** Constructor. */
	public TestExecutionException(Throwable t) 
	{ 
		super(t); 
	}
}
