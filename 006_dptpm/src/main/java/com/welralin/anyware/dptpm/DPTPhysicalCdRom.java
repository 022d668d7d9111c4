/*
 * Declares a CD-ROM subtype of PhysicalCdRom whose instances come from the object factory, using a
 * Class looked up by name once and cached in a static field; a failed lookup surfaces as
 * NoClassDefFoundError.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.PhysicalCdRom;

public class DPTPhysicalCdRom extends PhysicalCdRom
{

public static DPTPhysicalCdRom createDPTPhysicalCdRom()
{
  return (DPTPhysicalCdRom) ObjectFactory.
  createHardwareObject( (dptPhysicalCdRomClass != null) ? dptPhysicalCdRomClass : (dptPhysicalCdRomClass = classForName("com.welralin.anyware.dptpm.DPTPhysicalCdRom")) );
}

static Class classForName(String className)
{
  try {
    return Class.forName(className);
  }
  catch (ClassNotFoundException e)
  {
    throw new NoClassDefFoundError(e.getMessage());
  }
}
static public String fileVersion = "$Revision$";
static Class dptPhysicalCdRomClass;
}
