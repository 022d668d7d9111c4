/*
 * Starts a node in this JVM from a temporary install root whose "cfg" spec enables a
 * GalaxyConfiguratorPlugin, waits until it is hosted and online, and checks that the configurator
 * window is showing. It then has the configurator read a second spec file and polls until the
 * configurator's tree model holds a node for the loaded NodeSpec. Finally it commits a change to
 * that spec and checks that the .xos file was rewritten with the new field and still holds the
 * url. Each wait is a poll of 100 ms steps, capped at 300 or 100 tries.
 */
package com.solvino.coordinator.supportTools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.transactionMgr.Transaction;

/**
 * A node with the configurator plugin opens the configurator; a spec file it reads shows in its tree, and an edit
 * of that spec is written back to the spec's .xos file.
 */
public class GalaxyConfiguratorTest {

	@Test
	public void readSpecShowsInTreeAndEditIsWrittenBack() throws Exception {
		File root = Files.createTempDirectory("configurator").toFile();
		new File(root, "data").mkdir();
		// Both spec files start with these class aliases, and their entries name types only
		// through them.
		String head = "NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\nURL: (Class java.net.URL)\n"
				+ "PluginType: (Class com.solvino.coordinator.systemMgr.PluginType)\n"
				+ "GalaxyConfiguratorPlugin: (Class com.solvino.coordinator.supportTools.GalaxyConfiguratorPlugin)\n";
		Files.write(new File(root, "data/cfg.xos").toPath(), (head + "cfg: (NodeSpec 0\n  url = (URL \"http://localhost:0/cfg\")\n"
				+ "  optimization = \"use statically-augmented classes\")\n"
				+ "gcType: (PluginType 0 pluginClass = GalaxyConfiguratorPlugin)\n"
				+ "gc: (GalaxyConfiguratorPlugin 0 enabled = true type = gcType superelement = cfg)\n").getBytes());
		// This spec is not loaded at start-up, because only "cfg" is named in the launch
		// arguments.
		File spec = new File(root, "data/n2.xos");
		Files.write(spec.toPath(), (head + "n2: (NodeSpec 0\n  url = (URL \"http://localhost:2593/n2\")\n"
				+ "  optimization = \"use statically-augmented classes\")\n").getBytes());

		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "cfg"});
		// Launcher.main can return before the node is hosted, so this polls for up to 300 × 100 ms
		// = 30 s.
		for (int i = 0; i < 300 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 300 && !node.isOnline(); i++) Thread.sleep(100);
		// Binding comes before the plugin lookup, NodeSpec.lookup and the transaction below, all
		// of which run on this test thread.
		node.bindToCurrentThread();
		GalaxyConfigurator configurator = ((GalaxyConfiguratorPlugin) node.getConfigurationManager()
				.getPluginOfClass(GalaxyConfiguratorPlugin.class)).configurator;
		assertTrue(configurator.isShowing());

		configurator.readSpec(spec, true);
		NodeSpec n2 = NodeSpec.lookup("n2");
		// The tree gains its entry after readSpec returns, so this waits up to 10 s before
		// asserting.
		for (int i = 0; i < 100 && configurator.treeModel.getNodeFor(n2) == null; i++) Thread.sleep(100);
		assertNotNull(configurator.treeModel.getNodeFor(n2));

		Transaction t = Transaction.start();
		n2.setDatabaseFlushedOnStart(true);
		t.commit();
		// The file is read right after commit with no wait, so the test requires the write-back to
		// be finished by the time commit returns.
		String written = new String(Files.readAllBytes(spec.toPath()));
		assertTrue(written, written.contains("databaseFlushedOnStart = true"));
		// The rewritten form has no space between URL and the quoted string, unlike the input, so
		// this matches only a file the configurator wrote.
		assertTrue(written, written.contains("url = (URL\"http://localhost:2593/n2\")"));
	}
}
