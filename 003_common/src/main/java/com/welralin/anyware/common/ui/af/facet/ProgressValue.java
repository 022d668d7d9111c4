/*
 * Mutable holder for an integer progress value and a paused flag that starts cleared; setters
 * store values unchecked.
 */
package com.welralin.anyware.common.ui.af.facet;

public class ProgressValue {
  private int inst;
  private boolean paused = false;
  
  public ProgressValue(int value){
    inst = value;
  }
  public int get(){ return inst; }
  public boolean isPaused(){ return paused; }
  public void set(int val){ inst = val; }  
  public void setPaused(boolean p){ paused = p; }  
}
