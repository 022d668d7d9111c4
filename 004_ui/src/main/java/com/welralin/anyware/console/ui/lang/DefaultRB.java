/*
 * Holds plugin identification texts and two start-up messages as a list resource bundle. All of
 * its values are Strings, so getString works for every key.
 */
package com.welralin.anyware.console.ui.lang;

import java.util.ListResourceBundle;

/**
 * Default message resource ListResourceBundle for AMC.
 */
public class DefaultRB extends ListResourceBundle
{
    /**
     * Package-private rather than private, so other classes in this package can read these rows
     * directly without loading the bundle.
     */
    static final Object[][] contents = {
        { "plugin.major", "1" },
        { "plugin.minor", "0" },
        { "plugin.dash", "0" },
        { "plugin.build", "1668" },
        { "plugin.name", "AMC Plugin" },
        { "plugin.description", "Runs AMC Console." },

        { "AMCapp.noCmdLine", "The Welralin Management Console cannot "
            + "be started from the command line." },
        { "AMCapp.assist", "Please consult the documentation, "
            + "or contact your system adminstrator for assistance." },
    };

    @Override
    public Object[][] getContents()
    {
        return contents;
    }
}
