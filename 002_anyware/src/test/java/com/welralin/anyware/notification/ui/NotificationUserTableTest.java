/*
 * Starts node "server" from a copy of the shipped spec and adds one local account with the
 * notification privilege. It then counts the rows of the notification panel's selected table
 * before and after its refresh.
 */
package com.welralin.anyware.notification.ui;

import static org.junit.Assert.assertEquals;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;
import com.welralin.anyware.authentication.Account;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The notification view's local table on the shipped server spec lists a notification account once,
 * also after its Refresh.
 */
public class NotificationUserTableTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test(timeout = 180000)
	public void refreshListsEachAccountOnce() throws Exception {
		File data = folder.newFolder("data");
		// The spec is copied into a fresh temporary install root, so each run starts from the
		// shipped spec alone.
		Files.copy(new File("data/server.xos").toPath(), new File(data, "server.xos").toPath());
		Launcher.main(new String[] {"-installRoot", folder.getRoot().getPath(), "-name", "server"});
		// Up to 600 polls of 100 ms each, 60 s at most, for the node to be hosted and then to be
		// online.
		for (int i = 0; i < 600 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 600 && !node.isOnline(); i++) Thread.sleep(100);
		node.bindToCurrentThread();

		// The account gets only a first name and the notification privilege before createAccount
		// stores it.
		Account acct = Account.createAccount();
		acct.setFirstName("Operator");
		acct.setPrivilege(Account.PRIVILEGE_NOTIFICATION, true);
		Account.createAccount(acct, false);

		UserTable table = new NotificationPanel(null).getSelectedTable();
		assertEquals(1, table.getModel().getRowCount());
		// Refresh must not add the account again; a count of 2 would mean it is listed twice.
		table.refresh();
		assertEquals(1, table.getModel().getRowCount());
	}
}
