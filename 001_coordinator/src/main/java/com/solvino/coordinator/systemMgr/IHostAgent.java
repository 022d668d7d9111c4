package com.solvino.coordinator.systemMgr;

import java.awt.Dimension;
import java.io.IOException;

/**
 * This interface is implemented by remote host agents.
 */
public interface IHostAgent {
	/**
	 * Deletes the file specified by the given name and
	 * returns true if it was deleted successfully.
	 * 
	 * @param name the fully-qualified filename
	 * @return true if the deletion succeeded
	 */
	boolean deleteFile(String name) throws IOException;
	/**
	 * Returns the host system the agent is running on.
	 * 
	 * @return the host system the agent is running on
	 */
	public HostSystem getHost();
	/**
	 * Returns the fully-qualified name of the file to be copied to the
	 * given directory. Called in the injection machine's context in
	 * order to obtain a file that is being injected into the target
	 * machine.
	 * 
	 * @param fileName unqualified filename to be injected
	 * @return a fully-qualified filename that is being injected
	 * @throws IOException if the file does not exist
	 */
	String getLocalFileFor(String fileName) throws IOException;
	/**
	 * Returns the value of the given system property, optionally
	 * returning a cached copy.
	 * 
	 * @param propertyName the system property to return
	 * @param useCache
	 * 				if set, a cached value will be immediately returned if a
	 * 				previous value has been fetched
	 * @return the value of the named property.
	 */
	String getProperty(String propertyName, boolean useCache) throws IOException;
	/**
	 * Returns the size of the host local screen.
	 * 
	 * @return the size of the host local screen
	 */
	Dimension getScreenSize() throws IOException;
	/**
	 * Returns <code>true</code> if this is a full agent (e.g.,<code>HostAgent</code>)
	 * as opposed to a boot agent (e.g.,<code>AgentClient</code>).
	 * 
	 * @return <code>true</code> for full agents
	 */
	boolean isFullAgent();
	/**
	 * Starts a process running on this agent.
	 * 
	 * @param command the command to run
	 * @return a handle to the running process
	 */
	ProcessHandle runProcess(NodeSpec node, String command) throws IOException;
}
