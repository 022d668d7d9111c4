package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

/**
 * System event mechanism.
 */
public class SubsystemEvent extends DomainEvent
{
   /**
    * Revision information.
    */
   public static String fileVersion = "$Revision$";
   
   /*--------------------------------- Data-Interface ------------------------*/
   
   
   /**
    * The Bus number
    */
   public int busNumber;
   
   
   /**
    * The interface number
    */
   public int interfaceNumber;
   
   /**
    * No argument constructor
    */
   public SubsystemEvent()
   {
   }
   
   
   /**
    * Creates an event for the given subject and event type.
    */
   public SubsystemEvent(CoordinatedObject subject, String updateInfo)
   {
      // Bus and interface numbers are not set here. They stay 0 until the setters are called.
      super(subject, updateInfo);
   }
   
   
   /**
    * Get the bus number
    * @return The bus number
    */
   public int getBusNumber()
   {
      // Returns 0 if never set, which cannot be told apart from bus 0.
      return busNumber;
   }
   
   
   /**
    * Get the interface number
    * @return the interface number
    */
   public int getInterfaceNumber()
   {
      // Returns 0 if never set, which cannot be told apart from interface 0.
      return interfaceNumber;
   }
   
   
   /**
    * Set the bus number
    * @param newBusNumber the new bus number
    */
   public void setBusNumber(int newBusNumber)
   {
      busNumber = newBusNumber;
   }
   
   
   /**
    * Set the interface number
    * @param newInterfaceNumber the new interface number
    */
   public void setInterfaceNumber(int newInterfaceNumber)
   {
      interfaceNumber = newInterfaceNumber;
   }
   
} /* class SubsystemEvent */
