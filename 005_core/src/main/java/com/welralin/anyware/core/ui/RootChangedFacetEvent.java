/*
 * Reports an association change for SystemNodeFacet children, using DomainNodeFacet's single
 * instance as the subject facet.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.AssociationChangedFacetEvent;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;

import java.util.Date;

// =======================================================================
/**
 * <b>RootChangedFacetEvent </b>
 * Association change of SystemNodeFacet children below the domain node.
 */
// =======================================================================
class RootChangedFacetEvent extends AssociationChangedFacetEvent
{
	/**
	 * Filled on first construction so that class$ looks up the class by name only once.
	 */
	static Class systemNodeFacetClass;
	
	public RootChangedFacetEvent(Date aTimestamp)
	{
		// The superclass gets a null subject; getSubjectFacet supplies the domain node instead.
		super(null,
			systemNodeFacetClass == null ? systemNodeFacetClass = class$("com.welralin.anyware.core.ui.SystemNodeFacet") : systemNodeFacetClass,
			aTimestamp);
	}
	 
	static Class class$(String className) 
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Turns the checked lookup failure into an unchecked error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	public IElementFacet getSubjectFacet()
	{
		return DomainNodeFacet.getInstance();
	}
}
