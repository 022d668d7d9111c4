package com.welralin.util;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads icons relative to the class of a held object, with an optional path prefix.
 */
public class ImageResource {

  Object object = null;
  String path = Constants.EMPTY_STRING;

  public ImageResource () {

  }

  public ImageResource (Object obj) {
    this(obj, Constants.EMPTY_STRING);
  }

  public ImageResource (Object obj, String aPath) {
    path = aPath;
    object = obj;
    // A null path is replaced by an empty string so the prefix adds nothing.
    if (path == null) path = Constants.EMPTY_STRING;
  }

  /**
   * Returns null when the resource is absent. A NullPointerException from a null object or path is
   * swallowed and also gives null.
   */
  public ImageIcon getImageResource (Object o, String iconPath) {

    // try to get the icon resource for the object we pass in
    URL url = null;
    ImageIcon icon = null;
    try {
      url = o.getClass().getResource(iconPath);
      // if the icon resource was found, then return it
      if (url != null) {
        icon = new ImageIcon(url);
      }
    } catch (NullPointerException e) {
    }
    return icon;
  }

  public ImageIcon getImageResource (String iconName) {

    if (object != null) {
      return getImageResource(object, new StringBuffer(String.valueOf(path)).append(iconName).toString());
    }
    // Without an object there is no class to resolve against.
    return null;
  }

  public void setPath (String newPath) {
    path = newPath;

  }

  
}
