/*
 * Models an enclosure's audible alarm as an int state, with ALARM_OFF 0 and ALARM_ON 1, and
 * creates instances through ObjectFactory.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

public class AudibleAlarm extends EnclosureDevice { // This only represents an enclosure's audible alarm.
    
    public static final int   ALARM_OFF = 0;
    public static final int   ALARM_ON = 1;
    public int alarmState;
    static Class audibleAlarmClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no try
     * block.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        } catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    public static AudibleAlarm createAudibleAlarm()
    {
        // The Class is looked up once and cached in audibleAlarmClass; later calls reuse it.
        return (AudibleAlarm) 
            ObjectFactory.createHardwareObject (audibleAlarmClass != null ? audibleAlarmClass : (audibleAlarmClass = loadClass ("com.welralin.anyware.core.AudibleAlarm")));
    }

    
    // Observers and Actors
    public int getAlarmState() {
        return alarmState;
    }
    
    public void setAlarmState(int newAlarmState) {
        // Stores any int, without checking it against ALARM_OFF or ALARM_ON.
        this.alarmState = newAlarmState;
    }
}
