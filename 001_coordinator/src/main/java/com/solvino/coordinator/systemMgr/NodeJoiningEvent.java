package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

/**
    @shortdesc A NodeJoiningEvent is raised when a new node is joining.
  */
public class NodeJoiningEvent extends DomainEvent
{
	public Node joinPeer;
      
public NodeJoiningEvent()
{
}

public NodeJoiningEvent( CoordinatedObject subj, Node joinPeer )
{
	// The raised event is named "nodeJoining". joinPeer is kept alongside the subject.
	super( subj, "nodeJoining" );
	this.joinPeer = joinPeer;
}

public Node getJoinPeer()
{
	return joinPeer;
}
}
