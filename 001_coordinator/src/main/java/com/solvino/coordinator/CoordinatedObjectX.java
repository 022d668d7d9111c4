/*
 * Routes six operations of a coordinated object either to a remote copy or to the inherited local
 * code. Each override tests the forwarder and replica bits of coordinationState. When either bit
 * is set, it gets a ClientMessenger by number, encodes the arguments, sends the request, decodes
 * any result and frees the messenger; otherwise it calls super. The number passed to
 * getClientMessenger is the method's position in the pairs from getExportDescriptors, so the two
 * must stay in step. encodeState and decodeState carry only the state bits.
 */
package com.solvino.coordinator;

import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class CoordinatedObjectX extends CoordinatedObject {

  @Override
public void deleteMaster() {
    // The mask is CS_FORWARDER | CS_REPLICA (0x004 | 0x008 = 0x00C); a state of 0x00A (master plus
    // replica) gives 0x008, so the call goes remote.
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
    if ((coordinationState & (CoordinatorConstants.CS_FORWARDER | CoordinatorConstants.CS_REPLICA)) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      // Arguments are encoded in parameter order, query then filter, matching the descriptor
      // listed for position 2.
      messenger.encodeString(query);
      messenger.encodeCoordinatedObject(filter);
      // The reply is decoded as a general object and then cast, so a reply that is not a Sequence
      // fails here with ClassCastException.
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
      // The boolean decoded from the remote reply becomes this call's result.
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

  /**
   * Writes the state bits as a short; decodeState must read the same fields in the same order.
   */
  public void encodeState(TransportOutputStream s) {
    s.encodeShort(coordinationState);
  }

  public void decodeState(TransportInputStream s) {
    coordinationState = s.decodeShort();
  }

  @Override
public boolean isCoordinated() { return true; }
  /**
   * This class declares no fields of its own, so nothing is copied.
   */
  public void copyFrom(CoordinatedObject sourceObject) { }

  // Pairs of method name and parameter descriptor (null when the method takes no parameters)
  static public String[] getExportDescriptors() {
    // The six pairs follow the order of message numbers 0 to 5 used above; storeMaster appears
    // twice, and its two forms differ only in their descriptors.
    return new String[] {
      "deleteMaster", null,
      "disableResourceCommits", null,
      "performQuery", "Ljava/lang/String;Lcom/solvino/coordinator/queryMgr/Filter;",
      "purgeMaster", null,
      "storeMaster", null,
      "storeMaster", "Lcom/solvino/coordinator/databaseMgr/DatabaseConnection;"};
  }
}
