package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;

///////////////////////////////////////////////////////////////////////////////
//
//    Start Of Module
//
//    Name:  TemperatureSensor.java
//
///////////////////////////////////////////////////////////////////////////////

/**
 * A temperature sensor reading for a storage device.
 *
 ***********************************************************************F*O*E*/

public class TemperatureSensor extends EnclosureDevice {
// Public Constants

  public static final int TYPE_FAHRENHEIT = 0;
  /**
   * Only this value selects Celsius. Any other int, not just TYPE_FAHRENHEIT, is taken as
   * Fahrenheit by the setters.
   */
  public static final int TYPE_CELSIUS = 1;


// Public Variables


  public int fahrenheitTemperature;
  /**
   * Both values are held only in Fahrenheit. Celsius is always derived when read, so the Celsius
   * getters carry the rounding of convertToCelsius.
   */
  public int fahrenheitThreshold;

//
// Cached class handed to the factory.
//
   static  Class temperatureSensorClass;

  /**
   * This turns the checked ClassNotFoundException into an unchecked Error so the factory
   * expression needs no try block.
   */
  static Class loadClass(String s) {
    try {
      return  Class.forName(s);
    } catch (ClassNotFoundException  exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  /**
   * The result is rounded to the nearest degree. For example 212 gives 100, and 0 gives
   * -18 (-17.78).
   */
  private int convertToCelsius(int temp) {
    double calc = ((temp - 32) * 5.0 / 9.0);
    return (int)Math.round(calc);
  }

  /**
   * The cast truncates. For example 37 gives 98 (98.6) and 100 gives 212. A Celsius value stored
   * here is read back through getCelsiusTemperature rounded to the nearest degree: 100 is stored
   * as 212 and read back as 100.
   */
  private int convertToFahrenheit(int temp) {
    double calc = ((temp * 1.8) + 32);
    return (int)calc;
  }

// Public Functions
  /**
   * This factory method is responsible for creating the platform
   * specific subclass.
   */
  public static TemperatureSensor createTemperatureSensor() {
    // The class is resolved once and cached. Later calls skip Class.forName.
    return (TemperatureSensor)ObjectFactory.createHardwareObject
       (temperatureSensorClass != null ? temperatureSensorClass :
                 (temperatureSensorClass = loadClass("com.welralin.anyware.core.TemperatureSensor")));
  }
    /**
    * @return    The current temperature in Celsius
    */
    public int getCelsiusTemperature()   {return convertToCelsius(fahrenheitTemperature);}

    /**
     * Convenience method for getting the temperature threshold
     * @return The current temperature threshold in Celsius
     */
    public int getCelsiusThreshold() {return convertToCelsius(fahrenheitThreshold);}

    /**
    * @return    The current temperature in Fahrenheit
    */
    public int getFahrenheitTemperature()   {return fahrenheitTemperature;}

    /**
     * Convenience method for getting the temperature threshold
     * @return The current temperature threshold in Fahrenheit
     */
    public int getFahrenheitThreshold() {return fahrenheitThreshold;}

    /**
     * Convenience method for setting the current temperature
     * @param newTemp The new current temperature
     * @param type    TYPE_CELSIUS if newTemp is in Celsius, otherwise Fahrenheit
     */
    public void setCurrentTemp(int newTemp, int type) {
        // An unknown type code falls through and is stored unchanged as Fahrenheit.
        if(type == TYPE_CELSIUS)
            newTemp = convertToFahrenheit(newTemp);
        setFahrenheitTemperature(newTemp);
    }

    /**
      * Convenience method for setting the current temperature
      * @param newTemp The new current temperature in Fahrenheit
      */
    public void setFahrenheitTemperature(int newTemp) { fahrenheitTemperature = newTemp; }

    /**
     * Convenience method for setting the temperature threshold
     * @param newTemp The new threshold temperature in Fahrenheit
     */
    public void setFahrenheitThreshold(int newTemp) { fahrenheitThreshold = newTemp; }

    /**
     * Sets the temperature threshold. A Celsius value is converted to
     * Fahrenheit before it is stored.
     *
     * @param newThreshold The new threshold temperature.
     * @param tempType     TYPE_CELSIUS if newThreshold is in Celsius, otherwise Fahrenheit
     */
    public void setTemperatureThreshold(int newThreshold, int tempType) {
        // As in setCurrentTemp, a value of any type other than TYPE_CELSIUS is stored as given.
        if(tempType == TYPE_CELSIUS) {
            newThreshold = convertToFahrenheit(newThreshold);
        }

        setFahrenheitThreshold(newThreshold);
    }

// End Of Class
}
///////////////////////////////////////////////////////////////////////////////
//
//    End Of Module
//
//    Name:  TemperatureSensor.java
//
///////////////////////////////////////////////////////////////////////////////
