/*
 * Supplies the English text, shortcut keys, accelerator characters and component sizes for a
 * storage-controller management UI as one table of key/value pairs. The table is a static array,
 * and its only route out is the getContents override, which ListResourceBundle calls to fill its
 * lookup map before the first key is read. Callers then fetch entries by key and must cast them to
 * the type stored there. The values are not all strings: command entries hold CmdResources
 * objects, accelerators are Characters, widths are Integers, sizes are Dimensions and choice lists
 * are String arrays.
 */
package com.welralin.anyware.dptpm.ui.lang;

import com.welralin.anyware.common.ui.af.facet.CmdResources;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

/**
 * Because it extends ListResourceBundle, the lookup methods, the key enumeration and the fallback
 * to a parent bundle come from the JDK class; only the table is defined here. When loaded through
 * ResourceBundle.getBundle under this class's name, it serves as the base bundle, so it answers
 * any key that a more specific locale bundle lacks. getString on an entry whose value is not a
 * String, such as "bar.dimension", throws ClassCastException. For such entries a caller must use
 * getObject and cast, or getStringArray for entries like "writeCacheChoices".
 */
public class DefaultRB extends ListResourceBundle
{
    /**
     * Each row must be a two-element array holding a String key and a non-null value, since
     * ListResourceBundle rejects a null key or value when it builds its map. A trailing comma
     * inside a row, as in the "eccMemory.label" row, does not add a third element, so that row
     * still has length 2. The rows are loaded in order, so a key listed more than once, such as
     * "model.label" or "clearDialog.title", resolves to its last row; the repeated rows here carry
     * the same values, so lookups give the same result. Texts with {0}, {1} or {2} are patterns
     * whose slots the caller fills in. For example, "processor.msgFormat" with "i960" and 100
     * yields "i960, running at 100 Mhz". Because the array is static, every instance shares the
     * same rows.
     */
    static final Object[][] contents = {

	{"plugin.major","1"},
	{"plugin.minor","0"},
	{"plugin.dash","0"},
	{"plugin.build","1668"},
	{"plugin.name","Babylon AMC Plugin"},
	{"plugin.description","Provides the UI support for the Babylon architecture plugin"},	

	{"hba.transfer_rate","MB/Sec"},
	{"bit","bit"},

	
	{"cmdBlink.blink", new CmdResources("Unblink", "Unblink", 
		KeyEvent.VK_U, "Unblink Device.")},
	{"cmdBlink.unblink", new CmdResources("Blink", "Blink", KeyEvent.VK_B, 
		"Blink Device.")},

	{"cmdSaveConfig",new CmdResources("Save","Save Configuration...",
		KeyEvent.VK_O,"Save current configuration to a file")},
	{"cmdRestoreConfig",new CmdResources("Restore", 
		"Restore Configuration...", KeyEvent.VK_T,
	        "Restore configuration from a file")},

        {"cmdSilenceAlarm",new CmdResources("SpeakerOn", "Silence Alarm", KeyEvent.VK_I,
                "Silence the sounding alarm")},

	// action on selection label
	{"cmdRebuild",new CmdResources("Rebuild", "Rebuild", KeyEvent.VK_B, 
		"Rebuild the array")},
	
	{"cmdSetSubsystemTaskPriority",new CmdResources("Task_Priority", "Task Priority", 
		KeyEvent.VK_Y, "Set subsystem task priority")},

	{"subsystem","Controller"},

	{"utilized","Utilized"},

	// view labels
	{"dptSubsystem.view.label", "Controllers"},
        {"dptContainer.view.label", "Arrays"},
        {"dptHardDisk.view.label", "Disks"},
	{"dptCdRomUnit.view.label", "CD Units"},
	{"dptTask.view.label", "Tasks"},
        {"dptScsiConnection.view.label", "SCSI"},

	// property tabs
	{"product.tab", "Product"},
	{"batteryAlarm.tab", "Battery/Alarm"},
	{"utilization.tab", "Utilization"},
	{"modules.tab", "Modules"},
	{"options.tab", "Options"},

	{"genProductInfo.label", "Product Information"},
	{"specificProductInfo.label", "Specific Product Information"},
	{"model.label", "Model:"},
	{"channels.label", "Number of Channels:"},
	{"model.label", "Model:"},
	{"hwVersion.label", "Controller Version:"},
	{"biosVersion.label", "BIOS Version:"},
	{"kernelVersion.label", "Kernel Version:"},
	{"name.label", "Name:"},
	{"access.label", "Accessibility:"},
	{"softwareInfo.label", "Software Information"},
	{"driverRev.label", "Driver Version:"},
	{"miniportRev.label", "Miniport Revision:"},
	{"monitorVersion.label", "Monitor Version:"},
	{"programMemSize.label", "Memory:"},
	{"serialNumber.label", "Serial Number:"},
	{"numberOfBuses.label", "Number of Buses:"},
	{"maintenanceMode.label", "Maintenance Mode:"},
	{"minChunkSize.label", "Minimum Chunk Size:"},
	{"chunkSizeGranularity.label", "Stripe Size Granularity:"},
	{"maxChunkSize.label", "Maximum Chunk Size:"},
	{"spaceAlignment.label", "Alignment for Disk Space:"},
	{"minFilesystemSize.label", "Minimum Filesystem Size:"},
	{"processor.label", "Processor Type:"},
	{"processorSpeed.label", "Processor Speed:"},
	{"processorMemory.label","Processor Memory Size:"},
	{"bufferMemory.label", "Buffer Memory Size:"},
	{"sysInterface.title", "Host System Interface"},
	{"pciConnection.label", "PCI Connection:"},
	{"scsiConnection.label", "SCSI Connection:"},

	{"processor.msgFormat", "{0}, running at {1} Mhz"},
	{"pciInfo.msgFormat", "Bus: {0},  Device: {1}"},
	{"memory.label", "{0} MB ({1} MB Program / {2} MB Buffer)"},
	{"serialNum.msgFormat", "Last Six Digits = {0}"},
        {"IOAddress.label", "I/O Address:"},
        {"IRQ.label", "IRQ:"},
	{"hostBusType.label", "Bus Type:"},
	{"hostBusSpeed.label", "Bus Speed:"},
	{"busMaster.label", "Bus Master:"},
	{"interface.label", "Interface:"},
	{"eccMemory.label", "ECC Memory:", },
	{"hbaTemp.label", "Temperature"},
	{"celsius.label", "C"}, 
	{"fahrenheit.label", "F"},
	{"yes.label", "Yes"},
	{"no.label", "No"},

	// Supermodules support
	{"sx1.label", "ASE-100S"},
	{"sx2.label", "ASE-200S"},
	{"sxLabel.width", new Integer(25)},
	{"mem.label", "Memory"},
	{"memLabel.width", new Integer(25)},

	//Cache strings
        {"noModules.label","No Attached Modules"},
	{"general.title", "General Information"},
	{"settings.title", "Cache Settings"},
	{"cacheUtilization.title", "Cache Page Utilization"},
	{"nvramStatus.label", "Status:"},
	{"cacheSize.label", "Cache Size:"},
	{"syncPeriod.label", "Syncronization Period:"},
	{"cacheReads.cb", "Cache Host Reads"},
	{"writeCaching.label", "Write Caching:"},
	{"writeCacheChoices", new String[] {"Write Back","Write Through"}},
	{"readAhead.cb", "Predictive Read Ahead Caching"},
	{"maxSize.label", "Maximum Size:"},
	{"readAheadChoices", new String[] {"16KB","32KB","64KB","128KB","256KB"}},
	{"prefetch.cb", "Predictive Prefetch Caching"},
	{"prefetchChoices",new String[] {"16KB","32KB","64KB","128KB","256KB"}},
	{"battery.title", " Battery "},
	{"batteryLabel.width", new Integer(22)},
	{"noBatteryOptional.label", "Not Present (Optional)"},
	{"noBatteryRequired.label", "Not Present (Required)"},
	{"noBattery.label", "Not Present"},
	{"batteryCharging.label", "Charging..."},
	{"batteryInitCharge.label", "Initial Calibration Charge..."},
	{"batteryInitRecharge.label", "Initial Calibration Recharge..."},
	{"batteryMaintCharge.label", "Maintenance Charge..."},
	{"batteryLowPower.label", "Low Power"},
	{"batteryLowNeedsRecon.label", "Low, Needs Reconditioning"},
	{"batteryOK.label", "OK"},
	{"batteryOKNeedsRecon.label", "OK, Needs Reconditioning"},
	{"battery.label", "Battery Installed"},
	{"nobattery.label", "Battery Not Installed"},
	{"batteryUnknown.label", "Status Unknown"},
	{"maintenanceFail.title", "Maintenance Battery Attempt Failed"},
	{"maintenance.button", "Maintenance"},
	{"maintenance.button.accel", new Character('m') },
	{"maintenance.hint", "The Maintenance operation will charge the battery for the NVRAM. This\noperation will temporarily degrade the performance as no caching of\nread/write operations are performed." },
	{"batteryInfo.title", "Battery Information"},
	{"batteryType.label", "Type:"},
	{"batteryVendor.label", "Vendor:"},
	{"batteryModel.label", "Model:"},
	{"maintenanceDate.label", "Last Maintenance Calibration:"},
	{"backupTime.label", "Backup Time Available:"},
	{"never.text", "Never"},
	// Generic devices strings
	{"termination", "Termination:"},
	{"transferRate", "Transfer Rate:"},
	{"termPower", "Termination Power:"},
	{"termAuto", "Auto"},
	{"termOn", "On"},
	{"termOff", "Off"},

	// alarm strings
	{"alarm.title", "Alarm"},
	{"alarmOff", "Alarm is Off"},
	{"alarmOn", "Alarm is On"},
	{"alarmDisabled", "Alarm is Disabled"},
	{"silenceAlarm", "Silence Alarm" },
	{"silenceAlarm.accel", new Character('S') },
	{"testAlarm", "Test Alarm"},
	{"testAlarm.accel", new Character('T') },
	{"enableAlarm", " Enable Alarm"},
	{"enableAlarm.accel", new Character('E') },
	{"testAlarmFail.title", "Testing Alarm Failed"},
	{"silenceAlarmFail.title", "Silencing Alarm Failed"},

	// utilization strings
	{"utilization.title", " Controller Utilization " }, 
  	{"utilization.hint", "The utilization bar to the left\ndisplays the total initialized\ncapacity of the drives attached to\nthis controller, along with the\npercentage of that space which\nhas been assigned to arrays."}, 
	{"free.msgFormat", "{0}  Free"},
	{"partitioned.msgFormat", "{0}  Partitioned"},
	{"total.label", "Total"},
	{"free.label", "Free"},
	{"partitioned.label", "Partitioned"},
	{"noInitializedDisk.label", new String[]{"No", "Initialized", "Disks", "Found"}},
	{"bar.dimension", new Dimension(40, 200)},

	// container component's strings
	{"container.tab", "Array"},
	{"filesystem.tab", "File System"},
	{"containerNumber.label", "Array Number:"},
	{"containerCreateDate.label", "Created:"},
	{"accessRights.label", "Access Rights:"},
	{"readOnly.label", "Read Only"},
	{"readWrite.label", "Read / Write"},

	{"notTopLevelContainer.msg", "Can only edit the settings on top-level arrays."},

	// Container component's Write Cache strings
	{"writeCache.title", "Write Cache"},
	{"writeCacheStatus.label", "Current Status: "},
	{"writeCacheEnablePro.label", "Enable When Protected"},
	{"writeCacheEnablePro.label.accel", new Character('p') },
	{"writeCacheEnable.label", "Enable Always"},
	{"writeCacheEnable.label.accel", new Character('n')}, 
	{"writeCacheDisable.label", "Disable"},
	{"writeCacheDisable.label.accel", new Character('i')}, 
	{"writeCache.checkbox", "Enable Write Cache"},
	{"writeCache.checkbox.accel", new Character('W') },

	{"enabledWCEnabledAlways.title", "Controller supports Write Cache"},
	{"disabledWCEnabledAlways.title", "Controller does not support Write Cache"},

	{"enabledWCEnabledAlways.msg", "This array's write cache will be set to "+
		"\"Enable always\".\nThis may result in data loss or corruption "+
		"if power to\nthe controller is lost when no battery is present or"+
		"\nthe battery loses its charge.\n\nAre you sure you want to set this array write cache"+
		"\nto \"Enable always\"?"},

	{"enabledWCEnabledAlwaysSure.msg", 
		"Are you sure you want to use write cache even\n"+
		"when it is not protected by a battery?"},

	{"disabledWCEnabledAlways.msg", "This array's write cache will be set to "+
		"\"Enable always\".\nHowever, because this controller does not support write"+
		"\ncaching the write cache will not be enabled."},
	
	{"disabledWCEnableProtected.msg", "This array's write cache will be set to "+
                "\"Enable when protected\".\nHowever, because this controller does not support write caching"+
		"\nthe write cache will not be enabled."},

	{"startingAt.label", " starting at "},
	{"diskId.label", "Disk ID:"},
	{"busNumber.label", "Bus Number:"},
	{"scsiId.label", "Scsi Id:"},
	{"scsiLun.label", "Scsi Lun:"},
	{"capacity.label", "Capacity:"},

	{"pauseIOWarning", "WARNING: " +
		"If you pause I/O for disk swapping and do not " +
		"complete\nthe swap in the allotted time, there may be " +
		"serious consequences,\nincluding LOSS OF DATA.\n\n" +
		"I/O will automatically resume after the allotted time, " +
		"or you may\nresume I/O manually by selecting resume I/O." +
		"\n\nPAGE FILE NOTICE: In some cases when the Windows NT paging "+
		"file resides on\none of this controller's arrays, the system "+
		"will appear to hang when I/O\nis paused. "+
		"DO NOT REBOOT THE SYSTEM.  "+
		"I/O will automatically resume after the\nallotted time."+"\n\n"+
		"Future attempts to pause I/O may not cause this apparent hang depending on"+
		"\nthe page file activity at the time pause I/O is initiated."+"\n\n"+
		"Refresh (F5) will remain disabled while I/O is paused."+"\n\n"+
		"Do you wish to pause I/O now?"},


	{"removePartitions.title", "Free Dead Partitions"},
	{"removePartitions.warning", "This will revert all dead " +
		"partitions on disk {0} to free space.\n\nThis should " +
		"only be done if you are sure the space occupied by these\n"+
		"dead partitions is not damaged. You may want to verify " +
		"the disk before\nrecovering this space.\n\n" +
		"Are you sure you want to revert the dead partitions to " +
		"free space?"},
	{"removePartitionsError.title", "Error"},
	{"removePartitionsError.msg", "Remove orphan/dead partitions operation failed"},

	{"initDialog.title","Initialize Drives"},
	{"initDialog.confirmMsg","Data on these disk drive(s) will no longer be available after you initialize them. Are you sure you want to initialize the following drive(s)?"},
	{"initDialog.warnArray","WARNING: Initializing will delete array(s): "},
	{"initDialog.anonArray","<unnamed>" },
	{"initError.title","Initialize Error"},
	{"initError.msg","Initialize failed"},
	{"initOperation.txt", "initialize"},
	{"diskDialogFailed.txt","WARNING: Storage Manager Pro was unable to {0} disk {1}\n\n"},
	{"diskInUseMessage.txt",
	"This is typically caused by either a task running on this disk "+
	"or a filesystem on an array using this disk having open "+
	"references." + "\n" +
	"You may retry the {0}, attempting to force the operation to succeed.\n"+
	"Forced {0} of a disk may have system-wide consequences. If applications " +
	"are writing " +
	"to the disk you may lose\nthe data being written or the system may crash." +
	"\n\n"},

	{"diskDialogContinue.txt","Do you still want to {0} disk {1}?\n"},

	{"clearDialog.title","Zero Drive"},
	{"clearDialog.confirmMsg", "Zero permanently deletes all data on the disk.  The data cannot be recovered.  Are you sure you want to zero the following drive?"},
	{"clearDialog.warnArray","WARNING: Zero will delete array(s): "},
	{"clearError.title","Zero Error"},
	{"clearError.msg","Zero failed"},
	{"clearOperation.txt", "zero"},
	{"verifyDialog.title", "Verify Drive"},
	{"verifyDialog.replaceMsg", "Replace bad blocks"},
	{"verifyDialog.confirmMsg", "Are you sure you want to verify the following drive?"},
	{"verifyError.title", "Verify Error"},
	{"verifyError.msg", "Verify failed"},

	{"clearDialog.title","Zero Drive"},
	{"clearDialog.uncondMsg", "Zero, even if in use"},
	{"clearDialog.confirmMsg", "Zero permanently deletes all data on the disk.  The data cannot be recovered.  Are you sure you want to zero the following drive?"},
	{"clearDialog.warnArray","WARNING: Zero will delete array(s): "},
	{"clearError.title","Zero Error"},
	{"clearError.msg","Zero failed"},

	//
	// Blink
	// 
        {"blinkDevice.title", "Blink"},
        {"blinkDevice.warning", "This will blink the disk {0} for a maximum duration of approximately 2 mins.\nDuring this time you could choose to stop blinking the disk. Otherwise it\nwill automatically stop blinking when the maximum duration expires.\n\nDo you wish to blink the disk?"},

	{"blinkDeviceError.title", "Error" },
	{"blinkDeviceError.msg", "Blink device operation failed"},

	{"unblinkDeviceError.title", "Error" },
	{"unblinkDeviceError.msg", "Unblink device operation failed"},

	{"batteryNeedsRecond.msg", 
		new String[]{"The battery needs reconditioning.  The battery", 
			"should be reconditioned during a time when optimal",
			"I/O performance is not needed.  Go to the controller", 
			"properties and click the Battery/Cache tab."} },
	{"batteryNeedsRecond.title","Battery"},
	{"initLabelSize",new Dimension(180,50)},
	{"initListSize",new Dimension(180,70)},

	{"errorGetConnProperties.label", "(error getting connection properties)" },
	{"errorGetDiskSpaceProperties.label", "(error getting disk space properties)" },

	// ConfigFileChooser
	{"configFileChooser.title","File Chooser"},
	{"saveConfigFileDlg.title", "Save Configuration To File"},
	{"restoreConfigFileDlg.title","Restore Configuration From File"},
	{"restore","Restore"},
	{"CFGfiles","CFG files"},

	// HelpButton
	{"helpButton.title", "Help"},
	{"helpButton.accel", new Character( 'H' ) },
	{"helpButton.size",new Dimension(73,24)},
	{"helpButton.rightmargin",new Integer(5)},
	{"helpButton.topmargin",new Integer(-5)},

	// WarningDlg
	{"warningDlg.title","Restore Configuration Warning"},
	{"warningLabel.warning","WARNING:\n\n"},
        {"warningLabel.text","Restoring your configuration from a file will\ndestroy existing arrays.  You may want to save\nthis configuration first.\n\n"},
	{"warningLabel.question","Are you sure you want to restore from\n{0} ?"},
	{"warningDlg.size", new Dimension(300,180)},
	{"warningDlg.filestring","a file"},

	{"setPriorities.dlgTitle", "Set Controller Task Priority"},
	{"background.label", "Background"},
	{"foreground.label", "Foreground"},
	{"lowest.label", "Lowest"},
	{"highest.label", "Highest"},
	{"prioritySetting.text", "This allows you to set the controller's priority for background tasks, such as array build, rebuild or verify functions, to run in the background or be given a higher priority, like that of a foreground task. \n\nUse the slider bar below to select the priority level for tasks that would normally run in the background on the controller."},
	{"prioritySlider.size", new Dimension(200,50)},
	{"priorityText.size", new Dimension(200,150)},

	{"commitFailedForPriority.text", "Could not commit the change to modify the priority of the background tasks."},
	{"commitFailed.title", "Set Task Priority Failed"},
	{"rebuildFail.title", "Rebuild Failed"},

	// help topics
        {"initDialog.help", "initializing_a_disk"},
	{"verifyDialog.help", "Verifying_a_Disk"},
	{"clearDialog.help", "Zeroing_a_Disk_Drive"}
    };

    /**
     * The same static array is returned on every call, with no copy. ListResourceBundle reads it
     * only once per bundle instance, when it first needs the map, so changes made to the array
     * after that point do not reach lookups on that instance.
     */
    public Object[][] getContents()  { return contents; }
}
