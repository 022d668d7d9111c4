/*
 * Writes labelled diagnostic messages: print sends "label: msg" to the notification trace switch
 * when one exists, and both methods echo to standard output only when debug is set, which the
 * static block turns on for the user name notifydebug.
 */
package com.welralin.anyware.notification;

import com.welralin.anyware.notification.email.NotificationPlugin;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Notify Print </p>
 * See for "debug" flag, for "magic" tracing
 */
public class NotifyPrint extends BasicObject {

	public static boolean debug = false;
	static TraceSwitch traceSwitch = NotificationPlugin.getTraceSwitch();
	
	static {
		String userName = System.getProperty("user.name");
		if (userName.equalsIgnoreCase("notifydebug")) {            	
			debug = true;
		}
		
	}
	public void print(String label, String msg) {
		if (traceSwitch != null) {
			trace(traceSwitch, label+": "+msg);
		}
		if (debug)  {
			// The "_" prefix here and "!_" in printStatic tell the two methods' console output
			// apart.
			System.out.println("_"+label+": "+msg);
		}		
	}	

	 public void printStatic (String label,String msg) {
		if (debug)  {
			System.out.println("!_"+label+": "+msg);
		}
	 }
}
