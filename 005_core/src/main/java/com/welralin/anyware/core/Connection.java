/*
 * Holds the link between one Bus and one Device as two public fields with plain getters and
 * setters. When the class loads, it registers both links with the schema's ClassDescriptor. The
 * device link is declared with inverse name connection, and the bus link with inverse name
 * connections.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;

public class Connection extends AnyWareLogicalElement 
{
    /**
     * These fields are public, and ConnectionX reads and writes them directly as super.bus and
     * super.device.
     */
    public Bus       bus;
    public Device    device;


    //=========================================================================
    // Bus                                                                   //
    //=========================================================================
    public Bus getBus()          
    {
        return bus;                
    }

    public void setBus(Bus bus)
    {
        this.bus = bus;
    }


    //=========================================================================
    // Device                                                                //
    //=========================================================================
    public Device getDevice()          
    {
        return device;                
    }

    public void setDevice(Device device)
    {
        this.device = device;
    }


    //=========================================================================
	// schema definition                                                     //
	//=========================================================================
    static Class connectionClass;
    /**
     * The static block's ternaries fill these on first use. Each is still null when the block
     * starts, so each class is looked up there exactly once.
     */
    static Class busClass;
    static Class deviceClass;

    static 
    {
        // forClass returns the descriptor for Connection itself, and the two declarations below
        // attach their associations to it.
        ClassDescriptor attributeDescriptor =
            ClassDescriptor.forClass(connectionClass != null ? connectionClass : (connectionClass = classForName("com.welralin.anyware.core.Connection")));

        attributeDescriptor.declareAssociation("device",
            deviceClass != null ? deviceClass : (deviceClass = classForName("com.welralin.anyware.core.Device")),
            "connection");
        
        attributeDescriptor.declareAssociation("bus",
            busClass != null ? busClass : (busClass = classForName("com.welralin.anyware.core.Bus")),
            "connections");
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be thrown from
     * the static initializer. Because it is an Error, it propagates unwrapped rather than inside
     * ExceptionInInitializerError, and Connection then fails to initialize.
     */
    static Class classForName(String className) 
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
