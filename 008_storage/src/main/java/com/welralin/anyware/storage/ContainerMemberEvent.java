package com.welralin.anyware.storage;

import com.welralin.anyware.core.UnitEvent;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

public class ContainerMemberEvent extends UnitEvent {
    public StorageSpace assocSpace;

    public ContainerMemberEvent()
    {
    }

    public ContainerMemberEvent(CoordinatedObject subject, String typeName)
    {
	super(subject, typeName);
    }

    public StorageSpace getAssocSpaceCapacity()
    {
	return assocSpace;
    }

    /**
     * assocSpace must be set and have a superelement that is a NamedObject; otherwise this throws.
     */
    public String getContainerName()
    {
	return ((NamedObject)((ManagedSystemElement)assocSpace).getSuperelement ()).getName();
    }

    public void setAssocSpace(StorageSpace newAssocSpace)
    {
	this.assocSpace = newAssocSpace;
    }
}
