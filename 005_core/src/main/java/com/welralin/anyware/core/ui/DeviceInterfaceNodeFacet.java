/*
 * Presents a device interface as a numbered "channel" node in the element tree, and registers
 * itself as the facet for DeviceInterface when the class loads. Its label and ID come from the
 * interface number. Icon and property panels are handed to whatever facet the registry builds for
 * the element's connection. Status folds the connection's availability into the inherited status
 * and adds a problem report when the connection carries core status. Children are the devices in
 * the interface's device set, and initDescriptor sets up one column, the device association and a
 * handler for child additions on buses.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetEventAdapter;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.common.ui.af.facet.ProblemReport;
import com.welralin.anyware.core.Bus;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.utilities.IdentitySet;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

public class DeviceInterfaceNodeFacet extends ElementFacet

{
	static 
	{
		// Registration runs once, when the class is loaded, so the registry can only build this
		// facet for DeviceInterface elements after the class has been loaded.
		FacetRegistry.registerFacetClass( DeviceInterface.class, DeviceInterfaceNodeFacet.class, "channel" );
	}

	/**
	 * Cache filled on the first getDisplayName call and never cleared, so a later change to the
	 * interface number does not show in the label.
	 */
	private String displayName = null; 
	
	/**
	 *	Return the localized display name for this element.
	 */
    public String getDisplayName()
    {
    	RBundle bundle = CoreUIResources.getBundle();
        if (displayName == null)
        {
            // The bundle pattern gets the interface number as its first argument.
            String             channelFormat = bundle.getString("channel.msgFormat");
                                               // The number is turned into a String first so
                                               // MessageFormat does not apply locale grouping; for
                                               // example 1200 stays "1200" instead of "1,200".
                                               String [] channelNumber = { Integer.toString(getID())};
                              
            displayName =      MessageFormat.format(channelFormat, channelNumber);
        }
        
        return displayName;
    }
    
    /**
     *  Return the ID.
     */
    public int getID()
    {
		// The ID is the interface number, which DeviceNodeFacet.getChannel reports for devices
		// under this node.
		return ((DeviceInterface) getElement()).getInterfaceNumber();
    }
    
	public String getIconName()
	{
		Connection conn = ((Device) element).getConnection();
		// A new connection facet is built on every call rather than kept; when the registry has
		// none, the fixed "Channel" icon is used.
		IElementFacet facet = FacetRegistry.newFacetInstance( conn, this );
	    
	    if ( facet != null )
    	{
	    	return ((IVisualFacet) facet).getIconName();
	    }
    	return "Channel";
	}
    
	/**
	 * Overridden to return a facet-specific set of property panels
	 */
	public Vector getPropertyPanels()
	{
        // The result starts empty, so callers get an empty Vector rather than null when there is
        // no connection facet or it supplies no panels.
        Vector  panels = new Vector();
		Connection conn = ((Device) element).getConnection();
		IElementFacet facet = FacetRegistry.newFacetInstance( conn, this );
	    
	    if ( facet != null )
	    {
		    List subPanels = facet.getPropertyPanels();
		    if ( subPanels != null )
		    	panels.addAll( subPanels );
	    }			
	    return panels;
	}
	
    /**
     * 	Return the <code>ElementStatus</code> information for this
     *	view element
     */
    public ElementStatus getStatus()
    {
        // The work below runs only while status is null; once status is set, later calls return it
        // unchanged.
        if (status == null)
        {
            ElementStatus interfaceStatus = super.getStatus();
            
            Connection conn = ((DeviceInterface)element).getConnection();
			DeviceInterface devInt = (DeviceInterface)element;
	    	
	    	// Without a connection, only the inherited status is involved and nothing is merged or
	    	// reported.
	    	if (conn != null)
            {
                interfaceStatus.mergeAvailability(conn.getAvailability());
                
                // get problems, if any
                
                IManagedSystemElementStatus	coreStatus = 	conn.getElementStatus();
				ImageIcon subsysIcon = null;	// explicit null - emphasize undefined state
				ImageResourceManager im = ImageResourceManager.getInstance();
			
				// A problem report is added only when the connection has core status; its row
				// shows the small Channel icon, the interface name and an icon derived from the
				// connection's availability.
				if (coreStatus != null)
                {
					subsysIcon = 
						im.getIcon(
							DeviceInterfaceNodeFacet.class, 
							IconSpec.getObjectIconName( "Channel", IconSpec.SMALL)
						);
					
					ProblemReport	pr = 	new ProblemReport(
											subsysIcon,
											devInt.getName(),
											getStatusIconFromAvailability(conn.getAvailability()),
											coreStatus );
					
					interfaceStatus.addSingleElementProblemReport(pr);
                }
            }
        }
        return this.status;
    }
   
	public List getSubelements(Class anAssocType)
	{
	    	// Only the device association is answered here; any other association type goes to the
	    	// superclass.
	    	if (anAssocType == DeviceNodeFacet.class)
	    	{
			    List units = new ArrayList();

			    IdentitySet deviceInterfaceChildren = ((DeviceInterface) getElement()).getDeviceSet();
			    Iterator iter = deviceInterfaceChildren.iterator();
				while ( iter.hasNext() )
				{
					ManagedSystemElement e = (ManagedSystemElement) iter.next();

					// The comparison is by reference, so the interface element itself is left out
					// if the device set contains it.
					if ( e != getElement() )
						units.add(e);
				}
			    return units;
			}
			else
			{
				return super.getSubelements( anAssocType );
			}
	}

    public static void initDescriptor( FacetDescriptor facetDescriptor )
	{
		FacetTableView view;

		view = facetDescriptor.addAggregationView();
		view.addColumn( "channel", null, 40, 80, 120, 2 );

		//
		//	Register interest in child addition on buses.
		//

		facetDescriptor.addAssociation( DeviceNodeFacet.class );

        FacetEventAdapter eventAdapter = FacetEventAdapter.getInstance();
        
        // Once the descriptor is set up, child additions on any Bus are routed to
        // DeviceChildAddedEventHandler.
        eventAdapter.listenForEvents("childAdded", Bus.class, new DeviceChildAddedEventHandler() );
	}
}
