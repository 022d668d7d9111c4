package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.WeakSequence;
import lombok.SneakyThrows;

/**
 * EventFiltererX is the coordinated stub class corresponding to EventFilterer.
 * <p>
 * Its methods are sent as remote requests through a ClientMessenger when the
 * coordination state asks for it, and run locally otherwise.
 * <p>
 * The method <i>privateGetName()</i> is used for coordination overhead.
 */
public abstract class EventFiltererX extends com.solvino.coordinator.eventMgr.EventFilterer
{

	@SneakyThrows
	public /* synchronized */ void deleteMaster()
	{
		// 0xc covers bits 4 and 8. Either bit sends these master and query calls remote, whereas
		// the later methods test bit 4 only.
		if ((coordinationState & 0xc) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.deleteMaster();	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ void disableResourceCommits()
	{
		if ((coordinationState & 0xc) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.disableResourceCommits();	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ Sequence performQuery(String queryKey, Filter queryFilter)
	{
		if ((coordinationState & 0xc) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(2);
			// queryKey is encoded before queryFilter, matching the parameter order. The Sequence
			// comes back through the reply of sendRequest.
			messenger.encodeString(queryKey);
			messenger.encodeCoordinatedObject(queryFilter);
			Sequence result = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		return super.performQuery(queryKey, queryFilter);	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ void purgeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.purgeMaster();	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ boolean storeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(4);
			// The boolean is decoded from the reply before free is called.
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		return super.storeMaster();	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ boolean storeMaster(DatabaseConnection storeConnection)
	{
		if ((coordinationState & 0xc) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(storeConnection);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		return super.storeMaster(storeConnection);	// Executes the method here.
	}

	/**
	 * Bit 4 alone decides here. With coordinationState 8 the local name is returned.
	 */
	@SneakyThrows
	public String privateGetName()
	{
		// This method is used for coordination overhead.
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(6);
			String result = (String) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		return name;
	}

	@SneakyThrows
	public /* synchronized */ void setName(String arg)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(arg);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		
		// Only a nonzero localId records the change in a transaction. Otherwise the field is
		// simply assigned.
		if (localId != 0)
		{
			// Record the change in a small transaction.
			AbstractTransaction trans = getTransaction();
			trans.update(this, "name", arg, "objectUpdated");
			// Assigned between update and commitStatement. Keep that order when editing.
			name = arg;
			trans.commitStatement();
			return;
		}
		
		// No local id, so the field is set directly.
		name = arg;
	}

	@SneakyThrows
	public /* synchronized */ void acceptEvent(com.solvino.coordinator.eventMgr.SystemEvent e)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(14);
			// The event is passed with encodeReference, unlike the filter setters, which use
			// encodeCoordinatedObject.
			messenger.encodeReference(e);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.acceptEvent(e);	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ void connect(com.solvino.coordinator.eventMgr.IEventListener listener)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(9);
			messenger.encodeReference(listener);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.connect(listener);	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ com.solvino.coordinator.eventMgr.EventAdapter connectConsumer(Object target)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(10);
			messenger.encodeReference(target);
			com.solvino.coordinator.eventMgr.EventAdapter result = (com.solvino.coordinator.eventMgr.EventAdapter)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		return super.connectConsumer(target);	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ void disconnect(com.solvino.coordinator.eventMgr.IEventListener listener)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(11);
			messenger.encodeReference(listener);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.disconnect(listener);	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ com.solvino.coordinator.eventMgr.EventAdapter newAdapterFor(Object eventSource)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(12);
			messenger.encodeReference(eventSource);
			com.solvino.coordinator.eventMgr.EventAdapter result = (com.solvino.coordinator.eventMgr.EventAdapter)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		return super.newAdapterFor(eventSource);	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ com.solvino.coordinator.eventMgr.EventChannel newSubchannel()
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(13);
			com.solvino.coordinator.eventMgr.EventChannel result = (com.solvino.coordinator.eventMgr.EventChannel)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		return super.newSubchannel();	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ com.solvino.coordinator.queryMgr.Filter getEventFilter()
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(15);
			com.solvino.coordinator.queryMgr.Filter result = (com.solvino.coordinator.queryMgr.Filter) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		// The local path returns the field directly, with no transaction for reads.
		return EventFiltererX.this.eventFilter;
	}

	@SneakyThrows
	public /* synchronized */ com.solvino.coordinator.queryMgr.Filter getSubjectFilter()
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(16);
			com.solvino.coordinator.queryMgr.Filter result = (com.solvino.coordinator.queryMgr.Filter) messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		return EventFiltererX.this.subjectFilter;
	}

	@SneakyThrows
	public /* synchronized */ void setEventFilter(com.solvino.coordinator.queryMgr.Filter f)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(17);
			messenger.encodeCoordinatedObject(f);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		
		if (localId != 0)
		{
			// Record the change in a small transaction.
			AbstractTransaction trans = getTransaction();
			trans.update(this, "eventFilter", f, "objectUpdated");
			eventFilter = f;
			trans.commitStatement();
			return;
		}
		
		// No local id, so the field is set directly.
		eventFilter = f;
	}

	@SneakyThrows
	public /* synchronized */ void setSubjectFilter(com.solvino.coordinator.queryMgr.Filter f)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(18);
			messenger.encodeCoordinatedObject(f);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		
		if (localId != 0)
		{
			// Record the change in a small transaction.
			AbstractTransaction trans = getTransaction();
			trans.update(this, "subjectFilter", f, "objectUpdated");
			subjectFilter = f;
			trans.commitStatement();
			return;
		}
		
		// No local id, so the field is set directly.
		subjectFilter = f;
	}

	/**
	 * Same field order as decodeState: coordinationState, name, listeners, eventFilter,
	 * subjectFilter. Change both together.
	 */
	public void encodeState(TransportOutputStream stream)
	{
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeCollection(listeners);
		stream.encodeCoordinatedObject(eventFilter);
		stream.encodeCoordinatedObject(subjectFilter);
	}

	public void decodeState(TransportInputStream stream)
	{
		// The decoded coordinationState decides whether the rebuilt object forwards its calls.
		coordinationState = stream.decodeShort();
		name = (String)stream.decodeObject();
		listeners = (WeakSequence)stream.decodeObject();
		eventFilter = (com.solvino.coordinator.queryMgr.Filter)stream.decodeObject();
		subjectFilter = (com.solvino.coordinator.queryMgr.Filter)stream.decodeObject();
	}

	public boolean isCoordinated()
	{
		return true;
	}

	/**
	 * other must be an EventFiltererX or the cast throws. Fields are shared by reference rather
	 * than duplicated, and coordinationState is left unchanged.
	 */
	public void copyFrom(CoordinatedObject other)
	{
		this.name = ((EventFiltererX)other).name;
		this.listeners = ((EventFiltererX)other).listeners;
		this.eventFilter = ((EventFiltererX)other).eventFilter;
		this.subjectFilter = ((EventFiltererX)other).subjectFilter;
	}
	
	/**
	 * Pairs of method name and parameter descriptor. The two getters take no parameters, so their
	 * descriptor slot is null, and five methods give ten entries.
	 */
	public static String[] getExportDescriptors()
	{
		return new String[]
		{
			"acceptEvent",
			"Lcom/solvino/coordinator/eventMgr/SystemEvent;",
			"getEventFilter",
			null,
			"getSubjectFilter",
			null,
			"setEventFilter",
			"Lcom/solvino/coordinator/queryMgr/Filter;",
			"setSubjectFilter",
			"Lcom/solvino/coordinator/queryMgr/Filter;",
		};
	}
}
