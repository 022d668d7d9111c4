/*
 * Names a class by its fully qualified string and loads it on demand.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

public abstract class ClassSpec
  extends SpecElement
{

  // Members
  public String className;

  // Methods
  public String getClassName()
  {
    return(className);
  }
  

  public Class getSpecifiedClass ()
  {
    try {
      // A missing class becomes an unchecked CoordinatorRuntimeException wrapping the cause.
      return (Class.forName (className));
    } catch (ClassNotFoundException e) {
      throw new CoordinatorRuntimeException (e);
    }
  }
  

  public void setClassName(String newName)
  {
    className = newName;
  }

}
