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


public NewCoordinatorStoreOutputStream(DatabaseConnection conn_P, DatabaseContainer cont_P) {
  super(conn_P, cont_P);
  setNode(connection.masterNode); //write on behalf of the connection's master node
  }

public void deleteRecord(CoordinatedObject subject_P) {
	try {
		data.deleteRecord(subject_P);
		subject_P.slotSize = 0;
    }  catch (IOException ex) {
    	throw new CoordinatorRuntimeException(ex);
	}
}

public void encodeClassDescriptor(ClassDescriptor classdesc_P) {
  if (classdesc_P == null)
    encodeNull();
  else {
    // A descriptor that is not yet persistent is stored in the metadata segment first. The stream
    // itself carries only the marker byte and localId.
    if (!classdesc_P.isPersistent())
      metadata.writeClassDescriptor(classdesc_P);
    writeByte(18);
    writeInteger(classdesc_P.localId);
    }
  }

/**
 * prepare sets replicationBound to 1. A top-level object at depth 0 is written in full. Objects it
 * encodes in turn sit at depth 1: a persistent one becomes a reference, any other becomes null.
 */
public void encodeCoordinatedObject(CoordinatedObject obj_P) {
  if (obj_P == null)
    encodeNull();
  else if (replicationDepth == replicationBound) {
    if (obj_P.isPersistent()) {
      trace(traceSwitch, "writing reference to {0}", obj_P);
      encodeCoordinatedObjectReference(obj_P);
      }
    else {
      encodeNull();
      }
    }
  else {
    // Incremented before encodeState so that nested objects see the deeper level.
    replicationDepth++;
    trace(traceSwitch, "writing record for {0}", obj_P);
    writeByte(21);
    encodeCoordinatedObjectReference(obj_P);
    obj_P.encodeState(this);
    obj_P.storage = connection;
    replicationDepth--;
    }
  }

public void insertRecord(CoordinatedObject subject_P) {
	try {
		data.insertRecord(subject_P);
    }
  catch (IOException ex) {
	  throw new CoordinatorRuntimeException(ex);
  }
}

/**
 * Must run before records or descriptors are written, because data and metadata stay null until
 * then. The connection must be a NewCoordinatorStoreConnection, or the cast fails.
 */
public void prepare() {
	super.prepare();
	NewCoordinatorStoreConnection c = (NewCoordinatorStoreConnection)connection;
	data = c.data;
	metadata = c.metadata;
	replicationBound = 1;
}
   
}
