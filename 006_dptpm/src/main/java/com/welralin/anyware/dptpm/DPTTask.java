/*
 * Represents a task run by the DPT engine, created through the object factory with its owning
 * subsystem and marked in use. Engine callbacks reach the base class's complete, fail and
 * terminate through the api methods. The public terminate is overridden to ask the engine to stop
 * a RAID verify on the owning container instead of ending the task locally. Display names come
 * from this package's resource bundle for the Build name and from the base class for all others.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.ExternalTask;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * Task running in the DPT engine.
 */

public class DPTTask extends ExternalTask implements ITransactionResource {

	static public String fileVersion = "$Revision$";

	public static final String BUILD = "Build";

	public static final String PENDING = "Pending";

	static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();

	public static final String RESOURCE_FILE = "com.welralin.anyware.dptpm.lang.DefaultRB";

	public static RBundle bundle = null;

	public DPTSubsystem subsystem;

	static {
		// Loaded once when the class initialises, so the static getLocalizedName can use it.
		bundle = new RBundle(RESOURCE_FILE);
	}

	public void apiComplete() {
		super.complete();
	}

	public void apiFail() {
		super.fail();
	}

	/**
	 * Goes straight to the base implementation and bypasses the engine call made by the overriding
	 * terminate below.
	 */
	public void apiTerminate() {
		super.terminate();
	}

	public Status changePriority(int newPriority) {
		Pragma_alwaysForward();
		// Priority changes are never supported; the status is returned without contacting the
		// engine.
		return new DPTStatus(Status.STS_OPERATION_NOT_SUPPORTED);
	}

	///@todo determine if this method is necessary (may be done automatically)
	static Class class$(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException _ex) {
			throw new NoClassDefFoundError(_ex.getMessage());
		}
	}

	public void commit() { }

	public static DPTTask createDPTTask(DPTSubsystem subsystem) {
		// The class object is resolved on the first call and cached in dptTaskClass.
		DPTTask task = (DPTTask) ObjectFactory.createHardwareObject(dptTaskClass == null ? (dptTaskClass = class$("com.welralin.anyware.dptpm.DPTTask")) : dptTaskClass);
		task.setSubsystem(subsystem);
		task.setInUse(true);
		return task;
	}

	public String getDisplayString() {
		Pragma_neverForward();
		String displayString = getLocalizedName(getName());
		// Falls back to the localized form of Unknown when no text is found for the task name.
		if (displayString == null) {
			displayString = getLocalizedName("Unknown");
		}
		return displayString;
	}

	static public String getLocalizedName(String s) {
		// s must not be null; only Build is looked up in this package's bundle.
		if (s.equals(BUILD)) {
			return bundle.getString(s);
		} else {
			return ( ExternalTask.getLocalizedName(s) );
		}
	}

	public DPTSubsystem getSubsystem() {
		return subsystem;
	}

	public void init() {
		super.init();
	}

	public Sequence prepareToCommit(Sequence fn) {
		Pragma_neverForward();
		return null;
	}

	public void rollback(Sequence fn) {
	}

	public void setSubsystem(DPTSubsystem subsystem) { this.subsystem = subsystem; }

	/**
	 * Cancels the active task.
	 * @grouping operation
	 */
	public void terminate() {
		Pragma_alwaysForward();
		Object o = getOwner();
		if(o instanceof DPTContainer) {
			DPTContainer dc = (DPTContainer)o;
			DPTApi api = DPTPlugin.getDPTApi();
			// The container number is narrowed to int and passed to terminateRaidVerify. The call
			// does nothing when the owner is not a DPTContainer, when there is no api, or when the
			// api has no engine.
			int errorLevel = (int)dc.getContainerNumber();
			if( api != null ) 
				if( api.e != null)
				    api.e.terminateRaidVerify(errorLevel);
		}
	}

	static Class dptTaskClass;
}
