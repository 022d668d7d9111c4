/*
 * Models an NVRAM element whose state, battery and owning subsystem are plain fields set and read
 * through accessors. The static block registers that updates to availability raise an
 * nvramStateChanged event and loads the resource bundle; getStatusDescription then relies on that
 * registered event type to describe the current availability. getElementStatus uses that
 * description to report a problem status only when the element is offline or degraded.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.ModelElementStatus;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.AnyWareLogicalElement;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

import java.util.Date;

public class Nvram extends AnyWareLogicalElement
{
    public static final int NVRAM_STATE_DISABLED = 0;

    public static final int NVRAM_STATE_ENABLED = 1;

    public static final int NVRAM_STATE_ERROR = 2;

    public static final int NVRAM_STATE_BATTERY = 3;

    public static final int NVRAM_STATE_UNKNOWN = 4;

    public static final String RESOURCE_FILE = "com.welralin.anyware.storage.lang.DefaultRB";

    static RBundle bundle = null;

    public static String fileVersion = "$Revision$";

    public Battery battery;
    public StorageSubsystem subsystem;

    // Nvram attributes -------------------------------------------------------------------
    public int state;

    static
    {
		Class nvramClass = Nvram.class;
        ClassDescriptor cd  = ClassDescriptor.forClass(nvramClass);
        // Updates to availability raise an nvramStateChanged event
        cd.noteUpdatesTo("availability", "nvramStateChanged");

        bundle = new RBundle(RESOURCE_FILE);
    }


public Nvram()
{
}

/**
 * check the state of the NVRAM
 */
public Status checkState()
{



    // Returns a fixed Status(1) without reading or changing any field.
    return new Status(1);
}

/**
 * clear the NVRAM
 */
public Status clear()
{
	// Like checkState, returns a fixed Status(1) and leaves state untouched.
	return new Status(1);
}

public static Nvram createNvram()
{
		Class nvramClass = Nvram.class;
    	// The cast assumes the factory returns an instance of the class it is given.
    	return (Nvram) ObjectFactory.createHardwareObject(nvramClass);
}

public Battery getBattery()
{
    return battery;
}

public String getDisplayString()
{
            Pragma_neverForward();
    return "Nvram";
}


public IManagedSystemElementStatus getElementStatus()
{
	ModelElementStatus mes = null;

	// Any availability other than OFFLINE or DEGRADED leaves mes null, so callers get null for a
	// healthy element.
	switch (getAvailability()) {
		case LogicalElement.OFFLINE:
		case LogicalElement.DEGRADED:
			mes = new ModelElementStatus();
			mes.setStatusDescription(getStatusDescription());
			mes.setAvailability(availability);
			Date date = new Date();
			// Stamps the status with the current time in milliseconds.
			mes.setCauseTimestampLong(date.getTime());
			break;
	}
	return mes;

}


public int getState()
{
    return state;
}

public String getStatusDescription()
{
	// Describe the current availability through its update event
	ObjectUpdatedEvent e = new ObjectUpdatedEvent(this, "availability", new Integer(availability),
		getField("availability").getUpdateEventType(this.getClass()));
	// The event is only built to obtain its display text for the current availability value.
	return e.getDisplayString();
}


public StorageSubsystem getSubsystem()
{
    return subsystem;
}

public void setBattery(Battery newBattery)
{
    this.battery = newBattery;
}

public void setState(int newState)
{
    // Any int is stored as is, without checking it against the NVRAM_STATE constants.
    state = newState;
}

public void setSubsystem(StorageSubsystem newSubsystem)
{
    this.subsystem = newSubsystem;
}
}
