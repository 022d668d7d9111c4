/*
 * Lookup contract that returns typed values by key: colors, dimensions, icons, primitive and boxed
 * integers, objects, strings and string arrays; one icon overload also takes an object alongside
 * the name.
 */
package com.welralin.util;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;

public interface IBundle {

  public Color getColor(String colorName);
  public Dimension getDimension(String spacerName);
  public ImageIcon getIcon(Object object, String iconName);
  public ImageIcon getIcon(String iconName);
  public int getInt(String aName);
  public Integer getInteger(String aName);
  public Object getObject(String aName);
  public Object getObjectNoMsg(String aName);
  public String getString(String keyName);
  public String[] getStringArray(String keyName);
}
