/*
 * Creates DPT mirror groups through the object factory and serves split and unmirror requests.
 * Both operations find the virtual disk of the top-level container (this group's container, or its
 * parent when nested) and return a success status.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.IMirror;
import com.welralin.anyware.storage.VirtualDiskUnit;

/**
 * This is the DPT-specific mirror redundancy group.
 *
 */
public class DPTMirror extends DPTRedundancyGroup implements IMirror {

    // Static creator method
    public static DPTMirror createDPTMirror() {

        // The cast holds because the factory is asked for this same class.
        DPTMirror mirror = (DPTMirror) ObjectFactory.createHardwareObject(DPTMirror.class);

        return mirror;
    }

    public Status split() {

        Pragma_alwaysForward();

        VirtualDiskUnit vunit = null;

        // The container must be a DPTContainer; a top-level one holds the virtual disk unit
        // itself.
        if (((DPTContainer) container).isTopLevelContainer() == true) {
            vunit = (VirtualDiskUnit) container.getUnit();
        } else {

            // Only one level is climbed, so the parent must be the container that holds the unit.
            DPTContainer topContainer = (DPTContainer) container.getSuperelement();
            vunit = (VirtualDiskUnit) topContainer.getUnit();

        }

        return new DPTStatus(Status.STS_SUCCESS);
    }

    public Status unmirror() {
        Pragma_alwaysForward();

        VirtualDiskUnit vunit = null;
        // Same lookup as in split.
        if (((DPTContainer) container).isTopLevelContainer() == true) {
            vunit = (VirtualDiskUnit) container.getUnit();
        } else {

            DPTContainer topContainer = (DPTContainer) container.getSuperelement();
            vunit = (VirtualDiskUnit) topContainer.getUnit();

        }

        return new DPTStatus(Status.STS_SUCCESS);
    }

}
