package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.eventMgr.DomainEvent;

/**
   * @shortdesc A NodeRemovedEvent is raised when a node decides that another node should
   *  be removed.
   */
public class NodeRemovedEvent extends DomainEvent
{
  public String removeeName;

public NodeRemovedEvent()
{
}

public NodeRemovedEvent( Node rootNode, String removeeName )
{
	// The subject is the root node. The removed node is identified only by name.
	super( rootNode, "nodeRemoved" );
	this.removeeName = removeeName;
}
}
