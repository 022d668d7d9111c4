/*
 * Prints debug messages to a trace switch and, when the static debug flag is set, also to standard
 * output with a leading underscore. printStatic traces through the instance stored by the copying
 * constructor, so that constructor must run before static tracing produces output.
 */
package com.welralin.anyware.logserver.ui;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

public class Print extends BasicObject {
    public static transient boolean debug = false;
    static transient TraceSwitch traceSwitch = new TraceSwitch();
    static transient Print localRef;
//--------------------------------------------------------------------------------
    static {
    	// debug/trace global switch "soft" trace
		String userName=System.getProperty("user.name");
		// The user name is compared without regard to case against a fixed name, and any other
		// user starts with debug off.
		if(userName.equalsIgnoreCase("str99999")) {
		    debug=true;
		    System.out.println("EVENT/LOG VIEWER: DEBUG is turned " + "ON");
		}
    }
//--------------------------------------------------------------------------------
    public Print() {
    }
//--------------------------------------------------------------------------------
    public Print(Print aPrintRef) {
    	// localRef is static, so each call replaces the instance that printStatic uses for every
    	// caller.
    	localRef = aPrintRef;
    }
//--------------------------------------------------------------------------------
	 public void print(String who, String aStr) {
		if (traceSwitch != null)
		    trace(traceSwitch, who + ": " + aStr);
		if(debug)
		    System.out.println("_" + who + ": " + aStr);
	 }
//--------------------------------------------------------------------------------
	 public static void printStatic(String who, String aStr) {
		// While localRef is null, trace output is skipped, but console output still depends only
		// on debug.
		if (traceSwitch != null && localRef != null)
		    localRef.trace(traceSwitch, who + ": " + aStr);
		if(debug)
		    System.out.println("_" + who + ": " + aStr);
	 }
}
