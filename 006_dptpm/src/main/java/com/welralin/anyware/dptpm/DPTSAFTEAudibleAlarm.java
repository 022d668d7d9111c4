package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.CommitFailureError;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

/**
 * This class extends the DPT - AudibleAlarm component
 * It can be instantiated by calling the static method <code>createDPTSAFTEAudibleAlarm</code>.
 */

public class DPTSAFTEAudibleAlarm extends DPTAudibleAlarm 
implements ITransactionResource
{
	//Custom classForName

static Class classForName(String arg) {
	try { return java.lang.Class.forName(arg); }
	catch (ClassNotFoundException e) {
		// A missing class is rethrown as an unchecked NoClassDefFoundError, so callers need no
		// checked-exception handling.
		throw new NoClassDefFoundError(e.getMessage()); }
}

static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();


static Class dptSAFTEAudibleAlarmClass;
/**
 * Supports instantiation through an Idiom based factory, <code>ObjectFactory</code>. This
 * method should always be called to instantiate plugin classes in order to allow
 * class substitution through Idiom.
 * @return DPTSAFTEAudibleAlarm
 */
public static DPTSAFTEAudibleAlarm createDPTSAFTEAudibleAlarm() {
	// The class is looked up on the first call and cached in the static field, so later calls skip
	// Class.forName.
	return (DPTSAFTEAudibleAlarm) ObjectFactory.createHardwareObject((dptSAFTEAudibleAlarmClass != null ? dptSAFTEAudibleAlarmClass : (dptSAFTEAudibleAlarmClass = classForName("com.welralin.anyware.dptpm.DPTSAFTEAudibleAlarm"))));
}
/**
 * committed callback.
 * <p>
 * @param fieldNames a sequence of updated fields. See base class for more
 *        details.
 */
public Sequence prepareToCommit(Sequence fieldNames) {
	StringBuffer sb = new StringBuffer();
    long[] longBuff= new long[5];
    sb.append(this);
    sb.append(" committed, fieldNames=");
    Plugin dptPlugin = DPTPlugin.getDPTApi().getPm();
    int retVal = 0;

    // When the plugin status is not the "online" string, nothing is sent to the enclosure and the
    // commit reports no failures.
    if( "online".equals(dptPlugin.getStatus())){
        for (Iterator n = fieldNames.iterator(); n.hasNext();) {
            String fieldName = (String) n.next();
            if (fieldName.equals("alarmState")) {
           		// Only the alarmState field is written to the hardware; other field names are
           		// ignored.
           		retVal = DPTPlugin.getDPTApi().e.setSafteAlarmState(this
											.getEnclosureSubsystem().getEnclosureId(),
											alarmState);
				// A nonzero return is the controller's error code. The first failure ends the loop
				// and returns a one-element failure sequence, so later fields are not processed.
				if (retVal != 0) {
					DPTStatus sts = new DPTStatus(Status.STS_FAILURE, retVal, "DefaultRB");
					sts.setStatusType(3);
					sts.setEnclosureName(((this.getEnclosureSubsystem())).getName());
					Sequence bad = new Sequence();
					bad.add(new CommitFailureError(this, fieldName, sts));
					return bad;
				} else {
					// we need to change the cached info since this
					// action was successful.
					EncInfo enc_info = ((DPTEnclosureSubsystem)(this.getEnclosureSubsystem())).getEncInfo();
					// The cached EncInfo is updated only after a successful write. The cast keeps
					// the low 8 bits, so 300 would be stored as 44.
					enc_info.speakerStatus = (byte)alarmState;
			}
            }
            sb.append(fieldName); sb.append(" ");
        }
        // A null result means no commit failures.
        return null;
    }
    return null;
}

}
