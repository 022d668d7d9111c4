package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

///////////////////////////////////////////////////////////////////////////////
//
//    Start Of Module
//
//    Name:  TempOutOfRangeFlags.java
//
///////////////////////////////////////////////////////////////////////////////

/**
 * Temperature out-of-range flags of an enclosure.
 *
 ***********************************************************************F*O*E*/

public class TempOutOfRangeFlags extends EnclosureDevice {
// Public Constants

  public static final int TEMPERATURE_OUT_OF_RANGE = 0;
  /**
   * The sense is inverted from a boolean flag: zero marks the out-of-range state and one the
   * normal state.
   */
  public static final int TEMPERATURE_NOT_OUT_OF_RANGE = 1;


// Public Variables

  public long tempOutOfRange;

//
// Cached class handed to the factory.
//
   static  Class tempOutOfRangeFlagsClass;

  /**
   * This rethrows the checked ClassNotFoundException as an unchecked Error. That lets the factory
   * call it inside a conditional expression without a try block. Only the message is carried over.
   */
  static Class loadClass(String s) {
    try {
      return  Class.forName(s);
    } catch (ClassNotFoundException  exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
  /**
   * This factory method is responsible for creating the current platform 
   * specific subclass.
   */
  public static TempOutOfRangeFlags createTempOutOfRangeFlags() {

    // The class is looked up lazily and cached in a static field. Unsynchronized callers may
    // repeat the lookup, and each one stores the same Class. The cast throws ClassCastException if
    // the factory returns some other type.
    TempOutOfRangeFlags sysTempOutOfRange =
        (TempOutOfRangeFlags) ObjectFactory.createHardwareObject
       (tempOutOfRangeFlagsClass != null ? tempOutOfRangeFlagsClass :
                 (tempOutOfRangeFlagsClass = loadClass("com.welralin.anyware.core.TempOutOfRangeFlags")));
    return  sysTempOutOfRange;
  }

// Public Functions
    /**
    * @return    The temperature out-of-range flags
    */
    public long getTempOutOfRange()   {return tempOutOfRange;}

    /**
     * Sets the temperature out-of-range flags.
     * @param tempRange The new flags
     */
    public void setTempOutOfRange(long tempRange) { tempOutOfRange = tempRange; }

// End Of Class
}
///////////////////////////////////////////////////////////////////////////////
//
//    End Of Module
//
//    Name:  TempOutOfRangeFlags.java
//
///////////////////////////////////////////////////////////////////////////////
