package com.welralin.anyware.common.ui.af.facet;

/**
Value object to hold info related to one association.
*/
public class FacetAssociation
{
    /**
     * The flags are distinct bits and can be combined. For example, PRIMARY | AGGREGATE is 9, and
     * isPrimary(9) and isAggregate(9) are both true.
     */
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 1<<1;
    public static final int IMMEDIATE = 1<<2;
    public static final int AGGREGATE = 1<<3;

    Class fromClass;             // association from class
    Class toClass;               // association to class
    Class aggregateClass;        // association used for aggregation
    boolean primary;             // true => primary association
    String viewKey;              // look-up key for FacetTableView objects

    /**
    Constructor.
    @param aFromClass Java class from which the association is defined
    @param aToClass Java class to which the association is defined
    @param anAggregateClass Java class from which all aggregate associations are defined
    @param isPrimary true if this is a primary association
    @param aViewKey look-up key for the association's table view
    */
    FacetAssociation(Class aFromClass, Class aToClass, Class anAggregateClass, boolean isPrimary, String aViewKey)
    {
        fromClass = aFromClass;
        toClass = aToClass;
        aggregateClass = anAggregateClass;
        viewKey = aViewKey;
        primary = isPrimary;
    }

    public Class getAggregationAssociation()
    {
        return aggregateClass;
    }

    public Class getAssocClass()
    {
        return toClass;
    }

    public Class getFromClass()
    {
        return fromClass;
    }

    /**
     * A null key is taken from the to-class's registered descriptor and cached. If no descriptor
     * is registered, the key stays null and the lookup is retried on the next call.
     */
    public String getViewKey()
    {
        if ( viewKey == null )
        {
            FacetDescriptor facetDescriptor =
                FacetRegistry.getFacetDescriptor(toClass);
            if ( facetDescriptor != null )
            {
                viewKey = facetDescriptor.getClassKey();
            }
        }

        return viewKey;
    }

    /**
     * An association is aggregate exactly when an aggregate class was supplied.
     */
    public boolean isAggregate()
    {
        return aggregateClass != null;
    }

    public static boolean isAggregate(int flags)
    {
        return (flags & AGGREGATE) != 0;
    }

    public static boolean isImmediate(int flags)
    {
        return (flags & IMMEDIATE) != 0;
    }

    public boolean isPrimary()
    {
        return primary;
    }

    public static boolean isPrimary(int flags)
    {
        return (flags & PRIMARY) != 0;
    }

    public static boolean isSecondary(int flags)
    {
        return (flags & SECONDARY) != 0;
    }
}
