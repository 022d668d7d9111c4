/*
 * Proxies each store-connection operation. When the tested coordinationState bits are set, the
 * arguments are encoded into a ClientMessenger in parameter order, the request is sent, any reply
 * is decoded and cast, and the messenger is released; otherwise the inherited local implementation
 * runs. The master operations (deleteMaster, disableResourceCommits, performQuery, purgeMaster and
 * both storeMaster forms) test mask 0xc, while all others test only bit 4. encodeState and
 * decodeState move coordinationState and database, in that order, and getExportDescriptors names
 * the methods carrying indices 21 to 27.
 */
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
	// Mask 0xc tests bits 4 and 8 together: state 8 gives 8 & 0xc = 8 and goes remote, while state
	// 3 gives 0 and runs locally.
	if ((coordinationState & 0xc) != 0) {
		final ClientMessenger messenger = getClientMessenger(0);
		// Nothing is decoded from the reply of a void request; free runs only after sendRequest
		// returns normally.
		messenger.sendRequest();
		messenger.free();
	} else {
		super.deleteMaster();
	}
	} catch (Throwable thrown) {
		// Checked exceptions, runtime exceptions and errors all leave unwrapped, whether they came
		// from the messenger or from the superclass.
		throw sneakyRethrow(thrown);
	}
}

public void disableResourceCommits() {
	try {
	if ((coordinationState & 0xc) != 0) {
		final ClientMessenger messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.disableResourceCommits();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Sequence performQuery(java.lang.String queryName, Filter querySelections) {
	try {
	if ((coordinationState & 0xc) != 0) {
		final ClientMessenger messenger = getClientMessenger(2);
		// Arguments go on the wire as queryName then querySelections, so the receiving side must
		// decode them in that same order.
		messenger.encodeString(queryName);
		messenger.encodeCoordinatedObject(querySelections);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		// The cast happens after the finally block, so a reply of the wrong type throws
		// ClassCastException with the messenger already freed.
		return (Sequence) result;
	} else {
		return super.performQuery(queryName, querySelections);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void purgeMaster() {
	try {
	if ((coordinationState & 0xc) != 0) {
		// This uses the same 0xc test as deleteMaster, so both master deletions stay local or go
		// remote together.
		final ClientMessenger messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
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
		final ClientMessenger messenger = getClientMessenger(4);
		final TransportInputStream reply = messenger.sendRequest();
		final boolean result;
		try {
			result = reply.decodeBoolean();
		} finally {
			messenger.free();
		}
		return result;
	} else {
		return super.storeMaster();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public boolean storeMaster(DatabaseConnection stuffingConnection) {
	try {
	if ((coordinationState & 0xc) != 0) {
		// This uses index 5, not the 4 of the no-argument form, and the connection argument is
		// sent as a coordinated object.
		final ClientMessenger messenger = getClientMessenger(5);
		messenger.encodeCoordinatedObject(stuffingConnection);
		final TransportInputStream reply = messenger.sendRequest();
		final boolean result;
		try {
			result = reply.decodeBoolean();
		} finally {
			messenger.free();
		}
		return result;
	} else {
		return super.storeMaster(stuffingConnection);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Database connect(Database database, Node transactionManagerNode) {
	try {
	// Only bit 4 is tested here, unlike the master operations: with state 8, 8 & 4 = 0, so connect
	// runs locally while deleteMaster would go remote.
	if ((coordinationState & 4) != 0) {
		// Indices are not assigned in declaration order (21, 22, then 8 onward), so a new method's
		// index must be checked against every call in this class.
		final ClientMessenger messenger = getClientMessenger(21);
		messenger.encodeCoordinatedObject(database);
		messenger.encodeNode(transactionManagerNode);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		// Each branch returns whatever its own side produced: the decoded Database here, or the
		// superclass result locally, not necessarily the database argument.
		return (Database) result;
	} else {
		return super.connect(database, transactionManagerNode);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void disconnect() {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(22);
		messenger.sendRequest();
		messenger.free();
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
		// No arguments are encoded, so the request carries only index 8, and the channel comes
		// back as a decoded object.
		final ClientMessenger messenger = getClientMessenger(8);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (EventChannel) result;
	} else {
		return super.getCommitEventChannel();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public DatabaseContainer getContainerFor(ClassDescriptor descriptor) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(9);
		// The descriptor overload encodes with encodeClassDescriptor under index 9; the Class
		// overload below uses encodeClass under index 10.
		messenger.encodeClassDescriptor(descriptor);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (DatabaseContainer) result;
	} else {
		return super.getContainerFor(descriptor);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public DatabaseContainer getContainerFor(Class containedClass) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(10);
		messenger.encodeClass(containedClass);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (DatabaseContainer) result;
	} else {
		return super.getContainerFor(containedClass);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Hashtable getIdToTypeMap() {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(11);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		// Hashtable is the raw type here, and the decoded map is returned as decoded.
		return (Hashtable) result;
	} else {
		return super.getIdToTypeMap();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public DatabaseInputStream getInputStream(DatabaseContainer container) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(12);
		// The container is sent through encodeReference rather than encodeCoordinatedObject, as is
		// the output stream in synchronizeTable.
		messenger.encodeReference(container);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (DatabaseInputStream) result;
	} else {
		return super.getInputStream(container);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public DatabaseOutputStream getOutputStream(DatabaseContainer container) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(23);
		messenger.encodeReference(container);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (DatabaseOutputStream) result;
	} else {
		return super.getOutputStream(container);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

/**
 * The three iterator overloads use three indices: 14 for a Class, 25 with no argument and 26 for a
 * Filter.
 */
public Iterator iterator(Class interfaceOrClass) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(14);
		messenger.encodeClass(interfaceOrClass);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (Iterator) result;
	} else {
		return super.iterator(interfaceOrClass);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public DatabaseConnection peerOn(Node node) {
	try {
	if ((coordinationState & 4) != 0) {
		// The node travels through encodeNode, as does the transaction-manager node in connect.
		final ClientMessenger messenger = getClientMessenger(15);
		messenger.encodeNode(node);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (DatabaseConnection) result;
	} else {
		return super.peerOn(node);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

/**
 * Likewise select uses 16, 17 and 18 for its no-argument, Filter and Class forms.
 */
public Sequence select() {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(16);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (Sequence) result;
	} else {
		return super.select();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Sequence select(Filter filter) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(17);
		messenger.encodeCoordinatedObject(filter);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (Sequence) result;
	} else {
		return super.select(filter);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Sequence select(Class persistentClass) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(18);
		messenger.encodeClass(persistentClass);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (Sequence) result;
	} else {
		return super.select(persistentClass);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void synchronizeCatalog() {
	try {
	if ((coordinationState & 4) != 0) {
		// This sends index 19 with no arguments and ignores the reply; any failure surfaces
		// through the rethrow below.
		final ClientMessenger messenger = getClientMessenger(19);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.synchronizeCatalog();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void synchronizeTable(DatabaseTable table, DatabaseOutputStream stream) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(20);
		// The table goes first as a coordinated object, then the stream as a reference; no reply
		// is decoded.
		messenger.encodeCoordinatedObject(table);
		messenger.encodeReference(stream);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.synchronizeTable(table, stream);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void commit(AbstractTransaction transaction) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(24);
		// The transaction is sent as a coordinated object; commit and rollback differ only in
		// index, 24 versus 27.
		messenger.encodeCoordinatedObject(transaction);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.commit(transaction);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Iterator iterator() {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(25);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (Iterator) result;
	} else {
		return super.iterator();
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public Iterator iterator(Filter scope) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(26);
		messenger.encodeCoordinatedObject(scope);
		final TransportInputStream reply = messenger.sendRequest();
		final Object result;
		try {
			result = reply.decodeObject();
		} finally {
			messenger.free();
		}
		return (Iterator) result;
	} else {
		return super.iterator(scope);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void rollback(AbstractTransaction transaction) {
	try {
	if ((coordinationState & 4) != 0) {
		final ClientMessenger messenger = getClientMessenger(27);
		messenger.encodeCoordinatedObject(transaction);
		messenger.sendRequest();
		messenger.free();
	} else {
		super.rollback(transaction);
	}
	} catch (Throwable thrown) {
		throw sneakyRethrow(thrown);
	}
}

public void encodeState(TransportOutputStream stream) {
	// decodeState must read the same two values in the same order: the state as a short, then
	// database.
	stream.encodeShort(coordinationState);
	stream.encodeCoordinatedObject(database);
}

public void decodeState(TransportInputStream stream) {
	coordinationState = stream.decodeShort();
	database = (Database) stream.decodeObject();
}

/**
 * Always true for this class, whatever the value of coordinationState.
 */
public boolean isCoordinated() {
	return true;
}

public void copyFrom(CoordinatedObject source) {
	// Only database is copied, so coordinationState keeps its current value, and a source of any
	// other class fails the cast with ClassCastException.
	database = ((NewCoordinatorStoreConnectionX) source).database;
}

/**
 * The seven pairs match, in order, the methods using indices 21 to 27; descriptors use JVM
 * type-descriptor syntax, and a fresh array is built on each call.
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
	// The unchecked cast is erased, so the throwable is thrown as is. The declared
	// RuntimeException return only lets callers write throw sneakyRethrow(...) so the compiler
	// treats the branch as ending; the method never returns.
	throw (T) thrown;
}

}
