package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Hashtable;

/**
  * @shortdesc	Provides optimistic concurrency control for transactions.
  *
  * OptimisticTransaction is a Transaction implementation that checks all the
  * involved objects for update conflicts at commit time.  If any are found, an
  * UpdateConflictException is thrown.
  *
  * @see Transaction
  * @see UpdateConflictException
  */

public class OptimisticTransaction extends Transaction {
/**
 * Maps each object to its coordinator; the same coordinators are also chained through next in
 * first-use order.
 */
public transient Hashtable coordinatorMap;// By object

public void begin(TransactionPolicy policy) {
	super.begin(policy);
	// Created only when missing, so a transaction begun again keeps any coordinators already
	// mapped.
	if (coordinatorMap == null) coordinatorMap = new Hashtable();
	}

public void cancel() {
	unbindFromThread();
	undoUpdates();
	}

/*
 * Checks every coordinator for update conflicts before applying the
 * shadowed updates and committing.
 */
public void commit() throws CommitFailureException {
	if (firstCoordinator != null) {
		// The commit runs bound to the calling thread.
		thread = Thread.currentThread();
		bindToThread();
		try {
			trace(traceSwitch, "commit phase 0: lock and update");
			Sequence conflicts = new Sequence();
			TransactionCoordinator c;
			// Every coordinator is checked before any shadow is applied, so a conflict leaves all
			// objects unchanged.
			for (c = firstCoordinator; c != null; c = c.next) c.checkUpdate(conflicts);
			if (! conflicts.isEmpty()) {
				UpdateConflictException e =  new UpdateConflictException("updates conflict", conflicts);
				throw e;
				}
			for (c = firstCoordinator; c != null; c = c.next) c.updateFromShadow();
			}
		catch (RuntimeException e) {
			trace(traceSwitch, "commit failed");
			policy.commitFailed(e);
			throw e;
			}
		super.commit();
		}

	// Nothing was done: roll back any remote agents and report the commit.
	else {
		trace(traceSwitch, "dropped (nothing done)");
		if (remoteAgents != null) remoteAgents.rollback();
		policy.committed();
		}
	}

/**
  * Returns the coordinator for an object, creating and linking a new one if needed.
  */
public TransactionCoordinator coordinatorFor(CoordinatedObject obj) {
	TransactionCoordinator coordinator = (TransactionCoordinator) coordinatorMap.get (obj);
	if (coordinator == null) {
		coordinator = new TransactionCoordinator(obj, this);
		coordinatorMap.put (obj, coordinator);
		// New coordinators are appended, so commit visits objects in the order they were first
		// touched.
		if (firstCoordinator == null) firstCoordinator = lastCoordinator = coordinator;
		else {
			lastCoordinator.next = coordinator;
			lastCoordinator = coordinator;
			}
		}
	return coordinator;
  	}

/**
  * Creates and begins an optimistic transaction.
  */
public static Transaction start() {
	OptimisticTransaction t = new OptimisticTransaction();
	t.begin();
	return t;
	}

/**
  * Specific-policy version.
  */
public static Transaction start(TransactionPolicy policy) {
	OptimisticTransaction t = new OptimisticTransaction();
	t.begin(policy);
	return t;
	}

public void terminate() {
	super.terminate();
	remoteAgents = null;
	}

public void undoUpdates() {
	// Nothing to undo if no events were recorded.
	if (events == null) return;
	super.undoUpdates();
	if (remoteAgents != null) {
		try {
			remoteAgents.undoUpdates();
			trace(traceSwitch, "agents have undone updates");
			}
		catch (Exception e) {
			// A remote undo failure is only traced; the local undo still stands and the state
			// below is reset.
			trace(traceSwitch, "Transaction: exception during undoUpdates (dismissed)");
			}
		}
	// Clears recorded events, the operation stack and commit commands so later work starts empty.
	events = new Sequence();
	operationStack = null;
	commitCommands = null;
}

public void unlockTransactionCoordinator() {
	super.unlockTransactionCoordinator();
	if (remoteAgents != null) {
		try {
			remoteAgents.unlockTransactionCoordinator();
			trace(traceSwitch, "agents have unlocked master objects");
			}
		catch (Exception e) {
			trace(traceSwitch, "Transaction: exception during unlock TransactionCoordinator.");
			// A remote unlock failure is traced and printed but not rethrown.
			e.printStackTrace();
			}
		}
	}

}
