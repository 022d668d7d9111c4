/*
 * Loads GIF icons by name for an anchor class. It tries a directory under the shared source root
 * first, then a classpath resource next to the class. Each result is cached, including blank ones
 * for missing icons, so each name is resolved once per instance.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.schemaMgr.ClassManager;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

public class IconManager {

    /**
     * Shared by all instances and fetched from ClassManager when the first instance is built.
     */
    static String rootSourceDirectory;

    public String workingDirectory;
    public String iconSubdirectory;
    public Class anchorClass;
    private HashMap iconMap;

    public IconManager(Class anchorClass, String iconSubdirectory) {
        this.anchorClass = anchorClass;
        this.iconSubdirectory = iconSubdirectory;
        iconMap = new HashMap();
        if(rootSourceDirectory == null)
             rootSourceDirectory = ClassManager.instance.getSourceDirectory();
        if(rootSourceDirectory != null) {
          String anchorPath = anchorClass.getName(); 
          anchorPath = anchorPath.substring(0, anchorPath.lastIndexOf('.'));
          char sep = File.separatorChar;   
          // E.g. anchor com.x.Y with subdirectory icons yields root + com/x/icons/ on a '/'
          // platform; the root is joined with no separator of its own.
          workingDirectory = 
              rootSourceDirectory + 
              anchorPath.replace('.',sep) +
              sep +
              iconSubdirectory +
              sep;
        }
        // Resource names use '/' on every platform, and this relative name resolves against the
        // anchor class's package.
        this.iconSubdirectory += '/';
    }

    public IconManager(Object anchor, String iconSubdirectory) {
        this(anchor.getClass(), iconSubdirectory);
    }

    public synchronized ImageIcon getIcon(String iconName) {
        ImageIcon icon = (ImageIcon) iconMap.get(iconName);
        if(icon == null) {
            if(workingDirectory != null) {
                icon = new ImageIcon(workingDirectory + iconName + ".gif"); 
            } 
            // An ImageIcon whose file cannot be read reports height -1, which sends the lookup on
            // to the classpath.
            if( (icon == null) || (icon.getIconHeight() == -1)) {
                try {
                    URL url = anchorClass.getResource(iconSubdirectory + iconName + ".gif");
                    if(url != null) icon = new ImageIcon(url);
                } catch (NullPointerException e) {
                   // icon will be null if not found
                }    
            }    
            // A missing icon becomes a blank one, as a missing file under the source tree does.
            if (icon == null) icon = new ImageIcon();
            iconMap.put(iconName, icon);
        }
        return icon;
    }
}
