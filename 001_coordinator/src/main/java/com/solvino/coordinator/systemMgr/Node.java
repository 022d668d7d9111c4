/*
 * Represents one participant in a coordinated system, either the node running in this JVM or a
 * forwarder standing in for a remote node. run() boots a local node: it builds the registry,
 * transaction, task and transport managers and the event channels, reads the node's spec file,
 * opens the home database, and then either initializes persistent state in a bootstrap transaction
 * or restarts from stored state. After that it opens a network listener, prepares, starts and
 * opens plugins, and goes online. Static maps tie threads, the UI client and the set of locally
 * hosted nodes to node instances, and local() resolves the current node from them. Peers found
 * through lookup or registerPeer become forwarder proxies via initializeRemoteNode. Status changes
 * made through setStatus post events and drive resynchronization of the management set; shutdown
 * either ends the node or rebuilds it as a fresh clone.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.databaseMgr.IDatabaseSnapshotContributor;
import com.solvino.coordinator.databaseMgr.IndexedDatabaseContainer;
import com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreConnection;
import com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreSource;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.EventBundler;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.EventReference;
import com.solvino.coordinator.generator.ClassFile;
import com.solvino.coordinator.queryMgr.StringComparator;
import com.solvino.coordinator.registryMgr.LocalRegistry;
import com.solvino.coordinator.registryMgr.RegistryManager;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.supportTools.EventMonitor;
import com.solvino.coordinator.supportTools.GalaxyManager;
import com.solvino.coordinator.supportTools.SimpleRegistryBrowser;
import com.solvino.coordinator.supportTools.TestShell;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.CommandProcessor;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.taskMgr.CoordinatorThreadGroup;
import com.solvino.coordinator.taskMgr.ProgressIndicationEvent;
import com.solvino.coordinator.taskMgr.Stopwatch;
import com.solvino.coordinator.taskMgr.TaskManager;
import com.solvino.coordinator.taskMgr.TransactedCommand;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transactionMgr.TransactionCoordinator;
import com.solvino.coordinator.transactionMgr.TransactionManager;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.transporter.EventDistributorGroup;
import com.solvino.coordinator.transporter.MessengerInputStream;
import com.solvino.coordinator.transporter.ServerMessenger;
import com.solvino.coordinator.transporter.TransportConnection;
import com.solvino.coordinator.transporter.TransportManager;
import com.solvino.coordinator.uif.UifManager;
import com.solvino.coordinator.uif.WarningDialog;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.FileViewer;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.LogStream;
import com.solvino.coordinator.utilities.LogStreamRouter;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;
import com.solvino.coordinator.utilities.TypeNotFoundException;
import com.solvino.coordinator.xos.XosFile;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Properties;

/**
 * Non-transient fields such as url, guid, spec and rootNode are the ones initializePersistentState
 * fills before store(). Transient fields are rebuilt by run() on every start.
 */
public class Node extends LogicalElement implements Runnable, IDatabaseSnapshotContributor {
/**
 * Status values are compared with equals in isOnline, setStatus and shutdown. The status stays
 * null until run() or postFetchInit sets OFFLINE.
 */
public static String OFFLINE = "offline", ONLINE = "online",
        SHUTTING_DOWN = "shutting down",
        REINCARNATING = "reincarnating",
        REINCARNATED = "reincarnated";
public static final String FCS_UNKNOWN = "unknown", FCS_CONNECTED = "connected", FCS_DISCONNECTED = "disconnected";
/**
 * Number of seconds the watchdog thread started in shutdown sleeps before it calls exit(-1).
 */
public static int SHUTDOWN_TIMEOUT = 5;
/**
 * When true, panic skips the goodbye dialog and exits at once.
 */
public static boolean batchMode;

public URL url;
/**
 * ip holds the IPv4 address packed into an int, taken from InetAddress.hashCode in setUrl and the
 * lookup methods. guid is the node's numeric identity used by lookupNode and nodeAt, and 0 means
 * it has not been assigned.
 */
public int ip, guid;
public NodeSpec spec;
public ConfigurationManager configurationManager;
public GlobalDirectory globalDirectory;
public LocalDirectory localDirectory;
/**
 * Copied from started when a fresh database is initialized. registerPeer compares incarnations to
 * detect that a peer has restarted with a new database.
 */
public long incarnation;
/**
 * Root of the management set. It equals this on a root node, and all siblings share the same
 * rootNode, which is what isSystemSibling tests.
 */
public Node rootNode;

private transient NodeSpec bootSpec;
public transient String specFileName;
public transient long started;
public transient String status;
private transient boolean hasBeenRegistered;
private transient Database homeBase;
public transient CoordinatorStoreConnection homeBaseConnection;
public transient TransportManager transportManager;
public transient TransportConnection transportConnection;
public transient EventChannel standardEventSource, asynchronousEventSink;
public transient EventDistributorGroup eventDistributor;
public transient RegistryManager registryManager;
public transient LocalRegistry objectRegistry;
public transient TestShell testShell;
private transient CommandProcessor commandProcessor;
public transient CoordinatorThreadGroup threadGroup;
public transient TaskManager taskManager;
private transient GalaxyManager galaxyManager;
public transient PrintStream logStream;
public transient EventBundler eventBundler;
public transient TransactionManager transactionManager;
/**
 * Used by getLastAppliedEventId and lockObject to tell a caller which event it has not yet seen.
 */
public transient CompoundEvent lastAppliedEvent;

private static LogStreamRouter logStreamRouter = new LogStreamRouter();
/**
 * Consulted by local() for threads that are not CoordinatorThreads. Entries are added by
 * bindToCurrentThread and removed by unbindFromCurrentThread.
 */
private static Hashtable threadToNodeMap = new Hashtable();
public static Node uiClient;
/**
 * Nodes running in this JVM. run() adds the node and shutdown removes it, and exit only terminates
 * the process once this sequence is empty.
 */
public static Sequence locallyHostedNodes = new Sequence();
private static TraceSwitch traceSwitch = CoordinatorBase.getTraceSwitch();
/**
 * Next character emitTrace prints. It is static, so it keeps advancing across calls and across
 * nodes.
 */
static char c = 'a';

/**
 * Records commands that re-create management-set membership when the database is rebuilt from a
 * snapshot. A joined non-root node records a rejoin with its root, and a root with siblings
 * records a rebuild from the current sibling list.
 */
public void addToSnapshot(Sequence snapshotSet) {
if (isJoinedToDirectoryManager()) snapshotSet.add(new Command(this, "rejoinManagementSetContaining", rootNode));
if (isDirectoryManager()) snapshotSet.add(new Command(this, "rebuildManagementSet", getSystemSiblings()));
}
public void applyEvent(CompoundEvent e) { transactionManager.applyEvent(e.internedEvent); }
public void applyUpdate(ObjectUpdatedEvent e, AbstractTransaction t) {
// on a forwarder, changes to superelement and rootNode are also applied to the local copy
Pragma_neverForward();
// The superclass update runs first. For a forwarder, the storage is then added as a resource
// manager of the transaction before the field is written reflectively, so the write to the local
// copy joins the same transaction.
super.applyUpdate(e, t);
if (isForwarder()) { String fn = e.fieldName;
	if (fn.equals("superelement") || fn.equals("rootNode")) { t.addResourceManager(storage);
		getField(e.fieldName).set(this, e.value); }}}
/**
 * Only one UI client exists per JVM. A second, different node only triggers a warning and the
 * first stays bound, while a repeated call by the same node changes nothing.
 */
public void beUiClient() { Pragma_neverForward(); if (uiClient != null && uiClient != this) WarningDialog.warn("ui client already bound");
else uiClient = this; }
public void bindToCurrentThread() { Pragma_neverForward(); threadToNodeMap.put(Thread.currentThread(), this); }
public void breakDeadlocks() { Pragma_neverForward();
// Collects the transaction of every registered object that currently has a coordinator. The
// identity set keeps each transaction once, so each blocked thread is interrupted only once.
IdentitySet blockedTransactions = new IdentitySet(); Iterator elementStream = objectRegistry.iterator(); while (elementStream.hasNext()) {
	CoordinatedObject element = (CoordinatedObject) elementStream.next(); TransactionCoordinator coord = element.coordinator;
	if (coord != null) blockedTransactions.add(coord.transaction); }
Iterator i = blockedTransactions.iterator(); while (i.hasNext()) { AbstractTransaction xn = (AbstractTransaction) i.next(); Thread t = xn.thread;
	System.out.println("breaking thread " + t + " on " + xn); t.interrupt(); }}
/**
 * The event is interned, applied to this node's transaction manager first, and only then forwarded
 * to connected nodes.
 */
public void broadcastEvent(CompoundEvent e) { Pragma_oneWay(); e = e.internedEvent; transactionManager.applyEvent(e); distributeEvent(e); }
/**
 * Opens or closes the test shell to match the spec. Trace controllers listed in the spec are
 * enabled; an unlisted one is switched off only when this is the sole local node, so with several
 * local nodes it keeps its current setting.
 */
public void configureShellAndTracing() { Pragma_neverForward(); if (spec.isTestShellOpened()) openTestShell(true);
else if (testShell != null) { testShell.close(false); testShell = null; }
Iterator i = TraceControllerSpec.getSpecs().iterator();
while (i.hasNext()) { TraceControllerSpec tcs = (TraceControllerSpec) i.next();
	if (spec.activeTraceControllers.contains(tcs)) tcs.setTracingEnabled(true);
	else if (locallyHostedNodes.size() == 1) tcs.setTracingEnabled(false); }
if (traceSwitch.tracingIsEnabled) showEnvironment(); }
/**
 * The trace is written only when the add call reports a change, so connecting an already connected
 * destination is silent.
 */
public void connectFlowTo(Node destination) { Pragma_neverForward(); if (eventDistributor.add(destination))
	trace(traceSwitch, "connected flow to {0}", destination); }
/**
 * Creates and stores a DirectoryServer only when the global directory has no local server, so
 * repeated calls do nothing.
 */
public void createDirectoryServer() { Pragma_neverForward(); if (globalDirectory.getLocalServer() == null) {
	DirectoryServer server = (DirectoryServer) CoordinatedObject.newInstance(DirectoryServer.class);
	server.store(); globalDirectory.setLocalServer(server); }}
public CoordinatedObject createInstance(Class c) { return CoordinatedObject.newInstance(c); }
public CoordinatedObject createReplica(Class c) {
// create a sequence containing the new instance, and return the instance
Pragma_neverForward();
Sequence wrapper = createWrappedReplica(c);
return (CoordinatedObject) wrapper.first(); }
/**
 * The wrapper's replication depth of 1 governs how the new instance travels with the sequence.
 * createReplica unwraps the first element.
 */
public Sequence createWrappedReplica(Class c) { Sequence wrapper = new Sequence(); wrapper.setReplicationDepth(1);
wrapper.add(CoordinatedObject.newInstance(c)); return wrapper; }
/**
 * Locks transportManager, the same lock getTransportConnection uses, so a shutdown cannot
 * interleave with allocation. The field keeps its reference after shutdown.
 */
public void disconnect() { Pragma_neverForward(); synchronized (transportManager) { if (transportConnection != null) transportConnection.shutdown(); }}
public void disconnectFlowTo(Node destination) { Pragma_neverForward(); if (eventDistributor.remove(destination))
	 trace(traceSwitch, "disconnected flow to {0}", destination); }
public void distributeEvent(CompoundEvent e) {
Pragma_oneWay();
// forward the event to every connected node except the one it came from
EventDistributorGroup group = new EventDistributorGroup(this);
group.addAll(eventDistributor);
group.remove(e.getOrigin());
group.applyEvent(e); }
/**
 * The progress event goes through the asynchronous sink, which run() connects to both the standard
 * event source and the event bundler.
 */
public void emitEvent() { Pragma_neverForward(); asynchronousEventSink.distributeEvent(new ProgressIndicationEvent(this, 50)); }
/**
 * Prints a triangle of letters. For example, nlines=3 with c='a' prints "a", "bb" and "ccc" on
 * separate lines and leaves c at 'd' for the next call.
 */
public void emitTrace(int nlines) {
String lineSeparator = System.getProperty("line.separator");
StringBuffer s = new StringBuffer();
for (int i = 1; i <= nlines; i += 1) {
	for (int j = 1; j <= i; j += 1) s.append(c);
	if (i < nlines) s.append(lineSeparator);
	c += 1; }
System.out.println(s.toString()); }
/**
 * Terminates the JVM only when no locally hosted node remains; otherwise it returns without
 * effect.
 */
public void exit(int exitCode) { Pragma_neverForward(); if (locallyHostedNodes.isEmpty()) System.exit(exitCode); }
/**
 * A node's superelement is its HostSystem, and that system's superelement is the Domain (see
 * initializePersistentState). The result is null when the node has no host system.
 */
public Domain fetchRootDomain() { return superelement == null ? null : (Domain) superelement.superelement; }
public InetAddress getAddress() throws UnknownHostException { Pragma_neverForward(); return InetAddress.getByName(getIPString()); }
public int getAvailability() { Pragma_neverForward(); return UNKNOWN; }
public CommandProcessor getCommandProcessor() { Pragma_neverForward(); return commandProcessor; }
/**
 * Fails with a named error instead of returning null, so callers can rely on a configuration
 * manager being present.
 */
public ConfigurationManager getConfigurationManager() { Pragma_neverForward(); if (configurationManager == null)
	throw new CoordinatorRuntimeException(this + ".configurationManager == null"); return configurationManager; }
public Revision getCoordinatorRevision() {
return configurationManager.getPluginOfClass(CoordinatorBase.class).type.getRevision(); }
/**
 * A standalone node (no system siblings) has no directory manager, so this and the next two
 * accessors return null.
 */
public String getDirectoryManagerHostDisplayString() { return isStandalone() ? null : rootNode.getSystem().getDisplayString(); }
public Node getDirectoryManagerNode() { return isStandalone() ? null : rootNode; }
public URL getDirectoryManagerUrl() { return isStandalone() ? null : rootNode.url; }
public DirectoryServer getDirectoryServer() { return globalDirectory.getLocalServer(); }
/**
 * Formats host/name, for example "hostA/n1", with "<unknown>" substituted for a missing URL host
 * or name.
 */
public String getDisplayString() { Pragma_neverForward(); String h = null; if (url != null) h = url.getHost(); if (h == null) h = "<unknown>";
	String n = name != null ? name : "<unknown>"; return h + "/" + n; }
public CompoundEvent getEvent(EventReference ref) { return transactionManager.getEvent(ref); }
public GlobalDirectory getGlobalDirectory() { return globalDirectory; }
public Database getHomeBase() { Pragma_alwaysForward(); return homeBase; }
public CoordinatorStoreConnection getHomeBaseConnection() { Pragma_alwaysForward(); return homeBaseConnection; }
/**
 * An inaccessible agent is reported as null rather than as an exception.
 */
public HostAgent getHostAgent() {
	try { return getSystem().getFullAgent(); }
	catch (AgentInaccessibleException e) { return null; }}
public String getIPString() { Pragma_neverForward(); return (ip>>>24&0xff) + "." + (ip>>>16&0xff) + "." + (ip>>>8&0xff) + "." + (ip&0xff); }
/**
 * 0 means no event has been applied. lockObject treats a caller's 0 the same way.
 */
public int getLastAppliedEventId() { Pragma_neverForward(); return lastAppliedEvent == null ? 0 : lastAppliedEvent.id; }
public static DatabaseContainer getLocalContainerFor(Class c) { return local().getHomeBaseConnection().getContainerFor(c); }
public LocalDirectory getLocalDirectory() { return localDirectory; }
public static IndexedDatabaseContainer getLocalIndexedContainerFor(Class c, String fieldName) { return getLocalContainerFor(c).getIndexed(fieldName); }
public String getName() { Pragma_neverForward(); return name; }
public NodeDescriptor getNodeDescriptorAt(int g) { return new NodeDescriptor(lookupNode(g)); }
public LocalRegistry getObjectRegistry() { return objectRegistry; }
/**
 * Scans registered objects of the class in registry order and returns the first whose name equals
 * objectName. When the scan runs out, it creates a new instance, names it, registers it and
 * returns it.
 */
public NamedObject getOrCreateNamedObject(Class objectClass, String objectName) {
NamedObject object = null;
Iterator i = objectRegistry.iterator(objectClass);
do {
	if (!i.hasNext()) {
		object = (NamedObject) CoordinatedObject.newInstance(objectClass); object.name = objectName;
		objectRegistry.add(object); return object; } // create it & return it
	else object = (NamedObject) i.next(); } // get the next object and test it
while(!objectName.equals(object.name)); return object; }
public Plugin getPluginOfClass(Class c) { return configurationManager.getPluginOfClass(c); }
public int getPort() { Pragma_neverForward(); return url.getPort(); }
public int getReplicationPolicy() { return 1; }
/**
 * On the root node the domain is read directly through the host system. Other nodes go through
 * fetchRootDomain, which returns null when there is no host system.
 */
public Domain getRootDomain() { Pragma_neverForward(); return this == rootNode ? (Domain) superelement.superelement : fetchRootDomain(); }
public Node getRootNode() {
// Caches the result of privateGetRootNode, which returns the field itself, so a null root stays
// null.
Pragma_neverForward(); if (rootNode == null) rootNode = privateGetRootNode(); return rootNode; }
public NodeSpec getSpec() { return spec; }
public EventChannel getStandardEventSource() { Pragma_neverForward(); return standardEventSource; }
public String getStatus() { return status; }
public HostSystem getSystem() { Pragma_neverForward(); return (HostSystem) superelement; }
/**
 * Allowed only on the master copy. It scans registered nodes for those sharing this node's root
 * and excludes this node. An empty result makes the node standalone.
 */
public Sequence getSystemSiblings() {
Pragma_neverForward(); if (!isMaster()) throw new CoordinatorRuntimeException("node must be local");
Sequence siblings = new Sequence(); Iterator nodes = objectRegistry.nodes();
while (nodes.hasNext()) { Node n = (Node) nodes.next();
	if (n != this && n.isSystemSibling(this)) siblings.add(n); }
return siblings; }
public TestShell getTestShell() { Pragma_neverForward(); return testShell; }
public CoordinatorThreadGroup getThreadGroup() { Pragma_neverForward(); return threadGroup; }
/**
 * Rejects deleted nodes and the local master. The connection is allocated and bound at most once
 * under the transportManager lock; later calls return the same one.
 */
public TransportConnection getTransportConnection() { Pragma_neverForward();
if (isDeleted()) throw new ConnectionFailureException(this);
if (isMaster()) throw new CoordinatorRuntimeException(this + " attempting to create connection to myself");
synchronized (transportManager) { if (transportConnection == null) {
	transportConnection = transportManager.allocateConnection(); transportConnection.bind(transportManager, this, true); }
	return transportConnection; }}
public URL getUrl() { Pragma_neverForward(); return url; }
public void halt() { Pragma_neverForward(); System.out.print("halting ..."); System.out.println("  Done"); }
/**
 * Adds ip and port and clears the sign bit so the result is never negative. For example,
 * ip=0x7FFFFFFF and port=1 overflow to 0x80000000, and the mask turns that into 0.
 */
public static int hashFor(int ip, int port) { return (ip + port) & 0x7fffffff; }
@Override
public void init() { super.init(); masterNode = this; localId = LOCAL_NODE_ID; inUse = true; installed = true; }
/**
 * Gives a forwarder a configuration-manager proxy under the fixed CONFIG_MGR_ID that run() assigns
 * to every local configuration manager.
 */
private void initConfigurationManager(Node local) {
configurationManager = (ConfigurationManager) CoordinatedObject.newRaw(ConfigurationManager.class);
configurationManager.beProxyFor(this, CONFIG_MGR_ID, true, local); }
/**
 * Each menu item names a public method of this node that is invoked by that name, so renaming one
 * of those methods breaks its item. The shell is opened after all items are added.
 */
private void initializeMenus() { testShell.addMenuItem("File", "View log file", this, "viewLog");
testShell.addMenuItem("File", "Halt", this, "halt"); testShell.addMenuItem("File", "Exit", this, "shutdown");
testShell.addMenuItem("Tools", "Show local node's status", this, "showLocalStatus");
testShell.addMenuItem("Tools", "Show local node's registered types", this, "showRegisteredTypes");
testShell.addMenuItem("Tools", "Show memory statistics", this, "showMemoryStatistics");
testShell.addMenuItem("Tools", "Open node control panel", this, "openControlPanel");
testShell.addMenuItem("Tools", "Show all nodes' status", this, "showWorldStatus");
testShell.addMenuItem("Tools", "Emit an asynch event", this, "emitEvent");
testShell.addMenuItem("Tools", "Break deadlocks", this, "breakDeadlocks");
testShell.addMenuItem("Tools", "Open object browser", this, "openBrowser");
testShell.addMenuItem("Tests", "Remove Node", this, "removeNode");
testShell.addMenuItem("Tests", "Join Node", this, "joinNode");
testShell.open(); }
/**
 * Runs inside the bootstrap transaction started by run() for a new database. The URL and ip are
 * set before the guid is derived, the host system before the root domain is placed above it, and
 * the home base and node are stored last.
 */
final void initializePersistentState() { Pragma_neverForward();
// Casting the product to int keeps its low 32 bits, and the loop repeats until the value is
// non-zero. An unresolvable host leaves ip at 0, and the loop is never entered.
try { setUrl(url); while (guid == 0) guid = (int) (System.currentTimeMillis() * ip); } catch (UnknownHostException e) { ip = 0; }
setSuperelement(spec.getResolvedHostSystem());
// A fresh database makes the node its own root and stamps the incarnation with the start time.
incarnation = started; rootNode = this;
// The home base is taken from the open connection, initialized, and bound to this node as master
// before any object is created in it.
homeBase = homeBaseConnection.database; homeBase.init(); homeBase.masterNode = this;
homeBase.source.init(); globalDirectory = (GlobalDirectory) CoordinatedObject.newInstance
	(GlobalDirectory.class);
Domain rootDomain = (Domain) CoordinatedObject.newInstance(Domain.class);
rootDomain.name = "root domain"; superelement.setSuperelement(rootDomain);
configurationManager.configureFrom(spec);
standardEventSource.connect(globalDirectory);
createDirectoryServer(); localDirectory = (LocalDirectory) CoordinatedObject.newInstance(LocalDirectory.class);
homeBase.store(); store(); }
/**
 * Turns a raw Node into a forwarder: it is registered as a proxy, marked persistent, in use and
 * installed, and given a configuration-manager proxy routed through this node.
 */
private void initializeRemoteNode(Node node) { registerRemoteNode(node);
node.setMasterIsPersistent(true); node.inUse = true; node.installed = true; node.setDistributionState(CS_FORWARDER); node.initConfigurationManager(this); }
public Plugin installPlugin(Class pluginClass) { return configurationManager.startupPluginOfClass(pluginClass); }
public Object invoke(Command command) { return command.invoke(); }
public boolean isConnected() { Pragma_neverForward(); return transportConnection != null && transportConnection.isConnected(); }
/**
 * A directory manager is a root with at least one sibling. The next three predicates build on
 * getSystemSiblings, which throws on a non-master.
 */
public boolean isDirectoryManager() { return isRootNode() && !getSystemSiblings().isEmpty(); }
public boolean isInUse() { Pragma_neverForward(); return isOnline(); }
public boolean isIntendedToBeNonRootNode() { return !isStandalone() && !isRootNode(); }
public boolean isJoinedToDirectoryManager() { return !isStandalone() && !isRootNode(); }
public boolean isOnline() { Pragma_neverForward(); return ONLINE.equals(status); }
public boolean isRootNode() { Pragma_neverForward(); return this == rootNode; }
public boolean isStandalone() { return getSystemSiblings().isEmpty(); }
public boolean isStillInSet(Node setRootNode) { return rootNode == setRootNode; }
public boolean isSystemModelElement() { Pragma_neverForward(); return true; }
/**
 * Siblings are nodes whose roots are the same object. peer.getRootNode() may cache the peer's root
 * as a side effect.
 */
public boolean isSystemSibling(Node peer) { Pragma_neverForward(); return rootNode == peer.getRootNode(); }
public void jam() { Pragma_neverForward(); ServerMessenger.jamNextRequest = true; }
public void joinNode() {
	try { configurationManager.joinManagementSetContaining(new URL("http://node-host.example:25214/c"), true); } catch (Exception e) { warn("join failed", e); } }
/**
 * Disconnects the home base and flushes its source, ignoring flush errors, before the ordinary
 * shutdown.
 */
public void kill() { homeBaseConnection.disconnect(); try { homeBase.source.flush(); } catch (IOException e) {} shutdown(); }
/**
 * Creates a raw node with the spec path derived from the name plus ".xos", gives it its own thread
 * group and log stream, and starts a CoordinatorThread bound to it. It returns without waiting for
 * startup.
 */
public static Node launch(String nodeName) {
Node node = (Node) CoordinatedObject.newRaw(Node.class);
node.name = nodeName; node.specFileName = SpecElement.pathForDataFile(nodeName + ".xos");
CoordinatorThreadGroup myGroup = new CoordinatorThreadGroup(node.toString(), LogStreamRouter.standardOut);
node.threadGroup = myGroup; node.logStream = LogStreamRouter.standardOut;
CoordinatorThread t = new CoordinatorThread
	(myGroup, node, node.name + " main thread"); t.setNode(node); t.start(); return node; }
/**
 * Resolution order: the CoordinatorThread's own node, then the thread map, then the UI client for
 * threads whose names start with "AWT". Any other thread gets null.
 */
public static Node local() { Thread t = Thread.currentThread(); Node local;
if (t instanceof CoordinatorThread) local = ((CoordinatorThread) t).localNode;
else {
	local = (Node) threadToNodeMap.get(t);
	if (local == null) { if (t.getName().startsWith("AWT")) local = uiClient; } }
return local; }
public void locallyRegister(CoordinatedObject object) { Pragma_neverForward(); object.masterNode = this; objectRegistry.add(object); }
/**
 * Requires a current transaction. Locking a remote proxy only prints a stack trace, while an
 * object mastered elsewhere throws.
 */
public CompoundEvent lockObject(CoordinatedObject object, int eventLastAppliedOnCaller) {
AbstractTransaction t = Transaction.getCurrent();
if (object.isRemoteProxy()) new Throwable(this + " attempting to lock non-master: " + object).printStackTrace();
if (object.masterNode != this) throw new CoordinatorRuntimeException(object + " residing on wrong node");
t.coordinatorFor(object).lock();
// Tells the caller whether it is behind. For example, if the caller last applied 7 and this node
// 9, lastAppliedEvent is returned; if the caller reports 9 or 0, the result is null.
return eventLastAppliedOnCaller == 0 || eventLastAppliedOnCaller == getLastAppliedEventId() ? null : lastAppliedEvent; }
/**
 * Resolves the host to a packed IPv4 int, rejects the address classes listed below, and then
 * returns the registered node with the same port and ip. If none matches, it creates a forwarder
 * named after the URL path without its leading '/', so "/n1" gives "n1".
 */
public Node lookup(URL url) throws UnknownHostException, MalformedURLException { Pragma_neverForward();
int address;
try {
	address = InetAddress.getByName(url.getHost()).hashCode(); }
catch (UnknownHostException e) { throw new UnknownHostException("Unknown host");
}
// reject reserved, broadcast, multicast and network-identifier addresses
byte highByte = (byte)((address >> 24)&0xFF);
// Java bytes are signed, so an octet of 255 reads as -1 and any octet of 128 or more reads as
// negative, which is why the tests compare with negative values.
byte lowByte = (byte)(address&0xFF);
if (highByte == 0) throw new MalformedURLException("reserved address");
if (lowByte == -1) throw new MalformedURLException("broadcast address");
if (lowByte == 0) throw new MalformedURLException("Network Identifier"); 
int mask = 0;
// A clear top bit marks a Class A address.
if ((highByte & 0x80) == 0) {
	// Class A Address
	// block 45.0.0.0 -- 45.255.255.255
	if (highByte == 45) throw new MalformedURLException("reserved address");
	}
else if ((highByte & 0x40) == 0){
	// Class B Address
	short netNumber_b = (short)((address >> 16)&0xFFFF);
	// The two bytes of the Class B network number; a low byte of 0 or 255 (-1) is rejected.
	byte lowNetNumber_b = (byte)(netNumber_b&0xFF);
	byte highNetNumber_b = (byte)((netNumber_b >> 8)&0xFF);
	if (lowNetNumber_b == 0 || lowNetNumber_b == -1) throw new MalformedURLException("reserved address");
	// 130.128.x.x and 130.129.x.x
	if (highNetNumber_b == -126 && lowNetNumber_b == -128) throw new MalformedURLException("reserved address");
	if (highNetNumber_b == -126 && lowNetNumber_b == -127) throw new MalformedURLException("reserved address");
	}
else {
	// With the top three bits set, a clear fourth bit means multicast and a set fourth bit means
	// Class E, and both are rejected.
	if ((highByte & 0x20) != 0) {
		if ((highByte & 0x10) == 0) {
			throw new MalformedURLException("multicast address"); }
		throw new MalformedURLException("Class E address");
		}
	// Class C Address
	short lowNetNumber_c = (short)((address >> 8)&0xFFFF);
	// 192.0.0.x
	if (highByte == -64 && lowNetNumber_c == 0) throw new MalformedURLException("reserved address");
	// 223.255.255.x
	if (highByte == -33 && lowNetNumber_c == -1) throw new MalformedURLException("reserved address");
	}
// The loop stops at the first node with a URL, the same port and the same packed ip. Nodes without
// a URL are skipped.
Node node = null; int port = url.getPort(); Iterator nodes = objectRegistry.nodes();
do {
	if (!nodes.hasNext()) {
		node = (Node) CoordinatedObject.newRaw(Node.class); 
		node.setUrl(url); node.name = url.getFile().substring(1); initializeRemoteNode(node); return node; } // return a new node
	else node = (Node) nodes.next(); }
while (node.getUrl() == null || node.getPort() != port || node.ip != address);
return node; }
/**
 * Returns the first registered node with guid g, or null when none matches.
 */
public Node lookupNode(int g) { Pragma_neverForward(); Node node = null;
Iterator nodes = objectRegistry.nodes(); do {
if (nodes.hasNext()) node = (Node) nodes.next(); else return null; } while (node.guid != g);
	return node; }
/**
 * Matches on host and port like lookup(URL) but applies no address checks, and a node it creates
 * gets a URL from NodeSpec.urlTo but no name.
 */
public Node lookupNode(String hostName, int portNumber) throws UnknownHostException {
Pragma_neverForward(); int ipNumber = InetAddress.getByName(hostName).hashCode(); Node node = null;
Iterator nodes = objectRegistry.nodes(); do {
if (!nodes.hasNext()) {
	node = (Node) CoordinatedObject.newRaw(Node.class);
	node.ip = ipNumber; node.url = NodeSpec.urlTo(hostName, portNumber); initializeRemoteNode(node); return node; } // return a new node
else node = (Node) nodes.next(); }
while (node.getUrl() == null || node.ip != ipNumber || node.url.getPort() != portNumber);
	return node; }
/**
 * Registry nodes with a null name are skipped. The global directory is asked only when no local
 * node matches.
 */
public static Node named(String nodeName) {
Node local = local(); // search local registry first.  searching global dir is treated as fallback
Iterator nodes = local.objectRegistry.nodes();
while (nodes.hasNext() == true) { Node n = (Node) nodes.next(); if (n.getName() != null && n.getName().equals(nodeName) == true) return n; }
return (Node) local.globalDirectory.at(Node.class, nodeName); }
/**
 * Unknown guids are treated as a decoding error: the known nodes and their guids are printed
 * before the exception is thrown.
 */
public synchronized Node nodeAt(int g) {
Pragma_neverForward(); Node node = lookupNode(g);
	if (node == null) { System.out.println("failed to locate node with guid=" + g);
		System.out.println("\tknown nodes:");
		for (Iterator nodes = objectRegistry.nodes(); nodes.hasNext();) { node = (Node) nodes.next();
			System.out.println("\t\t" + node + ", guid=" + node.guid); }
		throw new CoordinatorRuntimeException("decoding an unknown node"); }
	return node; }
public void openBrowser() { SimpleRegistryBrowser browser = new SimpleRegistryBrowser();
UifManager manager = new UifManager(); manager.bindGenericInspectorPanel();
browser.setShowAllClasses(true); manager.connectPanel(browser, CoordinatedObject.class); browser.open(); }
/**
 * The galaxy manager is created and its trace controllers defined only on first use, and later
 * calls reuse it.
 */
public void openControlPanel() { if (galaxyManager == null) { galaxyManager = new GalaxyManager(homeBaseConnection);
	galaxyManager.defineTraceControllers(); } galaxyManager.browse(spec, testShell); } 
private void openListenerOnAvailablePort() throws IOException {
// try ports from the dynamic port range
if (ip != 0) { int p;
	// Ports are tried one at a time from 49152 upward, and the first that opens becomes the node's
	// URL port; 65535 itself is not tried.
	for (p = 49152; p < 65535; p += 1) {
		if (transportManager.openListener(p)) { try {
			setUrl(NodeSpec.urlTo(url.getHost(), p, name)); return;
		} catch (UnknownHostException e) { throw new CoordinatorRuntimeException("node's hostname is bad: " + url.getHost()); }}}
// Reached only when a resolvable host found no free port in the range.
panic("Node startup fault: no listener port found");
}
	else { System.out.println("Hostname " + url.getHost() + " specified in my URL cannot be resolved by the network," +
	"\n\tor the network card or driver is missing or incorrectly configured.\n\tDisabling network operation."); }}
/**
 * A shell is opened at most once per node. Setting testShellOpened makes configureShellAndTracing
 * reopen it on a later start. The cast requires logStream to be a LogStream.
 */
public void openTestShell(boolean shutdownWhenClosed) {
if (testShell == null) {
	spec.testShellOpened = true;
	testShell = new TestShell(this, shutdownWhenClosed); testShell.setBounds(spec.getTestShellBounds());
	((LogStream) logStream).setTranscript(testShell.transcript); initializeMenus(); }}
public static void panic(String message) { panic(message, null); }
/**
 * Prints the message and any stack trace, shows the dialog unless batchMode is set (dialog
 * failures are ignored), and then ends the JVM with -1 whatever other nodes are hosted.
 */
public static void panic(String message, Exception e) { System.out.println(message); if (e != null) e.printStackTrace();
	if (!batchMode) try { WarningDialog.sayGoodbye("Exiting -- " + message); } catch (Throwable e1) {} System.exit(-1); }
public void ping() { Pragma_alwaysForward(); }
public Iterator pluginIterator() { Pragma_neverForward(); return spec.pluginIterator(); }
@Override
public void postFetchInit() {
// A node loaded from the database starts OFFLINE. A forwarder gets its configuration-manager proxy
// through the node of the current thread.
Pragma_neverForward(); super.postFetchInit(); status = OFFLINE; if (isForwarder()) initConfigurationManager(local()); }
public void print(String s) { ((LogStream) logStream).println(s); }
public void printGuid(DisplayStream s) { Pragma_neverForward(); if (url != null) s.print(url.toExternalForm()); }
public void printName(DisplayStream s) { Pragma_neverForward(); if (name != null) s.print(name); else printGuid(s); }
public Node privateGetRootNode() { return rootNode; }
/**
 * With no local nodes the process exits at once. Otherwise each node's shutdown is queued on its
 * own command processor.
 */
public static void quit() { if (locallyHostedNodes.isEmpty()) System.exit(0);
Iterator siblings = locallyHostedNodes.stableIterator();
while (siblings.hasNext()) { Node n = (Node) siblings.next(); n.commandProcessor.execute(new Command(n, "shutdown")); }}
public void rebuildManagementSet(Sequence siblings) { configurationManager.rebuildManagementSet(siblings); }
/**
 * Under the registry lock the migrant becomes a master on this node and gets a coordinator in the
 * current transaction. Its local id is returned to the sender.
 */
public int receiveMigrant(CoordinatedObject migrant) {
Pragma_replicateArgument(1, 1); AbstractTransaction t = Transaction.getCurrent();
synchronized(objectRegistry) { migrant.setDistributionState(CS_MASTER);
	migrant.masterNode = this; t.coordinatorFor(migrant); }
return migrant.localId; }
public void registerAgentAt(Node peer, int agentId) { Transaction.getCurrent().registerAgentAt(peer, agentId); }
/**
 * Finds the peer by guid, then by a URL referring to the same node, and otherwise creates a
 * forwarder. A peer found by guid is un-deleted.
 */
public Node registerPeer(NodeDescriptor descriptor) { Pragma_neverForward();
int guid = descriptor.guid; Node peer = lookupNode(guid);
if (peer == null) { URL u = descriptor.url;
	// an unknown guid may still belong to a registered node with the same URL
	for (Iterator nodes = objectRegistry.nodes(); nodes.hasNext();) {
		Node n = (Node) nodes.next();
		if (NodeSpec.urlsReferToSameNode(u, n.url)) { peer = n; break; }}
	if (peer == null) { peer = (Node) CoordinatedObject.newRaw(Node.class);
		peer.url = u; peer.ip = descriptor.ip; initializeRemoteNode(peer); }}
else peer.setDeleted(false);
if (peer != this) {
	// A newer incarnation replaces the old one. For example, known 100 and reported 250: the peer
	// goes offline, loses its flow and last event, and is cleaned up, then takes 250 and the guid.
	// An incarnation of 0 skips the cleanup.
	if (peer.incarnation < descriptor.incarnation) {
		if (peer.incarnation > 0) { peer.hasBeenRegistered = false; peer.setStatus(OFFLINE); peer.lastAppliedEvent = null;
			disconnectFlowTo(peer); configurationManager.cleanupOldIncarnation(peer); }
		peer.incarnation = descriptor.incarnation; peer.guid = guid; }
	// Registration details are applied once per incarnation, because hasBeenRegistered is reset
	// only when a newer incarnation arrives.
	if (!peer.hasBeenRegistered) { peer.hasBeenRegistered = true; peer.name = descriptor.name; String u = peer.url.toString();
		// replace a "null" node name in the URL with the peer's name
		int index = u.indexOf("null"); if (index > -1) try { peer.url = new URL(u.substring(0,index) + peer.name); } catch (MalformedURLException e) {}
		if (descriptor.isRoot) peer.rootNode = peer;
		// A revision mismatch only prints a warning; the peer is still returned.
		Revision localRevision = getCoordinatorRevision(), peerRevision = descriptor.coordinatorRevision;
		if (peerRevision != null) { if (!localRevision.equals(peerRevision))
			System.out.println("Coordinator revisions do not match: " + peer.getDisplayString() +
				" revision = " + descriptor.coordinatorRevision + ", local revision = " + localRevision +
				".  Please install compatible kits."); }}}
return peer; }
/**
 * The proxy uses localId 1 on the remote node and shares this node's transport manager, which
 * getTransportConnection later locks.
 */
public void registerRemoteNode(Node node) {
Pragma_neverForward();
node.beProxyFor(node, 1, true, this);
node.status = OFFLINE; node.transportManager = transportManager; }
public void rejoinManagementSetContaining(Node member) {
configurationManager.joinManagementSetContaining(member, false); }
/**
 * Prefers the global directory and falls back to the local registry when the directory service is
 * unreachable. Only remote proxies are kept.
 */
public Sequence remoteNodes() { Pragma_neverForward(); Sequence remoteNodes = new Sequence();
Iterator nodes; try { nodes = globalDirectory.iterator(Node.class); }
catch (DirectoryServiceInaccessibleException e) { nodes = objectRegistry.iterator(Node.class); }
while (nodes.hasNext()) { Node n = (Node) nodes.next();
	if (n.isRemoteProxy()) remoteNodes.add(n); }
return remoteNodes; }
/**
 * A root removes its last listed sibling, and a non-root removes itself.
 */
public void removeNode() { Node removee;
if (isRootNode()) { Sequence remotes = getSystemSiblings();
	if (remotes.isEmpty()) { WarningDialog.warn("there are no remote nodes"); return; }
	removee = (Node) getSystemSiblings().at(remotes.size() - 1); }
else removee = this;
configurationManager.removeFromSystem(removee); }
public void removePeer() { configurationManager.checkSiblingsInSet(); }
/**
 * shutdown sees REINCARNATING and rebuilds the node instead of ending it.
 */
public void restart() { Pragma_oneWay(); status = REINCARNATING; shutdown(); }
public void run() {
// The stopwatch measures the whole startup and reports it at the end.
Stopwatch stopwatch = new Stopwatch(); stopwatch.start(name, "restarted in ");
init();
locallyHostedNodes.add(this);
// These managers must exist before the registry is chosen and the node adds itself to it.
commandProcessor = new CommandProcessor(this); transportManager = new TransportManager(this);
taskManager = new TaskManager(this);
// locallyHostedNodes already holds this node, so the first local node finds only itself there.
objectRegistry = locallyHostedNodes.size() == 1 ? ClassDescriptor.registry : new LocalRegistry();
registryManager = new RegistryManager(objectRegistry);
objectRegistry.add(this); transactionManager = new TransactionManager(this);
// A default spec named after the node supplies the log file name until the spec file, if any,
// replaces it.
spec = (NodeSpec) CoordinatedObject.newInstance(NodeSpec.class);
spec.name = name; String logFileName = spec.getLogFileName();
try { logStream = new LogStream(logFileName); } catch (IOException e) { System.out.println("failure opening log file: " + logFileName); e.printStackTrace(); }
configurationManager = (ConfigurationManager) CoordinatedObject.newInstance
	(ConfigurationManager.class);
// The fixed local id lets forwarders on other nodes reach this configuration manager through
// initConfigurationManager.
configurationManager.masterNode = this; configurationManager.localId = CONFIG_MGR_ID;
objectRegistry.add(configurationManager); eventDistributor = new EventDistributorGroup(this);
// started is recorded here because initializePersistentState copies it into incarnation.
started = System.currentTimeMillis(); standardEventSource = new EventChannel();
standardEventSource.name = "standard event source"; standardEventSource.neverStore();
asynchronousEventSink = new EventChannel(); asynchronousEventSink.name = "asynchronous event sink";
// Asynchronous events flow from the sink into both the standard event source and the bundler.
asynchronousEventSink.connect(standardEventSource); eventBundler = new EventBundler(this);
asynchronousEventSink.connect(eventBundler); eventBundler.startup(); configurationManager.initMutex();
XosFile specFile = new XosFile(specFileName);
// The boot spec is kept so that a stored spec can later be updated from the file's contents.
if (specFile.exists()) { try { spec = NodeSpec.readSpecFile(specFile); bootSpec = spec; spec.attachSubject(this);
	url = spec.getResolvedUrl(); name = spec.name; }
catch (Exception ex) { ex.printStackTrace(); panic("failure reading spec file!", ex); }}
configureShellAndTracing(); System.out.println("log started to " + logFileName);
System.out.println("optimization mode=" + ClassDescriptor.optimizationMode);
// create the CoordinatorStore and open it
CoordinatorStoreSource source = (CoordinatorStoreSource)
	CoordinatedObject.newRaw(CoordinatorStoreSource.class);
source.url = spec.getDatabaseFileName();
homeBase = (Database) CoordinatedObject.newRaw(Database.class);
homeBase.source = source; homeBase.name = "home base";
// Flushing wipes the database before it is opened. A failure is taken to mean another running
// instance holds the file.
if (spec.isDatabaseFlushedOnStart()) {
	try { source.flush(); }
	catch (IOException e) { panic("Program " + name + " is already running (database file cannot be deleted)."); }}
if (spec.isEventMonitorEnabled()) standardEventSource.connect(new EventMonitor(this));
homeBaseConnection = (CoordinatorStoreConnection) homeBase.createConnection();
// connect may hand back a different Database object, so the field is reassigned. Any failure other
// than a missing type rebuilds the database through restart().
try { homeBase = homeBaseConnection.connect(homeBase, this); }
catch (TypeNotFoundException e1) { panic("Could not find class: " + e1.getMessage()); }
catch (Exception e2) { e2.printStackTrace(); WarningDialog.warn(testShell, "Failure opening database!", "Database corrupted, will be rebuilt.");
	homeBaseConnection.disconnect(); restart(); }
// if the database is new, initialize the node
if (homeBase.status == "database is new") {
        // Bootstrap runs in its own transaction; any failure ends the process through panic.
        try { TransactedCommand c = new TransactedCommand(this, "node initialization", "nodeInitialized") { public Object body() { ((Node) target).initializePersistentState(); return target; }};
	     c.invoke(); }
	catch (Exception e) { e.printStackTrace(); panic("Coordinator: bootstrapping transaction failed", e); }}
// otherwise start up from the state found in the database
else { trace(traceSwitch, "database found and opened.");
	// An existing database starts the base plugin first, then reattaches the stored spec, updates
	// it from the boot spec and reapplies the shell and tracing settings.
	configurationManager.getPluginOfClass(CoordinatorBase.class).startup();
	standardEventSource.connect(globalDirectory); spec.attachSubject(this); spec.updateFrom(bootSpec); configureShellAndTracing(); }
standardEventSource.connect(globalDirectory);
configurationManager.startup();
// A reincarnated clone keeps its REINCARNATED status; any other node starts OFFLINE. The snapshot
// contributors let a new database recover state, including addToSnapshot's commands, from the
// snapshot.
if (status == null) status = OFFLINE; homeBaseConnection.addSnapshotContributor(globalDirectory.getLocalServer());
homeBaseConnection.addSnapshotContributor(this); homeBaseConnection.addSnapshotContributor(localDirectory);
if (homeBase.status == "database is new") homeBaseConnection.restoreFromSnapshot();
// Plugins are prepared in one transaction and started in a later one, after the listener and
// registry manager are up, and opened outside any transaction.
Transaction t = Transaction.start(); Iterator plugins = pluginIterator();
while (plugins.hasNext()) ((Plugin) plugins.next()).prepare(); t.commit();
// Port 0 selects a dynamic port. A fixed port that cannot be opened ends the process through
// panic.
int port = spec.getPort();
try { if (port == 0) openListenerOnAvailablePort();
	else if (!transportManager.openListener(port)) {
	if (spec.getPort() == 0) openListenerOnAvailablePort();
	else { panic("Program " + name + " is already running (port " + port + " is in use)."); }}}
catch (IOException e) { System.out.println("The network card or driver is missing or incorrectly configured.\n\tDisabling network operation."); }
registryManager.startup();
t = Transaction.start(); plugins = pluginIterator(); while (plugins.hasNext()) ((Plugin) plugins.next()).startup(); t.commit();
// A joined node pings its root once transport is running; an unreachable root is ignored here.
transportManager.startup(); if (isJoinedToDirectoryManager()) {
	try { rootNode.ping(); } catch (ConnectionFailureException e) {}}
plugins = pluginIterator(); while (plugins.hasNext()) { Plugin p = (Plugin) plugins.next(); p.open();
	System.out.println(p + " revision=" + p.type.getRevision()); }
// A rebuilt clone announces its REINCARNATED status before joining the system.
if (status.equals(REINCARNATED)) standardEventSource.distributeEvent(new ObjectUpdatedEvent(this, "status", status, "nodeStatusChanged"));
configurationManager.connectToSystem();
// Going ONLINE through setStatus broadcasts the node's status. A configured sibling is then
// launched in this JVM.
configurationManager.checkSiblingsInSet(); setStatus(ONLINE);
if (spec.getSiblingName() != null) launch(spec.getSiblingName());
stopwatch.noteDuration(); ClassDescriptor.enableClassFileAging(); }
/**
 * The replication bound limits how deep the encoded graph goes. A null attribute sends the object
 * itself; otherwise the result of invoking the named method is sent. The reply travels through the
 * messenger, so null is returned.
 */
public MessengerInputStream sendReplica(CoordinatedObject object, String attributeName, int levels, ServerMessenger messenger) {
messenger.replicationBound = levels; Object value = attributeName == null ? object : object.invokeMethod(attributeName);
messenger.encodeObject(value); return null; }
public void setRootNode(Node r) { rootNode = r; }
/**
 * An unchanged status is ignored, so no duplicate event is posted.
 */
public void setSiblingStatus(Node siblingNode, String newStatus) {
trace(traceSwitch, "setSiblingStatus called, newStatus={0}", newStatus);
if (newStatus.equals(siblingNode.status)) return; siblingNode.status = newStatus;
new ObjectUpdatedEvent(siblingNode, "status", newStatus, "nodeStatusChanged").postNow(); }
public void setSpec(NodeSpec newSpec) { Pragma_neverForward(); spec = newSpec; }
/**
 * An unchanged status returns early. Going ONLINE makes the local master broadcast, while a remote
 * peer triggers peer resynchronization, plus system-model resynchronization when it is this set's
 * root. Going OFFLINE cuts the local flow, and a local root broadcasts the change for its
 * siblings.
 */
public void setStatus(String newStatus) { Pragma_neverForward();
trace(traceSwitch, "setStatus called, newStatus={0}", newStatus);
if (newStatus.equals(status)) return; status = newStatus;
Node localNode = local(); new ObjectUpdatedEvent(this, "status", status, "nodeStatusChanged").postNow();
if (status.equals(ONLINE)) { if (isMaster()) { if (this == localNode) configurationManager.broadcastNodeStatus(this, status); }
	else { if (isRootNode() && localNode.rootNode == this.rootNode)
		localNode.configurationManager.resynchronizeSystemModel();
	localNode.configurationManager.resynchronizePeer(this); }}
else if (status.equals(OFFLINE)) { localNode.disconnectFlowTo(this);
	if (localNode.isRootNode()) { if (localNode.rootNode == this.rootNode) {
		localNode.configurationManager.broadcastNodeStatus(this, status); } // broadcast offlining of other siblings
	}}}
/**
 * Reference counts move with the field, releasing the old connection and holding the new one;
 * setting the same connection again changes nothing.
 */
public void setTransportConnection(TransportConnection c) { Pragma_neverForward();
if (transportConnection != c) { if (transportConnection != null) transportConnection.decrementReferenceCount(); transportConnection = c;
	if (c != null) c.incrementReferenceCount(); }}
/**
 * url is assigned before resolution, so when the host cannot be resolved url changes but ip keeps
 * its old value.
 */
public void setUrl(URL url) throws UnknownHostException { Pragma_neverForward(); this.url = url;
ip = InetAddress.getByName(url.getHost()).hashCode(); }
/**
 * Global directory entries are sorted by their string form; local entries print in iteration
 * order.
 */
public void showDirectories(DisplayStream s) {
	Pragma_neverForward(); DirectoryServer d = getDirectoryServer();
	if (d != null) { s.println("---- Global Directory Contents ----");
		Sequence strings = new Sequence();
		for (Iterator i = d.iterator(); i.hasNext();) strings.add(i.next().toString());
		new StringComparator("<").sort(strings);
		for (Iterator i = strings.iterator(); i.hasNext();) s.println(i.next());
		s.newLine(); }
	if (localDirectory != null) { s.println("---- Local Directory Contents ----");
		for (Iterator i = localDirectory.iterator(); i.hasNext();) s.println(i.next());
		s.newLine(); }}
public void showEnvironment() { Pragma_neverForward(); System.out.println();
Properties p = System.getProperties(); for (Enumeration keys = p.keys(); keys.hasMoreElements();) {
String key = (String) keys.nextElement();
String val = (String) p.get(key); System.out.println(key + "=" + val); }}
public void showLocalStatus() { Pragma_neverForward(); showLocalStatus(this); }
/**
 * The report is built on this node and printed on console, so showWorldStatus can collect a remote
 * node's status onto the local one.
 */
public void showLocalStatus(Node console) { DisplayStream s = new DisplayStream(2); s.newLine();
s.println("---------- " + this + " Status ----------"); s.newLine(); showRegistry(s); showLocks(s); showRemoteNodes(s);
showSystemModel(s); showDirectories(s);
transportManager.showStatus(s); configurationManager.showStatus(s);
transactionManager.showStatus(s); new Verifier(this, s).verify(); console.print(s.toString()); }
public void showLocks(DisplayStream s) { Pragma_neverForward();
	s.println("---- Locks ----"); Iterator elementStream = objectRegistry.iterator();
	while (elementStream.hasNext()) { CoordinatedObject element = (CoordinatedObject) elementStream.next();
		TransactionCoordinator coord = element.coordinator;
		if (coord != null) { s.print(element); s.print(" locked by "); s.println(coord.transaction);
			if (coord.waiter != null) { s.print("   waiter="); s.println(coord.waiter); }}}
	s.newLine(); }
/**
 * The overhead is augmented bytes as a percentage of base bytes; for example, 1250 over 1000 gives
 * 125%. gc runs first so that used memory is measured after collection.
 */
public void showMemoryStatistics() {
int baseBytes = ClassFile.baseClassBytes, augBytes = ClassFile.augmentedClassBytes;
if (baseBytes > 0) System.out.println("base class bytes = " + baseBytes + ", aug. class bytes = " + augBytes + ", overhead = " + augBytes * 100 / baseBytes + "%");
Runtime r = Runtime.getRuntime(); r.gc(); long total = r.totalMemory(), free = r.freeMemory();
System.out.println("total = " + total + ", free = " + free + ", used = " + (total - free)); }
public void showNodeStatus(DisplayStream s, Node localNode) {
Pragma_neverForward();
s.print(getDisplayString()); s.print(": "); s.print(status); s.print(", guid="); s.print(guid);
s.print(", last applied event="); s.print(getLastAppliedEventId());
if (rootNode != null) { s.print(", root="); s.print(rootNode.getDisplayString()); }
if (isForwarder()) s.print(isConnected() ? ", connected" : ", disconnected");
s.newLine(); }
public void showRegisteredTypes() { Pragma_neverForward(); DisplayStream s = new DisplayStream();
	s.println("---- Registered Types ----"); Sequence strings = new Sequence(); Iterator elts = objectRegistry.iterator();
	while (elts.hasNext()) { CoordinatedObject element = (CoordinatedObject) elts.next();
		if (element instanceof ClassDescriptor) strings.add(element.toString()); }
	new StringComparator("<").sort(strings); for (Iterator sorted = strings.iterator(); sorted.hasNext();) s.println(sorted.next());
	s.newLine(); System.out.print(s.toString()); }
public void showRegistry(DisplayStream s) { Pragma_neverForward(); s.println("---- Registry Contents ----");
	Sequence strings = new Sequence(); Iterator elts = objectRegistry.iterator();
	while (elts.hasNext()) { CoordinatedObject element = (CoordinatedObject) elts.next();
		// Non-persistent class descriptors are skipped. Objects whose string form fails are listed
		// as inaccessible or unregistered instead.
		if (element instanceof ClassDescriptor && !element.isPersistent());
		else try { strings.add(element.toString()); } catch (ConnectionFailureException e) {
			strings.add("<an inaccessible " + element.getClassDescriptor().getName() + "> on " + element.masterNode); }
		catch (NoSuchElementException e) {
			strings.add("<an unregistered " + element.getClassDescriptor().getName() + "> on " + element.masterNode); }}
	new StringComparator("<").sort(strings); for (Iterator sorted = strings.iterator(); sorted.hasNext();) s.println(sorted.next()); s.newLine(); }
public void showRemoteNodes(DisplayStream s) { Pragma_neverForward(); s.println("---- Nodes ----");
Iterator nodes = objectRegistry.nodes(); while (nodes.hasNext()) {
((Node) nodes.next()).showNodeStatus(s, this); } s.newLine(); }
public void showString(String s) { if (testShell != null) System.out.println(s); }
public void showSystemModel(DisplayStream s) { Pragma_neverForward(); s.println("---- System Model ----");
    Domain domain = getRootDomain(); if (domain != null) { s.println(domain); s.enter();
for (Iterator i = domain.getSubelements().iterator(); i.hasNext();) { HostSystem h = (HostSystem) i.next(); s.println(h); s.enter();
for (Iterator n = h.getSubelements().iterator(); n.hasNext();) s.println(n.next()); s.leave(); } s.leave(); }
else s.println("domain is null!!"); s.newLine(); }
/**
 * Transport tracing is suppressed while the reports run and then restored. A sibling that fails is
 * reported as disconnected, and the loop continues.
 */
public void showWorldStatus() { Pragma_neverForward();
TraceSwitch transportTracing = TransportManager.getTraceSwitch(); boolean transportWasTracing = transportTracing.tracingIsEnabled;
transportTracing.tracingIsEnabled = false; showLocalStatus(this);
Iterator remotes = getSystemSiblings().iterator(); while (remotes.hasNext()) { Node remote = (Node) remotes.next();
	try { remote.showLocalStatus(this); } catch(ConnectionFailureException e) { System.out.println(remote + " is DISCONNECTED or inaccessible"); }}
transportTracing.tracingIsEnabled = transportWasTracing; }
/**
 * The synchronized check makes a second call return, and it preserves REINCARNATING so the rebuild
 * branch runs.
 */
public void shutdown() { synchronized (this) { if (status.equals(SHUTTING_DOWN)) return; if (!status.equals(REINCARNATING)) status = SHUTTING_DOWN; }
// The clone inherits the name, spec file, thread group and test shell and starts with status
// REINCARNATED. The current thread is then stopped, so the orderly shutdown below does not run for
// a rebuild.
if (status.equals(REINCARNATING)) { System.out.println(this + " is rebuilding its database"); TraceControllerSpec.flushSpecsCache();
	Node clone = (Node) CoordinatedObject.newRaw(Node.class);
	clone.name = name; clone.specFileName = specFileName; clone.threadGroup = threadGroup; clone.status = REINCARNATED;
	CoordinatorThread t = new CoordinatorThread(threadGroup, clone, clone.toString()); t.setNode(clone);
	if (testShell != null) { clone.testShell = testShell; testShell.flushMenus(); clone.initializeMenus(); }
	t.start(); Thread.currentThread().stop(); }
// forces an exit if the orderly shutdown below does not finish in time
new Thread() { public void run() { setPriority(Thread.MAX_PRIORITY);
	// After SHUTDOWN_TIMEOUT seconds (5 by default) the watchdog calls exit(-1), which ends the
	// process only if no local node remains.
	try { Thread.sleep(SHUTDOWN_TIMEOUT*1000); } catch (InterruptedException e) {} Node.this.exit(-1); }}.start();
System.out.println(this + " is shutting down");
if (homeBaseConnection != null) { synchronized (homeBaseConnection) {
// Teardown order is plugins, tasks, UI client, transport and database, and only then is the node
// removed from the local set. The last local node exits the JVM, either directly or when its shell
// closes.
Iterator plugins = pluginIterator(); while (plugins.hasNext()) ((Plugin) plugins.next()).shutdown();
taskManager.shutdown(); if (uiClient == this) uiClient = null;
if (transportManager != null) transportManager.shutdown(); homeBaseConnection.disconnect();
locallyHostedNodes.remove(this);
	if (testShell == null) { if (locallyHostedNodes.isEmpty()) exit(0); }
	else testShell.close(locallyHostedNodes.isEmpty()); }}
else exit(0); }
public void unbindFromCurrentThread() { Pragma_neverForward(); threadToNodeMap.remove(Thread.currentThread()); }
/**
 * Flow runs only to online siblings; any other destination is disconnected. A self-loop is
 * rejected.
 */
public void updateFlowTo(Node destination) { Pragma_neverForward();
	if (destination == this) throw new CoordinatorRuntimeException
		("attempting to connect flow self-loop to " + this);
	if (destination.isOnline() && destination.isSystemSibling(this)) connectFlowTo(destination);
	else disconnectFlowTo(destination); }
public void viewLog() { Pragma_neverForward(); FileViewer.view(spec.getLogFileName()); }
public void waitUntilConnected() { Pragma_neverForward();
	System.out.println(Thread.currentThread() + " waiting for connection");
	// Blocks on the transport connection, allocating it first if needed.
	getTransportConnection().waitUntilConnected();
	System.out.println(Thread.currentThread() + " proceeding after connection"); }
public synchronized void waitUntilJoined() { Pragma_neverForward();
	// Waits on this node's monitor, so it proceeds only after some other code calls notify on this
	// node and the sibling test then passes.
	while (!isSystemSibling(local())) try { wait(); } catch (InterruptedException e) {} }
/**
 * Polls the status once per second until it is ONLINE.
 */
public void waitUntilOnline() { Pragma_neverForward(); while (!isOnline())
	try { Thread.sleep(1000); } catch (InterruptedException e) {} }
public static void warn(String warning, Exception e) { System.out.println(warning); e.printStackTrace(); }
public void writeSnapshot() { Pragma_neverForward();
String filename = spec.getSnapshotFileName();
// Writes every object from the home base connection's iterator to the spec's snapshot file and
// then opens it for viewing. Write failures only show a dialog.
try { XosFile snapshot = new XosFile(filename); snapshot.write(homeBaseConnection.iterator());
trace(traceSwitch, "wrote snapshot"); FileViewer.view(filename); }
catch (IOException e) { WarningDialog.warn(null, "Test Shell Error", "snap failed."); }}
}
