/*
 * Writes labelled diagnostic messages. print passes each one to the shared trace switch and, while
 * debug is on, also to standard output; printStatic writes to standard output only, and only while
 * debug is on. debug turns on when the class loads if the user name is devdebug, ignoring case.
 */
package com.welralin.anyware.administrator.ui;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

public class Print extends BasicObject
{
    public static boolean debug = false;

    static TraceSwitch traceSwitch = new TraceSwitch();
	
    static
    {
	String userName = System.getProperty("user.name");
		
        if (userName.equalsIgnoreCase("devdebug"))
        {
            debug = true;
            System.out.println("ADMINISTRATOR PRINT: DEBUG is turned ON");
        }
    }

    public void print(String label, String msg)
    {
	if(traceSwitch != null) {
            trace(traceSwitch, label + ": " + msg);
	}
        if(debug) 
            System.out.println("_" + label  + ": " + msg);        
    }
    
    public void printStatic(String label, String msg)
    {
        if(debug) 
            System.out.println("!_" + label  + ": " + msg);        
    }
}
