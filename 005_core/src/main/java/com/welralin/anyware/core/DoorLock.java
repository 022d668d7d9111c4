/*
 * Holds a door lock's numeric id and lock state, and creates instances through the hardware object
 * factory; the setters store any int, including values outside the three DOOR_ constants.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

/**
 * A DoorLock is an EnclosureDevice that is used to lock and unlock physical entry
 * into an Enclosure.
 * @see EnclosureDevice
 * @see Enclosure
 */

public class DoorLock extends EnclosureDevice {

    public static final int DOOR_UNKNOWN = 0;
    public static final int DOOR_LOCKED = 1;
    public static final int DOOR_UNLOCKED = 2;

    public int doorLockState;

    public int doorLockId;

    public DoorLock() {}

    static Class classForName(String name) {
        Class c = null;
        try {
            c = Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw (new java.lang.NoClassDefFoundError(e.getMessage()));
        }
        return c;
    }

    static Class doorLockClass;

    public static DoorLock createDoorLock() {
        // The class is looked up by name on the first call and then cached in doorLockClass, and a
        // missing class surfaces as NoClassDefFoundError.
        return (DoorLock)
            ObjectFactory.createHardwareObject((doorLockClass != null) ? doorLockClass : (doorLockClass = classForName("com.welralin.anyware.core.DoorLock")));
    }

    public int getDoorLockId() { return doorLockId; }

    public int getDoorLockState() { return doorLockState; }

    public void setDoorLockId(int id) { doorLockId = id; }

    public void setDoorLockState(int state) { doorLockState = state; }

}
