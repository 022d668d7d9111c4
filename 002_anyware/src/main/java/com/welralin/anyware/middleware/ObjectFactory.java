package com.welralin.anyware.middleware;

import com.solvino.coordinator.CoordinatedObject;

/**
 * ObjectFactory
 * Provides middleware-agnostic helper methods to create objects.
 * Only CoordinatedObjects are currently supported!
 * 
 */
public class ObjectFactory
{
  /**
   * Creates a "transient Shadow" object.
   * Such an object is automatically aggregated to the CoordinatorTransaction if they are created while it is active.
   * This should only be use when creating NEW objects!
   * Does the exact same thing as calling createObject.  This is provided for clients where hardware is specific.
   *
   * @param   newClass the type coordinatedObject to create.
   */
  public static Object createHardwareObject(Class newClass)
  {
    // Makes the same call as createObject. The Object return type keeps callers free of
    // coordinator classes.
    return CoordinatedObject.newInstance(newClass);
  }

  /**
   * Creates a "transient Shadow" object.
   * Such an object is automatically aggregated to the CoordinatorTransaction if they are created while it is active.
   * This should only be use when creating NEW objects!
   * Does the exact same thing as calling createObject.  This is provided for clients where hardware is specific.
   *
   * @param   newClass the type coordinatedObject to create.
   * @param   unRegisterFlag ignored
   */
  public static Object createHardwareObject(Class newClass, boolean unRegisterFlag)
  {
    // unRegisterFlag is never read, so both overloads create the object the same way.
    return CoordinatedObject.newInstance(newClass);
  }

  /**
   * Creates a "transient Shadow" object.
   * Such an object is automatically aggregated to the CoordinatorTransaction if they are created while it is active.
   * This should only be use when creating NEW objects!
   *
   * @param   newClass the type coordinatedObject to create.
   */
  public static Object createObject(Class newClass)
  {
    // All four factory methods make this same call. Change each of them to keep their behaviour
    // identical.
    return CoordinatedObject.newInstance(newClass);
  }

  /**
   * Creates a "transient Shadow" object.
   * Such an object is automatically aggregated to the CoordinatorTransaction if they are created while it is active.
   * This should only be use when creating NEW objects!
   * Does the exact same thing as calling createObject.  This is provided for clients where hardware is specific.
   *
   * @param   newClass the type coordinatedObject to create.
   */
  public static Object createTransientObject(Class newClass)
  {
    // Identical to createObject. The transient name does not change how the object is created
    // here.
    return CoordinatedObject.newInstance(newClass);
  }
}
