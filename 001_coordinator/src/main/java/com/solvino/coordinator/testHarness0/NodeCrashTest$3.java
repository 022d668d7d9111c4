package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.utilities.Mutex;
import com.solvino.coordinator.utilities.Semaphore;

import java.util.Random;
import java.util.Vector;

/**
 * Crash loop that runs until finishTime or the owner's stop flag. Each turn stops a random live
 * node, keeps it offline for offlineDuration, relaunches it, then waits crashPeriod.
 */
final class NodeCrashTest$3 extends Thread
{
	private final Semaphore watcher;
	private final long crashPeriod;
	private final int flushDatabase;
	private final long offlineDuration;
	private final Random random;
	private final long finishTime;
	private final Vector nuts;
	private final NodeCrashTest owner;
	private final Mutex mutex;
	Vector stopped;

	// Constructors

	NodeCrashTest$3 (long crashPeriod, long finishTime, int flushDatabase,
		Mutex mutex, Vector nuts, long offlineDuration, Random random, NodeCrashTest owner,
		Semaphore watcher)
	{
		this.crashPeriod = crashPeriod;
		this.finishTime = finishTime;
		this.flushDatabase = flushDatabase;
		this.mutex = mutex;
		this.nuts = nuts;
		this.offlineDuration = offlineDuration;
		this.random = random;
		this.owner = owner;
		this.watcher = watcher;
		stopped = new Vector();
	}

	// Methods

	private void pause (long ms)
	{
		try
		{
			// An interrupt only ends the pause early.
			Thread.currentThread().sleep(ms);
		}
		catch (InterruptedException exception)
		{
		}
	}

	public void run ()
	{
		// The listener puts relaunched nodes back in the live list. It is connected before any
		// node is stopped, so ONLINE reports are caught.
		Node.local().getStandardEventSource().connect(new NodeCrashTest$4(mutex, nuts, owner, this));
		while (java.lang.System.currentTimeMillis() < finishTime && !owner.stop)
		{
			// While no node is live, nothing is stopped, and the loop re-checks until one returns
			// or the deadline passes.
			if (nuts.size() != 0)
			{
				// Select random Nut
				mutex.lock (owner, false);
					final Node nut = (Node)nuts.elementAt(Math.round(random.nextFloat() * (nuts.size() - 1)));
				mutex.unlock (owner);
				// Stop the Nut
				final NodeSpec nutSpec = nut.getSpec();
				// A failed stop is only printed. The node is still recorded as stopped and taken
				// off the live list.
				try
				{
					System.out.println (nutSpec);
					nutSpec.stop ();
				}
				catch (Throwable exception)
				{
					System.out.println ("Exception during node stop: " + exception);
				}
				stopped.add (nut);
				// Remove Nut from the live list
				mutex.lock (owner, true);
					nuts.remove (nut);
				mutex.unlock (owner);
				// Wait
				pause (offlineDuration);
				// Start Nut
				if (flushDatabase != 0)
					nutSpec.setDatabaseFlushedOnStart (flushDatabase == 1);
				try
				{
					System.out.println (nutSpec);
					nutSpec.launch ();
				}
				catch (Throwable exception)
				{
					System.out.println ("Exception during node launch: " + exception);
				}
				// Wait
				pause (crashPeriod);
			}
		}
		// The watcher is released once, after the loop ends.
		watcher.proceed();
	}

}
