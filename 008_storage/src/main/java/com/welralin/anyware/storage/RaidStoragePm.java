package com.welralin.anyware.storage;

import com.solvino.coordinator.systemMgr.LogicalElement;

import java.util.Iterator;

public abstract class RaidStoragePm extends com.welralin.anyware.storage.StoragePm 
{

    transient static com.solvino.coordinator.utilities.TraceSwitch storageTraceSwitch =
        com.welralin.anyware.storage.StorageBase.getTraceSwitch();

	/**
	 * Returns the container to keep, either the persisted one or latest, and marks the kept
	 * elements in use. latest must be a StorageSpace whose unit is a VirtualDiskUnit.
	 */
	public Container checkContainerSubmodelExists(RaidSubsystem system, Container latest)
    {
        // check if we already know about the virtual disk.
        VirtualDiskUnit virDisk = (VirtualDiskUnit)((StorageSpace)latest).getUnit();
        VirtualDiskUnit oldVirDisk = null;
        VirtualDiskUnit newVirDisk = virDisk;
		// Only persisted disks of the new disk's exact runtime class are compared.
		Iterator e = system.getVirtualDisks().iterator(newVirDisk.getClass());
        // While virtual disks still exist
        while ( e.hasNext() ){
            // Get this virtual disk
            oldVirDisk = (VirtualDiskUnit)e.next();
            // Compare current virtual disk with the new one
            if (newVirDisk.representsSameThingAs(oldVirDisk)) {
                this.trace(RaidStoragePm.storageTraceSwitch, 
                    "checkContainerSubmodelExists Found persisted VirtualDiskUnit");
			    // We know about this virtual disk
                virDisk = oldVirDisk;
                // The first matching persisted disk wins, so later matches are ignored.
                break;
            }
		}

        // This is an identity test, so a persisted match that is the same object as newVirDisk
        // counts as new.
        if (virDisk == newVirDisk) {
            // This virtual disk is new
            ((LogicalElement)newVirDisk).setInUse(true);
            return latest;
		} 
        else {
            Container c = (Container)((StorageUnit)oldVirDisk).getSpace();
            // A persisted disk with no space returns latest without marking anything in use.
            if (c == null) {
                return latest;
            } 
            else if (latest.representsSameThingAs(c)) {
                this.trace(RaidStoragePm.storageTraceSwitch, 
                    "checkContainerSubmodelExists Found persisted Container");
                // We know about this container
                ((LogicalElement)oldVirDisk).setInUse(true);
                ((LogicalElement)c).setInUse(true);
                // The persisted container replaces latest for the caller.
                return c;
            } 
            else {
                // This container is new
                ((LogicalElement)newVirDisk).setInUse(true);
                ((LogicalElement)latest).setInUse(true);
                return latest;
            }
        }
	}
}
