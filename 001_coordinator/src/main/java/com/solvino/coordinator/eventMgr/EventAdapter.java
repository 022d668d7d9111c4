package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// An event adapter delivers events to a consumer object through its event delivery methods.
public class EventAdapter extends EventFilterer implements IEventListener, ICompoundEventListener {
	public Object consumer;
	public EventConsumerBinding bindings;
	/**
	 * Every delivery method must declare exactly one SystemEvent parameter. getMethod matches
	 * parameter types exactly, so a method taking a subclass is not found.
	 */
	private static Class[] eventParameter = new Class[1];
	public class EventConsumerBinding {
		public EventType type;					// the delivered event type
		public Method method;			// the event delivery method
		public EventConsumerBinding next;			// links to another event consumer binding
	public EventConsumerBinding(EventType t, Method m) { type = t; method = m; }
	public void deliver(SystemEvent e) {
		try {
			method.invoke(consumer, e);
		} catch (Exception exception) {
			// The consumer's own exception is unwrapped and logged, so one failing delivery does
			// not stop the others.
			Exception ex = exception;
			if (ex instanceof InvocationTargetException) {
				Throwable target = ((InvocationTargetException)ex).getTargetException();
				ex = target instanceof Exception ? (Exception)target : new RuntimeException(target);
			}
			Node.warn("exception delivering event " + e, ex);
		}
	}
}
private transient EventType systemEventType;  // cached for acceptCompoundEvent

static {
	eventParameter[0] = SystemEvent.class;
}

public EventAdapter() { }

public EventAdapter(Object c) { consumer = c; }

public void acceptCompoundEvent(CompoundEvent e) {
	EventConsumerBinding b = getBinding(e.getType());
	// When nothing matches, or only the generic systemEvent binding does, the children are
	// distributed one by one so more specific bindings can catch them. Otherwise the compound
	// event is delivered once as a whole.
	if (b == null || b.type == systemEventType) {
		Sequence input = e.events;
		int size = input.size();
		Sequence output = new Sequence(size);
		for (int i = 0; i < size; i++)
			distributeEvent((SystemEvent)input.at(i));
		return;
	}
	b.deliver(e);
}

/**
 * Appending at the tail makes registration order the search order.
 */
protected void addBinding(EventType type, Method method) {
	EventConsumerBinding b = new EventConsumerBinding(type, method);
	if (bindings == null) {
		bindings = b;
		return;
	}
	EventConsumerBinding p = bindings;
	while (true) {
		EventConsumerBinding q = p.next;
		if (q == null) {
			p.next = b;
			return;
		}
		p = q;
	}
}

public void distributeEvent(SystemEvent e) {
	EventConsumerBinding b = getBinding(e.getType());
	if (b != null)
		b.deliver(e);
}

public EventConsumerBinding getBinding(EventType type) {
	// Walks up the supertype chain, so the most specific type that has a binding wins.
	while (type != null) {
		for (EventConsumerBinding b = bindings; b != null; b = b.next)
			if (type == b.type)
				return b;
		type = type.supertype;
	}
	return null;
}

public Object getConsumer() { return consumer; }

/**
 * The designated event types will be delivered to the consumer object in a simple 1-to-1
 * method call that uses the same name as the type. This name must be the exact name
 * of the event as well. E.g., "salesRepCreated".
 */
public EventAdapter listenForEvents(String typeName) { return listenForEvents(typeName, typeName); }

/**
 * Events of the given type will be delivered to the consumer
 * object by calling the given method name.
 */
public EventAdapter listenForEvents(String typeName, String selector) {
	Method m = null;
	try { m = consumer.getClass().getMethod(selector, eventParameter); }
	catch (NoSuchMethodException e) { throw new CoordinatorRuntimeException("EventAdapter::listenForEvents: event delivery method " + selector + " for consumer " + consumer + " not found"); }
	
	EventType type = EventType.forName(typeName);
	if (type == null)
		throw new CoordinatorRuntimeException("EventAdapter::listenForEvents: event type " + typeName + " for consumer " + consumer + " not found");
	// see if event type has already been registered
	
	EventConsumerBinding b = bindings;
	while ( b!=null ) {
	    if ( type==b.type )
			break;
	  b=b.next;
	}

	// Re-registering a type replaces its method, keeping one binding per type.
	if ( b==null ) {
	    addBinding(type, m);
	}	else
			b.method = m;
	if ( systemEventType == null )
	  systemEventType = EventType.forName("systemEvent");
	return this;
}

public void setConsumer(Object newConsumer) { consumer = newConsumer; }
}
