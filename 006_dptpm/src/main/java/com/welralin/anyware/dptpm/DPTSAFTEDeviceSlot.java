package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

/**
 * This class extends the DPT - DeviceSlot component
 * It can be instantiated by calling the static method <code>createDPTSAFTEDeviceSlot</code>.
 */

public class DPTSAFTEDeviceSlot extends DPTDeviceSlot {

static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();

/**
 * Activation always reports success with status code 1 and talks to no hardware.
 */
public Status activate()
{
    DPTStatus status = new DPTStatus(Status.STS_SUCCESS);
    return status;
}

//Custom classForName

static Class classForName(String arg) {
	try { return java.lang.Class.forName(arg); }
	catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage()); }
}

/**
 * commit callback. Currently does not allow for an undo.
 */
public void commit()
{

}

static Class dptSAFTEDeviceSlotClass;
/**
 * Supports instantiation through an Idiom based factory, <code>ObjectFactory</code>. This
 * method should always be called to instantiate pmInterop.Plugin classes in order to allow
 * class substitution through Idiom.
 *
 * @return DPTSAFTEDeviceSlot
 */
public static DPTSAFTEDeviceSlot createDPTSAFTEDeviceSlot() {
  // The class is resolved once and cached in the static field. A missing class is rethrown as
  // NoClassDefFoundError.
  DPTSAFTEDeviceSlot dptDeviceSlot= (DPTSAFTEDeviceSlot) ObjectFactory.createHardwareObject((dptSAFTEDeviceSlotClass != null ? dptSAFTEDeviceSlotClass : (dptSAFTEDeviceSlotClass = classForName("com.welralin.anyware.dptpm.DPTSAFTEDeviceSlot"))));
  return dptDeviceSlot;
}

/**
 * This function attempts to identify the enclosure slot's underlying physical device.
 * It will be implemented differently for various enclosures and slot types.
 * @param state boolean value indicating the new identify state.
 */
public void identify(boolean state)
{
    this.Pragma_alwaysForward();

    // The identify request goes straight to the enclosure and changes no local field.
    DPTPlugin.getDPTApi().e.identifySlot(this
						.getEnclosureSubsystem().getEnclosureId(),
						this.deviceId, state);
}
/**
 * Nothing needs to be prepared here; always reports success.
 * @return Status
 */
public Status prepareInsertRemove()
{

    DPTStatus status = new DPTStatus(Status.STS_SUCCESS);
    return status;
}
/**
 * committed callback.
 * <p>
 * @param fieldNames a sequence of updated fields. See base class for more
 *        details.
 */
public Sequence prepareToCommit(Sequence fieldNames) {
	StringBuffer sb = new StringBuffer();
    sb.append(this);
    sb.append(" committed, fieldNames=");
    Plugin dptPlugin = DPTPlugin.getDPTApi().getPm();

    // Nothing is traced unless the plugin status is the "online" string. Either way a null result
    // means no commit failures.
    if( dptPlugin.getStatus() == "online"){
        for (Iterator n = fieldNames.iterator(); n.hasNext();) {
            String fieldName = (String) n.next();
            if (fieldName.equals("deviceSlotScsiId")) {
            }
        }
        trace(dptTraceSwitch,"DPTDeviceSlot Committed "+sb.toString());
        return null;
    }
    return null;
}
/**
 * DPTDeviceSlot refresh function.
 */
public void refresh()
{
    this.Pragma_alwaysForward();

    EncInfo enc_info=((DPTEnclosureSubsystem)(this.getEnclosureSubsystem())).getEncInfo();

    // With no slot data cached, the slot keeps its previous flags, SCSI ID and insert count.
    // deviceId must be a valid index into slotStatus, slotScsiId and slotInserts.
    if (enc_info.slotStatus == null) return;

    int slot_status = enc_info.slotStatus[deviceId];
    int slot_scsi_id = enc_info.slotScsiId[deviceId] ;
    int num_inserts = enc_info.slotInserts[deviceId];
    boolean new_state;
	boolean old_state;
	Transaction select_trans = null;
	/* Check to see if there's a transaction to use
	*/
	AbstractTransaction t= Transaction.current();
	// If the caller already has a transaction, the setters below join it. Otherwise a local
	// transaction is opened here and committed at the end.
	boolean local_trans = (t == null ? true : false);

	if (local_trans) {
		select_trans = new Transaction();
		select_trans.begin();
	}

	// Copy each reported slot status bit into the matching slot status flag
	new_state=(slot_status & 0x1)!=0;
	old_state=getDeviceSlotStatus(0);
	// Each setter runs only when the flag differs, so unchanged bits produce no updates.
	if (new_state!=old_state) setDeviceSlotStatus(0,new_state);

	new_state=(slot_status & 0x2)!=0;
	old_state=getDeviceSlotStatus(1);
	if (new_state!=old_state) setDeviceSlotStatus(1,new_state);

	new_state=(slot_status & 0x4)!=0;
	old_state=getDeviceSlotStatus(2);
	if (new_state!=old_state) setDeviceSlotStatus(2,new_state);

	new_state=(slot_status & 0x8)!=0;
	old_state=getDeviceSlotStatus(3);
	if (new_state!=old_state) setDeviceSlotStatus(3,new_state);

	new_state=(slot_status & 0x10)!=0;
	old_state=getDeviceSlotStatus(4);
	if (new_state!=old_state) setDeviceSlotStatus(4,new_state);

	new_state=(slot_status & 0x20)!=0;
	old_state=getDeviceSlotStatus(5);
	if (new_state!=old_state) setDeviceSlotStatus(5,new_state);

	new_state=(slot_status & 0x40)!=0;
	old_state=getDeviceSlotStatus(6);
	if (new_state!=old_state) setDeviceSlotStatus(6,new_state);

	new_state=(slot_status & 0x80)!=0;
	old_state=getDeviceSlotStatus(7);
	if (new_state!=old_state) setDeviceSlotStatus(7,new_state);

	new_state=(slot_status & 0x100)!=0;
	old_state=getDeviceSlotStatus(8);
	if (new_state!=old_state) setDeviceSlotStatus(8,new_state);

	new_state=(slot_status & 0x200)!=0;
	old_state=getDeviceSlotStatus(9);
	if (new_state!=old_state) setDeviceSlotStatus(9,new_state);

	// Bits 0x1 through 0x200 map to flags 0 to 9. Bits 0x1000000 through 0x4000000 map to flags 10
	// to 12, and all other bits are ignored. For example, 0x01000003 sets flags 0, 1 and 10.
	new_state=(slot_status & 0x1000000)!=0;
	old_state=getDeviceSlotStatus(10);
	if (new_state!=old_state) setDeviceSlotStatus(10,new_state);

	new_state=(slot_status & 0x2000000)!=0;
	old_state=getDeviceSlotStatus(11);
	if (new_state!=old_state) setDeviceSlotStatus(11,new_state);

	new_state=(slot_status & 0x4000000)!=0;
	old_state=getDeviceSlotStatus(12);
	if (new_state!=old_state) setDeviceSlotStatus(12,new_state);

	long scsiid = 0;
	// A reported ID of 255 is compared as -1. Any other value is compared as reported.
	if (slot_scsi_id == 255) scsiid = -1;
	else scsiid = slot_scsi_id;
	if (getDeviceSlotScsiId() != scsiid) {
		this.disableResourceCommits();
        setDeviceSlotScsiId((int) scsiid);
	}

	if(getNumberOfInsertions() != num_inserts){
		setNumberOfInsertions(num_inserts);
	}

	// Only the transaction opened here is committed. A caller's transaction is left for the caller
	// to finish.
	if (local_trans)
		select_trans.commit();
}
/**
 * Rollback does nothing, so changes already sent are not undone.
 */
public void rollback( Sequence updatedFieldNames ) {
	return;
}
}
