/*
 * English strings for the CLI plugin: the AfaCli facet label, the cmdOpenView command with
 * mnemonic C, and the error texts and titles shown by CliViewFacet and SwingCliView.
 */
package com.welralin.anyware.cli.ui.lang;

import com.welralin.anyware.common.ui.af.facet.CmdResources;

import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

public class DefaultRB extends ListResourceBundle {
    public Object[][] getContents() { return contents; }
    private static final Object[][] contents = {
	{ "AfaCli",                  "CLI" },
        { "cmdOpenView",             new CmdResources("AfaCli", "CLI", KeyEvent.VK_C, "Open Command Line Interface")},
        {"dirSrvInaccessible.err",  "Directory server not accessible"},
	{"connError.title",         "Connection Error"},
	{"FASTnotInstalled.err",        "FAST is not installed"},
	{"CLIError.title",              "CLI Error"}
    };
}
