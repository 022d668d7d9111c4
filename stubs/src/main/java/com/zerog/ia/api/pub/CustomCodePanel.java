// Stand-in for the installer's public API class com.zerog.ia.api.pub.CustomCodePanel (the installer is a host
// program and is not rebuilt here). Holds only the members that 007_install calls.
package com.zerog.ia.api.pub;

import java.awt.Panel;

/**
 * A panel the installer shows as one step. setupUI() builds it, panelIsDisplayed() is called when
 * it shows, and okToContinue() decides whether the user may leave it.
 */
public abstract class CustomCodePanel extends Panel
{
    public abstract boolean setupUI(CustomCodePanelProxy customCodePanelProxy);

    public abstract boolean okToContinue();

    public abstract void panelIsDisplayed();

    public abstract String getTitle();
}
