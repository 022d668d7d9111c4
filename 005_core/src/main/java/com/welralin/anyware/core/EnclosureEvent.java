/*
 * Domain event that records the ID of the device it concerns, along with the subject and event
 * name passed on to DomainEvent.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

public class EnclosureEvent extends DomainEvent 
{
	public static String fileVersion = "$Revision$";
	
	/**
	 * The no-argument form leaves deviceId at 0.
	 */
	public EnclosureEvent()
	{
		super();
	}
	
	public EnclosureEvent( CoordinatedObject subject, String eventName, int deviceId)
	{
		super( subject, eventName);
		this.deviceId = deviceId;
	}
	
	// The ID of the device on which the event occured 
	public int deviceId;

	public int getDeviceId()
	{
		return deviceId;
	}
	

}
