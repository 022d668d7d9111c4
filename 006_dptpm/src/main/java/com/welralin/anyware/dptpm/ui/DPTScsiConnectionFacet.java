/*
 * Registers this facet as the UI facet for DPTScsiConnection elements and supplies its SCSI tab.
 * Registration runs once, in the static initializer, when the class is loaded.
 * getScsiConnectionPaneDef then builds the tab around a DPTScsiConnectionPanel for the facet's
 * element.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.dptpm.DPTScsiConnection;
import com.welralin.anyware.storage.ui.ScsiConnectionFacet;
import com.welralin.anyware.storage.ui.StorageUIResources;

public class DPTScsiConnectionFacet extends ScsiConnectionFacet {
  static Class dptScsiConnectionClass;
  static Class dptScsiConnectionFacetClass;

  static {
    FacetRegistry.registerFacetClass(
        (dptScsiConnectionClass != null ?
          dptScsiConnectionClass :
          (dptScsiConnectionClass =
            classForName("com.welralin.anyware.dptpm.DPTScsiConnection"))),
        (dptScsiConnectionFacetClass != null ?
          dptScsiConnectionFacetClass :
          (dptScsiConnectionFacetClass =
            classForName("com.welralin.anyware.dptpm.ui.DPTScsiConnectionFacet"))),
          "dptScsiConnection");
  }

  /**
   * Turns a ClassNotFoundException into the unchecked NoClassDefFoundError, so the static
   * initializer can call it without a try block.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Defines the tab to be displayed in the SCSI Connection panel.
   *
   * @return the TabPaneDefinition for the SCSI tab.
   */
  protected TabPaneDefinition getScsiConnectionPaneDef() {
    // The element must be a DPTScsiConnection, the class this facet is registered for; otherwise
    // the cast throws ClassCastException.
    DPTScsiConnection connection = (DPTScsiConnection)element;
    
    TabPaneDefinition paneDef = new TabPaneDefinition(
        StorageUIResources.getBundle().getString("scsiTab"),
        new DPTScsiConnectionPanel(connection),
        getConnectionHelpTopic(connection));

    return paneDef;
  }

  protected TabPaneDefinition getSmartPaneDef() {
    return null;
  }
}
