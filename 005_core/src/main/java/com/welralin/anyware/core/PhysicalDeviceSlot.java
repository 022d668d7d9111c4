/*
 * Physical component for a device slot; its factory is an instance method, so it must be called on
 * an existing object.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

/**
 * PhysicalDeviceSlot.java
 * 
 */
public class PhysicalDeviceSlot extends PhysicalComponent {
	
	public PhysicalDeviceSlot() {
		super();
	}
	
	public PhysicalDeviceSlot createPhysicalDeviceSlot() {
		return (PhysicalDeviceSlot)ObjectFactory.createHardwareObject(PhysicalDeviceSlot.class);
	}

}
