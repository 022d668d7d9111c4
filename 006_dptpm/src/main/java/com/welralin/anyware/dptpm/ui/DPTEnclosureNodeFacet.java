/*
 * Supplies the enclosure node facet for DPT enclosure subsystems, and its property panels are a
 * single information tab.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.core.ui.EnclosureNodeFacet;
import com.welralin.anyware.dptpm.DPTEnclosureSubsystem;

import java.util.Vector;

public class DPTEnclosureNodeFacet extends EnclosureNodeFacet {

  static {
    // Runs once when the class is loaded and maps DPTEnclosureSubsystem to this facet under the
    // enclosure key.
    FacetRegistry.registerFacetClass(DPTEnclosureSubsystem.class, DPTEnclosureNodeFacet.class, "enclosure");
  }

  /**
   * Builds a new list on each call, holding only the DPT information panel.
   */
  public Vector getPropertyPanels() {

    Vector propertyPanels = new Vector();
    TabPaneDefinition infoPane = new TabPaneDefinition(super.getResourceBundle().getString("encInfoTab"),
            new DPTEnclosureInfoPropertyPanel(this), "props_Enclosure");
    propertyPanels.add(infoPane);
    return propertyPanels;
  }

}
