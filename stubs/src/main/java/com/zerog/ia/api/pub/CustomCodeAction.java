// Stand-in for the installer's public API class com.zerog.ia.api.pub.CustomCodeAction (the installer is a host
// program and is not rebuilt here). Holds only the members that 007_install calls.
package com.zerog.ia.api.pub;

/**
 * An action the installer runs: install() while installing, uninstall() while uninstalling. The
 * status messages are shown while the action runs.
 */
public abstract class CustomCodeAction
{
    public abstract void install(InstallerProxy ip);

    public abstract void uninstall(UninstallerProxy up);

    public abstract String getInstallStatusMessage();

    public abstract String getUninstallStatusMessage();
}
