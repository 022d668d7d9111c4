/*
 * Mirrors an enclosure fan's status and speed from the enclosure subsystem's EncInfo arrays into
 * this object and takes part in transactions as a resource. refresh reads the status code and byte
 * 3 at index deviceId, maps them through mapDPTFanStatus and mapDPTFanSpeed, and calls a setter
 * only when the mapped value differs from the current one. If no transaction is current, refresh
 * begins one and commits it itself. prepareToCommit writes a trace only while the DPT plugin
 * reports "online"; commit and rollback do nothing.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.IdiomException;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

public class DPTSESFan extends DPTFan implements ITransactionResource {
    static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();
    /**
     * Filled lazily by createDPTSESFan on its first call, so the class is looked up by name only
     * once.
     */
    static Class dptSESFanClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * factory method needs no throws clause.
     */
    static Class classForName(String className) {
       try {
          return Class.forName(className);
       } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }

    /**
     * DPTSESFan does not support this operation. It is defined to
     * satisfy the ITransactionResource interface.
     */
    @Override
    public void commit() {
       // DPTSESFan does not support this method - do nothing.
    }
    
    /**
     * Creates an instance of this class through the ObjectFactory.
     */
    public static DPTSESFan createDPTSESFan() {
       // The ternary resolves the Class on first use and caches it; a concurrent first call can
       // resolve it twice but stores the same Class.
       DPTSESFan dptFan = (DPTSESFan)ObjectFactory.createHardwareObject(
          dptSESFanClass!=null?dptSESFanClass:(dptSESFanClass=classForName("com.welralin.anyware.dptpm.DPTSESFan"))
       );

       return dptFan;
    }
    
    /**
     * Codes 0 to 4 pass through unchanged and any other value gives -2, e.g. 7 gives -2.
     */
    private int mapAnyWareFanSpeed(int anyWareFanSpeed) {
        switch (anyWareFanSpeed) {
        case 0:
            return 0;
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 4;
        default:
            return -2;
        }
    }
    
    /**
     * Folds a three-bit code into 0 to 4: 2 and 3 give 2, 4 and 6 give 3, 5 and 7 give 4. refresh
     * masks its input with 7, so from there the default branch is not reached.
     */
    private int mapDPTFanSpeed(int sesFanSpeed) {
        switch (sesFanSpeed) {
        case 0:
            return 0;
        case 1:
            return 1;
        case 2:
        case 3:
            return 2;
        case 4:
        case 6:
            return 3;
        case 5:
        case 7:
            return 4;
        default:
            return 0;
        }
    }
    
    /**
     * The result comes from the status code alone: 1 gives 0, 2 to 4 give 1, 5 gives 2, and 6, 7
     * or any other code give -1.
     */
    private int mapDPTFanStatus(int dptFanStatus, byte sesByte3) {
        switch (dptFanStatus) {
        case 1:
            return 0;
        case 2:
        case 3:
        case 4:
            return 1;
        case 5:
            return 2;
        case 6:
        case 7:
        	return -1;
        default:
            return -1;
        }
    }

    /**
     * Returns null on every path; the plugin status must equal "online" exactly for any tracing to
     * happen.
     */
    public Sequence prepareToCommit(Sequence fieldNames) {
       StringBuffer draft = new StringBuffer();
       draft.append(this);
       draft.append(" committed, fieldNames=");
       
       Plugin p = DPTPlugin.getDPTApi().getPm();
       if ("online".equals(p.getStatus()))
       {

          for (Iterator n = fieldNames.iterator(); n.hasNext();) {
             // The cast throws ClassCastException for a non-String element, and a null element
             // fails at the equals call below.
             String fieldName = (String) n.next();
             if (fieldName.equals("fanSpeed")) {
                    mapAnyWareFanSpeed(this.fanSpeed);
             }
          } // for

          java.lang.CharSequence cs = "DPTFan Committed ";
          StringBuffer trace = new StringBuffer(cs);
          trace.append( draft.toString() );
          trace(dptTraceSwitch, trace.toString() );
       }
       return null;
    }

    public void refresh() {
        Pragma_alwaysForward();
        Transaction transaction = null;
        AbstractTransaction t = Transaction.current();
        // A caller's transaction is reused, so fields set here commit with the caller's work
        // rather than on their own.
        boolean newTransaction = (t == null);
        if (newTransaction) {
            transaction = new Transaction();
            transaction.begin();
        }
        disableResourceCommits();
        
        EncInfo encInfo = 
        	((DPTEnclosureSubsystem)getEnclosureSubsystem()).getEncInfo();
        // An out-of-range deviceId throws here, before the try block, and a transaction begun
        // above is then not committed.
        int fanStatus = encInfo.fanStatus[deviceId];
        byte fanByte3 = encInfo.fanByte3[deviceId];
        try {
            if (this.getFanStatus() !=
                   mapDPTFanStatus(fanStatus, fanByte3)) {
                this.setFanStatus(mapDPTFanStatus(fanStatus, fanByte3));
            }
            // the fan speed code is held in the low three bits
            int newFanSpeed = fanByte3 & 7;
            // Example: byte 3 of 0x1E masks to 6, which mapDPTFanSpeed turns into 3.
            if (this.getFanSpeed() != mapDPTFanSpeed(newFanSpeed)) {            
                this.setFanSpeed(mapDPTFanSpeed(newFanSpeed));
            }
        } catch(IdiomException e) {
            // ignored
        }        
        // Commits only the transaction this call began; it still runs if a setter above threw
        // IdiomException, which stops any later update in the try block.
        if (newTransaction) {
            transaction.commit();
        } 
    }
    
   /**
    * DPTSESFan does not support this operation. It is defined to
    * satisfy the ITransactionResource interface.
    */
   @Override
    public void rollback(Sequence updatedFieldNames) {
       // DPTSESFan does not support this method - do nothing.
   }

}
