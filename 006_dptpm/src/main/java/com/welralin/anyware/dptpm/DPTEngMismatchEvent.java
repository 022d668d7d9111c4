package com.welralin.anyware.dptpm;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.DomainEvent;

/**
 * Adds nothing to DomainEvent; the source and type are passed straight through.
 */
public class DPTEngMismatchEvent extends DomainEvent   {
/**
    * Constructor
    *
    * @param source Original event source
    * @param type Type definition
    */
   public DPTEngMismatchEvent(CoordinatedObject source, String type)
   {
	  super(source, type);
   }

}
