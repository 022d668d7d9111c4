package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.databaseMgr.DatabaseInputStream;
import com.solvino.coordinator.databaseMgr.DatabaseOutputStream;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;

/**
 * Keeps a database in one file as three consecutive segments, starting at offset 0: header,
 * metadata and data.
 */
public class NewCoordinatorStoreConnection extends DatabaseConnection {

	private static final int NUM_SEGMENTS = 3;
	/**
	 * These are requested sizes. Actual segment offsets come from each segment's maxSegmentExtent.
	 */
	private static final int HEADER_SEGMENT_SIZE = 4;		// bytes
	private static final int METADATA_SEGMENT_SIZE = 4096;	// bytes

	transient RandomAccessFile fileAccessor;
	transient NewCoordinatorStoreHeader header;
	transient CoordinatorStoreDataSegment data;
	transient CoordinatorStoreMetadataSegment metadata;
	transient DatabaseInputStream in;

//--------------------------------------------------
// Class variables
//--------------------------------------------------
	static Class coordinatedObjectClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

/**
 * Metadata is committed before data, then the file is synced to disk. An IOException is printed
 * and rethrown unchecked, so the caller can tell the commit failed.
 */
public void commit(AbstractTransaction transaction) {
	try {
		// commit metadata
		metadata.commit();
		// commit data
		data.commit();
		// force the OS to physically write the file
		fileAccessor.getFD().sync();

		trace(DatabaseConnection.traceSwitch,"database written");
	} catch (IOException e) {
		System.out.println(this+": exception when writing");
		e.printStackTrace();
		throw new RuntimeException(this+": commit failed", e);
	}
}

public Database connect(Database db, Node node) throws Exception {
	// make sure the CoordinatedObject class is mapped
	db.getMapping().mapClass(
		coordinatedObjectClass != null
			? coordinatedObjectClass
			: (coordinatedObjectClass = classForName("com.solvino.coordinator.CoordinatedObject")));
	// initialize ourself
	super.connect(db, node);
	// get the file containing the database
	File storageFile = ((CoordinatorStoreSource)database.source).getFile();
	// open it
	fileAccessor = new RandomAccessFile(storageFile, "rw");
	// we are dealing with the database on the local node
	masterNode = node;

	// stream used to deserialize the database
	in = new DatabaseInputStream(this, null);
	// configure for the master node
	in.setNode(masterNode);

	// initialize all resources
	int base = 0;
	// Each segment starts where the previous one's maxSegmentExtent ends. For example, with
	// extents of 4 and 4096, data begins at 4100.
	header = new NewCoordinatorStoreHeader("header", this, base, HEADER_SEGMENT_SIZE);
	base += header.maxSegmentExtent;
	metadata = new CoordinatorStoreMetadataSegment("metadata", this, base, METADATA_SEGMENT_SIZE);
	base += metadata.maxSegmentExtent;						// allocate metadata in its entirety
	// Data is the last segment, so its size is bounded only by Integer.MAX_VALUE.
	data = new CoordinatorStoreDataSegment("data", this, base, Integer.MAX_VALUE);

	// prepare all for writes
	header.out.prepare();
	// All streams are prepared before the early returns below, so writing works even when nothing
	// is read.
	metadata.out.prepare();
	data.out.prepare();

	// bail if we are reincarnated
	if (node.status == Node.REINCARNATED) return null;

	// determine the extent of the existing database
	int databaseExtent = (int)fileAccessor.length();
	// An empty file yields null, as does a reincarnated node.
	if (databaseExtent == 0) return null;				// read nothing for an empty file

	// read in the contents of database file
	byte[] databaseBytes = new byte[databaseExtent];
	// The whole file is loaded into memory. The segments are then decoded from it in file order,
	// since each one follows the last.
	fileAccessor.readFully(databaseBytes);
	// setup to read in the database from the byte array
	in.readFrom(databaseBytes);

	// read the header segment content
	header.read();
	// read the metadata segment content
	metadata.read();
	// read data segment content
	data.read();	

	// detach the stream from the byte array
	in.readFrom(null);

	// Null means nothing was read. Otherwise this is the database decoded from the data segment.
	return data.database;
}

public void disconnect() {
	super.disconnect();
	try {
		// A failure to close is ignored; the connection is already disconnected by now.
		fileAccessor.close();
	} catch (IOException e) {
	}
	trace(traceSwitch,"disconnected");
}

public DatabaseOutputStream getOutputStream(DatabaseContainer cont) {
	return data.out;
}

public Iterator iterator() {
	// an iterator for all objects
	return masterNode.objectRegistry.persistentIterator();
}

public Iterator iterator(Filter f) {
	// If a caching container exists for the filter's scope class, its iterator is used. Otherwise
	// every persistent object is run through the filter.
	DatabaseContainer c = (DatabaseContainer)containers.get(f.getScopeClass());
	if (c != null && c.isCaching())
		return c.iterator();
	else
		return f.iterateOver(iterator());
}

public void rollback(AbstractTransaction transaction) {
}

}
