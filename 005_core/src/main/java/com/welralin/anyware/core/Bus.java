/*
 * Lists the devices reached through a bus's connections, either with or without those that are
 * DeviceInterface instances. Each listing walks the connections set, skips null entries, asks each
 * Connection for its device and fills a new ArrayList, so callers get a fresh collection on each
 * call. A null connections set yields an empty list.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.utilities.IdentitySet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The Bus class represents the communications channel between components.
 * Devices are associated with the Bus via the Connection class.
 */

public class Bus extends AnyWareLogicalElement {

    private Collection getAllDevices()
    {
        return getDevices(true);
    }

    public IdentitySet getConnections()
    {
        return connections;
    }

    /**
     * Keeps only devices that are DeviceInterface instances; a null device fails instanceof and is
     * left out.
     */
    public Collection getDeviceInterfaces()
    {
        Collection deviceInterfaces = new ArrayList();
        IdentitySet connections = getConnections();
        Iterator iter;
        
        if ( connections == null )
            return deviceInterfaces;
        for ( iter = connections.iterator(); iter.hasNext(); ) {
            Connection connection = (Connection) iter.next();
            if ( connection == null )
                continue;
            Device device = connection.getDevice();
            if ( device instanceof DeviceInterface )
                deviceInterfaces.add(device);
        }
        return deviceInterfaces;
    }

    private Collection getDevices()
    {
        return getDevices(false);
    }

    /**
     * With true every device is added; with false, DeviceInterface devices are dropped. For three
     * connections to a plain Device, a DeviceInterface and a null device, true gives all three,
     * and false gives the Device and null, since null is not an instance of DeviceInterface.
     */
    private Collection getDevices(boolean includeDeviceInterfaces)
    {
        Collection devices = new ArrayList();
        IdentitySet connections = getConnections();
        Iterator iter;
        
        if ( connections == null )
            return devices;
        for ( iter = connections.iterator(); iter.hasNext(); ) {
            Connection connection = (Connection) iter.next();
            if ( connection == null )
                continue;
            Device device = connection.getDevice();
            if ( includeDeviceInterfaces || !(device instanceof DeviceInterface) )
                devices.add(device);
        }
        return devices;
    }
    
    /**
     * Public and returned directly by getConnections; it may be null, which every listing treats
     * as having no connections.
     */
    public IdentitySet connections;
}
