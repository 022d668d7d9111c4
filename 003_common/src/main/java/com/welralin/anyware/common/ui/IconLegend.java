package com.welralin.anyware.common.ui;

import com.welralin.util.RBundle;

import java.util.Vector;

/**
* This is a singleton class whose single instance
* should be the only place where all the IconLegendDescription
* information is stored.
*/

public class IconLegend {

	static IconLegend myInstance = null;
	Vector tabs = null;
	RBundle bundle;

	private IconLegend()
	{
		super();
		tabs = new Vector();
	}

	public void addTabInfo(IconDisplayInfo iconinfo)
	{
		// Tabs keep the order in which they were added. Duplicates are not rejected.
		tabs.addElement(iconinfo);
	}

	public static IconLegend getInstance()
	{
		if ( myInstance == null )
		{
			myInstance = new IconLegend();
		}
		return myInstance;
	}

	public IconDisplayInfo getTabInfoAt(int taboffset)
	{
		// taboffset is 0-based and must be below numTabs().
		return (IconDisplayInfo)tabs.elementAt(taboffset);
	}

	public int numTabs()
	{
		return tabs.size();
	}

}
