/*
 * Presents a hard disk unit in the storage tree and its property dialogs. Loading the class
 * registers it as the "hardDiskUnit" facet for HardDiskUnit elements. init caches the drive's
 * physical facet and storage space, and the attribute getters read these cached values. They
 * return getNAString or -1 until init has set them. getSubelements builds the container and
 * spare-for children that initDescriptor declares, and initDescriptor also hooks in handlers for
 * association changes and SmartInfo updates.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.component.TristateStatus;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetEventAdapter;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.PhysicalDevice;
import com.welralin.anyware.core.Subsystem;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerSpareConnection;
import com.welralin.anyware.storage.DiskUnit;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.PhysicalDiskDrive;
import com.welralin.anyware.storage.PoolSpareConnection;
import com.welralin.anyware.storage.ScsiConnection;
import com.welralin.anyware.storage.SmartInfo;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.Utilities;
import com.welralin.util.ui.MessageBoxPlus;
import com.welralin.util.ui.MessageBoxPlusException;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;

public class HardDiskUnitNodeFacet extends DiskUnitNodeFacet
{
  protected static final String HARD_DISK_ICON_NAME = "AvailableDisk";
  protected static final String REMOVABLE_DISK_ICON_NAME = "RemovableMedia";
  protected static final String UNINITIALIZED_DISK_ICON_NAME = "UninitializedDisk";
  protected static final String SPARE_DISK_ICON_NAME = "AvailableSpareDisk";
  protected static final String LEGACY_DISK_ICON_NAME = "LegacyDisk";
  
  /**
   * Shared by every instance. It is built on the first getIndicatorAssociations call and then
   * returned unchanged.
   */
  protected static List indicatorAssociations = null;
  
  // The subordinate facet
  protected PhysicalDiskDrive physDisk = null;
  
  /**
   * Set by init from the element's space. While it is null, getCapacity reports -1.
   */
  protected StorageSpace storage = null;
   
  /**
   * These Class caches start null. The ternary pattern used throughout fills each one through
   * loadClass the first time it is needed, and later uses reuse it.
   */
  static Class hardDiskUnitClass; //com.welralin.anyware.storage.HardDiskUnit
  static Class hardDiskUnitNodeFacetClass; //com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet
  static Class containerNodeFacetClass; //com.welralin.anyware.storage.ui.ContainerNodeFacet
  static Class spareForAssociationClass; //com.welralin.anyware.storage.ui.SpareForAssociation
  static Class smartInfoClass; //com.welralin.anyware.storage.SmartInfo 
  
  static {
    // Runs once, when the class is loaded, so a HardDiskUnit can be mapped to this facet before
    // any instance exists.
    FacetRegistry.registerFacetClass(hardDiskUnitClass != null ? hardDiskUnitClass : (hardDiskUnitClass = loadClass("com.welralin.anyware.storage.HardDiskUnit")),
                                     hardDiskUnitNodeFacetClass != null ? hardDiskUnitNodeFacetClass : (hardDiskUnitNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet")),
                                     "hardDiskUnit");
     
    // Clears the list so that getIndicatorAssociations builds it on its first call.
    indicatorAssociations = null;
  }

  public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet)
  {
    super.adjustCmdSet(aCmdSet, aSelectedFacet);
  }

  /**
   * Converts the checked ClassNotFoundException into a NoClassDefFoundError, which is an Error.
   * That lets the static initializer and the inline ternaries call this without try blocks or
   * throws clauses.
   */
  static Class loadClass ( final String className )
  {
		  try  { 
			  return Class.forName( className );
		  } catch( final ClassNotFoundException forName )  {
			  throw new NoClassDefFoundError( forName.getMessage() );
		  }
  }
  
  /**
   * Does nothing when the element is null. Any answer other than YES returns before format is
   * called, so the disk is only formatted after explicit confirmation.
   */
  public void cmdFormat()
  {
    HardDiskUnit hdu = (HardDiskUnit) getElement();
    if (hdu != null)
    {
      // The resource must be a String array, because the confirmation dialog takes the message as
      // several lines.
      String[] strMsg = (String[])getResourceBundle().getObject("formatDialogMsg.text");
      try
      {
        int iResponse = MessageBoxPlus.showConfirmationDialog(null,
                                                            strMsg,
                                                            getResourceBundle().getString("formatConfirmation.title"));
        if (iResponse != MessageBoxPlus.YES_OPTION)
          return;
            
        // Only a primary status other than STS_SUCCESS produces the error dialog. A successful
        // format shows nothing.
        Status stat = hdu.format();
        if (stat.getPrimaryStatus() != Status.STS_SUCCESS)
        {
          MessageBoxPlus.showMessageDialog(null,
                                           getResourceBundle().getString("formatFailed.text"),
                                           getResourceBundle().getString("formatError.title"),
                                           MessageBoxPlus.ERROR_MESSAGE);          
        }
      }
      catch (MessageBoxPlusException ex) {}
    }
  }

  public void cmdProperties() 
  {
    // Silently ignores elements that are not HardDiskUnits, so the inherited dialog only ever
    // opens for hard disks.
    if (!(element instanceof HardDiskUnit))
      return;
      
    super.cmdProperties();
  }
  
  public long getCapacity()
  {
    if (storage != null)
    {
      // Bytes are block size times block count. For example, 512-byte blocks times 2,000,000
      // blocks gives 1,024,000,000.
      long capacity = storage.getBlockSize() * storage.getNumberOfBlocks();
      return capacity;
    }
    // The value -1 means no storage space is known.
    return -1L;
  }

  /**
   * The capacity of this hard disk in string representation.
  **/
  public String getCapacityString ()
  {
    long capacity = getCapacity();
    // Both zero and the -1 sentinel show as the not-available string.
    if (capacity > 0)
      return StorageSpace.spaceToString(capacity);
    else
      return this.getNAString ();
  }
  
  /**
   * Return an attribute that gives specific connection type
   * of this hard disk.
  **/
  public String getConnection ()
  {
    // Uses the device type reported by the physical drive. It is available only after init has
    // found a PhysicalDiskDrive.
    if (null != physDisk)
      return physDisk.getDeviceType();
    else
      return this.getNAString ();
  }
  
  /**
   * Returns the name of the icon that represents this disk.
  **/
  public String getIconName()
  {
    // The checks run in priority order. A removable disk that is also a spare gets the spare icon.
    // An uninitialized disk gets the legacy icon or the uninitialized icon depending on
    // isLegacyDisk.
    HardDiskUnit hdu = (HardDiskUnit)getElement();
    if (hdu != null)
    {
      if (isSpare())
        return SPARE_DISK_ICON_NAME;      
      else if (hdu.isRemovableMedia())
        return REMOVABLE_DISK_ICON_NAME;
      else if (!hdu.isInitialized() && !hdu.isLegacyDisk())
        return UNINITIALIZED_DISK_ICON_NAME;
      else if (!hdu.isInitialized() && hdu.isLegacyDisk())
        return LEGACY_DISK_ICON_NAME;
    }
    // Also returned when the element is null, or when an initialized, non-removable, non-spare
    // disk matches no earlier check.
    return HARD_DISK_ICON_NAME;
  }

  // List of facets that, if present, contain the associated facets. 
  // Associated facets that are visible will be indicated when this facet is
  // selected.  
  public List getIndicatorAssociations ()
  {
    // Built once and then shared. It contains only the container facet class.
    if (indicatorAssociations == null)
    {
      // Create and initialize the indicator list
      indicatorAssociations = new ArrayList(); 
      indicatorAssociations.add(containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")));
    }
    return indicatorAssociations;
  }

  /**
   * Return an attribute that gives the manufacturer of
   * this physical disk.
  **/
  public String getManufacturer()
  {
    if (null != physDisk)
      return physDisk.getManufacturer();
    else
      return this.getNAString ();
  }

  /**
   * Return an attribute that gives the model of
   * this physical disk.
  **/
  public String getModel()
  {
    if (null != physDisk)
      return physDisk.getModel();
    else
      return this.getNAString ();
  }
  
  /**
   * The name of this hard disk
  **/
  public String getName()
  {
    // Casts the element directly, so a HardDiskUnit element must be present.
    return ((HardDiskUnit)getElement()).getName();
  }

  /**
   * Retrieve component facets.
   * Retrieve the list of property panels for the element.  
   * The list includes the property panel for this element and
   * any of its subelements.
   *
   * @return java.util.Vector  
  **/
  public Vector getPropertyPanels()
  {
    // The tabs come out in a fixed order: the product tab, then any panels from the connection's
    // facet, then the cache tab.
    RBundle bundle = StorageUIResources.getBundle();

    // Create a list to hold the tab panels.
    Vector propertyPanels = new Vector();
    
    // Place the panel list into a tab pane definition for addition
    // to the storageSpace's tab panel list.
    TabPaneDefinition diskPane = new TabPaneDefinition(bundle.getString("productTab"), new DiskPropertyPanel((HardDiskUnit)element), "props_dProduct_Tab");
    propertyPanels.add(diskPane);

    // Add any tab panels from any subelements
    IElementFacet connectionFacet = null;
    List connectionPanels;

    Connection connection = ((HardDiskUnit)element).getConnection(); 
    // Asks the registry for a facet for the disk's connection, with this facet as parent. A null
    // result simply adds no connection tabs.
    connectionFacet = FacetRegistry.newFacetInstance(connection, this);

    if(connectionFacet != null) {
      connectionPanels = connectionFacet.getPropertyPanels();
      // A connection facet that returns no panel list adds nothing.
      if(connectionPanels != null)
        propertyPanels.addAll(connectionPanels);
    }

    // Add the cache panel
    DiskCachePanel cachePane = new DiskCachePanel((HardDiskUnit)element);
    TabPaneDefinition diskCachePane = new TabPaneDefinition(bundle.getString("cache.tab"), cachePane, "props_dCache_Tab");
    propertyPanels.add(diskCachePane);

    return propertyPanels;
  }

  /**
   * Get self-monitoring facility status.
   * 
   * @return UNAVAILABLE if there is no SMART information, otherwise
   *         ENABLED or DISABLED depending on the exception control setting.
  **/
  public TristateStatus getSmartStatus()
  {
    SmartInfo smInfo = null; 
    // The connection must be a ScsiConnection, because the SMART information is read from it.
    ScsiConnection connection = (ScsiConnection)(((HardDiskUnit)element).getConnection());
    smInfo = connection.getSmartInfo();
      
    // Having no SmartInfo means SMART is unavailable. Otherwise the exception-control flag decides
    // between enabled and disabled.
    if (smInfo == null) {
        return TristateStatus.UNAVAILABLE;
    } else if (smInfo.isExceptionControl()) {
        return TristateStatus.ENABLED;
    } else {
        return TristateStatus.DISABLED;
    }
  }
  
  public Icon getSpareIcon(IElementFacet aParentFacet)
  {
    ImageResourceManager imageMgr = ImageResourceManager.getInstance();
    Icon icon = null;
    
    // Always returns the small spare-disk icon, whatever aParentFacet is.
    icon = imageMgr.getIcon(this, IconSpec.getObjectIconName(SPARE_DISK_ICON_NAME, IconSpec.SMALL));
    return icon;
  }
  
  public List getSubelements(Class anAssocType)
  {
    // Association types are matched by Class identity against the lazily loaded classes.
    if (anAssocType == (containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")))) 
    {
      HardDiskUnit diskUnit = (HardDiskUnit)getElement();
      if (diskUnit == null)
        return null;
      // The container children are the disk's containers, copied from their identity set into a
      // list.
      List childElements = Utilities.identitySetToList(diskUnit.getContainers());
      return childElements;
    } 
    else if (anAssocType == (spareForAssociationClass != null ? spareForAssociationClass : (spareForAssociationClass = loadClass("com.welralin.anyware.storage.ui.SpareForAssociation")))) 
    {
      HardDiskUnit diskUnit = (HardDiskUnit)getElement();
      if (diskUnit == null)
        return null;
      // Pool spares contribute their subsystems first, and assigned spares then contribute their
      // containers. Null connections or null targets are skipped.
      List childElements = new ArrayList();
      // Pool spare connections
      if (diskUnit.subsystemSpareConnections != null) {
          for (Iterator iter = diskUnit.subsystemSpareConnections.stableIterator();
               iter.hasNext();) {
              PoolSpareConnection poolSpareConnection = (PoolSpareConnection) iter.next();
              if (poolSpareConnection != null) {
                  Subsystem subsystem = poolSpareConnection.getSubsystem();
                  if (subsystem != null) {
                        childElements.add(subsystem);
                  }
              }
          }
      }
      // Assigned spare connections
      if (diskUnit.containerSpareConnections != null) {
          for (Iterator iter = diskUnit.containerSpareConnections
                  .stableIterator(); iter.hasNext();) {
              ContainerSpareConnection containerSpareConnection = (ContainerSpareConnection) iter
                      .next();
              if (containerSpareConnection != null) {
                  Container container = containerSpareConnection
                          .getContainer();
                  if (container != null) {
                      childElements.add(container);
                  }
              }
          }
      }
      
      return childElements;
    } 
    else 
    {
      // Any other association type is answered by DiskUnitNodeFacet.
      return super.getSubelements(anAssocType);
    }
  }
  
  public void init(ManagedSystemElement anElement, IElementFacet aParentFacet)
  {
    super.init(anElement, aParentFacet);
    // Must run before the getters that use physDisk or storage. The physical facet is cast to
    // PhysicalDiskDrive.
    physDisk = (PhysicalDiskDrive)anElement.getPhysicalFacet();
    storage = ((HardDiskUnit)anElement).getSpace();
  }
  
  public static void initDescriptor(FacetDescriptor facetDescriptor)  
  {
    // Declares the container association with a null name and the spare-for association under the
    // name "spareFor". getSubelements answers both of them.
    facetDescriptor.addSecondaryAssociation(containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")), null);
    facetDescriptor.addSecondaryAssociation(spareForAssociationClass != null ? spareForAssociationClass : (spareForAssociationClass = loadClass("com.welralin.anyware.storage.ui.SpareForAssociation")), "spareFor");
    FacetEventAdapter eventAdapter = FacetEventAdapter.getInstance();
    // Association changes on any HardDiskUnit go to HardDiskAssocChangeEventHandler. SmartInfo
    // "objectUpdated" events go to SmartInfoEventHandler.
    eventAdapter.addAssociationChangedHandler(
            hardDiskUnitClass != null ? hardDiskUnitClass : (hardDiskUnitClass = loadClass("com.welralin.anyware.storage.HardDiskUnit")), 
            new HardDiskAssocChangeEventHandler());
    eventAdapter.listenForEvents("objectUpdated", smartInfoClass != null ? smartInfoClass : (smartInfoClass = loadClass("com.welralin.anyware.storage.SmartInfo")), new SmartInfoEventHandler());
  }

  /**
   * Returns true if this disk is a designated spare for provided facet of a
   * specific object type (e.g., container facet).
   */
  public boolean isDesignatedSpareFor(IElementFacet aFacet)
  {
    // Only container facets are checked. Pool spare connections are never consulted here.
    if (aFacet instanceof ContainerNodeFacet) 
    {
      IdentitySet spareConnections = ((HardDiskUnit) getElement()).containerSpareConnections;
      if (spareConnections != null) 
      {
        for (Iterator iter = spareConnections.iterator(); iter.hasNext();)
        {
          ContainerSpareConnection spareConnection = (ContainerSpareConnection)iter.next();
          // Matches by reference identity between the facet's element and the spare connection's
          // container.
          if (aFacet.getElement() == spareConnection.getContainer())
            return true;
        }
      }
    }
    return false;
  }

  public boolean isSpare()
  {
    HardDiskUnit hdu = (HardDiskUnit)getElement();
    // A disk counts as a spare when it is either an assigned spare or a pool spare. getIconName
    // checks this before anything else.
    return (hdu.isAssignedSpare() || hdu.isPoolSpare());    
  }
}
