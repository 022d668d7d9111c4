package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.FacetEventHandler;
import com.solvino.coordinator.eventMgr.SystemEvent;

/**
 * Associated with "nodeLeftSystem" event type for Node elements.
 * @see <code>NodeNodeFacet.initDescriptor()</code>
 */
class NodeLeftSetEventHandler extends FacetEventHandler {

  public NodeLeftSetEventHandler(){
    super();
  }

  /**
   * Only the timestamp of the system event is used. The resulting facet event always has the
   * domain facet as its subject.
   */
  public Object mapEvent(SystemEvent anEvent){
    Object chosenEvent = new NodeLeftSetFacetEvent(anEvent.getTimestamp());
    return chosenEvent;
  }
}
