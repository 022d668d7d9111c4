package com.solvino.coordinator.databaseMgr.jdbc;

import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseColumn;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.databaseMgr.DatabaseInputStream;
import com.solvino.coordinator.databaseMgr.DatabaseMapping;
import com.solvino.coordinator.databaseMgr.DatabaseOutputStream;
import com.solvino.coordinator.databaseMgr.DatabaseTable;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * JDBC-backed DatabaseConnection. sourceConnection is transient and is taken from the
 * JdbcDataSource on connect.
 */
public class JdbcConnection extends DatabaseConnection {

	// Attributes
	transient Connection sourceConnection;

/**
 * Commit the changes on the source connection; SQL errors are wrapped and rethrown.
 */
public void commit (AbstractTransaction transaction) {
	
	// # begin commit
	try {
		// Failures are wrapped and rethrown, so a failed commit is reported back to the transaction.
		sourceConnection.commit ();
		}
	catch (SQLException e) {
		throw new CoordinatorRuntimeException (e);
		}
	}

/**
 * Connect to the specified database.
 *
 * @param database the Database to connect to.
 * @param node the local Node.
 * @return the connected Database.
 */
public Database connect (Database database, Node node) throws Exception {
	
	// # begin connect
	super.connect (database, node);
	// Runs after super.connect, so this.database refers to the database just connected.
	sourceConnection = ((JdbcDataSource) this.database.source).getSourceConnection ();
	// commit and rollback end the work themselves
	sourceConnection.setAutoCommit (false);
	return this.database;
	}

/**
 * Create the table represented by the DatabaseTable in the Database to which
 * we are connected.
 *
 * @param table the DatabaseTable to create.
 */
public void createTable (DatabaseTable table, DatabaseOutputStream outputStream) {
	
	// Variables
	JdbcOutputStream stream;

	// # begin createTable
	stream = (JdbcOutputStream) outputStream;
	try {
		stream.prepare ();
		// Builds "create table <name>(", then each column's declaration, then ")".
		stream.writeBytes ("create table ");
		stream.writeBytes (table.getName () );
		stream.writeByte ('(');
		for (Iterator i = table.getColumns ().iterator (); i.hasNext ();) {
		((DatabaseColumn) i.next ()).writeColumnDeclaration (stream);
			}
		stream.writeByte (')');
		stream.execute ();
		// Committed right after execution instead of waiting for a transaction commit.
		sourceConnection.commit ();
		}
	catch (SQLException e) {
		// Only error code -5128 is tolerated, and the method then returns normally. Every other
		// SQL error is wrapped and rethrown.
		if (e.getErrorCode () != -5128) {
			throw new CoordinatorRuntimeException (e);
			}
		}
	}

/**
* Disconnect from the Database to which we are connected.
*/
public void disconnect () {
	
	// # begin disconnect
	super.disconnect ();
	try {
		// super.disconnect runs before the JDBC connection is closed, and errors from close are
		// ignored.
		sourceConnection.close ();
		}
	catch (SQLException e) {
		}
	}

/**
 * Drop the table represented by the specified DatabaseTable from the Database to which
 * we are connected.
 *
 * @param table the DatabaseTable to drop.
 */
public void dropTable (DatabaseTable table) {
	
	// Variables
	JdbcOutputStream stream;

	// # begin dropTable
	stream = (JdbcOutputStream) getOutputStream (null);
	try {
		stream.prepare ();
		stream.writeBytes ("drop table ");
		stream.writeBytes (table.getName () );
		stream.execute ();
		sourceConnection.commit ();
		}
	catch (SQLException e) {
		// the failed statement's work is dropped, so the connection takes the next one
		rollback (null);
		// error codes -5130 and 400, and the states 42S02 and 42P01 (no such table), are ignored
		switch (e.getErrorCode ()) {
			case -5130: { break; }
			case 400: { break; }
			default: {
				if (!"42S02".equals (e.getSQLState ()) && !"42P01".equals (e.getSQLState ()))
					throw new CoordinatorRuntimeException (e);
				}
			}
		}
	}

/**
 * Columns are not read from the catalog; this always returns null.
 *
 * @param table the DatabaseTable to find in the catalog.
 * @return null.
 */
public Sequence getColumnsFromCatalog (DatabaseTable table) {
	
	// # begin getColumnsFromCatalog
	return null;
	}

/**
 * Return a DatabaseInputStream bound to the specified DatabaseContainer.
 *
 * @param container the DatabaseContainer which the DatabaseInputStream will query.
 * @return the DatabaseInputStream bound to the specified DatabaseContainer.
 */
public DatabaseInputStream getInputStream (DatabaseContainer container) {
	
	// # begin getInputStream
	return new JdbcInputStream (this, container);
	}

/**
 * Return a DatabaseOutputStream bound to the specified DatabaseContainer.
 *
 * @param container the DatabaseContainer which the DatabaseOutputStream will use
 * to generate statements.
 * @return the DatabaseOutputStream bound to the specified DatabaseContainer.
 */
public DatabaseOutputStream getOutputStream (DatabaseContainer container) {
	
	// # begin getOutputStream
	return new JdbcOutputStream (this, container);
	}

/**
 * Return the source connection underlying this DatabaseConnection.
 *
 * @return the source connection underlying this DatabaseConnection.
 */
Connection getSourceConnection () {
	return sourceConnection;
	}

/**
 * Not yet implemented; returns null.
 *
 * @return null.
 */
public Iterator iterator () {
	
	// # begin iterator
	notYetImplemented ();
	return null;
	}

/**
 * Return an Iterator over the results of translating the specified Filter.
 *
 * @param filter the Filter to translate.
 * @return the Iterator over the query results.
 */
public Iterator iterator (Filter filter) {
	JdbcQueryTranslator translator;

	// A new translator is built for each call, so queries do not share translation state.
	translator = new JdbcQueryTranslator (this);
	filter.translate (translator);
	return translator.iterator ();
	}

/**
 * Roll back the changes on the source connection; SQL errors are ignored.
 */
public void rollback (AbstractTransaction transaction) {
	
	// # begin rollback
	try {
		sourceConnection.rollback ();
		}
	catch (SQLException e) {
		}
	}

/**
 * Drop and rebuild the tables of all mapped classes, each table once.
 */
public void synchronizeCatalog () throws SQLException {
	
	// Variables
	DatabaseMapping mapping;
	DatabaseTable table;
	Hashtable tableMap;
	IdentitySet tablesSync;
	DatabaseOutputStream stream;

	// # begin synchronizeCatalog
	Pragma_neverForward ();
	stream = getOutputStream (null);
	mapping = database.mapping;
	tableMap = mapping.tableMap;
	// Several class descriptors can map to the same table. The identity set makes sure each table
	// is dropped and rebuilt only once per call.
	tablesSync = new IdentitySet ();
	for (Iterator i = mapping.getMappedClassDescriptors ().iterator (); i.hasNext ();) {
		table = (DatabaseTable) tableMap.get (  (ClassDescriptor) i.next ());
		if (!tablesSync.contains (table) ) {
		tablesSync.add (table);
			// This drops and then recreates the table, so rows already stored in it are lost.
			synchronizeTable (table, stream);
			}
		}
	}

/**
 * Drop and rebuild the specified table in the Database to which we are connected.
 *
 * @param table the DatabaseTable to rebuild.
 * @param outputStream the DatabaseOutputStream used to create the table.
 */
public void synchronizeTable (final DatabaseTable table, DatabaseOutputStream outputStream) throws SQLException {
	
	// # begin synchronizeTable
	dropTable (table);
	// The drop comes before the create. A drop that fails with one of dropTable's ignored codes
	// still lets the create run.
	createTable (table, outputStream);
	}



}
