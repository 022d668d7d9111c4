/*
 * Holds the English text and related objects for the core UI, served by key through the standard
 * ListResourceBundle lookup. Not every value is a string: command keys map to CmdResources
 * entries, the accelerator keys to Character objects and the two size keys to Dimension objects,
 * so each caller must cast the object it gets to the type stored under its key. Several strings
 * are MessageFormat patterns with a {0} slot; "thermName", for example, turns id 3 into
 * "Thermometer #3". "task.percent" is a printf-style pattern in which %% prints a literal percent
 * sign, so 40 gives "40 %".
 */
package com.welralin.anyware.core.ui.lang;

import com.welralin.anyware.common.ui.af.facet.CmdResources;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * Lookup goes by exact key, so any key a facet or dialog asks for must appear here spelled the
 * same way. For an absent key, ListResourceBundle's getString throws MissingResourceException
 * unless a parent bundle supplies it. Column headers are stored under the same keys that facets
 * pass to addColumn, such as "temperature", "manufacturer" and "smartStatus". The view-label keys
 * use the same prefixes that ThermNodeFacet and UnitNodeFacet register with, "temperature" and
 * "unit".
 */
public class CoreRB
    extends ListResourceBundle
{

    static final Object[][] contents =
    {
        {"cmdPauseIO.resumed", new CmdResources("PauseIO", "Pause I/O", 85, "Pause all controller I/O activity")},
        {"cmdPauseIO.paused", new CmdResources("ResumeIO", "Resume I/O", 82, "Resume controller I/O activity")},
        {"cmdSetPowerOff", new CmdResources("SetPowerOff", "Set Power Off", 102, "Turn off enclosure power supply")},
        {"cmdSetPowerOn", new CmdResources("SetPowerOn", "Set Power On", 80, "Turn on enclosure power supply")},
        {"cmdIdentifyOn", new CmdResources("IdentifyOn", "Identify Slot On", 73, "Turn on enclosure slot identification")},
        {"cmdIdentifyOff", new CmdResources("IdentifyOff", "Identify Slot Off", 79, "Turn off enclosure slot identification")},
        {"cmdPrepareForRemoval", new CmdResources("SlotRemove", "Prepare Slots", 83,
            "Prepare selected enclosure drive slot(s) for insertion/removal")},
        {"cmdActivate", new CmdResources("SlotRemove", "Activate Slots", 65, "Activate selected enclosure drive slot(s)")},
        {"cmdSetFanSpeed", new CmdResources("SetSpeed", "Set Fan Speed", 83, "Set enclosure fan speed")},
        {"cmdShowEvents", new CmdResources("ShowEvents", "Show Events", 69, "Show events for selected device")},
        {"cmdAbort", new CmdResources("Cancel", "Terminate", 84, "Terminate task")},
        {"cmdPause", new CmdResources("PauseIO", "Pause", 80, "Pause task")},
        {"cmdResume", new CmdResources("ResumeIO", "Resume", 82, "Resume paused task")},
        {"cmdSpeed", new CmdResources("SetSpeed", "Set Speed", 83, "Set task priority")},
        {"cmdDismiss", new CmdResources("Dismiss", "Dismiss", 68, "Remove task from table")},
        {"cmdAnalyze", new CmdResources("Analyze", "Diagnose", 71, "Diagnose device problem")},

        // tab names
        {"elementFacet.view.label", "Elements"},
        {"task.view.label", "Tasks"},
        {"domain.view.label", "Domains"},
        {"node.view.label", "Nodes"},
        {"enclosure.view.label", "Enclosures"},
        {"system.view.label", "Systems"},
        {"subsystem.view.label", "Controllers"},
        {"channel.view.label", "Channels"},
        {"unit.view.label", "Devices"},
        {"device.view.label", "Devices"},
        {"systemDevice.view.label", "Devices"},
        {"fan.view.label", "Fans"},
        {"powerSupply.view.label", "Power"},
        {"slot.view.label", "Slots"},
        {"temperature.view.label", "Temperature"},
        {"logicalElement.view.label", "Arrays"},

        // Key in table header, value is label
        {"manufacturer", "Manufacturer"},
        {"model", "Model"},
        {"connection", "Connection"},
        {"subsystem", "Controller"},
        {"subsystemName", "Controller"},
        {"channel", "Channel"},
        {"capacityString", "Capacity"},
        {"smartStatus", "SMART"},
        {"id", "ID"},
        {"scsiID", "SCSI ID"},
        {"active", "Active"},
        {"present", "Present"},
        {"use", "Usage"},
        {"rebuild", "Rebuild"},
        {"scrub", "Verify"},
        {"insertionCount", "Inserts"},
        {"speed", "Speed"},
        {"temperature", "Temperature"},
        {"powerState", "On"},
        {"on", "On"},
        {"target", "Target"},
        {"taskname", "Task"},
        {"progress", "Progress"},
        {"speed", "Speed"},
        {"statusMsg", "Status"},
        {"systemName", "Name"},
        {"nodeName", "Name"},
        {"host", "System"},
        {"port", "Port"},

        // format strings
        {"slotName", "Slot #{0}"},
        {"fanName", "Fan #{0}"},
        {"thermName", "Thermometer #{0}"},
        {"powerSupplyName", "Power supply #{0}"},
        {"degreesFahr", "\u00b0 F"}, // degree symbol and f

        // labels for slot table
        {"usedAsSpare", "S"},
        {"configuredUsedAsSpare", "A/S"},
        {"configured", "A"},

        // labels for changeIds dialog
        {"changeIDs.button", "Change IDs"},
        {"ok.button", "OK"},
        {"cancel.button", "Cancel"},
        {"help.button", "Help"},

        {"channel.msgFormat", "Channel {0}"},

        {"minutes.label", " minute(s)"},
        {"hours.label", " hour(s)"},
        {"days.label", " day(s)"},
        {"months.label", " month(s)"},
        {"years.label", " year(s)"},

        // system tab information
        {"system.tab", "Information"},
        {"hostName.label", "Name:"},
        {"hostAddress.label", "Address:"},
        {"hostOS.label", "OS:"},

        // enclosure information
        {"encInfoTab", "Information"},
        {"encInfo.title", "Enclosure Information"},
        {"encType.label", "Type:"},
        {"encModel.label", "Model:"},
        {"encManufacturer.label", "Manufacturer:"},
        {"encVersion.label", "Version:"},
        {"encPowerOn.label", "Power-on Time:"},
        {"encPowerOnCycles.label", "Power-on Cycles:"},
        {"encDoorLock.label", "Door Lock:"},
        {"encSpeaker.label", "Alarm:"},
        {"encPollingInterval.label", "Polling Interval:"},
        {"encTemperatureLimit.label", "Temperature Limit:"},
        {"encSpeakerSilence.button", "Silence"},
        {"encSpeakerSilence.button.accel", new Character('S')},
        {"encAlarmSilenceFail.title", "Alarm Silence Failed"},
        {"encPollingUnits.label", "seconds"},
        {"encCelsius", "Celsius"},
        {"encFahrenheit", "Fahrenheit"},
        {"encTempInteger.msg", "A numeric integer must be entered in the "
            + "Temperature Limit field."},

        {"encPollingInteger.msg", "A numeric integer must be entered in "
            + "the Polling Interval field."},

        {"encNotAnInteger.title", "User Input Error"},

        // enclosure product information
        {"Product.tab", "Product"},
        {"productInfo.title", "Product Information"},
        {"serialNum.label", "Serial Number:"},

        // programmable dialog text
        {"notAvailable.text", "(not available)"},
        {"inProgress.text", "(in progress)"},
        {"fanSpeedDlgTitle", "Set Fan Speed"},
        {"fanSpeedLabel", "New Fan Speed:"},
        {"fanSpeedOff", "Fan Off"},
        {"fanSpeed25", "1/4 Speed"},
        {"fanSpeed50", "1/2 Speed"},
        {"fanSpeed75", "3/4 Speed"},
        {"fanSpeed100", "Full Speed"},
        {"fanSpeedSetMsg", "Speed has been set for the selected enclosure fans."},

        // programmable dialog messages
        {"confirmation.title", "Confirmation"},
        {"message.title", "Message"},
        {"changeScsiIdsCaption", "Change SCSI IDs"},
        {"changeScsiIdsWarning", "Assigning new SCSI IDs to slots requires pausing I/O to " + "the controller.\n"
            + "This operation should not be performed during periods of heavy I/O\n"
            + "to the devices on this controller.\n\n" + "Do you wish to continue?"},
        {"identifySlotOn", "Identification has been turned on for the selected\n"
            + "enclosure slots."},
        {"identifySlotOff", "Identification has been turned off for the selected\n"
            + "enclosure slots."},
        {"powerSupplyOff", "Are you sure you want to turn off the selected power supplies?"},
        {"powerSupplyOn", "Are you sure you want to turn on the selected power supplies?"},
        {"prepareSlots", "One or more of the disks in the slots selected for insertion/removal is "
            + "used by an array.\n" + "Removing a disk from an array can result in the array "
            + "becoming unusable.\n\n"
            + "Are you sure you want to prepare the selected slot(s) for insertion/removal?"},
        {"slotsPrepared",
            "The Prepare Slots command has been completed.\n" + "Inserting or reinserting a drive into the slot will "
                + "reactivate the slot."},
        {"activated", "The selected slot(s) have been activated."},
        {"pauseIOWarning", "Pausing controller I/O is generally for experienced users.\n"
            + "Some controllers have a timeout, and if certain operations "
            + "are not\ncompleted before the allotted time, data may be lost.\n\n"
            + "You may resume I/O manually by selecting resume I/O.\n\n" + "Do you wish to pause I/O now?"},
        {"pauseIO.title", "Pause I/O"},
        // Task Subtab Information
        // priority
        // status
        {"task.none", "(no task)"}, // This means there is no task being
                                    // performed on the unit (device)
        {"task.priorityLow", "Low"}, // priority
        {"task.priorityMedium", "Medium"}, // priority
        {"task.priorityHigh", "High"}, // priority
        {"task.notstarted", "Not started"}, // status
        {"task.running", "Running"}, // status
        {"task.paused", "Paused"}, // status
        {"task.completed", "Completed"}, // status
        {"task.unavailable", "Unavailable"}, // status
        {"task.terminated", "Terminated by user"}, // status
        {"task.failed", "Failed"}, // status
        {"task.percent", "%d %%"},
        {"task.dlgTitle", "Set Task Speed"},
        {"task.percent", "%d %%"},

        // Analyze Dialog
        {"analyze.targetIcon", "Type"},
        {"analyze.targetName", "Target"},
        {"analyze.statusIcon", "Status"},
        {"analyze.status", "Description"},
        {"analyze.timestamp", "Timestamp"}, // Date/Time
        {"analyze.resolution", "For information on possible solutions..."},
        {"analyze.title", "Diagnose"},
        {"analyze.resolveButtonLabel", "Details"},
        {"analyze.causeTitle", "Cause"},
        {"analyze.resolutionTitle", "Resolution"},
        {"analyze.problemTitle", "Problems"},
        {"analyze.resolveTooltip", "Help in resolving problem"},
        {"analyze.resolveAccel", new Character('R')},
        {"problemScrollPaneSize", new Dimension(200, 100)},
        {"err.commitFail.msg", "The command was not applied to some or all of the selected items.\n"
            + "These items may not be available or the command may not be supported"
            + " \nby the controller."},

        {"errorDlgTitle", "Error"},
        {"problemTableSize", new Dimension(600, 120)},
        {"slotIDChange.msg", "Slot IDs have been changed"},
        {"err.slotIDChanged.msg", "An error was encountered - slot IDs have not been changed"},
        {"configNotAvail.label", "(configuration not available)"},
        {"physicalEncPropertiesError.label", "(error getting physical enclosure properties)"},

        // Icon Legend
        {"iconLegend.browserTabTitle", "Browser"},
        {"iconLegend.enclosureTabTitle", "Enclosure"},

        // Tip information
        {"doorLockOn.label", "Door Lock On"},
        {"doorLockOff.label", "Door Lock Off"},
        {"doorLockNone.label", "No Door Lock"},
        {"doorLockUnknown.label", "Unknown Door Lock"},
        {"enclosure.label", "Enclosure"},
        {"fan.label", "Fan"},
        {"power.label", "Power"},
        {"speakerOn.label", "Speaker On"},
        {"speakerOff.label", "Speaker Off"},
        {"speakerNone.label", "No Speaker"},
        {"channel.label", "SCSI Channel"},
        {"domain.label", "Domain"},
        {"system.label", "System"},
        {"systemOffline.label", "System Offline"},
        {"temperature.label", "Temperature"},
        {"subsystem.label", "Controller"},
        {"subsystemPaused.label", "System Paused"},
        {"world.label", "World"},
        {"genericUnit.label", "Generic Unit"},
        // possible domain OS
        {"Windows 2000 Server", "Windows 2000 Server"},
        {"Windows NT", "Windows NT"},
        {"Windows 98", "Windows 98"},
        {"Windows 95", "Windows 95"},};

    /**
     * Returns the shared static array itself. ListResourceBundle calls this on the first lookup
     * through an instance and copies every row into its own map. From then on that instance's
     * entries are fixed. A null key or value in any row would make that load throw
     * NullPointerException.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
