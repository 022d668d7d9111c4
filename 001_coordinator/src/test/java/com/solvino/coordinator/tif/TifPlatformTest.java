package com.solvino.coordinator.tif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.testHarness.BasicCoordinatorTests;
import com.solvino.coordinator.utilities.Sequence;

/**
 * The example spec data/tif.xos with the TIF platform: the shell's "TIF" menu opens the test control panel, which
 * lists the test modules of the package directory named in TestModulePackages.dat and their UT methods; Start runs
 * the selected one (createUser stores a user) and the panel shows the cycles run. A test node that fails to launch is
 * reported in the log and not handed on to run tests on.
 */
public class TifPlatformTest {

	static File root;
	static Node node;

	/** Starts the node "tif" of the example spec once for the cases here (one JVM per test class). */
	static synchronized Node tif() throws Exception {
		if (node == null) {
			root = Files.createTempDirectory("tif").toFile();
			new File(root, "data").mkdir();
			Files.copy(new File("data/tif.xos").toPath(), new File(root, "data/tif.xos").toPath());
			File classes = new File(BasicCoordinatorTests.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			Files.write(new File(root, "data/TestModulePackages.dat").toPath(),
					(new File(classes, "com/solvino/coordinator/testHarness").getPath() + "\n").getBytes());
			Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "tif"});
			for (int i = 0; i < 300 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
			node = (Node) Node.locallyHostedNodes.at(0);
			for (int i = 0; i < 300 && !node.isOnline(); i++) Thread.sleep(100);
		}
		node.bindToCurrentThread();
		return node;
	}

	@Test
	public void controlPanelListsAndRunsUnitTests() throws Exception {
		Node node = tif();

		Menu menu = node.getTestShell().getMenu("TIF");
		for (int i = 0; i < menu.getItemCount(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getLabel().equals("Open test control panel")) item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, ""));
		}
		final TestControlPanel panel = (TestControlPanel) window(TestControlPanel.class);
		assertNotNull(panel);
		final List lists = parts(panel, JList.class, new ArrayList()), buttons = parts(panel, AbstractButton.class, new ArrayList());
		final JList modules = (JList) lists.get(0), unitTests = (JList) lists.get(1);
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { select(modules, "BasicCoordinatorTests"); }});
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { select(unitTests, "createUser"); }});
		assertEquals(4, unitTests.getModel().getSize());
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			for (int i = 0; i < buttons.size(); i++)
				if ("Start".equals(((AbstractButton) buttons.get(i)).getText())) ((AbstractButton) buttons.get(i)).doClick();
		}});
		JTextField cyclesRun = (JTextField) parts(panel, JTextField.class, new ArrayList()).get(0);
		for (int i = 0; i < 100 && !"1".equals(cyclesRun.getText()); i++) Thread.sleep(100);
		assertEquals("1", cyclesRun.getText());
		assertTrue(new String(Files.readAllBytes(new File(root, "data/tif.log").toPath())).contains("(fred, "));
	}

	/**
	 * The test controller's calls for the sample unit test "namedLookup": its place, the test node directoryServer,
	 * is instantiated on the platform, whose launchNodes hands back the nodes to create test agents on. No agent that
	 * starts processes serves the node's host here, so its launch fails: the failure goes into the log and the node is
	 * not handed back.
	 */
	@Test
	public void nodeThatFailsToLaunchIsReportedAndNotHandedBack() throws Exception {
		Node node = tif();
		TifPlatform platform = (TifPlatform) node.getPluginOfClass(TifPlatform.class);
		SimpleUnitTest namedLookup = null;
		for (Iterator i = node.getHomeBaseConnection().select(SimpleUnitTest.class).iterator(); i.hasNext();) {
			SimpleUnitTest test = (SimpleUnitTest) i.next();
			if ("namedLookup".equals(test.getName())) namedLookup = test;
		}
		platform.reset();
		platform.instantiate((TestNode) namedLookup.getPlace());
		Sequence nodes = platform.launchNodes();
		assertEquals(0, nodes.size());
		String log = new String(Files.readAllBytes(new File(root, "data/tif.log").toPath()));
		assertTrue(log, log.contains("at com.solvino.coordinator.tif.TifPlatform.launchNodes("));
	}

	static void select(JList list, String name) {
		ListModel model = list.getModel();
		for (int i = 0; i < model.getSize(); i++) if (name.equals(((com.solvino.coordinator.NamedObject) model.getElementAt(i)).getName())) list.setSelectedIndex(i);
	}

	/** The components of a type in the order the panel adds them. */
	static List parts(Container c, Class type, List parts) {
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) parts.add(children[i]);
			else if (children[i] instanceof Container) parts((Container) children[i], type, parts);
		}
		return parts;
	}

	static Window window(Class type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) if (type.isInstance(windows[j]) && windows[j].isShowing()) return windows[j];
			Thread.sleep(100);
		}
		return null;
	}
}
