package com.solvino.coordinator.databaseMgr.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.Test;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.queryMgr.AttributeFilter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.User;
import com.solvino.coordinator.transactionMgr.Transaction;

/**
 * The JDBC store as the node's JdbcTest plugin uses it: a Database over a JdbcDataSource with User
 * mapped, its tables created, a user stored through its connection, and the user read back
 * through a fresh connection, whole and by a query.
 */
public class JdbcStoreTest {

	@Test
	public void storedUserIsReadBackThroughAFreshConnection() throws Exception {
		File root = Files.createTempDirectory("jdbc").toFile();
		new File(root, "data").mkdir();
		FileWriter w = new FileWriter(new File(root, "data/j.xos"));
		w.write("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "Sequence: (Class com.solvino.coordinator.utilities.Sequence)\n"
				+ "URL: (Class java.net.URL)\n"
				+ "j: (NodeSpec 0 name = \"j\" url = (URL \"http://localhost:0/j\")\n"
				+ "  optimization = \"use statically-augmented classes\"\n"
				+ "  executionMode = \"run in JRE\" databaseFlushedOnStart = true\n"
				+ "  configuredPluginTypes = (Sequence) activeTraceControllers = (Sequence))\n");
		w.close();
		Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "j"});
		for (int i = 0; i < 600 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 600 && !node.isOnline(); i++) Thread.sleep(100);
		node.bindToCurrentThread();

		// JdbcTest.createDatabase
		Transaction transaction = new Transaction();
		transaction.begin();
		JdbcDataSource source = (JdbcDataSource) CoordinatedObject.newInstance(JdbcDataSource.class);
		source.url = "jdbc:h2:" + new File(root, "data/jdbcTest").getAbsolutePath();
		source.username = "sa";
		source.password = "";
		source.driverClassName = "org.h2.Driver";
		Database database = (Database) CoordinatedObject.newInstance(Database.class);
		database.setSource(source);
		database.setName("jdbcTest");
		database.setSuperelement(node);
		database.getMapping().mapClass(User.class);
		database.createDefaultTables();
		database.store();
		transaction.commit();
		database.synchronizeCatalog();

		// JdbcTest.doStartupAction, createUser
		JdbcConnection connection = (JdbcConnection) database.getConnection();
		User user = (User) CoordinatedObject.newInstance(User.class);
		user.setName("fred");
		user.store(connection);
		int id = user.localId;
		connection.disconnect();

		// read back by a fresh connection, as JdbcTest.showUsers does
		user.unregisterNow();
		connection = (JdbcConnection) database.getConnection();
		Iterator users = connection.iterator(User.class);
		assertTrue(users.hasNext());
		User read = (User) users.next();
		assertFalse(users.hasNext());
		assertEquals("fred", read.name);
		assertEquals(id, read.localId);

		users = connection.iterator(new AttributeFilter(User.class, "name", "equals", "fred"));
		assertEquals(id, ((User) users.next()).localId);
		assertFalse(connection.iterator(new AttributeFilter(User.class, "name", "equals", "alice")).hasNext());
		connection.disconnect();
	}
}
