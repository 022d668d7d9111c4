package com.solvino.coordinator.systemMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.transporter.TransportConnection;
import com.solvino.coordinator.utilities.Mutex;

/**
 * Nodes in this JVM join a root started in another process, which then stops: a join that loses its peer while
 * waiting for the peer's superstructure lock leaves its own lock free, and a resynchronization that loses the root
 * leaves no transaction current on its thread (a short retry schedule stands in for the shipped one's minutes).
 */
public class NodeSetRootLostTest {
	static File root;

	@BeforeClass
	public static void startJoiners() throws Exception {
		TransportConnection.connectionRetrySchedule = new int[] {1, 1, 1, 1, 1, -1};
		root = Files.createTempDirectory("nodeset").toFile();
		new File(root, "data").mkdir();
		NodeSetJoinTest.spec(root, "joiner", NodeSetJoinTest.freePort(), "siblingName = \"member\"");
		NodeSetJoinTest.spec(root, "member", NodeSetJoinTest.freePort(), "");
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "joiner"});
		Node joiner = NodeSetJoinTest.node("joiner"), member = NodeSetJoinTest.node("member");
		for (int i = 0; i < 300 && !(joiner.isOnline() && member.isOnline()); i++) Thread.sleep(100);
	}

	@Test(timeout = 120000)
	public void joinPeerLostWhileLockedLeavesTheLocalLockFree() throws Exception {
		int port = NodeSetJoinTest.freePort();
		NodeSetJoinTest.spec(root, "busyRoot", port, "");
		Process process = NodeSetReconnectTest.startPeer(root, "busyRoot");
		final Node joiner = NodeSetJoinTest.node("joiner");
		joiner.bindToCurrentThread();
		final URL url = new URL("http://localhost:" + port + "/busyRoot");
		Node peer = reach(joiner, url);
		// another owner holds the peer's superstructure, so the join waits for it
		peer.getConfigurationManager().lockSuperstructure(peer, true);
		// the joiner's own superstructure mutex, taken shared and given back at once
		Mutex lock = joiner.getConfigurationManager().lockSuperstructure(joiner, false);
		lock.unlock(joiner);
		final Throwable[] failure = new Throwable[1];
		Thread join = new Thread() {
			public void run() {
				joiner.bindToCurrentThread();
				try {
					joiner.getConfigurationManager().joinManagementSetContaining(url, true);
				} catch (Throwable t) {
					failure[0] = t;
				}
			}
		};
		join.start();
		for (int i = 0; i < 100 && lock.getOwner() == null; i++) Thread.sleep(100);
		assertEquals(joiner.getConfigurationManager(), lock.getOwner());
		process.destroy();
		process.waitFor();
		join.join(60000);
		assertTrue(String.valueOf(failure[0]), failure[0] instanceof ConnectionFailureException);
		assertNull(lock.getOwner());
		assertEquals(0, lock.getCount());
	}

	@Test(timeout = 120000)
	public void rootLostDuringResynchronizationEndsItsTransaction() throws Exception {
		int port = NodeSetJoinTest.freePort();
		NodeSetJoinTest.spec(root, "lostRoot", port, "");
		Process process = NodeSetReconnectTest.startPeer(root, "lostRoot");
		Node member = NodeSetJoinTest.node("member");
		member.bindToCurrentThread();
		URL url = new URL("http://localhost:" + port + "/lostRoot");
		reach(member, url);
		member.getConfigurationManager().joinManagementSetContaining(url, true);
		assertTrue(member.isJoinedToDirectoryManager());
		process.destroy();
		process.waitFor();

		member.getConfigurationManager().resynchronizeSystemModel();
		assertNull(Transaction.current());
	}

	static Node reach(Node from, URL url) throws Exception {
		for (int i = 0; i < 300; i++) {
			try {
				Node n = from.lookup(url);
				if (n.getSpec().getName() != null && n.getCoordinatorRevision() != null) return n;
			} catch (ConnectionFailureException notYet) {
			}
			Thread.sleep(100);
		}
		throw new AssertionError(url + " not reached");
	}
}
