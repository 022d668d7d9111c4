/*
 * Writes a one-plugin node spec into a fresh install root, launches that node in this JVM and,
 * once it is online, scans every object of its home-base connection for User instances. The user
 * names are concatenated, so the assertion also fails if fred is still there beside george or if a
 * second user exists. The waits poll every 100 ms, up to 300 times.
 */
package com.solvino.coordinator.testHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.User;

/**
 * OptimisticTransactionTests stores fred inside the node's startup transaction, then renames him to george in an
 * optimistic transaction of its own: the node comes online and the stored user is george.
 */
public class OptimisticTransactionTestsTest {

	@Test
	public void userStoredInStartupIsRenamedByAnOptimisticTransaction() throws Exception {
		File root = Files.createTempDirectory("ot").toFile();
		new File(root, "data").mkdir();
		// The spec declares short aliases for the classes it uses, then node ot with the OT plugin
		// type configured, then one enabled OT plugin whose superelement is ot.
		Files.write(new File(root, "data/ot.xos").toPath(), ("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "PluginType: (Class com.solvino.coordinator.systemMgr.PluginType)\nSequence: (Class com.solvino.coordinator.utilities.Sequence)\n"
				+ "URL: (Class java.net.URL)\nOT: (Class com.solvino.coordinator.testHarness.OptimisticTransactionTests)\n"
				+ "ot: (NodeSpec 0\n  url = (URL \"http://localhost:0/ot\")\n  configuredPluginTypes = (Sequence otType)\n"
				+ "  optimization = \"use statically-augmented classes\")\n"
				+ "otType: (PluginType 0 pluginClass = OT)\n"
				+ "otTests: (OT 0 enabled = true type = otType superelement = ot)\n").getBytes());
		// Set before Launcher.main so that it is already in place when the node starts.
		System.setProperty("debugFlag", "true");
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "ot"});
		for (int i = 0; i < 300 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 300 && !node.isOnline(); i++) Thread.sleep(100);
		assertTrue(node.isOnline());
		node.bindToCurrentThread();

		String names = "";
		for (Iterator i = node.getHomeBaseConnection().iterator(); i.hasNext();) {
			Object o = i.next();
			// Objects of other types in the connection are skipped.
			if (o instanceof User) names += ((User) o).getName();
		}
		assertEquals("george", names);
	}
}
