/*
 * Fibre Channel connection that reports itself as unsupported. The factory creates it through
 * ObjectFactory, sets the target ID and LUN, and marks it degraded. getElementStatus builds a new
 * status on each call from localized resource strings and stamps it with the current time.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.ModelElementStatus;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;

import java.util.Date;

/**
 * 
 * DPT specific FiberChanelConnection class.  At this point, we have nothing to do.
 * The status returned is a static status stating that Fiber Channel
 * configurations are not supported.
 */
public class DPTFCConnection extends DPTScsiConnection implements DPTDefinitions {
	
	/**
	 * Loaded once for the class; both status strings shown to users are read from this bundle.
	 */
	static RBundle bundle = null;
	static{
	bundle = DptpmResources.getBundle();
	}

	public DPTFCConnection()
	{
	}

	public static DPTFCConnection createDPTFCConnection(int targetId, int targetLun)
	{
		DPTFCConnection connection = (DPTFCConnection)ObjectFactory.createHardwareObject(DPTFCConnection.class);
		connection.setTargetId(targetId);
		connection.setTargetLun(targetLun);
		connection.setAvailability(LogicalElement.DEGRADED);
		return connection;
	}

	public IManagedSystemElementStatus getElementStatus()
	{
		ModelElementStatus fcstatus = null;
		fcstatus = new ModelElementStatus();
		fcstatus.setStatusDescription(bundle.getString("FCNotSupported.status"));
		fcstatus.setAvailability (10);
		fcstatus.setCauseDescription(bundle.getString("FCNotSupported.cause"));
		// The cause timestamp is the time of the call, so two calls return different timestamps.
		Date d = new Date(System.currentTimeMillis());

		fcstatus.setCauseTimestampLong(d.getTime());
		return fcstatus;
	}

}
