/*
 * Picks a free port, writes specs for the local "ctl" node and for "n2" on the loopback address,
 * starts a BootAgent on loopback, and publishes its port in the agentPort system property. It then
 * launches ctl in this JVM and has it load n2's spec and launch it. Success means n2 accepts TCP
 * connections on its port and has written a non-empty log and a .csd file. After stop, n2 must be
 * neither running nor accepting connections. writeSpec and accepts are also used by other tests in
 * the package.
 */
package com.solvino.coordinator.systemMgr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

import agentstandin.BootAgent;

import com.solvino.coordinator.Launcher;

/**
 * The node control panel's launch and stop: a node started in this JVM loads the spec of a node on a host
 * reached through its boot agent (the loopback address, which is not the local host by name), launches it
 * with NodeSpec.launch, sees it come up, and stops it with NodeSpec.stop.
 */
public class NodeLaunchTest {

	@Test
	public void launchedNodeComesUpAndStops() throws Exception {
		File root = Files.createTempDirectory("launch").toFile();
		new File(root, "data").mkdir();
		String host = InetAddress.getLoopbackAddress().getHostAddress();
		// Port 0 lets the system choose a free port, and the socket is closed at once so n2 can
		// bind that port.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		writeSpec(root, "ctl", "localhost", 0);
		writeSpec(root, "n2", host, port);

		BootAgent agent = new BootAgent(root, InetAddress.getLoopbackAddress(), 0);
		new Thread(agent).start();
		// Set before the ctl node is started.
		System.setProperty("agentPort", String.valueOf(agent.getPort()));

		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "ctl"});
		for (int i = 0; i < 600 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 600 && !node.isOnline(); i++) Thread.sleep(100);
		node.bindToCurrentThread();

		NodeSpec spec = NodeSpec.load("n2");
		try {
			spec.launch();
			// isRunning is asserted straight after launch, before n2's port answers.
			assertTrue(spec.isRunning());
			// Waits up to 60 s for n2 to accept connections.
			for (int i = 0; i < 600 && !accepts(host, port); i++) Thread.sleep(100);
			assertTrue(accepts(host, port));
			assertTrue(new File(root, "data/n2.log").length() > 0);
			assertTrue(new File(root, "data/n2.csd").exists());
		} finally {
			// Stopping in finally keeps a failed assertion from leaving n2 running.
			spec.stop();
		}
		assertFalse(spec.isRunning());
		// Checked once with no wait, so n2 must have stopped listening by the time stop returns.
		assertFalse(accepts(host, port));
		agent.close();
	}

	static void writeSpec(File root, String name, String host, int port) throws IOException {
		FileWriter w = new FileWriter(new File(root, "data/" + name + ".xos"));
		w.write("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "Sequence: (Class com.solvino.coordinator.utilities.Sequence)\n"
				+ "URL: (Class java.net.URL)\n"
				+ name + ": (NodeSpec 0\n"
				+ "  name = \"" + name + "\"\n"
				+ "  url = (URL \"http://" + host + ":" + port + "/" + name + "\")\n"
				+ "  optimization = \"use statically-augmented classes\"\n"
				+ "  executionMode = \"run in JRE\"\n"
				+ "  configuredPluginTypes = (Sequence)\n"
				+ "  activeTraceControllers = (Sequence))\n");
		w.close();
	}

	/**
	 * Returns true only if a TCP connection opens; a refused connection or any other IOException
	 * counts as false.
	 */
	static boolean accepts(String host, int port) {
		try {
			new Socket(host, port).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
