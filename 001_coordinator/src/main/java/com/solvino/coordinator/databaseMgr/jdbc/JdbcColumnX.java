package com.solvino.coordinator.databaseMgr.jdbc;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseMapping;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated variant of JdbcColumn. Each operation either forwards to a remote copy through a
 * ClientMessenger or runs locally via the superclass.
 */
public class JdbcColumnX extends JdbcColumn {

/**
 * Delete the master copy of this CoordinatedObject.
 */
public void deleteMaster () {
	
	// Variables
	ClientMessenger messenger;

	// # begin deleteMaster
	try {
		// forward the call through a ClientMessenger when coordinated remotely
		if ((coordinationState & 0xc) != 0) {
			// 0xc tests the bits 4 and 8 of coordinationState. If either is set, the call is sent
			// through a ClientMessenger with this method's own request id (0 to 7 across the
			// class), and the local implementation is skipped.
			messenger = getClientMessenger (0);
			messenger.sendRequest ();
			messenger.free ();
			return;
			}
		super.deleteMaster ();
		}
	catch (Throwable thrown) {
		// The original Throwable is rethrown as is, including checked exceptions from the
		// messenger.
		throw sneakyThrow (thrown);
		}
	}

/**
 * Disable commits for this resource.
 */	
public void disableResourceCommits () {
	
	// Variables
	ClientMessenger messenger;

	// # begin disableResourceCommits
	try {
		if ((coordinationState & 0xc) != 0) {
			messenger = getClientMessenger (1);
			messenger.sendRequest ();
			messenger.free ();
			return;
			}
		super.disableResourceCommits ();
		}
	catch (Throwable thrown) {
		throw sneakyThrow (thrown);
		}
	}

/**
 * Perform a query using the specified filter.
 *
 * @param queryName the String describing the query to perform.
 * @param filter the Filter against which to do the query.
 * @return the Sequence of results of the query.
 */
public Sequence performQuery (final String queryName, final Filter filter) {
	
	// Variables
	ClientMessenger messenger;
	Object object;

	// # begin performQuery
	try {
		if ((coordinationState & 0xc) != 0) {
			messenger = getClientMessenger (2);
			messenger.encodeString (queryName);
			// Arguments are encoded in parameter order before sendRequest. The reply is decoded as
			// an object and cast to Sequence.
			messenger.encodeCoordinatedObject (filter);
			object = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (Sequence) object;
			}
		return super.performQuery (queryName, filter);
		}
	catch (Throwable thrown) {
		throw sneakyThrow (thrown);
		}
	}

/**
 * Purge the master copy of this CoordinatedObject.
 */
public void purgeMaster () {
	
	// Variables
	ClientMessenger messenger;

	// # begin purgeMaster
	try {
		if ((coordinationState & 0xc) != 0) {
			messenger = getClientMessenger (3);
			messenger.sendRequest ();
			messenger.free ();
			return;
			}
		super.purgeMaster ();
		}
	catch (Throwable thrown) {
		throw sneakyThrow (thrown);
		}
	}

/**
 * Store the master version of this CoordinatedObject.
 *
 * @return the result of storing the master version.
 */
public boolean storeMaster () {
	
	// Variables
	ClientMessenger messenger;
	boolean answer;

	// # begin storeMaster
	try {
		if ((coordinationState & 0xc) != 0) {
			messenger = getClientMessenger (4);
			// The reply carries the boolean result, which is decoded before the messenger is
			// freed.
			answer = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return answer;
			}
		return super.storeMaster ();
		}
	catch (Throwable thrown) {
		throw sneakyThrow (thrown);
		}
	}

/**
 * Store the master version of this CoordinatedObject in the specified DatabaseConnection.
 *
 * @param connection the DatabaseConnection.
 * @return the result of storing the master version.
 */
public boolean storeMaster (final DatabaseConnection connection) {
	
	// Variables
	ClientMessenger messenger;
	boolean answer;

	// # begin storeMaster
	try {
		if ((coordinationState & 0xc) != 0) {
			messenger = getClientMessenger (5);
			messenger.encodeCoordinatedObject (connection);
			answer = messenger.sendRequest ().decodeBoolean ();
			messenger.free ();
			return answer;
			}
		return super.storeMaster (connection);
		}
	catch (Throwable thrown) {
		throw sneakyThrow (thrown);
		}
	}

/**
 * Return the name of this DataSource.
 *
 * @return the name of this DataSource.
 */
public String privateGetName () {
	
	// Variables
	ClientMessenger messenger;
	Object object;

	// # begin privateGetName
	try {
		// Only bit 4 is tested here, unlike the 0xc mask in the other methods. With only bit 8
		// set, the name is read and written locally.
		if ((coordinationState & 4) != 0) {
			messenger = getClientMessenger (6);
			object = messenger.sendRequest ().decodeObject ();
			messenger.free ();
			return (String) object;
			}
		return name;
		}
	catch (Throwable thrown) {
		throw sneakyThrow (thrown);
		}
	}

/**
 * Set the name of this DataSource.
 *
 * @param newName the String to use as this DataSource's name.
 */
public void setName (final String newName) {
	
	// Variables
	ClientMessenger messenger;
	AbstractTransaction transaction;

	// # begin setName
	try {
		if ((coordinationState & 4) != 0) {
			messenger = getClientMessenger (7);
			messenger.encodeString (newName);
			messenger.sendRequest ();
			messenger.free ();
			return;
			}
		// An object with a nonzero localId has its change recorded in a transaction. The update is
		// logged before name is assigned, and the statement is committed after. With a localId of
		// 0, only the field is set.
		if (localId != 0) {
			transaction = getTransaction ();
			transaction.update (this, "name", newName, "objectUpdated");
			name = newName;
			transaction.commitStatement ();
			}
		else {
			name = newName;
			}
		}
	catch (Throwable thrown) {
		throw sneakyThrow (thrown);
		}
	}

/**
 * Encode the attributes of this JdbcColumnX onto the specified TransportOutputStream.
 *
 * @param stream the TransportOutputStream to write to
 */
public void encodeState (TransportOutputStream stream) {
	// The field order here must match decodeState exactly, and coordinationState travels as a
	// short. typeToIdMap is not sent; it is refilled on the next type-id encode.
	stream.encodeShort (coordinationState);
	stream.encodeString (name);
	stream.encodeString (fieldName);
	stream.encodeFieldDescriptor (fieldDescriptor);
	stream.encodeInteger (size);
	stream.encodeBoolean (nullable);
	stream.encodeBoolean (primaryKey);
	stream.encodeInteger (typeCategory);
	stream.encodeInteger (typeCode);
	stream.encodeCoordinatedObject (mapping);
	}

/**
 * Initialize the state of this JdbcColumnX from the specified TransportInputStream.
 *
 * @param stream the TransportInputStream to read from.
 */
public void decodeState (TransportInputStream stream) {
	coordinationState = stream.decodeShort ();
	name = (String) stream.decodeObject ();
	fieldName = (String) stream.decodeObject ();
	fieldDescriptor = (FieldDescriptor) stream.decodeObject ();
	size = stream.decodeInteger ();
	nullable = stream.decodeBoolean ();
	primaryKey = stream.decodeBoolean ();
	typeCategory = stream.decodeInteger ();
	typeCode = stream.decodeInteger ();
	mapping = (DatabaseMapping) stream.decodeObject ();
	}

/**
 * Return true: this class is coordinated.
 *
 * @return true.
 */
public boolean isCoordinated () {
	return true;
	}

/**
 * Copy the attributes of the specified JdbcColumnX into this one.
 *
 * @param object the JdbcColumnX to copy from.
 */
public void copyFrom (final CoordinatedObject object) {
	// Attributes are copied, but coordinationState and typeToIdMap keep this object's values. The
	// argument must be a JdbcColumnX, or the cast throws.
	name = ((JdbcColumnX) object).name;
	fieldName = ((JdbcColumnX) object).fieldName;
	fieldDescriptor = ((JdbcColumnX) object).fieldDescriptor;
	size = ((JdbcColumnX) object).size;
	nullable = ((JdbcColumnX) object).nullable;
	primaryKey = ((JdbcColumnX) object).primaryKey;
	typeCategory = ((JdbcColumnX) object).typeCategory;
	typeCode = ((JdbcColumnX) object).typeCode;
	mapping = ((JdbcColumnX) object).mapping;
	}

/**
 * Return the export descriptors of this class, which are none.
 *
 * @return an empty String[].
 */
public static String[] getExportDescriptors () {
	return new String[0];
	}

// Rethrow any Throwable without declaring it.
private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
	// T is inferred as RuntimeException at each call site, so a checked Throwable escapes without
	// being declared or wrapped. The method never returns normally, and callers write "throw
	// sneakyThrow" so the compiler treats the path as ending there.
	throw (T) thrown;
	}
}
