/*
 * Abstract transaction that gathers system events and changes to coordinated objects as one unit
 * of work, giving each touched object its own TransactionCoordinator. Coordinators form a singly
 * linked list from firstCoordinator to lastCoordinator, chained through next, and every pass over
 * them walks that list in the order objects were first touched. begin() must run first: it creates
 * the resourceManagers set and records the thread and local node. Commit goes through coordinators
 * and then database connections, while rollback goes through connections, then coordinators, and
 * then drops events and errors. Subclasses supply the transaction id, termination and the
 * master-lock policy.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public abstract class AbstractTransaction extends CoordinatedObject {
	/**
	This class contains all the behavior for coordinating configuration change as
	a unit of work. It is abstract because it lacks the ability to be
	associated with a distributed transaction, to propagate itself, and to
	lock and adjust clock objects between hosts
	*/
	public transient TransactionCoordinator firstCoordinator;	// default is null, keep default
	/**
	 * Tail of the coordinator list, kept so that coordinatorFor can append a new coordinator
	 * without walking the list.
	 */
	public transient TransactionCoordinator lastCoordinator;
	public transient IdentitySet resourceManagers;				// default is null, keep default
	public transient Thread thread;								// default is null, keep default
	public transient TransactionEvent transactionEvent;			// default is null, keep default
	protected transient Sequence events;						// default is null, keep default
	protected transient boolean propagating;					// default is false, keep default
	protected static TraceSwitch traceSwitch = TransactionManager.traceSwitch;
	protected static Hashtable threadToTransactionMap = new Hashtable();
	public transient Sequence errors;							// default is null, keep default
	public transient Node localNode;
public void acceptEvent(SystemEvent anEvent)
{
	// Goes through coordinatorFor, so the event's subject gets a coordinator, and is locked,
	// before the event is added to it.
	coordinatorFor(anEvent.subject).addEvent(anEvent);
}
public void accumulateErrors(Sequence moreErrors)
{
	// Accumulate new errors that have arisen during application of events.
	
	if (this.errors == null) this.errors = new Sequence();
	this.errors.addAll(moreErrors);
}
/**
Descendents override this method to implement pair-limited phased-execution of events
*/
public void addEvent(SystemEvent anEvent)
{
	Pragma_neverForward();

	// The event is recorded before it is applied; its effect is propagated here only while
	// propagateEffects has the propagating flag set.
	this.events.add(anEvent);
	anEvent.applyIn(this);
	if (this.propagating) anEvent.propagateEffect(this);
}
public void addEvents(Sequence moreEvents)
{
	// A null sequence adds nothing; each event goes to the coordinator of its own subject rather
	// than to this transaction directly.
	if (moreEvents != null)
	{
		Iterator i = moreEvents.iterator();
		while (i.hasNext())
		{
			SystemEvent anEvent = (SystemEvent) i.next();
			this.coordinatorFor(anEvent.subject).addEvent(anEvent);
		}
	}
}
public void addPredecessor(CompoundEvent aPredecessor)
{
}
public void addResourceManager(DatabaseConnection anSQLClass)
{
	// resourceManagers is only created in begin(), so connections can be added only after begin()
	// has run.
	this.resourceManagers.add(anSQLClass);
}
public void beMultiStatement()
{
}
public void beSingleStatement()
{
}
public void begin()
{
	this.resourceManagers = new IdentitySet();
	this.thread = Thread.currentThread();
		
	// A CoordinatorThread carries its own local node; any other thread falls back to Node.local().
	if (this.thread instanceof CoordinatorThread)
		this.localNode = ((CoordinatorThread) this.thread).localNode;
	else
		this.localNode = Node.local();
}
public void commitStatement()
{
	Pragma_neverForward();
}
public TransactionCoordinator coordinatorFor(CoordinatedObject anObject)
{
	TransactionCoordinator aCoordinator;
	
	aCoordinator = anObject.coordinator;
	// A coordinator is reused only if it belongs to this transaction; one left by another
	// transaction is replaced. For example, touching A and then B gives first=A and last=B with
	// A.next=B, and both stay locked until unlockTransactionCoordinator.
	if ((aCoordinator == null) || (aCoordinator.transaction != this))
	{
		aCoordinator = new TransactionCoordinator(anObject, this);
		if (this.firstCoordinator == null)
		{
			this.firstCoordinator = aCoordinator;
			this.lastCoordinator = aCoordinator;
		}
		else
		{
			this.lastCoordinator.next = aCoordinator;
			this.lastCoordinator = aCoordinator;
		}
		aCoordinator.lock();
	}
	return aCoordinator;
}
protected void finishCommitting()
{
	Pragma_neverForward();

	this.terminate();
	trace(traceSwitch, "committed");

	// The transaction event is sent after terminate() and the commit trace, and the current
	// Transaction, if there is one, is then committed as well.
	this.transactionEvent.sendTo(this.localNode.standardEventSource);
	Transaction transaction = (Transaction) Transaction.current();
	if (transaction != null) transaction.commit();
}
public CoordinatedObject getShadowFor(CoordinatedObject source)
{
	return coordinatorFor(source).getShadow();
}
public TransactionEvent getTransactionEvent()
{
	return this.transactionEvent;
}
public abstract int getTrid();
/**
For client transactions
*/
public boolean isDistributed()
{
	Pragma_neverForward();

	return false;
}
/**
For client transactions
*/
public boolean isOriginator()
{
	Pragma_neverForward();

	return false;
}
protected void locallyCommit()
{
	Pragma_neverForward();

	// commit all objects
	for (TransactionCoordinator coordinator = this.firstCoordinator; coordinator != null; coordinator = coordinator.next)
		coordinator.commit();
	
	// commit resource managers
	Iterator resourcesToCommit = this.resourceManagers.iterator();
	while (resourcesToCommit.hasNext())
	{
		((DatabaseConnection)resourcesToCommit.next()).commit(this);
	}
}
public abstract boolean needsMasterLocks();
public void postUpdate(ObjectUpdatedEvent anEvent)
{
	Pragma_neverForward();
}
public boolean printState(DisplayStream aStream)
{
	Pragma_neverForward();

	aStream.print(this.localId);
	// Returns true unless this object is a forwarder.
	return ! this.isForwarder();
}
public void propagateEffects()
{
	// While this flag is set, addEvent propagates each new event at once, so later events see the
	// earlier effects.
	this.propagating = true;

	// The size is reread on each pass, so events appended during propagation are also reached by
	// this loop.
	for (int i = 0; i < this.events.size(); ++i)
	{
		SystemEvent anEvent = (SystemEvent) this.events.at(i);
		anEvent.propagateEffect(this);
	}
	
	this.propagating = false;
}
public void propagateRegistration(Object anObject, DatabaseConnection aDatabase)
{
	// Walks the object graph recursively by type category, ending at null references and at
	// categories with no case here.
	if (anObject == null)
		return;
	switch (ClassDescriptor.forObject(anObject).getTypeCategory())
	{
		case TC_ARRAY:
		{
			// arrays; only object arrays can hold registrable elements
			if (anObject instanceof Object[])
			{
				Object[] anArray = (Object[]) anObject;
				int length = anArray.length;
				for (int i = 0; i < length; ++i)
					this.propagateRegistration(anArray[i], aDatabase);
			}
			break;
		}
		case TC_VECTOR:
		{
			// ClassCastException possible
			Vector aVector = (Vector) anObject;
			int length = aVector.size();
			for (int i = 0; i < length; ++i)
				this.propagateRegistration(aVector.elementAt(i), aDatabase);
			break;
		}
		case TC_HASHTABLE:
		{
			// ClassCastException possible
			Hashtable aHashtable;
			Enumeration keys;
			Object eachKey;
			
			aHashtable = (Hashtable) anObject;
			keys = aHashtable.keys();
			while (keys.hasMoreElements())
			{
				// Both keys and values are walked, since either one may hold coordinated objects.
				this.propagateRegistration(eachKey = keys.nextElement(), aDatabase);
				this.propagateRegistration(aHashtable.get(eachKey), aDatabase);
			}
			break;
		}
		case TC_HASHMAP:
		{
			// ClassCastException possible
			HashMap aHashMap;
			Iterator keys;
			Object eachKey;
			
			aHashMap = (HashMap) anObject;
			keys = aHashMap.keySet().iterator();
			while (keys.hasNext())
			{
				this.propagateRegistration(eachKey = keys.next(), aDatabase);
				this.propagateRegistration(aHashMap.get(eachKey), aDatabase);
			}
			break;
		}
		case TC_COORDINATED:
		case TC_NODE:
		{
			CoordinatedObject anEQObject = (CoordinatedObject) anObject;

			// Storable objects are stored when a database is given; otherwise an unregistered
			// object is only registered, and an already registered one is left alone.
			if (anEQObject.canBeStored() && aDatabase != null)
			{
				trace(traceSwitch, "propagating persistence to {0}", anEQObject);
				this.coordinatorFor(anEQObject).store(aDatabase);
			}
			else if (! anEQObject.isRegistered())
			{
				trace(traceSwitch, "propagating registration to {0}", anEQObject);
				this.coordinatorFor(anEQObject).register();
			}
			break;
		}
		case TC_COLLECTION:
		{
			BasicCollection aCellCollection = (BasicCollection) anObject;
			// Collections walk their own elements, with this transaction passed back to them.
			aCellCollection.propagateRegistration(this, aDatabase);
			break;
		}
	}
}
/**
This method does nothing by default.
*/
public void register()
{
}
public void registerAgentAt(Node aHost, int anAgentIdOnHost)
{
}
public void removeEvent(SystemEvent anEvent)
{
	Pragma_neverForward();

	this.events.remove(anEvent);
}
public void rollback()
{
	this.undoUpdates();
	this.terminate();
	trace(traceSwitch, "rolled back");
}
public boolean shouldPropagateContextTo(Node aHost)
{
	return false;
}
protected abstract void terminate();
public void undoUpdates()
{
	// rollback resource managers
	if (this.resourceManagers != null)
	{
		Iterator resourcesToRollBack = this.resourceManagers.iterator();
		while (resourcesToRollBack.hasNext()) ((DatabaseConnection)resourcesToRollBack.next()).rollback(this);
	}

	// rollback all shadow objects
	for (TransactionCoordinator coordinator = this.firstCoordinator; coordinator != null; coordinator = coordinator.next)
	{
		// Shadows are rolled back after the connections, the reverse of the order used in
		// locallyCommit.
		coordinator.rollback();
	}

	// discard the collected events and errors
	this.events = null;
	this.errors = null;
}
public void unlockTransactionCoordinator()
{
	// Releases the locks taken in coordinatorFor, walking the list in the order the objects were
	// first touched.
	for (TransactionCoordinator coordinator = this.firstCoordinator; coordinator != null; coordinator = coordinator.next)
		coordinator.unlock();
}
public void update(CoordinatedObject eventSource, String slot, Object newValue, String slotType)
{
	Pragma_neverForward();
	// The update is reported against the object held by the source's coordinator, and against the
	// source itself when it has no coordinator.
	this.postUpdate(new ObjectUpdatedEvent(eventSource.coordinator != null? eventSource.coordinator.object : eventSource, slot, newValue, slotType));
}
}
