package com.welralin.anyware.navigator.ui.lang;

import java.util.ListResourceBundle;

/**
 * Plugin bundle of the package: PluginType reads the plugin's revision from it.
 */
public class DefaultRB extends ListResourceBundle
{
    private static final Object[][] contents = {
        {"plugin.major",            "1"},
        {"plugin.minor",            "0"},
        {"plugin.dash",             "0"},
        {"plugin.build",            "1668"},
    };

    public Object[][] getContents()
    {
        return contents;
    }
}
