package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.ChildAddedEvent;
import com.solvino.coordinator.transactionMgr.ChildRemovedEvent;

/**
 * The <code>FacetEventHandler</code> is the default implementation of
 * the {@link IEventHandler} interface. Its <code>mapEvent</code> method
 * maps no events; subclasses override {@link #mapEvent(SystemEvent)}
 * to convert system events into facet events.
 */
public class FacetEventHandler implements IEventHandler
{

    /**
     * A useful constant equivalent to <code>new IFacetEvent[0]</code>
     */
    public static final IFacetEvent[] NO_MAPPINGS =
        new IFacetEvent[0];

    /**
     * Utility method for typical search for a child element from a common
     * kind of event.
     *
     * @param anEvent  - The event to search.
     *
     * @return the child element that the event refers to, if found.
     *         Otherwise <code>null</code> is returned.
     *
     */
    public static ManagedSystemElement getChildElement(
            SystemEvent anEvent)
    {
        // A null anEvent fails both instanceof tests and yields null.
        if (anEvent instanceof ChildAddedEvent)
        {
            // The event's value is cast to ManagedSystemElement, so a child event carrying any
            // other value type throws ClassCastException.
            return (ManagedSystemElement)
                ((ChildAddedEvent)anEvent).getValue();
        }
        else if (anEvent instanceof ChildRemovedEvent)
        {
            return (ManagedSystemElement)
                ((ChildRemovedEvent)anEvent).getValue();
        }
        else
        {
            // Returned for any event other than a ChildAddedEvent or ChildRemovedEvent, including
            // null.
            return null;
        }
    }

    /**
     * Convert the specified system event to facet event(s) that can be
     * fired using {@link IElementFacet#fireFacetEvent}. This default
     * implementation maps nothing and returns <code>null</code>.
     * <p>
     *
     * @param e The event to map.
     * @return The facet event(s) that can be fired into the event thread
     * using {@link IElementFacet#fireFacetEvent}.
     *
     */
    public Object mapEvent(SystemEvent e)
    {
        // This method intentionally left blank!
        return null;
    }

}
