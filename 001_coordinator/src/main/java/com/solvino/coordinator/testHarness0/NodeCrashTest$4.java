package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.utilities.Mutex;

import java.util.Vector;

/**
 * Puts a node back in the live list and drops it from the crasher's stopped list when its status
 * is updated to ONLINE.
 */
final class NodeCrashTest$4 implements IEventListener
{
	private final Vector nuts;
	private final NodeCrashTest owner;
	private final Mutex mutex;
	private final NodeCrashTest$3 crasher;

	// Constructors

	NodeCrashTest$4 (Mutex mutex, Vector nuts, NodeCrashTest owner, NodeCrashTest$3 crasher)
	{
		this.mutex = mutex;
		this.nuts = nuts;
		this.owner = owner;
		this.crasher = crasher;
	}

	// Methods

	public void acceptEvent (SystemEvent event)
	{
		if (event instanceof ObjectUpdatedEvent)
		{
      final ObjectUpdatedEvent objectUpdatedEvent = (ObjectUpdatedEvent)event;
			// Other fields and other status values are ignored.
			if (objectUpdatedEvent.getFieldName().equals("status") && objectUpdatedEvent.getValue().equals(Node.ONLINE))
			{
				Node subject = (Node)event.getSubject();
				crasher.stopped.remove (subject);
				// The lock is taken with true, as for every change to the list.
				mutex.lock (owner, true);
					nuts.add (subject);
				mutex.unlock (owner);
			}
		}
	}

}
