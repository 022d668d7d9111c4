/*
 * Gives event code one lazily created shared instance whose trace method writes through a single
 * static TraceSwitch. Any switch setting made through getTraceSwitch therefore governs every
 * message traced here.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
Singleton used by event support to trace through a shared trace switch.
*/
public class EventTraceObject
    extends BasicObject
{

    public static EventTraceObject getInstance()
    {
        // Created on the first call and reused afterwards.
        if ( instance == null )
            instance = new EventTraceObject();
        return instance;
    }

    public static TraceSwitch getTraceSwitch()
    {
        return eventTraceSwitch;
    }

    public void trace(String aMessage)
    {
        super.trace(eventTraceSwitch, aMessage);
    }


    public static TraceSwitch eventTraceSwitch = new TraceSwitch();

    private static EventTraceObject instance = null;
}
