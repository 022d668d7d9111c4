/*
 * Represents the root of the element tree: one shared domain node, always named "System Root",
 * registered for Domain under "domain". Its children are the systems from Domain's iterator,
 * leaving out node specifications. Child addition and removal on Domain both go to
 * RootChangedEventHandler. fireFacetEvent turns a RootChangedFacetEvent into refreshViews, which
 * clears the facet registry, rebuilds the system and node facets from the root down, notifies
 * views, and then tells the root's listeners that every association changed.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.AllAssociationTypes;
import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetEventAdapter;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IFacetEvent;
import com.welralin.anyware.console.ui.AMCApplication;
import com.solvino.coordinator.systemMgr.Domain;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class DomainNodeFacet extends ElementFacet
{

	static 
	{
		FacetRegistry.registerFacetClass( Domain.class, DomainNodeFacet.class, "domain" );
	}

    public static String    ROOT_DOMAIN_NAME                = "System Root";
    /**
     * Five seconds, expressed in milliseconds.
     */
    public static int       OFFLINE_NODE_TIMER_INTERVAL     = 1000 * 5;

    /**
     * Shared root facet, created lazily by getInstance.
     */
    private static DomainNodeFacet  instance               = null;
    public boolean                  online			        = true;
    	public FacetRegistry                	facetRegistry               = null;

    public void adjustCmdSet( CmdSet aCmdSet, IElementFacet aSelectedFacet )
	{
		super.adjustCmdSet( aCmdSet, aSelectedFacet );
		// Properties are disabled only when the root itself is the selected facet; other
		// selections keep what the superclass set.
		if ( aSelectedFacet == this )
			aCmdSet.setEnabled( "cmdProperties", false );
	}
	
    public void adjustInitialCmdSet( Collection aCmdSet )
	{
		// All initial commands are removed, so the root starts with an empty command set.
		aCmdSet.clear();
	}

    /**
     * Connection failures are ignored.
     */
    public void connectionFailureHandler(ConnectionFailureException e)
    {


    }
    
	public void fireFacetEvent( IFacetEvent aFacetEvent )
    {
    	// Root change events cause a full rebuild instead of normal dispatch; every other event
    	// goes to the superclass.
    	if ( aFacetEvent instanceof RootChangedFacetEvent )
            refreshViews();
        else
        	super.fireFacetEvent( aFacetEvent );
    }

	public String getDisplayName() 
	{
        return ROOT_DOMAIN_NAME;
    }
    
    public String getIconName()
    {
        return "Domain";
    }
    
    static public DomainNodeFacet getInstance()
    {
    	if (instance == null)
        {
        	DomainNodeFacet facet = new DomainNodeFacet() ;
            facet.init( null, null );
            // The event adapter is connected only here, once, when the root is first created.
            FacetEventAdapter.getInstance().connect();
            // The instance is published only after init and connect have finished, so if either
            // throws, the field stays null and the next call tries again.
            instance = facet;                                 
        }
        return instance;
    }
    
    /**
     *	Return the name of this directory domain.
     */
    public String getName()
    {
        return ROOT_DOMAIN_NAME;
    }
    
	public List getSubelements(Class anAssocType)
	{
		// Only the system association is answered; any other type gets null rather than an empty
		// list, which is why rebuildSuperstructure checks for null.
		if ( anAssocType == SystemNodeFacet.class )
		{
			List subelements = new ArrayList();
			for (Iterator iter = Domain.getSystemsIterator(); iter.hasNext();)
			{
				Object temp = iter.next();

				//	Skip node specifications.
				if ( !(temp instanceof NodeSpec ) )
				{
					AMCApplication.getTraceObject().trace("DomainNodeFacet::getSubelements() - adding system: " + temp);
					subelements.add( temp );
				}
			}
			return subelements;
		}
		return null;
	}

	public static void initDescriptor( FacetDescriptor facetDescriptor )
	{
		facetDescriptor.addAssociation( SystemNodeFacet.class );

        RootChangedEventHandler    rootChangeHandler = new RootChangedEventHandler();
        // One handler instance serves both additions and removals.
        FacetEventAdapter.getInstance().listenForEvents("childAdded", Domain.class, rootChangeHandler );
        FacetEventAdapter.getInstance().listenForEvents("childRemoved", Domain.class, rootChangeHandler );
	}
	
    /**
     * Domain objects are online and accessible when they are started.
     */
    public boolean isAccessible()
    {
        return true;
    }

    /**
     *  Domain objects are online (a meaningless concept) when they are started.
     */
    public boolean isOnline()
    {
        return true;
    }

    public static void rebuildSuperstructure()
	{
    	// All cached facets are dropped first; the root survives because it is held in a static
    	// field, not in the registry.
    	FacetRegistry.clearAllFacets();
        
        AMCApplication.getTraceObject().trace("DomainNodeFacet::rebuildSuperstructure() - rebuilding system and node assoc");
        
        DomainNodeFacet rootDomainFacet = getInstance();
        List systems = rootDomainFacet.getSubfacets( SystemNodeFacet.class );
        if ( systems != null )
        {
	        for (Iterator iter = systems.iterator(); iter.hasNext();)
	        {
	            SystemNodeFacet systemFacet = (SystemNodeFacet)iter.next();
	            if ( systemFacet != null )
	            {
	                AMCApplication.getTraceObject().trace("DomainNodeFacet::rebuildSuperstructure() - system facet = "+systemFacet);
	                systemFacet.getSubfacets(NodeNodeFacet.class); // ensures that this system's nodes are in the registry
	                // After its nodes are registered, each system reports that all of its
	                // association types changed, stamped with the current time.
	                systemFacet.fireAssociationChanged( AllAssociationTypes.class, new Date() );
	            }
	        }
        
		    // Views are notified only when the root returned a system list.
		    FacetRegistry.notifyViews();
        }
	}

    public static void refreshViews()
    {
        rebuildSuperstructure();
        
        // The registry is rebuilt before the root announces its own association change, so
        // listeners that respond see the new facets.
        getInstance().fireAssociationChanged( AllAssociationTypes.class, new Date() );        
    }

}
