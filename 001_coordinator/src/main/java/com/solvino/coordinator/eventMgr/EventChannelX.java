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
 * EventChannelX is the coordinated stub class corresponding to EventChannel.
 * <p>
 * Its methods are sent as remote requests through a ClientMessenger when the
 * coordination state asks for it, and run locally otherwise.
 * <p>
 * The method <i>privateGetName()</i> is used for coordination overhead.
 */
public class EventChannelX extends com.solvino.coordinator.eventMgr.EventChannel
{

	@SneakyThrows
	public /* synchronized */ void deleteMaster()
	{
		// Mask 0xc tests bits 4 and 8 together, so these master and query calls are forwarded when
		// either bit is set. With coordinationState 8, this call goes remote while setName still
		// runs locally.
		if ((coordinationState & 0xc) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(0);
			try
			{
				// This call takes no arguments, so nothing is encoded before the request is sent.
				messenger.sendRequest();
			}
			finally
			{
				messenger.free();
			}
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
			try
			{
				messenger.sendRequest();
			}
			finally
			{
				messenger.free();
			}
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
			try
			{
				// Arguments are written in parameter order before sendRequest. The result is then
				// decoded from the reply that sendRequest returns.
				messenger.encodeString(queryKey);
				messenger.encodeCoordinatedObject(queryFilter);
				return (Sequence)messenger.sendRequest().decodeObject();
			}
			finally
			{
				messenger.free();
			}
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
			try
			{
				messenger.sendRequest();
			}
			finally
			{
				messenger.free();
			}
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
			try
			{
				// The boolean is read from the reply before the messenger is freed, so free stays
				// after the decode.
				return messenger.sendRequest().decodeBoolean();
			}
			finally
			{
				messenger.free();
			}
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
			try
			{
				messenger.encodeCoordinatedObject(storeConnection);
				return messenger.sendRequest().decodeBoolean();
			}
			finally
			{
				messenger.free();
			}
		}
		return super.storeMaster(storeConnection);	// Executes the method here.
	}

	/**
	 * Only bit 4 is tested here and in the methods below. A state of 8 alone therefore keeps name,
	 * filter and listener calls local.
	 */
	@SneakyThrows
	public String privateGetName()
	{
		// This method is used for coordination overhead.
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(6);
			try
			{
				return (String) messenger.sendRequest().decodeObject();
			}
			finally
			{
				messenger.free();
			}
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
			try
			{
				messenger.encodeString(arg);
				messenger.sendRequest();
			}
			finally
			{
				messenger.free();
			}
			return;
		}
		
		// A nonzero localId routes the change through a transaction. With localId 0 the field is
		// assigned with nothing recorded.
		if (localId != 0)
		{
			// Record the change in a small transaction.
			AbstractTransaction trans = getTransaction();
			trans.update(this, "name", arg, "objectUpdated");
			// The field is assigned after update and before commitStatement. Keep the assignment
			// between those two calls.
			name = arg;
			trans.commitStatement();
			return;
		}
		
		// No local id, so the field is set directly.
		name = arg;
	}

	@SneakyThrows
	public /* synchronized */ void acceptEvent(com.solvino.coordinator.eventMgr.SystemEvent event)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(14);
			try
			{
				// Events, listeners and targets are sent with encodeReference, while filters and
				// connections use encodeCoordinatedObject.
				messenger.encodeReference(event);
				messenger.sendRequest();
			}
			finally
			{
				messenger.free();
			}
			return;
		}
		super.acceptEvent(event);	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ void connect(com.solvino.coordinator.eventMgr.IEventListener listener)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(9);
			try
			{
				messenger.encodeReference(listener);
				messenger.sendRequest();
			}
			finally
			{
				messenger.free();
			}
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
			try
			{
				messenger.encodeReference(target);
				return (com.solvino.coordinator.eventMgr.EventAdapter)messenger.sendRequest().decodeObject();
			}
			finally
			{
				messenger.free();
			}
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
			try
			{
				messenger.encodeReference(listener);
				messenger.sendRequest();
			}
			finally
			{
				messenger.free();
			}
			return;
		}
		super.disconnect(listener);	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ com.solvino.coordinator.eventMgr.EventAdapter newAdapterFor(Object event)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(12);
			try
			{
				messenger.encodeReference(event);
				return (com.solvino.coordinator.eventMgr.EventAdapter)messenger.sendRequest().decodeObject();
			}
			finally
			{
				messenger.free();
			}
		}
		return super.newAdapterFor(event);	// Executes the method here.
	}

	@SneakyThrows
	public /* synchronized */ com.solvino.coordinator.eventMgr.EventChannel newSubchannel()
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(13);
			try
			{
				return (com.solvino.coordinator.eventMgr.EventChannel)messenger.sendRequest().decodeObject();
			}
			finally
			{
				messenger.free();
			}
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
			try
			{
				return (com.solvino.coordinator.queryMgr.Filter) messenger.sendRequest().decodeObject();
			}
			finally
			{
				messenger.free();
			}
		}
		// Locally the field is returned as is. Only the setters go through a transaction.
		return EventChannelX.this.eventFilter;
	}

	@SneakyThrows
	public /* synchronized */ com.solvino.coordinator.queryMgr.Filter getSubjectFilter()
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(16);
			try
			{
				return (com.solvino.coordinator.queryMgr.Filter) messenger.sendRequest().decodeObject();
			}
			finally
			{
				messenger.free();
			}
		}
		return EventChannelX.this.subjectFilter;
	}

	@SneakyThrows
	public /* synchronized */ void setEventFilter(com.solvino.coordinator.queryMgr.Filter arg)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(17);
			try
			{
				messenger.encodeCoordinatedObject(arg);
				messenger.sendRequest();
			}
			finally
			{
				messenger.free();
			}
			return;
		}
		
		if (localId != 0)
		{
			// Record the change in a small transaction.
			AbstractTransaction trans = getTransaction();
			trans.update(this, "eventFilter", arg, "objectUpdated");
			eventFilter = arg;
			trans.commitStatement();
			return;
		}
		
		// No local id, so the field is set directly.
		eventFilter = arg;
	}

	@SneakyThrows
	public /* synchronized */ void setSubjectFilter(com.solvino.coordinator.queryMgr.Filter arg)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(18);
			try
			{
				messenger.encodeCoordinatedObject(arg);
				messenger.sendRequest();
			}
			finally
			{
				messenger.free();
			}
			return;
		}
		
		if (localId != 0)
		{
			// Record the change in a small transaction.
			AbstractTransaction trans = getTransaction();
			trans.update(this, "subjectFilter", arg, "objectUpdated");
			subjectFilter = arg;
			trans.commitStatement();
			return;
		}
		
		// No local id, so the field is set directly.
		subjectFilter = arg;
	}

	@SneakyThrows
	public /* synchronized */ void acceptCompoundEvent(com.solvino.coordinator.eventMgr.CompoundEvent event)
	{
		if ((coordinationState & 4) != 0)
		{
			// Send the call as a remote request instead of running it here.
			ClientMessenger messenger = getClientMessenger(19);
			try
			{
				messenger.encodeReference(event);
				messenger.sendRequest();
			}
			finally
			{
				messenger.free();
			}
			return;
		}
		super.acceptCompoundEvent(event);	// Executes the method here.
	}

	/**
	 * Fields are written as coordinationState, name, listeners, eventFilter, subjectFilter.
	 * decodeState reads them in the same order, so a field added to one must go in the same
	 * position in the other.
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
		// coordinationState is restored along with the data, so the decoded object forwards or
		// runs locally according to the encoded flags.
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
	 * The cast throws ClassCastException unless other is an EventChannelX. References are copied,
	 * so both objects share the same listeners sequence and filters. coordinationState is not
	 * copied.
	 */
	public void copyFrom(CoordinatedObject other)
	{
		this.name = ((EventChannelX)other).name;
		this.listeners = ((EventChannelX)other).listeners;
		this.eventFilter = ((EventChannelX)other).eventFilter;
		this.subjectFilter = ((EventChannelX)other).subjectFilter;
	}
	
	/**
	 * Entries come in pairs: a method name followed by its parameter type descriptor in JVM form.
	 * Only acceptCompoundEvent is listed here.
	 */
	public static String[] getExportDescriptors()
	{
		return new String[]
		{
			"acceptCompoundEvent",
			"Lcom/solvino/coordinator/eventMgr/CompoundEvent;",
		};
	}
}
