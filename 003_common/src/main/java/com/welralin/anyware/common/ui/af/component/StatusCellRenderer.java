/*
 * Draws table cells whose value is an ElementStatus as a centered medium badge icon picked from
 * the status code, and shows a localized "unsupportedDataType" message from the "DefaultRB" bundle
 * for any other value. As in Swing renderers generally, one instance is reconfigured and returned
 * for every cell it draws, so each call must reset what the previous call set. Icons are looked up
 * relative to a CommonResourceBase class that is loaded on first use and cached in a static field.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for a table cell that has an ElementStatus object
 * as its data value.
 */
class
    StatusCellRenderer 
    extends DefaultTableCellRenderer 
{
    
    /**
     * Method used by the table to render cells with ElementStatus objects.
     *
     */
    public Component
    getTableCellRendererComponent(
        JTable aTable,
        Object  data,
        boolean isSelected,
        boolean hasFocus,
        int aRow,
        int aColumn) 
    {
	
	if (data instanceof ElementStatus) {
            Icon i;
            ImageResourceManager mgr = ImageResourceManager.getInstance();
            
            // The status code selects the badge name: only the three known constants map to
            // "Good", "Warning" and "Fatal", and any other code falls to "Unknown".
            switch (((ElementStatus)data).getStatus())
		{
		case ElementStatus.STATUS_OK:
                    // The resource class is loaded only while the static field is still null, then
                    // reused by every later call.
                    i =
                        mgr.getIcon(
                            commonResourceBaseClass != null ? commonResourceBaseClass :(commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
                            IconSpec.getBadgeIconName("Good", IconSpec.MEDIUM));
                    break;
		
		case ElementStatus.STATUS_WARNING:
                    i =
			mgr.getIcon(
                            commonResourceBaseClass != null ? commonResourceBaseClass :(commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
                            IconSpec.getBadgeIconName("Warning", IconSpec.MEDIUM));
                    break;
		
		case ElementStatus.STATUS_FAILED:
                    i =
                        mgr.getIcon(
                            commonResourceBaseClass != null ? commonResourceBaseClass :(commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
                            IconSpec.getBadgeIconName("Fatal", IconSpec.MEDIUM));
                    break;
		
		default:
                    i =
			mgr.getIcon(
                            commonResourceBaseClass != null ? commonResourceBaseClass :(commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
                            IconSpec.getBadgeIconName("Unknown", IconSpec.MEDIUM));
		}
            setIcon(i);
            // Text is cleared because this shared instance may still hold the unsupported-type
            // message from an earlier cell.
            setText("");
            setHorizontalAlignment(SwingConstants.CENTER);
        } else {
            // The icon is cleared so a badge from an earlier status cell does not appear beside
            // the message.
            setIcon(null);
	    setText(bundle.getString("unsupportedDataType"));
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
     * Turns the checked ClassNotFoundException into an Error, so the inline lazy-loading
     * expressions need no try block.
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
    static Class commonResourceBaseClass;
  /**
   * The bundle is created per renderer instance and is read only for the unsupported-type text.
   */
  RBundle bundle = new RBundle(this, "DefaultRB");
}
