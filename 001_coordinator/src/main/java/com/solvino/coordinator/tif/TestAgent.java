package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
* TestAgent allows a UnitTest to play an active role
* in its own execution.  A typical UnitTest, such as
* a SimpleUnitTest, is a passive data object
* that is manipulated by a TestController from
* outside.  TestAgent is an alternative framework
* whereby the UnitTest can implement methods that are
* to be called from within the TestAgent's control loop.
*/

 
public class TestAgent extends CoordinatedObject implements Runnable {
	protected static TraceSwitch traceSwitch = TifPlatform.getTraceSwitch();
	/** The SimpleUnitTest that caused this TestAgent to be instantiated */
	public SimpleUnitTest unit;
	/**
	 * Transient fields are not part of the encoded state; TestAgentX.encodeState sends only
	 * coordinationState and unit.
	 */
	protected transient TestController controller;
	protected transient int averageCycleTime;
	protected transient Command command;
	protected transient CoordinatorThread thread;
	protected transient TestResult result;
/** This method is invoked in order to abort the test. */
	
public synchronized void abortTest()
{
	// Clearing thread does not stop a run() already in progress; run() also clears it under the
	// same lock.
	System.out.println("trap: thread=" + thread);
	if (thread != null)
		{
		thread = null;
		}
}
/** This method outputs a test assertion.  */
	
public boolean assert_(boolean condition, String message)
{
	// Needs the result created by setup; before setup this throws NullPointerException. TestAgentX
	// gives assert_ no forwarding override.
	Pragma_neverForward();
	if (condition)
		{
		System.out.println(" assertion \"" + message + "\" succeeded");
		result.assertionsPassed++;
		}
	else
		{
		System.out.println(" assertion \"" + message + "\" failed");
		result.assertionsFailed++;
		}
	return condition;
}
/** Invokes the UnitTest's begin selector, if it has one. */
	
public void beginTest()
{
	String selector = unit.getBeginSelector();
	if (selector != null) {
		command = new Command(this, selector);
		command.invoke();
		}
}
/**  Call endTest to allow the agent to do cleanup.  Invokes the UnitTest's
* end selector, if it has one, and returns this agent's TestResult.
*/
public TestResult endTest()
{
	String selector = unit.getEndSelector();
	if (selector != null) {
		command = new Command(this, selector);
		command.invoke();
		}
	return result;
}
public int getAverageCycleTime() {
	return averageCycleTime;
}
public static TraceSwitch getTraceSwitch() {
	return traceSwitch;
}
/**
* Executes the UnitTest's run selector on the agent thread, then clears the
* thread and calls agentDone() on the TestController.
*/
public void run() {
	System.out.println(this + " run thread started");
	String selector = unit.getRunSelector();
	if (selector != null) {
		command = new Command(this, selector);
		// A failure is reported through command.exception and only printed, so agentDone is still
		// called.
		command.execute();
		if (command.exception != null){
			command.exception.printStackTrace();
		}
	}
	System.out.println(this + " run thread finishing");
	// thread is cleared before the controller is notified.
	synchronized(this){
		thread = null;
	}
	controller.agentDone(this); // notify that work is complete
}
/**
 * Starts a new CoordinatorThread that executes run().
 */
public void runTest() {
	// unit must already be set by setup; the thread is bound before it is started.
	thread = new CoordinatorThread(this, "TestAgent: " + unit.name);
	thread.bind();
	thread.start();
}
public void setAverageCycleTime(int newAverageCycleTime) {
	averageCycleTime = newAverageCycleTime;
}
/**
* The setup method initializes the TestAgent by assigning it to execute
* a particular UnitTest.  Note that this method is
* Pragma_alwaysForward so that it can execute on the remote system.
*/

public void setup(SimpleUnitTest unit, TestController controller)
{
	Pragma_alwaysForward();
	Pragma_replicateArgument(1,1);
	this.unit = unit;
	this.controller = controller;
	// Each setup starts a fresh TestResult, discarding counts from any earlier test.
	result = new TestResult();
}
}
