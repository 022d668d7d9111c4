package com.welralin.anyware.logserver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;
import com.welralin.anyware.authentication.Authenticator;
import com.welralin.anyware.console.ui.AMCApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Event Browser over the shipped server spec: its data model reads the log server's records
 * through a client connection (the simulated controller's devices are there from the start), a
 * host filter narrows the rows and a live refresh keeps them narrowed, and the time-and-date
 * filter dialog keeps its "Other" choice in the logged-in account's preferences. Needs a display.
 */
public class EventBrowserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test(timeout = 180000)
	public void browserListsFiltersAndKeepsFilterDefaults() throws Exception {
		File data = new File(folder.getRoot(), "data");
		data.mkdir();
		Files.copy(new File("data/server.xos").toPath(), new File(data, "server.xos").toPath());
		Launcher.main(new String[] { "-installRoot", folder.getRoot().getPath(), "-name", "server" });
		while (Node.locallyHostedNodes.isEmpty() || !((Node) Node.locallyHostedNodes.first()).isOnline())
			Thread.sleep(200);
		((Node) Node.locallyHostedNodes.first()).bindToCurrentThread();
		File text = new File(data, "EventLogs.txt");
		while (!(text.exists() && new String(Files.readAllBytes(text.toPath())).contains("is online")))
			Thread.sleep(200);

		EventLogDataModel model = new EventLogDataModel(2);
		int present = 0, onHost = 0;
		String host = null;
		for (int r = 0; r < model.getRowCount(); r++)
			if (((String) model.getValueAt(r, 3)).endsWith("is present.")) {
				present++;
				host = (String) model.getValueAt(r, 2);
			}
		for (int r = 0; r < model.getRowCount(); r++)
			if (host.equals(model.getValueAt(r, 2))) onHost++;
		assertEquals(7, present);   // six disks and the enclosure

		model.getEventsByHost(host);
		assertEquals(onHost, model.getRowCount());
		for (int r = 0; r < model.getRowCount(); r++)
			assertEquals(host, model.getValueAt(r, 2));
		model.getEventsByHost("elsewhere");
		assertEquals(0, model.getRowCount());
		model.updateEvents();   // as a live event refreshes the table
		assertEquals(0, model.getRowCount());

		AMCApplication.userAccount = Authenticator.login("administrator", "changeme", Authenticator.DIR_LOCAL);
		assertNotNull(AMCApplication.userAccount);
		TimestampFilterDlg dlg = new TimestampFilterDlg(null, "filter");
		dlg.dayCombo.setSelectedIndex(15);   // the 16th; choosing a day selects "Other"
		dlg.dispose();
		dlg = new TimestampFilterDlg(null, "filter");
		assertEquals(2, dlg.genericDayCombo.getSelectedIndex());
		assertEquals("16", dlg.dayCombo.getSelectedItem());
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), dlg.yearCombo.getSelectedItem());
		dlg.dispose();
	}

	/** The time-and-date filter dialog closes (Cancel disposes it) after an "Other" time field is emptied. */
	@Test(timeout = 60000)
	public void filterDialogClosesWithEmptiedTimeField() throws Exception {
		AMCApplication.userAccount = null;
		TimestampFilterDlg dlg = new TimestampFilterDlg(null, "filter");
		dlg.dayCombo.setSelectedIndex(0);   // selects "Other"
		((JTextComponent) dlg.hourEditField).setText("");
		dlg.getStandardButton(2).doClick();   // Cancel
		assertFalse(dlg.isDisplayable());
	}
}
