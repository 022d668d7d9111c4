package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseInputStream;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * This class implements the default behaviour of a coordinator store segment. It manages the reading and writing of the segment blocks.
 * The buffer field is employed for temporary storage during content updates; the dirty flag is set by append and cleared by writeDatabase.
 */
public class CoordinatorStoreSegment extends NamedObject {
	public int base, size, freePtr;
	public boolean dirty;
	public byte[] buffer;
	transient CoordinatorStoreConnection connection;
	transient RandomAccessFile fileAccessor;
	transient CoordinatorStoreOutputStream out;
	transient DatabaseInputStream in;
public CoordinatorStoreSegment() {
}
public CoordinatorStoreSegment(String name, CoordinatorStoreConnection cssc, int hOffset, int hMaxSize) {
	connection = cssc; 
	this.name = name;
	base = hOffset;
	size = hMaxSize;
	fileAccessor = connection.fileAccessor;
	in = connection.in;
	out = connection.out;
	freePtr = 0;
}
/**
 * This method appends the encoding of the output stream at the free pointer and advances the free pointer.
 */
public void append() throws IOException {
	buffer = out.getEncoding();
	int bufferSize = buffer.length;
	// If this throws, freePtr is unchanged but buffer already holds the new encoding.
	int newFree = freePtr + bufferSize;
	if (newFree > size)
		throw new CoordinatorRuntimeException(this + " overflowed!");

	fileAccessor.seek(base + freePtr);
	fileAccessor.write(buffer);
	freePtr = newFree;
	dirty = true;
}
/**
 * Reads the segment from the base address (limited to size bytes when a size is set) into the input stream.
 */
public boolean read() {
		try {
			fileAccessor.seek(base);
			int fileLength = (int) fileAccessor.length(); 
			int segmentLength = fileLength - base;
			// A size of 0 means no limit. With base 100 and a file of 1000 bytes, size 500 reads
			// 500 bytes and size 0 reads 900. base must not exceed the file length, or the array
			// size is negative.
			if ((size > 0) && (segmentLength > size))
				segmentLength = size;
			buffer = new byte[segmentLength];
			fileAccessor.readFully(buffer);
			in.readFrom(buffer);
		} catch (IOException notHandled) {
			throw new CoordinatorRuntimeException(notHandled);
		}
	return true;
}
/**
 * This method reads the segment and returns the database record decoded from it.
 */
public Database readDatabase() {
	read();
	return in.readDatabase();
}

/**
 * This method writes its buffer back to a position in the file  as indicated.
 */
protected void writeBuffer(int pos)throws IOException  {
		fileAccessor.seek(pos);
		buffer = out.getEncoding();
		fileAccessor.write(buffer);
		// force to disk, then reset the output stream
		fileAccessor.getFD().sync();
		out.prepare();
}
/**
 * Encodes the registry, writes it at the base address and clears the dirty flag.
 */
public void writeDatabase() throws IOException {
	// If an IOException occurs, dirty stays set because it is cleared only after the write.
	out.encodeRegistry();
	writeBuffer(base);
	dirty = false;
}
}
