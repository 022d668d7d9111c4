/*
 * Models a RAID-5 redundancy group whose instances come from the hardware object factory.
 * restoreDeadPartition resolves, in order, the virtual disk unit of this container (or of its
 * parent), that unit's subsystem, and the container's id in the subsystem's map. Any lookup that
 * yields null returns the same failure status, code 6001 with the container name attached.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.IParityRaid;
import com.welralin.anyware.storage.VirtualDiskUnit;

/**
 * This class represents a DPT RAID-5 RedundancyGroup.
 *
 * @see com.welralin.anyware.storage.IParityRaid
 * 
 */
public class DPTParityRaid extends DPTRedundancyGroup 
    implements IParityRaid
{
    /**
     * Constructor
     */
    public DPTParityRaid() { super();
    }

    // Utility methods to avoid checked exceptions
    static Class class$(String name) {
        // Class.forName's checked ClassNotFoundException is rethrown as the unchecked
        // NoClassDefFoundError, so callers need no try block.
        try { return Class.forName(name); }
        catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }    
    /**
     * This function returns a DPTParityRaid object, DPT's 
     * specific 
     * implementation of RAID 5.
     * @return A <b>DPTParityRaid</b> object
     */
    static Class dptParityRaidClass = null;
    public static DPTParityRaid createDPTParityRaid() {
        
        // The Class is looked up once and cached in the static field, so later calls reuse it; the
        // factory result is cast to DPTParityRaid.
        DPTParityRaid obj = ((DPTParityRaid)ObjectFactory.createHardwareObject
                        (dptParityRaidClass != null ? dptParityRaidClass : (dptParityRaidClass = class$("com.welralin.anyware.dptpm.DPTParityRaid"))));
        return obj;
    }
    
    /**
     * This function restores a dead partition with a hot spare.
     * @return A <b>Status</b> object describing whether rebuild has
     * completed.
     */
    public Status restoreDeadPartition() {
        Pragma_alwaysForward();
        VirtualDiskUnit vunit = null;
        if (((DPTContainer) container).isTopLevelContainer())
            vunit = (VirtualDiskUnit) ((DPTContainer)container).getUnit();
        else {
            // For a nested container the unit is read from its direct superelement only, one level
            // up.
            DPTContainer topContainer = (DPTContainer)container.getSuperelement();
            vunit = (VirtualDiskUnit) topContainer.getUnit();
        }
        
        if (vunit == null) {
            DPTStatus sts = new DPTStatus(Status.STS_FAILURE, 6001, "DefaultRB");
            sts.setStatusType(0);                 
            sts.setContainerName(container.getName());
            return sts;
        }
        
        DPTSubsystem subsystem = (DPTSubsystem)vunit.getSubsystem();
        if (subsystem == null) {
            DPTStatus sts = new DPTStatus(Status.STS_FAILURE, 6001, "DefaultRB");
            sts.setStatusType(0);                 
            sts.setContainerName(container.getName());
            return sts;
        }
        // The map is keyed by the container object itself, so a missing entry yields null here.
        Object contId = subsystem.getContainerToContainerIdMap().get(container);
        if (contId == null) {
            DPTStatus sts = new DPTStatus(Status.STS_FAILURE, 6001, "DefaultRB");
            sts.setStatusType(0);                 
            sts.setContainerName(container.getName());
            return sts;
        }
        // Success only confirms that the unit, subsystem and container id were all found.
        return new DPTStatus(Status.STS_SUCCESS);
    }
        
}
