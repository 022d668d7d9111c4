/*
 * Models one SCSI target and LUN as a managed hardware connection, with its speed, width, device
 * type, command and sync flags, and an optional SmartInfo. The static block declares the smartInfo
 * association to SmartInfo with the role name scsiConnection in the class descriptor.
 * createScsiConnection builds instances through the object factory and then sets id and lun, and
 * each of these setters rebuilds the element name through updateName. representsSameThingAs uses
 * the same two numbers to match a discovered element with an existing one.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.PropertyNotSetException;
import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.text.DecimalFormat;

/**
 * This class surfaces the scsi connection information for a target.
 * It can be used to get information about devices connected to a given target.
 */
public class ScsiConnection extends Connection 
{
  static transient TraceSwitch		storageTraceSwitch = StorageBase.getTraceSwitch();
  /**
   * Pads the target id to at least two digits: 5 becomes "05", 12 stays "12" and 123 stays "123".
   */
  static transient DecimalFormat targetFormat   = new DecimalFormat("00");

  public int 						targetId;
	public int						targetLun;
  public int						speed;
  public int						width;
  public int						deviceType;
	public boolean 				taggedCommandEnabled;
	public boolean 				linkedCommandEnabled;
	public boolean 				syncModeEnabled;
	public SmartInfo			smartInfo = null;

  static Class scsiConnectionClass;
	static Class smartInfoClass;
	
  static {
		// The Class field starts out null, so the first run calls loadClass and caches the result
		// for later calls.
		ClassDescriptor descriptor = ClassDescriptor.forClass(
			(scsiConnectionClass != null)? scsiConnectionClass:
				 (scsiConnectionClass = loadClass("com.welralin.anyware.storage.ScsiConnection")));
		descriptor.declareAssociation("smartInfo",
			(smartInfoClass != null)? smartInfoClass:
				 (smartInfoClass = loadClass("com.welralin.anyware.storage.SmartInfo")),
			"scsiConnection");
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, an Error, so static
	 * initializers and factory methods can call this without a catch.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} 
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
  }

  public ScsiConnection() {
    super();
  }

  /**
   * Creates a hardware object for the given target id and lun.
   */
  public static ScsiConnection createScsiConnection(int id, int lun) {
		// Setting id and then lun calls updateName twice, and only the second name lasts: id 3 and
		// lun 0 end up named "03:0".
		ScsiConnection sc = (ScsiConnection)ObjectFactory.createHardwareObject(
			(scsiConnectionClass != null)? scsiConnectionClass:
				 (scsiConnectionClass = loadClass("com.welralin.anyware.storage.ScsiConnection")));
    sc.setTargetId(id);
    sc.setTargetLun(lun);
    return sc;
  }


  public int getDeviceType() {
    return deviceType;
  }

	public SmartInfo getSmartInfo() {
		return smartInfo;
	}

  public int getSpeed() {
    return speed;
  }

  public int getTargetId() {
    trace(storageTraceSwitch, "ScsiConnection: Getting targetId: {0}", targetId);
    return targetId;
  }

  public int getTargetLun() {
    return targetLun;
  }

  public int getWidth() {
    return width;
  }

	public boolean isLinkedCommandEnabled()
		throws PropertyNotSupportedException, PropertyNotSetException {
		return linkedCommandEnabled;
	}

	public boolean isSyncModeEnabled()
		throws PropertyNotSupportedException, PropertyNotSetException {
		return syncModeEnabled;
	}

	public boolean isTaggedCommandEnabled()
		throws PropertyNotSupportedException, PropertyNotSetException {
		return taggedCommandEnabled;
	}

  public boolean representsSameThingAs(ManagedSystemElement discoveredElement) {
    trace(storageTraceSwitch, "In ScsiConnection: representsSameThingAs");
    // The cast happens only for a ScsiConnection; the class check below comes first, so a null
    // here is never dereferenced.
    ScsiConnection discoveredConnection = (discoveredElement instanceof ScsiConnection)
      ? (ScsiConnection)discoveredElement : null;

    // Requires the exact same runtime class, so a subclass instance never matches. Only target id
    // and lun are compared; speed, width and the flags are ignored.
    if ((this.getClass() == discoveredElement.getClass()) &&
      ((discoveredConnection.getTargetId() == targetId)   &&
         (discoveredConnection.getTargetLun() == targetLun))) {
      return true;
    } else {
      // not the same
      return false;
    }
  }


  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }

	public void setLinkedCommandEnabled(boolean linkEnable) {
		linkedCommandEnabled = linkEnable;
	}

  public void setSpeed(int speed) {
    this.speed = speed;
  }

	public void setSyncModeEnabled(boolean syncXfer) {
		syncModeEnabled = syncXfer;
	}

	public void setTaggedCommandEnabled(boolean queueEnable) {
		taggedCommandEnabled = queueEnable;
	}

  public void setTargetId(int id) {
    trace(storageTraceSwitch, "ScsiConnection: Setting targetId to: {0}", id);
    this.targetId = id;
    // Renames after the field is stored so the name always shows the current id.
    updateName();
  }

  public void setTargetLun(int lun) {
    this.targetLun = lun;
    // Same as in setTargetId: the name must follow the new lun.
    updateName();
  }

  public void setWidth(int width) {
    this.width = width;
  }

	// Make sure the name string is in sync with targetId && targetLun.
  public void updateName() {
    // The id is padded but the lun is not: id 7 and lun 12 give "07:12".
    setName(targetFormat.format(targetId) + ":" + targetLun);
  }
}
