/*
 * Supplies the administrator plugin's identity: its name, description and version parts (major 1,
 * minor 0, dash 0, build 1668), all stored as strings.
 */
package com.welralin.anyware.administrator.ui.lang;

import java.util.ListResourceBundle;

/**
 * Callers needing a numeric version must parse these strings themselves.
 */
public class DefaultRB extends ListResourceBundle
{
    /*---------------------------------------------------------------------------*
     * contents
     *---------------------------------------------------------------------------*/
    static final Object[][] contents =
    {
	    {"plugin.major", "1"},
	    {"plugin.minor", "0"},
	    {"plugin.dash", "0"},
	    {"plugin.build", "1668"},
	    {"plugin.name", "Administrator Plugin"},
	    {"plugin.description", "Runs Administrator"},
    };

    /*---------------------------------------------------------------------------*
     * getContents
     *---------------------------------------------------------------------------*/
    public Object[][] getContents()
	{
	// Returns the shared static array, not a copy.
	return contents;
	}

}
