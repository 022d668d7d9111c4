package com.solvino.coordinator.testHarness0;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;

/**
 * DatabaseTransactionTest alone on a node that keeps its store: Yes runs the action part, which stores its probes
 * and shuts the node down. Each commit writes the node's objects as they are, so the rollback probe must be back
 * at its stored state 0 by then, or the verification part reads the rolled-back change. The shutdown warning is
 * left open (its OK ends the process).
 */
public class DatabaseTransactionTestRunTest {

	@Test(timeout = 120000)
	public void actionPartLeavesTheRollbackProbeAtItsStoredState() throws Exception {
		File root = EventFloodTestRunTest.root();
		Files.write(new File(root, "data/dtt.xos").toPath(), ("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "URL: (Class java.net.URL)\nRectangle: (Class java.awt.Rectangle)\n"
				+ "PluginType: (Class com.solvino.coordinator.systemMgr.PluginType)\nSequence: (Class com.solvino.coordinator.utilities.Sequence)\n"
				+ "DatabaseTransactionTest: (Class com.solvino.coordinator.testHarness0.DatabaseTransactionTest)\n"
				+ "dtt: (NodeSpec 0\n  name = \"dtt\"\n  url = (URL \"http://localhost:" + EventFloodTestRunTest.freePort() + "/dtt\")\n"
				+ "  testShellOpened = true\n  testShellBounds = (Rectangle x = 0 y = 0 width = 500 height = 200)\n"
				+ "  optimization = \"use statically-augmented classes\"\n  configuredPluginTypes = (Sequence testType))\n"
				+ "testType: (PluginType 0 pluginClass = DatabaseTransactionTest)\n"
				+ "test: (DatabaseTransactionTest 0 enabled = true type = testType superelement = dtt)\n").getBytes());
		System.setProperty("idiom.html.viewer", "true");

		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "dtt"});
		final AbstractButton yes = button("Standalone database transaction test", "Yes");
		SwingUtilities.invokeLater(new Runnable() { public void run() { yes.doClick(); } });
		button("dtt: Standalone database transaction test", "OK");
		Node node = (Node) Node.locallyHostedNodes.at(0);
		DatabaseTransactionTest test = (DatabaseTransactionTest) node.getConfigurationManager().findPluginOfClass(DatabaseTransactionTest.class);
		assertEquals(1, test.storageProbe.getState());
		assertEquals(0, test.rollbackProbe.getState());
	}

	static AbstractButton button(String title, String text) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++)
				if (windows[j] instanceof JDialog && windows[j].isShowing() && title.equals(((JDialog) windows[j]).getTitle())) {
					AbstractButton b = find(windows[j], text);
					if (b != null) return b;
				}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog " + title);
	}

	static AbstractButton find(Container c, String text) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component k = c.getComponent(i);
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
			if (k instanceof Container) { AbstractButton b = find((Container) k, text); if (b != null) return b; }
		}
		return null;
	}
}
