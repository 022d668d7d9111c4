package com.welralin.anyware.dptpm.enjin;

import com.welralin.anyware.dptpm.DPTDefinitions;
import com.welralin.anyware.dptpm.DPTEngMismatchEvent;
import com.welralin.anyware.dptpm.DPTHardDiskUnit;
import com.welralin.anyware.dptpm.DPTPlugin;
import com.welralin.anyware.dptpm.DPTPollEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * DPT enjin. Allows access to the DPT HBAs and enquires system state.
 *
 */
public class Enjin implements Serializable, Cloneable {
	// filled in by the native code
	private int[] list = null;

	// Data from DPT resources
	private SysInfo	  sysInfo    =  null;
	private HbaInfo	  hbaInfo    =  null;
	private BusInfo[] busInfo    =  null;
	private DevInfo	  devInfo    =  null;
	private EncInfo   encInfo    =  null;
	private BatteryInfo batteryInfo  =  null;

	// tables of those data types
	private HashMap hbaInfoTable = new HashMap(11);
	private HashMap batteryInfoTable = new HashMap(11);
	private HashMap busInfoTable = new HashMap(37);
	private HashMap devInfoTable = new HashMap(51);
	private HashMap encInfoTable = new HashMap(19);

	// lists of things which represent particular nodes of interest
	private HashSet physicalDeviceList = new HashSet(51);

	// relationships among real, physical things
	private PairTable hbaConnectsToBus      = new PairTable();
	private PairTable hbaConnectsToArray    = new PairTable();
	private PairTable hbaConnectsToHotSpare = new PairTable();
	private PairTable busConnectsToDevice   = new PairTable();
	private PairTable busConnectsToEnclosure= new PairTable();
	private PairTable arrayContainsDevice   = new PairTable();
	private PairTable arrayContainsParityGroup = new PairTable();
	private PairTable parityGroupContainsDevice = new PairTable();
	private HashMap   addressIdentifiesDevice  = new HashMap(61);
	private PairTable enclosureContainsAddress = new PairTable();
	private PairTable enclosureAccessThruDevice= new PairTable();

	private HashMap arrayTasks = new HashMap();

	/**
	 * The trace switch is taken once, when the instance is built.
	 */
	private TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();

	private DPTPlugin pm = null;

	private static boolean libLoaded = false;

    private static Enjin instance = null;

	static {
		// If the library fails to load, the Error is swallowed. Methods that check libLoaded then
		// return -1, false or 0 instead of calling native code.
		try {
			System.loadLibrary("dptjni");
			libLoaded = true;
		} catch (Error le) {
			libLoaded = false;
		}
	}

	/**
	 * The constructor is private, so the only instance comes from getEnjin(). That is why instance
	 * is set whenever a method synchronizes on it.
	 */
	private Enjin() {
	}

	public int AlarmOnOff(int HBAtag, boolean turnOn) {
		if (libLoaded == false) return -1;
		int i = -1;
		// Native calls are serialized on the single instance.
		synchronized(instance) {
			i = nAlarmOnOff(HBAtag, turnOn);
		}
		return i;
	}

	/**
	 * Connect to the native engine and read the system information.
	 *
	 * @return success or failure
	 */
	public boolean Connect() {
		if (libLoaded == false) return false;
		boolean bSuccess = nConnect();
		// System info is read only after the connection succeeds.
		if (bSuccess) bSuccess = getSysInfo(0);
		return bSuccess;
	}

	public void Disconnect() {
		if (libLoaded == false) return;
		nDisconnect();
	}

	/**
	 * Initialize the native engine, passing whether tracing is enabled.
	 *
	 * @return success or failure
	 */
	public boolean Init() {
		if (libLoaded == false) return false;
		// The trace setting is passed to native code once, at init time.
		return nInit(dptTraceSwitch.isTracingEnabled());
	}

	public boolean abortTask(int arrayTag) { return nAbortTask(arrayTag); }

	public synchronized void acquireLogicalTreeInfo() {
		// What do we find?
		if (!idLogicals(0)) {
			System.err.println("Enjin WARNING: no logical drives found.");
			return;
		}
		// The native calls return their results through the shared list field, and the next
		// idComponents call nulls it. The tags must therefore be copied out before the loop makes
		// more calls.
		int[] logTags = list;
		list = null;
		for (int i = 0; logTags !=null && i<logTags.length; i++) {
			Integer oArrTag = new Integer(logTags[i]);
			// Tags already recorded as physical devices are skipped, so only logical devices
			// become arrays here. This relies on acquirePhysicalTreeInfo having run first.
			if (physicalDeviceList.contains(oArrTag)) continue;
			if ( !getDevInfo(logTags[i]) || (devInfo == null) ) {
System.err.println("Enjin INFO: Unable to get Device info for Array "+oArrTag+".");
				continue;
			}
			// getDevInfo and idComponents reuse this.devInfo. Keeping a local copy means the
			// nested calls below cannot replace it partway through.
			DevInfo devInfo = this.devInfo;
			this.devInfo = null;

			hbaConnectsToArray.add(new Integer(devInfo.hbaTag), oArrTag);

			if ( !idComponents(logTags[i]) ) {
System.err.println("Enjin INFO: Unable to identify components for Array "+oArrTag+".");
				continue;
			}
			int[] compTags = list;
			list = null;
			if (compTags == null) continue;
			for (int j=0; j<compTags.length; j++) {
				Integer oCompTag = new Integer(compTags[j]);
				// A component that is a known physical device belongs directly to the array. Any
				// other component is treated as a parity group, and its own components are read
				// one level deeper.
				if (physicalDeviceList.contains(oCompTag))
					arrayContainsDevice.add(oArrTag, oCompTag);
				else {
					arrayContainsParityGroup.add(oArrTag, oCompTag);
					// The parity group stays linked to the array even when its device info or
					// components cannot be read.
					if ( !getDevInfo(compTags[j]) ) continue;
					if ( !idComponents(compTags[j]) ) continue;
					int[] devTags = list;
					list = null;
					if (devTags == null) continue;
					for (int k=0; k<devTags.length; k++) {
						parityGroupContainsDevice.add(
							oCompTag,
							new Integer(devTags[k])
						);
					}
				} // end else - it's a parity group
			} // end foreach component
		} // end foreach array
	}

	public void acquirePhysicalTreeInfo(boolean doRescan) {
		synchronized(instance) {
			// Clean slate.
			if (doRescan) {
				// A rescan empties every table and relationship before the native scan. Without a
				// rescan, new results are added on top of the existing entries.
				hbaInfoTable.clear();
				batteryInfoTable.clear();
				busInfoTable.clear();
				devInfoTable.clear();
				encInfoTable.clear();
				physicalDeviceList.clear();
				hbaConnectsToBus.removeAll();
				hbaConnectsToArray.removeAll();
				hbaConnectsToHotSpare.removeAll();
				busConnectsToDevice.removeAll();
				busConnectsToEnclosure.removeAll();
				arrayContainsDevice.removeAll();
				arrayContainsParityGroup.removeAll();
				parityGroupContainsDevice.removeAll();
				addressIdentifiesDevice.clear();
				enclosureContainsAddress.removeAll();
				enclosureAccessThruDevice.removeAll();
			}

			// What do we find?
			if (!idPhysicals(0,false,doRescan)) {
System.err.println("Enjin ERROR: Can't find any DPT HBAs");
				return;
			}
			// With tag 0 and all=false, idPhysicals lists the HBAs. The per-HBA call further down
			// lists the devices instead.
			int[] hbaTags = list;
			list = null;
			for (int i=0; hbaTags != null && i<hbaTags.length; i++) {
				// A successful getHbaInfo also fills busInfo and batteryInfo.
				if ( !getHbaInfo(hbaTags[i]) || (hbaInfo == null) ) {
System.err.println("Enjin ERROR: get info failed for HBA "+i+
", tag "+hbaTags[i]);
					continue;
				}
				HbaInfo hbaInfo = this.hbaInfo;
				this.hbaInfo = null;

				// These checks only log mismatches. The tree is still built from hbaTags[i] and
				// the loop index.
				if (hbaTags[i] != hbaInfo.tag)
System.err.println("Enjin WARNING: tag "+hbaTags[i]+" produced info tag "+hbaInfo.tag);
				if (i != hbaInfo.driverHbaNum)
System.err.println("Enjin WARNING: HBA "+i+" has driver index "+hbaInfo.driverHbaNum);
				if (i != hbaInfo.addrHbaNum)
System.err.println("Enjin WARNING: HBA "+i+" has addressing index "+hbaInfo.addrHbaNum);
				Integer oHbaTag = new Integer(hbaTags[i]);

				BusInfo[] busInfo = this.busInfo;
				this.busInfo = null;
				// The bus array is walked up to numChannels, so it must hold at least that many
				// entries. Null entries are skipped.
				for (int j=0; busInfo!=null && j<hbaInfo.numChannels; j++) {
					if (busInfo[j]==null) continue;

					if (j != busInfo[j].addrBusNum)
System.err.println("Enjin WARNING: HBA "+i+" Bus "+j+" has addressing index "+busInfo[j].addrBusNum);

					int busTag = makeBusTag(hbaTags[i],j);
					Integer oBusTag = new Integer(busTag);

					busInfoTable.put(oBusTag, busInfo[j]);
					hbaConnectsToBus.add(oHbaTag, oBusTag);
				} // end for each bus

				if ( !idPhysicals(hbaTags[i],true,false) ) {
System.err.println("Enjin ERROR: Can't find devices on HBA "+i+
", tag "+hbaTags[i]);
					continue;
				}
				int[] devTags = list;
				list = null;

				for (int j=0; devTags != null && j<devTags.length; j++) {
					if ( !getDevInfo(devTags[j]) || (devInfo == null) ) {
System.err.println("Enjin ERROR: get info failed for device "+
j+" on HBA "+i+", tag "+devTags[j]);
						continue;
					}
					DevInfo devInfo = this.devInfo;
					this.devInfo = null;

					if (devTags[j] != devInfo.tag)
 System.err.println("Enjin WARNING: tag "+devTags[j]+" produced dev info tag "+devInfo.tag);
					if (hbaTags[i] != devInfo.hbaTag)
 System.err.println("Enjin WARNING: tag "+devTags[j]+" produced info hba tag "+devInfo.hbaTag);
					if (hbaTags[i] != devInfo.managerTag)
 System.err.println("Enjin WARNING: tag "+devTags[j]+" produced info manager tag "+devInfo.managerTag);
					if (i != devInfo.addrHbaNum)
 System.err.println("Enjin WARNING: tag "+devTags[j]+" produced info hba address index "+devInfo.addrHbaNum);

					Integer oDevTag = new Integer(devTags[j]);
					physicalDeviceList.add(oDevTag);

					// The bus tag is built from the HBA tag and the bus number the device reports.
					// It matches the key used in busInfoTable only when the device's bus number
					// agrees with the bus index from getHbaInfo.
					int busTag = makeBusTag(hbaTags[i],devInfo.addrBusNum);
					// SES and SAF-TE devices are kept off the bus device list. They are linked to
					// the bus as enclosures further down.
					if (!devInfo.isSes && !devInfo.isSafte) {
						busConnectsToDevice.add(new Integer(busTag), oDevTag);
					}
					if (devInfo.isHotSpare)
						hbaConnectsToHotSpare.add(oHbaTag, oDevTag);

					int addr = makeAddr(devInfo.addrHbaNum, devInfo.addrBusNum,
							devInfo.addrId, devInfo.addrLun);

					addressIdentifiesDevice.put(new Integer(addr), oDevTag);

					if (devInfo.isSes || devInfo.isSafte) {
						if (!getEncInfo(devTags[j], devInfo.isSafte)) {
System.err.println("Enjin WARNING: Could not get enclosure info for tag "
+oDevTag);
							// The enclosure is still in devInfoTable and addressIdentifiesDevice,
							// but it gets no bus-enclosure link and no address set.
							continue;
						}

						busConnectsToEnclosure.add(new Integer(busTag), oDevTag);
						// Every enclosure starts out reached through itself. consolidateEnclosures
						// may later point a duplicate at its twin.
						enclosureAccessThruDevice.add(oDevTag, oDevTag);

						int lun = 0;		// enclosures always LUN 0
						// A successful getEncInfo leaves the target ids behind the enclosure in
						// list. Each id becomes an address on the enclosure's own HBA and bus.
						int[] encDevIds = list;
						list = null;
						// for each device behind the enclosure Id
						for (int k=0; encDevIds != null && k<encDevIds.length; k++) {
							addr = makeAddr(devInfo.addrHbaNum, devInfo.addrBusNum,
								encDevIds[k], lun);
							enclosureContainsAddress.add(oDevTag, new Integer(addr));
						} // end for each enclosure device id
					} // end if it's an enclosure
				} // end for each device

				// Devices inside an enclosure are not listed directly on the bus.
					Iterator iEnc = encInfoTable.keySet().iterator();
					// Returning here skips every remaining HBA, not just this one.
					if (iEnc == null) {
System.out.println("Enjin.acquirePhysicalTreeInfo(): unable to get enclosure iterator\n");
						return;
					}
					// This runs after each HBA. Devices whose address falls inside any enclosure
					// seen so far are removed from their bus, so they are listed only under the
					// enclosure.
					while (iEnc.hasNext()) {
						Integer encTag = (Integer) iEnc.next();
						if (encTag == null) continue;
						Iterator iAddr = enclosureContainsAddress.getValueIterator(encTag);
						if (iAddr == null) continue;
						while (iAddr.hasNext()) {
							Object addr = iAddr.next();
							if (addr == null) continue;
							Integer devTag = (Integer) addressIdentifiesDevice.get(addr);
							if (devTag == null) continue;
							DevInfo info = (DevInfo) devInfoTable.get(devTag);
							if (info == null) continue;
							Integer busTag = new Integer(makeBusTag(info.hbaTag,info.addrBusNum));
							busConnectsToDevice.remove(busTag, devTag);
						}
					}
			} // for each HBA
		} // end sync
	}

	/**
	 * Rescan the devices on the system.
	 *
	 * @param doRescan whether to rescan devices
	 */
	public void acquireSystemTree(boolean doRescan) {
		// The physical scan must come first. The logical pass tells drives from parity groups by
		// looking in physicalDeviceList.
		acquirePhysicalTreeInfo(doRescan);
		// Merging needs at least two enclosures, because an enclosure is only merged with a twin.
		if (encInfoTable.size() > 1) { consolidateEnclosures(); }
		// The logical pass is skipped when no HBA info was read.
		if (!hbaInfoTable.isEmpty()) { acquireLogicalTreeInfo(); }
	}
	/**
	 * Activate/deactivate a power supply.
	 *
	 * @param encTag the device ID of the enclosure
	 * @param supply the identifier
	 * @param state the state
	 *
	 * @return the error code
	 */
	public int activatePowerSupply(int encTag, int supply, int state) {
		int status = -1;

		synchronized(instance) {
		status = nActivatePowerSupply(encTag, supply, state);
		}

		// Masking clears the sign bit so the result is never negative. Example: -1 becomes
		// 2147483647.
		return status & 0x7fffffff;
	}

	/**
	 * Get an iterator over all of the addresses in an enclosure.
	 *
	 * @param encTag the device ID of the enclosure
	 *
	 * @return a list over the addresses
	 */
	public Iterator addressInEnclosureIterator(Integer encTag) {
		return enclosureContainsAddress.getValueIterator(encTag);
	}

	/**
	 * Get all of the addresses for an enclosure.
	 *
	 * @param encTag the device ID of the enclosure
	 *
	 * @return a set of addresses
	 */
	public Set addressesInEnclosure(Integer encTag) {
		return enclosureContainsAddress.getValueSet(encTag);
	}

	/**
	 * Enable or disable the alarm for the given HBA.
	 */
	public int alarmEnableDisable(int HBAtag, boolean setEnabled) {
		if (libLoaded == false) return -1;
		int stat = -1;
		synchronized(instance) {
			stat = nAlarmEnableDisable(HBAtag, setEnabled);
		}
		return stat;
	}

	/**
	 * Get an iterator view of arrays belonging to an HBA.
	 *
	 * @param hbaTag the device ID of the HBA
	 *
	 * @return an iterator over the array IDs
	 */
	public Iterator arrayOnHbaIterator(Integer hbaTag) {
		return hbaConnectsToArray.getValueIterator(hbaTag);
	}

	/**
	 * Get the arrays belonging to an HBA.
	 *
	 * @param hbaTag the device ID of the HBA
	 *
	 * @return the set of array IDs
	 */
	public Set arraysOnHba(Integer hbaTag) {
		return hbaConnectsToArray.getValueSet(hbaTag);
	}

	/**
	 * Assign global spares.
	 *
	 * @return the status code
	 */
	public int assignGlobalSpares(int hbaTag, long[] longParams) {
		return nAssignGlobalSpares(hbaTag, longParams);
	}

	/**
	 * Get the BatteryInfo for an HBA.
	 * @param hbaTag the device ID of the HBA
	 * @return battery information
	 */
	public BatteryInfo batteryOnHba(Integer hbaTag)
	{
		return (BatteryInfo) batteryInfoTable.get(hbaTag);
	}

	/**
	 * blinkDrive.
	 * @return success or failure
	**/
	public boolean blinkDrive(long DPTtag)
	{
	   boolean bSuccess = false;
		synchronized(instance) {
		  bSuccess = nBlinkDrive(DPTtag);
		}
		return bSuccess;
	}

	public Iterator busOnHbaIterator(Integer hbaTag) {
		return hbaConnectsToBus.getValueIterator(hbaTag);
	}
	/**
	 * Get all the of the buses on an HBA.
	 *
	 * @param hbaTag the device ID of the HBA
	 *
	 * @return the set of bus IDs
	 */
	public Set busesOnHba(Integer hbaTag) {
		return hbaConnectsToBus.getValueSet(hbaTag);
	}
	/**
	 * Calibrate the battery on an HBA.
	 *
	 * @param hbaTag the device ID of the HBA
	 * @param type the type
	 */
	public int calibrateBattery(int hbaTag, int type)
	{
		return nCalibrateBattery(hbaTag, type);
	}


	public int checkRaid1Components(int hbaID, int sourceID, int targetID)
	{
		if (libLoaded == false) return -1;
		int stat = 0;
		synchronized(instance) {
			stat = nCheckRaid1Components(hbaID, sourceID, targetID);
		}
		return stat;
	}

	/**
	 * ClearHBAIOStats.
	 * @return success or failure
	**/
	public boolean clearHBAIoStats(long DPTtag)
	{
	   boolean bSuccess = false;
		synchronized(instance) {
		  bSuccess = nClearHBAIoStats(DPTtag);
		}
		return bSuccess;
	}

	/**
	 * ClearIOStats.
	 * @return success or failure
	**/
	public boolean clearIoStats(long DPTtag)
	{
	   boolean bSuccess = false;
		synchronized(instance) {
		  bSuccess = nClearIoStats(DPTtag);
		}
		return bSuccess;
	}

	/**
	 * Consolidates multiple-access enclosures into single enclosure.
	**/
	private void consolidateEnclosures() {
		// Maps a key made of HBA tag, bus and enclosed ids to the first enclosure tag that
		// produced it.
		HashMap encTester = new HashMap(19);

		Iterator it = encInfoTable.keySet().iterator();
		if ( it == null) return;
		while ( it.hasNext() ) {
			Integer tag = (Integer) it.next();

			DevInfo devInfo = (DevInfo) devInfoTable.get(tag);
			if (devInfo == null) {
System.err.println("Enjin ERROR: No device info in table for tag "+tag);
				continue;
			}

			int hbaTag = devInfo.hbaTag;
			int hbaNum = devInfo.addrHbaNum;
			int busNum = devInfo.addrBusNum;
			// Example key: HBA tag 3, bus 1, enclosing ids 0 and 1 gives "3:1: 0 1". Two
			// enclosures that report the same ids on the same bus are treated as one.
			String test = ""+hbaTag+":"+busNum+":";

			Set idSet = enclosureContainsAddress.getValueSet(tag);
			if (idSet == null) {
System.err.println("Enjin WARNING: enclosure tag "+tag+" has no addresses");
				continue;
			}
			ArrayList ids = new ArrayList(idSet);

			// Append the Ids to the 'test' string
			for (int i=0; i<ids.size(); i++) {
				Integer oAddr = (Integer) ids.get(i);
				int addr = oAddr.intValue();
				// Addresses on another HBA or bus are left out of the key but stay in the address
				// set.
				if (hbaNum != getAddrHba(addr)) {
System.err.println("Enjin WARNING: enclosure "+tag+" on HBA "+hbaNum+
		" claims device on bus "+getAddrHba(addr)+", skipping device.");
				} else if (busNum != getAddrBus(addr)) {
System.err.println("Enjin WARNING: enclosure "+tag+" on bus "+busNum+
		" claims device on bus "+getAddrBus(addr)+", skipping device.");
				} else {
					test += ( " " + getAddrId(addr) );
				}

			}

			// If this enclosure has a twin, marry 'em.
			Integer foundTag = (Integer) encTester.get(test);
			// The first enclosure with a given key is kept. Later ones are merged into it.
			if (foundTag == null) {
				encTester.put(test, tag);
				continue;
			}

			// The duplicate loses its address set and its bus link, and it is recorded as reached
			// through the first tag. Its DevInfo stays in devInfoTable. The iterator's remove is
			// used below so encInfoTable can change while it is being walked.
			enclosureContainsAddress.remove(tag); // don't need both addr sets
			enclosureAccessThruDevice.remove(tag);

			// use the first tag found
			enclosureAccessThruDevice.add(foundTag, tag);

			// remove the duplicate enclosure from the bus
			int busTag = makeBusTag(hbaTag,busNum);
			busConnectsToEnclosure.remove(new Integer(busTag), tag);

			// Don't remove enclosure from device table but
			// don't want it to be in encInfoTable
			it.remove();
		}
	}

	/**
	 * Create a new array.
	 *
	 * @param hbaTag the HBA tag
	 * @param size size of the array in bytes
	 * @param type RAID type
	 * @param strpSize size of stripes
	 * @param disks the disks to use
	 * @param label the array label
	 * @param writeCacheEnabled whether write cache is enabled
	 *
	 * @return the array status (including error code)
	 */
	public EnjinArrayStatus createArray(int hbaTag, long size, int type,
			int strpSize, Collection disks, String label,
			boolean writeCacheEnabled) {
		int longindx=0, stringindx=0, numberOfDisks=0;
		numberOfDisks = disks.size();
		// Layout: [hbaTag, size in 512-byte blocks, type, disk count, stripe size, write cache 1
		// or 0, disk tags...]. Only 6 + n of the 10 + 3n slots are filled.
		long longParams [] = new long[10 + numberOfDisks*3];
		String stringParams [] = new String[10];
		long[] longRet;

		longParams[longindx++] = hbaTag;
		HbaInfo hbaInfo = (HbaInfo) hbaInfoTable.get(new Integer(hbaTag));

		if (longParams == null) return null;
		if (stringParams == null) return null;
		// Bytes become 512-byte blocks, rounded down. Example: 1073741824 bytes gives 2097152
		// blocks, and a 1000-byte size gives 1.
		longParams[longindx++] = size/512;
		longParams[longindx++] = type;
		longParams[longindx++] = numberOfDisks;
		longParams[longindx++] = strpSize;
		if ( writeCacheEnabled == true)
			longParams[longindx++] = (long)1;
		else
			longParams[longindx++] = (long)0;

		Iterator diskIt = disks.iterator();
		if ( diskIt == null ) return null;
		while ( diskIt.hasNext() ) {
			DPTHardDiskUnit unit = (DPTHardDiskUnit) diskIt.next();
			// A null disk returns before any native call, so nothing is created.
			if (unit == null) return null;
			longParams[longindx++] = unit.getTag();
		}

		// Only the first string slot is filled, with the label.
		stringParams[stringindx++] = label;
		EnjinArrayStatus arrayStat = new EnjinArrayStatus();
		if ( arrayStat == null ) return null;

		synchronized(instance) {
			if (type == DPTDefinitions.RAIDType.DPT_RAID10)
				longRet = nCreateRaid10(longParams, stringParams);
			else if (type == DPTDefinitions.RAIDType.DPT_RAID50)
				longRet = nCreateRaid50(longParams, stringParams);
			else
				longRet = nCreateArray(longParams, stringParams);
		}

		// The native result holds the status at index 0 and the new array tag at index 1.
		arrayStat.status = (int) longRet[0];
		arrayStat.arrayTag = (int) longRet[1];

		// Only status 0 or 418 flags the HBA and rereads the tree. Any other status leaves the
		// cached tree untouched.
		if ((arrayStat.status == DPTDefinitions.Status.DPT_STS_SUCCESS) || (arrayStat.status == DPTDefinitions.Status.DPT_STS_SUCCESS_CLUSTER_PARTNER_NOT_FOUND)) {
			if (hbaInfo != null) { hbaInfo.weChangedArrayState = 1; }
			acquireSystemTree(false);
		}

		return arrayStat;
	}

	public boolean createRaid1WithCopy(int hbaID, int sourceID, int targetID) {
		if (libLoaded == false) return false;
		boolean success = false;
		synchronized(instance) {
			success = nCreateRaid1WithCopy(hbaID, sourceID, targetID);
			HbaInfo hbaInfo = (HbaInfo) hbaInfoTable.get(new Integer(hbaID));
			// The HBA is flagged whether or not the copy succeeded.
			if (hbaInfo != null) { hbaInfo.weChangedArrayState = 1; }
		}
		return success;
	}

	/**
	 * Delete an array from an HBA.
	 *
	 * @param hbaTag the ID of the HBA
	 * @param arrayTag the ID of the array
	 * @param unconditional whether to delete unconditionally
	 *
	 * @return the success of removing the array
	 */
	public int deleteArray(int hbaTag, int arrayTag, boolean unconditional) {
		int status = 0;

		synchronized(instance) {
			// The native call takes only the array tag. hbaTag is used just to flag the HBA.
			status = nDeleteArray(arrayTag);
			if ( status == 0 ) {
				HbaInfo hbaInfo = (HbaInfo)
					hbaInfoTable.get(new Integer(hbaTag));
				if (hbaInfo != null) { hbaInfo.weChangedArrayState = 1; }
				// On success only the cached DevInfo is dropped. The relationship tables keep the
				// array until the next scan.
				devInfoTable.remove(new Integer(arrayTag));
			}
		}

		return status;
	}

	public Iterator deviceInArrayIterator(Integer arrTag) {
		return arrayContainsDevice.getValueIterator(arrTag);
	}
	public Iterator deviceInEnclosureIterator(Integer encTag) {
		Set s = devicesInEnclosure(encTag);
		if (s == null) { return null; }
		return s.iterator();
	}
	public Iterator deviceInParityGroupIterator(Integer parTag) {
		return parityGroupContainsDevice.getValueIterator(parTag);
	}
	public Iterator deviceOnBusIterator(Integer busTag) {
		return busConnectsToDevice.getValueIterator(busTag);
	}
	public Set devicesInArray(Integer arrTag) {
		return arrayContainsDevice.getValueSet(arrTag);
	}
	/**
	 * Get the devices in an enclosure.
	 *
	 * @param encTag the ID of the enclosure
	 *
	 * @return the set of devices (including non-media)
	 */
	public Set devicesInEnclosure(Integer encTag) {
		Iterator it = enclosureContainsAddress.getValueIterator(encTag);
			if (it == null) { return null; }
		Set devTags = new HashSet();
			if (devTags == null) { return null; }

		while (it.hasNext()) {
			Object addr = it.next();
			if (addr == null) continue;
			Object tag = addressIdentifiesDevice.get(addr);
			if (tag != null) { devTags.add(tag); }
		}

		return devTags;
	}
	/**
	 * Get the devices in a parity group.
	 *
	 * @param parTag the ID of the parity group
	 *
	 * @return the set of devices (including non-media)
	 */
	public Set devicesInParityGroup(Integer parTag) {
		return parityGroupContainsDevice.getValueSet(parTag);
	}
	public Set devicesOnBus(Integer busTag) {
		return busConnectsToDevice.getValueSet(busTag);
	}
	/**
	 * Eject the media from a device..
	 * @param  DPTtag - identifies a SCSI device.
	 * @return success or failure
	**/
	public boolean ejectMedia(long DPTtag)
	{
		boolean success = false;
		synchronized(instance) {
			success = nEjectMedia(DPTtag);
		}
		return success;
	}
	/**
	 * Get an iterator over the enclosures on a bus.
	 */
	public Iterator enclosureOnBusIterator(Integer busTag) {
		return busConnectsToEnclosure.getValueIterator(busTag);
	}
	/**
	 * Get all of the enclosures on a bus.
	 */
	public Set enclosuresOnBus(Integer busTag) {
		return busConnectsToEnclosure.getValueSet(busTag);
	}

	/**
	 * Expand an existing array.
	 *
	 * @param hbaTag the number of the HBA
	 * @param arrayTag the ID of the array
	 * @param type the type of the array
	 * @param newDiskIDs an array of the new device tags
	 *
	 * @return the status code
	 */
	public int expandArray(int hbaTag, int arrayTag,
					int type, int [] newDiskIDs) {
		int numDisks = newDiskIDs.length;
		HbaInfo hbaInfo = (HbaInfo) hbaInfoTable.get(new Integer(hbaTag));
		// Layout: [hbaTag, arrayTag, type, n, n new disk tags].
		long longParams[] = new long[numDisks + 4];
		int status = 0;

		longParams[0] = hbaTag;
		longParams[1] = arrayTag;
		longParams[2] = type;
		longParams[3] = numDisks;
		for (int i=0; i<numDisks; i++) {
			longParams[i+4] = newDiskIDs[i];
		}

		status = nExpandArray(longParams);
		// The HBA is flagged whatever status comes back.
		if (hbaInfo != null) { hbaInfo.weChangedArrayState = 1; }

		return status;
	}

	/**
	 * Get the bus number from this address.
	 *
	 * @param addr the address
	 *
	 * @return the bus number
	 */
	private static int getAddrBus(int addr) {
		// Reverses the bus field of makeAddr. Example: 20520 >>> 11 is 10, and 10 & 7 is 2.
		return (addr>>>11)&0x7;
	}
	/**
	 * Get the HBA number from this address.
	 *
	 * @param addr the address
	 *
	 * @return the HBA number
	 */
	private static int getAddrHba(int addr) { return addr>>>14; }
	/**
	 * Get the device ID number from this address.
	 *
	 * @param addr the address
	 *
	 * @return the device ID number
	 */
	private static int getAddrId(int addr) { return (addr>>>3)&0xFF; }
	/**
	 * Get the LUN  from this address.
	 * Note: will return 0 if called on enclosure.
	 *
	 * @param addr the address
	 *
	 * @return the LUN
	 */
	private static int getAddrLun(int addr) { return addr&0x7; }

	public boolean getAlarmStatus(int HBAtag) {
		if (libLoaded == false) { return false; }
		boolean b = false;
		synchronized(instance) {
			b = nGetAlarmStatus(HBAtag);
		}
		return b;
	}

	/**
	 * Get the BusInfo for a bus.
	 *
	 * @param busTag the bus tag
	 *
	 * @return the BusInfo generated by the HBA
	 */
	public BusInfo getBusInfo(Integer busTag) {
		return (BusInfo) busInfoTable.get(busTag);
	}

	private static int getBusNumFromBusTag(int busTag) {
		// Reverses makeBusTag. Example: 65539 >>> 16 gives bus 1.
		return busTag>>>16;
	}

	/**
	 * Get the current device capacity.
	 *
	 * @param hbaTag the device tag
	 */
	public int getDevCapacity(int hbaTag)
	{
	   return nGetDevCapacity(hbaTag);
	}

	private boolean getDevInfo(int tag) {
		if (libLoaded == false) return false;
		// The native call writes the result into devInfo. Clearing it first keeps an earlier
		// device's info from being read after a call that sets nothing.
		devInfo = null;
		boolean success = false;
		synchronized(instance) {
			success = nGetDevInfo(tag);
		}
		// The table is overwritten on every successful read. The stored value can be null, which
		// is why callers also test devInfo.
		if (success) { devInfoTable.put(new Integer(tag), devInfo); }
		return success;
	}

	/**
	 * Get the DevInfo for a device.
	 *
	 * @param devTag the device tag
	 *
	 * @return the DevInfo generated by the HBA
	 */
	public DevInfo getDeviceInfo(Integer devTag) {
		return (DevInfo) devInfoTable.get(devTag);
	}

	private boolean getEncInfo(int tag, boolean isSafte) {
		if (libLoaded == false) return false;
		encInfo = null;
		// list is cleared as well, because the native call returns the enclosed target ids there.
		list = null;
		boolean success = false;
		synchronized(instance) {
			success = nGetEncInfo(tag, isSafte);
		}
		if (success) { encInfoTable.put(new Integer(tag), encInfo); }
		return success;
	}
	/**
	 * Get the EncInfo for a device.
	 *
	 * @param encTag the device tag of the enclosure
	 *
	 * @return the EncInfo generated by the HBA
	 */
	public EncInfo getEnclosureInfo(Integer encTag) {
		return (EncInfo) encInfoTable.get(encTag);
	}

	public static Enjin getEnjin()
	{
		// The instance is created lazily on first use.
		if (instance == null) {
			instance = new Enjin();
		}
		return instance;
	}

	/**
	 * Get the current format progress.
	 *
	 * @param tag the device ID
	 */
	public long getFormatProgress(int tag)
	{
		long nFormatProgress;
		if (libLoaded == false) return 0;
		synchronized(instance) {
			nFormatProgress = nFormatProgress(tag);
		}
		return nFormatProgress;
	}

	public boolean getHBAIOStats(long DPTtag, Object stats)
	{
	   boolean bSuccess = false;
		synchronized(instance) {
			bSuccess = nGetHBAIoStats(DPTtag, stats);
		}
		return bSuccess;
	}

	private boolean getHbaInfo(int tag) {
		if (libLoaded == false) return false;
		// One native call fills all three slots. All are cleared so none can carry over from a
		// previous HBA.
		hbaInfo = null;
		busInfo = null;
		batteryInfo = null;
		boolean success = false;
		synchronized(instance) {
			success = nGetHbaInfo(tag);
		}
		if (success)  {
			hbaInfoTable.put(new Integer(tag), hbaInfo);
			// The battery entry is stored even when the native call left it null.
			batteryInfoTable.put(new Integer(tag), batteryInfo);
		}
		return success;
	}

	/**
	 * Get the HbaInfo from a particular DPT HBA.
	 *
	 * @param hbaTag the device id of the HBA
	 *
	 * @return the HbaInfo generated by the HBA
	 */
	public HbaInfo getHbaInfo(Integer hbaTag) {
		return (HbaInfo) hbaInfoTable.get(hbaTag);
	}

	private static int getHbaTagFromBusTag(int busTag) {
		// Reverses makeBusTag. Example: 65539 & 0xFFFF gives HBA tag 3.
		return busTag&0xFFFF;
	}

	public boolean getIOStats(long DPTtag, Object stats)
	{
	   boolean bSuccess = false;
		synchronized(instance) {
			bSuccess = nGetIoStats(DPTtag, stats);
		}
		return bSuccess;
	}

	public String getOSNameForArray(long DPTtag, long osCode)
	{
	  String osName;
		synchronized(instance) {
			osName = nGetOSNameForArray(DPTtag, osCode);
		}
		return osName;
	}

	/**
	 * getRAIDComponents.
	**/
	public long[] getRAIDComponents(int raidTag)
	{
	  long[] ls;
	  synchronized(instance) {
		  ls = nGetRAIDComponents(raidTag);
		}
		return ls;
	}

	/**
	 * get current rebuild rate
	**/
	public int getRaidRate(int hbaTag)
	{
		return nGetRate(hbaTag);
	}

	public boolean getSmartInfo(int tag, long[] longBuff) {
		if (libLoaded == false) return false;
		boolean success = false;
		synchronized(instance) {
			success = nDeviceSmartInfo(tag, longBuff);
		}
		// the native result is returned
		if (success) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Get the SMART info on a device.
	 *
	 * @param handle the SCSI handle
	 *
	 * @return array of longs with information about SMART/NOSMART
	 */
	public long[] getSmartInformation(long handle)
	{
		long[] smartInfo = null;
		synchronized(instance) {
			smartInfo = nSmartInformation(handle);
		}
		return smartInfo;
	}


	/**
	 * Get the system information.
	 *
	 * @return the system information struct
	 */
	public SysInfo getSysInfo() { return sysInfo; }

	private boolean getSysInfo(int tag) {
		if (libLoaded == false) return false;
		// The native call fills sysInfo. It is read back through getSysInfo().
		sysInfo=null;
		return nGetSysInfo();
	}

	/**
	 * Get the device tag for an address.
	 *
	 * @param hbaNum
	 * @param busNum
	 * @param id
	 * @param lun
	 */
	public Integer getTagForAddress(int hbaNum, int busNum, int id, int lun) {
		Integer addr = new Integer(makeAddr(hbaNum, busNum, id, lun));
		// Returns null when no scanned device has this address.
		Integer tag = (Integer) addressIdentifiesDevice.get(addr);

		return tag;
	}

	/**
	 * Get the task structure associated with an array.
	 *
	 * @param arrayTag the array tag
	 *
	 * @return the current task info
	 */
	public TaskInfo getTask(Integer arrayTag) {
		return (TaskInfo) arrayTasks.get(arrayTag);
	}

	/**
	 * This is a live view of the HBA table, so it reflects later scans and clears.
	 */
	public Iterator hbaIterator() { return hbaInfoTable.keySet().iterator(); }
	/**
	 * Get a set view of all HBAs.
	 *
	 * @return a set containing the device IDs of all HBAs
	 */
	public Set hbas() { return hbaInfoTable.keySet(); }

	public Iterator hotSpareOnHbaIterator(Integer hbaTag) {
		return hbaConnectsToHotSpare.getValueIterator(hbaTag);
	}
	/**
	 * Get the hot spares on an HBA.
	 *
	 * @return a set of hot spares on the HBA
	 */
	public Set hotSparesOnHba(Integer hbaTag) {
		return hbaConnectsToHotSpare.getValueSet(hbaTag);
	}

	/**
	 * Call nIdComponents on the native engine.
	 */
	private boolean idComponents(int tag) {
		if (libLoaded == false) return false;
		list = null;
		return nIdComponents(tag);
	}

	/**
	 * Call nIdLogicals on the native engine.
	 */
	private boolean idLogicals(int tag) {
		if (libLoaded == false) return false;
		list = null;
		return nIdLogicals(tag);
	}

	/**
	 * Call nIdPhysicals on the native engine.
	 */
	private boolean idPhysicals(int tag, boolean all, boolean doRescan) {
		if (libLoaded == false) return false;
		list = null;
		return nIdPhysicals(tag, all, doRescan);
	}

	/**
	 * encTag must belong to a device read during a scan. Its cached DevInfo decides whether the
	 * SES or the SAF-TE native call is used.
	 */
	public void identifySlot(int encTag, int slot, boolean flag) {
		// Check whether this enclosure is a SES or a SAFTE device and
		// invoke the respective native method to identify the slot

		DevInfo devInfo = getDeviceInfo(new Integer(encTag));
		synchronized(instance) {
			if (devInfo.isSes == true) {
				nSESIdentifySlot(encTag, slot, flag);
			} else {
				nSAFTEIdentifySlot(encTag, slot, flag);
			}
		}
	}

	public boolean isAlarmEnabled(int HBAtag) {
		if (libLoaded == false) { return false; }
		boolean b = false;
		synchronized(instance) {
			b = nIsAlarmEnabled(HBAtag);
		}
		return b;
	}

	/**
	 * Check if the read/write configuration for a RAID1 is correct.
	 *
	 * @return true if it is, the opposite otherwise
	 */
	public boolean isCorrectDirection(int hbaID, int sourceID, int targetID)
	{
		if (libLoaded == false) {
			return false;
		}
		boolean success = false;

		synchronized(instance) {
			success = nIsCorrectDirection(hbaID, sourceID, targetID);
		}

		return success;
	}

	/**
	 * Check if CWC is enabled.
	 *
	 * @param hbaID the ID of the HBA
	 *
	 * @return true if CWC is enabled, false otherwise
	 */
	public boolean isForcedWriteThruCacheEnabled(int hbaID) {
		if (libLoaded == false) return false;

		boolean isEnabled = false;

		synchronized(instance) {
			isEnabled = nIsForcedWriteThruCacheEnabled(hbaID);
		}

		return isEnabled;
	}

	/**
	 * This method traces a string to the PM.
	 */
	public void jniTrace(String msg) {
		// Messages are dropped while they are empty or until setPM has been called.
		if ((msg == null) || (msg.length() < 1)) { return; }
		if (pm == null) { return; }

		pm.trace(dptTraceSwitch, msg);
	}

	/**
	 * This method traces a string to stdout.
	 */
	public void jniTraceToLog(String msg, boolean alertFlag) {

		if ((msg == null) || (msg.length() < 1)) { return; }

		if (alertFlag) {
			System.out.println("ALERT: " + msg);
		} else {
			System.out.println(msg);
		}
	}

	public void jniVersionMismatch(byte ver, byte revSubRev) {
		// setPM must have been called first. The master node is bound to the calling thread before
		// the event is built and posted.
		pm.masterNode().bindToCurrentThread();
		DPTEngMismatchEvent mismatchEvent =
          new DPTEngMismatchEvent(pm, "engineVersionMismatch");
		pm.setVer(ver);
		pm.setRevSubRev(revSubRev);
		mismatchEvent.setSeverity(SystemEvent.WARNING);
		mismatchEvent.postAsynchronously();
	}

	/**
	 * Packs an address into one int: LUN in bits 0-2, target id in bits 3-10, bus in bits 11-13,
	 * and the HBA number from bit 14 up. Bus and LUN keep only 3 bits and the id keeps only 8, so
	 * bus 9 gives the same address as bus 1. Example: hba 1, bus 2, id 5, lun 0 gives 16384 | 4096
	 * | 40 | 0 = 20520.
	 */
	private static int makeAddr(int hba, int bus, int id, int lun) {
		return ((hba<<14)|((bus&7)<<11)|((id&0xFF)<<3)|(lun&7));
	}
	/**
	 * Bus tag layout: the low 16 bits hold the HBA tag and the bus number sits above them.
	 * Example: hbaTag 3 on bus 1 gives 3 | 65536 = 65539. An HBA tag above 0xFFFF loses its upper
	 * bits.
	 */
	private static int makeBusTag(int hbaTag, int busNum) {
		return ((hbaTag&0xFFFF)|(busNum<<16));
	}

	private native boolean nAbortTask(int arrayTag);
	private native int nActivatePowerSupply(int encTag, int supply, int state);
	private native int  nAlarmEnableDisable(int HBAtag, boolean setEnabled);
	private native int  nAlarmOnOff(int HBAtag, boolean turnOn);
	private native int nAssignGlobalSpares(int hbaTag, long[] longParams);
	private native boolean nBlinkDrive(long DPTtag);
	private native int nCalibrateBattery(int hbaTag, int type);
	private native int nCheckRaid1Components	(int hbaID, int sourceID, int targetID);
	private native boolean nClearHBAIoStats(long DPTtag);
	private native boolean nClearIoStats(long DPTtag);
	private native boolean nConnect();

	private native long[] nCreateArray(long[] longParams, String[] stringParams);
	private native long[] nCreateRaid10(long[] longParams, String[] stringParams);
	private native boolean nCreateRaid1WithCopy(int hbaID, int sourceID, int targetID);
	private native long[] nCreateRaid50(long[] longParams, String[] stringParams);

	public native int nDeleteArray(int arrayTag);

	private native boolean  nDeviceSmartInfo(int tag, long[] longBuff);
	private native void nDisconnect();
	private native boolean nEjectMedia(long DPTtag);
	private native int nExpandArray(long[] longParams);
	private native int nFormatDrive(long DPTtag);
	private native long  nFormatProgress(int tag);
	private native boolean nGetAlarmStatus(int HBAtag);

	private native int nGetDevCapacity(int hbaTag);
	private native boolean nGetDevInfo(int tag);
	private native boolean nGetEncInfo(int tag, boolean isSafte);
	private native boolean nGetHBAIoStats(long DPTtag, Object stats);
	private native boolean nGetHbaInfo(int tag);
	private native boolean nGetIoStats(long DPTtag, Object stats);
	private native String nGetOSNameForArray(long DPTtag, long osCode);
	private native long[] nGetRAIDComponents(int raidTag);
	private native int  nGetRate(int hbaTag);
	private native boolean nGetSysInfo();
	private native boolean nIdComponents(int tag);
	private native boolean nIdLogicals(int tag);
	private native boolean  nIdPhysicals(int tag, boolean all, boolean doRescan);
	private native boolean nInit(boolean tracingEnabled);
	private native boolean nIsAlarmEnabled(int HBAtag);
	private native boolean nIsCorrectDirection(int hbaID, int sourceID, int targetID);
	private native boolean nIsForcedWriteThruCacheEnabled(int hbaID);
	private native boolean nPauseIO(long DPTtag);
	private native void nPollEngine(int hbaTag);
	private native int  nRaidRebuild(int raidTag);
	private native long nReadLog(int hbaTag, long lastOffset, int notFirst, HbaInfo hbaInfo);
	private native int  nRemoveGlobalSpares(int hbaTag, long[] longParams);
	private native boolean nRestoreConfiguration(String filename);
	private native boolean nResumeIO(long DPTtag);
	private native void nSAFTEIdentifySlot(int encTag, int slot, boolean flag);
	private native void nSESIdentifySlot(int encTag, int slot, boolean flag);
	private native boolean nSaveConfiguration(String filename);
	private native int nSetAdvisoryOnOff(int hbaTag, boolean bOn);
	private native int nSetArrayCache(int tag, long[] params);
	private native int nSetCacheSettings		(int tag, long[] longBuff);
	private native int nSetRate(int hbaTag, int rate);
	private native int nSetSafteAlarmState(int encTag, int alarmState);
	private native int nSetSafteFanSpeed(int encTag, int fan, int speed);
	private native long[]  nSmartInformation(long handle);
	private native int  nTerminateRaidVerify(int tag);

	private native boolean nValidateContainer(int tagId);
	private native int  nVerify(int tag);

	/**
	 * Synchronized on this, which is the same object other calls lock as instance. Layout:
	 * [hbaTag, event type, sub-type, then bus, id and lun for some sub-types].
	 */
	public synchronized void newJniEvent(long[] longParams){
		int  i=0;

		long hbaTag = longParams[i++];
		long eventType = longParams[i++];
		int subEventType;
		int bus;
		int id;
		int lun;
		DevInfo devValue;
		
		// Events for an HBA not in the table are traced and dropped.
		HbaInfo hbaInfo = (HbaInfo) hbaInfoTable.get(new Integer((int)hbaTag));
		if (hbaInfo == null) {
			jniTrace("newJniEvent:: No hba found.");
			return;
		}
		switch ((int)eventType){
			case DPTDefinitions.DPTJniDefines.DPTJNI_SUBSYSTEM_EVENT:
				subEventType = (int) longParams[i++];
				if (subEventType == DPTDefinitions.DPTJniDefines.DPTJNI_SUBSYSTEM_NEEDS_RESCAN){
					DPTPlugin.getDPTApi().newPollEvent(hbaTag, DPTPollEvent.EV_RESCAN, hbaTag);
				}
				break;

			case DPTDefinitions.DPTJniDefines.DPTJNI_DEVICE_EVENT:
				subEventType = (int) longParams[i++];
				if (subEventType == DPTDefinitions.DPTJniDefines.DPTJNI_DEVICE_NEEDS_UPDATE){
					bus = (int) longParams[i++];
					id = (int) longParams[i++];
					lun = (int) longParams[i++];
					int devTag = 0;

					Iterator devIter = devInfoTable.values().iterator();
					devValue = null;
					while (devIter.hasNext()){
						DevInfo dev = (DevInfo) devIter.next();
						// Picks the first cached device at that address whose raidType is 0xFFFF
						// or 0xFE. If there is none, no rescan and no event happen.
						if (dev.hbaTag == hbaTag && dev.addrBusNum == bus &&
								dev.addrId == id && dev.addrLun == lun &&
								(dev.raidType == DPTDefinitions.RAIDType.DPT_RAID_NONE || dev.raidType == DPTDefinitions.RAIDType.DPT_RAID_HOT_SPARE)){
							devValue = dev;
							break;
						}
					}
					if (devValue == null) break;
					devTag = devValue.tag;
					// The tag is saved before the rescan. The rescan puts new DevInfo objects into
					// the table.
					acquirePhysicalTreeInfo(false);

					DPTPlugin.getDPTApi().newPollEvent(hbaTag, DPTPollEvent.EV_UPDATE, devTag);
				} else if (subEventType == DPTDefinitions.DPTJniDefines.DPTJNI_ARRAY_NEEDS_UPDATE){

					bus = (int) longParams[i++];
					id = (int) longParams[i++];
					lun = (int) longParams[i++];
					int devTag = 0;
					Iterator devIter = devInfoTable.values().iterator();
					devValue = null;
					while (devIter.hasNext()){
						DevInfo dev = (DevInfo) devIter.next();
						// Matches only entries whose raidType is not 0xFFFF. Of those, only ones
						// that are also not 0xFE trigger the logical rescan and event.
						if (dev.hbaTag == hbaTag && dev.addrBusNum == bus &&
								dev.addrId == id && dev.addrLun == lun &&
								dev.raidType != DPTDefinitions.RAIDType.DPT_RAID_NONE) {
									devValue = dev;
									break;
						}
					}
					if (devValue == null) {
						break;
					}
					devTag = devValue.tag;

					if (devValue.raidType != DPTDefinitions.RAIDType.DPT_RAID_NONE && devValue.raidType != DPTDefinitions.RAIDType.DPT_RAID_HOT_SPARE)
					{
						acquireLogicalTreeInfo();
						DPTPlugin.getDPTApi().newPollEvent(hbaTag, DPTPollEvent.EV_UPDATE_ARRAY, devTag);
					}
				}
				// Sub-type 302 rescans and then posts an event for every cached device, including
				// arrays and enclosures.
				if (subEventType == DPTDefinitions.DPTJniDefines.DPTJNI_ALL_DEVICES_NEED_UPDATE) {
					acquirePhysicalTreeInfo(false);
					Iterator devIter = devInfoTable.values().iterator();
					while (devIter.hasNext()){
						DevInfo dev = (DevInfo) devIter.next();
						DPTPlugin.getDPTApi().newPollEvent(hbaTag, DPTPollEvent.EV_UPDATE, dev.tag);
					}
				}
				break;
			default:
				break;
		}
	}

	public Iterator parityGroupInArrayIterator(Integer arrTag) {
		return arrayContainsParityGroup.getValueIterator(arrTag);
	}
	/**
	 * Get the parity groups in an array.
	 *
	 * @param arrTag the ID of the array
	 *
	 * @return the set of parity componenets
	 */
	public Set parityGroupsInArray(Integer arrTag) {
		return arrayContainsParityGroup.getValueSet(arrTag);
	}

	/**
	 * Pause IO on the device specified by the devtag.
	 *
	 * @return success or failure
	 */
	public boolean pauseIO(long DPTtag) {
		boolean bSuccess = false;
		synchronized(instance) {
			bSuccess = nPauseIO(DPTtag);
		}
		return bSuccess;
	}

	public void pollEngine(int hbaTag) {
		synchronized(instance) {
			nPollEngine(hbaTag);
		}
	}

	public int raidRebuild(int raidTag) {
		return nRaidRebuild(raidTag);
	}

	/**
	 * Read the last offset from the event log for an HBA.
	 *
	 * @param hbaTag the device ID of the HBA
	 * @param lastOffset the last offset in the event log
	 * @return the current offset in the event log
	 */
	public long readLog(int hbaTag, long lastOffset, int notFirst) {
		long retVal = 0;
		HbaInfo hbaInfo = (HbaInfo) hbaInfoTable.get(new Integer(hbaTag));
		synchronized(instance) {
			// The cached HbaInfo is passed to the native call and is null for an unknown HBA. The
			// return value is the new log offset for the next call.
			retVal = nReadLog(hbaTag, lastOffset, notFirst, hbaInfo);
		}
		return retVal;
	}

	public int removeGlobalSpares(int hbaTag, long[] longParams) {
		return nRemoveGlobalSpares(hbaTag, longParams);
	}

	public void removeTask(Integer tag) {
		arrayTasks.remove(tag);
	}

	public boolean restoreConfiguration(String filename) {
		boolean success = false;
		synchronized(instance) {
			success = nRestoreConfiguration(filename);
		}
		return success;
	}

	public boolean resumeIO(long DPTtag) {
		boolean bSuccess = false;
		synchronized(instance) {
			bSuccess = nResumeIO(DPTtag);
		}
		return bSuccess;
	}

	public boolean saveConfiguration(String filename) {
		boolean success;
		synchronized(instance) {
			success = nSaveConfiguration(filename);
		}
		return success;
	}

	/**
	 * Do a low level format on a SCSI drive.
	 *
	 * @return the error code
	 */
	public int scsiLowLevelFormatDrive(long DPTtag)
	{
		int status = 0;
		synchronized(instance) {
			status = nFormatDrive(DPTtag);
		}
		return status;
	}

	public int setAdvisoryOnOff(int hbaTag, boolean bOn) {
		return nSetAdvisoryOnOff(hbaTag, bOn);
	}

	public int setArrayCache(int tag, long[] params) {
		return nSetArrayCache(tag, params);
	}

	/**
	 * Set the name of an array.
	 *
	 * @param arrayTag the device ID of the array
	 * @param label the new label for the array
	 *
	 * @return the status of the command with error code
	 */
	public int setArrayName(int arrayTag, String label) {
		return setDPTName(arrayTag, label);
	}


	public int setCacheSettings(int tag, long[] longBuff)
	{
		if (libLoaded == false) return -1;
		int nSetCacheSettings = 0;
		synchronized(instance) {
			nSetCacheSettings = nSetCacheSettings(tag, longBuff);
		}
		return nSetCacheSettings;
	}

	private native int setDPTName(int arrayTag, String label);

	public void setPM(DPTPlugin plugin) {
		pm = plugin;
	}

	/**
	 * Set the rebuild rate for the controller to the given value.
	 *
	 */
	public int setRaidRate(int hbaTag, int rate) {
		return nSetRate(hbaTag, rate);
	}

	/**
	 * Set SAF-TE state.
	 */
	public int setSafteAlarmState(int encTag, int alarmState) {
		int status = -1;

		synchronized(instance) {
			status = nSetSafteAlarmState(encTag, alarmState);
		}

		return status & 0x7fffffff;
	}
	/**
	 * Set SAF-TE fan speed.
	 */
	public int setSafteFanSpeed(int encTag, int fan, int speed) {
		int status = -1;

		synchronized(instance) {
			status = nSetSafteFanSpeed(encTag, fan, speed);
		}

		return status & 0x7fffffff;
	}

	public int terminateRaidVerify(int tag) {
		return nTerminateRaidVerify(tag);
	}


	public void updateState(long[] longParams) {
		TaskInfo task = null;
		int  state;
		int i = 0;
		// Layout: [tag, state]. A tag with no task entry is ignored and no entry is created.
		int tag = (int) longParams[i++];
		state = (int) longParams[i++];
		if ( (task = (TaskInfo) arrayTasks.get(new Integer(tag))) != null) {
			// States 2, 3, 10 and 11 leave progress unchanged. Any other state marks the task
			// complete by setting blocksDone to totalBlocks.
			switch (state) {
				case 2:
				case 3:
				case 10:
				case 11:
					break;
				default:
					task.blocksDone = task.totalBlocks;
					break;
			}
		}
	}

	public void updateTask(long[] longParams){
		TaskInfo task = null;
		int tag;
		int type; // operation
		long blksDone; // number of blocks completed
		long ttlBlks; // total number of blocks
		int  i=0;

		// Layout: [tag, type, ignored, blocks done, total blocks]. A task entry is created the
		// first time a tag reports.
		tag = (int) longParams[i++];
		type = (int) longParams[i++];
		// The third value is skipped.
		i++;
		blksDone = longParams[i++];
		ttlBlks = longParams[i++];
		if ( (task = (TaskInfo) arrayTasks.get(new Integer(tag))) == null) {
			task = new TaskInfo();
			arrayTasks.put(new Integer(tag), task);
			task.tag = tag;
		}

		task.blocksDone = blksDone;
		task.totalBlocks = ttlBlks;
		task.taskType = type;

	}

	public boolean validateContainer(int tagId) {

		boolean nValidateContainer;

		synchronized(instance) {
			nValidateContainer = nValidateContainer(tagId);
		}

		return nValidateContainer;

	}

	/**
	 * Initiate a RAID verify on a RAID.
	 *
	 * @param tag the device ID of the RAID
	 *
	 * @return a status code
	 */
	public int verify(Integer tag) {
		// The Integer is unboxed, so a null tag throws NullPointerException.
		return nVerify(tag);
	}


}
