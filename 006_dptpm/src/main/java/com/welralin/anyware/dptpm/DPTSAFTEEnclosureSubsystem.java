/*
 * Populates an enclosure with its child components and then refreshes them. Each fan, power
 * supply, device slot and temperature sensor is made through its factory, marked in use, given a
 * device id equal to its loop index, linked back to this enclosure and stored at that index in the
 * inherited vector. A door lock and an audible alarm are added, one each, only when installed.
 * refresh runs last, once all children exist.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.EnclosureSubsystem;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Vector;

/**
 * This class extends the DPT - EnclosureSubsystem component
 * It can be instantiated by calling the static method <code>createDPTSAFTEEnclosureSubsystem</code>.
 */
public class DPTSAFTEEnclosureSubsystem extends DPTEnclosureSubsystem {
//Custom classForName

static Class classForName(String arg) {
	// ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error, so the
	// factory method needs no throws clause.
	try { return java.lang.Class.forName(arg); }
	catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage()); }
}

static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();


/**
 * Holds the class once it has been looked up by name; the factory fills it on first use.
 */
static Class dptSAFTEEnclosureSubsystemClass;
/**
 * Supports instantiation through an Idiom based factory, <code>ObjectFactory</code>. This
 * method should always be called to instantiate plugin classes in order to allow
 * class substitution through Idiom.
 * @return DPTSAFTEEnclosureSubsystem
 */
public static DPTSAFTEEnclosureSubsystem createDPTSAFTEEnclosureSubsystem() {
	// The first call loads the class by name and stores it, later calls reuse it, and
	// ObjectFactory builds the instance from that class.
	return (DPTSAFTEEnclosureSubsystem) ObjectFactory.createHardwareObject((dptSAFTEEnclosureSubsystemClass != null ? dptSAFTEEnclosureSubsystemClass : (dptSAFTEEnclosureSubsystemClass = classForName("com.welralin.anyware.dptpm.DPTSAFTEEnclosureSubsystem"))));
}
/**
 * Function called to populate an enclosure subsystem with components based on
 * its type.
 */
public void populate(){

	DPTSAFTETemperatureSensor temp_sensor;
    DPTSAFTEDeviceSlot device_slot;
    DPTSAFTEPowerSupply power_supply;
    // Declared as the base type, but it is given a DPTSAFTEAudibleAlarm from that class's factory.
    DPTAudibleAlarm audible_alarm;
    DPTDoorLock door_lock;
	DPTSAFTEFan fan;
	int index;




    // Create the fans
    if (this.numberOfFans > 0)
        super.fans = new Vector(this.numberOfFans);
    // Because index always equals the vector's current size, insertElementAt appends, so fan 0
    // sits at position 0, fan 1 at position 1, and so on.
    for (index=0; index<this.numberOfFans; index++){
        fan=DPTSAFTEFan.createDPTSAFTEFan();
        fan.setInUse(true);
        fan.setDeviceId(index);
        fan.setEnclosureSubsystem(this);
        super.fans.insertElementAt(fan, index);
    }
    // Create the power supplies
    if (this.numberOfPowerSupplies > 0)
        super.powerSupplies = new Vector(this.numberOfPowerSupplies);
    for (index=0; index<this.numberOfPowerSupplies; index++){
        power_supply=DPTSAFTEPowerSupply.createDPTSAFTEPowerSupply();
        power_supply.setInUse(true);
        power_supply.setDeviceId(index);
        power_supply.setEnclosureSubsystem(this);
        super.powerSupplies.insertElementAt(power_supply, index);
    }
    // Create the device slots
    if (this.numberOfDeviceSlots > 0)
        super.slots = new Vector(this.numberOfDeviceSlots);
    // The device id set here is what DPTSAFTEDeviceSlot.refresh uses to index the enclosure's
    // slotStatus, slotScsiId and slotInserts arrays, so slot 3 reads element 3 of each.
    for (index=0; index<this.numberOfDeviceSlots; index++){
        device_slot = DPTSAFTEDeviceSlot.createDPTSAFTEDeviceSlot();
        device_slot.setInUse(true);
        device_slot.setDeviceId(index);
        device_slot.setEnclosureSubsystem(this);
        super.slots.insertElementAt(device_slot, index);
    }
    // Create the temperature sensors
    if (this.numberOfTemperatureSensors > 0)
        super.tempSensors = new Vector(this.numberOfTemperatureSensors);
    for (index=0; index<this.numberOfTemperatureSensors; index++){
        temp_sensor = DPTSAFTETemperatureSensor.createDPTSAFTETemperatureSensor();
        temp_sensor.setInUse(true);
        temp_sensor.setDeviceId(index);
        temp_sensor.setEnclosureSubsystem(this);
        temp_sensor.setTemperatureThreshold(120, 0);
        super.tempSensors.insertElementAt(temp_sensor, index);
    }
    // Only one door lock exists, at position 0 with device id 0, and it uses the base DPTDoorLock
    // class.
    if (isDoorLockInstalled()==true) {
        super.doorLocks = new Vector(1);
        door_lock = DPTDoorLock.createDPTDoorLock();
        door_lock.setInUse(true);
        door_lock.setDeviceId(0);
        door_lock.setEnclosureSubsystem(this);
        super.doorLocks.insertElementAt(door_lock, 0);
    }
    if (isAudibleAlarmInstalled()==true) {
        super.alarms = new Vector(1);
        audible_alarm = DPTSAFTEAudibleAlarm.createDPTSAFTEAudibleAlarm();
        audible_alarm.setInUse(true);
        audible_alarm.setDeviceId(0);
        audible_alarm.setEnclosureSubsystem(this);
        super.alarms.insertElementAt(audible_alarm, 0);
    }
    // By this point every child has its device id and enclosure link, which the child refresh
    // methods need to read status from the enclosure's EncInfo.
    refresh();
}

}
