/*
 * Routes each transaction operation either to a remote peer or to the inherited local
 * implementation, depending on bits of the shared coordinationState field. When the tested bits
 * are set, a method gets a ClientMessenger for a fixed operation index, encodes its arguments in
 * parameter order, sends the request, decodes any reply, frees the messenger and returns.
 * Otherwise it calls the superclass method. The master-store methods test mask 0xc and use indices
 * 0 to 5; the remaining methods test only bit 4 and use indices 6 to 23. getExportDescriptors
 * lists names and argument descriptors for the bit-4 methods in that same index order, and
 * encodeState/decodeState carry coordinationState alone.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public abstract class AbstractTransactionX extends AbstractTransaction {
  /**
   * Mask 0xc routes remotely if either bit 4 or bit 8 is set. A state of 8 gives 8 & 0xc = 8,
   * which is non-zero, so the request goes out. A state of 1 gives 0, so the inherited
   * deleteMaster runs.
   */
  public void deleteMaster() {
    try {
      if (!((coordinationState & 0xc) == 0)) {
        // Index 0 names this operation for the receiver. Every method here passes a distinct index
        // from 0 to 23, so no two methods may share one.
        ClientMessenger msg = getClientMessenger(0);
        msg.sendRequest();
        // Void operations read no reply, and the messenger is freed only after sendRequest
        // returns.
        msg.free();
        return;
      }
      super.deleteMaster();
      return;
    } catch (Throwable ex) {
      // Any Throwable from either path, checked or unchecked, leaves unchanged instead of being
      // wrapped.
      throw rethrow(ex);
    }
  }
  public void disableResourceCommits() {
    try {
      if (!((coordinationState & 0xc) == 0)) {
        ClientMessenger msg = getClientMessenger(1);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.disableResourceCommits();
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  /**
   * The query string is encoded first and the filter second, as a coordinated object. The reply is
   * decoded as an object and cast to Sequence, so a reply of another type throws
   * ClassCastException here.
   */
  public Sequence performQuery(java.lang.String q, Filter filter) {
    try {
      if (!((coordinationState & 0xc) == 0)) {
        ClientMessenger msg = getClientMessenger(2);
        msg.encodeString(q);
        msg.encodeCoordinatedObject(filter);
        // decodeObject reads from the stream that sendRequest returns, and this happens before
        // free is called on the messenger.
        Object result = msg.sendRequest().decodeObject();
        msg.free();
        return (Sequence)result;
      }
      return super.performQuery(q, filter);
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void purgeMaster() {
    try {
      if (!((coordinationState & 0xc) == 0)) {
        ClientMessenger msg = getClientMessenger(3);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.purgeMaster();
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  /**
   * Both storeMaster overloads decode one boolean reply. Index 4 sends no arguments, and index 5
   * sends the connection.
   */
  public boolean storeMaster() {
    try {
      if (!((coordinationState & 0xc) == 0)) {
        ClientMessenger msg = getClientMessenger(4);
        boolean result = msg.sendRequest().decodeBoolean();
        msg.free();
        return result;
      }
      return super.storeMaster();
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public boolean storeMaster(DatabaseConnection connection) {
    try {
      if (!((coordinationState & 0xc) == 0)) {
        ClientMessenger msg = getClientMessenger(5);
        msg.encodeCoordinatedObject(connection);
        boolean result = msg.sendRequest().decodeBoolean();
        msg.free();
        return result;
      }
      return super.storeMaster(connection);
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  /**
   * From here on only bit 4 is tested. A state of 8 gives 8 & 4 = 0, so this runs locally, even
   * though the master operations above would go remote for the same state.
   */
  public void acceptEvent(SystemEvent event) {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(6);
        // The event travels through encodeReference, not encodeCoordinatedObject, which is used
        // for coordinated objects such as connections.
        msg.encodeReference(event);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.acceptEvent(event);
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void accumulateErrors(Sequence sequence) {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(7);
        // The sequence is sent with encodeCollection, the same as in addEvents.
        msg.encodeCollection(sequence);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.accumulateErrors(sequence);
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void addEvents(Sequence sequence) {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(8);
        msg.encodeCollection(sequence);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.addEvents(sequence);
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void addPredecessor(CompoundEvent event) {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(9);
        msg.encodeReference(event);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.addPredecessor(event);
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void addResourceManager(DatabaseConnection connection) {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(10);
        msg.encodeCoordinatedObject(connection);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.addResourceManager(connection);
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void beMultiStatement() {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(11);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.beMultiStatement();
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void beSingleStatement() {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(12);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.beSingleStatement();
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void begin() {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(13);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.begin();
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public TransactionCoordinator coordinatorFor(CoordinatedObject object) {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(14);
        msg.encodeCoordinatedObject(object);
        Object result = msg.sendRequest().decodeObject();
        msg.free();
        return (TransactionCoordinator)result;
      }
      return super.coordinatorFor(object);
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public CoordinatedObject getShadowFor(CoordinatedObject object) {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(15);
        msg.encodeCoordinatedObject(object);
        Object result = msg.sendRequest().decodeObject();
        msg.free();
        return (CoordinatedObject)result;
      }
      return super.getShadowFor(object);
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void propagateEffects() {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(16);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.propagateEffects();
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  /**
   * The two arguments are encoded in order: the object as a reference, then the connection as a
   * coordinated object. This matches the two-type descriptor at slot 23.
   */
  public void propagateRegistration(java.lang.Object o, DatabaseConnection conn) {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(17);
        msg.encodeReference(o);
        msg.encodeCoordinatedObject(conn);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.propagateRegistration(o, conn);
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void register() {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(18);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.register();
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void registerAgentAt(Node aNode, int anAgentIdOnHost) {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(19);
        msg.encodeNode(aNode);
        msg.encodeInteger(anAgentIdOnHost);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.registerAgentAt(aNode, anAgentIdOnHost);
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void rollback() {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(20);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.rollback();
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  /**
   * Index 21 sends the node and decodes a single boolean from the reply.
   */
  public boolean shouldPropagateContextTo(Node aNode) {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(21);
        msg.encodeNode(aNode);
        boolean result = msg.sendRequest().decodeBoolean();
        msg.free();
        return result;
      }
      return super.shouldPropagateContextTo(aNode);
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void undoUpdates() {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(22);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.undoUpdates();
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  public void unlockTransactionCoordinator() {
    try {
      if (!((coordinationState & 4) == 0)) {
        ClientMessenger msg = getClientMessenger(23);
        msg.sendRequest();
        msg.free();
        return;
      }
      super.unlockTransactionCoordinator();
      return;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }
  /**
   * Only coordinationState is written, as a short. decodeState reads back exactly one short, so
   * any added state must be changed in both methods.
   */
  public void encodeState(TransportOutputStream stream) {
    stream.encodeShort(coordinationState);
  }
  public void decodeState(TransportInputStream aStream) {
    coordinationState = aStream.decodeShort();
  }
  /**
   * Reports true unconditionally, whatever coordinationState holds.
   */
  public boolean isCoordinated() {
    return true;
  }
  /**
   * Copies nothing, so the original's coordinationState is not taken over.
   */
  public void copyFrom(CoordinatedObject original) {}
  public static String[] getExportDescriptors() {
    String[] descriptors = new String[36];
    descriptors[0] = "acceptEvent";
    descriptors[1] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
    descriptors[2] = "accumulateErrors";
    descriptors[3] = "Lcom/solvino/coordinator/utilities/Sequence;";
    descriptors[4] = "addEvents";
    descriptors[5] = "Lcom/solvino/coordinator/utilities/Sequence;";
    descriptors[6] = "addPredecessor";
    descriptors[7] = "Lcom/solvino/coordinator/eventMgr/CompoundEvent;";
    descriptors[8] = "addResourceManager";
    descriptors[9] = "Lcom/solvino/coordinator/databaseMgr/DatabaseConnection;";
    descriptors[10] = "beMultiStatement";
    descriptors[12] = "beSingleStatement";
    descriptors[14] = "begin";
    descriptors[16] = "coordinatorFor";
    descriptors[17] = "Lcom/solvino/coordinator/CoordinatedObject;";
    descriptors[18] = "getShadowFor";
    descriptors[19] = "Lcom/solvino/coordinator/CoordinatedObject;";
    descriptors[20] = "propagateEffects";
    descriptors[22] = "propagateRegistration";
    descriptors[23] = "Ljava/lang/Object;Lcom/solvino/coordinator/databaseMgr/DatabaseConnection;";
    descriptors[24] = "register";
    descriptors[26] = "registerAgentAt";
    descriptors[27] = "Lcom/solvino/coordinator/systemMgr/Node;I";
    descriptors[28] = "rollback";
    descriptors[30] = "shouldPropagateContextTo";
    descriptors[31] = "Lcom/solvino/coordinator/systemMgr/Node;";
    descriptors[32] = "undoUpdates";
    descriptors[34] = "unlockTransactionCoordinator";
    return descriptors;
  }
  /* Rethrows any throwable unchanged without having to declare it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast is erased, so nothing is checked at runtime. At each call site T is
    // inferred as an unchecked type, and callers write throw rethrow(ex) so the compiler treats
    // the path as ending, although no value is ever returned.
    throw (T) thrown;
  }
}
