/*
 * Holds the display resources of one command: its label, mnemonic, description and an icon that is
 * looked up by name on first request and then kept.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;

import javax.swing.Icon;

public class CmdResources
{
    private String iconName = null;
	private String label = null;
	private String description = null;
	private int mnemonic = '\0';
	private int shortcut = '\0';
	private boolean shift = false;
	private Icon icon = null;

public CmdResources(String anIconName, String aLabel, int aMnemonic, int aShortcut, boolean aCtrl, String aDescription)
{
	super();
	label = aLabel;
	mnemonic = aMnemonic;
    iconName = anIconName;
    icon = null;
	description = aDescription;
}
public CmdResources(String anIconName, String aLabel, int aMnemonic, String aDescription)
{
    this(anIconName, aLabel, aMnemonic, 0, false, aDescription);
}
public String getDescription()
{
	return description;
}
/**
 * @param   imageBase   base of class hierarchy to use when resolving image resources
 */
public Icon getIcon(Class imageBase)
{
    // Only the first lookup uses 'imageBase'; once an icon is cached, later calls return it
    // whatever base they pass, so a different base has no effect.
    if (icon == null && imageBase != null && iconName != null) {
        icon = ImageResourceManager.getInstance().getIcon(imageBase, IconSpec.getCmdIconName(iconName, IconSpec.SMALL));
    }
    // If no base or icon name was given, or the named icon was not found, falls back to the small
    // "Default" command icon resolved relative to this class, and caches that as well.
    if (icon == null) {
        icon = ImageResourceManager.getInstance().getIcon(this, IconSpec.getCmdIconName("Default", IconSpec.SMALL));
    }
    return icon;
}
public String getLabel()
{
	return label;
}
public int getMnemonic()
{
	return mnemonic;
}
public void setDescription(String aDescription)
{
	description = aDescription;
}
public void setLabel(String aLabel)
{
	label = aLabel;
}
public void setMnemonic(int aMnemonic)
{
	mnemonic = aMnemonic;
}
}
