/*
 * Stands in on this node for a transaction mastered on another node; the constructor makes it a
 * proxy for that trid via beProxyFor and gives it a fresh local id. Events gather in events, and
 * getNewEvents hands out the ones added since its last call, skipping local-only ones, while
 * removeEvent keeps its cursor aligned. prepareToCommit routes a TransactionEvent's events to
 * coordinators, swaps in the agent's own list, propagates effects and prepares each coordinator
 * before returning errors; commit then finishes and, when localNode is the root node, distributes
 * the event.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

public class RemoteTransactionAgent extends AbstractTransaction 
{
	/**
	 * Cursor into events: entries before it have already been returned by getNewEvents.
	 */
	private transient int newEventIndex;
	public transient boolean originatorHasBeenInformed;
	public transient boolean shouldPropagateContext;

public RemoteTransactionAgent()
{
}

public RemoteTransactionAgent(int trid, Node localNode, Node anotherNode, int freshId)
{
	resourceManagers = new IdentitySet();
	localId = freshId;
	beProxyFor(anotherNode, trid, true, localNode);
	setDistributionState((short) 8);
	this.localNode = localNode;
	events = new Sequence();
}

public void commit()
{
	locallyCommit();
	finishCommitting();
	transactionEvent.markAppliedIn(localNode);
	
	if (localNode.isRootNode())
	{
		localNode.distributeEvent(transactionEvent);
	}
}

public Sequence getNewEvents()
{
	Sequence answer;
	int count;
	SystemEvent anEvent;
	
	Pragma_neverForward();
	
	answer = null;
	if (events == null) return answer;
	
	answer = new Sequence();
	count = events.size();
	
	// With 5 events and the cursor at 3, entries 3 and 4 are returned unless they are local-only,
	// and the cursor moves to 5; a further call with nothing added returns null.
	for (int n = newEventIndex; n < count; n ++)
	{
		anEvent = (SystemEvent) events.at(n);
		if (!anEvent.isLocalOnly()) answer.add(anEvent);
	}
	
	if (answer.size() == 0)
	{
		answer = null;
	}
	
	newEventIndex = count;
	return answer;
}

public Transaction getOriginator()
{
	Transaction originator;
	
	originator = (Transaction) CoordinatedObject.newInstance(transactionClass != null ? transactionClass : (transactionClass = classForName("com.solvino.coordinator.transactionMgr.Transaction")));
	originator.beProxyFor(masterNode, remoteId, true, localNode);
	return originator;
}

public int getTrid()
{
	return remoteId;
}

public boolean needsMasterLocks()
{
	Pragma_neverForward();
	
	//Locks are only needed while there is no transactionEvent
	return transactionEvent == null;
}

public void postUpdate(ObjectUpdatedEvent anEvent)
{
	coordinatorFor(anEvent.subject).postUpdate(anEvent);
}

public Sequence prepareToCommit(TransactionEvent aTransactionEvent)
{
	Sequence allEvents;
	SystemEvent anEvent;
	TransactionCoordinator coordinator;

	transactionEvent = aTransactionEvent;
	
	trace(AbstractTransaction.traceSwitch, "preparing to commit");
	allEvents = transactionEvent.events;
	for (int n = 0;n < allEvents.size();n ++)
	{
		anEvent = (SystemEvent) allEvents.at(n);
		coordinatorFor(anEvent.subject).addEvent(anEvent);
	}
	// From here the transaction event refers to this agent's event list, not the one it arrived
	// with.
	transactionEvent.events = events;
	propagateEffects();

	for (
		coordinator = firstCoordinator;
		coordinator != null;
		coordinator = coordinator.next)
	{
		coordinator.prepareToCommit();
	}
	
	return errors;
}

public boolean printState(DisplayStream stream)
{
	Pragma_neverForward();

	stream.print(isReplica() ? "<agent> " : "<forwarder> ");
	stream.print(remoteId);
	if (masterNode != null)
	{
		stream.print(" @ ");
		masterNode.printName(stream);
		return true;
	}
	return false;
}

public void removeEvent(SystemEvent event)
{
	Pragma_neverForward();
	
	int index;
	
	index = events.indexOf(event);
	// Removing entry 1 with the cursor at 3 lowers the cursor to 2, since the unreturned entry at
	// 3 slides down to 2; the index must be read before super.removeEvent drops the event.
	if (index >= 0 && index < newEventIndex)
	{
		newEventIndex --;
	}
	
	super.removeEvent(event);
}

public boolean shouldPropagateContextTo(Node aNode)
{
	// Also true without the flag when both nodes have the same rootNode.
	return shouldPropagateContext || localNode.rootNode == aNode.rootNode;
}

protected void terminate()
{
	Pragma_neverForward();
	
	if (thread != null) {((CoordinatorThread) thread).transaction = null;}
	localNode.objectRegistry.remove(this);
}
static Class transactionClass;
static Class classForName(String aClassName)
{
	try
	{
		return Class.forName(aClassName);
	}
	catch (ClassNotFoundException exception)
	{
		throw new NoClassDefFoundError(exception.getMessage());
	}
}
}
