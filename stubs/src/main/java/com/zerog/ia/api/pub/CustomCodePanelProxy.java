// Stand-in for the installer's public API type com.zerog.ia.api.pub.CustomCodePanelProxy (the installer is a host
// program and is not rebuilt here). Holds only the members that 007_install calls.
package com.zerog.ia.api.pub;

/**
 * The installer as a custom panel sees it: its variables.
 */
public interface CustomCodePanelProxy
{
    void setVariable(String name, Object value);

    Object getVariable(String name);
}
