/*
 * Turns a system event whose subject is a FileSystem into an object-updated facet event for the
 * file system's storage space, cast to Container, keeping the event's type name and timestamp. The
 * cast throws if the subject is not a FileSystem.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.IEventHandler;
import com.welralin.anyware.common.ui.af.facet.ObjectUpdatedFacetEvent;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.FileSystem;
import com.solvino.coordinator.eventMgr.SystemEvent;

class FileSystemEventHandler implements IEventHandler
{
    public FileSystemEventHandler()
    {
    }

    public Object mapEvent(SystemEvent anEvent) {
		FileSystem fileSystem = (FileSystem) anEvent.getSubject();
        return(new ObjectUpdatedFacetEvent((Container) fileSystem.getStorageSpace(), anEvent.getTypeName(), null,
                                            anEvent.getTimestamp()));
    }

}
