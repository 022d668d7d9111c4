/*
 * Routes named debug messages to the authentication trace switch when one exists, and otherwise to
 * standard output, but only while debug is set.
 */
package com.welralin.anyware.authentication;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

public class Print extends BasicObject {

    public static boolean debug = false;
    /**
     * Fetched once at class initialization, so a switch that becomes available later is not seen.
     */
    static TraceSwitch traceSwitch = AuthenticationPlugin.getTraceSwitch();

    public void print(String name, String msg) {
	
	if (traceSwitch != null) {
	    trace(traceSwitch, name + ": " + msg);
	} else if (debug) {
	    System.out.println("_" + name + ": " + msg);
	}
    }

    public void printStatic(String name, String msg) {
	if (debug) {
	    System.out.println("!_" + name + ": " + msg);
	}
    }
}
