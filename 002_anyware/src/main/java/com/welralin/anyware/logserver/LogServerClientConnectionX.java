/*
 * Routes a log-server client connection's operations to one of two places, chosen per call by
 * testing bits of coordinationState: a remote instance, or the inherited local implementation.
 * Each remote call takes a ClientMessenger for a fixed request number, encodes the arguments in
 * order and sends the request. It then decodes any reply from the returned TransportInputStream
 * and frees the messenger. In the local branch, setters go through the current transaction when
 * localId is nonzero and assign the field directly otherwise. encodeState and decodeState move the
 * whole field set in one fixed order, copyFrom copies it from another instance, and
 * getExportDescriptors lists exported method names with their parameter descriptors.
 */
package com.welralin.anyware.logserver;

import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated variant: while the coordination state bits are set, calls are sent
// to the remote instance through a ClientMessenger, otherwise they run locally.
public class LogServerClientConnectionX extends LogServerClientConnection {

public void deleteMaster() {
	// Mask 0xc tests the bits worth 4 and 8 together, so this call goes remote if either is set.
	// With coordinationState 8, 8 & 0xc gives 8 and the request is sent, while a method testing
	// only 4, such as disconnect, would get 0 and run locally. With both bits clear the superclass
	// method runs.
	if ((coordinationState & 0xc) != 0) {
		// Number 0 identifies this operation; no arguments are encoded and the reply stream
		// returned by sendRequest is ignored.
		ClientMessenger messenger = getClientMessenger( 0 );
		messenger.sendRequest();
		messenger.free();
	}
	else super.deleteMaster();
}
/**
 * Same routing as deleteMaster under mask 0xc, with request number 1 and no arguments or reply.
 */
public void disableResourceCommits() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger( 1 );
		messenger.sendRequest();
		messenger.free();
	}
	else super.disableResourceCommits();
}
/**
 * Encodes the query string before the filter, so they go out in that order. The reply is read as
 * one object and cast to Sequence, which throws ClassCastException if anything else comes back.
 */
public Sequence performQuery(
		String query,
		Filter filter) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger( 2 );
		messenger.encodeString( query );
		messenger.encodeCoordinatedObject(filter);
		TransportInputStream input = messenger.sendRequest();
		Sequence retval = (Sequence)input.decodeObject();
		// free is called only after the reply has been decoded from the input stream.
		messenger.free();
		return retval;
	}
	else return super.performQuery(query, filter);
}
public void purgeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger( 3 );
		messenger.sendRequest();
		messenger.free();
	}
	else super.purgeMaster();
}
/**
 * The remote branch returns the boolean decoded from the reply, so both branches hand the caller a
 * plain boolean.
 */
public boolean storeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger( 4 );
		TransportInputStream input = messenger.sendRequest();
		boolean retval = input.decodeBoolean();
		messenger.free();
		return retval;
	}
	else return super.storeMaster();
}
/**
 * Overload with request number 5 that sends the connection argument as a coordinated object before
 * reading the boolean reply.
 */
public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger( 5 );
		messenger.encodeCoordinatedObject(connection);
		TransportInputStream input = messenger.sendRequest();
		boolean retval = input.decodeBoolean();
		messenger.free();
		return retval;
	}
	else return super.storeMaster(connection);
}
/**
 * Unlike the methods above, routes on bit 4 alone, so a state with only bit 8 set connects
 * locally. The database is sent as a coordinated object and the node with encodeNode.
 */
public com.solvino.coordinator.databaseMgr.Database connect(
		com.solvino.coordinator.databaseMgr.Database database,
		com.solvino.coordinator.systemMgr.Node node) {
	// The catch covers both branches, so a checked exception from super.connect or from the remote
	// exchange reaches the caller even though the signature declares none.
	try {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger( 21 );
			messenger.encodeCoordinatedObject(database);
			messenger.encodeNode(node);
			TransportInputStream input = messenger.sendRequest();
			com.solvino.coordinator.databaseMgr.Database retval =
					(com.solvino.coordinator.databaseMgr.Database)input.decodeObject();
			messenger.free();
			return retval;
		}
		else return super.connect(database, node);
	} catch (Throwable throwable) { throw rethrow(throwable); }
}
public void disconnect() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 22 );
		messenger.sendRequest();
		messenger.free();
	}
	else super.disconnect();
}
/**
 * Number 8 with no arguments; the reply is one object cast to EventChannel.
 */
public com.solvino.coordinator.eventMgr.EventChannel getCommitEventChannel() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 8 );
		TransportInputStream input = messenger.sendRequest();
		com.solvino.coordinator.eventMgr.EventChannel retval = 
				(com.solvino.coordinator.eventMgr.EventChannel)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.getCommitEventChannel();
}
/**
 * The two getContainerFor overloads differ only in request number and argument encoding: 9 with
 * encodeClassDescriptor here, 10 with encodeClass below.
 */
public com.solvino.coordinator.databaseMgr.DatabaseContainer getContainerFor(
		com.solvino.coordinator.schemaMgr.ClassDescriptor descriptor) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 9 );
		messenger.encodeClassDescriptor(descriptor);
		TransportInputStream input = messenger.sendRequest();
		com.solvino.coordinator.databaseMgr.DatabaseContainer retval =
				(com.solvino.coordinator.databaseMgr.DatabaseContainer)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.getContainerFor(descriptor);
}
public com.solvino.coordinator.databaseMgr.DatabaseContainer getContainerFor(
		Class type) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 10 );
		messenger.encodeClass(type);
		TransportInputStream input = messenger.sendRequest();
		com.solvino.coordinator.databaseMgr.DatabaseContainer retval =
				(com.solvino.coordinator.databaseMgr.DatabaseContainer)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.getContainerFor(type);
}
public java.util.Hashtable getIdToTypeMap() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 11 );
		TransportInputStream input = messenger.sendRequest();
		java.util.Hashtable retval = (java.util.Hashtable)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.getIdToTypeMap();
}
/**
 * Containers are sent with encodeReference here and in getOutputStream, while filters, tables and
 * transactions elsewhere go through encodeCoordinatedObject.
 */
public com.solvino.coordinator.databaseMgr.DatabaseInputStream getInputStream(
		com.solvino.coordinator.databaseMgr.DatabaseContainer container) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 12 );
		messenger.encodeReference(container);
		TransportInputStream input = messenger.sendRequest();
		com.solvino.coordinator.databaseMgr.DatabaseInputStream retval =
				(com.solvino.coordinator.databaseMgr.DatabaseInputStream)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.getInputStream(container);
}
public com.solvino.coordinator.databaseMgr.DatabaseOutputStream getOutputStream(
		com.solvino.coordinator.databaseMgr.DatabaseContainer container) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 13 );
		messenger.encodeReference(container);
		TransportInputStream input = messenger.sendRequest();
		com.solvino.coordinator.databaseMgr.DatabaseOutputStream retval =
				(com.solvino.coordinator.databaseMgr.DatabaseOutputStream)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.getOutputStream(container);
}
public java.util.Iterator iterator(
		Class type) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 14 );
		messenger.encodeClass(type);
		TransportInputStream input = messenger.sendRequest();
		java.util.Iterator retval = (java.util.Iterator)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.iterator(type);
}
/**
 * Number 15; the node goes out through encodeNode and the reply object is cast to
 * DatabaseConnection.
 */
public com.solvino.coordinator.databaseMgr.DatabaseConnection peerOn(
		com.solvino.coordinator.systemMgr.Node node) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 15 );
		messenger.encodeNode( node );
		TransportInputStream input = messenger.sendRequest();
		com.solvino.coordinator.databaseMgr.DatabaseConnection retval =
				(com.solvino.coordinator.databaseMgr.DatabaseConnection)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.peerOn(node);
}
/**
 * The three select overloads use numbers 16, 17 and 18: no argument, a filter, or a class.
 */
public com.solvino.coordinator.utilities.Sequence select() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 16 );
		TransportInputStream input = messenger.sendRequest();
		com.solvino.coordinator.utilities.Sequence retval =
				(com.solvino.coordinator.utilities.Sequence)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.select();
}
public com.solvino.coordinator.utilities.Sequence select(
		com.solvino.coordinator.queryMgr.Filter filter) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 17 );
		messenger.encodeCoordinatedObject(filter);
		TransportInputStream input = messenger.sendRequest();
		com.solvino.coordinator.utilities.Sequence retval =
				(com.solvino.coordinator.utilities.Sequence)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.select(filter);
}
public com.solvino.coordinator.utilities.Sequence select(
		Class type) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 18 );
		messenger.encodeClass(type);
		TransportInputStream input = messenger.sendRequest();
		com.solvino.coordinator.utilities.Sequence retval =
				(com.solvino.coordinator.utilities.Sequence)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.select(type);
}
/**
 * The remote branch sends number 19 and reads no reply; the local branch can throw the declared
 * SQLException from the superclass.
 */
public void synchronizeCatalog() throws java.sql.SQLException {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 19 );
		messenger.sendRequest();
		messenger.free();
	}
	else super.synchronizeCatalog();
}
/**
 * Encodes the table as a coordinated object and then the stream as a reference, and decodes no
 * reply.
 */
public void synchronizeTable(
		com.solvino.coordinator.databaseMgr.DatabaseTable table,
		com.solvino.coordinator.databaseMgr.DatabaseOutputStream stream) throws java.sql.SQLException {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 20 );
		messenger.encodeCoordinatedObject(table);
		messenger.encodeReference(stream);
		messenger.sendRequest();
		messenger.free();
	}
	else super.synchronizeTable(table, stream);
}
/**
 * Bit 4 routing; the transaction is encoded as a coordinated object and nothing is decoded
 * afterwards.
 */
public void commit(
		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 23 );
		messenger.encodeCoordinatedObject(transaction);
		messenger.sendRequest();
		messenger.free();
	}
	else super.commit(transaction);
}
public void flushLogFiles() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 24 );
		messenger.sendRequest();
		messenger.free();
	}
	else super.flushLogFiles();
}
/**
 * getEvents, getNextEvents and getPreviousEvents use mask 0xc like performQuery, while the
 * counters and field getters below use bit 4 only. So with coordinationState 8, events are fetched
 * remotely but getFilter reads the local field.
 */
public Sequence getEvents(
		int count) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger( 25 );
		messenger.encodeInteger(count);
		TransportInputStream input = messenger.sendRequest();
		Sequence retval = (Sequence)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.getEvents(count);
}
public Sequence getEvents(
		Filter filter,
		int count) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger( 26 );
		messenger.encodeCoordinatedObject(filter);
		// The filter goes before the count, matching the parameter order listed for this overload
		// in getExportDescriptors.
		messenger.encodeInteger(count);
		TransportInputStream input = messenger.sendRequest();
		Sequence retval = (Sequence)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.getEvents(filter, count);
}
/**
 * Locally returns the inherited filter field directly rather than calling a superclass getter.
 * getLastRecordPosition, getLogServerConnection, getNumberOfEventsRead and isDirection do the same
 * with their fields.
 */
public Filter getFilter() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 27 );
		TransportInputStream input = messenger.sendRequest();
		Filter retval = (Filter)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.filter;
}
public long getLastRecordPosition() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 28 );
		TransportInputStream input = messenger.sendRequest();
		// The reply is a primitive long read with decodeLong rather than a decoded object.
		long retval = input.decodeLong();
		messenger.free();
		return retval;
	}
	else return super.lastRecordPosition;
}
public LogServerConnection getLogServerConnection() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 29 );
		TransportInputStream input = messenger.sendRequest();
		LogServerConnection retval = (LogServerConnection)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.logServerConnection;
}
public Sequence getNextEvents(
		int count) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger( 30 );
		messenger.encodeInteger(count);
		TransportInputStream input = messenger.sendRequest();
		Sequence retval = (Sequence)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.getNextEvents(count);
}
/**
 * Unlike getNumberOfEventsRead, the local branch here calls the superclass method, so the value is
 * whatever super.getNumberOfEventsFiltered computes rather than a field read.
 */
public long getNumberOfEventsFiltered() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 31 );
		TransportInputStream input = messenger.sendRequest();
		long retval = input.decodeLong();
		messenger.free();
		return retval;
	}
	else return super.getNumberOfEventsFiltered();
}
public long getNumberOfEventsRead() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 32 );
		TransportInputStream input = messenger.sendRequest();
		long retval = input.decodeLong();
		messenger.free();
		return retval;
	}
	else return super.numberOfEventsRead;
}
public long getNumberOfStoredEvents() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 33 );
		TransportInputStream input = messenger.sendRequest();
		long retval = input.decodeLong();
		messenger.free();
		return retval;
	}
	else return super.getNumberOfStoredEvents();
}
public Sequence getPreviousEvents(
		int count) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger messenger = getClientMessenger( 34 );
		messenger.encodeInteger(count);
		TransportInputStream input = messenger.sendRequest();
		Sequence retval = (Sequence)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.getPreviousEvents(count);
}
public boolean isDirection() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 35 );
		TransportInputStream input = messenger.sendRequest();
		boolean retval = input.decodeBoolean();
		messenger.free();
		return retval;
	}
	else return super.direction;
}
/**
 * The no-argument iterator uses 36 and the filter form 37; the Class overload above uses 14.
 */
public java.util.Iterator iterator() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 36 );
		TransportInputStream input = messenger.sendRequest();
		java.util.Iterator retval = (java.util.Iterator)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.iterator();
}
public java.util.Iterator iterator(
		com.solvino.coordinator.queryMgr.Filter filter) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 37 );
		messenger.encodeCoordinatedObject(filter);
		TransportInputStream input = messenger.sendRequest();
		java.util.Iterator retval = (java.util.Iterator)input.decodeObject();
		messenger.free();
		return retval;
	}
	else return super.iterator(filter);
}
public void rollback(
		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 38 );
		messenger.encodeCoordinatedObject(transaction);
		messenger.sendRequest();
		messenger.free();
	}
	else super.rollback(transaction);
}
/**
 * The position is sent as a long and no reply is read; locally the superclass seek handles it.
 */
public void seek(
		long position) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 39 );
		messenger.encodeLong(position);
		messenger.sendRequest();
		messenger.free();
	}
	else super.seek(position);
}
/**
 * Three cases: remote when bit 4 is set, transactional when localId is nonzero, otherwise a plain
 * field write with no transaction involved.
 */
public void setDirection(
		boolean direction) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 40 );
		messenger.encodeBoolean(direction);
		messenger.sendRequest();
		messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
		// update receives the field name, the new value boxed as Boolean and the tag
		// objectUpdated. It runs while super.direction still holds the old value, because the
		// assignment comes after it.
		transaction.update(this, "direction", new Boolean(direction), "objectUpdated");
		super.direction = direction;
		// commitStatement is called only once the field holds the new value.
		transaction.commitStatement();
	}
	else super.direction = direction;
}
/**
 * Same three-way pattern as setDirection; the filter needs no boxing and is passed to update as it
 * is.
 */
public void setFilter(
		com.solvino.coordinator.queryMgr.Filter filter) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 41 );
		messenger.encodeCoordinatedObject(filter);
		messenger.sendRequest();
		messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
		transaction.update(this, "filter", filter, "objectUpdated");
		super.filter = filter;
		transaction.commitStatement();
	}
	else super.filter = filter;
}
public void setLastRecordPosition(
		long lastRecordPosition) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 42 );
		messenger.encodeLong(lastRecordPosition);
		messenger.sendRequest();
		messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
		// The long is boxed as Long before update, just as direction is boxed as Boolean.
		transaction.update(this, "lastRecordPosition", new Long(lastRecordPosition), "objectUpdated");
		super.lastRecordPosition = lastRecordPosition;
		transaction.commitStatement();
	}
	else super.lastRecordPosition = lastRecordPosition;
}
/**
 * The remote form encodes the connection as a coordinated object; the local forms follow
 * setDirection.
 */
public void setLogServerConnection(
		com.welralin.anyware.logserver.LogServerConnection logServerConnection) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 43 );
		messenger.encodeCoordinatedObject(logServerConnection);
		messenger.sendRequest();
		messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
		transaction.update(this, "logServerConnection", logServerConnection, "objectUpdated");
		super.logServerConnection = logServerConnection;
		transaction.commitStatement();
	}
	else super.logServerConnection = logServerConnection;
}
/**
 * Last of the transactional setters; like setLastRecordPosition, it boxes the long before update.
 */
public void setNumberOfEventsRead(
		long numberOfEventsRead) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger( 44 );
		messenger.encodeLong(numberOfEventsRead);
		messenger.sendRequest();
		messenger.free();
	}
	else if (localId != 0) {
		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction = getTransaction();
		transaction.update(this, "numberOfEventsRead", new Long(numberOfEventsRead), "objectUpdated");
		super.numberOfEventsRead = numberOfEventsRead;
		transaction.commitStatement();
	}
	else super.numberOfEventsRead = numberOfEventsRead;
}
/**
 * Writes coordinationState first and then the fields in a fixed order. decodeState reads them back
 * in that same order, so adding, removing or reordering a field means changing both methods
 * together.
 */
public void encodeState(TransportOutputStream out) {
	out.encodeShort(coordinationState);
	out.encodeCoordinatedObject(database);
	out.encodeCoordinatedObject(logServerConnection);
	out.encodeString(name);
	out.encodeCoordinatedObject(filter);
	out.encodeLong(lastRecordPosition);
	out.encodeLong(numberOfEventsRead);
	out.encodeBoolean(direction);
	out.encodeCollection(resultSeq);
}
/**
 * Restores coordinationState from the stream too, so a decoded instance routes its calls according
 * to the bits that were encoded.
 */
public void decodeState(TransportInputStream in) {
	// Read as a short to match the encodeShort in encodeState.
	coordinationState = in.decodeShort();
	database = (com.solvino.coordinator.databaseMgr.Database)in.decodeObject();
	logServerConnection = (LogServerConnection)in.decodeObject();
	name = (String)in.decodeObject();
	filter = (Filter)in.decodeObject();
	lastRecordPosition = in.decodeLong();
	numberOfEventsRead = in.decodeLong();
	direction = in.decodeBoolean();
	resultSeq = (Sequence)in.decodeObject();
}
/**
 * Always true for this class.
 */
public boolean isCoordinated() { return true; }
/**
 * Copies every field written by encodeState except coordinationState, so the receiver keeps its
 * own routing. co must be a LogServerClientConnectionX, or the first cast throws
 * ClassCastException.
 */
public void copyFrom(com.solvino.coordinator.CoordinatedObject co) {
	database = ((LogServerClientConnectionX)co).database;
	logServerConnection = ((LogServerClientConnectionX)co).logServerConnection;
	name = ((LogServerClientConnectionX)co).name;
	filter = ((LogServerClientConnectionX)co).filter;
	lastRecordPosition = ((LogServerClientConnectionX)co).lastRecordPosition;
	numberOfEventsRead = ((LogServerClientConnectionX)co).numberOfEventsRead;
	direction = ((LogServerClientConnectionX)co).direction;
	resultSeq = ((LogServerClientConnectionX)co).resultSeq;
}
public static String[] getExportDescriptors() {
	String[] descriptors = new String[48];
	// The pairs follow the request numbers 21 to 44 used by the methods above, so pair k sits at
	// index 2k and matches number 21 + k. For example, setDirection at index 38 gives k 19 and
	// number 40.
	descriptors[0] = "connect";
	descriptors[1] = "Lcom/solvino/coordinator/databaseMgr/Database;Lcom/solvino/coordinator/systemMgr/Node;";
	descriptors[2] = "disconnect";
	// Index 3 stays null because disconnect takes no parameters.
	descriptors[4] = "commit";
	descriptors[5] = "Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;";
	descriptors[6] = "flushLogFiles";
	descriptors[8] = "getEvents";
	descriptors[9] = "I";
	descriptors[10] = "getEvents";
	descriptors[11] = "Lcom/solvino/coordinator/queryMgr/Filter;I";
	descriptors[12] = "getFilter";
	descriptors[14] = "getLastRecordPosition";
	descriptors[16] = "getLogServerConnection";
	descriptors[18] = "getNextEvents";
	descriptors[19] = "I";
	descriptors[20] = "getNumberOfEventsFiltered";
	descriptors[22] = "getNumberOfEventsRead";
	descriptors[24] = "getNumberOfStoredEvents";
	descriptors[26] = "getPreviousEvents";
	descriptors[27] = "I";
	descriptors[28] = "isDirection";
	descriptors[30] = "iterator";
	descriptors[32] = "iterator";
	descriptors[33] = "Lcom/solvino/coordinator/queryMgr/Filter;";
	descriptors[34] = "rollback";
	descriptors[35] = "Lcom/solvino/coordinator/transactionMgr/AbstractTransaction;";
	descriptors[36] = "seek";
	descriptors[37] = "J";
	descriptors[38] = "setDirection";
	descriptors[39] = "Z";
	descriptors[40] = "setFilter";
	descriptors[41] = "Lcom/solvino/coordinator/queryMgr/Filter;";
	descriptors[42] = "setLastRecordPosition";
	descriptors[43] = "J";
	descriptors[44] = "setLogServerConnection";
	descriptors[45] = "Lcom/welralin/anyware/logserver/LogServerConnection;";
	descriptors[46] = "setNumberOfEventsRead";
	descriptors[47] = "J";
	return descriptors;
}
// Rethrows any throwable, checked or not, without wrapping it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// The cast to T is unchecked and erased, so the throwable passed in is the one thrown. The
	// RuntimeException return type only lets callers write throw rethrow(...) to satisfy the
	// compiler.
	throw (T) thrown;
}
}
