/*
 * Turns a system event into an object-updated facet event for its Container subject, keeping the
 * event's type name and timestamp.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.IEventHandler;
import com.welralin.anyware.common.ui.af.facet.ObjectUpdatedFacetEvent;
import com.welralin.anyware.storage.Container;
import com.solvino.coordinator.eventMgr.SystemEvent;

/**
 * Handler for Container update events.  Maps <code>SystemEvent</code>s
 * to <code>ObjectUpdatedFacetEvent</code>s for the Container.
 */
class ContainerEventHandler implements IEventHandler {
  
  /**
   * The subject is cast to Container, so an event whose subject is another type throws
   * ClassCastException here.
   */
  public Object mapEvent(SystemEvent anEvent) {
    return new ObjectUpdatedFacetEvent(
        (Container) anEvent.getSubject(),
        anEvent.getTypeName(),
        null,
        anEvent.getTimestamp());
  }
}
