package com.solvino.coordinator.systemMgr;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.solvino.coordinator.Launcher;

/**
 * "Show local node's registered types" (the test shell's Tools item) on a node started alone: the first node of a
 * process keeps its objects in the registry of the class descriptors, so the list in its log names them.
 */
public class RegisteredTypesTest {

	@Test
	public void firstNodeListsTheClassDescriptors() throws Exception {
		File root = Files.createTempDirectory("types").toFile();
		new File(root, "data").mkdir();
		NodeSetJoinTest.spec(root, "types", 0, "");
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "types"});
		Node node = NodeSetJoinTest.node("types");
		for (int i = 0; i < 300 && !node.isOnline(); i++) Thread.sleep(100);
		node.bindToCurrentThread();
		node.showRegisteredTypes();
		String log = new String(Files.readAllBytes(new File(root, "data/types.log").toPath()));
		assertTrue(log, log.contains("ClassDescriptor(NodeSpec,"));
	}
}
