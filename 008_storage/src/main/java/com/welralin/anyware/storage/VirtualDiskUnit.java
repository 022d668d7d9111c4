/*
 * Describes a virtual disk unit that belongs to a RAID subsystem. A static block registers, with
 * the schema's ClassDescriptor, an association field named subsystem that points to RaidSubsystem
 * and is paired with the name virtualDisks on that side. Instances are made through
 * ObjectFactory.createHardwareObject rather than the constructor. The Class objects passed to it
 * are looked up by name once and then cached in static fields.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;

//---------------------------------------------------------------------------
//------------------------- CLASS VirtualDiskUnit  -------------------------
//---------------------------------------------------------------------------

public class VirtualDiskUnit extends StorageUnit  {

   // Association from VirtualDiskUnit to its RAID subsystem.
   public RaidSubsystem subsystem;
   /**
    * Filled lazily by the ternaries below: a null field triggers a lookup through classForName, so
    * either the static initializer or a factory method may be the first to fill them.
    */
   static Class virtualDiskUnitClass;
   static Class raidSubsystemClass;

    static {
        ClassDescriptor classDescriptor =
            ClassDescriptor.forClass(virtualDiskUnitClass != null ?
                                        virtualDiskUnitClass :
                                        (virtualDiskUnitClass = classForName("com.welralin.anyware.storage.VirtualDiskUnit")));
        classDescriptor.declareAssociation("subsystem",
                                     raidSubsystemClass != null ?
                                        raidSubsystemClass :
                                        (raidSubsystemClass = classForName("com.welralin.anyware.storage.RaidSubsystem")),
                                              "virtualDisks");
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Rethrows as an error so that the static initializer and the factory methods need no
            // checked-exception handling; a class missing at run time surfaces as
            // NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    ////////////////////////   METHOD createVirtualDiskUnit    //////////////////////////////

    public static VirtualDiskUnit createVirtualDiskUnit() {
        VirtualDiskUnit vdisk =
            (VirtualDiskUnit) ObjectFactory.createHardwareObject(virtualDiskUnitClass != null ?
                                                                    virtualDiskUnitClass :
                                                                    (virtualDiskUnitClass = classForName("com.welralin.anyware.storage.VirtualDiskUnit")));
        return vdisk;
    }

    ////////////////////////   METHOD createVirtualDiskUnit    //////////////////////////////

    public static VirtualDiskUnit createVirtualDiskUnit(boolean unRegisterFlag) {

        // Passes the flag straight through to the two-argument factory form; the no-argument
        // overload above uses the one-argument form instead.
        return (VirtualDiskUnit) ObjectFactory.createHardwareObject(virtualDiskUnitClass != null ?
                                                                        virtualDiskUnitClass :
                                                                        (virtualDiskUnitClass = classForName("com.welralin.anyware.storage.VirtualDiskUnit")),
                                                                    unRegisterFlag);
    }

    ////////////////////////    METHOD getSubsystem    //////////////////////////////

    public RaidSubsystem getSubsystem() {
        return subsystem;
    }

    ////////////////////////    METHOD setSubsystem    //////////////////////////////

    public void setSubsystem(RaidSubsystem newSubsystem) {
        // Sets only this side of the link; this method does not touch the subsystem's virtualDisks
        // side.
        subsystem = newSubsystem;
    }
}
