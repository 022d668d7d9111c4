/*
 * Adds coordination to the JDBC data source. Each overridden method tests bits of
 * coordinationState: when a tested bit is set, it sends its own numbered request through a
 * ClientMessenger, encoding arguments first and decoding any result from the reply before freeing
 * the messenger. Otherwise the method runs locally. The storage methods test mask 0xc, while
 * flush, getUrl, sourceIdentifierFor, getUsername and the two setters test only bit 4. encodeState
 * and decodeState move the state in a fixed field order, and local setters on an object with a
 * nonzero localId go through the current transaction.
 */
package com.solvino.coordinator.databaseMgr.jdbc;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class JdbcDataSourceX extends JdbcDataSource {





//---METHODS---
public void deleteMaster() {
	try {
		// 0xc covers bits 4 and 8. A state of 8 gives 8 & 12 = 8 and forwards, a state of 4
		// forwards too, and a state of 1 gives 0 and runs the inherited method.
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger cm;
			(cm = getClientMessenger(0)).sendRequest();
			cm.free();
		}
		else {
			super.deleteMaster();
		}
	} catch (Throwable t) {
		// sneakyThrow never returns. The throw keyword only satisfies the compiler, and the
		// original throwable, checked or not, propagates unchanged.
		throw sneakyThrow(t);
	}
}

public void disableResourceCommits() {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger cm;
			(cm = getClientMessenger(1)).sendRequest();
			cm.free();
		}
		else {
			super.disableResourceCommits();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

/**
 * The query string is encoded before the filter, and the reply is decoded as a single Sequence.
 */
public Sequence performQuery(String dbQuery, Filter filter) {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(2);
			cm.encodeString(dbQuery);
			cm.encodeCoordinatedObject(filter);
			Sequence result = (Sequence) cm.sendRequest().decodeObject();
			cm.free();
			return result;
		}
		return super.performQuery(dbQuery, filter);
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public void purgeMaster() {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger cm;
			(cm = getClientMessenger(3)).sendRequest();
			cm.free();
		}
		else {
			super.purgeMaster();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public boolean storeMaster() {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger cm;
			// The result is the boolean decoded from the reply, not a local store.
			boolean result = (cm = getClientMessenger(4)).sendRequest().decodeBoolean();
			cm.free();
			return result;
		}
		return super.storeMaster();
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public boolean storeMaster(DatabaseConnection conn) {
	try {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger cm = getClientMessenger(5);
			cm.encodeCoordinatedObject(conn);
			boolean result = cm.sendRequest().decodeBoolean();
			cm.free();
			return result;
		}
		return super.storeMaster(conn);
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public void flush() {
	try {
		// This tests bit 4 only. A state of 8 alone therefore runs flush locally, even though the
		// same state forwards the 0xc methods above.
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm;
			(cm = getClientMessenger(11)).sendRequest();
			cm.free();
		}
		else {
			super.flush();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public String getUrl() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm;
			String result = (String) (cm = getClientMessenger(9)).sendRequest().decodeObject();
			cm.free();
			return result;
		}
		// The local path reads the inherited field directly rather than calling a superclass
		// getter.
		return url;
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public String sourceIdentifierFor(String identifier) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(12);
			cm.encodeString(identifier);
			String result = (String) cm.sendRequest().decodeObject();
			cm.free();
			return result;
		}
		return super.sourceIdentifierFor(identifier);
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public String getUsername() {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm;
			String result = (String) (cm = getClientMessenger(13)).sendRequest().decodeObject();
			cm.free();
			return result;
		}
		return username;
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public void setPassword(String password) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(14);
			cm.encodeString(password);
			cm.sendRequest();
			cm.free();
		}
		else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "password", password, "objectUpdated");
			this.password = password;
			transaction.commitStatement();
		}
		else {
			this.password = password;
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

public void setUsername(String username) {
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger cm = getClientMessenger(15);
			cm.encodeString(username);
			cm.sendRequest();
			cm.free();
		}
		else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "username", username, "objectUpdated");
			this.username = username;
			transaction.commitStatement();
		}
		else {
			this.username = username;
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
}

// Rethrows any throwable without having to declare it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	throw (T) thrown;
}


//---ENCODING---

public void encodeState(TransportOutputStream out) {
	/*---coordinationState---*/
	out.encodeShort(coordinationState);
	/*---url---*/
	out.encodeString(url);
	/*---username---*/
	out.encodeString(username);
	/*---password---*/
	out.encodeString(password);
	/*---driverClassName---*/
	out.encodeString(driverClassName);
}

/**
 * Reads in exactly the order encodeState writes: the short state, then url, username, password and
 * driverClassName. Reordering one side without the other misaligns every field after the change.
 * The strings are written with encodeString but read back through decodeObject.
 */
public void decodeState(TransportInputStream in) {
	/*---coordinationState---*/
	coordinationState = in.decodeShort();
	/*---url---*/
	url = (String) in.decodeObject();
	/*---username---*/
	username = (String) in.decodeObject();
	/*---password---*/
	password = (String) in.decodeObject();
	/*---driverClassName---*/
	driverClassName = (String) in.decodeObject();
}


//---SHARING---

public boolean isCoordinated() {
	// Always true for this class.
	return true;
}

/**
 * Copies the four configuration fields but not coordinationState. The argument must be a
 * JdbcDataSourceX or the cast throws ClassCastException.
 */
public void copyFrom(CoordinatedObject coordinated) {
	url = ((JdbcDataSourceX) coordinated).url;
	username = ((JdbcDataSourceX) coordinated).username;
	password = ((JdbcDataSourceX) coordinated).password;
	driverClassName = ((JdbcDataSourceX) coordinated).driverClassName;
}


//---MIGRATION---

public static String[] getExportDescriptors() {
	// Method names paired with their argument descriptors; null when there are no arguments.
	String[] descriptions = new String[] {
		"flush",
		null,
		"sourceIdentifierFor",
		"Ljava/lang/String;",
		"getUsername",
		null,
		"setPassword",
		"Ljava/lang/String;",
		"setUsername",
		"Ljava/lang/String;"
	};
	// Ten entries forming five name/descriptor pairs. A new array is built on each call.
	return descriptions;
}



}
