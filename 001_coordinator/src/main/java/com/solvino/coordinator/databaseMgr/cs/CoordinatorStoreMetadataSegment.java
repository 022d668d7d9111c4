package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.databaseMgr.MutatingInputStream;
import com.solvino.coordinator.databaseMgr.ObjectMutator;
import com.solvino.coordinator.registryMgr.LocalRegistry;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.io.IOException;
import java.util.HashMap;

/**
 * The CoordinatorStoreMetadataSegment accumulates the serialized ClassDescriptors of the store.  When the segment is read, every stored descriptor whose fields differ
 * from the current version of its class gets an ObjectMutator, and the data segment is then read through a MutatingInputStream using those mutators.
 */


public class CoordinatorStoreMetadataSegment extends NewCoordinatorStoreSegment {
	private int startFreePtr;
	private LocalRegistry objectRegistry;
	private HashMap mutators = new HashMap(7);
public CoordinatorStoreMetadataSegment() {
}
public CoordinatorStoreMetadataSegment(String name, NewCoordinatorStoreConnection connection, int hOffset, int hMaxSize) {
	super(name,connection,hOffset,hMaxSize);
	// The registry comes from the connection's output stream, which is set up by the parent
	// constructor.
	objectRegistry = out.objectRegistry;
	reset();
}
/**
 * Appends the descriptors written since the last commit to the file and updates the stored free pointer.
 */
public void commit() throws IOException {
	// Only the bytes added since the last reset are new. When there are none, nothing is written.
	int newSegmentSize = freePtr - startFreePtr;
	if (newSegmentSize > 0) {
		System.out.println("updating metadata, appending segment size="+newSegmentSize);
		fileAccessor.seek(base+startFreePtr);
		fileAccessor.write(out.getBuffer(),0,newSegmentSize);
		// The free pointer is written at offset 0 of the header before the buffer is flushed.
		out.seek(0);
		out.writeInteger(freePtr);
		writeBuffer();
		reset();
	}
}
/**
 * Reads the class descriptors stored after the segment header up to the free pointer, gives each the identity of the current descriptor for its class,
 * and creates a mutator for every class whose stored fields differ from the current ones.
 */
public void read() {
	super.read();
	reset();
	// freePtr is relative to base, so the limit is an absolute position. Descriptors start after
	// HEADER_SIZE.
	int limit = freePtr + base;
	in.seek(base+HEADER_SIZE);
	while (in.getPosition() < limit) {
		try {
			ClassDescriptor cd = new ClassDescriptor();
			cd.decodeState(in);
			// A stored class that no longer loads stops the whole read.
			ClassDescriptor actual = ClassDescriptor.forClass(cd.name);
			// The identity is taken over before the comparison, so the mutator keys on the current
			// descriptor.
			actual.assumeIdentityOf(cd);
			trace(traceSwitch, "decoded {0}", cd);
			// compare the stored descriptor with the current one to create a mutator for objects of that class
			if (!actual.hasSameFieldsAs(cd)) {
				mutators.put(actual, new ObjectMutator(actual, cd));
			}
		} catch (ClassNotFoundException cnf){
			throw new CoordinatorRuntimeException(cnf);
		}
    }
	//  data is read through the mutators from now on
	connection.data.in = new MutatingInputStream(connection, null, mutators);
}
private void reset() {
	// startFreePtr is the baseline that commit measures new bytes from.
	startFreePtr = freePtr;
	out.seek(0);
}
/**
 * Assigns an id to the descriptor if it has none, registers it and appends its encoding to the segment.
 */
void writeClassDescriptor(ClassDescriptor cd) {
	int serial = cd.localId;
	if (serial == 0) {
		// Descriptor ids are negated generator values, e.g. 42 becomes -42. A nonzero localId is
		// kept.
		serial = -connection.header.idGenerator.next();
		cd.localId = serial;
	}
	cd.setIsPersistent(true);
	// well-known descriptors are not registered
	if (!cd.wellKnown) {
		objectRegistry.add(cd);
	}
	int start = out.getPosition();
	cd.encodeState(out);
	int recordSize = out.getPosition() - start;
	int recordAddress = freePtr;
	// freePtr is not advanced and the record is dropped from the buffer when this throws.
	if (freePtr + recordSize > maxSegmentExtent) {
		out.seek(start);
		throw new CoordinatorRuntimeException(this + " overflowed");
	}
	freePtr += recordSize;
	cd.slotSize = recordSize;
	cd.slotAddress = recordAddress;
	trace(traceSwitch, "inserted {0}", cd);
	trace(traceSwitch, "  size={0}, address={1}", recordSize, recordAddress);
}

}
