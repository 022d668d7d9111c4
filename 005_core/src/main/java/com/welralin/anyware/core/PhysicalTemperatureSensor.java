package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

/**
 * PhysicalTemperatureSensor is a physical manifestation
 *  of a thermal sensor.
 */
public class PhysicalTemperatureSensor extends PhysicalComponent
{	
	/**
	 * Create a thermal sensor. The <code>createHardwareObject</code> method 
	 * is called to create the new object. 
	 * 
	 * @return the newly created physical temperature sensor.
	 * @see com.welralin.anyware.middleware.ObjectFactory#createHardwareObject(Class)
	 */
	public PhysicalTemperatureSensor createPhysicalTemperatureSensor()
	{
	    // This is an instance method, so a sensor must already exist to call it. The class is
	    // resolved by name once and kept in physicalTemperatureSensorClass.
	    return (PhysicalTemperatureSensor)ObjectFactory.createHardwareObject(
		    (physicalTemperatureSensorClass != null) ? physicalTemperatureSensorClass :
		    				       (physicalTemperatureSensorClass =
 			    class$("com.welralin.anyware.core.PhysicalTemperatureSensor")));
	}
	
	/**
	    * Utility method used by createPhysicalTemperatureSensor() to resolve the class.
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
	
	static Class physicalTemperatureSensorClass = null;
}
/*~ class PhysicalTemperatureSensor */
