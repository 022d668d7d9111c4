package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.util.Date;

/**
 * An event that models an association change of the
 * model's notification mechanism.
 * <p>
 *
 * The event keeps track of the type of association that changed.
 */

public class AssociationChangedFacetEvent extends FacetEvent {
/**
 * Constructs an association changed event:
 * <UL>
 * <LI>The <i>subjectElement</i> is the element whose
 *     association changed.</LI>
 * <LI>The <i>assocType</i> is the type of facet that is affected
 *     by the association.</LI>
 * </UL>
 */
public AssociationChangedFacetEvent(ManagedSystemElement aSubjectElement,
                                    Class                anAssocType,
                                    Date                 aTimestamp) {
    super(aSubjectElement, aTimestamp);
    // Stores a facet Class, not an instance, exactly as given, null included.
    assocType = anAssocType;
}

/**
 * Returns the association affected by the event.
 */
public Class getAssociation() {
    // Returns the Class stored by the constructor, or null if null was passed.
    return assocType;
}

// ------------------------------------------------------------
// Data Members
// ------------------------------------------------------------

/**
 * Type of facet whose association has changed.
 */
private Class assocType = null;
}
