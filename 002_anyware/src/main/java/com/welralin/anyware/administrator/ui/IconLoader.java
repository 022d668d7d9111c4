/*
 * Loads a fixed set of 16-pixel icons into public static fields, so UI code can read them as
 * IconLoader.ok, IconLoader.user and so on. Constructing an IconLoader runs loadIcons only while
 * loaded is false, and loaded is set only after every field is assigned. Icons are found through
 * ImageResourceManager relative to a class: user and newUser relative to IconLoader; blank,
 * properties, ok and cancel relative to CommonResourceBase. Both Class objects are looked up once
 * and cached in static fields.
 */
package com.welralin.anyware.administrator.ui;

import com.welralin.util.ImageResourceManager;

import javax.swing.ImageIcon;

public class IconLoader {
    public static ImageIcon ok;
    public static ImageIcon cancel;
    public static ImageIcon delete;
    public static ImageIcon newUser;
    public static ImageIcon properties;
    public static ImageIcon user;
    public static ImageIcon blank;
    
    static boolean loaded = false;
    static Class iconLoaderClass;
    static Class commonResourceBaseClass;
    
    /**
     * get the Icons
     */
    public IconLoader() {
        // If loadIcons throws before its last line, loaded stays false and the next construction
        // tries again.
        if (!loaded)
            loadIcons(this);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // Rethrows as an Error so callers need no checked-exception handling; a missing class
            // aborts icon loading.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    
    /**
     * Load an icon relative to the given class.
     * @param someClass
     * @param dir
     * @param iconName
     * @return ImageIcon
     */
    private static ImageIcon getIcon(Class someClass, String dir,
                                                     String iconName) {
        ImageResourceManager images = ImageResourceManager.getInstance();
        // The directory is a plain string prefix, so dir "commands/" with "OK_16.gif" requests
        // "commands/OK_16.gif"; a null dir passes the name unchanged.
        if (dir == null) return images.getIcon(someClass, iconName);
        else return images.getIcon(someClass, dir + iconName);
    }

    
    /**
     * Load the icons
     */
    static void loadIcons(IconLoader loader) {
        String iconPath;
        String iconFileName;
        Class someClass;
        
        someClass = (iconLoaderClass != null) ? iconLoaderClass :
                               (iconLoaderClass = classForName(
                                      "com.welralin.anyware.administrator.ui.IconLoader"));
        iconPath = "badges/";
        iconFileName = "Blank_16.gif";
        
        blank = getIcon((commonResourceBaseClass != null) ?
                                                               commonResourceBaseClass :
                                                               (commonResourceBaseClass =
                                                                classForName("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
                                                               iconPath,
                                                               iconFileName);
                                                                              
        iconPath = "commands/";
        iconFileName = "User_16.gif";
        user = getIcon(someClass, iconPath, iconFileName);
        iconFileName = "NewUser_16.gif";
        newUser = getIcon(someClass, iconPath, iconFileName);
        iconFileName = "Properties_16.gif";
        // Unlike user and newUser, this icon from the same commands/ directory is looked up
        // relative to CommonResourceBase.
        properties = getIcon((commonResourceBaseClass != null) ?
                                                                  commonResourceBaseClass :
                                                                  (commonResourceBaseClass =
                                                                   classForName("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
                                                                  iconPath,
                                                                  iconFileName);
                                                                  
        iconPath = "commands/";
        someClass = (commonResourceBaseClass != null) ?
                                                         commonResourceBaseClass :
                                                         (commonResourceBaseClass =
                                                          classForName("com.welralin.anyware.common.ui.af.component.CommonResourceBase"));
        iconFileName = "OK_16.gif";
        ok = getIcon(someClass, iconPath, iconFileName);
        iconFileName = "Cancel_16.gif";
        cancel = getIcon(someClass, iconPath, iconFileName);
        // delete and cancel refer to the same ImageIcon object, not two separately loaded icons.
        delete = cancel;
        loaded = true;
    }
}
