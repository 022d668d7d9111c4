package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

/**
 * ProcessorUnit represents a CPU within the system.
 */
public class ProcessorUnit extends Unit
{

   /**
	  * Create a Processor Unit. The <code>createHardwareObject</code> method 
	  * is called to create the new object. 
	  * 
	  * @return the newly created Processor Unit.
	  * @see com.welralin.anyware.middleware.ObjectFactory#createHardwareObject(Class)
	  */
	 public static ProcessorUnit createProcessorUnit()
	 {
		 // The class is looked up by name on the first call and kept in processorUnitClass. Later
		 // calls skip the lookup.
		 return (ProcessorUnit) ObjectFactory.createHardwareObject(
									(processorUnitClass != null) ? processorUnitClass :
																	(processorUnitClass =
							   class$("com.welralin.anyware.core.ProcessorUnit")));
	}
	
	
	static Class processorUnitClass = null;
	
	
	/**
	* Utility method used by createProcessorUnit() to resolve the class.
 	*/
	static Class class$(String name)
	{
		try {
	         	return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	} /* class$ */
   	
   	/**
   	 * The text is the same for every instance. It carries no detail about the particular unit.
   	 */
   	public String toString()
   	{
   		return "ProcessorUnit";
   	}
}
/*~ class ProcessorUnit */
