/*
 * Base for segments that occupy a region of the connection's shared file starting at base, each
 * with its own output buffer. The first HEADER_SIZE bytes hold the free pointer, which read loads,
 * and writeBuffer copies the buffered bytes to base.
 */
package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseInputStream;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class NewCoordinatorStoreSegment extends BasicObject implements CoordinatorConstants {
	
protected static TraceSwitch traceSwitch = Database.getTraceSwitch();
  
protected static int HEADER_SIZE = 4;
protected static float RECORD_PADDING = 1.3f;
  
String name;
int base;
int maxSegmentExtent;
int freePtr;
transient NewCoordinatorStoreConnection connection;
RandomAccessFile fileAccessor;
NewCoordinatorStoreOutputStream out;
DatabaseInputStream in;

public NewCoordinatorStoreSegment() {
  }
  
public NewCoordinatorStoreSegment(String name_P, 
    						   NewCoordinatorStoreConnection connection_P, 
    						   int base_P, 
    						   int maxSegmentExtent_P) {
  connection = connection_P;
  name = name_P;
  base = base_P;
  maxSegmentExtent = maxSegmentExtent_P;
  fileAccessor = connection.fileAccessor;
  in = connection.in;
  // The stream has no container, because it only buffers this segment's bytes.
  out = new NewCoordinatorStoreOutputStream(connection, null);
  // Free space begins after the 4-byte header that holds the pointer itself.
  freePtr = HEADER_SIZE;
  }

public void read() {
  in.seek(base);
  freePtr = in.readInteger();
  }

protected void writeBuffer() throws IOException {
    fileAccessor.seek(base);
    // Only bytes up to the buffer's current position are written; maxSegmentExtent is not checked
    // here.
    fileAccessor.write(out.getBuffer(), 0, out.getPosition());
	}


}
