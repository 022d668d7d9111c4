/*
 * Starts one node, "local", in this JVM once for the whole class, using NodeLaunchTest.writeSpec,
 * and shares it through a static field. One test gives a GlobalDirectory a local server that
 * proxies a deleted Node and expects size() to throw ConnectionFailureException. The other sets
 * ProcessHandle.transcript, runs tail -f on a temporary file through a HostAgent, and polls the
 * transcript's text area for the file's line with an "out: " prefix.
 */
package com.solvino.coordinator.systemMgr;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.supportTools.ProcessTranscript;
import com.solvino.coordinator.transporter.ConnectionFailureException;

/**
 * Jobs of a node started in this JVM: a global directory whose local server cannot be reached, and a
 * process run by a host agent while a transcript is set.
 */
public class LocalNodeJobsTest {
	/**
	 * Set once in startNode; each test binds it to its own thread before using it.
	 */
	static Node node;

	@BeforeClass
	public static void startNode() throws Exception {
		File root = Files.createTempDirectory("local").toFile();
		new File(root, "data").mkdir();
		NodeLaunchTest.writeSpec(root, "local", "localhost", 0);
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "local"});
		// Waits up to 600 × 100 ms = 60 s for the node to be hosted, then the same again for it to
		// come online.
		for (int i = 0; i < 600 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 600 && !node.isOnline(); i++) Thread.sleep(100);
	}

	@Test
	public void failingLocalServerIsReportedToTheCaller() {
		node.bindToCurrentThread();
		Node gone = (Node) CoordinatedObject.newRaw(Node.class);
		gone.setDeleted(true);
		DirectoryServer server = (DirectoryServer) CoordinatedObject.newRaw(DirectoryServer.class);
		// The server becomes a proxy for the deleted node, with the local node as the last
		// argument; the test expects calls through it to fail.
		server.beProxyFor(gone, 1, true, node);
		GlobalDirectory directory = (GlobalDirectory) CoordinatedObject.newInstance(GlobalDirectory.class);
		directory.setLocalServer(server);
		try {
			directory.size();
			fail("size answered without a server");
		} catch (ConnectionFailureException expected) {
		}
	}

	@Test
	public void processOutputGoesToTheTranscript() throws Exception {
		node.bindToCurrentThread();
		ProcessTranscript transcript = new ProcessTranscript();
		// The field is static, so this transcript stays set after the test ends.
		ProcessHandle.transcript = transcript;
		File lines = File.createTempFile("lines", ".txt");
		Files.write(lines.toPath(), "hello\n".getBytes());
		HostAgent agent = (HostAgent) CoordinatedObject.newInstance(HostAgent.class);
		// tail -f does not exit by itself, so process.stop in the finally block ends it.
		ProcessHandle process = agent.runProcess(null, "tail -f " + lines.getPath());
		// Takes the text area from the scroll pane at index 1 of the transcript's content pane;
		// this depends on ProcessTranscript's layout.
		JTextArea text = (JTextArea) ((JScrollPane) transcript.getContentPane().getComponent(1)).getViewport().getView();
		try {
			for (int i = 0; i < 100 && !text.getText().contains("hello"); i++) Thread.sleep(100);
		} finally {
			process.stop();
		}
		// The transcript text is passed as the message, so a failure shows what was captured.
		assertTrue(text.getText(), text.getText().contains("out: hello"));
	}
}
