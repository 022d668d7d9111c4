/*
 * Routes administrator trace messages through one shared TraceSwitch, reached by callers through a
 * single lazily created instance.
 */
package com.welralin.anyware.administrator.ui;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

public class AdministratorTraceObject extends BasicObject
{
	/**
	 * Static, so every trace from this class is gated by the same switch, which callers can adjust
	 * through getTraceSwitch.
	 */
	private static TraceSwitch	traceSwitch	= new TraceSwitch();
	private static AdministratorTraceObject	instance	= null;
		
	public static AdministratorTraceObject getInstance()
	{
		if ( instance == null )
			instance = new AdministratorTraceObject();

		return instance;
	}
	public static TraceSwitch getTraceSwitch()
	{
		return traceSwitch;
	}

	public void trace(String aMessage)
	{
		super.trace( traceSwitch, aMessage );
	}
}
