/*
 * Loads a fixed set of small GIF icons into public static ImageIcon fields so other notification
 * UI classes can share them. Creating an IconLoader runs loadIcons only while the loaded flag is
 * false, so the fields are filled once per class load. Icons are resolved through the shared
 * ImageResourceManager against one of two anchor classes: IconLoader itself with no subdirectory,
 * or CommonResourceBase with the "badges/" or "commands/" prefix. Both class references are looked
 * up by name once and cached in static fields for later calls.
 */
package com.welralin.anyware.notification.ui;

import com.welralin.anyware.notification.NotifyPrint;
import com.welralin.util.ImageResourceManager;

import javax.swing.ImageIcon;

public class IconLoader {

  /**
   * Used only by printStatic, which tags each message with "ICON LOADER".
   */
  private static NotifyPrint print = new NotifyPrint();

  public static ImageIcon ok;
  public static ImageIcon cancel;
  public static ImageIcon delete;
  public static ImageIcon email;
  public static ImageIcon pager;
  public static ImageIcon newUser;
  public static ImageIcon newGroup;
  public static ImageIcon options;
  public static ImageIcon properties;

  public static ImageIcon info;
  public static ImageIcon warn;
  public static ImageIcon crit;
  public static ImageIcon major;
  public static ImageIcon minor;

  public static ImageIcon phone;
  public static ImageIcon comma;
  public static ImageIcon wab;
  public static ImageIcon card;
  public static ImageIcon group;
  public static ImageIcon sendMail;

  public static ImageIcon user;
  public static ImageIcon blank;

  /**
   * Set to true only as the last step of loadIcons; if loading throws before that, the flag stays
   * false and the next construction tries again.
   */
  static boolean loaded = false;
  static Class    iconLoaderClass = null;
  static Class    commonResourceBaseClass = null;

  public IconLoader() {
    if (!loaded) {
      loadIcons(this);
    }
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so it can be called
   * inside expressions and field initializers without a try block.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * A null dir means the icon name is used as is; otherwise dir is prefixed, e.g. "badges/" +
   * "Warning_16.gif" gives "badges/Warning_16.gif", resolved relative to resourceClass.
   */
  private static ImageIcon getIcon(Class resourceClass, String dir, String iconName) {

    ImageResourceManager images = ImageResourceManager.getInstance();

    if (dir == null) {
      return images.getIcon(resourceClass, iconName);
    }

    return images.getIcon(resourceClass, dir + iconName);
  }

  static void loadIcons(IconLoader loader) {

    // Each class reference is looked up by name on the first call and cached in its static field,
    // so later calls skip the lookup.
    Class icnLdrC = iconLoaderClass != null ? iconLoaderClass : (iconLoaderClass = classForName("com.welralin.anyware.notification.ui.IconLoader"));
    String iconDir = null;
    Class  icnLdrCrbC = commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = classForName("com.welralin.anyware.common.ui.af.component.CommonResourceBase"));

    blank = getIcon(icnLdrC, iconDir, "Blank16x16.gif");

    //  From local

    //
    //  Communication devices
    //

    pager       = getIcon(icnLdrC, iconDir, "Pager.gif");
    phone       = getIcon(icnLdrC, iconDir, "Phone.gif");
    email       = getIcon(icnLdrC, iconDir, "Email.gif");

    user        = getIcon(icnLdrC, iconDir, "User.gif");

    card = getIcon(icnLdrC, iconDir, "card.gif");

    group = getIcon(icnLdrC, iconDir, "group.gif");

    comma = getIcon(icnLdrC, iconDir, "Comma.gif");

    wab = getIcon(icnLdrC, iconDir, "WAB.gif");

    //
    //  Misc icons
    //

    newUser = getIcon(icnLdrC, iconDir, "NewUser_16.gif");
    newGroup = getIcon(icnLdrC, iconDir, "NewGroup_16.gif");
    properties = getIcon(icnLdrC, iconDir, "Properties.gif");
    sendMail = getIcon(icnLdrC, iconDir, "SendMail_16.gif");

    //
    //  Menu icons
    //

    options = getIcon(icnLdrC, iconDir, "Email.gif");

    //  From common

    icnLdrCrbC = commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = classForName("com.welralin.anyware.common.ui.af.component.CommonResourceBase"));

    String badgeDir = "badges/";

    info = getIcon(icnLdrCrbC, badgeDir, "NewEvent_16.gif");

    warn = getIcon(icnLdrCrbC, badgeDir, "Warning_16.gif");

    crit = getIcon(icnLdrCrbC, badgeDir, "Fatal_16.gif");

    String commandDir = "commands/";

    ok = getIcon(icnLdrCrbC, commandDir, "OK_16.gif");

    cancel = getIcon(icnLdrCrbC, commandDir, "Cancel_16.gif");

    // delete shares the very same ImageIcon object as cancel rather than loading a separate image.
    delete =  cancel;

    loaded = true;
  }

  private static void printStatic(String msg) {
    print.printStatic("ICON LOADER", msg);
  }

}
