/*
 * Overrides the transaction's operations so that each one either runs here through the superclass
 * or is forwarded as a request. Every override reads coordinationState. The master-storage calls
 * (deleteMaster, disableResourceCommits, performQuery, purgeMaster and both storeMaster forms)
 * forward when either bit of 0xc is set, and the rest forward only on bit 4. A forwarded call
 * takes a ClientMessenger for its numeric id, encodes its arguments in parameter order, sends,
 * decodes any result from the reply and frees the messenger. coordinationState itself travels as
 * one short through encodeState and decodeState, and getExportDescriptors lists some of the
 * methods by name and argument descriptor.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.OperationBegunEvent;
import com.solvino.coordinator.taskMgr.OperationCompletedEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/** @exclude */
public class OptimisticTransactionX extends OptimisticTransaction {

// Each call is sent through a ClientMessenger with its method id when the
// coordination state bits are set; otherwise it runs locally.
public void deleteMaster() {
	// 0xc is bits 4 and 8. With coordinationState 8, 8 & 0xc = 8, so this call is forwarded.
	// acceptEvent and the later methods test only bit 4, where 8 & 4 = 0, so they run locally.
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger msgr = getClientMessenger(0);
		// No reply value is read here, because the void call only needs the request sent before
		// the messenger is released.
		msgr.sendRequest();
		// free() follows sendRequest in each forwarded branch and comes before the return, so the
		// call releases the messenger it took.
		msgr.free();
		return;
		}
	super.deleteMaster();
	}

public void disableResourceCommits() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger msgr = getClientMessenger(1);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.disableResourceCommits();
	}

public Sequence performQuery(String predicate, Filter orderBy) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger msgr = getClientMessenger(2);
		// Arguments are written in declaration order: the string predicate first, then the Filter
		// as a coordinated object.
		msgr.encodeString(predicate);
		msgr.encodeCoordinatedObject(orderBy);
		// The result is decoded from the object that sendRequest returns, before free() runs, and
		// is then cast to Sequence. A reply of another type would fail here with
		// ClassCastException.
		Object returnValue = msgr.sendRequest().decodeObject();
		msgr.free();
		return (Sequence) returnValue;
		}
	return super.performQuery(predicate, orderBy);
	}

public void purgeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger msgr = getClientMessenger(3);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.purgeMaster();
	}

public boolean storeMaster() {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger msgr = getClientMessenger(4);
		// The boolean answer comes from the reply. This argless form uses id 4 and the overload
		// taking a DatabaseConnection uses 5, so the two overloads send different ids.
		boolean returnValue = msgr.sendRequest().decodeBoolean();
		msgr.free();
		return returnValue;
		}
	return super.storeMaster();
	}

public boolean storeMaster(DatabaseConnection connection) {
	if ((coordinationState & 0xc) != 0) {
		ClientMessenger msgr = getClientMessenger(5);
		msgr.encodeCoordinatedObject(connection);
		boolean returnValue = msgr.sendRequest().decodeBoolean();
		msgr.free();
		return returnValue;
		}
	return super.storeMaster(connection);
	}

public void acceptEvent(SystemEvent event) {
	// From here on the test is bit 4 alone. A state with only bit 8 set forwards the
	// master-storage calls above but handles events and transaction control locally.
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(6);
		// Events are passed with encodeReference, while Filter, DatabaseConnection and
		// CoordinatedObject arguments go through encodeCoordinatedObject.
		msgr.encodeReference(event);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.acceptEvent(event);
	}

public void accumulateErrors(Sequence errors) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(7);
		// Sequence arguments go through encodeCollection.
		msgr.encodeCollection(errors);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.accumulateErrors(errors);
	}

public void addEvents(Sequence events) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(8);
		msgr.encodeCollection(events);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.addEvents(events);
	}

public void addPredecessor(CompoundEvent event) {
	if ((coordinationState & 4) != 0) {
		// Ids do not follow source order: this call uses 24 and the next override uses 10. Every
		// override in this class passes a different id.
		ClientMessenger msgr = getClientMessenger(24);
		msgr.encodeReference(event);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.addPredecessor(event);
	}

public void addResourceManager(DatabaseConnection resourceManager) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(10);
		msgr.encodeCoordinatedObject(resourceManager);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.addResourceManager(resourceManager);
	}

public void beMultiStatement() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(25);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.beMultiStatement();
	}

public void beSingleStatement() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(26);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.beSingleStatement();
	}

public void begin() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(27);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.begin();
	}

public TransactionCoordinator coordinatorFor(CoordinatedObject object) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(47);
		msgr.encodeCoordinatedObject(object);
		Object returnValue = msgr.sendRequest().decodeObject();
		msgr.free();
		return (TransactionCoordinator) returnValue;
		}
	return super.coordinatorFor(object);
	}

public CoordinatedObject getShadowFor(CoordinatedObject object) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(15);
		msgr.encodeCoordinatedObject(object);
		Object returnValue = msgr.sendRequest().decodeObject();
		msgr.free();
		return (CoordinatedObject) returnValue;
		}
	return super.getShadowFor(object);
	}

public void propagateEffects() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(16);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.propagateEffects();
	}

public void propagateRegistration(Object masterNode, DatabaseConnection storage) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(17);
		msgr.encodeReference(masterNode);
		msgr.encodeCoordinatedObject(storage);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.propagateRegistration(masterNode, storage);
	}

public void register() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(28);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.register();
	}

public void registerAgentAt(Node node, int trid) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(29);
		// The node and then the int trid are encoded, in that order, with encodeNode and
		// encodeInteger.
		msgr.encodeNode(node);
		msgr.encodeInteger(trid);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.registerAgentAt(node, trid);
	}

public void rollback() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(30);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.rollback();
	}

public boolean shouldPropagateContextTo(Node node) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(31);
		msgr.encodeNode(node);
		boolean returnValue = msgr.sendRequest().decodeBoolean();
		msgr.free();
		return returnValue;
		}
	return super.shouldPropagateContextTo(node);
	}

public void undoUpdates() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(48);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.undoUpdates();
	}

public void unlockTransactionCoordinator() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(49);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.unlockTransactionCoordinator();
	}

/**
 * This overload sends id 50, while the argless begin sends 27.
 */
public void begin(TransactionPolicy policy) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(50);
		msgr.encodeReference(policy);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.begin(policy);
	}

public void beginOperation(OperationBegunEvent event) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(33);
		msgr.encodeReference(event);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.beginOperation(event);
	}

public void cancel() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(51);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.cancel();
	}

public void commit() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(52);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.commit();
	}

public void commitStatement() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(36);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.commitStatement();
	}

public void computeOnCommit(Command command) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(37);
		msgr.encodeReference(command);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.computeOnCommit(command);
	}

public void endOperation(OperationCompletedEvent event) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(38);
		msgr.encodeReference(event);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.endOperation(event);
	}

public int getTrid() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(39);
		// While bit 4 is set, the transaction id is read from the reply with decodeInteger, and
		// super.getTrid() is not consulted.
		int returnValue = msgr.sendRequest().decodeInteger();
		msgr.free();
		return returnValue;
		}
	return super.getTrid();
	}

public boolean hasChanges() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(40);
		boolean returnValue = msgr.sendRequest().decodeBoolean();
		msgr.free();
		return returnValue;
		}
	return super.hasChanges();
	}

public boolean isOriginator() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(41);
		boolean returnValue = msgr.sendRequest().decodeBoolean();
		msgr.free();
		return returnValue;
		}
	return super.isOriginator();
	}

public void postUpdate(ObjectUpdatedEvent event) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(42);
		msgr.encodeReference(event);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.postUpdate(event);
	}

public void resetTrid() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(43);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.resetTrid();
	}

public void restart() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(44);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.restart();
	}

public void revertShadows() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(45);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.revertShadows();
	}

public void terminate() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger msgr = getClientMessenger(53);
		msgr.sendRequest();
		msgr.free();
		return;
		}
	super.terminate();
	}

public void encodeState(TransportOutputStream stream) {
	// Writes the whole state as a single short. decodeState reads exactly one short back, so the
	// two methods stay paired.
	stream.encodeShort(coordinationState);
	}

public void decodeState(TransportInputStream stream) {
	// Replaces the routing bits wholesale. After decoding a stream that carried 4, every override
	// on this object forwards, since 4 & 0xc and 4 & 4 are both nonzero.
	coordinationState = stream.decodeShort();
	}

public boolean isCoordinated() {
	// Returns true regardless of coordinationState.
	return (true);
	}

/**
 * Copies nothing from the given object.
 */
public void copyFrom(CoordinatedObject object) {
	}

/*
Exported methods as pairs of method name and argument descriptor.
*/
public static String[] getExportDescriptors() {
	// Seven name/descriptor pairs fill the 14 slots: each even index holds a name and the
	// following odd index holds its argument descriptor.
	String[] desc = new String[14];
	desc[0] = "coordinatorFor";
	desc[1] = "Lcom/solvino/coordinator/CoordinatedObject;";
	desc[2] = "undoUpdates";
	// Slots 3, 5, 9, 11 and 13 are never assigned and keep the null default of a new String array.
	// They follow the argless undoUpdates, unlockTransactionCoordinator, cancel, commit and
	// terminate.
	desc[4] = "unlockTransactionCoordinator";
	desc[6] = "begin";
	// This descriptor selects begin(TransactionPolicy) rather than the argless begin.
	desc[7] = "Lcom/solvino/coordinator/transactionMgr/TransactionPolicy;";
	desc[8] = "cancel";
	desc[10] = "commit";
	desc[12] = "terminate";
	return desc;
	}

}
