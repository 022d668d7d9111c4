package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.databaseMgr.DatabaseInputStream;
import com.solvino.coordinator.databaseMgr.DatabaseOutputStream;
import com.solvino.coordinator.databaseMgr.DatabaseTable;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Coordinated form of the store connection. Each override either sends the call as a request
 * through a ClientMessenger or, when the tested bits of coordinationState are clear, runs the
 * superclass version locally. The integer passed to getClientMessenger differs for every method
 * here, overloads included, so a new method needs an index of its own. sendRequest frees the
 * messenger itself when it throws; a reply that fails to decode is freed in a finally block.
 */
public class NewCoordinatorStoreConnectionX extends NewCoordinatorStoreConnection {


public void deleteMaster() {
	try {
	// The master operations (deleteMaster through storeMaster) forward when either bit 0x4 or bit
	// 0x8 is set. The other operations test bit 0x4 alone, so with only 0x8 set those run locally.
	if ((coordinationState & 0xc) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(0);
		// No arguments are encoded. The request alone carries the operation, and its reply is not
		// read.
		clientMessenger_M.sendRequest();
		clientMessenger_M.free();
	} else {
		super.deleteMaster();
	}
	} catch (Throwable thrown) {
		// Whatever the local or remote path throws, checked exceptions included, reaches the
		// caller unwrapped.
		throw sneakyRethrow(thrown);
	}
}

public void disableResourceCommits() {
	try {
	if ((coordinationState & 0xc) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(1);
		clientMessenger_M.sendRequest();
		clientMessenger_M.free();
	} else {
		super.disableResourceCommits();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Sequence performQuery(java.lang.String queryName_P, Filter querySelections_P) {
	try {
	if ((coordinationState & 0xc) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(2);
		// Arguments are encoded in parameter order, all before sendRequest.
		clientMessenger_M.encodeString(queryName_P);
		clientMessenger_M.encodeCoordinatedObject(querySelections_P);
		// The reply is decoded before free(). The cast assumes it holds a Sequence; any other type
		// fails here with ClassCastException.
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (Sequence) result_V;
	} else {
		return super.performQuery(queryName_P, querySelections_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void purgeMaster() {
	try {
	if ((coordinationState & 0xc) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(3);
		clientMessenger_M.sendRequest();
		clientMessenger_M.free();
	} else {
		super.purgeMaster();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public boolean storeMaster() {
	try {
	if ((coordinationState & 0xc) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(4);
		// The result comes from the reply, not from a local store attempt.
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final boolean result_V;
		try {
			result_V = reply_V.decodeBoolean();
		} finally {
			clientMessenger_M.free();
		}
		return result_V;
	} else {
		return super.storeMaster();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public boolean storeMaster(DatabaseConnection stuffingConnection_P) {
	try {
	if ((coordinationState & 0xc) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(5);
		clientMessenger_M.encodeCoordinatedObject(stuffingConnection_P);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final boolean result_V;
		try {
			result_V = reply_V.decodeBoolean();
		} finally {
			clientMessenger_M.free();
		}
		return result_V;
	} else {
		return super.storeMaster(stuffingConnection_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Database connect(Database database_P, Node transactionManagerNode_P) {
	try {
	// From here on only bit 0x4 sends the call remotely.
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(21);
		clientMessenger_M.encodeCoordinatedObject(database_P);
		clientMessenger_M.encodeNode(transactionManagerNode_P);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (Database) result_V;
	} else {
		return super.connect(database_P, transactionManagerNode_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void disconnect() {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(22);
		clientMessenger_M.sendRequest();
		clientMessenger_M.free();
	} else {
		super.disconnect();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public EventChannel getCommitEventChannel() {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(8);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (EventChannel) result_V;
	} else {
		return super.getCommitEventChannel();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public DatabaseContainer getContainerFor(ClassDescriptor descriptor_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(9);
		clientMessenger_M.encodeClassDescriptor(descriptor_P);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (DatabaseContainer) result_V;
	} else {
		return super.getContainerFor(descriptor_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public DatabaseContainer getContainerFor(Class containedClass_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(10);
		clientMessenger_M.encodeClass(containedClass_P);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (DatabaseContainer) result_V;
	} else {
		return super.getContainerFor(containedClass_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Hashtable getIdToTypeMap() {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(11);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (Hashtable) result_V;
	} else {
		return super.getIdToTypeMap();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public DatabaseInputStream getInputStream(DatabaseContainer container_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(12);
		clientMessenger_M.encodeReference(container_P);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (DatabaseInputStream) result_V;
	} else {
		return super.getInputStream(container_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public DatabaseOutputStream getOutputStream(DatabaseContainer container_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(23);
		clientMessenger_M.encodeReference(container_P);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (DatabaseOutputStream) result_V;
	} else {
		return super.getOutputStream(container_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Iterator iterator(Class interfaceOrClass_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(14);
		clientMessenger_M.encodeClass(interfaceOrClass_P);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (Iterator) result_V;
	} else {
		return super.iterator(interfaceOrClass_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public DatabaseConnection peerOn(Node node_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(15);
		clientMessenger_M.encodeNode(node_P);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (DatabaseConnection) result_V;
	} else {
		return super.peerOn(node_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Sequence select() {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(16);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (Sequence) result_V;
	} else {
		return super.select();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Sequence select(Filter filter_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(17);
		clientMessenger_M.encodeCoordinatedObject(filter_P);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (Sequence) result_V;
	} else {
		return super.select(filter_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Sequence select(Class persistentClass_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(18);
		clientMessenger_M.encodeClass(persistentClass_P);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (Sequence) result_V;
	} else {
		return super.select(persistentClass_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void synchronizeCatalog() {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(19);
		clientMessenger_M.sendRequest();
		clientMessenger_M.free();
	} else {
		super.synchronizeCatalog();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void synchronizeTable(DatabaseTable table_P, DatabaseOutputStream stream_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(20);
		clientMessenger_M.encodeCoordinatedObject(table_P);
		clientMessenger_M.encodeReference(stream_P);
		clientMessenger_M.sendRequest();
		clientMessenger_M.free();
	} else {
		super.synchronizeTable(table_P, stream_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void commit(AbstractTransaction THE_TRANSACTION_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(24);
		clientMessenger_M.encodeCoordinatedObject(THE_TRANSACTION_P);
		clientMessenger_M.sendRequest();
		clientMessenger_M.free();
	} else {
		super.commit(THE_TRANSACTION_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Iterator iterator() {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(25);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (Iterator) result_V;
	} else {
		return super.iterator();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Iterator iterator(Filter scope_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(26);
		clientMessenger_M.encodeCoordinatedObject(scope_P);
		final TransportInputStream reply_V = clientMessenger_M.sendRequest();
		final Object result_V;
		try {
			result_V = reply_V.decodeObject();
		} finally {
			clientMessenger_M.free();
		}
		return (Iterator) result_V;
	} else {
		return super.iterator(scope_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void rollback(AbstractTransaction THE_TRANSACTION_P) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger clientMessenger_M = getClientMessenger(27);
		clientMessenger_M.encodeCoordinatedObject(THE_TRANSACTION_P);
		clientMessenger_M.sendRequest();
		clientMessenger_M.free();
	} else {
		super.rollback(THE_TRANSACTION_P);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

/**
 * Layout is coordinationState as a short, then the database. decodeState reads the same two fields
 * in the same order, so both methods must change together.
 */
public void encodeState(TransportOutputStream stream_P) {
	// coordinationState must fit in 16 bits to come back unchanged through encodeShort.
	stream_P.encodeShort(coordinationState);
	stream_P.encodeCoordinatedObject(database);
}

public void decodeState(TransportInputStream stream_P) {
	coordinationState = stream_P.decodeShort();
	database = (Database) stream_P.decodeObject();
}

public boolean isCoordinated() {
	return true;
}

public void copyFrom(CoordinatedObject coordinatedObject_P) {
	// Copies only database and leaves coordinationState as it is. The argument must be a
	// NewCoordinatorStoreConnectionX, or the cast throws ClassCastException.
	database = ((NewCoordinatorStoreConnectionX) coordinatedObject_P).database;
}

/**
 * Lists seven of the forwarded operations as name and JVM parameter-descriptor pairs. The
 * overloaded iterator appears once per signature. The master operations and the other overrides
 * are not in the returned array.
 */
public static java.lang.String[] getExportDescriptors() {
	// method name / parameter descriptor pairs; null means no parameters
	final String[] exports = { "connect", "Lcom/solvino/coordinator/databaseMgr/Database;Lcom/solvino/coordinator/systemMgr/Node;",
			"disconnect", null,
			"getOutputStream", "Lcom/solvino/coordinator/databaseMgr/DatabaseContainer;",
			"commit", "Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;",
			"iterator", null,
			"iterator", "Lcom/solvino/coordinator/queryMgr/Filter;",
			"rollback", "Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;" };
	return exports;
}

// rethrows any throwable, checked ones included, without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
	throw (T) thrown;
}

}
