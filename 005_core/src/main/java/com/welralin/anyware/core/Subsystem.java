package com.welralin.anyware.core;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Iterator;

/**
 * A subsystem is a logical representation of a control system. It
 *	can be linked to many device interfaces.
 */
public class Subsystem extends Device
{
	/**
	 * Links to the device interfaces
	 */
	public IdentitySet deviceInterfaces;
	
	
	/**
	 * Get the device interfaces contained on this subsystem.
	 */
	public IdentitySet getDeviceInterfaces()
    {
		return deviceInterfaces;
	}
   	
	/**
	 * Get a device interface contained on this subsystem by its number,
	 * or null if there is none.
	 */
	public DeviceInterface getInterface(int interfaceNumber)
    {
		// The lock is held while iterating. Code that changes deviceInterfaces must lock this same
		// object for that to protect the loop.
		synchronized(this)
		{
			// A null set is treated as no interfaces and returns null, the same as a miss.
			if (this.deviceInterfaces != null)
			{
				for(Iterator i = this.deviceInterfaces.iterator(); i.hasNext(); )
                {
					DeviceInterface ds = (DeviceInterface)i.next();
					// If two interfaces share a number, the first one the iterator yields wins.
					if( ds.getInterfaceNumber() == interfaceNumber)
			    	{
			    		return ds;
			    	}
			   	}
			}
		}
		return null;
	}
   	
	/**
	 * Register the subsystem under the local node
	 */
	public static void registerSubsystem( Subsystem sub)
	{
		// The local Node is where objects are
		// instantiated and registered for local access.
		Node local = Node.local();
		sub.setSuperelement(local);
	}
	
/*~ class Subsystem */
}
