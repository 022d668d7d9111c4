/*
 * Presents a Device as a leaf node in the element tree, registered for Device under "device".
 * Manufacturer and model come from the device's physical facet, trimmed, with the NA string as
 * fallback. Capacity and connection are always NA at this level. Channel and subsystem are reached
 * through the parent node, which is cast to DeviceInterfaceNodeFacet. Property panels put a
 * product tab for the physical device ahead of the connection facet's panels, and initDescriptor
 * defines the default table and a "systemDevice" table.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.component.TristateStatus;
import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.PhysicalDevice;
import com.welralin.anyware.core.Subsystem;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.PhysicalElement;

import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;

public class DeviceNodeFacet extends ElementFacet
{
	static
	{
		FacetRegistry.registerFacetClass( Device.class, DeviceNodeFacet.class, "device" );
	}
	
	public String getCapacityString()
	{
		// No capacity is known for a generic device, so the NA string is always returned.
		return getNAString();
	}

	public int getChannel()
	{
		// With no parent the channel is reported as -1; a parent of any other facet type would
		// make this cast throw ClassCastException.
		DeviceInterfaceNodeFacet channel = (DeviceInterfaceNodeFacet) getParent();
		return ( channel==null ? -1 : channel.getID() );
	}

	public String getConnection()
	{
		return getNAString();
	}
    
	/**
	 *	Return a string representation for this device. This implementation strings
	 *	the device name together with the manufacturer and model fields, where
	 *	they are available.
	 */
	public String getDisplayName()
	{
		StringBuffer displayName = new StringBuffer();
		String vendor = getManufacturer();
		String model = getModel();
		// A missing value and the NA fallback from getManufacturer or getModel both count as
		// absent, so the NA text never appears in the label.
		boolean hasVendor = (vendor != null) && !vendor.equals( getNAString() );
		boolean hasModel = (model != null) && !model.equals( getNAString() );

		// The parentheses wrap the name and start with a space; for example name "sda", vendor
		// "X1" and model "Z9" give " (sda) X1 Z9", while with neither vendor nor model the result
		// is just "sda".
		if ( hasVendor || hasModel )
			displayName.append( " (" );
		displayName.append( getName() );
		
		if ( hasVendor || hasModel )
			displayName.append( ") " );

		if ( hasVendor )
		{
			displayName.append( vendor );
			if ( hasModel )
				displayName.append( " " );
		}

		if ( hasModel )
			displayName.append( model );

		return displayName.toString();
	}

	public String getIconName()
	{
		return "GenericUnit";
	}

    /**
     *	Returns the manufacturer name, or (if not available) a sensible fallback string.
     */
	public String getManufacturer()
    {
		// A device with no physical facet, or one with no manufacturer, falls through to the NA
		// string.
		PhysicalElement pe = (PhysicalElement) ((Device) getElement()).getPhysicalFacet();
		if (pe != null)
		{
			String manufacturer = pe.getManufacturer();
			if (manufacturer != null)
			{
				// Trimming removes padding around the stored value, so the column and label show
				// the bare text.
				return manufacturer.trim();
			}
		}
		return getNAString();
    }

    /**
     * Returns the model name, or (if not available) a sensible fallback string.
     */
	public String getModel()
    {
		PhysicalElement pe = (PhysicalElement) ((Device) getElement()).getPhysicalFacet();
		if (pe != null)
		{
			String modelString = pe.getModel();
			if (modelString != null)
			{
				return modelString.trim();
			}	
		}
		return getNAString();
    }
    
    /**
     *      Returns the product panel for the physical device, if there is one,
     *		followed by the panels of the device's connection.
     */
    public Vector getPropertyPanels()
    {
        Vector  panels = new Vector();
        RBundle bundle = CoreUIResources.getBundle();
        
        // the device-specific info about the disk goes in the first panel
  
        PhysicalDevice pd = (PhysicalDevice) ((Device) getElement()).getPhysicalFacet();
        if ( pd != null )
        {
        	TabPaneDefinition devicePane = new TabPaneDefinition
        	(
        		bundle.getString("Product.tab"),
        		new PhysicalDevicePanel(pd)
        	);
        	panels.add(devicePane);
        }
        
		Connection conn = ((Device) element).getConnection();
		// Connection panels are appended after the product tab, so the product tab is always first
		// when it exists.
		IElementFacet facet = FacetRegistry.newFacetInstance( conn, this );
	    
	    if ( facet != null )
	    {
		    List subPanels = facet.getPropertyPanels();
		    if ( subPanels != null )
		    	panels.addAll( subPanels );
	    }			
	    
	    return panels;
    }
    
	public IElementFacet getSubsystemFacet()
	{
		// The path goes from device to parent interface to its subsystem to that subsystem's
		// registered facet, and returns null at the first missing link.
		DeviceInterfaceNodeFacet deviceInterfaceFacet = (DeviceInterfaceNodeFacet) getParent();
		if ( deviceInterfaceFacet == null )
				return null;
		Subsystem subsystem = ((DeviceInterface) deviceInterfaceFacet.getElement()).getSubsystem();
		if ( subsystem == null )
				return null;
		return FacetRegistry.getFacetInstance(subsystem);
	}
	
	public String getSubsystemName()
	{
		IElementFacet facet = getSubsystemFacet();
		if ( facet != null )
			return ((IVisualFacet) facet).getName();
		else
			return getNAString();
	}

	public static void initDescriptor( FacetDescriptor facetDescriptor )
	{
		// The five columns added here are repeated in the "systemDevice" view after its icon,
		// status, name and subsystem columns.
		FacetTableView view = facetDescriptor.getDefaultTableView();

		// prepare the default table columns...
            
		view.addColumn( "manufacturer",   null, 90, 90, 140, 2 );
		view.addColumn( "model",          null, 80, 100, 200, 2 );
		view.addColumn( "capacityString", null, 80, 80, 120, 2 );
		view.addColumn( "connection",     null, 60, 60, 120, 2 );
		view.addColumn( "smartStatus", TristateStatus.class, 50, 50, 50, 2 );

    	view = facetDescriptor.addTableView( "systemDevice" );
        view.addColumn( "typeIcon", ImageIcon.class, 45, 45, 45, 2 );
        view.addColumn( "aggregateStatus", ElementStatus.class, 45, 45, 45, 2 );
        view.addColumn( "name", null, 80, 80, 200, 2 );
		view.addColumn( "subsystemName", null, 60, 60, 100, 2 );
		view.addColumn( "manufacturer",   null, 90, 90, 140, 2 );
		view.addColumn( "model",          null, 80, 100, 200, 2 );
		view.addColumn( "capacityString", null, 80, 80, 120, 2 );
		view.addColumn( "connection",     null, 60, 60, 120, 2 );
		view.addColumn( "smartStatus", TristateStatus.class, 50, 50, 50, 2 );
 	}
	
	/**
	 *	Device nodes are leaves in the tree.
	 */
	public boolean isLeaf()
	{
		// Reporting a leaf means the tree does not ask device nodes for children.
		return true;
	}
}
