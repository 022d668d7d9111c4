/*
 * Persists the shared id generator's state as the store header. The constructor links the
 * generator back to this header, read decodes the state starting at base, and write encodes it
 * into the buffer, copies it to base and syncs the file.
 */
package com.solvino.coordinator.databaseMgr.cs;

import java.io.IOException;

public class NewCoordinatorStoreHeader extends NewCoordinatorStoreSegment implements IHeader {

CoordinatorStoreIdGenerator idGenerator;

public NewCoordinatorStoreHeader() {
}


public NewCoordinatorStoreHeader(String name,
    NewCoordinatorStoreConnection connection,
    int base,
    int maxSegmentExtent) {
  super(name, connection, base, maxSegmentExtent);
  idGenerator = connection.masterNode.objectRegistry.idGenerator;
  idGenerator.header = this;
}

public void read() {
  // Unlike the inherited read, no free pointer is read first, so the generator state starts right
  // at base.
  in.seek(base);
  idGenerator.decode(in);
}

public void write() throws IOException {
  synchronized (connection) {
	  out.seek(0); //start at the beginning of the buffer
	  idGenerator.encode(out);
	  writeBuffer();
  	  fileAccessor.getFD().sync(); //make sure header makes it to disk
    }
}

}
