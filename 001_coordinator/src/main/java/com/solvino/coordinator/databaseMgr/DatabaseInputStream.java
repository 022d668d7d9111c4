package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/**
 * Reads coordinated objects back from a database, in the form DatabaseOutputStream writes them.
 * A record (tag 21) is a reference followed by the object's encoded state. A reference (tag 26)
 * is the class, the master node, the local registry id and, for an object mastered on another
 * node, its remote id. Inside a database stream a node (tag 28) is kept by its local registry id:
 * its guid is part of its own record and is not known before that record is read.
 */
public class DatabaseInputStream extends TransportInputStream {

	/** The connection this stream reads for. */
	protected DatabaseConnection connection;

	/** The container this stream reads for; null for a stream serving the whole connection. */
	protected DatabaseContainer container;

	/** Objects fetched by readDatabase, whose postFetchInit waits until every record is read. */
	private Sequence fetched;

	static Class nodeClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

public DatabaseInputStream(DatabaseConnection connection, DatabaseContainer container) {
	this.connection = connection;
	this.container = container;
	// Reading resolves references through the registry of the connection's node.
	if (connection.masterNode != null) setNode(connection.masterNode);
}

/**
 * Answers the number of objects of the container's class held by the connection.
 */
public int getCount() {
	int n = 0;
	for (Iterator i = connection.iterator(container.getElementClass()); i.hasNext(); i.next()) n++;
	return n;
}

/**
 * Binds a freshly read object to this connection: it is no longer a storage proxy, and its
 * postFetchInit runs (at once, or after the last record when readDatabase is reading).
 */
public void installNewlyFetched(CoordinatedObject object) {
	object.storage = connection;
	object.setIsStorageProxy(false);
	if (fetched != null) fetched.add(object);
	else object.postFetchInit();
}

protected Object readCoordinatedObject() {
	CoordinatedObject object = (CoordinatedObject) decodeObject();
	fieldIndex = 0;
	object.decodeState(this);
	installNewlyFetched(object);
	return object;
}

/**
 * Reads every record up to the end mark and answers the Database among them that has the name
 * of the connection's database (null if none is there).
 */
public Database readDatabase() {
	Database found = null;
	String wanted = connection.database == null ? null : connection.database.name;
	fetched = new Sequence();
	Sequence objects = fetched;
	try {
		for (Object object = decodeObject(); object != eosSentinel; object = decodeObject()) {
			if (found == null && object instanceof Database) {
				String name = ((Database) object).name;
				if (wanted == null ? name == null : wanted.equals(name)) found = (Database) object;
			}
		}
	} finally {
		fetched = null;
	}
	for (Iterator i = objects.iterator(); i.hasNext(); )
		((CoordinatedObject) i.next()).postFetchInit();
	return found;
}

/**
 * Answers the node at the local registry id that follows; a node not yet read gets a proxy at
 * that id, which its own record fills in later.
 */
protected Node readNodeByGuid() {
	int id = readInteger();
	Node node = (Node) objectRegistry.at(id);
	if (node == null) {
		node = (Node) CoordinatedObject.newRaw(nodeClass != null ? nodeClass : (nodeClass = classForName("com.solvino.coordinator.systemMgr.Node")));
		node.localId = id;
		localNode.registerRemoteNode(node);
	}
	return node;
}

protected CoordinatedObject readReference(ClassDescriptor cd) {
	Node master = (Node) decodeObject();
	int id = readInteger();
	boolean remote = master != null && master != localNode;
	int remoteId = remote ? readInteger() : 0;
	CoordinatedObject referent = objectRegistry.at(id);
	if (referent == null) {
		referent = CoordinatedObject.newRaw(cd);
		if (remote) {
			// keep the local id the object had when it was written
			referent.localId = id;
			referent.beProxyFor(master, remoteId, true, localNode);
		} else
			referent.beProxyFor(localNode, id, false, localNode);
	}
	return referent;
}
}
