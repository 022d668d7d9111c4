package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

/**
 * Device Interface is a subclass of Device, representing a device
 * through which a subsystem reaches other devices on a bus.
 */
public class DeviceInterface extends Device {


	/**
	* The subsystem to which this object belongs
	*/
	public Subsystem		subsystem;

	/**
	* A set of devices already registered with the interface
	*/
	public IdentitySet deviceSet;

	/** A set of projected devices/unit(s) being connected to the interface
	 */
	public IdentitySet   projectedDeviceSet;

	/**
	//
	// state - Specifies whether an interface port is in the registered
	//         or unregistered state. If the port is in the unregistered
	//         state, the rest of the data in this structure can be
	//         considered invalid.
	*/

	public boolean			interfaceState;

	/**
	//  [n]
	//  Specifies the internal handle or number by which the interface
	//  subsystem knows this device.
	*/

	public int				interfaceNumber;

	/*
	//
	//	Trace switch of the core subsystem
	*/

	transient static TraceSwitch coreTraceSwitch;

	// ******* Cached Class objects **********
	static Class subsystemClass;
	static Class deviceInterfaceClass;

	/*
	// Relationship description section
	*/
	static {
		ClassDescriptor	cd;
		Class			ssClass, diClass;

		ssClass = subsystemClass != null ? subsystemClass : (subsystemClass =
			classForName( "com.welralin.anyware.core.Subsystem" ) );
		diClass = deviceInterfaceClass != null ? deviceInterfaceClass : (deviceInterfaceClass =
			classForName( "com.welralin.anyware.core.DeviceInterface" ) );

		cd = ClassDescriptor.forClass( diClass );

		// Declares the subsystem link, with "deviceInterfaces" as its inverse end on Subsystem.
		cd.declareAssociation( "subsystem", ssClass, "deviceInterfaces" );

		// get the trace switch from the CoreBase object
		coreTraceSwitch = CoreBase.getTraceSwitch();
	}

	public void addProjectedUnit(Unit u) {

		if (projectedDeviceSet == null)
			projectedDeviceSet = new IdentitySet();
		projectedDeviceSet.add(u);

	}

	protected void addUnit(Device u) {

		if (deviceSet == null)
			deviceSet = new IdentitySet();
		deviceSet.add(u);

	}

	/* -----  implicitly covering reflection exceptions ----- */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public static DeviceInterface createDeviceInterface() {
		return ( DeviceInterface ) ObjectFactory.createHardwareObject(
								deviceInterfaceClass != null ? deviceInterfaceClass : (deviceInterfaceClass =
									classForName( "com.welralin.anyware.core.DeviceInterface") ) );
	}

	/**
	 * Same as the no-argument form, but passes unRegisterFlag on to the factory.
	 */
	public static DeviceInterface createDeviceInterface(boolean unRegisterFlag) {
		return ( DeviceInterface ) ObjectFactory.createHardwareObject(
									deviceInterfaceClass != null ? deviceInterfaceClass : (deviceInterfaceClass =
										classForName( "com.welralin.anyware.core.DeviceInterface") ),
									unRegisterFlag );
	}

	public IdentitySet getDeviceSet() {

		// Needs a connection with a bus, or this throws NullPointerException. Every device on the
		// bus is added to deviceSet. Nothing here removes entries, so devices gone from the bus
		// stay until init() clears the set.
		IdentitySet conns = this.getConnection().getBus().getConnections();
		Iterator connIterator = conns.iterator();

		while (connIterator.hasNext()) {

			Connection conn = (Connection)connIterator.next();
			Device u = conn.getDevice();
			addUnit(u);

		}

		// Still null if the bus has no connections and nothing was added earlier.
		return deviceSet;
	}

	public int getInterfaceNumber() {
		return interfaceNumber;
	}

	/**
	 * Unlike getDeviceSet, this creates the set on demand, so it never returns null.
	 */
	public IdentitySet getProjectedUnits() {

		if (projectedDeviceSet == null)
			projectedDeviceSet = new IdentitySet();

		return projectedDeviceSet;
	}

	public Subsystem getSubsystem() {
		return subsystem;
	}

	/**
	* pauseIO and resumeIO are used for IO pause and resume for devices
	* that implement an interface with subsystems
 	*/

	public boolean pauseIO(long milliSeconds) {
		// These defaults do nothing and report false, and rescan returns null. milliSeconds is
		// ignored here.
		return false;
	}

	public void init() {

		super.init();

		// Runs after super.init() and returns the interface to the unregistered state. The number
		// goes to 0 and both sets are dropped, to be created again lazily.
		this.interfaceState	= false;
		this.interfaceNumber	= 0;
		this.deviceSet = null;
		this.projectedDeviceSet = null;
	}


	public boolean printState(DisplayStream s) {

		this.Pragma_neverForward();
		boolean success = super.printState(s);

		// Appends interfaceNumber after the inherited attributes. The result reflects only the
		// inherited print.
		s.printAttribute("interfaceNumber", this);

		return (success);
	}

	public IdentitySet rescan() {
		return null;
	}

	public boolean reset() {
		return false;
	}

	public boolean resumeIO() {
		return false;
	}

	public void setInterfaceNumber(int number) {
		this.interfaceNumber = number;
	}

	public void setSubsystem(Subsystem newSubsystem) {
		subsystem = newSubsystem;
	}
}
