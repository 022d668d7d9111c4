package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.utilities.Sequence;

// Event channel class.  Event channels are objects that only
// forward events whose subjects and events satisfy their
// subject and event filters, respectively.  This guarantees that
// when a request arrives at an event channel's consumer, the
// channel's subject and event filters are always satisfied
// by the request subject and event.
public class EventChannel extends EventFilterer implements ICompoundEventListener {

/*
	Public methods
*/

public void acceptCompoundEvent(CompoundEvent event) {
// With neither filter set, the compound event is forwarded unchanged.
if ((subjectFilter != null) || (eventFilter != null)) { // extract according to criteria
Sequence events = event.events;
int count = events.size();
// Give accepted events their own sequence so they can
// be distributed as a compound event
Sequence accepted = new Sequence(count);
for (int index = 0; index < count; index++) {
SystemEvent systemEvent = (SystemEvent)events.at(index);
if (acceptsEvent(systemEvent)) accepted.add(systemEvent);
}
// If all events accepted, distribute original event as is
if (accepted.size() == count) {
// When every event passes, the original object is forwarded rather than a copy.
distributeEvent(event);
}
// Otherwise distribute accepted events in a new compound event
else if (accepted.size() > 0)
distributeEvent(event.copyWith(accepted));
}
else distributeEvent(event);
}

/*
	Creation methods
*/

public static EventChannel create() {
return (EventChannel)CoordinatedObject.newInstance(EventChannel.class);
}

}
