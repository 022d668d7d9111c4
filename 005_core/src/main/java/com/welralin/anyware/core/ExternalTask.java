/*
 * Defines tasks run by components outside the central service, with task name constants, a
 * priority scale from 0 (high) to 10 (low), and abortable, suspendable and resumeable flags that
 * all start true. createExternalTask makes instances as transient objects. getDisplayString turns
 * the task name into display text through the shared resource bundle. delete detaches the task
 * from its owner before Task's own deletion runs.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.taskMgr.Task;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.IdentitySet;

/**
 * ExternalTask - Tasks that are controlled by components outside of the
 * central service.
 *
 */
public class ExternalTask extends Task {

	/**
	 * These names serve as keys for getLocalizedName; getDisplayString falls back to the UNKNOWN
	 * entry when a name's lookup returns null.
	 */
	public static final String CLEAR		= "Clear";
	public static final String VERIFY	    = "Verify";
	public static final String EXERCISE	    = "Exercise";
	public static final String COPY		    = "Copy";
	public static final String CREATE	    = "Create";
	public static final String MERGE		= "Merge";
	public static final String REBUILD	    = "Reconstruction";
	public static final String FSCREATE	    = "FileSystem create";
	public static final String FSVERIFY	    = "Filesystem Verify";
	public static final String VERIFY_REPLACE = "Verify and replace";
	public static final String FSEXTEND  = "Filesystem Extend";
	public static final String MORPH	    = "Reconfigure";
	public static final String FORMAT_NTFS= "NTFS Format";
	public static final String FORMAT_FAT32= "FAT32 Format";
	public static final String FORMAT_FAT= "FAT Format";
	public static final String FORMAT	    = "Format";

	public static final String SNAPSHOT	    = "Snapshot";

	public static final String ADAPTER_VERIFY  = "Adapter_Verify";

 	public static final String UNKNOWN = "Unknown";

	/**
	 * Task Priority constants.
	 */
	public static final int	TASK_PRIORITY_0 	= 0;
	public static final int	TASK_PRIORITY_1 	= 1;
	public static final int	TASK_PRIORITY_2 	= 2;
	public static final int	TASK_PRIORITY_3 	= 3;
	public static final int	TASK_PRIORITY_4 	= 4;
	public static final int	TASK_PRIORITY_5 	= 5;
	public static final int	TASK_PRIORITY_6 	= 6;
	public static final int	TASK_PRIORITY_7 	= 7;
	public static final int	TASK_PRIORITY_8 	= 8;
	public static final int	TASK_PRIORITY_9 	= 9;
	public static final int	TASK_PRIORITY_10    = 10;

	/**
	 * Lower numbers mean higher priority here: HIGH is 0, LOW is 10 and LMEDIUM is 5, the reverse
	 * of the order in ITaskDefinitions.
	 */
	public static final int	TASK_PRIORITY_HIGH 	= TASK_PRIORITY_0;
	public static final int	TASK_PRIORITY_LOW 	= TASK_PRIORITY_10;
	public static final int	TASK_PRIORITY_LMEDIUM = TASK_PRIORITY_5;


	/**
	 * New tasks start at the lowest priority, 10.
	 */
	public int priority = TASK_PRIORITY_LOW;
	public boolean abortable = true;
	public boolean suspendable = true;
	public boolean resumeable = true;


	public void ExternalTask() {
		// default priority - can always be changed later
		priority = TASK_PRIORITY_LOW;
	}


	public Status changePriority(int new_priority) {
		Status s = new Status( 5);

		return s;
	}

	/**
	 * Builds the instance through ObjectFactory as a transient object and casts it to
	 * ExternalTask.
	 */
	public static ExternalTask createExternalTask() {
			ExternalTask tk = (ExternalTask)ObjectFactory.createTransientObject(ExternalTask.class);

			return tk;
	}

	/**
	 * Delete this ExternalTask Object
	 * Everything in Task gets deleted.  Override this if you have
	 * anything else to delete as well.
	 */
	public void delete()
	{
		// The owner's task set is read first, before the owner link is cleared below.
		IdentitySet tasks = super.owner.getTasks();

		// The command and owner are cleared in one transaction, and only while the owner still
		// lists this task, so the task is detached before super.delete() removes the Task parts.
		Transaction t = new Transaction();
		t.begin();
		if ( tasks.contains( this ) ) {
			this.setCommand(null);
			this.setOwner(null);
		}  t.commit();

		super.delete();

	}

	/**
	 * The domain specific string used to display this task type in the
	 * user interface.
	 *
	 */
	public String getDisplayString() {
		this.Pragma_neverForward();
		String n = getLocalizedName(this.getName());
		// A name with no bundle text falls back to the text for UNKNOWN.
		if ( n == null ) n = getLocalizedName(UNKNOWN);
		return n;
	}

	public static String getLocalizedName( String taskName)
	{
		return bundle.getString( taskName);
	}

	public int getPriority() {
		return priority;
	}

	public void init() {
		super.init();
	}

	public boolean isAbortable() {
		return abortable;
	}


	public boolean isResumeable() {
		return resumeable;
	}


	public boolean isSuspendable() {
		return suspendable;
	}


	public void setPriority(int new_priority) {
		priority = new_priority;
	}


 	/**
 	 * This is the name of the resource bundle.
 	 */
 	public static final String RESOURCE_FILE = "com.welralin.anyware.core.lang.DefaultRB";

	/**
	 * The resource bundle for this class.
	 */
	public static RBundle bundle = null;

	static {

		// Static initializers run in textual order, so the field's null initializer runs first and
		// this assignment is the value that stays.
		bundle = new RBundle( RESOURCE_FILE);
	}

}
