/*
 * Serializable, cloneable record of readings and settings for one adapter battery, held in public
 * fields that other code fills in.
 */
package com.welralin.anyware.dptpm.enjin;

import java.io.Serializable;

public class BatteryInfo implements Serializable, Cloneable {
	// integer that contains the HBA tag of the HBA this battery is attached to.
	public int hbaTag;

	public long status; // double word
	public byte flags; // contains bits
	public long current;
	public long voltage;
	public long designCapacity;
	public long fullChargeCapacity;
	public long remainingCapacity;
	public long remainingTime;
	public long maxRemainingTime;
	public long temperature;
	public long maintenanceCycleCount;
	public long hwDesignVersion;
	/**
	 * Manufacture, maintenance and initial-calibration dates are each held as separate day, month
	 * and year bytes.
	 */
	public byte manufactureDay;
	public byte manufactureMonth;
	public byte manufactureYear;
	public long writeThruThreshold;
	public long predictiveFailureThreshold;
	public long thresholdEnable; // double word
	public byte maintenanceDay;
	public byte maintenanceMonth;
	public byte maintenanceYear;
	public byte initCalibDay;
	public byte initCalibMonth;
	public byte initCalibYear;
	public String deviceChemistry;
	public String manufacturerName;
	public String deviceName;

	public BatteryInfo() {
		super();
		// Only hbaTag is set explicitly; every other field keeps Java's default of zero, false or
		// null until it is filled.
		hbaTag = 0;
	}

}
