package com.solvino.coordinator.tif.tif0;

import com.solvino.coordinator.systemMgr.Node;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * The instance of this class executes the test sequence. It keeps track of
 * canceled status so that it is possible to cancel the execution of the test
 * sequence that is currently running.
 * 
 * It writes logs for running unit tests on the transcript node. All logs will
 * have a "<TEP: node name>" prefix where "node name" is the name of the node
 * running this test sequence.
 * 
 * TEP stands for Test Execution Plugin.
 * 
 * @see		TestSequence
 */
class TestSequenceExecutor {

	/*
	 * The log is responsible for writing logs on the transcript node.
	 */
	private static class TestLog {

		/**
		 * Read when the log is created, so every line carries the name of the node running this
		 * executor.
		 */
		private String localNodeName = Node.local().getName();
		private Node transcriptNode;

		void setTranscriptNode(Node transcriptNode) {
			this.transcriptNode = transcriptNode;
		}

		void write(String message) {
			// setTranscriptNode must be called first; execute sets it for each test before that
			// test's first write.
			transcriptNode.showString("<TEP: " + localNodeName + "> " + message);
		}
	}
	private TestLog log = new TestLog();
	private boolean isCanceled;

/**
 * Execute the test sequence.
 * 
 * @param testSeq the test sequence.
 */
void execute(TestSequence testSeq) throws TestExecutionException {
	// Clears a cancel left over from an earlier run, so a cancel only stops the sequence in
	// progress.
	setCanceled(false);
	Enumeration tests = testSeq.getTests().elements();
	while (tests.hasMoreElements()) {
		Test test = (Test)tests.nextElement();
		// Looked up again for each test, since each test names its own transcript node; an unknown
		// name stops the whole sequence.
		Node transcriptNode = Node.named(test.getTranscriptNode().getName());
		if (transcriptNode == null)
			throw new TestExecutionException("Cannot find transcript node: "+ test.getTranscriptNode().getName());
		// set the transcript node...
		this.log.setTranscriptNode(transcriptNode);
		// write to the log...
		log.write("Test sequence: " + testSeq + " " + test);
		// run the test...
		if (!executeTest(test, transcriptNode)) {
			if (isCanceled())
				log.write("Test sequence: " + testSeq + " " + test + " canceled.");
			else
				log.write("Test sequence: " + testSeq + " " + test + " failed.");
			// A failed or canceled test ends the sequence unless the test allows continuing. After
			// a cancel the flag stays set, so later tests stop at their first unit test.
			if (!test.getContinueOnFailed())
				return;
		} else
			log.write("Test sequence: " + testSeq + " " + test + " succeeded.");
	}
}
/**
 * Execute the test.
 * 
 * @param test the test.
 * @return
 * <TABLE>
 * <TR>
 *   	<TD><B>Returns:</B></TD>
 * 		<TD>true if the test passed, false otherwise.</TD>
 * </TR>
 * </TABLE>
 */
private boolean executeTest(Test test, Node transcriptNode) throws TestExecutionException
{   
	long totalDuration = 0L;
	Vector testNodes = new Vector(test.getTestNodes().size());
	TestNode localTestNode = null;
	Enumeration nodes = test.getTestNodes().elements();
	while (nodes.hasMoreElements()) {
		TestNode testNode = (TestNode)nodes.nextElement();
		// "allnodes" expands to the local node plus every remote node. contains drops repeats, so
		// each node keeps the position where it first appeared.
		if (testNode.getName().equals("allnodes")) {
			// The local node is added only once, even when "allnodes" appears more than once.
			if (localTestNode == null) {
				localTestNode = new TestNode();
				localTestNode.setName(Node.local().getName());
				if (!testNodes.contains(localTestNode))
					testNodes.addElement(localTestNode);
			}
			Iterator remoteNodes = Node.local().remoteNodes().iterator();
			while (remoteNodes.hasNext()) {
				TestNode newTestNode = new TestNode();
				newTestNode.setName(((Node)remoteNodes.next()).getName());
				if (!testNodes.contains(newTestNode))
					testNodes.addElement(newTestNode);
			}
		} else
			if (!testNodes.contains(testNode))
				testNodes.addElement(testNode);
	}
	// i outlives the loop and equals the cycle count used for the average, e.g. 900 ms over 3
	// cycles logs 300 ms.
	int i;
	// Each cycle runs every unit test on every node, nodes in the outer loop: 2 cycles x 3 nodes x
	// 4 tests = 24 executions.
	for (i = 0; i < test.getCycles(); ++i)
	{
		// write to the log...
		int duration = 0;
		log.write("Cycle: " + (i + 1));
		Enumeration testNodesEnumeration = testNodes.elements();
		while (testNodesEnumeration.hasMoreElements()) {
			TestNode testNode = (TestNode)testNodesEnumeration.nextElement();
			Enumeration unitTests = test.getUnitTests().elements();
			while (unitTests.hasMoreElements())
			{
				// Cancel is checked only between unit tests, so a unit test that is already
				// running completes.
				if (isCanceled())
					return false;
				UnitTest unitTest = (UnitTest)unitTests.nextElement();
				// write the log...
				log.write("Execute " + unitTest + " on " + testNode);
				Node node = Node.named(testNode.getName());
				if (node == null)
					throw new TestExecutionException("Cannot find node: "+ testNode.getName());
				// The plugin class is resolved once and cached in a static field, while
				// installPlugin is called for every unit test.
				TestExecutionPlugin plugin = (TestExecutionPlugin)node.installPlugin(testExecutionPluginClass != null ? testExecutionPluginClass : (testExecutionPluginClass = classForName("com.solvino.coordinator.tif.tif0.TestExecutionPlugin")));
				UnitTestResult result = plugin.executeUnitTest(unitTest, transcriptNode);
				// write the result...
				log.write(result.toString());
				// check if failed...
				if (result.isFailed()) {
					// The first failed or aborted result ends all remaining nodes and cycles, and
					// its duration is never added.
					log.write(test + " failed.");
					return false;
				}
				// add the result's duration...
				duration += result.getDuration();
				totalDuration += result.getDuration();
			}
		}
		// write the duration...
		log.write("Cycle duration: " + duration + "ms.");
	}
	// write the total duration...
	log.write("Total test duration: " + totalDuration + "ms.");
	// write the average duration...
	if (i > 0)
		log.write("Average cycle duration: " + (totalDuration / i) + "ms.");
	// write the log...
	log.write(test + " succeeded.");
	return true;
}
/**
 * @return
 * <TABLE>
 * <TR>
 *   	<TD><B>Returns:</B></TD>
 * 		<TD>Returns true if the test is canceled, false otherwise.</TD>
 * </TR>
 * </TABLE>
 */
private synchronized boolean isCanceled()
{
	// Synchronized so that a cancel set from another thread is seen by the running loop.
	return isCanceled;
}
/**
 * @param value true to cancel the running test sequence.
 */
synchronized void setCanceled(boolean value)
{
	isCanceled = value;
}
static Class testExecutionPluginClass;
static Class classForName(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException ex) {
		// A missing plugin class surfaces as an Error, not as a TestExecutionException.
		throw new NoClassDefFoundError(ex.getMessage());
	}
}
}
