package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.ProgressIndicationEvent;
import com.solvino.coordinator.utilities.Mutex;
import com.solvino.coordinator.utilities.Semaphore;

import java.util.Random;
import java.util.Vector;

/**
 * Test thread like the name-setting one, except that it posts a progress event for the chosen
 * node.
 */
final class NodeCrashTest$2 extends NodeCrashTest.TestThread
{
	private final Random random;
	private final Vector nuts;
	private final NodeCrashTest owner;
	private final Mutex mutex;

	// Constructors

	NodeCrashTest$2 (Mutex mutex, Vector nuts, Random random,
		NodeCrashTest owner, NodeCrashTest outer, long timeoutMs, Semaphore watcher)
	{
		outer.super(timeoutMs, watcher);
		this.mutex = mutex;
		this.nuts = nuts;
		this.random = random;
		this.owner = owner;
	}

	// Methods

	void testBody ()
	{
		final Node nut;
		mutex.lock (owner, false);
			// This is the same locked random pick, with the local node used when no node under
			// test is live.
			nut = nuts.size() > 0 ? (Node)nuts.elementAt(Math.round(random.nextFloat() * (nuts.size() - 1))) : Node.local();
		mutex.unlock (owner);
		// The event is posted asynchronously, so the body returns without waiting for it to be
		// handled.
		new ProgressIndicationEvent(nut, 0).postAsynchronously();
	}

}
