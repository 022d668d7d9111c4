/*
 * Routes each overridden transaction-agent operation either to the inherited local code or to a
 * request sent through a ClientMessenger, chosen by bits of coordinationState. A remote call
 * obtains a messenger for a fixed integer request code, encodes the arguments in parameter order,
 * sends the request, decodes any result from the reply and frees the messenger. The master-storage
 * operations from deleteMaster to storeMaster forward when bit 4 or 8 is set; all others forward
 * only on bit 4. encodeState and decodeState carry coordinationState alone, and
 * getExportDescriptors names six methods with their parameter types.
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

public class RemoteTransactionAgentX extends RemoteTransactionAgent 
{
public void deleteMaster()
{
	// 12 is 4 | 8, so a state of 8 forwards this call while acceptEvent, which tests 4 only, still
	// runs locally.
	if ((coordinationState & 12) != 0)
	{
		ClientMessenger messenger = getClientMessenger(0);
		// Nothing is encoded besides the request code, and the reply is not read.
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.deleteMaster();
	}
}

public void disableResourceCommits()
{
	if ((coordinationState & 12) != 0)
	{
		ClientMessenger messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.disableResourceCommits();
	}
}

public Sequence performQuery(String queryLanguage, Filter filter)
{
	if ((coordinationState & 12) != 0)
	{
		Sequence result;
		ClientMessenger messenger = getClientMessenger(2);
		
		messenger.encodeString(queryLanguage);
		messenger.encodeCoordinatedObject(filter);
		// The query language is encoded before the filter, and the reply is decoded as an object
		// and cast to Sequence, so any other type fails with ClassCastException.
		result = (Sequence) messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
	{
		return super.performQuery(queryLanguage, filter);
	}
}

public void purgeMaster()
{
	if ((coordinationState & 12) != 0)
	{
		ClientMessenger messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.purgeMaster();
	}
}

public boolean storeMaster()
{
	if ((coordinationState & 12) != 0)
	{
		boolean result;
		ClientMessenger messenger = getClientMessenger(4);
		// Here the reply carries a boolean, read with decodeBoolean rather than decodeObject.
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	else
	{
		return super.storeMaster();
	}
}

public boolean storeMaster(DatabaseConnection connection)
{
	if ((coordinationState & 12) != 0)
	{
		boolean result;
		ClientMessenger messenger = getClientMessenger(5);
		
		// The connection is the only argument and goes as a coordinated object before the boolean
		// reply is read.
		messenger.encodeCoordinatedObject(connection);
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	else
	{
		return super.storeMaster(connection);
	}
}

public void acceptEvent(SystemEvent anEvent)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(6);
		
		// Events go out with encodeReference, whereas connections, filters and other coordinated
		// objects use encodeCoordinatedObject.
		messenger.encodeReference(anEvent);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.acceptEvent(anEvent);
	}
}

public void accumulateErrors(Sequence moreErrors)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(7);
		
		// The error sequence is sent whole with encodeCollection; nothing is merged into local
		// state on this path.
		messenger.encodeCollection(moreErrors);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.accumulateErrors(moreErrors);
	}
}

public void addEvents(Sequence moreEvents)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(8);
		
		messenger.encodeCollection(moreEvents);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.addEvents(moreEvents);
	}
}

public void addPredecessor(CompoundEvent aPredecessor)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(9);
		
		messenger.encodeReference(aPredecessor);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.addPredecessor(aPredecessor);
	}
}

public void addResourceManager(DatabaseConnection connection)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(10);
		
		messenger.encodeCoordinatedObject(connection);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.addResourceManager(connection);
	}
}

public void beMultiStatement()
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(11);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.beMultiStatement();
	}
}

public void beSingleStatement()
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(12);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.beSingleStatement();
	}
}

public void begin()
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(13);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.begin();
	}
}

public TransactionCoordinator coordinatorFor(CoordinatedObject anObject)
{
	if ((coordinationState & 4) != 0)
	{
		TransactionCoordinator result;
		ClientMessenger messenger = getClientMessenger(14);
		
		messenger.encodeCoordinatedObject(anObject);
		// The coordinator handed back to the caller is the decoded reply, not one found in this
		// agent's own chain.
		result = (TransactionCoordinator) messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
	{
		return super.coordinatorFor(anObject);
	}
}

public CoordinatedObject getShadowFor(CoordinatedObject source)
{
	if ((coordinationState & 4) != 0)
	{
		CoordinatedObject result;
		ClientMessenger messenger = getClientMessenger(15);
		
		messenger.encodeCoordinatedObject(source);
		result = (CoordinatedObject) messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
	{
		return super.getShadowFor(source);
	}
}

public void propagateEffects()
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(16);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.propagateEffects();
	}
}

public void propagateRegistration(Object anObject, DatabaseConnection aDatabase)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(17);
		
		// The object goes by reference and the database as a coordinated object, in that order.
		messenger.encodeReference(anObject);
		messenger.encodeCoordinatedObject(aDatabase);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.propagateRegistration(anObject, aDatabase);
	}
}

public void register()
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(18);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.register();
	}
}

public void registerAgentAt(Node aHost, int anAgentIdOnHost)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(19);
		
		// The host node is encoded with encodeNode before the integer id.
		messenger.encodeNode(aHost);
		messenger.encodeInteger(anAgentIdOnHost);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.registerAgentAt(aHost, anAgentIdOnHost);
	}
}

public void rollback()
{
	if ((coordinationState & 4) != 0)
	{
		// A forwarded rollback sends only its code; undoUpdates and unlockTransactionCoordinator
		// follow the same form.
		ClientMessenger messenger = getClientMessenger(20);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.rollback();
	}
}

public boolean shouldPropagateContextTo(Node aHost)
{
	if ((coordinationState & 4) != 0)
	{
		boolean result;
		ClientMessenger messenger = getClientMessenger(24);
		
		messenger.encodeNode(aHost);
		result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	else
	{
		return super.shouldPropagateContextTo(aHost);
	}
}

public void undoUpdates()
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(22);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.undoUpdates();
	}
}

public void unlockTransactionCoordinator()
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(23);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.unlockTransactionCoordinator();
	}
}

public void commit()
{
	// When bit 4 is clear, super.commit finishes locally and, on a root node, distributes the
	// transaction event; the forwarded path does none of this here.
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(25);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.commit();
	}
}

public Transaction getOriginator()
{
	if ((coordinationState & 4) != 0)
	{
		Transaction result;
		ClientMessenger messenger = getClientMessenger(26);
		
		// No arguments are sent; the originator is decoded from the reply, whereas the local path
		// builds a new Transaction proxy for masterNode.
		result = (Transaction) messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
	{
		return super.getOriginator();
	}
}

public int getTrid()
{
	if ((coordinationState & 4) != 0)
	{
		int result;
		ClientMessenger messenger = getClientMessenger(27);
		
		// The trid comes back as an integer read with decodeInteger.
		result = messenger.sendRequest().decodeInteger();
		messenger.free();
		return result;
	}
	else
	{
		return super.getTrid();
	}
}

public void postUpdate(ObjectUpdatedEvent anEvent)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(28);
		
		messenger.encodeReference(anEvent);
		messenger.sendRequest();
		messenger.free();
	}
	else
	{
		super.postUpdate(anEvent);
	}
}

public Sequence prepareToCommit(TransactionEvent aTransactionEvent)
{
	if ((coordinationState & 4) != 0)
	{
		Sequence result;
		ClientMessenger messenger = getClientMessenger(29);
		
		// The transaction event is sent by reference, and the decoded reply stands in for the
		// error sequence super.prepareToCommit would return.
		messenger.encodeReference(aTransactionEvent);
		result = (Sequence) messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
	{
		return super.prepareToCommit(aTransactionEvent);
	}
}

/**
 * Only coordinationState is written, as a short; decodeState must read the same single short, so
 * adding a field means changing both.
 */
public void encodeState(TransportOutputStream stream) 
{
	stream.encodeShort(coordinationState);
}

public void decodeState(TransportInputStream stream) 
{
	coordinationState = stream.decodeShort();
}

/**
 * Returns true regardless of coordinationState.
 */
public boolean isCoordinated()
{
	return true;
}

/**
 * copyFrom does nothing, so copying leaves coordinationState and inherited fields unchanged.
 */
public void copyFrom(CoordinatedObject copy)
{
}

/**
 * The array holds pairs of method name and parameter-type descriptor: shouldPropagateContextTo
 * takes a Node, postUpdate an ObjectUpdatedEvent and prepareToCommit a TransactionEvent, while the
 * null slots 3, 5 and 7 follow commit, getOriginator and getTrid, which take no parameters.
 */
public static String[] getExportDescriptors()
{
	String[] descriptors = new String[12];
	
	descriptors[0] = "shouldPropagateContextTo";
	descriptors[1] = "Lcom/solvino/coordinator/systemMgr/Node;";
	descriptors[2] = "commit";
	// skipping element 3
	descriptors[4] = "getOriginator";
	// skipping element 5
	descriptors[6] = "getTrid";
	// skipping element 7
	descriptors[8] = "postUpdate";
	descriptors[9] = "Lcom/solvino/coordinator/transactionMgr/ObjectUpdatedEvent;";
	descriptors[10] = "prepareToCommit";
	descriptors[11] = "Lcom/solvino/coordinator/transactionMgr/TransactionEvent;";
	return descriptors;
}
}
