package com.welralin.anyware.core;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.ValueDependentUpdateEventType;
import com.solvino.coordinator.utilities.TraceSwitch;

public class CoreBase extends Plugin {
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      // ClassNotFoundException becomes an unchecked Error, so callers, including the static
      // initializer, need no throws clause.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  
  /**
   * Created before the static block runs, so registration can already use it.
   */
  public static TraceSwitch coreTraceSwitch = new TraceSwitch();

  // lazily resolved class references
  static Class coordinatorBaseClass;
  /**
   * Static fields and blocks run in textual order. These fields must stay above the static block.
   * If one were declared below it with "= null", that assignment would run after registration and
   * clear the cached reference.
   */
  static Class coreBaseClass;
  
  static {
    // Runs once, when the class is initialized. An Exception is printed and swallowed, so the
    // class still loads, possibly with only some event types registered. A NoClassDefFoundError
    // from loadClass is an Error, so it is not caught here and class initialization fails.
    try{
      registerEventTypes();
    } catch ( Exception e ){
      System.out.println( "CoreBase class initialization failed!" );
	  e.printStackTrace();
    }
  }

  public static TraceSwitch getTraceSwitch() { return coreTraceSwitch; }

  /**
   * Initialize this type object: marks it as never forwarded, registers the
   * packages of this plugin and declares CoordinatorBase as a prerequisite.
   */
  public void initializeType() {
    ((BasicObject) this).Pragma_neverForward();
    super.type.addPackage("com.welralin.anyware.core");
    super.type.addPackage("com.welralin.anyware.core.lang");
    // CoordinatorBase is resolved on first use and then reused from the cache.
    super.type.addPrerequisite( coordinatorBaseClass != null ? coordinatorBaseClass :
	                               (coordinatorBaseClass = loadClass("com.solvino.coordinator.systemMgr.CoordinatorBase")));
  }

  // Anyware event hierarchy, defined on top of the Coordinator hierarchy
  public static void registerEventTypes() {
    // The class reference is looked up once and cached. Nothing synchronizes this, so two threads
    // may both look it up; the result is the same class.
    Class cb = coreBaseClass != null ? coreBaseClass : 
	                                   (coreBaseClass = loadClass("com.welralin.anyware.core.CoreBase"));

    // define hierarchy of events
    new EventType("idiomDomain", cb, "domainEvent");
	new EventType ("notification",cb,"idiomDomain");
    new EventType("failure", cb, "idiomDomain");

    // subsystem notifications
	new EventType ("subsystemNotification",cb,"notification");
	new EventType ("subsystemCreated",cb,"subsystemNotification");		// SS is created (instanciated)
	new EventType ("ssHeartbeatEnable",cb,"subsystemNotification");		// HeartBeat message to SS have to be enabled
	new EventType ("ssHeartbeatDisable",cb,"subsystemNotification");		// HeartBeat message to SS have to be disabled
	new EventType ("resetSubsystem",cb,"subsystemNotification");			// SS reset is requested
	new EventType ("resetBus",cb,"subsystemNotification");				// Bus reset is requested
	new EventType ("rescanSubsystemStart",cb,"subsystemNotification");	// Rescan SS is started
	new EventType ("rescanSubsystemStop",cb,"subsystemNotification");		// Rescan SS is finished
	new EventType ("rescanBusStart",cb,"subsystemNotification");			// Rescan Bus is started
	new EventType ("rescanBusStop",cb,"subsystemNotification");			// Rescan Bus is finished
	new EventType ("pauseSubsystem",cb,"subsystemNotification");			// SS operations have to be paused
	new EventType ("resumeSubsystem",cb,"subsystemNotification");			// SS operations have to be resumed
	new EventType ("pauseChannel",cb,"subsystemNotification");		    // Channel operations have to be paused
	new EventType ("resumeChannel",cb,"subsystemNotification");			// Channel operations have to be resumed
	new EventType ("configChange",cb,"subsystemNotification");			// configuration change
	new EventType ("ssDiagStart",cb,"subsystemNotification");		        // internal diagnostics about to be started
	new EventType ("ssDiagStop",cb,"subsystemNotification");				// internal diagnostics just ended

	// subsystem failures
	new EventType("subsystemFailure", cb, "failure");
	new EventType ("ssDiagFailed",cb,"subsystemFailure");	
	new EventType ("ssRebootDone",cb,"subsystemFailure");

	// external task notifications
	new EventType ("externalTaskNotification",cb,"notification");
	new EventType ("taskCreated",cb,"externalTaskNotification");		// Task got created in the system

	// device unit notifications
	new EventType ("deviceUnitNotification",cb,"notification");
	new EventType ("unitDiscovered",cb,"deviceUnitNotification");	       // unit is discovered
	new EventType ("unitCreated",cb,"deviceUnitNotification");	       // unit is created
	new EventType ("deviceIsOnline",cb,"deviceUnitNotification");		   // unit is set to the "on-line" state
	new EventType ("deviceIsOffline",cb,"deviceUnitNotification");		// unit is set to the "off-line" state

	// device unit failures
	new EventType("deviceUnitFailure", cb, "failure");
	new EventType ("deviceNotUsable",cb,"deviceUnitFailure"); 	// unit cannot be used
	new EventType ("blinkFailed",cb,"deviceUnitFailure");		// failing to blink a LED

	// Enclosure events:
	new EventType ("enclosureNotification",cb,"notification");

	// enclosure failures
	new EventType ("enclosureFailure",cb,"failure");
	new EventType ("enclosureError",cb,"enclosureFailure");	// error reported by the enclosure
	new EventType ("temperatureAbnormal",cb,"enclosureNotification");			// abnormal temperature reported
	new EventType ("temperatureOverThreshold",cb,"enclosureFailure"); // failure due to overtemperature
	new EventType ("powerSupplyFailure",cb,"enclosureFailure");	// power supply failure
	new EventType ("fanFailure",cb,"enclosureFailure");		// fan failure

	// device slot changes
	new EventType ("deviceSlotInsert",cb,"enclosureNotification");		// device is inserted into slot
	new EventType ("deviceSlotRemove",cb,"enclosureNotification");		// device is removed from slot

	// power supply state change event with values representing states
	new ValueDependentUpdateEventType("powerSupplyStateChanged", cb, "objectUpdated")
	    .addSubtype(new Integer(-1), new EventType("powerSupplyUnknown", cb))
	    .addSubtype(new Integer(0), new EventType("powerSupplyOn", cb))
	    .addSubtype(new Integer(1), new EventType("powerSupplyOff", cb))
	    .addSubtype(new Integer(2), new EventType("powerSupplyOnBad", cb))
	    .addSubtype(new Integer(3), new EventType("powerSupplyOffBad", cb))
	    .addSubtype(new Integer(5), new EventType("powerSupplyPresent", cb))
	    .addSubtype(new Integer(4), new EventType("powerSupplyRemoved", cb));

	// fan state change event with values representing states
	new ValueDependentUpdateEventType("fanStateChanged", cb, "objectUpdated")
	    .addSubtype(new Integer(-1), new EventType("fanUnknown", cb))
	    .addSubtype(new Integer(0), new EventType("fanOn", cb))
	    .addSubtype(new Integer(1), new EventType("fanBad", cb))
	    .addSubtype(new Integer(2), new EventType("fanMissing", cb));
  }
}
