/*
 * Event for a completed join that carries the joined peer beside the subject, under the event name
 * "nodeJoined".
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

/**
	 * @shortdesc A NodeJoinedEvent is raised after a node joins.
	 */
public class NodeJoinedEvent extends DomainEvent
{
	public Node joinPeer;

/**
 * The no-argument constructor leaves joinPeer null.
 */
public NodeJoinedEvent()
{
}

public NodeJoinedEvent( CoordinatedObject subj, Node joinPeer )
{
	super( subj, "nodeJoined" );
	this.joinPeer = joinPeer;
}

public Node getJoinPeer()
{
	return joinPeer;
}
}
