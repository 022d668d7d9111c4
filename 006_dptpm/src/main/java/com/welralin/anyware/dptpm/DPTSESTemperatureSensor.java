package com.welralin.anyware.dptpm;

import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Temperature sensor fed from EncInfo.temperature, indexed by deviceId.
 */
public class DPTSESTemperatureSensor extends DPTTemperatureSensor implements ITransactionResource {
    static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();
    static Class dptSESTemperatureSensorClass;

    static Class classForName(String className) {
       try {
          return Class.forName(className);
       } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }

    /**
     * DPTSESTemperatureSensor does not support this operation. It is
     * defined to satisfy the ITransactionResource interface.
     */
    @Override
    public void commit() {
       // DPTSESTemperatureSensor does not support this method - do nothing.
    }
    
    /**
     * Creates an instance of this class through the ObjectFactory.
     */
    public static DPTSESTemperatureSensor createDPTSESTemperatureSensor() {
       // The class object is looked up once and cached in dptSESTemperatureSensorClass.
       DPTSESTemperatureSensor dptTemperatureSensor = (DPTSESTemperatureSensor)ObjectFactory.createHardwareObject(
          dptSESTemperatureSensorClass!=null?dptSESTemperatureSensorClass:(dptSESTemperatureSensorClass=classForName("com.welralin.anyware.dptpm.DPTSESTemperatureSensor"))
       );

       return dptTemperatureSensor;
    }
    
    /**
     * Returns null for any field list. Nothing is sent to the hardware.
     */
    public Sequence prepareToCommit(Sequence fieldNames) 
    {
       StringBuffer draft = new StringBuffer();
       draft.append(this);
       draft.append(" committed, fieldNames=");
       return null;
    }

    public void refresh() 
    {
        Pragma_alwaysForward();
        EncInfo encInfo = 
        	((DPTEnclosureSubsystem)getEnclosureSubsystem()).getEncInfo();
        
        // deviceId must be a valid index into encInfo.temperature.
        int temp = encInfo.temperature[deviceId];
        // only update on a change of at least 5 degrees
        if (Math.abs(getCelsiusTemperature() - temp) >= 5) 
        {
            // For example, with 40 stored, a reading of 44 or 36 is ignored, while 45 or 35
            // replaces it.
            setCurrentTemp(temp, 1);
        }
    }
    
   /**
    * DPTSESTemperatureSensor does not support this operation. It is
    * defined to satisfy the ITransactionResource interface.
    */
   @Override
    public void rollback(Sequence updatedFieldNames) {
       // DPTSESTemperatureSensor does not support this method - do nothing.
   }
}
