package com.welralin.anyware.administrator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.Node;
import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.authentication.Authenticator;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * User administration on the shipped server spec: local accounts made as UserDialog makes them are
 * listed by the view's table, can log in (a wrong password cannot), and the Delete User command
 * removes the two selected ones from a sorted table, whose view order is not the model order.
 */
public class UserAdministrationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test(timeout = 180000)
	public void addedLocalUserLogsInAndIsDeleted() throws Exception {
		File data = folder.newFolder("data");
		Files.copy(new File("data/server.xos").toPath(), new File(data, "server.xos").toPath());
		Launcher.main(new String[] {"-installRoot", folder.getRoot().getPath(), "-name", "server"});
		for (int i = 0; i < 600 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 600 && !node.isOnline(); i++) Thread.sleep(100);
		node.bindToCurrentThread();

		add("amy", "amy-pw", "Amy");
		add("zed", "zed-pw", "Zed");

		UserTable table = new UserAccountPanel(null).getSelectedTable();
		assertTrue(table.getModel().containsLogin("amy"));
		assertTrue(table.getModel().containsLogin("zed"));
		assertNotNull(Authenticator.login("Amy", "amy-pw", Authenticator.DIR_LOCAL));
		assertNull(Authenticator.login("amy", "zed-pw", Authenticator.DIR_LOCAL));

		// sort so that amy and zed stand in the view in the reverse of their model order
		int amy = table.getModel().getVector().indexOf(find(table, "amy"));
		int zed = table.getModel().getVector().indexOf(find(table, "zed"));
		table.sorter.sortByColumn(2, amy > zed);
		for (int row = 0; row < table.table.getRowCount(); row++)
			if (!"administrator".equals(table.table.getValueAt(row, 2)))
				table.table.addRowSelectionInterval(row, row);
		CommandFactory.deleteUsers.actionPerformed(null);

		assertEquals(1, new UserTableModel(null, UserTable.LOCAL).getRowCount());
		assertFalse(Authenticator.isNameInDirectory("amy", Authenticator.DIR_LOCAL));
		assertFalse(Authenticator.isNameInDirectory("zed", Authenticator.DIR_LOCAL));
		assertTrue(Authenticator.isNameInDirectory("administrator", Authenticator.DIR_LOCAL));
	}

	/** What UserDialog's OK does in add mode, with the values NamePanel.transferData puts in. */
	private static void add(String login, String password, String firstName) {
		Account account = new Account();
		account.setFirstName(firstName);
		account.setUserName(login);
		account.setPassword(password);
		account.setGlobal(false);
		account.setPrivilege(Account.PRIVILEGE_ADMINISTRATOR, false);
		Account.createAccount(account, false);
	}

	private static Account find(UserTable table, String login) {
		for (int row = 0; row < table.getModel().getRowCount(); row++)
			if (login.equals(table.getModel().getAccount(row).getUserName()))
				return table.getModel().getAccount(row);
		return null;
	}
}
