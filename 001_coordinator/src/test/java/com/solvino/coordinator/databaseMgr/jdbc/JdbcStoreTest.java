/*
 * Tests the JDBC store across a node restart using two processes. The test writes a node spec for
 * "j" and starts this class's main in a child JVM, which launches the node. The child creates an
 * H2 database with User mapped, stores user "fred" and writes the user's local id to the file
 * "stored". The test waits for that file and kills the child. It then starts node j in its own
 * process and finds the Database named jdbcTest among the node's subelements. Finally it reads the
 * user back, once by class and once by a name filter.
 */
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
 * The JDBC store as the node's JdbcTest plugin uses it: a node makes a Database over a JdbcDataSource
 * with User mapped, its tables created, and stores a user through its connection; the node is
 * started again from its own store, finds the Database and reads the user back, whole and by a query.
 */
public class JdbcStoreTest {

	/**
	 * Launches node j from the given root, then polls every 100 ms, up to 600 times (about 60 s)
	 * per wait, first for a locally hosted node and then for it to be online, and binds the node
	 * to the calling thread.
	 */
	static Node start(String root) throws Exception {
		Launcher.main(new String[] {"-installRoot", root, "-name", "j"});
		for (int i = 0; i < 600 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
		Node node = (Node) Node.locallyHostedNodes.at(0);
		for (int i = 0; i < 600 && !node.isOnline(); i++) Thread.sleep(100);
		node.bindToCurrentThread();
		return node;
	}

	/** The first run, in a process of its own: JdbcTest.createDatabase, then createUser. */
	public static void main(String[] args) throws Exception {
		Node node = start(args[0]);
		// The database and its source are made and stored inside one transaction; the catalog is
		// synchronized only after the commit.
		Transaction transaction = new Transaction();
		transaction.begin();
		JdbcDataSource source = (JdbcDataSource) CoordinatedObject.newInstance(JdbcDataSource.class);
		source.url = "jdbc:h2:" + new File(args[0], "data/jdbcTest").getAbsolutePath();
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

		// The user is stored through the database's connection, outside the transaction.
		JdbcConnection connection = (JdbcConnection) database.getConnection();
		User user = (User) CoordinatedObject.newInstance(User.class);
		user.setName("fred");
		user.store(connection);
		// The id is written last, so a non-empty "stored" file tells the test the user has been
		// stored.
		new FileWriter(new File(args[0], "stored")).append(String.valueOf(user.localId)).close();
	}

	@Test
	public void storedUserIsReadBackAfterTheNodeRestarts() throws Exception {
		File root = Files.createTempDirectory("jdbc").toFile();
		new File(root, "data").mkdir();
		FileWriter w = new FileWriter(new File(root, "data/j.xos"));
		w.write("NodeSpec: (Class com.solvino.coordinator.systemMgr.NodeSpec)\n"
				+ "Sequence: (Class com.solvino.coordinator.utilities.Sequence)\n"
				+ "URL: (Class java.net.URL)\n"
				+ "j: (NodeSpec 0 name = \"j\" url = (URL \"http://localhost:0/j\")\n"
				+ "  optimization = \"use statically-augmented classes\"\n"
				+ "  executionMode = \"run in JRE\"\n"
				+ "  configuredPluginTypes = (Sequence) activeTraceControllers = (Sequence))\n");
		w.close();
		File stored = new File(root, "stored");
		// The child uses the same java binary and class path, with root as args[0]; its output
		// goes to first.out.
		Process first = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), JdbcStoreTest.class.getName(), root.getPath())
				.redirectErrorStream(true).redirectOutput(new File(root, "first.out")).start();
		// Polls up to about 60 s for the id, then kills the child rather than waiting for it to
		// end by itself.
		for (int i = 0; i < 600 && stored.length() == 0; i++) Thread.sleep(100);
		first.destroy();
		first.waitFor();
		int id = Integer.parseInt(new String(Files.readAllBytes(stored.toPath())));

		// JdbcTest.doStartupAction on a node that has the database, then showUsers
		Node node = start(root.getPath());
		Database database = null;
		// Keeps the last subelement named jdbcTest.
		for (Iterator i = node.getSubelements().iterator(Database.class); i.hasNext();) {
			Database d = (Database) i.next();
			if ("jdbcTest".equals(d.name)) database = d;
		}
		// The restarted node declares the User mapping and default tables again, as the first run
		// did.
		database.getMapping().mapClass(User.class);
		database.createDefaultTables();
		JdbcConnection connection = (JdbcConnection) database.getConnection();
		Iterator users = connection.iterator(User.class);
		// Exactly one user must come back, with the name and id the first run stored.
		assertTrue(users.hasNext());
		User read = (User) users.next();
		assertFalse(users.hasNext());
		assertEquals("fred", read.name);
		assertEquals(id, read.localId);

		users = connection.iterator(new AttributeFilter(User.class, "name", "equals", "fred"));
		assertEquals(id, ((User) users.next()).localId);
		// A filter on a name never stored must yield nothing.
		assertFalse(connection.iterator(new AttributeFilter(User.class, "name", "equals", "alice")).hasNext());
		connection.disconnect();
	}
}
