/*
 * Builds two nodes in one temporary root. tif comes from the shipped data/tif.xos, moved to a free
 * port and given sibling peer. peer's spec sets its joinPeerUrl to tif's URL. Only tif is
 * launched; the test waits for peer's log to report the join, then drives tif's TestExecutionPanel
 * on the event thread and polls tif's log for the result. The window and component lookups come
 * from TestExecutionPanelTest.
 */
package com.solvino.coordinator.tif;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.tif.tif0.TestExecutionPanel;

/**
 * The test execution panel of node "tif" runs a unit test on its sibling "peer", which has joined its set: the unit
 * test is sent to peer's test execution plugin, runs there (its output goes to peer's log) and its result comes
 * back into tif's log.
 */
public class RemoteUnitTestTest {

	@Test
	public void panelRunsUnitTestOnOtherNode() throws Exception {
		File root = Files.createTempDirectory("tif0remote").toFile();
		new File(root, "data").mkdir();
		// Both ports are picked before the specs are written, because each spec names the other
		// node's URL.
		int tifPort = freePort(), peerPort = freePort();
		// The replacement only matches if tif.xos contains the text localhost:0/tif"); if it is
		// absent, the spec is written unchanged.
		String tif = new String(Files.readAllBytes(new File("data/tif.xos").toPath()))
				.replace("localhost:0/tif\")", "localhost:" + tifPort + "/tif\")\n  siblingName = \"peer\"");
		Files.write(new File(root, "data/tif.xos").toPath(), tif.getBytes());
		Files.write(new File(root, "data/peer.xos").toPath(), ("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "URL: (Class java.net.URL)\npeer: (NodeSpec 0\n  name = \"peer\"\n"
				+ "  url = (URL \"http://localhost:" + peerPort + "/peer\")\n"
				+ "  joinPeerUrl = (URL \"http://localhost:" + tifPort + "/tif\")\n"
				+ "  optimization = \"use statically-augmented classes\")\n").getBytes());
		final File tdf = new File(root, "remote.tdf");
		// remoteTest runs module basic, which holds only createUserUT, on node peer for one cycle,
		// with tif named last as in the basic test line of TestExecutionPanelTest.
		Files.write(tdf.toPath(), ("unittest user com.solvino.coordinator.testHarness.BasicCoordinatorTests createUserUT\n"
				+ "testmodule basic user\ntestnode peer tif\ntest remoteTest peer basic 1 false tif\n"
				+ "testsequence remoteSequence remoteTest\n").getBytes());
		System.setProperty("debugFlag", "true");
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "tif"});
		final TestExecutionPanel panel = (TestExecutionPanel) TestExecutionPanelTest.window(TestExecutionPanel.class);
		File peerLog = new File(root, "data/peer.log");
		for (int i = 0; i < 300 && !(peerLog.exists() && new String(Files.readAllBytes(peerLog.toPath())).contains("join transaction completed")); i++) Thread.sleep(100);

		// All four steps run in order inside one invokeAndWait: set the path, Open reads the file,
		// select the first sequence, Execute.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			((JTextField) TestExecutionPanelTest.find(panel, JTextField.class, null)).setText(tdf.getPath());
			((AbstractButton) TestExecutionPanelTest.find(panel, AbstractButton.class, "Open")).doClick();
			((JList) TestExecutionPanelTest.find(panel, JList.class, null)).setSelectedIndex(0);
			((AbstractButton) TestExecutionPanelTest.find(panel, AbstractButton.class, "Execute")).doClick();
		}});
		File log = new File(root, "data/tif.log");
		// Polls for the prefix "remoteTest s", which the success line contains, for up to 20
		// seconds.
		for (int i = 0; i < 200 && !new String(Files.readAllBytes(log.toPath())).contains("remoteTest s"); i++) Thread.sleep(100);
		String text = new String(Files.readAllBytes(log.toPath()));
		assertTrue(text, text.contains("<TEP: tif> Test: remoteTest succeeded."));
		// The user line in peer's log shows that the unit test ran on peer, not on tif.
		assertTrue(new String(Files.readAllBytes(peerLog.toPath())).contains("(fred, "));
	}

	/**
	 * Binds an ephemeral port, reads its number and closes the socket through try-with-resources.
	 */
	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
	}
}
