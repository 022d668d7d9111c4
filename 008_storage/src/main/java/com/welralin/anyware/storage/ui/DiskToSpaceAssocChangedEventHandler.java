package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.AssociationChangedFacetEvent;
import com.welralin.anyware.common.ui.af.facet.FacetEventHandler;
import com.welralin.anyware.common.ui.af.facet.IFacetEvent;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageUnit;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

/**
  DiskToSpaceAssocChangedEventHandler

  Maps association changes of a storage space onto its storage unit.

 */
class DiskToSpaceAssocChangedEventHandler extends FacetEventHandler {

// System event handling methods

  /**
   Map a system event into an array of facet events which represent the equivalent facet events.

   This routine should be overridden in facets which  must handle events in which a particular
   Association* classifed instance and not the instance's subject is the subject of the
   system event.

   In performing the mapping, two policies should be followed:

   1. If the facet event type produced by this method already exists as a member of the system event
      supplied to this method, the suppied system event should itself be returned instead of a new
      versuion of a system event.

   2. If a given system event maps onto multiple facet events, return an array facet events.
    @param anEvent Anyware system event (as opposed to a facet event)
    @return Object an array with no null entries that can be posted to the facet manager or
            null if no mapping can be made
   */
    public Object mapEvent(SystemEvent anEvent) {
    // The child element decides whether this event is mapped, but the disk is taken from the
    // event's subject.
    ManagedSystemElement childElement = FacetEventHandler.getChildElement(anEvent);
    StorageUnit disk;

// Our mapping: If the subject of the event is a StorageSpace, then event is mapped
// into the same event, except that it signifies the subject is a StorageUnit

// Our policy: convert StorageSpace events into StorageUnit events destined for
// SpaceNodeFacet and ContainerNodeFacet
    if ( childElement instanceof StorageSpace) {
        // Make sure the space has a disk
        disk = ((StorageSpace)anEvent.getSubject()).getUnit();
        // A space with no unit has no disk to map onto, so no events are produced.
        if ( disk == null )
         return null;
        // One space change becomes two events on the disk, one for SpaceNodeFacet and one for
        // ContainerNodeFacet, both with the original timestamp.
        return new IFacetEvent[] {
         new AssociationChangedFacetEvent(disk, spaceNodeFacetClass != null ? spaceNodeFacetClass : (spaceNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.SpaceNodeFacet")), anEvent.getTimestamp()),
         new AssociationChangedFacetEvent(disk, containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")), anEvent.getTimestamp())
            };
    }
    // Events whose child is not a StorageSpace are not mapped.
    return null;
  }
	/**
	 * method loadClass 
	 * @param name 
	 * @return Class 
	 */
    static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}

	/**
	 * Both facet classes are loaded by name on the first mapping and cached. A missing class
	 * raises NoClassDefFoundError.
	 */
	static Class spaceNodeFacetClass;
	
	static Class containerNodeFacetClass;
	
}
