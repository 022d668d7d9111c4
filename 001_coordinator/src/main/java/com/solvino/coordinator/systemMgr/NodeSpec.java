/*
 * Keeps one node's configuration and controls the process that runs that node. The configuration
 * covers its url (host, port and name as the path), configured plugin types, active trace
 * controllers, flags and properties. The spec is saved to and reloaded from a .xos file under the
 * install root's data directory. Most setters call scheduleFileUpdate, which queues writeSpecFile
 * through computeOnCommit only while the static fileWritingEnabled flag is true.
 * setConfiguredPluginTypes and setJoinPeerUrl queue computePlugins, which brings the plugin
 * subelements in line with the configured types. readSpecFile and updateFrom clear
 * fileWritingEnabled while they work, so loading a spec does not write it back or change plugins.
 * launch builds a java command line and starts it through the host agent; setRunning(false) and
 * stop release the node reference and process handle again.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.ClassSetFilter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.supportTools.ProcessTranscript;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.taskMgr.TransactedCommand;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transporter.TransportConnection;
import com.solvino.coordinator.uif.WarningDialog;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.xos.XosFile;
import com.solvino.coordinator.xos.XosReader;
import com.solvino.coordinator.xos.XosWriter;

import java.io.BufferedReader;
import java.net.URL;
import java.util.Iterator;

/**
 * Two specs count as the same node when their urls share host and port (see urlsReferToSameNode);
 * the url path carries the spec name and is not compared.
 */
public class NodeSpec extends LaunchableSpec
{
	public static final String EM_JRE= "run in JRE";
	public static final String EM_JVM= "run in JVM";
	public static final String EM_DEBUG_WAIT="run on debugger, wait";
	public static final String EM_DEBUG_GO="run on debugger, go";
	/**
	 * Filled in the static block below in the order JRE, JVM, debug wait, debug go; it lists the
	 * values meant for executionMode.
	 */
	public static Sequence executionModes= new Sequence();
	static {
		// Each virtual field matches a getter/setter pair in this class that is computed from url,
		// joinPeerUrl or siblingName rather than from a field of its own.
		ClassDescriptor cd = ClassDescriptor.forClass(NodeSpec.class);
		cd.addVirtualField("hostSystem");
		cd.addVirtualField("port");
		cd.addVirtualField("joinPeer");
		cd.addVirtualField("sibling");
		executionModes.add(EM_JRE);
		executionModes.add(EM_JVM);
		executionModes.add(EM_DEBUG_WAIT);
		executionModes.add(EM_DEBUG_GO);
	}
	/**
	 * Copied into executionMode by init for every new spec.
	 */
	public static String defaultExecutionMode= EM_JRE;
	public static ProcessTranscript transcript = null;
	/**
	 * Gate shared by all specs: while false, scheduleFileUpdate and computePlugins return at once;
	 * readSpecFile and updateFrom clear it and put the old value back afterwards.
	 */
	public static boolean fileWritingEnabled= false;
	public static String defaultProtocol = "http";
	/**
	 * Chooses between the full agent and the boot agent of the host in getAgent.
	 */
	public static boolean useFullAgents= false;
	public URL url;
	public Sequence configuredPluginTypes; //of PluginType
	public Sequence activeTraceControllers; //of TraceControllerSpec
	public boolean databaseFlushedOnStart;
	public boolean testShellOpened;
	public boolean eventMonitorEnabled;
	public boolean useNewDb;
	public URL joinPeerUrl;
	public String siblingName;			//name of the sibling NodeSpec
	/**
	 * Created only on the first setProperty, so it stays null for a spec with no properties.
	 */
	public java.util.Hashtable properties;

	/**
	 * Cached by getSubject and set by attachSubject; setRunning(false) clears it.
	 */
	public transient Node subject;
	public java.awt.Rectangle testShellBounds;
	public String executionMode;
	public String optimization;

	/**
	 * Cached result of resolving joinPeerUrl, refreshed by simplySetJoinPeerUrl and
	 * updateJoinPeers; noteIdentityChanged matches on this reference by identity.
	 */
	private transient NodeSpec joinPeer;

	protected transient String filePrefix;
		/** full path minus extension, used by computed file name methods */

	public long fileWriteTimestamp;
		/** timestamp of the spec file last written by this object */

	// references to OS process
	protected transient Process process;
	protected transient BufferedReader processOut;
	protected transient BufferedReader processErr;
	protected transient CoordinatorThread processOutPump;
	protected transient CoordinatorThread processErrPump;
	protected transient CoordinatorThread terminationWatcher;
	/**
	 * Set by launch; while it is non-null, stop goes through the handle rather than through the
	 * boot agent, and setRunning(false) unregisters and clears it.
	 */
	protected transient ProcessHandle processHandle;

	/**
	 * A type that is already configured is ignored; otherwise the same sequence is passed back to
	 * setConfiguredPluginTypes so that computePlugins is queued.
	 */
	public void addConfiguredPluginType(Class cls) {
		PluginType pt= Node.local().configurationManager.getPluginTypeFor(cls);
		if (!configuredPluginTypes.contains(pt)) {
			configuredPluginTypes.add(pt);
			setConfiguredPluginTypes(configuredPluginTypes);
			}
		}
	/** attach the referenced node to this spec, mark it running and
		update the running state of the node groups it belongs to */
	public void attachSubject(Node subject) {
		Pragma_neverForward();
		setSubject(subject);
		running= true;
		updateNodeGroupRunningStates();
		}
	/**
	 * Class caches filled the first time each one is used, through the "cached != null ? cached :
	 * (cached = loadClass(...))" pattern repeated throughout.
	 */
	static Class nodeSpecClass;
	static Class directoryServiceClass;
	static Class pluginBaseClass;
	static Class coordinatorBaseClass;
	static Class traceControllerSpecClass;
	static Class pluginTypeClass;
	static Class hostSystemClass;
	static Class nodeGroupClass;
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers
	 * need no throws clause.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
			}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
			}
		}
	/**
	 * Brings the plugin subelements in line with configuredPluginTypes: it creates any plugin that
	 * is missing, then deletes plugins whose type is no longer configured, but keeps the directory
	 * plugin.
	 */
	public void computePlugins() {
	  // With file writing off, for example while a spec file is read, the plugins are left
	  // untouched.
	  if (!fileWritingEnabled) return ;

		scheduleFileUpdate();
		Plugin directoryPlugin = null;
		// A node that is neither the directory server nor joined to a peer gets a DirectoryService
		// plugin of its own; that plugin is spared from deletion below even though its type is not
		// configured.
		if (!isDirectoryServer() && joinPeerUrl == null)
			directoryPlugin = getOrCreatePluginOfClass(directoryServiceClass != null ? directoryServiceClass : (directoryServiceClass = loadClass("com.solvino.coordinator.systemMgr.DirectoryService")));

		for (Iterator i = configuredPluginTypes.iterator(); i.hasNext();) {
			PluginType pt = (PluginType) i.next();
			getOrCreatePluginOfClass(pt.pluginClass);
			}

		// Doomed plugins are collected first and deleted only after the walk, so the subelements
		// are not changed while pluginIterator is running over them.
		Sequence deletions = new Sequence();
		for (Iterator i = pluginIterator(); i.hasNext();) {
			Plugin plugin = (Plugin) i.next();
			if (plugin != directoryPlugin && !configuredPluginTypes.contains(plugin.type)) {
				trace(BasicObject.alwaysEnabled, "removing {0}", plugin);
				deletions.add(plugin);
				}
			}

		for (Iterator i = deletions.iterator(); i.hasNext();)
			((Plugin) i.next()).delete();
		}
	/**
	 * Stops the process, deletes all plugins, then removes references to this spec from every
	 * stored spec before the inherited delete.
	 */
	public void doDeleteAction() {
		Pragma_neverForward();
		stop();
		for (Iterator i= getSubelements().stableIterator(); i.hasNext();)
			((Plugin) i.next()).delete();
		for (Iterator i= storage.iterator(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = loadClass("com.solvino.coordinator.systemMgr.NodeSpec"))); i.hasNext();) {
			NodeSpec nodeSpec= (NodeSpec) i.next();
			// Join peers are matched by URL.equals on the full url, and siblings by name.
			if (nodeSpec.joinPeerUrl != null && nodeSpec.joinPeerUrl.equals(url))
				nodeSpec.setJoinPeer(null);

			if (nodeSpec.siblingName != null && nodeSpec.siblingName.equals(name))
				nodeSpec.setSiblingName(null);

			}
		super.doDeleteAction();
		}
	/**
	deletes the files database, snapshot, spec, log
	*/
	public void flushAllFiles() {
		// An IOException from any delete ends the method quietly, and the files after it in this
		// order are not deleted.
		try {
			IHostAgent agent= getAgent();
			agent.deleteFile(getDatabaseFileName());
			agent.deleteFile(getSnapshotFileName());
			agent.deleteFile(getSpecFileName());
			agent.deleteFile(getLogFileName());
			}
		catch (java.io.IOException e) {
			}
		}
	/** flush database, then launch
		@exception IOException
	*/
	public void flushAndLaunch() throws java.io.IOException {
		// The database file is deleted before launch, so the node starts without it.
		flushDatabase();
		launch();
		}
	/**
	deletes the database file
	*/
	public void flushDatabase() {
		Pragma_neverForward();
		try {
			getAgent().deleteFile(getDatabaseFileName());
			}
		catch (java.io.IOException e) {
			}
		}
	/**
	deletes the snapshot file
	*/
	public void flushSnapshot() {
		Pragma_neverForward();
		try {
			getAgent().deleteFile(getSnapshotFileName());
			}
		catch (java.io.IOException e) {
			}
		}
	public Sequence getActiveTraceControllers() {
		return activeTraceControllers;
		}
	/**
	returns the full or boot agent of the resolved host system
	@exception AgentInaccessibleException if the host is unknown
	*/
	public IHostAgent getAgent()
		throws AgentInaccessibleException {

		Pragma_neverForward();
		// A host that cannot be resolved yields AgentInaccessibleException rather than null.
		HostSystem h = getResolvedHostSystem();
		if (h != null) {
			if (useFullAgents)
				return h.getFullAgent();
			return h.getBootAgent();
			}
		throw new AgentInaccessibleException("unknown host");
		}
	public Sequence getConfiguredPluginTypes() {
		return configuredPluginTypes;
		}
	public String getDatabaseFileName() {
		// For example, a file prefix of /opt/c/data/alpha gives /opt/c/data/alpha.csd; the
		// snapshot, spec and log names differ only in their extension.
		return getFilePrefix() + ".csd";
		}
	public String getExecutionMode() {
		return executionMode;
		}
	public String getFilePrefix() {
		// Cached until setName clears it; for example an install root of /opt/c, separator "/" and
		// name alpha give /opt/c/data/alpha.
		if (filePrefix == null)
			filePrefix= getInstallRoot() + SpecElement.fileSeparator + "data" + SpecElement.fileSeparator + name;
		return filePrefix;
		}
	public long getFileWriteTimestamp() {
		return fileWriteTimestamp;
		}
	public String getHostName() {
		Pragma_neverForward();
		return getResolvedHostSystem().getName();
		}
	public HostSystem getHostSystem() {
		Pragma_neverForward();
		// getUrl reaches the master when this is a forwarder, whose own url field is empty
		URL u = getUrl();
		return u == null ? null : HostSystem.lookup(u.getHost());
		}
	public NodeSpec getJoinPeer() {
		Pragma_neverForward();
		// lookup(URL) returns null only for a null url; when no spec matches, it creates and
		// registers one.
		return lookup(joinPeerUrl);
		}
	public URL getJoinPeerUrl() {
		return joinPeerUrl;
		}
	public String getLogFileName() {
		return getFilePrefix() + ".log";
		}
	public String getOptimization() {
		return optimization;
		}
	public Plugin getOrCreatePluginOfClass(Class pluginClass) {
		Plugin p = getPluginOfClass(pluginClass);
		if (p == null) {
			// A new plugin is enabled and installed under this spec, with the raw plugin type
			// taken from the master node's configuration manager.
			p = (Plugin)CoordinatedObject.newInstance (pluginClass);

			// set enabled
			p.setEnabled(true);

			PluginType pluginType = masterNode.configurationManager.getRawPluginTypeFor(pluginClass);
			p.install(this, pluginType);
			}
		// Checked for found and created plugins alike, so a plugin with no superelement always
		// ends in an exception.
		if (p.superelement == null) {
			throw new CoordinatorRuntimeException("node spec's superelement is null!");
			}
		return p;
		}
	public Plugin getPluginOfClass(Class c) {
		// Returns the first subelement that is an instance of the given class;
		// getOrCreatePluginOfClass treats a null result as absent.
		return (Plugin) getSubelements().select(c).first();
		}
	public int getPort() {
		Pragma_neverForward();
		if (url == null)
			return 0;
		int p = url.getPort();
		return p == -1 ? 0 : p;
		}
	/** returns the specified property, or null if it is not found */
	public Object getProperty(String key) {
		return properties == null ? null : properties.get(key);
		}
	public HostSystem getResolvedHostSystem() {
		Pragma_neverForward();
		return HostSystem.lookup(getResolvedUrl().getHost());
		}
	/** resolves "localhost" to the name of the current host */
	public URL getResolvedUrl() {
		Pragma_neverForward();
		String host = (url != null) ? url.getHost() : HostSystem.getLocalHostName();
		if (host.equals("localhost"))
			host = HostSystem.getLocalHostName();
		return urlTo(host, getPort(), name);
		}
	public NodeSpec getSibling() {
		Pragma_neverForward();
		// Looks up the name in the local container indexed on the "name" field.
		return lookup(siblingName);
		}
	public String getSiblingName() {
		return siblingName;
		}
	/**
	get the name of the snapshot file (complete with path)
	*/
	public String getSnapshotFileName() {
		return getFilePrefix() + ".snp";
		}
	/**
	get the file instance representing the file containing this node specification
	*/
	public XosFile getSpecFile() {
		return new XosFile(getSpecFileName());
		}
	/**
	get the name of the node specification file (complete with path)
	*/
	public String getSpecFileName() {
		return getFilePrefix() + ".xos";
		}
	/**
	@exception CoordinatorRuntimeException if the subject cannot be looked up
	*/
	public Node getSubject() {
		// Resolved once through the local node by resolved url and then cached; an IOException
		// becomes a CoordinatorRuntimeException.
		if (subject == null)
			try {
				// A node that has not been loaded yet may have no name, so it takes this spec's
				// name.
				subject = Node.local().lookup(getResolvedUrl());

				// give the name of the spec if the subject hasn't been loaded
				if (subject.name == null)
					subject.name = name;
				}
			catch (java.io.IOException e) {
				throw new CoordinatorRuntimeException(e);
				}
		return subject;
		}
	public java.awt.Rectangle getTestShellBounds() {
		return testShellBounds;
		}
	public URL getUrl() {
		return url;
		}
	public void init() {
		super.init();
		activeTraceControllers= new Sequence();
		configuredPluginTypes = new Sequence();
		executionMode = defaultExecutionMode;
		optimization = "dynamically augment classes";
		}
	public boolean isDatabaseFlushedOnStart() {
		return databaseFlushedOnStart;
		}
	/** returns true if this node spec is being configured as the directory server */
	public boolean isDirectoryServer() {
		// True when any configured plugin type has exactly the DirectoryService class, compared by
		// reference.
		for (Iterator i = configuredPluginTypes.iterator(); i.hasNext();)
			if (((PluginType)i.next()).pluginClass == (directoryServiceClass != null ? directoryServiceClass : (directoryServiceClass = loadClass("com.solvino.coordinator.systemMgr.DirectoryService"))))
				return true;
		return false;
		}
	public boolean isEventMonitorEnabled() {
		return eventMonitorEnabled;
		}
	public boolean isInDebugMode() {
		// Expects executionMode to be non-null, as init sets it.
		return executionMode.equals(EM_DEBUG_WAIT) || executionMode.equals(EM_DEBUG_GO);
		}
	public boolean isTestShellOpened() {
		return testShellOpened;
		}
	public boolean isUseNewDb() {
		return useNewDb;
		}
	/**
	@exception IOException
	*/
	public synchronized void launch()
		throws java.io.IOException {

		// A spec that is already running is not launched again.
		if (running)
			return;

		// java classpath
		String classPath = System.getProperty("java.class.path");
		String version = System.getProperty("java.version");
		String output = "i:\\output";
		// prepend this directory to the classpath if it exists
		if ((new java.io.File(output)).exists()) {
			// Entries are joined with ";" whatever the target host.
			classPath = output + ";" + classPath;
			}

		String sep = SpecElement.fileSeparator;
		boolean isDebug = isInDebugMode();
		String iroot = getInstallRoot();

		// the JDK 1.1 launcher "jre" is gone from current JDKs; java runs in both modes
		String java = "java";
		String javaHome = System.getProperty("java.home");
		String options = null;

		// The heap option spelling depends on whether the version string contains "1.2".
		if (version.indexOf("1.2") > -1) {
			options = " -Xmx50m ";
			}
		else {
			options = " -mx50m ";
			}

		// Debug modes use a fixed JDK and a JDWP socket server; EM_DEBUG_WAIT adds suspend=y so
		// the node waits for a debugger, and EM_DEBUG_GO adds suspend=n.
		if (isDebug) {
			javaHome = "c:\\jdk1.3";
			options += " -Xdebug -Xnoagent -Xrunjdwp:transport=dt_socket,server=y,suspend=";
			options += (executionMode.equals(EM_DEBUG_GO) ? "n" : "y");

			}

		// not in debug mode
		else {
			// run on 1.2 or visual jvm
			if (version.indexOf("1.2") > -1 || javaHome.indexOf("VISUAL") > -1) {
				// Outside debug mode, the Java home is replaced only for a 1.2 version string or a
				// Java home containing "VISUAL".
				javaHome = "c:\\jdk1.1.8";
				}

			// run on 1.1: turn off jit
			if (version.indexOf("1.1") > -1) {
				options += " -nojit";
				}
			}

		HostSystem h = getResolvedHostSystem();
		// Command shape: <javaHome>/bin/java <options> [-Didiom.html.viewer] -classpath <cp>
		// Launcher -installRoot <root> -debugFlag -name <name> -port <port> [-autologin <value>].
		String cmd = javaHome + sep+"bin" + sep+java + options;
		String viewer = System.getProperty("idiom.html.viewer");
		if (viewer != null)
			cmd += " -Didiom.html.viewer=\"" + viewer + "\"";
		// Paths are wrapped in double quotes except on Unix hosts.
		String delim = h.isUnix() ? "" : "\"";
		cmd += " -classpath " + delim + classPath + delim;

		// main class to launch
		cmd += " com.solvino.coordinator.Launcher";

		cmd += " -installRoot " + delim + iroot + delim;
		cmd += " -debugFlag";

		// The launched process receives the spec name and port, so it can match this spec's url.
		cmd += " -name " + name + " -port " + getPort();

		// propagate autologin parameter
		String autologin = System.getProperty("autologin");
		if (autologin != null)
			cmd += " -autologin "+autologin;

		IHostAgent agent= getAgent();

		// copy the spec file to a remote host
		HostSystem hs = getResolvedHostSystem();

		// For a remote host, the spec file is copied there through its boot agent before the
		// process is started.
		if (!hs.isLocal())
			hs.getBootAgent().putFile(getSpecFileName(), true);

		// The handle is kept for stop and launchDebugger; getSubject then caches the node at the
		// resolved url.
		processHandle= agent.runProcess(this, cmd);
		getSubject();
		}
	public void launchDebugger() {
		int port= 0;
		// The debugger port comes only from the process handle, so without a handle, or with port
		// 0, nothing is launched.
		if (processHandle != null)
			port= processHandle.getDebuggerPort();
		if (port == 0)
			return;

		getResolvedHostSystem();
		String cmd = "c:\\jdk1.3\\bin\\java.exe";
		cmd += " -classpath I:\\OUTPUT;c:\\jdk1.3\\jre\\lib\\rt.jar;c:\\jdk1.3\\lib\\tools.jar";
		cmd += " com.sun.tools.example.debug.gui.GUI";
		cmd += " -sourcepath i:\\source";
		cmd += " -remote " + getHostName() + ":" + port;
		System.out.println("launch command: " + cmd);
		try {
			// A failure to start the debugger is reported in a warning dialog and not rethrown.
			Runtime.getRuntime().exec(cmd);
			}
		catch (java.io.IOException e) {
			WarningDialog.warn(null, "Debug failed", "Cannot launch debugger for " + name + '\n'+e);
			}
		}
	public static NodeSpec load(final String specFileName) {
		// A spec already registered under this name wins; only otherwise is name.xos read from the
		// data directory.
		NodeSpec spec= lookup(specFileName);
		if (spec == null) {
			// The spec and its host system are stored in one transacted command, so both are
			// stored together.
			XosFile specFile= new XosFile(SpecElement.pathForDataFile(specFileName + ".xos"));
			try {
				spec= readSpecFile(specFile);
				final NodeSpec s= spec;
				new TransactedCommand () {
					public Object body() {
						s.store();
						s.getHostSystem().store();
						return null;
						}
					}.invoke();
				System.out.println (String.valueOf(spec) + " loaded from file.");
				}
			catch (java.io.IOException e) {
				throw new CoordinatorRuntimeException(e);
				}
			}
		return spec;
		}
	public static NodeSpec lookup(String name) {

		return (NodeSpec) Node.getLocalIndexedContainerFor(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = loadClass("com.solvino.coordinator.systemMgr.NodeSpec")), "name").get(name);
		}
	public static NodeSpec lookup(URL url) {
		if (url == null)
			return null;

		NodeSpec spec = null;

		// Linear scan of all local specs, matching on host and port only.
		for (java.util.Iterator i = Node.getLocalContainerFor(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = loadClass("com.solvino.coordinator.systemMgr.NodeSpec"))).iterator(); i.hasNext();) {
			NodeSpec s = (NodeSpec) i.next();
			if (urlsReferToSameNode(url, s.url)) {
				spec = s;
				break;
				}
			}

		// none found
		if (spec == null) {
			// create node spec
			spec = (NodeSpec)CoordinatedObject.newInstance(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = loadClass("com.solvino.coordinator.systemMgr.NodeSpec")));
			// No match creates a spec that has only this url and registers it locally, so a later
			// lookup with the same host and port finds it.
			spec.url = url;
			Node.local().locallyRegister(spec);
			}

		// if url path length > 1 need to update name
		else if (url.getFile().length() > 1
			&& (spec.name == null || spec.name.length() == 0)) {
			spec.setUrl(url);
			}

		return spec;
		}
	public void noteIdentityChanged() {
		Pragma_neverForward();
		scheduleFileUpdate();
		// Specs whose cached joinPeer is this object call setJoinPeer again, which copies this
		// spec's new url into their joinPeerUrl and queues a rewrite of their files.
		if (storage != null)
			for (Iterator i= storage.iterator(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = loadClass("com.solvino.coordinator.systemMgr.NodeSpec"))); i.hasNext();) {
				NodeSpec nodeSpec= (NodeSpec) i.next();
				if (nodeSpec.joinPeer == this) {
					nodeSpec.setJoinPeer(this);
					nodeSpec.scheduleFileUpdate();
					}
				}
		}
	public Iterator pluginIterator() {
		// Only a local instance can walk its plugin subelements; a forwarder throws.
		if (isForwarder())
			throw new CoordinatorRuntimeException("Can only use pluginIterator() locally");
		return getSubelements().iterator(pluginBaseClass != null ? pluginBaseClass : (pluginBaseClass = loadClass("com.solvino.coordinator.systemMgr.Plugin")));
		}
	private void println(String s) {
		if (transcript != null)
			transcript.printLine(name, s);
		}
	/**
	reads the node specification from the given specification file
    @param specFile is the file to be read
	@return the node specification read from the file
	@exception IOException
	*/
	public static NodeSpec readSpecFile(XosFile specFile)
		throws java.io.IOException {

		// The reader is set not to store what it reads; load stores the result itself.
		XosReader reader= specFile.iterator();
		reader.setGuidAbsolute(false);
		reader.setStoresObjects(false);

		/** this part prevents duplicates from loading */
		ClassSetFilter f = new ClassSetFilter();
		f.addClass(hostSystemClass != null ? hostSystemClass : (hostSystemClass = loadClass("com.solvino.coordinator.systemMgr.HostSystem")));
		f.addClass(pluginTypeClass != null ? pluginTypeClass : (pluginTypeClass = loadClass("com.solvino.coordinator.systemMgr.PluginType")));
		f.addClass(traceControllerSpecClass != null ? traceControllerSpecClass : (traceControllerSpecClass = loadClass("com.solvino.coordinator.systemMgr.TraceControllerSpec")));
		reader.setLookupByNameFilter(f);

		Sequence contents= null;

		// file writing is disabled while reading
		boolean fileWriting = fileWritingEnabled;
		// Restored in finally, so a failed read still puts the caller's setting back.
		fileWritingEnabled = false;

		try {
			contents= reader.read();
			}
		finally {
			fileWritingEnabled = fileWriting;
			}

		// The first NodeSpec among everything read from the file is the result.
		NodeSpec spec= (NodeSpec) contents.select(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = loadClass("com.solvino.coordinator.systemMgr.NodeSpec"))).first();

		// must set localInstallRoot to null after read
		SpecElement.localInstallRoot = null;

		return spec;
		}
	public Sequence referencingDomains() {
		Pragma_neverForward();
		Sequence domains= new Sequence();
		// Every node group that contains this spec, gathered through NodeGroupIterator.
		domains.addAll(new NodeGroupIterator(this));
		return domains;
		}
	public void scheduleFileUpdate() {
		if (!fileWritingEnabled) return ;

		// Queues writeSpecFile by name through computeOnCommit.
		computeOnCommit("writeSpecFile");
		}
	public void setActiveTraceControllers(Sequence activeTraceControllers) {
		this.activeTraceControllers= activeTraceControllers;
		scheduleFileUpdate();
		}
	public void setConfiguredPluginTypes(Sequence configuredPluginTypes) {
		Pragma_neverForward();
		this.configuredPluginTypes= configuredPluginTypes;
		// Queues computePlugins, not a direct file write; computePlugins schedules the write
		// itself.
		computeOnCommit("computePlugins");
		}
	public void setDatabaseFlushedOnStart(boolean databaseFlushedOnStart) {
		this.databaseFlushedOnStart= databaseFlushedOnStart;
		scheduleFileUpdate();
		}
	public void setEventMonitorEnabled(boolean eventMonitorEnabled) {
		this.eventMonitorEnabled= eventMonitorEnabled;
		scheduleFileUpdate();
		}
	public void setExecutionMode(String executionMode) {
		this.executionMode= executionMode;
		scheduleFileUpdate();
		}
	public void setFileWriteTimestamp(long t) {
		this.fileWriteTimestamp= t;
		}
	public void setHostSystem(HostSystem hostSystem) {
		Pragma_neverForward();
		int port = getPort();
		if (hostSystem == null) {
			if (port == 0)
				setUrl(null);
			else
				setUrlFrom(HostSystem.getLocalHostName(), port);
			}
		else {
			setUrlFrom(hostSystem.getName(), port);
			}
		}
	public void setJoinPeer(NodeSpec newJoinPeer) {
		Pragma_neverForward();
		// The cached peer is set first; a null peer also clears joinPeerUrl.
		joinPeer = newJoinPeer;
		setJoinPeerUrl(newJoinPeer == null ? null : newJoinPeer.url);
		}
	public void setJoinPeerUrl(URL joinPeerUrl) {
		// Unlike simplySetJoinPeerUrl, this also queues computePlugins, because whether a
		// directory plugin is needed depends on joinPeerUrl.
		simplySetJoinPeerUrl(joinPeerUrl);
		computeOnCommit("computePlugins");
		}
	public void setName(String name) {
		this.name= name;
		// Clearing the prefix makes every derived file name follow the new name; the url is
		// rebuilt with the new path, so url must be non-null here.
		filePrefix= null;
		setUrl(urlTo(url.getHost(), url.getPort(), this.name));
		scheduleFileUpdate();
		}
	public void setOptimization(String optimization) {
		this.optimization= optimization;
		scheduleFileUpdate();
		}
	public void setPort(int port) {
		Pragma_neverForward();
		// The host comes from the resolved url, so "localhost" becomes the local host name, and
		// the path is reset to "/".
		setUrlFrom(getResolvedUrl().getHost(), port);
		}
	/** sets the specifiedproperty to the given value */
	public void setProperty(String key, Object value) {
		// Created on first use; Hashtable rejects a null key or value with NullPointerException.
		if (properties == null)
			properties = new java.util.Hashtable(3);
		properties.put(key, value);
		// Changing the table goes through no setter, so the field change is reported by name.
		fieldUpdated("properties");
		}
	public void setRunning(boolean running) {
		this.running = running;

		// update the running state of the node groups
		System.out.println("setRunning("+running+") called");
		// Node groups are updated before the node reference and the process handle are released.
		updateNodeGroupRunningStates();

		synchronized(this) {
			// Cleanup runs under the same lock as launch, and only when the spec is now stopped.
			if (!this.running) {
				TransportConnection tc = null;
				// unregister subject
				if (subject != null) {
					// Only a non-persistent node is unregistered, and only its transport
					// connection is closed; a persistent one is simply dropped from the cache.
					if (!subject.isPersistent()) {
						subject.unregisterNow();
						tc = subject.transportConnection;
						}
					subject = null;
					}

				// close the control connection of the unregistered subject
				if (tc != null) {
					// The connection is shut down after the node has been unregistered.
					tc.shutdown();
					}

				// can remove process handle
				if (processHandle != null) {
					// Dropping the handle lets the next stop use the boot agent instead.
					processHandle.unregisterNow();
					processHandle = null;
					}
				}
			}
		}
	public void setSibling(NodeSpec sibling) {
		Pragma_neverForward();
		setSiblingName(sibling == null ? null : sibling.name);
		}
	public void setSiblingName(String siblingName) {
		this.siblingName= siblingName;
		scheduleFileUpdate();
		}
	public void setSubject(Node subject) {
		this.subject = subject;
		}
	public void setTestShellBounds(java.awt.Rectangle testShellBounds) {
		this.testShellBounds= testShellBounds;
		scheduleFileUpdate();
		}
	public void setTestShellOpened(boolean testShellOpened) {
		this.testShellOpened= testShellOpened;
		scheduleFileUpdate();
		}
	/** set the transcript that node specs print process output to */
	public static void setTranscript(ProcessTranscript t) {
		transcript= t;
		}
	public void setUrl(URL url) {
		this.url= url;
		computeOnCommit("noteIdentityChanged");
		}
	public void setUrlFrom(String host, int port) {
		// The path is "/", so the name is not part of the url built here.
		setUrl(urlTo(host, port));
		}
	public void setUseNewDb(boolean useNewDb) {
		this.useNewDb= useNewDb;
		}
	public void shutdown() {
		// The process is stopped before the database, snapshot, spec and log files are deleted.
		stop();
		flushAllFiles();
		}
	/**
	sets joinPeerUrl and sets joinPeer
	*/
	public void simplySetJoinPeerUrl(URL joinPeerUrl) {
		this.joinPeerUrl= joinPeerUrl;
		// Resolves through lookup(URL), which creates and registers a spec for a url it does not
		// know.
		joinPeer= getJoinPeer();
		}
	/**
	stop the process represented by this spec
	*/
	public void stop() {
		// A process handle takes priority; otherwise a running spec is stopped by name through the
		// host's boot agent.
		if (processHandle != null){
			System.out.println ("asking process handle to stop");
			processHandle.stop();
			}
		else if (running) {
			try {
				getResolvedHostSystem().getBootAgent().stopNode(name);
				// Reached only if stopNode returns; any exception is swallowed and running stays
				// true.
				setRunning(false);
				}
			catch (Exception e) {
				}
			}
		}
	/**
	reads the node specification file if it was changed by another object,
	writes it if it has not been written or is older than the last write
	*/
	public void synchronizeWithSpecFile() {
		// Compares the file's modification time with the time recorded at this object's last
		// write: written 0 and file 500 reads the file; written 700 and file 500, or both 0,
		// writes it; equal non-zero times do nothing.
		long currentTimestamp =  getSpecFile().lastModified();
		System.out.println ("synch: current="+currentTimestamp+", written="+fileWriteTimestamp);

		// the file has been updated by another object
		if (fileWriteTimestamp < currentTimestamp) {
			// The reread runs inside a transacted command, so its setters execute in a
			// transaction.
			new TransactedCommand (this, "updateFromSpecFile").invoke();
			}

		// the file has not been written
		else if ((fileWriteTimestamp == 0) || (fileWriteTimestamp > currentTimestamp))
			writeSpecFile(false);
		}
	/**
	Copies port, flags, sibling, trace controllers, join peer url and plugins
	from the other specification.
	*/
	public void updateFrom(NodeSpec specification) {
		// File writing is switched off for the whole update and switched back on after the commit.
		if (specification == null)
			return;
		boolean fileWriting = fileWritingEnabled;
		fileWritingEnabled = false;
		Node localNode= Node.local();
		ConfigurationManager cm= localNode.configurationManager;

		// All changes are made in one transaction, so their queued commit actions run when it
		// commits.
		Transaction t= new Transaction();
		t.begin();

		// Each scalar is set only when it differs, so unchanged values queue nothing.
		if (getPort() != specification.getPort())
			setPort(specification.getPort());
		if (testShellOpened != specification.testShellOpened)
			setTestShellOpened(specification.testShellOpened);
		if (eventMonitorEnabled != specification.eventMonitorEnabled)
			setEventMonitorEnabled(specification.eventMonitorEnabled);
		if (databaseFlushedOnStart != specification.databaseFlushedOnStart)
			setDatabaseFlushedOnStart(specification.databaseFlushedOnStart);

		// Assigned directly, so the sibling change alone schedules no file write.
		siblingName= specification.siblingName;

		// Incoming controllers are matched by class name with local specs; unknown ones are stored
		// and used as they are. For example, local {A,B} and incoming {A,C} store C and leave B
		// over, so the active list becomes [A,C].
		IdentitySet activeTraceControllersSet= activeTraceControllers.toIdentitySet();
		Sequence newActiveTraceControllers= new Sequence();
		boolean controllersChanged= false;
		for (Iterator i= specification.activeTraceControllers.iterator(); i.hasNext();) {
			TraceControllerSpec otherOne= (TraceControllerSpec) i.next();
			TraceControllerSpec ourOne= TraceControllerSpec.lookupSpecNamed(otherOne.className);
			if (ourOne == null) {
				ourOne= otherOne;
				ourOne.store();
				controllersChanged= true;
				}
			newActiveTraceControllers.add(ourOne);
			if (!activeTraceControllersSet.remove(ourOne))
				controllersChanged= true;
			}
		// controllers left over are no longer active
		if (!activeTraceControllersSet.isEmpty())
			controllersChanged= true;
		// The setter runs only when membership changed, which avoids a needless file write.
		if (controllersChanged)
			setActiveTraceControllers(newActiveTraceControllers);

		// only update the join peer url if it was not set
		if (joinPeerUrl == null && specification.joinPeerUrl != null)
			setJoinPeerUrl(specification.joinPeerUrl);

		// Each incoming subelement is taken as a Plugin.
		Iterator specElemIter = specification.getSubelements().iterator();

		IdentitySet incomingPlugins = new IdentitySet();
		incomingPlugins.add(coordinatorBaseClass != null ? coordinatorBaseClass : (coordinatorBaseClass = loadClass("com.solvino.coordinator.systemMgr.CoordinatorBase")));

		while (specElemIter.hasNext()) {
			Plugin p = (Plugin) specElemIter.next();
			PluginType specType = p.type;
			Class specClass = specType.pluginClass;
			// The existing plugin is found through the configuration manager, not through this
			// spec's subelements.
			Plugin existingPlugin = cm.getPluginOfClass(specClass);
			incomingPlugins.add(specClass);
			// An unknown plugin object is installed under this spec as it is; a known one copies
			// the incoming parameters.
			if (existingPlugin == null) {
				// make a fresh plugin
				p.install(this, cm.getRawPluginTypeFor(specClass));
				}

			else {
				// update the existing plugin with spec file parameters
				existingPlugin.updateFrom(p);
				}

			}
		t.commit();
		fileWritingEnabled = fileWriting;
		}
	public void updateFromSpecFile() {
		Pragma_neverForward();
		XosFile specFile= getSpecFile();
		try {
			// Only the timestamp and the test shell bounds are taken from the file; an IOException
			// leaves this spec unchanged.
			NodeSpec s= readSpecFile(specFile);
			setFileWriteTimestamp(specFile.lastModified());
			setTestShellBounds(s.testShellBounds);
			}
		catch (java.io.IOException e)
			{
			} // ignore
		}
	public static void updateJoinPeers() {
		for (java.util.Iterator i = Node.getLocalContainerFor(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = loadClass("com.solvino.coordinator.systemMgr.NodeSpec"))).iterator(); i.hasNext();) {
			NodeSpec s = (NodeSpec) i.next();
			// Refreshes each local spec's cached joinPeer from its joinPeerUrl.
			s.joinPeer = s.getJoinPeer();
			}
		}
	public void updateNodeGroupRunningStates() {
		Pragma_neverForward();
		Iterator nodeGroups = new NodeGroupIterator(this);
		while (nodeGroups.hasNext())
			((NodeGroup)nodeGroups.next()).updateRunningState();
		}
	public static URL urlTo(String host, int port) {
		return urlTo(host, port, "");
		}
	public static URL urlTo(String host, int port, String s) {
		try {
			return new URL(defaultProtocol, host, port, "/"+s);
			}
		catch (java.net.MalformedURLException e) {
			throw new CoordinatorRuntimeException(e);
			}
		}
	public static boolean urlsReferToSameNode(URL u1, URL u2) {
		return (u1 != null && u2 != null)
				&& u1.getHost().equals(u2.getHost())
				&& u1.getPort() == u2.getPort();
		}
	public void writeSpecFile() {
		writeSpecFile(false);
		}
	/**
	@exception CoordinatorRuntimeException if the file cannot be written
	*/
	public void writeSpecFile(boolean includeInternals) {
		try {
			XosFile specFile= getSpecFile();
			XosWriter writer= specFile.getWriter();
			// Without internals, these fields are removed from the writer's class info, so runtime
			// state such as running, subject and fileWriteTimestamp stays out of the file.
			if (!includeInternals) {
				writer.setMarksPersistentObjects(false);
				writer.getClassInfo(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = loadClass("com.solvino.coordinator.systemMgr.NodeSpec"))).removeField("running").removeField("subject").removeField("runInJre").removeField("fileWriteTimestamp");
				writer.getClassInfo(traceControllerSpecClass != null ? traceControllerSpecClass : (traceControllerSpecClass = loadClass("com.solvino.coordinator.systemMgr.TraceControllerSpec"))).removeField("parent").removeField("children");
				writer.getClassInfo(pluginTypeClass != null ? pluginTypeClass : (pluginTypeClass = loadClass("com.solvino.coordinator.systemMgr.PluginType"))).removeField("prerequisites").removeField("revision");
				writer.getClassInfo(pluginBaseClass != null ? pluginBaseClass : (pluginBaseClass = loadClass("com.solvino.coordinator.systemMgr.Plugin"))).removeField("status").removeField("installed");
				}

			// The timestamp is recorded after storing, so synchronizeWithSpecFile sees equal times
			// and does nothing.
			writer.store(this);

			// get last modified time
			setFileWriteTimestamp (specFile.lastModified());
			}
		catch (java.io.IOException e) {
			throw new CoordinatorRuntimeException((Object) this + " writeSpecFile() failed");
			}
		}
	class NodeGroupIterator implements Iterator
	{
		Iterator containerIterator;
		NodeSpec nodeSpec;
		NodeGroup next;
		/**
		 * Look-ahead iterator: the constructor primes the first match, and each next returns the
		 * held group and searches on for the following one.
		 */
		NodeGroupIterator (NodeSpec s) {
			nodeSpec = s;
			if (nodeSpec.storage != null) {
				this.containerIterator = storage.iterator(nodeGroupClass != null ? nodeGroupClass : (nodeGroupClass = loadClass("com.solvino.coordinator.systemMgr.NodeGroup")));
				next();
				}
			}
		public boolean hasNext() {
			return (next != null);
			}
		/**
		 * Once the groups are used up, next returns null instead of throwing
		 * NoSuchElementException.
		 */
		public Object next() {
			Object n = next;
			boolean nodeGroupFound = false;
			// Groups are tested by whether their node specs contain this spec.
			while (containerIterator.hasNext()) {
				next = (NodeGroup) containerIterator.next();
				if (next.getNodeSpecs().contains(nodeSpec)) {
					nodeGroupFound = true;
					break;
					}
				}
			// The last match is returned, and hasNext turns false.
			if (!nodeGroupFound)
				next = null;
			return n;
			}

		/**
		 * Removing is not supported and quietly does nothing.
		 */
		public void remove() {
			}
		}
}
