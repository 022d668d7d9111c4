package com.welralin.anyware.core;

import com.welralin.anyware.common.ModelElementStatus;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;

import java.util.Date;

/**
 * Device Slot is an abstract class which represents a slot
 */

public abstract class DeviceSlot extends EnclosureDevice {

	/*
	// Status bits being used for the deviceSlotStatus
	*/
	public static final int DEVICE_SLOT_NO_ERROR						= 0;
	/**
	 * These are bit positions in deviceSlotStatus, not masks: status n is bit 1 << n, so
	 * DEVICE_SLOT_HOT_SPARE (8) is 0x100.
	 */
	public static final int DEVICE_SLOT_DRIVE_FAULTY				= 1;
	public static final int DEVICE_SLOT_DRIVER_REBUILDING		= 2;
	public static final int DEVICE_SLOT_FAILED_ARRAY				= 3;
	public static final int DEVICE_SLOT_CRITICAL_ARRAY			= 4;
	public static final int DEVICE_SLOT_PARITY_CHECK				= 5;
	public static final int DEVICE_SLOT_PREDICAT_FAULT			= 6;
	public static final int DEVICE_SLOT_UNCONFIGURED				= 7;
	public static final int DEVICE_SLOT_HOT_SPARE					= 8;
	public static final int DEVICE_SLOT_REBUILD_STOPPED		= 9;
	public static final int DEVICE_SLOT_DEVICE_INSERTED		= 10;
	public static final int DEVICE_SLOT_READY_INSERT_REMOVE	= 11;
	public static final int DEVICE_SLOT_ACTIVATED				= 12;

	/*
	// Methods being used to activate or prepare a slot
	*/
	public static final int ACTIVATE_DEVICE					= 0;
	public static final int PREPARE_SLOT_INSERTION_REMOVAL	= 1;
	public static final int IDENTIFY_SLOT						= 2;

	/*
	// Resource bundle
	*/
	public static final String RESOURCE_FILE = "com.welralin.anyware.core.lang.DefaultRB";

	/* 
	// get resource bundle
	*/
	public static RBundle bundle = null;

	static {
    	bundle = new RBundle(RESOURCE_FILE);
	}


	/**
	 * Bit vector representing the status of the slot
	 */
	public int			deviceSlotStatus;

	/**
	 * Slot scsi address, used on some platforms
	 */
	public int			deviceSlotScsiId;

	/**
	 * Number of inserts
	 */
	public int			numberOfInsertions;

	/**
	 * The device that is currently in the slot.
	 */
	public Device		device;

	/* ----------------------------------------------------
	 * Cached Class object
	 * ---------------------------------------------------*/
	static Class deviceSlotClass;

	/**
	 * Activate the device in the slot
	 */
	public abstract Status activate();

	/* -----  implicitly covering reflection exceptions ----- */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public static DeviceSlot createDeviceSlot() {
		return ( DeviceSlot ) ObjectFactory.createHardwareObject(
							deviceSlotClass != null ? deviceSlotClass : (deviceSlotClass =
								classForName( "com.welralin.anyware.core.DeviceSlot") ) );
	}

	/**
	 * Get the reference to the device, if any,
	 * that's currently inserted in this device slot
	 */
	public Device getDevice() {
		return device;
	}

	/**
	 * Get the scsi id or port number of the slot.
	 * If -1, not valid or not in use
	 */
	public int getDeviceSlotScsiId() {
		return deviceSlotScsiId;
	}

	/**
	 * Get the status of the status field specified by fieldIndex
	 */
	public boolean getDeviceSlotStatus(int fieldIndex) {
		// fieldIndex should be 0 to 31. Java uses only the low five bits of a shift count, so 32
		// would test bit 0. For example, index 4 gives mask 0x10.
		int fieldMask = 0x1 << fieldIndex;

		return ((deviceSlotStatus & fieldMask) != 0);
	}

	/**
	 * getElementStatus - returns the element status for this object.
	 */
	 public IManagedSystemElementStatus getElementStatus()
	 {
		 ModelElementStatus mes = null;

		 // Only the critical-array bit produces a status; other faults return null. The timestamp
		 // is the time of this call, not of the fault.
		 if (getDeviceSlotStatus(DEVICE_SLOT_CRITICAL_ARRAY)) {
			 mes = new ModelElementStatus();
			 mes.setStatusDescription(bundle.getString("deviceSlot.critical"));
			 mes.setAvailability (availability);

			 Date date = new Date();
			 mes.setCauseTimestampLong(date.getTime());
         }

		 return mes;
	 }

	/**
	 * Get the number of device insertions
	 */
	public int getNumberOfInsertions() {
		return numberOfInsertions;
	}

	/**
	 * identify - Identify the slot.
	 *
	 * @param set boolean - turn the identification on or off
	 */
	public abstract void identify(boolean set);
	
	/**
	 * Prepare the slot for a removal or insertion
	 */
	public abstract Status prepareInsertRemove();

	/**
	 * Set the device which is currently inserted in this device slot
	 */
	public void setDevice(Device newDevice) {
		device = newDevice;
	}

	/**
	 * Set the device slot scsi id or port number; 0xFF marks it as not valid
	 */
	public void setDeviceSlotScsiId(int scsiId) {
		// 0xFF is stored as -1, which getDeviceSlotScsiId treats as not valid. Any other value is
		// kept as given.
		if (scsiId != 0xFF) {
			deviceSlotScsiId = scsiId;
		} else {
			deviceSlotScsiId = -1;
		}
	}

	/**
	 * Set the device slot status
	 */
	public void setDeviceSlotStatus(int newStatus) {
		// Replaces the whole vector without updating availability or posting events; the indexed
		// form below does both.
		deviceSlotStatus = newStatus;
	}
	public void setDeviceSlotStatus(int statusIndex, boolean state) {
		// The vector is built on a copy and stored through setDeviceSlotStatus(int), so an
		// override of that setter sees the full value.
		int   tempStatus = deviceSlotStatus;
		EnclosureEvent designatedEvent;

		/*
		// set temporary status mask
		*/
		if (state)
			tempStatus |= (0x1 << statusIndex);
		else
			tempStatus &= ~(0x1 << statusIndex);

		/*
		// Set new status
		*/
		setDeviceSlotStatus(tempStatus);

		/*
		// Set availability based on the new status (10 on any fault, 3 otherwise)
		*/
		if ((getDeviceSlotStatus(DEVICE_SLOT_CRITICAL_ARRAY))	||
			 (getDeviceSlotStatus(DEVICE_SLOT_PREDICAT_FAULT))	||
			 (getDeviceSlotStatus(DEVICE_SLOT_FAILED_ARRAY))		||
			 (getDeviceSlotStatus(DEVICE_SLOT_REBUILD_STOPPED))	||
			 (getDeviceSlotStatus(DEVICE_SLOT_DRIVE_FAULTY))) {
			// Only the five bits tested above count. Hot spare, rebuilding and parity check leave
			// availability at 3. The value is written only when it changes.
			if (getAvailability() != LogicalElement.DEGRADED)
				setAvailability(LogicalElement.DEGRADED);
		} else {
			if (getAvailability() != LogicalElement.RUNNING)
				setAvailability(LogicalElement.RUNNING);
		}

		/*
		// claim an alert for the following, device inserted/removed,
		*/
		switch (statusIndex) {
			// Only the inserted bit raises an event: setting it posts "deviceSlotInsert", clearing
			// it posts "deviceSlotRemove". The event is posted even if the bit already had that
			// value.
			case DEVICE_SLOT_DEVICE_INSERTED:
				if (state)
					designatedEvent = new EnclosureEvent(getEnclosureSubsystem(), "deviceSlotInsert", deviceId);
				else
					designatedEvent = new EnclosureEvent(getEnclosureSubsystem(), "deviceSlotRemove", deviceId);

				designatedEvent.postAsynchronously();
			break;
		}

	}
	public void setNumberOfInsertions(int numberDeviceInserts) {
		numberOfInsertions = numberDeviceInserts;
	}
}
