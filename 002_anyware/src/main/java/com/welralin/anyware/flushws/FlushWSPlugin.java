package com.welralin.anyware.flushws;

import com.solvino.coordinator.systemMgr.CoordinatorBase;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Plugin that starts a thread flushing the JVM's working set periodically.
 * 
 */
public class FlushWSPlugin extends Plugin {
	/**
	 * Name of the resource file containing instance-specific locale
	 * definitions.
	 */
	private static final String RESOURCE_FILE = "com.welralin.anyware.flushWS.lang.DefaultRB";
	// Debugging trace switch
	public static TraceSwitch flushWSTraceSwitch = new TraceSwitch();
	public static FlushWSThread flushWSThread;
	public static FlushWSPlugin myInstance;

	public FlushWSPlugin() {
		super();
	}

	/**
	 * Publishes this instance before starting the thread, so getInstance returns it from then on.
	 * Each call starts a new flushing thread bound to the local node.
	 */
	public void doStartupAction() {
		myInstance = this;
		TraceSwitch t = FlushWSPlugin.getTraceSwitch();
		this.trace(t, "FlushWSPlugin:doStartupAction() called");
		flushWSThread = new FlushWSThread(Node.local());
		flushWSThread.start();
	}

	/**
	 * @return Returns the myInstance.
	 */
	public static FlushWSPlugin getInstance() {
		// Null until doStartupAction has run.
		return myInstance;
	}

	/**
	 * Returns the debugging trace switch to be used by this class internally.
	 */
	public static TraceSwitch getTraceSwitch() {
		return flushWSTraceSwitch;
	}

	/**
	 * Fills in the class descriptor of this plugin.
	 */
	public void initializeType() {
		this.Pragma_neverForward();
		super.type.addPackage("com.welralin.anyware.flushws");
		super.type.addPackage("com.welralin.anyware.flushws.lang");
		super.type.name = "FlushWS Plugin";
		super.type.description = "Flushes the JVM\'s working set.";
		// The plugin also registers its lang package, which holds DefaultRB.
		super.type.addPrerequisite(CoordinatorBase.class);
	}
}
