package com.welralin.anyware.dptpm;

import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Read-only SAF-TE temperature sensor. prepareToCommit always returns null, and commit and
 * rollback do nothing.
 */
public class DPTSAFTETemperatureSensor extends DPTTemperatureSensor implements ITransactionResource {

	// This is our trace switch
	static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();

	/**
	 * Load a class by calling Class.forName and throw a NoClassDefFound error if the class can not be found.
	 */
	static Class loadClass(String className) {

		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * commit
	 */
	public void commit() {
	}
	
    // cache the class to avoid recomputation
    static Class dptSAFTETemperatureSensorClass;
	/**
	 * createDPTSAFTETemperatureSensor
	 */
	public static DPTSAFTETemperatureSensor createDPTSAFTETemperatureSensor() {
	  DPTSAFTETemperatureSensor dptTemperatureSensor = (DPTSAFTETemperatureSensor)
		ObjectFactory.createHardwareObject( (dptSAFTETemperatureSensorClass != null) ? dptSAFTETemperatureSensorClass :
			  (dptSAFTETemperatureSensorClass = loadClass("com.welralin.anyware.dptpm.DPTSAFTETemperatureSensor")));
	  return dptTemperatureSensor;
	}
	
	/**
	 * prepareToCommit
	 */
	public Sequence prepareToCommit(Sequence fieldNames) {

		StringBuffer sb = new StringBuffer();
		sb.append(this);
		sb.append(" committed, fieldNames=");

		// read-only, nothing to commit
		return null;
	}

	/**
	 * refresh
	 */
	public void refresh() {

		Pragma_alwaysForward();

		// get this enclosure's static enclosure info								  
		EncInfo encInfo = ((DPTEnclosureSubsystem)getEnclosureSubsystem()).getEncInfo();

		// With no temperature array, the current reading is kept.
		if (encInfo.temperature == null) return ;

		// The stored value is offset by 10, so a stored 35 gives 25.
		int temp = encInfo.temperature[deviceId] - 10;
		if (encInfo.isCelsius ) {
			// The reading is updated only on a change of 5 or more in the enclosure's unit. From
			// 25, a new 28 is ignored and 30 is applied. The unit argument is 1 for Celsius and 0
			// otherwise.
			if (Math.abs(getCelsiusTemperature() - temp) >= 5)
				setCurrentTemp(temp,1); }
		else 
			if (Math.abs(getFahrenheitTemperature() - temp) >= 5)
				setCurrentTemp(temp,0);
	}

	/**
	 * rollback
	 */
	public void rollback(Sequence updatedFieldNames) {
    }
}
