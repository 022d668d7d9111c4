/*
 * Runs one event-throughput test whose single testBody plays two roles, chosen by whether findSpec
 * returns a spec. With no spec, the node becomes the mediator: it builds and publishes a TestSpec,
 * creates the callback and starter semaphores, installs this plugin on every eligible node, and
 * then runs a barrier. Each node under test finds that spec, signals callback, waits on starter,
 * and then posts the configured number of events while it times them. Its result goes into the
 * mediator's binder as a TestReport. stopTest only sets the volatile stop flag, which every loop
 * checks, and each exit path removes what the initiator created.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.GlobalDirectory;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.taskMgr.ProgressIndicationEvent;
import com.solvino.coordinator.utilities.CoordinatedSemaphore;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
A simple test to measure the raw performance of event manager.
*/
public 
class EventFloodTest
      extends TestPlugin
{
               // Variables:
	protected transient CoordinatedSemaphore callback = null;
	protected transient CoordinatedSemaphore starter = null;


	private transient volatile boolean stop = false;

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
	*/
	public void 
	initializeType()
	{
		// Purpose:
					// Sets type attributes.
		Pragma_neverForward();

		type.setName("Event Flood Test (EFT)");
		type.setDescription("Generates concurrent wave of the hard coded events.");
		type.setRevision("#major#", "#minor#", "#dash#", "#build#");
		type.setPluginClass(EventFloodTest.class);
		type.addPackage("com.solvino.coordinator.testHarness0");
	}

	public void 
	stopTest()
	{
		Pragma_alwaysForward();
		stop = true;
	}


	public void 
	testBody()
	{
		stop = false;
	// Records whether this run created the spec and semaphores, which decides whether the stop and
	// empty-node exits must delete them.
	boolean initiator = false;
		GlobalDirectory gd = Node.local().getGlobalDirectory();
		TestSpec spec = findSpec();
		if(spec == null)
		{
						// Form path to the spec file:
			initiator = true;
			String specPath = getTestDirectory();
			// A null test directory ends the run before any shared object exists, so there is
			// nothing to clean up.
			if(specPath == null)
			{
				showMessage("Unable to get Spec Path.", JOptionPane.ERROR_MESSAGE);
				return;
			}

			specPath += File.separator + "eft.def";
                                                // Warn user about the need to launch NUTs:
			boolean bStart = 
				showStartTestMessage(
				"Click OK when all Event Flood Test Node(s) Under Test have launched.",
				specPath);
			if(!bStart)
			{
				return;
			}

			spec = (TestSpec)CoordinatedObject.newInstance(TestSpec.class);
			if(spec == null)
			{
				showMessage("Unable to get instance of the test Spec", JOptionPane.ERROR_MESSAGE);
				return;
			}
			spec.setMediator(this);
			// These defaults stand unless eft.def loads and overrides them; "spec path" is
			// recorded only when the load succeeds.
			spec.add("events", "1000");
			spec.add("synch", "false");
			if(spec.load(specPath))
			{				// Successfully loaded the test specification
				spec.add("spec path", specPath);
			}
			spec.store();
			gd.add(spec);

			// The semaphores exist before any plugin is installed below, so nodes that call
			// getCallback and getStarter on the mediator find them set.
			callback = (CoordinatedSemaphore)CoordinatedObject.newInstance(CoordinatedSemaphore.class);
			starter = (CoordinatedSemaphore)CoordinatedObject.newInstance(CoordinatedSemaphore.class);
		}
		Vector nuts = new Vector();
		if(nuts == null)
		{
			showMessage("Unable to get Vector instance.", JOptionPane.ERROR_MESSAGE);
			return;
		}

		TestTimestamp tsp = spec.getTimestamp();
		if(tsp == null)
		{
			showMessage("Unable to get the Spec Timestamp.", JOptionPane.ERROR_MESSAGE);
			return;
		}

		NodeSpec ns = tsp.getNodeSpec();
		if(ns == null)
		{
			showMessage("Unable to get the Node Spec.", JOptionPane.ERROR_MESSAGE);
			return;
		}

		Node medNode = ns.getSubject();
		if(medNode == null)
		{
			showMessage("Unable to get the Node.", JOptionPane.ERROR_MESSAGE);
			return;
		}

		String mediatorNodeName = medNode.getName();
		Iterator children = gd.iterator(Node.class);
		if(children == null)
		{
			showMessage("Unable to get node iterator.", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Collects every node in the global directory except the mediator's own node and root
		// nodes; entries with a null name are skipped.
		while(children.hasNext() && !stop)
		{
			Node child = (Node)children.next();
			if(child != null)
			{
				String strNodeName = child.getName();
				if(strNodeName != null)
				{		// Do not include mediator node in the NUTs group;
					// also root nodes are to be excluded:
					if(!strNodeName.equals(mediatorNodeName) && !child.isRootNode())
					{
						nuts.add(child);
					}
				}
			}
		}
		// A stop during enumeration ends the run; a node under test created nothing, so only the
		// initiator deletes objects.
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
		if(nuts.size() < 1)
		{
			showMessage("There should be at least 1 Node Under Test.", JOptionPane.ERROR_MESSAGE);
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
			Iterator iNodes = nuts.iterator();
			if(iNodes == null)
			{
				showMessage("Unable to get nuts iterator.", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Only a Plugin that is a TestPlugin contributes a semaphore, so blockers can be
			// shorter than nuts.
			while(iNodes.hasNext() && !stop)
			{
				Node n;
				Plugin p;
				Object o = iNodes.next();
				if(o instanceof Node)
				{
					n = (Node)o;
					p = n.installPlugin(EventFloodTest.class);
					if(p != null)
					{
						if(p instanceof TestPlugin)
						{
							TestPlugin tp = (TestPlugin)p;
							blockers.add(tp.getSemaphore());
						}
					}
				}
			}

			// A stop during installation still releases starter once per installed plugin, so
			// nodes blocked on starter can finish. The initiator then waits on their semaphores
			// before it deletes them. Callback is never paused on this path.
			if(stop)
			{
				int stoppedCount = blockers.size();
				for(int i = 0; i < stoppedCount; ++i)
				{
					starter.proceed();
				}
				for(int i = 0; i < stoppedCount; ++i)
				{
					((CoordinatedSemaphore)blockers.elementAt(i)).pause();
				}
				for(int i = 0; i < stoppedCount; ++i)
				{
					((CoordinatedSemaphore)blockers.elementAt(i)).delete();
				}
				callback.delete();
				starter.delete();
				gd.remove(spec);
				spec.delete();
				return;
			}
			
			// With 3 blockers, three callback pauses each match one node's proceed. The three
			// starter proceeds are issued only after all have checked in, so every node starts
			// flooding together. The initiator then waits on each node's own semaphore before it
			// reads the log.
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
						// Extract log written by NUT:
			parseLogFile(binder);
						// Display final results:
			showReport(spec);

						// Clean-up:
			callback.delete();
			starter.delete();
			gd.remove(spec);
			spec.delete();
		}
		else
		{	// nut is determined by presence of valid TestSpec:
			EventFloodTest mediator = (EventFloodTest)spec.getMediator();
			if(mediator == null)
			{
				showMessage("Unable to get mediator.", JOptionPane.ERROR_MESSAGE);
				return;
			}

			CoordinatedSemaphore csCallBack = mediator.getCallback();
			if(csCallBack == null)
			{
				showMessage("Callback is undefined.", JOptionPane.ERROR_MESSAGE);
				return;
			}
						// Notify mediator that we are ready:
			csCallBack.proceed();

			CoordinatedSemaphore csStarter = mediator.getStarter();
			if(csStarter == null)
			{
				showMessage("Starter is undefined.", JOptionPane.ERROR_MESSAGE);
				return;
			}
						// Wait for the green light for profiling:
			csStarter.pause();

			int count = spec.getInteger("events");
			// Values come from the shared spec, so every node uses the same count and mode.
			boolean synchronous = spec.getBoolean("synch");
			long duration;
			Node local = Node.local();
			if(local == null)
			{
				showMessage("Local node is undefined.", JOptionPane.ERROR_MESSAGE);
				return;
			}

			long startTime = 0;
			if(synchronous)
			{
				startTime = System.currentTimeMillis();
				for(int i = 0; i < count && !stop; ++i)
				{
					// In synchronous mode each iteration sets the node's name to its current
					// value, so each loop pass costs one full name update.
					local.setName(local.getName());
				}
			}
			else
			{
				// Maps the loop index onto a 0 to 100 progress value: with count 1000 the operand
				// is 0.1, so i = 500 posts progress 50 and the last event posts 99.
				double operand = 100.d / count;
				startTime = System.currentTimeMillis();
				for(int i = 0; i < count && !stop; ++i)
				{
					ProgressIndicationEvent pie = 
						new ProgressIndicationEvent(local, (int)(operand * i));
					if(pie != null)
					{
						pie.postAsynchronously();
					}
				}
			}
			// The elapsed time covers only the posting loop; the waits at the barrier are not
			// counted.
			duration = System.currentTimeMillis() - startTime;
						// Generate a report:
			TestReport report = (TestReport)CoordinatedObject.newInstance(TestReport.class);
			if(report == null)
			{
				showMessage("Unable to get instance of TestReport.", JOptionPane.ERROR_MESSAGE);
				return;
			}

			report.add("start time", new Date(startTime));
			report.add("duration msec.", new Long(duration));
			// The rate uses the requested count, so it is reported only when the loop ran to
			// completion. A 0 ms duration gives Infinity under double division, not an exception.
			if(!stop)
			{
				report.add("events per sec.", 
				                  new Double(1000.d * (double)count / (double)duration));
			}
			else
			{
				report.add("reason", "Test has been interrupted by the user.");
			}
						// Submit results to the mediator:
			ReportBinder rb = mediator.getBinder();
			if(rb == null)
			{
				showMessage("Unable to get the Report Binder.", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// The report goes into the mediator's binder, which the initiator reads through
			// parseLogFile and showReport after its barrier.
			rb.add(report);
						// Extract the log into the mediator's binder:
			parseLogFile(mediator.getBinder());
		}
	}
}
