/*
 * Holds a mutable pair of an icon name and its description text; the constructor and setters store
 * values as given, null included.
 */
package com.welralin.anyware.common.ui;

/**
* Class to store the icon and the description about it.
*/

public class IconAndDescription {

	private String iconName = null;
	private String description = null;

	public IconAndDescription ( String name, String desc )
	{
		iconName = name;
		description = desc;
	}

	public String getIconDescription()
	{
		return description;
	}

	public String getIconName()
	{
		return iconName;
	}

	public void setIconDescription(String newDesc)
	{
		description = newDesc;
	}

	public void setIconName(String newName)
	{
		iconName = newName;
	}

}
