/*
 * Adapts the generic enclosure information panel. The base class builds the full panel first, then
 * the polling-interval and temperature-threshold labels, subpanels and buttons, and the third
 * separator, are removed by component name.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.core.ui.EnclosureInfoPropertyPanel;
import com.welralin.anyware.core.ui.EnclosureNodeFacet;

/** *** Enclosure Information Property Panel ***
 *
 */
public class DPTEnclosureInfoPropertyPanel extends EnclosureInfoPropertyPanel {


  public DPTEnclosureInfoPropertyPanel(EnclosureNodeFacet anEnclosureFacet) {
    super(anEnclosureFacet);

    // removed polling interval and temp threshold
    removeComponent("infoPanel.pollingIntervalLabel");
    removeComponent("infoPanel.pollingIntervalSubpanel");
    removeComponent("infoPanel.pollingIntervalButton");
    removeComponent("infoPanel.tempThresholdLabel");
    removeComponent("infoPanel.tempThresholdSubpanel");
    removeComponent("infoPanel.tempThresholdButton");
    removeComponent("infoPanel.sep3");

  }
}
