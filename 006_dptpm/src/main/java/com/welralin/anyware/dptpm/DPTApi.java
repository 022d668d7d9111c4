/*
 * Keeps the storage model in step with an Enjin. The constructor connects and reads the device
 * tree, then populate walks its HBAs into newSubsystem, and the new, update, spare, cache, task
 * and event methods create, rekey, refresh or retire model objects. Shared state is subsystemMap,
 * keyed by HBA tag, plus each DPTSubsystem's maps from devices, containers and enclosures to their
 * tags and descriptors. Many changes run between sub.masterNode().bindToCurrentThread() and
 * unbindFromCurrentThread(), grouped by a composeTransaction and endTransaction pair that share
 * the transaction field. When a tag lookup misses, the check...TagChange methods match an existing
 * object by its attributes so it is rekeyed rather than duplicated.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Bus;
import com.welralin.anyware.core.Card;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.EnclosureDevice;
import com.welralin.anyware.core.PhysicalDevice;
import com.welralin.anyware.core.PhysicalEnclosure;
import com.welralin.anyware.core.Subsystem;
import com.welralin.anyware.dptpm.enjin.BatteryInfo;
import com.welralin.anyware.dptpm.enjin.BusInfo;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.dptpm.enjin.Enjin;
import com.welralin.anyware.dptpm.enjin.HbaInfo;
import com.welralin.anyware.dptpm.enjin.SysInfo;
import com.welralin.anyware.dptpm.enjin.TaskInfo;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.DiskUnit;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.PhysicalNvram;
import com.welralin.anyware.storage.RedundancyGroup;
import com.welralin.anyware.storage.ScsiConnection;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.VirtualDiskUnit;
import com.welralin.util.RBundle;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;
import com.solvino.coordinator.taskMgr.OperationBegunEvent;
import com.solvino.coordinator.taskMgr.OperationCompletedEvent;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.OsType;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

/**
 * The methods declared synchronized lock this one instance, so none of them overlaps another.
 * newSubsystem, updateDevice, updateDeviceStatus, updateDueToRescan and updateSnapshotInfo are not
 * synchronized and can run beside them. The switch statements name the DPTDefinitions constants by
 * qualified name.
 */
public class DPTApi extends BasicObject implements DPTDefinitions {

  // Data
  public static final int        ENC_FREQUENCY  = 3;
  /**
   * Given as frequency and initFrequency to the EV_PROGRESS poll event that newSubsystem posts for
   * each newly built subsystem, but only while DPTPlugin.isDiscovering is true; subsystems added
   * outside discovery get no such event from this class.
   */
  public static final int        TASK_FREQUENCY = 3;

  /**
   * Set from the constructor argument and handed to the Enjin by setPM before Init. newDevice,
   * newEnclosure and newSubsystem call its construct, wire, register and check methods to build
   * and link model objects.
   */
  DPTPlugin                      pm             = null;
  /**
   * Stays null when Enjin.getEnjin returned null, but stays set when Init or Connect then fails,
   * so a non-null value does not prove a connection; only started records full success. Several
   * methods below test it for null and then return failure or nothing.
   */
  Enjin                          e              = null;

  /**
   * Maps a Long HBA tag to its DPTSubsystem. newSubsystem adds entries, and it moves an entry to a
   * new tag when checkHBATagChange finds a controller whose tag changed. Handlers given an HBA tag
   * look their subsystem up here, and those other than newSubsystem return early when none is
   * found.
   */
  DPTHashtable                   subsystemMap   = null;
  DPTHashtable                   updateTaskTable   = null;
  /**
   * Set to true only as the constructor's last step, after the Enjin connected and the system tree
   * and SysInfo were read; any earlier failure leaves it false, and isStarted reports that.
   */
  private boolean                started        = false;
  /**
   * Cleared after newEnclosure posts its enclosure poll event, so at most one such event is posted
   * per instance. Enclosures that take the tag-change path return before the check and never clear
   * it.
   */
  private boolean                firstEnclosure = true;
  private TraceSwitch            dptTraceSwitch = null;
  /**
   * Holds the transaction that the last composeTransaction began or found current. endTransaction
   * acts on this field rather than on an argument, so it must be called after the
   * composeTransaction it pairs with.
   */
  private Transaction            transaction    = null;
  /**
   * Read once after the system tree is acquired. newSubsystem takes the driver version from it, so
   * it relies on the constructor having got that far.
   */
  private SysInfo                sysInfo        = null;

  // devices to be blinked
  public IdentitySet blinkDevices = null;

  /**
   * Runs the setup steps in a fixed order: get the Enjin, hand it the plug-in, Init, Connect,
   * acquire the tree, read SysInfo. Each failure writes a trace and returns with started still
   * false, so isStarted tells whether setup finished.
   */
  public DPTApi(DPTPlugin myPm) {
    // variable initialization
    started = (false);
    pm = (myPm);

    subsystemMap = (new DPTHashtable());
    updateTaskTable = (new DPTHashtable());
    // The trace switch is fetched before the first trace call, which every failure branch below
    // makes.
    dptTraceSwitch = DPTPlugin.getTraceSwitch();

    // get an enjin and setup the adapter model
    e = Enjin.getEnjin();
    if (e == null) { // Failed to get an Enjin from the plug-in
      this.trace(dptTraceSwitch, "FAILED to get an Enjin at getEnjin");
      return;
    }
    e.setPM(pm);

    if (!e.Init()) {
      this.trace(dptTraceSwitch, "FAILED to get an Enjin at Init");
      return;
    }
    this.trace(dptTraceSwitch, "Got an Enjin");
    // connect to the DPT engine
    if (!e.Connect()) {
      this.trace(dptTraceSwitch, "DPTStorageManager ERROR: could not connect to DPT engine.");
      return;
    }
    // read the entire DCE tree
    this.trace(dptTraceSwitch, "DPTStorageManager INFO: acquiring system tree");
    // The whole tree is read once here, before SysInfo is taken from it. Later handlers refresh
    // only logical-tree data, through acquireLogicalTreeInfo, before they read container info
    // again.
    e.acquireSystemTree(false);
    this.trace(dptTraceSwitch, "DPTStorageManager INFO: system tree acquired");

    sysInfo = e.getSysInfo();

    // everything is ok, set started to true
    started = (true);

  }

  
  //--------------------------------------------------------------------------
  // method: checkArrayTagChange
  //--------------------------------------------------------------------------

  public DPTContainer  checkArrayTagChange(DevInfo deviceInfo, DPTSubsystem sub)
  {
    // Finds an existing container for a DevInfo whose tag is not yet mapped. It compares type, the
    // HBA, bus, id and lun address, capacity and block size with each container's stored DevInfo
    // and ignores the tag. For example, a container stored under tag 7 at 0:1:2:0 with capacity
    // 1000 and block size 512 is returned for new info tagged 9 that has those same values. The
    // first match in key order wins; null means no match, and also covers an empty map.
    DPTHashtable containerMap = sub.getContainerToContainerIdMap();
    DPTContainer curTainer = null;
    if (containerMap == null) {
      return null;
    }
    // The map's keys are the container objects and its values their Integer tags, so the key set
    // is the set of known containers.
    Set keys = containerMap.keySet();
    if (keys == null) {
      return null;
    }
    Iterator keyIter = keys.iterator();
    while(keyIter.hasNext()){
      Object curDevice = keyIter.next();
      if (curDevice != null) {
        if (curDevice instanceof DPTContainer) {
          curTainer = (DPTContainer) curDevice;
          if ((deviceInfo.type       == curTainer.devInfo.type) &&
               (deviceInfo.addrHbaNum == curTainer.devInfo.addrHbaNum) &&
               (deviceInfo.addrBusNum == curTainer.devInfo.addrBusNum) &&
               (deviceInfo.addrId     == curTainer.devInfo.addrId    ) &&
               (deviceInfo.addrLun    == curTainer.devInfo.addrLun   ) &&
               (deviceInfo.capacity   == curTainer.devInfo.capacity  ) &&
               (deviceInfo.blockSize  == curTainer.devInfo.blockSize ) ) {
            return curTainer;
           }
        }
      }
    }
    return null;
  }

  //--------------------------------------------------------------------------
  // method: checkDeviceTagChange
  //--------------------------------------------------------------------------

  public Device  checkDeviceTagChange(DevInfo deviceInfo, DPTSubsystem sub)
  {
    // Finds an existing device for a DevInfo whose tag is not yet mapped, matching on type and the
    // HBA, bus, id and lun address. How far other fields must agree depends on the device class
    // found at that address, and for hard disks a match can also replace the stored DevInfo. Null
    // means nothing matched; newDevice then builds a new device, and updateDevice treats it as
    // nothing to update.
    DPTHashtable deviceMap = sub.getDeviceIdMap();
    if (deviceMap == null) {
      return null;
    }
    Set keys = deviceMap.keySet();
    if (keys == null) {
      return null;
    }
    Iterator keyIter = keys.iterator();
    while(keyIter.hasNext()){
      Object curDevice = keyIter.next();
      if (curDevice != null) {
        if (curDevice instanceof DPTHardDiskUnit) {
          DPTHardDiskUnit curDisk = (DPTHardDiskUnit) curDevice;
          if ((deviceInfo.type       == curDisk.devInfo.type) &&
               (deviceInfo.addrHbaNum == curDisk.devInfo.addrHbaNum) &&
               (deviceInfo.addrBusNum == curDisk.devInfo.addrBusNum) &&
               (deviceInfo.addrId     == curDisk.devInfo.addrId    ) &&
               (deviceInfo.addrLun    == curDisk.devInfo.addrLun   ) ) {
            // A disk at the same address is returned in every case. When vendor, product,
            // firmware, capacity, block size, bus speed or either enclosure flag differs, its
            // DevInfo is first replaced with the new one; a null identity string in the new info
            // is not compared. Example: same address with changed firmware returns the disk, now
            // carrying the new firmware in its DevInfo.
            if (deviceInfo.vendorID != null && !deviceInfo.vendorID.equals(curDisk.devInfo.vendorID)){
              curDisk.setDevInfo (deviceInfo);
              return curDisk;
            }
            if (deviceInfo.productID != null && !deviceInfo.productID.equals(curDisk.devInfo.productID)){
              curDisk.setDevInfo (deviceInfo);
              return curDisk;
            }
            if (deviceInfo.fwRevision != null && !deviceInfo.fwRevision.equals(curDisk.devInfo.fwRevision)){
              curDisk.setDevInfo (deviceInfo);
              return curDisk;
            }
            if (deviceInfo.capacity != curDisk.devInfo.capacity){
              curDisk.setDevInfo (deviceInfo);
              return curDisk;
            }
            if (deviceInfo.blockSize != curDisk.devInfo.blockSize){
              curDisk.setDevInfo (deviceInfo);
              return curDisk;
            }
            if (deviceInfo.busSpeed != curDisk.devInfo.busSpeed){
              curDisk.setDevInfo (deviceInfo);
              return curDisk;
            }
            if (deviceInfo.isSafte != curDisk.devInfo.isSafte) {
              curDisk.setDevInfo (deviceInfo);
              return curDisk;
            }
            if (deviceInfo.isSes != curDisk.devInfo.isSes){
              curDisk.setDevInfo (deviceInfo);
              return curDisk;
            }
            // With no difference found, the disk is returned with its stored DevInfo untouched.
            return curDisk;
          }
        }
        else if (curDevice instanceof DPTCdRomUnit) {
          DPTCdRomUnit curDisk = (DPTCdRomUnit) curDevice;
          if ((deviceInfo.type       == curDisk.devInfo.type) &&
               (deviceInfo.addrHbaNum == curDisk.devInfo.addrHbaNum) &&
               (deviceInfo.addrBusNum == curDisk.devInfo.addrBusNum) &&
               (deviceInfo.addrId     == curDisk.devInfo.addrId    ) &&
               (deviceInfo.addrLun    == curDisk.devInfo.addrLun   ) ) {
            // need to make sure that we are not throwing out a new device
            if ((deviceInfo.vendorID != null && !deviceInfo.vendorID.equals(curDisk.devInfo.vendorID)) ||
                 (deviceInfo.productID != null && !deviceInfo.productID.equals(curDisk.devInfo.productID)) ||
                 (deviceInfo.fwRevision != null && !deviceInfo.fwRevision.equals(curDisk.devInfo.fwRevision)) ) {
              // continue moves on to the next key. So a CD-ROM whose vendor, product or firmware
              // changed at the same address matches nothing unless another key does, and newDevice
              // then builds a fresh unit instead of rekeying the old one.
              continue;
            }
            else {
              return curDisk;
            }
          }
        }
        else if (curDevice instanceof DPTScsiConnection) {
          // Connection objects found among the keys are only traced, never returned.
          this.trace(dptTraceSwitch, "DPTStorageManager RescanDevice DPTSCSICONNECTION");
        }
        else if (curDevice instanceof DPTGenericUnit) {
          DPTGenericUnit curDisk = (DPTGenericUnit) curDevice;
          // Generic and tape units match on type and address alone; their identity strings are not
          // checked.
          if ((deviceInfo.type       == curDisk.devInfo.type) &&
               (deviceInfo.addrHbaNum == curDisk.devInfo.addrHbaNum) &&
               (deviceInfo.addrBusNum == curDisk.devInfo.addrBusNum) &&
               (deviceInfo.addrId     == curDisk.devInfo.addrId    ) &&
               (deviceInfo.addrLun    == curDisk.devInfo.addrLun   ) ) {
            return curDisk;
          }
        }
        else if (curDevice instanceof DPTTapeUnit) {
          DPTTapeUnit curDisk = (DPTTapeUnit) curDevice;
          if ((deviceInfo.type       == curDisk.devInfo.type) &&
               (deviceInfo.addrHbaNum == curDisk.devInfo.addrHbaNum) &&
               (deviceInfo.addrBusNum == curDisk.devInfo.addrBusNum) &&
               (deviceInfo.addrId     == curDisk.devInfo.addrId    ) &&
               (deviceInfo.addrLun    == curDisk.devInfo.addrLun   ) ) {
            return curDisk;
          }
        }
        else if (curDevice instanceof DPTProcessorUnit) {
          DPTProcessorUnit curDisk = (DPTProcessorUnit) curDevice;
          // As with CD-ROMs, a processor unit matches only when each non-null identity string in
          // the new info equals the stored one.
          if ((deviceInfo.type       == curDisk.devInfo.type) &&
               (deviceInfo.addrHbaNum == curDisk.devInfo.addrHbaNum) &&
               (deviceInfo.addrBusNum == curDisk.devInfo.addrBusNum) &&
               (deviceInfo.addrId     == curDisk.devInfo.addrId    ) &&
               (deviceInfo.addrLun    == curDisk.devInfo.addrLun   ) &&
               (deviceInfo.vendorID == null || deviceInfo.vendorID.equals(curDisk.devInfo.vendorID)) &&
               (deviceInfo.productID == null || deviceInfo.productID.equals(curDisk.devInfo.productID)) &&
               (deviceInfo.fwRevision == null || deviceInfo.fwRevision.equals(curDisk.devInfo.fwRevision)) ) {
              return curDisk;
          }
        }

      }
    }
    return null;
  }

  /**
   * Finds an enclosure in the subsystem whose stored EncInfo has the same vendor, product,
   * firmware, type and type version strings and the same counts of power supplies, fans,
   * temperature sensors and slots. No tag or address is compared, so when two enclosures agree on
   * all of these, the one the key iterator yields first is returned. Enclosures with no stored
   * EncInfo are passed over.
   */
  public DPTEnclosureSubsystem checkEnclosureTagChange(DPTSubsystem sub, EncInfo encInfo) {
    DPTHashtable enclosureMap = sub.getEnclosureToEnclosureIdMap();
    if (enclosureMap == null) {
      return null;
    }
    Set keys = enclosureMap.keySet();
    if (keys == null) {
      return null;
    }
    Iterator keyIter = keys.iterator();
    while(keyIter.hasNext()){
      Object curDevice = keyIter.next();
      if (curDevice != null) {
        if (curDevice instanceof DPTEnclosureSubsystem) {
          DPTEnclosureSubsystem curEnc = (DPTEnclosureSubsystem) curDevice;
          EncInfo oldEncInfo = curEnc.getEncInfo();
          if (oldEncInfo != null &&
              oldEncInfo.vendorID.equals(encInfo.vendorID) &&
              oldEncInfo.productID.equals(encInfo.productID) &&
              oldEncInfo.fwRevision.equals(encInfo.fwRevision) &&
              oldEncInfo.encType.equals(encInfo.encType) &&
              oldEncInfo.encTypeVersion.equals(encInfo.encTypeVersion) &&
              oldEncInfo.numPwrSupplies == encInfo.numPwrSupplies &&
              oldEncInfo.numFans == encInfo.numFans &&
              oldEncInfo.numTemps == encInfo.numTemps &&
              oldEncInfo.numSlots == encInfo.numSlots) {
            return curEnc;
          }
        }
      }
    }
    return null;
  }

  /**
   * Called to check if the tag for the HBA has changed. The controller is
   * matched by its name, type and serial number.
   * @param    info the HBA information
   * @return   the matching subsystem, or null
   */
  public DPTSubsystem checkHBATagChange(HbaInfo info) {
    // if the subsystem map is null, there are not controllers in it,
    // so we exit
    if (subsystemMap == null) { return null; }
    // Matches on the name and type that newSubsystem gives a subsystem, plus the serial number.
    // The tag, which is what changed, is only traced.
    DPTSubsystem sub = null;
    // find the HBA in the hashtable
    Set keys = subsystemMap.keySet();
    // Built the same way newSubsystem builds the subsystem name, so HBA number 0 gives "HBA 0" on
    // both sides; a controller whose HBA number changed does not match.
    String hbaName = (new String("HBA " + info.addrHbaNum));
    // Trimmed just as newSubsystem trims it before setType, so padding in productID does not
    // prevent a match.
    String hbaType = (new String(info.productID.trim()));
    if (keys == null) { return null; }
    Iterator keyIter = keys.iterator();
    while(keyIter.hasNext()){
      Object key = keyIter.next();
      if (key != null) {
        sub = (DPTSubsystem) subsystemMap.get(key);
        if (sub != null) {
          this.trace(dptTraceSwitch,
                       (new StringBuffer( "DPTApi.checkHBATagChange(): old tag: " ).append(sub.getHandle() ).append(
                "   new Tag: " ).append(info.tag)).toString());
          if ((hbaName.equals(sub.getName())) &&
              (hbaType.equals(sub.getType())) &&
              (info.serialNumber.equals(sub.getSerialNumber()))) {
            return sub;
          }
        }
      }
    }
    return null;
  } // end of method checkHBATagChange()

  /**
   * Returns false when there is no Enjin or when clearHBAIoStats fails, and true otherwise;
   * clearIOStats below follows the same rule with clearIoStats.
   */
  public boolean clearHBAIOStats(long DPTtag) {
    if(e == null) {
       this.trace(dptTraceSwitch,"ADPTApi.clearHBAIoStats(): no connection to the DPT Engine");
       return false;
    }
    if (!e.clearHBAIoStats(DPTtag)) {
        this.trace(dptTraceSwitch, "ADPTApi.clearHBAIoStats(): Call Engine failed");
        return false;
    }
    else {
        return true;
    }

  }


  public boolean clearIOStats(long DPTtag) {
    if(e == null) {
       this.trace(dptTraceSwitch,"ADPTApi.clearIoStats(): no connection to the DPT Engine");
       return false;
    }
    if (!e.clearIoStats(DPTtag)) {
        this.trace(dptTraceSwitch, "ADPTApi.clearIoStats(): Call Engine failed");
        return false;
    }
    else {
        return true;
    }

  }

  //--------------------------------------------------------------------------
  // method: composeTransaction
  //--------------------------------------------------------------------------

  public boolean composeTransaction(CoordinatedObject obj, String operationName) {
    // Returns true only when no transaction was current and this call began one. Callers pass that
    // value to endTransaction, so only the outermost caller commits, and a handler called while an
    // outer transaction is current ends its operation without committing. A null operationName
    // begins no operation; callers here pair it with a null end name.
    OperationBegunEvent begunEvent = null;
    boolean ifNew = true;
    AbstractTransaction t = Transaction.current();
    if (t == null) {
      transaction = (new Transaction());
      transaction.begin();
    }
    else {
      ifNew = false;
      if (t instanceof Transaction) {
        transaction = ((Transaction) t);
      }
    }
    if (operationName != null) {
      begunEvent = (new OperationBegunEvent(obj, operationName));
      transaction.beginOperation(begunEvent);
    }

    return ifNew;
  }

  /**
   * Retires a hard disk from a subsystem. longParams[0] is the HBA tag and longParams[1] the
   * device tag. The disk's in-use and partition flags are cleared and its spaces purged and
   * detached; then both its id map entry and its descriptor are dropped, after which tag lookups
   * no longer find it.
   */
  public synchronized void deviceNotInUse(String  []stringParams,
                                           long  []longParams)
  {
    int i = 0;
    // get the HBA tag
    long subHandle = longParams[i++];
    // get the device tag
    long devHandle = longParams[i++];
    // get the HBA entry
    DPTSubsystem sub = (DPTSubsystem) subsystemMap.get(new Long(subHandle));
    // if the subsystem is null we exit.
    if (sub == null) {
      this.trace(dptTraceSwitch, "changeDeviceState:: No Subsystem found.");
      return;
    }

    sub.masterNode().bindToCurrentThread();
    // The device map holds unit to Long tag, so getKey with the Long tag finds the unit. The tag
    // must belong to a DPTHardDiskUnit, or the cast throws.
    DPTHardDiskUnit unit = (DPTHardDiskUnit)sub.getDeviceIdMap().getKey(new Long(devHandle));
    if (unit == null) {
      this.trace(dptTraceSwitch, "changeDeviceState:: No disk found.");
      return;
    }
    this.trace(dptTraceSwitch, "deviceNotInUse:: Deleting device {0}.", unit);
    // The descriptor is read before the maps change. It is stored under the device tag, which is
    // the key removed from the descriptor map.
    DevInfo devDesc = (DevInfo) sub.getDeviceDescriptorMap().get(new Long(devHandle));
    unit.setInUse(false);
    unit.clearPartitionExists();
    unit.purgeSpaces();
    unit.setSpace(null);
    // The id map is keyed by the unit object, so the unit itself is removed, while the descriptor
    // map is keyed by the Long tag.
    sub.getDeviceIdMap().remove(unit);
    sub.getDeviceDescriptorMap().remove(new Long(devHandle));
    sub.masterNode().unbindFromCurrentThread();

  }

  /**
   * Handles a status event from an enclosure. longParams holds the HBA tag, enclosure tag, element
   * index and event code, in that order, and events arriving during discovery are dropped. Failure
   * codes post critical or major EnclosureEvents on the enclosure subsystem, and status codes
   * refresh the fan, power supply, sensors, lock, alarm or slot they concern.
   */
  public synchronized void enclosureEvent(long[] longParams) {

    this.trace(dptTraceSwitch, "Got enclosure event {0}", (int) longParams[3]);
    if (DPTPlugin.isDiscovering) {
      this.trace(dptTraceSwitch, "Ignoring enclosure event during discovery");
      return;
    }
    int i = 0;
    long handle = longParams[i++];
    long enclosureHandle = longParams[i++];
    int deviceId = (int) longParams[i++];
    long event = longParams[i++];
    DPTSubsystem sub = (DPTSubsystem) subsystemMap.get(new Long(handle));
    if (sub == null) {
      this.trace(dptTraceSwitch, "No Subsystem found for enclosure event");
      return;
    }
    // The enclosure map holds enclosure to Integer tag, so getKey with the Integer tag finds the
    // enclosure subsystem.
    DPTEnclosureSubsystem encSub =
      (DPTEnclosureSubsystem) sub.getEnclosureToEnclosureIdMap().getKey(new Integer((int) enclosureHandle));
    if (encSub == null) {
      this.trace(dptTraceSwitch, "No enclosure subsystem found for enclosure event");
      return;
    }
    // Binding happens after both lookups, so their early returns leave nothing bound; every path
    // through the switch reaches the unbind at the end.
    sub.masterNode().bindToCurrentThread();

    switch ((int) event) {
      case DPTDefinitions.EnclosureEvent.DPT_ECM_GENERAL_ERROR: { // Enclosure error
          com.welralin.anyware.core.EnclosureEvent e = new com.welralin.anyware.core.EnclosureEvent(encSub, "enclosureError", deviceId);
          e.setSeverity(SystemEvent.CRITICAL);
          e.postAsynchronously();
        }
        break;
      case DPTDefinitions.EnclosureEvent.DPT_ECM_FAN_STATUS_CHANGE:
      case DPTDefinitions.EnclosureEvent.DPT_ECM_FAN_FAILURE:     // Fan failure
      case DPTDefinitions.EnclosureEvent.DPT_ECM_FAN_SWITCH_ON:
      case DPTDefinitions.EnclosureEvent.DPT_ECM_FAN_SWITCH_OFF:
      case DPTDefinitions.EnclosureEvent.DPT_ECM_FAN_CHANGE_SPEED: {
          DPTFan fan = encSub.getFan(deviceId);
          fan.refresh();
          // Of the five fan codes, only an event value of 1 also posts a critical fanFailure
          // event; every fan code first refreshes the fan at deviceId.
          if (event == 1) {
            com.welralin.anyware.core.EnclosureEvent e = new com.welralin.anyware.core.EnclosureEvent(encSub, "fanFailure", deviceId);
            e.setSeverity(SystemEvent.CRITICAL);
            e.postAsynchronously();
          }
        }
        break;
      case DPTDefinitions.EnclosureEvent.DPT_ECM_POWER_SUPPLY_FAILURE:     // Power supply failure
      case DPTDefinitions.EnclosureEvent.DPT_ECM_POWER_SUPPLY_SWITCH_ON:
      case DPTDefinitions.EnclosureEvent.DPT_ECM_POWER_SUPPLY_SWITCH_OFF:
      case DPTDefinitions.EnclosureEvent.DPT_ECM_POWER_SUPPLY_STATUS_CHANGE: {
          DPTPowerSupply supply = encSub.getPowerSupply(deviceId);
          supply.refresh();
          // Likewise, only an event value of 2 posts powerSupplyFailure; every power supply code
          // first refreshes the supply at deviceId.
          if (event == 2) {
            com.welralin.anyware.core.EnclosureEvent e = new com.welralin.anyware.core.EnclosureEvent(encSub, "powerSupplyFailure", deviceId);
            e.setSeverity(SystemEvent.CRITICAL);
            e.postAsynchronously();
          }
        }
        break;
      case DPTDefinitions.EnclosureEvent.DPT_ECM_TEMPERATURE_ABNORMAL:  // Temperature abnormal
        {
          // This event carries index 0 rather than deviceId and refreshes nothing.
          com.welralin.anyware.core.EnclosureEvent e = new com.welralin.anyware.core.EnclosureEvent(encSub, "temperatureAbnormal", 0);
          e.setSeverity(SystemEvent.MAJOR);
          e.postAsynchronously();
        }
        break;
      case DPTDefinitions.EnclosureEvent.DPT_ECM_TEMPERATURE_OVER_THRESHOLD:  // Temperature over threshold, also refreshes the sensors
        {
          com.welralin.anyware.core.EnclosureEvent e =
            new com.welralin.anyware.core.EnclosureEvent(encSub, "temperatureOverThreshold", 0);
          e.setSeverity(SystemEvent.CRITICAL);
          e.postAsynchronously();
        }
      case DPTDefinitions.EnclosureEvent.DPT_ECM_TEMPERATURE_CHANGED:
      case DPTDefinitions.EnclosureEvent.DPT_ECM_TEMPERATURE_CHANGE_THRESHOLD: {
          DPTTemperatureSensor sensor = null;
          // Every sensor of the enclosure is refreshed, whatever deviceId holds.
          for (Enumeration sensors = encSub.tempSensors.elements(); sensors.hasMoreElements(); ) {
            sensor = (DPTTemperatureSensor) sensors.nextElement();
            sensor.refresh();
          }
        }
        break;
      case DPTDefinitions.EnclosureEvent.DPT_ECM_DOOR_LOCKED:
      case DPTDefinitions.EnclosureEvent.DPT_ECM_DOOR_UNLOCKED: {
          DPTDoorLock doorLock = encSub.getLock(deviceId);
          doorLock.refresh();
        }
        break;
      case DPTDefinitions.EnclosureEvent.DPT_ECM_SPEAKER_SWITCH_ON:
      case DPTDefinitions.EnclosureEvent.DPT_ECM_SPEAKER_SWITCH_OFF: {
          // The alarm is always fetched at index 0; deviceId plays no part for speaker events.
          DPTAudibleAlarm alarm = encSub.getAlarm(0);
          alarm.refresh();
        }
        break;
      case DPTDefinitions.EnclosureEvent.DPT_ECM_SCSIID_CHANGE:
      case DPTDefinitions.EnclosureEvent.DPT_ECM_SLOT_STATUS_CHANGE: {
          DPTDeviceSlot slot = encSub.getSlot(deviceId);
          slot.refresh();
        }
        break;
      // Codes not listed are ignored, and the node is still unbound after the switch.
      default: {
        }
        break;
    }
    sub.masterNode().unbindFromCurrentThread();
  }

  /**
   * Retires an enclosure. Each of its devices is detached from it, marked not in use and deleted;
   * then the enclosure is detached from its DPTSubsystem and dropped from both enclosure maps.
   * enclosureHandle must be the tag used as the descriptor map key, since that entry is removed
   * through an Integer built from it.
   */
  public synchronized void enclosureNotInUse(DPTSubsystem  sub,
                                             DPTEnclosureSubsystem encSub,
                                             long  enclosureHandle)
  {
    this.trace(dptTraceSwitch, "deleteEnclosurecalled on DPTEnclosureSubsystem.");

    for (Iterator  deviceIter = encSub.getEnclosureDevices().iterator();
      deviceIter != null && deviceIter.hasNext(); ) {
      EnclosureDevice device = (EnclosureDevice) deviceIter.next();
      device.setEnclosureSubsystem(null);
      device.setInUse(false);
      device.delete();
    }

    encSub.setInUse(false);
    encSub.setDptSubsystem(null);
    // The enclosure map is keyed by the enclosure object, so the object is removed here, while the
    // descriptor map is keyed by the Integer tag.
    sub.getEnclosureToEnclosureIdMap().remove(encSub);
    sub.getEnclosureIdToDescriptorMap().remove(new Integer((int)enclosureHandle));
  }

  //--------------------------------------------------------------------------
  // method: endTransaction
  //--------------------------------------------------------------------------

  public void endTransaction(CoordinatedObject obj, String endEventName, boolean isNew) {
    // Ends the operation with an OperationCompletedEvent only when endEventName is non-null, and
    // commits only when isNew is true. A transaction that was already current is therefore left
    // for its owner to commit.
    if (endEventName != null) {
      OperationCompletedEvent endEvent = (new OperationCompletedEvent(obj, endEventName));
      transaction.endOperation(endEvent);
    }
    if (isNew) {
      transaction.commit();
    }
  }

  /**
   * Created on first request and kept for later calls. The field is public, so code reading it
   * directly can still see null before this runs.
   */
  public IdentitySet getBlinkDevices() {
    if (blinkDevices == null) {
      blinkDevices = new IdentitySet();
    }
    return blinkDevices;
  }

  /**
   * Dispatches on the runtime class of stats: HBA_IOStats is tested first and goes to
   * getHBAIOStats, and IOStats goes to getIOStats. Null stats, a missing Enjin, a failed engine
   * call or any other class all give false; only a successful engine call gives true.
   */
  public boolean getIOStats(long DPTtag, Object stats) {
    if (stats == null) return false;
    if(e == null) {
       this.trace(dptTraceSwitch,"ADPTApi.getIOStats(): no connection to the DPT Engine");
       return false;
    }

    if (stats instanceof HBA_IOStats) {
       if (!e.getHBAIOStats(DPTtag, stats)) {
          this.trace(dptTraceSwitch, "ADPTApi.getHBAIOStats(): Call Engine failed");
          return false;
       }
       else {
         return true;
       }
    }
    else if (stats instanceof IOStats) {
         if (!e.getIOStats(DPTtag, stats)) {
            this.trace(dptTraceSwitch, "ADPTApi.getIOStats(): Call Engine failed");
            return false;
         }
         else {
            return true;
         }
    }
    else {
      this.trace(dptTraceSwitch, "ADPTApi.getIOStats(): stats is NOT and IOStats object!!");
      return false;
    }

  }

  public DPTPlugin getPm() { return pm; }

  public boolean isStarted() { return started; }

  /**
   * Brings a subsystem's NVRAM and battery objects up to date. The first call for a subsystem
   * creates both, with physical elements; later calls reuse them. The NVRAM gets the HBA memory
   * size and running availability. The battery's status is derived from battInfo and then mapped
   * to availability; for example BATTERY_FAST_CHARGE gives status 1 and DEGRADED.
   */
  public synchronized void newBattery(DPTSubsystem  sub, BatteryInfo  battInfo, HbaInfo hbaInfo) {
    DPTBattery battery = null;
    DPTNvram nvram = null;
    PhysicalNvram physNvram = null;
    PhysicalElement physBattery = null;
    long battState;
    sub.masterNode().bindToCurrentThread();

    nvram = (DPTNvram) sub.getNvram();
    if (nvram == null) {
      nvram = DPTNvram.createDPTNvram();
      battery = DPTBattery.createDPTBattery();
      sub.setNvram(nvram);
      nvram.setBattery(battery);

      physNvram = PhysicalNvram.createPhysicalNvram();
      physNvram.setPrimaryFacet(nvram);
      // Both new physical elements go into the same containing package as the subsystem's physical
      // facet, so the subsystem must already have one.
      physNvram.setContainingPackage(((PhysicalElement) sub.getPhysicalFacet()).getContainingPackage());

      physBattery = (PhysicalElement) CoordinatedObject.newInstance(PhysicalElement.class);

      physBattery.setPrimaryFacet(battery);
      physBattery.setContainingPackage(((PhysicalElement) sub.getPhysicalFacet()).getContainingPackage());

    }
    else {
      battery = (DPTBattery) nvram.getBattery();
      physNvram = (PhysicalNvram) nvram.getPhysicalFacet();
      physBattery = (PhysicalElement) battery.getPhysicalFacet();
    }
    physNvram.setSizeInBytes(hbaInfo.memSize);
    nvram.setState(1);
    nvram.setAvailability(LogicalElement.RUNNING);

    // Without battery info, the battery's other fields keep their values and only status 0 is set.
    if (battInfo == null) {
      battState = 0;
    }
    else {
      battery.setDptBatteryState((int) battInfo.status);
      // Several engine states collapse onto one status. Trickle charge and good both give 3, the
      // charge, maintenance and init cycles give 1, bad gives 4, and none or an unlisted state
      // gives 0.
      switch ((int) battInfo.status) {
      case DPTDefinitions.BatteryState.BATTERY_NONE: {
          battState = 0;
        }
        break;
      case DPTDefinitions.BatteryState.BATTERY_TRICKLE_CHARGE:
      case DPTDefinitions.BatteryState.BATTERY_GOOD: {
          battState = 3;
        }
        break;
      case DPTDefinitions.BatteryState.BATTERY_FAST_CHARGE:
      case DPTDefinitions.BatteryState.BATTERY_MAINTENANCE_CHARGE:
      case DPTDefinitions.BatteryState.BATTERY_MAINTENANCE_DISCHARGE:
      case DPTDefinitions.BatteryState.BATTERY_INIT_CHARGE:
      case DPTDefinitions.BatteryState.BATTERY_INIT_DISCHARGE:
      case DPTDefinitions.BatteryState.BATTERY_INIT_RECHARGE: {
          battState = 1;
        }
        break;
      case DPTDefinitions.BatteryState.BATTERY_BAD: {
          battState = 4;
        }
        break;
      default: {
          battState = 0;
        }
        break;
      }

      battery.setDeviceChemistry(battInfo.deviceChemistry);
      physBattery.setManufacturer(battInfo.manufacturerName);
      physBattery.setModel(battInfo.deviceName);
      battery.setRemainingTime(battInfo.remainingTime);

      Calendar cal = Calendar.getInstance();
      // Calendar months count from zero, hence the minus one on the month. A zero year ignores
      // month and day and uses the first day of the base year. Calendar.getInstance starts from
      // the current time, and set(year, month, day) leaves the hour, minute and second as they
      // were.
      if (battInfo.maintenanceYear == 0) {  // years are counted from 1980
        cal.set(1980, 0, 1);
      } else {
        cal.set(battInfo.maintenanceYear+1980,
              battInfo.maintenanceMonth - 1,
              battInfo.maintenanceDay);
      }
      battery.setMaintenanceDate(cal);

      cal = Calendar.getInstance();
      if (battInfo.initCalibYear == 0) {    // years are counted from 1980
        cal.set(1980, 0, 1);
      } else {
        cal.set(battInfo.initCalibYear+1980,
              battInfo.initCalibMonth - 1,
              battInfo.initCalibDay);
      }
      battery.setInitCalibDate(cal);
    }

    battery.setStatus((int) battState);
    // The status is read back from the battery and mapped: 0 gives RUNNING and also calls
    // setPlatformForBattery(4) on the subsystem, 1 or 2 give DEGRADED, 3 gives RUNNING, 4 gives
    // OFFLINE, and any other value UNKNOWN.
    switch (battery.getStatus()) {
    case 0: {
        battery.setAvailability(LogicalElement.RUNNING);
        sub.setPlatformForBattery(4);
      }
      break;
    case 1:
    case 2: {
        battery.setAvailability(LogicalElement.DEGRADED);
      }
      break;
    case 3: {
        battery.setAvailability(LogicalElement.RUNNING);
      }
      break;
    case 4: {
        battery.setAvailability(LogicalElement.OFFLINE);
      }
      break;
    default: {
        battery.setAvailability(LogicalElement.UNKNOWN);
      }
      break;
    }

    sub.masterNode().unbindFromCurrentThread();
  }

  /**
   * Updates a channel's connection from a flat array. longParams holds the HBA tag, channel
   * handle, channel number, target id, maximum usage type, a cluster flag and the channel status,
   * in that order. The connection comes from the subsystem interface numbered by the channel
   * number.
   */
  public synchronized void newChannel(String [] stringParams,  long [] longParams) {

    int channelNumber, channelStatus;
    long channelHandle;
    int i = 0;
    int maxUsageType;
    boolean clustered = false;

    // get the HBA tag
    long handle = longParams[i++];
    // get the channel Handle
    channelHandle = longParams[i++];
    channelNumber = (int)longParams[i++];
    // get the HBA entry
    DPTSubsystem sub = (DPTSubsystem) subsystemMap.get(new Long(handle));
    // if the subsystem is null we exit.
    if (sub == null) {
      this.trace(dptTraceSwitch, "newChannelInfo:: No Subsystem for channel {0}", channelNumber);
      return;
    }
    DPTScsiConnection connection = (DPTScsiConnection) sub.getInterface(channelNumber).getConnection();
    connection.setChannelHandle(channelHandle);
    connection.setTargetId((int)longParams[i++]);

    maxUsageType = (int)longParams[i++];

    // speed and width from the usage type
    switch (maxUsageType) {
      // Usage types 1 to 7 give the speed and width pairs 10/8, 10/16, 20/8, 20/16, 40/8, 40/16
      // and 80/16. Any other value, 0 included, falls back to 40/16. For example, type 3 sets
      // speed 20 and width 8.
      case 1: {
          connection.setSpeed(10);
          connection.setWidth(8);
        }
        break;
      case 2: {
          connection.setSpeed(10);
          connection.setWidth(16);
        }
        break;
      case 3: {
          connection.setSpeed(20);
          connection.setWidth(8);
        }
        break;
      case 4: {
          connection.setSpeed(20);
          connection.setWidth(16);
        }
        break;
      case 5: {
          connection.setSpeed(40);
          connection.setWidth(8);
        }
        break;
      case 6: {
          connection.setSpeed(40);
          connection.setWidth(16);
        }
        break;
      case 7: {
          connection.setSpeed(80);
          connection.setWidth(16);
        }
        break;
      default: {
          connection.setSpeed(40);
          connection.setWidth(16);
        }
        break;
    }

    // Reading this flag advances i, so the status that follows is taken from index 6.
    if (longParams[i++] == 1) {
      clustered = true;
    } else {
      clustered = false;
    }

    channelStatus = (int)longParams[i++];

    connection.setStatus(channelStatus);
  } // end of method newChannel()

  /**
   * Brings one container into the model from its DevInfo, along three paths. If no container holds
   * the tag but checkArrayTagChange matches one, that container moves to the new tag, its
   * sub-arrays and disk spaces are rebuilt, and the method returns. If a container holds the tag,
   * its descriptor and fields are refreshed and it returns. Otherwise a new container is built:
   * sub-arrays are created first by recursion, top-level containers get a cache and a virtual
   * disk, member disks are attached, and map entries are added.
   */
  public synchronized void newContainer(DevInfo deviceInfo)
  {
    if (deviceInfo == null) {
      return;
    }
    DPTContainerDescriptor cd = null; // instance description
    DPTSubsystem sub = null; // Controller object
    DPTContainer container = null; // container object
    boolean isNew = false;
    int subArrays[] = null;

    this.trace(dptTraceSwitch, "DPTApi.newContainer() entered" );

    // build the descriptor for this object
    cd = new DPTContainerDescriptor();
    if (cd == null) {
      return;
    }
    // The descriptor is filled before any lookup, so every path works from the new DevInfo. Only
    // the rekey and creation paths store it in the descriptor map.
    cd.init(deviceInfo);
    // get the subsystem for the controller owning this container

    sub = (DPTSubsystem) subsystemMap.get(new Long(deviceInfo.hbaTag));
    if (sub == null) {
      this.trace(dptTraceSwitch, "newContainer:: No Subsystem found");
      return;
    }

    // if found, check that everything is valid.
    container = (DPTContainer) sub.getContainerToContainerIdMap().getKey(new Integer(deviceInfo.tag));
    // A miss on the new tag sends the info through the attribute match before a new container is
    // built.
    if (container == null) {
      container = checkArrayTagChange(deviceInfo, sub);
      if (container != null) {
        sub.masterNode().bindToCurrentThread();
        sub.getContainerToContainerIdMap().remove(new Integer((int)container.getContainerNumber()));
        sub.getContainerIdToDescriptorMap().remove(new Long(container.getContainerNumber()));
        // The container keeps its identity while its number changes to the new tag. The descriptor
        // map is written with a Long key and the container map with an Integer value; Long and
        // Integer boxes never equal each other, so each map must be read and written with its own
        // type.
        container.setContainerNumber(deviceInfo.tag);
        sub.getContainerIdToDescriptorMap().put(new Long(deviceInfo.tag), cd);
        sub.getContainerToContainerIdMap().put(container, new Integer((int)container.getContainerNumber()));
        container.setDevInfo (deviceInfo);
        cd.copyStateToContainer(sub,  container);
        this.trace(dptTraceSwitch, "DPTApi.newContainer(): updated Tag ID for existing device.");
        // Create child containers
        Iterator it =  e.parityGroupInArrayIterator(new Integer(deviceInfo.tag));
        // Each child array tag from the parity-group iterator is passed back into newContainer, so
        // a child is found, rekeyed or created before the parent goes on. subArrays has room for
        // 100 tags.
        if (it != null) {
          subArrays = new int[100];
          int numSubArrays = 0;
          while (it.hasNext()) {
            this.trace(dptTraceSwitch, "DPTApi.newContainer(): processing sub-array");
            Integer aTag = (Integer) it.next();
            if (aTag != null) {
              subArrays[numSubArrays++] = aTag.intValue();
              DevInfo  info = e.getDeviceInfo(aTag);
              if (info != null) {
                newContainer(info);
              }
            }
          }
        }

        // For each member space of the container, the disk behind it has its spaces purged and a
        // default array recreated. The component pass that follows then moves the disks the Enjin
        // lists back under this container, so members it no longer lists keep only their default
        // array.
        IdentitySet subUnits =  container.getSubelements();
        Iterator subContIter = subUnits.stableIterator();
        while(subContIter.hasNext()){
          StorageSpace subSpace = (StorageSpace) subContIter.next();
          if (subSpace != null) {
            DPTHardDiskUnit unit = (DPTHardDiskUnit)subSpace.getUnit();
            if (unit != null && e != null) {
              unit.purgeSpaces();
              unit.createDefaultArray(sub);
            }
          }
        }

        if (e != null) {
          // Component tags are device tags, looked up in the device map. Each disk found with a
          // top space loses its default array, and that space joins this container, utilized, at a
          // position index equal to the disk's tag.
          long[] tags =  e.getRAIDComponents((int)container.getContainerNumber());
          if (tags != null) {
            for (int i = 0; i < tags.length; i++) {
              DPTHardDiskUnit unit = (DPTHardDiskUnit)sub.getDeviceIdMap().getKey(new Long(tags[i]));

              if (unit != null) {
                StorageSpace space = unit.getSpace();
                if (space != null) {
                  unit.deleteDefaultArray();
                  space.setSuperelement(container);
                  space.setUtilized(true);
                  space.setArrayPositionIndex(unit.getTag());
                }
              }
            }
          }
        }
        sub.masterNode().unbindFromCurrentThread();
        return ;
      }
    }

    if (container != null) {
      sub.masterNode().bindToCurrentThread();
      this.trace(dptTraceSwitch, (new StringBuffer( "Found existing Container" ).append(container.getName()).append(
           ":{0}" )).toString(), (int)container.getContainerNumber());
      // check that everything is valid
      DPTContainerDescriptor existingCd = (DPTContainerDescriptor)sub.getContainerIdToDescriptorMap().get(new Long( cd
          .tag));
      // The stored descriptor is looked up under the new descriptor's tag. Without one nothing is
      // updated, and the node is unbound before returning.
      if (existingCd == null) {
        sub.masterNode().unbindFromCurrentThread();
        return;
      }
      // The stored descriptor first updates the container's type from the new one. Then the new
      // descriptor's extended type and other fields are copied to the container, and finally its
      // state is copied into the stored descriptor, which stays in the map instead of the new one.
      existingCd.updateContainerType(cd, container);

      cd.copyExtendedTypeToContainer(sub, container);
      cd.copyMiscFieldsToContainer(sub, container);
      cd.copyStateTo(existingCd);
      // Only a top-level container with morphStatus 0, 1 or 2 has its sub-containers marked in use
      // again; plain storage spaces among the subelements are left as they are.
      if (container.isTopLevelContainer()  &&
         (cd.morphStatus == 0L ||
          cd.morphStatus == 1L ||
          cd.morphStatus == 2L)) {
        IdentitySet subUnits =  container.getSubelements();
        Iterator subContIter = subUnits.stableIterator();
        while(subContIter.hasNext()){
          StorageSpace subSpace = (StorageSpace) subContIter.next();
          if (subSpace != null) {
            if (subSpace instanceof DPTContainer) {
              subSpace.setInUse(true);
            }
          }
        }
      }

      sub.masterNode().unbindFromCurrentThread();
      return ;
    }

    // build the LUN and the device
    sub.masterNode().bindToCurrentThread();
    container = DPTContainer.createDPTContainer();
    container.setName(deviceInfo.name.trim()) ;
    container.setBlockSize(512);
    // The OS handle joins the HBA, bus, id and lun bytes with colons; for example HBA 0, bus 1, id
    // 3 and lun 0 give "0:1:3:0".
    String osName =  (new String(new Byte(deviceInfo.addrHbaNum).toString() + ":" + new Byte(deviceInfo.addrBusNum).toString() + ":" + new Byte(deviceInfo.addrId).toString() + ":" + new Byte(deviceInfo.addrLun).toString()));
    container.setOsHandle( osName);
    this.trace(dptTraceSwitch,(new StringBuffer( "Container " ).append(container.getName()).append( " block size {0}" )).toString(), container.getBlockSize());
    container.setDevInfo (deviceInfo);

    // generate parity group array if needed
    Iterator it =  e.parityGroupInArrayIterator(new Integer(deviceInfo.tag));
    // A non-null parity-group iterator makes this a top-level container over child arrays. The
    // children are created first by recursion, so the map lookups that link them to this container
    // afterwards can find them.
    if (it != null) {
      subArrays = new int[100];
      int numSubArrays = 0;
      while (it.hasNext()) {
        Integer aTag = (Integer) it.next();
        if (aTag != null) {
          subArrays[numSubArrays++] = aTag.intValue();
          DevInfo  info = e.getDeviceInfo(aTag);
          if (info != null) {
            newContainer(info);
          }
        }
      }
      container.setTopLevelContainer(true);
      DPTContainer subContainer= null;
      for (int i = 0; i < numSubArrays; i++) {
        subContainer = (DPTContainer)sub.getContainerToContainerIdMap().getKey(new Integer(subArrays[i]));
        if (subContainer != null)
          subContainer.setSuperelement(container) ;
      }
      // subContainer holds whatever the last lookup returned. So the last child decides the
      // extended geometry (child geometry 1 gives 5, and 4 gives 6) and whether a stripe set and a
      // redundancy group get created. A null last lookup skips all of this.
      if (subContainer != null) {
        if (subContainer.getGeometryType() == 1) {
          container.setExtendedGeometryType( 5);
        } else if (subContainer.getGeometryType() == 4) {
          container.setExtendedGeometryType( 6);
        }

        // copy over stripe set size
        if (subContainer.getStripeSet() != null && container.getStripeSet() == null) {
          // Only the stripe size is copied from the child, and only when this container has no
          // stripe set yet.
          DPTStripeSet stripe = DPTStripeSet.createDPTStripeSet();
          stripe.setContainer(container) ;
          stripe.setStripeSize(subContainer.getStripeSet().getStripeSize());
        }
        // copy over redundancy group
        RedundancyGroup rg = subContainer.getRedundancyGroup();
        if (rg != null && container.getRedundancyGroup() == null) {
          // A redundancy group of the child's kind (parity, mirror or generic) is created for this
          // container; only setContainer is called on it, so none of the child's settings come
          // along.
          if (rg instanceof DPTParityRaid) {
            DPTParityRaid pr = DPTParityRaid.createDPTParityRaid();
            pr.setContainer(container) ;
          }
          else if (rg instanceof DPTMirror) {
            DPTMirror mirror = DPTMirror.createDPTMirror();
            mirror.setContainer(container) ;
          }
          else {
            DPTRedundancyGroup newRg = DPTRedundancyGroup.createDPTRedundancyGroup();
            newRg.setContainer(container) ;
          }
        }
      }
    }
    else if (deviceInfo.isArray) {
      // Without child arrays, an isArray container is marked as not top-level, so it gets no cache
      // or virtual disk; every other container here is top-level.
      container.setTopLevelContainer(false);
    }
    else {
      container.setTopLevelContainer(true);
    }

    // State is copied after top-level status is decided. The array position index is then read
    // from the container number as it stands after this copy.
    cd.copyStateToContainer(sub, container);
    container.setArrayPositionIndex ((int)container.getContainerNumber());
    this.trace(dptTraceSwitch,"Container type is {0}", deviceInfo.raidType);
    this.trace(dptTraceSwitch,(new StringBuffer( "Container " ).append(container.getName()).append( " number of Blocks {0}" )).toString(), (int)container.getNumberOfBlocks());

    VirtualDiskUnit vunit = null;
    if (container.isTopLevelContainer () ) {          // toplevel object
      DPTCache cache = DPTCache.createDPTCache ();

      // Bit value 4 of cacheFlags selects write cache setting 1 with status 1, and its absence
      // selects setting 2 with status 6. For example, cacheFlags 6 has the bit and cacheFlags 3
      // does not. Write cache disable and read cache are marked unsupported either way.
      if (( deviceInfo.cacheFlags & 4) != 0 ) {
        cache.setWriteCacheSetting (1);
        cache.setWriteCacheStatus (1);
      } else {
        cache.setWriteCacheSetting (2);
        cache.setWriteCacheStatus (6);
      }
      cache.setWriteCacheDisableSupported (false);
      cache.setReadCacheSupported (false);
      cache.setContainer(container) ;
      // Attach a LUN to the top level volume set. Name it the same as
      // the Array.
      vunit = VirtualDiskUnit.createVirtualDiskUnit (true);

      // The top-level container's virtual disk unit takes the container's name, and is tied to the
      // subsystem further on.
      vunit.setName(container.getName ());
      container.setUnit(vunit) ;
      this.trace(dptTraceSwitch,"Attached virtual disk {0} unit to a container {1}", vunit, container);
      // The operation begun here spans only the in-use marking up to endTransaction; the cache and
      // virtual disk were linked before it began.
      isNew = composeTransaction(container, "create Container");
      this.trace(dptTraceSwitch,"In create container transaction");

      vunit.setInUse(true);
      vunit.setSubsystem(sub);
      container.setInUse(true);
      // set the inUse flag on the Subcontainers within the Container
      this.trace(dptTraceSwitch,"Getting subelements");
      IdentitySet subContainers =  container.getSubelements();
      this.trace(dptTraceSwitch,"Getting iterator");
      Iterator subContIter = subContainers.stableIterator();
      this.trace(dptTraceSwitch,"Got iterator");
      if (subContIter != null && subContIter.hasNext()) {
        while(subContIter.hasNext()){
          StorageSpace subSpace = (StorageSpace) subContIter.next();
          this.trace(dptTraceSwitch,"Got a subspace");
          if (subSpace instanceof DPTContainer) {
            subSpace.setInUse(true);
          }
        }
      }
      this.trace(dptTraceSwitch,"Before end transaction");

      // The ending event is containerDiscovered during discovery and containerCreated otherwise.
      if (DPTPlugin.isDiscovering) {
        endTransaction(container, "containerDiscovered", isNew);
      }
      else {
        endTransaction(container, "containerCreated", isNew);
      }
      this.trace(dptTraceSwitch,"After end transaction");
    }

    if (e != null) {
      // Here a component disk is attached directly only when its top space has no subspaces. The
      // rekey path, by contrast, attaches any disk that has a top space.
      long[] tags =  e.getRAIDComponents((int)container.getContainerNumber());
      if (tags != null) {
        for (int i = 0; i < tags.length; i++) {
          DPTHardDiskUnit unit = (DPTHardDiskUnit)sub.getDeviceIdMap().getKey(new Long(tags[i]));

          if (unit != null) {
            StorageSpace space = unit.getSpace();
            // A split disk joins through its block-0 subspace alone, which populateContainer attaches.
            if (space != null && space.getSubspaces().isEmpty()) {
              unit.deleteDefaultArray();
              space.setSuperelement(container);
              space.setUtilized(true);
              space.setArrayPositionIndex(unit.getTag());
            }
          }
        }
      }
    }
    // The container is entered in the map before populateContainer runs, and its descriptor is
    // stored last, under a Long form of the same tag.
    sub.getContainerToContainerIdMap().put(container, new Integer( deviceInfo.tag));
    // populateContainer attaches the member disks the Enjin reports for this container.
    populateContainer(container, deviceInfo, sub);

    // Add the information to the desriptors table
    sub.getContainerIdToDescriptorMap().put(new Long(deviceInfo.tag), cd);

  }

  /**
   * Creates or updates a container's cache. longParams holds the HBA tag, container tag, read
   * cache flag, read stream flag, read cache value, write cache setting, discard flag and write
   * cache status, in that order. A new cache is configured and linked inside a transaction with
   * create and created events. An existing cache is changed field by field, each setter called
   * only when its value differs, in a transaction without events.
   */
  public synchronized    void newContainerCache(String [] stringParams,
                                     long [] longParams)
  {
    Container   container;
    DPTCache cache;

    int i = 0;
    // get the HBA tag
    long handle = longParams[i++];
    // get the container handle
    long containerHandle = longParams[i++];
    // get the HBA entry
    DPTSubsystem sub = (DPTSubsystem) subsystemMap.get(new Long(handle));
    if (sub == null) {
      this.trace(dptTraceSwitch, "newContainerCache:: No Subsystem found");
      return;
    }
    container = (Container)sub.getContainerToContainerIdMap().getKey(new Integer((int)containerHandle));
    boolean readCacheEnable = false;
    boolean readCacheStreamEnable = false;
    boolean writeCacheEnable = true;
    boolean discardWriteCache = false;
    long readCacheValue;

    if (longParams[i++] == 1) {
      readCacheEnable = true;
    }
    else {
      readCacheEnable = false;
    }

    if (longParams[i++] == 1) {
      readCacheStreamEnable = true;
    }
    else {
      readCacheStreamEnable = false;
    }

    readCacheValue = longParams[i++];

    int writeCacheValue = (int)longParams[i++];

    if (writeCacheValue == 1) {
      writeCacheEnable = true;
    }
    else if (writeCacheValue == 2) {
      writeCacheEnable = true;
    }
    else {
      writeCacheEnable = false;
    }

    if (longParams[i++] == 1) {
      discardWriteCache = true;
    }
    else {
      discardWriteCache = false;
    }

    int writeCacheStatus = (int)longParams[i++];

    sub.masterNode().bindToCurrentThread();

    cache = (DPTCache)container.getCache();
    if (cache == null) {
      this.trace(dptTraceSwitch, "newContainerCache:: Container cache set to null.");
      cache = DPTCache.createDPTCache ();
      cache.setInUse(true);

      boolean isNew = composeTransaction(cache, "create Container cache");
      // Resource commits are disabled before any setter runs, in both branches.
      cache.disableResourceCommits();
      cache.setReadCacheEnabled(readCacheEnable);
      cache.setWriteCacheSetting(writeCacheValue);
      cache.setWriteCacheStatus(writeCacheStatus);
      cache.setDiscardWriteCache(discardWriteCache);
      cache.setContainer(container);
      endTransaction(cache, "containerCacheCreated", isNew);
    }
    else {
      this.trace(dptTraceSwitch, "newContainerCache:: Existing containerCache found.");
      boolean ifNew = composeTransaction(cache,null);
      cache.disableResourceCommits();
      if (cache.isReadCacheEnabled() != readCacheEnable) { cache.setReadCacheEnabled(readCacheEnable); }
      if (cache.getWriteCacheSetting() != writeCacheValue) { cache.setWriteCacheSetting(writeCacheValue); }
      if (cache.getWriteCacheStatus() != writeCacheStatus) { cache.setWriteCacheStatus(writeCacheStatus); }
      if (cache.isDiscardWriteCache() != discardWriteCache) { cache.setDiscardWriteCache(discardWriteCache); }
      endTransaction(cache,null,ifNew);
    }
    sub.masterNode().unbindFromCurrentThread();
  }

  /**
   * Assigns a disk as a spare of one container. longParams holds the HBA tag, device tag,
   * container tag, container number, bus, id and lun; only the first three are used for lookups.
   * The disk goes in a one-element set to pmAssignSpare, inside a transaction whose end event is
   * dedicatedSpareCreated.
   */
  public synchronized void newDedicatedSpare( String [] stringParams,long [] longParams) {
    DPTHardDiskUnit unit;
    int i = 0;

    // get the HBA tag
    long handle = longParams[i++];
    // get the device Map
    long devMap = longParams[i++];
    // get the Container tag
    long containerHandle = longParams[i++];
    // get the Container number
    long containerNumber = longParams[i++];
    // get the bus
    long bus = longParams[i++];
    // get the id
    long id = longParams[i++];
    // get the lun
    long lun = longParams[i++];
    // get the HBA entry
    DPTSubsystem sub = (DPTSubsystem) subsystemMap.get(new Long(handle));
    if (sub == null) {
      this.trace(dptTraceSwitch, "No Subsystem found");
      return;
    }

    DPTContainer  container = (DPTContainer) sub.getContainerToContainerIdMap().getKey(new Integer((int)containerHandle));
    if (container == null) {
      this.trace(dptTraceSwitch, "No Container found");
      return;
    }

    unit = (DPTHardDiskUnit) sub.getDeviceIdMap().getKey(new Long(devMap));
    if (unit == null) {
      this.trace(dptTraceSwitch, "No device Map found");
      return;
    }

    sub.masterNode().bindToCurrentThread();
    boolean ifNew = composeTransaction(unit, "dedicated spare");
    IdentitySet spares = new IdentitySet();
    spares.add(unit);
    container.pmAssignSpare(spares);
    endTransaction(unit, "dedicatedSpareCreated", ifNew);
    sub.masterNode().unbindFromCurrentThread();
  }

  /**
   * Wraps a single disk's top space in a new top-level container of geometry type 7, with a cache
   * set from cacheFlags the same way newContainer does and a virtual disk unit named after it. No
   * transaction is composed, and the container is not entered in the subsystem's container or
   * descriptor maps, so tag lookups do not find it. newDevice and updateDevice call it for disks
   * that are neither array members nor hot spares.
   */
  public synchronized void newDefaultVolumeSet(DevInfo deviceInfo, StorageSpace topSpace) {
    if (deviceInfo == null) {
      this.trace(dptTraceSwitch, "newDefaultVolumeSet:: deviceInfo is null!");
      return;
    }

    DPTContainerDescriptor cd = null; // instance description
    DPTSubsystem sub = null; // Controller object
    DPTContainer container = null; // container object

    this.trace(dptTraceSwitch, "DPTApi.newDefaultVolumeSet() entered" );

    // build the descriptor for this object
    cd = new DPTContainerDescriptor();
    if (cd == null) {
      return;
    }

    cd.init(deviceInfo);

    sub = (DPTSubsystem) subsystemMap.get(new Long(deviceInfo.hbaTag));
    if (sub == null) {
      this.trace(dptTraceSwitch, "newDefaultVolumeSet:: No Subsystem found");
      return;
    }

    sub.masterNode().bindToCurrentThread();

    container = DPTContainer.createDPTContainer();
    container.setName(deviceInfo.name.trim()) ;
    container.setBlockSize(512);
    String osName =  (new String(new Byte(deviceInfo.addrHbaNum).toString() + ":" + new Byte(deviceInfo.addrBusNum).toString() + ":" + new Byte(deviceInfo.addrId).toString() + ":" + new Byte(deviceInfo.addrLun).toString()));
    container.setGeometryType(7);
    container.setOsHandle( osName);
    container.setDevInfo (deviceInfo);
    container.setTopLevelContainer(true);
    cd.copyStateToContainer(sub, container);
    container.setArrayPositionIndex ((int)container.getContainerNumber());

    DPTCache cache = DPTCache.createDPTCache ();

    if (( deviceInfo.cacheFlags & 4) != 0 ) {
      cache.setWriteCacheSetting (1);
      cache.setWriteCacheStatus (1);
    } else {
      cache.setWriteCacheSetting (2);
      cache.setWriteCacheStatus (6);
    }
    cache.setWriteCacheDisableSupported (false);
    cache.setReadCacheSupported (false);
    cache.setContainer(container) ;
    VirtualDiskUnit vunit = VirtualDiskUnit.createVirtualDiskUnit (true);

    vunit.setName(container.getName ());
    container.setUnit(vunit) ;
    // The disk's top space becomes a member of the new container.
    topSpace.setSuperelement (container);
    container.setInUse(true);
    vunit.setInUse(true);
    vunit.setSubsystem(sub);
  }

  /**
   * Reconciles one device from DevInfo and BusInfo. A device already mapped under the tag is
   * rebuilt as a fresh unit whose state is copied onto it. One found by checkDeviceTagChange moves
   * to the new tag and is updated in place. Otherwise a new unit and connection are built,
   * registered, wired to the bus and mapped; hard disks also get a capacity, geometry and top
   * space, plus array, default volume set or pool spare handling.
   */
  public synchronized void newDevice(DevInfo deviceInfo, BusInfo busInfo)
  {
    boolean deviceFound = false;
    DPTSubsystem sub = null;
    Device unit = null;
    Device existingUnit = null;
    Bus bus;
    this.trace(dptTraceSwitch, "DPTApi.newDevice() entered." );
    // Locate the instance at this address it exists.
    sub = (DPTSubsystem) subsystemMap.get(new Long(deviceInfo.hbaTag));
    if (sub == null) {
      this.trace(dptTraceSwitch, "DPTApi.newDevice(): No Subsystem for {0}", deviceInfo);
      return;
    }
    sub.masterNode().bindToCurrentThread();

    // if found, check that everything is valid
    existingUnit = (Device)sub.getDeviceIdMap().getKey(new Long(deviceInfo.tag));
    if (existingUnit == null) {
      existingUnit = checkDeviceTagChange(deviceInfo, sub);
      if (existingUnit != null) {
        if (existingUnit instanceof DPTHardDiskUnit) {
          DPTHardDiskUnit u = (DPTHardDiskUnit) existingUnit;
          // Rekeying writes both maps under the new tag: the descriptor map holds the DevInfo
          // itself under a Long tag, and the id map holds the unit against that Long.
          // updateDeviceStatus may then rebuild the container the disk belongs to.
          sub.getDeviceIdMap().remove(new Long(u.getTag()));
          sub.getDeviceDescriptorMap().remove(new Long(u.getTag()));
          u.setTag(deviceInfo.tag);
          u.setParentTag(deviceInfo.raidParentTag);
          sub.getDeviceIdMap().put(u, new Long(u.getTag()));
          sub.getDeviceDescriptorMap().put(new Long(u.getTag()), deviceInfo);
          u.setDevInfo (deviceInfo);
          updateDeviceStatus(sub, u, deviceInfo);
          u.setOsPartExists(deviceInfo.osPartExists);
          u.setInUse(true);
          DPTPhysicalDiskDrive phyDiskDrive = (DPTPhysicalDiskDrive) u.getPhysicalFacet();
          // Without a physical facet, the drive fields are not synchronized; the node is unbound
          // before returning.
          if (phyDiskDrive == null) { sub.masterNode().unbindFromCurrentThread(); return; }
          long capacity = deviceInfo.capacity;
          // Capacity is multiplied by 1024 twice in long arithmetic, so 512 becomes 536870912
          // before it is compared with the drive's stored capacity.
          capacity = capacity * 1024 * 1024;
          if (phyDiskDrive.getCapacity() != capacity) {
            phyDiskDrive.setCapacity(capacity);
          }
          int  temp = -1;
          // A getter that throws gives -1, and -1 skips the update, so a drive whose head count
          // cannot be read keeps it; the cylinder and rotation checks follow the same rule.
          try {
            temp = phyDiskDrive.getNumberOfHeads();
          } catch (Exception e) {
            temp = -1;
          }
          if (temp != -1 && temp != deviceInfo.numOfHeads) {
            phyDiskDrive.setNumberOfHeads(deviceInfo.numOfHeads);
          }

          long temp2 = -1;
          try {
            temp2 = phyDiskDrive.getNumberOfCylinders();
          } catch (Exception e) {
            temp2 = -1;
          }
          if (temp2 != -1 && temp2 != deviceInfo.numOfCylinders) {
            phyDiskDrive.setNumberOfCylinders(deviceInfo.numOfCylinders);
          }

          temp = -1;
          try {
            temp = phyDiskDrive.getMediumRotationRate();
          } catch (Exception e) {
            temp = -1;
          }
          if (temp != -1 && temp != deviceInfo.rotationRate) {
            phyDiskDrive.setMediumRotationRate(deviceInfo.rotationRate);
          }

          boolean temp3 = false;
          // For the boolean fields, a throwing getter gives false, which still differs from a true
          // value in the new info, so that value is written.
          try {
            temp3 = phyDiskDrive.isReadCacheEnabled();
          } catch (Exception e) {
            temp3 = false;
          }
          if (temp3 != deviceInfo.readCache) {
            phyDiskDrive.setReadCacheEnabled(deviceInfo.readCache);
          }

          temp3 = false;
          try {
            temp3 = phyDiskDrive.isWriteCacheEnabled();
          } catch (Exception e) {
            temp3 = false;
          }
          if (temp3 != deviceInfo.writeCache) {
            phyDiskDrive.setWriteCacheEnabled(deviceInfo.writeCache);
          }

          temp3 = false;
          try {
            temp3 = phyDiskDrive.isAttributesSupported();
          } catch (Exception e) {
            temp3 = false;
          }
          if (temp3 != deviceInfo.attributesSupported) {
            phyDiskDrive.setAttributesSupported(deviceInfo.attributesSupported);
          }
          // The physical drive's handle always follows the new tag.
          phyDiskDrive.setHandle(deviceInfo.tag);
          this.trace(dptTraceSwitch, "DPTApi.newDevice(): updated Tag ID for existing device.");
          sub.masterNode().unbindFromCurrentThread();
          return;
        }
        else if (existingUnit instanceof DPTCdRomUnit) {
          DPTCdRomUnit u = (DPTCdRomUnit) existingUnit;
          // Other device types only have their tag and both map entries moved; their other fields
          // are not refreshed on this path.
          sub.getDeviceIdMap().remove(new Long(u.getTag()));
          sub.getDeviceDescriptorMap().remove(new Long(u.getTag()));
          u.setTag(deviceInfo.tag);
          sub.getDeviceIdMap().put(u, new Long(u.getTag()));
          sub.getDeviceDescriptorMap().put(new Long(u.getTag()), deviceInfo);
          this.trace(dptTraceSwitch, "DPTApi.newDevice(): Udpated tag id for CDRom unit");
          sub.masterNode().unbindFromCurrentThread();
          return;
        }
        else if (existingUnit instanceof DPTGenericUnit) {
          DPTGenericUnit u = (DPTGenericUnit) existingUnit;
          sub.getDeviceIdMap().remove(new Long(u.getTag()));
          sub.getDeviceDescriptorMap().remove(new Long(u.getTag()));
          u.setTag(deviceInfo.tag);
          sub.getDeviceIdMap().put(u, new Long(u.getTag()));
          sub.getDeviceDescriptorMap().put(new Long(u.getTag()), deviceInfo);
          this.trace(dptTraceSwitch, "DPTApi.newDevice(): udpated tag id for generic unt");
          sub.masterNode().unbindFromCurrentThread();
          return;
        }
        else if (existingUnit instanceof DPTTapeUnit) {
          DPTTapeUnit u = (DPTTapeUnit) existingUnit;
          sub.getDeviceIdMap().remove(new Long(u.getTag()));
          sub.getDeviceDescriptorMap().remove(new Long(u.getTag()));
          u.setTag(deviceInfo.tag);
          sub.getDeviceIdMap().put(u, new Long(u.getTag()));
          sub.getDeviceDescriptorMap().put(new Long(u.getTag()), deviceInfo);
          this.trace(dptTraceSwitch, "DPTApi.newDevice(): updated tag id for tape unit");
          sub.masterNode().unbindFromCurrentThread();
          return;
        }
        else if (existingUnit instanceof DPTProcessorUnit) {
          DPTProcessorUnit u = (DPTProcessorUnit) existingUnit;
          sub.getDeviceIdMap().remove(new Long(u.getTag()));
          sub.getDeviceDescriptorMap().remove(new Long(u.getTag()));
          u.setTag(deviceInfo.tag);
          // Processor units also take the new RAID parent tag, as hard disks do.
          u.setParentTag(deviceInfo.raidParentTag);
          sub.getDeviceIdMap().put(u, new Long(u.getTag()));
          sub.getDeviceDescriptorMap().put(new Long(u.getTag()), deviceInfo);
          this.trace(dptTraceSwitch, "DPTApi.newDevice(): updated Tag ID for existing device.");
          sub.masterNode().unbindFromCurrentThread();
          return;
        }
      }
    }

    DPTScsiConnection devConnection = null; // Connection for device

    // build the LUN and the device
    unit = pm.constructDevice(deviceInfo);

    // A fresh unit is built even when an existing one was found by tag; in that case it only
    // serves as the source whose state is copied onto the existing unit. This first transaction
    // carries no operation events and covers building and filling the unit and copying its state.
    boolean ifNew = composeTransaction(unit, null);
    if (existingUnit != null) {
      deviceFound = true;
    }
    devConnection = pm.constructScsiConnection(deviceInfo);

    // populate the remaining fields

    devConnection.setSpeed(deviceInfo.xferSpeed);
    devConnection.setTermination(busInfo.terminationState);
    devConnection.setTerminalPower(busInfo.terminalPower);
    pm.wireDevice(devConnection, unit);

    // The name is the bus number, a colon and the connection name; for example bus 2 gives "2:"
    // followed by the connection's name.
    unit.setName((new StringBuffer( String.valueOf(busInfo.addrBusNum) ).append( ":" ).append(devConnection.getName())).toString() );
    unit.setAvailability(LogicalElement.RUNNING);
    if (unit instanceof DPTHardDiskUnit) {
      DPTHardDiskUnit dUnit = (DPTHardDiskUnit)unit;

      // Availability starts as RUNNING. A failed disk becomes OFFLINE, a warned disk DEGRADED and
      // initialized, an uninitialized disk not initialized, and any other status initialized.
      switch (deviceInfo.devStatus) {
        case DPTDefinitions.DeviceState.PAPM_FAILED: {
            dUnit.setAvailability(LogicalElement.OFFLINE);
          }
          break;
        case DPTDefinitions.DeviceState.PAPM_WARN: {
            dUnit.setAvailability(LogicalElement.DEGRADED);
            dUnit.setInitialized(true);
          }
          break;
        case DPTDefinitions.DeviceState.PAPM_UNINITIALED: {
            dUnit.setInitialized(false);
          }
          break;
        default: {
            dUnit.setInitialized(true);
          }
          break;
      }

      dUnit.setOsPartExists(deviceInfo.osPartExists);
      // Only smartDrive equal to 1 creates a DPTSmartInfo, linked to the device's connection.
      if (deviceInfo.smartDrive == 1) {
        DPTSmartInfo smartInfo = DPTSmartInfo.createDPTSmartInfo();
        smartInfo.setScsiConnection(devConnection);
      }
      DPTPhysicalDiskDrive phyDiskDrive = (DPTPhysicalDiskDrive) unit.getPhysicalFacet();
      long capacity = deviceInfo.capacity;
      capacity = capacity * 1024 * 1024;
      phyDiskDrive.setCapacity(capacity);

      phyDiskDrive.setNumberOfHeads(deviceInfo.numOfHeads);
      phyDiskDrive.setNumberOfCylinders(deviceInfo.numOfCylinders);
      phyDiskDrive.setMediumRotationRate(deviceInfo.rotationRate);
      phyDiskDrive.setReadCacheEnabled(deviceInfo.readCache);
      phyDiskDrive.setWriteCacheEnabled(deviceInfo.writeCache);
      phyDiskDrive.setAttributesSupported(deviceInfo.attributesSupported);
      phyDiskDrive.setHandle(deviceInfo.tag);
    }

    // The bus comes from the subsystem interface numbered by the bus address; it is used only when
    // a new unit is wired further on.
    bus = sub.getInterface((int) busInfo.addrBusNum).getConnection().getBus();

    // For a known device, the fresh unit's state and physical facet state are copied onto the
    // existing objects. Pool membership then follows isHotSpare: a hot spare not yet in the pool
    // is assigned with its parent tag, and a disk no longer a hot spare is removed from the pool.
    // The method returns without touching the maps.
    if (deviceFound) {
      unit.setInUse(true);
      if (unit instanceof DPTHardDiskUnit) {
        ((DPTHardDiskUnit)unit).copyStateTo((DPTHardDiskUnit)existingUnit);
        DPTPhysicalDiskDrive existingPhyFacet = (DPTPhysicalDiskDrive) existingUnit.getPhysicalFacet();
        DPTPhysicalDiskDrive newPhyFacet = (DPTPhysicalDiskDrive) unit.getPhysicalFacet();
        newPhyFacet.copyStateTo(existingPhyFacet);
        DPTHardDiskUnit dUnit = (DPTHardDiskUnit)existingUnit;
        if (deviceInfo.isHotSpare ) {
          if (! dUnit.isPoolSpare()) {
            IdentitySet spares = new IdentitySet();
            spares.add(dUnit);
            dUnit.setParentTag(deviceInfo.raidParentTag);
            sub.pmAssignPoolSpare(spares);
          }
        }
        else if ( dUnit.isPoolSpare() ){
          this.trace(dptTraceSwitch,(new StringBuffer( "Removing pool spare " ).append(dUnit)).toString());
          IdentitySet spares = new IdentitySet();
          spares.add(dUnit);
          sub.pmRemovePoolSpare(spares);
        }
      }
      else {
        existingUnit.copyStateFrom( unit);
        PhysicalDevice existingPhyFacet = (PhysicalDevice) existingUnit.getPhysicalFacet();
        existingPhyFacet.copyStateFrom(unit.getPhysicalFacet());
      }
      endTransaction(unit, null, ifNew);
      sub.masterNode().unbindFromCurrentThread();
      return;
    }
    else endTransaction(unit, null, ifNew);

    // Populate the data model with the new instances
   ifNew = composeTransaction(unit, "create Device");
    // A second transaction, with a create event and a created or discovered event, covers
    // registering, wiring and laying out the new unit.
    pm.registerUnitSubmodel(devConnection, unit);
    // Link objects to anyware model
    pm.wireUnitSubmodel(bus, unit);
    // Mark these used
    unit.setInUse(true);
    devConnection.setInUse(true);

    // Hard disks get a top space first; the branches that follow split, purge or assign it.
    if (unit instanceof HardDiskUnit) {
      // Configure the wares of the HardDiskUnit
      DPTPlugin.createTopSpace((DiskUnit)unit, deviceInfo);
      DPTHardDiskUnit  dUnit = (DPTHardDiskUnit)unit;
      StorageSpace topSpace = dUnit.getSpace();
      if (deviceInfo.isArray) {
        this.trace(dptTraceSwitch, "Device {0} used in Array. Used size is {1}",
          unit, new Integer(deviceInfo.stripeSize * deviceInfo.numStripes));
        this.trace(dptTraceSwitch, "Stripe size is {0}, number of stripes is {1}",
          new Integer(deviceInfo.stripeSize), new Integer(deviceInfo.numStripes));
        // Used bytes are numStripes times stripeSize times 512, and the rest of the top space is
        // the remainder. For example, 1000 stripes of 128 use 65536000 bytes; on a top space of
        // 200000 blocks of 512 bytes the remainder is 36864000, giving a used space at offset 0
        // and an unused one at offset 65536000. A zero remainder leaves the top space whole.
        long usedSpace = (long)deviceInfo.numStripes * (long)deviceInfo.stripeSize * 512;
        long remainder = topSpace.getBlockSize() * topSpace.getNumberOfBlocks() - usedSpace;
        if (remainder != 0) {
          newLogicalSpace(dUnit.getSpace(), 0, usedSpace, true);
          newLogicalSpace(dUnit.getSpace(), usedSpace, remainder , false);
        }
      } else {
        // A non-array disk loses any old spaces. Unless it is a hot spare it gets a default volume
        // set, and a hot spare not yet in the pool is assigned to it with its parent tag.
        dUnit.purgeSpaces();
        if (!deviceInfo.isHotSpare) {
          newDefaultVolumeSet(deviceInfo, topSpace);
        }
        else if (!dUnit.isPoolSpare()) {
          dUnit.setParentTag(deviceInfo.raidParentTag);
          IdentitySet spares = new IdentitySet();
          spares.add(unit);
          sub.pmAssignPoolSpare(spares);
        }
      }
    }

    if (DPTPlugin.isDiscovering) {
      endTransaction(unit, "unitDiscovered", ifNew);
    }
    else {
      endTransaction(unit, "unitCreated", ifNew);
    }
    // The maps are written only after the transaction ends, so tag lookups made while the unit is
    // being built do not find it.
    Long deviceId=new Long(deviceInfo.tag);
    sub.getDeviceIdMap().put(unit, deviceId);
    sub.getDeviceDescriptorMap().put(deviceId, deviceInfo);
    sub.masterNode().unbindFromCurrentThread();
  }

  /**
   * Builds or refreshes an enclosure subsystem from DevInfo, EncInfo and BusInfo through a
   * DPTEnclosureDescriptor. An enclosure found by attributes after a tag miss is only rekeyed.
   * Otherwise a DPTSAFTEEnclosureSubsystem or DPTSESEnclosureSubsystem, chosen by isSafte, is
   * built and filled. If the plug-in reports an enclosure already stored on the bus, that object
   * is reused. Both maps are then written, and the first enclosure also gets the poll event.
   */
  public synchronized void newEnclosure(DevInfo deviceInfo, EncInfo encInfo, BusInfo busInfo)
  {
    DPTSubsystem sub = null;
    DPTEnclosureDescriptor ed = null;
    PhysicalEnclosure physEnc = null;
    DPTEnclosureSubsystem encSub = null;
    DPTEnclosureSubsystem newEncSub = null;

    this.trace(dptTraceSwitch, "DPTApi.newEnclosure entered");
    // build the descriptor for this object
    ed = new DPTEnclosureDescriptor();
    if (ed == null) {
      return;
    }

    ed.init(deviceInfo, encInfo, busInfo);
    sub = (DPTSubsystem)subsystemMap.get(new Long(ed.hbaTag));
    if (sub == null) { // controller should not be null
      this.trace(dptTraceSwitch, "DPTApi.newEnclosure(): No Subsystem for {0}", ed);
      return;
    }

    DPTEnclosureSubsystem existingEnc = (DPTEnclosureSubsystem)sub.getEnclosureToEnclosureIdMap().getKey(new Integer(ed.tag));

    // if found, check that everything is valid
    if (existingEnc == null) {
      existingEnc = checkEnclosureTagChange(sub, encInfo);
      if (existingEnc != null) {
        sub.getEnclosureToEnclosureIdMap().remove(
          new Integer(existingEnc.getEnclosureId()));
        sub.getEnclosureIdToDescriptorMap().remove(
          new Integer(existingEnc.getEnclosureId()));
        // The enclosure id becomes the new tag and both maps are written under it; the method then
        // returns before any field refresh or poll event.
        existingEnc.setEnclosureId(deviceInfo.tag);
        sub.getEnclosureToEnclosureIdMap().put(existingEnc, new Integer(existingEnc.getEnclosureId()));
        sub.getEnclosureIdToDescriptorMap().put(new Integer(existingEnc.getEnclosureId()), encInfo);
        this.trace(dptTraceSwitch, "DPTApi.newEnclosure(): updated Tag ID for existing device.");
        return;
      }
    }

    if (deviceInfo.isSafte) {
      encSub = DPTSAFTEEnclosureSubsystem.createDPTSAFTEEnclosureSubsystem();
    }
    else {
      encSub = DPTSESEnclosureSubsystem.createDPTSESEnclosureSubsystem();
    }

    newEncSub = encSub;
    // Initialize the enclosure subsystem fields and objects
    encSub.setDptSubsystem(sub);
    encSub.setEncInfo(encInfo);
    encSub.setEnclosureUniqueId(ed.enclosureUniqueID);
    encSub.setEnclosureId(ed.tag);
    physEnc = PhysicalEnclosure.createPhysicalEnclosure(true);
    physEnc.setManufacturer(ed.vendor);
    physEnc.setModel(ed.model);
    physEnc.setPrimaryFacet(encSub);
    // set up the connection to the device
    ScsiConnection devConnection = pm.constructScsiConnection((int)ed.scsiId, (int)ed.lunId);
    pm.wireDevice(devConnection, encSub);
    // Populate the data model with the new instances
    encSub.setNumberOfFans(ed.nFans);
    encSub.setNumberOfPowerSupplies(ed.nPowerSupplies);
    encSub.setNumberOfDeviceSlots(ed.nDeviceSlots);
    encSub.setNumberOfTemperatureSensors(ed.nTemperatureSensors);
    encSub.setAudibleAlarmInstalled(ed.speakerInstalled);
    encSub.setDoorLockInstalled(ed.doorLockInstalled);
    // One door lock is counted when the descriptor reports a lock installed, and none otherwise.
    if (ed.doorLockInstalled) {
      encSub.setNumberOfDoorLocks(1);
    }
    else {
      encSub.setNumberOfDoorLocks(0);
    }
    encSub.setName((new StringBuffer( String.valueOf(ed.bus) ).append( ":" ).append(devConnection.getName())).toString() );
    // The version of the EuroLogc enclosure is tucked away in
    // the firmware version in the devInfo class.  We check for
    // the manufacturer here to determine where to stick the rev.
    if (physEnc.getManufacturer().equals("EuroLogc")) {
      encSub.setVersion(deviceInfo.fwRevision);
    }
    else {
      encSub.setVersion(ed.version);
    }
    if (deviceInfo.isSafte) {
      // SAFTE enclosures show the type and type version joined by " Rev. ", so type A with version
      // 2 gives "A Rev. 2"; SES enclosures show the type alone.
      encSub.setType((new StringBuffer( String.valueOf(ed.type) ).append( " Rev. " ).append(ed.typeVersion)).toString());
    }
    else {
      encSub.setType(ed.type);
    }

    encSub.setPowerOnTime((int)ed.powerOnTime);
    encSub.setPowerCycles((int)ed.powerCycles);
    encSub.setPollingIntervalValue((int)ed.pollingInterval);
    encSub.setFahrenheitThreshold((int)ed.tempThreshold);
    /*
     * Check to see if the enclosure was found/discovered already.
     */
    Bus bus = sub.getInterface((int)ed.bus).getConnection().getBus();
    // When the plug-in returns the new object itself, that object is registered, wired to the bus
    // and populated. When it returns another device, that device replaces the new one, which is
    // detached from its physical enclosure and unwired.
    Device persistedEnc = pm.checkUnitSubmodelExists(bus, encSub);

    if (persistedEnc == encSub) {
      boolean isNew = composeTransaction(encSub, "enclosure subsystem");
      // persistence was successful
      pm.registerUnitSubmodel(devConnection, encSub);
      pm.wireUnitSubmodel(bus, encSub);

      encSub.setInUse(true);
      devConnection.setInUse(true);
      encSub.populate();
      if (DPTPlugin.isDiscovering) {
        endTransaction(encSub, "enclosureSubsystemDiscovered", isNew);
      }
      else {
        endTransaction(encSub, "enclosureSubsystemCreated", isNew);
      }
    }
    else { // Enclosure has already been discovered within the Anyware
      // discard the newly constructed device
      physEnc = (PhysicalEnclosure) encSub.getPhysicalFacet();
      physEnc.setPrimaryFacet(null);
      pm.unwireDevice(encSub);
      //discard the newly constructed enclosure subsystem
      encSub = (DPTEnclosureSubsystem)persistedEnc;
      boolean isNew = composeTransaction(encSub, "enclosure subsystem");
      encSub.setInUse(true);
      // The reused subsystem is pointed at the current DPTSubsystem and tag before populate runs.
      encSub.setDptSubsystem(sub);
      encSub.setEnclosureId(ed.tag);
      encSub.populate();
      if (DPTPlugin.isDiscovering) {
        endTransaction(encSub, "enclosureSubsystemDiscovered", isNew);
      }
      else {
        endTransaction(encSub, "enclosureSubsystemCreated", isNew);
      }
    }

    // Add the information to the desriptors table
    Integer enclosureHandle = new Integer(ed.tag);
    // Both maps use the Integer tag: the enclosure map holds the surviving subsystem against the
    // tag, and the descriptor map holds the tag against the descriptor.
    sub.getEnclosureToEnclosureIdMap().put(encSub,enclosureHandle);
    sub.getEnclosureIdToDescriptorMap().put(enclosureHandle, ed);
    // Posted once per instance, for the first enclosure built here, with ENC_FREQUENCY in both
    // frequency fields.
    if (firstEnclosure){
      DPTPollEvent pe=new DPTPollEvent(DPTPollEvent.EV_UPDATE_ENCLOSURE,encSub,sub);
      pe.initFrequency=ENC_FREQUENCY;
      pe.frequency=ENC_FREQUENCY;
      DPTPlugin.postRequest(pe,false);
      firstEnclosure=false;
    }
  }


  /**
   * Creates a storage space under topSpace with block size 512, in use, installed and running, and
   * utilized only when used is true. size is in bytes and is divided by 512 with truncation, so
   * 1000 gives 1 block; offset goes to setStartBlock unchanged. A null topSpace does nothing, and
   * the transaction has no operation events.
   */
  public synchronized void newLogicalSpace(StorageSpace topSpace, long offset, long size, boolean used) {
    if (topSpace == null) return;
    StorageSpace newSpace = StorageSpace.createStorageSpace();
    boolean isNew = composeTransaction(newSpace, null);
    newSpace.setSuperspace (topSpace);
    newSpace.setStartBlock(offset);
    newSpace.setBlockSize(512);
    newSpace.setNumberOfBlocks(size / 512);
    newSpace.setInUse(true);
    newSpace.setInstalled ( true );
    if (used) {
      newSpace.setUtilized(true);
      newSpace.setAvailability(LogicalElement.RUNNING);
    } else {
      newSpace.setUtilized(false);
      newSpace.setAvailability(LogicalElement.RUNNING);
    }
    endTransaction(newSpace, null, isNew);
  }

  /**
   * Turns a request into a DPTPollEvent posted through DPTPlugin. Array update and format progress
   * events carry devTag, and rescan carries the subsystem. EV_UPDATE needs the hard disk mapped
   * under devTag and posts nothing when it is missing. Any other event type posts nothing, and the
   * master node is bound around the dispatch.
   */
  public synchronized void newPollEvent(long hbaTag, int eventType, long devTag)
  {
    DPTSubsystem sub = (DPTSubsystem)subsystemMap.get(new Long(hbaTag) );
    if (sub == null) {
      this.trace(dptTraceSwitch, "newPollEvent:: No Subsystem found.");
      return;
    }
    sub.masterNode().bindToCurrentThread();
    switch(eventType) {
      case DPTPollEvent.EV_UPDATE_ARRAY: {
          DPTPollEvent updateArrayPe = new DPTPollEvent(eventType,  (int) devTag, sub);
          DPTPlugin.postRequest(updateArrayPe,false);
        }
        break;
      case DPTPollEvent.EV_UPDATE: {
          DPTHardDiskUnit unit =
          (DPTHardDiskUnit)sub.getDeviceIdMap().getKey(new Long(devTag));
          if (unit != null) {
            DPTPollEvent updateDevPe = new DPTPollEvent(eventType,  unit, sub);
            DPTPlugin.postRequest(updateDevPe,false);
          }
        }
        break;
      case DPTPollEvent.EV_FORMAT_PROGRESS: {
          DPTPollEvent updateProgress = new DPTPollEvent(eventType,  (int)devTag, sub);
          DPTPlugin.postRequest(updateProgress,false);
        }
        break;
      case DPTPollEvent.EV_RESCAN: {
          DPTPollEvent rescanPe = new DPTPollEvent(eventType,   sub, sub);
          DPTPlugin.postRequest(rescanPe,false);
        }
        break;
    }
    sub.masterNode().unbindFromCurrentThread();
  }

  /**
   * Adds one disk to the subsystem's spare pool. longParams holds the HBA tag, device tag, bus, id
   * and lun, of which only the first two are used. The one-element set goes to pmAssignPoolSpare
   * inside a transaction ending with poolSpareCreated.
   */
  public synchronized void newPoolSpare( String [] stringParams,long [] longParams) {
    DPTSubsystem sub;
    DPTHardDiskUnit unit;
    int i = 0;
    // get the HBA tag
    long handle = longParams[i++];
    // get the device Map
    long devMap = longParams[i++];
    // get the bus
    long bus = longParams[i++];
    // get the id
    long id = longParams[i++];
    // get the lun
    long  lun = longParams[i++];
    // get the HBA entry
    sub = (DPTSubsystem)subsystemMap.get(new Long(handle) );
    if (sub == null) {
      this.trace(dptTraceSwitch, "No Subsystem found");
      return;
    }

    unit = (DPTHardDiskUnit)sub.getDeviceIdMap().getKey(new Long(devMap) );
    if (unit == null) {
      this.trace(dptTraceSwitch, "No device Map found");
      return;
    }

    sub.masterNode().bindToCurrentThread();
    boolean ifNew = composeTransaction(unit, "pool spare");
    IdentitySet spares = new IdentitySet();
    spares.add(unit);
    sub.pmAssignPoolSpare(spares);
    endTransaction(unit, "poolSpareCreated", ifNew);
    sub.masterNode().unbindFromCurrentThread();
  }

  /**
   * Creates or refreshes the DPTSubsystem for one HBA. A known tag gets a freshly built subsystem
   * whose state is copied onto the existing one. A tag miss matched by checkHBATagChange is only
   * rekeyed, with its interfaces reinitialized. Otherwise the new subsystem is wired, mapped and
   * given interfaces and a battery, and during discovery three poll events. Parts of it call the
   * Enjin without a null check; populate checks it first.
   */
  public void newSubsystem( HbaInfo info)
  {

    BatteryInfo battInfo = null;
    DPTSubsystem sub = null;         // instance description
    Card                    dptCard = null;         // Controller object
    boolean                 isNew = false;
    boolean                 subsystemFound = false;
    boolean                 isNewTag = false;
    // get local reference to the HBA entry

    DPTSubsystem existingSub = (DPTSubsystem)subsystemMap.get(new Long(info.tag) );
    // Label text comes from the resource bundle and is appended after the bus type and bus speed.
    RBundle   bundle =  DptpmResources.getBundle();
    String  hbaRateLabel = (new StringBuffer(" ").append(bundle.getString("hba.transfer_rate"))).toString();
    String  bitLabel = (new StringBuffer(" ").append(bundle.getString("bit"))).toString();

    // if found, check that everything is valid
    if (existingSub == null) {
      existingSub = checkHBATagChange(info);
      if(existingSub != null) {
        isNewTag = true;
        // The map is keyed by Long tag, so the old entry is removed and the subsystem put back
        // under the new tag; initializeInterfaces is then told that the tag changed.
        subsystemMap.remove(new Long(existingSub.getHandle()));
        existingSub.setHandle(info.tag);
        subsystemMap.put(new Long(info.tag),existingSub);
        existingSub.initializeInterfaces(info, e, isNewTag);
        return;
      }
    }

    short[]  memBank = new short[4];

    if(existingSub != null) {
      this.trace(dptTraceSwitch, "DPTApi.newSubsystem(): found existing subsystem");
      sub = DPTSubsystem.createDPTSubsystem();
      subsystemFound = true;
    }
    else {
      this.trace(dptTraceSwitch, "DPTApi.newSubsystem(): creating new subsystem");
      sub = DPTSubsystem.createDPTSubsystem();
    }

    String iFace = "I2O";

    // One transaction without operation events spans filling the subsystem and, for a known HBA,
    // copying it onto the existing one.
    isNew = composeTransaction(sub,null);
    this.trace(dptTraceSwitch, "DPTApi: newSubsytem - subsystem is new");
    sub.disableResourceCommits();
    sub.setPm( pm);
    sub.setIoAddress( info.ioAddress );
    sub.setIrqLevel( info.irqLevel );
    sub.setIrqNum( info.irqNum );
    sub.setBusMaster( info.dma );
    sub.setEccMemory( info.ECC_memory);

    // A hostBusSpeed of "132" appends " - 32" and the bit label to busType, and "264" appends " -
    // 64"; any other speed leaves busType as it is.
    if (info.hostBusSpeed.equals("132")) {
      sub.setBusType( (new StringBuffer(String.valueOf(info.busType)).append(" - 32").append(bitLabel)).toString());
    } else if (info.hostBusSpeed.equals("264")) {
      sub.setBusType( (new StringBuffer(String.valueOf(info.busType)).append(" - 64").append(bitLabel)).toString());
    } else {
      sub.setBusType( info.busType );
    }

    // The bus speed text is hostBusSpeed followed by a space and the transfer rate label.
    sub.setBusSpeed( ( new StringBuffer(String.valueOf(info.hostBusSpeed)).append(hbaRateLabel)).toString() );

    sub.setAlarmEnabled( info.alarmEnabled );
    sub.setAlarmOn( info.alarmOn );
    sub.setReconfigStripeSizeChangeable(false);

    if (info.eata) { iFace = "EATA"; }
    sub.setIface( iFace );
    // 10485760 is 10 times 1024 times 1024 bytes.
    sub.setMinimumArraySizeInBytes(10485760L);
    sub.setName( new StringBuffer("HBA ").append(info.addrHbaNum).toString() );
    sub.setType(info.productID.trim() );
    sub.setSoftwareRev(info.fwRevision );
    sub.setNumberOfBuses( info.numChannels );

    sub.setReconfigureCapable(false);
    sub.setOCECapable(true);
    sub.setCustomSizeCapable(false);
    sub.setFilesystemCapable(false);
    sub.setAssignedSpareSupport(false);
    sub.setPoolSpareSupport(true);
    sub.setSnapshotBackupSupport(false);
    sub.setDriverRev( sysInfo.driverVersion);
    sub.setWriteCacheSupport(true);
    sub.setModuleList( info.moduleList );
    memBank[0] = info.memBank0;
    memBank[1] = info.memBank1;
    memBank[2] = info.memBank2;
    memBank[3] = info.memBank3;
    sub.setMemBank( memBank );
    sub.setTemperature( info.currTemperature );

    dptCard = Card.createCard(true);
    dptCard.setManufacturer( info.vendorID.trim() );
    dptCard.setModel( sub.getType());

    sub.setSerialNumber( info.serialNumber );

    this.trace(dptTraceSwitch, (new StringBuffer( "Serial number is " ).append(sub.getSerialNumber())).toString());

    dptCard.setPrimaryFacet(sub);

    // The same component limit from the HBA info bounds containers, volume sets, stripe sets and
    // RAID 5 sets.
    sub.setMaxElementsPerContainer(info.maxComponents);
    sub.setMaxElementsPerVolumeSet(info.maxComponents);
    sub.setMaxElementsPerStripeSet(info.maxComponents);
    sub.setMaxElementsPerRaid5Set(info.maxComponents);
    sub.setHandle(info.tag);

    int subsystemTaskSpeed=0;
    if (e != null) {
      // The task speed is the Enjin's RAID rate for this handle, or 0 without an Enjin.
      subsystemTaskSpeed = e.getRaidRate( (int)sub.getHandle());
    }
    sub.setSubsystemTaskSpeed(subsystemTaskSpeed);

    // Set the event advisory for a new subsystem
    int retStatus = 0;

    // The advisory is switched on only for an HBA not already mapped, and only when OsType reports
    // Windows NT. The call goes through the plug-in's registered DPTApi and its Enjin, and its
    // result is only traced.
    if(!subsystemFound) {
      // Only on the NT platform
      if(OsType.isWindowsNT()) {
        DPTApi api = DPTPlugin.getDPTApi();
        if((api != null) &&
           (api.e != null)) {
          retStatus = api.e.setAdvisoryOnOff((int)sub.getHandle(), true);
          this.trace(dptTraceSwitch, (new StringBuffer("DPTApi.newSubsystem(): setAdvisoryOnOff() call returned: ").append(retStatus)).toString());
        }
      }
    }
    sub.setInUse(true);

    // For a known HBA, the fresh subsystem and card only supply state. Both are copied onto the
    // existing objects and the battery is refreshed there; the method then returns without wiring,
    // mapping or posting anything.
    if (subsystemFound) {
      // check that everything is valid
      sub.copyStateTo(existingSub);
      Card existingCard = (Card) existingSub.getPhysicalFacet();
      existingCard.copyStateFrom( dptCard);
      // initialize the dynamic object container
      existingSub.initializeInterfaces(info, e, isNewTag);
      battInfo = e.batteryOnHba(new Integer(info.tag));
      newBattery(existingSub, battInfo, info);
      endTransaction(sub, null, isNew);
      return;
    }
    sub.neverStore();
    // build the device
    pm.wireSubsystem(  sub );
    // add the HBA to the instance table
    subsystemMap.put(new Long(info.tag), sub);
    // initialize the dynamic object container
    sub.initializeInterfaces(info, e, isNewTag);

    // The subsystem is already mapped and its interfaces set up before the battery is read, so
    // lookups by this HBA tag find it.
    battInfo = e.batteryOnHba(new Integer(info.tag));
    newBattery(sub, battInfo, info);
    this.trace(dptTraceSwitch, "DPTApi: newSubsytem - before end transaction");
    endTransaction(sub, null,isNew);
    this.trace(dptTraceSwitch, "DPTApi: newSubsytem - after end transaction");
    // During discovery the new subsystem gets a progress poll event at TASK_FREQUENCY, plus
    // read-log and HBA alarm events whose frequencies are not set here.
    if (DPTPlugin.isDiscovering) { // if discovering mode, add event to poll loop
      DPTPollEvent pe=new DPTPollEvent(DPTPollEvent.EV_PROGRESS,sub,sub);
      pe.frequency=TASK_FREQUENCY;
      pe.initFrequency=TASK_FREQUENCY;
      DPTPlugin.postRequest(pe,false);
      DPTPollEvent readLogPe=new DPTPollEvent(DPTPollEvent.EV_READLOG,sub,sub);
      DPTPlugin.postRequest(readLogPe,false);
      DPTPollEvent pe2=new DPTPollEvent(DPTPollEvent.EV_UPDATE_HBA_ALARM,sub,sub);
      DPTPlugin.postRequest(pe2, false);
    }
  }

  /**
   * Creates a DPTTask for an element from TaskInfo, inside a transaction ending with taskCreated,
   * and always returns true. State, status, name and percent come from the task info; priority is
   * always 0. When the owner is a DPTContainer, the logical tree is reacquired and a poll event of
   * type 3 is requested for its tag, which must be present in the container map.
   */
  public synchronized boolean newTask(LogicalElement element, TaskInfo  taskInfo, DPTSubsystem sub) {
    String  taskName;
    String status;
    boolean ifNew = true;
    long taskType, taskState = 0, priority=0;
    long taskProgress;
    boolean  morphTask = false;

    taskType = taskInfo.taskType;
    long blocksDone = taskInfo.blocksDone;
    long totalBlocks = taskInfo.totalBlocks;

    // no blocks done yet means suspended (1), otherwise running (0)
    if (blocksDone == 0) {
      taskState = 1;
    }
    else {
      taskState = 0;
    }
    // The percent is computed in float and truncated, so 250 of 1000 blocks gives 25. With
    // totalBlocks 0, zero blocks done gives NaN, which casts to 0, and any other count gives
    // infinity, which casts to Integer.MAX_VALUE.
    float progress=blocksDone;
    progress=(progress*100)/totalBlocks;
    taskProgress =(int)progress;

    this.trace(dptTraceSwitch, (new StringBuffer( "newTask:: type is " ).append(taskType)).toString());

    if ((taskState != 0) && (taskState != 1)) {
      return true;
    }


    DPTTask  task;
    sub.masterNode().bindToCurrentThread();
    task = DPTTask.createDPTTask(sub);
    status = null;
    // status stays null when taskState matches neither the running nor the suspended constant.
    switch((int)taskState) {
      case DPTDefinitions.TaskState.DPT_TS_RUNNING: {
          status = "running";
        }
        break;
      case DPTDefinitions.TaskState.DPT_TS_SUSPENDED: {
          status = "suspended";
        }
        break;
    }

    // Expand maps to Reconfigure, rebuild to Reconstruction, both verify kinds to Verify and build
    // to Build; any other type is named Unknown.
    switch((int)taskType) {
      case DPTDefinitions.TaskType.DPT_TF_EXPAND: {
          taskName = "Reconfigure";
          morphTask = true;
        }
        break;
      case DPTDefinitions.TaskType.DPT_TF_REBUILD: {
          taskName = "Reconstruction";
        }
        break;
      case DPTDefinitions.TaskType.DPT_TF_SD_VERIFY:
      case DPTDefinitions.TaskType.DPT_TF_VERIFY: {
          taskName = "Verify";
        }
        break;
      case DPTDefinitions.TaskType.DPT_TF_BUILD: {
          taskName = "Build";
        }
        break;
      default: {
          taskName = "Unknown";
        }
        break;
    }


    ifNew = composeTransaction(task, "create Task");
    task.disableResourceCommits();
    task.setOwner(element) ;
    task.setName(taskName);
    task.setStatus(status);
    task.setPercentComplete((int)taskProgress);
    task.setPriority((int) priority);

    endTransaction(task, "taskCreated", ifNew);
    if (element instanceof DPTContainer) {
      e.acquireLogicalTreeInfo();
      int arrayTag = ((Integer)sub.getContainerToContainerIdMap().get(element)).intValue();
      newPollEvent(sub.getHandle(),3, arrayTag);
    }
    sub.masterNode().unbindFromCurrentThread();
    return true;
  }


  /**
   * Populates the model with all the HBAs found by the engine.
   */
  public void populate() {
    // An Enjin is needed; without one this traces and builds nothing.
    if ((e) == null) { // set up the enjin to build objects
      this.trace(dptTraceSwitch, "DPTAPI ERROR: unable to use Enjin to create HBA objects");
      return;
    }
    populateHBA();
  }

  /**
   * Attaches the member disks of a container. For an isArray container the devices come from its
   * parity group, and otherwise from the array; each device's disk must be in the device map. A
   * disk whose top space is unsplit joins whole, while a split disk joins only through the
   * subspace starting at block 0, so the unused remainder newDevice made stays outside. A missing
   * Enjin or iterator does nothing.
   */
  public void populateContainer(Container container, DevInfo  deviceInfo, DPTSubsystem sub)
  {
    if (e == null) return;
    DevInfo  info;
    Integer aTag;
    DPTHardDiskUnit unit;
    Iterator it;
    if (deviceInfo.isArray) {
      it =  e.deviceInParityGroupIterator(new Integer(deviceInfo.tag));
    }
    else {
      it =  e.deviceInArrayIterator(new Integer(deviceInfo.tag));
    }
    if (it == null) return;
    this.trace(dptTraceSwitch, "populateContainer: got a non-null iterator");
    while (it.hasNext()) {
      aTag = (Integer) it.next();
      if (aTag != null) {
        info = e.getDeviceInfo(aTag);
        if (info != null) {
          this.trace(dptTraceSwitch, "populateContainer: Got a disk");
          unit = (DPTHardDiskUnit)sub.getDeviceIdMap().getKey(new Long (info.tag));
          this.trace(dptTraceSwitch, ( new StringBuffer("Got a unit in array " ).append(deviceInfo.name)).toString());
          this.trace(dptTraceSwitch, ( new StringBuffer("Unit is " ).append(unit)).toString());
          StorageSpace  space = unit.getSpace();
          IdentitySet  subSpaces = space.getSubspaces();
          if (subSpaces.isEmpty()) {
            space.setSuperelement(container);
            space.setUtilized(true);
            space.setArrayPositionIndex(info.tag);
          }
          else {
            Iterator  spIt = subSpaces.iterator();
            while (spIt.hasNext()) {
              space = (StorageSpace) spIt.next();
              // Only the first subspace found starting at block 0 is attached; the loop stops
              // there.
              if (space.getStartBlock() == 0) {
                space.setSuperelement(container);
                space.setUtilized(true);
                space.setArrayPositionIndex(info.tag);
                break;
              }
            }

          }
        }
      }
    }
  }

  /*
   * method populateHBA which gets all the HBAs and iterates through
   * creating them in the model
   */
	public void populateHBA() {
      // Walks the Enjin's HBA tags in order, skipping null tags and tags without HbaInfo, and
      // hands each HbaInfo to newSubsystem. A null iterator ends the walk at once. The Enjin must
      // be non-null here, which populate checks.
      HbaInfo info; // HBA Information object
      Iterator it;
      Integer   tag;
		this.trace(dptTraceSwitch,"DPTApi.populateHBA(): getting HBA iterator" );
      it = e.hbaIterator();
		if (it == null) {
			this.trace(dptTraceSwitch,"DPTApi.populateHBA(): could not get HBA iterator");
          return; // nothing to do
		}
		this.trace(dptTraceSwitch,"DPTApi.populateHBA(): got HBA iterator" );
		// iterate through list of HBAs
      while (it.hasNext()) {
        tag = (Integer) it.next();
        if (tag == null) {
          this.trace(dptTraceSwitch,"DPTApi.populateHBA(): tag is null...skipping");
          continue;
        }
        this.trace(dptTraceSwitch,"DPTApi.populateHBA(): HBA tag is {0}", tag);
        this.trace(dptTraceSwitch,"DPTApi.populateHBA(): getting HBA info" );
        // get the contents of the HBA entry
        info = e.getHbaInfo(tag);
        if (info == null) {
          this.trace(dptTraceSwitch,"DPTApi.populateHBA(): info is null...skipping");
          continue;
        }
        this.trace(dptTraceSwitch,"DPTApi.populateHBA(): got HBA info: {0}", info);
        // build the instance in the model
        newSubsystem(info);
		}
		this.trace(dptTraceSwitch,"DPTApi.populateHBA(): exiting populateHBA");
	} // end of method populateHBA()

  /**
   * Returns the Enjin's SMART information for handle, or null when there is no Enjin or the call
   * returns null; both null cases are traced.
   */
  public long [] refreshSmartInfo(long handle, long dptDevPtr)
  {
    long  smartInfo[] = null;
    if(e == null) {
       this.trace(dptTraceSwitch,"ADPTApi.refreshSmartInfo(): no connection to the DPT Engine");
       return smartInfo;
    }
    smartInfo = e.getSmartInformation(handle);
    if (smartInfo == null) {
        this.trace(dptTraceSwitch, "ADPTApi.refreshSmartInfo(): Call Engine failed");
        return smartInfo;
    }
    else return smartInfo;

  }

  /**
   * Removes spares from a container or from the pool. longParams holds the HBA tag, a count n, the
   * container tag (0 for pool spares), then n device tags; for example {h, 2, 0, 11, 12} removes
   * disks 11 and 12 from the pool. Any tag without a mapped disk, or an unknown container, aborts
   * the whole request before anything is removed.
   */
  public synchronized void removeSpare( String [] stringParams,long [] longParams) {
    DPTSubsystem sub;
    DPTHardDiskUnit unit;
    DPTContainer container;
    int i = 0;
    // get the HBA tag
    long  handle = longParams[i++];
    long  size = longParams[i++];
    // get the container handle, 0 for pool spares
    long  ctrHandle = longParams[i++];
    sub = (DPTSubsystem)subsystemMap.get(new Long(handle) );
    if (sub == null) {
      this.trace(dptTraceSwitch, "No Subsystem found");
      return;
    }
    sub.masterNode().bindToCurrentThread();
    IdentitySet spares = new IdentitySet();
    for (int j = 0; j < size; j++) {
      unit = (DPTHardDiskUnit)sub.getDeviceIdMap().getKey(new Long(longParams[i++]) );
      if (unit == null) {
        this.trace(dptTraceSwitch, "No device Map found");
        sub.masterNode().unbindFromCurrentThread();
        return;
      }
      spares.add(unit);
    }
    if (ctrHandle != 0) {
      container = (DPTContainer)sub.getContainerToContainerIdMap().getKey(new Integer((int) ctrHandle));
      if (container == null) {
        this.trace(dptTraceSwitch, "No Container found");
        sub.masterNode().unbindFromCurrentThread();
        return;
      }
      container.pmRemoveSpare(spares);
    }
    else {
      sub.pmRemovePoolSpare(spares);
    }
    sub.masterNode().unbindFromCurrentThread();
  }

  /**
   * Returns 6 when there is no Enjin, and otherwise whatever setArrayName returns.
   */
  public int setContainerLabel (int arrayTag, String label) {
    if (e == null) { return 6; }
    return e.setArrayName(arrayTag, label);
  } // end of method setContainerLabel()

  /**
   * Disconnects the Enjin if one was obtained; the field stays set afterwards.
   */
  public void shutdown() {
    if(e!=null) {
      e.Disconnect();
    }
  }

  /**
   * Posts a WARNING SmartEvent on a disk for a known SMART event code. longParams holds the HBA
   * tag, device tag and event code. Events during discovery are dropped, a missing subsystem or
   * disk returns before binding, and unknown codes post nothing.
   */
  public synchronized void smartEvent(long [] longParams) {

    this.trace(dptTraceSwitch, "Got SMART event {0}", (int)longParams[2]);
    if (DPTPlugin.isDiscovering) {
      this.trace(dptTraceSwitch, "Ignoring enclosure event during discovery");
      return;
    }
    int  i = 0;
    // get the HBA tag
    long handle = longParams[i++];
    // get the handle for the device
    long deviceHandle = longParams[i++];
    // get the event
    long  event =  longParams[i++];
    // get the HBA entry
    DPTSubsystem sub = (DPTSubsystem) subsystemMap.get(new Long( handle));
    if (sub == null) { // controller should not be null
      this.trace(dptTraceSwitch, "No Subsystem found for enclosure event");
      return;
    }
    DPTHardDiskUnit disk = (DPTHardDiskUnit)sub.getDeviceIdMap().getKey(new Long( deviceHandle));
    if (disk == null) {
      this.trace(dptTraceSwitch, "No disk found for SMART event");
      return;
    }
    sub.masterNode().bindToCurrentThread();

    // Each known code maps to its own event name, and all of them share WARNING severity.
    switch((int)event) {
      case DPTDefinitions.SmartEvent.DPT_SMART_FPT_EXCEEDED: { // FPT Exceeded
          SystemEvent  event1 = new com.welralin.anyware.storage.SmartEvent(disk, "smartFPTExceeded");
          event1.setSeverity(SystemEvent.WARNING);
          event1.postAsynchronously();
        }
        break;
      case DPTDefinitions.SmartEvent.DPT_SMART_FPT_EXCEEDED_TEST: { // FPT Exceeded - test
          SystemEvent  event1 = new com.welralin.anyware.storage.SmartEvent(disk, "smartFPTExceededTest");
          event1.setSeverity(SystemEvent.WARNING);
          event1.postAsynchronously();
        }
        break;
      case DPTDefinitions.SmartEvent.DPT_SMART_WARNING: { // SMART warning
          SystemEvent  event1 = new com.welralin.anyware.storage.SmartEvent(disk, "smartWarning");
          event1.setSeverity(SystemEvent.WARNING);
          event1.postAsynchronously();
        }
        break;
      case DPTDefinitions.SmartEvent.DPT_SMART_WARNING_TEMPERATURE: { // Temperature warning
          SystemEvent  event1 = new com.welralin.anyware.storage.SmartEvent(disk, "smartTempWarning");
          event1.setSeverity(SystemEvent.WARNING);
          event1.postAsynchronously();
        }
        break;
      case DPTDefinitions.SmartEvent.DPT_SMART_WARNING_DEGRADED: {
          SystemEvent  event1 = new com.welralin.anyware.storage.SmartEvent(disk, "smartDegraded");
          event1.setSeverity(SystemEvent.WARNING);
          event1.postAsynchronously();
        }
        break;
      case DPTDefinitions.SmartEvent.DPT_SMART_CONFIG_CHANGE: {
          SystemEvent  event1 = new com.welralin.anyware.storage.SmartEvent(disk, "smartConfigChange");
          event1.setSeverity(SystemEvent.WARNING);
          event1.postAsynchronously();
        }
        break;
      default: {
        }
        break;
    }
    sub.masterNode().unbindFromCurrentThread();
  }

  public String toString () { return "DPTApi"; }

  //--------------------------------------------------------------------------
  // method: updateDevice
  //--------------------------------------------------------------------------

  public void updateDevice(DevInfo  deviceInfo)
  {
    // Refreshes a mapped device from DevInfo: a fresh unit is built from the info and its state
    // copied onto the existing unit. A tag miss tries checkDeviceTagChange, and only a hard disk
    // found that way moves to the new tag; a device still not found is ignored. Disks then get
    // their spaces laid out again and their pool spare status synced with isHotSpare, as in
    // newDevice.
    DPTSubsystem sub = null;                // controller
    Device                  unit = null;              // unit to be updated
    Device                  existingUnit = null;      // unit in model
    this.trace(dptTraceSwitch, "DPTApi.updateDevice() entered...");

    // Locate the instance at this address it exists.
    sub = (DPTSubsystem)subsystemMap.get(new Long(deviceInfo.hbaTag));
    // if the subsystem is null, we exit
    if(sub == null) {
      this.trace(dptTraceSwitch, "DPTApi.updateDevice(): No Subsystem for {0}", deviceInfo);
      return;
    }
    sub.masterNode().bindToCurrentThread();

    unit = pm.constructDevice(deviceInfo);
    // The fresh disk starts initialized and RUNNING; then FAILED makes it OFFLINE, WARN makes it
    // DEGRADED, and UNINITIALED makes it not initialized.
    if (unit instanceof HardDiskUnit) {
      ((HardDiskUnit)unit).setInitialized(true);
      unit.setAvailability(LogicalElement.RUNNING);
      if (unit instanceof DPTHardDiskUnit) {
        switch (deviceInfo.devStatus) {
          case DPTDefinitions.DeviceState.PAPM_FAILED : {
              ((HardDiskUnit)unit).setAvailability(LogicalElement.OFFLINE);
            }
            break;
          case DPTDefinitions.DeviceState.PAPM_WARN : {
              ((HardDiskUnit)unit).setAvailability(LogicalElement.DEGRADED);
              ((HardDiskUnit)unit).setInitialized(true);
            }
            break;
          case DPTDefinitions.DeviceState.PAPM_UNINITIALED : {
              ((HardDiskUnit)unit).setInitialized(false);
            }
            break;
          default: {
              ((HardDiskUnit)unit).setInitialized(true);
            }
            break;
        }
        ((DPTHardDiskUnit)unit).setOsPartExists(deviceInfo.osPartExists);
      }
      ((DPTHardDiskUnit)unit).setTag(deviceInfo.tag);
      ((DPTHardDiskUnit)unit).setDevInfo(deviceInfo);
    }

    existingUnit = (Device)sub.getDeviceIdMap().getKey(new Long(deviceInfo.tag));
    if (existingUnit == null) {
      this.trace(dptTraceSwitch, "DPTApi.updateDevice() did not find existing unit");
      existingUnit = checkDeviceTagChange(deviceInfo, sub);
      // A non-disk unit found by attributes is used as it is, keeping its old tag and map entries.
      if (existingUnit != null) {
this.trace(dptTraceSwitch, "DPTApi.updateDevice() tag changed.");
        if (existingUnit instanceof DPTHardDiskUnit) {
          DPTHardDiskUnit u = (DPTHardDiskUnit) existingUnit;
          sub.getDeviceIdMap().remove(new Long(u.getTag()));
          sub.getDeviceDescriptorMap().remove(new Long(u.getTag()));
          u.setTag(deviceInfo.tag);
          u.setParentTag(deviceInfo.raidParentTag);
          sub.getDeviceDescriptorMap().put(new Long(u.getTag()), deviceInfo);
          sub.getDeviceIdMap().put(u, new Long(u.getTag()));
          this.trace(dptTraceSwitch, "DPTApi.updateDevice(): updated Tag ID for existing device.");
        }
      }
    }
    if (existingUnit == null) {
      this.trace(dptTraceSwitch, "DPTApi.updateDevice(): null existing unit");
      sub.masterNode().unbindFromCurrentThread();
      return;
    }
    // One transaction without operation events covers the state copy and the space and spare
    // changes.
    boolean ifNew = composeTransaction(existingUnit,null);
    // check that everything is valid
    if (unit instanceof DPTHardDiskUnit) {
this.trace(dptTraceSwitch, "DPTApi.updateDevice() Found existing unit.");
      ((DPTHardDiskUnit)unit).copyStateTo((DPTHardDiskUnit)existingUnit);
      DPTPhysicalDiskDrive existingPhyFacet = (DPTPhysicalDiskDrive) existingUnit.getPhysicalFacet();
      DPTPhysicalDiskDrive newPhyFacet = (DPTPhysicalDiskDrive) unit.getPhysicalFacet();
      newPhyFacet.copyStateTo(existingPhyFacet);

      StorageSpace topSpace = ((DPTHardDiskUnit)existingUnit).getSpace();
      // An array member is split only while its top space has no subspaces, so repeated updates do
      // not add a second pair; a zero remainder leaves it whole.
      if (deviceInfo.isArray) {
        if (topSpace != null &&  topSpace.getSubspaces().isEmpty()) {
          this.trace(dptTraceSwitch, "Device {0} used in Array. Used size is {1}  ",unit, new Integer(deviceInfo.stripeSize * deviceInfo.numStripes));
          this.trace(dptTraceSwitch, "Stripe size is {0}, number of stripes is {1}",
                  new Integer(deviceInfo.stripeSize), new Integer(deviceInfo.numStripes));
          long usedSpace = (long)deviceInfo.numStripes * (long)deviceInfo.stripeSize * 512;
          long remainder = topSpace.getBlockSize() * topSpace.getNumberOfBlocks() - usedSpace;
          if (remainder != 0) {
            newLogicalSpace(((DPTHardDiskUnit)existingUnit).getSpace(), 0, usedSpace, true);
            newLogicalSpace(((DPTHardDiskUnit)existingUnit).getSpace(), usedSpace, remainder , false);
          }
        }
      }
      else {
        ((DPTHardDiskUnit)existingUnit).purgeSpaces();
        // A non-array disk loses its spaces and, unless it is a hot spare, gets a new default
        // volume set.
        if (! deviceInfo.isHotSpare) {
          newDefaultVolumeSet(deviceInfo, topSpace);
        }
      }
      // Pool membership follows isHotSpare both ways: a hot spare outside the pool is assigned
      // with its parent tag, and a disk no longer a hot spare but still in the pool is removed.
      if (deviceInfo.isHotSpare) {
        if (!((DPTHardDiskUnit)existingUnit).isPoolSpare()) {
          IdentitySet spares = new IdentitySet();
          spares.add(existingUnit);
          ((DPTHardDiskUnit)existingUnit).setParentTag(deviceInfo.raidParentTag);
          sub.pmAssignPoolSpare( spares);
        }
      }
      else if ( ((DPTHardDiskUnit)existingUnit).isPoolSpare() ){
        this.trace(dptTraceSwitch,(new StringBuffer( "Removing pool spare " ).append(existingUnit)).toString());
        IdentitySet spares = new IdentitySet();
        spares.add(existingUnit);
        sub.pmRemovePoolSpare(spares);
      }
    }
    else {
      existingUnit.copyStateFrom(unit);
      PhysicalDevice existingPhyFacet = (PhysicalDevice)  existingUnit.getPhysicalFacet();
      existingPhyFacet.copyStateFrom( unit.getPhysicalFacet());
    }
    endTransaction(existingUnit, null, ifNew);
    sub.masterNode().unbindFromCurrentThread();
  }

  //--------------------------------------------------------------------------
  // method: updateDeviceStatus
  //--------------------------------------------------------------------------

  public void updateDeviceStatus(DPTSubsystem sub, DPTHardDiskUnit  unit, DevInfo deviceInfo)
  {
    // Sets a disk's availability from devStatus: FAILED gives OFFLINE, WARN gives DEGRADED, and
    // anything else RUNNING. Only when that changed is the disk's container rebuilt. The container
    // is the superelement of the subspace starting at block 0 or, for an unsplit disk, of the top
    // space; its tag is looked up, the logical tree reacquired, and newContainer run with fresh
    // info. A disk with no space or no container stops there.
    int  availability = LogicalElement.RUNNING;
    DPTContainer               container = null;

    switch(deviceInfo.devStatus) {
      case DPTDefinitions.DeviceState.PAPM_FAILED : {
          availability = LogicalElement.OFFLINE;
        }
        break;
      case DPTDefinitions.DeviceState.PAPM_WARN : {
          availability = LogicalElement.DEGRADED;
        }
        break;
    }
    if (availability != unit.getAvailability()) {
      unit.setAvailability(availability);
      this.trace(dptTraceSwitch,(new StringBuffer("Updating status of the device").append(deviceInfo.name)).toString());
      StorageSpace space = unit.getSpace();
      if (space == null) return;
      IdentitySet subSpaces = space.getSubspaces();
      if (subSpaces == null) return;
      if (!subSpaces.isEmpty()) {
        Iterator  spIt = subSpaces.iterator();
        if (spIt == null) return;
        while (spIt.hasNext()) {
          space = (StorageSpace) spIt.next();
          // Only the block-0 subspace ties a split disk to its container, so the loop stops at the
          // first one found.
          if (space != null && space.getStartBlock() == 0 && space.getSuperelement() != null) {
            container = (DPTContainer) space.getSuperelement();
            Integer  arrayTag = (Integer)sub.getContainerToContainerIdMap().get(container);
            if (arrayTag != null) {
              e.acquireLogicalTreeInfo();
              DevInfo containerInfo = e.getDeviceInfo(arrayTag);
              newContainer(containerInfo);
            }
            break;
          }
        }
      }
      else if (space.getSuperelement() != null) {
        container = (DPTContainer) space.getSuperelement();
        Integer  arrayTag = (Integer)sub.getContainerToContainerIdMap().get(container);
        if (arrayTag != null) {
          e.acquireLogicalTreeInfo();
          DevInfo containerInfo = e.getDeviceInfo(arrayTag);
          if (containerInfo != null ) newContainer(containerInfo);
        }
      }
    }
  }

  /**
   * Reconciles a subsystem's maps with the engine after a rescan, using the Enjin of the plug-in's
   * registered DPTApi and doing nothing without one. Containers the engine no longer validates are
   * deleted after their disks get default arrays, and valid ones are marked in use. Enclosures and
   * disks are marked by whether device info still exists for their tag; a vanished disk loses its
   * default array and a returning one gets it back.
   */
  public void updateDueToRescan(DPTSubsystem subsystem) {
    DevInfo  devInfo = null;

    DPTApi api = DPTPlugin.getDPTApi();
    if(api == null) {
       return ;
    }
    if (api.e == null) {
      return;
    }

    // Clean up the containers
    DPTHashtable  containerMap = subsystem.getContainerToContainerIdMap();
    if(containerMap != null) {
      // The loop runs over a clone, so changes made to the live map while containers are deleted
      // do not disturb the iteration.
      DPTHashtable containerClone = (DPTHashtable)containerMap.clone();
      Set keys = containerClone.keySet();
      if (keys != null) {
        Iterator keyIter = keys.iterator();
        DPTContainer curTainer = null;
        while(keyIter.hasNext()){
          Object curDevice = keyIter.next();
          if (curDevice != null) {
            if (curDevice instanceof DPTContainer) {
              curTainer = (DPTContainer) curDevice;
              int tagId = (int)curTainer.getContainerNumber();
              boolean valid = api.e.validateContainer(tagId);
              if (!valid) {
                IdentitySet disks = curTainer.getDisks ();
                Iterator  enclosureDisks = disks.stableIterator();
                while (enclosureDisks.hasNext()) {
                  DPTHardDiskUnit dptDisk =  (DPTHardDiskUnit) enclosureDisks.next();
                  dptDisk.createDefaultArray(subsystem);
                }
                curTainer.setInUse(false);
                curTainer.pmDelete(false);
              }
              else {
                curTainer.setInUse(true);
              }
            }
          }
        }
      }
    }

    // Clean up the enclosures
    DPTHashtable enclosureMap = subsystem.getEnclosureToEnclosureIdMap();
    if(enclosureMap != null) {
      Set keys = enclosureMap.keySet();
      if (keys != null) {
        Iterator keyIter = keys.iterator();
        DPTEnclosureSubsystem enclosure = null;
        while(keyIter.hasNext()){
          Object curDevice = keyIter.next();
          if (curDevice != null) {
            if (curDevice instanceof DPTEnclosureSubsystem) {
              enclosure = (DPTEnclosureSubsystem) curDevice;
              int tagId = enclosure.getEnclosureId();
              devInfo = api.e.getDeviceInfo(new Integer(tagId));
              if(devInfo == null) {
                enclosure.setInUse(false);

              }
              else {
                enclosure.setInUse(true);
              }
            }
          }
        }
      }
    }
    // Clean up the non-enclosure devices
    DPTHashtable deviceMap = subsystem.getDeviceIdMap();
    if(deviceMap != null) {
      Set keys = deviceMap.keySet();
      if (keys != null) {
        Iterator keyIter = keys.iterator();
        DPTHardDiskUnit unit = null;
        while(keyIter.hasNext()){
          Object curDevice = keyIter.next();
          if (curDevice != null ) {
            if (curDevice instanceof DPTHardDiskUnit) {
              unit  = (DPTHardDiskUnit) curDevice;
              int tagId = unit.getTag();
              devInfo = api.e.getDeviceInfo(new Integer(tagId));
              if(devInfo == null) {
                unit.deleteDefaultArray();
                unit.setInUse(false);
              }
              else if (!unit.isInUse()) {
                // A disk that has info but is not in use gets a default array; its in-use flag is
                // not set here.
                unit.createDefaultArray(subsystem);
              }
            }
          }
        }
      }
    }
  }


  /**
   * Copies snapshot settings onto a container's snapshot connection. longParams holds the HBA tag,
   * container tag, chunk size, snapshot type and percent full. When the container has no snapshot
   * the settings are not read and nothing changes.
   */
  public void updateSnapshotInfo(String [] stringParams,long [] longParams)
  {
   // get the HBA tag
    int i = 0;
    DPTSubsystem sub = (DPTSubsystem) subsystemMap.get(new Long(longParams[i++]));
    if (sub == null) {
      return ;
    }
    Integer containerHandle = new Integer ((int) longParams[i++]);
    DPTContainer dptContainer = (DPTContainer) sub.getContainerToContainerIdMap().getKey( containerHandle);
    sub.masterNode().bindToCurrentThread();

    DPTSnapshotConnection snapshot = (DPTSnapshotConnection) dptContainer.getSnapshot() ;
    if( snapshot != null) {
      snapshot.setChunkSize( (int) longParams[i++]);
      snapshot.setSnapshotType( (int) longParams[i++]);
      snapshot.setPercentFull( (int) longParams[i++]);
    }
    sub.masterNode().unbindFromCurrentThread();
  }

  /**
   * Updates a task from TaskInfo, unless task.coordinator is set, in which case it returns at
   * once. Completion is detected when blocksDone equals totalBlocks; task types 2 and 3 then also
   * request a poll event of type 8, and the task is removed from the Enjin. The percent is set
   * directly, the priority only through a transaction, and a changed status goes to
   * updateTaskStatus.
   */
  public synchronized void updateTask( DPTTask task, TaskInfo  taskInfo, DPTSubsystem sub) {
       long taskId = 0;
       long taskState = 0, totalBlocks, blocksDone;
       long taskProgress=0;
       String status;
       int priority =0;


       if(task.coordinator != null) return;

       totalBlocks = taskInfo.totalBlocks;
       blocksDone = taskInfo.blocksDone;
       // Completed gives state 2, no blocks done gives 1, and anything else 0; for example 1000 of
       // 1000 gives state 2 and 100 percent. With both counts 0 the task counts as completed and
       // its percent is 0, since 0 * 100 / 0 is NaN in float.
       if (totalBlocks == blocksDone) {
         // completed
         taskState = 2;
         if (taskInfo.taskType == 2
            || taskInfo.taskType == 3) {
            newPollEvent(taskInfo.hbaTag, 8, taskInfo.tag);
         }
         e.removeTask(new Integer(taskInfo.tag));
       }
       else if (blocksDone == 0) {
         taskState = 1;
       }
       else {
         taskState = 0;
       }
       float progress=blocksDone;
       progress=(progress*100)/totalBlocks;
       taskProgress =(int)progress;
       sub.masterNode().bindToCurrentThread();
       if (task.getPercentComplete()!= taskProgress) {
         task.setPercentComplete((int)taskProgress);
       }
       // priority stays 0 here, so this transaction runs only when the task holds a nonzero
       // priority, which it then resets to 0.
       if (task.getPriority() != priority) {
         boolean ifNew = composeTransaction(task,null);
         task.disableResourceCommits();
         task.setPriority( priority);
         endTransaction(task,null,ifNew);
       }
       // The state becomes a status string only for comparison with the task's current status;
       // updateTaskStatus sets the status itself.
       switch((int)taskState) {
         case DPTDefinitions.TaskState.DPT_TS_RUNNING: {
             status = "running";
           }
           break;
         case DPTDefinitions.TaskState.DPT_TS_SUSPENDED: {
             status = "suspended";
           }
           break;
         case DPTDefinitions.TaskState.DPT_TS_FINISHED: {
             status = "completed";
           }
           break;
         case DPTDefinitions.TaskState.DPT_TS_FAILURE: {
             status = "terminated";
           }
           break;
         case DPTDefinitions.TaskState.DPT_TS_TERMINATED: {
             status = "failed";
           }
           break;
         case DPTDefinitions.TaskState.DPT_TS_PENDING: {
             status = "paused";
           }
           break;
         default: {
           status = "running";
           }
           break;
       }

       if (!task.getStatus().equals(status)) { updateTaskStatus(taskState, taskId, task, sub); }

       sub.masterNode().unbindFromCurrentThread();
  }

  /**
   * Applies a state change to a task inside a transaction without operation events. State 1 sets
   * suspended, and state 0 sets running only when the task was suspended. The finished, failure
   * and terminated states call the matching api method on the task. For a container owner they
   * also reacquire the logical tree and request a poll event of type 3 for its tag, and then they
   * clear the owner.
   */
  void  updateTaskStatus( long taskState,  long taskId,
                          DPTTask task,  DPTSubsystem  sub) {
     boolean ifNew = composeTransaction(task, null);
     if ((int)taskState == 1) {
       task.setStatus("suspended");
     }
     else if ((int)taskState == 0
       && task.getStatus().equals("suspended")) {
       task.setStatus("running");
     }
     if ((int)taskState == DPTDefinitions.TaskState.DPT_TS_FINISHED
       || (int)taskState == DPTDefinitions.TaskState.DPT_TS_TERMINATED
       || (int)taskState == DPTDefinitions.TaskState.DPT_TS_FAILURE) {
         switch((int)taskState) {
           case DPTDefinitions.TaskState.DPT_TS_FINISHED: {
               task.apiComplete();
             }
             break;
           case DPTDefinitions.TaskState.DPT_TS_FAILURE: {
               task.apiFail();
             }
             break;
           case DPTDefinitions.TaskState.DPT_TS_TERMINATED: {
               task.apiTerminate();
             }
             break;
         }
         LogicalElement element = task.getOwner();
         if (element != null && element instanceof DPTContainer) {
           e.acquireLogicalTreeInfo();
           int arrayTag = ((Integer)sub.getContainerToContainerIdMap().get(element)).intValue();
           newPollEvent(sub.getHandle(),3, arrayTag);
         }
              task.setOwner(null);
     }
     endTransaction(task,null,ifNew);
  }
}
