package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.util.Date;

/**
Base class for facet event objects.
<p>
subjectFacet: the facet implementation associated with the
    subjectElement, looked up on first use
*/
abstract class FacetEvent
    implements IFacetEvent
{
    private ManagedSystemElement subjectElement;
    private IElementFacet subjectFacet;
    /**
     * Holds the caller's Date object itself, so changes the caller makes to it show through
     * getTimestamp.
     */
    private Date timestamp;

    public FacetEvent(ManagedSystemElement aSubjectElement, Date aTimestamp)
    {
        subjectElement = aSubjectElement;
        timestamp = aTimestamp;
    }

    public ManagedSystemElement getSubjectElement()
    {
        return subjectElement;
    }

    /**
     * Looked up on first call and cached. A null element yields null, and a null lookup result is
     * retried on the next call.
     */
    public IElementFacet getSubjectFacet()
    {
        if ( subjectFacet == null && subjectElement != null )
            subjectFacet = FacetRegistry.getFacetInstance(subjectElement);

        return subjectFacet;
    }


    public Date getTimestamp()
    {
        return timestamp;
    }

}
