/*
 * Mirrors an enclosure power supply's state from the enclosure subsystem's EncInfo arrays into
 * this object and acts as a transaction resource. refresh combines the status code with bit 0x10
 * of byte 3 through mapDPTPowerSupplyStatus. It sets the state only when the mapped value changes,
 * inside whatever transaction is current. prepareToCommit traces only while the DPT plugin reports
 * "online"; commit and rollback do nothing.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

public class DPTSESPowerSupply extends DPTPowerSupply implements ITransactionResource {
    static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();
    static Class dptSESPowerSupplyClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the factory method need not declare
     * it.
     */
    static Class classForName(String className) {
       try {
          return Class.forName(className);
       } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }

    /**
     * DPTSESPowerSupply does not support this operation. It is defined to
     * satisfy the ITransactionResource interface.
     */
    @Override
    public void commit() {
       // DPTSESPowerSupply does not support this method - do nothing.
    }
    
    /**
     * Creates an instance of this class through the ObjectFactory.
     */
    public static DPTSESPowerSupply createDPTSESPowerSupply() {
       // Resolves and caches the Class in dptSESPowerSupplyClass on the first call only.
       DPTSESPowerSupply dptPowerSupply = (DPTSESPowerSupply) ObjectFactory.createHardwareObject(
          dptSESPowerSupplyClass!=null?dptSESPowerSupplyClass:(dptSESPowerSupplyClass=classForName("com.welralin.anyware.dptpm.DPTSESPowerSupply"))
       );

       return dptPowerSupply;
    }
    
    /**
     * Status 1 gives 0, or 1 when bit 0x10 of byte 3 is set. Status 2 or 3 gives 2, or 3 with that
     * bit. Status 5 gives 4, and 6 or any other code gives -1. Example: status 2 with byte 3 of
     * 0x14 gives 0x14 & 0x10 = 0x10, so 3.
     */
    private int mapDPTPowerSupplyStatus(int sesPowerSupplyStatus, byte sesByte3) {
        switch (sesPowerSupplyStatus) {
        case 1:
            if ((sesByte3 & 0x10) != 0) {
                return 1;
            } else {
                return 0;
            }
        case 3:
        case 2:
            if ((sesByte3 & 0x10) != 0) {
                return 3;
            } else {
                return 2;
            }
        case 6:
        	return -1;
        case 5:
            return 4;
        default:
            return -1;
        }
    }

    /**
     * Always returns null; the trace below is written only when the plugin status equals "online".
     */
    public Sequence prepareToCommit(Sequence fieldNames) {
       StringBuffer draft = new StringBuffer();
       draft.append(this);
       draft.append(" committed, fieldNames=");
       Plugin p = DPTPlugin.getDPTApi().getPm();
       if ("online".equals(p.getStatus()))
       {
          for(Iterator n = fieldNames.iterator(); n.hasNext();) {
             String fieldName = (String)n.next();
             if (fieldName.equals("activatePowerState")) {
                    int dptPowerCommand = (this.activatePowerState)? 1 : 0;
             }
          }

          java.lang.CharSequence cs = "DPTPowerSupply Committed ";
          StringBuffer trace = new StringBuffer(cs);
          trace.append( draft.toString() );

          trace(dptTraceSwitch, trace.toString() );
       }
       return null;
    }

    /**
     * Unlike the fan, this opens no transaction of its own, so the setter runs in the caller's
     * current transaction.
     */
    public void refresh() {
        Pragma_alwaysForward();
        EncInfo encInfo =
           ((DPTEnclosureSubsystem)getEnclosureSubsystem()).getEncInfo();
        // Both arrays are indexed by deviceId, which must be within their bounds.
        int state = encInfo.pwrSupplyStatus[deviceId];
        byte byte3 = encInfo.powerSupplyByte3[deviceId];
        // Setting only on a change avoids a field update when the mapped state is the same.
        if (getPowerSupplyState() != mapDPTPowerSupplyStatus(state, byte3)) {
            setPowerSupplyState(mapDPTPowerSupplyStatus(state, byte3));
        }
    }
    
   /**
    * DPTSESPowerSupply does not support this operation. It is defined to
    * satisfy the ITransactionResource interface.
    */
   @Override
    public void rollback(Sequence updatedFieldNames) {
       // DPTSESPowerSupply does not support this method - do nothing.
   }
}
