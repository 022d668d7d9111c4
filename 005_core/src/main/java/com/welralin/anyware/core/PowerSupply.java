package com.welralin.anyware.core;

import com.welralin.anyware.common.ModelElementStatus;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

import java.util.Date;

/** 
 * PowerSupply is an interface to a power supply capable of being plugged in and out.
 */
public class PowerSupply extends EnclosureDevice
{

	/** 
	 * Constants representing the possible value of a power supply's state.
	 */ 
	public static final int POWER_SUPPLY_UNKNOWN = -1;
	/**
	 * setPowerSupplyState maps each code to an availability. Any other value, including
	 * POWER_SUPPLY_UNKNOWN and POWER_SUPPLY_PRESENT, maps to 2.
	 */
	public static final int POWER_SUPPLY_OPERATIONAL_ON = 0;
	public static final int POWER_SUPPLY_OPERATIONAL_OFF = 1;
	public static final int POWER_SUPPLY_MALFUNCTIONING_ON = 2;
	public static final int POWER_SUPPLY_MALFUNCTIONING_OFF = 3;
	public static final int POWER_SUPPLY_NOT_PRESENT = 4;
	public static final int POWER_SUPPLY_PRESENT = 5;
	
	/**
	   * Constants representing whether to turn On or Off the Power Supply.
	   */
	public static final boolean TURN_POWER_SUPPLY_ON = false;
	/**
	 * The sense is inverted: false means turn on and true means turn off.
	 */
	public static final boolean TURN_POWER_SUPPLY_OFF = true;
	
   
               
	/**
   	* Power Supply State.
   	*/
	public int powerSupplyState;
	
	
	/**
	   * Set the state of turning On or turning Off the Power Supply.
	   */
	public boolean activatePowerState;
	
        
	/**
	 * Create a Power Supply. The <code>createHardwareObject</code> method 
	 * is called to create the new object. 
	 * 
	 * @return the newly created Power Supply.
	 * @see com.welralin.anyware.middleware.ObjectFactory#createHardwareObject(Class)
	 */
	public static PowerSupply createPowerSupply()
	{
		PowerSupply sysPower = (PowerSupply)ObjectFactory.createHardwareObject(
					(powerSupplyClass != null) ? powerSupplyClass :
											(powerSupplyClass =
 								class$("com.welralin.anyware.core.PowerSupply")));

    	return sysPower;	
	}
	
	
	static Class powerSupplyClass = null;
	
	
	/**
	* Utility method used to resolve the PowerSupply class.
 	*/
	static Class class$(String name)
	{
		try {
	         	return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	} /* class$ */
        
        
	/**
	   * Get the element status of the Power Supply. A status is only
	   * reported when the power supply is off line or degraded and present.
	   */
	public IManagedSystemElementStatus getElementStatus()
    {
		ModelElementStatus mes = null;

		// Only availability 8 or 10 produces a status. Every other value returns null.
		switch (getAvailability())
		{
			case LogicalElement.OFFLINE:  // off line
			case LogicalElement.DEGRADED: // degraded
				// A supply that is not present reports no status, even though its availability is
				// 8.
				if (powerSupplyState != POWER_SUPPLY_NOT_PRESENT)
				{
					mes = new ModelElementStatus();
				    mes.setStatusDescription(getStatusDescription());
				    mes.setAvailability(availability);
				    Date date = new Date();
				    // The key is "powerSupply." plus the numeric state, for example
				    // "powerSupply.3" for malfunctioning off. The bundle needs a key for every
				    // state that can reach this point.
				    mes.setCauseDescription(bundle.getString("powerSupply." +
											powerSupplyState));
				    mes.setCauseTimestampLong(date.getTime());
			   	}
			   break;
			default:
			   break;
		}
		return mes;
	}
	
        
	/** Get the Help Key for this Power Supply.
	 */
	public String getHelpKey()
    {
		return "power_supply";
	}

        
	/**
	 * The getPowerSupplyState method returns the state of the power supply.
	 */
	public int getPowerSupplyState()
    {
		return powerSupplyState;
	}
        
        
	/** 
   	* getStatusDescription returns a status description for this object.
    * <p>
    * It should only be used for user interface purposes.
   	*/
	public String getStatusDescription()
    {
	 
		// The display text depends on the update event type registered for powerSupplyState in the
		// static block.
		SystemEvent e = new ObjectUpdatedEvent(this, "powerSupplyState",
                                                     new Integer(powerSupplyState),
                                                     getField("powerSupplyState").getUpdateEventType(getClass()));
		return e.getDisplayString();
    }
	
	/**
	   * Set the state the Power Supply is to change to (ON/OFF)
	   */
	public void setActivatePowerState(boolean powerState)
	{
		activatePowerState = powerState;
	}
	
	   
	/** 
   	* Set the current operating state of the power supply and update
   	* the availability accordingly.
   	*/                
	public void setPowerSupplyState(int newPowerSupplyState)
	{
		powerSupplyState = newPowerSupplyState;
		// Availability codes: 3 running, 8 off line, 10 degraded, 2 unknown. getElementStatus
		// reports only on 8 and 10.
		switch (powerSupplyState)
		{
				case POWER_SUPPLY_OPERATIONAL_ON:
						setAvailability(LogicalElement.RUNNING);  // running
				break;
				case POWER_SUPPLY_OPERATIONAL_OFF:
				case POWER_SUPPLY_MALFUNCTIONING_OFF:
				case POWER_SUPPLY_NOT_PRESENT:
						setAvailability(LogicalElement.OFFLINE);  // off line
				break;
				case POWER_SUPPLY_MALFUNCTIONING_ON:
					setAvailability(LogicalElement.DEGRADED); // degraded
				break;
				default:
					setAvailability(LogicalElement.UNKNOWN);  // unknown
				break;
		}
    }
        
	/** The name of the file containing the default locale names. */
	private static final String RESOURCE_FILE = "com.welralin.anyware.core.lang.DefaultRB";
	static RBundle bundle = null;
	
	/** Register the update event for the power supply state and
	 * load the default message bundle.
	 */
	static
    {
		// This runs once when the class loads. Changes to powerSupplyState are noted as
		// powerSupplyStateChanged, and getStatusDescription depends on that registration.
		ClassDescriptor cd = ClassDescriptor.forClass(
								(powerSupplyClass != null) ? powerSupplyClass :
														      (powerSupplyClass =
	                     class$("com.welralin.anyware.core.PowerSupply")));
	                     
		cd.noteUpdatesTo("powerSupplyState","powerSupplyStateChanged");
                         
                         
		// Get default message bundle
		
		bundle = new RBundle( RESOURCE_FILE);
		
        
	} /* static */

}
/*~ class PowerSupply */
