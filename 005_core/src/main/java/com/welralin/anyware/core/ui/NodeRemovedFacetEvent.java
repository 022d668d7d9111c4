/*
 * NodeRemovedEventHandler creates this event for nodeRemoved system events. It reports a change
 * across all association types, and its subject is the shared domain facet rather than the node's
 * own facet.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.AllAssociationTypes;
import com.welralin.anyware.common.ui.af.facet.AssociationChangedFacetEvent;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;

import java.util.Date;

class NodeRemovedFacetEvent extends AssociationChangedFacetEvent {

  public NodeRemovedFacetEvent(Date aTimestamp){
    super(null, AllAssociationTypes.class, aTimestamp);
  }

  public IElementFacet getSubjectFacet(){
    return DomainNodeFacet.getInstance();
  }
}
