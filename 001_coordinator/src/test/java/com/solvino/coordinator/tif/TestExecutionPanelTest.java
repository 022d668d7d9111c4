/*
 * Copies the shipped tif spec into a fresh root, writes a test definition file, launches tif,
 * finds its panel window and drives it. window polls Window.getWindows for a showing instance of a
 * class, up to 300 times at 100 ms, and returns null when it runs out. find searches the component
 * tree depth first for the first component of a type, optionally with a given button text.
 * RemoteUnitTestTest reuses both helpers.
 */
package com.solvino.coordinator.tif;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.tif.tif0.TestExecutionPanel;

/**
 * The example spec data/tif.xos opens the test execution panel of its TestExecutionPlugin; the panel reads a test
 * definition file, lists its test sequence, and Execute runs the named methods on the node the file names, two
 * cycles, writing the results into the transcript node's log.
 */
public class TestExecutionPanelTest {

	@Test
	public void panelRunsTestSequenceOfDefinitionFile() throws Exception {
		File root = Files.createTempDirectory("tif0").toFile();
		new File(root, "data").mkdir();
		Files.copy(new File("data/tif.xos").toPath(), new File(root, "data/tif.xos").toPath());
		final File tdf = new File(root, "basic.tdf");
		// Two unittest lines name createUserUT and writeDatabaseUT, testmodule basic groups them,
		// and basicTest runs basic on tif with count 2, which the Cycle: 2 check below relies on.
		Files.write(tdf.toPath(), ("# two methods of the basic test module, two cycles on this node\n"
				+ "unittest user com.solvino.coordinator.testHarness.BasicCoordinatorTests createUserUT\n"
				+ "unittest write com.solvino.coordinator.testHarness.BasicCoordinatorTests writeDatabaseUT\n"
				+ "testmodule basic user write\ntestnode tif\ntest basicTest tif basic 2 false tif\n"
				+ "testsequence basicSequence basicTest\n").getBytes());
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "tif"});
		// The panel is found first; the node is then awaited online before Execute is clicked.
		final TestExecutionPanel panel = (TestExecutionPanel) window(TestExecutionPanel.class);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 300 && !node.isOnline(); i++) Thread.sleep(100);

		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			((JTextField) find(panel, JTextField.class, null)).setText(tdf.getPath());
			((AbstractButton) find(panel, AbstractButton.class, "Open")).doClick();
			((JList) find(panel, JList.class, null)).setSelectedIndex(0);
			((AbstractButton) find(panel, AbstractButton.class, "Execute")).doClick();
		}});
		File log = new File(root, "data/tif.log");
		// Waits up to 10 seconds for the success line.
		for (int i = 0; i < 100 && !new String(Files.readAllBytes(log.toPath())).contains("basicTest succeeded"); i++) Thread.sleep(100);
		String text = new String(Files.readAllBytes(log.toPath()));
		// The cycle-2 line shows that the second cycle ran, not just the first.
		assertTrue(text.contains("<TEP: tif> Cycle: 2"));
		// Both user names must appear in the log.
		assertTrue(text.contains("(fred, ") && text.contains("(alice, "));
		assertTrue(text.contains("<TEP: tif> Test: basicTest succeeded."));
	}

	/**
	 * Returns the first showing window that is an instance of type; a null result makes the
	 * caller's cast pass and its later use fail.
	 */
	static Window window(Class type) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) if (type.isInstance(windows[j]) && windows[j].isShowing()) return windows[j];
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * text is read by casting to AbstractButton, so a non-null text works only when type is a
	 * button class; with null text, for example JTextField.class, the first match in depth-first
	 * order is returned.
	 */
	static Component find(Container c, Class type, String text) {
		Component[] parts = c.getComponents();
		for (int i = 0; i < parts.length; i++) {
			if (type.isInstance(parts[i]) && (text == null || text.equals(((AbstractButton) parts[i]).getText()))) return parts[i];
			if (parts[i] instanceof Container) {
				Component found = find((Container) parts[i], type, text);
				if (found != null) return found;
			}
		}
		// Null here lets the caller's recursion go on to the next sibling.
		return null;
	}
}
