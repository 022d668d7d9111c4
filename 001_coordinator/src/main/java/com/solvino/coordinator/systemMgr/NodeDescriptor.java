/*
 * Holds a node's configuration in plain public fields, either left empty or copied from a Node.
 */
package com.solvino.coordinator.systemMgr;

import java.net.URL;

/**
	 * @shortdesc A node descriptor holds the configuration information of a node.
	 */
public class NodeDescriptor
{
	public String name;
	public int guid;
	public int ip;
	public URL url;
	public long incarnation;
	public boolean isRoot;
	public Revision coordinatorRevision;

public NodeDescriptor()
{
}

public NodeDescriptor( Node node )
{
	name = node.name;
	guid = node.guid;
	ip = node.ip;
	url = node.url;
	incarnation = node.incarnation;
	isRoot = node.isRootNode();
	// coordinatorRevision is filled only for a master node and stays null otherwise.
	if ( node.isMaster() ) {
		coordinatorRevision = node.getCoordinatorRevision();		
	}
}
}
