/*
 * Describes a bus with maxSpeed and maxWidth fields, and two factories that pass its Class object
 * to ObjectFactory.createHardwareObject and cast the result back.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.core.Bus;
import com.welralin.anyware.middleware.ObjectFactory;

public class ScsiBus extends Bus {
  public int maxSpeed;
  public int maxWidth;
  /**
   * Cached Class for ScsiBus, set on the first factory call and reused afterwards.
   */
  static Class scsiBusClass;

  /**
   * Rethrows a missing class as NoClassDefFoundError with the same message.
   */
  static Class class$(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  public static ScsiBus createScsiBus() {
    return (ScsiBus) ObjectFactory.createHardwareObject(ScsiBus.scsiBusClass != null ? ScsiBus.scsiBusClass : (ScsiBus.scsiBusClass = ScsiBus.class$("com.welralin.anyware.storage.ScsiBus")));
  }

  public static ScsiBus createScsiBus(boolean unRegisterFlag) {
    return (ScsiBus) ObjectFactory.createHardwareObject(ScsiBus.scsiBusClass != null ? ScsiBus.scsiBusClass : (ScsiBus.scsiBusClass = ScsiBus.class$("com.welralin.anyware.storage.ScsiBus")), unRegisterFlag);
  }
}
