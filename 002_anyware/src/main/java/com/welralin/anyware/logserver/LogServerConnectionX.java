/*
 * Routes every log-server connection operation either to the inherited local implementation or to
 * a remote request, depending on bits of the inherited coordinationState. On the remote path a
 * method takes a ClientMessenger for a fixed operation index, encodes its arguments in order,
 * sends the request, decodes any result from the reply, frees the messenger and casts the result
 * to the declared type. The master operations test mask 12, so bit 4 or bit 8 is enough; all other
 * operations test bit 4 alone. encodeState and decodeState carry coordinationState and the
 * database between peers, and copyFrom copies only the database.
 */
package com.welralin.anyware.logserver;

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

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Subclass whose overrides keep the same signatures as LogServerConnection, so callers can use
 * either type; the chosen branch stays hidden from the caller.
 */
public class LogServerConnectionX
extends
LogServerConnection {
	public void deleteMaster() {
		// Mask 12 sets bits 4 and 8. For example, a state of 8 gives 8 & 12 = 8, so the call is
		// forwarded. The same state gives 8 & 4 = 0, so connect and the other bit-4 methods still
		// run locally.
		if ((this.coordinationState & 12) != 0) {
			// The integer picks the remote operation. Each overload keeps its own index; for
			// example, storeMaster() uses 4 and storeMaster(DatabaseConnection) uses 5.
			ClientMessenger _cm = this.getClientMessenger(0);
			// A void operation still waits on sendRequest, but it ignores the reply. The messenger
			// is freed only after the request has returned.
			_cm.sendRequest();
			_cm.free();
		} else
			super.deleteMaster();
	}

	public void disableResourceCommits() {
		if ((this.coordinationState & 12) != 0) {
			ClientMessenger _cm = this.getClientMessenger(1);
			_cm.sendRequest();
			_cm.free();
		} else
			super.disableResourceCommits();
	}

	/**
	 * The remote side decodes the arguments in the order they were encoded, so query must be
	 * written before filter. Swapping the two encode calls would misalign the request.
	 */
	public Sequence performQuery(final String query, final Filter filter) {
		if ((this.coordinationState & 12) != 0) {
			ClientMessenger _cm = this.getClientMessenger(2);
			_cm.encodeString(query);
			_cm.encodeCoordinatedObject(filter);
			// The reply's object is read before free, because the messenger that owns the reply is
			// released on the next line.
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			// The cast happens after free. If the reply holds something other than a Sequence, a
			// ClassCastException is raised, but the messenger has already been released.
			return (Sequence) _decodedObject;
		} else
			return super.performQuery(query, filter);
	}

	public void purgeMaster() {
		if ((this.coordinationState & 12) != 0) {
			ClientMessenger _cm = this.getClientMessenger(3);
			_cm.sendRequest();
			_cm.free();
		} else
			super.purgeMaster();
	}

	/**
	 * The reply is decoded as a primitive boolean rather than an object, so no cast is needed.
	 */
	public boolean storeMaster() {
		if ((this.coordinationState & 12) != 0) {
			ClientMessenger _cm = this.getClientMessenger(4);
			boolean _decodedBoolean = _cm.sendRequest()
					.decodeBoolean();
			_cm.free();
			return _decodedBoolean;
		} else
			return super.storeMaster();
	}

	/**
	 * This overload sends the connection itself as a coordinated object under index 5. The
	 * no-argument storeMaster uses index 4.
	 */
	public boolean storeMaster(final DatabaseConnection databaseConnection) {
		if ((this.coordinationState & 12) != 0) {
			ClientMessenger _cm = this.getClientMessenger(5);
			_cm
					.encodeCoordinatedObject(databaseConnection);
			boolean _decodedBoolean = _cm.sendRequest()
					.decodeBoolean();
			_cm.free();
			return _decodedBoolean;
		} else
			return super.storeMaster(databaseConnection);
	}

	/**
	 * Unlike the other methods, this one is guarded by bit 4 only and wrapped in a catch-all.
	 * Anything thrown by either branch, including checked exceptions, goes back to the caller
	 * through sneakyThrow.
	 */
	public Database connect(final Database database, final Node node) {
		try {
			if ((this.coordinationState & 4) != 0) {
				ClientMessenger _cm = this.getClientMessenger(21);
				_cm.encodeCoordinatedObject(database);
				_cm.encodeNode(node);
				Object _decodedObject = _cm.sendRequest()
						.decodeObject();
				_cm.free();
				return (Database) _decodedObject;
			} else
				return super.connect(database, node);
		} catch (Throwable thrown) {
			// sneakyThrow never returns. The throw keyword only tells the compiler that the method
			// ends here, so no return value is needed after the catch.
			throw sneakyThrow(thrown);
		}
	}

	public void disconnect() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(22);
			_cm.sendRequest();
			_cm.free();
		} else
			super.disconnect();
	}

	/**
	 * The event channel is decoded as a generic object and cast. A state of 8 alone (8 & 4 = 0)
	 * serves it from the local superclass.
	 */
	public EventChannel getCommitEventChannel() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(8);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (EventChannel) _decodedObject;
		} else
			return super.getCommitEventChannel();
	}

	/**
	 * The class descriptor goes through the dedicated encodeClassDescriptor call. The Class
	 * overload below uses encodeClass and a different index (10 instead of 9).
	 */
	public DatabaseContainer getContainerFor(
			final ClassDescriptor classDescriptor) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(9);
			_cm
					.encodeClassDescriptor(classDescriptor);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (DatabaseContainer) _decodedObject;
		} else
			return super.getContainerFor(classDescriptor);
	}

	public DatabaseContainer getContainerFor(final Class objectClass) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(10);
			_cm.encodeClass(objectClass);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (DatabaseContainer) _decodedObject;
		} else
			return super.getContainerFor(objectClass);
	}

	/**
	 * The remote map arrives as a raw Hashtable. Its entry types are not checked here.
	 */
	public Hashtable getIdToTypeMap() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(11);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (Hashtable) _decodedObject;
		} else
			return super.getIdToTypeMap();
	}

	public DatabaseInputStream getInputStream(
			final DatabaseContainer databaseContainer) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(12);
			// Containers and streams are sent with encodeReference, while filters, databases and
			// transactions use encodeCoordinatedObject. This keeps each argument kind on the same
			// encoding call throughout the class.
			_cm.encodeReference(databaseContainer);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (DatabaseInputStream) _decodedObject;
		} else
			return super.getInputStream(databaseContainer);
	}

	public DatabaseOutputStream getOutputStream(
			final DatabaseContainer databaseContainer) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(13);
			_cm.encodeReference(databaseContainer);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (DatabaseOutputStream) _decodedObject;
		} else
			return super.getOutputStream(databaseContainer);
	}

	/**
	 * There are three iterator variants: by Class (23), with no argument (36) and by Filter (37).
	 * Each one must send the index that matches its argument list.
	 */
	public Iterator iterator(final Class objectClass) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(23);
			_cm.encodeClass(objectClass);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (Iterator) _decodedObject;
		} else
			return super.iterator(objectClass);
	}

	/**
	 * The result is cast to DatabaseConnection, which is the same type as the fully qualified
	 * return type.
	 */
	public com.solvino.coordinator.databaseMgr.DatabaseConnection peerOn(
			final Node node) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(15);
			_cm.encodeNode(node);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (DatabaseConnection) _decodedObject;
		} else
			return super.peerOn(node);
	}

	public Sequence select(final Filter filter) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(25);
			_cm.encodeCoordinatedObject(filter);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (Sequence) _decodedObject;
		} else
			return super.select(filter);
	}

	public Sequence select(final Class objectClass) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(26);
			_cm.encodeClass(objectClass);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (Sequence) _decodedObject;
		} else
			return super.select(objectClass);
	}

	/**
	 * The three select overloads use indices 24 (no argument), 25 (Filter) and 26 (Class). The
	 * argument that is encoded must match the chosen index.
	 */
	public Sequence select() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(24);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (Sequence) _decodedObject;
		} else
			return super.select();
	}

	/**
	 * The declared SQLException can be thrown by the super call. The remote branch has no catch,
	 * so whatever sendRequest raises passes straight through.
	 */
	public void synchronizeCatalog() throws java.sql.SQLException {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(19);
			_cm.sendRequest();
			_cm.free();
		} else
			super.synchronizeCatalog();
	}

	/**
	 * Two arguments are encoded, with the table before the output stream. Nothing is read back.
	 */
	public void synchronizeTable(final DatabaseTable databaseTable,
			final DatabaseOutputStream outputStream) throws java.sql.SQLException {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(20);
			_cm.encodeCoordinatedObject(databaseTable);
			_cm.encodeReference(outputStream);
			_cm.sendRequest();
			_cm.free();
		} else
			super.synchronizeTable(databaseTable, outputStream);
	}

	public void closeLogFiles() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(27);
			_cm.sendRequest();
			_cm.free();
		} else
			super.closeLogFiles();
	}

	/**
	 * The transaction is sent as a coordinated object under index 28. rollback sends it the same
	 * way under index 43.
	 */
	public void commit(final AbstractTransaction transaction) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(28);
			_cm.encodeCoordinatedObject(transaction);
			_cm.sendRequest();
			_cm.free();
		} else
			super.commit(transaction);
	}

	public void createIndex(final LogServerInputStream logStream) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(29);
			_cm.encodeReference(logStream);
			_cm.sendRequest();
			_cm.free();
		} else
			super.createIndex(logStream);
	}

	public void createNewFile(final String baseNameForLogFile) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(30);
			_cm.encodeString(baseNameForLogFile);
			_cm.sendRequest();
			_cm.free();
		} else
			super.createNewFile(baseNameForLogFile);
	}

	public void deleteFile(final String filePrefix) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(31);
			_cm.encodeString(filePrefix);
			_cm.sendRequest();
			_cm.free();
		} else
			super.deleteFile(filePrefix);
	}

	public void flushLogFiles() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(32);
			_cm.sendRequest();
			_cm.free();
		} else
			super.flushLogFiles();
	}

	/**
	 * The offset comes back through decodeLong, so it keeps the full 64-bit range without boxing.
	 */
	public long getLastRecordOffset() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(33);
			long _decodedLong = _cm.sendRequest()
					.decodeLong();
			_cm.free();
			return _decodedLong;
		} else
			return super.getLastRecordOffset();
	}

	/**
	 * The no-argument count (34) and the filtered count (35) are separate operations. A null
	 * filter is still encoded and sent under index 35.
	 */
	public long getNumberOfRecordsInDatabase() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(34);
			long _decodedLong = _cm.sendRequest()
					.decodeLong();
			_cm.free();
			return _decodedLong;
		} else
			return super.getNumberOfRecordsInDatabase();
	}

	public long getNumberOfRecordsInDatabase(final Filter filter) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(35);
			_cm.encodeCoordinatedObject(filter);
			long _decodedLong = _cm.sendRequest()
					.decodeLong();
			_cm.free();
			return _decodedLong;
		} else
			return super.getNumberOfRecordsInDatabase(filter);
	}

	public Iterator iterator() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(36);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (Iterator) _decodedObject;
		} else
			return super.iterator();
	}

	public Iterator iterator(final Filter filter) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(37);
			_cm.encodeCoordinatedObject(filter);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (Iterator) _decodedObject;
		} else
			return super.iterator(filter);
	}

	public void openTextFile() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(38);
			_cm.sendRequest();
			_cm.free();
		} else
			super.openTextFile();
	}

	public Sequence readAllRecords() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(39);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (Sequence) _decodedObject;
		} else
			return super.readAllRecords();
	}

	/**
	 * This method and readRecordsFrom encode the same three ints in the same order. Only the index
	 * differs (40 versus 42), and that is what tells the remote side which operation to run.
	 */
	public Sequence readNextRecordsFrom(final int fileNumber,
			final int entityNumber, final int numRecs) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(40);
			_cm.encodeInteger(fileNumber);
			_cm.encodeInteger(entityNumber);
			_cm.encodeInteger(numRecs);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (Sequence) _decodedObject;
		} else
			return super.readNextRecordsFrom(fileNumber, entityNumber, numRecs);
	}

	/**
	 * The client connection is encoded first and then numRecs, matching the parameter order.
	 */
	public Sequence readRecords(final LogServerClientConnection client,
			final int numRecs) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(41);
			_cm.encodeCoordinatedObject(client);
			_cm.encodeInteger(numRecs);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (Sequence) _decodedObject;
		} else
			return super.readRecords(client, numRecs);
	}

	public Sequence readRecordsFrom(final int fileNumber,
			final int entityNumber, final int numRecs) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(42);
			_cm.encodeInteger(fileNumber);
			_cm.encodeInteger(entityNumber);
			_cm.encodeInteger(numRecs);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (Sequence) _decodedObject;
		} else
			return super.readRecordsFrom(fileNumber, entityNumber, numRecs);
	}

	public void rollback(final AbstractTransaction transaction) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(43);
			_cm.encodeCoordinatedObject(transaction);
			_cm.sendRequest();
			_cm.free();
		} else
			super.rollback(transaction);
	}

	public void setupLogFile(final File logFile) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(44);
			_cm.encodeReference(logFile);
			_cm.sendRequest();
			_cm.free();
		} else
			super.setupLogFile(logFile);
	}

	/**
	 * The flag is sent as a primitive boolean with encodeBoolean, which matches the "Z" descriptor
	 * listed for shutdown.
	 */
	public void shutdown(final boolean fromClient) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(45);
			_cm.encodeBoolean(fromClient);
			_cm.sendRequest();
			_cm.free();
		} else
			super.shutdown(fromClient);
	}

	/**
	 * The File is decoded as a generic object and cast.
	 */
	public File startLogFile() {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(46);
			Object _decodedObject = _cm.sendRequest()
					.decodeObject();
			_cm.free();
			return (File) _decodedObject;
		} else
			return super.startLogFile();
	}

	public void writeEventText(final String logText) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(47);
			_cm.encodeString(logText);
			_cm.sendRequest();
			_cm.free();
		} else
			super.writeEventText(logText);
	}

	/**
	 * The record is passed by reference, and the long result is decoded before the messenger is
	 * freed.
	 */
	public long writeLogRecord(final LogRecord logRec) {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger _cm = this.getClientMessenger(48);
			_cm.encodeReference(logRec);
			long _decodedLong = _cm.sendRequest()
					.decodeLong();
			_cm.free();
			return _decodedLong;
		} else
			return super.writeLogRecord(logRec);
	}

	/**
	 * Encodes the coordination state and the database of this object in the
	 * outgoing stream.
	 */
	public void encodeState(final TransportOutputStream out) {
		// The state goes out as a short and must be written before the database, because
		// decodeState reads it back in this same order.
		out.encodeShort(this.coordinationState);
		out.encodeCoordinatedObject(this.database);
	}

	/**
	 * Decodes the coordination state and the database of this object from the
	 * incoming stream.
	 */
	public void decodeState(final TransportInputStream in) {
		// The read order mirrors encodeState: first the short state, then the database object.
		// Reading them in a different order would misparse the stream.
		this.coordinationState = in.decodeShort();
		this.database = (Database) in.decodeObject();
	}

	/**
	 * @return boolean Always true: instances of this class are coordinated.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Only database is copied, not coordinationState. The cast throws ClassCastException if other
	 * is not a LogServerConnectionX.
	 */
	public void copyFrom(final CoordinatedObject other) {
		this.database = ((LogServerConnectionX) other).database;
	}

	public static String[] getExportDescriptors() {
		// The array alternates a method name with its parameter descriptor in JVM notation. A null
		// stands for no parameters, "III" for three ints, "Z" for a boolean, and "L...;I" for an
		// object followed by an int. For example, the entries "select", null and "select",
		// "Ljava/lang/Class;" are two separate overloads. The pairs must stay adjacent, because
		// shifting one entry would misalign every name that follows it.
		return new String[] { "connect",
				"Lcom/solvino/coordinator/databaseMgr/Database;"
						+ "Lcom/solvino/coordinator/systemMgr/Node;",
				"disconnect", null, "iterator",
				"Ljava/lang/Class;", "select", null,
				"select",
				"Lcom/solvino/coordinator/queryMgr/Filter;",
				"select",
				"Ljava/lang/Class;", "closeLogFiles", null, "commit",
				"Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;",
				"createIndex",
				"Lcom/welralin/anyware/logserver/LogServerInputStream;",
				"createNewFile",
				"Ljava/lang/String;", "deleteFile",
				"Ljava/lang/String;", "flushLogFiles", null,
				"getLastRecordOffset", null, "getNumberOfRecordsInDatabase", null,
				"getNumberOfRecordsInDatabase",
				"Lcom/solvino/coordinator/queryMgr/Filter;", "iterator", null,
				"iterator", "Lcom/solvino/coordinator/queryMgr/Filter;",
				"openTextFile", null, "readAllRecords", null,
				"readNextRecordsFrom", "III",
				"readRecords",
				"Lcom/welralin/anyware/logserver/LogServerClientConnection;I",
				"readRecordsFrom", "III",
				"rollback",
				"Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;",
				"setupLogFile",
				"Ljava/io/File;", "shutdown", "Z",
				"startLogFile", null, "writeEventText", "Ljava/lang/String;", "writeLogRecord",
				"Lcom/welralin/anyware/logserver/LogRecord;" };
	}

	/**
	 * Rethrows any throwable, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			final Throwable thrown) throws T {
		// The unchecked cast to the type parameter T, which is inferred as RuntimeException at the
		// call site, lets checked exceptions escape without a throws clause.
		throw (T) thrown;
	}
}
