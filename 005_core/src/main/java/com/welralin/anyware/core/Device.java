package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Device is a class which represents a physical device.
 * 
 * A device is connected to a bus through a connection and may be
 * inserted in a device slot.
 */
public class Device extends AnyWareLogicalElement {

    /**
     * The connection to a containing bus
     */
    public Connection connection;

    /**
     * The device slot within an enclosure
     */
    public DeviceSlot deviceSlot	= null;

    /* -----  cache the Class objects ----- */
    static Class deviceClass;
    static Class deviceSlotClass;
    static Class unitClass;

    /**
     * Relationship description section
     */
    static {
        ClassDescriptor cd;

        // Each cached Class field starts null, is loaded on first use and then reused. The factory
        // and getNeighboringUnits follow the same pattern.
        cd = ClassDescriptor.forClass(deviceClass != null ? deviceClass : (deviceClass =
            classForName("com.welralin.anyware.core.Device")));
        // The inverse end is named "device", which matches the device field of DeviceSlot.
        cd.declareAssociation("deviceSlot",
            deviceSlotClass != null ? deviceSlotClass : (deviceSlotClass =
                classForName("com.welralin.anyware.core.DeviceSlot")), "device");
    }

    /* -----  implicitly covering reflection exceptions ----- */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, so static initializers and factories need
            // not declare it. A missing class makes class initialization fail.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static Device createDevice() {
        return (Device) ObjectFactory.createHardwareObject(
            deviceClass != null ? deviceClass : (deviceClass =
                classForName("com.welralin.anyware.core.Device")));
    }

	/**
	 * Get the connection to the bus to which this device is attached.
	 */
	public Connection getConnection() {
		return connection;
	}

	/**
	 * Get the reference to the device slot, if any,
	 * to which this device is inserted.
	 */
	public DeviceSlot getDeviceSlot() {
		return deviceSlot;
	}

    /**
     * Get the sequence of units that are connected to the same bus
     */
    public Sequence getNeighboringUnits() {
        // Returns null rather than an empty sequence when there is no connection, so callers must
        // check. A connection that exists must have its bus set.
        if (connection != null)
            return ((AbstractCollection) connection.getBus().getConnections()).select(
                unitClass != null ? unitClass : (unitClass = classForName("com.welralin.anyware.core.Unit")));
        else
            return null;
    }

    /**
     * Device Initialization
     */
    
	public void init() {
		super.init();
	}

	/**
	 * Set the connection.
	 */
	public void setConnection(Connection newConnection) {
		connection = newConnection;
	}

	/**
	 * Set the reference to the device slot, if any, to which this device is inserted.
	 */
	public void setDeviceSlot(DeviceSlot newDeviceSlot) {
		deviceSlot = newDeviceSlot;
	}
}
