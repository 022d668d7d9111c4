/*
 * Supplies the property tabs for a ScsiConnection element: a SCSI tab whose help topic depends on
 * whether the connected device is a DeviceInterface, plus a SMART tab when the device is a
 * HardDiskUnit. The static block registers this facet class for ScsiConnection under
 * "scsiConnection" when the class is initialized. The pane builders cast the inherited element
 * field, so it must hold a ScsiConnection.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.ui.ElementFacet;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.ScsiConnection;
import com.welralin.anyware.storage.SmartInfo;

import java.util.Vector;

public class ScsiConnectionFacet extends ElementFacet
{
  static Class scsiConnectionClass;
  static Class scsiConnectionFacetClass;

  /**
   * Class lookups go through loadClass, which wraps ClassNotFoundException in
   * NoClassDefFoundError, since a static block cannot throw checked exceptions.
   */
  static 
  {
    FacetRegistry.registerFacetClass((scsiConnectionClass != null ? scsiConnectionClass : (scsiConnectionClass = ScsiConnectionFacet.loadClass("com.welralin.anyware.storage.ScsiConnection"))), 
                                     (scsiConnectionFacetClass != null ? scsiConnectionFacetClass : (scsiConnectionFacetClass = ScsiConnectionFacet.loadClass("com.welralin.anyware.storage.ui.ScsiConnectionFacet"))),
                                     "scsiConnection");
  }

  protected String getConnectionHelpTopic(ScsiConnection connection)
  {
    // Default topic for a SCSI device tab; a connection whose device is a DeviceInterface gets the
    // channel topic instead.
    String helpTopic = "props_dSCSI_Tab";
    
    if (connection.getDevice() instanceof DeviceInterface)
      helpTopic = "props_channel";
    
    return helpTopic;
  }
  
  /**
   * Returns the root icon resource name for this Facet's Resource Type
   * @return The icon resource name.
   */
  public String getIconName()
  {
    return "Channel";
  }

  public Vector getPropertyPanels()
  {
    ScsiConnection connection = null;
    connection = (ScsiConnection) element;

    // The SCSI tab always comes first; the SMART tab is added after it only when getSmartPaneDef
    // returns one.
    Vector panels = new Vector();
    TabPaneDefinition scsiPane = getScsiConnectionPaneDef();
    if (scsiPane != null)
      panels.addElement(scsiPane);

    TabPaneDefinition smartPane = getSmartPaneDef();
    if (smartPane != null)
      panels.addElement(smartPane);

    return panels;
  }

  protected TabPaneDefinition getScsiConnectionPaneDef()
  {
    ScsiConnection connection = (ScsiConnection) element;

    TabPaneDefinition paneDef = new TabPaneDefinition(getResourceBundle().getString(
        "scsiTab"), new ScsiConnectionPanel(connection), getConnectionHelpTopic(connection));
    return paneDef;
  }

  protected TabPaneDefinition getSmartPaneDef()
  {
    TabPaneDefinition smartPane = null;
    ScsiConnection connection = (ScsiConnection) element;
    Device device = connection.getDevice();
    // Any device that is not a HardDiskUnit, null included, yields null and so no SMART tab.
    if (device instanceof HardDiskUnit)
    {
      SmartInfo smInfo = connection.getSmartInfo();

      smartPane = new TabPaneDefinition(getResourceBundle().getString("smartTab"),
                                        new SmartPanel(smInfo),
                                        "props_dSMART_Tab");
    }
    return smartPane;
  }
  
  static Class loadClass(String className) {
        try {
                return Class.forName(className);
                } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
                }
        }
}
