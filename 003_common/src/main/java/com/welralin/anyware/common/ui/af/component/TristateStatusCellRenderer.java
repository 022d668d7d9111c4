/*
 * Draws table cells whose value is a TristateStatus as a centered medium check badge: a plain
 * check for ENABLED, a disabled check for DISABLED, and an unavailable check otherwise. Other
 * values get no icon. The same instance is returned for every cell, so each call resets its icon.
 * Icons are resolved relative to a CommonResourceBase class that is loaded once and cached in a
 * static field.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The class <code>TristateStatusCellRenderer</code> is used to
 * display a data item whose values are TristateStatus objects
 */
class
    TristateStatusCellRenderer 
    extends DefaultTableCellRenderer 
{

	/**
	 * Creates a default table cell renderer.
	 */
	public TristateStatusCellRenderer() {
		super();
	}

    
    /**
     * Method used by the table to render cells with TristateStatus objects.
     */
    public Component
    getTableCellRendererComponent(
        JTable table,
        Object  data,
        boolean isSelected,
        boolean hasFocus,
        int aRow,
        int column) 
    {
	
	if (data instanceof TristateStatus) {
            ImageResourceManager mgr = ImageResourceManager.getInstance();
	    Icon tristateStatusIcon = null;
	    TristateStatus tristateSupport = (TristateStatus) data;
	    
	    // The comparison is by reference, so only the shared static instances match; UNAVAILABLE
	    // and any other TristateStatus object get the unavailable badge.
	    if (tristateSupport == TristateStatus.ENABLED)
                tristateStatusIcon = mgr.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass :(commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
		IconSpec.getBadgeIconName("Check", IconSpec.MEDIUM));	
	    else if (tristateSupport == TristateStatus.DISABLED)
                tristateStatusIcon = mgr.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass :(commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
		IconSpec.getBadgeIconName("CheckDisabled", IconSpec.MEDIUM));	
	    else
                tristateStatusIcon = mgr.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass :(commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
		IconSpec.getBadgeIconName("CheckUnavailable", IconSpec.MEDIUM));	
	    
            setIcon(tristateStatusIcon);
            setHorizontalAlignment(SwingConstants.CENTER);
        } else {
            // The icon is cleared so a badge from an earlier cell does not carry over to a
            // non-status value.
            setIcon(null);
	}

        // Background follows selection, using look-and-feel colors read once when the class is
        // loaded.
        if (isSelected) {
            setBackground(selectedColor);
        } else {
            setBackground(unselectedColor);
	}
        
        return this;
    }
    /**
     * Wraps the checked ClassNotFoundException in an Error so the inline lazy-loading expressions
     * compile without a try block.
     */
    static Class loadClass(String className){
       try {
           return java.lang.Class.forName(className);
       } catch (java.lang.ClassNotFoundException exception) {
           throw new java.lang.NoClassDefFoundError(exception.getMessage());
       }
    }
    private static Color
        selectedColor = UIManager.getColor("textHighlight"),
        unselectedColor = UIManager.getColor("text");
    /**
     * Stays null until the first TristateStatus cell is drawn, then holds the loaded class for all
     * later calls.
     */
    static Class commonResourceBaseClass;
}
