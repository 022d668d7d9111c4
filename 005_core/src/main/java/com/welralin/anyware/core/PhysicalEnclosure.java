package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

/**
 * PhysicalEnclosure is a physical manifestation
 *	of an enclosure.
 */
public class PhysicalEnclosure extends PhysicalComponent
{
	/**
	 * Create a physical enclosure. The <code>createHardwareObject</code> method 
 	 * is called to create the new object. 
	 * 
 	 * @return The newly created physical enclosure.
 	 * @see com.welralin.anyware.middleware.ObjectFactory#createHardwareObject(Class)
 	 */
	public static PhysicalEnclosure createPhysicalEnclosure()
	{
		// The class is looked up by name only on the first call and kept in
		// physicalEnclosureClass. The check and the store are not locked, so two threads may both
		// do the lookup.
		return (PhysicalEnclosure)ObjectFactory.createHardwareObject(
		                    (physicalEnclosureClass != null) ? physicalEnclosureClass : 
											(physicalEnclosureClass =
											class$("com.welralin.anyware.core.PhysicalEnclosure")));
	}
	
	
	/**
	* Utility method used by the createPhysicalEnclosure methods to resolve the class.
 	*/
	static Class class$(String name)
	{
		try {
	         	return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an unchecked Error, so callers need not handle a checked
			// exception.
			throw new NoClassDefFoundError(e.getMessage());
		}

	} /* class$ */
	
	
	/**
	 * Create a physical enclosure. The <code>createHardwareObject</code> method 
 	 * is called to create the new object. 
	 * 
 	 * @return The newly created physical enclosure.
 	 * @see com.welralin.anyware.middleware.ObjectFactory#createHardwareObject
 	 */
	public static PhysicalEnclosure createPhysicalEnclosure(boolean unRegisterFlag)
	{
		// Same cached lookup as the no-argument factory. unRegisterFlag is passed to the factory
		// unchanged.
		return (PhysicalEnclosure)ObjectFactory.createHardwareObject(
		                    (physicalEnclosureClass != null) ? physicalEnclosureClass : 
											(physicalEnclosureClass =
											class$("com.welralin.anyware.core.PhysicalEnclosure")),
											unRegisterFlag);
	}
	
	
	static Class physicalEnclosureClass = null;
/*~ class PhysicalEnclosure */
}
