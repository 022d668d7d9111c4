package com.welralin.util;

/**
 * Builds resource-relative icon paths as directory, base name, size tag and ".gif".
 */
public class IconSpec {

  public static final boolean ENABLED = true;
  public static final boolean DISABLED = false;

  // Icon size constants
  public static final int NONE = 0x00;
  public static final int SMALL = 0x01;
  public static final int MEDIUM = 0x02;
  public static final int LARGE = 0x03;
  // Icon state constants
  public static final int ONLINE = 0x00;
  public static final int OFFLINE = 0x01;
  /**
   * Select states start at 1, while the size and connect constants start at 0.
   */
  public static final int UNSELECTED = 1;
  public static final int SELECTED = 2;
  // The directory for cmd icons
  private static final String CMD_DIR = "commands/";
  // The directory for badge icons
  private static final String BADGE_DIR = "badges/";
  // The directory for object icons
  private static final String OBJECT_DIR = "objects/";
  // The directory for miscellaneous icons
  private static final String MISC_DIR = "misc/";
  // Suffix for icon file names.
  private static final String GIF = ".gif";

  // -----------------------------------------------------------------------
  //
  //  Public/Protected Methods
  //
  // -----------------------------------------------------------------------

  /**
    *
    * Builds the filename of a badge icon without a size tag.
    * @param baseName The base name of the badge icon.
    * @return The filename of the badge icon.
    *
    */
  public static String getBadgeIconName (String baseName) {
    return getBadgeIconName(baseName, NONE);
  }

  public static String getBadgeIconName (String baseName, int size) {
    String sizeTag;
    // Example: ("warn", SMALL) gives "badges/warn_8.gif". NONE or any other size gets no tag and
    // gives "badges/warn.gif".
    switch (size) {
      case SMALL: {
        sizeTag = new String("_8");
      }
      break;
      case MEDIUM: {
        sizeTag = new String("_16");
      }
      break;
      case LARGE: {
        sizeTag = new String("_32");
      }
      break;
      default: {
        sizeTag = new String(Constants.EMPTY_STRING);
      }
    }
    return new String(new StringBuffer(BADGE_DIR).append(baseName).append(sizeTag).append(GIF).toString());
  }

  public static String getCmdIconName (String cmdBaseName, int size) {
    // Only LARGE maps to "_32". Every other size, NONE and SMALL included, gets "_16", so ("open",
    // LARGE) gives "commands/open_32.gif".
    String sizeTag = (size == LARGE) ? "_32" : "_16";
    return new String(new StringBuffer(CMD_DIR).append(cmdBaseName).append(sizeTag).append(GIF).toString());
  }

  public static String getMiscIconName (String theFilename) {
    // No suffix is appended here, so theFilename must include its extension.
    return new String(new StringBuffer(MISC_DIR).append(theFilename).toString());
  }

  public static String getObjectIconName (String baseName, int size) {
    // Example: ("disk", MEDIUM) gives "objects/disk_16.gif".
    return getObjectIconName(baseName, size, ONLINE, UNSELECTED);
  }

  public static String getObjectIconName (String baseName, int size, int connectState, int selectState) {
    String sizeTag = (size == LARGE) ? "_32" : "_16";
    String connectTag = Constants.EMPTY_STRING;
    String selectTag = Constants.EMPTY_STRING;
    return new String(new StringBuffer(OBJECT_DIR).append(baseName).append(sizeTag).append(connectTag).append(selectTag).append(GIF).toString());
  }
}
