package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

/**
 *  Plug In Fan Physical Device implementation.
 */
public class PhysicalFanDevice extends PhysicalComponent
{	
	
	/**
	 * Creates a physical fan device. The <code>createHardwareObject</code> method 
	 * is called to create the new object.
	 * 
	 * @return the newly created physical fan device.
	 * @see com.welralin.anyware.middleware.ObjectFactory#createHardwareObject(Class)
	 */
	public PhysicalFanDevice createPhysicalFanDevice()
	{
		    // This is an instance method, so a fan device must already exist to call it. The class
		    // is resolved once and then cached.
		    return (PhysicalFanDevice)ObjectFactory.createHardwareObject(
			    (physicalFanDeviceClass != null) ? physicalFanDeviceClass :
			    				       (physicalFanDeviceClass =
	 			    class$("com.welralin.anyware.core.PhysicalFanDevice")));	
	}
	
	/**
	    * Utility method used by createPhysicalFanDevice() to resolve the class.
	    */
	static Class class$(String name)
	{
		try {
	         	return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// The checked lookup failure is rethrown as an Error and ends the caller's creation
			// call.
			throw new NoClassDefFoundError(e.getMessage());
		}
		
	} /* class$ */ 
	
	static Class physicalFanDeviceClass = null;
}
/*~ class PhysicalFanDevice */
