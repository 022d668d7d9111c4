/*
 * Converts a system event about a changed RAID subsystem association into facet events, chosen by
 * the kind of child element involved. A pool spare connection gives a spare-association event for
 * the subsystem. If the subsystem reports containers, it also gives one such event per container,
 * and all of them are returned together as an array. A virtual disk unit gives a single
 * container-node-facet event for the subsystem. The two association classes are loaded by name on
 * first use and cached in static fields.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.AssociationChangedFacetEvent;
import com.welralin.anyware.common.ui.af.facet.FacetEventHandler;
import com.welralin.anyware.common.ui.af.facet.IFacetEvent;
import com.welralin.anyware.core.Subsystem;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.PoolSpareConnection;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.VirtualDiskUnit;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Iterator;

/**
 * Maps association changes of a RAID subsystem (pool spares and
 * virtual disk units) to facet events.
 */
class RaidSubsystemAssocChangeEventHandler extends FacetEventHandler {

    static Class spareAssociationClass;
    static Class containerNodeFacetClass;

    /**
     * Turns a missing class into an unchecked Error, so mapEvent needs no throws clause and a bad
     * name fails loudly instead of yielding null.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Object mapEvent(SystemEvent anEvent) {

        final ManagedSystemElement childElement = getChildElement(anEvent);

        if (childElement instanceof PoolSpareConnection) {
            // The subject is cast to RaidSubsystem here and to Subsystem below, so a subject of
            // any other type throws ClassCastException.
            IdentitySet containers = ((RaidSubsystem)anEvent.getSubject()).getContainers();         
            if (containers == null) { 
                return new AssociationChangedFacetEvent((Subsystem) anEvent.getSubject(), 
                    spareAssociationClass != null ? spareAssociationClass : (spareAssociationClass = classForName("com.welralin.anyware.storage.ui.SpareAssociation")),
                    anEvent.getTimestamp());
            } else {
                // One event for the subsystem, plus one per container
                int containerCount = ((BasicCollection)containers).size();
                // Slot 0 holds the subsystem's own event, so the array is one longer than the
                // container count; for example, 3 containers give 4 events at indices 0 to 3.
                IFacetEvent[] facetEventList = new IFacetEvent[containerCount + 1];
                facetEventList[0] = new AssociationChangedFacetEvent((Subsystem) anEvent.getSubject(), 
                    spareAssociationClass != null ? spareAssociationClass : (spareAssociationClass = classForName("com.welralin.anyware.storage.ui.SpareAssociation")),
                    anEvent.getTimestamp());
                Iterator iter  = containers.iterator();
                int i = 1;
                while (iter.hasNext()) {
                    Container container = (Container) iter.next();
                    // The fill relies on the iterator yielding exactly size() elements, each a
                    // Container.
                    facetEventList[i] = new AssociationChangedFacetEvent(container,
                        spareAssociationClass != null ? spareAssociationClass : (spareAssociationClass = classForName("com.welralin.anyware.storage.ui.SpareAssociation")),
                        anEvent.getTimestamp());
                    i++;
                }
                return facetEventList;
            }

        }

        if (childElement instanceof VirtualDiskUnit) {
            return new AssociationChangedFacetEvent((Subsystem) anEvent.getSubject(), 
                containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")), 
                anEvent.getTimestamp());
        }

        // Null means the event maps to no facet event, as for any child element that is neither a
        // spare connection nor a virtual disk unit.
        return null;
    }
}
