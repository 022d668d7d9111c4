/*
 * Maps a child-added event on a container to facet events naming the associations the UI should
 * refresh. A spare-connection child yields one event for the container's SpareAssociation. A
 * storage-space child yields two: one for its unit under ContainerNodeFacet and one for the
 * container's ArrayMemberAssociation. Any other child yields null.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.AssociationChangedFacetEvent;
import com.welralin.anyware.common.ui.af.facet.IEventHandler;
import com.welralin.anyware.common.ui.af.facet.IFacetEvent;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerSpareConnection;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageUnit;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.transactionMgr.ChildAddedEvent;

class ContainerChildAddedEventHandler implements IEventHandler
{
    public Object mapEvent(SystemEvent anEvent)
    {
        // The cast requires the incoming event to be a ChildAddedEvent whose subject is a
        // Container.
        Object val = ((ChildAddedEvent)anEvent).getValue();
        // The spare check comes first, so a spare connection never reaches the storage-space
        // branch.
        if (val instanceof ContainerSpareConnection)
        {
            Container c = (Container)anEvent.getSubject();
            return new AssociationChangedFacetEvent(
                c,
                com.welralin.anyware.storage.ui.SpareAssociation.class, 
                anEvent.getTimestamp());
        }
        else if (val instanceof StorageSpace)
        {
            StorageUnit disk = ((StorageSpace)val).getUnit();
            Container c = (Container)anEvent.getSubject();
            // An array is returned so that both the member unit's node and the container's member
            // list refresh, each with the original timestamp.
            return new IFacetEvent[]{
                (IFacetEvent)new AssociationChangedFacetEvent(disk, 
                com.welralin.anyware.storage.ui.ContainerNodeFacet.class, 
                anEvent.getTimestamp()),
                (IFacetEvent)new AssociationChangedFacetEvent(
                c,
                com.welralin.anyware.storage.ui.ArrayMemberAssociation.class,
                anEvent.getTimestamp())
			};
        }
        else
			{
            return null;
			}
    }
}
