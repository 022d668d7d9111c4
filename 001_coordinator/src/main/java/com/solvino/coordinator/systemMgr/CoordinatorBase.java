/*
 * Configures the coordinator's base plugin and builds the core event-type hierarchy. When the
 * class loads, the static block registers every event type under this class, and each parent name
 * refers to a type registered earlier in the same method. initializeType fills the plugin's type
 * with its packages and resource-backed name and description. The static accessors expose a fixed
 * list of subcontroller class names and a shared trace switch.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.transactionMgr.ValueDependentUpdateEventType;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * The CoordinatorBase plugin registers the core coordinator event types and
 * names the subcontroller types it supports.
 *
 */
public class CoordinatorBase extends Plugin
{		
  protected static TraceSwitch traceSwitch = new TraceSwitch();

/**
 * Loads the class of the specified name.
 *
 * @param    className the specified class name
 *
 * @return   the class of the specified name
 */
  static Class classForName(String className)
  {
    // Turns the checked ClassNotFoundException into an unchecked error, so registerEvents, which
    // runs from the static block, needs no try or throws clause.
    try { return Class.forName(className); }
    catch (ClassNotFoundException cnfe)
    { throw new NoClassDefFoundError(cnfe.getMessage()); }
  }
/**
 * Returns an array of strings naming the subcontroller types
 * supported.
 *
 * @return  strings naming the subcontroller types 
 * supported
 */
  public static String[] getSubcontrollerNames() 
  { return subcontrollerNames; }
  
/**
 * Returns the trace switch of the CoordinatorBase.
 *
 * @return  the trace switch of the CoordinatorBase
 */
  public static TraceSwitch getTraceSwitch() 
  { return traceSwitch; }

  /**
   * Holds fully qualified class names as plain strings, and getSubcontrollerNames returns this
   * same array rather than a copy.
   */
  private static String[] subcontrollerNames =
  { "com.solvino.coordinator.systemMgr.SpecElement",
	    "com.solvino.coordinator.transporter.TransportManager",
		"com.solvino.coordinator.databaseMgr.Database",
		"com.solvino.coordinator.transactionMgr.TransactionManager",
		"com.solvino.coordinator.taskMgr.TaskManager",
		"com.solvino.coordinator.uif.ControlChannel",
		"com.solvino.coordinator.eventMgr.SystemEvent"
  };

  public void initializeType()
  {
    Pragma_neverForward();
    // Each package is added to the plugin's type before its name and description are read from
    // resources.
    type.addPackage("com.solvino.coordinator.databaseMgr");
	type.addPackage("com.solvino.coordinator.databaseMgr.cs");
	type.addPackage("com.solvino.coordinator.databaseMgr.jdbc");
	type.addPackage("com.solvino.coordinator.queryMgr");
	type.addPackage("com.solvino.coordinator.schemaMgr");
	type.addPackage("com.solvino.coordinator.systemMgr");
	type.addPackage("com.solvino.coordinator.systemMgr.lang");
	type.addPackage("com.solvino.coordinator.taskMgr");
	type.addPackage("com.solvino.coordinator.utilities");
    // Reads a resource key rather than a literal, so the display name and description come from
    // the type's string lookup.
    type.name = type.getString("CoordinatorBase.name");
    type.description = type.getString("CoordinatorBase.description");

  }
  public static void registerEvents()
  {
    // Caches the Class object for this class on first use; later calls reuse it rather than
    // loading it again by name.
    Class c = coordinatorBaseClass != null
      ? coordinatorBaseClass
      : (coordinatorBaseClass =
		 classForName("com.solvino.coordinator.systemMgr.CoordinatorBase"));
    new EventType("systemEvent", c, null);
	new EventType("lifecycleEvent", c, "systemEvent");
	new EventType("domainEvent", c, "systemEvent");
	new EventType("compoundEvent", c, "systemEvent");
	// Obtains objectUpdated by name and binds it under lifecycleEvent, where the other types are
	// constructed; it must precede childAdded, childRemoved and the status-change types, which
	// name it as parent.
	EventType.forName("objectUpdated").bind(c, "lifecycleEvent");
	new EventType("objectRegistered", c, "lifecycleEvent");
	new EventType("objectStored", c, "lifecycleEvent");
	new EventType("objectDeleted", c, "lifecycleEvent");
	new EventType("proxyStored", c, "lifecycleEvent");
	new EventType("proxyDeleted", c, "lifecycleEvent");
	new EventType("childAdded", c, "objectUpdated");
	new EventType("childRemoved", c, "objectUpdated");
	new EventType("elementAdded", c, "lifecycleEvent");
	new EventType("elementRemoved", c, "lifecycleEvent");
	new EventType("transactionEvent", c, "compoundEvent");
	new EventType("eventBundle", c, "compoundEvent");
	new EventType("ignoreTransaction", c, "domainEvent");
	new EventType("progressIndication", c, "domainEvent");
	new EventType("exceptionOccurred", c, "domainEvent");
	new EventType("operationBegun", c, "domainEvent");
	new EventType("pluginInstalled", c, "domainEvent");
    // Each addSubtype pairs an updated value with a more specific event type, for example status
    // "paused" with taskPaused.
    new ValueDependentUpdateEventType("taskStatusChanged", c, "objectUpdated")
			.addSubtype("running", new EventType("taskRunning", c))
			.addSubtype("paused", new EventType("taskPaused", c))
			.addSubtype("suspended", new EventType("taskSuspended", c))
			.addSubtype("terminated", new EventType("taskTerminated", c))
			.addSubtype("completed", new EventType("taskCompleted", c))
			.addSubtype("failed", new EventType("taskFailed", c));
		new EventType("nodeInitialized", c, "domainEvent");
		new EventType("nodeJoining", c, "domainEvent");
		new EventType("nodeJoined", c, "domainEvent");
		new EventType("nodeRemoved", c, "domainEvent");
		new EventType("nodeLeftSystem", c, "domainEvent");
    new ValueDependentUpdateEventType("nodeStatusChanged", c, "objectUpdated")
			.addSubtype("offline", new EventType("nodeOffline", c))
			.addSubtype("online", new EventType("nodeOnline", c))
			.addSubtype("reincarnated", new EventType("nodeReincarnated", c));
    // Keys are Boolean values here rather than strings: false selects nodeDisconnected and true
    // selects nodeConnected.
    new ValueDependentUpdateEventType("nodeConnectedChanged", c, "objectUpdated")
			.addSubtype( new Boolean(false), new EventType("nodeDisconnected", c))
			.addSubtype( new Boolean(true), new EventType("nodeConnected", c));
  }
  private static Class coordinatorBaseClass;
  /**
   * Runs registerEvents once, when the class is first initialized, after the static fields
   * declared above have been set.
   */
  static
  {
    registerEvents();
  }

}
