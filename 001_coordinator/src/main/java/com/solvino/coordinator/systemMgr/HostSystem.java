package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.agent.AgentClient;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.supportTools.TestShellBoundsManager;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.IdentitySet;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;

/**
 * Objects of this class represent systems (or hosts) on which Coordinator
 * nodes can run. It also provides services for accessing host resources.
 * 
 * @see com.solvino.coordinator.agent
 */
public class HostSystem extends SpecElement {

	public static String localHostName;

	/**
	 * isUnix matches these against the lowercase os.name as substrings. Short entries match
	 * widely; for example, "HP-UX" hits "ux" and "AIX" hits "ix".
	 */
	public static String[] unixes = {
		"ix",
		"linux",
		"solaris",
		"sun",
		"ux",
		"sco",
		"bsd",
		"att",
	};
	/**
	 * Set by the first local getFullAgent call. Remote agents are obtained through it, so the
	 * local host's full agent must be fetched before any remote host's.
	 */
	private static HostAgent localAgent;

	public String ipAddress;

	public String osName;

	public String osVersion;

	public String cpuArchitecture;

	protected transient TestShellBoundsManager testShellBoundsManager;

	protected transient AgentClient bootAgent;

	protected transient HostAgent agent;

	public transient boolean agentConnected;

	static Class hostSystemClass;
	static Class hostAgentClass;
	static Class nodeSpecClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static {
		// Runs once when the class loads and registers agentConnected for update notification.
		ClassDescriptor c = ClassDescriptor.forClass(hostSystemClass != null ? hostSystemClass : (hostSystemClass = classForName("com.solvino.coordinator.systemMgr.HostSystem")));
		c.noteUpdatesTo("agentConnected");
	}
	/**
	 * Constructs a new host system.
	 */
	public HostSystem() {
		inUse = true;
	}

	/**
	 * Returns the boot agent, not the full agent; this is null for the local host.
	 */
	public IHostAgent getAgent() throws AgentInaccessibleException {
		Pragma_neverForward();
		return getBootAgent();
	}

	public AgentClient getBootAgent() throws AgentInaccessibleException {
		Pragma_neverForward();
		// The local host never gets a boot agent. A remote connection is made once and cached; on
		// failure the field is reset to null so the next call retries.
		if (!isLocal() && bootAgent == null) {
			bootAgent = new AgentClient(this);
			try {
				bootAgent.connect();
			} catch (IOException e) {
				bootAgent = null;
				throw new AgentInaccessibleException(name);
			}
		}
		return bootAgent;
	}
	public String getCpuArchitecture() {
		return cpuArchitecture;
	}
	/**
	 * Returns a human readable display string for this host system.
	 * 
	 * @return a human readable name
	 */
	public String getDisplayString() {
		Pragma_neverForward();

		getIpAddress();
		return (name.length() == 0) || name.equals(ipAddress) ? ipAddress : name + " (" + ipAddress + ")";
	}
	public HostAgent getFullAgent() throws AgentInaccessibleException {
		Pragma_neverForward();
		// Cached until setAgentConnected(false). A local host uses the master node's HostAgent
		// plugin; a remote agent comes through localAgent and shares its filespace.
		if (agent == null) {
			if (isLocal()) {
				agent = (HostAgent) masterNode.getPluginOfClass(hostAgentClass != null ? hostAgentClass : (hostAgentClass = classForName("com.solvino.coordinator.systemMgr.HostAgent")));
				localAgent = agent;
			} else {
				agent = localAgent.getAgentOn(this);
				agent.setFilespace(localAgent.filespace);
				System.out.println("got remote agent " + agent);
			}
		}
		return agent;
	}
	/**
	 * Returns the Internet protocol address assigned to the local stack of the
	 * host system.
	 * 
	 * @return the Internet protocol of the host system
	 */
	public String getIpAddress() {
		Pragma_neverForward();
		if (ipAddress == null) {
			try {
				// Resolved once. On failure the field stays null, so a later call tries again.
				ipAddress = InetAddress.getByName(name).getHostAddress();
			} catch (UnknownHostException e) {}
		}
		return ipAddress;
	}

	/**
	 * Returns the fully-qualified name of the file to be copied to the given
	 * directory. Called in the enlistment machine's context in order to obtain
	 * a file that is being enlisted into the target machine.
	 * 
	 * @param filename
	 *            unqualified filename to be enlisted
	 * @return a fully-qualified filename that is being enlisted
	 * @throws IOException
	 *             if the file does not exist
	 */
	public String getLocalFileFor(String filename) throws IOException {
		Pragma_neverForward();
		return isLocal() ? filename : getBootAgent().getLocalFileFor(filename);
	}

	/**
	 * Returns the host object for the local host.
	 * 
	 * @return the local host
	 */
	public static HostSystem getLocalHost() {
		return lookup(getLocalHostName());
	}

	/**
	 * Returns the name of the local host.
	 * 
	 * @return the name of the local host
	 */
	public static String getLocalHostName() {
		// Cached for the JVM's lifetime. If the local name cannot be resolved, "localhost" is
		// used.
		if (localHostName == null) {
			try {
				localHostName = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException e) {
				localHostName = "localhost";
			}
		}
		return localHostName;
	}
	public String getOsName() {
		return osName;
	}
	public String getOsVersion() {
		return osVersion;
	}
	/**
	 * Returns the level of replication for the object.
	 * <pre>
	 * 0 = &quot;stored&quot;, one copy of object in a single database file
	 * 1 = &quot;home&quot;, one copy of object on home node(s)
	 * 2 = &quot;home + 1&quot;, two copies of object on home node(s)
	 * 3 = &quot;all&quot;, one copy on all nodes
	 * </pre>
	 * 
	 * @return the level of replication.
	 */
	public int getReplicationPolicy() {
		// 3 means one copy on all nodes, per the table above.
		return 3;
	}
	/**
	 * Returns the dimensions of the host system screen. For a remote host the
	 * size is asked from its agent; if that fails, the local screen size is
	 * returned.
	 * 
	 * @return the screen size in pixels
	 */
	public Dimension getScreenSize() {
		Pragma_neverForward();

		// The local size is the fallback and is used only when the remote agent throws.
		// Toolkit throws HeadlessException in a headless JVM.
		Dimension screenSize = null;
		if (!isLocal()) {
			try {
				screenSize = getAgent().getScreenSize();
			} catch (Exception e) {
			}
		}
		if (screenSize == null) screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		return screenSize;
	}

	/**
	 * Returns the subelements of this element. The subelements are object which
	 * must be deleted so as to maintain referential integrity if this element
	 * is deleted.
	 * 
	 * @return elements subordinated to this element
	 */
	public synchronized IdentitySet getSubelements() {
		Pragma_neverForward();

		// Synchronized, so concurrent first callers get the same set.
		if (subelements == null) {
			subelements = new IdentitySet();
		}
		return subelements;
	}

	public TestShellBoundsManager getTestShellBoundsManager() {
		Pragma_neverForward();

		if (testShellBoundsManager == null) {
			testShellBoundsManager = new TestShellBoundsManager(this);
		}
		return testShellBoundsManager;
	}

	/**
	 * Initializes this object when it is first created. It records the
	 * operating system name, version and CPU architecture of the current
	 * machine and takes local id 3 if that id is still free.
	 */
	public void init() {
		super.init();

		osName = System.getProperty("os.name");
		osVersion = System.getProperty("os.version");
		cpuArchitecture = System.getProperty("os.arch");

		// Local id 3 is taken only while it is still free; otherwise the assigned id stays.
		if (masterNode.objectRegistry.at(HOST_SYSTEM_ID) == null) {
			localId = HOST_SYSTEM_ID;
		}
	}
	public boolean isAgentConnected() {
		return agentConnected;
	}

	public boolean isInUse() {
		Pragma_neverForward();
		return true;
	}
	/**
	 * Returns true if this is a Linux system.
	 * 
	 * @return true if this is a Linux system
	 */
	public boolean isLinux() {
		// These OS tests need osName set by init or setOsName. Matching is by lowercase substring.
		return osName.toLowerCase().indexOf("linux") != -1;
	}
	/**
	 * Returns true if this is the local machine.
	 * 
	 * @return true if this is the local machine.
	 */
	public boolean isLocal() {
		Pragma_neverForward();

		// Exact, case-sensitive name match against the local host name or the literal "localhost";
		// an IP-address name does not count as local.
		return getLocalHostName().equals(name) || "localhost".equals(name);
	}
	/**
	 * Returns true if this is a Mac OS System.
	 * 
	 * @return true if this is a Mac OS System.
	 */
	public boolean isMacOs() {
		return osName.toLowerCase().indexOf("mac") != -1;
	}
	/**
	 * Returns true if this is a NetWare System.
	 * 
	 * @return true if this is a NetWare System.
	 */
	public boolean isNetWare() {
		return osName.toLowerCase().indexOf("netware") != -1;
	}
	/**
	 * Returns if this system is online, i.e., the master node is online or
	 * another node of this host is online.
	 * 
	 * @return true if this host is online.
	 */
	public boolean isOnline() {
		Pragma_neverForward();

		// Otherwise the host is online if any other Node among its subelements is online. A
		// node that cannot be reached is skipped; subelements that cannot be fetched yield false.
		if (masterNode.isOnline()) return true;

		Iterator i;
		try {
			i = getSubelements().iterator();
		} catch (ConnectionFailureException e) {
			return false;
		}
		while (i.hasNext()) {
			Object element = i.next();
			try {
				if ((element instanceof Node) && (element != masterNode) && (((Node)element).isOnline())) return true;
			} catch (ConnectionFailureException e) {
			}
		}
		return false;
	}
	/**
	 * Returns true if this is a Solaris system.
	 * 
	 * @return true if this is a Solaris system
	 */
	public boolean isSolaris() {
		return osName.toLowerCase().indexOf("solaris") != -1;
	}
	public boolean isSolarisSPARC() {
		return isSolaris() && isSparc();
	}
	public boolean isSolarisX86() {
		return isSolaris() && isX86();
	}
	public boolean isSparc() {
		return cpuArchitecture.toLowerCase().indexOf("sparc") != -1;
	}
	public boolean isSystemModelElement() {
		Pragma_neverForward();
		return true;
	}
	/**
	 * Returns true if this is a Unix system.
	 * 
	 * @return true if this is a Unix system
	 */
	public boolean isUnix() {
		for (int i = 0; i < unixes.length; i++) {
			if (osName.toLowerCase().indexOf(unixes[i]) != -1) return true;
		}
		return false;
	}
	/**
	 * Returns true if this is a Windows system.
	 * 
	 * @return true if this is a Windows system
	 */
	public boolean isWindows() {
		return osName.toLowerCase().indexOf("win") != -1;
	}
	public boolean isWindows2000() {
		// Needs both "nt" in the name and osVersion exactly "5.0".
		return isWindows() && osName.toLowerCase().indexOf("nt") != -1 && osVersion.equals("5.0");
	}
	public boolean isWindows95() {
		return isWindows() && osName.toLowerCase().indexOf("95") != -1;
	}
	public boolean isWindowsNT() {
		return isWindows() && osName.toLowerCase().indexOf("nt") != -1;
	}
	public boolean isX86() {
		return cpuArchitecture.toLowerCase().indexOf("x86") != -1;
	}
	/**
	 * Returns the host object with the given user defined name, creating it if
	 * necessary. This entry should only be used while interactively configuring
	 * the system. If the host name is unknown, or cannot be reached by the
	 * current node, then attempting to use any of the nonquery methods on this
	 * object may fail.
	 * 
	 * @param name
	 *            the user provided name
	 * @return a host system for the named host, which may or may not be valid
	 */
	public static HostSystem lookup(String name) {
		// The address is re-resolved on every lookup; a failed resolution keeps the previously
		// stored address.
		HostSystem h = (HostSystem) Node.local().getOrCreateNamedObject(hostSystemClass != null ? hostSystemClass : (hostSystemClass = classForName("com.solvino.coordinator.systemMgr.HostSystem")), name);

		try {
			h.ipAddress = InetAddress.getByName(name).getHostAddress();
		} catch (UnknownHostException e) {}

		return h;
	}

	/**
	 * Propagates this host's identity changes to dependent objects, in
	 * particular NodeSpecs.
	 */
	public void noteIdentityChanged() {
		Pragma_neverForward();
		// Only stored hosts are handled, and only node specs whose superelement is this host get a
		// file update.
		if (storage != null) {
			Iterator i = storage.iterator(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = classForName("com.solvino.coordinator.systemMgr.NodeSpec")));
			while (i.hasNext()) {
				NodeSpec nodeSpec = (NodeSpec)i.next();
				if (nodeSpec.superelement == this) {
					nodeSpec.scheduleFileUpdate();
				}
			}
		}
	}

	/**
	 * Hook called when the object has been fetched or replicated from the
	 * distributed object database. Nothing to do for host systems.
	 */
	public void postFetchInit() {
	}

	public void setAgentConnected(boolean connected) {
		agentConnected = connected;
		// Dropping the cached agents makes the next getFullAgent or getBootAgent connect afresh.
		if (!agentConnected) {
			agent = null;
			bootAgent = null;
		}
	}
	public void setCpuArchitecture(String cpuArchitecture) {
		this.cpuArchitecture = cpuArchitecture;
	}
	/**
	 * Sets the Internet protocol address for this system.
	 * 
	 * @param ipAddress
	 *            the Internet address of this system
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	/**
	 * Changes the name of this system to the given string. Also force an update
	 * to any Node Specs for this host.
	 * 
	 * @param newName
	 *            the new name for the host system
	 */
	public void setName(String newName) {
		name = newName;
		// A rename resolves the name only when no address is set, so an existing address is kept.
		if ((ipAddress == null) || (ipAddress.length() == 0)) {
			try {
				InetAddress address = InetAddress.getByName(name);
				setIpAddress(address.getHostAddress());
			} catch (UnknownHostException e) {
			}
		}
		// Deferred to commit, and only for persistent hosts, so node specs are updated after the
		// rename is stored.
		if (isPersistent()) computeOnCommit("noteIdentityChanged");
	}
	public void setOsName(String osName) {
		this.osName = osName;
	}
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
}
