/*
 * Default locale bundle that serves the plugin's version parts, build number, display name and
 * description as fixed key/value pairs through getContents.
 */
package com.welralin.anyware.flushws.lang;

import java.util.ListResourceBundle;

public class DefaultRB extends ListResourceBundle {
	static final Object[][] contents = { { "plugin.major", "1" },
			{ "plugin.minor", "0" }, { "plugin.dash", "0" },
			{ "plugin.build", "1668" },
			{ "plugin.name", "FlushWS Plugin" },
			{
					"plugin.description",
					"FlushWS performs periodic Working Set flushing" }

	};

	public Object[][] getContents() {
		return contents;
	}
}
