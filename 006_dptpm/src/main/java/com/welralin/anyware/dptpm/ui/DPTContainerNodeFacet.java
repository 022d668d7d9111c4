/*
 * Node facet for DPT containers. It registers itself for DPTContainer when the class loads and
 * trims the command set according to nesting, geometry type, host operating system and rebuild
 * state. It runs the rebuild command and shows a dialog if that fails. It also orders sibling
 * container nodes and builds the property tabs, adding a cache tab when one applies.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.dptpm.DPTCache;
import com.welralin.anyware.dptpm.DPTContainer;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.ui.ContainerCachePanel;
import com.welralin.anyware.storage.ui.ContainerNodeFacet;
import com.welralin.anyware.storage.ui.SpaceNodeFacet;
import com.welralin.util.Utilities;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.LogicalElement;

import java.util.Vector;

import javax.swing.JFrame;

public class DPTContainerNodeFacet extends ContainerNodeFacet
{

    static Class dptContainerClass;
    static Class dptContainerNodeFacetClass;
    
    static
    {
        FacetRegistry.registerFacetClass((dptContainerClass != null
                                            ? dptContainerClass
                                            : (dptContainerClass = classForName("com.welralin.anyware.dptpm.DPTContainer"))),
                                         (dptContainerNodeFacetClass != null
                                            ? dptContainerNodeFacetClass
                                            : (dptContainerNodeFacetClass = classForName("com.welralin.anyware.dptpm.ui.DPTContainerNodeFacet"))),
                                         "dptContainer");
    }

/** Adjusts the CmdSet object which we pass in, based on the selected element and facet. */
    public void adjustCmdSet (CmdSet aCmdSet, IElementFacet aSelectedFacet)
    {
        // The superclass builds the set first; the checks below only remove commands from it.
        super.adjustCmdSet (aCmdSet, aSelectedFacet);

        if(aCmdSet != null)
        {
            Container container = (Container) getElement();

            if(container != null)
            {
                if(container.getSuperelement() instanceof Container) // raid x in raid 10, a-mirror in a-mirror in stripe
                {
                    aCmdSet.remove("cmdVerify");
                    aCmdSet.remove("cmdReconfigure");
                }

                // Reconfigure stays only when the geometry type is 0 or 4 and the host is Windows
                // 2000 or NT. For example, type 4 on an NT host keeps it, type 4 on a host that is
                // neither loses it, and type 1 on NT loses it.
                if( ((container.getGeometryType() != 0) && (container.getGeometryType() != 4))
                   || ((container.masterNode().getSystem().isWindows2000() == false) && (container.masterNode().getSystem().isWindowsNT() == false))
                  )
                {
                    aCmdSet.remove("cmdReconfigure");
                }
                
                // Only the first subelement is checked; if it is itself a container, the array is
                // nested and cannot be reconfigured.
                StorageSpace space = (StorageSpace) container.getSubelements().first();

                if(space instanceof Container) // e.g. raid x in raid 10, a-mirror in a-mirror in stripe
                {
                    aCmdSet.remove("cmdReconfigure");
                }
                
                // Rebuild is only offered in this availability state and
                // when no task is already in progress
                if (container.getAvailability() != LogicalElement.DEGRADED || getAggregateTaskProgress() != -1)
                {
                    aCmdSet.remove(DPTCmd.REBUILD_ARRAY);
                }
            }
        }
    }

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The name matches DPTCmd.REBUILD_ARRAY. Elements that are null or not a DPTContainer are
     * ignored. A successful rebuild shows nothing; any other primary status shows its plugin
     * display string in a dialog.
     */
    public void cmdRebuild()
    {
    ManagedSystemElement element = getElement();

        if(element == null) return;
        
        if (element instanceof DPTContainer)
        {
        Status stat;

        stat = ((DPTContainer) element).raidRebuild();
            if (stat.getPrimaryStatus() != Status.STS_SUCCESS)
            {
            String errorString = stat.getPluginDisplayString();
            // The active window is cast to JFrame, so it must be a JFrame when the dialog opens.
            MessageBoxPlus.showMessageDialog((JFrame) ViewManager.getActiveWindow(), errorString, 
                getResourceBundle().getString("rebuildFail.title"), 0);
            } // end if
        } // end if
    }
        
        
    /**
     * Keeps the superclass result unless the argument is a ContainerNodeFacet. Under a container
     * parent, siblings sort by array position index. Otherwise they sort by geometry type, using
     * the extended type for nested arrays, and then by name. For example, types 1 and 5 give -1,
     * and equal types with names "A" and "B" give -1.
     */
    public int compareTo (Object facet)
    {
        int compareValue = super.compareTo (facet);

        if(facet instanceof ContainerNodeFacet)
        {
            if(getParent() instanceof ContainerNodeFacet)
            {
                compareValue = Utilities.compare(getArrayPositionIndex(),
                                                 ((SpaceNodeFacet) facet).getArrayPositionIndex());
            }
            else
            {
                DPTContainer container = (DPTContainer) getElement();
                int containerType = container.getGeometryType(); 
                StorageSpace space = (StorageSpace) container.getSubelements().first();

                if(space instanceof Container) // e.g. raid x in raid 10 is still raid 10
                {
                    containerType = container.getExtendedGeometryType();
                }
                
                DPTContainer objContainer = (DPTContainer) ((ContainerNodeFacet) facet).getElement();
                int objContainerType = objContainer.getGeometryType();

                space = (StorageSpace) objContainer.getSubelements().first();

                if(space instanceof Container) // e.g. raid x in raid 10 is still raid 10
                {
                    objContainerType = objContainer.getExtendedGeometryType();
                }

                // Nodes for the same element compare as 0 whatever their types.
                if(container.representsSameThingAs(objContainer))
                {
                    compareValue = 0;
                }
                else if(containerType == objContainerType)
                {
                    // Equal names on different elements fall to the else branch and give 1, so
                    // this branch never yields 0.
                    if(container.getName().compareTo(objContainer.getName()) < 0)
                    {
                        compareValue = -1;
                    }
                    else
                    {
                        compareValue = 1;
                    }
                }
                else if(containerType < objContainerType)
                {
                    compareValue = -1;
                }
                else
                {
                    compareValue = 1;
                }
            }
        }

        return(compareValue);
    }

/** Returns the container's initial command set, without the commands this
    container type does not offer. */
    public CmdSet getInitialCmdSet()
    {
        CmdSet cmdSet = super.getInitialCmdSet();

        // A null set from the superclass is returned unchanged.
        if(cmdSet != null)
        {
            cmdSet.remove("cmdClear");
            cmdSet.remove("cmdSnapshot");
            cmdSet.remove("cmdManageSpares");
            cmdSet.remove("cmdRestartReconfig");
            cmdSet.remove("cmdExtendFS");
            cmdSet.remove("cmdRestore");
            cmdSet.remove("cmdSplit");
            cmdSet.remove("cmdUnMirror");
        }

        return(cmdSet);
    }
    
/** Returns the property pages for the Container. This variant adds cache pages to the standard
    pages. */
    public Vector getPropertyPanels()
    {
        // The container tab is always first; a cache tab follows only when the test below passes.
        Vector propertyPanels = new Vector();
        TabPaneDefinition containerPane, cachePane;
        
        containerPane = new TabPaneDefinition( getResourceBundle().getString("container.tab"), 
                          new DPTContainerPropertyPanel( (DPTContainer) element), "props_aArray_Tab");
        propertyPanels.addElement(containerPane);
        
        // Only top-level containers with a cache get a cache page
        DPTCache cache = (DPTCache) ((DPTContainer)element).getCache();
        if( ((DPTContainer)element).getSuperelement() == null && cache != null )
        {
            cachePane = new TabPaneDefinition( getResourceBundle().getString("cache.tab"),
                           new ContainerCachePanel(cache), "props_aCache_Tab");
            propertyPanels.addElement(cachePane);
        }
        
        return(propertyPanels);
    }
    /** 
     * Overriden method to determine if a container is locked.  
     *
     * @return   True If the container is locked.
     *           False If it is not.
     */

    public boolean isLocked()
    {
        // instanceof is false for null, so a missing element or one that is not a DPTContainer
        // reports unlocked.
        ManagedSystemElement element = getElement();
        if( element instanceof DPTContainer )
            return ((DPTContainer)element).isLocked();

        return false;
    }
}
