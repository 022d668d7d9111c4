/*
 * Physical component for a door lock; its factory is an instance method, so it must be called on
 * an existing object.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

/**
 * PhysicalDoorLock.java
 * 
 */
public class PhysicalDoorLock extends PhysicalComponent {
	
	public PhysicalDoorLock() {
		super();
	}
	
	public PhysicalDoorLock createPhysicalDoorLock() {
		return (PhysicalDoorLock)ObjectFactory.createHardwareObject(PhysicalDoorLock.class);
	}	
}
