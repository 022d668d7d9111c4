package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.transporter.MulticastException;
import com.solvino.coordinator.transporter.MulticastGroup;

import java.util.Iterator;

/** @exclude */
public
class RemoteAgentGroup extends MulticastGroup {

/**
True if this group is marked as rolled back.
@exclude
**/
public boolean rolledBack;

/**
Creates an agent group for the local node.
@exclude
**/
public RemoteAgentGroup() {
	this(Node.local());
	}

/**
Creates an agent group for the specified node.
@exclude
**/
public RemoteAgentGroup(Node node) {
	super(node);
	}

public void commit() throws MulticastException {
	sendArglessMessage("commit");
	throwException("commit failed", true);
	}

/**
Determines if the group contains a participant on the specified node.
@exclude
**/
public boolean containsParticipant(Node node) {
	// masterNode is matched by identity, not equals, so the same Node instance must be used.
	Iterator iter = iterator();
	while (iter.hasNext())
		if (((CoordinatedObject) iter.next()).masterNode == node)
			return true;
	return false;
	}

/**
Send the prepare to commit message to all members of this group.
@exclude
**/
public void prepareToCommit(TransactionEvent evt) {
	// An empty group sends nothing. If initMessage leaves messenger null, the event is not sent
	// either.
	if (isEmpty())
		return;
	initMessage("prepareToCommit", "Lcom/solvino/coordinator/transactionMgr/TransactionEvent;");
	if (messenger != null) {
		messenger.encodeObject(evt);
		send(evt);
		}
	}

public void rollback() {
	Iterator iter = iterator();
	while (iter.hasNext()) {
		RemoteTransactionAgent proxy = (RemoteTransactionAgent)iter.next();
		// Agents on disconnected nodes are skipped, and a connection failure does not stop the
		// loop. rolledBack is set in every case.
		if (proxy.masterNode.isConnected())
			try {
				proxy.rollback();
				}
			catch (ConnectionFailureException ex) {
				// Ignored; the remaining agents are still rolled back.
				}
		}
	rolledBack = true;
	}

public void undoUpdates() {
	// Once the group is rolled back, undoUpdates is not sent to it.
	if (!rolledBack)
		sendArglessMessage("undoUpdates");
	}

public void unlockTransactionCoordinator() {
	sendArglessMessage("unlockTransactionCoordinator");
	}

}
