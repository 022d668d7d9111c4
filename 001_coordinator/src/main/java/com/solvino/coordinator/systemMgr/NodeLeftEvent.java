package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

/**
	 * @shortdesc A NodeLeftEvent is raised after a node has left the system.
	 */
public class NodeLeftEvent extends DomainEvent
{

public NodeLeftEvent()
{
}

public NodeLeftEvent( CoordinatedObject subj )
{
	// This event carries no node field. The departing node is known only through subj.
	super( subj, "nodeLeftSystem" );
}
}
