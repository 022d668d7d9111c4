/*
 * Holds one physical device's properties as the controller reports them: positional long and
 * String arrays fill the fields, a field comparison tells whether two descriptors describe the
 * same device, and usage and blinking values are pushed onto a hard disk unit's state.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Device;
import com.welralin.anyware.storage.HardDiskUnit;

import java.lang.reflect.Field;
import com.solvino.coordinator.systemMgr.LogicalElement;

public class DPTDeviceDescriptor  {
	public Device device;

	public long handle;

	public long dptDevicePtr;

	public long bus;

	public long scsiId;

	public long lunId;

	public long type;

	public long bytesPerBlock;

	public long numberOfBlocks;

	public long numberOfUsableBlocks;

	public long numberOfMaxUsableBlocks;

	public boolean removable;

	public int usage;

	public long blinking; // active blinking
	
	public int busType;
	
	public int speed;
	
	public String vendor;

	public String model;

	public String version;

	public String vendorSpecific;

	
	
	
	public void copyStateTo(DPTDeviceDescriptor devd) {
		Field[] fieldArray = this.getClass().getFields();
		for (int i = 0; i < fieldArray.length; i++) {
			Field field = fieldArray[i];
			try {
				Object oldVal = field.get(devd);
				Object myVal = field.get(this);
				if ((oldVal == null && myVal == null) ||
						(oldVal != null && myVal == null))
					continue; // new field not set
					else if (field.getName().equals("inUse"))
						continue;
					else if ((oldVal == null && myVal != null) || !oldVal.equals(myVal)) 
						field.set(devd,myVal);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Overloads rather than overrides Object.equals, so collections do not use it. Compares only
	 * addressing and identity fields, not sizes or usage; a null vendor, model or version in dev
	 * throws NullPointerException.
	 */
	boolean equals(DPTDeviceDescriptor dev) {
		if (dev.scsiId != scsiId)
			return false;
		if (dev.lunId != lunId)
			return false;
		if (dev.type != type)
			return false;
		if (dev.removable != removable)
			return false;
		if (!dev.vendor.equals(vendor))
			return false;
		if (!dev.model.equals(model))
			return false;
		if (!dev.version.equals(version))
			return false;
		return true;
	}

	/**
	 * Reads 15 values in this fixed order, so the array must hold at least 15; index 6 is the
	 * removable flag, where any nonzero value means removable, and busType, speed and usage are
	 * narrowed to int.
	 */
	void setLongs(long[] longParams) {
		int i = 0;
		handle = longParams[i++];
		dptDevicePtr = longParams[i++];
		bus = longParams[i++];
		scsiId = longParams[i++];
		lunId = longParams[i++];
		type = longParams[i++];
		if (longParams[i++] == 0)
			removable = false;

		else
			removable = true;

		bytesPerBlock = longParams[i++];
		numberOfBlocks = longParams[i++];
		numberOfUsableBlocks = longParams[i++];
		numberOfMaxUsableBlocks = longParams[i++];
		busType = (int)longParams[i++];
		speed = (int) longParams[i++];
		blinking = longParams[i++];
		usage = (int)longParams[i++];
	}

	void setStrings(String[] stringParams) {
		int i = 0;
		vendor = stringParams[i++];
		model = stringParams[i++];
		version = stringParams[i++];
	}
	
	/**
	 * Acts only on DPTHardDiskUnit. Availability is set to RUNNING first, and usage 3 overrides it
	 * to OFFLINE without touching the initialized flag; usage 0 or 2 marks the disk uninitialized,
	 * any other usage initialized. Blinking is on only when the value is exactly 1.
	 */
	public void updateDeviceStatus(Device unit) {
		if (unit instanceof DPTHardDiskUnit) {
			((HardDiskUnit)unit).setAvailability(LogicalElement.RUNNING);

			switch (usage) {
			case 0:
			case 2:
				((HardDiskUnit)unit).setInitialized(false);
				break;
			case 3:
				((HardDiskUnit)unit).setAvailability(LogicalElement.OFFLINE);
				break;
			default:
				// initialized in all other cases
				((HardDiskUnit)unit).setInitialized(true);
				break;
			}
			
			if (blinking == 1)
				((HardDiskUnit)unit).setBlinking(true);
			else
				((HardDiskUnit)unit).setBlinking(false);		
		}
	}
}
