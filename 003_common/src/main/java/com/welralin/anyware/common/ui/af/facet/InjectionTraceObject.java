package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Singleton wrapper around BasicObject that provides a trace method
 * writing to the injection trace switch.
 */
public class InjectionTraceObject extends BasicObject{

	/**
	 * Created on the first call; every later call returns that same object.
	 */
	public static InjectionTraceObject getInstance() { 
		if (instance == null){ 
			instance = new InjectionTraceObject(); 
		} 
		return instance; 
	} 
	public static TraceSwitch getTraceSwitch() { 
		return injectionTraceSwitch; 
	} 
	public void trace(String aMessage) { 
		// Always passes the shared injectionTraceSwitch, so all callers of trace write through one
		// switch.
		super.trace(injectionTraceSwitch, aMessage); 
	} 
	
	public static TraceSwitch injectionTraceSwitch = new TraceSwitch();
	private static InjectionTraceObject instance = null; 
}
