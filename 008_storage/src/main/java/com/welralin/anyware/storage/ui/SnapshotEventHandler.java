/*
 * Turns updates to a SnapshotConnection into facet events for the UI framework. When the updated
 * field is originalPartner, mapEvent returns two AssociationChangedFacetEvents with the system
 * event's timestamp: a SnapshotAssociation event for the original partner and a
 * SnapshotForAssociation event for the backup partner.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.AssociationChangedFacetEvent;
import com.welralin.anyware.common.ui.af.facet.IEventHandler;
import com.welralin.anyware.common.ui.af.facet.IFacetEvent;
import com.welralin.anyware.storage.SnapshotConnection;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

////// General Description ////////////////////////////////////////////////////
//
// It maps SnapshotConnection events directly to the corresponding SnapshotFor
// and Snapshot association events.
//
///////////////////////////////////////////////////////////////////////////////



class SnapshotEventHandler implements IEventHandler {

// Attributes

    private static final String ORIGINAL_PARTNER_FIELD_NAME = "originalPartner";

// Methods

    public Object mapEvent(SystemEvent anEvent) {
    SnapshotConnection snapshotConnection = (SnapshotConnection)anEvent.getSubject();
    // Both casts expect an ObjectUpdatedEvent whose subject is a SnapshotConnection; any other
    // event type or subject throws ClassCastException.
    if (ORIGINAL_PARTNER_FIELD_NAME.equals(((ObjectUpdatedEvent)anEvent).getFieldName())) {

            // Connection events get mapped directly to the two associations.
            System.out.println("*** ADDING SNAPSHOT FACET EVENTS ***");
            return new IFacetEvent[] {
                (IFacetEvent)new AssociationChangedFacetEvent(
                    snapshotConnection.getOriginalPartner(),
                    SnapshotAssociation.class,
                    anEvent.getTimestamp()),
                (IFacetEvent)new AssociationChangedFacetEvent(
                    snapshotConnection.getBackupPartner(),
                    SnapshotForAssociation.class,
                    anEvent.getTimestamp())
            };

    }
    else {
            // Any other field name gives no facet events. A null field name lands here too, since
            // equals is called on the constant.
            return null;
    }
    }
    
}
