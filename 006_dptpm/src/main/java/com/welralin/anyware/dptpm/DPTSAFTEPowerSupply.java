package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.CommitFailureError;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

/**
 * SAF-TE power supply. refresh reads its state from the enclosure info, and activatePowerState is
 * the only field sent to the DPT layer. commit and rollback do nothing.
 */
public class DPTSAFTEPowerSupply extends DPTPowerSupply implements ITransactionResource {

	// This is our trace switch
	static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();

	/**
	 * Load a class by calling Class.forName and throw a NoClassDefFound error if the class can not be found.
	 */
	static Class loadClass(String className) {
	    try {
	        return Class.forName(className);
	    } catch (java.lang.ClassNotFoundException e) {
	        // Turns the checked exception into an Error so the static factory needs no throws
	        // clause.
	        throw new java.lang.NoClassDefFoundError(e.getMessage());
	    }
	}

	/**
	 * commit
	 */
	public void commit() {
	}
	
    // cache the class to avoid recomputation
    static Class dptSAFTEPowerSupplyClass;
	/**
	 * createDPTSAFTEPowerSupply
	 */
	public static DPTSAFTEPowerSupply createDPTSAFTEPowerSupply() {
	  // The Class is looked up once and cached in a static field. Concurrent first calls may each
	  // look it up, but both store the same Class.
	  DPTSAFTEPowerSupply dptPowerSupply = (DPTSAFTEPowerSupply)
		ObjectFactory.createHardwareObject( (dptSAFTEPowerSupplyClass != null) ? dptSAFTEPowerSupplyClass :
			  (dptSAFTEPowerSupplyClass = loadClass("com.welralin.anyware.dptpm.DPTSAFTEPowerSupply")));
	  return dptPowerSupply;
	}
	
	/*
	 *  Map SAF-TE power supply status to Anyware power supply state
	 *  0x00 -> 0, 0x01 -> 1, 0x10 -> 2, 0x11 -> 3, 0x20 -> 4, 0x21 -> 5,
	 *  anything else (including 0x80) -> -1
	 */
	private int mapDPTPowerSupplyStatus(int saftePowerSupplyStatus) {
	  int status;
	  switch (saftePowerSupplyStatus) {
		case 0x00: 
		  status = 0;
		  break;
		case 0x01:
		  status = 1;
		  break;
		case 0x10:
		  status = 2;
		  break;
		case 0x11:
		  status = 3;
		break;
		case 0x20:
		  status =  4;
		  break;
		case 0x21:
		  status = 5;
		  break;
		case 0x80:
		  status = -1;
		  break;
		default: 
		  status = -1;
		  break;
	  }
	  return status;
	}

	/**
	 * prepareToCommit
	 */
	public Sequence prepareToCommit(Sequence fieldNames) {
		DPTStatus status = null;
		
		int responseCode;
		
		StringBuffer sb = new StringBuffer();
		sb.append(this);
		sb.append(" committed, fieldNames=");
		
		// Find out if the Pm is online before trying to access it
		if (DPTPlugin.getDPTApi().getPm().getStatus() == "online") { 
			// If the Pm is not online, no field is sent and null is returned.
			Iterator n = fieldNames.iterator();
			while (n.hasNext()) {
				String fieldName = (String) n.next();
						
				if (fieldName.equals("activatePowerState")) {
					int dptPowerCommand = 0;
					// A true activatePowerState becomes command 1, and false becomes 0.
					if (activatePowerState) dptPowerCommand = 1;
					else dptPowerCommand = 0;
					// Send the activation power state command to the DPT layer
					responseCode = DPTPlugin.getDPTApi().e.activatePowerSupply(
												getEnclosureSubsystem().getEnclosureId(), 
												this.deviceId, dptPowerCommand);
					// The first nonzero response ends the loop. Later fields are not sent, and a
					// single CommitFailureError is returned for this field.
					if (responseCode != 0) {
						status = new DPTStatus(Status.STS_FAILURE, responseCode, "DefaultRB");
						status.setStatusType(3);
						status.setEnclosureName(getEnclosureSubsystem().getName());
						Sequence failures = new Sequence();
						failures.add(new CommitFailureError(this, fieldName, status));
						return(failures);
					}
				}
			}
			trace(dptTraceSwitch, new StringBuffer("DPTPowerSupply Committed ").append(sb.toString()).toString());
		}
		// Null means no failures.
		return null;
	}

	/**
	 * refresh
	 */
	public void refresh() {

		Pragma_alwaysForward();

		// get this enclosure's static enclosure info								  
		EncInfo encInfo = ((DPTEnclosureSubsystem)getEnclosureSubsystem()).getEncInfo();

		// With no power supply status in the enclosure info, the current state is kept.
		if (encInfo.pwrSupplyStatus == null) return ;

		// get the status of this power supply
		int state = encInfo.pwrSupplyStatus[deviceId];
		// deviceId indexes pwrSupplyStatus and must be within its length. The setter runs only
		// when the mapped state differs.
		if (getPowerSupplyState() != mapDPTPowerSupplyStatus(state)) {
			setPowerSupplyState(mapDPTPowerSupplyStatus(state));
		}
	}

	/**
	 * rollback
	 */
	public void rollback(Sequence updatedFieldNames) {
    }
}
