/*
 * Launches node "aq" from a spec written into a temporary install root. It then makes a
 * DirectoryServer proxy tied to a Node marked deleted and asks a NavigationMap for the server's
 * "contents". The test passes only if ConnectionFailureException is thrown, not if an empty list
 * of elements comes back.
 */
package com.solvino.coordinator.queryMgr;

import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.DirectoryServer;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.uif.NavigationMap;

/** A navigation map's querier traverses an attribute of an object whose node cannot be reached. */
public class AttributeQuerierTest {

	@Test
	public void unreachableAttributeIsReportedNotEmpty() throws Exception {
		File root = Files.createTempDirectory("querier").toFile();
		new File(root, "data").mkdir();
		Files.write(new File(root, "data/aq.xos").toPath(), ("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "URL: (Class java.net.URL)\n"
				+ "aq: (NodeSpec 0\n  url = (URL \"http://localhost:0/aq\")\n"
				+ "  optimization = \"use statically-augmented classes\")\n").getBytes());
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "aq"});
		// Polls every 100 ms, up to 300 times per wait, for a hosted node and then for it to be
		// online.
		for (int i = 0; i < 300 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 300 && !node.isOnline(); i++) Thread.sleep(100);
		node.bindToCurrentThread();

		Node gone = (Node) CoordinatedObject.newRaw(Node.class);
		gone.setDeleted(true);
		DirectoryServer server = (DirectoryServer) CoordinatedObject.newRaw(DirectoryServer.class);
		server.beProxyFor(gone, 1, true, node);
		NavigationMap map = new NavigationMap();
		// The querier follows DirectoryServer's contents attribute, with a filter that admits any
		// Object.
		map.registerQuerier(DirectoryServer.class, "contents", new Filter(Object.class));
		try {
			map.elementsFor(server);
			// Reached only if elementsFor returns normally, which is the failure case.
			fail("contents of an unreachable server came back as no elements");
		} catch (ConnectionFailureException expected) {
		}
	}
}
