/*
 * Builds the managed model for a DPT RAID storage layer and hands polling work to a background
 * thread. doPrepareAction creates the shared DPTApi, then doStartupAction runs discovery through
 * api.populate() inside a TransactedCommand and starts a DPTPollThread on the static poll queue.
 * The construct* factories turn a DevInfo record into a Unit linked to its physical device and
 * SCSI connection, and the wire* methods link connections, buses, interfaces and subsystems. The
 * API handle, poll queue, trace switch and engine version bytes are static, so every plugin
 * instance shares them.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Bus;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.PhysicalDevice;
import com.welralin.anyware.core.Subsystem;
import com.welralin.anyware.core.Unit;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.DiskUnit;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.PhysicalProcessor;
import com.welralin.anyware.storage.RaidStoragePm;
import com.welralin.anyware.storage.ScsiBus;
import com.welralin.anyware.storage.ScsiConnection;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageSubsystem;
import com.welralin.anyware.storage.TapeUnit;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.taskMgr.TransactedCommand;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.LinkedList;

//------------------------------------------------------------------------------
public class DPTPlugin extends RaidStoragePm {
	public    static String         fileVersion      = "$Revision$";
	public    static final String   DPT_RESOURCE_BUNDLE = "DefaultRB";

        /**
         * Shared engine handle, set only by doPrepareAction when the plugin is enabled; it stays
         * null until then, which getDPTApi and the startup and shutdown paths all see.
         */
        protected static transient DPTApi            api = null;
	static    transient TraceSwitch dptTraceSwitch = null;
	/**
	 * FIFO of DPTPollEvent requests, filled by postRequest and handed to the poll thread at
	 * startup; its own monitor guards access and carries the wake-up signal.
	 */
	protected static transient LinkedList  pollQueue   = null;
	/**
	 * True only while doStartupAction is running discovery, so code reading it can tell population
	 * from later polling.
	 */
	public    static transient boolean isDiscovering = false;

	public    DPTSubsystem     subsystem = null;
        public transient DPTPollThread pt = null;

        /**
         * Engine version bytes are static, but the get and set methods below are instance methods,
         * so a value set through one plugin instance is seen through all of them.
         */
        protected static byte engVer;
        protected static byte engRevSubRev;


//------------------------------------------------------------------------------
// Static Initialization Block
//------------------------------------------------------------------------------
static {
	// The switch and queue are created before registerEventTypes so they exist even if event
	// registration fails.
	dptTraceSwitch = new TraceSwitch();
	pollQueue      = new LinkedList();

	// A failure here is only printed, so the class still loads and the plugin runs without the
	// engineVersionMismatch event type.
	try{
		registerEventTypes();
	}catch(Exception ex){
		System.out.println("DPT Plugin registerEventTypes failed");
		ex.printStackTrace();
	}
}

//------------------------------------------------------------------------------
// classForName
//------------------------------------------------------------------------------
static Class classForName(String className) {
	try {
		// Turns the checked ClassNotFoundException into an Error so lookups can sit inside static
		// initialisers and field expressions that cannot declare checked exceptions.
		return Class.forName(className);
	} catch (ClassNotFoundException ex) {
		throw new NoClassDefFoundError(ex.getMessage());
	}
}

//------------------------------------------------------------------------------
// DPTPlugin Constructor
//------------------------------------------------------------------------------
public DPTPlugin() {
  super();
}

//------------------------------------------------------------------------------
// constructCdRomUnit
//------------------------------------------------------------------------------
private DPTCdRomUnit constructCdRomUnit(DevInfo dev) {
	// Type code 5 marks a CD-ROM, matching the dispatch in constructDevice; any other code gives
	// null.
	if(dev.type != 5) return null;
	DPTCdRomUnit cdRom = DPTCdRomUnit.createDPTCdRomUnit();
	if(cdRom == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructCdRomUnit(): unable to create CdRomUnit");
		return null;
	}
	// If this second allocation fails, the CD-ROM unit made above is dropped and the caller gets
	// null, so no half-built unit escapes.
	DPTPhysicalCdRom physDisk = DPTPhysicalCdRom.createDPTPhysicalCdRom();
	if(physDisk == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructCdRomUnit(): unable to create DPTPhysicalCdRom");
		return null;
	}
	initUnit(cdRom, dev);
	initPhysicalDevice(physDisk, dev);
	// The physical device is not returned; it stays reachable only through this facet link to the
	// logical unit.
	physDisk.setPrimaryFacet(cdRom);
	cdRom.setRemovableMedia(true);
	cdRom.setTag(dev.tag);
	cdRom.setDevInfo(dev);
	return cdRom;
}

//------------------------------------------------------------------------------
// constructDevice
//------------------------------------------------------------------------------
public Unit constructDevice(DevInfo devInfo) {
	// Picks a factory from the device type code, so code 2, 4 or any code above 5 becomes a
	// generic unit. Each branch can return null when an allocation fails, so callers must check.
	Unit unit = null;
	switch ((int) devInfo.type) {
		case 0: // hd
			unit = constructHardDiskUnit(devInfo);
			break;
		case 1: // tape
			unit = constructTapeUnit(devInfo);
			break;
		case 3: // processor
			unit = constructProcessorUnit(devInfo);
			break;
		case 5: // cdRom
			unit = constructCdRomUnit(devInfo);
			break;
		default: // generic
			unit = constructGenericUnit(devInfo);
			break;
	}
	return unit;
}


//------------------------------------------------------------------------------
// constructDeviceInterface
//------------------------------------------------------------------------------
public DeviceInterface constructDeviceInterface (StorageSubsystem sub, int ifaceNum) {
	// Create the Interface
	DeviceInterface deviceInterface = DeviceInterface.createDeviceInterface();
	if (deviceInterface == null) {
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructDeviceInterface(): unable to get instance of DeviceInterface");
		return null;
	}
	// The name is the subsystem name, a dash and the interface number, so interface 2 of subsystem
	// "ctl0" becomes "ctl0-2".
	deviceInterface.setInterfaceNumber(ifaceNum);
	deviceInterface.setName(sub.getName() + "-" + ifaceNum);
	return deviceInterface;
}


//------------------------------------------------------------------------------
// constructFCConnection
//------------------------------------------------------------------------------
public DPTFCConnection constructFCConnection(int targetId, int lunId) {
	DPTFCConnection fcConn = DPTFCConnection.createDPTFCConnection(targetId, lunId);
	if(fcConn == null) {
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructFCConnection(): unable to create DPTFCConnection");
		return null;
	}
	return fcConn;
}


//------------------------------------------------------------------------------
// constructGenericUnit
//------------------------------------------------------------------------------
private DPTGenericUnit constructGenericUnit(DevInfo dev) {
	DPTGenericUnit unit = DPTGenericUnit.createDPTGenericUnit();
	if(unit == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructGenericUnit(): unable to create GenericUnit");
		return null;
	}
	initUnit(unit, dev);
	unit.setTag(dev.tag);
	unit.setDevInfo(dev);
	return unit;
}


//------------------------------------------------------------------------------
// constructHardDiskUnit
//------------------------------------------------------------------------------
private DPTHardDiskUnit constructHardDiskUnit(DevInfo dev) {
	// Same guard as the CD-ROM factory, with type code 0 for hard disks.
	if(dev.type != 0) return null;
	DPTHardDiskUnit hardDisk = DPTHardDiskUnit.createDPTHardDiskUnit();
	if(hardDisk == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructHardDiskUnit(): unable to create DPTHardDiskUnit");
		return null;
	}
	DPTPhysicalDiskDrive physDisk =
		DPTPhysicalDiskDrive.createDPTPhysicalDiskDrive();
	if(physDisk == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructHardDiskUnit(): unable to create DPTPhysicalDiskDrive");
		return null;
	}
	initUnit(hardDisk, dev);
	initPhysicalDevice(physDisk, dev);
	// Only disks receive a capacity, through initPhysicalDevice, because that method checks for
	// DPTPhysicalDiskDrive.
	physDisk.setPrimaryFacet(hardDisk);
	hardDisk.setTag(dev.tag);
	hardDisk.setDevInfo(dev);
	return hardDisk;
}


//------------------------------------------------------------------------------
// constructProcessorUnit
//------------------------------------------------------------------------------
private DPTProcessorUnit constructProcessorUnit(DevInfo dev) {
	// Unlike the disk and CD-ROM factories, this one does not check the type code, because
	// constructDevice only calls it for code 3.
	DPTProcessorUnit processor = DPTProcessorUnit.createDPTProcessorUnit();
	if(processor == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructProcessorUnit(): Unable to create");
		return null;
	}
	PhysicalProcessor physProcessor = PhysicalProcessor.createPhysicalProcessor();
	if(physProcessor == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructProcessor(): unable to create PhysicalProcessor");
		return null;
	}
	initUnit(processor, dev);
	initPhysicalDevice(physProcessor, dev);
	physProcessor.setPrimaryFacet(processor);
	processor.setTag(dev.tag);
	processor.setDevInfo(dev);
	return processor;
}


//------------------------------------------------------------------------------
// constructScsiBus
//------------------------------------------------------------------------------
public ScsiBus constructScsiBus() {
	ScsiBus scsiBus = ScsiBus.createScsiBus();
	if(scsiBus == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructScsiBus(): unable to create ScsiBus");
		return null;
	}
	return scsiBus;
}


//------------------------------------------------------------------------------
// constructScsiConnection
//------------------------------------------------------------------------------
public DPTScsiConnection constructScsiConnection(int targetId, int lunId){
	DPTScsiConnection connection = DPTScsiConnection.createDPTScsiConnection(targetId, lunId);
	if(connection == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructScsiConnection(): unable to create DPTScsiConnection");
		return null;
	}
	return connection;
}


//------------------------------------------------------------------------------
// constructScsiConnection
//------------------------------------------------------------------------------
public DPTScsiConnection constructScsiConnection(DevInfo dev) {
	// The SCSI target and LUN come straight from the DevInfo address fields.
	DPTScsiConnection connection = DPTScsiConnection.createDPTScsiConnection(dev.addrId, dev.addrLun);
	if(connection == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructScsiConnection(): unable to get instance of DPTScsiConnection");
		return null;
	}

	// Each DevInfo flag counts as a boolean: 0 disables the feature and any other value enables
	// it. The same rule holds for the linked-command and sync-transfer flags below.
	if(dev.cmdQue == 0) connection.setTaggedCommandEnabled(false);
	else connection.setTaggedCommandEnabled(true);
	if(dev.linkedCmd == 0) connection.setLinkedCommandEnabled(false);
	else connection.setLinkedCommandEnabled(true);
	if(dev.syncXfer == 0) connection.setSyncModeEnabled(false);
	else connection.setSyncModeEnabled(true);
	connection.setWidth(dev.busWidth);
	// The raw type code is stored on the connection as well as being used to pick the unit class.
	connection.setDeviceType(dev.type);
	return connection;
}


//------------------------------------------------------------------------------
// constructTapeUnit
//------------------------------------------------------------------------------
private DPTTapeUnit constructTapeUnit(DevInfo dev) {
	// A failed physical tape allocation drops this unit as well, so the method returns null rather
	// than a unit with no physical device.
	DPTTapeUnit tape = DPTTapeUnit.createDPTTapeUnit();
	if(tape == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructTapeUnit(): unable to create TapeUnit");
		return null;
	}
	DPTPhysicalTapeDrive physTape = DPTPhysicalTapeDrive.createDptPhysicalTapeDrive();
	if(physTape == null){
		this.trace(dptTraceSwitch,
			"DPTPlugin.constructTapeUnit(): unable to create DPTPhysicalTapeDrive");
		return null;
	}
	initUnit(tape, dev);
	initPhysicalDevice(physTape, dev);
	physTape.setPrimaryFacet(tape);
	// Tape, like CD-ROM, is flagged as removable media, while disks and processors keep the
	// default.
	tape.setRemovableMedia(true);
	tape.setTag(dev.tag);
	tape.setDevInfo(dev);
	return tape;
}


//------------------------------------------------------------------------------
// createTopSpace
//------------------------------------------------------------------------------
public static void createTopSpace(DiskUnit unit, DevInfo dev) {
	// Only hard disks get a top-level storage space; any other DiskUnit leaves this method with no
	// effect.
	if (unit instanceof HardDiskUnit) {
		StorageSpace ss;
		long startBlock = 0;
		long numBlocks = 0;
		// Widened to long before scaling, so the MB-to-bytes multiply cannot overflow for an
		// int-sized MB count.
		long capacity = dev.capacity;
		// Capacity comes in as MB
		capacity = capacity * 1024 * 1024;
		// numBlocks stays 0 when capacity or block size is zero, which also avoids a division by
		// zero. For example, 1024 MB is 1,073,741,824 bytes, and with 512-byte blocks that gives
		// 2,097,152 blocks.
		if (capacity != 0 && dev.blockSize != 0){
			numBlocks = capacity / dev.blockSize;
		}
		ss = StorageSpace.createStorageSpace(
			unit,						// Unit
			startBlock,		// startBlock
			numBlocks			// numBlocks
		);
		// The space is marked unused but running, in use and installed, so it shows as free,
		// available capacity.
		ss.setBlockSize(dev.blockSize);
		ss.setUtilized(false);
		ss.setAvailability(LogicalElement.RUNNING);
		ss.setInUse(true);
		ss.setInstalled(true);
		// The GB figure is integer division of the MB count, so 1024 MB shows as "1Gb" and 1500 MB
		// also shows as "1Gb". The state part always reads "Free" because utilized was set false
		// just above.
		ss.setName("DPT: Top Space(" + (dev.capacity / 1024) + "Gb" + ":" + (ss.isUtilized() ? "Used" : "Free") + ":Disk:" + unit.getName());
		ss.setStartBlock(0);
		ss.setUnit(unit);
	}

}

//------------------------------------------------------------------------------
// doPrepareAction
//------------------------------------------------------------------------------
public void doPrepareAction(){
  // When the plugin is disabled nothing is created and api keeps its previous value, null on first
  // use.
  if (enabled) {
    this.trace( dptTraceSwitch, "DPTPlugin: Startup entered");

    //Create/startup the RAID engine
    api = new DPTApi(this);
    if(api == null || api.isStarted() == false){
      // Couldn't create the API or it isn't starting properly
      // so we should bail out
      this.setStatus("unavailable");
      this.trace( dptTraceSwitch, "DPTPlugin: API not started");
      return;
    } else {
      this.trace( dptTraceSwitch, "DPTPlugin: API is started");
    }
  }
}

//------------------------------------------------------------------------------
// doShutdownAction()
//------------------------------------------------------------------------------
public void doShutdownAction(){
    // The superclass shutdown runs before the engine is stopped.
    super.doShutdownAction();

    if(api != null){
      // UnsatisfiedLinkError is what Java raises when a native method has no loaded library.
      // Catching it lets shutdown finish when the engine's native part cannot be reached.
      try{
      api.shutdown();
      }catch(UnsatisfiedLinkError e){ e.printStackTrace();}
    }

}

//------------------------------------------------------------------------------
// doStartupAction
//------------------------------------------------------------------------------
  public void doStartupAction() {
    // Depends on doPrepareAction having already set api, since discovery calls it with no null
    // check.
    this.trace(dptTraceSwitch, "DPTPlugin.doStartupAction(): entered");

    // populate the subsystems
    TransactedCommand discovery = new TransactedCommand() {
      public Object body()
      {
      // Discovery runs as the body of a TransactedCommand, so populate runs under whatever
      // transaction handling invoke gives.
      api.populate();
        return null;
      }
    };

    // The flag is raised only around the synchronous invoke, so it is false again before the poll
    // thread starts.
    isDiscovering = true;
    discovery.invoke(); //this invokes populate()
    isDiscovering = false;

    // create the thread that will process the poll queue
    pt = new DPTPollThread(pollQueue);
    if(pt == null){
      this.trace(dptTraceSwitch,
        "DPTPlugin.doStartupAction(): unable to create DPTZPollThread instance");
      return;
    }else
      this.trace(dptTraceSwitch,
        "DPTPlugin.doStartupAction(): Started DPT Poll thread");

    // bind the thread and start it
    pt.setApi(api);
    pt.bind();
    pt.start();
    this.trace(dptTraceSwitch, "DPTPlugin.doStartupAction(): leaving");
  }


//------------------------------------------------------------------------------
// getDPTApi
//------------------------------------------------------------------------------
public static DPTApi getDPTApi() {
	// Null until doPrepareAction has run with the plugin enabled.
	return api;
}

//------------------------------------------------------------------------------
// getPollQueue()
//------------------------------------------------------------------------------
public static LinkedList getPollQueue() { return pollQueue; }


//------------------------------------------------------------------------------
// getPollThread()
//------------------------------------------------------------------------------
public DPTPollThread getPollThread() { return pt; }


//------------------------------------------------------------------------------
// getRevSubRev
//------------------------------------------------------------------------------
public byte getRevSubRev() { return engRevSubRev; }


//------------------------------------------------------------------------------
// getTraceSwitch
//------------------------------------------------------------------------------
public static TraceSwitch getTraceSwitch() {
	return dptTraceSwitch;
}

//------------------------------------------------------------------------------
// getVer
//------------------------------------------------------------------------------
public byte getVer() { return engVer; }


//------------------------------------------------------------------------------
// initPhysicalDevice
//------------------------------------------------------------------------------
private void initPhysicalDevice(PhysicalDevice physDevice, DevInfo devInfo){
	// Vendor, product and firmware strings from the device inquiry data become manufacturer, model
	// and version.
	physDevice.setManufacturer(devInfo.vendorID);
	physDevice.setModel(devInfo.productID);
	physDevice.setVersion(devInfo.fwRevision);
	// Every physical device is labelled "SCSI-3", whatever its type.
	physDevice.setDeviceType("SCSI-3");

	if(physDevice instanceof DPTPhysicalDiskDrive){
		((DPTPhysicalDiskDrive) physDevice).setCapacity(devInfo.capacity);
	}
}

//------------------------------------------------------------------------------
// initUnit
//------------------------------------------------------------------------------
private void initUnit(Unit unit, DevInfo devInfo){
}


//------------------------------------------------------------------------------
// initializeType
//------------------------------------------------------------------------------
public void initializeType() {
	// Lists the plugin's packages and declares the coordinator and storage base classes as
	// prerequisites. The class objects are looked up once and cached in static fields.
	Pragma_neverForward();

	// initialize the package where this java file is located
	type.addPackage("com.welralin.anyware.dptpm");
	type.addPackage("com.welralin.anyware.dptpm.lang");

	// The cached field is assigned inside the expression, so the reflective lookup runs only on
	// the first call.
	type.addPrerequisite((coordinatorBaseClass != null) ? coordinatorBaseClass : (coordinatorBaseClass = classForName("com.solvino.coordinator.systemMgr.CoordinatorBase")));
	type.addPrerequisite((storageBaseClass != null) ? storageBaseClass : (storageBaseClass = classForName("com.welralin.anyware.storage.StorageBase")));

}

//------------------------------------------------------------------------------
// postRequest
//------------------------------------------------------------------------------
  public static void postRequest(DPTPollEvent ev, boolean doNotify)
  {
    // Holding the queue's monitor makes the append atomic and is required for notify, which throws
    // IllegalMonitorStateException without it.
    synchronized(pollQueue) {
      // A null event adds nothing, so postRequest(null, true) only wakes a waiting thread.
      if (null != ev) {
        pollQueue.addLast(ev);
      }
      if (doNotify) {
        // notify wakes at most one thread waiting on the queue; with doNotify false, the event
        // waits until a later notify or until the queue is next checked.
        pollQueue.notify();
      }
    }
  }

//------------------------------------------------------------------------------
// registerEventTypes()
//------------------------------------------------------------------------------
  private static void registerEventTypes() {

	   // Runs from the static initialiser, before this class finishes loading. The cached class
	   // field is declared later without an initialiser, so its default null is not reset after
	   // this assignment.
	   Class pluginClass = (dptPluginClass != null) ? dptPluginClass : (dptPluginClass = classForName("com.welralin.anyware.dptpm.DPTPlugin"));
	   new EventType("engineVersionMismatch", pluginClass, "failure");
  }

//------------------------------------------------------------------------------
// registerUnitSubmodel
//------------------------------------------------------------------------------
  public void registerUnitSubmodel(Connection connection, Device device) {

  }

//------------------------------------------------------------------------------
// setRevSubRev
//------------------------------------------------------------------------------
public void setRevSubRev(byte revSub)  { DPTPlugin.engRevSubRev = revSub; }


//------------------------------------------------------------------------------
// setVer
//------------------------------------------------------------------------------
public void setVer(byte ver) { DPTPlugin.engVer = ver; }

//------------------------------------------------------------------------------
// unwireContainer(Container container)
//------------------------------------------------------------------------------
public void  unwireContainer(Container container) {
	// Unwiring only clears the container's unit reference; the unit itself is not changed.
	container.setUnit(null);
}

//------------------------------------------------------------------------------
// wireConnection(Connection connection, DeviceInterface deviceInterface, Bus bus)
//------------------------------------------------------------------------------
public void wireConnection(Connection connection, DeviceInterface deviceInterface, Bus bus) {
	// A connection can end at a device interface, on the controller side, or at a unit, through
	// the overload below. Both forms also attach the connection to a bus.
	connection.setDevice(deviceInterface);
	connection.setBus(bus);
}


//------------------------------------------------------------------------------
// wireConnection(Connection connection, Unit unit, Bus bus)
//------------------------------------------------------------------------------
public void wireConnection(Connection connection, Unit unit, Bus bus) {
	connection.setDevice(unit);
	connection.setBus(bus);
}

//------------------------------------------------------------------------------
// wireDevice
//------------------------------------------------------------------------------
public void wireDevice(Connection connection, Device device) {
	// Attaches only the device end and leaves the bus unchanged.
	connection.setDevice(device);
}

//------------------------------------------------------------------------------
// wireDeviceInterface
//------------------------------------------------------------------------------
public void wireDeviceInterface(DeviceInterface interf, StorageSubsystem subsystem) {
	// Links the interface to its subsystem. Registering the subsystem globally is done separately
	// by wireSubsystem.
	interf.setSubsystem(subsystem);
}

//------------------------------------------------------------------------------
// wireSubsystem
//------------------------------------------------------------------------------
public void wireSubsystem(StorageSubsystem subsystem) {
	// Registration goes through the static Subsystem registry rather than through this plugin.
	Subsystem.registerSubsystem(subsystem);
}

//------------------------------------------------------------------------------
// wireUnitSubmodel
//------------------------------------------------------------------------------
    public void wireUnitSubmodel(Bus bus, Device device) {
      Connection c = device.getConnection();
      // A device with no connection is traced and skipped, so it stays off any bus.
      if(c == null) {
        this.trace(dptTraceSwitch,
	           "DPTPlugin.wireUnitSubmodel(): unable to get connection");
        return;
      }
      c.setBus(bus);
    }
  static Class dptPluginClass;

  static Class coordinatorBaseClass;

  static Class storageBaseClass;

}
