/*
 * Presents a storage space, identified by its disk and start block, as a node in the facet-based
 * management UI. The static initializer registers this class as the "space" facet for
 * StorageSpace. initDescriptor declares the disk and array associations, the table columns and an
 * association-change handler, and it loads the shared static bundle, so it must run before the
 * label and name methods. Capacity, disk name, partition state and the state's label and icon are
 * read from the wrapped element on each call. getSubelements resolves the two associations to the
 * space's disk or parent array, and ContainerAsParentComparator orders spaces by their array
 * position.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.CommonResourceBase;
import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetEventAdapter;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.core.Unit;
import com.welralin.anyware.core.ui.LogicalElementNodeFacet;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageUnit;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.Utilities;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.LogicalElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Space Class
 */
public class SpaceNodeFacet extends LogicalElementNodeFacet {
	
    /**
     * State codes returned by getPartitionState; getStateLabel and getStateIcon switch on them.
     */
    public static final int STATE_UTILIZED = 0;
    public static final int STATE_FREE_SPACE = 1;
    public static final int STATE_DEAD = 2;
    public static final int STATE_ORPHAN = 3;
    public static final int STATE_UNINITIALIZED = 4;
    public static final int STATE_UNKNOWN = 5;
    
    /**
     * Bundle keys for the state labels, one for each state code.
     */
    private static final String PARTITION_UTILIZED = "partitionUsed";
    private static final String PARTITION_FREE_SPACE = "partitionFree";
    private static final String PARTITION_DEAD = "partitionDead";
    private static final String PARTITION_ORPHAN = "partitionOrphan";
    private static final String PARTITION_UNINITIALIZED = "partitionUninitialized";
    private static final String PARTITION_UNKNOWN = "partitionUnknown";
    private static final String RESOURCE_FILE_NAME = "StorageRB";
    /**
     * A bundle key, not display text; it is looked up when the disk or its name is missing.
     */
    public static String UNAVAILABLE_STRING = "unavailable";
    
    /**
     * Shared by all instances and assigned only in initDescriptor; the methods that read it throw
     * NullPointerException if they are called before then.
     */
    static RBundle bundle = null;
    
    private List subSpaces = null;
    /**
     * Only ever holds true in this class; isUtilized, getUtilized and getPartitionState
     * ask the StorageSpace instead.
     */
    private boolean utilized = true;

    /**
     * Built on the first call to getIndicatorAssociations and then returned to every caller as the
     * same list.
     */
    private static List indicatorAssociations = null;
    
    static {
        // Runs when the class is loaded, mapping StorageSpace elements to this facet class under
        // the name "space".
        FacetRegistry.registerFacetClass(com.welralin.anyware.storage.StorageSpace.class,
                com.welralin.anyware.storage.ui.SpaceNodeFacet.class, "space");
    }
    
    /**
     * Default constructor.
     */
    public SpaceNodeFacet() {
        super();
    }

    /**
     * Method to compare with another object
     */
    public int compareTo(Object facet) {
        // Orders by disk name, then by start block, then by identity, so a sorted set
        // keeps every facet, even two with the same disk and start block.
        int compareValue;
    
        if (facet instanceof SpaceNodeFacet) {
            // For example, spaces on disks "d0" and "d1" are ordered by name alone, while two
            // spaces on "d0" at start blocks 0 and 2048 fall through to the start-block
            // comparison.
            compareValue = getDiskName().compareTo(
                    ((SpaceNodeFacet) facet).getDiskName());
            if (compareValue == 0) {
                // same disk name: order by start block
                compareValue = (int) Utilities.compare(getStartBlock(),
                        ((SpaceNodeFacet) facet).getStartBlock());
            }
            if (compareValue == 0) {
                // same disk and start block: order by identity
                compareValue = Integer.compare(System.identityHashCode(this),
                        System.identityHashCode(facet));
            }
        } else {
            // This facet sorts after any object that is not a SpaceNodeFacet.
            compareValue = 1;
        }
        return compareValue;
    }
    
 
    /**
     * Position of this space within its array, which ContainerAsParentComparator sorts by.
     */
    public int getArrayPositionIndex() {
    
        StorageSpace s = (StorageSpace) getElement();
    
        return s.getArrayPositionIndex();
    }
        
    /**
     * Get a total capacity for this Space
     * 
     * @return the capacity in bytes
     */
    public long getCapacity() {
        
        StorageSpace s = (StorageSpace) getElement();
        
        // Capacity is block size times block count; for example, 512-byte blocks times 2,097,152
        // blocks gives 1,073,741,824 bytes.
        long capacity = s.getBlockSize() * s.getNumberOfBlocks();
        
        return capacity;
    }
    
    public String getCapacityString() {
        
        long capacity = getCapacity();
 
        // The readable size text comes from StorageSpace.spaceToString, and the same string is the
        // node's display name.
        return StorageSpace.spaceToString(capacity);
    }
    
    public String getDiskName() {
        
        StorageSpace s = (StorageSpace) getElement();
    
        StorageUnit diskUnit = s.getUnit();
        
        String diskName = null;
    
        // A missing unit and a unit with a null name both end in the localized "unavailable" text;
        // the unit is read through NamedObject for its name.
        if (null != diskUnit)
            diskName = ((NamedObject) diskUnit).getName();
    
        if (null == diskName)
            diskName = bundle.getString(UNAVAILABLE_STRING);
    
        return diskName;
    }
    
    /**
     * The node is labelled by its capacity, while getName and compareTo use the disk name.
     */
    public String getDisplayName() {
        
        return getCapacityString();
    } 
    
    public String getIconName() {
        
        return "Space";
    }
    
    public java.util.List getIndicatorAssociations() {
    
        if(indicatorAssociations == null){
            // The list holds the disk and array facet classes, matching the two branches in
            // getSubelements.
            indicatorAssociations = new ArrayList();
            indicatorAssociations.add(HardDiskUnitNodeFacet.class);
            indicatorAssociations.add(ContainerNodeFacet.class);
        }
        return indicatorAssociations;
    }
    
    /**
     * Return a name that differentiates this facet from other facets.
     * @return the name of the disk holding this space
     */
    public String getName() {
        return getDiskName();
    }
    
    public int getPartitionState() {
        
        // Only RUNNING spaces are split by utilization. For example, a RUNNING space whose
        // StorageSpace reports isUtilized false maps to STATE_FREE_SPACE, which getStateLabel
        // turns into the partitionFree text; any availability not listed maps to STATE_UNKNOWN.
        int availability = ((LogicalElement) getElement()).getAvailability();
    
        switch (availability) {
            case LogicalElement.OTHER:
                return STATE_UNINITIALIZED;
                
            case LogicalElement.OFFLINE:
                return STATE_DEAD; 
                
            case LogicalElement.OFFDUTY:
                return STATE_ORPHAN; 
                
            case LogicalElement.RUNNING:
                if (((StorageSpace) getElement()).isUtilized())
                    return STATE_UTILIZED;
                else {
                    return STATE_FREE_SPACE;
                }
            default:
                return STATE_UNKNOWN;
        }
    }
    
    public java.util.Vector getPropertyPanels() {
        
        // Builds a new vector on each call holding one tab: a PartitionPropertyPanel for the
        // wrapped space, titled by the partition.tab bundle text.
        java.util.Vector propertyPanels = new Vector();
        
        TabPaneDefinition partitionPane = new TabPaneDefinition(bundle
                .getString("partition.tab"), new PartitionPropertyPanel(
                (StorageSpace) getElement()),  "props_Partition_Tab");
            propertyPanels.add(partitionPane);
            
        return propertyPanels;
    }
    
    public long getStartBlock() {
        
        StorageSpace s = (StorageSpace) getElement();
    
        return s.getStartBlock();
    }
    
    public Icon getStateIcon(int aPartitionState) {
        
        ImageResourceManager imageMgr;
        // Only the dead and orphan states get the warning badge; every other state, including
        // unknown, returns no icon.
        switch (aPartitionState) {
        case STATE_DEAD:
        case STATE_ORPHAN:
            imageMgr = ImageResourceManager.getInstance();
            return imageMgr.getIcon(CommonResourceBase.class, "badges/Warning_10.gif");

         default: return null;
        }
 
    }
    
    public String getStateLabel() {
        
        // Each state code maps to its bundle key, and any code outside the known ones gets the
        // unknown text.
        switch (getPartitionState()) {
            case STATE_UTILIZED:
                return bundle.getString(PARTITION_UTILIZED);
            case STATE_FREE_SPACE:
                return bundle.getString(PARTITION_FREE_SPACE);
            case STATE_DEAD:
                return bundle.getString(PARTITION_DEAD);
            case STATE_ORPHAN:
                return bundle.getString(PARTITION_ORPHAN);
            case STATE_UNINITIALIZED:
                return bundle.getString(PARTITION_UNINITIALIZED);

            default:
                return bundle.getString(PARTITION_UNKNOWN);
        }
    }
    
    /**
     * Returns the parent array or the disk of this space for the given association.
     */
    public List getSubelements(Class anAssocType) {
        
        StorageSpace space = (StorageSpace) getElement();
        // A facet with no element yields null rather than an empty list.
        if (space == null)
            return null;
        // Each association resolves to a single-element list. When the parent array or disk is
        // null, or the type is neither facet class, the superclass decides.
        if (anAssocType == ContainerNodeFacet.class) {
            // The superelement is cast to Container, so any other type throws ClassCastException
            // here.
            Container container = (Container) space.getSuperelement();
            if (container != null) {
                List elementList = new ArrayList();
                elementList.add(container);
                return elementList;
            }
        } else if (anAssocType == HardDiskUnitNodeFacet.class) {
            Unit disk = space.getUnit();
    
            if (disk != null) {
                List elementList = new ArrayList();
                elementList.add(disk);
                return elementList;
            }
        }
        return super.getSubelements(anAssocType);
    }
    
    /**
     * Getter matching the "utilized" table column declared in initDescriptor.
     */
    public boolean getUtilized() {
        
        return isUtilized();
    }
        
    /**
     * Sets up associations, table columns and event handlers for this facet.
     * @param facetDescriptor the descriptor to initialize
     */
    public static void initDescriptor(FacetDescriptor facetDescriptor) {
        
        // The association names "diskParent" and "arrayParent" pair with the two facet classes
        // that getSubelements resolves.
        facetDescriptor.addSecondaryAssociation(HardDiskUnitNodeFacet.class,
                                                "diskParent");
       
        facetDescriptor.addSecondaryAssociation(ContainerNodeFacet.class,
                                                "arrayParent");
        
        FacetTableView view = facetDescriptor.getDefaultTableView();
    
        // The column names correspond to the getCapacityString and getUtilized getters of this
        // class.
        view.addColumn("capacityString", null, 120, 120, 200, SwingConstants.LEFT);
        view.addColumn("utilized", null, 100, 100, 180, SwingConstants.LEFT);
        // The shared bundle is assigned here, so this method has to run before any instance asks
        // for a label or a disk name.
        bundle = StorageUIResources.getBundle(); 
        
        FacetEventAdapter eventAdapter = FacetEventAdapter.getInstance();
        // Association changes on StorageSpace are routed to a DiskToSpaceAssocChangedEventHandler.
        eventAdapter.addAssociationChangedHandler(StorageSpace.class, new DiskToSpaceAssocChangedEventHandler());
        
    }
 
    public boolean isUtilized() {
        return ((StorageSpace) getElement()).isUtilized();
    }
    static public class ContainerAsParentComparator implements Comparator {
        
        private static ContainerAsParentComparator instance = null;
        
        /**
         * Two SpaceNodeFacets compare by array position index; if either argument is another type,
         * both objects go to Utilities.compare as they are.
         */
        public int compare(Object aFacet1, Object aFacet2) {
            
            if ((aFacet1 instanceof SpaceNodeFacet)
                    && (aFacet2 instanceof SpaceNodeFacet)) {
                return Utilities.compare(
                        ((SpaceNodeFacet) aFacet1).getArrayPositionIndex(),
                        ((SpaceNodeFacet) aFacet2).getArrayPositionIndex());
            }
            return Utilities.compare(aFacet1, aFacet2);
        }
    
        public static ContainerAsParentComparator getInstance() {
            
            // Created on first request; every later caller gets the same comparator.
            if (instance == null)
                instance = new ContainerAsParentComparator();
            return instance;
        }
    }
}
