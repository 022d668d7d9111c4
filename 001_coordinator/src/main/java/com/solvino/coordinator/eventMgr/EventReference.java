package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.DisplayStream;

/**
 * A coordinator-level reference that identifies a system event by the node it
 * originated from and its id.
 **/
public class EventReference extends BasicObject 
{
public Node origin;
public int id;

public EventReference()
//	Initialize a new instance.
{
}

public EventReference(Node origin, int id)
//	Initialize the receiver with the specified attributes.
{
	this.origin = origin;
	this.id = id;
}

/**
 * Prints as the id, " @ ", then the node's display string; origin must be set, and the no-argument
 * constructor leaves it null.
 */
public boolean printState(DisplayStream s)
//	Print the internal state of the receiver. This method is redefined so that
//	we can include the id (and the emitting node).
{
	s.print(id);
	s.print(" @ ");
	s.print(origin.getDisplayString());
	return true;
}
}
