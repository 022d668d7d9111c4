package com.solvino.coordinator.testHarness0;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;

/**
 * A mediator node whose spec declares the EventFloodTest plugin and a node under test that joins it (both in this
 * JVM, the NUT as the mediator's sibling): after OK in the start dialog the mediator installs the test on the NUT,
 * the NUT floods the number of events read from tests/eft.def, and the mediator writes its HTML report and index.
 * A run hung when the mediator's getSemaphore met the NUT plugin's replica while a message was decoding its state.
 */
public class EventFloodTestRunTest {

	@Test(timeout = 120000)
	public void mediatorRunsTheFloodOnItsNutAndWritesTheReport() throws Exception {
		File root = root();
		new File(root, "tests").mkdir();
		Files.write(new File(root, "tests/eft.def").toPath(), "events = 50\n".getBytes());
		int mPort = freePort(), nPort = freePort();
		String head = "NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\nURL: (Class java.net.URL)\n"
				+ "Rectangle: (Class java.awt.Rectangle)\nPluginType: (Class com.solvino.coordinator.systemMgr.PluginType)\n"
				+ "Sequence: (Class com.solvino.coordinator.utilities.Sequence)\n"
				+ "EventFloodTest: (Class com.solvino.coordinator.testHarness0.EventFloodTest)\n";
		String shell = "  testShellOpened = true\n  testShellBounds = (Rectangle x = 0 y = 0 width = 500 height = 200)\n"
				+ "  optimization = \"use statically-augmented classes\"\n";
		Files.write(new File(root, "data/eftm.xos").toPath(), (head + "eftm: (NodeSpec 0\n  name = \"eftm\"\n"
				+ "  url = (URL \"http://localhost:" + mPort + "/eftm\")\n  siblingName = \"nut1\"\n" + shell
				+ "  configuredPluginTypes = (Sequence eftType))\neftType: (PluginType 0 pluginClass = EventFloodTest)\n"
				+ "eft: (EventFloodTest 0 enabled = true type = eftType superelement = eftm)\n").getBytes());
		Files.write(new File(root, "data/nut1.xos").toPath(), (head + "nut1: (NodeSpec 0\n  name = \"nut1\"\n"
				+ "  url = (URL \"http://localhost:" + nPort + "/nut1\")\n"
				+ "  joinPeerUrl = (URL \"http://localhost:" + mPort + "/eftm\")\n" + shell + ")\n").getBytes());
		System.setProperty("idiom.html.viewer", "true");

		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "eftm"});
		// the NUT joins while the start dialog waits; OK is pressed once it is listed in the directory
		Thread.sleep(15000);
		final AbstractButton ok = okButton();
		SwingUtilities.invokeLater(new Runnable() { public void run() { ok.doClick(); } });

		File index = new File(root, "tests/html/index.html");
		for (int i = 0; i < 600 && !index.exists(); i++) Thread.sleep(100);
		assertTrue(index.exists());
		File[] reports = new File(root, "tests/html").listFiles();
		String html = "";
		for (int i = 0; i < reports.length; i++) if (!reports[i].getName().equals("index.html")) html += new String(Files.readAllBytes(reports[i].toPath()));
		assertTrue(html, html.contains("Report from nut1"));
		assertTrue(html, html.contains("events per sec."));
		assertTrue(html, html.contains("<td><font face =\"verdana\" size=\"2\">events</font></td><td><font face =\"verdana\" size=\"2\">50</font></td>"));
	}

	/**
	 * The mediator started before any node under test joined: OK in the start dialog gets the "at least 1 Node Under
	 * Test" message, and the spec the mediator published is gone from the directory, so a later run is a mediator
	 * again rather than a NUT waiting on this one.
	 */
	@Test(timeout = 120000)
	public void mediatorWithoutNutLeavesNoSpecBehind() throws Exception {
		File root = root();
		Files.write(new File(root, "data/eftx.xos").toPath(), ("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "URL: (Class java.net.URL)\nRectangle: (Class java.awt.Rectangle)\n"
				+ "PluginType: (Class com.solvino.coordinator.systemMgr.PluginType)\nSequence: (Class com.solvino.coordinator.utilities.Sequence)\n"
				+ "EventFloodTest: (Class com.solvino.coordinator.testHarness0.EventFloodTest)\n"
				+ "eftx: (NodeSpec 0\n  name = \"eftx\"\n  url = (URL \"http://localhost:" + freePort() + "/eftx\")\n"
				+ "  testShellOpened = true\n  testShellBounds = (Rectangle x = 0 y = 0 width = 500 height = 200)\n"
				+ "  optimization = \"use statically-augmented classes\"\n  configuredPluginTypes = (Sequence eftType))\neftType: (PluginType 0 pluginClass = EventFloodTest)\n"
				+ "eft: (EventFloodTest 0 enabled = true type = eftType superelement = eftx)\n").getBytes());

		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "eftx"});
		final AbstractButton start = okButton("eftx: Event Flood");
		SwingUtilities.invokeLater(new Runnable() { public void run() { start.doClick(); } });
		for (int i = 0; i < 100 && start.isShowing(); i++) Thread.sleep(100);
		final AbstractButton ok = okButton("eftx: Event Flood");
		SwingUtilities.invokeLater(new Runnable() { public void run() { ok.doClick(); } });
		Node node = null;
		for (int i = 0; i < Node.locallyHostedNodes.size(); i++) if ("eftx".equals(((Node) Node.locallyHostedNodes.at(i)).getName())) node = (Node) Node.locallyHostedNodes.at(i);
		node.bindToCurrentThread();
		for (int i = 0; i < 100 && node.getGlobalDirectory().iterator(TestSpec.class).hasNext(); i++) Thread.sleep(100);
		assertFalse(node.getGlobalDirectory().iterator(TestSpec.class).hasNext());
	}

	static AbstractButton okButton() throws InterruptedException {
		return okButton("eftm: Event Flood");
	}

	static AbstractButton okButton(String title) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++)
				if (windows[j] instanceof JDialog && windows[j].isShowing() && ((JDialog) windows[j]).getTitle().startsWith(title)) {
					AbstractButton b = find((java.awt.Container) windows[j]);
					if (b != null) return b;
				}
			Thread.sleep(100);
		}
		throw new AssertionError("no start dialog");
	}

	static AbstractButton find(java.awt.Container c) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			java.awt.Component k = c.getComponent(i);
			if (k instanceof AbstractButton && "OK".equals(((AbstractButton) k).getText())) return (AbstractButton) k;
			if (k instanceof java.awt.Container) { AbstractButton b = find((java.awt.Container) k); if (b != null) return b; }
		}
		return null;
	}

	static File root;

	/** The nodes of this JVM share one install root (a node keeps the first one it sees). */
	static File root() throws Exception {
		if (root == null) {
			root = Files.createTempDirectory("eft").toFile();
			new File(root, "data").mkdir();
		}
		return root;
	}

	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
	}
}
