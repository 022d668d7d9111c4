package com.solvino.coordinator.systemMgr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.Test;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.Launcher;

/**
 * Three nodes in one JVM: "peer" joins "root"'s set synchronously, as the console's join does, and "other" runs a
 * coordinator of another release. A synchronous join of peer to other's set is refused for the revision; peer's
 * next resynchronization with its root still does its work and forgets the node it was refused by, which is not
 * in root's system model.
 */
public class NodeSetJoinRefusedTest {

	@Test(timeout = 120000)
	public void resynchronizationAfterARefusedJoinDoesItsWork() throws Exception {
		File root = Files.createTempDirectory("nodeset").toFile();
		new File(root, "data").mkdir();
		int rootPort = NodeSetJoinTest.freePort(), peerPort = NodeSetJoinTest.freePort(), otherPort = NodeSetJoinTest.freePort();
		NodeSetJoinTest.spec(root, "root", rootPort, "siblingName = \"peer\"");
		NodeSetJoinTest.spec(root, "peer", peerPort, "siblingName = \"other\"");
		NodeSetJoinTest.spec(root, "other", otherPort, "");
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "root"});
		Node rootNode = NodeSetJoinTest.node("root"), peer = NodeSetJoinTest.node("peer"), other = NodeSetJoinTest.node("other");
		for (int i = 0; i < 300 && !(other.isOnline() && peer.isOnline() && rootNode.isOnline()); i++) Thread.sleep(100);
		other.bindToCurrentThread();
		other.getPluginOfClass(CoordinatorBase.class).type.setRevision("2", "0", "0", "0");

		peer.bindToCurrentThread();
		ConfigurationManager manager = peer.getConfigurationManager();
		manager.joinManagementSetContaining(new URL("http://localhost:" + rootPort + "/root"), true);
		assertTrue(peer.isJoinedToDirectoryManager());
		try {
			manager.joinManagementSetContaining(new URL("http://localhost:" + otherPort + "/other"), true);
			fail("joined a set of another release");
		} catch (RevisionMismatchException expected) {
		}
		assertTrue(peer.isJoinedToDirectoryManager());
		assertTrue(holdsProxyOf(peer, "other"));

		manager.resynchronizeSystemModel();
		assertFalse(holdsProxyOf(peer, "other"));
		assertTrue(peer.isJoinedToDirectoryManager());
	}

	static boolean holdsProxyOf(Node node, String name) {
		for (Iterator i = node.getObjectRegistry().iterator(); i.hasNext();) {
			CoordinatedObject obj = (CoordinatedObject) i.next();
			if (obj instanceof Node && obj.isRemoteProxy() && name.equals(((Node) obj).name)) return true;
		}
		return false;
	}
}
