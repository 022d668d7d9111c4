/*
 * Holds a DataSource and a DatabaseMapping and hands out one cached connection per instance. The
 * source creates it on the first request, and it is given this element's master node.
 */
package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.TraceSwitch;

public class Database extends ManagedSystemElement {

	public static final String IS_NEW = "database is new";
	public static final String RESTORE_FAILED = "restore failed";
	public static final String RESTORE_SUCCEEDED = "restored from snapshot file";
	public static final String RESTORE_SKIPPED = "restore skipped, data was intact";

	protected static TraceSwitch traceSwitch = new TraceSwitch();

	public DataSource source;

	public DatabaseMapping mapping;

	protected transient DatabaseConnection connection;

	public transient String status;

	static Class databaseMappingClass;
	
	static Class classForName(String name) {
		try { return Class.forName(name); }
		catch (ClassNotFoundException exc) { throw new NoClassDefFoundError(exc.getMessage()); }
	}	
	


	public DatabaseConnection createConnection() {
		Pragma_alwaysForward();
		if (connection == null) {
			connection = source.createConnection();
			connection.masterNode = masterNode;
		}
		return connection;
	}

	public void createDefaultTables() {
		mapping.createDefaultTables(source);
	}

	/**
	 * connect runs only when this call creates the connection. A connection already present, from
	 * createConnection or setConnection, is returned as it is.
	 */
	public DatabaseConnection getConnection() throws Exception {
		Pragma_alwaysForward();
		if (connection == null) {
			createConnection();
			connection.connect(this, Node.local());
		}
		return connection;
	}

	public DatabaseMapping getMapping() {
		if (mapping == null) {
			// The mapping class is looked up by name once and kept in a static field. If the class
			// is missing, classForName turns the lookup failure into NoClassDefFoundError.
			mapping = (DatabaseMapping)CoordinatedObject.newInstance(databaseMappingClass != null ? databaseMappingClass : (databaseMappingClass = classForName("com.solvino.coordinator.databaseMgr.DatabaseMapping")));
		}
		return mapping;
	}

	public DataSource getSource() {
		return source;
	}

	public String getStatus() {
		return status;
	}

	public static TraceSwitch getTraceSwitch() {
		return traceSwitch;
	}

	public void setConnection(DatabaseConnection c) {
		connection = c;
	}

	public void setSource(DataSource s) {
		source = s;
	}

	/**
	 * Disconnects afterwards only if this call opened the connection, and does so in finally, so a
	 * failed synchronization still releases it. A connection present beforehand is left open.
	 */
	public void synchronizeCatalog() throws Exception {
		Pragma_neverForward();
		boolean connected = connection != null;
		if (!connected) getConnection();
		try {
			connection.synchronizeCatalog();
		} finally {
			if (!connected) connection.disconnect();
		}
	}
} // Database
