/*
 * Registers the storage plugin's event types with the coordinator and declares the plugin's
 * packages and prerequisites. Loading the class runs the static initializer, which first forces
 * CoreBase to load, then creates the trace switch and calls registerEventTypes. registerEventTypes
 * builds plain EventType entries under parent names, and value-keyed ValueDependentUpdateEventType
 * families under "objectUpdated". The three static Class fields are filled lazily through
 * classForName, and later reads reuse the cached value. initializeType is called on an instance
 * and relies on the same cached fields.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.ValueDependentUpdateEventType;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Subsystem coordinated plugin responsible for RAID management
 */

public class StorageBase extends Plugin
{
	/**
	 * Shared by the storage package through getTraceSwitch; it is assigned in the static
	 * initializer before registerEventTypes runs.
	 */
	public static TraceSwitch storageTraceSwitch;
	/**
	 * Cache for a Class lookup: null means not yet resolved, and each use site fills the field
	 * through classForName on first need.
	 */
	static Class coreBaseClass;
	static Class coordinatorBaseClass;
	static Class storageBaseClass;
	
	static {
		// Single-argument Class.forName initializes the named class, so CoreBase's static setup
		// runs before the trace switch and event types are created here.
		Class c;
		/*
		** First give any class that is used (we need static variables
		** in during initialization) a chance to get initialized
		*/
			if ( coreBaseClass != null )
				c = coreBaseClass;
			else
				c = coreBaseClass = classForName("com.welralin.anyware.core.CoreBase");
		/*
		** Create all needed objects
		*/
		storageTraceSwitch = new TraceSwitch();
			// catch(Exception) does not catch Errors, so a NoClassDefFoundError from classForName
			// inside registerEventTypes escapes and fails StorageBase's initialization. Other
			// exceptions are only printed, and loading continues with whatever types were
			// registered before the failure.
			try {
				registerEventTypes();
			}
			catch(Exception e){
				System.out.println("StorageBase class initialization failed!");
				e.printStackTrace();
		}
	}
	
	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, keeping
	 * its message, so static initializers and field-caching expressions need no try block.
	 */
	static Class classForName(String className){

		try{
			return Class.forName(className);
		}
		catch(ClassNotFoundException cnfe){
			throw new NoClassDefFoundError( cnfe.getMessage());
		}
	}

	public static TraceSwitch getTraceSwitch(){
		return storageTraceSwitch;
	}
	
	/**
	 * Called on a plugin instance; marks the object never-forward, adds the two storage packages
	 * to the plugin type and names CoordinatorBase and CoreBase as prerequisites, resolving each
	 * through the cached Class fields.
	 */
	public void initializeType(){
	
		((BasicObject) this).Pragma_neverForward();
	
		super.type.addPackage("com.welralin.anyware.storage");
		super.type.addPackage("com.welralin.anyware.storage.lang");
		
		// Both branches add the same prerequisite; the else branch also stores the resolved class
		// so later calls skip the lookup.
		if( coordinatorBaseClass != null )
			super.type.addPrerequisite(coordinatorBaseClass);
		else
			super.type.addPrerequisite(coordinatorBaseClass=classForName("com.solvino.coordinator.systemMgr.CoordinatorBase"));
		if( coreBaseClass != null )
			super.type.addPrerequisite(coreBaseClass);
		else
			super.type.addPrerequisite(coreBaseClass=classForName("com.welralin.anyware.core.CoreBase"));
	}

    // This method is called at class load time to register all the notifications and events
    // used by the system
    public static void registerEventTypes()
	{
		Class c;
		ValueDependentUpdateEventType	containerStateChanged;
		ValueDependentUpdateEventType   spaceStateChanged;
		ValueDependentUpdateEventType   storageUnitStateChanged;
	 
		// When reached from the static initializer, Class.forName on StorageBase returns without
		// re-running initialization, since the same thread is already initializing the class.
		if ( storageBaseClass != null )
			c = storageBaseClass;
		else
			c = storageBaseClass = classForName("com.welralin.anyware.storage.StorageBase");
    
		// Each EventType here takes a name, the owning class c and the name of a parent type, so
		// notifications and failures form trees keyed by parent name.
		new EventType("storageSpaceCreated", c,"notification");
		new EventType("fileSystemCreated", c, "notification");
		new EventType("poolSpareDiscovered", c, "subsystemNotification");
		new EventType("poolSpareCreated", c, "subsystemNotification");
		new EventType("poolSpareRemoved", c, "subsystemNotification");
		new EventType("enclosureSubsystemDiscovered", c, "subsystemNotification");
		new EventType("enclosureSubsystemCreated", c, "subsystemNotification");
		new EventType("enclosureSubsystemDeleted", c, "subsystemNotification");
		new EventType("smartDeviceCreated", c, "deviceUnitNotification");
		

		// The containerNotification parent is created here, ahead of the children below that name
		// it.
		new EventType("containerNotification", c, "notification");
		new EventType("containerMorphDone", c, "containerNotification");
		new EventType("containerDiscovered", c, "containerNotification");
		new EventType("containerCreated", c, "containerNotification");
		new EventType("containerDeleted", c, "containerNotification");
		new EventType("fileSystemDeleted", c, "containerNotification");
		new EventType("containerCacheCreated", c, "containerNotification");
		new EventType("dedicatedSpareDiscovered", c, "containerNotification");
		new EventType("dedicatedSpareCreated", c, "containerNotification");
		new EventType("dedicatedSpareRemoved", c, "containerNotification");
		new EventType("lastSpareUsed", c, "containerNotification");
		new EventType("dedicatedSpareToMember", c, "containerNotification");
		new EventType("sameNameContainer",c, "containerNotification");
		new EventType("poolSpareToMember", c, "containerNotification");
		new EventType("failoverStarted", c, "containerNotification");
		new EventType("failoverCompleted", c, "containerNotification");
		new EventType("failoverRestarted", c, "containerNotification");

		
	    // battery unit events
      	new EventType("batteryUnknownEvent", c, "subsystemNotification");
    	// Battery types hang under subsystemNotification, except batteryDead, which goes under
    	// subsystemFailure.
    	new EventType("batteryDead", c, "subsystemFailure");
   		new EventType("batteryLowImprove", c, "subsystemNotification");
		new EventType("batteryLowDegrading", c, "subsystemNotification");
		new EventType("batteryGood", c, "subsystemNotification");
		new EventType("batteryRecondition", c, "subsystemNotification");
		new EventType("batteryLowRecondition", c, "subsystemNotification");
		new EventType("batteryGoodRecondition", c, "subsystemNotification");
		new EventType("batteryNeedsReconditioning", c, "subsystemNotification");


		// container failures
		new EventType("containerFailure", c, "failure");
		new EventType("containerCriticalDueToCreation", c, "failure");
		new EventType("containerCriticalDueToFailure", c, "failure");
		// Children of containerFailure, which is registered just above with "failure" as its
		// parent.
		new EventType("reconstructNoUsableSpare", c, "containerFailure");
		new EventType("reconstructNoSpare", c, "containerFailure");
		new EventType("unmirrorFailed", c, "containerFailure");
		new EventType("containerDriveFailed", c, "containerFailure");
		new EventType("memberDown", c, "containerFailure");
		new EventType("memberMarkedDown", c, "containerFailure");
		new EventType("failoverFailed", c, "containerFailure");
		new EventType("containerReadOnlyNAssignDLFailed", c, "containerFailure");
		new EventType("containerFileSystemCreateFailed", c, "containerFailure");
		new EventType("containerSetReadOnlyFailed", c, "containerFailure");
		new EventType("containerZeroFailed", c, "containerFailure");
	
		// Device-level types under deviceUnitNotification, joining smartDeviceCreated registered
		// earlier.
		new EventType("smartFPTExceeded", c, "deviceUnitNotification");
		new EventType("smartFPTExceededTest", c, "deviceUnitNotification");
		new EventType("smartWarning", c, "deviceUnitNotification");
		new EventType("smartTempWarning", c, "deviceUnitNotification");
		new EventType("smartDegraded",c, "deviceUnitNotification");
		new EventType("smartConfigChange", c, "deviceUnitNotification"); 
		
		// container StateChanged events		
		containerStateChanged = new ValueDependentUpdateEventType("containerStateChanged", c, "objectUpdated");
		// The chained addSubtype calls key each integer value to one subtype; for example, value
		// 10 is keyed to containerCritical. Non-ok subtypes pass SystemEvent.CRITICAL, while
		// containerOk and containerOther use the two-argument constructor.
		containerStateChanged
			.addSubtype(new Integer(3), new EventType("containerOk", c))
			.addSubtype(new Integer(10), new EventType("containerCritical", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(8), new EventType("containerOffline", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(9), new EventType("containerOffduty", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(2), new EventType("containerUndefined", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(1), new EventType("containerOther", c));
			
		// container TypeChanged events	
		new ValueDependentUpdateEventType("containerTypeChanged", c, "objectUpdated")
			.addSubtype(new Integer(0), new EventType("containerTypeR0", c, null))
			.addSubtype(new Integer(1), new EventType("containerTypeR1", c, null))
			.addSubtype(new Integer(2), new EventType("containerTypeR3", c, null))
			.addSubtype(new Integer(3), new EventType("containerTypeR4", c, null))
			.addSubtype(new Integer(4), new EventType("containerTypeR5", c, null))
			.addSubtype(new Integer(5), new EventType("containerTypeR10", c, null))
			.addSubtype(new Integer(7), new EventType("containerTypeVolume", c, null));
			
		// Uses the same integer keys as the container family for ok (3), offline (8), offduty (9),
		// undefined (2) and 10, and adds key 4 for storageUnitWarning.
		storageUnitStateChanged = new ValueDependentUpdateEventType("storageUnitStateChanged", c, "objectUpdated");			
		storageUnitStateChanged
			.addSubtype(new Integer(3), new EventType("storageUnitOk", c))
			.addSubtype(new Integer(4), new EventType("storageUnitWarning", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(10), new EventType("storageUnitDegraded", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(8), new EventType("storageUnitOffline", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(9), new EventType("storageUnitOffduty", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(2), new EventType("storageUnitUndefined", c, SystemEvent.CRITICAL));
		
		// The space family has no key 10; key 1 gives storageSpaceOther with
		// SystemEvent.INFORMATION rather than CRITICAL.
		spaceStateChanged = new ValueDependentUpdateEventType("spaceStateChanged", c, "objectUpdated");
		spaceStateChanged
			.addSubtype(new Integer(3), new EventType("storageSpaceOk", c))
			.addSubtype(new Integer(8), new EventType("storageSpaceOffline", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(9), new EventType("storageSpaceOffduty", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(1), new EventType("storageSpaceOther", c, SystemEvent.INFORMATION))
			.addSubtype(new Integer(2), new EventType("storageSpaceUndefined", c, SystemEvent.CRITICAL));

	    // Keys are not contiguous and are not added in order: 15 (fileSystemFat32) sits between 8
	    // and 9, and 5, 6 and 12 to 14 get no subtype.
	    new ValueDependentUpdateEventType("fileSystemTypeChanged", c, "objectUpdated")
			.addSubtype(new Integer(0), new EventType("fileSystemNone", c))
			.addSubtype(new Integer(1), new EventType("fileSystemFsa", c))
			.addSubtype(new Integer(2), new EventType("fileSystemMultiPart", c))
			.addSubtype(new Integer(3), new EventType("fileSystemNotAvail", c))
			.addSubtype(new Integer(4), new EventType("fileSystemUnknown", c))
			.addSubtype(new Integer(7), new EventType("fileSystemNtfs", c))
			.addSubtype(new Integer(8), new EventType("fileSystemFat", c))
			.addSubtype(new Integer(15), new EventType("fileSystemFat32", c))
			.addSubtype(new Integer(9), new EventType("fileSystemHpfs", c))
			.addSubtype(new Integer(10), new EventType("fileSystemBusy", c))
			.addSubtype(new Integer(11), new EventType("fileSystemNetware", c));
	  
		// Keys here are Boolean rather than Integer, so this family's value is a true/false flag.
		new ValueDependentUpdateEventType("deviceBlinkStateChanged", c, "objectUpdated")
			.addSubtype(new Boolean(true), new EventType("deviceBlinkStarted", c))
			.addSubtype(new Boolean(false), new EventType("deviceBlinkStopped", c));
			
		// Follows the same pattern as the other state families: key 3 is the only subtype without
		// SystemEvent.CRITICAL.
		new ValueDependentUpdateEventType("nvramStateChanged", c, "objectUpdated")
			.addSubtype(new Integer(3), new EventType("nvramEnabled", c))
			.addSubtype(new Integer(10), new EventType("nvramError", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(8), new EventType("nvramDisabled", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(1), new EventType("nvramNotProtected", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(2), new EventType("nvramUnknown", c, SystemEvent.CRITICAL));

	   	// Keeps only keys 3, 10, 8 and 2. Its names differ from the plain battery events
	   	// registered earlier, for example batteryLowRecond here versus batteryLowRecondition
	   	// above.
	   	new ValueDependentUpdateEventType("batteryStateChanged", c, "objectUpdated")
			.addSubtype(new Integer(3), new EventType("batteryOk", c))
			.addSubtype(new Integer(10), new EventType("batteryLowRecond", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(8), new EventType("batteryOffline", c, SystemEvent.CRITICAL))
			.addSubtype(new Integer(2), new EventType("batteryUnknown", c, SystemEvent.CRITICAL));
			
		// Created with no value subtypes, only its name, owner and objectUpdated parent.
		new ValueDependentUpdateEventType("driveLetterChanged", c, "objectUpdated");
    }

}
