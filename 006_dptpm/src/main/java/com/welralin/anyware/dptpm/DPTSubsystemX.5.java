package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.dptpm.enjin.BusInfo;
import com.welralin.anyware.dptpm.enjin.Enjin;
import com.welralin.anyware.dptpm.enjin.HbaInfo;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerParameters;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Collection;

// Accessors and operations that either forward to a remote coordinator or fall back to the
// superclass state.
public class DPTSubsystemX extends com.welralin.anyware.dptpm.DPTSubsystem {

	/**
	 * Each id passed to getClientMessenger tells the receiving side which operation a request
	 * stands for, so the values must stay distinct. The ids are consecutive and follow the
	 * alphabetical order of the methods below.
	 */
	private static final int MG_getEnclosureToEnclosureIdMap = 158;
	private static final int MG_getHBAIOStats = 159;
	private static final int MG_getIface = 160;
	private static final int MG_getIoAddress = 161;
	private static final int MG_getIrqNum = 162;
	private static final int MG_getMaximumDisks = 163;
	private static final int MG_getMemBank = 164;
	private static final int MG_getMinimumContainerSize = 165;
	private static final int MG_getMinimumDisks = 166;
	private static final int MG_getMinimumExtensionSize = 167;
	private static final int MG_getModuleList = 168;
	private static final int MG_getMonitorRev = 169;
	private static final int MG_getPm = 170;
	private static final int MG_getProgramMemorySizeInBytes = 171;
	private static final int MG_getRAID5CreationMethodTypeString = 172;
	private static final int MG_getSerialNumber = 173;
	private static final int MG_getSubsystemTaskSpeed = 174;
	private static final int MG_getSupportedFileSystemTypes = 175;
	private static final int MG_getSupportedRAID5CreationMethods = 176;
	private static final int MG_getSupportedRaidTypes = 177;
	private static final int MG_getSupportedStripeSizes = 178;
	private static final int MG_getTaskIdToTaskMap = 179;
	private static final int MG_getTemperature = 180;
	private static final int MG_initializeInterfaces = 181;
	private static final int MG_isAlarmEnabled = 182;
	private static final int MG_isAlarmOn = 183;
	private static final int MG_isAutoFailoverEnable = 184;
	private static final int MG_isBusMaster = 185;
	private static final int MG_isConsistencyCheck = 186;
	private static final int MG_isCreateRaid5ByClearSupported = 187;
	private static final int MG_isCreateRaid5ByVerifySupported = 188;
	private static final int MG_isCreateRaid5MethodSupported = 189;
	private static final int MG_isEccMemory = 190;
	private static final int MG_isForcedWriteThruCacheEnabled = 191;
	private static final int MG_isIrqLevel = 192;
	private static final int MG_isReadCacheSettingSupported = 193;
	private static final int MG_isWriteCacheSettingSupported = 194;
	private static final int MG_isWriteCacheSupport = 195;
	private static final int MG_pmAssignPoolSpare = 196;
	private static final int MG_pmRemovePoolSpare = 197;
	private static final int MG_populateArrays = 198;
	private static final int MG_populateDeviceInterface = 199;
	private static final int MG_reconfigureContainer = 200;

  /**
   * Each accessor below has the same shape. When the coordination bit is set, it sends a request
   * and decodes the reply. Otherwise it answers from the superclass, either by calling the
   * superclass method or by reading a superclass field directly.
   */
  public DPTHashtable getEnclosureToEnclosureIdMap() {
    // Only bit 4 of coordinationState sends this call remotely. For example, a state of 8 gives 8
    // & 4 = 0, so the local superclass answers.
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getEnclosureToEnclosureIdMap);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      // The reply is decoded before free is called, so the value is already held in a local
      // variable when the messenger is released.
      cliMsg.free();
      // A decoded null passes through the cast and is returned as null. A decoded object of
      // another type throws ClassCastException here, after free has already run.
      return (DPTHashtable) myReturn;
    } else {  // soloNodeMode.
      return super.getEnclosureToEnclosureIdMap();
    }
  }

  /**
   * This method tests the mask 0xc, so it goes remote when either bit 4 or bit 8 is set. A state
   * of 8 gives 8 & 0xc = 8, which is nonzero and goes remote, while most other accessors stay
   * local at that state.
   */
  public HBA_IOStats getHBAIOStats() {
    if((coordinationState & 0xc) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getHBAIOStats);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (HBA_IOStats) myReturn;
    } else {  // soloNodeMode.
      return super.getHBAIOStats();
    }
  }

  public String getIface() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getIface);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (String) myReturn;
    } else {  // soloNodeMode.
      // Returns the superclass field as it is, without calling any superclass getter that might
      // compute it.
      return super.iface;
    }
  }

  public int getIoAddress() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getIoAddress);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      int myReturn = returnValue.decodeInteger();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.ioAddress;
    }
  }

  /**
   * The reply is decoded as a single byte, so the remote side has to encode a byte as well for the
   * stream to stay aligned.
   */
  public byte getIrqNum() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getIrqNum);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      byte myReturn = returnValue.decodeByte();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.irqNum;
    }
  }

  /**
   * The argument is written into the messenger before sendRequest. Arguments must be encoded in
   * the order the receiving side decodes them.
   */
  public int getMaximumDisks(int stripeSize) {
    if((coordinationState & 4) != 0) {
      // The ClientMessenger is cast to TransportOutputStream so that arguments can be written into
      // the same object that then sends the request.
      ClientMessenger cliMsg = getClientMessenger(MG_getMaximumDisks);
      ((TransportOutputStream) cliMsg).encodeInteger(stripeSize);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      int myReturn = returnValue.decodeInteger();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.getMaximumDisks(stripeSize);
    }
  }

  /**
   * In local mode, the caller gets the superclass's own array rather than a copy, so writing into
   * it changes the subsystem's state.
   */
  public short[] getMemBank() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getMemBank);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (short[]) myReturn;
    } else {  // soloNodeMode.
      return super.memBank;
    }
  }

  public long getMinimumContainerSize() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getMinimumContainerSize);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      long myReturn = returnValue.decodeLong();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.getMinimumContainerSize();
    }
  }

  /**
   * Only raidType travels with the request. The minimum is computed on whichever side handles the
   * call.
   */
  public int getMinimumDisks(int raidType) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getMinimumDisks);
      ((TransportOutputStream) cliMsg).encodeInteger(raidType);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      int myReturn = returnValue.decodeInteger();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.getMinimumDisks(raidType);
    }
  }

  public long getMinimumExtensionSize() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getMinimumExtensionSize);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      long myReturn = returnValue.decodeLong();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.getMinimumExtensionSize();
    }
  }

  public short getModuleList() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getModuleList);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      short myReturn = returnValue.decodeShort();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.moduleList;
    }
  }

  public String getMonitorRev() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getMonitorRev);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (String) myReturn;
    } else {  // soloNodeMode.
      return super.monitorRev;
    }
  }

  /**
   * The plugin comes back through decodeObject in remote mode, but is read from the superclass
   * field in local mode.
   */
  public DPTPlugin getPm() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getPm);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (DPTPlugin) myReturn;
    } else {  // soloNodeMode.
      return super.pm;
    }
  }

  public long getProgramMemorySizeInBytes() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getProgramMemorySizeInBytes);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      long myReturn = returnValue.decodeLong();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.programMemorySizeInBytes;
    }
  }

  /**
   * Passes the int type to the remote side and returns whatever string it decodes, which may be
   * null.
   */
  public String getRAID5CreationMethodTypeString(int type) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getRAID5CreationMethodTypeString);
      ((TransportOutputStream) cliMsg).encodeInteger(type);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (String) myReturn;
    } else {  // soloNodeMode.
      return super.getRAID5CreationMethodTypeString(type);
    }
  }

  public String getSerialNumber() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSerialNumber);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (String) myReturn;
    } else {  // soloNodeMode.
      return super.serialNumber;
    }
  }

  public int getSubsystemTaskSpeed() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSubsystemTaskSpeed);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      int myReturn = returnValue.decodeInteger();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.subsystemTaskSpeed;
    }
  }

  /**
   * In remote mode the array is whatever decodeObject produced. In local mode it is whatever the
   * superclass method returns.
   */
  public int[] getSupportedFileSystemTypes() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSupportedFileSystemTypes);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (int[]) myReturn;
    } else {  // soloNodeMode.
      return super.getSupportedFileSystemTypes();
    }
  }

  public Object[][] getSupportedRAID5CreationMethods() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSupportedRAID5CreationMethods);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (Object[][]) myReturn;
    } else {  // soloNodeMode.
      return super.getSupportedRAID5CreationMethods();
    }
  }

  public int[] getSupportedRaidTypes() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSupportedRaidTypes);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (int[]) myReturn;
    } else {  // soloNodeMode.
      return super.getSupportedRaidTypes();
    }
  }

  public int[] getSupportedStripeSizes() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSupportedStripeSizes);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (int[]) myReturn;
    } else {  // soloNodeMode.
      return super.getSupportedStripeSizes();
    }
  }

  public DPTHashtable getTaskIdToTaskMap() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getTaskIdToTaskMap);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (DPTHashtable) myReturn;
    } else {  // soloNodeMode.
      return super.getTaskIdToTaskMap();
    }
  }

  public long getTemperature() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getTemperature);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      long myReturn = returnValue.decodeLong();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.getTemperature();
    }
  }

  /**
   * hba and enjin are encoded as references and isScsi as a boolean, in that order. The receiver
   * has to decode them in the same order.
   */
  public void initializeInterfaces(HbaInfo hba, Enjin enjin, boolean isScsi) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_initializeInterfaces);
      ((TransportOutputStream) cliMsg).encodeReference(hba);
      ((TransportOutputStream) cliMsg).encodeReference(enjin);
      ((TransportOutputStream) cliMsg).encodeBoolean(isScsi);
      // No reply is decoded. The call is made only for its effect on the receiving side.
      cliMsg.sendRequest();
      cliMsg.free();
    } else {  // soloNodeMode.
      super.initializeInterfaces(hba, enjin, isScsi);
    }
  }

  /**
   * The accessors from here to isWriteCacheSupport that read a superclass field in local mode
   * return that field's current value directly.
   */
  public boolean isAlarmEnabled() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isAlarmEnabled);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.alarmEnabled;
    }
  }

  public boolean isAlarmOn() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isAlarmOn);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.alarmOn;
    }
  }

  public boolean isAutoFailoverEnable() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isAutoFailoverEnable);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.autoFailoverEnable;
    }
  }

  public boolean isBusMaster() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isBusMaster);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.busMaster;
    }
  }

  public boolean isConsistencyCheck() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isConsistencyCheck);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.consistencyCheck;
    }
  }

  public boolean isCreateRaid5ByClearSupported() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isCreateRaid5ByClearSupported);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isCreateRaid5ByClearSupported();
    }
  }

  public boolean isCreateRaid5ByVerifySupported() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isCreateRaid5ByVerifySupported);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isCreateRaid5ByVerifySupported();
    }
  }

  public boolean isCreateRaid5MethodSupported(int type) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isCreateRaid5MethodSupported);
      ((TransportOutputStream) cliMsg).encodeInteger(type);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isCreateRaid5MethodSupported(type);
    }
  }

  public boolean isEccMemory() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isEccMemory);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.eccMemory;
    }
  }

  /**
   * Like getHBAIOStats and reconfigureContainer, this uses mask 0xc, so bit 8 alone is enough to
   * send it remotely.
   */
  public boolean isForcedWriteThruCacheEnabled() {
    if((coordinationState & 0xc) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isForcedWriteThruCacheEnabled);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isForcedWriteThruCacheEnabled();
    }
  }

  public boolean isIrqLevel() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isIrqLevel);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.irqLevel;
    }
  }

  public boolean isReadCacheSettingSupported() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isReadCacheSettingSupported);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isReadCacheSettingSupported();
    }
  }

  public boolean isWriteCacheSettingSupported() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isWriteCacheSettingSupported);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isWriteCacheSettingSupported();
    }
  }

  public boolean isWriteCacheSupport() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isWriteCacheSupport);
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      boolean myReturn = returnValue.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.writeCacheSupport;
    }
  }

  /**
   * The whole IdentitySet is encoded as a collection. The receiving side decides how to treat
   * empty or duplicate ids.
   */
  public void pmAssignPoolSpare(IdentitySet spareIds) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_pmAssignPoolSpare);
      ((TransportOutputStream) cliMsg).encodeCollection(spareIds);
      cliMsg.sendRequest();
      cliMsg.free();
    } else {  // soloNodeMode.
      super.pmAssignPoolSpare(spareIds);
    }
  }

  /**
   * This mirrors pmAssignPoolSpare: the same encoding is used with a different message id, and the
   * reply is ignored.
   */
  public void pmRemovePoolSpare(IdentitySet spareIds) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_pmRemovePoolSpare);
      ((TransportOutputStream) cliMsg).encodeCollection(spareIds);
      cliMsg.sendRequest();
      cliMsg.free();
    } else {  // soloNodeMode.
      super.pmRemovePoolSpare(spareIds);
    }
  }

  /**
   * The Enjin goes as a reference and hbaId as an int, in that order.
   */
  public void populateArrays(Enjin enjin, int hbaId) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_populateArrays);
      ((TransportOutputStream) cliMsg).encodeReference(enjin);
      ((TransportOutputStream) cliMsg).encodeInteger(hbaId);
      cliMsg.sendRequest();
      cliMsg.free();
    } else {  // soloNodeMode.
      super.populateArrays(enjin, hbaId);
    }
  }

  /**
   * The three arguments are encoded as enjin, bus, hbaId. This order must match the decoding for
   * MG_populateDeviceInterface.
   */
  public void populateDeviceInterface(Enjin enjin, BusInfo bus, int hbaId) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_populateDeviceInterface);
      ((TransportOutputStream) cliMsg).encodeReference(enjin);
      ((TransportOutputStream) cliMsg).encodeReference(bus);
      ((TransportOutputStream) cliMsg).encodeInteger(hbaId);
      cliMsg.sendRequest();
      cliMsg.free();
    } else {  // soloNodeMode.
      super.populateDeviceInterface(enjin, bus, hbaId);
    }
  }

  /**
   * This is the only method here with eight encoded arguments, and each uses its own encoder. The
   * container goes as a coordinated object, diskIds as a collection, componentList and properties
   * as references, rebuildParams as an array, and the numbers as int or long. Changing any encoder
   * or the order breaks the decoding on the receiving side.
   */
  public Status reconfigureContainer(Container containerToReconfigure, int raidType, long newContainerSize, Sequence diskIds, Collection componentList, long stripeSize, ContainerParameters properties, Object[] rebuildParams) {
    // The mask 0xc makes a state of 4, 8 or 12 send the reconfiguration remotely. Only states with
    // neither bit set reconfigure locally.
    if((coordinationState & 0xc) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_reconfigureContainer);
      ((TransportOutputStream) cliMsg).encodeCoordinatedObject(containerToReconfigure);
      ((TransportOutputStream) cliMsg).encodeInteger(raidType);
      ((TransportOutputStream) cliMsg).encodeLong(newContainerSize);
      ((TransportOutputStream) cliMsg).encodeCollection(diskIds);
      ((TransportOutputStream) cliMsg).encodeReference(componentList);
      ((TransportOutputStream) cliMsg).encodeLong(stripeSize);
      ((TransportOutputStream) cliMsg).encodeReference(properties);
      ((TransportOutputStream) cliMsg).encodeArray(rebuildParams);
      // The Status result is decoded from the reply before the messenger is freed, the same order
      // the getters use.
      TransportInputStream returnValue = (TransportInputStream) cliMsg.sendRequest();
      Object myReturn = returnValue.decodeObject();
      cliMsg.free();
      return (Status) myReturn;
    } else {  // soloNodeMode.
      // In local mode, all eight arguments reach the superclass unchanged.
      return super.reconfigureContainer(containerToReconfigure, raidType, newContainerSize, diskIds, componentList, stripeSize, properties, rebuildParams);
    }
  }

}
