package com.welralin.anyware.notification;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Notification Trace Object
 * provides class-level access to a trace switch to all of the notification classes.
 */
public class NotificationTraceObject extends BasicObject
{

    /**
     * One switch shared by all notification classes, so turning it on or off affects tracing in
     * all of them.
     */
    private static TraceSwitch traceSwitch = new TraceSwitch();

    private static NotificationTraceObject instance = null;

    public static NotificationTraceObject getInstance() {
        // Created on first use; later calls return the same object.
        if (instance == null) {
            instance = new NotificationTraceObject();
        }
        return instance;
    }


    /**
     * Get TraceSwitch
     * @return Trace Switch
     */
    public static TraceSwitch getTraceSwitch() {
        return traceSwitch;
    }


    /**
     * Tracing method
     * @param aMessage Message String
     */
    public void trace(String aMessage) {
        // Always traces against the shared static switch.
        super.trace(traceSwitch, aMessage);
    }
}
