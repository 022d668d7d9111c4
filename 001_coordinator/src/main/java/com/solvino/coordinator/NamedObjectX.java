/*
 * Adds remote forwarding to NamedObject. The six inherited operations go remote when the forwarder
 * or replica bit is set, using message numbers 0 to 5. privateGetName and setName go remote only
 * for forwarders, using 6 and 7, so a replica reads and writes its own name. A local rename of an
 * object with a non-zero localId is recorded in the current transaction. encodeState and
 * decodeState move the state bits followed by the name.
 */
package com.solvino.coordinator;

import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class NamedObjectX extends NamedObject {

  @Override
public void deleteMaster() {
    // The same bits as CS_REMOTEPROXY; either one routes the call out as message 0.
    if ((coordinationState & (CoordinatorConstants.CS_FORWARDER | CoordinatorConstants.CS_REPLICA)) != 0) {
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
    } else super.deleteMaster();
  }

  @Override
public void disableResourceCommits() {
    if ((coordinationState & (CoordinatorConstants.CS_FORWARDER | CoordinatorConstants.CS_REPLICA)) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
    } else super.disableResourceCommits();
  }

  @Override
public Sequence performQuery(String query, Filter filter) {
    // The query and then the filter are encoded in parameter order; the decoded reply is cast to
    // Sequence.
    if ((coordinationState & (CoordinatorConstants.CS_FORWARDER | CoordinatorConstants.CS_REPLICA)) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      messenger.encodeString(query);
      messenger.encodeCoordinatedObject(filter);
      Object returnedObject = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)returnedObject;
    } else return super.performQuery(query, filter);
  }

  @Override
public void purgeMaster() {
    if ((coordinationState & (CoordinatorConstants.CS_FORWARDER | CoordinatorConstants.CS_REPLICA)) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
    } else super.purgeMaster();
  }

  @Override
public boolean storeMaster() {
    if ((coordinationState & (CoordinatorConstants.CS_FORWARDER | CoordinatorConstants.CS_REPLICA)) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      // The boolean decoded from the reply is the result.
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    } else return super.storeMaster();
  }

  @Override
public boolean storeMaster(DatabaseConnection conn) {
    if ((coordinationState & (CoordinatorConstants.CS_FORWARDER | CoordinatorConstants.CS_REPLICA)) != 0) {
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject(conn);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    } else return super.storeMaster(conn);
  }

  @Override
public String privateGetName() {
    // Only the forwarder bit is tested, so a replica answers from its own name field.
    if ((coordinationState & CoordinatorConstants.CS_FORWARDER) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      Object returnedObject = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)returnedObject;
    } else return name;
  }

  @Override
public void setName(String name) {
    // A forwarder sends the new name as message 7 and leaves its own field unchanged here;
    // NamedObject.applyUpdate is where a forwarder's name is refreshed.
    if ((coordinationState & CoordinatorConstants.CS_FORWARDER) != 0) {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(name);
      messenger.sendRequest();
      messenger.free();
    } else {
      // A localId of 0 skips the transaction and just sets the field. Otherwise the code records
      // the update (field name, event objectUpdated), then sets the field, then commits the
      // statement, in that order.
      if (localId != 0) {
        AbstractTransaction trans = getTransaction();
        trans.update(this, "name", name, "objectUpdated");
        this.name = name;
        trans.commitStatement();
      } else this.name = name;
    }
  }

  public void encodeState(TransportOutputStream s) {
    // The name follows the state bits, and decodeState reads them back in the same order.
    s.encodeShort(coordinationState);
    s.encodeString(name);
  }

  public void decodeState(TransportInputStream s) {
    coordinationState = s.decodeShort();
    name = (String)s.decodeObject();
  }

  @Override
public boolean isCoordinated() { return true; }
  /**
   * Copies only the name; the source must be a NamedObjectX, or the cast throws
   * ClassCastException.
   */
  public void copyFrom(CoordinatedObject sourceObject) { this.name = ((NamedObjectX)sourceObject).name; }

  // Pairs of method name and parameter descriptor (null when the method takes no parameters)
  static public String[] getExportDescriptors() {
    // Lists only the two methods added here, which use message numbers 6 and 7; the six operations
    // above use 0 to 5.
    return new String[] {
      "privateGetName", null,
      "setName", "Ljava/lang/String;"};
  }
}
