package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

/**
 * Physical implementation of Hot Pluggable Power Supplies.
 */
public class PhysicalPowerSupplyDevice extends PhysicalComponent
{
	/**
	 * Creates a physical power supply device. The <code>createHardwareObject</code> method 
	 * is called to create the new object.
	 * 
	 * @return the newly created physical power supply device.
	 * @see com.welralin.anyware.middleware.ObjectFactory#createHardwareObject(Class)
	 */
	public PhysicalPowerSupplyDevice createPhysicalPowerSupplyDevice()
	{
	    // This is an instance method, so a power supply device must already exist to call it. The
	    // class is resolved by name once and kept in physicalPowerSupplyDeviceClass.
	    return (PhysicalPowerSupplyDevice)ObjectFactory.createHardwareObject(
		    (physicalPowerSupplyDeviceClass != null) ? physicalPowerSupplyDeviceClass :
		    				       (physicalPowerSupplyDeviceClass =
 			    class$("com.welralin.anyware.core.PhysicalPowerSupplyDevice")));			
	}

	/**
	    * Utility method used by createPhysicalPowerSupplyDevice() to resolve the class.
	    */
	static Class class$(String name)
	{
		try {
	         	return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as an Error, not as a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
		
	} /* class$ */	
	
	static Class physicalPowerSupplyDeviceClass = null;
}
/*~ class PhysicalPowerSupplyDevice */
