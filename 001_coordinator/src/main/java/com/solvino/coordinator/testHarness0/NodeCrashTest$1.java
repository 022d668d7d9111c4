package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.Mutex;
import com.solvino.coordinator.utilities.Semaphore;

import java.util.Random;
import java.util.Vector;

/**
 * Test thread whose body picks a random node under test and sets that node's name to its current
 * value.
 */
final class NodeCrashTest$1 extends NodeCrashTest.TestThread
{
	private final Random random;
	private final Vector nuts;
	private final NodeCrashTest owner;
	private final Mutex mutex;

	// Constructors

	NodeCrashTest$1 (Mutex mutex, Vector nuts, Random random,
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
			// The list is read only under the lock, and an empty list falls back to the local
			// node. The index is round(f * (size - 1)), so it stays in range: 4 nodes give 0 to 3.
			nut = nuts.size() > 0 ? (Node)nuts.elementAt(Math.round(random.nextFloat() * (nuts.size() - 1))) : Node.local();
		mutex.unlock (owner);
		nut.setName (nut.getName());
	}

}
