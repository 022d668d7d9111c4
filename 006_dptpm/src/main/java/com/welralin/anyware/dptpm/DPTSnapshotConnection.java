package com.welralin.anyware.dptpm;

import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.SnapshotConnection;
import com.welralin.anyware.storage.VirtualDiskUnit;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Snapshot connection resolved through its partner container and that container's subsystem.
 */
public class DPTSnapshotConnection extends SnapshotConnection implements ITransactionResource {
    public static String fileVersion = "$Revision$";

    static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();
    /**
     * Caches the class object after the first factory call.
     */
    static Class dptSnapshotConnectionClass;

    static Class classForName(String className) {
       try {
          return Class.forName(className);
       } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }

    /**
     * DPTSnapshotConnection does not support this operation. It is
     * defined to satisfy the ITransactionResource interface.
     */
    @Override
    public void commit() {
       // DPTSnapshotConnection does not support this method - do nothing.
    }
    
    /**
     * Creates an instance of this class through the ObjectFactory.
     */
    public static DPTSnapshotConnection createDPTSnapshotConnection() {
       // The class object is looked up once and cached in dptSnapshotConnectionClass.
       DPTSnapshotConnection snapshot = (DPTSnapshotConnection)ObjectFactory.createHardwareObject(
          dptSnapshotConnectionClass!=null?dptSnapshotConnectionClass:(dptSnapshotConnectionClass=classForName("com.welralin.anyware.dptpm.DPTSnapshotConnection"))
       );
       
       return snapshot;
    }

    /**
     * Returns null for any field list. No changes are passed on.
     */
    public Sequence prepareToCommit(Sequence fieldNames) {
       return null;
    }

    /**
     * Walks from the partner container to its unit, then the subsystem, then the container id map.
     * It returns at the first null, including a container absent from the map.
     */
    public void refresh() {
        Pragma_alwaysForward();
        
        // The casts require the partner to be a DPTContainer and the subsystem a DPTSubsystem.
        // Anything else throws ClassCastException.
        DPTContainer container = (DPTContainer) this.getOriginalPartner();
        if (container == null)
            return;
        VirtualDiskUnit vunit = (VirtualDiskUnit) container.getUnit();
        if (vunit == null)
            return;
        
        DPTSubsystem subsystem = (DPTSubsystem) vunit.getSubsystem();
        if (subsystem == null)
            return;
        Long containerHandleObject =
        	(Long) subsystem.getContainerToContainerIdMap().get(container);
        if (containerHandleObject == null)
            return;
    }
    
   /**
    * DPTSnapshotConnection does not support this operation. It is
    * defined to satisfy the ITransactionResource interface.
    */
   @Override
    public void rollback(Sequence updatedFieldNames) {
       // DPTSnapshotConnection does not support this method - do nothing.
   }
}
