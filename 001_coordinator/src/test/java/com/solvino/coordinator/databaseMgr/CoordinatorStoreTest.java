/*
 * Runs two nodes one after the other against one store file in a temporary folder. The first node
 * opens the file as a new home base, marks a database, its source, a named probe object and itself
 * as stored through the connection, then commits and disconnects. The second node opens the same
 * file and checks that the database's name and url come back, and that the probe comes back bound
 * to the second node and its connection. Each node's work runs on a CoordinatorThread bound to
 * that node, and probeId carries the probe's id from the first run to the second.
 */
package com.solvino.coordinator.databaseMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreConnection;
import com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreSource;
import com.solvino.coordinator.registryMgr.LocalRegistry;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ClassManager;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.taskMgr.CoordinatorThread;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A node's home base (the cs file store): objects stored by one node are read back by the next
 * node that opens the same file, the way Node.run opens it.
 */
public class CoordinatorStoreTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Path of the store file, set by the test before either node runs and read by openHomeBase.
	 */
	private String csd;
	/**
	 * Written inside the first node's thread and read inside the second's; inNode joins each
	 * thread before returning, so the value is visible.
	 */
	private int probeId;

	/** Sets a node up as Node.run does before it opens its home base, then opens it. */
	private CoordinatorStoreConnection openHomeBase(Node node, Database[] opened) throws Exception {
		node.init();
		node.objectRegistry = new LocalRegistry();
		node.objectRegistry.add(node);
		node.spec = (NodeSpec) CoordinatedObject.newInstance(NodeSpec.class);
		node.spec.name = "n";
		CoordinatorStoreSource source = (CoordinatorStoreSource) CoordinatedObject.newRaw(CoordinatorStoreSource.class);
		source.url = csd;
		Database homeBase = (Database) CoordinatedObject.newRaw(Database.class);
		homeBase.source = source;
		homeBase.name = "home base";
		CoordinatorStoreConnection connection = (CoordinatorStoreConnection) homeBase.createConnection();
		// connect hands back the Database it finds in the file, which goes out through opened[0]
		// because the method already returns the connection; its status is IS_NEW on a fresh file
		// and RESTORE_SKIPPED on a reopened one, as the test asserts.
		opened[0] = connection.connect(homeBase, node);
		return connection;
	}

	/** What an ObjectStoredEvent does to a stored master. */
	private static void stored(CoordinatedObject object, Node node, DatabaseConnection connection) {
		object.setIsPersistent(true);
		object.storage = connection;
		// Registers only when not registered, so an object the node already knows, such as the
		// node itself, is not registered twice.
		if (!object.isRegistered()) node.locallyRegister(object);
	}

	/**
	 * Runs body on a CoordinatorThread bound to node and waits for it; any Throwable is caught
	 * into failure and rethrown here, so a failed assertion inside the thread fails the test
	 * instead of ending only that thread.
	 */
	private void inNode(final Node node, final Runnable body) throws Throwable {
		final Throwable[] failure = new Throwable[1];
		CoordinatorThread t = new CoordinatorThread(new Runnable() {
			public void run() {
				try { body.run(); } catch (Throwable e) { failure[0] = e; }
			}
		}, "test node");
		t.setNode(node);
		t.start();
		t.join();
		if (failure[0] != null) throw failure[0];
	}

	@Test
	public void objectsStoredByOneNodeAreReadBackByTheNext() throws Throwable {
		// Both property spellings point at the temporary folder.
		System.setProperty("installRoot", folder.getRoot().getPath());
		System.setProperty("install.root", folder.getRoot().getPath());
		new File(folder.getRoot(), "data").mkdir();
		csd = new File(folder.getRoot(), "data/n.csd").getPath();
		// as Launcher does before it launches a node
		new ClassManager();
		ClassDescriptor.setOptimizationMode("use statically-augmented classes");
		ClassDescriptor.initTypeRegistry();

		final Node first = (Node) CoordinatedObject.newRaw(Node.class);
		inNode(first, new Runnable() { public void run() {
			try {
				Database[] db = new Database[1];
				CoordinatorStoreConnection connection = openHomeBase(first, db);
				assertEquals(Database.IS_NEW, db[0].status);
				// The new database gets init, its master node and an initialized source before
				// anything is marked stored.
				db[0].init();
				db[0].masterNode = first;
				db[0].source.init();
				NamedObject probe = (NamedObject) CoordinatedObject.newInstance(NamedObject.class);
				probe.name = "probe";
				// All four objects share the one connection, so the single commit below writes
				// them together.
				stored(db[0], first, connection);
				stored(db[0].source, first, connection);
				stored(probe, first, connection);
				stored(first, first, connection);
				probeId = probe.localId;
				connection.commit(null);
				connection.disconnect();
			} catch (Exception e) { throw new RuntimeException(e); }
		}});

		final Node second = (Node) CoordinatedObject.newRaw(Node.class);
		inNode(second, new Runnable() { public void run() {
			try {
				Database[] db = new Database[1];
				CoordinatorStoreConnection connection = openHomeBase(second, db);
				assertEquals(Database.RESTORE_SKIPPED, db[0].status);
				assertEquals("home base", db[0].name);
				assertEquals(csd, db[0].source.url);
				// The probe is looked up by the first node's id in the second node's registry,
				// which proves the id survives the reopen.
				NamedObject probe = (NamedObject) second.objectRegistry.at(probeId);
				assertEquals("probe", probe.name);
				assertSame(connection, probe.storage);
				assertSame(second, probe.masterNode);
				connection.disconnect();
			} catch (Exception e) { throw new RuntimeException(e); }
		}});
	}
}
