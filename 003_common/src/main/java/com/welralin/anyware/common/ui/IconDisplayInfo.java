/*
 * Groups the data for one tab of icons: a title, a resource file name, a class, a directory code
 * and an ordered list of IconAndDescription entries. Entries are appended with addIcon and read
 * back by position through elementAt, with numIcons giving the count.
 */
package com.welralin.anyware.common.ui;

import java.util.Vector;

/**
* Class to store the Icons and the descriptions of the itms for
* display inside a IconLegendDialog.
*/

public class IconDisplayInfo {

	private String tabTitle = null;
	private String resourceFile = null;
	private int  imageDirectory = 0;
	Class iconClass = null;

	// Stores the icons and their corresponding descriptions
	private Vector iconVect = new Vector();

	// Constants that specify the directory of images
	public static final int BADGES_DIR = 1;
	public static final int COMMANDS_DIR = 2;
	public static final int OBJECTS_DIR = 3;

	public IconDisplayInfo(String tabtitle, String resfile, Class iconclass, int imagedir)
	{
		tabTitle = tabtitle;
		// new String(resfile) throws NullPointerException when resfile is null, unlike
		// setResourceFile, which accepts null.
		resourceFile = new String(resfile);
		iconClass = iconclass;
		imageDirectory = imagedir;
	}

	public void addIcon (com.welralin.anyware.common.ui.IconAndDescription newIcon)
	{
		iconVect.addElement(newIcon);
	}

	/**
	 * Sets the title, class and resource file to null and empties the list, but leaves
	 * imageDirectory unchanged.
	 */
	public void clearAll()
	{
		tabTitle = null;
		removeAllIcons();
		iconClass = null;
		resourceFile = null;
	}

	/**
	 * An index outside 0 to numIcons()-1 throws ArrayIndexOutOfBoundsException from the Vector.
	 */
	public com.welralin.anyware.common.ui.IconAndDescription elementAt(int i)
	{
		return (com.welralin.anyware.common.ui.IconAndDescription)iconVect.elementAt(i);
	}

	public Class getIconClass()
	{
		return iconClass;
	}

	public int getImageDirectory()
	{
		return imageDirectory;
	}

	public String getResourceFile()
	{
		return resourceFile;
	}

	public String getTabTitle()
	{
		return tabTitle;
	}

	public int numIcons()
	{
		return iconVect.size();
	}

	public void removeAllIcons()
	{
		iconVect.removeAllElements();
	}

	public void removeElementAt(int i)
	{
		iconVect.removeElementAt(i);
	}

	public void setIconClass(Class newclass)
	{
		iconClass = newclass;
	}

	public void setResourceFile(String newfile)
	{
		resourceFile = newfile;
	}

	public void setTabTitle(String newTitle)
	{
		tabTitle = newTitle;
	}

}
