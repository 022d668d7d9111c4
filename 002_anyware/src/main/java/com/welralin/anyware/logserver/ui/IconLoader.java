/*
 * Loads six shared icons into public static fields the first time an IconLoader is constructed, so
 * other UI code reads them directly once an instance has been made. loadIcons looks up the common
 * resource base class by name once, caches it in commonResourceBaseClass, and hands it with a
 * subdirectory prefix to getIcon, which asks the ImageResourceManager singleton for the image.
 * Until the first construction the fields stay null, and the loaded flag stops later constructions
 * from loading them again.
 */
package com.welralin.anyware.logserver.ui;

import com.welralin.util.ImageResourceManager;

import javax.swing.ImageIcon;

/********************
 *  Class to manage common resources. This class loads specific icons from the
 *  Common resource bundle. These icons are statically defined to allow for faster
 *  access.
 **/
public class IconLoader 
{
    public static String fileVersion = "$Revision$";


	public static ImageIcon ok;
	public static ImageIcon cancel;
	public static ImageIcon delete;	
	
	public static ImageIcon info;
	public static ImageIcon warn;
	public static ImageIcon crit;	
	
    /**
     * Set only as the last step of loadIcons, so if loading does not finish the flag stays false
     * and a later construction tries again.
     */
    private static boolean loaded = false;
    
    /********************
     *  Constructor.
     **/
    public IconLoader ()
    {
        if (!loaded) {
            loadIcons(this);
           }
    }

    
    static Class commonResourceBaseClass;

    /**
     * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, so the inline
     * lookups in loadIcons need no try block.
     */
    static Class class$(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static ImageIcon getIcon(Class resourceClass, String subdir, String iconName)
    {
        String dirAndIconName;
        ImageResourceManager imageManager = ImageResourceManager.getInstance();
        
        // A null subdir uses the icon name as is; otherwise the prefix is joined directly, e.g.
        // "badges/" and "NewEvent_16.gif" give "badges/NewEvent_16.gif".
        if (subdir == null) {
           dirAndIconName = iconName;
        } else {
           dirAndIconName = subdir + iconName;
        }
        return( imageManager.getIcon(resourceClass, dirAndIconName) );     
    }
    
    static void loadIcons(IconLoader icons) 
    {
        String subdir;
        Class resourceClass;

        subdir = "badges/";
        resourceClass = (commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = class$("com.welralin.anyware.common.ui.af.component.CommonResourceBase")));
        info = getIcon(resourceClass, subdir, "NewEvent_16.gif");
        warn = getIcon(resourceClass, subdir, "Warning_16.gif");
        crit = getIcon(resourceClass, subdir, "Fatal_16.gif");

        subdir = "commands/";
        // The cache was filled by the lookup above, so this line reuses it without another
        // Class.forName call.
        resourceClass = (commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = class$("com.welralin.anyware.common.ui.af.component.CommonResourceBase")));

        ok = getIcon(resourceClass, subdir, "OK_16.gif");
        cancel = getIcon(resourceClass, subdir, "Cancel_16.gif");

        // "delete" uses the same icon as "cancel"
        delete = cancel;

        loaded = true;
     }
}
