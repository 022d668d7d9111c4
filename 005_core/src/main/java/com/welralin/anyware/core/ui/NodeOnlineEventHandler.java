/*
 * Turns an update event about a Node into a facet event, after first creating a facet for the node
 * beneath its host system's facet.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.ObjectUpdatedEventHandler;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

/**
 * Maps update events of Node elements, creating a facet for the node
 * under the facet of its system.
 */
public class NodeOnlineEventHandler extends ObjectUpdatedEventHandler {

  public NodeOnlineEventHandler(){
    super();
  }

  public Object mapEvent(SystemEvent anEvent){
    // Events that are not object updates, and updates whose subject is not a Node, map to null.
    if (!(anEvent instanceof ObjectUpdatedEvent) ||
      !(((ObjectUpdatedEvent) anEvent).getSubject() instanceof Node)){
      return null;
    }
    Node node = (Node) ((ObjectUpdatedEvent) anEvent).getSubject();
    HostSystem system = node.getSystem();
    IElementFacet systemFacet = FacetRegistry.getFacetInstance(system);
    // Without a registered system facet the node has no parent to attach to, so the event is
    // dropped with a diagnostic message.
    if (systemFacet == null){
      System.out.println("NodeOnlineEventHandler::mapEvent() - no system facet has been registered for this node: " + node);
      return null;
    }
    // The node's facet is created before the superclass maps the event.
    FacetRegistry.newFacetInstance(node, systemFacet);
    return super.mapEvent(anEvent);
  }
}
