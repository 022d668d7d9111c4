/*
 * Turns a completed "containerAdded" operation into a ChildAddedFacetEvent. It follows the
 * container to its storage unit, then to that unit's subsystem, and reports the container as a new
 * child of that subsystem with the original timestamp. Any other event, or a null anywhere along
 * that chain, maps to null.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.ChildAddedFacetEvent;
import com.welralin.anyware.common.ui.af.facet.IEventHandler;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.VirtualDiskUnit;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.taskMgr.OperationCompletedEvent;

class ContainerAddedEventHandler implements IEventHandler
{
    public Object mapEvent(SystemEvent anEvent)
    {
        // Only OperationCompletedEvent instances are mapped; every other SystemEvent falls through
        // to the final null.
        if (anEvent instanceof OperationCompletedEvent)
        {
            // Make sure its the right type of event
            if (!anEvent.getType().equals((Object)"containerAdded"))
            {
                return null;
            }
            
            // create a ChildAddedFacetEvent for the container's subsystem
            Container c = (Container)anEvent.getSubject();
            if (c == null)
                return null;
            // The container is cast to StorageSpace to reach its unit, and that unit is cast to
            // VirtualDiskUnit; a null unit stops the mapping.
            VirtualDiskUnit diskUnit = 
            	(VirtualDiskUnit)(((StorageSpace)c).getUnit());
            if ( diskUnit == null)
            	return null;

            ManagedSystemElement sub = diskUnit.getSubsystem();
            if (sub == null)
                return null;

            // The subsystem is the parent and the container is the added child.
            return new ChildAddedFacetEvent(
                sub, 
                c, 
                anEvent.getTimestamp());
        }
        return null;
    }
}
