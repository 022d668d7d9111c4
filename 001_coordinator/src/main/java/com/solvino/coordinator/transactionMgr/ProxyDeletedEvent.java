/*
 * A lifecycle event that, when applied in a transaction, marks its subject deleted and enlists the
 * subject's storage as a resource manager. It is local-only and suppresses its own encoding.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transporter.TransportOutputStream;

/** @exclude */
public
class ProxyDeletedEvent extends LifecycleEvent {

/**
@exclude
**/
public ProxyDeletedEvent() {
	}

/***
Takes subject from super.
***/
public ProxyDeletedEvent(CoordinatedObject subj) {
	super(subj);
	typeName = "proxyDeleted";
	}

public void applyIn(AbstractTransaction trans) {
	// The applied flag turns repeated applyIn calls into no-ops, so the storage is enlisted at
	// most once per event.
	if(!applied) {
		applied = true;
		subject.setDeleted(true);
		trans.addResourceManager(subject.storage);
		}
	}

public void	encodeIn(TransportOutputStream out) {
	// Intentionally suppressed.
        suppressEncodingIn(out); 
	}

public int getAction() {
	return(DELETE_ACTION);
	}

/***
Returns true.
***/

public boolean isLocalOnly() {
	return(true);
	}

}
