package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.TransportInputStream;

/*
 * An "object stored" event.
 */
public class ObjectStoredEvent extends LifecycleEvent {

private transient DatabaseConnection storage;

public ObjectStoredEvent() {
	super();
	}

public ObjectStoredEvent(CoordinatedObject subj, DatabaseConnection s) {
	super(subj);
	typeName = "objectStored";
	storage = s;
	}

public void applyIn(AbstractTransaction t) {
	if (!applied) {
		applied = true;
		t.addResourceManager(storage);    // Enlist the storage
		// Only the master takes the storage and becomes persistent; a replica only records that
		// its master is persistent.
		if (subject.isMaster()) {
			subject.setIsPersistent(true);
			subject.storage = storage;
			// An object can be stored without having been registered.
			if (!subject.isRegistered()) t.localNode.locallyRegister(subject);
			}
		else subject.setMasterIsPersistent(true);
		}
	}

public void decodeState(TransportInputStream in) {
	// The storage is not transported; use the local node's home base connection.
	super.decodeState(in);
	storage = Node.local().homeBaseConnection;
	}

public int getAction() {
	return STORE_ACTION;
	}

public void propagateEffect(AbstractTransaction t) {
	if (!propagated) {
		propagated = true;
		// The store action and registration run only on the master; elsewhere propagation just
		// sets the flag.
		if (subject.isMaster()) {
			subject.doStoreAction();
			subject.propagateRegistration(t);
			}
		}
	}

public boolean subjectIsReplicated() {
	return true;
	}

}
