/*
 * Supplies the DPT subtype of SmartInfo, with a factory method that builds instances through
 * ObjectFactory.createHardwareObject. The factory looks up this class's Class object by name on
 * first use and caches it in dptSmartInfoClass.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.ScsiDefinitions;
import com.welralin.anyware.storage.SmartInfo;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * DPT implementation of {@link SmartInfo}.
 */

public class DPTSmartInfo
    extends SmartInfo 
    implements ScsiDefinitions
{

    /**
     * A missing class surfaces as an unchecked NoClassDefFoundError instead of a checked
     * exception.
     */
    static Class classForName(String className) {
       try {
          return Class.forName(className);
       } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }


   static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();
   static Class dptSmartInfoClass;
    /**
     * Creates an instance of this class through the ObjectFactory.
     */
    public static DPTSmartInfo createDPTSmartInfo() {
       // The Class is resolved once, then reused from dptSmartInfoClass on later calls.
       DPTSmartInfo dptsi =  (DPTSmartInfo)ObjectFactory.createHardwareObject(
                dptSmartInfoClass!=null?dptSmartInfoClass:(dptSmartInfoClass=classForName("com.welralin.anyware.dptpm.DPTSmartInfo"))
       );
       
       return dptsi;
    }
    
 }  // class end
