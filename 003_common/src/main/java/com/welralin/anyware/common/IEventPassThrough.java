/*
 * Callback target of EventPassThrough: processEvent receives accepted events, and rejectedEvent
 * receives the rest.
 */
package com.welralin.anyware.common;

import com.solvino.coordinator.eventMgr.SystemEvent;

public interface IEventPassThrough {
  public void processEvent(SystemEvent evt);
  public void rejectedEvent(SystemEvent evt);
}
