/*
 * Records that a coordinated object was registered; applying it registers the subject on the local
 * node, and propagating it spreads the registration through the transaction.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;

/*
 * An "object registered" event.
 */
public class ObjectRegisteredEvent extends LifecycleEvent {

public ObjectRegisteredEvent() {
	super();
	}

public ObjectRegisteredEvent(CoordinatedObject subj) {
	super(subj);
	typeName = "objectRegistered";
  }

public void applyIn(AbstractTransaction t) {
	if (!applied) {
		applied = true;
		// An already registered subject is not registered again.
		if (!subject.isRegistered()) t.localNode.locallyRegister(subject);
		}
    }

public int getAction() {
	return REGISTER_ACTION;
	}

public void propagateEffect(AbstractTransaction t) {
	if (!propagated) {
		propagated = true;
		subject.propagateRegistration(t);
		}
	}

public boolean subjectIsReplicated() {
	return true;
	}

}
