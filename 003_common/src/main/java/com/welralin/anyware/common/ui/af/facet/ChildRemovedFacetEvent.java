package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.util.Date;

/*** Class: ChildRemovedFacetEvent ********************************************************************************/

/**
 * Describes the event of a SystemMgr ChildRemovedEvent, to be handled
 * by the facet system.
 *
 */

public class ChildRemovedFacetEvent extends FacetEvent {

/*** Constructor *******************************************************/
/**
 * Constructs a child removed event:
 * <UL>
 * <LI><i>subjectElement</i> is the element which owned the child.</LI>
 * <LI><i>childElement</i> is the removed child.</LI>
 * </UL>
 */
public ChildRemovedFacetEvent(ManagedSystemElement aSubjectElement, ManagedSystemElement aChildElement, Date aTimestamp) {
    // The subject is the parent that lost the child; the timestamp is passed through unchanged.
    super(aSubjectElement, aTimestamp);
    childElement = aChildElement;
}

/*** Method: getChildElement ***********************************************************************************/
/*
 * Returns the child element associated with the event.
 */
public ManagedSystemElement getChildElement() {
    // The removed child, as taken from the ChildRemovedEvent's value.
    return childElement;
}
//  Instance Data  *********************************************************************************************/

  private ManagedSystemElement childElement = null;
}
