/*
 * Declares a tape-drive subtype of PhysicalTapeDrive. createDptPhysicalTapeDrive asks the object
 * factory for an instance of the Class cached in dptPhysicalTapeDriveClass, which is looked up by
 * name only while that field is null. classForName rethrows a failed lookup as
 * NoClassDefFoundError.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.PhysicalTapeDrive;

public class DPTPhysicalTapeDrive extends PhysicalTapeDrive{
    public static DPTPhysicalTapeDrive createDptPhysicalTapeDrive()
    {
    	DPTPhysicalTapeDrive dptPhysTape =  (DPTPhysicalTapeDrive) ObjectFactory.createHardwareObject( (dptPhysicalTapeDriveClass != null) ? dptPhysicalTapeDriveClass : (dptPhysicalTapeDriveClass = classForName("com.welralin.anyware.dptpm.DPTPhysicalTapeDrive")) );
		
	return dptPhysTape;
    }
    static Class classForName(String className)
    {
  	  try {
  	    return Class.forName(className);
  	  }
  	  catch (ClassNotFoundException e)
  	  {
  	    throw new NoClassDefFoundError(e.getMessage());
  	  }
    }
    static public String fileVersion = "$Revision$";
    static Class dptPhysicalTapeDriveClass;
}
