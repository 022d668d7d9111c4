package com.welralin.anyware.logserver;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseMapping;
import com.solvino.coordinator.databaseMgr.DatabaseTable;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Each call goes through a ClientMessenger when its coordination bits are set and runs locally
 * otherwise. Each method uses its own messenger id, from 0 to 12 with no 7.
 */
public class LogServerSourceX extends LogServerSource {

/**
 * Forwarded to the parent when coordinated. Non-blocking.
 */
public void deleteMaster() {
	// Forwards when either bit 0x4 or 0x8 of coordinationState is set. No reply is read.
	if (0 != (coordinationState & 0xc)) {
		ClientMessenger clientMessenger = getClientMessenger(0); // deleteMaster
		clientMessenger.sendRequest();
		clientMessenger.free();
		return;
	}
	else {
		super.deleteMaster();
	}
}
/**
 * Forwarded to the parent when coordinated.
 */
public void disableResourceCommits() {
	if (0 != (coordinationState & 0xc)) {
		ClientMessenger clientMessenger = getClientMessenger(1); // disableResourceCommits
		clientMessenger.sendRequest();
		clientMessenger.free();
		return;
	}
	else {
		super.disableResourceCommits();
	}
}
/**
 * @param query
 * @param filter
 * @return com.solvino.coordinator.utilities.Sequence
 */
public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter) {
	if (0 != (coordinationState & 0xc)) {
		ClientMessenger clientMessenger = getClientMessenger(2); // performQuery
		// Arguments are encoded in parameter order.
		clientMessenger.encodeString(query);
		clientMessenger.encodeCoordinatedObject(filter);
		TransportInputStream replyStream = clientMessenger.sendRequest();
		// The reply is decoded before free() is called.
		Sequence retObj = (Sequence)replyStream.decodeObject();
		clientMessenger.free();
		return retObj;
	}
	else {
		return super.performQuery(query, filter);
	}
}
/**
 * Forwarded to the parent when coordinated.
 */
public void purgeMaster() {
	if (0 != (coordinationState & 0xc)) {
		ClientMessenger clientMessenger = getClientMessenger(3); // purgeMaster
		clientMessenger.sendRequest();
		clientMessenger.free();
		return;
	}
	else {
		super.purgeMaster();
	}
}
/**
 * Store the master, forwarding to the parent when coordinated.
 */
public boolean storeMaster() {
	if (0 != (coordinationState & 0xc)) {
		ClientMessenger clientMessenger = getClientMessenger(4); // storeMaster
		TransportInputStream replyStream = clientMessenger.sendRequest();
		boolean retObj = replyStream.decodeBoolean();
		clientMessenger.free();
		return retObj;
	}
	else {
		return super.storeMaster();
	}
}
/**
 * Store the master, forwarding to the parent when coordinated.
 * @param newDatabaseConnection com.solvino.coordinator.databaseMgr.DatabaseConnection
 */
public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection newDatabaseConnection) {
	if (0 != (coordinationState & 0xc)) {
		ClientMessenger clientMessenger = getClientMessenger(5); // storeMaster
		clientMessenger.encodeCoordinatedObject(newDatabaseConnection);
		TransportInputStream replyStream = clientMessenger.sendRequest();
		boolean retObj = replyStream.decodeBoolean();
		clientMessenger.free();
		return retObj;
	}
	else {
		return super.storeMaster(newDatabaseConnection);
	}
}
/**
 * Add any columns required to hold columns in the sequence.
 * Non-blocking.
 */
public void addColumnsTo(DatabaseTable table, Sequence columns, DatabaseMapping databaseMapping) {
	// Only bit 0x4 forwards here, unlike the methods above, which also forward on 0x8.
	if (0 != (coordinationState & 4)) {
		ClientMessenger clientMessenger = getClientMessenger(6); // addColumnsTo
		clientMessenger.encodeCoordinatedObject(table);
		clientMessenger.encodeCollection(columns);
		clientMessenger.encodeCoordinatedObject(databaseMapping);
		clientMessenger.sendRequest();
		clientMessenger.free();
		return;
	}
	else {
		super.addColumnsTo(table, columns, databaseMapping);
	}
}
/**
 * Flush, forwarding to the parent when coordinated.
 * Non-blocking.
 */
public void flush() {
	if (0 != (coordinationState & 4)) {
		ClientMessenger clientMessenger = getClientMessenger(11); // flush
		clientMessenger.sendRequest();
		clientMessenger.free();
		return;
	}
	else {
		super.flush();
	}
}
/**
 * Return a sequence of auxilliary field names, if any, for the
 * given ClassDescriptor.
 * @param recipientDescriptor com.solvino.coordinator.schemaMgr.ClassDescriptor
 */
public Sequence getAuxilliaryFieldsFor(ClassDescriptor recipientDescriptor) {
	if (0 != (coordinationState & 4)) {
		ClientMessenger clientMessenger = getClientMessenger(8); // getAuxilliaryFieldsFor
		clientMessenger.encodeClassDescriptor(recipientDescriptor);
		TransportInputStream replyStream = clientMessenger.sendRequest();
		Sequence retObj = (Sequence)replyStream.decodeObject();
		clientMessenger.free();
		return retObj;
	}
	else {
		return super.getAuxilliaryFieldsFor(recipientDescriptor);
	}
}
/**
 * Return the URL of this DataSource.
 */
public java.lang.String getUrl() {
	if (0 != (coordinationState & 4)) {
		ClientMessenger clientMessenger = getClientMessenger(9); // getUrl
		TransportInputStream replyStream = clientMessenger.sendRequest();
		String retObj = (String)replyStream.decodeObject();
		clientMessenger.free();
		return retObj;
	}
	else {
		// Locally the field is returned directly rather than through super.
		return url;
	}
}
/**
 * Return a sourceIdentifier associated with this DataSource and the
 * given name.
 */
public java.lang.String sourceIdentifierFor(java.lang.String recipientClassDescriptorName) {
	if (0 != (coordinationState & 4)) {
		ClientMessenger clientMessenger = getClientMessenger(10); // sourceIdentifierFor
		clientMessenger.encodeString(recipientClassDescriptorName);
		TransportInputStream replyStream = clientMessenger.sendRequest();
		String retObj = (String)replyStream.decodeObject();
		clientMessenger.free();
		return retObj;
	}
	else {
		return super.sourceIdentifierFor(recipientClassDescriptorName);
	}
}
public java.lang.String getLogFileName() {
	if (0 != (coordinationState & 4)) {
		ClientMessenger clientMessenger = getClientMessenger(12); // getLogFileName
		TransportInputStream replyStream = clientMessenger.sendRequest();
		String retObj = (String)replyStream.decodeObject();
		clientMessenger.free();
		return retObj;
	}
	else {
		// Reads the field directly; calling getLogFileName here would recurse into this override.
		return super.logFileName;
	}
}
/**
 * Encode the state.
 * @param output TransportOutputStream
 */
public void encodeState(TransportOutputStream output) {
	// Order and types must match decodeState: a short, then url, then logFileName.
	output.encodeShort(coordinationState);
	output.encodeString(url);
	output.encodeString(logFileName);
}
/**
 * Decode the state.
 * @param input TransportInputStream
 */
public void decodeState(TransportInputStream input) {
	coordinationState = input.decodeShort();
	// Strings written with encodeString are read back with decodeObject and cast.
	url = (String)input.decodeObject();
	logFileName = (String)input.decodeObject();
}
/**
 * Return boolean indicating whether this is coordinated.
 * @return boolean  always true.
 */
public boolean isCoordinated() {
	// True whatever coordinationState holds.
	return true;
}
/**
 * Copy the url and log file name from another LogServerSourceX.
 * @param other com.solvino.coordinator.CoordinatedObject
 */
public void copyFrom(CoordinatedObject other) {
	// Throws ClassCastException unless other is a LogServerSourceX; coordinationState is not
	// copied.
	url = ((LogServerSourceX)other).url;
	logFileName = ((LogServerSourceX)other).logFileName;
}
/**
 * Return the names of the exported methods, indexed by messenger id.
 * @return String[]
 */
public static String[] getExportDescriptors() {
	// Slots 1 and 3 stay null.
	String[] ret = new String[4];
		ret[0] = "flush";
		ret[1] = null;
		ret[2] = "getLogFileName";
	return ret;
}
}
