package com.welralin.anyware.core;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.IdentitySet;

/**
 * EnclosureSubsystem.java - A class which represents an enclosure with enclosure services capability.
 */
public abstract class EnclosureSubsystem extends Subsystem
{
	/**
	 * Rounds to the nearest degree, e.g. 100 F gives 68 * 5 / 9 = 37.78, so 38; 0 F
	 * gives -17.78, so -18.
	 */
	private int convertToCelsius( int fThreshold)
	{
		double cThreshold = (( fThreshold - 32 ) * 5 / 9.0);
		return ( (int) Math.round( cThreshold));
	}

	/**
	 * Truncates, e.g. 37 C gives 98.6, so 98, which convertToCelsius reads back as 37 C.
	 */
	private int convertToFahrenheit( int cThreshold)
	{
		double fThreshold = (( cThreshold * 1.8 ) + 32);
		return ( (int) fThreshold);
	}

	/**
	 * Only setTemperatureThreshold reads these constants.
	 */
	public static final int TYPE_FAHRENHEIT = 0;  // Enclosure threshold type is degrees Fahrenheit
	public static final int TYPE_CELSIUS = 1; // Enclosure threshold type is degrees Celsius

	public int powerOnTime;		 	// Total power on hours
	public int powerCycles; 		// Total power cycles
			
	// General enclosure info
	public String model; 			// Model Number for enclosure
	public String vendor;		 	// Vendor name 
	public String type; 			// Type Desc. for enclosure
	public long enclosureUniqueId;	// Enclosure's unique accessible identifier
	public String version;			// Firmware version
	public int enclosureId; 		// ID # of the enclosure
	public int numberOfFans;
	public int numberOfPowerSupplies;
	public int numberOfDeviceSlots;	// Number of device slots in enclosure
	public int numberOfTemperatureSensors;
	public int numberOfDoorLocks;
	public int numberOfAudibleAlarms;

	// polling setting defaults here
	public int pollingIntervalValue=10;
	/**
	 * Polling is on by default, with an interval of 10.
	 */
	public boolean pollingOn=true;

	// configuration parameters
	public int fahrenheitThreshold;
	public boolean audibleAlarmInstalled;
	public boolean doorLockInstalled; 
	public int doorLockState;
	public int audibleAlarmState;
	public int tempOutOfRangeFlag1;
	public int tempOutOfRangeFlag2;

	/**
	 * Reverse of EnclosureDevice.enclosureSubsystem; the two association names must match.
	 */
	public IdentitySet enclosureDevices;

	/**
	 * Get the Celsius Threshold for the enclosure temperature.
	 * @return 	Temperature in Celsius that is used by the
	 *			enclosure for alarm purposes when the
	 *			enclosure temperature goes out of range.
	 */
	public int getCelsiusThreshold()
	{
		// Computed on each call, so it follows any change to fahrenheitThreshold, with the
		// rounding of convertToCelsius.
		int cThreshold = convertToCelsius( fahrenheitThreshold);
		return cThreshold;	
	}	

	/**
	 *
	 * The set of devices in the enclosure
	 * @return enclosureDevices
	 */
	public IdentitySet getEnclosureDevices()
	{
		return enclosureDevices;
	}
 
	/**
	 * Get the Enclosure ID.
	 * @return 	Enclosure ID.
	 */
	public int getEnclosureId()
	{
		return enclosureId;
	}

	/**
	 * Lookup the enclosure unique ID.
	 * Used to tell whether two enclosure objects represent
	 * the same enclosure.
	 * 
	 * @return 	Unique enclosure ID
	 */
	public long getEnclosureUniqueId()
	{
		return enclosureUniqueId;
	}

	/**
	 * Get the Fahrenheit Threshold for the enclosure temperature.
	 * @return 	Temperature in Fahrenheit that is used by the
	 *			enclosure for alarm purposes when the
	 *			enclosure temperature goes out of range.
	 */
	public int getFahrenheitThreshold()
	{
		return fahrenheitThreshold;
	}

	/**
	 * Get the Model Number
	 * @return Model Number.
	 */
	public String getModel()
	{
		return model;
	}

	public int getNumberOfAudibleAlarms()
	{
		return numberOfAudibleAlarms;
	}

	public int getNumberOfDeviceSlots()
	{
		return numberOfDeviceSlots;
	}

	public int getNumberOfDoorLocks()
	{
		return numberOfDoorLocks;
	}

	public int getNumberOfFans()
	{
		return numberOfFans;
	}

	public int getNumberOfPowerSupplies()
	{
		return numberOfPowerSupplies;
	}

	public int getNumberOfTemperatureSensors()
	{
		return numberOfTemperatureSensors;
	}

	public int getPollingIntervalValue()
	{
		return this.pollingIntervalValue;
	}
	
	/**
	 * Get the Number of power cycles.
	 * @return Number of power cycles the enclosure has gone through.
	 */
	public int getPowerCycles()
	{
		return powerCycles;
	}

	/**
	 * Get the Power On Time (POT)
	 * @return 	Number of hours the entire enclosure has
	 *			been powered up.
	 */
	public int getPowerOnTime()
	{
		return powerOnTime;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * Get the vendor info.
	 * @return Vendor name.
	 */		
	public String getVendor()
	{
		return vendor;
	}	
	
	public String getVersion()
	{
		return version;
	}
	
	public boolean isAudibleAlarmInstalled()
	{
		return audibleAlarmInstalled;
	}
	
	public boolean isDoorLockInstalled()
	{
		return doorLockInstalled;
	}

	public boolean isPollingOn()
	{
		return pollingOn;
	}

	/**
	 * Two objects match only if their runtime classes are equal and their enclosureUniqueId values
	 * are equal; a subclass never matches its parent class. A null argument throws
	 * NullPointerException.
	 */
	public boolean representsSameThingAs( ManagedSystemElement discoveredEnclosure)
	{
		// The equal-class test comes first, so the cast after it cannot fail.
		if (  ( this.getClass() == discoveredEnclosure.getClass() ) && 
			( ((EnclosureSubsystem)discoveredEnclosure).getEnclosureUniqueId() == this.enclosureUniqueId ) )
		{
			return true;
		}
		return (false);
	}
	
	public void setAudibleAlarmInstalled( boolean value )
	{
		this.audibleAlarmInstalled = value;
	}

	public void setDoorLockInstalled( boolean value )
	{
		this.doorLockInstalled = value;
	}

	public void setEnclosureId( int id )
	{
		this.enclosureId = id;
	}

	public void setEnclosureUniqueId( long uniqueId )
	{
		this.enclosureUniqueId = uniqueId;
	}

	/**
	 * Set the fahrenheitThreshold for the enclosure temperature.
	 * @param newTemp 	The new threshold in Fahrenheit.
	 */
	public void setFahrenheitThreshold( int newTemp)
	{
		this.fahrenheitThreshold = newTemp;
	}

	/**
	 * Set the Model Number
	 * @param modelName	The new Model Number.
	 */
	public void setModel( String modelName )
	{
		this.model = modelName;
	}
	
	public void setNumberOfAudibleAlarms( int number )
	{
		this.numberOfAudibleAlarms = number;
	}

	public void setNumberOfDeviceSlots( int number )
	{
		this.numberOfDeviceSlots = number;
	}

	public void setNumberOfDoorLocks( int number )
	{
		this.numberOfDoorLocks = number;
	}

	public void setNumberOfFans( int number )
	{
		this.numberOfFans = number;
	}

	public void setNumberOfPowerSupplies( int number )
	{
		this.numberOfPowerSupplies = number;
	}
	
	public void setNumberOfTemperatureSensors( int number )
	{
		this.numberOfTemperatureSensors = number;
	}

	public void setPollingIntervalValue( int pollingInterval)
	{
		this.pollingIntervalValue = pollingInterval;
	}
	
	public void setPollingOn( boolean polling)
	{
		this.pollingOn = polling;
	}

	/**
	 * Set the enclosure Power Cycle value.
	 * 
	 * @param totalCycles 	Number of powerCycles enclosure has gone through.
	 */	
	public void setPowerCycles( int totalCycles) 
	{
		this.powerCycles = totalCycles;
	}	

	/**
	 * Set the total power on time (POT).
	 * @param totalTime 	The total number of hours enclosure
	 *						has been powered up. 	 
	 */
	public void setPowerOnTime( int totalTime) 
	{
		this.powerOnTime = totalTime;
	}	

	/**
	 * Set the temperature threshold of the enclosure; it is stored in Fahrenheit.
	 * @param newThreshold 	The temperatureThreshold to be set.
	 * @param tempType		The type of temperature threshold 0 - Fahrenheit, 1 - Celsius
	 */
	public void setTemperatureThreshold( int newThreshold, int tempType)
	{
		int fThreshold = newThreshold;
		if ( tempType == TYPE_CELSIUS )
		{
			fThreshold = convertToFahrenheit( newThreshold);
		}
		setFahrenheitThreshold( fThreshold );
	}	

	/**
	 * Set the Type Description.
	 * @param type 	The new Type Desc. for enclosure.
	 */
	public void setType( String type )
	{
		this.type = type;
	}

	/**
	 * Set the vendor info.
	 * @param vendorName	The new vendor name.
	 */
	public void setVendor( String vendorName )
	{
		vendor = vendorName;
	}

	/**
	 * Set the version info.
	 * @param versionNumber	The new version number.
	 */
	public void setVersion( String versionNumber )
	{
		this.version = versionNumber;
	}
	
}
