package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.IEventHandler;
import com.welralin.anyware.common.ui.af.facet.ObjectUpdatedFacetEvent;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.ScsiConnection;
import com.welralin.anyware.storage.SmartInfo;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

/**
 * Creates an ObjectUpdatedFacetEvent from an Object Updated Coordinator
 * Event for the SmartInfo.
 */
 
class SmartInfoEventHandler implements IEventHandler { 

	/**
	 * The casts assume the subject is a SmartInfo whose connection device is a HardDiskUnit, and
	 * that the event is an ObjectUpdatedEvent. Otherwise a ClassCastException is thrown.
	 */
	public Object mapEvent (SystemEvent anEvent){

		// the event is reported on the hard disk that owns the SmartInfo's connection
		SmartInfo smartInfo = (SmartInfo)anEvent.getSubject();
		ScsiConnection connection = smartInfo.getScsiConnection();
		HardDiskUnit disk = (HardDiskUnit)connection.getDevice();

		// The new value and the original timestamp carry over unchanged under the "smartInfo"
		// property.
		return new ObjectUpdatedFacetEvent (
			disk,
			"smartInfo",
			((ObjectUpdatedEvent)anEvent).getValue(),
			anEvent.getTimestamp());

	}
}
