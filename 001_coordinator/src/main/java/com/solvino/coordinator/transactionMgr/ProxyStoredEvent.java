package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.transporter.TransportOutputStream;

/** @exclude */
public
class ProxyStoredEvent extends LifecycleEvent {

private
transient
DatabaseConnection storage;			// used in propagateEffect
									// when propagating
									// a registration
/***
@exclude
**/
public ProxyStoredEvent() {
	}

public ProxyStoredEvent(CoordinatedObject subj, DatabaseConnection storageConnection) {
	super(subj);
	typeName = "proxyStored";
	storage = storageConnection;
	}

public void	applyIn(AbstractTransaction trans) {
	if(!applied) {
		applied = true;
		// The storage joins the transaction before the subject records it. A subject that is
		// already registered is not registered locally again.
		trans.addResourceManager(storage);
		subject.setIsPersistent(true);
		subject.storage = storage;
		if(!subject.isRegistered())
			trans.localNode.locallyRegister(subject);
		}
	}

public void	encodeIn(TransportOutputStream out) {
	// Intentionally suppressed.
        suppressEncodingIn(out); 
	}

public int	getAction() {
	return(STORE_ACTION);
	}

/***
Returns true.
***/

public boolean	isLocalOnly() {
	return(true);
	}

/***
<p>Propagates the registration of the storage to the subject's master node,
and the subject's own registration if it is a replica.</p>
<p>Finally, if the master isn't persistent yet, and the transaction was not
originated here or is distributed, the master is stored.</p>
***/

public
void
propagateEffect(AbstractTransaction transaction) {
	// Like applyIn, this is guarded, so each event sends its registrations at most once.
	if(!propagated) {
		propagated = true;
		transaction.propagateRegistration(subject.masterNode, storage);
		if(subject.isReplica())
			subject.propagateRegistration(transaction);
		// The result of storeMaster becomes the master-persistent flag, so a false return leaves
		// that flag unset.
		if(!subject.isMasterPersistent()
			&& (!(transaction.isOriginator()) || transaction.isDistributed()))
			subject.setMasterIsPersistent(subject.storeMaster());
		}
	}

}
