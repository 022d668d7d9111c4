package com.solvino.coordinator.tif.tif0;

import com.solvino.coordinator.systemMgr.Node;

/**
 * Test plugin utilities.
 * 
 *
 *
 * @see TestExecutionPlugin
 */
public class TestUtilities
{

	/**
	 * Asserts given condition and returns its value.
	 * The following message is written to the log:
	 * 
	 * Assertion '<description>' succeeded.
	 * Assertion '<description>' failed.
	 *   
	 * @param condition the condition to assert.
	 * @param description the description of this assertion. If an assertion
	 *		fails, this description together with a corresponding log message
	 *		will be an indication that a test unit has failed.
	 * @return condition value.
	 * @see		#writeLog(Object)
	 */
	public static boolean assert_(boolean condition, String description)
	{
		// Logs either outcome and hands the condition back unchanged, so callers can branch on it.
		if (condition) {
			writeLog("Assertion '" + description + "' succeeded.");
			return condition;
		}
		writeLog("Assertion '" + description + "' failed.");
		return condition;
	}
	/**
	 * Set the transcript node.
	 * 
	 * @param transcriptNode the transcript node. If not set, log messages will
	 * be written to system output stream.
	 */
	static void setTranscriptNode(Node transcriptNode)
	{
		// The node name is captured only here. Until this runs, messages carry "null" as the name.
		localNodeName = Node.local().getName();
		TestUtilities.transcriptNode = transcriptNode;
	}
	/**
	 * Write the log.
	 * 
	 * @param object the object whose <code>toString()</code> method will be called
	 * to write the log.
	 */
	public static void writeLog(Object object)
	{
		String message = "<NUT: " + localNodeName +"> "+ object;
		// With no transcript node set, messages go to standard output with a "<!>" marker.
		if (transcriptNode != null)
			transcriptNode.showString(message);
		else
			System.out.println("<!>" + message);
	}
	/**
	 * Yield to other threads.
	 * 
	 * @param milliseconds the time to sleep in milliseconds.
	 */
	public static void yield(int milliseconds)
	{
		try
		{
			// An interrupt is swallowed: the sleep may end early and the thread's interrupt status
			// is cleared.
			Thread.sleep(milliseconds);
		}
		catch (InterruptedException ex)
		{
		}
	}
	private static Node transcriptNode;
	private static String localNodeName;
}
