package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.util.Date;

/*** Class: ChildAddedFacetEvent ********************************************************************************/

/**
 * Describes the event of a SystemMgr ChildAddedEvent, to be handled
 * by the facet system.
 *
 */

public class ChildAddedFacetEvent extends FacetEvent {

/*** Constructor *******************************************************/
/**
 * Constructs a child added event:
 * <UL>
 * <LI><i>subjectElement</i> is the element which gained the new child.</LI>
 * <LI><i>childElement</i> is the newly added child.</LI>
 * </UL>
 */
public ChildAddedFacetEvent(ManagedSystemElement aSubjectElement, ManagedSystemElement aChildElement, Date aTimestamp) {
    // The subject is the parent that gained the child; the timestamp is passed through unchanged.
    super(aSubjectElement, aTimestamp);
    childElement = aChildElement;
}

/*** Method: getChildElement ***********************************************************************************/
/**
 * Returns the child element associated with the event.
 */
public ManagedSystemElement getChildElement() {
    // The added child, as taken from the ChildAddedEvent's value.
    return childElement;
}
//  Instance Data  *********************************************************************************************/

  private ManagedSystemElement childElement = null;
}
