/*
 * Supplies a default set of localized resources as a fixed table of key and value pairs, which the
 * ListResourceBundle base class looks up by key; values are mostly strings but also include a
 * Dimension and a Character.
 */
package com.welralin.anyware.common.ui.lang;

import java.awt.Dimension;
import java.util.ListResourceBundle;

public class DefaultRB extends ListResourceBundle
{
  /**
   * Returns the shared static array itself, so each row must stay a two-element key then value
   * pair.
   */
  public Object[][] getContents()
  {
    return contents;
  }
	
  /**
   * The msgFormat entries hold patterns whose {0} and {1} placeholders are filled by argument
   * position when formatted.
   */
  private static final Object[][] contents =
  {
    { "filePath.string", "com/welralin/anyware/console/ui/lang" }, // Default path of the bundle.
    { "iconFile.file", "small_raid.jpg" },
    { "copyright", "Copyright " +"\u00A9" +" 2000 Example Systems, Inc."},
    { "warning.txt", new String ("Warning:  This computer program is protected by copyright law and international treaties.  Unauthorized reproduction or distribution of this program, or any portion of it, may result in severe civil and criminal penalties, and will be prosecuted to the maximum extent possible under the law.")},
    { "warningBox.dim", new Dimension(25, 6) },
    { "pluginInfo.button", "Versions" },
    { "pluginInfo.accel", new Character('V') },
    { "pluginHeader", "Plugin" },
    { "revisionHeader", "Revision" },
    { "pluginInfo.title", "Plugin Versions" },
    { "revNotAvailable", "Not Available" },
    { "cannotOpen.msgFormat", "Error opening Help File: {0}" },
    { "cannotOpen.title", "Help File Error" },
    { "invalidID.msgFormat", "Error!  Cannot find help id ({0}) in help set ({1})." },
    { "noProperties.label", "(no properties)" },
  };
}
