/*
 * Supplies the core plugin's default English strings as a Java resource bundle: plugin identity
 * entries (major, minor, dash and build numbers, name and description), display names for array
 * operations, message templates for controller, unit, SCSI and enclosure events, and longer help
 * texts for power supply and fan conditions. Many templates carry brace placeholders naming
 * getters or fields, such as {subject.getDisplayString}, {busNumber} or {getConnectionInfo}.
 * UnitEvent.getConnectionInfo fetches such a pattern by key and hands it to EventFormat with the
 * event, and the device online and offline messages reach that call through {getConnectionInfo}.
 */
package com.welralin.anyware.core.lang;

import java.util.ListResourceBundle;

///////////////////////////////////////////////////////////////////////////////
//
//    Start Of Module
//
//    Name:  DefaultRB
//
///////////////////////////////////////////////////////////////////////////////

/**
 * Default resource bundle of the core plugin.
 ***********************************************************************F*O*S*/
public class DefaultRB extends ListResourceBundle
{
    /**
     * Each row is a key followed by its text, and ListResourceBundle requires both to be non-null,
     * otherwise loading throws NullPointerException. Keys are matched exactly and
     * case-sensitively, so their spelling here must agree with callers. When a key appears twice,
     * as deviceSlot.critical does, the lookup map keeps the later row, so getString returns the
     * enclosure-slot wording. Several keys share one display text: for example Clear and Zero both
     * give Zero, and Adapter_Verify is shown as Consistency Check. Multi-line help texts are
     * joined with + at compile time and keep their embedded newline characters.
     */
    static final Object[][] contents = {

        {"plugin.major" ,"1"},
        {"plugin.minor" ,"0"},
        {"plugin.dash"  ,"0"},
        {"plugin.build" ,"1668"},
        {"plugin.name"  ,"Core Base"},
        {"plugin.description" ,"Storage Manager Pro Core Model"},


        {"Failed", "Failed"},

// Array operations.
        {"Clear", "Zero"},
        {"Zero", "Zero"},
        {"Verify", "Verify"},
        {"Exercise", "Exercise"},
        {"Copy", "Copy"},
        {"Create", "Create"},
        {"Merge", "Merge"},
        {"Rebuild", "Rebuild"},
        {"Reconstruction", "Reconstruction"},
        {"FileSystem create", "FileSystem create"},
        {"Filesystem Verify", "Filesystem Verify"},
        {"Verify and replace", "Verify and replace"},
        {"Filesystem Extend", "Filesystem Extend"},
        {"Reconfigure", "Reconfigure"},
        {"NTFS Format", "NTFS Format"},
        {"FAT Format", "FAT Format"},
        {"FAT32 Format", "FAT32 Format"},
        {"Format", "Format"},
        {"Snapshot", "Snapshot"},
        {"Adapter_Verify", "Consistency Check"},
        {"Unknown", "Unknown"},

    {"deviceSlot.critical","The device in this slot is part of an array that is critical."},

//subsystem
    {"subsystemCreated","Controller {subject.getDisplayString} is created."},
    {"ssHeartbeatEnable","Heartbeat check is enabled on Controller {subject.getDisplayString}."},
    {"ssHeartbeatDisable","Heartbeat check is disabled on Controller {subject.getDisplayString}."},
    {"resetSubsystem","Controller {subject.getDisplayString} received a Reset."},
    {"resetBus","Bus {busNumber} on Subsystem {subject.getDisplayString} received Reset."},
    {"rescanSubsystemStart","Rescan on Controller {subject.getDisplayString} started."},
    {"rescanSubsystemStop","Rescan on Controller {subject.getDisplayString} completed."},
    {"rescanBusStart","Rescan on bus {busNumber} of Subsystem {subject.getDisplayString} started."},
    {"rescanBusStop","Rescan on bus {busNumber} of Subsystem {subject.getDisplayString} stopped."},
    {"pauseSubsystem","Controller {subject.getDisplayString} is paused."},
    {"resumeSubsystem","Controller {subject.getDisplayString} is resumed."},
    {"pauseChannel","Channel {interfaceNumber} of Subsystem {subject.getDisplayString} is paused."},
    {"ResumeChannel","Channel {interfaceNumber} of Subsystem {subject.getDisplayString} is resumed."},
    {"configChange","Configuration of Controller {subject.getDisplayString} changed."},
    {"ssDiagStart","Diagnostic started on the Controller {subject.getDisplayString}."},
    {"ssDiagStop","Diagnostic completed on the Controller {subject.getDisplayString}."},
    {"ssDiagFailed","Diagnostic failed on the Controller {subject.getDisplayString}."},
    {"ssRebootDone","Controller of the Controller {subject.getDisplayString} is rebooted."},
    {"taskCreated","Started {subject.getDisplayString} on {subject.getOwner.getDisplayString}."},

// Units.
    {"unitDiscovered", "Device {subject.getDisplayString} is present."},
    {"unitCreated", "Device {subject.getDisplayString} is created."},
    {"deviceIsOnline", "Device on {getConnectionInfo} is online."},
    {"deviceIsOffline", "Device on {getConnectionInfo} is offline."},
    {"deviceNotUsable", "Device not usable for creating array. {getConnectionInfo}."},
    {"blinkFailed", "Failed to blink device. {getConnectionInfo}."},


// SCSI Units
    {"scsiConnectionInfo", "Interface={getInterfaceNumber}, Id={subject.getTargeId}, Lun={subject.getTargetLun}."},


// enclosures

{"enclosureError","An error has occurred on enclosure {subject.getDisplayString}."},
{"temperatureAbnormal","Temperature on enclosure {subject.getDisplayString} is outside of the normal range."},
{"temperatureOverThreshold","Temperature on enclosure {subject.getDisplayString} has exceeded the user-specified threshold."},
{"powerSupplyFailure","Power supply {deviceId} on enclosure {subject.getDisplayString} has failed."},

{"powerSupplyUnknown","Power supply {subject.getDeviceId} on enclosure " +
  "{subject.getEnclosureSubsystem.getDisplayString} state is unknown."},
{"powerSupplyRemoved","Power supply {subject.getDeviceId} on enclosure " +
  "{subject.getEnclosureSubsystem.getDisplayString} is not present."},
{"powerSupplyOn","Power supply {subject.getDeviceId} on enclosure " +
  "{subject.getEnclosureSubsystem.getDisplayString} is on and functional."},
{"powerSupplyOnBad","Power supply {subject.getDeviceId} on enclosure " +
  "{subject.getEnclosureSubsystem.getDisplayString} is on and not functional."},
{"powerSupplyOff","Power supply {subject.getDeviceId} on enclosure " +
  "{subject.getEnclosureSubsystem.getDisplayString} is off."},
{"powerSupplyOffBad","Power supply {subject.getDeviceId} on enclosure " +
  "{subject.getEnclosureSubsystem.getDisplayString} is off and not functional."},
{"powerSupplyPresent","Power supply {subject.getDeviceId} on enclosure " +
  "{subject.getEnclosureSubsystem.getDisplayString} is present and state is unknown."},

{"fanFailure","Fan {deviceId} on enclosure {subject.getDisplayString} has failed."},
{"fanUnknown","Fan {subject.getDeviceId} on enclosure {subject.getEnclosureSubsystem.getDisplayString} state is unknown."},
{"fanMissing","Fan {subject.getDeviceId} on enclosure {subject.getEnclosureSubsystem.getDisplayString} is not present."},
{"fanOn","Fan {subject.getDeviceId} on enclosure {subject.getEnclosureSubsystem.getDisplayString} is on and functional."},
{"fanBad","Fan {subject.getDeviceId} on enclosure {subject.getEnclosureSubsystem.getDisplayString} is not functional."},

{"deviceSlotInsert","Device present in slot {deviceId} on enclosure {subject.getDisplayString}."},
{"deviceSlotRemove","Device removed from slot {deviceId} on enclosure {subject.getDisplayString}."},
{"deviceSlot.critical","The device in this enclosure slot is part of an array that is critical."},


{"powerSupply.1", "The specified power supply is turned off. Use the Storage Manager "  +
                     "Pro \"Set Power On\" command to turn on the power supply,\n" +
                     "if supported or consult your enclosure user guide to determine how to turn on the power supply." },
{"powerSupply.2",
                  "The enclosure has reported that the specified power supply is on but is not functioning properly.\n" +
                  "Check the user guide for the enclosure to determine how to proceed in this situation." },

{"powerSupply.3",
                  "The specified power supply is turned off and is not functioning properly.\n" +
                  "Check the enclosure user guide to determine how to proceed in this situation." },

{"powerSupply.4",
                  "This message indicates that your enclosure supports a power supply that is not present.\n" +
                  "The power supply may have been removed.\n" +
                  "Note that in some instances an enclosure will report a power supply missing even though\n" +
                  "the enclosure was not configured with that power supply from the manufacturer. In that case,\n" +
                  "this error can safely be ignored."},

{"fan.1","The enclosure has reported that the specified fan is not functioning properly.\n" +
         "Check the user guide for the enclosure to determine how to proceed in this situation." },

{"fan.2","This message indicates that your enclosure supports a fan that is not present.\n" +
         "The fan may have been removed." }

      };

    /**
     * ListResourceBundle calls this when the bundle is first queried and copies the rows into its
     * own lookup map, which it then reuses. A key absent from that map and from any parent bundle
     * makes getString throw MissingResourceException. The enclosure templates take the device
     * number in two ways. The failure, insert and remove messages read {deviceId} from the event,
     * while the state messages read {subject.getDeviceId} and the enclosure name through
     * {subject.getEnclosureSubsystem.getDisplayString}. Each message therefore depends on what its
     * own event or subject offers.
     */
    public Object[][] getContents()
    {
        // The static table itself is returned, not a copy. Because the lookup map is built from it
        // only once, changes made to this array after the first lookup do not show in a bundle
        // that is already loaded. The scsiConnectionInfo pattern combines {getInterfaceNumber},
        // which UnitEvent answers from its interfaceNumber field, with target and LUN getters
        // taken from the subject.
        return contents;
    }

// End Of Class


}
/***********************************************************************F*O*E*/


///////////////////////////////////////////////////////////////////////////////
//
//    End Of Module
//
//    Name:  DefaultRB
//
///////////////////////////////////////////////////////////////////////////////
