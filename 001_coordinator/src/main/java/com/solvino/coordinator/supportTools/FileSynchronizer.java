/*
 * Copies local files that are newer than, or absent from, each remote host's copy to that host,
 * showing progress in a Swing ProgressMonitor. run() works on a "synch pump" thread and builds one
 * FileTransferAgent per non-local host. Each agent's own thread fetches that host's file stamps
 * and signals back. synchronize() then waits for every agent, plans the transfers, and has each
 * agent queue batches of files for its thread to send. An empty batch ends each agent thread, and
 * a final join collects the byte counts. Cancelling the progress dialog stops the agents through
 * setMonitorNote.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.systemMgr.FileHandle;
import com.solvino.coordinator.systemMgr.FileStamp;
import com.solvino.coordinator.systemMgr.HostAgent;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.uif.WarningDialog;
import com.solvino.coordinator.utilities.Sequence;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ProgressMonitor;

/** Pushes local file changes out to the remote host agents.
 */
public class FileSynchronizer extends BasicObject implements Runnable
{
private final static String TITLE = "File Synchronizer";

private GalaxyConfigurator configurator;
private DatabaseContainer hosts;
private Sequence agents;

private int totalFilesToBeTransferred;
private int filesAlreadyTransferred;

public long bytesTransferred;

private long startTime;

private boolean isRunning;

private Object failureReason;

private ProgressMonitor monitor;

private final static int MAX_BATCH_SIZE = 100000;

public FileSynchronizer(GalaxyConfigurator configurator, DatabaseContainer hosts)
{
	this.hosts = hosts;
	this.configurator = configurator;
}

public Object getFailureReason(){ return failureReason; }

/**
 * Runs on the agent threads and is synchronized on the synchronizer so the shared counter is
 * updated one call at a time. E.g. total 200, done 50 after 30000 ms gives factor 4, eta
 * 30000*3/1000 = 90 s shown as 01:30, and percent 100*(1-0.25) = 75.
 */
synchronized void noteFilesTransferred(int count)
{
	filesAlreadyTransferred += count;
	float factor = (float)totalFilesToBeTransferred / filesAlreadyTransferred;
	long duration = System.currentTimeMillis() - startTime;
    long eta = (long)( duration * (factor - 1) / 1000);
    // E.g. an eta of 3725 s becomes 125 s and is shown as 02:05.
    eta %= 3600; 	// don't show hours
    int minutes = (int) (eta / 60);
    int seconds = (int) (eta % 60);
	int percent = (int)(100.0f * (1-1/factor));
	String note = (minutes < 10 ? "0" : "") + minutes +
		":" + (seconds < 10 ? "0" : "") + seconds +
		" , (" + percent + "%) remaining...";
	monitor.setNote(note);
	monitor.setProgress(filesAlreadyTransferred);
	// Also checks for cancellation on each progress update.
	setMonitorNote(note);
}

public void run()
{
	configurator.fileSynchButton.setEnabled(false);
	
	monitor = new ProgressMonitor(configurator, "Synchronization progress", "", 0, 0);
	monitor.setMillisToDecideToPopup(0);
	monitor.setMillisToPopup(0);
	// The maximum is later replaced by the planned file count.
	monitor.setMaximum(1000);
	monitor.setNote("Connecting to agents...");
	try
	{
		Thread.currentThread().sleep(500);
	} catch(InterruptedException e)
	{

	}
	monitor.setProgress(1);

	agents = new Sequence();
	for(Iterator i = hosts.iterator(); i.hasNext();)
	{
		try
		{
			HostSystem host = (HostSystem)i.next();
			// Local hosts get no agent; a host that throws is printed and left out.
			if(host.isLocal()) continue;
			agents.add(new FileTransferAgent(host.getFullAgent()));
		} catch(Exception ignore)
		{
			ignore.printStackTrace();
		}
	}
	if(agents.isEmpty())
	{
		failureReason = "No agents are accessible.";
	} else
	{
		synchronize();
	}

	if(failureReason != null)
	{
		WarningDialog.warn(configurator, TITLE, failureReason);
	} else
	{
		// startTime is set in synchronize(), which this branch only follows because an empty agent
		// list sets failureReason.
		long duration = System.currentTimeMillis() - startTime;
		float seconds = duration / (float)1000;
		System.out.println("transferred " + totalFilesToBeTransferred + " files and " + bytesTransferred + " bytes in " + seconds + " seconds ("+ bytesTransferred/seconds + " bytes/second)");
	}

	monitor.close();
	configurator.fileSynchButton.setEnabled(true);
}

/**
 * The only point where a cancelled dialog is noticed; a phase change or progress note while
 * cancelled calls stop().
 */
void setMonitorNote(String phase)
{
	if(monitor.isCanceled())
	{
		stop();
	} else {
		monitor.setNote(phase);
	}
}

public void startSynchronizing()
{
	CoordinatorThread t = new CoordinatorThread(this, "synch pump");
	t.bind();
	t.start();
}

public void stop()
{
	// The isRunning guard means agents are stopped only while synchronize() is active, and only
	// once.
	if(isRunning)
	{
		isRunning = false;
		Iterator i = agents.iterator();
		while(i.hasNext())
		{
			FileTransferAgent a = (FileTransferAgent)i.next();
			a.stop();
		}
	}
}

private void synchronize()
{
	failureReason = null;
	filesAlreadyTransferred = 0;
	isRunning = true;
	startTime = System.currentTimeMillis();

	setMonitorNote("Refreshing local file cache...");
	try
	{
		FileHandle.refreshCache(HostSystem.getLocalHost().getFullAgent());
	} catch(java.io.IOException e)
	{
		e.printStackTrace();
		failureReason = "Could not refresh the local file cache: " + e.getMessage();
		// synchronize() carries on after this, but the stopped agents skip their files in
		// performTransfer.
		stop();
	}

	setMonitorNote("Fetching remote file timestamps...");
	for(Iterator i = agents.iterator(); i.hasNext();)
	{
		FileTransferAgent a = (FileTransferAgent)i.next();
		a.join(); // Wait for each to finish snapshotting the filesystem.
			// It will block on its way out of join(), awaiting further commands.
	}
	setMonitorNote("Planning transfers...");
	for(Iterator i = agents.iterator(); i.hasNext();)
	{
		FileTransferAgent a = (FileTransferAgent)i.next();
		// planTransfer reads the filestamps that the agent thread set before the join above
		// returned.
		totalFilesToBeTransferred += a.planTransfer();
	}
	monitor.setMaximum(totalFilesToBeTransferred);

	// Start all agents pumping it to the destinations.
	for(Iterator i = agents.iterator(); i.hasNext();)
	{
		FileTransferAgent a = (FileTransferAgent)i.next();
		// Runs on this thread: each agent's files are read and queued in turn, while that agent's
		// thread sends them.
		a.performTransfer();
	}

	// Wait for them all to finish
	for(Iterator i = agents.iterator(); i.hasNext();)
	{
		FileTransferAgent a = (FileTransferAgent)i.next();
		// This second join waits for the proceed() an agent thread calls after it gets the empty
		// end batch.
		a.join();
		bytesTransferred += a.bytesTransferred;
	}

	FileHandle.flushContents();

	isRunning = false;
}

/**
 * Talks to one remote agent on its own thread. operationDone is a handshake flag: proceed() sets
 * it and join() waits for it, then clears it, so each join pairs with one proceed.
 */
private class FileTransferAgent implements Runnable
{
HostAgent agent;
Sequence filestamps;
Sequence filesToUpdate = new Sequence();
private LinkedList queue = new LinkedList();
Sequence batch = new Sequence();
int bytesInBatch;
int bytesTransferred;
boolean running;
boolean operationDone;

public FileTransferAgent(HostAgent agent)
{
	this.agent = agent;
	this.running = true;
		
	// The thread starts fetching file stamps as soon as the agent is built.
	CoordinatorThread t = new CoordinatorThread(this);
	t.bind();
	t.start();
}

synchronized private void join()
{
	while(!operationDone)
	{
		try{ wait(); }
		catch(InterruptedException e) {}
	}
	operationDone = false;
}

public void performTransfer()
{
	for(Iterator i = filesToUpdate.iterator(); running && i.hasNext();)
	{
		FileHandle fh = (FileHandle)i.next();
		try
		{
			// Contents are read only to measure size; the batch holds the handle. E.g. files of
			// 40000, 40000 and 30000 bytes reach 110000, which passes MAX_BATCH_SIZE and sends all
			// three together.
			byte[] contents = fh.readContents();
			int len = contents.length;
			bytesTransferred += len;
			batch.add(fh);
			bytesInBatch += len;
			if(bytesInBatch >= MAX_BATCH_SIZE)
			{
				sendBatch();
			}
		}
		catch(IOException e)
		{
			System.out.println("error reading " + fh);
			failureReason = "Could not read " + fh + ": " + e.getMessage();
			e.printStackTrace();
		}
	}
	if(running && bytesInBatch>0)
	{
		sendBatch(); // Send the last partial.
	}
	// A partial batch left by a stop is dropped, so the batch queued here is empty and makes the
	// agent's thread leave its loop.
	batch = new Sequence();
	sendBatch(); 	// Send a zero-length sequence to signal done.
}

public int planTransfer()
{
	// Remote stamps are indexed by path; if a path repeats, the last stamp wins.
	HashMap stamps = new HashMap();
	for(Iterator i = filestamps.iterator(); i.hasNext();)
	{
		FileStamp fs = (FileStamp)i.next();
		stamps.put(fs.path, fs);
	}
	for(Iterator i = FileHandle.cache.values().iterator(); i.hasNext();)
	{
		FileHandle fh = (FileHandle)i.next();
		FileStamp fs = (FileStamp)stamps.get(fh.path);
		// A file is queued when the remote has no stamp for it, or when the local time is positive
		// and more than 1000 ms later: local 5000 against remote 3500 is sent, against 4200 is
		// not.
		if(fs == null ||
			fh.lastModified > 0 &&	// Allow deviations up to 1 sec. 
				fh.lastModified-fs.lastModified>1000)
				// This is kind of weak because it doesn't consider
				// any other file attributes.
		{
			filesToUpdate.add(fh);
		}
	}
	return filesToUpdate.size();
}

synchronized private void proceed()
{
	operationDone = true;
	notifyAll();
}

public void run()
{
	System.out.println("starting to get filestamps");
	filestamps = agent.getFilestamps();
	System.out.println("got " + filestamps.size() + " filestamps");
	proceed();
	for(;;)
	{
		Sequence nextBatch;
		synchronized(this)
		{
			// Sleeps until sendBatch queues something.
			while(queue.size() == 0)
			{
				try{ wait(); }
				catch(InterruptedException e) {}
			}
			nextBatch = (Sequence)queue.remove(0);
		}
		if(nextBatch.isEmpty()) break;
		try
		{
			agent.putFiles(nextBatch);
			// A batch whose putFiles throws is recorded as a failure and not counted in progress.
			noteFilesTransferred(nextBatch.size());
		}
		catch(IOException e)
		{
			e.printStackTrace();
			failureReason = "Transfer to an agent failed: " + e.getMessage();
		}
	}
	// Releases the final join in synchronize().
	proceed();
}

private synchronized void sendBatch()
{
	// The queue is FIFO, so batches reach putFiles in the order they were built.
	queue.addLast(batch);
	bytesInBatch = 0;
	batch = new Sequence();
	notifyAll();
}

public synchronized void stop()
{
	// Clearing running ends the file loop in performTransfer.
	running = false;
	notifyAll();
}
}
}
