package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.uif.ListChannel;
import com.solvino.coordinator.uif.SelectionChannel;
import com.solvino.coordinator.uif.WarningDialog;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Semaphore;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

///////////////////////////////////////////////////////////////////////////////

/**
* <B>TestController</B> is responsible for executing TestRuns. Calling 
* <B>startRun</B> starts execution immediately; <B>skipRun</B> terminates
* execution of the current TestRun and begins execution of the next if one
* exists. <B>abortRun</B> terminates execution.
*
* The status of the current TestRun is reported in the following values:
*
* <UL>
* <LI><B>"stopped"</B> no run in progress
* <LI><B>"running"</B> execution in progress
* <LI><B>"done"</B> execution complete
* <LI><B>"aborted"</B> execution aborted
* <LI><B>"failed"</B> test harness failure
* </UL>
*
* When execution of a given run is complete (or has been aborted), the next 
* run in the queue is selected and becomes available in <B>testRunChannel</B>.
*
* The queue of <B>TestRuns</B> waiting execution is available in <B>testRunQueue</B>. 
*/
public class TestController extends CoordinatedObject implements Runnable {
    public static final String STOPPED = "stopped";
    public static final String RUNNING = "running";
    public static final String DONE = "done";
    public static final String ABORTED = "aborted";
    public static final String FAILED = "failed";
    
    protected static TraceSwitch traceSwitch = TifPlatform.getTraceSwitch();
    
    public transient TestRun testRun;	// displayed in Panel
    public transient String status;	// shared
    public transient Sequence testRunQueue;	// displayed in Panel
    public transient ListChannel testRunQueueChannel;	// put on panel
    public transient SelectionChannel testRunChannel;	// put on panel
    public transient TestControllerPanel controlPanel;
    
    private transient Node localNode;
    private transient Hashtable platformMap;
    private transient Sequence activityStack;
    private transient TestAgentGroup agents;
    private transient CoordinatorThread thread;	// waits for runs
    private transient Semaphore runExecutionGate;
    private transient Semaphore agentsAreDone;
    private transient UnitTest lastTest;
    
    static Class testControllerClass;
    static Class testRunClass;
    static Class tifPlatformClass;
    
    ///////////////////////////////////////////////////////////////////////////////
    static {
	    // Registers status as an updated field so that changes are noted; the panel status field
	    // is bound to it.
	    ClassDescriptor c = ClassDescriptor.forClass(
	    testControllerClass != null ? testControllerClass :
		(testControllerClass = classForName("com.solvino.coordinator.tif.TestController"))
	    );
	c.noteUpdatesTo("status");
    }
    
    /**
    * Terminate the active TestRun execution and update status.
    */
    public synchronized void abortRun () {
	Pragma_neverForward();
	// This is an identity compare, so status must hold the RUNNING constant itself, not an equal
	// string.
	if (status == RUNNING) {
	    // Clearing thread makes the next startThread build a fresh thread and run gate.
	    thread = null;
	    agents.abortTest();
	    finishExecution(ABORTED, new TestResult(TestResult.ABORTED, 0L));
	}
    }
    
    /**
    * Remove the finished agent from the agents list, and let the agent thread 
    * continue if all are done.
    */
    public synchronized void agentDone (TestAgent agent) { 
	trace(traceSwitch, "received agentDone");
	agents.remove(agent);
	// agentsAreDone is released only when the last agent reports, which lets run() move on to
	// finishExecution.
	if (agents.isEmpty()) agentsAreDone.proceed();
    }
    
    static Class classForName (String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    /**
    * Create a test agent on every execution node of each platform and set it up
    * for the given test.
    */
    public void createAgentsFor (SimpleUnitTest test) {
	Pragma_neverForward();
	Sequence executionNodes = new Sequence();
	Enumeration platforms = platformMap.elements();
	while (platforms.hasMoreElements()) {
	    TifPlatform p = (TifPlatform) platforms.nextElement();
	    // executionNodes is replaced for each platform, so the empty Sequence created above is
	    // never iterated.
	    executionNodes = p.launchNodes();
	    Iterator s = executionNodes.iterator();
	    while (s.hasNext()) {
		ExecutionNode n = (ExecutionNode) s.next();
		Node nodeUnderTest = n.getSubject();
		TestAgent agent = null;
		// Retry once a second, for up to 60 seconds, until the node under
		// test accepts the connection.
		for (int i = 60; i > 0; --i) {
		    try {
			agent = (TestAgent)
			    nodeUnderTest.createInstance(test.getAgentClass());
		    } catch (ConnectionFailureException e) {
			System.out.println(
			    "connection to node under test failed, retrying..."
			);
			try {
			    Thread.currentThread().sleep(1000);
			} catch (InterruptedException ie) {}
			continue;
		    }
		    break;
		}
		if (agent == null) {
		    // Agents already created for earlier nodes stay in the group when this is thrown, and
		    // the remaining nodes are skipped.
		    throw new CoordinatorRuntimeException("Unable to connect to execution node");
		}
		agents.add(agent);
		agent.setup(test, this);
	    }
	}
    }
    
    /**
    * Drop all test agent references, effectively forgetting about 
    * processes which may still be running on test nodes.
    */
    private void dropAgents () {
	Iterator i = agents.iterator();
	while (i.hasNext()) {
	    TestAgent a = (TestAgent) i.next();
	    a.unregisterNow();
	    agents.remove(a);
	}
    }
    
    /**
    * Called to clean up if a TestRun has completed or was aborted; starts the
    * next TestRun in the queue if one exists.
    */
    private synchronized void finishExecution (String finalStatus, TestResult r) {
	setStatus(finalStatus);
	testRun.setResult(r);
	trace(traceSwitch, "testRun is done");
	// indexOf gives -1 if testRun is not queued, so index 0 restarts at the head. For example,
	// with 3 runs and testRun at 2, index is 3 and nothing more starts.
	int index = testRunQueue.indexOf(testRun) + 1;
	if (index < testRunQueue.size()) {
	    // status is already DONE or ABORTED here, so the abortRun inside setTestRun does nothing.
	    setTestRun((TestRun) testRunQueue.at(index));
	    startRun();
	}
    }
    
    /**
    * Return test platform for a given test site. The platform is first 
    * retrieved from the cache of platforms per host. Otherwise, it is looked
    * up from the host's platform address, cached and reset. If not found, the
    * test fails. 
    */
    public TifPlatform getPlatformFor (TestSite site) {
	Pragma_neverForward();
	TestHost host = site.host;
	if (host == null) {
	    throw new CoordinatorRuntimeException(site + " isn't assigned to a host");
	}
	TifPlatform platform = (TifPlatform) platformMap.get(host);
	if (platform == null) {
	    String platformAddress = host.getPlatformAddress();
	    // "<unbound>" is the marker for a host that has no platform binding.
	    if (platformAddress.equals("<unbound>")) {
		throw new CoordinatorRuntimeException(
		    "No platform binding exists for " + host.name + " in hostMap file"
		);
	    }
	    
	    // The address is split on commas and spaces: the host name, then the port, which must
	    // parse as an integer, or this throws before any platform lookup.
	    StringTokenizer tokens = new StringTokenizer(platformAddress, ", ");
	    Node platformNode;
	    try { platformNode = localNode.lookupNode(tokens.nextToken(), Integer.valueOf(tokens.nextToken()).intValue()); }
	    catch (java.net.UnknownHostException e) { throw new CoordinatorRuntimeException(e); }
	    platform = (TifPlatform) platformNode.getPluginOfClass(
		tifPlatformClass != null ? tifPlatformClass :
		(tifPlatformClass = classForName("com.solvino.coordinator.tif.TifPlatform"))
	    );
	    if (platform == null) {
		throw new CoordinatorRuntimeException(
		    "Platform " + platformAddress + " has no TIF platform"
		);
	    }
	    // The platform is cached per host before reset, so reset runs only on the first lookup for
	    // that host.
	    platformMap.put(host, platform);
	    platform.reset();
	}
	return platform;
    }
    
    public String getStatus () {
	return status;
    }
    
    public TestRun getTestRun () {
	return testRun;
    }
    
    public Sequence getTestRunQueue () {
	return testRunQueue;
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // LOCAL PRIMITIVES
    
    /**
    * Initialize a new instance of TestController running on the local node.
    */
    public void init () {
	super.init();
	localNode = Node.local();
	status = STOPPED;
	platformMap = new Hashtable(7);
	agents = new TestAgentGroup(localNode);
	testRunQueue = new Sequence();
	testRunQueueChannel = new ListChannel(
	    "testRunQueue", 
	    testRunClass != null ? testRunClass : 
		(testRunClass = classForName("com.solvino.coordinator.tif.TestRun"))
	);
	testRunChannel = new SelectionChannel(
	    "testRun", 
	    testRunClass != null ? testRunClass : 
		(testRunClass = classForName("com.solvino.coordinator.tif.TestRun"))
	);
	// The thread starts here but blocks on the run gate until startRun opens it.
	startThread();
    }
    
    private synchronized void initExecution () {
	// Agents from the previous run are dropped before the status becomes RUNNING.
	dropAgents();
	setStatus(RUNNING);
	UnitTest test = testRun.test;
	// Switching to a different test shuts down the launched nodes first; rerunning the same test
	// reuses them.
	if (lastTest != null && lastTest != test) shutdown();
	lastTest = test;
	test.setupIn(this);
	trace(traceSwitch, "testRun started");
	testRun.setStartTime(System.currentTimeMillis());
    }
    
    /**
    * Execution coordinator. Each time the run gate opens, prepares the agents 
    * for execution, instructs them to run and waits until all are done.
    */
    public void run () {
	Pragma_neverForward();
	// A single completion semaphore is created per thread and reused for every run it executes.
	agentsAreDone = new Semaphore();
	while (true) {
	    // Each proceed on the gate admits exactly one execution cycle.
	    runExecutionGate.pause();
	    initExecution();
	    agents.beginTest();
	    agents.runTest();
	    agentsAreDone.pause();
	    finishExecution(DONE, agents.endTest());
	}
    }
    
    /**
    * Add a TestRun to the queue, select it and start execution.
    */
    public void schedule (TestRun r) {
	Pragma_neverForward();
	testRunQueueChannel.add(r);
	// setTestRun aborts any active run before r becomes current; startRun then opens the gate for
	// it.
	setTestRun(r);
	startRun();
    }
    
    /**
     * Not synchronized; callers inside synchronized methods hold the controller lock.
     */
    public void setStatus (String newStatus) { status = newStatus; }
    
    /**
    * Bring the control panel to front, abort the active run if a new one is
    * given, and select the new TestRun.
    */
    public void setTestRun (TestRun newRun) {
	controlPanel.toFront();
	// A null run only clears the selection; it does not abort the active run.
	if (newRun != null) abortRun();	// Stop the last one
	testRun = newRun;
	// The check skips resetting the channel when it already shows this run, for example when the
	// change came from the channel itself.
	if (testRunChannel.getSubject() != testRun) {
	    testRunChannel.setSubject(testRun);
	}
    }
    
    /**
    * Shut down the nodes launched by this server. Leaves us ready to launch 
    * a new set.
    */
    public void shutdown () {
	Pragma_neverForward();
	abortRun();
	dropAgents();
	Enumeration platforms = platformMap.elements();
	while (platforms.hasMoreElements()) {
	    TifPlatform p = (TifPlatform) platforms.nextElement();
	    p.shutdownNodes();
	}
    }
    
    /**
    * Terminate the active test and continue with the next TestRun 
    * in the queue if one exists.
    */
    public synchronized void skipRun () {
	Pragma_neverForward();
	abortRun();
	startThread();
    }
    
    /**
    * Start execution immediately.
    */
    public void startRun () {
	Pragma_neverForward();
	startThread();
	// startThread must come first so that runExecutionGate exists before proceed is called.
	runExecutionGate.proceed();
    }
    
    /**
    * Start the execution thread and its run gate if no thread is active.
    */
    private synchronized void startThread () {
	// thread is null before the first start and after abortRun.
	if (thread == null) {
	    activityStack = new Sequence();
	    runExecutionGate = new Semaphore();
	    thread = new CoordinatorThread(this, "TestController");
	    thread.bind();
	    thread.start();
	}
    }
    
    /**
    * Report warning in dialog box.
    */
    public void warn (Exception e) {
	Pragma_neverForward();
	WarningDialog.warn(null, "Test Execution Error", e.getMessage());
    }
}
