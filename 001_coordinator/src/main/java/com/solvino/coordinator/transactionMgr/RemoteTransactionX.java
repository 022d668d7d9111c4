/*
 * Routes each transaction operation either to a peer over a client messenger or to the inherited
 * local implementation, choosing by the bits of the shared coordinationState field. Every
 * forwarding method follows the same sequence: get a messenger for a fixed per-method index,
 * encode the arguments in parameter order, send the request, decode any result from the reply,
 * then free the messenger. The first six methods forward when either bit 0x4 or bit 0x8 is set,
 * while the rest forward only when bit 0x4 is set. encodeState and decodeState carry only
 * coordinationState across the transport, so a decoded copy routes calls the same way as the
 * encoded one. getExportDescriptors lists name and parameter descriptor pairs for addEvent, commit
 * and removeEvent.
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

/**
 * Remotely invokable form of the superclass. When the coordination state
 * marks the receiver as a remote proxy, each call is sent over the proxy
 * connection. Otherwise it performs the superclass's operation as usual.
 */
public class RemoteTransactionX extends RemoteTransaction {
    public void deleteMaster() {
        // The mask 0xc tests two bits at once: a state of 4, 8 or 12 forwards the call, while 0,
        // 1, 2 or 3 keep it local.
        if ((coordinationState & 0xc) != 0) {
            // The integer passed to getClientMessenger picks the operation; each method here uses
            // a distinct index, from 0 through 26 in the order the methods appear.
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            // When the operation returns nothing, the reply stream from sendRequest is ignored and
            // the messenger is freed straight away.
            messenger.free();
        } else {
            super.deleteMaster();
        }
    }

    public void disableResourceCommits() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.disableResourceCommits();
        }
    }

    public Sequence performQuery(String queryString, Filter filter) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(2);
            // Arguments are written in parameter order, the query string first and then the
            // filter, so the request carries them in that order.
            messenger.encodeString(queryString);
            messenger.encodeCoordinatedObject(filter);
            // The reply is decoded before free is called, because the value is read from the
            // stream that sendRequest returns; the cast to Sequence happens only after the
            // messenger is released.
            Object result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (Sequence)result;
        } else {
            return super.performQuery(queryString, filter);
        }
    }

    public void purgeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.purgeMaster();
        }
    }

    public boolean storeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(4);
            // A boolean result is decoded directly from the reply stream and needs no cast.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else {
            return super.storeMaster();
        }
    }

    public boolean storeMaster(DatabaseConnection connection) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger messenger = getClientMessenger(5);
            // Connections are sent with encodeCoordinatedObject, whereas events later in this
            // class go through encodeReference and sequences through encodeCollection.
            messenger.encodeCoordinatedObject(connection);
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else {
            return super.storeMaster(connection);
        }
    }

    public void acceptEvent(SystemEvent event) {
        // From here on only bit 0x4 is tested, so a state of 8 alone keeps these calls local while
        // it still forwards the first six methods.
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(6);
            messenger.encodeReference(event);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.acceptEvent(event);
        }
    }

    public void accumulateErrors(Sequence events) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(7);
            // The whole sequence is encoded as one collection in a single request, rather than one
            // request per event.
            messenger.encodeCollection(events);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.accumulateErrors(events);
        }
    }

    public void addEvents(Sequence events) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(8);
            messenger.encodeCollection(events);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.addEvents(events);
        }
    }

    public void addPredecessor(CompoundEvent event) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(9);
            messenger.encodeReference(event);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.addPredecessor(event);
        }
    }

    public void addResourceManager(DatabaseConnection aConnection) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(10);
            messenger.encodeCoordinatedObject(aConnection);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.addResourceManager(aConnection);
        }
    }

    public void beMultiStatement() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(11);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.beMultiStatement();
        }
    }

    public void beSingleStatement() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(12);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.beSingleStatement();
        }
    }

    public void begin() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(13);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.begin();
        }
    }

    public TransactionCoordinator coordinatorFor(CoordinatedObject anObject) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(14);
            messenger.encodeCoordinatedObject(anObject);
            Object result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (TransactionCoordinator)result;
        } else {
            return super.coordinatorFor(anObject);
        }
    }

    public CoordinatedObject getShadowFor(CoordinatedObject anObject) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(15);
            messenger.encodeCoordinatedObject(anObject);
            Object result = messenger.sendRequest().decodeObject();
            messenger.free();
            return (CoordinatedObject)result;
        } else {
            return super.getShadowFor(anObject);
        }
    }

    public void propagateEffects() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(16);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.propagateEffects();
        }
    }

    public void propagateRegistration(Object oid, DatabaseConnection connection) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(17);
            // The oid is encoded as a reference before the connection, matching the parameter
            // order.
            messenger.encodeReference(oid);
            messenger.encodeCoordinatedObject(connection);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.propagateRegistration(oid, connection);
        }
    }

    public void register() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(18);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.register();
        }
    }

    public void registerAgentAt(Node node, int trid) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(19);
            // The node is written first and then the transaction id as an integer, in parameter
            // order.
            messenger.encodeNode(node);
            messenger.encodeInteger(trid);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.registerAgentAt(node, trid);
        }
    }

    public void rollback() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(20);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.rollback();
        }
    }

    public boolean shouldPropagateContextTo(Node node) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeNode(node);
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } else {
            return super.shouldPropagateContextTo(node);
        }
    }

    public void undoUpdates() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.undoUpdates();
        }
    }

    public void unlockTransactionCoordinator() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.unlockTransactionCoordinator();
        }
    }

/**
 * Add a new system event to this transaction
 *
 * @param event the system event
 */
    public void addEvent(SystemEvent event) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeReference(event);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.addEvent(event);
        }
    }
/**
 * Commit this transaction
 */
    public void commit() {
        if ((coordinationState & 4) != 0) {
            // commit is one of the three methods named by getExportDescriptors; it sends no
            // arguments, only its index 25.
            ClientMessenger messenger = getClientMessenger(25);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.commit();
        }
    }
/**
 * Remove a system event from this transaction
 *
 * @param event the system event
 */
    public void removeEvent(SystemEvent event) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger messenger = getClientMessenger(26);
            messenger.encodeReference(event);
            messenger.sendRequest();
            messenger.free();
        } else {
            super.removeEvent(event);
        }
    }

    public void encodeState(TransportOutputStream stream) {
        // Only coordinationState is written, as a short, so the routing bits are the only state
        // that crosses the transport.
        stream.encodeShort(coordinationState);
    }

    public void decodeState(TransportInputStream stream) {
        // Reads the same short width that encodeState writes; a mismatched width would leave the
        // stream misaligned for anything decoded after it. Other fields keep whatever value the
        // receiving instance already has.
        coordinationState = stream.decodeShort();
    }

    public boolean isCoordinated() {
    	// Always true for this class, whatever bits coordinationState holds.
    	return true;
    }

    public void copyFrom(CoordinatedObject obj) {
    }

    // pairs of method name and parameter descriptor; commit takes no parameters
    public static String[] getExportDescriptors() {
        // Six slots hold three name and descriptor pairs, names at even indices and descriptors at
        // odd ones; slot 3 is never assigned and stays null.
        String [] descriptors = new String[6];
        descriptors[0] = "addEvent";
        descriptors[1] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
        descriptors[2] = "commit";
        descriptors[4] = "removeEvent";
        descriptors[5] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
        return descriptors;
    }
}
