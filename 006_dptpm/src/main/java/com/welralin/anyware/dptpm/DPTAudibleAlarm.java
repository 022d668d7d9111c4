package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.AudibleAlarm;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Audible alarm whose state is read from the enclosure's speaker status. It takes part in
 * transactions, but its commit hooks push nothing to the hardware.
 */
public class DPTAudibleAlarm extends AudibleAlarm implements ITransactionResource {

	/**
	 * Constructor for DPTAudibleAlarm.
	 */
	public DPTAudibleAlarm() {
		super();
	}

	/**
	 * @see ITransactionResource#rollback(Sequence)
	 */
	public void rollback(Sequence sequence) 
	{
	}

	/**
	 * @see ITransactionResource#prepareToCommit(Sequence)
	 */
	public Sequence prepareToCommit(Sequence sequence) 
	{
		// Returning null reports no failed fields, so a commit of this alarm always succeeds.
		return null;
	}

	/**
	 * @see ITransactionResource#commit()
	 */
	public void commit() 
	{
	}

	/**
	 * Updates the alarm state from the enclosure information.
	 */
	public void refresh() 
	{
		Pragma_alwaysForward();

		// Get a reference to enclosure RAID Info structure.
		// Enclosure RAID Info contains the border methods and fields
		// of Speaker.
		DPTEnclosureSubsystem encSubsystem = 
			(DPTEnclosureSubsystem) getEnclosureSubsystem();

		EncInfo encInfo = encSubsystem.getEncInfo();

		// see if we have an active resource transaction
		// if not, start one
		Transaction aTransaction = null;
		AbstractTransaction resourceCurrentTransaction = Transaction.current();
		// A transaction is started only when none is active. Only one started here is committed,
		// so a caller's transaction stays open.
		boolean bResourceTransactionCreated = (resourceCurrentTransaction == null);

		if (bResourceTransactionCreated) {
			aTransaction = new Transaction();
			aTransaction.begin();
		}

		// don't push update to subsystem
		disableResourceCommits();
		
		// The state is set only when it differs, so an unchanged speaker status records no field
		// update.
		if (getAlarmState() != encInfo.speakerStatus) {
			setAlarmState(encInfo.speakerStatus);
		}
		
		if (bResourceTransactionCreated) {
			aTransaction.commit();
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// UTILITY METHODS
	///////////////////////////////////////////////////////////////////////////

	static Class dptAudibleAlarmClass;
	
	// Utility method which wraps Class.forName
	static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public static DPTAudibleAlarm createDPTAudibleAlarm() { 
		// The Class is looked up once and cached in dptAudibleAlarmClass for later calls.
		return (DPTAudibleAlarm) 
			ObjectFactory.createHardwareObject((dptAudibleAlarmClass != null) ? dptAudibleAlarmClass : (dptAudibleAlarmClass = classForName("com.welralin.anyware.dptpm.DPTAudibleAlarm")));
	}
}
