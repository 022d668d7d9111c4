package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.ICompoundEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.supportTools.TestShellBoundsManager;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;
import com.solvino.coordinator.xos.XosFile;
import com.solvino.coordinator.xos.XosReader;

import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.Iterator;

/** This is a TifPlatform for executing tests.
 *  A TifPlatform creates, launches, stops and shuts down the execution
 *  nodes on which tests are performed, so it is best thought of as a
 *  control panel for the test nodes.<p>
 *  
 *  The test repository is backed up to an XOS snapshot file whenever a
 *  transaction completes, and it is restored from that file (or filled
 *  with sample contents) when the platform is prepared.  A repository
 *  browser is opened when the platform is enabled.
 */

public class TifPlatform 
    extends
          Plugin
{

/* ******************************************************************************
 *  Data members:
 * ****************************************************************************** */

    protected static TraceSwitch          traceSwitch = new TraceSwitch();

/**
 *  The execution nodes created by this platform.
 */

    protected transient Sequence          nodes                  
        = new Sequence();

/**
 *  The set of nodes referenced in the current generation.
 */

    protected transient Sequence          referencedNodes;

/**
 *  A mapping of specifications onto activation sets.
 */

    protected transient Hashtable         placeToNodeMap;

/**  The port number for the next execution node.
 */

    protected transient short             nextPort;

/**
 *  A bounds manager for the test nodes.
 */

    protected transient TestShellBoundsManager boundsGenerator;

/**
 *  A UI connection manager owned by this test harness.  It is used to
 *  present test support tools.
 */

    protected transient TifUiManager      manager;

/**
 *  An event channel
 */

    protected transient EventChannel      eventSource;

/**
 *  An XOS file in which to store a snapshot of the repository
 */

    protected transient XosFile           snapshot;

/**
 *  A filter for use in retrieving items to be written to the file.
 */

    protected transient Filter            repositoryFilter;

// Class references

    static Class testElementClass = classForName("com.solvino.coordinator.tif.TestElement");
    /**
     * These are resolved once, when the class loads. Every name must match an existing class.
     */
    static Class unitTest0Class = classForName("com.solvino.coordinator.tif.UnitTest0");
    static Class simpleUnitTestClass = classForName("com.solvino.coordinator.tif.SimpleUnitTest");
    static Class testWorldClass = classForName("com.solvino.coordinator.tif.TestWorld");
    static Class testHostClass = classForName("com.solvino.coordinator.tif.TestHost");
    static Class testNodeClass = classForName("com.solvino.coordinator.tif.TestNode");
    static Class compoundUnitTestClass = classForName("com.solvino.coordinator.tif.CompoundUnitTest");
    static Class testEnsembleClass = classForName("com.solvino.coordinator.tif.TestEnsemble");
    static Class testSuiteClass = classForName("com.solvino.coordinator.tif.TestSuite");
    static Class testGangClass = classForName("com.solvino.coordinator.tif.TestGang");
    static Class executionNodeClass = classForName("com.solvino.coordinator.tif.ExecutionNode");


/* ******************************************************************************
 *
 * ****************************************************************************** */

/** Loads a class by name, reporting a missing class as a
 *  NoClassDefFoundError.
 */

    static Class classForName (String className) {
        try {
            return Class.forName(className);
        } // try
        catch (ClassNotFoundException ex) {
            // An unchecked Error lets the static class references below call this during class
            // initialization. A missing class therefore fails TifPlatform's initialization.
            throw new NoClassDefFoundError(ex.getMessage());
        } // catch
    }

/**
 *  Shuts this platform down when the console goes offline.
 */

    public void consoleOffline (SystemEvent e)
    {
        shutdown();
    }

/**
 *  Utility function to create an instance of ExecutionNode
 */

    private ExecutionNode createNode (TestNode testNode, String prefix) {
        ExecutionNode node = (ExecutionNode) CoordinatedObject.newInstance(executionNodeClass);
        node.setSpec(testNode);

        if (prefix != null) {
            node.name = prefix + node.name;
        } // if

        node.setDatabaseFlushedOnStart(true);
        nodes.add(node);
        // referencedNodes and placeToNodeMap have no initial value, so reset() must have run
        // before any instantiate call.
        referencedNodes.add(node);
        masterNode.locallyRegister(node);

        return node;
    }

/**
 *  Listens for the console going offline and, if enabled, sets up the
 *  repository and opens the browser.
 */

    public void doPrepareAction ()
    {
        // eventSource must be set here, before setupRepository, because setupRepository connects
        // the snapshot monitor to it.
        eventSource = masterNode.getStandardEventSource();
        EventAdapter eventAdapter = new EventAdapter(this);
        // The second argument names the method invoked on this object, so it must stay equal to
        // consoleOffline.
        eventAdapter.listenForEvents("nodeOffline", "consoleOffline");
        eventSource.connect(eventAdapter);

        if (isEnabled()) {
            DatabaseConnection storage = masterNode.getHomeBaseConnection();
            // manager must exist before setupRepository and openBrowser, because both the sample
            // data and the browser are created through it.
            manager = new TifUiManager(storage);
            // The last argument names the method the menu item calls, so it must stay equal to
            // openBrowser.
            masterNode.testShell.addMenuItem(
                "TIF",
                "Open TIF browser",
                this,
                "openBrowser");
            masterNode.testShell.addMenuItem(
                "TIF",
                "Open test control panel",
                this,
                "openTestControlPanel");

            setupRepository();
            openBrowser() ;
        }
    }

/** Shuts down all execution nodes.
 */

    public void doShutdownAction ()
    {
Pragma_neverForward();
        shutdownNodes();
    }

/**
 *  Asks each execution node to flush its database.
 */

    public void flushDatabases ()
    {
        Iterator stream = nodes.iterator();
        
        while (stream.hasNext()) {
            ExecutionNode node = (ExecutionNode) stream.next();
            node.flushDatabase();
        } // while
    }
    public static TraceSwitch getTraceSwitch () { return traceSwitch; }

/**
 *  Initializes the repository with test clusters etc.
 */

    private void initializeRepository () {
        trace(traceSwitch, "initializing repository contents");

        // Any failure, including one from commit, is rethrown unchecked, and a transaction started
        // here is rolled back.
        Transaction transaction = null;
        try {
            // The node prepares its plugins inside a transaction: the contents join it.
            transaction = Transaction.current() == null ? Transaction.start() : null;

            TestWorld w1 = (TestWorld) manager.createInstance(testWorldClass);
            w1.setName("w1");

            TestHost storageHost = 
                (TestHost) manager.createInstance(testHostClass);
            storageHost.setName("storageHost");
            storageHost.setDescription("has FSA and SCSI controllers");

            TestNode storageManager = 
                (TestNode) manager.createInstance(testNodeClass);
            storageManager.setName("storageManager");
            storageManager.setWorld(w1);
            storageManager.setHost(storageHost);

            TestNode directoryServer = 
                (TestNode) manager.createInstance(testNodeClass);
            directoryServer.setName("directoryServer");
            directoryServer.setHost(storageHost);

            TestHost consoleHost = 
                (TestHost) manager.createInstance(testHostClass);
            consoleHost.setName("consoleHost");
            consoleHost.setDescription("laptop");

            TestNode amc = 
                (TestNode) manager.createInstance(testNodeClass);
            amc.setName("amc");
            amc.setWorld(w1);
            amc.setHost(consoleHost);

            SimpleUnitTest namedLookup = 
                (SimpleUnitTest) manager.createInstance(simpleUnitTestClass);
            namedLookup.setName("namedLookup");
            namedLookup.setDescription("test named lookup in directories");
            namedLookup.setAgentClassName("com.solvino.coordinator.testHarness.DirectoryTests");
            namedLookup.setRunSelector("testLookup");
            namedLookup.setPlace(directoryServer);

            SimpleUnitTest genEvents = 
                (SimpleUnitTest) manager.createInstance(simpleUnitTestClass);
            genEvents.setName("generate events");
            genEvents.setDescription("emit 10000 asynchronous events");
            genEvents.setAgentClassName("com.solvino.coordinator.testHarness.EventMeasurement");
            genEvents.setBeginSelector("beginGeneration");
            genEvents.setRunSelector("generate");
            genEvents.setPlace(storageManager);

            SimpleUnitTest hearEvents = 
                (SimpleUnitTest) manager.createInstance(simpleUnitTestClass);
            hearEvents.setName("hear events");
            hearEvents.setDescription("listen for events");
            hearEvents.setAgentClassName("com.solvino.coordinator.testHarness.EventMeasurement");
            hearEvents.setBeginSelector("beginListening");
            hearEvents.setRunSelector("endListening");
            hearEvents.setPlace(amc);

            CompoundUnitTest eventFlow = 
                (CompoundUnitTest) manager.createInstance(compoundUnitTestClass);
            eventFlow.setName("event flow");
            eventFlow.setDescription("measures transit of asynchronous events");
            eventFlow.getMembers().add(genEvents);

            TestEnsemble severalConsoles = 
                (TestEnsemble) manager.createInstance(testEnsembleClass);
            severalConsoles.setName("several consoles");
            // This ensemble uses amc as its template for 3 copies.
            severalConsoles.setCount(3);
            severalConsoles.setTemplate(amc);

            // Only the objects passed to store here are stored explicitly. The world, hosts, nodes
            // and genEvents are only reached through references from these objects.
            severalConsoles.store(this.storage);

            TestSuite suite1 = (TestSuite) manager.createInstance(testSuiteClass);
            suite1.setName("suite1");
            suite1.getSubactivities().add(hearEvents);
            suite1.getSubactivities().add(eventFlow);
            suite1.store(this.storage);

            TestGang gangOf2 = (TestGang) manager.createInstance(testGangClass);
            gangOf2.setName("gang of 2");
            storageManager.setGang(gangOf2);
            amc.setGang(gangOf2);
            gangOf2.store(this.storage);

            eventFlow.store(this.storage);
            hearEvents.store(this.storage);
            namedLookup.store(this.storage);
            if (transaction != null) transaction.commit();
        } // try --
        catch (Exception exception) {
            if (transaction != null) transaction.rollback();
            throw new CoordinatorRuntimeException(exception);
        } // catch --
    }

/**
 *  Describes this plugin type.
 */

    public void initializeType ()
    {
Pragma_neverForward();
        type.name = "TIF platform";
        type.description = "Controls systems under test.";
        type.addPackage("com.solvino.coordinator.tif");
        type.setRevision( 
            "#major#", 
            "#minor#", 
            "#dash#", 
            "#build#"
        );
    }

    public void instantiate (TestEnsemble ensemble, String prefix) {
        // The local sequence shadows the nodes field. A cached entry means the nodes already
        // exist, so a repeat call only marks them as referenced for the current generation.
        Sequence nodes = (Sequence) placeToNodeMap.get(ensemble);
        if (nodes == null) {
            TestSite template = ensemble.getTemplate();
            nodes = new Sequence();
            // Each copy gets the index in front of the caller's prefix. For example, count 3 with
            // prefix "a" gives "1a", "2a" and "3a", and each is put before the node's own name. A
            // count of zero or less caches an empty sequence.
            for (int i = 1; i <= ensemble.count; i++) {
                String path = Integer.toString(i) + prefix;
                if (template instanceof TestNode) {
                    ExecutionNode node = createNode((TestNode) template, path);
                    nodes.add(node);
                } // if --
                else if (template instanceof TestGang) {
                    // A gang template goes through the gang's own cache entry, so only the first
                    // pass creates its nodes. Later passes just re-reference them, and none of
                    // them are added to this ensemble's list.
                    instantiate((TestGang) template, path);
                } // if --
                else {
                    throw new CoordinatorRuntimeException("illegal template");
                }
            } // for --
            placeToNodeMap.put(ensemble, nodes);
        } // if --
        else {
            referencedNodes.addAll(nodes);
        } // else --
    }

    public void instantiate (TestGang gang, String prefix) {
        // An empty gang caches an empty sequence.
        Sequence nodes = (Sequence) placeToNodeMap.get(gang);
        if (nodes == null) {
            ExecutionNode node = null;
            Iterator memberIterator = gang.getMembers().iterator();
            nodes = new Sequence();
            while (memberIterator.hasNext()) {
                // Each node is linked to the next one as its sibling, in member order, so the last
                // node gets no sibling. A member that is not a TestNode fails the cast.
                ExecutionNode siblingNode = node;
                node = createNode((TestNode) memberIterator.next(), prefix);
                nodes.add(node);
                if (siblingNode != null) {
                    siblingNode.setSibling(node);
                } // if --
            } // while --
            placeToNodeMap.put(gang, nodes);
        } // if --
        else {
            referencedNodes.addAll(nodes);
        } // else --
    }

    public void instantiate (TestNode testNode) {
        Sequence nodes = (Sequence) placeToNodeMap.get(testNode);
        if (nodes != null) {
            referencedNodes.addAll(nodes);
        } // if --
        else {
            nodes = new Sequence(1);
            // A null prefix leaves the node's name unchanged.
            nodes.add(createNode(testNode, null));
            placeToNodeMap.put(testNode, nodes);
        } // else --
    }

/**  Starts up all execution nodes.  Returns the
 *   list of execution nodes which will be involved in this
 *   unit test.
 */

    public Sequence launchNodes () {
        // Every node this platform has ever created is launched, not only those referenced in this
        // generation. A node whose launch throws is reported and left out of the nodes handed
        // back, and the remaining nodes are still launched.
        Iterator stream = nodes.iterator();
        while (stream.hasNext()) {
            ExecutionNode node = (ExecutionNode) stream.next();
            try {
                node.launch();
            } // try --
            catch (Exception e) {
                // a node that fails to launch is reported and not handed back to run tests on
                e.printStackTrace();
                while (referencedNodes.remove(node));
            } // catch --
        } // while --

// Hand the referenced nodes back to the caller and start a fresh set.

        Sequence refNodes = referencedNodes;
        // The set is swapped before returning, so the caller owns the returned sequence and the
        // next generation starts empty.
        referencedNodes = new Sequence();
        refNodes.setReplicationDepth(1);

        return refNodes;
    }

/**
 *  Called by the test shell to initiate the popup of a browser.
 */

    public void openBrowser () {
        TestRepositoryBrowser browser = new TestRepositoryBrowser();
        manager.connectPanel(browser, testElementClass);
        browser.setLocation(70, 150);
        browser.open();
    }

/**
 *  Called by the test shell to initiate the popup of a test
 *  control panel.
 */

    public void openTestControlPanel () {
        TestControlPanel browser = new TestControlPanel();
        manager.connectPanel(browser, unitTest0Class);
        browser.setLocation(70, 150);
        browser.open();
    }

/**
 *  Forgets all nodes and node mappings.
 */

    public void reset () {
        // This replaces the node list without shutting any node down. shutdownNodes calls it only
        // after every node has been shut down and unregistered.
        nodes = new Sequence();
        nextPort = 8200;
        placeToNodeMap = new Hashtable<>(7);
        // Once the map is cleared, later instantiate calls create fresh nodes instead of reusing
        // old ones.
        referencedNodes = new Sequence();
    }

    private void setupRepository () {
        snapshot = new XosFile(masterNode.spec.getSnapshotFileName());
        repositoryFilter = new Filter(testElementClass);

        // The repository counts as present when storage holds at least one SimpleUnitTest.
        // initializeRepository always stores some, so after a first run this check passes without
        // reading the snapshot.
        boolean repositoryIsInitialized = 
            storage.select(simpleUnitTestClass).size() > 0;

        if (!repositoryIsInitialized) {
            try {
                XosReader reader = snapshot.iterator();
                trace(traceSwitch, "reading snapshot ...");
                // Only a non-empty read counts as a restore. A missing snapshot file is expected
                // on first use and is not reported.
                repositoryIsInitialized = !reader.read().isEmpty();
            } // try --
            catch (FileNotFoundException exception) {
            } // catch --
            catch (Exception exception) {
                exception.printStackTrace();
            } // catch --
            if (repositoryIsInitialized) {
                trace(traceSwitch, "repository restored from snapshot");
            } // if --
            else {
                trace(traceSwitch, "repository not restored from snapshot");
            } // else --
        } // if --

        // The monitor is connected before initializeRepository runs, so that if the commit of the
        // sample transaction delivers a TransactionEvent, a first snapshot is written from it.
        eventSource.connect(new EventMonitor());

        if (!repositoryIsInitialized) {
            initializeRepository();
        } // if --
    }

/**
 *  Sends "shutdown" to each execution node.
 */

    public void shutdownNodes ()
    {
        System.out.println(this + " shutting down all nodes under test");
        Iterator stream = nodes.iterator();
        
        while (stream.hasNext()) {
            ExecutionNode n = (ExecutionNode) stream.next();
            // Each node is unregistered right after it is shut down, so nothing remains registered
            // under the master node before reset drops the list.
            n.shutdown();
            n.unregisterNow();
        } // while

        reset();
    }

/**
 *  Stops each execution node.
 */

    public void stopNodes ()
    {
        System.out.println(this + " stopping all nodes under test");
        Iterator stream = nodes.iterator();
        
        while (stream.hasNext()) {
            ExecutionNode n = (ExecutionNode) stream.next();
            // Unlike shutdownNodes, this keeps the nodes registered and mapped.
            n.stop();
        } // while
    }

    private void writeSnapshot () {
        try {
            // Every storage item that passes the TestElement filter is rewritten on each call.
            // Failures are only printed, so the event listener that calls this never throws.
            this.snapshot.write(this.storage.iterator(repositoryFilter));
            trace(traceSwitch, "wrote snapshot");
        } // try --
        catch (Exception exception) {
            exception.printStackTrace();
        } // catch --
    }

    class EventMonitor 
        implements
            ICompoundEventListener {
    
        public void acceptCompoundEvent (CompoundEvent e) {  
            // Only transaction events trigger a snapshot, and each one writes the whole filtered
            // set again.
            if (e instanceof TransactionEvent) {
                writeSnapshot();
            } // if --
        }

        /**
         * Plain system events are ignored.
         */
        public void acceptEvent (SystemEvent e) { }
    }

}
