/*
 * Physical component that holds a device type string, which stays null until setDeviceType is
 * called; createPhysicalDevice builds instances through ObjectFactory as hardware objects.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

/**
 * PhysicalDevice.java
 * 
 */
public class PhysicalDevice extends PhysicalComponent {
	
	public String deviceType;
	
	public PhysicalDevice()
	{
		super();
	}
	
	public static PhysicalDevice createPhysicalDevice() 
	{
		PhysicalDevice anyPhydev;
		
		anyPhydev = (PhysicalDevice)ObjectFactory.createHardwareObject(PhysicalDevice.class);
	
		return anyPhydev;
	}
	
	public String getDeviceType()
	{
		return deviceType;
	}

	public void setDeviceType( String newDeviceType)
	{
		this.deviceType = newDeviceType;		
	}

}
