/*
 * Physical component for an audible alarm; its factory is an instance method, so it must be called
 * on an existing object.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

/**
 * PhysicalAudibleAlarm.java
 * 
 */
public class PhysicalAudibleAlarm extends PhysicalComponent {
	
	public PhysicalAudibleAlarm() {
		super();
	}
	
	public PhysicalAudibleAlarm createPhysicalAudibleAlarm() {
		return (PhysicalAudibleAlarm)ObjectFactory.createHardwareObject(PhysicalAudibleAlarm.class);
	}
}
