/*
 * Plain holder for one enclosure's address, inventory and identity, filled by init from the
 * engine's device, enclosure and bus records. Two descriptors count as equal when their
 * enclosureUniqueID values match.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.EnclosureSubsystem;
import com.welralin.anyware.dptpm.enjin.BusInfo;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.dptpm.enjin.EncInfo;

public class DPTEnclosureDescriptor
{
	public boolean doorLockInstalled;
	public boolean speakerInstalled;
	public int nFans;
	public int nPowerSupplies;
	public int nDeviceSlots;
	public int nTemperatureSensors;
    public int tag;
    public int  hbaTag;
    
	/*
	 *  instead of the next three strings, we should determine reference
	 *  the vendor, model and version using Vendor, Model and Version
	 */
	public String vendor;
	public String model;
	public String version;
	public long   bus;
	public long   scsiId;
	public long   enclosureNumber;
	public String typeVersion;
	public String type;
	public String vendorSpecific;
	public long vendorBytes;
	public long enclosureUniqueID;
	public long lunId;

	
    /**
	 * @uml.property  name="enclosure"
	 */
	public EnclosureSubsystem enclosure;  

	

	/**
	 * @uml.property  name="powerOnTime"
	 */
	public long powerOnTime;  

	/**
	 * @uml.property  name="powerCycles"
	 */
	public long powerCycles;  

	/**
	 * @uml.property  name="pollingInterval"
	 */
	public long pollingInterval;  

	/**
	 * @uml.property  name="tempThreshold"
	 */
	public long tempThreshold;  

	/**
	 * Overloads equals instead of overriding equals(Object), so collections never call it. Only
	 * enclosureUniqueID is compared, and a null argument throws NullPointerException.
	 */
	boolean equals( DPTEnclosureDescriptor dev)
	{
		if( dev.enclosureUniqueID != enclosureUniqueID ) 
		{
			return false;
		}
		else 
		{
			return true;
		}
	}

	/**
	 * devInfo and bInfo must be non-null. When encInfo is null, the counts, flags, times and type
	 * fields keep their prior values.
	 */
	void init(DevInfo devInfo, EncInfo encInfo, BusInfo bInfo)
	{
		hbaTag = devInfo.hbaTag;
		tag = devInfo.tag;
		bus = bInfo.addrBusNum;
		scsiId = devInfo.addrId;
		lunId = devInfo.addrLun;
		if(encInfo != null)
		{
			nFans = encInfo.numFans;	
			nPowerSupplies = encInfo.numPwrSupplies;
			nTemperatureSensors = encInfo.numTemps;
			nDeviceSlots = encInfo.numSlots;
			speakerInstalled = encInfo.speakerInstalled;
			doorLockInstalled = encInfo.doorLockInstalled;
			powerOnTime = encInfo.powerOnTime;
			powerCycles = encInfo.powerOnCycles;
			typeVersion = encInfo.encTypeVersion;
			type = encInfo.encType;
		}

		// Identity comes from EncInfo when it is present. Otherwise vendor, model and version fall
		// back to DevInfo, and enclosureUniqueID keeps its prior value, which is 0 on a new
		// object.
		if(encInfo != null)
		{
			enclosureUniqueID = encInfo.enclosureID;
			vendor = encInfo.vendorID;
			model = encInfo.productID;
			version = encInfo.fwRevision;
		}
		else
		{
			vendor = devInfo.vendorID;
			model = devInfo.productID;
			version = devInfo.fwRevision;
		}
	}

}
