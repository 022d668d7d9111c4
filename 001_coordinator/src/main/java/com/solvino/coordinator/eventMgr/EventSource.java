package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.utilities.TraceSwitch;
import com.solvino.coordinator.utilities.WeakSequence;

import java.util.Iterator;

/**
 * EventSource is the abstract superclass of all event-source classes. The class provides the
 * primitive mechanism for connecting IEventListeners (or, more often, EventAdapters) and for
 * distributing SystemEvents to the connected listeners. Subscribers can be connected/disconnected
 * at any time, and the class provides thread-safe behavior.
 **/
public abstract class EventSource extends NamedObject implements IEventSource 
{
	/*	Instance Variables:	*/
	protected static TraceSwitch traceSwitch = SystemEvent.getTraceSwitch();
	public WeakSequence listeners;

	static Class eventAdapterClass;


	public void acceptEvent(SystemEvent e)
	{
		distributeEvent(e);
	}

	static Class classForName(String className) 
	{
		try 
		{
			return Class.forName(className);
		} 
		catch (ClassNotFoundException e) 
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public synchronized void connect(IEventListener listener)
	//	Connect the specified event <listener> to the receiver. The listener will begin to
	//	receive SystemEvents that are sent (directly or distributed) to the receiver.
	//	If a listener is already connected, it is not added (and so will not receive
	//	an event per source) a second time.
	{
		// Copy on write: a published list is never modified, only replaced by a changed clone, so
		// distributeEvent can iterate without holding the lock.
		WeakSequence newListeners = listeners;

		if (newListeners == null) 
		{
			newListeners = new WeakSequence();
		} else 
		{
			/* Clone the existing list before adding the listener: */
			newListeners = (WeakSequence) newListeners.clone();
		}
		if (!newListeners.contains(listener))
		{
			newListeners.add(listener);
		}
		listeners = newListeners;
	}

	public EventAdapter connectConsumer(Object consumer) 
	{
		// The adapter class is looked up once and cached; a missing class surfaces as
		// NoClassDefFoundError.
		EventAdapter listener = (EventAdapter) CoordinatedObject.newInstance(eventAdapterClass != null ? eventAdapterClass : (eventAdapterClass = (classForName("com.solvino.coordinator.eventMgr.EventAdapter"))));

		listener.setConsumer(consumer);
		connect(listener);
		return listener;
	}

	public synchronized void disconnect(IEventListener listener)
	//	Disconnect the listener (if connected) from the receiver. Disconnected listeners
	//	will no longer receive SystemEvents that are sent (directly or distributed) by
	//	the receiver.
	{
		WeakSequence newListeners = listeners;

		if (newListeners != null) 
		{
			// When the listener is the only entry, the list becomes null rather than empty;
			// otherwise a clone without it replaces the list.
			if (!newListeners.contains(listener) || (newListeners.size() != 1)) 
			{
				/*
				 * Clone the existing list before removing the listener:
				 */
				newListeners = ((WeakSequence) newListeners.clone());
				newListeners.remove(listener);
			} else 
			{
				newListeners = null;
			}
		}
		listeners = newListeners;
	}

	public void distributeEvent(SystemEvent e)
	//	Send the specified event <e> to each of the receiver's connected listeners.
	{
		Pragma_neverForward();

		WeakSequence currentListeners = listeners;

		if (currentListeners != null) 
		{
			// Iterates the list published when the iterator was taken; listeners connected or
			// disconnected during delivery take effect from the next event.
			Iterator i = currentListeners.iterator();

			for(;;) 
			{
				if (i.hasNext()) 
				{
					e.sendTo((IEventListener) i.next());
				} else 
				{
					break;
				}
			}
		}
	}

	public EventAdapter newAdapterFor(Object c)
	//	Answer a new event adapter that is connected to the receiver and tied to the
	//	specified consumer object <c> (see EventAdapter). We first create a new adapter,
	//	tie it to the specified consumer, connect it to the receiver, and return it.
	{
		EventAdapter a = new EventAdapter(c);

		this.connect(a);

		return a;
	}

	public EventChannel newSubchannel()
	//	Create and connect a new subchannel object that will act as a relay from the
	//	receiver. The new channel will receive SystemEvents that are distributed by
	//	the receiver. The new subchannel is returned.
	{
		EventChannel channel = EventChannel.create();

		this.connect(channel);

		return channel;
	}
}
