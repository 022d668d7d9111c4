package com.welralin.anyware.dptpm.enjin;

import java.io.Serializable;

/**
 * Serializable, cloneable record of one host adapter's identity, bus setup, memory, alarm, battery
 * and RAID capacity, held in public fields.
 */
public class HbaInfo implements Serializable, Cloneable {

	public int tag;
	public short type;
	public int driverHbaNum;
	/**
	 * addrHbaNum is a short here, whereas DevInfo and BusInfo hold a field of the same name as a
	 * byte.
	 */
	public short addrHbaNum;
	public byte numChannels;
	public String vendorID;
	public String productID;
	public String fwRevision;
	public byte hostBusType;
	public int ioAddress;
	public byte irqNum;
	public boolean irqLevel; // TRUE = threshold
	public String busType;
	public boolean dma; // If true only supports burst mode otherwise doesn't support either
	public String hostBusSpeed;
	public boolean eata; // true if it's a Bus Mastering EATA 2.0 compatible controller
	public boolean ECC_memory;
	public long currTemperature;
	public String serialNumber;
	public int memSize;
	public short memBank0;
	public short memBank1;
	public short memBank2;
	public short memBank3;
	public short moduleList;
	public boolean alarmEnabled;
	public boolean alarmOn;
	public short batteryStatus;
	public byte batteryFlags;
	public int terminationState;
	public short maxComponents;
	public short freeRaidEntries;
	public int weChangedArrayState;

	public HbaInfo() {
		super();
		tag = 0;
		type = 0;
		// Only driverHbaNum and addrHbaNum start at -1; the other numbers start at 0 and the
		// strings at null.
		driverHbaNum = -1;
		addrHbaNum = -1;
		numChannels = 0;
		vendorID = null;
		productID = null;
		fwRevision = null;
		hostBusType = 0;
		ioAddress = 0;
		irqNum = 0;
		irqLevel = false;
		busType = null;
		dma = false;
		hostBusSpeed = null;
		eata = false;
		ECC_memory = false;
		currTemperature = 0;
		serialNumber = null;
		memSize = 0;
		memBank0 = 0;
		memBank1 = 0;
		memBank2 = 0;
		memBank3 = 0;
		moduleList = 0;
		// alarmEnabled is the one flag that starts true; all other booleans start false.
		alarmEnabled = true;
		alarmOn = false;
		batteryStatus = 0;
		batteryFlags = 0;
		terminationState = 0;
		maxComponents = 0;
		freeRaidEntries = 0;
		weChangedArrayState = 0;
	}

}
