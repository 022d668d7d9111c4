/*
 * Base physical element for the alarm, device, slot and door lock classes; createPhysicalComponent
 * builds one through ObjectFactory as a hardware object and casts it back.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.systemMgr.PhysicalElement;

/**
 * PhysicalComponent  Base class for all Physical Components.
 * 
 */
public class PhysicalComponent extends PhysicalElement 
{	
		
	public PhysicalComponent()
	{
		super();
	}
	
	public static PhysicalComponent createPhysicalComponent() 
	{
		PhysicalComponent anyPhyComp;
		anyPhyComp = (PhysicalComponent)ObjectFactory.createHardwareObject( 
						PhysicalComponent.class );
	
		return anyPhyComp;
	}
}
