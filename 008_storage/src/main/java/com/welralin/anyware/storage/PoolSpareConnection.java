/*
 * Models a spare connection between one HardDiskUnit and one RaidSubsystem. The factory method
 * gets an instance from the hardware object factory and then sets both ends through the setters. A
 * static initializer runs when the class loads. It registers the unit and subsystem associations
 * with the schema manager's class descriptor and caches the Class objects it looks up.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;

public class PoolSpareConnection
        extends com.welralin.anyware.core.AnyWareLogicalElement {
    public HardDiskUnit unit;

    public RaidSubsystem subsystem;

    public static PoolSpareConnection createPoolSpareConnection(
            HardDiskUnit newUnit, RaidSubsystem newSubsystem) {
        PoolSpareConnection psc = (PoolSpareConnection) com.welralin.anyware.middleware.ObjectFactory.createHardwareObject(poolSpareConnectionClass = classForName("com.welralin.anyware.storage.PoolSpareConnection"
            ));
        // Both arguments are stored unchecked, so a null unit or subsystem is kept as given.
        psc.setUnit(newUnit);
        psc.setSubsystem(newSubsystem);
        return psc;
    }

    public RaidSubsystem getSubsystem() {
        return this.subsystem;
    }

    public HardDiskUnit getUnit() {
        return this.unit;
    }

    public void setSubsystem(RaidSubsystem newSubsystem) {
        this.subsystem = newSubsystem;
    }

    public void setUnit(HardDiskUnit newUnit) {
        this.unit = newUnit;
    }

    /**
     * If the class is missing, the lookup throws NoClassDefFoundError. When that happens inside
     * the static block below, loading this class fails.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // Registers the associations of this class with the schema manager.
    static {
        // Assigning the cached class field here means it is already set before any factory call
        // assigns it again.
        ClassDescriptor classDescriptor = ClassDescriptor.forClass(poolSpareConnectionClass = classForName("com.welralin.anyware.storage.PoolSpareConnection"));
        classDescriptor.declareAssociation("unit", hardDiskUnitClass = classForName("com.welralin.anyware.storage.HardDiskUnit"), "subsystemSpareConnections");
        // Registers the subsystem side the same way as the unit side, under the name
        // spareConnections.
        classDescriptor.declareAssociation("subsystem", raidSubsystemClass = classForName("com.welralin.anyware.storage.RaidSubsystem"), "spareConnections");
    }

    static Class poolSpareConnectionClass;
    static Class hardDiskUnitClass;
    static Class raidSubsystemClass;
}  // End of com.welralin.anyware.storage.PoolSpareConnection
