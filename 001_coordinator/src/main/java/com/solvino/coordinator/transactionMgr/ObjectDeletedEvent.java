/*
 * Records that a coordinated object was deleted; applying it marks the subject deleted, enlists
 * its storage and passes the event to that storage's commit event channel.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.EventChannel;

/*
 * An "object deleted" event.
 */
public class ObjectDeletedEvent extends LifecycleEvent {

public ObjectDeletedEvent() {
	super();
	}

public ObjectDeletedEvent(CoordinatedObject subj) {
	super(subj);
	typeName = "objectDeleted";
  }

public void applyIn(AbstractTransaction t) {
	if (!applied) {
		applied = true;
		subject.setDeleted(true);
		DatabaseConnection storage = subject.storage;
		t.addResourceManager(storage);
		// With no storage or no commit event channel, the event is not passed on.
		if (storage != null) {
			EventChannel channel =
				storage.commitEventChannel;
			if (channel != null) {
				channel.acceptEvent(this);
				}
			}
		}
    }

public int getAction() {
	return DELETE_ACTION;
	}

}
