package com.welralin.anyware.common.ui.af.facet;

import java.util.Date;

/**
 * One recorded change of a facet: of one of its associations, of one of
 * its fields, or (both null) of the facet as a whole.
 */
public class FacetNotificationEvent
{
    private IElementFacet subjectFacet;
    private Class associationType;
    private String fieldName;
    private Date timestamp;

    public FacetNotificationEvent(IElementFacet aSubjectFacet, Class anAssocType,
        String aFieldName, Date aTimestamp)
    {
        subjectFacet = aSubjectFacet;
        associationType = anAssocType;
        fieldName = aFieldName;
        timestamp = aTimestamp;
    }

    public IElementFacet getSubjectFacet()
    {
        return subjectFacet;
    }

    /**
     * Null when the change is not one of an association.
     */
    public Class getAssociationType()
    {
        return associationType;
    }

    /**
     * Null when the change is not one of a field.
     */
    public String getFieldName()
    {
        return fieldName;
    }
}
