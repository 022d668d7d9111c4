package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.GlobalDirectory;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.taskMgr.ProgressIndicationEvent;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.utilities.Mutex;
import com.solvino.coordinator.utilities.Semaphore;

import java.io.File;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Crashes and relaunches the nodes under test (every non-root node other than the mediator's)
 * while two test threads keep sending them synchronous and asynchronous events.
 */
public class NodeCrashTest extends TestPlugin
{
	// Set to true when the test is stopped.

	transient volatile boolean stop = false;

	/**
	 * Test thread that calls testBody until its time is up or the test is stopped, then releases
	 * the watcher.
	 */
	public abstract class TestThread implements Runnable
	{
		private final long timeoutMs;
		private final Semaphore watcher;

		// Constructors

		TestThread (long timeoutMs, Semaphore watcher)
		{
			this.timeoutMs = timeoutMs;
			this.watcher = watcher;
		}

		// Methods

		public void run ()
		{
			long finishTime = System.currentTimeMillis () + timeoutMs;
			try
			{
				while (System.currentTimeMillis () < finishTime && ! stop)
				{
					testBody ();
				}
				// A report is added only for a stop, not when the time simply runs out.
				if (stop)
				{
					TestReport report = (TestReport) CoordinatedObject.newInstance (TestReport.class);
					report.add ("reason", "Test thread: " + Thread.currentThread ().getName () +
						" has been stopped.");
					binder.add (report);
				}
			}
			finally
			{
				watcher.proceed ();
			}
		}

		abstract void testBody ();

	}

	public void initializeType ()
	{
		Pragma_neverForward ();
		type.setName ("Node crash test");
		type.setDescription ("Crashes and relaunches nodes under event load.");
		type.setRevision ("#major#", "#minor#", "#dash#", "#build#");
		type.setPluginClass (NodeCrashTest.class);
		type.addPackage ("com.solvino.coordinator.testHarness0");
	}

	private void startThread (Runnable runnable, String name)
	{
		CoordinatorThread coordinatedThread = new CoordinatorThread (runnable, name);
		coordinatedThread.bind ();
		coordinatedThread.start ();
	}

	public void stopTest ()
	{
		Pragma_alwaysForward ();
		stop = true;
	}

	public void testBody ()
	{
		// Cleared so a stop from an earlier run does not end this one at once.
		stop = false;
		final NodeCrashTest owner = this;
		GlobalDirectory global = Node.local ().getGlobalDirectory ();
		String specPath = getTestDirectory () + File.separator + "nct.def";
		if (! showStartTestMessage ("Click OK when all Node Crash Test NUTs have launched.",
			specPath))
		{
			return;
		}
		TestSpec spec = (TestSpec) CoordinatedObject.newInstance (TestSpec.class);
		spec.setMediator (this);
		// Defaults, kept unless the spec file overrides them. Periods are in milliseconds;
		// flushDatabase 0 leaves the setting, 1 flushes on relaunch, 2 does not.
		spec.add ("durationSec", "60");
		spec.add ("crashPeriod", "10000");
		spec.add ("offlineDuration", "5000");
		spec.add ("flushDatabase", "0");
		if (spec.load (specPath))
		{
			spec.add ("spec path", specPath);
		}

		// Collect all non-root nodes other than the mediator's node.

		final Vector nuts = new Vector ();
		String mediatorNodeName = Node.local ().getName ();
		for (Iterator nodes = global.iterator (Node.class); nodes.hasNext () && ! stop;)
		{
			Node node = (Node) nodes.next ();
			if (! node.getName ().equals (mediatorNodeName) && ! node.isRootNode ())
			{
				nuts.add (node);
			}
		}
		if (stop)
		{
			return;
		}
		if (nuts.size () < 1)
		{
			showMessage ("There should be at least 1 Node Under Test.", JOptionPane.ERROR_MESSAGE);
			return;
		}

		final long timeoutMs = spec.getLong ("durationSec") * 1000;
		final long finishTime = System.currentTimeMillis () + timeoutMs;
		final long crashPeriod = spec.getLong ("crashPeriod");
		final long offlineDuration = spec.getLong ("offlineDuration");
		final int flushDatabase = spec.getInteger ("flushDatabase");
		final Mutex mutex = (Mutex) CoordinatedObject.newInstance (Mutex.class);
		final Random random = new Random (System.currentTimeMillis ());
		final Semaphore watcher = new Semaphore ();

		// Test thread whose body picks a random node under test and sets that node's name to its
		// current value.
		startThread (new TestThread (timeoutMs, watcher)
		{
			void testBody ()
			{
				final Node nut;
				mutex.lock (owner, false);
					// The list is read only under the lock, and an empty list falls back to the
					// local node. The index is round(f * (size - 1)), so it stays in range: 4
					// nodes give 0 to 3.
					nut = nuts.size() > 0 ? (Node)nuts.elementAt(Math.round(random.nextFloat() * (nuts.size() - 1))) : Node.local();
				mutex.unlock (owner);
				nut.setName (nut.getName());
			}
		}, "Synchronous event flooding");

		// Test thread like the name-setting one, except that it posts a progress event for the
		// chosen node.
		startThread (new TestThread (timeoutMs, watcher)
		{
			void testBody ()
			{
				final Node nut;
				mutex.lock (owner, false);
					// This is the same locked random pick, with the local node used when no node
					// under test is live.
					nut = nuts.size() > 0 ? (Node)nuts.elementAt(Math.round(random.nextFloat() * (nuts.size() - 1))) : Node.local();
				mutex.unlock (owner);
				// The event is posted asynchronously, so the body returns without waiting for it
				// to be handled.
				new ProgressIndicationEvent(nut, 0).postAsynchronously();
			}
		}, "Asynchronous event flooding");

		// Crash loop that runs until finishTime or the owner's stop flag. Each turn stops a random
		// live node, keeps it offline for offlineDuration, relaunches it, then waits crashPeriod.
		startThread (new Thread ()
		{
			Vector stopped = new Vector ();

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
				// The listener puts relaunched nodes back in the live list and drops them from
				// the stopped list when their status is updated to ONLINE. It is connected
				// before any node is stopped, so ONLINE reports are caught.
				Node.local().getStandardEventSource().connect(new IEventListener ()
				{
					public void acceptEvent (SystemEvent event)
					{
						if (event instanceof ObjectUpdatedEvent)
						{
							final ObjectUpdatedEvent objectUpdatedEvent = (ObjectUpdatedEvent)event;
							// Other fields and other status values are ignored.
							if (objectUpdatedEvent.getFieldName().equals("status") && objectUpdatedEvent.getValue().equals(Node.ONLINE))
							{
								Node subject = (Node)event.getSubject();
								stopped.remove (subject);
								// The lock is taken with true, as for every change to the list.
								mutex.lock (owner, true);
									nuts.add (subject);
								mutex.unlock (owner);
							}
						}
					}
				});
				while (java.lang.System.currentTimeMillis() < finishTime && !owner.stop)
				{
					// While no node is live, nothing is stopped, and the loop re-checks until one
					// returns or the deadline passes.
					if (nuts.size() != 0)
					{
						// Select random Nut
						mutex.lock (owner, false);
							final Node nut = (Node)nuts.elementAt(Math.round(random.nextFloat() * (nuts.size() - 1)));
						mutex.unlock (owner);
						// Stop the Nut
						final NodeSpec nutSpec = nut.getSpec();
						// A failed stop is only printed. The node is still recorded as stopped and
						// taken off the live list.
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
		}, "Node crasher");

		// One pause per started thread; this must match the number of startThread calls.
		watcher.pause ();
		watcher.pause ();
		watcher.pause ();
		mutex.delete ();
		parseLogFile (binder);
		showReport (spec);
	}

}
