/*
 * Declares a store of values looked up by name, with change listeners and a getValue form that
 * also takes a default.
 */
package com.welralin.util.ui;

import javax.swing.event.ChangeListener;

public interface DataCollectionModel {
  public void addChangeListener(ChangeListener listener);
  
  public Object getValue(String name);
  
  public Object getValue(String name,Object defaultValue);


  public boolean hasValue(String name);
  
  public void removeChangeListener(ChangeListener listener);
  
  public void removeValue(String name);
  
  public void setValue(String name,Object value);
}
