package com.welralin.anyware.dptpm.enjin;

import java.io.Serializable;

/**
 * Enclosure state. All arrays start null and each count (numPwrSupplies, numFans, numTemps,
 * numSlots) starts at 0. Arrays are usable only once filled.
 */
public class EncInfo implements Serializable, Cloneable {
	public long enclosureID;
	public String vendorID;
	public String productID;
	public String fwRevision;
	public String encType;
	public String encTypeVersion;
	public int numPwrSupplies;
	// the following 1-byte variables correspond to status bits in the LLA_ENCL_INFO structure,
	// LLA_PS_INFO/LLA_LAST_PS_SUBENCL structure.  These bit arrays correspond to each power supply.
	public byte pwrSupplyStatus[];
	public byte powerSupplyByte2[];
	public byte powerSupplyByte3[];
	public int numFans;
	public byte fanStatus[];
	public byte fanByte3[];
	public int numTemps;
	public boolean isCelsius; // true if degrees is Centigrade, false for Fahrenheit
	/**
	 * Signed bytes, so readings above 127 read negative unless masked with 0xFF.
	 */
	public byte temperature[]; // whole degrees Centigrade or Fareheit
	public byte tempByte3[];
	public int numSlots;
	// the following variables correspond exactly to the LLA_DCDB and LLA_ESM_STATUS structs
	// I'm just translating the arrays into Java here
	public byte slotScsiId[];
	// each integer in the array below is a bit field
	public int slotStatus[];
	public short slotInserts[];
	public byte slotByte2[];
	public byte slotByte3[];
	public byte slotArrayByte1[];
	public byte slotArrayByte2[];
	public byte slotArrayByte3[];
	public boolean doorLockInstalled;
	public byte doorLockStatus;
	public boolean speakerInstalled;
	public byte speakerStatus;
	// elapsed number of minutes up time for this object
	public long powerOnTime;
	public long powerOnCycles;

	public EncInfo() {
		super();
		enclosureID = 0;
		vendorID = null;
		productID = null;
		fwRevision = null;
		encType = null;
		encTypeVersion = null;
		numPwrSupplies = 0;
		pwrSupplyStatus = null;
		powerSupplyByte2 = null;
		powerSupplyByte3 = null;
		numFans = 0;
		fanStatus = null;
		fanByte3 = null;
		numTemps = 0;
		isCelsius = false;
		temperature = null;
		tempByte3 = null;
		numSlots = 0;
		slotScsiId = null;
		slotStatus = null;
		slotInserts = null;
		slotByte2 = null;
		slotByte3 = null;
		slotArrayByte1 = null;
		slotArrayByte2 = null;
		slotArrayByte3 = null;
		doorLockInstalled = false;
		doorLockStatus = 0;
		speakerInstalled = false;
		speakerStatus = 0;
		powerOnTime = 0;
		powerOnCycles = 0;
	}

}
