/*
 * Door lock backed by the DPT engine that also serves as a transaction resource. refresh reads the
 * door status from the enclosure's EncInfo, maps it to a lock state and sets that state only when
 * it differs from the current one. prepareToCommit builds a list of changed field names while the
 * plugin reports online, but writes nothing back.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.DoorLock;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/**
 * 
 * DoorLock
 *	
 */

public class DPTDoorLock extends DoorLock
	implements ITransactionResource {

public  void commit()
{
}

public static DPTDoorLock createDPTDoorLock()
{
    return (DPTDoorLock) ObjectFactory.createHardwareObject(DPTDoorLock.class);
}

// maps the engine's door status to a DoorLock state; unknown values map to 0
private int mapDPTDoorStatus (int CPMDoorStatus)
{
	int i = 0;

	// Example: engine status 0 gives state 1, status 1 gives state 2, and status 128 gives 0
	// explicitly.
	switch(CPMDoorStatus)
	{
		case 0:
			i = 1;
			break;

		case 1:
			i = 2;
			break;

		case 128:
			i = 0;
			break;
	}
	return i;
}
public Sequence prepareToCommit(Sequence ChangedFieldNames)
{
	StringBuffer ChangedFieldNamesBuffer = new StringBuffer();
	Iterator itr;
	ChangedFieldNamesBuffer.append(this)
						   .append(" committed, fieldNames=");

	if (DPTPlugin.getDPTApi().getPm().getStatus() == "online") {
		itr = ChangedFieldNames.iterator();
		while(itr.hasNext())
		{
			String fieldName = (String)itr.next();
			ChangedFieldNamesBuffer.append(fieldName)
								   .append(" ");
			if (fieldName.equals("doorLockState"))
			{
				// nothing is written back for doorLockState
			}
		}
	}
	
	// Null is returned on every path, whatever the plugin status.
	return null;
}

public void refresh()
{
	   Pragma_alwaysForward(); 
		// The enclosure subsystem must be a DPTEnclosureSubsystem whose EncInfo is set, or the
		// cast or the field read fails.
		EncInfo encinfolocal = ((DPTEnclosureSubsystem)(getEnclosureSubsystem())).getEncInfo();
		if(getDoorLockState() != mapDPTDoorStatus(encinfolocal.doorLockStatus))
			setDoorLockState(mapDPTDoorStatus(encinfolocal.doorLockStatus));
}

public  void rollback(Sequence sequence)
{
}

 }
