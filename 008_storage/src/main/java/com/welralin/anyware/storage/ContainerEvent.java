package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

/**
 * Domain event that also carries expandedCapacity, which neither constructor sets, so it stays 0
 * until set.
 */
public class ContainerEvent extends DomainEvent
{
	public long expandedCapacity;

	public ContainerEvent ()
	{

	}

	/**
	 * @param subject
	 *                com.solvino.coordinator.CoordinatedObject
	 * @param typeName
	 *                java.lang.String
	 */
	public ContainerEvent (CoordinatedObject subject, String typeName)
	{
		super (subject, typeName);
	}

	public long getExpandedCapacity ()
	{
		return expandedCapacity;
	}

	public void setExpandedCapacity (long newExpandedCapacity)
	{
		this.expandedCapacity = newExpandedCapacity;
	}
}
