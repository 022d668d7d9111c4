/*
 * Concrete Unit built through ObjectFactory as a hardware object; the second factory passes
 * unRegisterFlag through, and toString always returns GenericUnit.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

public class GenericUnit extends Unit
{
	public static GenericUnit createGenericUnit()
	{
		return (GenericUnit)ObjectFactory.createHardwareObject(GenericUnit.class);
	}

	public static GenericUnit createGenericUnit( boolean unRegisterFlag)
	{
		return (GenericUnit)ObjectFactory.createHardwareObject(GenericUnit.class, unRegisterFlag );
	}

	public String toString() {
		return "GenericUnit";
	}


}
