package com.solvino.coordinator.systemMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.transactionMgr.Transaction;

/**
 * Two nodes in one JVM: "root" names "peer" as its siblingName, and peer's spec has a joinPeerUrl pointing at
 * root. Peer must join root's set, see root as its sibling, get root's own value through root's proxy over TCP,
 * and see a field update made on root's master copy of the root domain in its own copy.
 */
public class NodeSetJoinTest {

	@Test
	public void peerJoinsRootAndCallsItThroughProxies() throws Exception {
		File root = Files.createTempDirectory("nodeset").toFile();
		new File(root, "data").mkdir();
		int rootPort = freePort(), peerPort = freePort();
		spec(root, "root", rootPort, "siblingName = \"peer\"");
		spec(root, "peer", peerPort, "joinPeerUrl = (URL \"http://localhost:" + rootPort + "/root\")");

		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "root"});
		Node rootNode = node("root"), peer = node("peer");
		// joined: peer holds a copy of root's domain, and root sends its events to peer
		for (int i = 0; i < 300 && !(peer.isOnline() && peer.getRootDomain().isReplica() && rootNode.eventDistributor.size() == 1); i++) Thread.sleep(100);

		peer.bindToCurrentThread();
		assertTrue(peer.isJoinedToDirectoryManager());
		Node rootProxy = (Node) peer.getSystemSiblings().at(0);
		assertTrue(rootProxy.isRemoteProxy());
		assertEquals(rootNode.guid, rootProxy.guid);
		assertEquals("root", rootProxy.getSpec().getName());

		rootNode.bindToCurrentThread();
		Transaction t = Transaction.start();
		rootNode.getRootDomain().setName("renamed domain");
		t.commit();
		peer.bindToCurrentThread();
		Domain peerCopy = peer.getRootDomain();
		for (int i = 0; i < 100 && !"renamed domain".equals(peerCopy.name); i++) Thread.sleep(100);
		assertEquals("renamed domain", peerCopy.name);
	}

	static Node node(String name) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			for (int j = 0; j < Node.locallyHostedNodes.size(); j++) {
				Node n = (Node) Node.locallyHostedNodes.at(j);
				if (name.equals(n.name)) return n;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("node " + name + " not started");
	}

	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
	}

	static void spec(File root, String name, int port, String extra) throws Exception {
		Files.write(new File(root, "data/" + name + ".xos").toPath(), ("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "URL: (Class java.net.URL)\n" + name + ": (NodeSpec 0\n  name = \"" + name + "\"\n"
				+ "  url = (URL \"http://localhost:" + port + "/" + name + "\")\n  " + extra + "\n"
				+ "  optimization = \"use statically-augmented classes\")\n").getBytes());
	}
}
