/*
 * Runs "root" in a child JVM; its spec names "peer" as siblingName, and peer's spec joins root.
 * The test polls peer's log for the completed join, then kills the child process. It then starts
 * root again in this JVM from the same install root and checks that peer's first system sibling is
 * a remote proxy with root's guid that answers with root's spec name.
 */
package com.solvino.coordinator.systemMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.solvino.coordinator.Launcher;

/**
 * A joined pair started again from its stores: the nodes each one stored of the other come back as proxies that
 * reach their master over TCP.
 */
public class NodeSetRestartTest {

	@Test
	public void restartedPeerCallsStoredRootThroughItsProxy() throws Exception {
		File root = Files.createTempDirectory("nodeset").toFile();
		new File(root, "data").mkdir();
		int rootPort = NodeSetJoinTest.freePort(), peerPort = NodeSetJoinTest.freePort();
		NodeSetJoinTest.spec(root, "root", rootPort, "siblingName = \"peer\"");
		NodeSetJoinTest.spec(root, "peer", peerPort, "joinPeerUrl = (URL \"http://localhost:" + rootPort + "/root\")");

		Process first = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), Launcher.class.getName(),
				"-installRoot", root.getPath(), "-name", "root").redirectErrorStream(true)
				.redirectOutput(new File(root, "first.out")).start();
		File peerLog = new File(root, "data/peer.log");
		// Polls up to 30 s until peer's log records the completed join.
		for (int i = 0; i < 300 && !(peerLog.exists() && new String(Files.readAllBytes(peerLog.toPath())).contains("join transaction completed")); i++) Thread.sleep(100);
		Thread.sleep(1000);
		first.destroy();
		first.waitFor();

		// Uses the same install root, so this start reads the stores written by the killed
		// process.
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "root"});
		Node rootNode = NodeSetJoinTest.node("root"), peer = NodeSetJoinTest.node("peer");
		for (int i = 0; i < 300 && !(peer.isOnline() && rootNode.isOnline()); i++) Thread.sleep(100);
		peer.bindToCurrentThread();
		Node rootProxy = (Node) peer.getSystemSiblings().at(0);
		assertTrue(rootProxy.isRemoteProxy());
		assertEquals(rootNode.guid, rootProxy.guid);
		// getSpec on a proxy is a remote call, so getting root's name back shows that the proxy
		// reaches its master.
		assertEquals("root", rootProxy.getSpec().getName());
	}
}
