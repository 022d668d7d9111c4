// Stand-in for the installer's public API type com.zerog.ia.api.pub.InstallerProxy (the installer is a host
// program and is not rebuilt here). Holds only the members that 007_install calls.
package com.zerog.ia.api.pub;

import java.io.DataOutput;

/**
 * The installer as an install action sees it: its variables and the log that is kept for the
 * uninstaller.
 */
public interface InstallerProxy
{
    /** Returns text with each $NAME$ replaced by the value of installer variable NAME. */
    String substitute(String text);

    void setVariable(String name, Object value);

    /** The log the installer keeps for this action; the uninstaller hands it back as input. */
    DataOutput getLogOutput();
}
