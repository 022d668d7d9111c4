/*
 * Encodes outbound messages to a peer and hands control between the sending thread and whoever
 * delivers the reply. Coordinated objects are written either as references or as full records, and
 * the replicas set lets each record appear once per message. pause and proceed form a one-permit
 * handoff: proceed grants at most one permit and wakes waiters, while pause consumes it and throws
 * if the state marks the peer lost. writeMessageHeader reserves the size field that getEncoding
 * fills in last.
 */
package com.solvino.coordinator.transporter;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;

import java.lang.reflect.Method;

/**
* This abstract class represents the outbound traffic of a conversation with a communications peer.
*/

public abstract class MessengerOutputStream extends TransportOutputStream {

	protected TransportConnection connection;
	protected Node peer;
	protected MessengerInputStream in;

	/**
	 * Stays 0 or 1 here: prepare zeroes it, proceed raises only a zero, and pause takes one.
	 */
	protected int availableLocks;
	protected int requestId;
	/**
	 * Objects already written as records, or registered as non-replicates, in the current message;
	 * prepare replaces it.
	 */
	protected IdentitySet replicas;

	protected Method method;
	protected int requestHeaderSize;
	protected AbstractTransaction transaction;
	protected CoordinatedObject receiver;

public void encodeCoordinatedObject(CoordinatedObject obj) {

	if (obj == null) {
		encodeNull();
		return;
		}

	if (!obj.isCoordinated()) {
		// An uncoordinated object is just replicated wholesale
		writeByte(TC_OBJECT);
		encodeClassOf(obj);
		classDescriptor.encode(obj, this);
		return;
		}

	if (obj.isForwarder() || (obj.isReplica() && obj.masterNode == peer) || replicas.contains(obj)) {
		// If there's already a record at peer then we just refer to it
		encodeCoordinatedObjectReference(obj);
		return;
		}

	switch (obj.getReplicationPolicy()) {
		case REPLICATE_NEVER:
			encodeCoordinatedObjectReference(obj);
			break;

		case REPLICATE_DYNAMICALLY:
			// Dynamic replication stops once nesting reaches replicationBound, and deeper objects
			// become references.
			if (replicationDepth >= replicationBound) {
				encodeCoordinatedObjectReference(obj);
				break;
				}
			// Fall through to replicate with distribution

		case REPLICATE_ALWAYS:
			encodeCoordinatedRecord(obj);
			break;

		default:
			throw new CoordinatorRuntimeException("illegal replication policy");
		}
	
	
} //encodeCoordinatedObject

public void encodeCoordinatedObjectReference(CoordinatedObject object) {

	writeByte(TC_REFERENCE);
	encodeClassOf(object);
	encodeNode(object.masterNode);
	// A master writes its local id and any other object its remote id, both after the master
	// node's guid.
	if (object.isMaster())
		object.writeLocalId(this);
	else {
		object.writeRemoteId(this);
		}
} //encodeCoordinatedObjectReference

private void encodeCoordinatedRecord (CoordinatedObject obj) {

	// The object joins replicas before encodeState, so a cycle back to it is encoded as a
	// reference.
	replicationDepth++;
	replicas.add(obj);
	obj.registerNonReplicates(replicas);
	writeByte(TC_COORDINATED);
	encodeCoordinatedObjectReference(obj);
	obj.encodeState(this);
	replicationDepth--;

} //encodeCoordinatedRecord

public void encodeNode(Node n) {

	writeByte(TC_NODE_GUID);
	writeInteger(n.guid);
}

public synchronized void free() {

	if (in != null) {
		in.free();
		in = null;
		}
	super.free();

} //free

public byte[] getEncoding() {

	// Back-patches the total size at offset 1, leaving count at 5, then copies exactly messageSize
	// bytes; one type byte, four size bytes and 20 body bytes give 25.
	int messageSize = count;
	count = 1;
	writeInteger(messageSize);
	byte[] encoding = new byte[messageSize];
	System.arraycopy(buf, 0, encoding, 0, messageSize);
	return encoding;

} //getEncoding


public int getRequestHeaderSize() {

	return requestHeaderSize;
}

public synchronized void pause() {

	// Thread must wait here for next event.

	while (availableLocks <= 0) {
		// Interrupts are ignored; the loop ends only when proceed grants a permit.
		try { wait(); } catch (InterruptedException e) {}
		}
	availableLocks--;
	// The states are compared with ==, by identity of the literal passed to proceed.
	if (state == "peer inaccessible" || state == "disconnected") {
		free();
		throw new ConnectionFailureException(peer);
		}
} //pause

public void prepare() {

	super.prepare();
	availableLocks = 0;
	replicas = new IdentitySet();
	requestId = -1;

} //prepare

public boolean printState(DisplayStream s) {

	super.printState(s);

	if (peer != null) {
		s.startToken();
		peer.printName(s);
		}
	if (s.detailLevel > DisplayStream.TERSE) {
		if (method != null) {
			s.startToken();
			s.print(classDescriptor.name); s.print("::"); s.print(method.getName());
			}
		s.startToken();
		s.print("id="); s.print(requestId);
		if (transaction != null) {
			s.startToken();
			s.print(transaction);
			}
		}
	return true;

} //printState

public synchronized void proceed(String newState) {
						
	// This method unblocks pause().

	trace(TransportStream.traceSwitch, "proceeding");
	state = newState;
	// Repeated proceed calls before a pause still grant a single permit.
	if (availableLocks == 0) availableLocks++;
	notifyAll();
	
} //proceed

public void setConnection(TransportConnection conn) {

	connection = conn;
	peer = connection.peer;

} //setConnection

public synchronized void shutdown() {

	trace(TransportStream.traceSwitch, "shutting down");
	running = false;
	// Wakes any paused thread, which then frees the messenger and throws
	// ConnectionFailureException.
	proceed("peer inaccessible");

} //shutdown


protected void writeMessageHeader(byte type) {

// Writes the message type and leaves room for the message size, which getEncoding fills in.

	allocBuffer(4);
	// The header must start at offset 0, because getEncoding writes the size at offset 1.
	buf[count++] = type;
	count += 4; // leave space for the message size

} //writeMessageHeader

} //MessengerOutputStream
