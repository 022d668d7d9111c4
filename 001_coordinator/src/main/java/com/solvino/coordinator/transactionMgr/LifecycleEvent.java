/*
 * Base for object lifecycle events; subclasses use the two transient flags to apply and to
 * propagate an event's effect only once per instance.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;

/*
 * An "object registered," "stored," "updated" or "deleted" event.
 */
public abstract class LifecycleEvent extends SystemEvent implements TransactionConstants {

	public transient boolean applied;
	public transient boolean propagated;

	public LifecycleEvent() {
		super();
	}

	public LifecycleEvent(CoordinatedObject subj) {
		super(subj);
	}

}
