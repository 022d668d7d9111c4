package com.welralin.anyware.dptpm.enjin;

import java.io.Serializable;

/**
 * Settings for one bus, tied to an adapter by hbaTag. The address parts start at -1; the other
 * fields start at 0 or false.
 */
public class BusInfo implements Serializable, Cloneable {

	public int hbaTag;
	// used to identifier the controller this object belongs to
	// the following settings are taken from the LLA_BUS data structure

	public byte addrHbaNum;
	public byte addrBusNum;
	public byte addrId; // SCSI ID of the adapter
	// a flag is in the boolean property for each of the bit mappings
	public boolean isWideScsi;
	public boolean isDifferentialScsi;
	public boolean isFibreChannel;
	public int speed; // speed in MHZ (make an enum variable?)
	public boolean commandQueueingEnabled;
	public boolean externalCableAttached;

	// These settings are taken from the LLA_BUS_IMPLEMENTATION structure
	public boolean autoTerminationSupported; // means that the Auto-Term jumper is set
	public int terminationState;
	public boolean terminalPower; // terminal power enabled when set

	public BusInfo() {
		super();
		// init integers
		hbaTag = 0;
		// Address parts are signed bytes, so a value above 127 would also read negative, not only
		// the -1 set here.
		addrHbaNum = -1;
		addrBusNum = -1;
		addrId = -1;
		isWideScsi = false;
		isDifferentialScsi = false;
		isFibreChannel = false;
		speed = 0;
		commandQueueingEnabled = false;
		externalCableAttached = false;
		autoTerminationSupported = false;
		terminationState = 0;
		terminalPower = false;
	}

}
