package com.welralin.anyware.install;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnyWareProductSelectionPanelTest
{
    /** An installer that goes on without a click gets what the boxes show. Needs a display. */
    @Test
    public void variablesStartAsTheBoxesShow()
    {
        InstallerExample installer = new InstallerExample();
        AnyWareProductSelectionPanel panel = new AnyWareProductSelectionPanel();
        panel.setupUI(installer);

        assertEquals(String.valueOf(panel.drvBox.getState()), installer.getVariable("DriverInstall"));
        assertEquals(String.valueOf(panel.mgtBox.getState()), installer.getVariable("ManagementInstall"));
        assertEquals(String.valueOf(panel.snmpBox.getState()), installer.getVariable("SnmpInstall"));
    }
}
