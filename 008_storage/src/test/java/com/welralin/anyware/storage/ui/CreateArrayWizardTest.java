/*
 * Starts a node from a copy of the shipped server spec under a temporary install root, opens the
 * console on it, and drives the Create Array Wizard. UI changes go through invokeAndWait or
 * invokeLater, and the test thread polls for windows and results between them. The wizard field is
 * shared by page and click, so it must be set before either is used. The run ends by polling the
 * subsystem's containers for one whose disks equal the set chosen on the drives page.
 */
package com.welralin.anyware.storage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.anyware.console.ui.AMCPlugin;
import com.welralin.anyware.dptpm.DPTSubsystem;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.util.RBundle;
import com.welralin.util.ui.JWizard;
import com.welralin.util.ui.WizardNavigator;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Create Array Wizard as the console runs it: the shipped server spec with its console opened
 * (autologin), the wizard opened on the controller by its facet's command and walked with its own
 * buttons to a new array of the disks chosen on the drives page. Each page loads its data when
 * shown (the usage list, the drives) and keeps its choice when left: a stripe size chosen, left
 * and shown again is the new array's. Needs a display.
 */
public class CreateArrayWizardTest {

	/**
	 * A fresh install root for each run, deleted afterwards, so the copied spec and whatever the
	 * node writes do not carry over into other runs.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set once the wizard's dialog is found showing; page and click read it.
	 */
	JWizard wizard;

	@Test(timeout = 180000)
	public void wizardCreatesAnArrayOfTheChosenDisks() throws Exception {
		File data = new File(folder.getRoot(), "data");
		data.mkdir();
		// The source path is relative, so it resolves against the working directory; the test must
		// run from the folder that holds data/server.xos.
		Files.copy(new File("data/server.xos").toPath(), new File(data, "server.xos").toPath());
		// Set before the node launches and the console opens; the assertNotNull below checks that
		// a user account came of it.
		System.setProperty("autologin", "administrator:changeme");
		Launcher.main(new String[] { "-installRoot", folder.getRoot().getPath(), "-name", "server" });
		// Waits with no limit but the test's own timeout of 180 seconds.
		while (Node.locallyHostedNodes.isEmpty() || !((Node) Node.locallyHostedNodes.first()).isOnline())
			Thread.sleep(200);
		Node node = (Node) Node.locallyHostedNodes.first();
		node.bindToCurrentThread();
		Plugin amc = node.getPluginOfClass(AMCPlugin.class);   // as AMCLauncherPlugin opens it
		amc.setActive(true);
		amc.open();
		assertNotNull(AMCApplication.getUserAccount());

		DPTSubsystem sub = null;
		// With more than one DPTSubsystem, the last one the iterator gives is used.
		for (Iterator i = node.getSubelements().iterator(DPTSubsystem.class); i.hasNext(); )
			sub = (DPTSubsystem) i.next();
		final RaidSubsystemNodeFacet facet = (RaidSubsystemNodeFacet) FacetRegistry.newFacetInstance(sub, null);
		// Queued with invokeLater so the test thread is not held by the command; it then polls
		// every 200 ms and takes the showing wizard dialog's first content component as the
		// JWizard.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() { facet.cmdCreateArrayWizard(); } });
		while (wizard == null) {
			Thread.sleep(200);
			for (Window w : Window.getWindows())
				if (w instanceof CreateArrayWizard && w.isShowing())
					wizard = (JWizard) ((CreateArrayWizard) w).getContentPane().getComponent(0);
		}

		// The labels come from the navigator's own bundle, so find matches the text the buttons
		// actually show.
		RBundle labels = new RBundle(WizardNavigator.class, "DefaultRB");
		String next = labels.getString("next.button"), back = labels.getString("back.button");
		// At most nine clicks; if the drives page is never reached, the assertEquals fails instead
		// of looping forever.
		for (int i = 0; i < 9 && !"drives".equals(wizard.getDeck().getCurrent()); i++)
			click(next);
		assertEquals("drives", wizard.getDeck().getCurrent());
		final DiskSelectionWizardInnerPanel drives = ((DiskSelectionWizardPanel) page("drives")).innerPanel;
		// The minimum is taken for the array type the model holds at this point, that is whatever
		// the earlier pages left there.
		final int count = sub.getMinimumDisks(((Integer) wizard.getModel().getValue("array.type.integer")).intValue());
		// A double-click moves a drive through the same check as Add: a drive with an OS partition
		// asks first, and "No" leaves it available.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				drives.assignedList.setSelectedIndex(0);
				doubleClick(drives.assignedList);
			} });
		final DriveCellInformation osDrive = (DriveCellInformation) drives.availableList.getModel()
				.getElementAt(drives.availableList.getModel().getSize() - 1);
		osDrive.getDisk().setOsPartExists(true);
		// invokeLater rather than invokeAndWait, so the test thread can go on to find and answer
		// the warning while the double-click is still being handled.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				drives.availableList.setSelectedValue(osDrive, false);
				doubleClick(drives.availableList);
			} });
		JOptionPane warning = null;
		// Up to 50 tries of 200 ms, about 10 seconds, for a showing dialog whose first content
		// component is a JOptionPane.
		for (int i = 0; i < 50 && warning == null; i++) {
			Thread.sleep(200);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
					warning = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
		}
		assertNotNull(warning);
		final JOptionPane pane = warning;
		SwingUtilities.invokeAndWait(new Runnable() {
			// Setting the pane's value answers it as a click on No would.
			public void run() { pane.setValue(Integer.valueOf(JOptionPane.NO_OPTION)); } });
		// An empty task returns only after everything queued before it on the event thread has
		// run, so the check below sees the lists as the answer left them.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
		assertTrue(drives.getAvailableSequence().contains(osDrive.getDiskDescriptor()));
		// Cleared so the Add below moves drives without asking.
		osDrive.getDisk().setOsPartExists(false);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Empties the assigned list, then assigns the first count available drives, so the
				// array gets exactly the minimum number.
				drives.assignedList.setSelectionInterval(0, drives.assignedList.getModel().getSize() - 1);
				drives.removeButton.doClick();
				drives.availableList.setSelectionInterval(0, count - 1);
				drives.addButton.doClick();
			} });
		// The disks, not their descriptors, are kept, because the new container is matched below
		// through getDisks.
		Set chosen = new HashSet();
		for (Iterator i = drives.getAssignedSequence().iterator(); i.hasNext(); )
			chosen.add(((DiskDescriptor) i.next()).getDisk());
		assertEquals(count, chosen.size());

		click(next);
		assertEquals("stripe", wizard.getDeck().getCurrent());
		final StripeSizeWizardPanel stripe = (StripeSizeWizardPanel) page("stripe");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Choosing the first offered size, then Next and Back, checks that the choice
				// survives leaving the page; the last assertion checks that it reaches the array.
				stripe.customRadio.doClick();
				stripe.stripeSizeCombo.setSelectedIndex(0);
			} });
		click(next);
		click(back);
		assertEquals("stripe", wizard.getDeck().getCurrent());
		for (int i = 0; i < 9 && !"verify".equals(wizard.getDeck().getCurrent()); i++)
			click(next);
		assertEquals("verify", wizard.getDeck().getCurrent());
		click(labels.getString("create.button"));

		Container array = null;
		// Up to 300 tries of 100 ms; matching by set equality means disk order does not matter.
		for (int i = 0; i < 300 && array == null; i++) {
			Thread.sleep(100);
			for (Iterator c = sub.getContainers().iterator(); c.hasNext(); ) {
				Container each = (Container) c.next();
				if (chosen.equals(new HashSet(each.getDisks()))) array = each;
			}
		}
		assertNotNull(array);
		assertEquals(8 * 512, array.getStripeSet().getStripeSize());   // the first size offered, in blocks of 512 bytes
	}

	/**
	 * The name is the one given to addPanel; an unknown name gives null.
	 */
	Component page(String name) {
		return wizard.getDeck().getComponent(name);
	}

	/** Clicks the navigator's button of that label, as a user does. */
	void click(final String label) throws Exception {
		// invokeAndWait returns only after the click and any page change it causes are done; if no
		// button has that label, the NullPointerException on the event thread comes back as an
		// InvocationTargetException.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() { find(wizard.getNavigator(), label).doClick(); } });
	}

	/**
	 * A synthetic button-1 release with a click count of 2 at point (5,5) inside the list; callers
	 * set the selection first.
	 */
	static void doubleClick(JList list) {
		list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 2,
				false, MouseEvent.BUTTON1));
	}

	/**
	 * Depth-first through nested containers; returns the first JButton whose text equals label, or
	 * null when there is none.
	 */
	static JButton find(java.awt.Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && label.equals(((JButton) child).getText())) return (JButton) child;
			if (child instanceof java.awt.Container) {
				JButton b = find((java.awt.Container) child, label);
				if (b != null) return b;
			}
		}
		return null;
	}
}
