package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.GlobalDirectory;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.CoordinatedSemaphore;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
This test posts probe events and checks that they arrive unchanged.
*/
public 
class EventConsistencyTest
	extends TestPlugin
{
					// Variables:
	public CoordinatedSemaphore callback;
	public CoordinatedSemaphore starter;


	private transient volatile boolean stop = false;
	private transient EventConsistencyTest mediator = null;

	public
	EventConsistencyTest()
	{
					// Register the probe event type:
		new EventType("eventProbe", EventConsistencyTest.class, "domainEvent");
	}

					// Events:
/**
Records a failure when a received probe has been altered.
*/
public void eventProbeAcceptor(SystemEvent se)
{
	// Every event routed here is cast to EventProbe; any field differing from the constructor's
	// values counts as corruption.
	if(!((EventProbe)se).isOriginal())
	{	// we have observed corruption of events
		System.out.println(se);

		TestReport tr;
		tr = (TestReport)CoordinatedObject.newInstance(TestReport.class);
		tr.add("failed", se.getSubject());
		// mediator is assigned in testBody before the adapter is connected, so it is set whenever
		// probes arrive.
		mediator.getBinder().add(tr);
	}
}

					// Methods:
	public CoordinatedSemaphore
	getCallback()
	{
		Pragma_alwaysForward();
		return callback;
	}


	public CoordinatedSemaphore
	getStarter()
	{
		Pragma_alwaysForward();
		return starter;
	}

	/**
	Defines the type of plugin.
	It is necessary as a part of the definition of every plugin.
	*/
	public void
	initializeType()
	{
		// Purpose:
					// Sets type attributes.
		Pragma_neverForward();

		type.setName("Event consistency test");
		type.setDescription("Tests consistency of events upon delivery.");
		type.setRevision("#major#", "#minor#", "#dash#", "#build#");
		type.setPluginClass(EventConsistencyTest.class);
		type.addPackage("com.solvino.coordinator.testHarness0");
		type.addPackage("com.solvino.coordinator.testHarness0.lang");
	}


	public void
	stopTest()
	{
		Pragma_alwaysForward();
		stop = true;
	}

	/**
	Implements the body of a test to be performed.
	*/
	public void
	testBody()
	{
		// Reset so that a stopTest from an earlier run does not abort this one.
		stop = false;

		boolean initiator = false;
		GlobalDirectory gd = Node.local().getGlobalDirectory();
		TestSpec spec = findSpec();
		// No spec in the global directory makes this node the initiator (mediator); a spec already
		// present makes it a node under test.
		if(spec == null)
		{
						// Form path to the spec file.
			initiator = true;
			String specPath = getTestDirectory();
			specPath += File.separator + "ect.def";
						// Warn the user about the need to launch NUTs.
			boolean bStart = showStartTestMessage("Click OK when all ECT NUTs have launched.",
				specPath);
			if(!bStart)
			{
				return;
			}
						// Create the semaphores to coordinate test and NUTs.
			callback = (CoordinatedSemaphore)CoordinatedObject.newInstance(CoordinatedSemaphore.class);
			starter = (CoordinatedSemaphore)CoordinatedObject.newInstance(CoordinatedSemaphore.class);
						// Create the spec.
			spec = (TestSpec)CoordinatedObject.newInstance(TestSpec.class);
			spec.setMediator(this);
			// Default of 500 seconds, kept unless the spec file overrides it; "spec path" is
			// recorded only when loading succeeds.
			spec.add("durationSec", "500");
			if(spec.load(specPath))
			{	// Successfully loaded the test specification
				spec.add("spec path", specPath);
			}
			spec.store();
			// Published only after the semaphores exist, so a NUT that finds the spec can reach
			// them through the mediator.
			gd.add(spec);
		}
		Vector nuts = new Vector();
		// The node that created the spec is the mediator and is left out of the NUT group.
		String mediatorNodeName = 
			spec.getTimestamp().getNodeSpec().getSubject().getName();
		for(
			Iterator children = gd.iterator(Node.class);
			children.hasNext() && !stop;
		)
		{
			Node child = (Node)children.next();
						// Do not include mediator node in the NUTs group;
						// also root nodes are to be excluded:
			if(!child.getName().equals(mediatorNodeName) && !child.isRootNode())
			{
				nuts.add(child);
			}
		}
		if(stop)
		{
			if(initiator)
			{
				callback.delete();
				starter.delete();
				gd.remove(spec);
				spec.delete();
			}
			return;
		}
		if(nuts.size() == 0)
		{
			showMessage("There should be at least 1 NUT.", JOptionPane.ERROR_MESSAGE);
			if(initiator)
			{
				callback.delete();
				starter.delete();
				gd.remove(spec);
				spec.delete();
			}
			return;
		}
		if(initiator)
		{
			Vector blockers = new Vector();
			for(
				Iterator i = nuts.iterator();
				i.hasNext() && !stop;
			)
			{
				TestPlugin tp = 
					(TestPlugin)
					((Node)i.next()).
						installPlugin(EventConsistencyTest.class);
				blockers.add(tp.getSemaphore());
			}

			// Handshake: wait for one callback per installed NUT, then release each through the
			// starter, then block on each plugin's semaphore before reporting.
			int blockersCount = blockers.size();
			for(int i = 0; i < blockersCount; ++i)
			{
				callback.pause();
			}
			for(int i = 0; i < blockersCount; ++i)
			{
				starter.proceed();
			}

			for(int i = 0; i < blockersCount; ++i)
			{
				((CoordinatedSemaphore)blockers.elementAt(i)).pause();
			}
			for(int i = 0; i < blockersCount; ++i)
			{
				((CoordinatedSemaphore)blockers.elementAt(i)).delete();
			}
			parseLogFile(binder);
			showReport(spec);
			callback.delete();
			starter.delete();

			gd.remove(spec);
			spec.delete();
			// Nodes are shut down only when every report succeeded.
			if(binder.isSuccessful())
			{	// shut down all the slaves
				for(
					Iterator i = nuts.iterator();
					i.hasNext();
				)
				{
					try
					{
						((Node)i.next()).shutdown();
					}
					catch(ConnectionFailureException cfe)
					{
						// Can happen at this point. Ignore it:
					}
				}
			}
		}
		else
		{	// nut is determined by presence of valid TestSpec
			mediator = (EventConsistencyTest)spec.getMediator();
						// Notify mediator that we are ready:
			mediator.getCallback().proceed();
						// Wait for the green light:
			mediator.getStarter().pause();

			EventAdapter ea = new EventAdapter(this);
			ea.listenForEvents("eventProbe", "eventProbeAcceptor");
			// Listen before posting so this node's own probes are also checked on delivery.
			Node.local().getStandardEventSource().connect(ea);

			int measure = spec.getInteger("durationSec");
			// durationSec is in seconds, so the default 500 gives 500000 ms of posting.
			long completionOfTime = 
				System.currentTimeMillis() + measure * 1000;
			// Posts with no pause until the time runs out.
			while(System.currentTimeMillis() < completionOfTime && !stop)
			{
				new EventProbe().postAsynchronously();
			}
			parseLogFile(mediator.getBinder());
		}
	}
}
