package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.ChildRemovedFacetEvent;
import com.welralin.anyware.common.ui.af.facet.IEventHandler;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.VirtualDiskUnit;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.taskMgr.OperationCompletedEvent;

/**
 * Map a "containerRemoved" (OperationComplete) event to a ChildRemovedFacetEvent
 * for the child's subsystem.
 */
class ContainerRemovedEventHandler implements IEventHandler
{

    /**
     * Convert an event into a ChildRemovedFacetEvent.
     */
    public Object mapEvent(SystemEvent anEvent)
    {
        // The parameter is already a SystemEvent, so this cast never fails.
        SystemEvent event = anEvent;

        // Discard all events but the operation completed events of type
        // "containerRemoved".
        if ((event instanceof OperationCompletedEvent &&
                (event.getType()).equals("containerRemoved")) == false)
        {
            // Null means this event produces no facet event. Every early return below follows the
            // same rule.
            return null;
        }

        // Get the container (child being removed).
        Container childContainer = (Container)event.getSubject();
        // A completed event with no subject produces nothing.
        if (childContainer == null)
        {
            return null;
        }

        // Get subject's (container) parent.
        VirtualDiskUnit parentUnit = (VirtualDiskUnit)
            ((StorageSpace)childContainer).getUnit();
        // The subject must be both a Container and a StorageSpace, or the casts throw
        // ClassCastException. A container with no unit yields no event.
        if (parentUnit == null)
        {
            return null;
        }

        // Get the unit's subsystem.
        ManagedSystemElement subsystemFacet =
            (ManagedSystemElement)parentUnit.getSubsystem();
        if (subsystemFacet == null)
        {
            // With no subsystem there is no parent to notify.
            return null;
        }

        // Notify parent (controller) that a child (container) is removed.
        return new ChildRemovedFacetEvent(
                subsystemFacet, childContainer, event.getTimestamp());
    }
}
