package com.solvino.coordinator.systemMgr;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.transporter.TransportConnection;

/**
 * A peer joined to root from another process stops, starts again once root's connection to it has reached the
 * schedule's indefinite retries, and stops again: root's next call to it fails as a connection failure, as the
 * first did (a short retry schedule stands in for the shipped one's minutes).
 */
public class NodeSetReconnectTest {

	@Test(timeout = 120000)
	public void peerStoppedAgainAfterReconnectIsAConnectionFailure() throws Exception {
		TransportConnection.connectionRetrySchedule = new int[] {1, 1, 1, 1, 1, -1};
		File root = Files.createTempDirectory("nodeset").toFile();
		new File(root, "data").mkdir();
		int rootPort = NodeSetJoinTest.freePort(), peerPort = NodeSetJoinTest.freePort();
		NodeSetJoinTest.spec(root, "root", rootPort, "");
		NodeSetJoinTest.spec(root, "peer", peerPort, "joinPeerUrl = (URL \"http://localhost:" + rootPort + "/root\")");
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "root"});
		Node rootNode = NodeSetJoinTest.node("root");
		Process peer = startPeer(root, "peer");
		for (int i = 0; i < 300 && rootNode.eventDistributor.size() != 1; i++) Thread.sleep(100);
		rootNode.bindToCurrentThread();
		Node peerProxy = (Node) rootNode.eventDistributor.iterator().next();
		assertTrue(reaches(peerProxy));

		peer.destroy();
		peer.waitFor();
		assertConnectionFails(peerProxy);
		Thread.sleep(4000);
		peer = startPeer(root, "peer");
		for (int i = 0; i < 300 && !reaches(peerProxy); i++) Thread.sleep(100);
		assertTrue(reaches(peerProxy));
		Thread.sleep(3000);
		peer.destroy();
		peer.waitFor();
		Thread.sleep(1000);
		assertConnectionFails(peerProxy);
	}

	static Process startPeer(File root, String name) throws Exception {
		return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), Launcher.class.getName(),
				"-installRoot", root.getPath(), "-name", name).redirectErrorStream(true)
				.redirectOutput(new File(root, name + ".out")).start();
	}

	static boolean reaches(Node proxy) {
		try {
			return "peer".equals(proxy.getSpec().getName());
		} catch (ConnectionFailureException e) {
			return false;
		}
	}

	static void assertConnectionFails(Node proxy) {
		try {
			proxy.getSpec();
			fail("peer reached");
		} catch (ConnectionFailureException expected) {
		}
	}
}
