package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.EnclosureDevice;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;
import java.util.Vector;

public abstract class DPTEnclosureSubsystem extends EnclosureSubsystem
     implements ITransactionResource
{
	public static DPTPlugin dptPm;

	static transient TraceSwitch dptTraceSwitch	= DPTPlugin.getTraceSwitch();

	/**
	 * @uml.property  name="dptSubsystem"
	 */
	public DPTSubsystem dptSubsystem;

	/**
	 * @uml.property  name="fans"
	 * @uml.associationEnd  
	 */
	public Vector fans;

	/**
	 * @uml.property  name="alarms"
	 * @uml.associationEnd  
	 */
	public Vector alarms;

	/**
	 * @uml.property  name="powerSupplies"
	 * @uml.associationEnd  
	 */
	public Vector powerSupplies;

	/**
	 * @uml.property  name="slots"
	 * @uml.associationEnd  
	 */
	public Vector slots;

	/**
	 * @uml.property  name="tempSensors"
	 * @uml.associationEnd  
	 */
	public Vector tempSensors;

	/**
	 * @uml.property  name="doorLocks"
	 * @uml.associationEnd  
	 */
	public Vector doorLocks;
	
    /**
     * @uml.property  name="encInfo"
     */
    public transient EncInfo encInfo;

public void commit()
{
}

/**
 * Returns the reference of the specified DPTAudibleAlarm.
 */
public DPTAudibleAlarm getAlarm(int i)
{
	// Index must be within 0 to size-1, or elementAt throws. The element must be a
	// DPTAudibleAlarm, or the cast fails. The same holds for the other indexed getters below.
	return (DPTAudibleAlarm)alarms.elementAt(i);
}

/**
 * @return
 * @uml.property  name="dptSubsystem"
 */
public DPTSubsystem getDptSubsystem()
{
	return dptSubsystem;
}


/*
 * Returns the Pointer to the EncInfo handle
 */
public EncInfo getEncInfo()
{
	// Null until setEncInfo is called. Because the field is transient, it is also null again after
	// deserialization.
	return encInfo;
}


/**
 * Returns the reference of the specified DPTFan.
 */
public DPTFan getFan(int i)
{
	return (DPTFan)fans.elementAt(i);
}

/**
 * Returns the reference of the specified DoorLock.
 */
public DPTDoorLock getLock(int i)
{
	return (DPTDoorLock)doorLocks.elementAt(i);
}

/**
 * Returns the reference of the specified DPTPowerSupply.
 */
public DPTPowerSupply getPowerSupply(int i)
{
	return (DPTPowerSupply)powerSupplies.elementAt(i);
}

/**
 * Returns the reference of the specified DPTTemperatureSensor..
 */
public DPTTemperatureSensor getSensor(int i)
{
	return (DPTTemperatureSensor)tempSensors.elementAt(i);
}

/**
 * Returns the reference of the specified DPTDeviceSlot.
 */
public DPTDeviceSlot getSlot(int i)
{
	return (DPTDeviceSlot)slots.elementAt(i);
}

/**
 * DPT . Populate an EnclosureSubsystem
 */
public abstract void populate();

public Sequence prepareToCommit(Sequence ChangedAttl)
{	
	StringBuffer ChangedFieldNamesBuffer = new StringBuffer();
	ChangedFieldNamesBuffer.append(this)
						   .append(" committed, fieldNames = ");

	if (DPTPlugin.getDPTApi().getPm().getStatus() == "online") {
		for(Iterator i = ChangedAttl.iterator(); i.hasNext(); ) {
			String fieldName = (String)i.next();
			ChangedFieldNamesBuffer.append(fieldName).append(" ");
		}
		this.trace(dptTraceSwitch,"DPTEnclosure Committed " + ChangedFieldNamesBuffer.toString());
	}
	// Always returns null. The trace above runs only while the plugin reports "online".
	return null;
}

/**
 * 
 *	Enclosure's pro forma refresh implementation; calls into contained objects
 */

public void refresh()
{
	// With no device list there is nothing to refresh.
	if(super.enclosureDevices == null)return;

	// Devices are refreshed one at a time in list order. An exception from one stops the rest.
	Iterator iter = super.enclosureDevices.iterator();

	while(iter != null && iter.hasNext())
	{
		EnclosureDevice element = (EnclosureDevice)iter.next();
		element.refresh();
	}
}

public void rollback(Sequence attributes)
{
}

/**
 * Sets the value of dptSubsystem
 * @param newDptSubsystem The value to assign dptSubsystem.
 */
public void setDptSubsystem(DPTSubsystem newDptSubsystem)
{
	dptSubsystem = newDptSubsystem;
}


/**
 * Set EncInfo
 */
public void setEncInfo(EncInfo newEncInfo)
{
	encInfo = newEncInfo;
}

}
