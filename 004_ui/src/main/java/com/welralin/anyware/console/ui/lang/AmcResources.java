/*
 * Supplies the console's default, English texts, menu command entries, window sizes and error
 * messages as a java.util resource bundle. When ResourceBundle.getBundle is called with this base
 * name, it returns AmcResources_fr for a French locale and this class otherwise. This class is
 * also the parent that a localized bundle falls back to for any key it lacks. Callers read each
 * value by key: plain texts with getString, and the Dimension and CmdResources entries with
 * getObject, because getString on a non-String value throws ClassCastException.
 */
package com.welralin.anyware.console.ui.lang;

import com.welralin.anyware.common.ui.af.facet.CmdResources;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

/** AMC Resource bundle */
public class AmcResources extends ListResourceBundle
{
    /**
     * Rows use the layout ListResourceBundle requires: a String key first and a non-null value
     * second. A null in either place makes the bundle throw NullPointerException when it is first
     * loaded. If a key appeared twice, the later row would win, since rows are put into a map in
     * order. Each CmdResources row passes a short name or null, then the menu text, then a
     * KeyEvent constant or plain int, then a longer text or null. Those nulls go to that
     * constructor, not into the table, so the null check does not apply to them.
     */
    private static final Object[][] contents =
    {
        { "launcherStart.title", "Starting Welralin Storage Manager Pro ..." },
        { "loginDialog.title", "Welralin Storage Manager Pro Login" },

// File menu
        { "cmdFileMenu", new CmdResources(null,
                "File", KeyEvent.VK_F, null) },
        { "cmdOpenView", new CmdResources("Open",
                "Open View", KeyEvent.VK_O,
                "Open view") },
        { "cmdCloseView", new CmdResources("Close",
                "Close", KeyEvent.VK_C,
                "Close view") },
        { "cmdExit", new CmdResources("Exit",
                "Exit", 120,
                "Exit Storage Manager Pro") },
        { "cmdRemoveSystem", new CmdResources("RemoveSystem",
                "Remove System", 109,
                "Remove unavailable system") },

// Edit menu
        { "cmdEditMenu", new CmdResources(null,
                "Edit", KeyEvent.VK_E, null) },
        { "cmdCutToClipboard", new CmdResources("Cut",
                "Cut", 116,
                "Cut selection to clipboard") },
        { "cmdCopyToClipboard", new CmdResources("Copy",
                "Copy", KeyEvent.VK_C,
                "Copy selection to clipboard") },
        { "cmdPasteFromClipboard", new CmdResources("Paste",
                "Paste", KeyEvent.VK_P,
                "Paste selection from clipboard") },
        { "cmdDelete", new CmdResources("Delete",
                "Delete", KeyEvent.VK_D,
                "Delete item(s)") },
        { "cmdProperties", new CmdResources("Properties",
                "Properties", 114,
                "Show properties") },

// View menu
        { "cmdViewMenu", new CmdResources("View",
                "View", KeyEvent.VK_V,
                null) },
        { "cmdRefresh", new CmdResources(null,
                "Refresh", KeyEvent.VK_R,
                "Refresh desktop view") },
        { "cmdOpenTestShell", new CmdResources(null,
                "Open Test Shell", KeyEvent.VK_T,
                "Opens test shell for debugging") },
        { "cmdEnableTracing", new CmdResources(null,
                "Enable Tracing", KeyEvent.VK_E,
                "Enables debug tracing") },

// Window menu
        { "cmdWindowMenu", new CmdResources(null,
                "Window", KeyEvent.VK_W,
                null) },
        { "cmdCascadeWindow", new CmdResources(null,
                "Cascade", KeyEvent.VK_C,
                "Cascade all views") },
        { "cmdTileHorizontally", new CmdResources(null,
                "Tile Horizontally", KeyEvent.VK_H,
                "Tile all views horizontally") },
        { "cmdTileVertically", new CmdResources(null,
                "Tile Vertically", KeyEvent.VK_V,
                "Tile all views vertically") },

// Help menu
        { "cmdHelpMenu", new CmdResources(null,
                "Help", KeyEvent.VK_H, null) },
        { "cmdHelp", new CmdResources("Help",
                "Topics", KeyEvent.VK_T, null) },
        { "cmdHelpCreateArray", new CmdResources(null,
                "Creating Arrays", KeyEvent.VK_C, null) },
        { "cmdHelpManageSpares", new CmdResources(null,
                "Managing Spares", KeyEvent.VK_S, null) },
        { "cmdHelpManageEnclosure", new CmdResources(null,
                "Managing Enclosures", KeyEvent.VK_E, null) },
        { "cmdIconLegend", new CmdResources(null,
                "Icon Legend", KeyEvent.VK_I, null) },
        { "cmdAboutBox", new CmdResources("AboutBox",
                "About Storage Manager Pro Dashboard", KeyEvent.VK_A, null) },

// Properties
        { "desktopTitle", "Welralin Storage Manager Pro Dashboard" },
        { "dashboard.title", "Welralin Storage Manager Pro Dashboard" },
        { "desktopSize", new Dimension(512,384) },
        { "dashboardSize", new Dimension(200,100) },
        { "sysScrollPaneSize", new Dimension(200,100) },

// Errors
        { "err.dirServerInaccessible", "The System Dashboard could not be "
                + "opened because the Directory Server\n"
                + "is not currently available.  Contact your system "
                + "administrator." },
        { "err.connectionFailure", "A connection error was encountered when "
                + "opening the System Browser.\n"
                + "This may be because the Directory Server is not currently "
                + "available.\n"
                + "Contact your system administrator." },
        { "err.coordinatorRuntime", "An error was encountered when opening "
                + "the System Dashboard.\n"
                + "This may be because the Directory Server is not currently "
                + "available.\n"
                + "Contact your system administrator." },
        { "err.intError", "An internal error was encountered when opening "
                + "the System Dashboard.\n" },
        { "err.intErrorTitle", "Internal Error" },

        { "err.noServer", "Failed to connect to local server.\n"
            + "Try again? (" },
        { "err.noServerOf", " of 3)" },
        { "err.noServerFinal", "Unable to connect to local server. "
            + "Please make sure that the\n"
            + "Storage Manager Pro Server is running on this system "
            + "and then try again." },
        { "err.noServer.title", "Unable to connect to server" },
    };

    /**
     * ListResourceBundle calls this lazily, the first time the bundle is queried or its keys are
     * listed, and copies the rows into its own lookup map. handleGetObject and getKeys then answer
     * from that map rather than from the array. The err.noServer text ends with an open
     * parenthesis that only err.noServerOf closes, so the two read correctly only when joined;
     * around a count of 2 they give "Try again? (2 of 3)".
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table itself, so every instance of this bundle hands out the
        // same array.
        return contents;
    }
}
