/*
 * Translates a coordinator event about a removed child into a facet event the UI can show. Only a
 * ChildRemovedEvent is mapped. If the removed value is a Task whose status is anything other than
 * "completed", the result is a status update that marks that task "terminated". Otherwise, when
 * both the subject and the removed value are managed system elements, the result is a
 * ChildRemovedFacetEvent. In every other case the method returns null.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.ChildRemovedFacetEvent;
import com.welralin.anyware.common.ui.af.facet.FacetEventHandler;
import com.welralin.anyware.common.ui.af.facet.ObjectUpdatedFacetEvent;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.taskMgr.Task;
import com.solvino.coordinator.transactionMgr.ChildRemovedEvent;

class TaskRemovedEventHandler
    extends FacetEventHandler
{
    public Object mapEvent(
        SystemEvent anEvent)
    {
        Object mappedEvent = null;
        if (anEvent != null) {
            if (anEvent instanceof ChildRemovedEvent) {
                CoordinatedObject sourceObject = anEvent.getSubject();
                Object valueObject = ((ChildRemovedEvent)anEvent).getValue();
                if (valueObject instanceof Task) {
                    String taskStatus = ((Task)valueObject).getStatus();
                    // a task removed before completion is reported as terminated
                    if (!taskStatus.equals("completed"))
                        mappedEvent = new ObjectUpdatedFacetEvent(
                            (ManagedSystemElement)valueObject,
                            "status",
                            "terminated",
                            anEvent.getTimestamp());
                }

                // This step runs only when no termination update was built. A completed task, or
                // any other removed element, is therefore reported as a plain child removal,
                // provided both sides are ManagedSystemElements.
                if (mappedEvent == null
                    && ((sourceObject instanceof ManagedSystemElement)
                        && (valueObject instanceof ManagedSystemElement)))
                    mappedEvent = new ChildRemovedFacetEvent(
                        (ManagedSystemElement)sourceObject,
                        (ManagedSystemElement)valueObject,
                        anEvent.getTimestamp());
            }
        } else
            System.out.println("TaskRemovedEventHandler.mapEvent() for terminated event failed");
        // The result is null for a null event, for an event that is not a ChildRemovedEvent, and
        // for a removal that matches neither case.
        return mappedEvent;
    }
}
