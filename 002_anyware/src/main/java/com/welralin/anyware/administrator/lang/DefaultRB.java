/*
 * Supplies the administrator plugin's descriptive resources as a list bundle: major, minor and
 * dash version parts, build number, name and description, each stored as a string under its key.
 */
package com.welralin.anyware.administrator.lang;

import java.util.ListResourceBundle;

public class DefaultRB extends ListResourceBundle
{
	// Plugin Resources
	static final Object[][] contents = {
		// Plugin Information
		{ "plugin.major", "1" },
		{ "plugin.minor", "0" },
		{ "plugin.dash", "0" },
		{ "plugin.build", "1668" }, 
		{ "plugin.name", "Administrator" },
		{ "plugin.description", "Runs the AdministratorPlugin from Launcher or AMC." }
	};

	public Object[][] getContents() { return contents; }
}
