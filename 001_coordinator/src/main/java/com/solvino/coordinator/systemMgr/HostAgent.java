package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.agent.AgentClient;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Iterator;

/**
 * The "host agent" is part of the system management function.  The task of the
 * host agent is to deal with the remote machine on behalf of other components of
 * the system management function.
 */
public class HostAgent extends Plugin implements IHostAgent, IHostAgentConstants {

	/**
	 * Attribute names exposed by getConfigurableAttributes. The array itself is returned, not a
	 * copy, so a caller that writes into it changes it for every agent.
	 */
	private static String[] configurableAttributes = {
		"name",
		"enabled",
		"masterAgent",
	};

	public boolean masterAgent;

	protected transient FileSpace filespace;

	static Class nodeSpecClass;

	static Class hostAgentClass;

	static Class fileSpaceClass;

	static Class processHandleClass;

	/**
	 * Resolves a class on first use; the result is cached in the static fields above. The checked
	 * ClassNotFoundException is rethrown as an Error, so callers need no catch clause.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public void deleteFile(FileHandle file) throws IOException {
	}

	/**
	 * Deletes the file specified by the given fully-qualified filename and
	 * returns true if it was deleted successfully.
	 * 
	 * @param name
	 *            the fully-qualified filename
	 * @return true if the deletion succeeded
	 */
	public boolean deleteFile(String name) throws IOException
	{
		return new File(name).delete();
	}
	/**
	 * Invoked on startup after the object has been initialized.
	 */
	public void doPrepareAction() {
		Pragma_neverForward();
		if (masterAgent) {
			// The master agent adds FileSpace to the home-base snapshot so that file spaces are
			// saved with it.
			masterNode.homeBaseConnection.addClassToSnapshot(fileSpaceClass != null ? fileSpaceClass : (fileSpaceClass = classForName("com.solvino.coordinator.systemMgr.FileSpace")));

			if (masterNode.homeBaseConnection.database.status == "restored from snapshot file") {
				// After a restore, the first FileSpace in the registry goes back into the global
				// directory. There must be at least one, since next() throws when the iterator is
				// empty.
				FileSpace filespace = (FileSpace) masterNode.objectRegistry.iterator(fileSpaceClass != null ? fileSpaceClass : (fileSpaceClass = classForName("com.solvino.coordinator.systemMgr.FileSpace"))).next();
				masterNode.getGlobalDirectory().add(filespace);
			}
		}
		// This is a static flag, so it affects every NodeSpec in this JVM once any host agent
		// prepares.
		NodeSpec.useFullAgents = true;
	}
	/**
	 * Invoked on startup after the object has been fetched, but before it has
	 * been registered.
	 */
	public void doStartupAction() {
		Pragma_neverForward();
		if (masterAgent) {
			GlobalDirectory dir = masterNode.getGlobalDirectory();
			// An existing file space from the global directory is reused; first() yields null when
			// there is none, and only then is a new one built.
			filespace = (FileSpace) dir.select(fileSpaceClass != null ? fileSpaceClass : (fileSpaceClass = classForName("com.solvino.coordinator.systemMgr.FileSpace"))).first();
			if (filespace == null) {
				filespace = (FileSpace) CoordinatedObject.newInstance(fileSpaceClass != null ? fileSpaceClass : (fileSpaceClass = classForName("com.solvino.coordinator.systemMgr.FileSpace")));
				// A new file space starts with this master's host and two class-file directories.
				filespace.addHost(getHost());
				filespace.addDirectory("coordinator output", "*.class", "i:\\output\\com\\ensemble\\coordinator");
				filespace.addDirectory("anyware output", "*.class", "i:\\output\\com\\adaptec");
				dir.add(filespace);
			}
		}
	}

	/**
	 * The filespace must already be set, either by doStartupAction on a master agent or by
	 * setFilespace, or the first line fails.
	 */
	public HostAgent getAgentOn(HostSystem host) throws AgentInaccessibleException {
		if (filespace.getHostIndex(host) == -1) {
			System.out.println("adding " + host + " to filespace");
			filespace.addHost(host);
		}
		Node bot;
		try {
			bot = masterNode.lookupNode(host.getName(), COORDINATOR_ASSIGNED_PORT);
		} catch (UnknownHostException uhe) {
			throw new CoordinatorRuntimeException(uhe);
		}

		// At most one launch happens. The first connection failure launches the bot and waits; a
		// second failure throws AgentInaccessibleException.
		int accessAttempt = 0;
		for (;;) {
			accessAttempt++;
			try {
				return bot.getHostAgent();
			} catch (ConnectionFailureException e) {
				if (accessAttempt == 2) throw new AgentInaccessibleException("Host agent startup failed!");
			}

			// the bot is not running; launch it
			AgentClient bootAgent = host.getBootAgent();
			NodeSpec botSpec = getManagerSpec(host);
			try {
				// The spec file is copied before the launch so that the boot agent can start the
				// node by name.
				bootAgent.putFile(botSpec.getSpecFileName(), true);
				bootAgent.launchNode(botSpec.getName());
			} catch (IOException e1) {
				throw new CoordinatorRuntimeException(e1);
			}
			// This blocks until the node connects, then the loop asks it for its host agent again.
			bot.waitUntilConnected();
		}
	}

	public String[] getConfigurableAttributes() {
		return configurableAttributes;
	}

	public byte[] getFileContents(FileHandle file) {
		return null;
	}

	public FileSpace getFileSpace() {
		Pragma_neverForward();
		return filespace;
	}

	public Sequence getFilestamps() {
		// The cache is refreshed from this agent before the stamps are read.
		FileHandle.refreshCache(this);
		return FileHandle.getFilestamps();
	}
	/**
	 * Returns the master node's host.
	 * 
	 * @return the host system the agent is running on
	 */
	public HostSystem getHost() {
		return masterNode.getSystem();
	}

	/**
	 * Not implemented by this agent; always throws a
	 * <code>CoordinatorRuntimeException</code>.
	 * 
	 * @param fileName
	 *            unqualified filename to be injected
	 * @return never returns normally
	 */
	public String getLocalFileFor(String fileName) throws IOException {
		Pragma_neverForward();
		unimplemented();
		return null;
	}

	/**
	 * Loads the "coordinatorBot" spec. Any exception from load, not only a missing spec, causes a
	 * new one to be built, stored and written out in a transaction.
	 */
	private static NodeSpec getManagerSpec(HostSystem host) {
		String nodeName = "coordinatorBot";
		NodeSpec botSpec;
		try {
			botSpec = NodeSpec.load(nodeName);
		} catch (Exception e) {
			Transaction t = Transaction.start();

			botSpec = (NodeSpec) CoordinatedObject.newInstance(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = classForName("com.solvino.coordinator.systemMgr.NodeSpec")));
			botSpec.name = nodeName;
			botSpec.url = NodeSpec.urlTo("localhost", COORDINATOR_ASSIGNED_PORT, nodeName);
			botSpec.testShellOpened = true;
			botSpec.testShellBounds = new Rectangle(500, 100, 500, 500);
			botSpec.eventMonitorEnabled = true;
			// the bot runs in this node's optimization mode (the spec's default, run-time augmentation, fails here)
			botSpec.optimization = ClassDescriptor.optimizationMode;
			// The bot is configured with the HostAgent plugin, so the launched node has a host
			// agent for getAgentOn to fetch.
			botSpec.addConfiguredPluginType(hostAgentClass != null ? hostAgentClass : (hostAgentClass = classForName("com.solvino.coordinator.systemMgr.HostAgent")));
			botSpec.store();
			botSpec.writeSpecFile();

			t.commit();
		}
		return botSpec;

	}
	/**
	 * Not implemented by this agent; always throws a
	 * <code>CoordinatorRuntimeException</code>.
	 * 
	 * @param propertyName
	 *            the system property to return
	 * @param useCache
	 *            whether a cached value may be returned
	 * @return never returns normally
	 */
	public String getProperty(String propertyName, boolean useCache) throws IOException {
		unimplemented();
		return null;
	}

	/**
	 * Not implemented by this agent; always throws a
	 * <code>CoordinatorRuntimeException</code>.
	 * 
	 * @return never returns normally
	 */
	public Dimension getScreenSize() throws IOException {
		unimplemented();
		return null;
	}

	/**
	 * Sets the type attribute of the plugin according to specific plugin
	 * properties.
	 */
	public void initializeType() {
		Pragma_neverForward();

		type.name = "Host Agent";
		type.description = "Provides basic remote file and process management services";
	}

	public boolean isFullAgent() {
		return true;
	}

	public boolean isMasterAgent() {
		return masterAgent;
	}
	/**
	 * Writes the contents of the given file on the agent node.
	 * 
	 * @param file
	 *            a descriptor of the file to be written
	 */
	public void putFileContents(FileHandle file) throws IOException {
		file.writeContents();
	}

	public void putFiles(Sequence files) throws IOException {
		Iterator i = files.iterator();
		while (i.hasNext()) {
			((FileHandle) i.next()).writeContents();
		}
	}
	/**
	 * Starts a process running on this agent.
	 * 
	 * @param command
	 *            the command to run
	 * @return a handle to the running process
	 */
	public ProcessHandle runProcess(NodeSpec node, String command) throws IOException {
		// The node is set before start so the process handle is tied to its spec.
		ProcessHandle p = (ProcessHandle) CoordinatedObject.newInstance(processHandleClass != null ? processHandleClass : (processHandleClass = classForName("com.solvino.coordinator.systemMgr.ProcessHandle")));
		p.node = node;
		p.start(command);
		return p;
	}

	public void setFilespace(FileSpace filespace) {
		Pragma_alwaysForward();
		this.filespace = filespace;
	}

	public void setMasterAgent(boolean masterAgent) {
		this.masterAgent = masterAgent;
	}
	/**
	 * Always throws. Callers still end with a return statement because the compiler cannot see
	 * that.
	 */
	private void unimplemented() {
		throw new CoordinatorRuntimeException("unimplemented");
	}
}
