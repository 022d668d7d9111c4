package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

/**
 * SES device slot. refresh copies bits from the enclosure's slot status bytes onto numbered device
 * slot status flags. identify forwards to the DPT layer.
 */
public class DPTSESDeviceSlot extends DPTDeviceSlot
{
    /**
     * Activate the DeviceSlot.
     *
     * This is just a no op.
     *
     * @return  Status - the object completion status.
     */
    public Status activate()
    {
	// Always reports status 1 without contacting the enclosure.
	return (new DPTStatus(Status.STS_SUCCESS));
    }

	/**
	 * This is our trace switch
	 */
	static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();

	/**
	 * Load a class by calling Class.forName and throw a NoClassDefFound error if the class can not be found.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * commit
	 */
	public void commit() {
	}
	// cache the class to avoid recomputation
    static Class dptSESDeviceSlotClass;

	/**
	 * createDPTSESDeviceSlot
	 */
	public static DPTSESDeviceSlot createDPTSESDeviceSlot() {
		DPTSESDeviceSlot dptDeviceSlot = (DPTSESDeviceSlot)
		ObjectFactory.createHardwareObject( (dptSESDeviceSlotClass != null) ? dptSESDeviceSlotClass :
		(dptSESDeviceSlotClass = loadClass("com.welralin.anyware.dptpm.DPTSESDeviceSlot")));
		return dptDeviceSlot;
	}
	
	/**
	 * Identify the receiver
	 *
	 * @param	action	boolean	- true turn on identification method; false turn off identification
	 *
	 */
	public void identify(boolean action) {

		// Send the identify slot command to the DPT layer
		DPTPlugin.getDPTApi().e.identifySlot(
												getEnclosureSubsystem().getEnclosureId(), 
												this.deviceId, 
												action); 
	}
	
    /**
     * Prepare for insertion or removal
     *
     * Nothing is done here.
     *
     * @return  
     *          Status - present but does nothing
     */
    public Status prepareInsertRemove() 
    {
        // return the status
        return (new DPTStatus(Status.STS_SUCCESS));
    }

	/**
	 * prepareToCommit
	 */
	public Sequence prepareToCommit(Sequence fieldNames) {
		StringBuffer sb = new StringBuffer();
		sb.append(this);
		sb.append(" committed, fieldNames=");

		// Find out if the Pm is online before trying to access it
		if ("online".equals(DPTPlugin.getDPTApi().getPm().getStatus())) {
			Iterator n = fieldNames.iterator();
			while (n.hasNext()) {
				String fieldName = (String) n.next();
			
				// A SCSI id change is accepted but never sent, so this method never reports a
				// failure.
				if (fieldName.equals("deviceSlotScsiId")) { 
					// nothing is sent to the DPT layer for a scsi id change
				}
			}
			trace(dptTraceSwitch, new StringBuffer("DPTDeviceSlot Committed ").append(sb.toString()).toString());
		}
		
		return null;
	}

	/**
	 * refresh
	 */
	public void refresh() {
		
		Pragma_alwaysForward();

		// get this enclosure's static enclosure info
		EncInfo encInfo = ((DPTEnclosureSubsystem)getEnclosureSubsystem()).getEncInfo();

		// get the status of this deviceSlot
		int status = encInfo.slotStatus[deviceId];

		// Every enclosure info array used here is indexed by deviceId and must hold an entry for
		// this slot.
		byte slotByte2 = encInfo.slotByte2[deviceId];
		byte slotByte3 = encInfo.slotByte3[deviceId];
		byte slotArrayByte1 = encInfo.slotArrayByte1[deviceId];
				
		int slot_scsi_id = encInfo.slotScsiId[deviceId];
		
		boolean newState = false;
		boolean oldState = false;
	
		Transaction tran = null;
		AbstractTransaction atran = Transaction.current();
		// start our own transaction if none is in progress
		if (atran == null) {
			// A transaction is begun only when none is current, and it is committed at the end so
			// all flag updates land together. Otherwise updates join the caller's transaction,
			// which this method leaves open.
			tran = new Transaction();
			tran.begin();
		}
		// set the state of the DeviceSlotDrive or slotDrivePresent
		if ( status == 5 )
			newState = false;
		else if ( status == 2 )
			newState = true;
		else
			newState = true;
			
		// Flag 10 is false only for status 5. Every other status sets it true.
		oldState = getDeviceSlotStatus(10);
		if (newState != oldState)
			setDeviceSlotStatus(10, newState);

		// slot status, bit 6
		if ( (status & (0x1 << 6)) != 0)
			newState = true;
		else
			newState = false;
			
		// Each flag is written only when it differs from its current value.
		oldState = getDeviceSlotStatus(6);
		if (newState != oldState)
		setDeviceSlotStatus(6, newState);

		// status byte 2, bit 6
		if ((slotByte2 & (0x1 << 6)) != 0)
			newState = true;
		else
			newState = false;
			
		oldState = getDeviceSlotStatus(11);
		if (newState != oldState)
		setDeviceSlotStatus(11, newState);

		// set the state of controllerPower or enclslotByte3
		if ((slotByte3 & (0x1 << 6)) != 0 || (slotByte3 & (0x1 << 5)) != 0 )
			newState = true;
		else
			newState = false;
			
		// Flag 1 is true if bit 6 or bit 5 of slotByte3 is set. For example, 0x20 or 0x40 both set
		// it.
		oldState = getDeviceSlotStatus(1);
		if (newState != oldState)
			setDeviceSlotStatus(1, newState);
		
		
		// slotArrayByte1 bits map to flags as follows: bit 7 to 0, bit 5 to 8, bit 4 to 5, bit 3
		// to 4, bit 2 to 3, bit 1 to 2, bit 0 to 9. Bit 6 is unused. For example, 0x81 sets flags
		// 0 and 9 and clears the rest.
		if ((slotArrayByte1 & (0x1 << 5)) != 0)
			newState = true;
		else
			newState = false;
			
		oldState = getDeviceSlotStatus(8);
		if (newState != oldState) 
	   		setDeviceSlotStatus(8, newState);
	   		

		if ((slotArrayByte1 & (0x1 << 7)) != 0)
			newState = true;
		else
			newState = false;
			
		oldState = getDeviceSlotStatus(0);
		if (newState != oldState) 
	   		setDeviceSlotStatus(0, newState);


		if ((slotArrayByte1 & (0x1 << 4)) != 0)
			newState = true;
		else
			newState = false;
			
		oldState = getDeviceSlotStatus(5);
		if (newState != oldState) 
	   		setDeviceSlotStatus(5, newState);

		if ((slotArrayByte1 & (0x1 << 3)) != 0)
			newState = true;
		else
			newState = false;
			
		oldState = getDeviceSlotStatus(4);
		if (newState != oldState) 
	   		setDeviceSlotStatus(4, newState);

		if ((slotArrayByte1 & (0x1 << 2)) != 0)
			newState = true;
		else
			newState = false;
			
		oldState = getDeviceSlotStatus(3);
		if (newState != oldState) 
	   		setDeviceSlotStatus(3, newState);

		if ((slotArrayByte1 & (0x1 << 1)) != 0)
			newState = true;
		else
			newState = false;
			
		oldState = getDeviceSlotStatus(2);
		if (newState != oldState) 
	   		setDeviceSlotStatus(2, newState);

		if ((slotArrayByte1 & (0x1 << 0)) != 0)
			newState = true;
		else
			newState = false;
			
		oldState = getDeviceSlotStatus(9);
		if (newState != oldState) 
	   		setDeviceSlotStatus(9, newState);



		// always mark the slot as enabled
		oldState = getDeviceSlotStatus(7);
		// Flag 7 is forced true on every refresh and never cleared here.
		if (oldState == false)
		setDeviceSlotStatus(7, true);
		
		long scsiId = slot_scsi_id;
		// A SCSI id of 255 is compared as -1.
		if(slot_scsi_id == 255) scsiId = -1;
		if (getDeviceSlotScsiId() != scsiId) {
			// Resource commits are disabled before the id is set, so the disabling is already in
			// effect when the id changes.
			disableResourceCommits();
			setDeviceSlotScsiId((int) scsiId);
		}

		// commit the transaction begun above
		if (tran != null) tran.commit();						
	}

	/**
	 * rollback
	 */
	public void rollback(Sequence updatedFieldNames) {

    }
}
