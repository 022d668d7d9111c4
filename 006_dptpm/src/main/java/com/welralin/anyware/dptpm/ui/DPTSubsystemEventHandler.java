/*
 * Translates subsystem events into facet update events so the UI can refresh the affected element.
 * Battery events of the listed types become an update of the subject's status property with a null
 * value. Any other SubsystemEvent whose subject is a DPTNvram becomes an update of a property
 * named after the event type, with value TRUE. Everything else, including null, maps to null.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.facet.FacetEventHandler;
import com.welralin.anyware.common.ui.af.facet.ObjectUpdatedFacetEvent;
import com.welralin.anyware.core.SubsystemEvent;
import com.welralin.anyware.dptpm.DPTNvram;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

class DPTSubsystemEventHandler
  extends FacetEventHandler 
{

  /***********************************************************************/
  /**
   * Map an SystemEvent into an ObjectUpdatedFacetEvent.
   */

  public Object mapEvent(SystemEvent aSystemEvent) {
    if (aSystemEvent == null) {
      return null;
    }
    if (aSystemEvent instanceof SubsystemEvent) {
      SubsystemEvent e = (SubsystemEvent)aSystemEvent;
      if (e.getTypeName().equals("batteryNeedsReconditioning") ||
          e.getTypeName().equals("batteryUnknownEvent") ||
          e.getTypeName().equals("batteryDead") ||          
          e.getTypeName().equals("batteryLowImprove") ||
          e.getTypeName().equals("batteryLowDegrading") ||
          e.getTypeName().equals("batteryGood") ||
          e.getTypeName().equals("batteryRecondition") ||
          e.getTypeName().equals("batteryLowRecondition") ||
          e.getTypeName().equals("batteryGoodRecondition")) {
        // The subject is cast to ManagedSystemElement, and the event's timestamp is carried over.
        return(new ObjectUpdatedFacetEvent((ManagedSystemElement) aSystemEvent.getSubject(), 
                                           "status", 
                                           null,
                                           aSystemEvent.getTimestamp())); 

      } if (e.getSubject() instanceof DPTNvram) {
        return(new ObjectUpdatedFacetEvent((ManagedSystemElement) aSystemEvent.getSubject(), 
                                           e.getTypeName(),
                                           Boolean.TRUE,
                                           aSystemEvent.getTimestamp())); 
      }
    }
    return null;
  }
    
}
