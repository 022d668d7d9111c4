/*
 * Supplies the plugin's version numbers, build number, name and description as a list resource
 * bundle, read by key through the standard ResourceBundle lookup methods.
 */
package com.welralin.anyware.storage.ui.lang;

import java.util.ListResourceBundle;

public class DefaultRB extends ListResourceBundle
{
    /**
     * Each row pairs a string key with its value, and the version is split across four separate
     * keys.
     */
    static final Object[][] contents =
            {
                    { "plugin.major",            "1" },
                    { "plugin.minor",            "0" },
                    { "plugin.dash",             "0" },
                    { "plugin.build",            "1668" },
                    { "plugin.name",             "Storage AMC Plugin" },
                    { "plugin.description",      "AMC Plugin for Storage Base" },
            };

    @Override
    public Object[][] getContents ()
    {
        return contents;
    }
}
