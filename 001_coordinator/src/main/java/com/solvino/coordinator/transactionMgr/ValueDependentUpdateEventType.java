package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.eventMgr.SystemEvent;

import java.util.Hashtable;

/** Defines an update event type whose events are refined to a subtype
    chosen by the value carried in the update event. */

public
class ValueDependentUpdateEventType extends EventType
{
    /** Create a new event type with the given information. */

    public ValueDependentUpdateEventType(String typeName, Class newOwner, String supertypeName)
    {
        super(typeName, newOwner, supertypeName);
    }


    /** Storage of each of the value->subtypes that were created. */

    private Hashtable               subtypes = new Hashtable();

    /** Adds a new subtype of this update event to the list of subtypes
        created.
       <P>
        Example:
    <pre>
      parentEvent.addSubtype(
            aNode,
            new ValueDependentUpdateEventType(
                    "notifiedOfNode",
                    ObjectUpdatedEvent.class,
                    "ObjectUpdatedEvent.ParentNotificationType"));
    </pre>
        The new EventType's supertype is set to be <var>this</var>. */

    public ValueDependentUpdateEventType addSubtype(Object aValue, EventType aSubtype)
    {
        // Hashtable rejects null keys and values with NullPointerException. An equal value
        // replaces its earlier subtype.
        subtypes.put(aValue, aSubtype);
        // Relinks the subtype to this type even if it had another supertype. Returning this allows
        // chained addSubtype calls.
        aSubtype.supertype = this;

        return this;
    }


    /** Refines the event to another event type given that the value
        carried by the event matches one of the values of the subtypes
        previously defined. */

    public void refineEvent(SystemEvent anEvent)
    {
        // Any event that is not an ObjectUpdatedEvent fails here with ClassCastException.
        ObjectUpdatedEvent anUpdateEvent = (ObjectUpdatedEvent) anEvent;
        // The lookup uses the value's equals and hashCode; a null value throws
        // NullPointerException from Hashtable.
        EventType mySubtype = (EventType) subtypes.get(anUpdateEvent.value);

        // With no matching subtype, the event keeps its current type.
        if (mySubtype != null)
        {
            anUpdateEvent.setType(mySubtype);
        }
    }
}
