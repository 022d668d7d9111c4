/*
 * Checks that ASMProCodeAction's install turns the short path logged in stpath.txt under
 * USER_INSTALL_DIR into USER_SHORT_INSTALL_DIR, and that its uninstall passes that same path to
 * uninstallProgs.
 */
package com.welralin.anyware.install;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ASMProCodeActionTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void uninstallGetsTheShortPathThatInstallLogged() throws Exception
    {
        File instDir = tmp.newFolder("Program Files", "ASMPro");
        FileWriter w = new FileWriter(new File(instDir, "stpath.txt"));
        // The line ends in CRLF, yet both asserts expect the path without it, so the trailing line
        // break must be dropped.
        w.write("C:\\PROGRA~1\\ASMPRO\r\n");
        w.close();
        InstallerExample installer = new InstallerExample();
        installer.setVariable("USER_INSTALL_DIR", instDir.getPath());

        final String[] removed = new String[1];
        // Overriding uninstallProgs records its argument in place of its own body, so the test can
        // see which directory uninstall passes.
        ASMProCodeAction action = new ASMProCodeAction()
        {
            public void uninstallProgs(String anyDir)
            {
                removed[0] = anyDir;
            }
        };
        action.install(installer);
        assertEquals("C:\\PROGRA~1\\ASMPRO", installer.substitute("$USER_SHORT_INSTALL_DIR$"));

        action.uninstall(installer);
        assertEquals("C:\\PROGRA~1\\ASMPRO", removed[0]);
    }
}
