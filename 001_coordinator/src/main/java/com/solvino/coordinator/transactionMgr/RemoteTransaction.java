/*
 * Replays a recorded TransactionEvent on this node: replayTransaction takes the trid, master node
 * and events from it, routes each event to the coordinator of its subject, prepares every
 * coordinator, then commits, which ends by marking the event applied on localNode. An
 * IgnoreTransactionException raised during the replay rolls it back instead of committing.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.DisplayStream;

public class RemoteTransaction extends AbstractTransaction 
{
	private transient int trid;

public void addEvent(SystemEvent event)
{
	event.applyIn(this);
}

public void commit()
{
	locallyCommit();
	finishCommitting();
	transactionEvent.markAppliedIn(localNode);
}

public int getTrid()
{
	return trid;
}

public boolean needsMasterLocks()
{
	Pragma_neverForward();
	
	return false;
}

public boolean printState(DisplayStream stream)
{
	Pragma_neverForward();
	
	stream.print(localId);
	stream.print(" @ ");
	masterNode.printName(stream);
	return true;
}

public void removeEvent(SystemEvent event)
{
}

public void replayTransaction(TransactionEvent theTransactionEvent)
{
	SystemEvent event;
	TransactionCoordinator coordinator;
	int index;
	
	Pragma_neverForward();
	transactionEvent = theTransactionEvent;
	trid = transactionEvent.trid;
	masterNode = (Node) transactionEvent.subject;
	// localId is set to the trid, so printState shows the replayed id next to its master node.
	localId = trid; 
	
	events = transactionEvent.events;
	index = events.size();
	begin();
	try
	{
		for (int i = 0;i < index;i ++)
		{
			event = (SystemEvent) events.at(i);
			coordinatorFor(event.subject).addEvent(event);
		}
			// Preparing starts only after every event has been routed, walking the coordinator
			// chain from firstCoordinator.
			for (
				coordinator = firstCoordinator;
				coordinator != null;
				coordinator = coordinator.next)
			{
				coordinator.prepareToCommit();
			}
			commit();
	}
		catch (IgnoreTransactionException exception)
		{
			trace(AbstractTransaction.traceSwitch, " ignoring record");
			rollback();
		}
}

protected void terminate()
{
}
}
