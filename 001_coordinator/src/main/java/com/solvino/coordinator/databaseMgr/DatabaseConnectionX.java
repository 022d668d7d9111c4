/*
 * Wraps the DatabaseConnection operations so that each call either runs locally through the
 * superclass or is forwarded as a numbered request through a ClientMessenger, chosen by testing
 * bits of coordinationState. A forwarded call gets a messenger by its number, encodes the
 * arguments in parameter order, sends the request and decodes the reply when there is a result. It
 * then frees the messenger and casts the reply to the return type. encodeState and decodeState
 * carry coordinationState and the database reference, and getExportDescriptors lists the forwarded
 * connection methods by name and parameter descriptor. Any throwable from either path is passed on
 * unchanged through rethrow.
 */
package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * commit, rollback, iterator() and iterator(Filter) are not overridden here, so they always run in
 * the concrete subclass, whatever coordinationState holds.
 */
public abstract class DatabaseConnectionX extends DatabaseConnection {

public void deleteMaster() {
	try {
		// The mask 0xc tests two bits, so either one forwards the call. A state of 8 forwards this
		// call (8 & 0xc = 8), while connect, which tests only 4, would run locally (8 & 4 = 0).
		if ((coordinationState & 0xc) != 0) {
			// Messenger numbers 0 to 5 go to these six master and query operations, and none of
			// them has an entry in getExportDescriptors.
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.deleteMaster();
		}
	} catch (Throwable thrown) {
		// Checked exceptions from the messenger or from super land here too and leave without
		// being wrapped.
		throw rethrow(thrown);
	}
}

public void disableResourceCommits() {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.disableResourceCommits();
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public Sequence performQuery(String query, Filter scope) {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			// Arguments go out in parameter order, the query string before the filter.
			messenger.encodeString(query);
			messenger.encodeCoordinatedObject(scope);
			// The single result is decoded from the stream that sendRequest returns, and only then
			// is the messenger freed.
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence) result;
		} else {
			return super.performQuery(query, scope);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public void purgeMaster() {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.purgeMaster();
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public boolean storeMaster() {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(4);
			// The reply is decoded as a primitive boolean, so no cast is needed.
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.storeMaster();
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public boolean storeMaster(DatabaseConnection connection) {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		} else {
			return super.storeMaster(connection);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

/**
 * The parent declares throws Exception here, but this override declares none, so a checked failure
 * escapes undeclared through rethrow.
 */
public Database connect(Database db, Node node) {
	try {
		// The lifecycle and lookup methods from here on test only bit 4, so a state with only bit
		// 8 set runs them locally.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			messenger.encodeCoordinatedObject(db);
			messenger.encodeNode(node);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Database) result;
		} else {
			return super.connect(db, node);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public void disconnect() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.disconnect();
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

/**
 * This override is not synchronized. The local path still locks inside the superclass method,
 * while the forwarded path takes no lock here.
 */
public EventChannel getCommitEventChannel() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (EventChannel) result;
		} else {
			return super.getCommitEventChannel();
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public DatabaseContainer getContainerFor(ClassDescriptor type) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			messenger.encodeClassDescriptor(type);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (DatabaseContainer) result;
		} else {
			return super.getContainerFor(type);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public DatabaseContainer getContainerFor(Class elementClass) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(10);
			messenger.encodeClass(elementClass);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (DatabaseContainer) result;
		} else {
			return super.getContainerFor(elementClass);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public Hashtable getIdToTypeMap() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(11);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Hashtable) result;
		} else {
			return super.getIdToTypeMap();
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public DatabaseInputStream getInputStream(DatabaseContainer cont) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(12);
			// The container is sent with encodeReference, unlike the Filter and DatabaseTable
			// arguments, which go through encodeCoordinatedObject.
			messenger.encodeReference(cont);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (DatabaseInputStream) result;
		} else {
			return super.getInputStream(cont);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public DatabaseOutputStream getOutputStream(DatabaseContainer cont) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(13);
			messenger.encodeReference(cont);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (DatabaseOutputStream) result;
		} else {
			return super.getOutputStream(cont);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

/**
 * Only the Class form of iterator is forwarded.
 */
public Iterator iterator(Class scopeClass) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(14);
			messenger.encodeClass(scopeClass);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Iterator) result;
		} else {
			return super.iterator(scopeClass);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public DatabaseConnection peerOn(Node remote) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(15);
			messenger.encodeNode(remote);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (DatabaseConnection) result;
		} else {
			return super.peerOn(remote);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

/**
 * The no-argument select is forwarded as its own request, number 16. It is not turned into
 * select(new Filter()) the way the parent does it locally.
 */
public Sequence select() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(16);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence) result;
		} else {
			return super.select();
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public Sequence select(Filter scope) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(17);
			messenger.encodeCoordinatedObject(scope);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence) result;
		} else {
			return super.select(scope);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public Sequence select(Class scopeClass) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(18);
			messenger.encodeClass(scopeClass);
			Object result = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Sequence) result;
		} else {
			return super.select(scopeClass);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

/**
 * The parent declares SQLException here. On this path it passes through rethrow undeclared.
 */
public void synchronizeCatalog() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(19);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.synchronizeCatalog();
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

public void synchronizeTable(DatabaseTable table, DatabaseOutputStream useStream) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(20);
			// The table is encoded as a coordinated object and the stream by reference, in
			// parameter order.
			messenger.encodeCoordinatedObject(table);
			messenger.encodeReference(useStream);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.synchronizeTable(table, useStream);
		}
	} catch (Throwable thrown) {
		throw rethrow(thrown);
	}
}

/**
 * Writes coordinationState as a short and then the database, so decodeState must read them back in
 * this same order.
 */
public void encodeState(TransportOutputStream out) {
	out.encodeShort(coordinationState);
	out.encodeCoordinatedObject(database);
}

public void decodeState(TransportInputStream in) {
	coordinationState = in.decodeShort();
	database = (Database) in.decodeObject();
}

/**
 * Always true for this class, whatever coordinationState holds.
 */
public boolean isCoordinated() { return true; }

/**
 * Copies only the database reference. coordinationState and the inherited transient containers and
 * commitEventChannel keep their current values on this object.
 */
public void copyFrom(CoordinatedObject source) {
	database = ((DatabaseConnectionX) source).database;
}

/**
 * Returns a 30-slot array of name and descriptor pairs. Each even slot holds a method name and the
 * odd slot after it holds that method's parameters in JVM descriptor form. Methods without
 * parameters leave that slot null, as at slots 3, 5, 11, 21 and 27.
 */
public static String[] getExportDescriptors() {
	String[] _exports = new String[30];
	// Each pair position is the messenger number minus six. For example, connect is request 6 and
	// pair 0, and synchronizeTable is request 20 and pair 14 at slots 28 and 29.
	_exports[0] = "connect";
	_exports[1] = "Lcom/solvino/coordinator/databaseMgr/Database;Lcom/solvino/coordinator/systemMgr/Node;";
	_exports[2] = "disconnect";
	_exports[4] = "getCommitEventChannel";
	// The two getContainerFor entries are told apart only by their descriptor slots, 7 and 9, and
	// the same holds for the three select entries.
	_exports[6] = "getContainerFor";
	_exports[7] = "Lcom/solvino/coordinator/schemaMgr/ClassDescriptor;";
	_exports[8] = "getContainerFor";
	_exports[9] = "Ljava/lang/Class;";
	_exports[10] = "getIdToTypeMap";
	_exports[12] = "getInputStream";
	_exports[13] = "Lcom/solvino/coordinator/databaseMgr/DatabaseContainer;";
	_exports[14] = "getOutputStream";
	_exports[15] = "Lcom/solvino/coordinator/databaseMgr/DatabaseContainer;";
	_exports[16] = "iterator";
	_exports[17] = "Ljava/lang/Class;";
	_exports[18] = "peerOn";
	_exports[19] = "Lcom/solvino/coordinator/systemMgr/Node;";
	_exports[20] = "select";
	_exports[22] = "select";
	_exports[23] = "Lcom/solvino/coordinator/queryMgr/Filter;";
	_exports[24] = "select";
	_exports[25] = "Ljava/lang/Class;";
	_exports[26] = "synchronizeCatalog";
	_exports[28] = "synchronizeTable";
	_exports[29] = "Lcom/solvino/coordinator/databaseMgr/DatabaseTable;Lcom/solvino/coordinator/databaseMgr/DatabaseOutputStream;";
	return _exports;
}

// Rethrows any exception, including checked ones, without declaring it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// The cast to T is erased at runtime, so the original throwable is thrown as it is and this
	// method never returns. Callers write throw rethrow(...) only so the compiler treats the catch
	// branch as ending there.
	throw (T) thrown;
}

}
