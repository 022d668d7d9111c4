/*
 * Models an enclosure fan whose status code drives both its availability and the status report
 * shown for it. setFanStatus maps each status code to an availability. getElementStatus builds a
 * report only for offline or degraded fans. The report's description comes from
 * getStatusDescription and its cause text from the resource bundle loaded when the class
 * initializes, and both are based on fanStatus.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.common.ModelElementStatus;
import com.welralin.anyware.common.PropertyNotSetException;
import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

import java.util.Date;

/**
 * Fan.java - An object which represents a Fan
 * 
 *
 */
public class Fan extends EnclosureDevice 
{
	/**
	 * setFanStatus maps 0 to RUNNING, 1 to DEGRADED, 2 to OFFLINE, and -1 or any other value to
	 * UNKNOWN.
	 */
	public static final int FAN_UNKNOWN = -1;
	public static final int FAN_OPERATIONAL = 0;
	public static final int FAN_MALFUNCTION = 1;
	public static final int FAN_NOT_INSTALLED = 2;

	// Valid values for fanSpeed
	
	// This parameter is not reportable by this device
	public static final int SPEED_NOT_REPORTABLE = -1;
	// This parameter is a fraction of full speed
	public static final int FAN_SPEED_OFF = 0;
	public static final int FAN_SPEED_QUARTER = 1;
	public static final int FAN_SPEED_HALF = 2;
	public static final int FAN_SPEED_THREE_QUARTER = 3;
	public static final int FAN_SPEED_FULL = 4;
	
	private static final String RESOURCE_FILE = "com.welralin.anyware.core.lang.DefaultRB";
	
	public int fanStatus;
	public int fanSpeed;
	
	static
	{
		// Registers fanStateChanged as the update note for fanStatus; getStatusDescription reads
		// that field's update event type back.
		ClassDescriptor cd2 = ClassDescriptor.forClass( Fan.class);				
		cd2.noteUpdatesTo("fanStatus", "fanStateChanged");
		
		// bundle is declared below with no initializer, so this assignment is not overwritten.
		bundle = new RBundle( RESOURCE_FILE);
	}
	
	public static Fan createFan() {
		return (Fan)ObjectFactory.createHardwareObject(Fan.class);
	}

	/**
	 * Creates the ModelElementStatus object describing the fan's status,
	 * or returns null when the fan's availability needs no report.
	 */
	public IManagedSystemElementStatus getElementStatus()
	{
		ModelElementStatus mes = null;
		
		// Any other availability, such as RUNNING or UNKNOWN, leaves mes null.
		switch( this.getAvailability() )
		{
			case LogicalElement.OFFLINE:
			case LogicalElement.DEGRADED:
				mes = new ModelElementStatus();
				mes.setStatusDescription( this.getStatusDescription());
				// The key is built from the raw status code, so a malfunctioning fan (status 1)
				// looks up fan.1.
				mes.setCauseDescription( Fan.bundle.getString( "fan." + this.fanStatus ));
				mes.setAvailability( this.availability );
				// The timestamp is the time this report is built, not the time the status changed.
				Date date = new Date();
				mes.setCauseTimestampLong( date.getTime());
				break;
		}
		
		return mes;
	}
	
	/**
	 * The declared exceptions are not thrown by this body, but callers must still handle them.
	 */
	public int getFanSpeed() throws PropertyNotSupportedException, PropertyNotSetException 
	{
		return fanSpeed;
	}
	
	public int getFanStatus() throws PropertyNotSupportedException, PropertyNotSetException 
	{
		return fanStatus;
	}

	public String getStatusDescription()
	{		
		// Builds an update event for the current fanStatus only to take its display string.
		SystemEvent e = new ObjectUpdatedEvent( this, "fanStatus", new Integer( fanStatus ), this.getField( "fanStatus" ).getUpdateEventType( this.getClass() ) );
		return e.getDisplayString();
	}

	public void setFanSpeed( int newFanSpeed) 
	{
		this.fanSpeed = newFanSpeed;
	}

	/**
	 * @param newFanStatus New fanStatus value
	 */
	public void setFanStatus( int newFanStatus )
	{
		// The field is stored before availability is set, so an unlisted value such as 7 is kept
		// as 7 while availability becomes UNKNOWN.
		this.fanStatus = newFanStatus;
		
		switch( fanStatus )
		{
			case FAN_OPERATIONAL:
				this.setAvailability( LogicalElement.RUNNING );
				break;
			case FAN_MALFUNCTION:
				this.setAvailability( LogicalElement.DEGRADED );
				break;
			case FAN_NOT_INSTALLED:
				this.setAvailability( LogicalElement.OFFLINE );
				break;
			case FAN_UNKNOWN:
			default:
				this.setAvailability( LogicalElement.UNKNOWN );
				break;
		}
	}

	/**
	 * Resource bundle for Anyware.
	 */
	static RBundle bundle;
}
