/*
 * Writes a text trace of each incoming event or compound event to the node's log stream. Monitors
 * sit in one static pool: each accept call takes a monitor from the pool, and a new one is created
 * when the pool is empty. That monitor formats the trace lines into its own byte buffer, writes
 * the buffer to the log, then resets its count and puts itself back in the pool.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.EventBundle;
import com.solvino.coordinator.eventMgr.ICompoundEventListener;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.LogStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/** To monitor event flow in the system.
 */
public class EventMonitor extends BasicObject implements IEventListener, ICompoundEventListener
{
private static String lineSeparator = System.getProperty("line.separator");
private static int separatorSize = lineSeparator.length();

/**
 * Shared by every monitor; the constructor and finish() add to it, allocate() removes from it.
 */
private static Sequence freePool = new Sequence();
private static int nextId = 0;
	
	Node node;
	    
	int id;
	
	/**
	 * Holds the pending trace bytes; count is how many are in use, and the buffer keeps any grown
	 * size between uses.
	 */
	byte[] buf = new byte[5000];
	int count = 0;
	
/** Constructor.
 * To monitor events happening in the given node.
 */
public EventMonitor(Node node)
{
	this.node = node;
	id = nextId++;
	freePool.add(this);
}

/** Accept a compound (possibly extended) event.
 */
public void acceptCompoundEvent(CompoundEvent e)
{
	allocate().privateAcceptCompoundEvent(e);
}

/** Accept an event.
 */
public void acceptEvent(SystemEvent e)
{
	allocate().privateAcceptEvent(e);
}

/**
 * Keeps popping until it gets a monitor; when the pool is empty it builds one.
 */
synchronized private EventMonitor allocate()
{
	for(;;)
	{
		EventMonitor m = (EventMonitor)freePool.removeLast();
		if(m != null) return m;
		System.out.println("********* creating new event monitor");
		// The constructor adds the new monitor to freePool, so the next pass of the loop removes
		// it.
		new EventMonitor(node);
	}
}

private void appendLine(String line)
{
	int lineSize = line.length();
	int totalNeeded = count + lineSize + separatorSize;
	if(totalNeeded > buf.length)
	{
		// Grows at least twofold; e.g. buf 5000, count 4990, a 20-char line and a 1-char separator
		// need 5011, so newLength is max(10000, 6035) = 10000.
		int newLength = Math.max(buf.length<<1, totalNeeded + 1024);
		try
		{
			byte[] newbuf = new byte[newLength];
			System.arraycopy(buf,0,newbuf,0,count);
			buf = newbuf;
		}
		catch(OutOfMemoryError e)
		{
			System.out.println("allocation failed, newLength="+newLength);
			throw e;
		}
	}

	// This String.getBytes form copies only the low eight bits of each char.
	line.getBytes(0,lineSize,buf,count);
	count += lineSize;
	lineSeparator.getBytes(0,separatorSize,buf,count);
	count += separatorSize;
}

private void finish()
{
	((LogStream)node.logStream).write(buf, count);
	// Resetting count before rejoining the pool makes the next user start with an empty buffer.
	count = 0;
	freePool.add(this);
}

/** Print this monitor's id to the given stream.
 */
public boolean printState(DisplayStream s)
{
	s.print(id);
	return true;
}

private void privateAcceptCompoundEvent(CompoundEvent e)
{
	Sequence events = e.events;
	int size = events.size();
	if(size == 0)
	{
		// An empty event is still logged afterwards: size 0 is not 1, so its header line is
		// written with no event lines.
		diagnosticBacktrace("empty event");
	}
	// Only an EventBundle holding exactly one event is written as that event's line alone;
	// anything else gets a header line plus one four-space-indented line per event.
	if(size != 1 || !(e instanceof EventBundle))
	{
		appendLine(e.getTraceString());
		for(Iterator i = e.events.iterator(); i.hasNext();)
		{
			appendLine("    " + ((SystemEvent)i.next()).getTraceString());
		}
	}
	else
	{
		appendLine(((SystemEvent)events.first()).getTraceString());
	}
	finish();
}

private void privateAcceptEvent(SystemEvent e)
{
	appendLine(e.getTraceString());
	finish();
}
}
