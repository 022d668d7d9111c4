package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.ProcessorUnit;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.utilities.TraceSwitch;

public class DPTProcessorUnit extends ProcessorUnit {
	
	 public static String fileVersion = "$Revision$";

    /**
     * trace switch for the DPT resources
     */
    static transient TraceSwitch DPTTraceSwitch = DPTPlugin.getTraceSwitch();

    //
    // Definitions for Enjin class
    //
    transient DevInfo devInfo = null;
    transient int tag;
    transient int parentTag;
        
    static Class processorUnitClass ;  /* Set by createDPTProcessorUnit */
    
    static Class classForName (String className) {
        try  {
            return Class.forName (className);
        }
        catch (ClassNotFoundException  e)  {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * DPTPM driver creates the DPT proc unit.
     */
    public static DPTProcessorUnit createDPTProcessorUnit ()  {
          return (DPTProcessorUnit) ObjectFactory.createHardwareObject (processorUnitClass != null ? processorUnitClass: (processorUnitClass = classForName ("com.welralin.anyware.dptpm.DPTProcessorUnit")));
      }
      
      /**
     * The tag uniquely identifies the resource within the  context of its parent.
     */
    public int getTag() {
        return tag;
    } 
    
    /**
     * setter method of the hidden variable DevInfo 
     * @param newDevInfo Passed in. From Enjin API.
     */
    public void setDevInfo(DevInfo newDevInfo) {
        this.devInfo = newDevInfo;
    }
    
    public void setParentTag(int aTag) {
        parentTag = aTag;
    }
    
    public void setTag(int aTag) {
        tag = aTag;
    }
}
