package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;
import lombok.SneakyThrows;

/**
 * The coordinated header for a coordinator store.
 * <p>When the coordination state bits are set (0xc for the master operations, 4 for the others),
 * calls are sent to the server through a client messenger identified by a message code;
 * otherwise the parent class handles them locally.
 */
public class CoordinatorStoreHeaderX extends CoordinatorStoreHeader {

/**
 * Transmit a request (without arguments) to delete the master database, or let the parent class operate.
 */
@SneakyThrows
public void deleteMaster() {
	// A set 4 or 8 bit sends the master operations to the server. Each message code must match the
	// server's handler for this method, and the messenger is freed only after sendRequest returns.
	if (((coordinationState & 0xc) != 0)) {
				ClientMessenger requestor = getClientMessenger(0);
				requestor.sendRequest();
				requestor.free();
	}
	else super.deleteMaster();
}
/**
 * This method redirects its call to the server whenever running in a client role, and otherwise allows the parent class to operate.
 */
@SneakyThrows
public void disableResourceCommits() {
	if (((coordinationState & 0xc) != 0)) {
		ClientMessenger requestor = getClientMessenger(1);
		requestor.sendRequest();
		requestor.free();
	}
	else super.disableResourceCommits();
}
/**
 * This method redirects its call to the server whenever running in a client role, and otherwise allows the parent class to operate.
 */
@SneakyThrows
public Sequence performQuery(final String query, final Filter filter) {
	// The query string is encoded before the filter, and the server must decode them in that
	// order.
	if (((coordinationState & 0xc) != 0)) {
		ClientMessenger requestor = getClientMessenger(2);
		requestor.encodeString(query);
		requestor.encodeCoordinatedObject(filter);
		// The result is taken from the reply before free() releases the messenger.
		Sequence rv = (Sequence) requestor.sendRequest().decodeObject();
		requestor.free();
		return rv;
	}
	else return super.performQuery(query, filter);
}
/**
 * This method redirects its call to the server whenever running in a client role, and otherwise allows the parent class to operate.
 */
@SneakyThrows
public void purgeMaster() {
	if (((coordinationState & 0xc) != 0)) {
				ClientMessenger requestor = getClientMessenger(3);
				requestor.sendRequest();
				requestor.free();
	} 
	else super.purgeMaster();
}
/**
 * This method redirects its call to the server whenever running in a client role, and otherwise allows the parent class to operate.
 */
@SneakyThrows
public boolean storeMaster() {
	if (((coordinationState & 0xc) != 0)) {
				ClientMessenger requestor = getClientMessenger(4);
				boolean rv = requestor.sendRequest().decodeBoolean();
				requestor.free();
				return rv;
	} else
		return super.storeMaster();
}
/**
 * This method redirects its call to the server whenever running in a client role, and otherwise allows the parent class to operate.
 * See <code>storeMaster</code>.
 */
@SneakyThrows
public boolean storeMaster(final DatabaseConnection connection) {
	if (((coordinationState & 0xc) != 0)) {
				ClientMessenger requestor = getClientMessenger(5);
				requestor.encodeCoordinatedObject(connection);
				boolean rv = requestor.sendRequest().decodeBoolean();
				requestor.free();
				return rv;
	}
	else {
		return super.storeMaster(connection);
	}
}
/**
 * This method redirects its call to the server whenever running in a client role, and otherwise returns the local name.
 */
@SneakyThrows
public String privateGetName() {
	// The name and storage calls test only bit 4. With coordinationState 8, deleteMaster goes to
	// the server but getName returns the local name.
	if ((coordinationState & 4) != 0) {
				ClientMessenger requestor = getClientMessenger(6);
				java.lang.String rv =  ((String) requestor.sendRequest().decodeObject());
				requestor.free();
				return rv;
			}
	else {
			return name;
	}
}
/**
 * This method redirects its call to the server whenever running in a client role, and otherwise updates the instance variable.
 * A stored object records the update in its transaction.
 */
@SneakyThrows
public void setName(final String in) {
	if ((coordinationState & 4) != 0) {
				ClientMessenger requestor = getClientMessenger(7);
				requestor.encodeString(in);
				requestor.sendRequest();
				requestor.free();
	}
	else if (localId != 0) {
			AbstractTransaction t = getTransaction();
				t.update(this,"name", in, "objectUpdated");
				name = in;
				t.commitStatement();
	}
	else name = in;
}
/**
 * This method redirects its call to the server whenever running in a client role, and otherwise allows the parent class to operate.
 */
@SneakyThrows
public void append() {
	if ((coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = getClientMessenger(8);
				clientMessenger.sendRequest();
				clientMessenger.free();
	} 
	else super.append();
}
/**
 * <p>
 * This method redirects its call to the server whenever running in a client role, and otherwise allows the parent class to operate.</p>
 */
@SneakyThrows
public boolean read() {
	if ((coordinationState & 4) != 0) {
				// This call sends code 12, and readDatabase sends 10. The codes must match the
				// server's numbering, not the order of the methods.
				ClientMessenger requestor = getClientMessenger(12);
				boolean rv = requestor.sendRequest().decodeBoolean();
				requestor.free();
				return rv;
	} else
		return super.read();
}
/**
 * This method redirects its call to the server whenever running in a client role, and otherwise allows the parent class to operate.
 */
@SneakyThrows
public Database readDatabase() {
	if ((coordinationState & 4) != 0) {
				ClientMessenger requestor = getClientMessenger(10);
				Database rv = ((Database) requestor.sendRequest().decodeObject());
				requestor.free();
				return rv;
	} else
		return super.readDatabase();
}
/**
 * This method redirects its call to the server whenever running in a client role, and otherwise allows the parent class to operate.
 */
@SneakyThrows
public void writeDatabase() {

	if ((coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = getClientMessenger(11);
				clientMessenger.sendRequest();
				clientMessenger.free();
	} else
		super.writeDatabase();
}
/**
 * This method redirects its call to the server whenever running in a client role, and otherwise allows the parent class to operate.
 */
@SneakyThrows
public void write() {
	if ((coordinationState & 4) != 0) {
				ClientMessenger clientMessenger = getClientMessenger(13);
				clientMessenger.sendRequest();
				clientMessenger.free();
	} else
		super.write();
}
// ------------------------------------------------------------------------
// CoordinatedObject overrides
// ------------------------------------------------------------------------
/**
 * This method transfers the key data of the receiver to the remote machine specified by the output stream.
 */
public void encodeState(TransportOutputStream out) {
	// The field order and types must match decodeState exactly. coordinationState travels as a
	// short, so only its low 16 bits reach the partner.
	out.encodeShort(coordinationState);
	out.encodeString(name);
	out.encodeInteger(base);
	out.encodeInteger(size);
	out.encodeInteger(freePtr);
	out.encodeBoolean(dirty);
	out.encodeArray(buffer);
}
/**
 * This method decodes the state variables of the receiver (those which required replication from the server) from the input stream as encoded by its partner method <code>encodeState</code>
 */
public void decodeState(TransportInputStream in) {
	// Reads the fields in the same order that encodeState writes them. Any field added there must
	// be added here too.
	coordinationState = in.decodeShort();
	name = ((String) in.decodeObject());
	base = in.decodeInteger();
	size = in.decodeInteger();
	freePtr = in.decodeInteger();
	dirty = in.decodeBoolean();
	buffer = ((byte[]) in.decodeObject());
}
/**
 * This method returns true.
 */
public boolean isCoordinated() {
	return true;
}
/**
 * This method copies the receivers important state variables from another CoordinatedObject of exactly the same type.
 */
public void copyFrom(CoordinatedObject source) {
	// coordinationState is not copied, so the receiver keeps its own role. Passing any other type
	// throws ClassCastException.
	name = ((CoordinatorStoreHeaderX) source).name;
	base = ((CoordinatorStoreHeaderX) source).base;
	size = ((CoordinatorStoreHeaderX) source).size;
	freePtr = ((CoordinatorStoreHeaderX) source).freePtr;
	dirty = ((CoordinatorStoreHeaderX) source).dirty;
	buffer = ((CoordinatorStoreHeaderX) source).buffer;
}
// -------------------------------------------------------------------------------------
// Class methods
// -------------------------------------------------------------------------------------
/**
 * This method returns the list of method names made available to clients when exported by servers.
 */
public static String[] getExportDescriptors() {
	// Entries 1 and 3 stay null, so callers must accept null names.
	String[] rv = new String[4];
	rv[0] = "read";
	rv[2] = "write";
	return rv;
}
}
