package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.util.RBundle;

public class DPTStatus extends Status {
  /**
   * Values for statusType; getPluginDisplayString picks the name to prefix by these, and returns
   * null for any other value.
   */
  public static final int CONTAINER_STATUS = 0;
  public static final int SUBSYSTEM_STATUS = 1;
  public static final int DEVICE_STATUS = 2;
  public static final int ENCLOSURE_STATUS = 3;

  public static String fileVersion = "$Revision$"; 

  public String containerName = "";
  public String subsystemName = "";
  public String deviceName = "";
  public String enclosureName = "";

  /**
   * -1 marks the bus, target and type as not yet set.
   */
  public int busNumber = -1;
  public int targetId = -1;
  public int statusType = -1;

  public DPTStatus() {
    super();
    // Runs after the field initializers, so the names start as null rather than empty;
    // enclosureName keeps its empty initializer.
    init();
  }

  public DPTStatus( int status_id ) {
    super(status_id);
    init();
  }

  public DPTStatus( int pp_status, int fw_status, String resource_bundle ) {
    super(pp_status, fw_status, resource_bundle);
    init();
  }

  public DPTStatus( int pp_status, int fw_status, String resource_bundle, Class res_class ) {
    super(pp_status, fw_status, resource_bundle, res_class);
    init();
  }

  // gets the bus number associated with the status
  public int getBusNumber() { return busNumber; }

  // gets the container name associated with the status
  public String getContainerName() { return containerName; }

  // gets the physical device name associated with the status
  public String getDeviceName() { return deviceName; }

  // gets the enclosure name associated with the status
  public String getEnclosureName() { return enclosureName; }

  // builds "<name>: <plugin status message>" for the status type, or null for an unknown type
  public String getPluginDisplayString() {
    String return_string = "";
    RBundle BUNDLE_Status = null;

    // With no bundle name, messages come from Status's own bundle; otherwise they load relative to
    // this object or to resourceClass.
    if( resourceBundle == null )
      BUNDLE_Status = new RBundle(Status.class);
    else if( resourceClass == null )
      BUNDLE_Status = new RBundle(this, resourceBundle);
    else
      BUNDLE_Status = new RBundle(resourceClass, resourceBundle);

    // The message key is pluginStatus in lowercase hex with no prefix, for example 255 gives "ff".
    String res_key = Integer.toString(pluginStatus, 16);
    switch (statusType) {
    case CONTAINER_STATUS: {
      return_string = new String(containerName + ": " + BUNDLE_Status.getString(res_key));
      break;
    }

    case SUBSYSTEM_STATUS: {
      return_string = new String(subsystemName + ": " + BUNDLE_Status.getString(res_key));
      break;
    }

    case DEVICE_STATUS: {
      return_string = new String(deviceName + ": " + BUNDLE_Status.getString(res_key));
      break;
    }

    case ENCLOSURE_STATUS: {
      return_string = new String(enclosureName + ": " + BUNDLE_Status.getString(res_key));
      break;
    }

    // Covers the unset type of -1 as well as unknown values.
    default:
      return null;
    }

    return(return_string);
  }

  // gets the status type of the status
  public int getStatusType() { return statusType; }

  // gets the subsystem name associated with the status
  public String getSubsystemName() { return subsystemName; }

  // gets the target id associated with the status
  public int getTargetId() { return targetId; }

  // initializes the fields of the class
  public void init() {
    containerName = null;
    subsystemName = null;
    deviceName = null;
    busNumber = -1;
    targetId = -1;
    statusType = -1;
  }

  // sets the bus number associated with the status
  public void setBusNumber( int bus ) { busNumber = bus; }

  // sets the container name associated with the status
  public void setContainerName( String name ) { containerName = name; }

  // sets the physical device name associated with the status
  public void setDeviceName( String name ) { deviceName = name; }

  // sets the enclosure name associated with the status
  public void setEnclosureName( String name ) { enclosureName = name; }

  // sets the status type of the status
  public void setStatusType( int type ) { statusType = type; }

  // sets the subsystem name associated with the status
  public void setSubsystemName( String name ) { subsystemName = name; }

  // sets the target id associated with the status
  public void setTargetId( int id ) { targetId = id; }
}
