package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.queryMgr.IQuerySource;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;

/**
A DatabaseConnection is a logical connection to a specific database that enables Ensemble to store subject to the constraints and capabilities of that database.
 */

abstract public class DatabaseConnection extends CoordinatedObject implements IQuerySource {
    /**
     * Taken from Database once, when this class is loaded.
     */
    protected static TraceSwitch traceSwitch = Database.getTraceSwitch();

    public Database database;
    // A reference to the Database that serves as the entry point for this connection.

    protected transient Hashtable containers;
    // A cache of previously referenced DatabaseContainers, keyed by class descriptor and class.

    public transient EventChannel commitEventChannel;
    // An EventChannel used to publish commit events.

/**
 * Commit the current transaction.
 *
 * @param transaction  the transaction to commit
 */
abstract public void commit(AbstractTransaction transaction);

/**
 * Every call replaces the container cache, so containers from an earlier connect are no longer
 * found. getContainerFor needs this to have run first, because the cache is null until then.
 */
public Database connect(Database db, Node node) throws Exception {
    // Bind this connection to the given Database. Subclasses extend this to open the actual connection.

    containers = new Hashtable(7);
    // Initialize the DatabaseContainer cache. Containers register themselves here when they are created.

    database = db;
    return database;
}

/**
 * Needs database to be set. The container cache, the commit channel and this connection's own
 * database field are left as they are.
 */
public void disconnect() {
    // Disconnect the DatabaseConnection from the Database. Only the pointer held by the Database to this connection is cleared.

    database.connection = null;
}

/**
 * Synchronized so that concurrent first calls share one channel instead of each creating its own.
 */
public synchronized EventChannel getCommitEventChannel() {
    // Returns the commitEventChannel for this connection, creating it from scratch if it does not already exist.
    if (commitEventChannel == null) {
        commitEventChannel = new EventChannel();
    }
    return commitEventChannel;
}

/**
 * Returns the DatabaseContainer associated with the class descriptor passed in. Create a new one if one doesn't already exist.
 *
 * @param type  The ClassDescriptor describing the desired DatabaseContainer.
 *
 * @return  the DatabaseContainer appropriate for the supplied class descriptor.
 */
public DatabaseContainer getContainerFor(ClassDescriptor type) {
    // Nothing is put into the cache here. The DatabaseContainer constructor registers itself, and
    // its superclass chain, in containers.
    DatabaseContainer container = (DatabaseContainer) containers.get(type);

    if (container == null) {
        container = new DatabaseContainer(this, type);
    }
    return container;

}

public DatabaseContainer getContainerFor(Class elementClass) {
    return getContainerFor(ClassDescriptor.forClass(elementClass));
}

public Hashtable getIdToTypeMap() {
    // Returns the id-to-type map of this database's mapping.
    return database.mapping.getIdToTypeMap();
}

/**
 * The base returns null for both streams. DatabaseContainer takes a null output stream to mean
 * that its writes go through superContainer.
 */
public DatabaseInputStream getInputStream(DatabaseContainer cont) {
    return null;
}

public DatabaseOutputStream getOutputStream(DatabaseContainer cont) {
    return null;
}

abstract public Iterator iterator();
// Iterate over all instances in the database. The filtered forms iterate over subsets of instances.

abstract public Iterator iterator(Filter filterSpec);

public Iterator iterator(Class scopeClass) {
    return iterator(new Filter(scopeClass));
}

public DatabaseConnection peerOn(Node remote) {
    throw new CoordinatorRuntimeException("DatabaseConnection::peerOn is unimplemented");
}
// Returns a connection to a replica on the specified node. The base implementation does not support this and throws.

abstract public void rollback(AbstractTransaction transaction);
// Roll back the current transaction.

public Sequence select() {
    // Return all instances.
    return select(new Filter());
}

/**
 * The iterator is drained fully before returning; 30 is only the starting capacity.
 */
public Sequence select(Filter spec) {
    // Return the instances matching the filter, carrying over the filter's replication depth.

    Sequence results = new Sequence(30);
    results.addAll(iterator(spec));
    results.setReplicationDepth(spec.getReplicationDepth());
    return results;
}

public Sequence select(Class scopeClass) {
    return select(new Filter(scopeClass));
}

/**
 * Does nothing in the base connection.
 */
public void synchronizeCatalog() throws SQLException {
}

public void synchronizeTable(DatabaseTable table, DatabaseOutputStream useStream) throws SQLException {
}
}
