/*
 * Pairs an event type with a subject class for use as a map key. Equality compares both parts by
 * reference, and the hash adds the event type name's hash to the class hash, with null parts
 * adding nothing.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.eventMgr.EventType;

/**
Key combining an event type and a subject class.
*/
class EventKey
{
    EventType eventType = null;
    Class subjectClass = null;

    public EventKey(EventType anEventType, Class aSubjectClass)
    {
        eventType = anEventType;
        subjectClass = aSubjectClass;
    }

    public boolean equals(Object anEventKey)
    {
        // Expects another EventKey, and matches only when it holds the very same objects.
        return eventType == ( (EventKey)anEventKey ).getEventType() &&
            subjectClass == ( (EventKey)anEventKey ).getSubjectClass();
    }

    public EventType getEventType()
    {
        return eventType;
    }

    public Class getSubjectClass()
    {
        return subjectClass;
    }

    public int hashCode()
    {
        int hashcode = 0;
        if ( eventType != null )
            hashcode += eventType.getName().hashCode();
        if ( subjectClass != null )
            hashcode += subjectClass.hashCode();

        return hashcode;
    }

}
