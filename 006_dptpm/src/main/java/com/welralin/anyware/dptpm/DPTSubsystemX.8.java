package com.welralin.anyware.dptpm;
import com.solvino.coordinator.CoordinatedObject;

/**
 * Subsystem subclass with two jobs. copyFrom moves the state of another DPTSubsystemX into this
 * one field by field. getExportDescriptors lists the methods it exposes, by name and parameter
 * signature.
 */
public class DPTSubsystemX extends DPTSubsystem
{
   /**
    * Copies every field of the given subsystem into this one.
    */
   public void copyFrom(CoordinatedObject _src)
   {
      // The source must be a DPTSubsystemX. Any other CoordinatedObject throws ClassCastException
      // here, and a null source throws NullPointerException. Both happen before the first
      // assignment, so a failed call leaves this object unchanged.
      name = ((DPTSubsystemX)_src).name;
      description = ((DPTSubsystemX)_src).description;
      caption = ((DPTSubsystemX)_src).caption;
      installed = ((DPTSubsystemX)_src).installed;
      superelement = ((DPTSubsystemX)_src).superelement;
      // Primitive fields are copied by value, but a field of object type only gets the source's
      // reference. From here on, both subsystems hold the same instance for such a field, so a
      // change made through one shows through the other.
      subelements = ((DPTSubsystemX)_src).subelements;
      primaryFacet = ((DPTSubsystemX)_src).primaryFacet;
      subfacets = ((DPTSubsystemX)_src).subfacets;
      availability = ((DPTSubsystemX)_src).availability;
      inUse = ((DPTSubsystemX)_src).inUse;
      tasks = ((DPTSubsystemX)_src).tasks;
      connection = ((DPTSubsystemX)_src).connection;
      deviceSlot = ((DPTSubsystemX)_src).deviceSlot;
      deviceInterfaces = ((DPTSubsystemX)_src).deviceInterfaces;
      subSystemId = ((DPTSubsystemX)_src).subSystemId;
      accessMode = ((DPTSubsystemX)_src).accessMode;
      partitionsPerDisk = ((DPTSubsystemX)_src).partitionsPerDisk;
      forceFileSystemVerifyMode = ((DPTSubsystemX)_src).forceFileSystemVerifyMode;
      devicesPerBus = ((DPTSubsystemX)_src).devicesPerBus;
      maxDevicesPerBus = ((DPTSubsystemX)_src).maxDevicesPerBus;
      numberOfBuses = ((DPTSubsystemX)_src).numberOfBuses;
      softwareRev = ((DPTSubsystemX)_src).softwareRev;
      biosRev = ((DPTSubsystemX)_src).biosRev;
      hardwareRev = ((DPTSubsystemX)_src).hardwareRev;
      type = ((DPTSubsystemX)_src).type;
      // The progress flags are overwritten too, like every other field. After the copy, this
      // object reports whatever pause, resume, rescan or reconfiguration activity the source was
      // in, whatever its own state was.
      paused = ((DPTSubsystemX)_src).paused;
      resumeInProgress = ((DPTSubsystemX)_src).resumeInProgress;
      rescanInProgress = ((DPTSubsystemX)_src).rescanInProgress;
      platformForBattery = ((DPTSubsystemX)_src).platformForBattery;
      nvram = ((DPTSubsystemX)_src).nvram;
      defaultStripeSize = ((DPTSubsystemX)_src).defaultStripeSize;
      maxAccessibleContainers = ((DPTSubsystemX)_src).maxAccessibleContainers;
      maxContainerNumber = ((DPTSubsystemX)_src).maxContainerNumber;
      chunkSizeGranularityInBytes = ((DPTSubsystemX)_src).chunkSizeGranularityInBytes;
      minChunkSizeInBytes = ((DPTSubsystemX)_src).minChunkSizeInBytes;
      maxChunkSizeInBytes = ((DPTSubsystemX)_src).maxChunkSizeInBytes;
      spaceAlignmentInBytes = ((DPTSubsystemX)_src).spaceAlignmentInBytes;
      maintenanceMode = ((DPTSubsystemX)_src).maintenanceMode;
      assignedSpareSupport = ((DPTSubsystemX)_src).assignedSpareSupport;
      poolSpareSupport = ((DPTSubsystemX)_src).poolSpareSupport;
      reconfigureCapable = ((DPTSubsystemX)_src).reconfigureCapable;
      OCECapable = ((DPTSubsystemX)_src).OCECapable;
      filesystemCapable = ((DPTSubsystemX)_src).filesystemCapable;
      customSizeCapable = ((DPTSubsystemX)_src).customSizeCapable;
      snapshotBackupSupport = ((DPTSubsystemX)_src).snapshotBackupSupport;
      arraySpareCapable = ((DPTSubsystemX)_src).arraySpareCapable;
      reconfigurationInProgress = ((DPTSubsystemX)_src).reconfigurationInProgress;
      reconfigStripeSizeChangeable = ((DPTSubsystemX)_src).reconfigStripeSizeChangeable;
      minFileSystemSizeInBytes = ((DPTSubsystemX)_src).minFileSystemSizeInBytes;
      totalUsedSpace = ((DPTSubsystemX)_src).totalUsedSpace;
      totalFreeSpace = ((DPTSubsystemX)_src).totalFreeSpace;
      minimumArraySizeInBytes = ((DPTSubsystemX)_src).minimumArraySizeInBytes;
      virtualDisks = ((DPTSubsystemX)_src).virtualDisks;
      spareConnections = ((DPTSubsystemX)_src).spareConnections;
      pm = ((DPTSubsystemX)_src).pm;
      driverRev = ((DPTSubsystemX)_src).driverRev;
      monitorRev = ((DPTSubsystemX)_src).monitorRev;
      programMemorySizeInBytes = ((DPTSubsystemX)_src).programMemorySizeInBytes;
      serialNumber = ((DPTSubsystemX)_src).serialNumber;
      maxElementsPerContainer = ((DPTSubsystemX)_src).maxElementsPerContainer;
      maxElementsPerVolumeSet = ((DPTSubsystemX)_src).maxElementsPerVolumeSet;
      maxElementsPerStripeSet = ((DPTSubsystemX)_src).maxElementsPerStripeSet;
      maxElementsPerRaid5Set = ((DPTSubsystemX)_src).maxElementsPerRaid5Set;
      maxFailoverPartitions = ((DPTSubsystemX)_src).maxFailoverPartitions;
      maxGlobalFailoverPartitions = ((DPTSubsystemX)_src).maxGlobalFailoverPartitions;
      autoFailoverEnable = ((DPTSubsystemX)_src).autoFailoverEnable;
      writeCacheSupport = ((DPTSubsystemX)_src).writeCacheSupport;
      consistencyCheck = ((DPTSubsystemX)_src).consistencyCheck;
      consistencyErrors = ((DPTSubsystemX)_src).consistencyErrors;
      consistencyRepairedErrors = ((DPTSubsystemX)_src).consistencyRepairedErrors;
      moduleList = ((DPTSubsystemX)_src).moduleList;
      memBank = ((DPTSubsystemX)_src).memBank;
      temperature = ((DPTSubsystemX)_src).temperature;
      ioAddress = ((DPTSubsystemX)_src).ioAddress;
      irqNum = ((DPTSubsystemX)_src).irqNum;
      irqLevel = ((DPTSubsystemX)_src).irqLevel;
      busMaster = ((DPTSubsystemX)_src).busMaster;
      iface = ((DPTSubsystemX)_src).iface;
      eccMemory = ((DPTSubsystemX)_src).eccMemory;
      busType = ((DPTSubsystemX)_src).busType;
      busSpeed = ((DPTSubsystemX)_src).busSpeed;
      alarmOn = ((DPTSubsystemX)_src).alarmOn;
      alarmEnabled = ((DPTSubsystemX)_src).alarmEnabled;
      // A field that has no line in this list keeps this object's previous value after copyFrom. A
      // field added to the subsystem needs its own assignment here, or copies will quietly mix old
      // and new state.
      subsystemTaskSpeed = ((DPTSubsystemX)_src).subsystemTaskSpeed;
   }


   // Pairs of exported method name and parameter descriptor; null means no parameters.
   public static String[] getExportDescriptors()
   {
      return new String[] {
                           "representsSameThingAs",  "Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;", 
                           "pauseIO",  "I", 
                           "rescan",  null, 
                           "resumeIO",  null, 
                           "assignPoolSpare",  "Lcom/solvino/coordinator/utilities/IdentitySet;", 
                           "checkRaid1Components",  "Lcom/welralin/anyware/storage/HardDiskUnit;Lcom/welralin/anyware/storage/HardDiskUnit;", 
                           "getChunkSizeGranularityInBytes",  null, 
                           "getDefaultStripeSize",  null, 
                           "getSpaceAlignmentInBytes",  null, 
                           "getSupportedRaidTypes",  "Lcom/welralin/anyware/storage/Container;", 
                           "isCorrectDirection",  "Lcom/welralin/anyware/storage/HardDiskUnit;Lcom/welralin/anyware/storage/HardDiskUnit;", 
                           "isMaintenanceMode",  null, 
                           "removePoolSpare",  "Lcom/solvino/coordinator/utilities/IdentitySet;", 
                           "setChunkSizeGranularityInBytes",  "J", 
                           "setMaintenanceMode",  "Z", 
                           "setSpaceAlignmentInBytes",  "J", 
                           "clearHBAIOStats",  null, 
                           "close",  null, 
                           "commit",  null, 
                           "copyStateTo",  "Lcom/welralin/anyware/dptpm/DPTSubsystem;", 
                           "createContainer",  "IJLcom/solvino/coordinator/utilities/Sequence;Ljava/util/Collection;Ljava/lang/String;JLcom/welralin/anyware/storage/ContainerParameters;[Ljava/lang/Object;", 
                           "createRaid1WithCopy",  "Lcom/welralin/anyware/dptpm/DPTHardDiskUnit;Lcom/welralin/anyware/dptpm/DPTHardDiskUnit;", 
                           "deleteContainer",  "Lcom/welralin/anyware/storage/Container;", 
                           "disableAlarm",  null, 
                           "discoverDeviceInterfaces",  null, 
                           "enableAlarm",  null, 
                           "getAvailableDriveLetters",  null, 
                           "getBusSpeed",  null, 
                           "getBusType",  null, 
                           "getCacheInstance",  null, 
                           "getConsistencyErrors",  null, 
                           "getConsistencyRepairedErrors",  null, 
                           "getContainerIdToDescriptorMap",  null, 
                           "getContainerToContainerIdMap",  null, 
                           "getDeviceDescriptorMap",  null, 
                           "getDeviceIdMap",  null, 
                           "getDriverRev",  null, 
                           "getEnclosureIdToDescriptorMap",  null, 
                           "getEnclosureToEnclosureIdMap",  null, 
                           "getHBAIOStats",  null, 
                           "getIface",  null, 
                           "getIoAddress",  null, 
                           "getIrqNum",  null, 
                           "getMaximumDisks",  "I", 
                           "getMemBank",  null, 
                           "getMinimumContainerSize",  null, 
                           "getMinimumDisks",  "I", 
                           "getMinimumExtensionSize",  null, 
                           "getModuleList",  null, 
                           "getMonitorRev",  null, 
                           "getPm",  null, 
                           "getProgramMemorySizeInBytes",  null, 
                           "getRAID5CreationMethodTypeString",  "I", 
                           "getSerialNumber",  null, 
                           "getSubsystemTaskSpeed",  null, 
                           "getSupportedFileSystemTypes",  null, 
                           "getSupportedRAID5CreationMethods",  null, 
                           "getSupportedRaidTypes",  null, 
                           "getSupportedStripeSizes",  null, 
                           "getTaskIdToTaskMap",  null, 
                           "getTemperature",  null, 
                           "initializeInterfaces",  "Lcom/welralin/anyware/dptpm/enjin/HbaInfo;Lcom/welralin/anyware/dptpm/enjin/Enjin;Z", 
                           "isAlarmEnabled",  null, 
                           "isAlarmOn",  null, 
                           "isAutoFailoverEnable",  null, 
                           "isBusMaster",  null, 
                           "isConsistencyCheck",  null, 
                           "isCreateRaid5ByClearSupported",  null, 
                           "isCreateRaid5ByVerifySupported",  null, 
                           "isCreateRaid5MethodSupported",  "I", 
                           "isEccMemory",  null, 
                           "isForcedWriteThruCacheEnabled",  null, 
                           "isIrqLevel",  null, 
                           "isReadCacheSettingSupported",  null, 
                           "isWriteCacheSettingSupported",  null, 
                           "isWriteCacheSupport",  null, 
                           "pmAssignPoolSpare",  "Lcom/solvino/coordinator/utilities/IdentitySet;", 
                           "pmRemovePoolSpare",  "Lcom/solvino/coordinator/utilities/IdentitySet;", 
                           "populateArrays",  "Lcom/welralin/anyware/dptpm/enjin/Enjin;I", 
                           "populateDeviceInterface",  "Lcom/welralin/anyware/dptpm/enjin/Enjin;Lcom/welralin/anyware/dptpm/enjin/BusInfo;I", 
                           "reconfigureContainer",  "Lcom/welralin/anyware/storage/Container;IJLcom/solvino/coordinator/utilities/Sequence;Ljava/util/Collection;JLcom/welralin/anyware/storage/ContainerParameters;[Ljava/lang/Object;", 
                           "refresh",  null, 
                           "restoreConfig",  "Ljava/lang/String;", 
                           "rollback",  "Lcom/solvino/coordinator/utilities/Sequence;", 
                           "saveCurrentConfig",  "Ljava/lang/String;", 
                           "scan",  null, 
                           "setAlarmEnabled",  "Z", 
                           "setAlarmOn",  "Z", 
                           "setAutoFailoverEnable",  "Z", 
                           "setBusMaster",  "Z", 
                           "setBusSpeed",  "Ljava/lang/String;", 
                           "setBusType",  "Ljava/lang/String;", 
                           "setConsistencyCheck",  "Z", 
                           "setConsistencyErrors",  "J", 
                           "setConsistencyRepairedErrors",  "J", 
                           "setDriverRev",  "Ljava/lang/String;", 
                           "setEccMemory",  "Z", 
                           "setIface",  "Ljava/lang/String;", 
                           "setIoAddress",  "I", 
                           "setIrqLevel",  "Z", 
                           "setIrqNum",  "B", 
                           "setMaxElementsPerContainer",  "J", 
                           "setMaxElementsPerRaid5Set",  "J", 
                           "setMaxElementsPerStripeSet",  "J", 
                           "setMaxElementsPerVolumeSet",  "J", 
                           "setMaxFailoverPartitions",  "J", 
                           "setMaxGlobalFailoverPartitions",  "J", 
                           "setMemBank",  "[S", 
                           "setModuleList",  "S", 
                           "setMonitorRev",  "Ljava/lang/String;", 
                           "setPm",  "Lcom/welralin/anyware/dptpm/DPTPlugin;", 
                           "setProgramMemorySizeInBytes",  "J", 
                           "setSerialNumber",  "Ljava/lang/String;", 
                           "setSubsystemTaskSpeed",  "I", 
                           "setTemperature",  "J", 
                           "setWriteCacheSupport",  "Z", 
                           "silenceAlarm",  null, 
                           "soundAlarm",  null 
                         };
   }


}
