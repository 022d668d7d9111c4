/*
 * Supplies the default English text for the storage model as key/value pairs that the standard
 * ResourceBundle lookup reads. The plugin.* keys give the plugin's name, its description and its
 * version parts as strings. Each array type name has a partner key with the same name plus Desc
 * that holds its long description, so RAID5 gives RAID 5 set and RAID5Desc gives the paragraph
 * about it. Further groups hold size units, file system labels, block-size choices and message
 * templates for storage events. The templates keep placeholders such as {subject.getDisplayString}
 * as literal text, because this bundle does no substitution of its own.
 */
package com.welralin.anyware.storage.lang;

import java.util.ListResourceBundle;

/**
 * As a base bundle with no locale suffix, this is the fallback that ResourceBundle.getBundle
 * reaches when no bundle for the requested locale holds a key. A locale bundle named DefaultRB
 * plus a suffix such as _de would then need only the keys it translates. Lookups are exact and
 * case-sensitive: RAID5 returns RAID 5 set, while raid5 finds nothing, so getString throws
 * MissingResourceException.
 */
public class DefaultRB extends ListResourceBundle {
    
        //--------------------------------------------------------------------
        // Contents [][2]
        //--------------------------------------------------------------------
        /**
         * Key/value pairs returned by getContents().
         */       
    
        static final Object[][] contents = {

             {"plugin.major", "1"},
             {"plugin.minor", "0"},
             {"plugin.dash", "0"},
             {"plugin.build", "1668"},
             {"plugin.name", "Storage Base"},
             {"plugin.description", "Storage Manager Pro Storage Model"},

             {"Volume", "Volume set (JBOD)"},
             {"Stripe", "Stripe set (RAID 0)"},
             {"Mirror", "Mirror set (RAID 1)"},
             {"RAID3", "RAID 3 set"},
             {"RAID4", "RAID 4 set"},
             {"RAID5", "RAID 5 set"},
             {"RAID10", "Stripe set of Mirror sets (RAID 0/1)"},
             {"RAID50", "Stripe set of RAID5 sets (RAID 0/5)"},
             {"VolumeOfMirrors", "Volume of Mirrors"},
             {"VolumeOfStripes", "Volume of Stripes"},
             {"VolumeOfRAID5", "Volume of RAID 5"},
             {"VolumeOfVolume", "Volume of Volumes"},
             {"StripeOfStripes", "Stripe set of Stripes"},
             {"StripeOfVolume", "Stripe set of Volumes"},
             {"Legacy", "Legacy Array"},
             {"Unused", "not known"},
             {"VolumeDesc", "A volume set (JBOD) is an array that is a concatenation of one or more partitions on one or more drives. The partitions in a volume set do not have to be the same size."},
             {"StripeDesc", "A stripe set (RAID 0) is an array made up of two or more equal-sized partitions that reside on different drives. The stripe set distributes, or stripes, data evenly across its respective drives so that the data can be written in stripes across each partition; increasing the transfer and request rates. A stripe set can be useful in applications that require high speed access to the data, such as a video server."},
             {"MirrorDesc", "A mirror set (RAID 1) is an array made up of two equal-sized partitions that reside on two different drives. A mirror set stores and maintains the same(redundant) data in each of the two partitions. A mirror set is suitable for data for which reliability requirements are extremely high."},
             {"RAID3Desc", "A RAID 3 set adds a disk to a stripe array for the purpose of storing redundant information about the user data, permitting user data to be reconstructed in the event of a failure. Data is striped across multiple drives to achieve high performance through parallel disk I/Os. The RAID 3 set provides excellent performance for data transfer-intensive applications."},
             {"RAID4Desc", "A RAID 4 set has N data disks with user data striped across them, and an N+1st is used for parity data. "},
             {"RAID5Desc", "A RAID 5 set combines three or more equal-sized partitions that reside on different disk drives. The RAID-5 set stripes data evenly across its respective drives, and one chunk of each stripe is used for parity data.The RAID 5 set is useful in applications where write performance and fault tolerance are a high priority."},
             {"RAID10Desc", "A Stripe set of Mirror sets (RAID 0/1) is an array made up of two or more equal-sized mirror sets, and the data is striped evenly across its respective drives. The stripe set of mirror sets is useful in applications where fault tolerance, load balancing, and read-write performace are a top priority."},
             {"RAID50Desc", "Stripe set of RAID 5 sets (RAID 0/5) is a multilevel array that stripes data across two or more RAID 5 sets. A stripe set of RAID 5 sets is useful in applications where fault tolerance and read-write performance are a high priority."},
             {"VolumeOfMirrorsDesc", "Volume of Mirror sets is a multilevel array that is a concatenation of one or more mirror sets."},
             {"VolumeOfStripesDesc", "Volume of Stripe sets is a multilevel array that is a concantenation of one or more stripe sets."},
             {"VolumeOfRAID5Desc", "Volume of RAID 5 sets is a multilevel array that is a concatenation of one or more RAID-5 sets."},
             {"VolumeOfVolumeDesc", "Volume of Volumes sets is a multilevel array that is a concatenation of one or more mirror sets."},
             {"StripeOfStripesDesc", "Stripe set of Stripes set is a multilevel array that stripes the data across one or more stripe sets."},
             {"StripeOfVolumeDesc", "Stripe set of Volumes set is a multilevel array that stripes the data across one or more volume sets."},
             {"LegacyDesc", "Legacy Array"},
             {"UnusedDesc", "not known"},

             {"B", "B"},
             {"KB", "KB"},
             {"MB", "MB"},
             {"GB", "GB"},
             {"TB", "TB"},

             {"FsNone", "None"},
             {"FsFsa", "FSA"},
             {"FsMultiplePartitions", "MultiplePartitions"},
             {"FsNotAvailable", "Not Available"},
             {"FsUnknown", "Unknown"},
             {"FsNtfs", "NTFS"},
             {"FsFat", "FAT"},
             {"FsFat32", "FAT32"},
             {"FsHpfs", "HPFS"},
             {"FsBusy", "BUSY"},
             {"FsNetware", "NETWARE"},

             {"Default", "Default"},
             {"512Bytes", "512 Bytes"},
             {"1KBytes", "1 KBytes"},
             {"2KBytes", "2 KBytes"},
             {"4KBytes", "4 KBytes"},
             {"8KBytes", "8 KBytes"},
             {"16KBytes", "16 KBytes"},
             {"32KBytes", "32 KBytes"},
             {"64KBytes", "64 KBytes"},
             {"128KBytes", "128 KBytes"},
             {"256KBytes", "256 KBytes"},
             {"Standard", "Standard"},
             {"Compact", "Compact"},

            // ******************************************
            // MESSAGES FOR STORAGE PLUGIN
            // *****************************************

            {"storageSpaceCreated", "StorageSpace {subject.getDisplayString} is created."},
            {"fileSystemCreated", "The file system was created on {subject.getStorageSpace.getDisplayString}."},
            {"fileSystemDeleted", "The file system deleted on {subject.getDisplayString}."},
            {"containerDiscovered", "Array {subject.getDisplayString} is present."},
            {"containerCreated", "Created array {subject.getDisplayString}."},
            {"containerDeleted", "Deleted array {subject.getDisplayString}."},
            {"containerCacheCreated", "Created cache for array {subject.getContainer.getDisplayString}."},
            {"dedicatedSpareToMember", "Spare assigned to array {subject.getDisplayString} was used for reconstruction."},
            {"poolSpareToMember", "Drive {subject.getDisplayString} assigned to the spare pool was used for reconstruction."},
            {"enclosureSubsystemDiscovered", "Enclosure {subject.getDisplayString} is present."},
            {"enclosureSubsystemCreated", "Created enclosure {subject.getDisplayString}."},
            {"enclosureSubsystemDeleted", "Deleted enclosure {subject.getDisplayString}."},
            {"smartDeviceCreated", "Created smart info for device {subject.getDisplayString}."},
            {"poolSpareDiscovered", "Spare drive {subject.getDisplayString} is present."},
            {"poolSpareCreated", "New spare drive {subject.getDisplayString} was added to the spare pool."},
            {"dedicatedSpareDiscovered", "Drive {subject.getDisplayString} is present as a spare to an array."},
            {"dedicatedSpareCreated", "Drive {subject.getDisplayString} was assigned to array as a spare."},
            {"poolSpareRemoved", "Drive {subject.getDisplayString} was removed from the spare pool ."},
            {"dedicatedSpareRemoved", "Drive {subject.getDisplayString} was removed from the array as a spare."},
            {"lastSpareUsed", "The last spare was used. There are no spares available for array {subject.getDisplayString}."},
            {"sameNameContainer", "More than one Array has the same name: {subject.getDisplayString}."},
            {"containerMorphDone", "Reconfiguration operation on the array {subject.getName} completed."},
            {"containerCriticalDueToCreation", "Verify or clear task is in progress on array {subject.getDisplayString} after the creation."},
            {"containerCriticalDueToFailure", "At least one or more members of the array {subject.getDisplayString} are down or missing."},
            {"reconstructNoUsableSpare", "Reconstruct could not be started for array {subject.getDisplayString}. No usable spares found."},
            {"reconstructNoSpare", "Reconstruct could not be started for array {subject.getDisplayString}. No spares found."},
            {"unmirrorFailed", "Unmirror failed for array {subject.getDisplayString}."},
            {"containerDriveFailed", "A drive on array {subject.getDisplayString} failed."},
            {"failoverStarted", "Started failover of array {subject.getDisplayString}."},
            {"failoverFailed", "Failover of array {subject.getDisplayString} failed."},
            {"failoverCompleted", "Completed failover of array {subject.getDisplayString}."},
            {"failoverRestarted", "Restarted failover of array {subject.getDisplayString}."},
            {"containerReadOnlyNAssignDLFailed", "Failed to make array {subject.getDisplayString} read-only and assign drive letter to the array."},
            {"containerFileSystemCreateFailed", "Failed file system creation on array {subject.getDisplayString}."},
            {"containerSetReadOnlyFailed", "Failed to make array {subject.getDisplayString} read-only."},
            {"containerZeroFailed", "Zero operation on array {subject.getDisplayString} failed or was terminated by user."},
            {"scsiConnectionInfo", "Interface={getInterfaceNumber}, Id={subject.getTargeId}, Lun={subject.getTargetLun}."},
            {"containerOk", "Array {subject.getDisplayString} is OK."},
            {"containerCritical", "Array {subject.getDisplayString} is now critical."},
            {"containerOffline", "Array {subject.getDisplayString} is offline."},
            {"containerOffduty", "Array {subject.getDisplayString} is not in use."},
            {"containerUndefined", "Array {subject.getDisplayString} status is undetermined."},
            {"containerOther", "Array {subject.getDisplayString} status is other."},
            {"containerTypeR0", "Array {subject.getDisplayString} is of type Raid 0."},
            {"containerTypeR1", "Array {subject.getDisplayString} is of type Raid 1."},
            {"containerTypeR3", "Array {subject.getDisplayString} is of type Raid 3."},
            {"containerTypeR4", "Array {subject.getDisplayString} is of type Raid 4."},
            {"containerTypeR5", "Array {subject.getDisplayString} is of type Raid 5."},
            {"containerTypeR10", "Array {subject.getDisplayString} is of type Raid 10."},
            {"containerTypeVolume", "Array {subject.getDisplayString} is of type Volume."},
            {"memberDown", "Member {getConnectionInfo} is down on array {getContainerName}."},
            {"memberMarkedDown", "Member {getConnectionInfo} marked down on array {getContainerName}."},
            {"storageUnitOk", "Device {subject.getDisplayString} is OK."},
            {"storageUnitWarning", "Device {subject.getDisplayString} has an active SMART warning."},
            {"storageUnitDegraded", "Device {subject.getDisplayString} is degraded."},
            {"storageUnitOffline", "Device {subject.getDisplayString} is offline."},
            {"storageUnitOffduty", "Device {subject.getDisplayString} is not in use."},
            {"storageUnitUndefined", "Device {subject.getDisplayString} status is undetermined."},
            {"storageSpaceOk", "Partition on device {subject.getUnit.getDisplayString} is OK."},
            {"storageSpaceOffline", "Partition on device {subject.getUnit.getDisplayString} is dead."},
            {"storageSpaceOffduty", "Partition on device {subject.getUnit.getDisplayString} is orphan."},
            {"storageSpaceOther", "Partition on device {subject.getUnit.getDisplayString} is not initialized."},
            {"storageSpaceUndefined", "Partition on device {subject.getUnit.getDisplayString} status is undetermined."},
            {"deviceBlinkStarted", "Device {subject.getDisplayString} is blinking."},
            {"deviceBlinkStopped", "Device {subject.getDisplayString} has stopped blinking."},
            {"fileSystemNone", "No file system on {subject.getStorageSpace.getDisplayString}."},
            {"fileSystemFsa", "FSA partition created on {subject.getStorageSpace.getDisplayString}."},
            {"fileSystemMultiPart", "Multiple file systems created on {subject.getStorageSpace.getDisplayString}."},
            {"fileSystemNotAvail", "File system not available on {subject.getStorageSpace.getDisplayString}."},
            {"fileSystemUnknown", "File system type not known on {subject.getStorageSpace.getDisplayString}."},
            {"fileSystemNtfs", "NTFS file system created on {subject.getStorageSpace.getDisplayString}."},
            {"fileSystemFat", "FAT file system created on {subject.getStorageSpace.getDisplayString}."},
            {"fileSystemFat32", "FAT32 file system created on {subject.getStorageSpace.getDisplayString}."},
            {"fileSystemHpfs", "HPSFS file system created on {subject.getStorageSpace.getDisplayString}."},
            {"fileSystemBusy", "File system is busy on {subject.getStorageSpace.getDisplayString}."},
            {"fileSystemNetware", "Netware partition created on {subject.getStorageSpace.getDisplayString}."},
            {"driveLetterChanged", "Drive letter changed on {subject.getStorageSpace.getDisplayString}."},
            {"nvramEnabled", "Cache on {subject.getSubsystem.getDisplayString} is enabled."},
            {"nvramError", "Cache on {subject.getSubsystem.getDisplayString} has error."},
            {"nvramDisabled", "Cache on {subject.getSubsystem.getDisplayString} is disabled."},
            {"nvramNotProtected", "Cache on {subject.getSubsystem.getDisplayString} is not protected."},
            {"nvramUnknown", "Status of cache on {subject.getSubsystem.getDisplayString} is unknown."},
            {"batteryOk", "Battery on {subject.getNvram.getSubsystem.getDisplayString} is good."},
            {"batteryLowRecond", "Battery on {subject.getNvram.getSubsystem.getDisplayString} is either low on power or is reconditioning."},
            {"batteryOffline", "Battery on {subject.getNvram.getSubsystem.getDisplayString} is dead."},
            {"batteryUnknown", "Battery status on {subject.getNvram.getSubsystem.getDisplayString} is unknown."},
            {"batteryUnknownEvent", "Unknown battery event on {subject.getDisplayString}."},
            {"batteryDead", "Battery on {subject.getDisplayString} is dead."},
            {"batteryLowImprove", "Battery state on {subject.getDisplayString} is improving."},
            {"batteryLowDegrading", "Battery state on {subject.getDisplayString} is degrading."},
            {"batteryGood", "Battery on {subject.getDisplayString} is good."},
            {"batteryRecondition", "Battery on {subject.getDisplayString} is reconditioning."},
            {"batteryLowRecondition", "Battery on {subject.getDisplayString} has finished reconditioning. Battery state is low."},
            {"batteryGoodRecondition", "Battery on {subject.getDisplayString} has finished reconditioning. Battery state is good."},
            {"batteryNeedsReconditioning", "Battery on {subject.getDisplayString} needs to be reconditioned"},
            {"smartFPTExceeded", "SMART event on {subject.getDisplayString}: FPT exceeded."},
            {"smartFPTExceededTest", "SMART event on {subject.getDisplayString}: FPT exceeded(Test)."},
            {"smartWarning", "SMART event on {subject.getDisplayString}: General Warning."},
            {"smartTempWarning", "SMART event on {subject.getDisplayString}: Temperature Warning."},
            {"smartDegraded", "SMART event on {subject.getDisplayString}: Degraded Warning."},
            {"smartConfigChange", "SMART event on {subject.getDisplayString}: SMART Configuration changed."},
            {"raid1CopyOk.text", "Copy direction selected is okay."},
            {"raid1CopyTargetTooSmall.text", "Target disk is smaller than the source disk."},
            {"raid1CopyPartitionExists.text", "A partition already exists on the target disk."},
            {"raid1CopyEngineCallFailed.text", "A call to the underlying engine failed!"}
        };

      /**
       * ListResourceBundle calls this when it first builds its lookup table and copies each pair
       * into a map. A null key or value therefore fails with NullPointerException, and for a key
       * listed twice the later pair wins. The same static array is returned every time rather than
       * a copy, and because the table is built only once, changing the array afterwards does not
       * change what lookups return.
       */
      public Object[][] getContents() {
         return contents;
      }
}
