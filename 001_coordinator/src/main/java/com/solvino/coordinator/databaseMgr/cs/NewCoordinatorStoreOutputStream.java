/*
 * Writes coordinated objects into the store on behalf of the connection's master node. prepare
 * must run before any record or descriptor call, since it fetches the data and metadata segments
 * and sets replicationBound to 1. With that bound, when encoding starts at depth 0, the top object
 * is written in full, while nested objects become references if persistent, or null otherwise.
 */
package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.databaseMgr.DatabaseOutputStream;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.io.IOException;

public class NewCoordinatorStoreOutputStream extends DatabaseOutputStream {

CoordinatorStoreDataSegment data;
CoordinatorStoreMetadataSegment metadata;


public NewCoordinatorStoreOutputStream(DatabaseConnection conn, DatabaseContainer cont) {
  super(conn, cont);
  setNode(connection.masterNode); //write on behalf of the connection's master node
  }

public void deleteRecord(CoordinatedObject subject) {
	try {
		data.deleteRecord(subject);
		// slotSize is cleared only after the data-segment delete succeeds; on IOException it keeps
		// its value and the exception is rethrown wrapped as unchecked.
		subject.slotSize = 0;
    }  catch (IOException ex) {
    	throw new CoordinatorRuntimeException(ex);
	}
}

public void encodeClassDescriptor(ClassDescriptor classdesc) {
  if (classdesc == null)
    encodeNull();
  else {
    // A descriptor not yet persistent is written to the metadata segment before its localId is
    // emitted.
    if (!classdesc.isPersistent())
      metadata.writeClassDescriptor(classdesc);
    writeByte(TC_TYPE);
    writeInteger(classdesc.localId);
    }
  }

public void encodeCoordinatedObject(CoordinatedObject obj) {
  if (obj == null)
    encodeNull();
  else if (replicationDepth == replicationBound) {
    if (obj.isPersistent()) {
      trace(traceSwitch, "writing reference to {0}", obj);
      encodeCoordinatedObjectReference(obj);
      }
    else {
      encodeNull();
      }
    }
  else {
    replicationDepth++;
    trace(traceSwitch, "writing record for {0}", obj);
    writeByte(TC_COORDINATED);
    encodeCoordinatedObjectReference(obj);
    obj.encodeState(this);
    // storage is set only after the object's state has been encoded, and only for fully written
    // records, not for references.
    obj.storage = connection;
    replicationDepth--;
    }
  }

public void insertRecord(CoordinatedObject subject) {
	try {
		data.insertRecord(subject);
    }
  catch (IOException ex) {
	  throw new CoordinatorRuntimeException(ex);
  }
}

public void prepare() {
	super.prepare();
	NewCoordinatorStoreConnection c = (NewCoordinatorStoreConnection)connection;
	data = c.data;
	metadata = c.metadata;
	replicationBound = 1;
}
   
}
