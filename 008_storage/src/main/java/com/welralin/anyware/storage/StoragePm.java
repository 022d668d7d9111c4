/*
 * Reconciles newly discovered storage objects with the persisted model and traces that model on
 * shutdown. Each check method searches the persisted objects for one for which
 * representsSameThingAs holds against the discovered object, marks the match inUse and returns it;
 * otherwise it returns the discovered object unchanged. Shutdown walks node subsystems, their
 * device interfaces, and the connections on each interface's bus, tracing every inUse flag. The
 * unwire methods detach model links. The static block takes the trace switch from StorageBase
 * once, when the class is loaded.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.core.Bus;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.Subsystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

/**
 * Top-level class for all storage provider modules.  Implements
 * specific abstracts/defaults for correctly building and persisting
 * the storage subdomain.
 */
public abstract class StoragePm extends Plugin
{
    // Constants and Trace Switches
    static transient TraceSwitch storageTraceSwitch;
    static Class storageBaseClass;
    static
    {
        // StorageBase is loaded before its trace switch is read; if the class is missing,
        // classForName raises NoClassDefFoundError and class initialization fails.
        Class c = (storageBaseClass != null) ? storageBaseClass : (storageBaseClass = classForName("com.welralin.anyware.storage.StorageBase"));
        storageTraceSwitch = StorageBase.getTraceSwitch();
    }

    /**
     * Looks for a persisted device interface of the subsystem matching the discovered one,
     * together with its connection and bus. Returns the persisted interface if all match,
     * otherwise the discovered one.
     * @param discoveredInterface the newly discovered device interface
     */
    public DeviceInterface checkDeviceInterfaceSubmodelExists( StorageSubsystem sys, DeviceInterface discoveredInterface )
    {
        trace( storageTraceSwitch, "checkDeviceInterfaceSubmodelExists(): entered" );

        DeviceInterface devInterface   = discoveredInterface;
        DeviceInterface modelInterface = null;
        // The loop does not break on a match, so if several persisted interfaces match, the last
        // one in iteration order is kept.
        for (Iterator i = sys.getDeviceInterfaces().iterator( discoveredInterface.getClass() ); i.hasNext();) {
            modelInterface = (DeviceInterface)i.next();
            if (discoveredInterface.representsSameThingAs( modelInterface )) {
                trace( storageTraceSwitch, "checkDeviceInterfaceSubmodelExists Found persisted Interface" );
                devInterface = modelInterface;
            }
        }
        // Reference equality means no persisted interface matched, so nothing is marked inUse.
        if (devInterface == discoveredInterface)
            return discoveredInterface;

        // A discovered interface whose connection is null throws NullPointerException on the
        // following call.
        Connection discoveredConnection = discoveredInterface.getConnection();
        Connection persistedConnection  = devInterface.getConnection();
        // A persisted interface is only reused when its connection and bus also match; otherwise
        // the discovered interface is returned and the persisted one stays unflagged.
        if (discoveredConnection.representsSameThingAs( persistedConnection ) == false)
            return discoveredInterface;

        Bus discoveredBus = discoveredConnection.getBus();
        Bus persistedBus  = persistedConnection.getBus();
        if (discoveredBus.representsSameThingAs( persistedBus ) == false)
            return discoveredInterface;

        // The interface, its connection and its bus are flagged together only when all three
        // match, so a partial match flags none of them.
        devInterface.setInUse( true );
        devInterface.getConnection().setInUse( true );
        devInterface.getConnection().getBus().setInUse( true );

        return devInterface;
    }

    /**
     * Looks for a persisted space of the disk matching the discovered space.
     * @param aSpace the newly discovered storage space
     */
    public StorageSpace checkSpaceExists( HardDiskUnit disk, StorageSpace aSpace )
    {
        trace( storageTraceSwitch, "checkSpaceExists(): entered" );
        StorageSpace topSpace = disk.getSpace();

        // The top space is tried first, so a discovered space matching the whole disk returns the
        // disk's own space without searching subspaces.
        if (aSpace.representsSameThingAs( topSpace )) {
            trace( storageTraceSwitch, "Found persisted Top Space" );
            topSpace.setInUse( true );
            return topSpace;
        }

        // Only direct subspaces of the top space are searched, not deeper levels. getSubspaces
        // creates an empty set when none exists, so a top space without subspaces yields no
        // candidates.
        for (Iterator i = topSpace.getSubspaces().iterator( aSpace.getClass() ); i.hasNext();) {
            StorageSpace modelSpace = null;
            modelSpace = (StorageSpace)i.next();

            // The first matching subspace is returned, unlike the interface search, which keeps
            // the last match.
            if (aSpace.representsSameThingAs( modelSpace )) {
                trace( storageTraceSwitch, "Found persisted Space" );
                modelSpace.setInUse( true );
                return modelSpace;
            }
        }
        trace( storageTraceSwitch, "No persisted Space Found" );
        return aSpace;
    }

    /**
     * Looks for a persisted subsystem of the local node matching the discovered subsystem.
     * @param aSubsystem the newly discovered storage subsystem
     */
    public StorageSubsystem checkSubsystemExists( StorageSubsystem aSubsystem )
    {
        trace( storageTraceSwitch, "checkSubsystemExists(): entered" );
        // Only subelements of the local node are candidates, filtered by the discovered
        // subsystem's runtime class.
        Node node = Node.local();
        for (Iterator i = node.getSubelements().iterator( aSubsystem.getClass() ); i.hasNext();) {
            StorageSubsystem modelSub = (StorageSubsystem)i.next();

            if (aSubsystem.representsSameThingAs( modelSub )) {
                trace( storageTraceSwitch, "Found persisted Subsystem" );
                modelSub.setInUse( true );
                return modelSub;
            }
        }
        trace( storageTraceSwitch, "No persisted Subsystem Found" );
        return aSubsystem;
    }

    /**
     * Looks for a persisted unit on the bus whose connection and device match the discovered ones.
     * @param composeDevice the newly discovered device
     */
    public Device checkUnitSubmodelExists( Bus discoveredBus, Device composeDevice )
    {
        trace( storageTraceSwitch, "checkUnitSubmodelExists(): entered" );

        boolean foundMatchingUnit = false;

        Connection discoveredUnitConnect = composeDevice.getConnection();
        Connection modelUnitConnect      = null;

        // Candidates are the persisted connections on the discovered bus, filtered by the class of
        // the discovered device's connection.
        for (Iterator i = discoveredBus.getConnections().iterator( discoveredUnitConnect.getClass() ); i.hasNext();) {

            modelUnitConnect = (Connection)i.next();
            if (discoveredUnitConnect.representsSameThingAs( modelUnitConnect )) {
                Device modUnit = modelUnitConnect.getDevice();
                // A connection match alone is not enough. The device on that connection must also
                // match, so one connection can match while its device does not, and the search
                // continues.
                if (composeDevice.representsSameThingAs( modUnit )) {
                    trace( storageTraceSwitch, "checkUnitSubmodelExists: Found persisted Unit" );
                    modUnit.setInUse( true );
                    // The unit and its connection are flagged, but the bus is not; the bus is
                    // handled through checkDeviceInterfaceSubmodelExists.
                    modUnit.getConnection().setInUse( true );

                    return modUnit;
                }
            }
        }

        // With no match, the discovered device is returned and no persisted object is flagged.
        return composeDevice;
    }

    /**
     * Loads the named class, turning a missing class into a NoClassDefFoundError.
     * @return java.lang.Class
     * @param className java.lang.String
     */
    static Class classForName( String className )
    {
        try {
            return Class.forName( className );
        }
        catch (ClassNotFoundException e) {
            // The checked exception becomes an Error, so callers such as the static initializers
            // need no try block.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    /**
     * Called on shutdown of this plug-in; traces the current storage model.
     */
    public void doShutdownAction()
    {
        // Shutdown only traces the model; it changes no inUse flags or links.
        printSubsystems();
    }

    /*
      Method used to print internal values of DeviceInterface
    */
    private void printDeviceInterfaceSubmodel( Subsystem subsys )
    {
        Iterator componentsDevInt = null;

        DeviceInterface cDevInt = null;

        try {
            // Filtering by the DeviceInterface base type rather than a subclass visits every
            // interface of the subsystem.
            componentsDevInt = subsys.getDeviceInterfaces().iterator( Class.forName( "com.welralin.anyware.core.DeviceInterface" ) );
        }
        catch (ClassNotFoundException e) {
            System.err.println( "shutdown:  DeviceInterface class not found!" );
        }

        // Each interface leads to its connection's bus, so one bus is traced once for every
        // interface attached to it.
        for (; componentsDevInt.hasNext();) {

            cDevInt = (DeviceInterface)componentsDevInt.next();

            if (cDevInt != null) {
                trace( storageTraceSwitch, "      + DeviceInterface:  {0}", cDevInt );

                if (cDevInt.isInUse()) {
                    trace( storageTraceSwitch, "      --> DeviceInterface marked inUse" );
                }
                else {
                    trace( storageTraceSwitch, "      --> DeviceInterface marked NOT inUse" );
                }

                // common operation
                trace( storageTraceSwitch, "          - Connection:  {0}", cDevInt.getConnection() );

                trace( storageTraceSwitch, "             * Bus:  {0}", cDevInt.getConnection().getBus() );
                // Recursion into the bus prints unit connections indented under the interface that
                // reaches them.
                printUnitSubmodel( cDevInt.getConnection().getBus() );
            }
        }
        trace( storageTraceSwitch, "printDeviceInterfaceSubmodel: End of printing" );
    }

    /*
      Method used to print internal values of Subsystem
    */
    private void printSubsystems()
    {
        Node node          = Node.local();
        Iterator subsystem = null;
        Subsystem subelement;

        try {
            // The Subsystem base type selects every subsystem of the local node, not only storage
            // ones.
            subsystem = node.getSubelements().iterator( Class.forName( "com.welralin.anyware.core.Subsystem" ) );
        }
        catch (ClassNotFoundException e) {
            System.err.println( "shutdown:  Subsystem class not found!" );
        }

        trace( storageTraceSwitch, "StoragePm.printSubsystem:" );
        if (subsystem == null) { trace( storageTraceSwitch, "Enumeration subsytems is null" ); }
        for (; subsystem.hasNext();) {
            //loop through storage subsystems
            subelement = (Subsystem)subsystem.next();

            if (subelement != null) {
                trace( storageTraceSwitch, "  * Node Subelement:  {0}", subelement );

                if (subelement.isInUse()) {
                    trace( storageTraceSwitch, "  --> Subsystem marked inUse" );
                }
                else {
                    trace( storageTraceSwitch, "  --> StorageSubsystem marked NOT inUse" );
                }
                // Interfaces are traced right after their subsystem, so the trace reads depth
                // first: subsystem, interface, connection, bus, units.
                printDeviceInterfaceSubmodel( subelement );
            }
        }
        trace( storageTraceSwitch, "StoragePm: End of printSubsystems" );
    }

    /*
    Method used to print the connections of a bus and their devices
    */
    private void printUnitSubmodel( Bus bus )
    {
        Iterator cUnit = null;
        Connection connect;

        try {
            cUnit = bus.getConnections().iterator( Class.forName( "com.welralin.anyware.core.Connection" ) );
        }
        catch (ClassNotFoundException e) {
            System.err.println( "printUnitSubmodel:  Connection class not found!" );
        }

        for (; cUnit.hasNext();) {
            //loop through storage units
            connect = (Connection)cUnit.next();

            if (connect != null) {
                // Connections whose device is a DeviceInterface are skipped. The interfaces are
                // already traced at the level above, so only unit devices appear here.
                if (connect.getDevice() instanceof DeviceInterface) {
                }
                else {
                    trace( storageTraceSwitch, "          + Connection {0}", connect );
                    if (connect.isInUse()) {
                        trace( storageTraceSwitch, "          --> Connection marked inUse" );
                    }
                    else {
                        trace( storageTraceSwitch, "          --> Connection marked NOT inUse" );
                    }
                    trace( storageTraceSwitch, "              - Device:  {0}", connect.getDevice() );
                }
            }
        }
    }

    /**
     * Only the connection's setters are called here, clearing its device and bus references; the
     * device's link back to the connection is cleared through unwireDevice.
     */
    public void unwireConnection( Connection connection )
    {
        connection.setDevice( null );
        connection.setBus( null );
    }

    /**
     * Clears just the device's reference to its connection; pair it with unwireConnection to
     * detach both sides.
     */
    public void unwireDevice( Device device )
    {
        device.setConnection( null );
    }
}
