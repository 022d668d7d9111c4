/*
 * Reads one framed inbound message into the buffer and decodes its contents, resolving coordinated
 * objects, references, nodes and types against the local node. readMessage fills buf from the wire
 * with a type byte, a four-byte size that counts those five header bytes, the body, and then the
 * request id. bind links the stream to the messenger whose peer is asked for unknown node
 * descriptors and plugin classes; prepare resets the per-message fields and free drops that link.
 * Replica decoding runs under one static lock and may record transaction events through
 * ReplicaImporter.
 */
package com.solvino.coordinator.transporter;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeDescriptor;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ChildAddedEvent;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transactionMgr.TransactionCoordinator;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
* This class represents the inbound traffic of a conversation with a communications peer.
*/

public class MessengerInputStream extends TransportInputStream {

	/**
	 * Shared by every instance of this class, so replica state is merged into local objects by one
	 * thread at a time.
	 */
	private static Object decoderLock = new Object();

	public int messageType;
	public int messageSize;
	public int requestId;

	private MessengerOutputStream messenger;

	/**
	 * When set, readReference returns null for a missing local id instead of throwing; prepare
	 * clears it.
	 */
	public boolean decodeMissingAsNull;

	static Class coordinatedObjectClass;


public void bind(MessengerOutputStream messenger) {

	this.messenger = messenger;
} //bind

/**
 * Turns ClassNotFoundException into NoClassDefFoundError, so callers handle no checked exception.
 */
static Class loadClass(String className) {

	try { return Class.forName(className); }
	catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
		}
} //loadClass

public void free() {

 	messenger = null;
 	super.free();
} //free

public void prepare() {

	super.prepare();
	messenger		 = null;
	requestId		 = -1;
	decodeMissingAsNull	= false;
	messageType	 = 0;
	messageSize	 = 0;
}

public boolean printState(DisplayStream s) {

	super.printState(s);
	s.startToken();
	s.print(TransportStream.getMessageTypeName(messageType));

	s.startToken();
	s.print("id="); s.print(requestId);
	s.startToken();
	s.print("size="); s.print(messageSize);
	if (messenger != null) s.print(messenger);
	return true;
} //printState

protected Object readCoordinatedObject() {

	CoordinatedObject object = (CoordinatedObject)decodeObject();

	// A master's own object is never overwritten by incoming state: the state is decoded into a
	// throwaway clone only to consume its bytes from the stream.
	if (object.masterNode == localNode) {
		CoordinatedObject snapshot = object.getClone();
		snapshot.decodeState(this);
		}
	else {
		synchronized (decoderLock) {
			ReplicaImporter importer = null;
			// Only replicas and HostSystem objects get an importer, which finishes its work after
			// the merge.
			if (object.isReplica() || (object instanceof HostSystem)) //TODO: Is there a cleaner way to handle HostSystem?
				importer = new ReplicaImporter(this, object);
			// The local persistence and registration flags are captured before copyFrom, so they
			// survive the decoded state.
			boolean wasPersistent = object.isPersistent();
			boolean wasRegistered = object.isRegistered();
			// Decoded into a clone: decoded in place, the master's state briefly made forwarded calls run here.
			CoordinatedObject decoded = object.getClone();
			decoded.decodeState(this);
			boolean masterIsPersistent = decoded.isPersistent();
			object.copyFrom(decoded);
			// Keeps the decoded coordination state but clears the bits in 0xe and sets 8; for
			// example, decoded 0x0f becomes 0x09.
			object.coordinationState = (short) ((decoded.coordinationState & ~0xe) | 8);
			object.setIsPersistent(wasPersistent);
			// The master-persistent flag is only raised from the decoded state, never cleared.
			if (masterIsPersistent) object.setMasterIsPersistent(true);
			if (!wasRegistered) object.setIsRegistered(false);
			if (importer != null) importer.finishImporting();
			} //sync
		}
	return object;
} //readCoordinatedObject

public CoordinatedObject readLocalReference() {

	int localId = readInteger();
	return objectRegistry.at(localId);
} //readLocalReference

public void readMessage(InputStream messageIn) throws IOException {

// Populates the receiving stream from messageIn.

	if (buf == null || buf.length > 10000) buf = new byte[200];
	// The five-byte header is read first; a size below 5 cannot even cover the header, so it is
	// rejected.
	readMessageChunk(messageIn, 0, 5);
	messageType = readByte();
	messageSize = readInteger();
	if (messageSize < 5)
		throw new IOException("inbound messageSize = " + messageSize);

	// The buffer grows only as the message content actually arrives.
	int offset = 5;
	while (offset < messageSize) {
		if (offset >= buf.length) {
			// Doubles the buffer, to no less than 200 and no more than messageSize. With a
			// 200-byte buffer and messageSize 1000 it grows to 400, then 800, then 1000.
			int newLength = (int)Math.min((long)messageSize, Math.max(200L, 2L * buf.length));
			byte[] larger;
			try {
				larger = new byte[newLength];
			} catch (OutOfMemoryError e) {
				System.out.println("inbound messageSize = " + messageSize);
				throw e;
				}
			System.arraycopy(buf, 0, larger, 0, offset);
			buf = larger;
			}
		// Reads up to the end of the current buffer or of the message, whichever comes first.
		int chunk = Math.min(messageSize, buf.length) - offset;
		readMessageChunk(messageIn, offset, chunk);
		offset += chunk;
		}
	
	requestId = readInteger();

} //readMessage

/**
 * Loops until exactly size bytes have arrived, since read may return fewer; end of stream first
 * raises EOFException.
 */
protected void readMessageChunk(InputStream messageIn, int offset, int size) throws IOException {

	int bytesToRead = size;
	while (bytesToRead > 0) {
		int bytesRead = messageIn.read(buf, offset, bytesToRead);
		if (bytesRead == -1) throw new EOFException();
		bytesToRead -= bytesRead;
		offset		+= bytesRead;
		}
} //readMessageChunk

protected Node readNodeByGuid() {

	int guid = readInteger();
	Node node = localNode.lookupNode(guid);

	// An unknown guid is fetched as a descriptor from the peer, registered, marked persistent and
	// committed to the home base store, so later lookups find it locally.
	if (node == null) {
		trace(TransportStream.traceSwitch, "requesting node descriptor for guid {0}", guid);
		NodeDescriptor nd = messenger.peer.getNodeDescriptorAt(guid);
		node = localNode.registerPeer(nd);
		node.setIsPersistent(true);
		node.storage = localNode.homeBaseConnection;
		localNode.homeBaseConnection.commit(null);
		trace(TransportStream.traceSwitch, "stored node with guid {0}", guid);
		}

	return node;
} //readNodeByGuid

protected CoordinatedObject readReference(ClassDescriptor cd) {

	Node targetNode = (Node)decodeObject();
	int id = readInteger();
	CoordinatedObject referent;

	// A reference to this node must resolve in the registry; a missing id gives null only under
	// decodeMissingAsNull, and otherwise throws NoSuchElementException.
	if (targetNode == localNode) {
		referent = objectRegistry.at(id);
		if (referent == null) {
			if (decodeMissingAsNull) return null;

			System.out.println("missing local " + cd.name + " at localId=" + id + " referenced from " + messenger.peer);
			throw new NoSuchElementException();
			}
		}
	else {
		// A new proxy's id is drawn before the registry lock is taken: drawing one can write the store
		// header under the store connection's lock, and a commit holding that lock reads the registry.
		int freshId = objectRegistry.at(id, targetNode) == null ? objectRegistry.nextId() : 0;
		synchronized(objectRegistry) {
			// Looked up again under the lock because another thread may have created the proxy in
			// between; in that case the drawn id is not used.
			referent = objectRegistry.at(id, targetNode);
			if (referent == null) {
				if (cd == null) {
					throw new CoordinatorRuntimeException(
						"object not found, on node=" + targetNode +
						" at remoteId=" + id);
					}
				// A raw instance of the described class becomes a proxy for the object at id on
				// targetNode.
				referent = CoordinatedObject.newRaw(cd);
				referent.localId = freshId;
				referent.beProxyFor(targetNode, id, true, localNode);
				} //referent == nil
			} //synchronized
		}
	return referent;
} //readReference

protected ClassDescriptor readTypeReference() {

	String className = readName();
	Class c = null;
	ClassDescriptor cd = null;

	try {
		c = Class.forName(className);
		cd = ClassDescriptor.forClass(c);

		Class coClass = coordinatedObjectClass != null
			? coordinatedObjectClass
			: (coordinatedObjectClass = loadClass("com.solvino.coordinator.CoordinatedObject"));
		// The local descriptor is returned for classes that are not coordinated and for
		// coordinated ones whose coordinatedClass is set. Otherwise, or when the class can't be
		// loaded, the plugin closure containing it is installed from the peer.
		if (!coClass.isAssignableFrom(c) || cd.coordinatedClass != null) return cd;
	} catch (ClassNotFoundException e) {}

	cd = localNode.configurationManager.installPluginClosureContaining(className, messenger.peer);
	return cd;
} //readTypeReference

//=============================================

class ReplicaImporter {

	private MessengerInputStream in;
	private CoordinatedObject object;
	private CoordinatedObject snapshot;

// Used in  processing transaction contexts

private Transaction transaction;
private TransactionCoordinator coordinator;
	 /**
	  * Whether the object was a replica before decoding; finishImporting only links HostSystem
	  * subelements when it was not.
	  */
	 boolean initiallyReplicated;

public ReplicaImporter(MessengerInputStream in, CoordinatedObject object) {

	this.in			= in;
	this.object	= object;

	AbstractTransaction t;
	// Events are recorded only under a current Transaction; other AbstractTransaction kinds leave
	// transaction null.
	if ((t = Transaction.current()) != null && t instanceof Transaction)
		transaction = (Transaction)t;
	initiallyReplicated = object.isReplica();
	if (transaction != null && initiallyReplicated)
		snapshot = object.getClone();
} //cstr

private void addEvent(ObjectUpdatedEvent e) {

	// The coordinator is cached and looked up again only when the event's subject changes.
	e.localOnly = true;
	if (coordinator == null || coordinator.object != e.subject)
		coordinator = transaction.coordinatorFor(e.subject);
	coordinator.addEvent(e);
}
		
public void finishImporting() {

	// For a newly imported HostSystem, each subelement node gets the host as its superelement;
	// inside a transaction, both sides of that link are also recorded as events.
	if (object instanceof HostSystem && !initiallyReplicated) {
		HostSystem h	= (HostSystem)object;
		Iterator k	= h.getSubelements().iterator();

		while (k.hasNext()) {
			Node n = (Node)k.next();
			n.superelement = h;

			if (transaction != null) {
				addEvent(new ObjectUpdatedEvent(n, "superelement", h));
				addEvent(new ChildAddedEvent(h, "subelements", n));
				}
			}
// TODO: Do we need to cope similarly with subelements?
		}
} //finishImporting

} //ReplicaImporter

} //MessengerInputStream
