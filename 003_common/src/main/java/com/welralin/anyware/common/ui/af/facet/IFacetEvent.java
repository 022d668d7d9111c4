package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.util.Date;

/**
 * A facet event: what an IEventHandler maps a system event to, and what
 * the event thread fires into the subject facet.
 */
public interface IFacetEvent
{
    public ManagedSystemElement getSubjectElement();

    public IElementFacet getSubjectFacet();

    public Date getTimestamp();
}
