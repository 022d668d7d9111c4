/*
 * Each store-segment operation either runs locally through the superclass or goes out as a
 * numbered request over a ClientMessenger, and bits of coordinationState decide which. Operations
 * tested with mask 0xc forward when bit 4 or bit 8 is set; those tested with 4 forward only when
 * bit 4 is set. A forwarded call encodes its arguments in order, sends the request, decodes any
 * reply, then frees the messenger. encodeState, decodeState and copyFrom move the segment's fields
 * between instances, and every caught Throwable is rethrown unchanged through sneakyThrow.
 */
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

public class CoordinatorStoreSegmentX extends CoordinatorStoreSegment {

public void deleteMaster() {
	try {
		// 0xc covers bits 4 and 8 together. For example, coordinationState 8 gives 8 & 12 = 8, so
		// the call forwards, while 0 or 1 gives 0 and the superclass runs.
		if ((coordinationState & 0xc) != 0) {
			// Request index 0 identifies this operation to the receiver, and no reply value is
			// decoded.
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.deleteMaster();
		}
	} catch (Throwable t) {
		// Catching Throwable and rethrowing the same object keeps checked exceptions from either
		// the local or the forwarded path intact without declaring them.
		throw sneakyThrow(t);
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
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public Sequence performQuery(String queryString, Filter queryFilter) {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			messenger.encodeString(queryString);
			messenger.encodeCoordinatedObject(queryFilter);
			// Arguments are written as the string first and then the filter, so the receiver must
			// read them in that order; the decoded reply is cast to Sequence.
			Sequence s = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return s;
		} else {
			return super.performQuery(queryString, queryFilter);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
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
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public boolean storeMaster() {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(4);
			boolean z = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return z;
		} else {
			return super.storeMaster();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public boolean storeMaster(DatabaseConnection connection) {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(connection);
			boolean z = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return z;
		} else {
			return super.storeMaster(connection);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public String privateGetName() {
	try {
		// Only bit 4 forwards here; with bit 8 alone, 8 & 4 = 0, so the local name field is
		// returned.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			String s = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return s;
		} else {
			return name;
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public void setName(String value) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else if (localId != 0) {
			AbstractTransaction t = getTransaction();
			t.update(this, "name", value, "objectUpdated");
			name = value;
			t.commitStatement();
		} else {
			name = value;
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public void append() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.append();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public boolean read() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			boolean z = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return z;
		} else {
			return super.read();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public Database readDatabase() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(10);
			Database d = (Database)messenger.sendRequest().decodeObject();
			messenger.free();
			return d;
		} else {
			return super.readDatabase();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public void writeDatabase() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(11);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.writeDatabase();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

/** Support for coordination */
	public static String[] getExportDescriptors() {
		// Entries come in pairs of a method name and null, and they name four of the methods:
		// append, read, readDatabase and writeDatabase.
		return new String[]{"append", null, "read", null, "readDatabase", null, "writeDatabase", null};
	}
	public void encodeState(TransportOutputStream target) {
		// Field order here must match decodeState exactly, since each decode call consumes the
		// next encoded value.
		target.encodeShort(coordinationState);
		target.encodeString(name);
		target.encodeInteger(base);
		target.encodeInteger(size);
		target.encodeInteger(freePtr);
		target.encodeBoolean(dirty);
		target.encodeArray(buffer);
	}	
	public void decodeState(TransportInputStream source) {
		// name and buffer are read back with decodeObject and cast to their types, even though
		// name was written with encodeString.
		coordinationState = source.decodeShort();
		name = (String)source.decodeObject();
		base = source.decodeInteger();
		size = source.decodeInteger();
		freePtr = source.decodeInteger();
		dirty = source.decodeBoolean();
		buffer = (byte[])source.decodeObject();
	}
	public boolean isCoordinated() { return true; }

	public void copyFrom(CoordinatedObject other) {
		// coordinationState is not copied, so this instance keeps its own forwarding mode. buffer
		// is assigned by reference, so both objects share one array.
		name = ((CoordinatorStoreSegmentX)other).name;
		base = ((CoordinatorStoreSegmentX)other).base;
		size = ((CoordinatorStoreSegmentX)other).size;
		freePtr = ((CoordinatorStoreSegmentX)other).freePtr;
		dirty = ((CoordinatorStoreSegmentX)other).dirty;
		buffer = ((CoordinatorStoreSegmentX)other).buffer; 
	}

	// rethrows checked exceptions that the coordinated methods do not declare
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
