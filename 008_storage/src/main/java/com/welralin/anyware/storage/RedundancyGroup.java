/*
 * A logical storage element linked to one Container; delete drops that link before the inherited
 * delete runs, and the spare, member-failure and verify operations return fixed values.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.AnyWareLogicalElement;

public class RedundancyGroup extends AnyWareLogicalElement
{
    public Container container;

    public boolean addSpare(StorageSpace aStorageSpace)
    {
        return false;
    }

    public void delete()
    {
        // Calling setContainer rather than assigning the field lets a subclass override handle the
        // unlink.
        setContainer(null);
        super.delete();
    }

    public boolean deleteSpare(StorageSpace aStorageSpace)
    {
        return false;
    }

    public boolean failMemberSpace(StorageSpace aSpace)
    {
        return false;
    }

    public void setContainer(Container aContainer)
    {
        this.container = aContainer;
    }

    public Status verify(boolean fix)
    {
        return new Status(5);
    }
}
