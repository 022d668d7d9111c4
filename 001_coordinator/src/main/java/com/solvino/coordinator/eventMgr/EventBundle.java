package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.Sequence;

public class EventBundle extends CompoundEvent {

public EventBundle() {
super();
}

/**
 * The no-argument constructor leaves typeName and events unset; this one creates an empty
 * sequence.
 */
public EventBundle(Node source) {
super(source);
typeName = "eventBundle";
events = new Sequence();
}

// When an event bundle is applied in a node, all of
// its component events are forwarded to the standard
// event source in the node
public void applyIn(Node node) {
// Events are forwarded first; the bundle is marked applied in the node only afterwards.
sendTo(node.standardEventSource);
markAppliedIn(node);
}
}
