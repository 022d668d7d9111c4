// Stand-in for the installer's public API type com.zerog.ia.api.pub.UninstallerProxy (the installer is a host
// program and is not rebuilt here). Holds only the members that 007_install calls.
package com.zerog.ia.api.pub;

import java.io.DataInput;

/**
 * The uninstaller as an action sees it.
 */
public interface UninstallerProxy
{
    /** What the action wrote to InstallerProxy.getLogOutput() during install. */
    DataInput getLogInput();
}
