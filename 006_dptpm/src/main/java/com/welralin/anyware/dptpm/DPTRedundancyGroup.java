package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.RedundancyGroup;
import com.welralin.anyware.storage.VirtualDiskUnit;
import com.solvino.coordinator.transactionMgr.Transaction;

/** 
 * Redundancy Group containing this TopLevelContainer; there is always
 * at least one Redundancy Group that is the primary redundancy group.
 */

public class DPTRedundancyGroup extends RedundancyGroup {

    static Class redundancyGroupClass ;  /* Set by createDPTRedundancyGroup */
    
    static Class classForName (String className) {
        try  {
            return Class.forName (className);
        }
        catch (ClassNotFoundException  e)  {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * DPTPM driver creates the redundancy group.
     */
    public static DPTRedundancyGroup createDPTRedundancyGroup ()  {
          return (DPTRedundancyGroup) ObjectFactory.createHardwareObject (redundancyGroupClass != null ? redundancyGroupClass: (redundancyGroupClass = classForName ("com.welralin.anyware.dptpm.DPTRedundancyGroup")));
      }

	
     /**
     * Verify the integrity of the Redundancy Group
     * <P>
     * This method starts a consistency check of the container of this
     * redundancy group and posts a poll request to follow its progress.
     *
     * @param fix not used by this implementation
     */
    public Status verify (boolean fix) {
        Pragma_alwaysForward();
        DPTStatus sts = null;
        VirtualDiskUnit vunit = null;
        if (((DPTContainer)container).isTopLevelContainer()) {
            vunit = (VirtualDiskUnit)container.getUnit();
        } else {
            DPTContainer topContainer = 
                        (DPTContainer)container.getSuperelement();
            if (topContainer != null) {
               vunit = (VirtualDiskUnit)topContainer.getUnit();
            }
        }
        
        if (vunit == null) {
            sts = new DPTStatus (Status.STS_FAILURE, 
                                    6001,
                                    "DefaultRB");
             sts.setStatusType (0);
             sts.setContainerName (container.getName());
            return sts;

        }
        DPTSubsystem subsystem = (DPTSubsystem) vunit.getSubsystem();
        if (subsystem == null) {
            sts = new DPTStatus (Status.STS_FAILURE, 
                                    6001,
                                    "DefaultRB");
             sts.setStatusType (0);
             sts.setContainerName (container.getName());
            return sts;
        }
        if (subsystem.getContainerToContainerIdMap().get(container) == null) {
            /**
             * unit doesnt exist at low level.
             */
            sts = new DPTStatus (Status.STS_FAILURE, 
                                    6001,
                                    "DefaultRB");
             sts.setStatusType (0);
             sts.setContainerName (container.getName());
            return sts;
        }
        Integer tag = (Integer)
                subsystem.getContainerToContainerIdMap().get(container);
        Transaction t = new Transaction();
        t.begin();
        int status = DPTPlugin.getDPTApi().e.verify(tag);
        if (status != 0) {
            t.rollback();
            sts = new DPTStatus (Status.STS_FAILURE, 
                                    status, 
                                    "DefaultRB");
             sts.setStatusType (0);
             sts.setContainerName (container.getName());
            return sts;
        } else {
            t.commit();
            /**
             * Ensure that polling happens to get more detailed 
             * progress.
             */
            DPTPollEvent pe = new DPTPollEvent(DPTPollEvent.EV_PROGRESS,subsystem, subsystem);
            DPTPlugin.postRequest(pe, true);

            return new DPTStatus(Status.STS_SUCCESS);
        }
    }
}
