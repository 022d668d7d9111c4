package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Writes coordinated objects for a database; DatabaseInputStream reads them back. Below the
 * replication bound an object is written as a record (tag 21, its reference, its state), at the
 * bound as a reference (tag 26, its class, its master node, its local registry id and, when it is
 * mastered on another node, its remote id). A node is written as tag 28 and its local registry id.
 */
public abstract class DatabaseOutputStream extends TransportOutputStream {

	/** The connection this stream writes for. */
	protected DatabaseConnection connection;

	/** The container this stream writes for; null for a stream serving the whole connection. */
	protected DatabaseContainer container;

public DatabaseOutputStream(DatabaseConnection connection, DatabaseContainer container) {
	this.connection = connection;
	this.container = container;
	// Ready to write without a prepare call; prepare resets the stream between uses.
	buf = new byte[1024];
	if (connection.masterNode != null) setNode(connection.masterNode);
}

/**
 * Removes the object's record.
 */
public abstract void deleteRecord(CoordinatedObject object);

public void encodeCoordinatedObject(CoordinatedObject object) {
	if (object == null)
		encodeNull();
	else if (replicationDepth >= replicationBound)
		encodeCoordinatedObjectReference(object);
	else {
		replicationDepth++;
		writeByte(TC_COORDINATED);
		encodeCoordinatedObjectReference(object);
		object.encodeState(this);
		replicationDepth--;
	}
}

public void encodeCoordinatedObjectReference(CoordinatedObject object) {
	Node master = object.masterNode;
	boolean remote = master != null && master != localNode;
	writeByte(TC_REFERENCE);
	encodeClassOf(object);
	encodeNode(master);
	object.writeLocalId(this);
	if (remote) object.writeRemoteId(this);
}

public void encodeNode(Node n) {
	if (n == null)
		encodeNull();
	else {
		writeByte(TC_NODE_GUID);
		writeInteger(n.localId);
	}
}

/**
 * Writes or rewrites the object's record.
 */
public abstract void insertRecord(CoordinatedObject object);

/**
 * Starts the next item of a parenthesized list: a comma, unless the list has just been opened.
 */
public void startItem() {
	if (count > 0 && buf[count - 1] != '(') writeByte(',');
}

public void writeSpace() {
	writeByte(' ');
}
}
