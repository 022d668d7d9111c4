/*
 * Supplies the plugin's name, its description and its version parts (major, minor, dash and
 * build), each as a string, through the standard ListResourceBundle key lookup.
 */
package com.welralin.anyware.core.ui.lang;

import java.util.ListResourceBundle;

public class DefaultRB
    extends ListResourceBundle
{

    static final Object[][] contents =
    {
        {"plugin.major", "1"}, // NOI18N
        {"plugin.minor", "0"}, // NOI18N
        {"plugin.dash", "0"}, // NOI18N
        {"plugin.build", "1668"}, // NOI18N
        {"plugin.name", "Core AMC Plugin"},
        {"plugin.description", "AMC Plugin for Core Base" }

    };

    public Object[][] getContents()
    {
        return contents;
    }
}
