package com.solvino.coordinator.tif;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.MulticastGroup;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.util.Enumeration;

/**
* A multicast group of TestAgents; test calls are sent to all members simultaneously.
*/
public class TestAgentGroup extends MulticastGroup {

public TestAgentGroup (Node node)
{
	super(node);
}
public synchronized void abortTest()
{
	sendOneWay("abortTest"); // no return is expected
}
public synchronized void beginTest()
{
	sendArglessMessage("beginTest"); // no return is expected
}
/**
 * Collects the members' results into one TestResult; rethrows the first error received.
 */
public synchronized TestResult endTest()
{
	// An empty group returns null without sending anything.
	if (isEmpty())
		return null;
	initMessage("endTest", "");
	send();
	TestResult tr = null;
	Object obj;  
	
	// The first TestResult becomes the accumulator and is modified in place; entries of other
	// types are skipped. A Throwable ends the loop and discards whatever was merged.
	for(Enumeration results = resultsTable.elements();results.hasMoreElements();)
		if ((obj = results.nextElement()) instanceof Throwable)
			throw new CoordinatorRuntimeException((Throwable) obj);
		else
			if (obj instanceof TestResult)	
				if (tr == null)
					tr = (TestResult) obj;
				else
					tr.accumulate((TestResult)obj);
	return tr;
}
public synchronized void runTest()
{
	sendOneWay("runTest");
}
}
