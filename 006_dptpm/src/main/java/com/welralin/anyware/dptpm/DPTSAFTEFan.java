package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.CommitFailureError;
import com.welralin.anyware.common.IdiomException;
import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

/**
 * This class extends the DPT - Fan component
 * It can be instantiated by calling the static method <code>createDPTSAFTEFan</code>.
 */
public class DPTSAFTEFan extends DPTFan
implements ITransactionResource {
	/**
 	* transient tracing switch. Note this switch is transient and should not be set to
  	* persistent state.
	*/
	static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();

static Class dptSAFTEFanClass;

	//Custom classForName
    static Class classForName(String arg) {
        try { return java.lang.Class.forName(arg); }
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage()); }
	}

	public void commit() {
	}
	/**
 	* Supports instantiation through an Idiom based factory, <code>ObjectFactory</code>. This
 	* method should always be called to instantiate plugin classes in order to allow
	* class substitution through Idiom.
 	* @return DPTSAFTEFan
 */
	public static DPTSAFTEFan createDPTSAFTEFan() {
		// The class is resolved once and cached in the static field. A missing class is rethrown
		// as NoClassDefFoundError.
		DPTSAFTEFan dptFan= (DPTSAFTEFan)ObjectFactory.createHardwareObject((dptSAFTEFanClass != null ? dptSAFTEFanClass : (dptSAFTEFanClass = classForName("com.welralin.anyware.dptpm.DPTSAFTEFan"))));
		return dptFan;
	}
	/**
 	* @throws PropertyNotSupportedException
  	* @return int - fanSpeed
 */
	public int getFanSpeed() throws PropertyNotSupportedException {
		// Fan speed cannot be read back; this always throws.
		throw new PropertyNotSupportedException(this.getClass().getName(), "fanSpeed");
	}
	/**
	*@param anyWareFanSpeed AnyWare fan speed.
	*@return DPT fan speed
	*/
	private int mapAnyWareFanSpeed(int anyWareFanSpeed) {
		int dptFanSpeed = 0;
		// Speeds 0 to 4 pass through unchanged. Any other value maps to -2, which prepareToCommit
		// rejects before contacting the hardware.
		switch(anyWareFanSpeed){
			case 0 :
					dptFanSpeed = 0;
					break;
			case 1 :
					dptFanSpeed = 1;
					break;
			case 2 :
					dptFanSpeed = 2;
					break;
			case 3 :
					dptFanSpeed = 3;
					break;
			case 4 :
					dptFanSpeed = 4;
					break;
			default:
					dptFanSpeed = -2;
					break;
		}

		return dptFanSpeed;
	}
	/**
	*@param dptFanStatus DPT fan status.
	*@return AnyWare fan status
	*/
	private int mapDPTFanStatus(int dptFanStatus) {
		int anyWareFanStatus = 0;
		// Statuses 0, 1 and 2 pass through unchanged. Status 128 and every other value map to -1.
		switch(dptFanStatus){
			case 0 :
					anyWareFanStatus = 0;
					break;
			case 1:
					anyWareFanStatus = 1;
					break;
			case 2:
					anyWareFanStatus = 2;
					break;
			case 128:
					anyWareFanStatus = -1;
					break;
			default:
					anyWareFanStatus = -1;
					break;
		}

		return anyWareFanStatus;
	}

	/**
	 * committed callback.
	 * <p>
	 * @param fieldNames a sequence of updated fields. See base class for more
	 *        details.
	 */
	public Sequence prepareToCommit(Sequence fieldNames) {
    	StringBuffer sb = new StringBuffer();
	    sb.append(this);
		sb.append(" committed, fieldNames=");
		Plugin dptPlugin = DPTPlugin.getDPTApi().getPm();
		// When the plugin status is not the "online" string, nothing is sent and the commit
		// reports no failures.
		if( "online".equals(dptPlugin.getStatus())){
	        for (Iterator n = fieldNames.iterator(); n.hasNext();) {
	            String fieldName = (String) n.next();
            	if(fieldName.equals("fanSpeed")){
            		int retVal = 0;
            		int dptFanSpeed = mapAnyWareFanSpeed(fanSpeed);
					// An out-of-range speed fails the commit with error code 7.
					if(dptFanSpeed != -2){
						retVal = DPTPlugin.getDPTApi().e.setSafteFanSpeed(this
												.getEnclosureSubsystem().getEnclosureId(),
												this.deviceId, dptFanSpeed);
					}else {
						DPTStatus sts = new DPTStatus(Status.STS_FAILURE,
														7,
														"DefaultRB");
						sts.setStatusType(3);
						sts.setEnclosureName(((this.getEnclosureSubsystem())).getName());
						Sequence bad = new Sequence();
						bad.add(new CommitFailureError(this, fieldName, sts));
						return bad;
					}
					// A nonzero return is the controller's error code. The first failure ends the
					// loop, so later fields are not processed.
					if (retVal != 0) {
						DPTStatus sts = new DPTStatus(Status.STS_FAILURE, retVal, "DefaultRB");
						sts.setStatusType(3);
						sts.setEnclosureName(((this.getEnclosureSubsystem())).getName());
						Sequence bad = new Sequence();
						bad.add(new CommitFailureError(this, fieldName, sts));
						return bad;
					}
            	}
			}
			 trace(dptTraceSwitch,"DPTFan Committed "+sb.toString());
		        return null;
		}else return null;

	}
	/**
	 * DPTFan refresh function.
  	 */
	public void refresh() {
		this.Pragma_alwaysForward();
		int fan_status;
		EncInfo enc_info=((DPTEnclosureSubsystem)(this.getEnclosureSubsystem())).getEncInfo();

		// With no fan data cached, the status is left unchanged. deviceId must be a valid index
		// into fanStatus.
		if (enc_info.fanStatus == null) return;

		fan_status = enc_info.fanStatus[this.deviceId];

		try{
	        // The setter runs only when the mapped status differs, so an unchanged status produces
	        // no update.
	        if (getFanStatus() != mapDPTFanStatus(fan_status))
		         setFanStatus( mapDPTFanStatus(fan_status));
		}catch(IdiomException e){
		      // When the status property is not supported, the fan status simply stays as it was.
		      ;//silently eat exception due to unsupported property
		}
	}

	/**
	 * Rollback does nothing, so a speed already sent to the enclosure is not undone.
	 */
	public void rollback( Sequence updatedFieldNames ) {
	return;

	}


}
