/*
 * Gathers objects handed to remove into an IdentitySet of pending purgees and unregisters them
 * from a LocalRegistry when performPurging runs. performPurging is triggered by a TaskSchedule
 * that is built with the Timer task class, a period of PURGE_INTERVAL and a Command naming the
 * method. Each remove call restarts the schedule, and startup starts it for the first time.
 * performPurging takes the pending set and replaces it with an empty one, so later submissions go
 * into the next batch.
 */
package com.solvino.coordinator.registryMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.TaskSchedule;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Iterator;

/**
 * The RegistryManager collects objects submitted for purging and, on a
 * periodic timer schedule, removes them from the local registry.
 */

public class RegistryManager extends BasicObject {
	private LocalRegistry objectRegistry;
	private TaskSchedule purgingSchedule;
	private IdentitySet purgees;
	private boolean purgingEnabled;
	/**
	 * 30 * 1000 = 30000, which is the period handed to the purging schedule.
	 */
	public static final int PURGE_INTERVAL = 30 * 1000;
	
public RegistryManager(LocalRegistry registry) {
	super();
	purgingEnabled = true;
	objectRegistry = registry;
	purgingSchedule = new TaskSchedule();
		purgingSchedule.setTaskClass(timerClass != null ?
			timerClass :
			(timerClass = classForName("com.solvino.coordinator.taskMgr.Timer")));
	// The Command names performPurging as a string, so renaming that method breaks the schedule
	// without a compile error.
	purgingSchedule.setCommand(new Command(this,"performPurging"));
	purgingSchedule.setPeriod(PURGE_INTERVAL);
	purgingSchedule.setCycleLimit(0);

	purgees = new IdentitySet();
}
/**
 * Answer the class for the specified name.
 */
static Class classForName(String name) {
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
// Now do the actual purging
public synchronized void performPurging() {
	IdentitySet batch = null;
	synchronized (this) {
		if (!purgees.isEmpty()) {
			// The pending set is detached as a batch and replaced, so objects submitted afterwards
			// wait for the next run.
			batch = purgees;
			purgees = new IdentitySet();
		}
	}
	if (batch == null)
		return;
	for (Iterator i = batch.iterator(); i.hasNext();) {
		CoordinatedObject purgee = (CoordinatedObject)i.next();
		// This only unregisters the object; unlike LocalRegistry.purge, it does not clear fields
		// that still refer to it.
		objectRegistry.remove(purgee);
		if (purgee.isRemoteProxy())
			System.out.println("purged a remote " + ClassDescriptor.forObject(purgee).name);
		else
			System.out.println("purged " + purgee);
	}
}
/**
 * Submit the specified object for eventual purging.
 */
public synchronized void remove(CoordinatedObject purgee) {
	if (!purgingEnabled) return;
	purgees.add(purgee);
	// Every submission restarts the schedule.
	purgingSchedule.restart();
}
public void startup() {
	if (!purgingEnabled) return;
	purgingSchedule.start();
}
static Class timerClass;
}
