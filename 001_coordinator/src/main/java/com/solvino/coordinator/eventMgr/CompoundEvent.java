package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.TransactionConstants;
import com.solvino.coordinator.transporter.MessengerInputStream;
import com.solvino.coordinator.transporter.MessengerOutputStream;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

// A domain or system event that is designed to effect a state transition in the domain.
public abstract class CompoundEvent extends SystemEvent implements Cloneable, TransactionConstants {
	public transient int applicationState;		// the transaction state (3 = applied, 1 = decoded but not yet applied)
	public transient CompoundEvent internedEvent;
	public Sequence events;						// the ordered set of child events
	public IdentitySet predecessors;			// predecessor compound events, or references to them
	public int id;								// unique id assigned by originating node
	public transient int cacheAge;
	
public CompoundEvent() { }

public CompoundEvent(Node origin) { super(origin); predecessors = new IdentitySet(); applicationState = EVENT_APPLIED; }

public void addEvent(SystemEvent e) { events.add(e); }

public void addPredecessor(CompoundEvent e) { predecessors.add(e); }

public abstract void applyIn(Node localNode);

public void assignId() { id = ((Node)subject).objectRegistry.nextId(); }

public CompoundEvent copyWith(Sequence newEvents) {
	try {
		CompoundEvent copy = (CompoundEvent)clone();
		copy.events = newEvents;
		return copy;
	} catch (CloneNotSupportedException e) { e.printStackTrace(); return null; }
}

/**
 * Fields are read in exactly the order encodeState writes them, so any change must be made in both
 * methods. A decoded event starts at state 1 until markAppliedIn sets it to 3.
 */
public void decodeState(MessengerInputStream in) {
	applicationState = EVENT_UNPROCESSED;
	subject = (CoordinatedObject)in.decodeObject();
	typeName = in.readUTF();
	created = in.readLong();
	id = in.readInteger();
	// Child events and predecessor origins are decoded with missing objects read as null. The flag
	// is cleared once the predecessor list has been read, or when decoding stops early.
  if (id == 0)
    throw new RuntimeException("id == 0");
	int size = in.readInteger();
	if (size < 0)
		throw new RuntimeException("event count < 0");
	in.decodeMissingAsNull = true;
	events = new Sequence(size);
	while (size-- > 0) {
		Class c = in.readClass();
		// An Object.class entry is skipped without reading more data, so events may end up shorter
		// than the written count.
		if (c == Object.class)
			continue;
		// An unusable class stops decoding here, leaving the remaining events and predecessors
		// unread and the event not interned.
		if (c == null || !SystemEvent.class.isAssignableFrom(c)) {
			new Throwable("DIAGNOSTIC - not an event class: " + c).printStackTrace();
			in.decodeMissingAsNull = false;
			return;
		}
		SystemEvent event;
		try {
			event = (SystemEvent)c.newInstance();
		} catch (Exception e) { e.printStackTrace(); in.decodeMissingAsNull = false; return; }
		event.decodeState(in);
		// Incomplete child events are reported and dropped rather than added.
		if (event.isComplete())
			events.add(event);
		else
			new Throwable("DIAGNOSTIC - event is incomplete: " + event).printStackTrace();
	}
	// Predecessors always come back as EventReference objects, not CompoundEvent instances. This
	// is why encodeState accepts both kinds.
	predecessors = new IdentitySet();
	size = in.readInteger();
	while (size-- > 0)
		predecessors.add(new EventReference((Node)in.decodeObject(), in.readInteger()));
	in.decodeMissingAsNull = false;
	// Interning happens only after the whole event, including its predecessors, has been read.
	in.localNode.transactionManager.internEvent(this);
}

public void encodeState(MessengerOutputStream out) {
	out.encodeNode((Node)subject);
	out.writeUTF(typeName);
	out.writeLong(created);
	out.writeInteger(id);
	out.writeInteger(events.size());
	Iterator s = events.iterator();
	while (s.hasNext())
		((SystemEvent)s.next()).encodeIn(out);
	out.writeInteger(predecessors.size());
	Iterator i = predecessors.iterator();
	// Both predecessor forms are written the same way, as origin node then id, so a reader cannot
	// tell them apart.
	while(i.hasNext()) {
		Object p = i.next();
		if (p instanceof EventReference) {
			EventReference ref = (EventReference)p;
			out.encodeNode(ref.origin);
			out.writeInteger(ref.id);
			continue;
		}
		CompoundEvent predecessor = (CompoundEvent)p;
		out.encodeNode(predecessor.getOrigin());
		out.writeInteger(predecessor.id);
	}
}

public Sequence getEvents() { return events; }

public Node getOrigin() { return (Node)subject; }

public EventReference getReference() { return new EventReference((Node)subject, id); }

public boolean isApplied() { return applicationState == EVENT_APPLIED; }

public synchronized void markAppliedIn(Node localNode) {
	// The transaction manager is told first. Only then is the state set and any thread blocked in
	// waitUntilApplied woken.
	localNode.transactionManager.eventApplied(this);
	applicationState = EVENT_APPLIED;
	notifyAll();
}

public boolean printState(DisplayStream s) { s.print(id); s.print(" @ "); s.print(subject.getDisplayString()); return true; }

/**
 * When a compound event is delivered to an event listener, we take the
 * opportunity to deliver the child events if the listener does not want
 * compound events. The compound event itself is delivered if the listener
 * asks for compound events.
 */
public void sendTo(IEventListener listener) {
	// A listener that cannot take compound events receives each child event in sequence order
	// instead.
	if (!(listener instanceof ICompoundEventListener)) {
		int size = events.size();
		for (int i = 0; i < size; i++)
			((SystemEvent)events.at(i)).sendTo(listener);
		return;
	}
		((ICompoundEventListener)listener).acceptCompoundEvent(this);
}

public synchronized void waitUntilApplied() {
	// Interrupts are swallowed, so the wait ends only once the state reaches 3.
	while (applicationState != EVENT_APPLIED)
		try { wait(); } catch (InterruptedException e) {};
}
}
