package com.welralin.anyware.core;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;

/**
 * EnclosureDevice.java - The parent for a managed object that represents a device in an enclosure.
 *
 */
public abstract class EnclosureDevice extends Device 
{
	/**
	 * Identifies the device within its enclosure; getName returns it in decimal, so deviceId 3 is
	 * named "3".
	 */
	public int deviceId;
	/**
	 * Forward end of the association declared below; EnclosureSubsystem.enclosureDevices is the
	 * other end.
	 */
	public EnclosureSubsystem enclosureSubsystem;
	
	static {
		// set up the association between the enclosure obj and device
		// it is one EnclosureSubsystem to many EnclosureDevices
		// NOTE: The reverse of this association is EnclosureSubsystem.enclosureDevices.  If
		// you need to change the name of one, you must change the name of the other to match
	    ClassDescriptor.forClass(EnclosureDevice.class).declareAssociation("enclosureSubsystem", EnclosureSubsystem.class, "enclosureDevices");
	}

	/**
	 * Returns the device ID as its name, so two devices with equal IDs show the same name.
	 */
	public String getName()
	{
		return (Integer.toString(deviceId)); 
	} 

	/**
	 * @return Returns the deviceId.
	 */
	public int getDeviceId() {
		return deviceId;
	}

	/**
	 * @return Returns the enclosure.
	 */
	public EnclosureSubsystem getEnclosureSubsystem() {
		return enclosureSubsystem;
	}

	/**
	 * @param newId The deviceId to set.
	 */
	public void setDeviceId( int newId)	{
		this.deviceId = newId;
	}
	
	/**
	 * @param newEnclosure The newEnclosure to set.
	 */
	public void setEnclosureSubsystem( EnclosureSubsystem newEnclosure ) {
		this.enclosureSubsystem = newEnclosure;
	}

}
