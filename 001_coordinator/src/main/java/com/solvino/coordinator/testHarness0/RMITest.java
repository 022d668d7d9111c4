/*
 * Times a burst of remote calls among NUTs, with one node acting as launcher and the others as
 * callers. testBody picks the role by whether findSpec returns a shared TestSpec. The launcher
 * prompts the user, creates the callback and starter semaphores and a spec that points back at
 * itself, then publishes the spec in the global directory. Callers check in on callback, wait on
 * starter, call foo on randomly chosen other NUTs and file a timed TestReport into the launcher's
 * binder. The launcher then reports and deletes the shared objects.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.GlobalDirectory;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.CoordinatedSemaphore;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import javax.swing.JOptionPane;

public class RMITest extends TestPlugin
{
  /**
   * Both semaphores are created only by the launcher. Callers reach them through the spec's
   * mediator: they proceed callback once to check in, then pause on starter until the launcher
   * releases them.
   */
  public CoordinatedSemaphore starter;
	public CoordinatedSemaphore callback;
	/**
	 * Volatile so that a stopTest call on another thread is seen by the loops in testBody, which
	 * resets the flag at the start of each run.
	 */
	private transient volatile boolean stop = false;
	static Class coordinatedSemaphoreClass;
	static Class testSpecClass;
	static Class nodeClass;
	static Class rmiTestClass;
	static Class coordinatedObjectClass;
	static Class testReportClass;

	// Methods

	static Class classForName (String name)
	{
		// Turns the checked ClassNotFoundException into an unchecked error, so the lazy class
		// caches can be filled inside plain expressions without try blocks.
		try
		{
			return Class.forName (name);
		}
		catch (ClassNotFoundException exception)
		{
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

	/**
	 * Does nothing locally but return 0, so the caller loop times only the calls themselves. Each
	 * call passes one argument of each primitive type plus a String, an Object and a
	 * CoordinatedObject.
	 */
	public int foo (byte b, char c, short s, int i, long l, float f, double d, String S, Object O, CoordinatedObject CO)
	{
		Pragma_alwaysForward();
		return 0;
	}

	/**
	 *	
	 * @returns CoordinatedSemaphore
	 */
	public CoordinatedSemaphore getCallback ()
	{
		Pragma_alwaysForward();
		return callback;
	}

	/**
	 *	
	 * @returns CoordinatedSemaphore
	 */
	public CoordinatedSemaphore getStarter ()
	{
		Pragma_alwaysForward();
		return starter;
	}

	public void initializeType ()
	{
		Pragma_neverForward();
		type.setName ("RMI test");
		type.setDescription ("Generates number of concurrent RMIs.");
		type.setRevision ("#major#", "#minor#", "#dash#", "#build#");
		type.setPluginClass (rmiTestClass != null ? rmiTestClass : (rmiTestClass = classForName("com.solvino.coordinator.testHarness0.RMITest")));
		type.addPackage ("com.solvino.coordinator.testHarness0");
	}

	public void stopTest()
	{
		Pragma_alwaysForward();
		stop = true;
	}

	private void discardShared (GlobalDirectory globalDirectory, TestSpec spec)
	{
		callback.delete();
		starter.delete();
		globalDirectory.remove (spec);
		spec.delete ();
	}

	public void testBody ()
	{
		stop = false;
		boolean launcher = false;
		final GlobalDirectory globalDirectory = Node.local().getGlobalDirectory();
		TestSpec spec = findSpec();
		// With no published spec there is no launcher yet, so this node becomes the launcher and
		// owns every shared object created below.
		if (spec == null)
		{
			launcher = true;
			final String definitionFile = getTestDirectory() + File.separator + "rmit.def";
			if (!showStartTestMessage("Click OK when all RMIT NUTs have launched.", definitionFile))
				return;
			callback = (CoordinatedSemaphore)CoordinatedObject.newInstance (coordinatedSemaphoreClass != null ? coordinatedSemaphoreClass : (coordinatedSemaphoreClass = classForName("com.solvino.coordinator.utilities.CoordinatedSemaphore")));
			starter = (CoordinatedSemaphore)CoordinatedObject.newInstance (coordinatedSemaphoreClass != null ? coordinatedSemaphoreClass : (coordinatedSemaphoreClass = classForName("com.solvino.coordinator.utilities.CoordinatedSemaphore")));
			spec = (TestSpec)CoordinatedObject.newInstance (testSpecClass != null ? testSpecClass : (testSpecClass = classForName("com.solvino.coordinator.testHarness0.TestSpec")));
			spec.setMediator (this);
			spec.add ("rmis", "500");
			if (spec.load(definitionFile))
				spec.add ("spec path", definitionFile);
			spec.store ();
			globalDirectory.add (spec);
		}
		final Vector nuts = new Vector();
		{
			// The launcher's node and any root nodes are left out of the NUT list.
			final String mediatorNodeName = spec.getTimestamp().getNodeSpec().getSubject().getName();
			for (final Iterator i = globalDirectory.iterator(nodeClass != null ? nodeClass : (nodeClass = classForName("com.solvino.coordinator.systemMgr.Node"))); i.hasNext() && !stop;)
			{
				final Node node = (Node)i.next();
				if (!node.getName().equals(mediatorNodeName))
					if (!node.isRootNode())
						nuts.add (node);
			}
		}
		if (stop)
		{
			// Only the launcher owns the shared objects, so callers just return.
			if (launcher)
				discardShared (globalDirectory, spec);
			return;
		}
		if (nuts.size() < 2)
		{
			showMessage ("There should be at least 2 NUTs.", JOptionPane.ERROR_MESSAGE);
			if (launcher)
				discardShared (globalDirectory, spec);
			return;
		}
		if (launcher)
		{
			final Vector callers = new Vector();
			for (final Iterator i = nuts.iterator(); i.hasNext() && !stop;)
				callers.add (((TestPlugin)((Node)i.next()).installPlugin(rmiTestClass != null ? rmiTestClass : (rmiTestClass = classForName("com.solvino.coordinator.testHarness0.RMITest")))).getSemaphore());
			final int callersSize = callers.size();
			// Each caller makes exactly one callback.proceed, so one pause per caller means
			// starter is released only after all callers have checked in. With 3 callers the
			// launcher pauses 3 times, then proceeds starter 3 times, which lets them all start
			// together.
			for (int i = 0; i < callersSize; i++)
				callback.pause();
			for (int i = 0; i < callersSize; i++)
				starter.proceed();
			for (int i = 0; i < callersSize; i++)
				((CoordinatedSemaphore)callers.elementAt(i)).pause();
			for (int i = 0; i < callersSize; i++)
				((CoordinatedSemaphore)callers.elementAt(i)).delete ();
			parseLogFile (binder);
			showReport (spec);
			callback.delete();
			starter.delete();
			globalDirectory.remove (spec);
			spec.delete ();
			// A ConnectionFailureException from one node is ignored, so the remaining NUTs are
			// still shut down.
			if (binder.isSuccessful())
				for (Iterator i = nuts.iterator(); i.hasNext();)
					try
					{
						((Node)i.next()).shutdown ();
					}
					catch (ConnectionFailureException exception)
					{
					}
		}
		else
		{
			final RMITest caller = (RMITest)spec.getMediator();
			caller.getCallback().proceed();
			caller.getStarter().pause();
			final int rmis = spec.getInteger("rmis");
			// Removing this node leaves only other NUTs as targets; the size check above
			// guarantees at least one is left.
			nuts.remove (Node.local());
			final int nutsMaxIndex = nuts.size() - 1;
			final Random random = new Random(java.lang.System.currentTimeMillis());
			final CoordinatedObject coordinator = CoordinatedObject.newInstance(coordinatedObjectClass != null ? coordinatedObjectClass : (coordinatedObjectClass = classForName("com.solvino.coordinator.CoordinatedObject")));
			final Object object = new Object();
			final long start = java.lang.System.currentTimeMillis();
			// The target index is Math.round(nextFloat() * nutsMaxIndex). With 3 targets,
			// nutsMaxIndex is 2, so a draw of 0.7 gives round(1.4) = 1.
			for (int i = 0; i < rmis && !stop; i++)
				((RMITest)((Node)nuts.elementAt(Math.round(random.nextFloat() * nutsMaxIndex))).getPluginOfClass(rmiTestClass != null ? rmiTestClass : (rmiTestClass = classForName("com.solvino.coordinator.testHarness0.RMITest")))).foo((byte)0, '0', (short)0, 0, 0L, 0.0f, 0.0D, "", object, coordinator);
			final long duration = java.lang.System.currentTimeMillis() - start;
			coordinator.delete();
			final TestReport report = (TestReport)CoordinatedObject.newInstance (testReportClass != null ? testReportClass : (testReportClass = classForName("com.solvino.coordinator.testHarness0.TestReport")));
			report.add ("durationMs", new Long(duration));
			if (!stop)
			{
				report.add ("startTime", new Date(start).toString());
				// For example, 500 calls in 2000 ms give 500 * 1000 / 2000 = 250.0 calls per
				// second.
				report.add ("RMIsPerSecond", new Double((rmis * ((double)1000)) / duration));
			}
			else
				report.add ("reason", "Test has been stopped.");
			caller.getBinder().add (report);
			parseLogFile (caller.getBinder());
		}
	}

}
