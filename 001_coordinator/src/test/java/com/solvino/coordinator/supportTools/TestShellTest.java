/*
 * Starts a node in this JVM whose spec opens the test shell with set bounds, and checks the
 * shell's position and size. It then drives the shell's AWT menus from the test thread. The status
 * item is checked by polling the node's log. The object-browser item leads to selecting NodeSpec's
 * class and its first instance, pressing Edit, and waiting for a PerspectiveDefinedPropertyPanel
 * window. The helpers choose, window and find stand in for a UI robot: they fire menu actions,
 * poll for showing windows and search component trees.
 */
package com.solvino.coordinator.supportTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.uif.PerspectiveDefinedPropertyPanel;

/**
 * A node whose spec opens the test shell: the shell takes the spec's bounds, its "Show local node's status" item
 * writes the status into the log, and its object browser edits a selected NodeSpec in the generic inspector.
 */
public class TestShellTest {

	@Test
	public void shellMenusShowStatusAndBrowseObjects() throws Exception {
		File root = Files.createTempDirectory("shell").toFile();
		new File(root, "data").mkdir();
		Files.write(new File(root, "data/shell.xos").toPath(), ("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "Rectangle: (Class java.awt.Rectangle)\nURL: (Class java.net.URL)\n"
				+ "shell: (NodeSpec 0\n  url = (URL \"http://localhost:0/shell\")\n  testShellOpened = true\n"
				+ "  testShellBounds = (Rectangle x = 20 y = 30 width = 600 height = 300)\n"
				+ "  optimization = \"use statically-augmented classes\")\n").getBytes());
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "shell"});
		for (int i = 0; i < 300 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 300 && !node.isOnline(); i++) Thread.sleep(100);
		node.bindToCurrentThread();
		TestShell shell = node.getTestShell();
		assertTrue(shell.isShowing());
		// Matches the spec's testShellBounds of x 20, y 30, width 600, height 300.
		assertEquals(new Rectangle(20, 30, 600, 300), shell.getBounds());

		choose(shell.getMenu("Tools"), "Show local node's status");
		File log = new File(root, "data/shell.log");
		// Polls the log for up to 10 s for the marker line the status report writes.
		for (int i = 0; i < 100 && !new String(Files.readAllBytes(log.toPath())).contains("---- Verification ----"); i++) Thread.sleep(100);
		// "shell" is the node's name, so the report must mention the local node.
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("shell") );
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("---- Verification ----"));

		choose(shell.getMenu("Tools"), "Open object browser");
		// window polls until the browser is showing; the cast is applied to whatever window
		// returns.
		final SimpleRegistryBrowser browser = (SimpleRegistryBrowser) window(SimpleRegistryBrowser.class);
		// The selections and click run on the event dispatch thread, and invokeAndWait returns
		// only after Edit has been clicked; the window lookup after it then polls for the
		// inspector.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			((JList) find(browser, JList.class, "classes")).setSelectedValue(ClassDescriptor.forClass(NodeSpec.class), false);
			((JList) find(browser, JList.class, "instances")).setSelectedIndex(0);
			((AbstractButton) find(browser, AbstractButton.class, "Edit")).doClick();
		}});
		assertNotNull(window(PerspectiveDefinedPropertyPanel.class));
	}

	/**
	 * Dispatches ACTION_PERFORMED straight to every item whose label equals label exactly, so its
	 * listeners run without the menu being shown.
	 */
	static void choose(Menu menu, String label) {
		for (int i = 0; i < menu.getItemCount(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getLabel().equals(label)) item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
		}
	}

	/**
	 * Polls Window.getWindows up to 100 times, 100 ms apart, and returns the first showing window
	 * of the given type, or null after about 10 s.
	 */
	static Window window(Class type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) if (type.isInstance(windows[j]) && windows[j].isShowing()) return windows[j];
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Searches depth first in child order and returns the first component of the type whose name
	 * matches; for buttons the text may match instead, so find(browser, AbstractButton.class,
	 * "Edit") finds an unnamed button labelled Edit. Returns null when nothing matches.
	 */
	static Component find(Container c, Class type, String nameOrText) {
		Component[] parts = c.getComponents();
		for (int i = 0; i < parts.length; i++) {
			if (type.isInstance(parts[i]) && (nameOrText.equals(parts[i].getName())
					|| parts[i] instanceof AbstractButton && nameOrText.equals(((AbstractButton) parts[i]).getText()))) return parts[i];
			// Every Swing component is a Container, so the recursion reaches nested panels, scroll
			// panes and viewports.
			if (parts[i] instanceof Container) {
				Component found = find((Container) parts[i], type, nameOrText);
				if (found != null) return found;
			}
		}
		return null;
	}
}
