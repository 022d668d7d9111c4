/*
 * Maps a coordinator ChildRemovedEvent to a ChildRemovedFacetEvent through mapEvent, keeping the
 * subject, the removed child and the timestamp. Every other input yields null, so callers must
 * treat null as meaning no facet event.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.ChildRemovedEvent;

/*** Class: ChildRemovedEventHandler ********************************************************************************/

/**
 * Handles ChildRemovedEvents deliverd by the TransactionMgr.
 *
 * @see      ::TransactionMgr::ChildRemovedEvent
 */
public class ChildRemovedEventHandler extends FacetEventHandler {

/*** Method: mapEvent *********************************************************************************************/

public Object mapEvent(SystemEvent anEvent) {
    // Checking the type first makes the cast to ChildRemovedEvent below safe; every other
    // SystemEvent falls through to the final null.
    if (anEvent instanceof ChildRemovedEvent) {
        CoordinatedObject subject = anEvent.getSubject();
        Object childElement = ((ChildRemovedEvent)anEvent).getValue();
        // A subject or value of any other type, including null, fails instanceof and gives null
        // rather than a ClassCastException.
        if (subject instanceof ManagedSystemElement && childElement instanceof ManagedSystemElement)
          return new ChildRemovedFacetEvent((ManagedSystemElement)subject,
                                            (ManagedSystemElement)childElement,
                                             anEvent.getTimestamp());
        else
            return null;
    } else
        return null;
}

}
