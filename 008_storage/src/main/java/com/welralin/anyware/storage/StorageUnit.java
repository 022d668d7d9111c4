package com.welralin.anyware.storage;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.Unit;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Class for storage units.
 *
 */
public class StorageUnit extends Unit {

    public StorageSpace space;

    /**
     * Some storage devices or platforms support hot-swappable (removable) media.
     * In some cases, the physical removal of media may be done by the operator, 
     * or by a robotic transport or pick/place mechanism.
     */
    public boolean removableMedia = false;

    /**
     * This attribute indicates whether the media in the device is currently available or not.
     * This property only deals with whether the media can be used, not whether some device or unit is in a given state.
     * Some units such as the space for a hard drive will always be true for this attribute.
     * Other units such as removable media will have this attribute change depending on whether the media is
     * currently present in the device.  By default, this attribute will be true.
     */
    public boolean mediaPresent = true;

    static transient TraceSwitch storageTraceSwitch;

    static {
        ClassDescriptor cd = ClassDescriptor.forClass(StorageUnit.class);
        cd.declareAssociation("space", StorageSpace.class, "unit");
        // Registered once at class load. The attribute and the notification name are plain
        // strings, so a rename is not caught at compile time.
        cd.noteUpdatesTo("availability", "storageUnitStateChanged");
        // Assigned after the descriptor setup, so the switch is still null while the lines above
        // run.
        storageTraceSwitch = StorageBase.getTraceSwitch();
    }

    // Factory method to create the Unit
    /**
     * Create a StorageUnit object with the specified connection as part of creation
     * process.
     * @param conn Connection
     * @return StorageUnit
     */
    public static StorageUnit createStorageUnit(Connection conn) {
	StorageUnit strUnit = (StorageUnit) ObjectFactory.createHardwareObject(StorageUnit.class);
	// Set after the factory returns. Because init clears the connection, init must not run after
	// this call or the connection is lost.
	strUnit.setConnection(conn);
	return strUnit;
    }

    /**
     * Get the StorageSpace object for this StorageUnit object.
     * @return StorageSpace
     */
    public StorageSpace getSpace() {
	return space;
    }
    
    /**
     * Initialize this StorageUnit object and set space and connection to null.
     */
    public void init() {
        super.init();
        // Both links are cleared on every init, so a reused unit starts with no space and no
        // connection.
        space = null;
        ((Device) this).connection = null;
    }

    /**
     * Obtain the state of availability of this StorageUnit.
     * @return <I>boolean</I><br>
     *  <I>true</I> if this StorageUnit is operational and <I>false</I>
     *  otherwise.
     */
    public boolean isOperational() {
        // Storage units always report themselves as operational
        return true;
    }

    /**
     * Set the Connection object for this StorageUnit object.
     * @param con Connection
     */
    public void setConnection(Connection con) {
        ((Device) this).connection = con;
    }

    /**
     * Set the StorageSpace object for this StorageUnit object.
     * @param newSpace StorageSpace
     */
    public void setSpace(StorageSpace newSpace) {
        // Assigns only this side; the unit end on the StorageSpace is not updated here.
        space = newSpace;
    }	
}
