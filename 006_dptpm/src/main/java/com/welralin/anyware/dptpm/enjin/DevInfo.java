/*
 * Serializable, cloneable record describing one device as reported by the engine. It holds
 * identity tags, bus address, inquiry strings, geometry, cache and status flags, and RAID layout.
 * DPTTapeUnit reads its tag to address the device in the engine.
 */
package com.welralin.anyware.dptpm.enjin;

import java.io.Serializable;

public class DevInfo implements Serializable, Cloneable {

	public int tag;
	public short type;
	public int hbaTag;
 	public int managerTag;
 	public int raidParentTag;
 	public int hbaIndex;
 	/**
 	 * Address parts are bytes, so the -1 set by the constructor is held as a signed byte value.
 	 */
 	public byte addrHbaNum;
 	public byte addrBusNum;
 	public byte addrId;
 	public byte addrLun;
 	public String vendorID;
 	public String productID;
 	public String fwRevision;
 	public String name;
 	public int capacity;
 	public int blockSize;
 	public int numOfHeads;
 	public int numOfCylinders;
 	public int rotationRate;
 	public int busSpeed;
 	public int busWidth;
 	public boolean readCache;
 	public boolean writeCache;
 	public boolean isSafte;
 	public boolean isSes;
 	public boolean isHotSpare;
 	public boolean isArray;
 	public int xferSpeed;
 	public int syncXfer;
 	public int cmdQue;
 	public int linkedCmd;
 	public boolean attributesSupported;
 	public int smartDrive;
 	public byte cacheFlags;
 	public int devStatus;
 	public int devMainStatus;
 	public int devSubStatus;
	public boolean osPartExists;	// TRUE if an NT partition exists
	public boolean isProtected;		// TRUE if a partition is protected
	public int raidType;
 	public int numStripes;
 	public int stripeSize;

	public DevInfo() {
		super();
		// init integers
		tag = 0;
		// tag and type start at 0, unlike the other tags, which start at -1.
		type = 0;
		// Tags, address parts, geometry, bus figures and RAID layout start at -1, so an unset
		// value can be told apart from a real zero. Strings start null and flags start false.
		hbaTag = -1;
 		managerTag = -1;
 		raidParentTag = -1;
 		hbaIndex = -1;
 		addrHbaNum = -1;
 		addrBusNum = -1;
 		addrId = -1;
 		addrLun = -1;
 		vendorID = null;
 		productID = null;
 		fwRevision = null;
 		name = null;
 		capacity = -1;
 		blockSize = -1;
 		numOfHeads = -1;
 		numOfCylinders = -1;
 		rotationRate = -1;
 		busSpeed = -1;
 		busWidth = -1;
 		readCache = false;
 		writeCache = false;
 		isSafte = false;
 		isSes = false;
 		isHotSpare = false;
 		isArray = false;
 		// Transfer, queueing and status fields start at 0 instead, so a zero in these fields does
 		// not mean unset.
 		xferSpeed = 0;
 		syncXfer = 0;
 		cmdQue = 0;
 		linkedCmd = 0;
 		attributesSupported = false;
 		smartDrive = 0;
 		cacheFlags = 0;
 		devStatus = 0;
 		devMainStatus = 0;
 		devSubStatus = 0;
		osPartExists = false;	// TRUE if an NT partition exists
		isProtected = false;		// TRUE if a partition is protected
		raidType = -1;
 		numStripes = -1;
 		stripeSize = -1;
	}

}
