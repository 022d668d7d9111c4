package com.welralin.anyware.core;

import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;

///////////////////////////////////////////////////////////////////////////////
//
//    Start Of Module
//
//    Name:  Unit
//
//////////////////////////////////////////////////////////////////////////////


/**
 * A Unit is the class representing any storage unit that can be part of an array.
 *
 ***********************************************************************F*O*E*/

public class Unit extends Device {

// Public Variables

  public long idNumber;

  public String idName;

//
// Cached class handed to the factory.
//
   static  Class unitClass;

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
  public static Unit createUnit() {
    // The class is resolved on the first call and reused afterwards. The cast fails with
    // ClassCastException if the factory returns another type.
    return (Unit)ObjectFactory.createHardwareObject
       (unitClass != null ? unitClass :
                 (unitClass = loadClass("com.welralin.anyware.core.Unit")));
  }




// Public Functions

    /**
     * Get the IDName
     */
    public String getIdName()
    {
        return idName;
    }

    /**
     * Get the IDNumber.
     */
    public long getIdNumber()
    {
        return idNumber;
    }


    /**
     * The superclass state is reset first. After this getIdName returns null and getIdNumber
     * returns 0 until the setters are called.
     */
    public void init() {
        super.init();
        idNumber = 0L;
        idName = null;
    }
    
    /**
     * Matching needs the same runtime class and equal names, where two null names also count as
     * equal. aElement is cast to NamedObject before the class check, so a null argument gives a
     * NullPointerException and a non-NamedObject argument gives a ClassCastException instead of
     * false.
     */
    public boolean representsSameThingAs(ManagedSystemElement aElement) {
        String myName = getName();
        String elementName = ((NamedObject)aElement).getName();
        if (getClass() != aElement.getClass() || 
            !((myName == null && elementName == null) || (myName != null && myName.equals(elementName)))) {
            return false;
        }
        Unit someUnit = (Unit)aElement;
        PhysicalDevice physDev = 
            (PhysicalDevice)((ManagedSystemElement)this).getPhysicalFacet();
        PhysicalDevice aElePhysDev = 
            (PhysicalDevice)((ManagedSystemElement)someUnit).getPhysicalFacet();
        if (physDev == null || aElePhysDev == null || 
            physDev.getManufacturer() != aElePhysDev.getManufacturer() || 
            physDev.getModel() != aElePhysDev.getModel() || 
            physDev.getVersion() != aElePhysDev.getVersion()) {
            // match by name
            return true;
        }
        return true;
    }

    /**
     * Set the IDName
     */
    public void setIdName(String name)
    {
        idName = null;  // current string being deleted, gc will do.
        // A null name throws NullPointerException here. Otherwise a distinct String object is
        // stored.
        idName = new String(name);
    }

    /**
     * Set the IDNumber.
     */
    public void setIdNumber(long id)
    {
        idNumber = id;
    }

// End Of Class
}
///////////////////////////////////////////////////////////////////////////////
//
//    End Of Module
//
//    Name:  Unit
//
///////////////////////////////////////////////////////////////////////////////
