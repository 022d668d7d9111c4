/*
 * Applies the same local-or-forwarded dispatch to the store source. Mask 0xc gates the master and
 * query operations, and bit 4 alone gates the column, flush, field, url and identifier calls. Each
 * forwarded call encodes its arguments, sends a request with a fixed index and decodes any reply.
 * Only coordinationState and url travel through encodeState and decodeState.
 */
package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseMapping;
import com.solvino.coordinator.databaseMgr.DatabaseTable;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class CoordinatorStoreSourceX extends CoordinatorStoreSource {

public void deleteMaster() {
	try {
		// For example, coordinationState 4 gives 4 & 12 = 4, so deleteMaster forwards; getUrl also
		// forwards under that value, since 4 & 4 = 4.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.deleteMaster();
		}
	} catch (Throwable t) {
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

public void addColumnsTo(DatabaseTable table, Sequence fields, DatabaseMapping mapping) {
	try {
		// With coordinationState 8, 8 & 4 = 0, so these bit-4 methods run locally even though the
		// 0xc methods above forward.
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			messenger.encodeCoordinatedObject(table);
			// The arguments are encoded as table, fields, mapping, and fields is sent as a
			// collection rather than as a coordinated object.
			messenger.encodeCollection(fields);
			messenger.encodeCoordinatedObject(mapping);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.addColumnsTo(table, fields, mapping);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

/**
 * This override declares no IOException although CoordinatorStoreSource.flush does; an IOException
 * from a failed file delete still reaches the caller through sneakyThrow.
 */
public void flush() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(11);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.flush();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public Sequence getAuxilliaryFieldsFor(ClassDescriptor cd) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			// The class descriptor goes through encodeClassDescriptor, not the generic object
			// encoder, and the reply is cast to Sequence.
			messenger.encodeClassDescriptor(cd);
			Sequence s = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return s;
		} else {
			return super.getAuxilliaryFieldsFor(cd);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public String getUrl() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			String s = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return s;
		} else {
			// The local path returns the url field directly without calling the superclass.
			return url;
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public String sourceIdentifierFor(String url) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(10);
			// The parameter url shadows the field, so the argument is what gets sent, not this
			// source's own url.
			messenger.encodeString(url);
			String s = (String)messenger.sendRequest().decodeObject();
			messenger.free();
			return s;
		} else {
			return super.sourceIdentifierFor(url);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

/** Support for coordination */
	public static String[] getExportDescriptors() {
		// Only flush is listed, paired with null.
		return new String[]{"flush", null};
	}
	public void encodeState(TransportOutputStream target) {
		// The write order of coordinationState then url must match decodeState.
		target.encodeShort(coordinationState);
		target.encodeString(url);
	}	
	public void decodeState(TransportInputStream source) {
		coordinationState = source.decodeShort();
		url = (String)source.decodeObject();
	}
	public boolean isCoordinated() { return true; }

	public void copyFrom(CoordinatedObject other) {
		// Only url is copied; coordinationState stays as it was on this instance.
		url = ((CoordinatorStoreSourceX)other).url;
	}

	// rethrows checked exceptions that the coordinated methods do not declare
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
