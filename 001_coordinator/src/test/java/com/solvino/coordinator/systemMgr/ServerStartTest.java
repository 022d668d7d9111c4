/*
 * Starts a server node twice from one temporary install root and checks what the second start
 * finds. The first start runs Launcher in a child JVM that has this JVM's class path and native
 * library path. The test polls the event log for "is online", kills that process and checks that
 * the .csd file it left is not empty. The second start runs in this process: the test waits on
 * Node.locallyHostedNodes and isOnline, binds the node to the test thread, then checks plugin
 * status, the listening socket, local login and the log record file. Each wait polls every 100 ms,
 * up to 600 times.
 */
package com.solvino.coordinator.systemMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.welralin.anyware.authentication.Authenticator;

/**
 * The shipped server spec, started by Launcher in a temporary install root: first in a separate JVM (which
 * stores the default account), then again in this one, which must come up online with its plugins, its
 * listener open and the stored account found.
 */
public class ServerStartTest {
	/**
	 * Simple class names of the plugin types expected to stay UNPREPARED after start; every other
	 * configured plugin type must be ONLINE.
	 */
	static final String[] OFF_AT_START = {"AMCPlugin", "DPTAmcPlugin"};

	@Test
	public void serverStartsAndSecondStartFindsTheStoredAccount() throws Exception {
		File root = Files.createTempDirectory("server").toFile();
		new File(root, "data").mkdir();
		Files.copy(new File("data/server.xos").toPath(), new File(root, "data/server.xos").toPath());

		Process first = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-cp", System.getProperty("java.class.path"), Launcher.class.getName(),
				"-installRoot", root.getPath(), "-name", "server").redirectErrorStream(true)
				.redirectOutput(new File(root, "first.out")).start();
		File events = new File(root, "data/EventLogs.txt");
		// The child's output goes to first.out, so readiness is read from the event log; if this
		// loop runs out, the checks below still run.
		for (int i = 0; i < 600 && !(events.exists() && read(events).contains("is online")); i++) Thread.sleep(100);
		first.destroy();
		first.waitFor();
		// The stored account must be on disk before the second start reads the same root.
		assertTrue(new File(root, "data/server.csd").length() > 0);

		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "server"});
		for (int i = 0; i < 600 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 600 && !node.isOnline(); i++) Thread.sleep(100);
		assertTrue(node.isOnline());
		// Binds the node to this test thread before the configuration manager and Authenticator
		// calls below.
		node.bindToCurrentThread();

		for (Iterator i = node.getConfigurationManager().getPluginTypeIterator(); i.hasNext();) {
			PluginType pt = (PluginType) i.next();
			Plugin p = node.getConfigurationManager().findPluginOfClass(pt.getPluginClass());
			// The greedy match strips everything up to the last dot, so "a.b.AMCPlugin" becomes
			// "AMCPlugin".
			String simple = pt.getPluginClass().getName().replaceAll(".*\\.", "");
			boolean off = java.util.Arrays.asList(OFF_AT_START).contains(simple);
			// The simple name is the assertion message, so a failure names the plugin.
			assertEquals(simple, off ? Plugin.UNPREPARED : Plugin.ONLINE, p.getStatus());
		}
		// Connecting succeeds only if something is listening on port 2521; otherwise the
		// constructor throws and the test fails.
		new Socket("localhost", 2521).close();
		assertNotNull(Authenticator.login("administrator", "changeme", Authenticator.DIR_LOCAL));
		// A wrong password must give null rather than an account.
		assertNull(Authenticator.login("administrator", "wrong", Authenticator.DIR_LOCAL));
		assertTrue(new File(root, "data/LogRecords.dat").length() > 0);
	}

	static String read(File f) throws java.io.IOException {
		return new String(Files.readAllBytes(f.toPath()));
	}
}
