package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;

public class EnclosureDeviceNodeFacet extends ElementFacet
{
    public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet)
    {
        // The superclass adjustments run first so the properties command stays disabled
        // afterwards.
        super.adjustCmdSet(aCmdSet, aSelectedFacet);
        // the properties command is not available for enclosure devices
        aCmdSet.setEnabled("cmdProperties", false);
    }
}
