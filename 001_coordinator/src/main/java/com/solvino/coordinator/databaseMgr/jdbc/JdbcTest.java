/*
 * Sets up a test database that holds User objects under the master node, and adds shell menu
 * commands that store and list users through a JDBC connection. At startup it looks among the
 * master node's Database subelements for one named jdbcTest. If none is found, it builds and
 * stores one inside a transaction and then adds it to the catalog. Either way it maps User,
 * creates the default tables and opens the connection that createUser, showUsers and performQuery
 * use, so doStartupAction must run before any of them. Class objects are loaded on first use and
 * kept in static fields.
 */
package com.solvino.coordinator.databaseMgr.jdbc;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseMapping;
import com.solvino.coordinator.supportTools.TestShell;
import com.solvino.coordinator.systemMgr.User;
import com.solvino.coordinator.testHarness.TestPlugin;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * A simple test driver for testing the JDBC database package.
 */
public class JdbcTest extends TestPlugin {
  /**
   * The same name is used to find an existing database and to name a newly created one.
   */
  private static String databaseName = "jdbcTest";

  /**
   * Static, so the sequence of user names is shared by all instances and advances once per
   * createUser call.
   */
  private static int userNum   = 0;

  transient Database       database;

  /**
   * Stays null until doStartupAction finishes, so every query or store method depends on startup
   * having run.
   */
  transient JdbcConnection connection;

  /**
   * These three Class fields start null and are filled by the conditional expressions at first
   * use, then reused.
   */
  static Class databaseClass;

  static Class userClass;

  static Class jdbcDataSourceClass;

  /**
   * Loads a class by name, rethrowing a missing class as a
   * NoClassDefFoundError.
   * @param className the fully qualified class name.
   * @return the class.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Create a testing database from scratch.
   */
  private void createDatabase() {
    Transaction transaction = new Transaction();

    // The transaction begins before the source and database are created, so their store and the
    // commit are grouped.
    transaction.begin();

    try {
      JdbcDataSource source = (JdbcDataSource)CoordinatedObject.newInstance(jdbcDataSourceClass != null ? jdbcDataSourceClass : (jdbcDataSourceClass = classForName("com.solvino.coordinator.databaseMgr.jdbc.JdbcDataSource")));
      // Settings (-jdbcUrl value on the command line, or -DjdbcUrl=value) point it at another database.
      source.url = System.getProperty("jdbcUrl", "jdbc:polite:polite");
      // The user, password and driver defaults can also be overridden with system properties.
      source.username = System.getProperty("jdbcUser", "system");
      source.password = System.getProperty("jdbcPassword", "");
      source.driverClassName = System.getProperty("jdbcDriver", "oracle.pol.poljdbc.POLJDBCDriver");

      database = (Database)CoordinatedObject.newInstance(databaseClass != null ? databaseClass : (databaseClass = classForName("com.solvino.coordinator.databaseMgr.Database")));
      database.setSource(source);
      database.setName(databaseName);
      // Attaching the database under masterNode is what lets doStartupAction find it by name on a
      // later start.
      database.setSuperelement(masterNode);

      // establish the mapping, create and store
      DatabaseMapping mapping = database.getMapping();
      // User is mapped before the default tables are created and the database is stored, the same
      // order that the else branch of doStartupAction follows.
      mapping.mapClass((userClass != null ? userClass : (userClass = classForName("com.solvino.coordinator.systemMgr.User"))));
      database.createDefaultTables();
      database.store();

      transaction.commit();
      System.out.println(database + " created and defined");
    }
    catch (Exception e) {
      // Any failure rolls back and is rethrown unchecked, so the catalog step below is skipped.
      transaction.rollback();
      throw new CoordinatorRuntimeException(e);
    }

    // install this database in the catalog
    try {
      // This runs after the commit and outside the transaction, so a failure here rolls nothing
      // back.
      database.synchronizeCatalog();
    }
    catch (Exception e) {
      throw new CoordinatorRuntimeException(e);
    }
    System.out.println(database + " installed in catalog");
  }

  public void createUser() {
    String name = null;

    // With post-increment, the first call gives fred, the second alice and the third rover. From
    // the fourth call on, no case matches and name stays null.
    switch (userNum++) {
      case 0 :
        name = "fred";
        break;

      case 1 :
        name = "alice";
        break;

      case 2 :
        name = "rover";
        break;
    }

    User user = (User)CoordinatedObject.newInstance((userClass != null ? userClass : (userClass = classForName("com.solvino.coordinator.systemMgr.User"))));
    user.setName(name);
    try {
      // Store errors are printed rather than thrown, so the shell keeps running.
      user.store(connection);
      System.out.println(user + " successfully stored");
    }
    catch (Exception e) {
      System.out.println(user + " store() failed");
      e.printStackTrace();
    }
  }

  public void doStartupAction() {
    TestShell shell = masterNode.testShell;
    // The last argument names the method of this object that the menu item calls.
    shell.addMenuItem("Jdbc Test", "crUser", this, "createUser");
    shell.addMenuItem("Jdbc Test", "shUser", this, "showUsers");

    // does this database exist?
    Iterator subelements = masterNode.getSubelements().iterator((databaseClass != null ? databaseClass : (databaseClass = classForName("com.solvino.coordinator.databaseMgr.Database"))));
    while (subelements.hasNext()) {
      Database d = (Database)subelements.next();
      // The first database whose name matches is used.
      if (d.name.equals(databaseName)) {
        database = d;
        System.out.println(database + " found");
        break;
      }
    }
    // if not, create it
    if (database == null) {
      createDatabase();
    }
    else {
      // establish the mapping and create
      DatabaseMapping mapping = database.getMapping();
      // A database that was found is still re-mapped and has its tables created on every start.
      mapping.mapClass((userClass != null ? userClass : (userClass = classForName("com.solvino.coordinator.systemMgr.User"))));
      database.createDefaultTables();
    }

    try {
      // The cast expects the database's connection to be a JdbcConnection.
      connection = (JdbcConnection)database.getConnection();
    }
    catch (Exception e) {
      throw new CoordinatorRuntimeException(e);
    }
  }

  public void performQuery(String query) {

    Statement statement = null;

    try {

      statement = connection.getSourceConnection().createStatement();
      ResultSet rs = statement.executeQuery(query);

      ResultSetMetaData rsmd = rs.getMetaData();
      int numberOfColumns = rsmd.getColumnCount();
      int rowCount = 1;

      // Rows are numbered from 1 and each column is printed as a string. For example, 2 rows of 3
      // columns print Row 1 with Columns 1 to 3, a blank line, then Row 2.
      while (rs.next()) {
        System.out.println("Row " + rowCount + ":  ");
        for (int i = 1; i <= numberOfColumns; i++) {
          System.out.print("   Column " + i + ":  ");
          System.out.println(rs.getString(i));
        }

        System.out.println("");
        rowCount++;
      }

    }
    catch (Exception e) {
      // Errors are only printed, and the finally block still closes the statement.
      e.printStackTrace();
    }
    finally {
      try {
        if (statement != null) {
          statement.close();
        }
      }
      catch (SQLException e) {}
    }

  }

  public void showUsers() {
    System.out.println("------- users ---------");
    // Lists every User the connection's iterator returns, one per line.
    Iterator users = connection.iterator((userClass != null ? userClass : (userClass = classForName("com.solvino.coordinator.systemMgr.User"))));
    while (users.hasNext()) {
      System.out.println("    " + users.next());
    }
  }

}
