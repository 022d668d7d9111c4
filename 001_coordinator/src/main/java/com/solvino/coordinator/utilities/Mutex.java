package com.solvino.coordinator.utilities;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.Node;

import java.util.Iterator;

/**
 * <code>Mutex</code> is a useful shared lock object.
 *
 */
public class Mutex extends CoordinatedObject {

	private transient int count = 0;
	private transient CoordinatedObject exclusiveOwner;

	private transient IdentitySet sharingOwners;
	private transient EventChannel eventChannel;
	private transient EventAdapter listener;
	private transient Object innerMutex;

/**
 * Get mutex level counter.
 *
 * @return number of claimed levels
 */
public int getCount() {
	return count;
}

/**
 * Returns {@link #exclusiveOwner}.
 *
 * @return owner of this mutex
 */
public CoordinatedObject getOwner() {
	return exclusiveOwner;
}

/**
 * Inits mutex, new empty owners set is created, and created internal helper objects.
 */
public void init() {
	super.init();
	eventChannel = Node.local().getStandardEventSource();
	listener = new EventAdapter(this);
	listener.listenForEvents("nodeOffline");
	sharingOwners = new IdentitySet();
	// innerMutex guards count, exclusiveOwner and sharingOwners, and all waiting and notifying
	// happen on it.
	innerMutex = new Object();
}

/**
 * Lock mutex by owner object.
 * If the owner already holds the exclusive lock, nothing happens.
 * If it is a shared lock and there is no exclusive owner, the owner is added to the owners set.
 * Otherwise the caller waits until the mutex is free and then
 * claims the exclusiveOwner for itself.
 *
 * @param obj object to lock mutex against
 * @param exclusive whether this lock has an exclusive access
 */
public void lock(CoordinatedObject obj, boolean exclusive) {
	Pragma_alwaysForward();
	synchronized (innerMutex) {
		// already held exclusively by this owner
		if (obj != exclusiveOwner)
		{
			// if a shared lock request comes and no exclusive owner then add to sharing owner
			if (exclusive || exclusiveOwner != null)
			{
				// The loop rechecks count after every wakeup; interrupts are swallowed and waiting
				// continues.
				while (count > 0)
					try { innerMutex.wait(); } catch (InterruptedException ie) {}
				exclusiveOwner = obj;
				count++;
			}
			else
			{
				sharingOwners.add(obj);
				// For shared locks count is the number of distinct owners, so a repeated shared
				// lock by the same object does not raise it and one unlock releases it.
				count = sharingOwners.size();
			}
			// The listener is connected only when the first holder appears and disconnected in
			// unlock at count 0, so node-offline events arrive only while the mutex is held.
			if (count == 1) eventChannel.connect(listener);
		}
	}
}

/**
 * Notification called when node is shutdown to collapse locks held by this node
 * objects.
 *
 * @param event event occurred
 */
public void nodeOffline(SystemEvent event) {
	Pragma_neverForward();
	Node node = (Node)event.getSubject();
	synchronized (innerMutex) {
		/* a node is going down. Collapse its locks */
		if (exclusiveOwner == null) {
			// unlock removes entries from sharingOwners while this loop runs.
			Iterator e = sharingOwners.stableIterator();
			while (e.hasNext()) {
				CoordinatedObject obj = (CoordinatedObject)e.next();
				// unlock takes innerMutex again, which Java monitors allow for the thread already
				// holding it.
				if (obj.masterNode == node) unlock(obj);
			}
		} else {
			if (exclusiveOwner.masterNode == node) unlock(exclusiveOwner);
		}
	}
}

/**
 * Unlock mutex.
 *
 * @param obj that locked mutex
 */
public void unlock(CoordinatedObject obj) {
	Pragma_alwaysForward();
	synchronized (innerMutex) {
		if (exclusiveOwner != null) {
			if (obj != exclusiveOwner) {
				// An exclusive lock can be released only by its owner; a shared unlock by a
				// non-holder just finds nothing to remove.
				throw new CoordinatorRuntimeException(obj + " is not lock owner; owner=" + exclusiveOwner);
			}
			exclusiveOwner = null;
			count--;
		} else {
			sharingOwners.remove(obj);
			count = sharingOwners.size();
		}
		// Every waiter in lock wakes and rechecks count.
		if (count == 0) eventChannel.disconnect(listener);
		/* awake on lock changes */
		innerMutex.notifyAll();
	}
}
}
