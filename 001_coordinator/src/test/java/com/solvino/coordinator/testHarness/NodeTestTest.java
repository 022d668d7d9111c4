package com.solvino.coordinator.testHarness;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;

/**
 * NodeTest's "Launch sibling" writes the spec of node client (its items marked persistent, joining this node) and
 * starts it in this process: client reads that spec, comes online and joins this node's set, as the shell's
 * "Show all nodes' status" then shows.
 */
public class NodeTestTest {

	@Test
	public void launchedSiblingJoinsTheSet() throws Exception {
		File root = Files.createTempDirectory("nodetest").toFile();
		new File(root, "data").mkdir();
		String spec = new String(Files.readAllBytes(new File("data/tasks.xos").toPath())).replace("TaskTests", "NodeTest").replace("tasks", "nodetest");
		Files.write(new File(root, "data/nodetest.xos").toPath(), spec.getBytes());
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "nodetest"});
		for (int i = 0; i < 300 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 300 && !node.isOnline(); i++) Thread.sleep(100);
		node.bindToCurrentThread();

		TaskTestsTest.choose(node.getTestShell().getMenu("Node Test"), "Launch sibling");
		File clientLog = new File(root, "data/client.log");
		for (int i = 0; i < 300 && !(clientLog.exists() && new String(Files.readAllBytes(clientLog.toPath())).contains("join transaction completed")); i++) Thread.sleep(100);
		TaskTestsTest.choose(node.getTestShell().getMenu("Tools"), "Show all nodes' status");
		File log = new File(root, "data/nodetest.log");
		String joined = "(?s).*/client: online, [^\n]*root=[^\n]*/nodetest.*", text = "";
		for (int i = 0; i < 100 && !(text = new String(Files.readAllBytes(log.toPath()))).matches(joined); i++) Thread.sleep(100);
		assertTrue(text, text.matches(joined));
	}
}
