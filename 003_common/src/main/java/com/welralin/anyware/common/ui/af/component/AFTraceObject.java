package com.welralin.anyware.common.ui.af.component;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Trace object for the Application Framework. There is a singleton instance
 * of this class. The trace output is controlled by the global AFTraceObject
 * trace switch.
 */

public class AFTraceObject extends BasicObject {
	/**
	 * One trace switch is shared by every AFTraceObject, so switching it affects all AF tracing.
	 */
	private static TraceSwitch traceSwitch = new TraceSwitch();
	private static AFTraceObject instance = null;

/**
 * Accessor for singleton.
 */
public static AFTraceObject getInstance() {
	// The instance is created on first call.
	if (instance == null) {
		instance = new AFTraceObject();
	}
	return (instance);
}

/**
 * Return the global trace switch for the AFTraceObject object.
 */
public static TraceSwitch getTraceSwitch() {
	return (traceSwitch);
}

/**
 * Trace a message using the shared AFTraceObject trace switch.
 */
public void trace(String aMessage) {
	// Use super's filtering - the global trace switch value
	super.trace(traceSwitch, aMessage);
}
}
