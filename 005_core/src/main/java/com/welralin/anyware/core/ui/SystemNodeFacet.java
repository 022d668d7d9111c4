/*
 * Presents a HostSystem as a node in the facet framework. The static block registers this class as
 * the facet for HostSystem under the identifier "system". initDescriptor declares its table column
 * and the child facet types it can associate with. Most queries first check isAccessible and
 * return fixed answers (null, false, -1, status 0) when it fails; otherwise they delegate to the
 * superclass or the HostSystem. The properties dialog is a single tab built from
 * SystemPropertyPanel over the same element.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This facet is used for managing system elements.
 *
 * @see com.solvino.coordinator.systemMgr.HostSystem
 */
public class SystemNodeFacet extends ElementFacet 
{
    private static final String RESOURCE_FILE = "CoreRB";

    static {
        // Registration runs when the class is loaded, so the registry can build this facet for any
        // HostSystem element.
        FacetRegistry.registerFacetClass(
            HostSystem.class /* managed class */,
            SystemNodeFacet.class /* facet class */,
            "system" /* alternate identifier */
        );
    }

    /**
     * Builds "name - os (arch )", where os comes from the OS name and version using the same
     * mapping as SystemPropertyPanel.OsConverter. For "Windows NT" with version "5.0", os is the
     * bundle's "Windows 2000 Server" text; with version "4.0" it is the bundle's "Windows NT" text
     * plus " 4.0". A name that no branch matches, say "Q" with version "1", gives "Q 1".
     */
    public String getDisplayName() {
        RBundle res = CoreUIResources.getBundle();
	 
	 HostSystem thisHostSystem = (HostSystem) element;
	    
        String osName = thisHostSystem.getOsName();
        String osVer = thisHostSystem.getOsVersion();
        String os = new String();
        // Only the two Windows names go through the resource bundle; the NetWare branches use
        // literal text and drop the version.
        if (osName.equals("Windows 95")) {	    
            if(osVer.equals("4.10")) {
                os = res.getString("Windows 98");
            }
            else {
                os = res.getString("Windows 95") + " " + osVer;
            }
        }
        else if (osName.equals("Windows NT")) {
            if(osVer.equals("5.0")) {
                os = res.getString("Windows 2000 Server");
            }
            else {
                os = res.getString("Windows NT") + " " + osVer;
            }
        }
        else if (osName.equals("NetWare 5.00")) {
            os = "NetWare 5.x";
        }
        else if (osName.equals("NetWare 4.11")) {
            os = "NetWare 4.x";
        }
        else {
            os = osName + " " + osVer;		    
        }
        
        return(thisHostSystem.getName() + " - " + os + " (" + thisHostSystem.getCpuArchitecture() + " )");
    }

    /**
     * The icon depends only on isOnline, which asks the HostSystem directly without checking
     * isAccessible first.
     */
    public String getIconName() {
        String iName;
        if (isOnline())
            iName = "System";
        else {
            iName = "SystemOffline";
        }
        return iName;
    }

    public String getName() {
        String aName;
        aName = super.getName();
        return (aName);

    }

    /**
     * Returns the whole getDisplayName text, host name and architecture included, not just the OS
     * part.
     */
    public String getOSName() {
        return (getDisplayName());
    }

    /**
     * Returns a one-element Vector holding the "system.tab" label from the facet's bundle, a new
     * SystemPropertyPanel over this element, and the identifier "props_System".
     */
    public Vector getPropertyPanels() {
        final Vector tabPanes = new Vector();
        final TabPaneDefinition tabPaneDef;
        tabPaneDef = new TabPaneDefinition(
				 getResourceBundle().getString("system.tab"),
				 new SystemPropertyPanel((HostSystem) element), 
				 "props_System"
                 );
        tabPanes.add(tabPaneDef);

        return tabPanes;
    }

    /**
     * The status object lives in the inherited status field. When the system is inaccessible, the
     * last object is reused (or created on first use) and only its value is overwritten.
     */
    public ElementStatus getStatus() {
        if (isAccessible())
            status = super.getStatus();
        else {
            if (status == null)
                status = new ElementStatus();
            // an inaccessible system is reported with status 0
            status.setStatus(0);
        }
        return status;
    }

    /**
     * For NodeNodeFacet, only the Node members of the host's subelements are returned. The list is
     * created on the first match, so a host with no Node subelements yields null, as does an
     * inaccessible host. Every other association type goes to the superclass.
     */
    public List getSubelements(Class anAssocType) 
    {
        if (!isAccessible())
            return null;

        if (anAssocType == NodeNodeFacet.class) {
            List aList = null;
            IdentitySet subelements = ((HostSystem) getElement()).getSubelements();
            Iterator iter = subelements.iterator();
            while (iter.hasNext()) {
                ManagedSystemElement el = (ManagedSystemElement)iter.next();
                if (el instanceof Node) {
                    if (aList == null)
                        aList = new ArrayList();
                    aList.add(el);
                }
            }
            return aList;
        }
        return super.getSubelements(anAssocType);
    }

    public String getSystemName() {
        return (getName());
    }

    /**
     * Returns -1 while the system is inaccessible, otherwise the inherited progress.
     */
    public int getTaskProgress(boolean immediateOnly) {
        if (isAccessible())
            return super.getTaskProgress(immediateOnly);
        return -1;
    }

    /**
     * Adds a "systemName" column to the default table and declares NodeNodeFacet as a direct
     * association. DeviceNodeFacet (alternate identifier "systemDevice") and SubsystemNodeFacet
     * are declared with NodeNodeFacet as their compatible facet class.
     */
    public static void initDescriptor(FacetDescriptor facetDescriptor)
    {
        FacetTableView aTableDefault3 = facetDescriptor.getDefaultTableView();
        aTableDefault3.addColumn ("systemName", null, 100, 100, 200, 2);
        facetDescriptor.addAssociation (NodeNodeFacet.class /* facetClass */);
        facetDescriptor.addAssociation(
            DeviceNodeFacet.class /* facetClass */,
            NodeNodeFacet.class /* compatibleFacetClass */,
            "systemDevice" /* alternate identifier */
        );
        facetDescriptor.addAssociation(
            SubsystemNodeFacet.class /* facetClass */,
            NodeNodeFacet.class /* compatibleFacetClass */
        );
        
    }

    public boolean isDisplayable() {
        return true;
    }

    /**
     * An inaccessible system is never reported as local; otherwise the HostSystem decides.
     */
    public boolean isLocal() {
        if (!isAccessible())
            return false;
        return ((HostSystem) getElement()).isLocal();
    }

    public boolean isOnline() {
        HostSystem system = (HostSystem) getElement();
        return system.isOnline();
    }

}
