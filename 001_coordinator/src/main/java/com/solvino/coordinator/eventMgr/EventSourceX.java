/*
 * Runs each EventSource operation either locally through the superclass or as a request over a
 * ClientMessenger, chosen by bits of coordinationState. The storage and query methods forward when
 * either bit of 0xc is set, while the name, event and listener methods forward only when bit 4 is
 * set. A forwarded call gets a messenger by a fixed integer index, encodes its arguments in
 * parameter order, sends the request, decodes any reply, and then frees the messenger. encodeState
 * and decodeState carry the coordination state, name and listeners as one ordered stream, and
 * rethrow passes any caught throwable on unchanged.
 */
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

/**
 * Coordinated form of EventSource. Depending on the receiver's coordination state,
 * each exported method either runs locally or is forwarded as a request through a
 * client messenger.
 **/
public abstract class EventSourceX 
extends com.solvino.coordinator.eventMgr.EventSource 
{
	/*	Public Methods:	*/

	public void deleteMaster()
	{
		try
		{
			// The 0xc mask tests two bits at once, so a state with bit 4 or bit 8 set forwards.
			// The index passed to getClientMessenger picks the request; the methods here use 0
			// through 13, one each.
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(0);
				clientMessenger.sendRequest(); clientMessenger.free();
				return;
			}
			super.deleteMaster();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public void disableResourceCommits()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(1);
				clientMessenger.sendRequest(); clientMessenger.free();
				return;
			}
			super.disableResourceCommits();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public Sequence performQuery(String query, Filter filter)
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(2);
				clientMessenger.encodeString(query);
				clientMessenger.encodeCoordinatedObject(filter);
				// The query is encoded before the filter, following parameter order. The reply is
				// cast to Sequence, so a reply of any other type fails here with
				// ClassCastException.
				Object value = clientMessenger.sendRequest().decodeObject(); clientMessenger.free();
				return (Sequence) value;
			}
			return super.performQuery(query, filter);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public void purgeMaster()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(3);
				clientMessenger.sendRequest(); clientMessenger.free();
				return;
			}
			super.purgeMaster();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public boolean storeMaster()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(4);
				// The reply is read with decodeBoolean rather than decodeObject, matching the
				// primitive return type.
				boolean value = clientMessenger.sendRequest().decodeBoolean(); clientMessenger.free();
				return value;
			}
			return super.storeMaster();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public boolean storeMaster(DatabaseConnection connection)
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(5);
				clientMessenger.encodeCoordinatedObject(connection);
				boolean value = clientMessenger.sendRequest().decodeBoolean(); clientMessenger.free();
				return value;
			}
			return super.storeMaster(connection);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public String privateGetName()
	{
		try
		{
			// Only bit 4 is tested here, so a state with just bit 8 set reads the local name field
			// instead of forwarding, unlike the storage methods above.
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(6);
				Object value = clientMessenger.sendRequest().decodeObject(); clientMessenger.free();
				return (String) value;
			}
			return name;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public void setName(String name)
	//	Set the receiver's name; with a local id the change is recorded in the current
	//	transaction.
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(7);
				clientMessenger.encodeString(name); clientMessenger.sendRequest(); clientMessenger.free();
				return;
			}
			// A nonzero localId sends the change through the current transaction: update records
			// the field change with the "objectUpdated" tag, the field is assigned, and
			// commitStatement closes the statement. With localId 0 the field is only assigned.
			if (localId != 0)
			{
				AbstractTransaction transaction = getTransaction();
				transaction.update(this, "name", name, "objectUpdated");
				this.name = name;
				transaction.commitStatement();
				return;
			}
			this.name = name;
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public void acceptEvent(SystemEvent event)
	//	Send the specified event to each of the receiver's connected listeners.
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(8);
				// Events, listeners and consumers go out with encodeReference, while the filter
				// and the connection above go out with encodeCoordinatedObject.
				clientMessenger.encodeReference(event); clientMessenger.sendRequest(); clientMessenger.free();
				return;
			}
			super.acceptEvent(event);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public void connect(IEventListener listener)
	//	Connect the specified event listener to the receiver.
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(9);
				clientMessenger.encodeReference(listener); clientMessenger.sendRequest(); clientMessenger.free();
				return;
			}
			super.connect(listener);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public EventAdapter connectConsumer(Object consumer)
	//	Connect the specified event consumer to the receiver through a new EventAdapter,
	//	which is returned.
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(10);
				clientMessenger.encodeReference(consumer); Object value = clientMessenger.sendRequest().decodeObject(); clientMessenger.free();
				return (EventAdapter) value;
			}
			return super.connectConsumer(consumer);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public void disconnect(IEventListener listener)
	//	Disconnect the listener (if connected) from the receiver.
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(11);
				clientMessenger.encodeReference(listener); clientMessenger.sendRequest(); clientMessenger.free();
				return;
			}
			super.disconnect(listener);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public EventAdapter newAdapterFor(Object consumer)
	//	Answer a new event adapter that is connected to the receiver and tied to the
	//	specified consumer object.
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(12);
				clientMessenger.encodeReference(consumer); Object value = clientMessenger.sendRequest().decodeObject(); clientMessenger.free();
				return (EventAdapter) value;
			}
			return super.newAdapterFor(consumer);
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	public EventChannel newSubchannel()
	//	Create and connect a new subchannel object that will act as a relay from the
	//	receiver.
	{
		try
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(13);
				Object value = clientMessenger.sendRequest().decodeObject(); clientMessenger.free();
				return (EventChannel) value;
			}
			return super.newSubchannel();
		}
		catch (Throwable undeclared)
		{
			throw rethrow(undeclared);
		}
	}

	/*	Coordination:	*/

	public void encodeState(TransportOutputStream stream)
	{
		// decodeState reads these three values in this same order: a short, then the name, then
		// the listener collection. Changing the order in one method without the other misaligns
		// the stream.
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeCollection(listeners);
	}

	public void decodeState(TransportInputStream stream)
	{
		coordinationState = stream.decodeShort();
		name = (String) stream.decodeObject();
		listeners = (WeakSequence) stream.decodeObject();
	}

	public boolean isCoordinated()
	{
		return true;
	}

	public void copyFrom(CoordinatedObject source)
	//	Fill the receiver with the name and listeners of the specified object.
	{
		// Only references are copied, so the receiver and the source share one WeakSequence. They
		// stop sharing it when either one's connect or disconnect in EventSource replaces its list
		// with a clone.
		name = ((EventSourceX) source).name;
		listeners = ((EventSourceX) source).listeners;
	}

	public static String[] getExportDescriptors()
	{
		// Entries come in pairs of a method name and its parameter type in JVM descriptor form;
		// newSubchannel is paired with null because it takes no argument. Only the six event and
		// listener methods are listed, not the storage or name methods.
		return new String[] { "acceptEvent", "Lcom/solvino/coordinator/eventMgr/SystemEvent;", "connect", "Lcom/solvino/coordinator/eventMgr/IEventListener;", "connectConsumer", "Ljava/lang/Object;", "disconnect", "Lcom/solvino/coordinator/eventMgr/IEventListener;", "newAdapterFor", "Ljava/lang/Object;", "newSubchannel", null };
	}

	//	Rethrow any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T 
	{
		// T is inferred as an unchecked type at each call site, so any throwable, checked or not,
		// passes through without a throws clause. The method never returns normally; callers write
		// throw rethrow(...) only so the catch block ends in a throw under Java's reachability
		// rules.
		throw (T) thrown;
	}
}
