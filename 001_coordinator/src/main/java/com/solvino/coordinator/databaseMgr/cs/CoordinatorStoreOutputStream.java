package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.databaseMgr.DatabaseOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Iterator;

/**
 * Version of DbOutputStream that encodes records.
 */

public class CoordinatorStoreOutputStream extends DatabaseOutputStream {
	private IdentitySet recordWritten;

	public CoordinatorStoreOutputStream(DatabaseConnection conn, DatabaseContainer cont) {
		super(conn, cont);
	}
	/**
	 * For now we do nothing.
	 */
	public void deleteRecord(CoordinatedObject object) {
	}
	/**
	 * A specialisation of the DatabaseOutputStream version: at the replication bound persistent objects are encoded as references
	 * (others as null), below it objects are encoded as full records.
	 */
	public void encodeCoordinatedObject(CoordinatedObject object) {
		// At the bound, non-persistent objects become null instead of references.
		if (object == null)
			encodeNull();
		else if (replicationDepth == replicationBound)
			if (object.isPersistent())
				encodeCoordinatedObjectReference(object);
			else
				encodeNull();
		else {
			encodeCoordinatedRecord(object);
		}
	}
	/**
	 * Encode an object's record to the stream once and mark it as stored in this connection. Returns false if the record was already written.
	 */
	private boolean encodeCoordinatedRecord(CoordinatedObject object) {
		// This uses identity, not equals. It stops cycles and duplicates from writing a record
		// twice.
		if (recordWritten.add(object)) {
			// Fields encoded inside this record run one level deeper, so with bound 1 they become
			// references.
			replicationDepth++;
			// record marker
			writeByte(TC_COORDINATED);
			encodeCoordinatedObjectReference(object);
			object.encodeState(this);
			// Set after encoding. This is the mark that encodeRegistry uses to choose this
			// connection's objects.
			object.storage = connection;
			replicationDepth--;
			return true;
		} else
			return false;

	}
	public void encodeRegistry() {
		// A fresh set each call means a previous write does not suppress records in this one.
		replicationBound = 1;
		recordWritten = new IdentitySet();
		// localNode always comes first in the registry encoding.
		encodeCoordinatedRecord(localNode);
		Iterator references = objectRegistry.iterator();
		while (references.hasNext()) {
			CoordinatedObject scan = (CoordinatedObject) references.next();
			// Depth is 0 here, below bound 1, so each match is written as a full record unless
			// already written.
			if (scan.isPersistent() && scan.storage == connection)
				encodeCoordinatedObject(scan);
				
		}
		// end of the registered objects
		writeByte(-1);
	}
	/**
	 * For now we do nothing.
	 */
	public void  insertRecord(CoordinatedObject object) {
	}
}
