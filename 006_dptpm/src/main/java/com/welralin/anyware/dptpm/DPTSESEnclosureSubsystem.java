package com.welralin.anyware.dptpm;

import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Vector;

/**
 * This class enables a serial (SES compliant) enclosure on DPT by monitoring the enclosure's state
 * and informing Anyware when changes occur.
 */
public class DPTSESEnclosureSubsystem extends DPTEnclosureSubsystem {


	/**
	 * Load a class by calling Class.forName and throw a NoClassDefFound error if the class can not be found.
	 */
	static Class loadClass(String className) {
		// Turns the checked exception into an Error so the static factory needs no throws clause.
		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}



    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Methods to instantiate and create objects of this class.
    //
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * This is our trace switch.
     */
    static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();
    
    /**
     * This is a reference for the class of this class.
     */
    static Class dptSESEnclosureSubsystemClass;
    
    /**
     * This is the factory for this class.
     *
     * @return  An instance of this class.
     */
    public static DPTSESEnclosureSubsystem createDPTSESEnclosureSubsystem() {
        // The Class is looked up on the first call and reused from the static field afterwards.
        DPTSESEnclosureSubsystem dptEnc = (DPTSESEnclosureSubsystem)
            ObjectFactory.createHardwareObject( (dptSESEnclosureSubsystemClass != null) ? dptSESEnclosureSubsystemClass :
                                                (dptSESEnclosureSubsystemClass =
                                                 loadClass("com.welralin.anyware.dptpm.DPTSESEnclosureSubsystem")));
		return(dptEnc);
    }



    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Aggregates to be populated, methods to initialize object
    //
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * Populate the aggregates for the object.
     * Also currently responsible for initializing the static information that applies to the object.
     */
    public void populate() {

        // populate the fans
        if (this.numberOfFans > 0) {
            // The vector is allocated only for a positive count. With zero fans, the inherited
            // fans field is left as it was.
            super.fans = new Vector(this.numberOfFans);
        }
        // Each fan's deviceId is its position, which is the index its own refresh uses into the
        // enclosure info arrays. Inserting at i into a fresh vector keeps elements in index order.
        for (int i=0; i<this.numberOfFans; i++) {
            DPTSESFan fan = DPTSESFan.createDPTSESFan();
            fan.setInUse(true);
            fan.setDeviceId(i);
            fan.setEnclosureSubsystem(this);
            super.fans.insertElementAt(fan, i);
        }

        // populate the power supplies
        if (this.numberOfPowerSupplies > 0) {
            // The vector is allocated only for a positive count. With zero power supplies, the
            // inherited field is left as it was.
            super.powerSupplies = new Vector(this.numberOfPowerSupplies);
        }
        for (int i=0; i<this.numberOfPowerSupplies; i++) {
            DPTSESPowerSupply powerSupply = DPTSESPowerSupply.createDPTSESPowerSupply();
            powerSupply.setInUse(true);
            powerSupply.setDeviceId(i);
            powerSupply.setEnclosureSubsystem(this);
            super.powerSupplies.insertElementAt(powerSupply, i);
        }
        
        // populate the slots
        if (this.numberOfDeviceSlots > 0) {
            // The vector is allocated only for a positive count. With zero slots, the inherited
            // field is left as it was.
            super.slots = new Vector(this.numberOfDeviceSlots);
        }
        for (int i=0; i<this.numberOfDeviceSlots; i++) {
            DPTSESDeviceSlot slot = DPTSESDeviceSlot.createDPTSESDeviceSlot();
            slot.setInUse(true);
            slot.setDeviceId(i);
            slot.setEnclosureSubsystem(this);
            super.slots.insertElementAt(slot, i);
        }

        // populate the temp sensors
        if (this.numberOfTemperatureSensors > 0) {
            // The vector is allocated only for a positive count. With zero sensors, the inherited
            // field is left as it was.
            super.tempSensors = new Vector(this.numberOfTemperatureSensors);
        }
        for (int i=0; i<this.numberOfTemperatureSensors; i++) {
            DPTSESTemperatureSensor temperatureSensor = DPTSESTemperatureSensor.createDPTSESTemperatureSensor();
            temperatureSensor.setInUse(true);
            temperatureSensor.setDeviceId(i);
            temperatureSensor.setEnclosureSubsystem(this);
			// put in a dummy threshold
			temperatureSensor.setTemperatureThreshold(120, 0);
            super.tempSensors.insertElementAt(temperatureSensor, i);
        }

		// put in a dummy door lock (if present)
        if (isDoorLockInstalled()) {
            // At most one door lock is created, always with deviceId 0.
            super.doorLocks = new Vector(1);
            DPTDoorLock doorLock = DPTDoorLock.createDPTDoorLock();
            doorLock.setInUse(true);
            doorLock.setDeviceId(0);
            doorLock.setEnclosureSubsystem(this);
            super.doorLocks.insertElementAt(doorLock, 0);
        }

		// put in a dummy audible alarm (if present)
        if (this.isAudibleAlarmInstalled()) {
            // At most one audible alarm is created, always with deviceId 0.
            super.alarms = new Vector(1);
            DPTAudibleAlarm audibleAlarm = DPTAudibleAlarm.createDPTAudibleAlarm();
            audibleAlarm.setInUse(true);
            audibleAlarm.setDeviceId(0);
            audibleAlarm.setEnclosureSubsystem(this);
            super.alarms.insertElementAt(audibleAlarm, 0);
        }
       
		// Refresh the object's state
        this.refresh();
 
    }

 }
