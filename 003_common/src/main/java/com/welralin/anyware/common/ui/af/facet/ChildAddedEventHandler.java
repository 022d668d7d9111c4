/*
 * Turns a coordinator ChildAddedEvent into a ChildAddedFacetEvent for the facet system through
 * mapEvent. Any other event, or one whose subject or child is not a ManagedSystemElement, maps to
 * null.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.ChildAddedEvent;

/*** Class: ChildAddedEventHandler ********************************************************************************/

/**
 * Handles ChildAddedEvents deliverd by the TransactionMgr.
 *
 * @see      ::TransactionMgr::ChildAddedEvent
 */
public class ChildAddedEventHandler extends FacetEventHandler {

/*** Method: mapEvent *********************************************************************************************/

public Object mapEvent(SystemEvent anEvent) {
    // The type check here is what makes the cast used to read the added child through getValue
    // safe.
    if (anEvent instanceof ChildAddedEvent) {
        CoordinatedObject subject = anEvent.getSubject();
        Object childElement = ((ChildAddedEvent)anEvent).getValue();
        // Both ends must be ManagedSystemElements because the facet event's constructor takes that
        // type, and the source event's timestamp is carried over unchanged.
        if (subject instanceof ManagedSystemElement && childElement instanceof ManagedSystemElement)
          return new ChildAddedFacetEvent((ManagedSystemElement)subject,
                                          (ManagedSystemElement)childElement,
                                           anEvent.getTimestamp());
        else
            return null;
    } else
        return null;
}

}
