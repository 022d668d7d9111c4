/*
 * Builds three uninitialized disks in memory, offers them to a DiskSelectionPanel, and clicks Add
 * for all of them on the event thread. Meanwhile the test thread answers every question with the
 * look and feel's No button. The done flag, set after doClick returns, tells the polling loop that
 * Add has finished.
 */
package com.welralin.anyware.storage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ClassManager;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.PhysicalDiskDrive;
import com.welralin.anyware.storage.StorageSpace;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

/**
 * The drive lists of the create and reconfigure array dialogs: adding uninitialized drives asks
 * before each one is initialized (which destroys its data), and a drive the user says No for is
 * left as it is. Needs a display.
 */
public class DiskSelectionPanelTest {

	@Test(timeout = 60000)
	public void addingDrivesInitializesNoneTheUserDeclines() throws Exception {
		new ClassManager();
		ClassDescriptor.setOptimizationMode("use statically-augmented classes");
		ClassDescriptor.initTypeRegistry();
		final HardDiskUnit[] disks = new HardDiskUnit[3];
		Sequence cells = new Sequence();
		for (int i = 0; i < disks.length; i++) {
			disks[i] = new HardDiskUnit();
			disks[i].initialized = false;
			disks[i].setName("disk " + i);
			disks[i].space = new StorageSpace();
			disks[i].subfacets = new IdentitySet();
			disks[i].subfacets.add(new PhysicalDiskDrive());
			cells.add(new DriveCellInformation(new DiskDescriptor(disks[i]), DriveCellInformation.UNINITIALIZED));
		}
		final DiskSelectionPanel panel = new DiskSelectionPanel(true);
		panel.setAvailableList(cells);
		final boolean[] done = { false };
		// invokeLater because doClick returns only after every question has been answered; done[0]
		// is written on the event thread and read by the polling loop.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				panel.availableList.setSelectionInterval(0, disks.length - 1);
				panel.addDrivesButton.doClick();
				done[0] = true;
			} });
		// Taken from UIManager so it matches the No text JOptionPane shows under the current look
		// and feel.
		String no = UIManager.getString("OptionPane.noButtonText");
		int asked = 0;
		while (!done[0]) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					// Dialogs without a No button are passed over.
					final JButton button = CreateArrayWizardTest.find(w, no);
					if (button == null) continue;
					asked++;
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() { button.doClick(); } });
				}
		}
		for (int i = 0; i < disks.length; i++)
			assertFalse("disk " + i + " initialized", disks[i].isInitialized());
		// One question per disk: three drives, three answers.
		assertEquals(disks.length, asked);
		// Every declined drive stays in the available list.
		assertEquals(disks.length, panel.availableList.getModel().getSize());
	}
}
