package com.welralin.anyware.notification.ui;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Convenience class for tracing or debug printing.
 */
public class Print extends BasicObject
{
		/**
		 * Debug output is switched on in the static block only when user.name equals "dev00000",
		 * ignoring case. Otherwise messages go only to the trace switch.
		 */
		public static boolean debug = false;
		static TraceSwitch traceSwitch = new TraceSwitch();

		static {
				String userName = System.getProperty("user.name");
				if (userName.equalsIgnoreCase("dev00000")) debug = true;
		}

		/**
		 * Outputs a trace message or a debug string.
		 */
		public void print(String label, String msg) {
				if (traceSwitch != null) trace(traceSwitch, label + ": " + msg);
				// Debug lines from print start with "_". Lines from printStatic start with "!_"
				// and are not traced.
				if (debug)               System.out.println("_" + label + ": " + msg);
		}

		/**
		 * Outputs a debug string.
		 */
		public void printStatic(String label, String msg) {
				if (debug)               System.out.println("!_" + label + ": " + msg);
		}
}
